/*
 * Shows favorite apps as tappable icons. A tap launches the app's stored intent and then posts a
 * LockScreenOverlaySignal on the app-wide event bus. A long press opens a confirm/cancel dialog.
 * Confirming removes the package from the lockscreen news favorites and asks the fragment to
 * refresh, and that refresh is expected to assign a new items list.
 */
package com.dalrenex.timetable2.v2.lockscreen.news

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalrenex.timetable2.Items.NewsInstallAppItem
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.databinding.ItemNewsFavoriteAppBinding
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen
import com.dalrenex.timetable2.v2.model.LockScreenOverlaySignal

class NewsFavoriteAppItemAdapter(var fragment: NewsFragment) : RecyclerView.Adapter<NewsFavoriteAppItemAdapter.ItemViewHolder>() {

    inner class ItemViewHolder(var binding: ItemNewsFavoriteAppBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            // The item is captured once per bind, so both listeners act on the item as it was when
            // the row was bound.
            val item = items[position]
            binding.run {
                ivIcon.setImageDrawable(item.icon)
                ivIcon.setOnLongClickListener {
                    // A new dialog is built on each long press, using the fragment's activity as
                    // its context. The message is the app name followed by the localized delete
                    // prompt.
                    val builder = AlertDialog.Builder(fragment.activity)
                    builder.setPositiveButton(fragment.getString(R.string.confirm)) { _, _ ->
                        PrefLockscreen.removeNewsFavoriteItem(item.packageName)
                        // The refresh runs after the preference removal so the favorites list is
                        // rebuilt without the deleted app.
                        fragment.refreshFavoriteApp()
                    }
                    builder.setNegativeButton(fragment.getString(R.string.cancle)) { dialog, _ ->
                        dialog.dismiss()
                    }
                    builder
                            .setMessage("${item.name} ${fragment.getString(R.string.lockscreen_news_delete_favorite_app_message)}")
                            .show()
                    // Returning true consumes the long press, so the normal click
                    // handling does not run after the dialog opens.
                    true
                }
                ivIcon.setOnClickListener {
                    // An item with a null intent ignores taps: nothing is launched and no overlay
                    // signal is posted.
                    item.intent?.let {
                        fragment.startActivity(it)
                        // The signal is posted only after startActivity has been called for the
                        // app's intent.
                        TSApplication.rxEventBus.post(LockScreenOverlaySignal((true)))
                    }
                }
                executePendingBindings()
            }
        }
    }

    /**
     * Reassigning this list triggers a full rebind. This is how the fragment's refresh becomes
     * visible.
     */
    var items: List<NewsInstallAppItem> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemNewsFavoriteAppBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}

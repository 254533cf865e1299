/*
 * Shows installed apps in a RecyclerView, one row per NewsInstallAppItem with its icon and name.
 * Tapping a row saves that app's package name as a lockscreen news favorite in PrefLockscreen,
 * then asks the owning NewsFragment to refresh its favorites. All rows are rebound whenever a new
 * list is assigned to items.
 */
package com.dalrenex.timetable2.v2.lockscreen.news

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalrenex.timetable2.Items.NewsInstallAppItem
import com.dalrenex.timetable2.databinding.ItemNewsLaunchAppsBinding
import com.dalrenex.timetable2.util.L
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen

class LaunchAppsItemAdapter(var fragment: NewsFragment) : RecyclerView.Adapter<LaunchAppsItemAdapter.ItemViewHolder>() {

    inner class ItemViewHolder(var binding: ItemNewsLaunchAppsBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            binding.run {
                llContent.setOnClickListener {
                    // The listener reads items[position] when the tap happens, using the position
                    // captured at bind time.
                    L.d("추가 items[position].packageName=${items[position].packageName}")
                    // The preference is written before refreshFavoriteApp is called, so the
                    // refresh can already see the new favorite.
                    PrefLockscreen.setNewsFavoriteApp(items[position].packageName)
                    fragment.refreshFavoriteApp()
                }
                ivIcon.setImageDrawable(items[position].icon)
                tvName.text = items[position].name
                executePendingBindings()
            }
        }
    }

    /**
     * Only assigning a new list triggers a rebind. Changes made inside a list that is already
     * assigned are not shown until the next assignment.
     */
    var items: List<NewsInstallAppItem> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemNewsLaunchAppsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

}

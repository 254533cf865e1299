/*
 * Supplies the rows of a timetable settings menu, shown as a grid or as a list. isDeviceLocked
 * sets the row count and which entry sits at each position. The locked menu has six rows and no
 * share entry, so every later entry moves up one place: copy is at 1 when locked but at 2 when
 * unlocked. getView reuses or inflates a row and caches its views in a ViewHolder tag. It then
 * passes the row to the binder for the current mode.
 */
package com.dalrenex.timetable2.v2.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.util.SPreferenceUtil
import com.dalrenex.timetable2.util.SharedPreferencesUtil

/**
 * isGrid only picks the inflated layout, simple_grid_item or simple_list_item; the bound texts and
 * icons are the same for both.
 */
class TimetableSettingsMenuAdapter(
    context: Context,
    private val isGrid: Boolean,
    private var isDeviceLocked: Boolean,
) :
    BaseAdapter() {
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    private val sPreferenceUtil by lazy { SPreferenceUtil(context) }

    /**
     * Returns 6 when locked and 7 when unlocked, which matches the cases 0–5 and 0–6 in the two
     * binders.
     */
    override fun getCount(): Int {
        return if (isDeviceLocked) {
            MENU_ITEM_SIZE_FOR_LOCKING
        } else MENU_ITEM_SIZE_FOR_UNLOCKING
    }

    /**
     * No data list backs the menu, so the position itself is the item, and callers identify an
     * entry by position.
     */
    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var convertView = convertView
        var viewHolder: ViewHolder? = null
        if (convertView != null) {
            // A recycled view must still carry the ViewHolder set at inflation; the non-null cast
            // throws if the tag is missing.
            viewHolder = convertView.tag!! as ViewHolder
        }
        if (convertView == null) {
            convertView = if (isGrid) {
                layoutInflater.inflate(R.layout.simple_grid_item, parent, false)
            } else {
                layoutInflater.inflate(R.layout.simple_list_item, parent, false)
            }
            viewHolder = ViewHolder()
            // Both layouts must contain text_view, image_view and img_badge_menu_blue, because a
            // missing view makes the non-null cast throw.
            viewHolder.textView = convertView?.findViewById<View>(R.id.text_view) as TextView
            viewHolder.imageView = convertView?.findViewById<View>(R.id.image_view) as ImageView
            viewHolder.badge = convertView?.findViewById<View>(R.id.img_badge_menu_blue) as ImageView
            convertView?.tag = viewHolder
        }
        // Texts and images are resolved through the parent's context, so a null parent throws
        // here.
        val context = parent!!.context
        if (viewHolder == null) {
            return convertView
        }
        if (isDeviceLocked) {
            setMenuItemsForLocked(context, viewHolder, position)
        } else {
            setMenuItemsForUnlocked(context, viewHolder, position)
        }
        return convertView
    }

    /**
     * Locked order is 0 settings, 1 copy, 2 rename, 3 delete, 4 mix, 5 export.
     */
    private fun setMenuItemsForLocked(
        context: Context,
        viewHolder: ViewHolder?,
        position: Int
    ) {
        viewHolder?.let {
            // The badge is hidden first because a recycled row may still show the badge from an
            // earlier binding.
            it.badge?.visibility = View.GONE
            when (position) {
                0 -> {
                    it.textView?.text = context.getString(R.string.settings)
                    it.imageView?.setImageResource(R.drawable.settings)
                }
                1 -> {
                    it.textView?.text = context.getString(R.string.timetable_copy)
                    it.imageView?.setImageResource(R.drawable.copy_timetable)
                }
                2 -> {
                    it.textView?.text = context.getString(R.string.modify_timetable_name)
                    it.imageView?.setImageResource(R.drawable.ic_edit_name)
                }
                3 -> {
                    it.textView?.text = context.getString(R.string.timetable_delete)
                    it.imageView?.setImageResource(R.drawable.ic_delete)
                }
                4 -> {
                    it.textView?.text = context.getString(R.string.timetable_mix)
                    it.imageView?.setImageResource(R.drawable.ic_mix)
                }
                5 -> {
                    it.textView?.text = context.getString(R.string.export)
                    it.imageView?.setImageResource(R.drawable.ic_save)
                }
                else -> {
                    it.textView?.text = context.getString(R.string.export)
                    it.imageView?.setImageResource(R.drawable.ic_save)
                }
            }
        }
    }

    /**
     * Unlocked order is 0 settings, 1 share, 2 copy, 3 rename, 4 delete, 5 mix, 6 export.
     */
    private fun setMenuItemsForUnlocked(
        context: Context,
        viewHolder: ViewHolder?,
        position: Int
    ) {
        viewHolder?.let {
            // Reset on every bind so that a recycled row that showed the share badge does not keep
            // it at another position.
            it.badge?.visibility = View.GONE
            when (position) {
                0 -> {
                    it.textView?.text = context.getString(R.string.settings)
                    it.imageView?.setImageResource(R.drawable.settings)
                }
                1 -> {
                    it.textView?.text = context.getString(R.string.share)
                    it.imageView?.setImageResource(R.drawable.ic_share)
                    // The preference is read again on each bind, so a changed flag shows up the
                    // next time the row is drawn.
                    val isShowBadge = SharedPreferencesUtil.isShowTimetableShareNewBadge(context)
                    it.badge?.visibility = if (isShowBadge) View.VISIBLE else View.GONE
                }
                2 -> {
                    it.textView?.text = context.getString(R.string.timetable_copy)
                    it.imageView?.setImageResource(R.drawable.copy_timetable)
                }
                3 -> {
                    it.textView?.text = context.getString(R.string.modify_timetable_name)
                    it.imageView?.setImageResource(R.drawable.ic_edit_name)
                }
                4 -> {
                    it.textView?.text = context.getString(R.string.timetable_delete)
                    it.imageView?.setImageResource(R.drawable.ic_delete)
                }
                5 -> {
                    it.textView?.text = context.getString(R.string.timetable_mix)
                    it.imageView?.setImageResource(R.drawable.ic_mix)
                }
                6 -> {
                    it.textView?.text = context.getString(R.string.export)
                    it.imageView?.setImageResource(R.drawable.ic_save)
                }
                else -> {
                    it.textView?.text = context.getString(R.string.export)
                    it.imageView?.setImageResource(R.drawable.ic_save)
                }
            }
        }
    }

    /**
     * Holds the three looked-up views so that a recycled row is rebound without calling
     * findViewById again.
     */
    class ViewHolder {
        var textView: TextView? = null
        var imageView: ImageView? = null
        var badge: ImageView? = null
    }

    /**
     * These counts must stay in step with the when branches in the two binders; adding an entry
     * means changing both.
     */
    companion object {
        private const val MENU_ITEM_SIZE_FOR_UNLOCKING = 7
        private const val MENU_ITEM_SIZE_FOR_LOCKING = 6
    }
}

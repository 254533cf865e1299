/*
 * Lists UsageEvents.Event records in a RecyclerView, one today_list_item row per event, each
 * showing a label and a time. setEventItem swaps in a whole new list and redraws every row. Each
 * bound row gives screen on and off events a fixed label. Any other event gets its app's label
 * plus one suffix for MOVE_TO_FOREGROUND and another for every other type.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import android.app.usage.UsageEvents
import android.content.Context
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrenex.timetable2.R
import java.text.SimpleDateFormat

class MyAdapter(mContext: Context) : RecyclerView.Adapter<MyAdapter.ViewHolder>() {

    /**
     * setEventItem replaces this reference with the caller's list and does not copy it.
     */
    var totalEventItems = ArrayList<UsageEvents.Event>()
    var pm: PackageManager? = null

    init {
        pm = mContext.packageManager
    }

    // Usually involves inflating a layout from XML and returning the holder
    override fun onCreateViewHolder(vg: ViewGroup, viewType: Int): MyAdapter.ViewHolder {
        val context = vg.context
        val inflater = LayoutInflater.from(context)

        // Inflate the custom layout
        val contactView = inflater.inflate(R.layout.today_list_item, vg, false)
        // Return a new holder instance
        return ViewHolder(contactView)
    }

    // Involves populating data into the item through holder
    override fun onBindViewHolder(holder: MyAdapter.ViewHolder, position: Int) {
        val itemDetail = totalEventItems[position]
        holder.bindItems(itemDetail)
    }

    // Returns the total count of items in the list
    override fun getItemCount() = totalEventItems.size

    /**
     * The whole list is redrawn, because no per-item change is computed.
     */
    fun setEventItem(totalEventItems: ArrayList<UsageEvents.Event>) {
        this.totalEventItems = totalEventItems
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Formats hour, minute and second of the epoch-millisecond timestamp in the device's
         * default time zone, with a literal marker after each field.
         */
        var format1: SimpleDateFormat = SimpleDateFormat("HH시 mm분 ss초")

        fun bindItems(item: UsageEvents.Event) {
            itemView?.let {
                // Only the two screen-state types reach this branch, so the when below always
                // picks one of its two fixed labels.
                if (item.eventType == UsageEvents.Event.SCREEN_NON_INTERACTIVE
                        || item.eventType == UsageEvents.Event.SCREEN_INTERACTIVE) {
                    it.findViewById<TextView>(R.id.class_name).text = when (item.eventType) {
                        UsageEvents.Event.SCREEN_NON_INTERACTIVE -> {
                            "스크린 OFF"
                        }
                        UsageEvents.Event.SCREEN_INTERACTIVE -> {
                            "스크린 ON"
                        }
                        else -> {
                            ""
                        }
                    }
                } else {
                    // Every non-screen type lands here, including types other than foreground and
                    // background moves, and gets the non-foreground suffix unless it is
                    // MOVE_TO_FOREGROUND.
                    it.findViewById<TextView>(R.id.class_name).text =
                            "${getApplicationLabel(it.context.packageManager, item.packageName)}${if (item.eventType == UsageEvents.Event.MOVE_TO_FOREGROUND) " 켜짐" else " 꺼짐"}"
                }
                it.findViewById<TextView>(R.id.start_time).text = format1.format(item.timeStamp)
            }
        }

        /**
         * Returns an empty label when the package cannot be found, so the row still shows its
         * suffix and time.
         */
        fun getApplicationLabel(packageManager: PackageManager, packageName: String): CharSequence {
            return try {
                packageManager.getApplicationInfo(packageName, 0)
                        .loadLabel(packageManager)
            } catch (e: PackageManager.NameNotFoundException) {
                ""
            }
        }

    }

}

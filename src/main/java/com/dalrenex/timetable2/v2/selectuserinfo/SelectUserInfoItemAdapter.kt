/*
 * RecyclerView adapter that lists occupations as tappable text rows. Assigning items replaces the
 * whole list and redraws it. Each bound row sends its item's name and id back to
 * SelectUserInfoActivity.selectJob.
 */
package com.dalrenex.timetable2.v2.selectuserinfo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.v2.model.OccupationsItem

class SelectUserInfoItemAdapter(var activity:SelectUserInfoActivity) :
    RecyclerView.Adapter<SelectUserInfoItemAdapter.ItemViewHolder>() {

    /**
     * Each assignment triggers a full notifyDataSetChanged, without diffing against the old list.
     */
    var items = listOf<OccupationsItem>()
        set(value) {
            field = value
            this.notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.job_list_item, parent, false)

        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemViewHolder, position:Int) {
        holder.bind(position)
    }

    inner class ItemViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        var tvJob: TextView = itemView.findViewById(R.id.job_text)
        fun bind(position:Int) {
            items[position].let { item->
                if (item.count != -1) {
                    tvJob!!.text = item.name + "(" + item.count + ")"
                }else {
                    tvJob!!.text = item.name
                }
                // The listener is set again on every bind, so a recycled holder always reports the
                // item now in its position.
                tvJob!!.setOnClickListener {
                    activity.selectJob(item.name, item.id)
                }
            }
        }
    }
}

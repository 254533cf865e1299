/*
 * Shows the occupation list as plain rows with no search. Assigning items refreshes the whole
 * list. Each row shows the name, with the count in parentheses unless the count is -1. Tapping a
 * row sends the occupation's name and id to activity.selectJob.
 */
package com.dalrenex.timetable2.v2.main.jobselect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.v2.model.OccupationsItem

class JobSelectNormalItemAdapter(var activity: JobSelectActivity) :
    RecyclerView.Adapter<JobSelectNormalItemAdapter.ItemViewHolder>() {

    var items = listOf<OccupationsItem>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.job_list_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount() = items.size

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvJob = itemView.findViewById<TextView>(R.id.job_text)

        fun bind(position: Int) {
            val item = items[position]
            // A count of -1 hides the number. For example, name "X" with count 3 shows "X(3)",
            // while count -1 shows just "X".
            if (item.count != -1)
                tvJob.text = item.name + "(" + item.count + ")"
            else
                tvJob.text = item.name
            // The listener is replaced on every bind, so a recycled holder always reports its
            // current item.
            tvJob.setOnClickListener {
                activity.selectJob(item.name, item.id)
            }
        }
    }

}

/*
 * Shows a list of occupations as plain text rows and reports a tapped row back to the sign-up
 * activity. Assigning `items` replaces the whole list and redraws every row. Each bound row reads
 * the adapter's current list by position, and a tap passes that row's name and id to the
 * activity's `selectJob`.
 */
package com.dalrenex.timetable2.v2.singup

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.v2.model.OccupationsItem

internal class SignUpJobItemAdapter(var activity: SignUpActivityWithSNS) :
    RecyclerView.Adapter<SignUpJobItemAdapter.ItemViewHolder>() {
    var items: List<OccupationsItem> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.job_list_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * Inner class, so `bind` reads the adapter's live `items` list and `activity` directly.
     */
    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvJob = itemView.findViewById<TextView>(R.id.job_text)
        fun bind(position: Int) {
            val item = items[position]
            // A count of -1 shows only the name; any other value is appended in brackets, e.g.
            // name "Teacher" with count 3 shows "Teacher(3)".
            if (item.count != -1) tvJob.text = item.name + "(" + item.count + ")"
            else tvJob.text = item.name
            tvJob.setOnClickListener { activity.selectJob(item.name, item.id) }
        }
    }
}

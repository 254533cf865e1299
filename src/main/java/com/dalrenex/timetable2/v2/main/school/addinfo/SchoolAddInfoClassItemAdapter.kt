/*
 * Shows class names from `items` as rows inflated from item_school_add_info and passes the tapped
 * name to the owning SchoolAddInfoActivity through selectClass. Assigning `items` replaces the
 * whole list and redraws every row.
 */
package com.dalrenex.timetable2.v2.main.school.addinfo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dalrenex.timetable2.R

class SchoolAddInfoClassItemAdapter(var activity: SchoolAddInfoActivity) :
    RecyclerView.Adapter<SchoolAddInfoClassItemAdapter.ItemViewHolder>() {
    /**
     * The setter calls notifyDataSetChanged on each assignment, so even an empty list clears the
     * rows. No diffing is done.
     */
    var items: List<String> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_school_add_info, parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class ItemViewHolder(view: View): RecyclerView.ViewHolder(view) {
        var tvTitle: TextView = view.findViewById(R.id.tvTitle)

        /**
         * The click handler reads `items[position]` when tapped, not when bound, so it sends
         * whatever text sits at that index in the current list.
         */
        fun bind(position: Int) {
            tvTitle.text = items[position]
            tvTitle.setOnClickListener {
                activity.selectClass(items[position])
            }
        }
    }
}

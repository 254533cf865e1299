/*
 * Shows major (department) names from `items` as rows inflated from item_school_add_info and
 * passes the tapped name to the owning SchoolAddInfoActivity through selectMajor. Assigning
 * `items` replaces the list and redraws every row.
 */
package com.dalrenex.timetable2.v2.main.school.addinfo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dalrenex.timetable2.R

class SchoolAddInfoItemAdapter(var activity: SchoolAddInfoActivity) :
    RecyclerView.Adapter<SchoolAddInfoItemAdapter.ItemViewHolder>() {
    /**
     * Callers assign a new read-only list instead of changing one in place. Each assignment
     * triggers a full notifyDataSetChanged.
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
         * The tapped row is reported by its text, which is looked up in `items` at click time.
         */
        fun bind(position: Int) {
            tvTitle.text = items[position]
            tvTitle.setOnClickListener {
                activity.selectMajor(items[position])
            }
        }
    }
}

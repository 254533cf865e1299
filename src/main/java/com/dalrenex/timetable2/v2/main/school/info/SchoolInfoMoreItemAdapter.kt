/*
 * Renders one row per day of the schedule list. Each row shows a formatted date and up to two text
 * blocks built from that day's schedule strings. Assigning items redraws the whole list, and each
 * row reads the current items by position when it is bound.
 */
package com.dalrenex.timetable2.v2.main.school.info

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.v2.model.ResSchoolScheduleVO
import java.text.SimpleDateFormat
import java.util.Date

class SchoolInfoMoreItemAdapter(var activity: SchoolInfoMoreActivity): RecyclerView.Adapter<SchoolInfoMoreItemAdapter.ItemViewHolder>() {
    /**
     * Every assignment redraws all rows with no diffing, so a full year of entries is rebound each
     * time.
     */
    var items: List<ResSchoolScheduleVO> = listOf<ResSchoolScheduleVO>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_school_info_more, parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class ItemViewHolder(itemView: android.view.View) : RecyclerView.ViewHolder(itemView) {
        private val tvDay = itemView.findViewById<TextView>(R.id.tvDay)
        private val tvInfoMore1 = itemView.findViewById<TextView>(R.id.tvInfoMore1)
        private val tvInfoMore2 = itemView.findViewById<TextView>(R.id.tvInfoMore2)
        private val tvNoContent = itemView.findViewById<TextView>(R.id.tvNoContent)
        fun bind(position: Int) {
            val vo = items[position]
            // Dates arrive as yyyyMMdd, and a null parse result falls back to the current time.
            val date = SimpleDateFormat("yyyyMMdd").parse(vo.date) ?: Date(System.currentTimeMillis())
            val day = SimpleDateFormat("yyyy년 MM월 dd일 E요일").format(date)
            tvDay.text = day

            // Recycled holders keep the previous row's visibility, so all three views are hidden
            // first and only the ones this row needs are shown.
            tvInfoMore1.isVisible = false
            tvInfoMore2.isVisible = false
            tvNoContent.isVisible = false

            when (vo.schedule.size) {
                0 -> {
                    tvNoContent.isVisible = true
                }
                1 -> {
                    tvInfoMore1.isVisible = true
                    tvInfoMore1.text = vo.schedule[0]
                }
                else -> {
                    // Two or more entries put the first in tvInfoMore1 and the rest, joined by
                    // newlines, in tvInfoMore2; for example, [A, B, C] gives A and then B and C on
                    // two lines.
                    tvInfoMore1.isVisible = true
                    tvInfoMore2.isVisible = true
                    tvInfoMore1.text = vo.schedule[0]
                    tvInfoMore2.text = vo.schedule.drop(1).joinToString("\n")
                }
            }

        }
    }
}

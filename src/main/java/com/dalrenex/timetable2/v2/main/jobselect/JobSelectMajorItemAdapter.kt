/*
 * Backs a RecyclerView of majors filtered by a search term. Assigning baseItems clears resultItems
 * and refreshes the list, so a new major list shows as empty until search runs. search copies the
 * matching majors into resultItems, and bind highlights the matched part of each name. Tapping a
 * row sends the major's name and id to activity.selectMajor.
 */
package com.dalrenex.timetable2.v2.main.jobselect

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.util.L
import com.dalrenex.timetable2.v2.model.MajorVO

class JobSelectMajorItemAdapter(var activity: JobSelectActivity) :
    RecyclerView.Adapter<JobSelectMajorItemAdapter.ItemViewHolder>() {

    var resultItems: MutableList<MajorVO> = mutableListOf()
    /**
     * Clearing the results here keeps rows from an older base list from staying on screen after a
     * new list is assigned.
     */
    var baseItems: List<MajorVO> = listOf()
        set(value) {
            field = value
            resultItems.clear()
            notifyDataSetChanged()
        }

    var searchName: String = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.job_select_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount() = resultItems.size

    /**
     * An empty name clears results, calls notifyDataSetChanged and returns 0; otherwise matches
     * case-insensitively against major_name.
     */
    fun search(name: String): Int {
        searchName = name
        resultItems.clear()
        if (name.isEmpty()) {
            notifyDataSetChanged()
            return 0
        }
        // resultItems was cleared just above, so this first log always prints 0. The log after the
        // loop gives the match count.
        L.d("resultItems=${resultItems.size}")
        baseItems.forEach {
            // A null major_name becomes "". Empty terms return early above, so "" never matches
            // and majors without a name are never listed.
            if (it.major_name?.lowercase().orEmpty().contains(name.lowercase())) {
                resultItems.add(it)
            }
        }
        L.d("resultItems=${resultItems.size}")
        notifyDataSetChanged()
        return resultItems.size
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvName = itemView.findViewById<TextView>(R.id.tvName)
        var tvCntOfPeople = itemView.findViewById<TextView>(R.id.tvCnt)
        var tvRegion = itemView.findViewById<TextView>(R.id.tvRegion)
        var ctMain = itemView.findViewById<ConstraintLayout>(R.id.ctMain)

        fun bind(position: Int) {
            val item = resultItems[position]

            // The region view shows the major name as well, so each row shows the name twice.
            tvRegion.text = item.major_name
            tvCntOfPeople.text = "${item.count}명"
            // This lookup is case-sensitive while search is not. A row matched only through case
            // folding shows with no highlight.
            val startIdx = item.major_name?.indexOf(searchName) ?: -1
            if (!TextUtils.isEmpty(searchName) && startIdx > -1) {
                val spannable = SpannableStringBuilder(item.major_name)
                spannable.setSpan(
                    ForegroundColorSpan(Color.parseColor("#35a7f0")),
                    startIdx,
                    startIdx + searchName.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tvName!!.text = spannable
            } else {
                tvName!!.text = item.major_name
            }
            activity?.let {
                ctMain?.setOnClickListener {
                    // A missing name is sent as "" and a missing id as 0, so selectMajor always
                    // gets non-null values.
                    activity.selectMajor(item.major_name.orEmpty(), item.major_id ?: 0)
                }
            }
        }
    }

}

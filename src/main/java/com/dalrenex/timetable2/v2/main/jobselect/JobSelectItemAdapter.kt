/*
 * Backs a RecyclerView that lists schools filtered by a search term. The screen sets schoolItem,
 * then initItems copies one school category from it into baseItems as FindSchoolItem rows. Then
 * search filters baseItems into resultItems, which is the only list that getItemCount and bind
 * read. Until search runs with a non-empty term, the list shows nothing. Tapping a row sends the
 * school's name and id to activity.selectSchool.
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

import com.dalrenex.timetable2.Items.FindSchoolItem
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.v2.model.UniversityVO

class JobSelectItemAdapter(var activity: JobSelectActivity) : RecyclerView.Adapter<JobSelectItemAdapter.ItemViewHolder>() {

    /**
     * While this is null, initItems does nothing and baseItems keeps its old contents.
     */
    var schoolItem: UniversityVO? = null
    var baseItems: MutableList<FindSchoolItem> = mutableListOf()
    /**
     * Only search fills this list, and it is cleared at the start of every search.
     */
    var resultItems: MutableList<FindSchoolItem> = mutableListOf()

    /**
     * Holds the last search term, which bind reads to choose which part of the name to highlight.
     */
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
     * Returns the match count; an empty name clears the results, notifies the list and returns 0.
     */
    fun search(name: String): Int {
        searchName = name
        resultItems.clear()
        if (name.isEmpty()) {
            notifyDataSetChanged()
            return 0
        }
        baseItems.forEach {
            // The match ignores case, so "ab" matches "Abc". The !! holds for rows built by
            // initItems, because it always stores a non-null name.
            if (it.school_name!!.lowercase().contains(name.lowercase())) {
                resultItems.add(it)
            }
        }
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

            tvRegion.text = item.school_region
            tvCntOfPeople.text = "${item.school_count}명"
            // indexOf here is case-sensitive, unlike search. With the term "ab", the row "Abc" is
            // listed, but indexOf returns -1, so the name shows with no highlight.
            val startIdx = item.school_name?.indexOf(searchName) ?: -1
            if (!TextUtils.isEmpty(searchName) && startIdx > -1) {
                val spannable = SpannableStringBuilder(item.school_name)
                spannable.setSpan(
                    ForegroundColorSpan(Color.parseColor("#35a7f0")),
                    startIdx,
                    startIdx + searchName.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tvName!!.text = spannable
            } else {
                tvName!!.text = item.school_name
            }
            activity?.let {
                // The listener is set again on every bind, so a recycled holder reports the item
                // it now shows rather than an earlier one.
                ctMain?.setOnClickListener {
                    activity.selectSchool(item.school_name, item.school_id)
                }
            }
            ctMain.invalidate()
        }
    }

    /**
     * This rebuilds baseItems only. It neither touches resultItems nor notifies the adapter, so
     * the list shown changes only after the next search call. Any selectJob outside 1 to 4 leaves
     * baseItems empty.
     */
    fun initItems(selectJob: Int) {
        schoolItem?.let { schoolItem ->
            baseItems.clear()
            // 1: elementary, 2: middle, 3: high school, 4: university
            val list = when (selectJob) {
                1 -> schoolItem.element
                2 -> schoolItem.middle
                3 -> schoolItem.high
                4 -> schoolItem.univs
                else -> listOf()
            }
            list.forEach {
                // Null entries are skipped. A null id or name throws through !!, while a null
                // count becomes 0.
                it?.let {
                    val item = FindSchoolItem()
                    item.school_id = it.id!!
                    item.school_count = it.count ?: 0
                    item.school_name = it.name!!
                    item.school_region = it.region
                    baseItems.add(item)
                }
            }
        }
    }
}

/*
 * Lists schools for a sign-up search, narrowing one school level's entries by typed text and
 * coloring the matched part of each name. selectJob copies the chosen level from schoolItem into
 * baseItems, then search puts the matching entries into resultItems, which the RecyclerView shows.
 * Tapping a row passes the school name and id to the activity. selectJob must run before search,
 * because search reads only baseItems and selectJob itself does not notify the adapter.
 */
package com.dalrenex.timetable2.v2.selectuserinfo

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
import com.dalrenex.timetable2.v2.model.Univ
import com.dalrenex.timetable2.v2.model.UniversityVO

class SignUpSchoolItemsAdapter(private var activity: SelectUserInfoActivity) : RecyclerView.Adapter<SignUpSchoolItemsAdapter.ItemViewHolder>() {
    var schoolItem : UniversityVO? = null
    /**
     * Every school of the current level; only selectJob fills it.
     */
    private val baseItems: MutableList<FindSchoolItem> = ArrayList()
    /**
     * The rows on screen; search clears and refills it.
     */
    var resultItems: MutableList<FindSchoolItem> = ArrayList()
    /**
     * The last query, kept so bind can highlight it in each name.
     */
    private var searchName = ""

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvName: TextView? = itemView.findViewById(R.id.tvName)
        var tvCntOfPeople: TextView? = itemView.findViewById(R.id.tvCnt)
        var tvRegion: TextView? = itemView.findViewById(R.id.tvRegion)
        var ctMain: ConstraintLayout? = itemView.findViewById(R.id.ctMain)
        fun bind(position: Int) {
            val item = resultItems[position]
            tvRegion!!.text = item.school_region
            tvCntOfPeople!!.text = item.school_count.toString() + "명"
            // -1 when there is no name to search in
            val idx = item.school_name?.indexOf(searchName) ?: -1
            // With searchName "han" and name "Seohan", idx is 3, so characters 3 up to 6 are
            // colored.
            if (!TextUtils.isEmpty(searchName) && idx > -1) {
                val spannableStringBuilder = SpannableStringBuilder(item.school_name)
                spannableStringBuilder.setSpan(
                    ForegroundColorSpan(
                        Color.parseColor(
                            "#35a7f0"
                        )
                    ), idx, idx + searchName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tvName!!.text = spannableStringBuilder
            } else {
                tvName!!.text = item.school_name
            }
        if(activity != null){
                ctMain?.setOnClickListener { _ : View? ->
                    activity.selectSchool(item.school_name, item.school_id)
                }
            }
            ctMain!!.invalidate()
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.job_select_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return resultItems.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * Returns the number of matches; each school name is lowercased before the contains check,
     * while name is used as given.
     */
    fun search(name: String): Int {
        searchName = name
        resultItems.clear()
        // An empty query leaves resultItems empty and returns 0 without notifying the adapter.
        if (name.isEmpty()) {
            return 0
        }
        for (item in baseItems) {
            if (item.school_name!!.lowercase().contains(name)) {
                resultItems.add(item)
            }
        }
        notifyDataSetChanged()
        return resultItems.size
    }

    /**
     * Values 1 to 4 pick element, middle, high or univs; any other value leaves baseItems empty,
     * and a null schoolItem leaves it untouched.
     */
    fun selectJob(selectJob: Int) {
        schoolItem?.apply{
            baseItems.clear()

            var list = listOf<Univ>()
            when(selectJob){
                1 -> list = this.element
                2 -> list = this.middle
                3 -> list = this.high
                4 -> list = this.univs
                else -> {}
            }

            for (i in list){
                i?.let{
                    val findSchoolItem = FindSchoolItem()
                    findSchoolItem.school_id = it.id!!
                    // A missing count becomes 0, while a null id or name makes !! throw.
                    findSchoolItem.school_count = it.count ?: 0
                    findSchoolItem.school_name = it.name!!
                    findSchoolItem.school_region = it.region

                    baseItems.add(findSchoolItem)
                }
            }
        }


    }
}

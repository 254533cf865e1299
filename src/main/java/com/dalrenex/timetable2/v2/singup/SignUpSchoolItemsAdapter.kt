/*
 * Lists the schools of one level, filters them by a typed search term with the term colored, and
 * sends a tapped school to the sign-up activity. `schoolItem` holds the fetched data for every
 * level. `selectJob` copies one level into `baseItems` as `FindSchoolItem` rows, and `search`
 * copies the matches from `baseItems` into `resultItems`, which is what the list shows. So
 * `schoolItem` must be set, then `selectJob` called, then `search`, before any row appears.
 */
package com.dalrenex.timetable2.v2.singup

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

internal class SignUpSchoolItemsAdapter(private var activity: SignUpActivityWithSNS) :
    RecyclerView.Adapter<SignUpSchoolItemsAdapter.ItemViewHolder>() {
    /**
     * Must be set before `selectJob` can fill `baseItems`; while it is null, `selectJob` leaves
     * `baseItems` untouched.
     */
    var schoolItem: UniversityVO? = null
    private var baseItems: MutableList<FindSchoolItem> = ArrayList()
    var resultItems: MutableList<FindSchoolItem> = ArrayList()
    private var searchName = ""
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.job_select_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return resultItems.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvName: TextView? = itemView.findViewById(R.id.tvName)
        var tvCntOfPeople = itemView.findViewById<TextView>(R.id.tvCnt)
        var tvRegion = itemView.findViewById<TextView>(R.id.tvRegion)
        var ctMain = itemView.findViewById<ConstraintLayout>(R.id.ctMain)

        fun bind(position: Int) {
            val item = resultItems[position]
            tvRegion.text = item.school_region
            // Appends 명 to the count, e.g. 12 becomes "12명".
            tvCntOfPeople.text = item.school_count.toString() + "명"
            // `indexOf` uses the stored name as is, so the color appears only where the term
            // occurs with the same case; `idx` is -1 for a null name. E.g. "seoul univ" with
            // "univ" colors characters 6 to 9.
            val idx = item.school_name?.indexOf(searchName) ?: -1
            if (!TextUtils.isEmpty(searchName) && idx > -1) {
                val strBuilder = SpannableStringBuilder(item.school_name)
                strBuilder.setSpan(
                    ForegroundColorSpan(Color.parseColor("#35a7f0")),
                    idx,
                    idx + searchName.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tvName!!.text = strBuilder
            } else {
                tvName!!.text = item.school_name
            }
            if (activity != null) {
                ctMain?.setOnClickListener { activity.selectSchool(item.school_name, item.school_id) }
            }
            ctMain.invalidate()
        }
    }

    /**
     * Returns the match count. Each school name is lowercased before the test and the term is not.
     * An empty term gives 0 and returns before `notifyDataSetChanged`.
     */
    fun search(name: String): Int {
        searchName = name
        resultItems.clear()
        if (name.isEmpty()) return 0
        for (item in baseItems) {
            if (item.school_name.toLowerCase().contains(name)) {
                resultItems.add(item)
            }
        }
        notifyDataSetChanged()
        return resultItems.size
    }

    // 1: elementary, 2: middle, 3: high school, 4: university
    fun selectJob(selectJob: Int) {
        // Rebuilds `baseItems` for the given level code but leaves `resultItems` alone, so the
        // shown rows change only on the next `search`. An unknown code leaves `baseItems` empty.
        if (schoolItem == null) return
        baseItems.clear()
        val items = when (selectJob) {
            1 -> schoolItem!!.element
            2 -> schoolItem!!.middle
            3 -> schoolItem!!.high
            4 -> schoolItem!!.univs
            else -> emptyList()
        }
        for (univ in items) {
            // Null entries are skipped. Every other entry needs a non-null id and name, since both
            // are read with `!!`, while a missing count becomes 0.
            if (univ == null) continue
            val item = FindSchoolItem()
            item.school_id = univ.id!!
            item.school_count = univ.count ?: 0
            item.school_name = univ.name!!
            item.school_region = univ.region
            baseItems.add(item)
        }
    }
}

/*
 * Filters a list of majors by a typed search term, shows the matches with the term colored, and
 * hands a tapped major back to the sign-up activity. `baseItems` holds the full list and
 * `resultItems` holds the rows on screen. Setting `baseItems` empties the shown rows, and only
 * `search` refills them. Binding reads `searchName`, so the highlight always follows the last
 * search.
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
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.v2.model.MajorVO

class SignUpMajorItemAdapter(private var activity: SignUpActivityWithSNS) :
    RecyclerView.Adapter<SignUpMajorItemAdapter.ItemViewHolder>() {
    var resultItems: MutableList<MajorVO> = arrayListOf()
    /**
     * Replacing the full list clears the current matches, so nothing shows until `search` runs
     * again.
     */
    var baseItems: List<MajorVO> = arrayListOf()
        set(value) {
            field = value
            resultItems.clear()
            notifyDataSetChanged()
        }
    private var searchName = ""
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.job_select_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return resultItems.size
    }

    /**
     * Returns how many majors matched. The stored major name is lowercased before the substring
     * test, while the term is used as given. An empty term yields 0 matches.
     */
    fun search(name: String): Int {
        searchName = name
        resultItems.clear()
        if (name.isEmpty()) return 0
        for (vo in baseItems) {
            if (vo.major_name?.toLowerCase()?.contains(name) == true) {
                resultItems.add(vo)
            }
        }
        notifyDataSetChanged()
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
            tvRegion.text = item.major_name
            tvCntOfPeople.text = item.count.toString() + "명"
            // `idx` is -1 when the name is null or lacks the term, which skips the highlight. E.g.
            // "computer science" searched with "sci" gives `idx` 9 and colors characters 9 to 11,
            // since the end index 12 is exclusive.
            val idx = item.major_name?.indexOf(searchName) ?: -1
            if (!TextUtils.isEmpty(searchName) && idx > -1) {
                val strBuilder = SpannableStringBuilder(item.major_name)
                strBuilder.setSpan(
                    ForegroundColorSpan(Color.parseColor("#35a7f0")),
                    idx,
                    idx + searchName.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tvName!!.text = strBuilder
            } else {
                tvName!!.text = item.major_name
            }
            if (activity != null) {
                // A null name or id is sent to the activity as an empty string or 0.
                ctMain?.setOnClickListener { activity.selectMajor(item.major_name?:"", item.major_id?:0) }
            }
        }
    }
}

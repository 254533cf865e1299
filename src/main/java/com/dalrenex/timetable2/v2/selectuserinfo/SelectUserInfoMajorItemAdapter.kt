/*
 * RecyclerView adapter that filters majors by a search string and shows the matches. baseItems
 * holds the full list, and search() fills resultItems, which is the only list that getItemCount
 * and bind read. Binding highlights the first occurrence of the query in each major name. A tap
 * reports the major's name and id to SelectUserInfoActivity.selectMajor.
 */
package com.dalrenex.timetable2.v2.selectuserinfo

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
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
import java.util.Locale

class SelectUserInfoMajorItemAdapter(private var activity:SelectUserInfoActivity) :
    RecyclerView.Adapter<SelectUserInfoMajorItemAdapter.ItemViewHolder>() {
    /**
     * Replacing the source list empties the results without searching again, so no rows show until
     * search() is called.
     */
    var baseItems: List<MajorVO> = ArrayList()
        set(value) {
            field = value
            resultItems.clear()
            this.notifyDataSetChanged()
        }
    var resultItems: MutableList<MajorVO> = ArrayList()
    private var searchName: String = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.job_select_item, parent, false)

        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return resultItems.size
    }

    /**
     * Returns the number of matches, and refreshes the list only when the query is non-empty.
     */
    fun search(name: String): Int {
        searchName = name
        resultItems.clear()
        if ("" == name) {
            return 0
        }

        for (vo in baseItems) {
            // Only the stored name is lowercased and the query is compared as passed: "bio"
            // matches "Biology", but "Bio" does not.
            val majorName = vo.major_name?.lowercase(Locale.getDefault()) ?: ""
            if (majorName.contains(name)) {
                resultItems.add(vo)
            }
        }
        notifyDataSetChanged()
        return resultItems.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position:Int) {
        holder.bind(position)
    }

    inner class ItemViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        var tvName: TextView? = null
        var tvCntOfPeople: TextView? = null
        var tvRegion: TextView? = null
        var ctMain: ConstraintLayout? = null

        init {
            tvName = itemView.findViewById(R.id.tvName)
            tvCntOfPeople = itemView.findViewById(R.id.tvCnt)
            tvRegion = itemView.findViewById(R.id.tvRegion)
            ctMain = itemView.findViewById(R.id.ctMain)
        }

        fun bind(position: Int) {
            var builder: SpannableStringBuilder
            resultItems[position].let { item ->
                tvRegion!!.text = item.major_name
                tvCntOfPeople!!.text = item.count.toString() + "명"
                // This uses the original, non-lowercased name, so "bio" against "Biology" gives -1
                // and the row shows plain text.
                val searchIndex = item.major_name?.indexOf(searchName) ?: -1
                if (!TextUtils.isEmpty(searchName) && searchIndex > -1) {
                    // For example, "Microbiology" with query "bio" colors the characters from
                    // index 5 up to 8.
                    builder = SpannableStringBuilder(item.major_name)
                    builder.setSpan(
                        ForegroundColorSpan(
                            Color.parseColor("#35a7f0")
                        ),
                        searchIndex,
                        searchIndex + searchName.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    tvName!!.text = builder
                } else {
                    tvName!!.text = item.major_name
                }

                // Null fields fall back to an empty name and id 0 before they reach selectMajor.
                activity?.let {
                    ctMain?.setOnClickListener {
                        activity.selectMajor(item.major_name ?: "", item.major_id ?: 0)
                    }
                }
            }
        }
    }
}

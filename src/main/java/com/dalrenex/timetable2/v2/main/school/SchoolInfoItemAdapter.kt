/*
 * Shows a strip of seven days starting today, each card listing schedule entries for that day.
 * init fills timeItems with seven timestamps, and assigning items rebuilds itemMaps by matching
 * each day's yyyyMMdd string against the VO dates. Binding reads itemMaps with the same Long key,
 * showing up to two entries or a placeholder. Tapping any card calls the fragment's
 * moveSchoolMoreInfo.
 */
package com.dalrenex.timetable2.v2.main.school

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.L
import com.dalrenex.timetable2.v2.model.ResSchoolScheduleVO

import java.text.SimpleDateFormat
import java.util.Calendar

class SchoolInfoItemAdapter(val fragment: SchoolFragment) : RecyclerView.Adapter<SchoolInfoItemAdapter.ItemViewHolder>() {

    /**
     * init advances this calendar, so after construction it sits six days ahead of the time the
     * adapter was built.
     */
    private val calendar = Calendar.getInstance()
    private var contentTextSize = 0f
    var timeItems = mutableListOf<Long>()
    var items: List<ResSchoolScheduleVO> = listOf()
        set(value) {
            field = value
            itemMaps.clear()
            // For each day only the first VO whose date matches is merged, because the break stops
            // the search. A later VO with the same date is ignored.
            timeItems.forEach { time ->
                val sdf = SimpleDateFormat("yyyyMMdd").format(time).toString()
                for (i in items.indices) {
                    L.d("dateStr=${sdf},field[i].date =${items.get(i).date}")
                    if (TextUtils.equals(sdf, items.get(i).date)) {
                        val value = itemMaps.get(time)
                        L.d("일치=${value}")

                        if (value == null) {
                            val data = mutableListOf<String>()
                            data.addAll(items.get(i).schedule)
                            itemMaps.put(time, data)
                        } else {
                            value.addAll(items.get(i).schedule)
                            itemMaps.put(time, value)
                        }
                        break
                    }
                }
            }
            notifyDataSetChanged()
        }
    /**
     * Keys are the exact millisecond values in timeItems, so lookups only hit with those same
     * Longs.
     */
    private val itemMaps: HashMap<Long, MutableList<String>> = HashMap()

    init {
        // This is 12dp in pixels, or 0 when the fragment has no context yet.
        contentTextSize = fragment.context?.let { CommonUtils.dpToPx(it, 12f) } ?: 0f
        // Today plus six calls that each add one day gives seven entries, each keeping the current
        // time of day.
        timeItems.add(calendar.timeInMillis)
        for (i in 0 until 6) {
            calendar.add(Calendar.DATE, 1)
            timeItems.add(calendar.timeInMillis)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val root =  LayoutInflater.from(parent.context).inflate(R.layout.item_school_info, parent, false)
        return ItemViewHolder(root)
    }

    override fun getItemCount(): Int {
        return timeItems.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private var tvDate: TextView = view.findViewById(R.id.tvDate)
        private var tvInfo1: TextView = view.findViewById(R.id.tvInfo1)
        private var tvInfo2: TextView = view.findViewById(R.id.tvInfo2)
        private var cvContent: CardView = view.findViewById(R.id.cvContent)


        fun bind(position: Int) {
            // The date shows as day-of-month followed by the short weekday name in the default
            // locale.
            tvDate.text = SimpleDateFormat("dd일 (E)").format(timeItems[position]).toString()
            val info = itemMaps.get(timeItems[position])
            // tvInfo2 is reset to GONE on every bind, so a recycled holder never keeps a second
            // line from an earlier day.
            tvInfo2.visibility = View.GONE
            // A day with no matching VO, or with an empty schedule list, shows the no-info string.
            if (info == null || info.isEmpty()) {
                tvInfo1.text = fragment.getString(R.string.school_no_info)
            } else {
                tvInfo1.text = info.get(0)
                // 2개 이상인 경우 두번째 text 표시
                if (info.size > 1) {
                    tvInfo2.visibility = View.VISIBLE
                    tvInfo2.text = info.get(1)
                }
            }

            cvContent.setOnClickListener {
                fragment.moveSchoolMoreInfo()
            }
        }
    }
}

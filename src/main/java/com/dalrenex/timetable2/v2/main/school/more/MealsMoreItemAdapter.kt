/*
 * Lists one row per day with morning, lunch and dinner sections. Its constructor fills the list
 * with empty entries for every day of the current and next month, so each row shows a date and a
 * no-data morning section until the activity assigns real items. Each bind first resets every
 * section to hidden, then reveals only the meals the day has; a meal's info icon calls the
 * activity's mealsInfo with that meal's allergy data and the tapped icon.
 */
package com.dalrenex.timetable2.v2.main.school.more

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.v2.model.MealsListVO
import java.text.SimpleDateFormat
import java.util.Calendar

class MealsMoreItemAdapter(var activity: MealsMoreActivity) :
    RecyclerView.Adapter<MealsMoreItemAdapter.ItemViewHolder>() {
    /**
     * Any assignment redraws every row; both the constructor and resMeals go through this setter.
     */
    var items: List<MealsListVO> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Gives the month, the day and a short weekday name in the default locale; convertDate appends
     * 요일 after the weekday.
     */
    val dateFormat = SimpleDateFormat("MM월 dd일 E")
    val pareFormat = SimpleDateFormat("yyyyMMdd")

    init {
        val format = SimpleDateFormat("yyyyMMdd")

        // 이번달 마지막 날
        val thisMonth = Calendar.getInstance()
        thisMonth.set(Calendar.DAY_OF_MONTH, 1)
        val thisLastDay = thisMonth.getActualMaximum(Calendar.DAY_OF_MONTH)

        // 다음달 마지막 날
        val nextMonth = Calendar.getInstance()
        // Adding a month keeps the day within the new month's length, so this stays in next month
        // before day 1 is set; the time of day is dropped by the format.
        nextMonth.add(Calendar.MONTH,1)
        nextMonth.set(Calendar.DAY_OF_MONTH, 1)
        val nextLastDay = nextMonth.getActualMaximum(Calendar.DAY_OF_MONTH)

        val list = ArrayList<MealsListVO>()
        // Entries run in date order across both months: a 30-day month followed by a 31-day month
        // gives 61 rows.
        for (day in 1..thisLastDay){
            thisMonth.set(Calendar.DAY_OF_MONTH,day)
            val date = format.format(thisMonth.time)
            // An empty meal list makes bind show just the no-data morning section.
            list.add(MealsListVO(date, ArrayList()))
        }
        for(day in 1..nextLastDay){
            nextMonth.set(Calendar.DAY_OF_MONTH, day)
            val date = format.format(nextMonth.time)
            list.add(MealsListVO(date, ArrayList()))
        }
        items = list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_meals_more, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * Parses a yyyyMMdd string with pareFormat; a string that doesn't match makes parse throw
     * ParseException.
     */
    private fun convertDate(day: String): String {
        val date = pareFormat.parse(day)
        return "${dateFormat.format(date!!)}요일"
    }

    /**
     * Inner, so it reads the adapter's current items and activity at bind time.
     */
    inner class ItemViewHolder(itemView: android.view.View) : RecyclerView.ViewHolder(itemView) {
        var tvDay: TextView = itemView.findViewById(R.id.tvDay)
        var ctMorning: ConstraintLayout = itemView.findViewById(R.id.ctMorning)
        var ctLunch: ConstraintLayout = itemView.findViewById(R.id.ctLunch)
        var ctDinner: ConstraintLayout = itemView.findViewById(R.id.ctDinner)
        var tvMorningMeals: TextView = itemView.findViewById(R.id.tvMorningMeals)
        var tvLunchMeals: TextView = itemView.findViewById(R.id.tvLunchMeals)
        var tvDinnerMeals: TextView = itemView.findViewById(R.id.tvDinnerMeals)
        var ivMorningInfo: ImageView = itemView.findViewById(R.id.ivMorningInfo)
        var ivLunchInfo: ImageView = itemView.findViewById(R.id.ivLunchInfo)
        var ivDinnerInfo: ImageView = itemView.findViewById(R.id.ivDinnerInfo)
        var llMorningTime: LinearLayout = itemView.findViewById(R.id.llMorningTime)
        var llLunchTime: LinearLayout = itemView.findViewById(R.id.llLunchTime)
        var llDinnerTime: LinearLayout = itemView.findViewById(R.id.llDinnerTime)

        fun bind(position: Int) {
            val vo = items[position]

            // Holders are recycled, so every section is reset first: without this a row could keep
            // another day's meals or icons. Time rows become INVISIBLE, keeping their space, while
            // sections become GONE.
            tvMorningMeals.text = activity.getString(R.string.meals_no_data)
            tvLunchMeals.text = activity.getString(R.string.meals_no_data)
            tvDinnerMeals.text = activity.getString(R.string.meals_no_data)

            ctMorning.visibility = android.view.View.GONE
            ctLunch.visibility = android.view.View.GONE
            ctDinner.visibility = android.view.View.GONE

            ivMorningInfo.visibility = android.view.View.GONE
            ivLunchInfo.visibility = android.view.View.GONE
            ivDinnerInfo.visibility = android.view.View.GONE

            llMorningTime.visibility = android.view.View.INVISIBLE
            llLunchTime.visibility = android.view.View.INVISIBLE
            llDinnerTime.visibility = android.view.View.INVISIBLE


            tvDay.text = convertDate(vo.ymd)
            // 식단이 없으면 아침 칸에 "데이터 없음"만 표시
            if (vo.meal_info.size == 0) {
                ctMorning.visibility = android.view.View.VISIBLE
                return
            }

            // Each entry fills one section; if two entries share a code, the later one's text and
            // listener remain.
            vo.meal_info.forEach { mealInfoVO ->
                var meals: String? = null
                // Dishes are joined with commas, with a line break before each index where index +
                // 1 is a multiple of 4. Five dishes a to e give "a, b, c" and then "d, e" on the
                // next line, so the first line holds three and later lines four. With no dishes,
                // meals stays null and the text is cleared.
                for (index in 0 until mealInfoVO.dish_list.size) {
                    if (index == 0) {
                        meals = mealInfoVO.dish_list[index]
                    } else {
                        if ((index + 1) % 4 == 0) {
                            meals += "\n${mealInfoVO.dish_list[index]}"
                        } else {
                            meals += ", ${mealInfoVO.dish_list[index]}"
                        }
                    }

                }
                // Codes 1, 2 and 3 fill morning, lunch and dinner; any other code uses the lunch
                // section.
                when (mealInfoVO.meal_sc_code) {
                    "1" -> {
                        llMorningTime.visibility = android.view.View.VISIBLE
                        ctMorning.visibility = android.view.View.VISIBLE
                        ivMorningInfo.visibility = android.view.View.VISIBLE
                        tvMorningMeals.text = meals
                        // A new listener each bind replaces the one from the holder's previous
                        // day. It passes this meal's allergy list and the tapped icon for
                        // positioning.
                        ivMorningInfo.setOnClickListener {
                            activity.mealsInfo(mealInfoVO.allergy_info,it)
                        }
                    }

                    "2" -> {
                        llLunchTime.visibility = android.view.View.VISIBLE
                        ctLunch.visibility = android.view.View.VISIBLE
                        ivLunchInfo.visibility = android.view.View.VISIBLE
                        tvLunchMeals.text = meals
                        ivLunchInfo.setOnClickListener {
                            activity.mealsInfo(mealInfoVO.allergy_info,it)
                        }
                    }

                    "3" -> {
                        llDinnerTime.visibility = android.view.View.VISIBLE
                        ctDinner.visibility = android.view.View.VISIBLE
                        ivDinnerInfo.visibility = android.view.View.VISIBLE
                        tvDinnerMeals.text = meals
                        ivDinnerInfo.setOnClickListener {
                            activity.mealsInfo(mealInfoVO.allergy_info,it)
                        }
                    }
                    else -> {
                        llLunchTime.visibility = android.view.View.VISIBLE
                        ctLunch.visibility = android.view.View.VISIBLE
                        ivLunchInfo.visibility = android.view.View.VISIBLE
                        tvLunchMeals.text = meals
                        ivLunchInfo.setOnClickListener {
                            activity.mealsInfo(mealInfoVO.allergy_info,it)
                        }
                    }
                }

            }

        }

    }
}

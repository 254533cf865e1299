/*
 * Lays out a grid with one row per class period, one to seven, and one column of cells for each
 * item passed to setTimetable, writing subject names into the cells. Periods four to six each have
 * two candidate rows in the layout, one placed before and one after the lunch break, and the saved
 * lunch time picks which of each pair is shown and filled. setTimetable collects the chosen rows
 * in period order, then walks every item across every row, labelling each row by its position and
 * hiding rows past the longest item.
 */
package com.dalrenex.timetable2.v2.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.util.L
import com.dalrenex.timetable2.util.tspreference.PrefSchool
import com.dalrenex.timetable2.v2.model.ResSchoolTimetableItemVO

class SchoolTimetableView(context: Context, attributeSet: AttributeSet?) :
    LinearLayout(context, attributeSet) {

    private lateinit var llFirstTimetable: LinearLayout    // 1교시
    private lateinit var llTwoTimetable: LinearLayout      // 2교시
    private lateinit var llThreeTimetable: LinearLayout    // 3교시
    private lateinit var llSevenTimetable: LinearLayout    // 7교시

    /**
     * For period n, the BeforeLunchTime row is used when the lunch constant is LUNCH_TIME_n or
     * later, and the AfterLunchTime row otherwise; for LUNCH_TIME_FOUR, period 4 takes its Before
     * row while periods 5 and 6 take their After rows.
     */
    private lateinit var llFourClassBeforeLunchTime: LinearLayout  // 4교시(점심시간 3교시엔 4,5,6교시 점심 이후에 위치한다.)
    private lateinit var llFiveClassBeforeLunchTime: LinearLayout  // 5교시(위와 동일)
    private lateinit var llSixClassBeforeLunchTime: LinearLayout   // 6교시(위와 동일)

    private lateinit var llFourClassAfterLunchTime: LinearLayout   // 4교시(점심시간 4,5,6교시엔 4,5,6교시 존재X)
    private lateinit var llFiveClassAfterLunchTime: LinearLayout   // 5교시(위와 동일)
    private lateinit var llSixClassAfterLunchTime: LinearLayout

    init {
        // Inflated without attaching and then added, so the layout becomes a single child of this
        // view; the findViewById calls below search that subtree.
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        addView(inflater.inflate(R.layout.view_school_timetable, this, false))
        llFirstTimetable = findViewById(R.id.llFirstTimetable)
        llTwoTimetable = findViewById(R.id.llTwoTimetable)
        llThreeTimetable = findViewById(R.id.llThreeTimetable)
        llSevenTimetable = findViewById(R.id.llSevenTimetable)

        llFourClassBeforeLunchTime = findViewById(R.id.llFourClassBeforeLunchTime)
        llFiveClassBeforeLunchTime = findViewById(R.id.llFiveClassBeforeLunchTime)
        llSixClassBeforeLunchTime = findViewById(R.id.llSixClassBeforeLunchTime)

        llFourClassAfterLunchTime = findViewById(R.id.llFourClassAfterLunchTime)
        llFiveClassAfterLunchTime = findViewById(R.id.llFiveClassAfterLunchTime)
        llSixClassAfterLunchTime = findViewById(R.id.llSixClassAfterLunchTime)
    }

    fun setTimetable(result : List<ResSchoolTimetableItemVO>) {
        // Index i of this list is the row for period i + 1, so the order of the adds below decides
        // which row gets which label and subject.
        val tmList = ArrayList<LinearLayout>()
        tmList.add(llFirstTimetable)
        tmList.add(llTwoTimetable)
        tmList.add(llThreeTimetable)

        // If the value matches none of the four constants, no row for periods 4 to 6 is added and
        // their visibility is left as it was, so the period 7 row ends up at index 3.
        val lunchTime = PrefSchool.lunchTime

        if(lunchTime == PrefSchool.LUNCH_TIME_THREE) {      // 점심이 3교시 후
            llFourClassBeforeLunchTime.visibility = GONE
            llFiveClassBeforeLunchTime.visibility = GONE
            llSixClassBeforeLunchTime.visibility = GONE
            llFourClassAfterLunchTime.visibility = VISIBLE
            llFiveClassAfterLunchTime.visibility = VISIBLE
            llSixClassAfterLunchTime.visibility = VISIBLE
            tmList.add(llFourClassAfterLunchTime)
            tmList.add(llFiveClassAfterLunchTime)
            tmList.add(llSixClassAfterLunchTime)
        } else if(lunchTime == PrefSchool.LUNCH_TIME_FOUR) {   // 점심이 4 교시 후 = 5,6 교시 존재 X
            llFourClassBeforeLunchTime.visibility = VISIBLE         // 4교시 이름을 나타낸다.
            llFiveClassBeforeLunchTime.visibility = GONE
            llSixClassBeforeLunchTime.visibility = GONE

            llFourClassAfterLunchTime.visibility = GONE
            llFiveClassAfterLunchTime.visibility = VISIBLE
            llSixClassAfterLunchTime.visibility = VISIBLE
            tmList.add(llFourClassBeforeLunchTime)
            tmList.add(llFiveClassAfterLunchTime)
            tmList.add(llSixClassAfterLunchTime)
        } else if(lunchTime == PrefSchool.LUNCH_TIME_FIVE) {   // 점심이 5 교시 후 = 6 교시 존재 X
            llFourClassBeforeLunchTime.visibility = VISIBLE         // 4교시 이름을 나타낸다.
            llFiveClassBeforeLunchTime.visibility = VISIBLE         // 5교시 이름을 나타낸다.
            llSixClassBeforeLunchTime.visibility = GONE

            llFourClassAfterLunchTime.visibility = GONE
            llFiveClassAfterLunchTime.visibility = GONE
            llSixClassAfterLunchTime.visibility = VISIBLE
            tmList.add(llFourClassBeforeLunchTime)
            tmList.add(llFiveClassBeforeLunchTime)
            tmList.add(llSixClassAfterLunchTime)
        } else if(lunchTime == PrefSchool.LUNCH_TIME_SIX) {    // 점심이 6교시 후 = 4,5,6 교시 존재
            llFourClassBeforeLunchTime.visibility = VISIBLE         // 4교시 이름을 나타낸다.
            llFiveClassBeforeLunchTime.visibility = VISIBLE         // 5교시 이름을 나타낸다.
            llSixClassBeforeLunchTime.visibility = VISIBLE         // 6교시 이름을 나타낸다.

            llFourClassAfterLunchTime.visibility = GONE
            llFiveClassAfterLunchTime.visibility = GONE
            llSixClassAfterLunchTime.visibility = GONE
            tmList.add(llFourClassBeforeLunchTime)
            tmList.add(llFiveClassBeforeLunchTime)
            tmList.add(llSixClassBeforeLunchTime)
        }

        tmList.add(llSevenTimetable)

        // 1교시부터 7교시까지 반복한다.
        // 현재 교시에 타임테이블이 없으면 해당 라인을 가린다.
        var maxTimetableSize = result.fold(0) { acc, item -> maxOf(acc, item.timetable.size) }

        val size = result.size
        // Item subject_i fills child subject_i + 1 of every row, since child 0 holds the period
        // label: item 0 writes to child 1, item 1 to child 2. An empty result skips the loop, so
        // no row is hidden, labelled or filled.
        for (subject_i in 0 until size) {
            val timetable = result[subject_i].timetable

            // maxTimetableSize already holds the maximum over all items. Visibility is reassigned for every
            // item, so the last pass decides it. With items of 5 and 7 periods all seven rows
            // show; with one item of 5 periods, rows 6 and 7 are GONE.
            if(maxTimetableSize < timetable.size) {
                maxTimetableSize = timetable.size
            }

            L.d("maxTimetableSize=$maxTimetableSize, timetableSize=${timetable.size}")

            val listSize = tmList.size
            for(timetable_i in 0 until listSize) {      // 1,2,3,4,5,6,7 교시
                L.d("viewIndex=$timetable_i")

                if(maxTimetableSize <= timetable_i) {
                    tmList[timetable_i].visibility = GONE   // 나타나는 정보(티임테이블)가 없으면 가려버린다
                } else {
                    tmList[timetable_i].visibility = VISIBLE

                    val linearLayoutSize = tmList[timetable_i].childCount
                    // The label comes from the row's position in tmList, not from the row itself.
                    // The casts assume the children are TextViews; any other view throws
                    // ClassCastException.
                    val textviewTimeTableInfo = tmList[timetable_i].getChildAt(0) as TextView // 1,2,3,4
                    textviewTimeTableInfo.text = "${timetable_i + 1}"
                    // A row with fewer cells than there are items silently skips the extra items.
                    if(subject_i+1 < linearLayoutSize) {
                        val textviewTimeTable = tmList[timetable_i].getChildAt(subject_i + 1) as TextView

                        // An item shorter than the longest one blanks its remaining cells,
                        // clearing names from an earlier call; with a longest item of 7 and this
                        // one of 5, the cells at indexes 5 and 6 become empty.
                        if(timetable.size > timetable_i) {
                            textviewTimeTable.text = timetable[timetable_i].name
                        } else {
                            textviewTimeTable.text = ""
                        }

                    }
                }

            }

        }

    }

}

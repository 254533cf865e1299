package com.dalrenex.timetable2.v2.utility.fevertime

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter

/**
 * X-axis labels of the fever time bar charts: a day has four bars of six hours, a week seven bars
 * from Monday, a month one bar per week.
 */
class BarChartIAxisValueFormatter(private val periodType: FeverTimeDetailActivity.PeriodType) : IAxisValueFormatter {

    private val dayOfWeekLabels = arrayOf("월", "화", "수", "목", "금", "토", "일")

    override fun getFormattedValue(value: Float, axis: AxisBase?): String {
        val index = value.toInt()
        return when (periodType) {
            FeverTimeDetailActivity.PeriodType.DAILY -> "${index * 6}시"
            FeverTimeDetailActivity.PeriodType.WEEKLY -> dayOfWeekLabels.getOrElse(index) { "" }
            FeverTimeDetailActivity.PeriodType.MONTHLY -> "${index + 1}주"
        }
    }
}

/*
 * Marker drawn over a highlighted bar chart entry, writing its value into the layout's tvContent
 * label. TIME_SUM reads the entry's y as minutes and shows hours and minutes, capped per period;
 * UNLOCK shows y as a count.
 */
package com.dalrenex.timetable2.v2.utility.fevertime

import android.content.Context
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.dalrenex.timetable2.R

class BarChartMarkerView(context: Context, layoutResource: Int, val chartType: ChartType, val periodType: FeverTimeDetailActivity.PeriodType) : MarkerView(context, layoutResource) {

    enum class ChartType {
        TIME_SUM,
        UNLOCK
    }

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        e?.let {
            when(chartType) {
                ChartType.TIME_SUM -> {
                    // The y value is truncated to whole minutes, e.g. 125.7 becomes 125, giving
                    // hour 2 and min 5, shown as 2시간 5분.
                    val value = e.y.toInt()
                    val hour = value / 60
                    val min = value % 60
                    // Checked in order: under an hour only minutes show, so 45 gives 45분; a DAILY
                    // value of 6 hours or more shows a fixed 6시간 and a WEEKLY one of 24 hours or
                    // more shows 24시간, dropping the minutes.
                    val content = when {
                        hour == 0 -> { "${min}분" }
                        hour >= 6 && periodType == FeverTimeDetailActivity.PeriodType.DAILY -> { "6시간"}
                        hour >= 24 && periodType == FeverTimeDetailActivity.PeriodType.WEEKLY -> { "24시간"}
                        else -> { "${hour}시간 ${min}분" }
                    }
                    findViewById<TextView>(R.id.tvContent).text = content
                }
                ChartType.UNLOCK -> {
                    findViewById<TextView>(R.id.tvContent).text = String.format("${e.y.toInt()}회")
                }
            }
        }
        // Called after the text is set so the marker lays out with the new content; a null entry
        // leaves the previous text.
        super.refreshContent(e, highlight)
    }

    override fun getOffset(): MPPointF {
        // Centers the marker horizontally on the point and raises it 150 pixels above it.
        return MPPointF(-(width / 2).toFloat(), -150F)
    }
}

// Stand-in for the Kotlin Android Extensions synthetic views of layout activity_fever_time_detail (kotlinx.android.synthetic), written from the app's calls: each property looks its view up by id and fails if the layout lacks it.
package kotlinx.android.synthetic.main.activity_fever_time_detail

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.github.mikephil.charting.charts.BarChart
import com.dalrenex.timetable2.R

val Activity.backButton: View get() = findViewById<View>(R.id.backButton)!!
val Activity.nodataTimeLayout: View get() = findViewById<View>(R.id.nodataTimeLayout)!!
val Activity.nodataTimeQuestionTooltip: View get() = findViewById<View>(R.id.nodataTimeQuestionTooltip)!!
val Activity.nodataTimeTextView: TextView get() = findViewById<TextView>(R.id.nodataTimeTextView)!!
val Activity.nodataUnlockLayout: View get() = findViewById<View>(R.id.nodataUnlockLayout)!!
val Activity.nodataUnlockQuestionTooltip: View get() = findViewById<View>(R.id.nodataUnlockQuestionTooltip)!!
val Activity.nonPhoneUsageCheckBox: TextView get() = findViewById<TextView>(R.id.nonPhoneUsageCheckBox)!!
val Activity.nonPhoneUsageCheckBoxImg: ImageView get() = findViewById<ImageView>(R.id.nonPhoneUsageCheckBoxImg)!!
val Activity.periodDailyButton: TextView get() = findViewById<TextView>(R.id.periodDailyButton)!!
val Activity.periodDateNextButton: View get() = findViewById<View>(R.id.periodDateNextButton)!!
val Activity.periodDatePrevButton: View get() = findViewById<View>(R.id.periodDatePrevButton)!!
val Activity.periodDateTextView: TextView get() = findViewById<TextView>(R.id.periodDateTextView)!!
val Activity.periodGoNowButton: View get() = findViewById<View>(R.id.periodGoNowButton)!!
val Activity.periodMonthlyButton: TextView get() = findViewById<TextView>(R.id.periodMonthlyButton)!!
val Activity.periodWeeklyButton: TextView get() = findViewById<TextView>(R.id.periodWeeklyButton)!!
val Activity.phoneUsageCheckBox: TextView get() = findViewById<TextView>(R.id.phoneUsageCheckBox)!!
val Activity.phoneUsageCheckBoxImg: ImageView get() = findViewById<ImageView>(R.id.phoneUsageCheckBoxImg)!!
val Activity.timeBottomHelperTextView: TextView get() = findViewById<TextView>(R.id.timeBottomHelperTextView)!!
val Activity.timeBottomTextView: TextView get() = findViewById<TextView>(R.id.timeBottomTextView)!!
val Activity.timeMonthlyMarkerHelperTextView: TextView get() = findViewById<TextView>(R.id.timeMonthlyMarkerHelperTextView)!!
val Activity.timeMonthlyMarkerValueTextView: TextView get() = findViewById<TextView>(R.id.timeMonthlyMarkerValueTextView)!!
val Activity.timeSumBarChart: BarChart get() = findViewById<BarChart>(R.id.timeSumBarChart)!!
val Activity.timeSumBarChartProgressBar: View get() = findViewById<View>(R.id.timeSumBarChartProgressBar)!!
val Activity.timeSumBottomView: View get() = findViewById<View>(R.id.timeSumBottomView)!!
val Activity.timeTitleHelperTextView: TextView get() = findViewById<TextView>(R.id.timeTitleHelperTextView)!!
val Activity.timeTitleHourValueTextView: TextView get() = findViewById<TextView>(R.id.timeTitleHourValueTextView)!!
val Activity.timeTitleMinValueTextView: TextView get() = findViewById<TextView>(R.id.timeTitleMinValueTextView)!!
val Activity.unlockBarChart: BarChart get() = findViewById<BarChart>(R.id.unlockBarChart)!!
val Activity.unlockBarChartProgressBar: View get() = findViewById<View>(R.id.unlockBarChartProgressBar)!!
val Activity.unlockBottomHelperTextView: TextView get() = findViewById<TextView>(R.id.unlockBottomHelperTextView)!!
val Activity.unlockBottomTextView: TextView get() = findViewById<TextView>(R.id.unlockBottomTextView)!!
val Activity.unlockMonthlyMarkerHelperTextView: TextView get() = findViewById<TextView>(R.id.unlockMonthlyMarkerHelperTextView)!!
val Activity.unlockMonthlyMarkerValueTextView: TextView get() = findViewById<TextView>(R.id.unlockMonthlyMarkerValueTextView)!!
val Activity.unlockSumBottomView: View get() = findViewById<View>(R.id.unlockSumBottomView)!!
val Activity.unlockSumHelperTextView: TextView get() = findViewById<TextView>(R.id.unlockSumHelperTextView)!!
val Activity.unlockValueTextView: TextView get() = findViewById<TextView>(R.id.unlockValueTextView)!!

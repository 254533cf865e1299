/*
 * Shows a lock-screen report of phone usage as two bar charts: one of usage or non-usage minutes
 * and one of unlock counts, for a chosen day, week or month. The period tabs, the previous, next
 * and today arrows and the usage checkboxes all lead into setDate. setDate moves the selected
 * calendars, builds the request date string and calls getData. The response fills mTimeList,
 * mUnlockList and mFeverTimeDataVO, and updateChart turns them into header counters, bottom
 * summaries and bars through setBarCharData. Chart selection listeners then swap the header and
 * bottom views to describe the picked bar, and each onResume resets the state to today's daily
 * usage view before fetching.
 */
package com.dalrenex.timetable2.v2.utility.fevertime

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.tracking.InAppTracking
import com.dalrenex.timetable2.tracking.LockScreenTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen
import com.dalrenex.timetable2.v2.lockscreen.LockScreenBaseActivity
import com.dalrenex.timetable2.v2.lockscreen.v2.ui.LockScreenActivityV2
import com.dalrenex.timetable2.v2.main.MainActivity
import com.dalrenex.timetable2.v2.model.FeverTimeDataTimeVO
import com.dalrenex.timetable2.v2.model.FeverTimeDataUnlockVO
import com.dalrenex.timetable2.v2.model.FeverTimeDataVO
import com.dalrenex.timetable2.v2.repository.FeverTimeRepository
import com.dalrenex.timetable2.v2.utility.fevertime.BarChartMarkerView.ChartType
import com.dalrenex.timetable2.v2.utility.fevertime.FeverTimeDetailActivity.DateType
import com.dalrenex.timetable2.v2.utility.fevertime.FeverTimeDetailActivity.PeriodType
import com.wang.avi.AVLoadingIndicatorView

import io.reactivex.observers.DisposableSingleObserver

import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Calendar

import kotlin.math.max
import kotlin.math.min

import retrofit2.Response

/**
 * Runs on top of the shared lock-screen base activity. onResume and onPause flip the application's
 * activity-live flag and the lock-screen unlocking preference, so the lock screen knows whether
 * this screen is in front.
 */
class FeverTimeDetailLockscreenActivity : LockScreenBaseActivity() {

    /**
     * The period now shown. Every click handler branches on it, and getData sends it together with
     * selectDateString. Only clickPeriod and setView write it.
     */
    private var selectPeriod = FeverTimeDetailActivity.PeriodType.DAILY
    /**
     * The day shown in daily mode. setDailyDate moves it one day at a time and never past today.
     */
    private var selectCalendarDaily = Calendar.getInstance()
    /**
     * First day of the shown week, always a Monday taken from getMonday. Its time of day stays
     * whatever it was when obtained, and in weekly mode it is formatted into the request date.
     */
    private var selectCalendarWeeklyStart: Calendar = Calendar.getInstance()
    /**
     * Last moment of the shown week, which setWeeklyDate keeps at Sunday 23:59:59. Comparing it
     * with this week's Monday tells whether the current week is on screen.
     */
    private var selectCalendarWeeklyEnd: Calendar = Calendar.getInstance()
    /**
     * First day of the shown month. setMonthlyDate rebuilds it from the month end's year and month
     * with day 1, and it supplies the monthly request date.
     */
    private var selectCalendarMonthlyStart: Calendar = Calendar.getInstance()
    /**
     * Last day of the shown month at 23:59:59. The previous and next arrows move this calendar,
     * and the start is derived from it.
     */
    private var selectCalendarMonthlyEnd: Calendar = Calendar.getInstance()
    /**
     * Date sent to the repository in yyyy-MM-dd form. Depending on the period it is the day
     * itself, the week's Monday or the month's first day.
     */
    private var selectDateString = CommonUtils.getSimpleDateFormat("yyyy-MM-dd").format(selectCalendarDaily.time)
    /**
     * True while the charts show phone usage. False while they show non-usage as stacked
     * device-off and idle bars.
     */
    private var selectIsUsage = true
    /**
     * In daily mode this follows the lock-screen preference. When it is false, the charts draw
     * placeholder bars, disable touch and skip the count animations.
     */
    private var isDataAvailable = true

    /**
     * Time entries from the last successful response. A bar's x value is its index here, which the
     * monthly highlight uses to look up the bar's date.
     */
    private val mTimeList: ArrayList<FeverTimeDataTimeVO> = ArrayList()
    /**
     * Unlock entries from the last successful response, indexed the same way as the unlock chart's
     * bars.
     */
    private val mUnlockList: ArrayList<FeverTimeDataUnlockVO> = ArrayList()
    /**
     * Formatted total time. The weekly and monthly bottom views reuse it to restore the text after
     * a bar highlight has replaced it.
     */
    private var mFeverTimeText = ""
    /**
     * Last response body. When it is null, updateChart draws nothing from the server and only
     * resets the views.
     */
    internal var mFeverTimeDataVO: FeverTimeDataVO? = null

    /**
     * Running header animations. They are kept so initializeTimeData and initializeUnlockData can
     * cancel them before new values are written into the same labels.
     */
    private var animatorHour: ValueAnimator? = null
    private var animatorMin: ValueAnimator? = null
    private var animatorUnlock: ValueAnimator? = null

    /**
     * Sends the view tracking events once per creation and configures the charts and listeners. No
     * data is loaded here; onResume does the first fetch.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fever_time_detail)
        InAppTracking.showFeverTimeDetailView()
        LockScreenTracking.Companion.showFeverTimeDetailView()
        if(MainActivity.hasLockscreen){
            // The companion reference lets other code reach this running screen. It is only set
            // when a lock screen exists, and finish clears it.
            mFeverTimeDetailActivity = this
        }
        initComponent()
    }

    /**
     * One-time setup: static styling for both charts, then the click listeners. Settings that
     * depend on the data are applied later by setBarChartView and setBarCharData.
     */
    private fun initComponent(){
        initBarChart(findViewById(R.id.timeSumBarChart))
        initBarChart(findViewById(R.id.unlockBarChart))
        initOnClickListener()
    }

    /**
     * Leaving the screen clears the unlocking flag and restarts the lock screen's locking timer,
     * when that lock-screen instance exists.
     */
    override fun onPause() {
        super.onPause()
        PrefLockscreen.setUserUnLocking(false)
        TSApplication.setActivityLive(false)
        LockScreenActivityV2.lockScreenActivityV2Context?.lockingTimerStart()
    }

    /**
     * The order matters. Both charts are first reset to loading placeholders, setView returns the
     * state to today's daily usage view, and clickPeriod styles the tab. setDate then triggers
     * getData. As a result, coming back to this screen always discards a previously chosen period
     * or date.
     */
    override fun onResume() {
        super.onResume()
        TSApplication.setActivityLive(true)
        PrefLockscreen.setUserUnLocking(true)
        initializeTimeData()
        initializeUnlockData()
        setView()
        setUsageCheckBox(true)
        clickPeriod(selectPeriod)
        setDate(selectPeriod, DateType.NOW)
        setBarChartView()
    }

    /**
     * Resets only the selection fields. The views are updated by the calls that follow it in
     * onResume.
     */
    private fun setView() {
        selectPeriod = PeriodType.DAILY

        selectCalendarDaily = Calendar.getInstance()
        selectCalendarWeeklyStart = Calendar.getInstance()
        selectCalendarWeeklyEnd = Calendar.getInstance()
        selectCalendarMonthlyStart = Calendar.getInstance()
        selectCalendarMonthlyEnd = Calendar.getInstance()

        selectDateString = CommonUtils.getSimpleDateFormat("yyyy-MM-dd").format(selectCalendarDaily.time)

        selectIsUsage = true
        isDataAvailable = true
    }


    /**
     * An empty no-data text keeps the chart library from printing its own message while the
     * spinner shows. Disabling scaling stops pinch gestures from zooming the bars.
     */
    private fun setBarChartView(){

        findViewById<BarChart>(R.id.timeSumBarChart).setNoDataText("")
        findViewById<BarChart>(R.id.timeSumBarChart).setScaleEnabled(false)
        findViewById<BarChart>(R.id.unlockBarChart).setNoDataText("")
        findViewById<BarChart>(R.id.unlockBarChart).setScaleEnabled(false)
    }


    private fun initOnClickListener(){
        findViewById<ImageView>(R.id.backButton).setOnClickListener { finish()  }

        //Checkbox - 휴대폰 사용 여부 시간 선택 -------------------------------------------------------------------------------------------
        findViewById<TextView>(R.id.phoneUsageCheckBox).setOnClickListener {
            // Switching to usage mode picks the bottom summary for the current period and redraws
            // from the cached response without a new request. With no data it only shows the
            // no-data panel and its message.
            setUsageCheckBox(true)

            when(selectPeriod){
                PeriodType.DAILY -> hideBottomView()
                PeriodType.WEEKLY -> setWeeklyBottomView()
                PeriodType.MONTHLY -> setMonthlyBottomView()
            }
            if (isDataAvailable) {
                findViewById<ConstraintLayout>(R.id.nodataUnlockLayout).visibility = View.GONE
                updateChart()
            } else if (!isDataAvailable) {
                findViewById<ConstraintLayout>(R.id.nodataUnlockLayout).visibility = View.VISIBLE
                findViewById<TextView>(R.id.nodataTimeTextView).text = getString(R.string.text_data_not_available)
            }
        }

        findViewById<TextView>(R.id.nonPhoneUsageCheckBox).setOnClickListener {
            // Same flow for non-usage mode. setUsageCheckBox(false) also sends the not-used
            // tracking event, and updateChart then draws stacked bars on the time chart only.
            setUsageCheckBox(false)

            when(selectPeriod){
                PeriodType.DAILY -> hideBottomView()
                PeriodType.WEEKLY -> setWeeklyBottomView()
                PeriodType.MONTHLY -> setMonthlyBottomView()
            }

            if (isDataAvailable) {
                findViewById<ConstraintLayout>(R.id.nodataUnlockLayout).visibility = View.GONE
                updateChart()
            } else if (!isDataAvailable) {
                findViewById<ConstraintLayout>(R.id.nodataUnlockLayout).visibility = View.VISIBLE
                findViewById<TextView>(R.id.nodataTimeTextView).text =
                    getString(R.string.text_unused_data_not_available)
            }
        }

        //Period - 기준 시간 선택 ---------------------------------------------------------------------------------------------------
        //Daily, Weekly, Monthly Tab
        //Daily 클릭
        findViewById<TextView>(R.id.periodDailyButton).setOnClickListener {
            // Every tab click switches back to usage mode and the current date before fetching, so
            // the checkbox state is not carried across periods.
            clickPeriod(PeriodType.DAILY)
            setUsageCheckBox(true)
            setDate(selectPeriod, DateType.NOW)
        }

        //Weekly 클릭
        findViewById<TextView>(R.id.periodWeeklyButton).setOnClickListener {
            clickPeriod(PeriodType.WEEKLY)
            setUsageCheckBox(true)
            setDate(selectPeriod, DateType.NOW)
        }

        //Monthly 클릭
        findViewById<TextView>(R.id.periodMonthlyButton).setOnClickListener {
            clickPeriod(PeriodType.MONTHLY)
            setUsageCheckBox(true)
            setDate(selectPeriod, DateType.NOW)
        }

        //우측 상단 날짜 변경 클릭
        //이전 날짜로 클릭
        findViewById<ImageView>(R.id.periodDatePrevButton).setOnClickListener {
            // Steps one day, week or month back with no lower bound, and each press sends a new
            // request.
            setUsageCheckBox(true)
            setDate(selectPeriod, DateType.PREV)
        }

        //다음 날짜로 클릭
        findViewById<ImageView>(R.id.periodDateNextButton).setOnClickListener {
            // 오늘, 이번주 월요일, 이번달 이후 클릭 금지
            var isHighDate = false
            // isHighDate blocks moving past the current period. In daily mode the shown day must
            // not be today. In weekly mode the shown week's end must not lie after this week's
            // Monday. In monthly mode the month end must not lie after the current instant.
            // Example: for the current month the end sits at the last day, 23:59:59, which is
            // after now, so the next arrow does nothing.
            when (selectPeriod) {
                PeriodType.DAILY -> isHighDate = DateUtils.isToday(selectCalendarDaily.time.time)
                PeriodType.WEEKLY -> isHighDate = selectCalendarWeeklyEnd.after(getMonday(Calendar.getInstance()))
                PeriodType.MONTHLY -> isHighDate = !(!(selectCalendarMonthlyEnd.after(Calendar.getInstance())) or (selectCalendarMonthlyEnd == Calendar.getInstance()))
            }
            // The date helpers repeat the same bound checks, so a NEXT step is guarded twice.
            if (!isHighDate) {
                setUsageCheckBox(true)
                setDate(selectPeriod, DateType.NEXT)
            }
        }

        //오늘 날짜로 클릭
        findViewById<ImageView>(R.id.periodGoNowButton).setOnClickListener{
            // Jumps back to the period that contains today, in usage mode.
            setUsageCheckBox(true)
            setDate(selectPeriod, DateType.NOW)
        }

        // Toggles the help tooltip between visible and invisible only. A tooltip whose visibility
        // is GONE stays hidden.
        findViewById<ConstraintLayout>(R.id.nodataTimeLayout).setOnClickListener {
            val nodataTimeQuestionTooltip = findViewById<TextView>(R.id.nodataTimeQuestionTooltip)

            if (nodataTimeQuestionTooltip.visibility == View.VISIBLE) nodataTimeQuestionTooltip.visibility = View.INVISIBLE
            else if (nodataTimeQuestionTooltip.visibility == View.INVISIBLE) nodataTimeQuestionTooltip.visibility = View.VISIBLE
        }

        findViewById<ConstraintLayout>(R.id.nodataUnlockLayout).setOnClickListener {
            val nodataUnlockQuestionTooltip = findViewById<TextView>(R.id.nodataUnlockQuestionTooltip)

            if (nodataUnlockQuestionTooltip.visibility == View.VISIBLE) nodataUnlockQuestionTooltip.visibility = View.INVISIBLE
            else if (nodataUnlockQuestionTooltip.visibility == View.INVISIBLE) nodataUnlockQuestionTooltip.visibility = View.VISIBLE
        }
    }
    /**
     * Restyles the three period tabs. All three are reset to their unselected drawables and gray
     * text, then the chosen one loses its background and turns white. It also sends the matching
     * tracking event and stores the period last, so callers can read selectPeriod afterwards.
     */
    private fun clickPeriod(state : PeriodType) {
        // init
        findViewById<TextView>(R.id.periodDailyButton).background =
            ContextCompat.getDrawable(this, R.drawable.bg_fever_time_pager_left)
        findViewById<TextView>(R.id.periodDailyButton).setTextColor(ContextCompat.getColor(this, R.color.col_03_line))

        findViewById<TextView>(R.id.periodWeeklyButton).background =
            ContextCompat.getDrawable(this, R.drawable.bg_fever_time_pager_center)
        findViewById<TextView>(R.id.periodWeeklyButton).setTextColor(ContextCompat.getColor(this, R.color.col_03_line))

        findViewById<TextView>(R.id.periodMonthlyButton).background =
            ContextCompat.getDrawable(this, R.drawable.bg_fever_time_pager_right)
        findViewById<TextView>(R.id.periodMonthlyButton).setTextColor(ContextCompat.getColor(this, R.color.col_03_line))

        when (state) {
            PeriodType.DAILY -> {
                InAppTracking.showFeverTimeDetailView()
                LockScreenTracking.Companion.showFeverTimeDetailView()
                findViewById<TextView>(R.id.periodDailyButton).setBackgroundResource(0)
                findViewById<TextView>(R.id.periodDailyButton).setTextColor(ContextCompat.getColor(this, R.color.whiteColor))
            }

            PeriodType.WEEKLY -> {
                InAppTracking.clickWeeklyUsageFeverTime()
                LockScreenTracking.Companion.clickWeeklyUsageFeverTime()
                findViewById<TextView>(R.id.periodWeeklyButton).setBackgroundResource(0)
                findViewById<TextView>(R.id.periodWeeklyButton).setTextColor(ContextCompat.getColor(this, R.color.whiteColor))
            }

            PeriodType.MONTHLY -> {
                InAppTracking.clickMonthlyUsageFeverTime()
                LockScreenTracking.Companion.clickMonthlyUsageFeverTime()
                findViewById<TextView>(R.id.periodMonthlyButton).setBackgroundResource(0)
                findViewById<TextView>(R.id.periodMonthlyButton).setTextColor(ContextCompat.getColor(this, R.color.whiteColor))
            }
        }
        selectPeriod = state
    }

    /**
     * Central entry for every date change. It moves the calendars for the period, builds
     * selectDateString, decides whether the current period is on screen and then fetches.
     * isDataAvailable is reset to true first, so only the daily branch can turn it off.
     */
    private fun setDate(periodType : PeriodType, dateType : DateType) {
        var isToday = true
        isDataAvailable = true

        InAppTracking.selectDate(periodType.name, dateType.name)
        LockScreenTracking.Companion.selectDate(periodType.name, dateType.name)
        when (periodType) {
            //DAILY
            PeriodType.DAILY -> {
                setDailyDate(dateType)
                selectDateString = CommonUtils.getSimpleDateFormat("yyyy-MM-dd").format(selectCalendarDaily.time)
                isToday = DateUtils.isToday(selectCalendarDaily.time.time)
            }
            //WEEKLY
            PeriodType.WEEKLY -> {
                setWeeklyDate(dateType)
                selectDateString = CommonUtils.getSimpleDateFormat("yyyy-MM-dd").format(selectCalendarWeeklyStart.time)
                isToday = selectCalendarWeeklyEnd.after(getMonday(Calendar.getInstance()))
            }
            //MONTHLY
            PeriodType.MONTHLY -> {
                setMonthlyDate(dateType)
                selectDateString = CommonUtils.getSimpleDateFormat("yyyy-MM-dd").format(selectCalendarMonthlyStart.time)
                isToday = !(!(selectCalendarMonthlyEnd.after(Calendar.getInstance())) or (selectCalendarMonthlyEnd == Calendar.getInstance()))
            }
        }
        // The go-to-now button is hidden while the current day, week or month is on screen.
        findViewById<ImageView>(R.id.periodGoNowButton).visibility = if (isToday) View.GONE else View.VISIBLE
        // getData runs asynchronously, so the charts are redrawn only when its response arrives.
        getData()
    }

    //Daily 날짜 셋팅
    private fun setDailyDate(dateType: DateType) {
        // NEXT is ignored when the day is already today. NOW replaces the calendar instead of
        // changing it in place.
        when (dateType) {
            //Prev
            DateType.PREV -> selectCalendarDaily.add(Calendar.DAY_OF_MONTH, -1)
            //Next
            DateType.NEXT -> if (!DateUtils.isToday(selectCalendarDaily.time.time)) selectCalendarDaily.add(
                Calendar.DAY_OF_MONTH,
                1
            )
            DateType.NOW -> selectCalendarDaily = Calendar.getInstance()
        }
        // Daily data availability follows the lock-screen preference. Later it decides between
        // real bars and placeholder bars.
        isDataAvailable =  PrefLockscreen.getHasLockscreen()
        findViewById<TextView>(R.id.periodDateTextView).text =
            CommonUtils.getSimpleDateFormat("yyyy년 MM월 dd일").format(selectCalendarDaily.time)
        findViewById<TextView>(R.id.timeTitleHelperTextView).text = "시간당"
        findViewById<TextView>(R.id.unlockSumHelperTextView).text = "시간당"
        findViewById<TextView>(R.id.unlockBottomHelperTextView).text = "총 잠금해제 횟수"
        // Daily mode has no bottom summary row under the time chart.
        hideBottomView()
    }

    //Weekly 날짜 셋팅
    private fun setWeeklyDate(dateType: DateType) {
        // PREV and NEXT move the start and the end together by seven days, so they stay a
        // Monday-to-Sunday span. NEXT does nothing while the shown week's end lies after this
        // week's Monday.
        when (dateType) {
            //Prev
            DateType.PREV -> {
                selectCalendarWeeklyStart.add(Calendar.DAY_OF_MONTH, -7)
                selectCalendarWeeklyEnd.add(Calendar.DAY_OF_MONTH, -7)
            }
            //Next
            DateType.NEXT -> if (!selectCalendarWeeklyEnd.after(getMonday(Calendar.getInstance()))) {
                selectCalendarWeeklyStart.add(Calendar.DAY_OF_MONTH, 7)
                selectCalendarWeeklyEnd.add(Calendar.DAY_OF_MONTH, 7)
            }
            DateType.NOW -> {
                // NOW takes this week's Monday as the start and rebuilds the end from its year,
                // month and day plus six, which gives Sunday. Example: called on a Thursday,
                // getMonday steps back three days, and the end lands six days after that Monday.
                val nowMonday = getMonday(Calendar.getInstance())
                selectCalendarWeeklyStart = nowMonday
                selectCalendarWeeklyEnd.set(Calendar.YEAR, nowMonday[Calendar.YEAR])
                selectCalendarWeeklyEnd.set(Calendar.MONTH, nowMonday[Calendar.MONTH])
                selectCalendarWeeklyEnd.set(Calendar.DAY_OF_MONTH, nowMonday[Calendar.DAY_OF_MONTH])
                selectCalendarWeeklyEnd.add(Calendar.DAY_OF_MONTH, 6)
            }
        }
        // Pinning the end to 23:59:59 makes the week's end cover the whole of Sunday, whatever the
        // time of day was when the calendar was obtained.
        selectCalendarWeeklyEnd.set(Calendar.HOUR_OF_DAY, 23)
        selectCalendarWeeklyEnd.set(Calendar.MINUTE, 59)
        selectCalendarWeeklyEnd.set(Calendar.SECOND, 59)

        val dateStart = CommonUtils.getSimpleDateFormat("yyyy년 MM월 dd일").format(selectCalendarWeeklyStart.time)
        // The end label repeats the year only when the week crosses into a new year.
        val dateEnd = if (selectCalendarWeeklyStart[Calendar.YEAR] != selectCalendarWeeklyEnd[Calendar.YEAR])
            CommonUtils.getSimpleDateFormat("yyyy년 MM월 dd일").format(selectCalendarWeeklyEnd.time)
        else
            CommonUtils.getSimpleDateFormat("MM월 dd일").format(selectCalendarWeeklyEnd.time)


        findViewById<TextView>(R.id.periodDateTextView).text ="$dateStart - $dateEnd"
        findViewById<TextView>(R.id.timeTitleHelperTextView).text = "하루평균"
        findViewById<TextView>(R.id.unlockSumHelperTextView).text = "하루평균"
        setWeeklyBottomView()
    }

    //Monthly 날짜 셋팅
    private fun setMonthlyDate(dateType: DateType) {
        // PREV and NEXT move the end calendar by one month. Calendar clamps the day when the
        // target month is shorter, and the next line moves it to that month's last day in any
        // case.
        when (dateType) {
            //Prev
            DateType.PREV -> selectCalendarMonthlyEnd.add(Calendar.MONTH, -1)
            //Next
            DateType.NEXT -> if (!(selectCalendarMonthlyEnd.after(Calendar.getInstance()) or (selectCalendarMonthlyEnd == Calendar.getInstance()))) {
                selectCalendarMonthlyEnd.add(Calendar.MONTH, 1)
            }
            DateType.NOW -> selectCalendarMonthlyEnd = Calendar.getInstance()
        }
        // Example: after stepping into a 30-day month, the day becomes 30 and the time 23:59:59,
        // so the end covers the whole last day of that month.
        selectCalendarMonthlyEnd.set(Calendar.DAY_OF_MONTH, selectCalendarMonthlyEnd.getActualMaximum(Calendar.DAY_OF_MONTH))
        selectCalendarMonthlyEnd.set(Calendar.HOUR_OF_DAY, 23)
        selectCalendarMonthlyEnd.set(Calendar.MINUTE, 59)
        selectCalendarMonthlyEnd.set(Calendar.SECOND, 59)

        findViewById<TextView>(R.id.periodDateTextView).text =
            CommonUtils.getSimpleDateFormat("yyyy년 MM월").format(selectCalendarMonthlyEnd.time)
        // The start is rebuilt from the end on every call, so only the end ever needs moving. The
        // start's time of day is left unchanged.
        selectCalendarMonthlyStart.set(Calendar.YEAR, selectCalendarMonthlyEnd[Calendar.YEAR])
        selectCalendarMonthlyStart.set(Calendar.MONTH, selectCalendarMonthlyEnd[Calendar.MONTH])
        selectCalendarMonthlyStart.set(Calendar.DAY_OF_MONTH, 1)

        findViewById<TextView>(R.id.timeTitleHelperTextView).text = "하루평균"
        findViewById<TextView>(R.id.unlockSumHelperTextView).text = "하루평균"
        setMonthlyBottomView()
    }

    //월요일 날짜 가져오기
    private fun getMonday(calendar: Calendar): Calendar {
        // Shifts the given calendar in place to the Monday of its week, treating Sunday as the
        // last day of the week, and returns the same object. Callers pass a fresh
        // Calendar.getInstance(), so no stored selection is changed. The time of day is kept.
        when (calendar[Calendar.DAY_OF_WEEK]) {
            Calendar.SUNDAY -> calendar.add(Calendar.DAY_OF_MONTH, -6)
            Calendar.MONDAY -> {}
            Calendar.TUESDAY -> calendar.add(Calendar.DAY_OF_MONTH,-1)
            Calendar.WEDNESDAY -> calendar.add(Calendar.DAY_OF_MONTH,-2)
            Calendar.THURSDAY -> calendar.add(Calendar.DAY_OF_MONTH,-3)
            Calendar.FRIDAY -> calendar.add(Calendar.DAY_OF_MONTH,-4)
            Calendar.SATURDAY -> calendar.add(Calendar.DAY_OF_MONTH,-5)
        }
        return calendar
    }


    /**
     * Sets selectIsUsage and highlights one checkbox while graying the other. Choosing non-usage
     * also sends a tracking event. Charts are not redrawn here, so callers follow with updateChart
     * or setDate.
     */
    private fun setUsageCheckBox(isPhoneUsage: Boolean) {
        selectIsUsage = isPhoneUsage

        if (isPhoneUsage) {
            findViewById<TextView>(R.id.phoneUsageCheckBox).setTextColor(ContextCompat.getColor(this, R.color.color_blue_1))
            findViewById<ImageView>(R.id.phoneUsageCheckBoxImg).setImageResource(R.drawable.ic_checkbox_confirm)

            findViewById<TextView>(R.id.nonPhoneUsageCheckBox).setTextColor(ContextCompat.getColor(this, R.color.text_gray))
            findViewById<ImageView>(R.id.nonPhoneUsageCheckBoxImg).setImageResource(R.drawable.ic_checkbox)
        } else {
            InAppTracking.clickNotUseFeverTime()
            LockScreenTracking.Companion.clickNotUseFeverTime()
            findViewById<TextView>(R.id.nonPhoneUsageCheckBox).setTextColor(ContextCompat.getColor(this, R.color.color_blue_1))
            findViewById<ImageView>(R.id.nonPhoneUsageCheckBoxImg).setImageResource(R.drawable.ic_checkbox_confirm)

            findViewById<TextView>(R.id.phoneUsageCheckBox).setTextColor(ContextCompat.getColor(this, R.color.text_gray))
            findViewById<ImageView>(R.id.phoneUsageCheckBoxImg).setImageResource(R.drawable.ic_checkbox)
        }
    }

    //CHART 관련 --------------------------------------------------------------------------------------------------------
    //차트 초기 설정
    private fun initializeTimeData() {
        // Resets the time chart to a loading state before a fetch or redraw. It clears the
        // entries, shows the spinner, puts dashes into the totals and cancels running animations,
        // so a late update cannot overwrite the fresh placeholders.
        findViewById<BarChart>(R.id.timeSumBarChart).data?.clearValues()
        findViewById<BarChart>(R.id.timeSumBarChart).clear()

        findViewById<AVLoadingIndicatorView>(R.id.timeSumBarChartProgressBar).visibility = View.VISIBLE
        findViewById<TextView>(R.id.timeBottomTextView).text = "-시간"

        animatorHour?.cancel()
        animatorMin?.cancel()

        findViewById<TextView>(R.id.timeTitleHelperTextView).visibility = View.VISIBLE
        findViewById<TextView>(R.id.timeTitleMinValueTextView).visibility = View.VISIBLE
        findViewById<TextView>(R.id.timeTitleHourValueTextView).visibility = View.VISIBLE
        findViewById<TextView>(R.id.timeTitleHourValueTextView).text = "-시간"
        findViewById<TextView>(R.id.timeTitleMinValueTextView).text = "--분"
        findViewById<TextView>(R.id.timeMonthlyMarkerHelperTextView).visibility = View.GONE
        findViewById<TextView>(R.id.timeMonthlyMarkerValueTextView).visibility = View.GONE


        // The time no-data panel appears only for a daily view without data.
        if ((selectPeriod == PeriodType.DAILY) and !isDataAvailable) {
            findViewById<ConstraintLayout>(R.id.nodataTimeLayout).visibility = View.VISIBLE
        } else {
            findViewById<ConstraintLayout>(R.id.nodataTimeLayout).visibility = View.GONE
        }
    }

    /**
     * Same reset for the unlock chart. For a daily view without data it also hides the unlock
     * bottom row in favour of the no-data panel.
     */
    private fun initializeUnlockData() {
        findViewById<BarChart>(R.id.unlockBarChart).data?.clearValues()
        findViewById<BarChart>(R.id.unlockBarChart).clear()

        findViewById<AVLoadingIndicatorView>(R.id.unlockBarChartProgressBar).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.unlockSumBottomView).visibility = View.VISIBLE
        findViewById<TextView>(R.id.unlockBottomTextView).text = "-회"

        animatorUnlock?.cancel()
        findViewById<TextView>(R.id.unlockValueTextView).text = "-회"

        findViewById<TextView>(R.id.unlockSumHelperTextView).visibility = View.VISIBLE
        findViewById<TextView>(R.id.unlockValueTextView).visibility = View.VISIBLE
        findViewById<TextView>(R.id.unlockMonthlyMarkerHelperTextView).visibility = View.GONE
        findViewById<TextView>(R.id.unlockMonthlyMarkerValueTextView).visibility = View.GONE

        if ((selectPeriod == PeriodType.DAILY) and !isDataAvailable) {
            findViewById<ConstraintLayout>(R.id.unlockSumBottomView).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.nodataUnlockLayout).visibility = View.VISIBLE
        } else {
            findViewById<ConstraintLayout>(R.id.nodataUnlockLayout).visibility = View.GONE
        }
    }

    /**
     * Requests detail data for selectPeriod and selectDateString with the stored auth key. If no
     * key is stored, nothing is requested and the spinners shown by the reset methods stay
     * visible.
     */
    private fun getData(){
        SharedPreferencesUtil.getAuthKey(this)?.let {
            FeverTimeRepository.getFeverTimeDataDetail(it, selectPeriod, selectDateString)
                .doOnError {
                    CommonUtils.showToast(this,"네트워크 연결이 원활하지 않습니다. 잠시후 다시 시도하시면, 오류로 보이는 문제가 정상적으로 돌아옵니다.")
                }
                .subscribe(object : DisposableSingleObserver<Response<FeverTimeDataVO>>(){
                    override fun onSuccess(res: Response<FeverTimeDataVO>) {
                        // Non-200 responses clear the cached data and charts, hide the spinners
                        // and show a message.
                        if(res.code() == 200){
                            Log.d("record", res.body().toString())

                            // Lists are cleared only on a response, so a failed fetch leaves the
                            // previous period's data on screen.
                            mTimeList.clear()
                            mUnlockList.clear()

                            // A 200 reply with an empty body leaves both lists empty and
                            // mFeverTimeDataVO unchanged, and skips updateChart.
                            res.body()?.let { body ->
                                mFeverTimeDataVO = body
                                // Entries are copied in server order, and that order is the bar
                                // order on the x axis.
                                body.time_list.forEach {
                                    mTimeList.add(it)
                                }
                                body.unlock_list.forEach {
                                    mUnlockList.add(it)
                                }
                                updateChart()
                            }
                            findViewById<AVLoadingIndicatorView>(R.id.timeSumBarChartProgressBar).visibility = View.GONE
                            findViewById<AVLoadingIndicatorView>(R.id.unlockBarChartProgressBar).visibility = View.GONE
                        } else {
                            mTimeList.clear()
                            mUnlockList.clear()
                            mFeverTimeDataVO = null
                            initializeUnlockData()
                            updateChart()
                            CommonUtils.showToast(this@FeverTimeDetailLockscreenActivity,"네트워크 연결이 원활하지 않습니다. 잠시후 다시 시도하시면, 오류로 보이는 문제가 정상적으로 돌아옵니다.")
                        }
                    }
                    override fun onError(e: Throwable) {
                        Log.d("record error", e.message.toString())
                        findViewById<AVLoadingIndicatorView>(R.id.timeSumBarChartProgressBar).visibility = View.GONE
                        findViewById<AVLoadingIndicatorView>(R.id.unlockBarChartProgressBar).visibility = View.GONE
                    }
                })
        }
    }

    //dataTimeSum
    private fun setFeverTimeData(timePer: Float,  timeSum : Int){
        // timeSum is in minutes. Example: 135 gives hour 2 and min 15, shown as 2시간 15분, while 45
        // gives only 45분. The header animation uses timePer rather than this total.
        val hour = timeSum / 60
        val min = timeSum % 60

        mFeverTimeText =
            if(hour == 0) "${min}분"
            else "${hour}시간 ${min}분"

        findViewById<TextView>(R.id.timeBottomTextView).text = mFeverTimeText
        setBarCharData(findViewById(R.id.timeSumBarChart), BarChartMarkerView.ChartType.TIME_SUM, selectPeriod)

        if(isDataAvailable)
            startCountAnimation(1, timePer)
    }

    //dataUnlockSum
    private fun setUnlockData(unlockTitle : Float){
        // Draws the unlock bars and, when data is available, counts the unlock header up to
        // unlockTitle.
        setBarCharData(findViewById(R.id.unlockBarChart), BarChartMarkerView.ChartType.UNLOCK, selectPeriod)
        if(isDataAvailable)
            startCountAnimation(2, unlockTitle)
    }

    //Set barChart data //Set barChart xAxis value formatter
    private fun setBarCharData(barChart: BarChart, chartType: ChartType, periodType: PeriodType) {
        // Starts from four placeholder bars at x 0 to 3 when there is no data, otherwise from an
        // empty list. Entries from the response are appended after these.
        val chartEntries = initTimeSumEntries()
        var max = 0f
        // Usage mode adds one plain bar per entry. Non-usage mode adds a stacked bar with
        // device-off time first and idle time second, which is the order the selection listener
        // reads back. max tracks the tallest bar and sets the y-axis limit below.
        when (chartType) {
            ChartType.TIME_SUM ->
                for (i in mTimeList.indices) {
                    if (selectIsUsage) {
                        chartEntries.add(BarEntry(i.toFloat(), mTimeList[i].time_sum_usage))
                        max = max(max, mTimeList[i].time_sum_usage)
                    } else if (!selectIsUsage) {
                        chartEntries.add(
                            BarEntry(
                                i.toFloat(),
                                floatArrayOf(mTimeList[i].time_device_off, mTimeList[i].time_sum_non_usage)
                            )
                        )
                        max = max(
                            max,
                            (mTimeList[i].time_device_off + mTimeList[i].time_sum_non_usage)
                        )
                    }
                }
            ChartType.UNLOCK ->
                for (i in mUnlockList.indices) {
                    // Unlock bars are never stacked and ignore selectIsUsage. Each bar height is
                    // the entry's unlock count.
                    chartEntries.add(BarEntry(i.toFloat(), mUnlockList[i].unlock_sum.toFloat()))
                    max = max(max, mUnlockList[i].unlock_sum.toFloat())
                }
        }
        val barDataSet = BarDataSet(chartEntries, "timesum")
        // Usage bars use the main color, faded when there is no data. Stacked bars get one color
        // per segment, in the same order as the stacked values.
        if (selectIsUsage) {
            barDataSet.color = if (isDataAvailable) ContextCompat.getColor(
                this,
                R.color.mainColor
            ) else ContextCompat.getColor(this, R.color.mainColorTransparent)
        } else if (!selectIsUsage) {
            barDataSet.setColors(
                ContextCompat.getColor(this, R.color.bar_phone_off),
                ContextCompat.getColor(this, R.color.bar_non_usage_color)
            )
        }

        // Values are not printed on the bars. The selected bar is drawn fully opaque in the main
        // color, which stands out against the gray that onValueSelected gives to the rest.
        barDataSet.setDrawValues(false)
        barDataSet.highLightColor = ContextCompat.getColor(this, R.color.mainColor)
        barDataSet.highLightAlpha = 255

        Log.d("max", max.toString())

        // Axis labels, the dashed grid, the marker, touch and the selection listener are enabled
        // only while real data is shown, so placeholder bars cannot be inspected. Daily and weekly
        // bars get a popup marker. Monthly bars get none, and the listener rewrites the header
        // instead.
        val xAxis = barChart.xAxis
        xAxis.typeface = ResourcesCompat.getFont(this, R.font.applesdgothic_r)
        if (isDataAvailable) {
            xAxis.isEnabled = true
            xAxis.valueFormatter = BarChartIAxisValueFormatter(periodType)
            xAxis.enableGridDashedLine(6f,6f,2f)
        } else {
            xAxis.isEnabled = false
            xAxis.valueFormatter = null
            xAxis.disableGridDashedLine()
        }

        //marker
        barChart.marker = if (isDataAvailable && (periodType == PeriodType.DAILY || periodType == PeriodType.WEEKLY))
            BarChartMarkerView(this, R.layout.custom_marker_view, chartType, periodType)
        else
            null

        // The listener is built around this data set, so its color changes apply to the bars drawn
        // here.
        if (isDataAvailable) {
            barChart.setTouchEnabled(true)
            barChart.setOnChartValueSelectedListener(generateValueSelectedListener(barDataSet, chartType, periodType))
        } else {
            barChart.setTouchEnabled(false)
            barChart.setOnChartValueSelectedListener(null)
        }

        // Bar width grows with the period, and the label count and centring are set per period as
        // well.
        var barWidth = 0.3f

        when (periodType) {
            PeriodType.DAILY -> {
                // Daily time limit: the tallest bar plus 50, at least 100 and at most 360.
                // Example: a max of 40 gives 100, a max of 200 gives 250, and a max of 340 gives
                // 360. The unlock limit is fixed at 40.
                barChart.xAxis.setLabelCount(5, true)
                barChart.xAxis.setCenterAxisLabels(false)
                barChart.axisLeft.axisMaximum = when (chartType) {
                    ChartType.TIME_SUM -> min(max(max + 50f, 100f), 360f)
                    ChartType.UNLOCK -> 40f
                }
            }

            PeriodType.WEEKLY -> {
                barWidth = 0.4f
                // Weekly labels are centred between grid lines. The time limit follows the same
                // rule with a cap of 1440, so a max of 1420 gives 1440. The unlock limit is 100.
                barChart.xAxis.setLabelCount(8, true)
                barChart.xAxis.setCenterAxisLabels(true)
                barChart.axisLeft.axisMaximum = when (chartType) {
                    ChartType.TIME_SUM -> min(max(max + 50f, 100f), (60 * 24).toFloat())
                    ChartType.UNLOCK -> 100f
                }
            }

            PeriodType.MONTHLY -> {
                barWidth = 0.7f
                // Monthly mode shows only two axis labels, the two ends, with the same time and
                // unlock limits as weekly.
                barChart.xAxis.setLabelCount(2, true)
                barChart.xAxis.setCenterAxisLabels(false)
                barChart.axisLeft.axisMaximum = when (chartType) {
                    ChartType.TIME_SUM -> min(max(max + 50f, 100f), (60 * 24).toFloat())
                    ChartType.UNLOCK -> 100f
                }
            }
        }

        val barData = BarData(barDataSet)
        barData.barWidth = barWidth

        // The data object recomputes its bounds, then the chart recalculates and redraws. The
        // one-second Y animation runs on every redraw, including each checkbox switch.
        barData.notifyDataChanged()
        barChart.data = barData
        barChart.notifyDataSetChanged()
        barChart.invalidate()

        barChart.animateY(1000)
    }

    /**
     * Returns the header to its summary state after a monthly highlight. The hour and minute
     * labels are shown again unless their current text equals the compared string, and the date
     * and value marker labels are hidden.
     */
    private fun resetMonthlyHighlight(){
        findViewById<TextView>(R.id.timeTitleHelperTextView).visibility = View.VISIBLE
        if (findViewById<TextView>(R.id.timeTitleHourValueTextView).text != "0시간")  findViewById<TextView>(R.id.timeTitleHourValueTextView).visibility = View.VISIBLE
        if (findViewById<TextView>(R.id.timeTitleMinValueTextView).text != "24시간") findViewById<TextView>(R.id.timeTitleMinValueTextView).visibility = View.VISIBLE

        findViewById<TextView>(R.id.timeMonthlyMarkerHelperTextView).visibility = View.GONE
        findViewById<TextView>(R.id.timeMonthlyMarkerValueTextView).visibility = View.GONE
    }

    //type 1: time -> hour, min  //type 2: unlock count -> float
    private fun startCountAnimation(type: Int, toValue: Float) {
        // Type 1 splits minutes into hours and minutes and animates both labels from zero over one
        // second. Type 2 animates the unlock figure. Example: 135.5 gives hour 2 and minute 15. At
        // 0 hours the hour label is hidden, and at 24 hours the minute label is hidden, so 1440
        // shows only 24시간.
        when (type) {
            1 -> {  //time
                val convertNum = toValue / 60
                val hour = convertNum.toInt()

                if(hour == 0){
                    findViewById<TextView>(R.id.timeTitleHourValueTextView).visibility = View.GONE
                    findViewById<TextView>(R.id.timeTitleMinValueTextView).visibility = View.VISIBLE
                }else if(hour == 24){
                    findViewById<TextView>(R.id.timeTitleHourValueTextView).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.timeTitleMinValueTextView).visibility = View.GONE
                }else{
                    findViewById<TextView>(R.id.timeTitleHourValueTextView).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.timeTitleMinValueTextView).visibility = View.VISIBLE
                }

                val minute = (toValue % 60).toInt()

                Log.d("record", "$toValue")
                Log.d("record", "$hour")
                Log.d("record", "$minute")

                // Both time animators are stored so the next reset can cancel them before they
                // write stale values.
                animatorHour = ValueAnimator.ofInt(0, hour).apply {
                    duration = 1000
                    addUpdateListener {
                        findViewById<TextView>(R.id.timeTitleHourValueTextView).text = String.format("${it.animatedValue}시간")
                    }
                    start()
                }

                animatorMin = ValueAnimator.ofInt(0, minute).apply {
                    duration = 1000
                    addUpdateListener {
                        findViewById<TextView>(R.id.timeTitleMinValueTextView).text = String.format("${it.animatedValue}분")
                    }
                    start()
                }
            }
            2 -> { //unlockSumValue
                // Zero is written directly without an animation. Any other value counts up with
                // one decimal place; for example 12.5 ends as 12.5회.
                if(toValue == 0f) {
                    findViewById<TextView>(R.id.unlockValueTextView).text = "0회"
                }else{
                    animatorUnlock = ValueAnimator.ofFloat(0f, toValue).apply {
                        duration = 1000
                        addUpdateListener {
                            findViewById<TextView>(R.id.unlockValueTextView).text =
                                DecimalFormat("0.0").format(it.animatedValue).toString() + "회"
                        }
                        start()
                    }
                }
            }
        }
    }

    /**
     * Static styling shared by both charts. The left axis is styled but hidden, the right axis is
     * off, and x labels sit at the bottom with a dashed axis line. Description and legend are off.
     * Full-bar highlighting makes a tap on a stacked bar select the whole bar instead of one
     * segment.
     */
    private fun initBarChart(barChart: BarChart) {
        val lAxis = barChart.axisLeft

        lAxis.isEnabled = false;
        lAxis.setDrawGridLines(false)
        lAxis.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
        lAxis.textSize = 9f

        val rAxis = barChart.axisRight


        rAxis.isEnabled = false
        rAxis.setDrawGridLines(false)


        val xAxis = barChart.xAxis
        xAxis.textSize = 9f;
        xAxis.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.axisLineColor = ContextCompat.getColor(this, R.color.line_gray)
        xAxis.gridColor = ContextCompat.getColor(this, R.color.line_dashed_gray)
        xAxis.enableAxisLineDashedLine(6f, 6f, 2f)

        barChart.description.isEnabled = false
        barChart.legend.isEnabled = false
        barChart.setHighlightFullBarEnabled(true)
    }

    /**
     * Builds the selection listener that changes bar colors, the bottom summary and, in monthly
     * mode, the header for one chart type and period.
     */
    private fun generateValueSelectedListener(dataSet: BarDataSet, chartType : ChartType, periodType: PeriodType) : OnChartValueSelectedListener{
        return object : OnChartValueSelectedListener{
            /**
             * Restores the colors that onValueSelected replaced and puts back the period's bottom
             * summary and the header. Unlock bars always get the main color back because they are
             * never stacked.
             */
            override fun onNothingSelected() {
                when(chartType){
                    ChartType.TIME_SUM -> {
                        if (selectIsUsage) {
                            dataSet.setColors(*intArrayOf(ContextCompat.getColor(this@FeverTimeDetailLockscreenActivity, R.color.mainColor)))
                        } else if (!selectIsUsage) {
                            dataSet.setColors(*intArrayOf(ContextCompat.getColor(this@FeverTimeDetailLockscreenActivity, R.color.bar_phone_off), ContextCompat.getColor(this@FeverTimeDetailLockscreenActivity, R.color.bar_non_usage_color)))
                        }

                        when(periodType){
                            PeriodType.DAILY -> hideBottomView()
                            PeriodType.WEEKLY -> setWeeklyBottomView()
                            PeriodType.MONTHLY -> setMonthlyBottomView()
                        }
                        resetMonthlyHighlight()
                    }

                    ChartType.UNLOCK -> {
                        dataSet.setColors(*intArrayOf(ContextCompat.getColor(this@FeverTimeDetailLockscreenActivity, R.color.mainColor)))
                        findViewById<TextView>(R.id.unlockSumHelperTextView).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.unlockValueTextView).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.unlockMonthlyMarkerHelperTextView).visibility = View.GONE
                        findViewById<TextView>(R.id.unlockMonthlyMarkerValueTextView).visibility = View.GONE
                    }
                }
            }

            override fun onValueSelected(e: Entry?, h: Highlight?) {
                // Every bar goes gray. The highlighted one stands out through the data set's
                // highlight color.
                dataSet.setColor(ContextCompat.getColor(this@FeverTimeDetailLockscreenActivity, R.color.bar_unselected))

                when(chartType) {
                    ChartType.TIME_SUM -> {
                        if (e != null) {
                            // A zero-height bar restores the period's default bottom view. In
                            // non-usage mode a stacked bar shows its two parts, read from yVals in
                            // the order they were added. For a stacked entry, e.y is the sum of
                            // both segments.
                            if (e.y == 0f) {
                                when(periodType){
                                    PeriodType.DAILY -> hideBottomView()
                                    PeriodType.WEEKLY -> setWeeklyBottomView()
                                    PeriodType.MONTHLY -> setMonthlyBottomView()
                                }
                            } else if (!selectIsUsage) {
                                val barEntry = e as BarEntry
                                if (barEntry.isStacked) {
                                    setNonUsageBottomView(barEntry.yVals[0].toInt(), barEntry.yVals[1].toInt(), periodType)
                                }
                            }
                        }
                        //월간 그래프라면 상단 시간 결과 값 날짜, 시간으로 표시
                        if (periodType == PeriodType.MONTHLY) {
                            // Entries whose date is the string "0" are skipped and leave the
                            // header as it was. Otherwise the header shows that bar's day and
                            // time.
                            if (mTimeList[e!!.x.toInt()].date != "0") {
                                val calendar: Calendar = Calendar.getInstance()
                                val dateString = mTimeList[e.x.toInt()].date
                                val simpleDateFormat = CommonUtils.getSimpleDateFormat("yyyy-MM-dd")

                                calendar.time = simpleDateFormat.parse(dateString)

                                findViewById<TextView>(R.id.timeTitleHelperTextView).visibility = View.GONE
                                findViewById<TextView>(R.id.timeTitleHourValueTextView).visibility = View.GONE
                                findViewById<TextView>(R.id.timeTitleMinValueTextView).visibility = View.GONE
                                findViewById<TextView>(R.id.timeMonthlyMarkerHelperTextView).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.timeMonthlyMarkerValueTextView).visibility = View.VISIBLE

                                findViewById<TextView>(R.id.timeMonthlyMarkerHelperTextView).text = String.format("${calendar[Calendar.MONTH] + 1}월 ${calendar[Calendar.DATE]}일")

                                val timeFormat: String
                                // Here minitue ends up holding whole hours and hour the leftover
                                // minutes. Example: an e.y of 135 gives minitue 2 and hour 15,
                                // shown as 2시간 15분. Any value of 24 hours or more shows 24시간.
                                var hour = e.y.toInt()
                                var minitue = hour / 60
                                hour %= 60

                                timeFormat = when {
                                    minitue == 0 -> "${hour}분"
                                    minitue >= 24 -> "24시간"
                                    else -> "${minitue}시간 ${hour}분"
                                }

                                findViewById<TextView>(R.id.timeMonthlyMarkerValueTextView).text = timeFormat
                            }
                        }
                    }

                    ChartType.UNLOCK -> {
                        // Only a monthly selection rewrites the unlock header, with the bar's day
                        // and its count as a whole number.
                        if (periodType == PeriodType.MONTHLY && mUnlockList[e!!.x.toInt()].date != "0") {
                            val calendar: Calendar = Calendar.getInstance()
                            // The unlock chart takes its date from mUnlockList, whose index the
                            // bar's x value is.
                            val dateString = mUnlockList[e!!.x.toInt()].date
                            val simpleDateFormat = CommonUtils.getSimpleDateFormat("yyyy-MM-dd")

                            calendar.time = simpleDateFormat.parse(dateString)

                            findViewById<TextView>(R.id.unlockSumHelperTextView).visibility = View.GONE
                            findViewById<TextView>(R.id.unlockValueTextView).visibility = View.GONE
                            findViewById<TextView>(R.id.unlockMonthlyMarkerHelperTextView).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.unlockMonthlyMarkerValueTextView).visibility = View.VISIBLE

                            findViewById<TextView>(R.id.unlockMonthlyMarkerHelperTextView).text =
                                String.format("${calendar[Calendar.MONTH] + 1}월 ${calendar[Calendar.DATE]}일")
                            findViewById<TextView>(R.id.unlockMonthlyMarkerValueTextView).text =
                                String.format("${e.y.toInt()}회")
                        }
                    }
                }
            }
        }
    }



    /**
     * Restores the plain colors and regular font that setNonUsageBottomView replaces with bold
     * colored text. It labels the total as weekly usage or non-usage according to selectIsUsage.
     */
    private fun setWeeklyBottomView() {
        findViewById<ConstraintLayout>(R.id.timeSumBottomView).visibility = View.VISIBLE
        findViewById<TextView>(R.id.timeBottomTextView).text = mFeverTimeText
        findViewById<TextView>(R.id.timeBottomTextView).setTextColor(ContextCompat.getColor(this, R.color.fever_plane_text))
        findViewById<TextView>(R.id.timeBottomTextView).typeface = ResourcesCompat.getFont(this, R.font.applesdgothic_r)
        findViewById<TextView>(R.id.timeBottomHelperTextView).setTextColor(ContextCompat.getColor(this, R.color.fever_plane_text))

        findViewById<TextView>(R.id.timeBottomHelperTextView).text = if (selectIsUsage) "주간 총 사용시간" else "주간 총 미사용시간"
        findViewById<TextView>(R.id.timeBottomHelperTextView).typeface = ResourcesCompat.getFont(this, R.font.applesdgothic_r)
    }

    /**
     * Monthly counterpart of the weekly view. It also resets the header, which a monthly highlight
     * may have replaced.
     */
    private fun setMonthlyBottomView() {
        findViewById<ConstraintLayout>(R.id.timeSumBottomView).visibility = View.VISIBLE
        findViewById<TextView>(R.id.timeBottomTextView).text = mFeverTimeText
        findViewById<TextView>(R.id.timeBottomTextView).setTextColor(ContextCompat.getColor(this, R.color.fever_plane_text))
        findViewById<TextView>(R.id.timeBottomTextView).typeface = ResourcesCompat.getFont(this, R.font.applesdgothic_r)
        findViewById<TextView>(R.id.timeBottomHelperTextView).setTextColor(ContextCompat.getColor(this, R.color.fever_plane_text))

        findViewById<TextView>(R.id.timeBottomHelperTextView).text = if (selectIsUsage) "한달 총 사용시간" else "한달 총 미사용시간"
        findViewById<TextView>(R.id.timeBottomHelperTextView).typeface = ResourcesCompat.getFont(this, R.font.applesdgothic_r)


        resetMonthlyHighlight()
    }

    /**
     * Shows the two parts of a stacked bar: idle minutes go into the helper view and device-off
     * minutes into the value view. The text is capped per period, at 6 hours for daily and 24
     * hours for weekly and monthly. Example: daily 400 minutes gives hour 6 and shows 6시간, while
     * 90 minutes gives 1시간 30분.
     */
    private fun setNonUsageBottomView(offTime : Int, nonUsageTime: Int, periodType: PeriodType) {
        findViewById<ConstraintLayout>(R.id.timeSumBottomView).visibility = View.VISIBLE
        val hour = nonUsageTime / 60
        val min = nonUsageTime % 60

        val timeString = if (hour == 0) "${min}분"
        else {
            when {
                periodType == PeriodType.DAILY && hour >= 6 -> "6시간"
                periodType == PeriodType.WEEKLY && hour >= 24 -> "24시간"
                periodType == PeriodType.MONTHLY && hour >= 24 -> "24시간"
                else -> "${hour}시간 ${min}분"
            }
        }

        findViewById<TextView>(R.id.timeBottomHelperTextView).text = String.format("미 사용 시간\n$timeString")
        findViewById<TextView>(R.id.timeBottomHelperTextView).setTextColor(ContextCompat.getColor(this, R.color.bar_usage_color))
        findViewById<TextView>(R.id.timeBottomHelperTextView).typeface = ResourcesCompat.getFont(this, R.font.applesdgothic_b)

        //2. 전원 꺼진 시간
        val timeOff = offTime / 60
        // Same split and the same caps for the device-off minutes. Example: a weekly 1500 gives
        // timeOff 25 and shows 24시간.
        val minOff = offTime % 60

        val timeStringOff = if (timeOff == 0) "${minOff}분"
        else {
            when {
                periodType == PeriodType.DAILY && timeOff >= 6 -> "6시간"
                periodType == PeriodType.WEEKLY && timeOff >= 24 -> "24시간"
                periodType == PeriodType.MONTHLY && timeOff >= 24 -> "24시간"
                else -> "${timeOff}시간 ${minOff}분"
            }
        }

        findViewById<TextView>(R.id.timeBottomTextView).text = String.format("전원 꺼둔 시간\n$timeStringOff")
        findViewById<TextView>(R.id.timeBottomTextView).setTextColor(ContextCompat.getColor(this, R.color.bar_phone_off))
        findViewById<TextView>(R.id.timeBottomTextView).typeface = ResourcesCompat.getFont(this, R.font.applesdgothic_b)
    }

    /**
     * Used for daily mode, which has no summary row under the time chart.
     */
    private fun hideBottomView() {
        findViewById<ConstraintLayout>(R.id.timeSumBottomView).visibility = View.GONE
    }

    private fun initTimeSumEntries(): ArrayList<BarEntry> {
        // Without data, four fixed placeholder bars are drawn in the faded color, with the x axis
        // hidden.
        return if (isDataAvailable) {
            ArrayList()
        } else {
            arrayListOf(
                BarEntry(0f, 30f),
                BarEntry(1f, 20f),
                BarEntry(2f, 50f),
                BarEntry(3f, 10f)
            )
        }
    }

    /**
     * Rebuilds the headers and charts from mFeverTimeDataVO without a request. Usage mode resets
     * and redraws both charts. Non-usage mode redraws only the time chart and leaves the unlock
     * chart as it was last drawn. With no cached response, only the time reset and the spinner
     * hiding happen.
     */
    private fun updateChart() {

        initializeTimeData()
        mFeverTimeDataVO?.let {

            val unlockSum = it.unlock_sum
            val unlockTimePer = it.unlock_per

            if (selectIsUsage) {
                initializeUnlockData()

                setFeverTimeData(it.time_usage_per, it.time_sum_usage)
                setUnlockData(unlockTimePer)
            } else if (!selectIsUsage) {
                setFeverTimeData(it.time_non_usage_per, it.time_sum_non_usage)
            }
            // The unlock total in the bottom row is written in both modes.
            findViewById<TextView>(R.id.unlockBottomTextView).text = String.format("%d회", unlockSum)
        }

        findViewById<AVLoadingIndicatorView>(R.id.timeSumBarChartProgressBar).visibility = View.GONE
        findViewById<AVLoadingIndicatorView>(R.id.unlockBarChartProgressBar).visibility = View.GONE
    }

    /**
     * Plays a slide-out transition and clears the static reference that onCreate may have set.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.stay_still,R.anim.slide_out_right)
        mFeverTimeDetailActivity = null
    }

    companion object{
        /**
         * Builds the explicit intent that starts this screen.
         */
        fun newIntent(context: Context) = Intent(context, FeverTimeDetailLockscreenActivity::class.java)
        var mFeverTimeDetailActivity : FeverTimeDetailLockscreenActivity? = null
    }
}

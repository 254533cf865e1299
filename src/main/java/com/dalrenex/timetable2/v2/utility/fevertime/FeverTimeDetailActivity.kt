/*
 * Shows a detail screen of phone usage time and unlock counts for a chosen day, week or month,
 * using two bar charts filled from a server call. Each time the screen resumes, the selection
 * state is reset. After that, the period buttons, the arrow buttons and the usage/non-usage toggle
 * change the shared calendar fields and call setDate, which rebuilds the date label and calls
 * getData. A 200 reply fills mTimeList and mUnlockList and stores the reply body. updateChart then
 * turns those lists and the reply totals into chart entries, bottom labels and counting
 * animations. The chart selection listeners swap the summary header for details of the tapped bar,
 * and put it back when the selection is cleared.
 */
package com.dalrenex.timetable2.v2.utility.fevertime

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import android.util.Log
import android.view.View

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

import io.reactivex.observers.DisposableSingleObserver

import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Calendar

import kotlinx.android.synthetic.main.activity_fever_time_detail.*

import retrofit2.Response

/**
 * onCreate publishes this instance in the companion field only when MainActivity.hasLockscreen is
 * true, and finish clears it, so code reading that field sees null once the screen is closed.
 */
class FeverTimeDetailActivity : LockScreenBaseActivity() {

    /**
     * Passed to the repository, the axis formatter and the marker view as well; setDate also sends
     * its name string to both tracking calls.
     */
    enum class PeriodType {
        DAILY, WEEKLY, MONTHLY
    }

    private var selectPeriod = PeriodType.DAILY
    /**
     * Day shown in daily mode. PREV and NEXT move it by one calendar day in place, keeping the
     * time of day it was created with.
     */
    private var selectCalendarDaily = Calendar.getInstance()
    /**
     * Monday of the shown week, carrying the time of day at which it was computed. Only the end
     * calendar has its time forced to 23:59:59.
     */
    private var selectCalendarWeeklyStart = Calendar.getInstance() // 월요일
    private var selectCalendarWeeklyEnd = Calendar.getInstance() // 일요일
    /**
     * Only its year, month and day are set, to the first of the month held by
     * selectCalendarMonthlyEnd. Its time of day stays as it was when the instance was created.
     */
    private var selectCalendarMonthlyStart = Calendar.getInstance()
    /**
     * Drives monthly navigation. PREV and NEXT shift it by one month, and it is then moved to the
     * last day of that month at 23:59:59.
     */
    private var selectCalendarMonthlyEnd = Calendar.getInstance()
    /**
     * Date sent to the server as yyyy-MM-dd: the day itself in daily mode, the week's Monday in
     * weekly mode, or the first of the month in monthly mode.
     */
    private var selectDateString = CommonUtils.getSimpleDateFormat("yyyy-MM-dd").format(selectCalendarDaily.time)

    /**
     * Chooses what the time chart plots: plain usage bars, or stacked device-off and non-usage
     * bars. Every navigation click resets it to true.
     */
    private var selectIsUsage = true // true: 사용시간, false: 미사용시간 (사용시간 미체크)
    /**
     * setDate writes true, and only daily mode then replaces it with the lock-screen preference.
     * When it is false, the charts draw faded placeholder bars, hide the axis, marker and touch,
     * and skip the count animations.
     */
    private var isDataAvailable = true

    /**
     * Refilled from each 200 reply. A bar's x value equals its index here, which the selection
     * listener relies on to look up the date of the tapped bar.
     */
    private val mTimeList: ArrayList<FeverTimeDataTimeVO> = ArrayList()
    private val mUnlockList: ArrayList<FeverTimeDataUnlockVO> = ArrayList()
    /**
     * Last reply body, reused by updateChart when only the toggle changes. It is set to null after
     * a non-200 reply, and then updateChart only resets the views.
     */
    internal var mFeverTimeDataVO: FeverTimeDataVO? = null

    /**
     * Formatted total time. The weekly and monthly bottom views reuse it when they are redrawn
     * after a toggle or a deselection.
     */
    private var mFeverTimeText: String = ""

    /**
     * Kept so that the initializers can cancel a running count before resetting the labels to
     * dashes; otherwise a late update would overwrite them.
     */
    private var animatorUnlock: ValueAnimator? = null
    private var animatorHour: ValueAnimator? = null
    private var animatorMin: ValueAnimator? = null
    
    companion object {
        var mFeverTimeDetailActivity: FeverTimeDetailActivity? = null
        
        /**
         * Builds a plain explicit intent with no extras; the screen always starts on today's daily
         * view.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, FeverTimeDetailActivity::class.java)
        }
    }
    /**
     * NOW jumps to the period containing the present moment, and PREV and NEXT step one period
     * back or forward. NEXT is ignored once the current period is reached.
     */
    enum class DateType {
        PREV, NOW, NEXT
    }

    /**
     * Only sets up the layout, chart styling and listeners. Loading data is left to onResume, so
     * it runs again every time the screen comes back.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fever_time_detail)

        InAppTracking.showFeverTimeDetailView()
        LockScreenTracking.showFeverTimeDetailView()

        if (MainActivity.hasLockscreen) {
            mFeverTimeDetailActivity = this
        }

        initComponent()
    }

    private fun initComponent() {
        initBarChart(timeSumBarChart)
        initBarChart(unlockBarChart)

        initOnClickListener()
    }

    /**
     * Undoes what onResume set by clearing the user-unlocking flag and the app-live flag. It then
     * asks the lock-screen activity, if one is alive, to restart its locking timer.
     */
    override fun onPause() {
        super.onPause()

        // 화면을 벗어나면 잠금해제 상태를 해제
        PrefLockscreen.setUserUnLocking(false)

        TSApplication.setActivityLive(false)

        // 락스크린 잠금시간 포커스 갱신
        LockScreenActivityV2.lockScreenActivityV2Context?.lockingTimerStart()
    }

    /**
     * The order matters here. The initializers run with the previous selectPeriod and
     * isDataAvailable. setView then resets everything to today in daily mode, clickPeriod
     * highlights the daily button, and setDate(NOW) computes the dates and starts the fetch.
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

        // Runs after the fetch has started. The no-data text is blanked, so a chart waiting for
        // the reply shows nothing rather than the library's default message.
        setBarChartView()
    }

    /**
     * Resets every selection field to today, daily mode and usage selected. It touches no views;
     * the callers redraw afterwards.
     */
    private fun setView() {
        selectPeriod = PeriodType.DAILY
        selectCalendarDaily = Calendar.getInstance()
        selectCalendarWeeklyStart = Calendar.getInstance() // 월요일
        selectCalendarWeeklyEnd = Calendar.getInstance() // 일요일
        selectCalendarMonthlyStart = Calendar.getInstance()
        selectCalendarMonthlyEnd = Calendar.getInstance()
        selectDateString = CommonUtils.getSimpleDateFormat("yyyy-MM-dd").format(selectCalendarDaily.time)

        selectIsUsage = true // true: 사용시간, false: 미사용시간 (사용시간 미체크)
        isDataAvailable = true
    }

    private fun setBarChartView() {
        timeSumBarChart.setNoDataText("")
        timeSumBarChart.setScaleEnabled(false)
        unlockBarChart.setNoDataText("")
        unlockBarChart.setScaleEnabled(false)
    }

    private fun initOnClickListener() {
        // 상단 상태바 뒤로가기
        backButton.setOnClickListener {
            finish()
        }

        // 사용시간 체크 상태, 미사용시간 체크 버튼
        phoneUsageCheckBox.setOnClickListener {
            // The bottom view for the current period is redrawn first, so its label wording
            // matches usage mode before the chart is rebuilt.
            setUsageCheckBox(true)
            when (selectPeriod) {
                PeriodType.DAILY -> hideBottomView()
                PeriodType.WEEKLY -> setWeeklyBottomView()
                PeriodType.MONTHLY -> setMonthlyBottomView()
            }
            // updateChart redraws from the stored reply without a new request. When data is
            // unavailable, only the notice is shown and the charts are left as they are.
            if (isDataAvailable) {
                nodataUnlockLayout.visibility = View.GONE
                updateChart()
            } else if (!isDataAvailable) {
                nodataUnlockLayout.visibility = View.VISIBLE
                nodataTimeTextView.text = getString(R.string.text_data_not_available)
            }
        }
        // In non-usage mode updateChart rebuilds only the time chart, so the unlock chart keeps
        // whatever it last drew.
        nonPhoneUsageCheckBox.setOnClickListener {
            setUsageCheckBox(false)
            when (selectPeriod) {
                PeriodType.DAILY -> hideBottomView()
                PeriodType.WEEKLY -> setWeeklyBottomView()
                PeriodType.MONTHLY -> setMonthlyBottomView()
            }
            if (isDataAvailable) {
                nodataUnlockLayout.visibility = View.GONE
                updateChart()
            } else if (!isDataAvailable) {
                nodataUnlockLayout.visibility = View.VISIBLE
                nodataTimeTextView.text = getString(R.string.text_unused_data_not_available)
            }
        }

        // 기간선택 (일평균/주평균/월평균) 버튼
        periodDailyButton.setOnClickListener {
            // clickPeriod must run before setDate, because it stores selectPeriod, which setDate
            // then reads. The toggle is reset to usage before the fetch.
            clickPeriod(PeriodType.DAILY)
            setUsageCheckBox(true)
            setDate(selectPeriod, DateType.NOW)
        }
        periodWeeklyButton.setOnClickListener {
            clickPeriod(PeriodType.WEEKLY)
            setUsageCheckBox(true)
            setDate(selectPeriod, DateType.NOW)
        }
        periodMonthlyButton.setOnClickListener {
            clickPeriod(PeriodType.MONTHLY)
            setUsageCheckBox(true)
            setDate(selectPeriod, DateType.NOW)
        }

        // 날짜 넘기기 (이전 버튼, 다음 버튼, (홈) 버튼)
        periodDatePrevButton.setOnClickListener {
            // PREV has no lower bound, so the user can step back without limit.
            setUsageCheckBox(true)
            setDate(selectPeriod, DateType.PREV)
        }
        periodDateNextButton.setOnClickListener {
            // Repeats the latest-period checks from setDate, so NEXT on the current period returns
            // early and sends no tracking event or request.
            var isLatest = false // 현재 날짜이면 MAX
            when (selectPeriod) {
                PeriodType.DAILY -> {
                    if (DateUtils.isToday(selectCalendarDaily.time.time))
                        isLatest = true
                }
                PeriodType.WEEKLY -> {
                    // Example: if today is Wednesday, getMonday(now) is this Monday at the current
                    // time. This week's end, Sunday 23:59:59, is after it, so NEXT is blocked;
                    // last week's Sunday is not after it, so NEXT goes ahead.
                    if (selectCalendarWeeklyEnd.after(getMonday(Calendar.getInstance())))
                        isLatest = true
                }
                PeriodType.MONTHLY -> {
                    // In monthly mode the current month counts as latest, because its end was
                    // moved to the last day at 23:59:59, which is later than the present moment.
                    if (selectCalendarMonthlyEnd.after(Calendar.getInstance()) and (selectCalendarMonthlyEnd != Calendar.getInstance()))
                        isLatest = true
                }
            }
            if (!isLatest) {
                setUsageCheckBox(true)
                setDate(selectPeriod, DateType.NEXT)
            }
        }
        periodGoNowButton.setOnClickListener {
            // Jumps back to the period containing today for the selected period type, with the
            // usage toggle reset.
            setUsageCheckBox(true)
            setDate(selectPeriod, DateType.NOW)
        }

        // 부가설명 "?" 버튼
        nodataTimeLayout.setOnClickListener {
            // Each tap flips the tooltip between VISIBLE and INVISIBLE. A tooltip that is GONE
            // stays GONE, since neither branch matches.
            if (nodataTimeQuestionTooltip.visibility == View.VISIBLE) {
                nodataTimeQuestionTooltip.visibility = View.INVISIBLE
            } else if (nodataTimeQuestionTooltip.visibility == View.INVISIBLE)
                nodataTimeQuestionTooltip.visibility = View.VISIBLE
        }
        nodataUnlockLayout.setOnClickListener {
            if (nodataUnlockQuestionTooltip.visibility == View.VISIBLE) {
                nodataUnlockQuestionTooltip.visibility = View.INVISIBLE
            } else if (nodataUnlockQuestionTooltip.visibility == View.INVISIBLE)
                nodataUnlockQuestionTooltip.visibility = View.VISIBLE
        }
    }

    /**
     * 날짜 (일/주/월) 변경시 기존의 설정은 초기화 후 변경하려는 설정으로 재설정
     */
    private fun clickPeriod(state: PeriodType) {
        // 초기화
        periodDailyButton.background = ContextCompat.getDrawable(this, R.drawable.bg_fever_time_pager_left)
        // Every button first gets its unselected background and line colour back, so exactly one
        // button ends up highlighted.
        periodDailyButton.setTextColor(ContextCompat.getColor(this, R.color.col_03_line))

        periodWeeklyButton.background = ContextCompat.getDrawable(this, R.drawable.bg_fever_time_pager_center)
        periodWeeklyButton.setTextColor(ContextCompat.getColor(this, R.color.col_03_line))

        periodMonthlyButton.background = ContextCompat.getDrawable(this, R.drawable.bg_fever_time_pager_right)
        periodMonthlyButton.setTextColor(ContextCompat.getColor(this, R.color.col_03_line))

        // 설정
        when (state) {
            // The selected button drops its background resource and turns white. The daily branch
            // repeats the view-tracking calls from onCreate, so they also fire on every resume.
            PeriodType.DAILY -> {
                InAppTracking.showFeverTimeDetailView()
                LockScreenTracking.showFeverTimeDetailView()

                periodDailyButton.setBackgroundResource(0)
                periodDailyButton.setTextColor(ContextCompat.getColor(this, R.color.whiteColor))
            }
            PeriodType.WEEKLY -> {
                InAppTracking.clickWeeklyUsageFeverTime()
                LockScreenTracking.clickWeeklyUsageFeverTime()

                periodWeeklyButton.setBackgroundResource(0)
                periodWeeklyButton.setTextColor(ContextCompat.getColor(this, R.color.whiteColor))
            }
            PeriodType.MONTHLY -> {
                InAppTracking.clickMonthlyUsageFeverTime()
                LockScreenTracking.clickMonthlyUsageFeverTime()

                periodMonthlyButton.setBackgroundResource(0)
                periodMonthlyButton.setTextColor(ContextCompat.getColor(this, R.color.whiteColor))
            }
        }

        // Stored last. setDate and the click listeners read selectPeriod, so a caller must run
        // clickPeriod before setDate.
        selectPeriod = state
    }


    /**
     * Main navigation step. It moves the calendars for the period, rebuilds selectDateString from
     * the start of the range, shows the go-now button only off the latest period, and then
     * fetches.
     */
    private fun setDate(periodType: PeriodType, dateType: DateType) {
        /**
         * 0. 날짜설정 시작
         */
        isDataAvailable = true
        InAppTracking.selectDate(periodType.name, dateType.name)
        LockScreenTracking.selectDate(periodType.name, dateType.name)

        var isLatest = false // MAX 날짜 체크 (홈 버튼 on/off 여부 설정하기 위함)
        // isDataAvailable was just reset to true; only the daily branch replaces it, through
        // setDailyDate.
        when (periodType) {
            PeriodType.DAILY -> {
                setDailyDate(dateType)
                selectDateString = CommonUtils.getSimpleDateFormat("yyyy-MM-dd").format(selectCalendarDaily.time)
                if (DateUtils.isToday(selectCalendarDaily.time.time))
                    isLatest = true
            }
            PeriodType.WEEKLY -> {
                setWeeklyDate(dateType)
                selectDateString = CommonUtils.getSimpleDateFormat("yyyy-MM-dd").format(selectCalendarWeeklyStart.time)
                if (selectCalendarWeeklyEnd.after(getMonday(Calendar.getInstance())))
                    isLatest = true
            }
            PeriodType.MONTHLY -> {
                setMonthlyDate(dateType)
                selectDateString = CommonUtils.getSimpleDateFormat("yyyy-MM-dd").format(selectCalendarMonthlyStart.time)
                if (selectCalendarMonthlyEnd.after(Calendar.getInstance()) and (selectCalendarMonthlyEnd != Calendar.getInstance()))
                    isLatest = true
            }
        }

        /**
         * 1. 날짜설정 종료, (홈) 버튼은 MAX 시점에 off
         */
        periodGoNowButton.visibility = if (!isLatest) View.VISIBLE else View.GONE

        /**
         * 2. 변경된 날짜로 데이터 갱신
         */
        getData()
    }

    /**
     * NOW replaces the calendar, so it carries the current time. PREV and NEXT keep that time and
     * move by one day, and NEXT does nothing while the day is today.
     */
    private fun setDailyDate(dateType: DateType) {
        when (dateType) {
            DateType.NOW -> {
                selectCalendarDaily = Calendar.getInstance()
            }
            DateType.PREV -> {
                selectCalendarDaily.add(Calendar.DAY_OF_MONTH, -1)
            }
            DateType.NEXT -> {
                // 현재 날짜(오늘)이면 변화 안 하게.
                if (!DateUtils.isToday(selectCalendarDaily.time.time))
                    selectCalendarDaily.add(Calendar.DAY_OF_MONTH, 1)
            }
        }

        // Daily is the only period that reads this preference. After that, the helper labels
        // switch to per-hour wording and the bottom view is hidden.
        isDataAvailable = PrefLockscreen.getHasLockscreen() // False 이면 튜토리얼 화면 보여줌.

        periodDateTextView.text = CommonUtils.getSimpleDateFormat("yyyy년 MM월 dd일").format(selectCalendarDaily.time)
        timeTitleHelperTextView.text = "시간당"
        unlockSumHelperTextView.text = "시간당"
        unlockBottomHelperTextView.text = "총 잠금해제 횟수"

        hideBottomView()
    }

    private fun setWeeklyDate(dateType: DateType) {
        /**
         * 1. 날짜 설정
         * - 월요일을 기준으로, start 날짜로는 월요일, end 날짜로는 일요일.
         */
        when (dateType) {
            DateType.NOW -> {
                selectCalendarWeeklyStart = getMonday(Calendar.getInstance()) // 월요일
                // Only the year, month and date are copied from Monday, so the end keeps its own
                // time of day until the 23:59:59 set below.
                selectCalendarWeeklyEnd.set(Calendar.YEAR, selectCalendarWeeklyStart.get(Calendar.YEAR))
                selectCalendarWeeklyEnd.set(Calendar.MONTH, selectCalendarWeeklyStart.get(Calendar.MONTH))
                selectCalendarWeeklyEnd.set(Calendar.DATE, selectCalendarWeeklyStart.get(Calendar.DATE))

                // Calendar.add rolls over month and year ends. For example, Monday the 29th of a
                // 31-day month plus 6 gives Sunday the 4th of the next month.
                selectCalendarWeeklyEnd.add(Calendar.DAY_OF_MONTH, 6) // 일요일
            }
            DateType.PREV -> {
                selectCalendarWeeklyStart.add(Calendar.DAY_OF_MONTH, -7)
                selectCalendarWeeklyEnd.add(Calendar.DAY_OF_MONTH, -7)
            }
            DateType.NEXT -> {
                // The week advances only when the shown week's end is on or before this week's
                // Monday, that is, only for earlier weeks.
                if (!selectCalendarWeeklyEnd.after(getMonday(Calendar.getInstance()))) { // 이번주(현재)보다 크면 변화 안 하게.
                    selectCalendarWeeklyStart.add(Calendar.DAY_OF_MONTH, 7)
                    selectCalendarWeeklyEnd.add(Calendar.DAY_OF_MONTH, 7)
                }
            }
        }

        // 끝날짜(일요일) 23:59:59까지 데이터 보여주려고
        selectCalendarWeeklyEnd.set(Calendar.HOUR_OF_DAY, 23)
        // Together with the hour line above and the second line below, this puts the end at the
        // last second of Sunday. The milliseconds keep whatever they were.
        selectCalendarWeeklyEnd.set(Calendar.MINUTE, 59)
        selectCalendarWeeklyEnd.set(Calendar.SECOND, 59)

        /**
         * 2. 날짜 텍스트 설정
         * - 시작 날짜는 XXXX년 XX월 XX일 형식으로,
         * - 끝 날짜는 년도가 다른 경우 XXXX년 XX월 XX일, 같은 경우에는 XX월 XX일 형식으로
         */
        val textStart =
            CommonUtils.getSimpleDateFormat("yyyy년 MM월 dd일").format(selectCalendarWeeklyStart.time)
        var textEnd: String?
        if (selectCalendarWeeklyStart.get(Calendar.YEAR) != selectCalendarWeeklyEnd.get(Calendar.YEAR))
            textEnd = CommonUtils.getSimpleDateFormat("yyyy년 MM월 dd일").format(selectCalendarWeeklyEnd.time)
        else {
            textEnd = CommonUtils.getSimpleDateFormat("MM월 dd일").format(selectCalendarWeeklyEnd.time)
        }
        // The start-end label is built first, and then the helper labels switch to per-day average
        // wording.
        periodDateTextView.text = String.format("$textStart - $textEnd")
        timeTitleHelperTextView.text = "하루평균"
        unlockSumHelperTextView.text = "하루평균"

        setWeeklyBottomView()
    }

    private fun setMonthlyDate(dateType: DateType) {
        when (dateType) {
            DateType.NOW -> {
                // NOW starts from the current moment; the end is then moved to the last day of
                // that month below.
                selectCalendarMonthlyEnd = Calendar.getInstance()
            }
            DateType.PREV -> {
                selectCalendarMonthlyEnd.add(Calendar.MONTH, -1)
            }
            DateType.NEXT -> {
                // The month advances only when the shown month's end is not after the present,
                // that is, for past months.
                if (!(selectCalendarMonthlyEnd.after(Calendar.getInstance()) or (selectCalendarMonthlyEnd == Calendar.getInstance())))
                    selectCalendarMonthlyEnd.add(Calendar.MONTH, 1)
            }
        }

        // 달의 끝일을 계산하여 calendar 에 최대 날짜로 날짜를 바꿈 (23:59:59 까지 데이터 보여주려고)
        val lastDayOfMonth = selectCalendarMonthlyEnd.getActualMaximum(Calendar.DAY_OF_MONTH)
        selectCalendarMonthlyEnd.set(Calendar.DATE, lastDayOfMonth)
        selectCalendarMonthlyEnd.set(Calendar.HOUR_OF_DAY, 23)
        selectCalendarMonthlyEnd.set(Calendar.MINUTE, 59)
        selectCalendarMonthlyEnd.set(Calendar.SECOND, 59)
        periodDateTextView.text = CommonUtils.getSimpleDateFormat("yyyy년 MM월").format(selectCalendarMonthlyEnd.time)

        // 시작 날짜는 같은 달의 1일
        selectCalendarMonthlyStart.set(Calendar.YEAR, selectCalendarMonthlyEnd.get(Calendar.YEAR))
        selectCalendarMonthlyStart.set(Calendar.MONTH, selectCalendarMonthlyEnd.get(Calendar.MONTH))
        selectCalendarMonthlyStart.set(Calendar.DATE, 1)
        timeTitleHelperTextView.text = "하루평균"
        unlockSumHelperTextView.text = "하루평균"

        setMonthlyBottomView()
    }

    /**
     * Moves the given calendar back to Monday of its week and returns the same instance, so every
     * caller here passes a fresh Calendar.getInstance(). The time of day is kept, and Sunday
     * counts as the last day of the week: it steps back six days.
     */
    private fun getMonday(calendar: Calendar): Calendar {
        val currentCalendar = calendar
        when (currentCalendar.get(Calendar.DAY_OF_WEEK)) {
            Calendar.TUESDAY -> currentCalendar.add(Calendar.DAY_OF_MONTH, -1)
            Calendar.WEDNESDAY -> currentCalendar.add(Calendar.DAY_OF_MONTH, -2)
            Calendar.THURSDAY -> currentCalendar.add(Calendar.DAY_OF_MONTH, -3)
            Calendar.FRIDAY -> currentCalendar.add(Calendar.DAY_OF_MONTH, -4)
            Calendar.SATURDAY -> currentCalendar.add(Calendar.DAY_OF_MONTH, -5)
            Calendar.SUNDAY -> currentCalendar.add(Calendar.DAY_OF_MONTH, -6)
            Calendar.MONDAY -> {}
        }
        return currentCalendar
    }

    /**
     * Only stores selectIsUsage and restyles the two toggles; it does not redraw the charts.
     * Passing false also sends the non-usage tracking event.
     */
    private fun setUsageCheckBox(isPhoneUsage: Boolean) {
        selectIsUsage = isPhoneUsage
        if (isPhoneUsage) {
            phoneUsageCheckBox.setTextColor(ContextCompat.getColor(this, R.color.color_blue_1))
            phoneUsageCheckBoxImg.setImageResource(R.drawable.ic_checkbox_confirm)

            nonPhoneUsageCheckBox.setTextColor(ContextCompat.getColor(this, R.color.text_gray))
            nonPhoneUsageCheckBoxImg.setImageResource(R.drawable.ic_checkbox)
        } else {
            InAppTracking.clickNotUseFeverTime()
            LockScreenTracking.clickNotUseFeverTime()

            nonPhoneUsageCheckBox.setTextColor(ContextCompat.getColor(this, R.color.color_blue_1))
            nonPhoneUsageCheckBoxImg.setImageResource(R.drawable.ic_checkbox_confirm)

            phoneUsageCheckBox.setTextColor(ContextCompat.getColor(this, R.color.text_gray))
            phoneUsageCheckBoxImg.setImageResource(R.drawable.ic_checkbox)
        }

    }

    /**
     * Resets the time chart and its header to placeholder dashes and shows the spinner. It is
     * called before a fetch and at the start of every updateChart.
     */
    private fun initializeTimeData() {
        // 초기화 부분 (API 서버 데이터 받기 이전에 초기화)
        timeSumBarChart.data?.clearValues()
        timeSumBarChart.clear()
        timeSumBarChartProgressBar.visibility = View.VISIBLE

        timeBottomTextView.text = "-시간"

        animatorHour?.cancel()
        animatorMin?.cancel()
        timeTitleHelperTextView.visibility = View.VISIBLE
        timeTitleMinValueTextView.visibility = View.VISIBLE
        timeTitleHourValueTextView.visibility = View.VISIBLE
        timeTitleHourValueTextView.text = "-시간"
        timeTitleMinValueTextView.text = "--분"

        timeMonthlyMarkerHelperTextView.visibility = View.GONE
        timeMonthlyMarkerValueTextView.visibility = View.GONE

        // Only daily mode with data unavailable shows the time no-data notice. Both operands are
        // always evaluated because this is the infix and.
        if ((selectPeriod == PeriodType.DAILY) and !isDataAvailable) {
            nodataTimeLayout.visibility = View.VISIBLE
        } else {
            nodataTimeLayout.visibility = View.GONE
        }
    }

    /**
     * Same reset for the unlock chart, header and bottom total, including cancelling the unlock
     * count animation.
     */
    private fun initializeUnlockData() {
        unlockBarChart.data?.clearValues()
        unlockBarChart.clear()
        unlockBarChartProgressBar.visibility = View.VISIBLE

        unlockSumBottomView.visibility = View.VISIBLE
        unlockBottomTextView.text = "-회"

        animatorUnlock?.cancel()
        unlockValueTextView.text = "-회"

        unlockSumHelperTextView.visibility = View.VISIBLE
        unlockValueTextView.visibility = View.VISIBLE

        unlockMonthlyMarkerHelperTextView.visibility = View.GONE
        unlockMonthlyMarkerValueTextView.visibility = View.GONE

        // In daily mode without data, the unlock bottom total is hidden as well, and the notice
        // takes its place.
        if ((selectPeriod == PeriodType.DAILY) and !isDataAvailable) {
            unlockSumBottomView.visibility = View.GONE
            nodataUnlockLayout.visibility = View.VISIBLE
        } else {
            nodataUnlockLayout.visibility = View.GONE
        }
    }

    private fun getData() {
        // Does nothing when no auth key is stored. The request uses selectPeriod and
        // selectDateString as they are at call time.
        SharedPreferencesUtil.getAuthKey(this)?.let { auth_key ->
            FeverTimeRepository.getFeverTimeDataDetail(auth_key, selectPeriod, selectDateString)
                    .doOnError {
                        CommonUtils.showToast(this, "네트워크 연결이 원활하지 않습니다. 잠시후 다시 시도하시면, 오류로 보이는 문제가 정상적으로 돌아옵니다.")
                    }
                    .subscribe(object : DisposableSingleObserver<Response<FeverTimeDataVO>>() {
                        override fun onSuccess(res: Response<FeverTimeDataVO>) {
                            // Only HTTP 200 fills the lists. A non-200 reply clears the lists and
                            // charts, hides the progress bars and shows a message.
                            if (res.code() == 200) {
                                Log.d("record", "${res.body()}")

                                // Cleared before refilling, so repeated fetches do not append to
                                // the old entries.
                                mTimeList.clear() // reset list
                                mUnlockList.clear()

                                // A 200 reply with no body leaves the lists empty but keeps the
                                // previous mFeverTimeDataVO, and the charts are not redrawn; only
                                // the spinners are hidden.
                                res.body()?.let {
                                    mFeverTimeDataVO = it
                                    for (timeVO in it.time_list) {
                                        mTimeList.add(timeVO)
                                    }
                                    for (unlockVO in it.unlock_list) {
                                        mUnlockList.add(unlockVO)
                                    }

                                    updateChart()
                                }
                                timeSumBarChartProgressBar.visibility = View.GONE
                                unlockBarChartProgressBar.visibility = View.GONE
                            } else {
                                mTimeList.clear()
                                mUnlockList.clear()
                                // With the body set to null, updateChart skips drawing and only
                                // resets the time header and hides the spinners.
                                mFeverTimeDataVO = null
                                initializeUnlockData()
                                updateChart()
                                CommonUtils.showToast(this@FeverTimeDetailActivity, "네트워크 연결이 원활하지 않습니다. 잠시후 다시 시도하시면, 오류로 보이는 문제가 정상적으로 돌아옵니다.")
                            }
                        }

                        override fun onError(e: Throwable) {
                            // Reached after the doOnError toast; it only hides the spinners and
                            // leaves the placeholders in place.
                            Log.d("record error", "${e.message}")

                            timeSumBarChartProgressBar.visibility = View.GONE
                            unlockBarChartProgressBar.visibility = View.GONE
                        }
                    })
        }
    }

    private fun setFeverTimeData(timePer: Float, timeSum: Int) {
        // timeSum is in minutes. For example, 135 gives hour 2 and min 15 and shows both parts,
        // while 45 shows only the minute part.
        val hour = timeSum / 60
        val min = timeSum % 60
        mFeverTimeText = if (hour == 0) "${min}분" else "${hour}시간 ${min}분"
        timeBottomTextView.text = mFeverTimeText

        val barChart: BarChart = timeSumBarChart
        // timePer drives the animated header, and timeSum gives the bottom total. The chart itself
        // is rebuilt from mTimeList.
        setBarCharData(barChart, BarChartMarkerView.ChartType.TIME_SUM, selectPeriod)
        if (isDataAvailable) // 애니메이션으로 적용해서, 값을 0으로 넣는 부분은 data false 일 때는 나타내지 않음
            startCountAnimation(1, timePer)
    }

    private fun setUnlockData(unlockTitle: Float) {
        val barChart: BarChart = unlockBarChart
        // The unlock chart is rebuilt from mUnlockList, and unlockTitle only feeds the header
        // count.
        setBarCharData(barChart, BarChartMarkerView.ChartType.UNLOCK, selectPeriod)
        if (isDataAvailable) { // 애니메이션으로 적용해서, 값을 0으로 넣는 부분은 data false 일 때는 나타내지 않음
            startCountAnimation(2, unlockTitle)
        }
    }

    /**
     * Builds one BarDataSet for chartType and configures the axis, marker, touch, bar width and
     * y-axis ceiling for the period, then animates the bars in. When data is unavailable the
     * entries start with four placeholder bars, and the list bars are added after them.
     */
    private fun setBarCharData(barChart: BarChart, chartType: BarChartMarkerView.ChartType, periodType: PeriodType) {
        var max = 0f

        val entries: ArrayList<BarEntry> = initTimeSumEntries() // y 값
        when (chartType) {
            BarChartMarkerView.ChartType.TIME_SUM -> {
                var x = 0f
                for (fdtvo in mTimeList) {
                    if (selectIsUsage) { // Data set (총 사용시간 : time_sum_usage)
                        entries.add(BarEntry(x, fdtvo.time_sum_usage))
                        max = Math.max(max, fdtvo.time_sum_usage)
                    } else if (!selectIsUsage) { // Data set (총 미사용 시간: time_sum_non_usage, 전원 꺼짐 시간: time_device_off)
                        // Stacked entry: slot 0 is device-off time and slot 1 is non-usage time.
                        // The two colours below and setNonUsageBottomView in the listener depend
                        // on this order.
                        entries.add(BarEntry(x, floatArrayOf(fdtvo.time_device_off, fdtvo.time_sum_non_usage)))
                        max = Math.max(max, fdtvo.time_sum_non_usage + fdtvo.time_device_off)
                    }

                    // x is the list index, so bar n maps back to mTimeList[n].
                    x++
                }
            }
            BarChartMarkerView.ChartType.UNLOCK -> {
                var x = 0f
                var xMax = 0f
                for (fdtvo in mUnlockList) {
                    // Unlock bars always show the unlock count, whatever the usage toggle is set
                    // to.
                    entries.add(BarEntry(x, fdtvo.unlock_sum.toFloat()))
                    xMax = Math.max(xMax, fdtvo.unlock_sum.toFloat())
                    x++
                }
                max = xMax
            }
        }

        // 각 dataSet 마다의 색 설정
        val set1 = BarDataSet(entries, "timesum")
        if (selectIsUsage) {
            // Usage bars are faded when data is unavailable. Stacked bars get one colour per stack
            // slot instead.
            set1.color = if (isDataAvailable)
                ContextCompat.getColor(this, R.color.mainColor) else ContextCompat.getColor(this, R.color.mainColorTransparent)
        } else if (!selectIsUsage) {
            set1.setColors( // 0: 전원끔, 1: 미사용
                    ContextCompat.getColor(this, R.color.bar_phone_off),
                    ContextCompat.getColor(this, R.color.bar_non_usage_color))
        }
        set1.setDrawValues(false) // Value 텍스트 제거
        set1.highLightColor = ContextCompat.getColor(this, R.color.mainColor)
        // A fully opaque highlight in the main colour marks the tapped bar, while the listener
        // greys the rest of the set.
        set1.highLightAlpha = 255

        Log.d("max", max.toString())

        // x axis Settings
        val xAxis = barChart.xAxis

        xAxis.typeface = ResourcesCompat.getFont(this, R.font.applesdgothic_r)
        // Without data the x axis is disabled and its formatter removed, so the placeholder bars
        // carry no labels.
        if (isDataAvailable) {
            xAxis.isEnabled = true
            xAxis.valueFormatter =
                    BarChartIAxisValueFormatter(periodType)
            xAxis.enableGridDashedLine(6f, 6f, 2f)
        } else { // 데이터가 없으면 보여주지 않음
            xAxis.isEnabled = false
            xAxis.valueFormatter = null
            xAxis.disableGridDashedLine()
        }

        // Marks
        barChart.marker = if (isDataAvailable && ((periodType == PeriodType.DAILY) or (periodType == PeriodType.WEEKLY)))
            BarChartMarkerView(
                    this,
                    R.layout.custom_marker_view,
                    chartType,
                    periodType
            )
        else
            null

        // setOnChartListener
        if (isDataAvailable) {
            // The listener is rebuilt on every redraw, so it captures this set1 and the current
            // chart type and period.
            barChart.setTouchEnabled(true)
            barChart.setOnChartValueSelectedListener(
                    generateValueSelectedListener(set1, chartType, periodType))
        } else {
            barChart.setTouchEnabled(false)
            barChart.setOnChartValueSelectedListener(null)
        }

        // 기간별 막대 너비 및 y축 최대값 설정
        val barWidth: Float
        // The time ceiling is max plus 50, at least 100, capped per period. Daily with max 80
        // gives 130, and with max 400 gives 360 (6 hours in minutes); weekly and monthly cap at
        // 1440. Unlock uses a fixed 40 for daily and 100 otherwise.
        var axisMaximum = 100f
        when (periodType) {
            PeriodType.DAILY -> {
                barWidth = 0.3f

                barChart.xAxis.setLabelCount(5, true)
                barChart.xAxis.setCenterAxisLabels(false)
                barChart.axisLeft.axisMaximum = when (chartType) {
                    BarChartMarkerView.ChartType.TIME_SUM -> Math.min(Math.max(max + 50f, axisMaximum), 6 * 60f) // 6Hrs 이상은 나올 수 없음.
                    BarChartMarkerView.ChartType.UNLOCK -> 40f
                }
            }
            PeriodType.WEEKLY -> {
                barWidth = 0.4f

                barChart.xAxis.setLabelCount(8, true)
                // Weekly labels are centred under the bars. The forced label counts differ per
                // period: 5 daily, 8 weekly and 2 monthly.
                barChart.xAxis.setCenterAxisLabels(true)
                barChart.axisLeft.axisMaximum = when (chartType) {
                    BarChartMarkerView.ChartType.TIME_SUM -> Math.min(Math.max(max + 50f, axisMaximum), 24 * 60f) // 24Hrs 이상은 나올 수 없음.
                    BarChartMarkerView.ChartType.UNLOCK -> axisMaximum
                }
            }
            PeriodType.MONTHLY -> {
                barWidth = 0.7f

                barChart.xAxis.setLabelCount(2, true)
                barChart.xAxis.setCenterAxisLabels(false)
                barChart.axisLeft.axisMaximum = when (chartType) {
                    BarChartMarkerView.ChartType.TIME_SUM -> Math.min(Math.max(max + 50f, axisMaximum), 24 * 60f) // 24Hrs 이상은 나올 수 없음.
                    BarChartMarkerView.ChartType.UNLOCK -> axisMaximum
                }
            }
        }

        // data Settings
        val data = BarData(set1)
        data.setBarWidth(barWidth)
        // The data is finalised before it is attached; the chart is then told to recompute,
        // redrawn, and animated upward over one second.
        data.notifyDataChanged()

        barChart.data = data
        barChart.notifyDataSetChanged()
        barChart.invalidate()
        barChart.animateY(1000)
    }

    /**
     * Restores the time header after a monthly bar selection by hiding the per-day marker texts.
     * It runs when a monthly view is redrawn or a time-chart selection is cleared.
     */
    private fun resetMonthlyHighlight() {
        // 월평균 선택안된 상태 시, 원래의 값 보여주게끔 설정
        timeTitleHelperTextView.visibility = View.VISIBLE
        if (!timeTitleHourValueTextView.text.equals("0시간"))
            timeTitleHourValueTextView.visibility = View.VISIBLE
        if (!timeTitleMinValueTextView.text.equals("24시간"))
            timeTitleMinValueTextView.visibility = View.VISIBLE

        timeMonthlyMarkerHelperTextView.visibility = View.GONE
        timeMonthlyMarkerValueTextView.visibility = View.GONE
    }

    /**
     * Styling shared by both charts, applied once from initComponent: both y axes are hidden, the
     * x axis sits at the bottom with a dashed line, and there is no description or legend.
     * Full-bar highlighting makes a tap on a stacked bar select the whole bar rather than one
     * segment.
     */
    private fun initBarChart(barChart: BarChart) {
        // y-value setting
        val leftAxis = barChart.axisLeft
        leftAxis.isEnabled = false
        leftAxis.setDrawGridLines(false)
        leftAxis.textColor = ContextCompat.getColor(this, R.color.text_gray)
        leftAxis.textSize = 9f

        val rightAxis = barChart.axisRight
        rightAxis.isEnabled = false
        rightAxis.setDrawGridLines(false)
        
        // x-value setting
        val xAxis = barChart.xAxis
        xAxis.textSize = 9f
        xAxis.textColor = ContextCompat.getColor(this, R.color.text_gray)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.axisLineColor = ContextCompat.getColor(this, R.color.line_gray)

        // dash lines
        xAxis.gridColor = ContextCompat.getColor(this, R.color.line_dashed_gray)
        xAxis.enableAxisLineDashedLine(6f, 6f, 2f)

        val description = barChart.description
        description.isEnabled = false
        val legend = barChart.legend
        legend.isEnabled = false

        barChart.setHighlightFullBarEnabled(true)
    }

    private fun generateValueSelectedListener(dataSet: BarDataSet, chartType: BarChartMarkerView.ChartType, periodType: PeriodType): OnChartValueSelectedListener {
        return object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                // set color
                dataSet.color = ContextCompat.getColor(this@FeverTimeDetailActivity, R.color.bar_unselected)
                when (chartType) {
                    BarChartMarkerView.ChartType.TIME_SUM -> {
                        e?.let {
                            // A zero-height bar only redraws the period's bottom view. A non-zero
                            // stacked bar in non-usage mode fills the bottom view with its two
                            // parts instead.
                            if (it.y == (0.0f)) {
                                when (periodType) {
                                    PeriodType.DAILY -> hideBottomView()
                                    PeriodType.WEEKLY -> setWeeklyBottomView()
                                    PeriodType.MONTHLY -> setMonthlyBottomView()
                                }
                            } else if (!selectIsUsage) {
                                (it as BarEntry).let { barEntry ->
                                    if (barEntry.isStacked) {
                                        setNonUsageBottomView(barEntry.yVals[0].toInt(), barEntry.yVals[1].toInt(), periodType)
                                    }
                                }
                            }
                        }

                        // Monthly entries whose date is the string "0" get no detail. The bar's x
                        // value is used as the index into mTimeList.
                        if (periodType == PeriodType.MONTHLY && !mTimeList[e!!.x.toInt()].date.equals("0")) { // 월평균 단위시 상세정보 설정
                            val calendar =
                                CommonUtils.getSimpleDateFormat("yyyy-MM-dd").parse(mTimeList[e.x.toInt()].date)
                            timeTitleHelperTextView.visibility = View.GONE
                            timeTitleHourValueTextView.visibility = View.GONE
                            timeTitleMinValueTextView.visibility = View.GONE
                            timeMonthlyMarkerHelperTextView.visibility = View.VISIBLE
                            timeMonthlyMarkerValueTextView.visibility = View.VISIBLE
                            timeMonthlyMarkerHelperTextView.text =
                                String.format("${calendar.month + 1}월 ${calendar.date}일") // month value is started 0 (0 - 11)

                            // e.y is in minutes. For example, 90 gives one hour and 30 minutes,
                            // and any value of 24 hours or more shows the fixed 24-hour text.
                            val mark = e.y.toInt()
                            val hour = mark / 60
                            val min = mark % 60
                            timeMonthlyMarkerValueTextView.text = if (hour == 0) {
                                "${min}분"
                            } else if (hour >= 24) "24시간" else "${hour}시간 ${min}분"
                        }
                    }
                    BarChartMarkerView.ChartType.UNLOCK -> {
                        // The index is bounds-checked against mUnlockList before the entry date is
                        // parsed.
                        if (periodType == PeriodType.MONTHLY && e != null && e.x.toInt() < mUnlockList.size && mUnlockList[e.x.toInt()].date != "0") { // 월평균 단위시 상세정보 설정
                            val calendar =
                                CommonUtils.getSimpleDateFormat("yyyy-MM-dd").parse(mUnlockList[e.x.toInt()].date)
                            unlockSumHelperTextView.visibility = View.GONE
                            unlockValueTextView.visibility = View.GONE
                            unlockMonthlyMarkerHelperTextView.visibility = View.VISIBLE
                            unlockMonthlyMarkerValueTextView.visibility = View.VISIBLE
                            unlockMonthlyMarkerHelperTextView.text =
                                String.format("${calendar.month + 1}월 ${calendar.date}일") // month value is started 0 (0 - 11)
                            unlockMonthlyMarkerValueTextView.text =
                                String.format("${e.y.toInt()}회")
                        }
                    }
                }
            }

            /**
             * Clearing the selection restores the set colours, the period's bottom view and the
             * header, undoing what onValueSelected changed.
             */
            override fun onNothingSelected() {
                when (chartType) {
                    BarChartMarkerView.ChartType.TIME_SUM -> {
                        // set color
                        if (selectIsUsage)
                            dataSet.setColors(*intArrayOf(ContextCompat.getColor(this@FeverTimeDetailActivity, R.color.mainColor)))
                        else if (!selectIsUsage)
                            dataSet.setColors(*intArrayOf(ContextCompat.getColor(this@FeverTimeDetailActivity, R.color.bar_phone_off), ContextCompat.getColor(this@FeverTimeDetailActivity, R.color.bar_non_usage_color)))

                        // set BottomView
                        when (periodType) {
                            PeriodType.DAILY -> hideBottomView()
                            PeriodType.WEEKLY -> setWeeklyBottomView()
                            PeriodType.MONTHLY -> setMonthlyBottomView()
                        }

                        resetMonthlyHighlight()
                    }
                    BarChartMarkerView.ChartType.UNLOCK -> {
                        // set color
                        dataSet.setColors(*intArrayOf(ContextCompat.getColor(this@FeverTimeDetailActivity, R.color.mainColor)))

                        // 월평균 선택안된 상태 시, 원래의 값 보여주게끔 설정
                        unlockSumHelperTextView.visibility = View.VISIBLE
                        unlockValueTextView.visibility = View.VISIBLE
                        unlockMonthlyMarkerHelperTextView.visibility = View.GONE
                        unlockMonthlyMarkerValueTextView.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Restores the regular bottom total, replacing the bold, coloured style set by
     * setNonUsageBottomView. The helper label wording follows selectIsUsage.
     */
    private fun setWeeklyBottomView() {
        timeSumBottomView.visibility = View.VISIBLE
        timeBottomTextView.text = mFeverTimeText
        timeBottomTextView.setTextColor(ContextCompat.getColor(this, R.color.fever_plane_text))
        timeBottomTextView.typeface = ResourcesCompat.getFont(this, R.font.applesdgothic_r)

        timeBottomHelperTextView.setTextColor(ContextCompat.getColor(this, R.color.fever_plane_text))
        timeBottomHelperTextView.text = if (selectIsUsage) "주간 총 사용시간" else "주간 총 미사용시간"
        timeBottomHelperTextView.typeface = ResourcesCompat.getFont(this, R.font.applesdgothic_r)
    }

    /**
     * Same as the weekly version with monthly wording. It also resets the monthly header
     * highlight, since a monthly redraw drops any selection.
     */
    private fun setMonthlyBottomView() {
        timeSumBottomView.visibility = View.VISIBLE
        timeBottomTextView.text = mFeverTimeText
        timeBottomTextView.setTextColor(ContextCompat.getColor(this, R.color.fever_plane_text))
        timeBottomTextView.typeface = ResourcesCompat.getFont(this, R.font.applesdgothic_r)

        timeBottomHelperTextView.setTextColor(ContextCompat.getColor(this, R.color.fever_plane_text))
        timeBottomHelperTextView.text = if (selectIsUsage) "한달 총 사용시간" else "한달 총 미사용시간"
        timeBottomHelperTextView.typeface = ResourcesCompat.getFont(this, R.font.applesdgothic_r)

        resetMonthlyHighlight()
    }

    /**
     * Both values are in minutes and are capped in the text by period. For example, 430 minutes
     * gives hour 7: in daily mode that shows the capped 6-hour text, in weekly mode 7 hours 10
     * minutes. The helper view shows non-usage time and the main view shows device-off time.
     */
    private fun setNonUsageBottomView(phoneOffTime: Int, nonUsageTime: Int, periodType: PeriodType) {
        timeSumBottomView.visibility = View.VISIBLE
        timeBottomHelperTextView.let {
            val hour = nonUsageTime / 60
            val min = nonUsageTime % 60
            val nonUse = if (hour == 0) {
                "${min}분"
            } else if (periodType == PeriodType.DAILY && (hour >= 6)) { // daily 조건
                "6시간"
            } else if ((periodType == PeriodType.WEEKLY && (hour >= 24)) || (periodType == PeriodType.MONTHLY && (hour >= 24))) { // weekly, monthly 조건
                "24시간"
            } else "${hour}시간 ${min}분"
            it.text = String.format("미 사용 시간" + "\n" + nonUse)
            it.setTextColor(ContextCompat.getColor(this, R.color.bar_usage_color))
            it.typeface = ResourcesCompat.getFont(this, R.font.applesdgothic_b)
        }
        timeBottomTextView.let {
            val hour = phoneOffTime / 60
            val min = phoneOffTime % 60
            val phoneOff: String?
            phoneOff = if (hour == 0) {
                "${min}분"
            } else if (periodType == PeriodType.DAILY && (hour >= 6)) { // daily 조건
                "6시간"
            } else if ((periodType == PeriodType.WEEKLY && (hour >= 24)) || (periodType == PeriodType.MONTHLY && (hour >= 24))) { // weekly, monthly 조건
                "24시간"
            } else "${hour}시간 ${min}분"
            it.text = String.format("전원 꺼둔 시간" + "\n" + phoneOff)
            it.setTextColor(ContextCompat.getColor(this, R.color.bar_phone_off))
            it.typeface = ResourcesCompat.getFont(this, R.font.applesdgothic_b)
        }
    }

    private fun hideBottomView() {
        // Daily mode has no bottom total for time; the view is hidden rather than cleared.
        timeSumBottomView.visibility = View.GONE
    }

    /**
     * Returns four fixed bars when data is unavailable, so the faded chart still has a shape.
     * Otherwise it returns an empty list for the real bars.
     */
    private fun initTimeSumEntries(): ArrayList<BarEntry> {
        val entries: ArrayList<BarEntry>
        if (isDataAvailable) {
            entries = ArrayList()
        } else {
            entries = ArrayList()
            entries.add(BarEntry(0f, 30f)) // x, y
            entries.add(BarEntry(1f, 20f)) // x, y
            entries.add(BarEntry(2f, 50f)) // x, y
            entries.add(BarEntry(3f, 10f)) // x, y
        }
        return entries
    }

    /**
     * Redraws from the stored reply without fetching. Usage mode resets and redraws both charts,
     * while non-usage mode redraws only the time chart. The unlock total text is written in both
     * modes.
     */
    private fun updateChart() {
        initializeTimeData()
        mFeverTimeDataVO?.let {
            val unlockTitle = it.unlock_per

            if (selectIsUsage) {
                initializeUnlockData()
                setFeverTimeData(it.time_usage_per, it.time_sum_usage)
                setUnlockData(unlockTitle)
            } else if (!selectIsUsage) {
                setFeverTimeData(it.time_non_usage_per, it.time_sum_non_usage)
            }

            val unlockSum = it.unlock_sum
            unlockBottomTextView.text = String.format("%d회", unlockSum)
        }

        // The spinners are hidden even when no reply is stored, so a failed request does not leave
        // them running.
        timeSumBarChartProgressBar.visibility = View.GONE
        unlockBarChartProgressBar.visibility = View.GONE
    }

    /**
     * Type 1 animates hours and minutes separately from 0 over one second; a toValue of 135 gives
     * 2 and 15. The hour label is hidden at 0 hours and the minute label at exactly 24.
     */
    private fun startCountAnimation(type: Int, toValue: Float) { // type: 1. 시간, 2. 횟수
        when (type) {
            1 -> {
                 val hour = (toValue / 60f).toInt()
                 if (hour == 0) {
                     timeTitleHourValueTextView.visibility = View.GONE
                     timeTitleMinValueTextView.visibility = View.VISIBLE
                 } else if (hour == 24) {
                     timeTitleHourValueTextView.visibility = View.VISIBLE
                     timeTitleMinValueTextView.visibility = View.GONE
                 } else {
                     timeTitleHourValueTextView.visibility = View.VISIBLE
                     timeTitleMinValueTextView.visibility = View.VISIBLE
                 }
                 val min = (toValue % 60f).toInt()

                Log.d("record", "$toValue")
                Log.d("record", "$hour")
                Log.d("record", "$min")

                animatorHour = ValueAnimator.ofInt(0, hour).apply {
                    duration = 1000
                    addUpdateListener { timeTitleHourValueTextView.text = String.format("${it.animatedValue}시간") }
                    start()
                }
                animatorMin = ValueAnimator.ofInt(0, min).apply {
                    duration = 1000
                    addUpdateListener { timeTitleMinValueTextView.text = String.format("${it.animatedValue}분") }
                    start()
                }
            }
            2 -> {
                // Zero is written directly, without an animator. Any other value counts up as a
                // float shown with one decimal, for example 3.5.
                if (toValue == 0f) {
                    unlockValueTextView.text = "0회"
                } else {
                    animatorUnlock = ValueAnimator.ofFloat(0f, toValue).apply {
                        duration = 1000
                        addUpdateListener { unlockValueTextView.text = DecimalFormat("0.0").format(it.animatedValue).toString() + "회" }
                        start()
                    }

                }
            }
        }
    }

    override fun finish() {
        // The exit transition keeps the screen underneath still while this one slides out to the
        // right. The static reference is cleared on every finish, whether or not onCreate set it.
        super.finish()
        overridePendingTransition(R.anim.stay_still, R.anim.slide_out_right)
        mFeverTimeDetailActivity = null
    }
}

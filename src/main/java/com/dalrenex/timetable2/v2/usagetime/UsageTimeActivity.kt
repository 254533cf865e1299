/*
 * Shows a person's phone usage time in a daily view and a weekly view on one screen, and a stored
 * boolean preference picks which view opens. In the daily view, selectedDate goes to the view
 * model, which returns a map from hour to milliseconds; setData uses it for totals, a seven-day
 * average and a tier message, and setChartView draws it as a 24-slice donut. In the weekly view,
 * the monday..sunday window goes to the view model, which returns a map from weekday (1..7) to
 * milliseconds, and setWeeklyBar sizes seven gauge bars from it. If both that week and the week
 * before come back empty, the activity asks the server, and the usageTimes observer rebuilds
 * weeklyData from the raw items. Tier thresholds and messages are loaded from preferences in
 * initStartView and shared by setData, getColor and setViewColor. Each share button saves a layout
 * as a PNG and sends it through a FileProvider.
 */
package com.dalrenex.timetable2.v2.usagetime

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Typeface
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.DrawableCompat
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.databinding.ActivityUsageTimeBinding
import com.dalrenex.timetable2.network.CallbackListener
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.base.BaseKotlinView
import com.dalrenex.timetable2.v2.lockscreen.v2.ui.LockScreenActivityV2
import com.dalrenex.timetable2.v2.model.UsageTimeItemVO
import com.dalrenex.timetable2.v2.model.UsageTimeReqVO
import com.dalrenex.timetable2.v2.permission.PermissionUtils
import com.dalrenex.timetable2.v2.utils.TextViewUtils
import org.jetbrains.anko.textColor
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

/**
 * Marked deprecated with a ReplaceWith naming NonUseTimeStatisticsActivity.kt, so any use gets a
 * warning and a suggested replacement; it implements TextViewUtils to get the toSpan helper used
 * by setUsageTime.
 */
@Deprecated("이 파일은 더 이상 사용되지 않습니다. 파일 제거 시 UsageTimeViewModel 사용처 확인 후 같이 제거 권장합니다.", ReplaceWith("NonUseTimeStatisticsActivity.kt"))
class UsageTimeActivity : BaseKotlinView<ActivityUsageTimeBinding, UsageTimeViewModel>(), TextViewUtils {

    /**
     * Holds the separator used to split the colon-delimited time strings read from preferences.
     */
    companion object {
        private const val SEPARATE_COLON = ":"
    }

    override var layoutResourceId = R.layout.activity_usage_time
    /**
     * Created with the activity; its usageTimes LiveData is observed in initAfterBinding and
     * filled by the request sent from getServerData.
     */
    override val viewModel = UsageTimeViewModel()

    /**
     * Milliseconds used per hour of selectedDate, keyed 0..23; replaced on each successful
     * getDailyData and read by setChartView and getUsageTodayTime.
     */
    private var dailyData = hashMapOf<Int, Long>()
    /**
     * Milliseconds used per weekday of the shown week, keyed 1 for Monday through 7 for Sunday
     * (the mapping built in weeklyDataSet); setWeeklyBar draws only the keys present.
     */
    private var weeklyData = hashMapOf<Int, Long>()
    /**
     * Per-day totals for the seven days ending at selectedDate; setData uses them only for the
     * daily view's total and average.
     */
    private var sevenData = hashMapOf<Int, Long>()

    /**
     * Start of the week shown in the weekly view; recomputed in initDataBinding and on the weekly
     * tab and reset buttons, and moved by seven days with each arrow click.
     */
    var monday: Calendar = Calendar.getInstance(Locale("en", "UK"))

    /**
     * End of the shown week; always moved together with monday so the two stay six days apart in
     * the arrow handlers.
     */
    var sunday: Calendar = Calendar.getInstance(Locale("en", "UK"))

    /**
     * Full year.month.day pattern, used for tvDate and for the first date of the weekly range
     * label.
     */
    @SuppressLint("SimpleDateFormat")
    private val dateFormat = SimpleDateFormat("yyyy.MM.dd")

    /**
     * Month.day only, used for the last date of the weekly range, so the label repeats the year
     * just once.
     */
    @SuppressLint("SimpleDateFormat")
    private val df = SimpleDateFormat("MM.dd")

    /**
     * Lower bound for backward navigation in both views; set to three months before now in
     * initDataBinding.
     */
    private val calPast = Calendar.getInstance()

    /**
     * Day shown in the daily view; lateinit, so it must be assigned in initStartView before
     * setPeriod or any click reaches getDailyData.
     */
    private lateinit var selectedDate: Calendar

    /**
     * Four tier thresholds as hour:minute:second strings, parsed to milliseconds by getTimeLong;
     * with the "00:00:00" defaults every threshold is 0 ms.
     */
    private var level1 = "00:00:00"
    private var level2 = "00:00:00"
    private var level3 = "00:00:00"
    private var level4 = "00:00:00"

    /**
     * One message per usage tier, five in all, shown in tvUsageStatus by setData; a null
     * preference becomes the text "null" through toString().
     */
    private var levelMessage1 = ""
    private var levelMessage2 = ""
    private var levelMessage3 = ""
    private var levelMessage4 = ""
    private var levelMessage5 = ""

    /**
     * Storage permissions checked before each share; if any is denied, the share is dropped and a
     * permission request is made instead.
     */
    private val permissionList = PermissionUtils.EXTERNAL_STORAGE_PERMISSIONS

    override fun initStartView() {
        // Assigned first so that selectedDate is set before anything that reads it.
        selectedDate = Calendar.getInstance(Locale("en", "UK"))

        // Records that the screen was viewed and loads the bottom ad banner before any data is
        // shown.
        UsageTimeTracking.UsageTime.view()
        setBottomBannerView()

        // Each threshold falls back to "00:00:00", which getTimeLong parses as 0 ms.
        level1 = SharedPreferencesUtil.getSharedPreference(TSApplication.getGlobalApplicationContext(), SharedPreferencesUtil.USAGE_AVERAGE_TIME_TIER1, "00:00:00")
        level2 = SharedPreferencesUtil.getSharedPreference(TSApplication.getGlobalApplicationContext(), SharedPreferencesUtil.USAGE_AVERAGE_TIME_TIER2, "00:00:00")
        level3 = SharedPreferencesUtil.getSharedPreference(TSApplication.getGlobalApplicationContext(), SharedPreferencesUtil.USAGE_AVERAGE_TIME_TIER3, "00:00:00")
        level4 = SharedPreferencesUtil.getSharedPreference(TSApplication.getGlobalApplicationContext(), SharedPreferencesUtil.USAGE_AVERAGE_TIME_TIER4, "00:00:00")

        // toString() on a missing value gives the four-letter text "null", which is then shown as
        // the tier message.
        levelMessage1 = SharedPreferencesUtil.getSharedPreference(TSApplication.getGlobalApplicationContext(), SharedPreferencesUtil.USAGE_AVERAGE_MESSAGE_LEVEL1).toString()
        levelMessage2 = SharedPreferencesUtil.getSharedPreference(TSApplication.getGlobalApplicationContext(), SharedPreferencesUtil.USAGE_AVERAGE_MESSAGE_LEVEL2).toString()
        levelMessage3 = SharedPreferencesUtil.getSharedPreference(TSApplication.getGlobalApplicationContext(), SharedPreferencesUtil.USAGE_AVERAGE_MESSAGE_LEVEL3).toString()
        levelMessage4 = SharedPreferencesUtil.getSharedPreference(TSApplication.getGlobalApplicationContext(), SharedPreferencesUtil.USAGE_AVERAGE_MESSAGE_LEVEL4).toString()
        levelMessage5 = SharedPreferencesUtil.getSharedPreference(TSApplication.getGlobalApplicationContext(), SharedPreferencesUtil.USAGE_AVERAGE_MESSAGE_LEVEL5).toString()
    }

    override fun initDataBinding() {
        // Moves the navigation lower bound three months back and clears its time fields.
        calPast.add(Calendar.MONTH, -3)
        calPast[Calendar.HOUR] = 0
        calPast[Calendar.MINUTE] = 0
        calPast[Calendar.SECOND] = 0
        calPast[Calendar.MILLISECOND] = 0

        // In java.util.Calendar DAY_OF_WEEK 1 is Sunday. On a Sunday, monday goes back six days
        // and sunday stays now. On a Wednesday (4), monday moves 2-4 = -2 days to Monday and
        // sunday moves 8-4 = +4 days to Sunday.
        if (monday[Calendar.DAY_OF_WEEK] == 1) {
            monday.add(Calendar.DATE, -6)
            sunday = Calendar.getInstance()
        } else {
            monday.add(Calendar.DATE, 2 - Calendar.getInstance()[Calendar.DAY_OF_WEEK])
            sunday.add(Calendar.DATE, 8 - Calendar.getInstance()[Calendar.DAY_OF_WEEK])
        }
    }

    /**
     * Loads the stored tab, wires every click, and subscribes to server results, which replace
     * weeklyData and redraw the bars.
     */
    override fun initAfterBinding() {
        // setPeriod runs getDailyData or getWeeklyData, which set the reset-button visibility; the
        // two lines at the end of this method then hide both reset buttons.
        setPeriod()
        setClick()

        // Fires only after getServerData has asked the view model for usage times; the raw items
        // are grouped by weekday before the bars are redrawn.
        viewModel.usageTimes.observe(this) {
            weeklyData = weeklyDataSet(it.res)
            setWeeklyBar()
        }

        // Runs after setPeriod, so it overrides any reset-button visibility that setPeriod set
        // synchronously.
        viewDataBinding.ivToday.visibility = View.GONE
        viewDataBinding.ivWeekly.visibility = View.GONE
    }

    /**
     * Each resume broadcast is matched by a pause broadcast in onPause, which sends its own before
     * calling super.
     */
    override fun onResume() {
        super.onResume()
        LockScreenActivityV2.setInnerResumeOnWithSendBroadcast(this)
    }

    override fun onPause() {
        LockScreenActivityV2.setInnerResumeOffWithSendBroadcast(this)
        super.onPause()
    }

    /**
     * Groups raw server items into one total per weekday. Each item's daily value is parsed as
     * yyyyMMdd to a midnight timestamp, and the parsed HH:mm:ss time value of updated_at is added
     * under that timestamp. The timestamps are then mapped to keys 1..7. An empty list gives an
     * empty map.
     */
    @SuppressLint("SimpleDateFormat")
    private fun weeklyDataSet(items : List<UsageTimeItemVO>): HashMap<Int, Long> {
        val map: HashMap<Long, Long> = hashMapOf()
        val weeklyData: HashMap<Int, Long> = hashMapOf()


        if (items!!.isNotEmpty()) {
            val dateFormat = SimpleDateFormat("yyyyMMdd")
            val timeFormat = SimpleDateFormat("HH:mm:ss")
            items.forEach {
                // Items that share the same daily string land on the same key, so their updated_at
                // values are summed.
                val date = dateFormat.parse(it.daily)
                if (map[date.time] == null) {
                    map[date.time] = timeFormat.parse(it.updated_at).time
                } else {
                    map[date.time] = (map[date.time] ?: 0L) + timeFormat.parse(it.updated_at).time
                }
            }
        }

        // If two dates in the input fall on the same weekday, both write the same key, and the
        // value kept is whichever HashMap iterates last.
        for (key in map.keys) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = key
            // Converts Calendar's Sunday-first numbering to Monday-first keys: Monday (2) becomes
            // 1, Saturday (7) becomes 6, and Sunday (1) becomes 7, matching the vGageBar1..7 and
            // tvUsageTime1..7 order.
            when (calendar[Calendar.DAY_OF_WEEK]) {
                1 -> { weeklyData[7] = map[key]?: 0L }
                2 -> { weeklyData[1] = map[key]?: 0L }
                3 -> { weeklyData[2] = map[key]?: 0L }
                4 -> { weeklyData[3] = map[key]?: 0L }
                5 -> { weeklyData[4] = map[key]?: 0L }
                6 -> { weeklyData[5] = map[key]?: 0L }
                7 -> { weeklyData[6] = map[key]?: 0L }
            }
        }
        return weeklyData
    }

    /**
     * The preference defaults to true, which means the daily view. The active tab is underlined in
     * black and the other is drawn in color_40000000. Assigning paintFlags replaces all existing
     * flags instead of adding to them.
     */
    private fun setPeriod() {
        if (SharedPreferencesUtil.getBooleanSharedPreference(TSApplication.getGlobalApplicationContext(), SharedPreferencesUtil.USAGE_TIME_TYPE, true)) {
            viewDataBinding.llDaily.visibility = View.VISIBLE
            viewDataBinding.llWeekly.visibility = View.GONE

            viewDataBinding.tvDaily.paintFlags = Paint.UNDERLINE_TEXT_FLAG
            viewDataBinding.tvDaily.setTextColor(ContextCompat.getColor(TSApplication.getGlobalApplicationContext(), R.color.black))
            viewDataBinding.tvWeekly.paintFlags = Paint.ANTI_ALIAS_FLAG
            viewDataBinding.tvWeekly.setTextColor(ContextCompat.getColor(TSApplication.getGlobalApplicationContext(), R.color.color_40000000))
            getDailyData()
        } else {
            viewDataBinding.llDaily.visibility = View.GONE
            viewDataBinding.llWeekly.visibility = View.VISIBLE

            viewDataBinding.tvWeekly.paintFlags = Paint.UNDERLINE_TEXT_FLAG
            viewDataBinding.tvWeekly.setTextColor(ContextCompat.getColor(TSApplication.getGlobalApplicationContext(), R.color.black))
            viewDataBinding.tvDaily.paintFlags = Paint.ANTI_ALIAS_FLAG
            viewDataBinding.tvDaily.setTextColor(ContextCompat.getColor(TSApplication.getGlobalApplicationContext(), R.color.color_40000000))
            getWeeklyData()
        }
    }

    /**
     * Wires the back button, the two tab buttons, and then the per-view arrow, reset and share
     * buttons.
     */
    private fun setClick() {
        viewDataBinding.incToolBar.ivBack.setOnClickListener {
            finish()
        }

        // Switching to the daily tab always returns to today and saves the choice, so the next
        // launch opens on the daily view.
        viewDataBinding.tvDaily.setOnClickListener {
            viewDataBinding.ivBefore.visibility = View.VISIBLE
            UsageTimeTracking.UsageTime.clickDaily()

            SharedPreferencesUtil.putSharedPreference(TSApplication.getGlobalApplicationContext(), SharedPreferencesUtil.USAGE_TIME_TYPE, true)
            selectedDate = Calendar.getInstance()
            setPeriod()
        }

        // Switching to the weekly tab clears the bars first, then recomputes the current week with
        // the same arithmetic as initDataBinding and saves false as the view preference.
        viewDataBinding.tvWeekly.setOnClickListener {
            viewDataBinding.ivWeeklyBefore.visibility = View.VISIBLE
            UsageTimeTracking.UsageTime.clickWeekly()
            setWeeklyBarInit()
            SharedPreferencesUtil.putSharedPreference(TSApplication.getGlobalApplicationContext(), SharedPreferencesUtil.USAGE_TIME_TYPE, false)
            monday = Calendar.getInstance()
            sunday = Calendar.getInstance()
            // On a Sunday, sunday keeps the current instant; on other days both ends move by the
            // DAY_OF_WEEK offsets.
            if (monday[Calendar.DAY_OF_WEEK] == 1) {
                monday.add(Calendar.DATE, -6)
            } else {
                monday.add(Calendar.DATE, 2 - Calendar.getInstance()[Calendar.DAY_OF_WEEK])
                sunday.add(Calendar.DATE, 8 - Calendar.getInstance()[Calendar.DAY_OF_WEEK])
            }
            setPeriod()
        }

        setDailyClick()
        setWeeklyClick()
    }

    /**
     * Wires the daily view's back, forward, today and share buttons; the back, forward and today
     * buttons change selectedDate and refetch.
     */
    private fun setDailyClick() {
        viewDataBinding.ivBefore.setOnClickListener {
            // Visibility is decided from the date still on screen, before it moves back. The arrow
            // hides on the click where selectedDate is already at or before calPast, and that
            // click still steps back one more day.
            if (calPast.compareTo(selectedDate) >= 0) {
                viewDataBinding.ivBefore.visibility = View.INVISIBLE
            } else {
                viewDataBinding.ivBefore.visibility = View.VISIBLE
            }

            // Mutates selectedDate in place; getDailyData reads the new value for its label and
            // request.
            selectedDate.add(Calendar.DATE, -1)
            getDailyData()
        }

        // Moves forward one day only while selectedDate is before the start of today, so the daily
        // view never shows a future day.
        viewDataBinding.ivAfter.setOnClickListener {
            viewDataBinding.ivBefore.visibility = View.VISIBLE

            // HOUR, MINUTE and SECOND are cleared but MILLISECOND is kept; nowTime below is built
            // but not read in this handler.
            val today = Calendar.getInstance()
            today[Calendar.HOUR] = 0
            today[Calendar.MINUTE] = 0
            today[Calendar.SECOND] = 0

            val nowTime = Calendar.getInstance()
            nowTime[Calendar.HOUR] = 23
            nowTime[Calendar.MINUTE] = 59
            nowTime[Calendar.SECOND] = 59

            if (today.timeInMillis > selectedDate.timeInMillis) {
                selectedDate.add(Calendar.DATE, 1)
                getDailyData()
            }
        }

        // Jumps straight back to the current day and re-shows the back arrow.
        viewDataBinding.ivToday.setOnClickListener {
            selectedDate = Calendar.getInstance()
            viewDataBinding.ivBefore.visibility = View.VISIBLE
            getDailyData()
        }

        // Captures the daily summary layout and opens the system share sheet with it as a PNG.
        viewDataBinding.btnShare.setOnClickListener {
            // Stops at the first denied permission: it shows a toast, requests the whole list with
            // request code 2003 and returns without sharing, so the user must tap share again
            // after granting.
            permissionList.forEach {
                if (ContextCompat.checkSelfPermission(
                        this,
                        it
                    ) == PackageManager.PERMISSION_DENIED
                ) {
                    val toastMessage =
                        getString(R.string.usage_time_permission_toast_content)
                    this.showToast(toastMessage)
                    PermissionUtils.requestPermission(this, permissionList, 2003)
                    return@setOnClickListener
                }
            }

            UsageTimeTracking.UsageTime.clickShareDaily()

            // Writes the layout to a fixed file in filesDir, overwriting any earlier capture.
            val capturePath = capturedView(viewDataBinding.llDailyShare)

            val mimeType = "image/png"

            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                type = mimeType

                // FileProvider only grants a content URI if this authority matches the provider
                // declared in the manifest and its paths cover filesDir.
                putExtra(
                        Intent.EXTRA_STREAM,
                        FileProvider.getUriForFile(
                                TSApplication.getGlobalApplicationContext(),
                                "com.dalrenex.Timetable2.fileprovider",
                                File(capturePath)
                        )
                )
            }
            startActivity(shareIntent)
        }
    }

    /**
     * Weekly counterpart of setDailyClick: arrows move monday and sunday by seven days, and the
     * reset button returns to the current week.
     */
    private fun setWeeklyClick() {
        // As in the daily view, the check uses the week still on screen, and the arrow hides once
        // monday is at or before calPast.
        viewDataBinding.ivWeeklyBefore.setOnClickListener {
            if (calPast.compareTo(monday) >= 0) {
                viewDataBinding.ivWeeklyBefore.visibility = View.INVISIBLE
            } else {
                viewDataBinding.ivWeeklyBefore.visibility = View.VISIBLE
            }

            // Both ends move together so the window stays exactly one week; the bars are cleared
            // before the new data arrives.
            monday.add(Calendar.DATE, -7)
            sunday.add(Calendar.DATE, -7)
            setWeeklyBarInit()
            getWeeklyData()
        }

        viewDataBinding.ivWeeklyAfter.setOnClickListener {
            viewDataBinding.ivWeeklyBefore.visibility = View.VISIBLE

            // Advances only when the current instant is at or after the stored sunday instant.
            if (Calendar.getInstance().compareTo(sunday) >= 0) {
                monday.add(Calendar.DATE, 7)
                sunday.add(Calendar.DATE, 7)
                setWeeklyBarInit()
                getWeeklyData()
            }
        }

        // Rebuilds monday and sunday from the current time, the same way as the weekly tab click,
        // then clears the bars and refetches.
        viewDataBinding.ivWeekly.setOnClickListener {
            viewDataBinding.ivWeeklyBefore.visibility = View.VISIBLE

            monday = Calendar.getInstance()
            sunday = Calendar.getInstance()
            if (monday[Calendar.DAY_OF_WEEK] == 1) {
                monday.add(Calendar.DATE, -6)
            } else {
                monday.add(Calendar.DATE, 2 - Calendar.getInstance()[Calendar.DAY_OF_WEEK])
                sunday.add(Calendar.DATE, 8 - Calendar.getInstance()[Calendar.DAY_OF_WEEK])
            }
            setWeeklyBarInit()
            getWeeklyData()
        }

        // Same permission gate and capture-and-send flow as the daily share, applied to the weekly
        // summary layout.
        viewDataBinding.btnWeeklyShare.setOnClickListener {
            permissionList.forEach {
                if (ContextCompat.checkSelfPermission(
                        this,
                        it
                    ) == PackageManager.PERMISSION_DENIED
                ) {
                    val toastMessage =
                        getString(R.string.usage_time_permission_toast_content)
                    this.showToast(toastMessage)
                    PermissionUtils.requestPermission(this, permissionList, 2003)
                    return@setOnClickListener
                }
            }

            UsageTimeTracking.UsageTime.clickShareWeekly()

            val capturePath = capturedView(viewDataBinding.llWeeklyShare)

            val mimeType = "image/png"

            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                type = mimeType

                putExtra(
                        Intent.EXTRA_STREAM,
                        FileProvider.getUriForFile(
                                TSApplication.getGlobalApplicationContext(),
                                "com.dalrenex.Timetable2.fileprovider",
                                File(capturePath)
                        )
                )
            }
            startActivity(shareIntent)
        }
    }

    /**
     * Loads per-hour data for selectedDate and triggers setData and setChartView on success; a
     * failed request leaves the old data on screen.
     */
    private fun getDailyData() {
        // today and nowTime bound the current day, and the reset and forward buttons are hidden
        // only when selectedDate falls between them.
        val today = Calendar.getInstance()
        today[Calendar.HOUR] = 0
        today[Calendar.MINUTE] = 0
        today[Calendar.SECOND] = 0

        val nowTime = Calendar.getInstance()
        nowTime[Calendar.HOUR] = 23
        nowTime[Calendar.MINUTE] = 59
        nowTime[Calendar.SECOND] = 59

        if (today.timeInMillis <= selectedDate.timeInMillis && selectedDate.timeInMillis <= nowTime.timeInMillis) {
            viewDataBinding.ivToday.visibility = View.GONE
            viewDataBinding.ivAfter.visibility = View.GONE
        } else {
            viewDataBinding.ivToday.visibility = View.VISIBLE
            viewDataBinding.ivAfter.visibility = View.VISIBLE
        }

        // The date label is updated before the request, so it changes even if the request fails.
        viewDataBinding.tvDate.text = dateFormat.format(selectedDate.time)

        viewModel.getDailyData(selectedDate, object : CallbackListener<Map<Int, Long>> {
            override fun onSuccess(data: Map<Int, Long>) {
                // The cast requires the view model to deliver a HashMap; any other Map
                // implementation would throw ClassCastException here.
                dailyData = data as HashMap<Int, Long>
                setData()
                setChartView()
            }

            override fun onFailed() {
            }
        })
    }

    /**
     * Fills the daily summary: the seven-day total and average come asynchronously, and today's
     * total, the user average and the fatigue tier are set directly from dailyData.
     */
    private fun setData() {
        // 일일 데이터에서 사용하는 주간 평균 데이터
        val calSevenPast = Calendar.getInstance()
        // Copies selectedDate so the six-day step back does not move the shown date; the window is
        // the seven days ending at selectedDate.
        calSevenPast.timeInMillis = selectedDate.timeInMillis
        calSevenPast.add(Calendar.DATE, -6)
        // Both this callback and the code after it write tvUsageTimeDaily, first with the
        // seven-day total and then with today's total; whichever write runs last is what shows.
        viewModel.getWeeklyData(calSevenPast, selectedDate, object : CallbackListener<Map<Int, Long>> {
            override fun onSuccess(data: Map<Int, Long>) {
                sevenData = data as HashMap<Int, Long>
                // Worked example: per-day values totalling 7,200,000 ms give a sum of 7,200,001,
                // which is 7,200 s, 120 min, hour 2 and minute 0.
                var sum = 1L
                for (entry in sevenData.entries) {
                    sum += entry.value
                }
                val second = sum / 1000
                val minute = second / 60
                // % 24 keeps the hour in 0..23, so a 25-hour total shows as 1 hour.
                val hour = minute / 60 % 24
                val min = minute % 60
                setUsageTimeDaily(hour, min)

                // The average divides by the number of days returned, not by seven; an empty map
                // leaves the sum undivided.
                val average = if (sevenData.size > 0) sum / sevenData.size else sum

                viewDataBinding.tvUsageSevenAvg.text = getTime(average)
            }

            override fun onFailed() {
            }
        })

        // 금일 사용 시간
        val todaySum = getUsageTodayTime()

        // today's total from getUsageTodayTime, split into hours (wrapped at 24) and minutes.
        val second = todaySum / 1000
        val min = second / 60
        val hour = min / 60 % 24
        val minute = min % 60
        setUsageTimeDaily(hour, minute)

        // 사용자 평균 시간
        var userAverageHour = ""
        var userAverageMin = ""
        var userAverageTime = ""
        // The stored average is expected in hour:minute form; when present it must contain a colon
        // or the split at index 1 throws. When absent, both parts stay empty strings.
        val sharedTime = SharedPreferencesUtil.getSharedPreference(TSApplication.getGlobalApplicationContext(), SharedPreferencesUtil.USAGE_AVERAGE_TIME)
        if (sharedTime != null) {
            userAverageTime = sharedTime
            userAverageHour = userAverageTime.split(SEPARATE_COLON)[0]
            userAverageMin = userAverageTime.split(SEPARATE_COLON)[1]
        }

        viewDataBinding.tvUsageUserAvg.text = getString(R.string.usage_time_hour_min, userAverageHour, userAverageMin)

        //핸드폰 사용 피로도
        val level1 = getTimeLong(level1)
        val level2 = getTimeLong(level2)
        val level3 = getTimeLong(level3)
        val level4 = getTimeLong(level4)

        // Tier choice example: with level1 at "01:00:00" and level2 at "02:00:00", a todaySum of
        // 5,400,000 ms (1.5 h) takes the second branch, with levelMessage2, the soso color and
        // PERCENT2.
        val message: String
        var color = resources.getColor(R.color.phone_usage_good)
        var percentage = ""
        when {
            todaySum < level1 -> {
                message = levelMessage1
                color = resources.getColor(R.color.phone_usage_good)
                percentage = SharedPreferencesUtil.getIntSharedPreference(TSApplication.getGlobalApplicationContext(), SharedPreferencesUtil.USAGE_AVERAGE_PERCENT1).toString()
            }

            level1 <= todaySum && todaySum < level2 -> {
                message = levelMessage2
                color = resources.getColor(R.color.phone_usage_soso)
                percentage = SharedPreferencesUtil.getIntSharedPreference(TSApplication.getGlobalApplicationContext(), SharedPreferencesUtil.USAGE_AVERAGE_PERCENT2).toString()
            }

            level2 <= todaySum && todaySum < level3 -> {
                message = levelMessage3
                color = resources.getColor(R.color.phone_usage_bad)
                percentage = SharedPreferencesUtil.getIntSharedPreference(TSApplication.getGlobalApplicationContext(), SharedPreferencesUtil.USAGE_AVERAGE_PERCENT3).toString()
            }

            level3 <= todaySum && todaySum < level4 -> {
                message = levelMessage4
                color = resources.getColor(R.color.phone_usage_very_bad)
                percentage = SharedPreferencesUtil.getIntSharedPreference(TSApplication.getGlobalApplicationContext(), SharedPreferencesUtil.USAGE_AVERAGE_PERCENT4).toString()
            }

            // Strictly greater than level4, so a todaySum exactly equal to level4 reaches the else
            // branch, which leaves the message empty, the color good and the percentage empty.
            todaySum > level4 -> {
                message = levelMessage5
                color = resources.getColor(R.color.phone_usage_terrible)
                percentage = SharedPreferencesUtil.getIntSharedPreference(TSApplication.getGlobalApplicationContext(), SharedPreferencesUtil.USAGE_AVERAGE_PERCENT5).toString()
            }
            else -> {
                message = ""
            }
        }

        viewDataBinding.tvUsageStatus.text = message
        viewDataBinding.tvUsageStatus.textColor = color

        // No usage today always shows 100, whatever percentage is stored; a missing stored
        // percentage turns into "null" through toString() and shows the calculation text instead.
        if (todaySum == 0L) {
            viewDataBinding.tvUsageAllAvg.text = getString(R.string.usage_time_percentage, "100")
        } else if (percentage == "null") {
            viewDataBinding.tvUsageAllAvg.text = getString(R.string.usage_time_calculation)
        } else {
            viewDataBinding.tvUsageAllAvg.text = getString(R.string.usage_time_percentage, percentage)
        }

        viewDataBinding.tvUsageAllAvg.textColor = color
    }

    /**
     * Parses hour:minute:second into milliseconds, for example "01:30:15" gives 3,600,000 +
     * 1,800,000 + 15,000 = 5,415,000. Fewer than three parts throw IndexOutOfBoundsException, and
     * non-numeric parts throw NumberFormatException.
     */
    private fun getTimeLong(time: String): Long {
        val hour = time.split(SEPARATE_COLON)[0].toLong() * 3600 * 1000
        val min = time.split(SEPARATE_COLON)[1].toLong() * 60 * 1000
        val second = time.split(SEPARATE_COLON)[2].toLong() * 1000

        return hour + min + second
    }

    /**
     * Writes a duration into the daily total text view with setUsageTime's bold, enlarged numbers.
     */
    private fun setUsageTimeDaily(hour: Long, minute: Long) {
        setUsageTime(viewDataBinding.tvUsageTimeDaily, hour, minute)
    }

    /**
     * Loads the shown week. If it is empty it checks the week before, and if that is empty too it
     * falls back to a server request whose result arrives through the usageTimes observer.
     */
    private fun getWeeklyData() {
        // Works on copies so that clearing the time fields does not change monday and sunday
        // themselves.
        val rightNow = Calendar.getInstance()
        rightNow.timeInMillis = monday.timeInMillis
        val endNow = Calendar.getInstance()
        endNow.timeInMillis = sunday.timeInMillis
        rightNow[Calendar.HOUR] = 0
        rightNow[Calendar.MINUTE] = 0
        rightNow[Calendar.SECOND] = 0
        endNow[Calendar.HOUR] = 23
        endNow[Calendar.MINUTE] = 59
        endNow[Calendar.SECOND] = 59
        val now = System.currentTimeMillis()
        // When the current instant falls inside the shown week, the forward and reset buttons are
        // hidden, since there is nothing newer to move to.
        if (rightNow.timeInMillis <= now && endNow.timeInMillis >= now) {
            viewDataBinding.ivWeekly.visibility = View.GONE
            viewDataBinding.ivWeeklyAfter.visibility = View.GONE
        } else {
            viewDataBinding.ivWeekly.visibility = View.VISIBLE
            viewDataBinding.ivWeeklyAfter.visibility = View.VISIBLE
        }

        // Clears the bars before the request, so stale widths from the previous week are not shown
        // while loading.
        setWeeklyBarInit()
        viewDataBinding.tvWeek.text = getString(R.string.usage_time_weekly_date_to_date, dateFormat.format(monday.time), df.format(sunday.time))

        // monday and sunday are passed as they are, not the copies with cleared time fields.
        viewModel.getWeeklyData(monday, sunday, object : CallbackListener<Map<Int, Long>> {
            override fun onSuccess(data: Map<Int, Long>) {
                weeklyData = data as HashMap<Int, Long>

                // An empty week triggers a lookup of the seven days before it; the nested callback
                // reads monday and sunday when it runs, not when it was created.
                if (weeklyData.size == 0) {
                    // previous week
                    val cal = Calendar.getInstance()
                    cal.timeInMillis = monday.timeInMillis
                    cal.add(Calendar.DATE, -7)

                    val cal2 = Calendar.getInstance()
                    cal2.timeInMillis = sunday.timeInMillis
                    cal2.add(Calendar.DATE, -7)
                    // If the previous week is also empty, getServerData requests the current
                    // window from the server; setWeeklyBar runs in every successful case either
                    // way.
                    viewModel.getWeeklyData(cal, cal2, object : CallbackListener<Map<Int, Long>> {
                        override fun onSuccess(data: Map<Int, Long>) {
                            if (data.isEmpty()) {
                                getServerData(monday, sunday)
                            }

                            // weeklyData is still the empty result of the outer request here, so
                            // this redraw only resets labels and bars.
                            setWeeklyBar()
                        }

                        override fun onFailed() {
                        }

                    })
                }
                // Runs right away for every result, including the empty case, before the nested
                // lookup answers.
                setWeeklyBar()
            }

            override fun onFailed() {

            }
        })
    }

    /**
     * Formats the window as two yyyyMMdd strings and hands them to the view model; the result
     * comes back through usageTimes, not through a return value.
     */
    @SuppressLint("SimpleDateFormat")
    private fun getServerData(calStart: Calendar, calEnd: Calendar) {
        val simpleFormat = SimpleDateFormat("yyyyMMdd")
        val startDate = simpleFormat.format(calStart.time)
        val endDate = simpleFormat.format(calEnd.time)

        val vo = UsageTimeReqVO(startDate, endDate)
        viewModel.getUsageTime(vo)
    }

    /**
     * Draws the day as a 24-slice donut where each hour is worth 60 units, 1,440 in total. A used
     * hour splits into used minutes and an "i_empty" remainder, for example 1,800,000 ms gives 30
     * and 30. Hours with no data, or more than an hour of data, get one 60-unit slice.
     */
    private fun setChartView() {
        val entries: ArrayList<PieEntry> = ArrayList()

        for (i in 0..23) {
            val value = dailyData[i]
            if (value == null) {
                entries.add(PieEntry(60F, i.toString()))
            } else if (value > 3600 * 1000) {
                entries.add(PieEntry(60F, i.toString()))
            } else {
                val empty = 3600 * 1000 - value
                entries.add(PieEntry(value.toFloat() * 60 / (60F * 60F * 1000F), i.toString()))
                entries.add(PieEntry(empty * 60 / (60F * 60F * 1000F), "${i}_empty"))
            }
        }

        // Colors follow slice order. A slice whose label contains "empty" is drawn in f5f5f5, and
        // any other label is parsed back to its hour number to look up dailyData.
        val pieDataSet = PieDataSet(entries, "timesum")

        val colorList = ArrayList<Int>()
        for (i in 0 until pieDataSet.values.size) {
            if (pieDataSet.values[i].label.contains("empty")) {
                colorList.add(resources.getColor(R.color.color_f5f5f5))
            } else {
                val value = dailyData[pieDataSet.values[i].label.toInt()]
                // The color comes from the whole day's total, not from that hour's value, so every
                // used hour shares one tier color; hours with no entry fall back to f5f5f5.
                val hourColor = value?.let { getColor(getUsageTodayTime()) }
                if (hourColor != null) {
                    colorList.add(hourColor)
                } else {
                    colorList.add(resources.getColor(R.color.color_f5f5f5))
                }
            }
        }
        pieDataSet.colors = colorList
        pieDataSet.setDrawValues(false)
        val pieChart = viewDataBinding.pieChart
        pieChart.description.isEnabled = false
        pieChart.setDrawHoleEnabled(true)
        pieChart.transparentCircleRadius = 80F
        pieChart.holeRadius = 80F
        pieChart.setDrawCenterText(false)
        pieChart.setDrawEntryLabels(false)
        pieChart.setTouchEnabled(false)
        pieChart.legend.isEnabled = false
        // Values, center text, labels, legend and touch are all turned off, so the chart only
        // shows the colored ring.
        pieChart.setUsePercentValues(true)
        pieChart.data = PieData(pieDataSet)
        pieChart.invalidate()
    }

    /**
     * Hides all seven gauge bars; setViewColor makes a bar visible again only when its day has a
     * positive total.
     */
    private fun setWeeklyBarInit() {
        viewDataBinding.vGageBar1.visibility = View.GONE
        viewDataBinding.vGageBar2.visibility = View.GONE
        viewDataBinding.vGageBar3.visibility = View.GONE
        viewDataBinding.vGageBar4.visibility = View.GONE
        viewDataBinding.vGageBar5.visibility = View.GONE
        viewDataBinding.vGageBar6.visibility = View.GONE
        viewDataBinding.vGageBar7.visibility = View.GONE
    }

    /**
     * Redraws the weekly view from weeklyData. initTime resets the labels to zero and the bar
     * widths to 1, the bars are hidden, and then each present day gets its label, color and width.
     */
    private fun setWeeklyBar() {
        initTime()
        setWeeklyBarInit()

        var value1 = 0.0
        var value2 = 0.0
        var value3 = 0.0
        var value4 = 0.0
        var value5 = 0.0
        var value6 = 0.0
        var value7 = 0.0

        // sumAll over the present days feeds the weekly total, which wraps at 24 hours like
        // getTime.
        var sumAll = 0L

        for (key in weeklyData.keys) {
            sumAll += weeklyData[key]!!
        }

        val second1 = sumAll / 1000
        val minute1 = second1 / 60
        val hour1 = minute1 / 60 % 24
        val min1 = minute1 % 60

        // The daily average divides by the number of days with data, not by seven; for example 3 h
        // and 1 h average 2 h.
        val allAvg = if (weeklyData.size > 0) sumAll / weeklyData.size else 0L

        setUsageTimeWeekly(hour1, min1)
        viewDataBinding.tvDailyAvg.text = getString(R.string.usage_time_weekly_day_avg, getTime(allAvg))

        // With a bar size of 0, the default, the loop is skipped, so the labels stay at zero and
        // every bar stays hidden.
        val size = SharedPreferencesUtil.getIntSharedPreference(TSApplication.getGlobalApplicationContext(), SharedPreferencesUtil.USAGE_BAR_SIZE, 0)
        val param1 = viewDataBinding.vGageBar1.layoutParams
        val param2 = viewDataBinding.vGageBar2.layoutParams
        val param3 = viewDataBinding.vGageBar3.layoutParams
        val param4 = viewDataBinding.vGageBar4.layoutParams
        val param5 = viewDataBinding.vGageBar5.layoutParams
        val param6 = viewDataBinding.vGageBar6.layoutParams
        val param7 = viewDataBinding.vGageBar7.layoutParams
        // Width in thousandths of a day times size: 6 h = 21,600,000 ms gives 21,600,000 × 1000 /
        // 86,400,000 = 250, and with size 800 the width is 250 × 800 / 1000 = 200.
        if (size > 0) {
            for (key in weeklyData.keys) {
                val sum = weeklyData[key]
                when (key) {
                    1 -> {
                        viewDataBinding.tvUsageTime1.text = getTime(sum ?: 0L)
                        // The integer division happens first, so any part of a day below a
                        // thousandth is dropped before scaling.
                        val sumHour = sum?.times(1000)?.div(86400000)
                        value1 = sumHour?.times(size)!!.toDouble() / 1000
                        // Keys come from the map itself, so sum is never null here; setViewColor
                        // shows the bar when the total is positive.
                        sum!!.let { setViewColor(viewDataBinding.vGageBar1, it) }
                    }

                    2 -> {
                        viewDataBinding.tvUsageTime2.text = getTime(sum ?: 0L)
                        val sumHour = sum?.times(1000)?.div(86400000)
                        value2 = sumHour?.times(size)!!.toDouble() / 1000
                        sum!!.let { setViewColor(viewDataBinding.vGageBar2, it) }
                    }

                    3 -> {
                        viewDataBinding.tvUsageTime3.text = getTime(sum ?: 0L)
                        val sumHour = sum?.times(1000)?.div(86400000)
                        value3 = sumHour?.times(size)!!.toDouble() / 1000
                        sum!!.let { setViewColor(viewDataBinding.vGageBar3, it) }
                    }

                    4 -> {
                        viewDataBinding.tvUsageTime4.text = getTime(sum ?: 0L)
                        val sumHour = sum?.times(1000)?.div(86400000)
                        value4 = sumHour?.times(size)!!.toDouble() / 1000
                        sum!!.let { setViewColor(viewDataBinding.vGageBar4, it) }
                    }

                    5 -> {
                        viewDataBinding.tvUsageTime5.text = getTime(sum ?: 0L)
                        val sumHour = sum?.times(1000)?.div(86400000)
                        value5 = sumHour?.times(size)!!.toDouble() / 1000
                        sum!!.let { setViewColor(viewDataBinding.vGageBar5, it) }
                    }

                    6 -> {
                        viewDataBinding.tvUsageTime6.text = getTime(sum ?: 0L)
                        val sumHour = sum?.times(1000)?.div(86400000)
                        value6 = sumHour?.times(size)!!.toDouble() / 1000
                        sum!!.let { setViewColor(viewDataBinding.vGageBar6, it) }
                    }

                    7 -> {
                        viewDataBinding.tvUsageTime7.text = getTime(sum ?: 0L)
                        val sumHour = sum?.times(1000)?.div(86400000)
                        value7 = sumHour?.times(size)!!.toDouble() / 1000
                        sum!!.let { setViewColor(viewDataBinding.vGageBar7, it) }
                    }
                }
            }

            // A width that truncates to 0 hides the bar, because layoutParams width 0 would still
            // leave the view visible.
            val value11 = value1.toInt()
            when (value11) {
                0 -> {
                    viewDataBinding.vGageBar1.visibility = View.GONE
                }
                else -> {
                    param1.width = value11
                    viewDataBinding.vGageBar1.layoutParams = param1
                }
            }

            val value21 = value2.toInt()
            when (value21) {
                0 -> {
                    viewDataBinding.vGageBar2.visibility = View.GONE
                }
                else -> {
                    param2.width = value21
                    viewDataBinding.vGageBar2.layoutParams = param2
                }
            }

            val value31 = value3.toInt()
            when (value31) {
                0 -> {
                    viewDataBinding.vGageBar3.visibility = View.GONE
                }
                else -> {
                    param3.width = value31
                    viewDataBinding.vGageBar3.layoutParams = param3
                }
            }

            val value41 = value4.toInt()
            when (value41) {
                0 -> {
                    viewDataBinding.vGageBar4.visibility = View.GONE
                }
                else -> {
                    param4.width = value41
                    viewDataBinding.vGageBar4.layoutParams = param4
                }
            }

            val value51 = value5.toInt()
            when (value51) {
                0 -> {
                    viewDataBinding.vGageBar5.visibility = View.GONE
                }
                else -> {
                    param5.width = value51
                    viewDataBinding.vGageBar5.layoutParams = param5
                }
            }

            val value61 = value6.toInt()
            when (value61) {
                0 -> {
                    viewDataBinding.vGageBar6.visibility = View.GONE
                }
                else -> {
                    param6.width = value61
                    viewDataBinding.vGageBar6.layoutParams = param6
                }
            }

            val value71 = value7.toInt()
            when (value71) {
                0 -> {
                    viewDataBinding.vGageBar7.visibility = View.GONE
                }
                else -> {
                    param7.width = value71
                    viewDataBinding.vGageBar7.layoutParams = param7
                }
            }
        }
    }

    /**
     * Writes a duration into the weekly total text view with the same bold, enlarged format as the
     * daily total.
     */
    private fun setUsageTimeWeekly(hour: Long, minute: Long) {
        setUsageTime(viewDataBinding.tvUsageTimeWeekly, hour, minute)
    }

    /**
     * Resets the seven labels to zero and the bar widths to 1; it runs at the start of
     * setWeeklyBar so that days missing from the new data lose their old values.
     */
    private fun initTime() {
        viewDataBinding.tvUsageTime1.text = getTime(0)
        viewDataBinding.tvUsageTime2.text = getTime(0)
        viewDataBinding.tvUsageTime3.text = getTime(0)
        viewDataBinding.tvUsageTime4.text = getTime(0)
        viewDataBinding.tvUsageTime5.text = getTime(0)
        viewDataBinding.tvUsageTime6.text = getTime(0)
        viewDataBinding.tvUsageTime7.text = getTime(0)

        val param1 = viewDataBinding.vGageBar1.layoutParams
        val param2 = viewDataBinding.vGageBar2.layoutParams
        val param3 = viewDataBinding.vGageBar3.layoutParams
        val param4 = viewDataBinding.vGageBar4.layoutParams
        val param5 = viewDataBinding.vGageBar5.layoutParams
        val param6 = viewDataBinding.vGageBar6.layoutParams
        val param7 = viewDataBinding.vGageBar7.layoutParams

        param1.width = 1
        viewDataBinding.vGageBar1.layoutParams = param1
        param2.width = 1
        viewDataBinding.vGageBar2.layoutParams = param2
        param3.width = 1
        viewDataBinding.vGageBar3.layoutParams = param3
        param4.width = 1
        viewDataBinding.vGageBar4.layoutParams = param4
        param5.width = 1
        viewDataBinding.vGageBar5.layoutParams = param5
        param6.width = 1
        viewDataBinding.vGageBar6.layoutParams = param6
        param7.width = 1
        viewDataBinding.vGageBar7.layoutParams = param7
    }

    /**
     * Formats milliseconds as hours and minutes; hours wrap at 24, for example 90,000,000 ms is
     * 1,500 min, 25 h and shown as 1 hour 0 minutes.
     */
    fun getTime(sum: Long): String {
        val second1 = sum / 1000
        val minute1 = second1 / 60
        val hour1 = minute1 / 60 % 24
        val min1 = minute1 % 60

        val hourStr = hour1.toString()
        val minStr = min1.toString()
        return getString(R.string.usage_time_hour_min, hourStr, minStr)
    }

    /**
     * Tints a gauge bar with the tier color from getColor; every branch of the when applies that
     * same tint.
     */
    private fun setViewColor(view: View, hour: Long) {
        val color = getColor(hour)

        val minLevel1 = getTimeLong(level1)
        val minLevel2 = getTimeLong(level2)
        val minLevel3 = getTimeLong(level3)
        val minLevel4 = getTimeLong(level4)

        // The bar must already have a background drawable, or the !! throws; DrawableCompat.wrap
        // makes the drawable tintable on all API levels.
        val gradientColor = view.background
        val background = DrawableCompat.wrap(gradientColor!!)

        // A zero total does not make the bar visible, so it stays hidden after setWeeklyBarInit.
        if (hour > 0) {
            view.visibility = View.VISIBLE
        }

        when {
            hour < minLevel1 -> {
                DrawableCompat.setTint(background, color)
                view.background = background
            }

            minLevel1 <= hour && hour < minLevel2 -> {
                DrawableCompat.setTint(background, color)
                view.background = background
            }

            minLevel2 <= hour && hour < minLevel3 -> {
                DrawableCompat.setTint(background, color)
                view.background = background
            }

            minLevel3 <= hour && hour < minLevel4 -> {
                DrawableCompat.setTint(background, color)
                view.background = background
            }

            else -> {
                DrawableCompat.setTint(background, color)
                view.background = background
            }
        }
    }

    /**
     * Saves a view's drawing cache as share_capture.png in filesDir and returns the path. An
     * IOException is swallowed, so the path is returned even if writing failed, and a null cache
     * throws at the !!.
     */
    private fun capturedView(view: View): String {
        view.buildDrawingCache()
        val captureView = view.drawingCache
        val screenShot: String = TSApplication.getGlobalApplicationContext().filesDir.toString() + "/" + "share_capture.png"
        val screenShotFile = File(screenShot)
        try {
            val fos = FileOutputStream(screenShotFile)
            captureView!!.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.flush()
            fos.close()
        } catch (ignore: IOException) {
        }
        // The same path every time, so each share overwrites the previous image.
        return screenShotFile.toString()
    }

    /**
     * Adds up all hourly values in dailyData; an empty map gives 0, which setData shows as the 100
     * case.
     */
    private fun getUsageTodayTime(): Long {
        var todaySum = 0L
        for (key in dailyData.keys) {
            todaySum += dailyData[key]!!
        }

        return todaySum
    }

    /**
     * Maps a duration in milliseconds to one of five tier colors. A value equal to a threshold
     * goes to the higher tier, and anything at or above level4 is terrible. With all thresholds at
     * 0, every value is terrible.
     */
    fun getColor(hour: Long): Int {
        val minLevel1 = getTimeLong(level1)
        val minLevel2 = getTimeLong(level2)
        val minLevel3 = getTimeLong(level3)
        val minLevel4 = getTimeLong(level4)

        return when {
            hour < minLevel1 -> {
                resources.getColor(R.color.phone_usage_good)
            }

            minLevel1 <= hour && hour < minLevel2 -> {
                resources.getColor(R.color.phone_usage_soso)
            }

            minLevel2 <= hour && hour < minLevel3 -> {
                resources.getColor(R.color.phone_usage_bad)
            }

            minLevel3 <= hour && hour < minLevel4 -> {
                resources.getColor(R.color.phone_usage_very_bad)
            }

            else -> {
                resources.getColor(R.color.phone_usage_terrible)
            }
        }
    }

    /**
     * linkedMapOf keeps the two ad unit entries in the order written, so the banner view receives
     * them in that order.
     */
    private fun setBottomBannerView() {
        viewDataBinding.bannerView.apply {
            val adsIds = linkedMapOf(
                "FACEBOOK" to getString(R.string.facebook_audience_network_inapp_bottom_banner_mycoupon),
                "ADMOB" to getString(R.string.admob_mycoupon)
            )
            setMediationAdsBannerView(adsIds, false, "AD_TYPE_USAGE_TIME")
        }
    }

    /**
     * Builds the "hour min" string and passes each number, with a bold span and a relative size
     * span, to toSpan.
     */
    private fun setUsageTime(view: TextView, hour: Long, minute: Long) {
        val hourStr = hour.toString()
        val minStr = minute.toString()
        val totalTimeStr = getString(R.string.usage_time_hour_min, hourStr, minStr)
        // The size factor is the large dimension divided by the small one; if the large dimension
        // were twice the small, the numbers would render at 2.0 times the base size.
        val isLargeTextSize = (view.resources.getDimension(R.dimen.dimen_usage_time_time_large) / view.resources.getDimension(R.dimen.dimen_usage_time_time_small))

        view.toSpan(totalTimeStr, arrayOf(Pair(hourStr, arrayOf<Any>(StyleSpan(Typeface.BOLD), RelativeSizeSpan(isLargeTextSize))),
            Pair(minStr, arrayOf<Any>(StyleSpan(Typeface.BOLD), RelativeSizeSpan(isLargeTextSize))))
        )
    }
}

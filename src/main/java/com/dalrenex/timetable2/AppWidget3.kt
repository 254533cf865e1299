/*
 * Builds the home-screen widget that lists, for each day of the week, up to four sessions of the
 * main timetable with their start times and course titles. On each update it reads the main
 * timetable's sessions and their courses from the Room database and buckets them into a 7-by-4
 * grid of texts and color indexes. It then paints a themed background bitmap and fills a
 * RemoteViews layout chosen by the first day of the week. It also shows one of three
 * settings-button groups to match the first and last day, then pushes the result to every instance
 * of this provider. Colors come from DrawColorUtils, built for the current theme before initTheme
 * and initRectColors read it.
 */
package com.dalrenex.timetable2

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.format.DateUtils
import android.view.View
import android.widget.RemoteViews

import com.dalrenex.timetable2.room.AppDB
import com.dalrenex.timetable2.room.CourseData
import com.dalrenex.timetable2.tracking.WidgetTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.tspreference.PrefTimetable
import com.dalrenex.timetable2.v2.gate.GateActivity
import com.dalrenex.timetable2.v2.utils.DrawColorUtils

import java.util.Calendar
import java.util.TimeZone

import kotlinx.coroutines.Job

/**
 * Implementation of App Widget functionality.
 */
class AppWidget3 : AppWidgetProvider() {

    /**
     * Read once, when the provider object is created, not on every update. The theme number picks
     * both the DrawColorUtils palette and the bitmap background for themes 101, 103 and 104.
     */
    private var widgetTheme = PrefTimetable.getTimetableTheme() // 테이블 테마
    /**
     * Localized day names, indexed 0 for Sunday through 6 for Saturday. The array is refilled on
     * every update.
     */
    private val strWeek = arrayOfNulls<String>(7) // 요일 텍스트

    private var newColorBg = 0
    private var newColorTopText = 0

    private var bgColor = 0
    private var rectLineColor = 0
    private var textColor = 0
    private var rectColor: IntArray? = null
    /**
     * Palette for the colored bar beside each session slot. A course's stored color is used as an
     * index into this array, so the array must be set by initRectColors before it is read in
     * updateUi.
     */
    private var rectColorSub: IntArray? = null

    private var job = Job()
    /**
     * Must be assigned in updateUi before initTheme or initRectColors runs, or those calls fail
     * because the property is not yet initialized.
     */
    private lateinit var colorUtils: DrawColorUtils

    /**
     * The given widget ids are ignored. updateUi addresses the provider by ComponentName, so every
     * placed instance gets the same content.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        updateUi(context, appWidgetManager)
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        job.cancel()
        super.onDeleted(context, appWidgetIds)
    }

    /**
     * Records a tracking event under a fixed label, and only when a non-null context is delivered.
     */
    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        context?.let {
            WidgetTracking.setWidgetTracking("위젯 목록 2x4 (구버전)")
        }
    }

    /**
     * Runs the whole render synchronously on the calling thread, including the database reads. It
     * resets all slots, fills them from the sessions, draws the background, sets day headers and
     * button visibility, and finally calls updateAppWidget once.
     */
    private fun updateUi(context: Context, appWidgetManager: AppWidgetManager){

        val widget = ComponentName(context, AppWidget3::class.java)
        val displayMetrics = context.resources.displayMetrics
        val densityDpi = displayMetrics.densityDpi
        val mainId = PrefTimetable.getMainTimetableId()
        val startDate = PrefTimetable.getStartDayOfWeek()
        val endDate = PrefTimetable.getEndDayOfWeek()

        // Every per-day table is ordered from Sunday to Saturday, so index 0 is Sunday. This
        // matches both the session day numbers once shifted down by one and DateUtils day numbers
        // once shifted up by one.
        val dayIds: IntArray =
            intArrayOf(R.id.sun, R.id.mon, R.id.tue, R.id.wed, R.id.thu, R.id.fri, R.id.sat)

        val imgIds = intArrayOf(
            R.id.imgSun2,
            R.id.imgMon2,
            R.id.imgTue2,
            R.id.imgWed2,
            R.id.imgThu2,
            R.id.imgFri2,
            R.id.imgSat2
        )

        // View ids for a 7-by-4 grid: seven days, four slots per day. The title and line tables
        // below use the same shape, so any [day][slot] pair addresses matching views across all
        // three.
        val timeIds = arrayOf(
            intArrayOf(
                R.id.sun_time_0,
                R.id.sun_time_1,
                R.id.sun_time_2,
                R.id.sun_time_3
            ),
            intArrayOf(
                R.id.mon_time_0,
                R.id.mon_time_1,
                R.id.mon_time_2,
                R.id.mon_time_3
            ),
            intArrayOf(
                R.id.tue_time_0,
                R.id.tue_time_1,
                R.id.tue_time_2,
                R.id.tue_time_3
            ),
            intArrayOf(
                R.id.wed_time_0,
                R.id.wed_time_1,
                R.id.wed_time_2,
                R.id.wed_time_3
            ),
            intArrayOf(
                R.id.thu_time_0,
                R.id.thu_time_1,
                R.id.thu_time_2,
                R.id.thu_time_3
            ),
            intArrayOf(
                R.id.fri_time_0,
                R.id.fri_time_1,
                R.id.fri_time_2,
                R.id.fri_time_3
            ),
            intArrayOf(
                R.id.sat_time_0,
                R.id.sat_time_1,
                R.id.sat_time_2,
                R.id.sat_time_3
            )
        )

        val titleIds = arrayOf(
            intArrayOf(
                R.id.sun_title_0,
                R.id.sun_title_1,
                R.id.sun_title_2,
                R.id.sun_title_3
            ),
            intArrayOf(
                R.id.mon_title_0,
                R.id.mon_title_1,
                R.id.mon_title_2,
                R.id.mon_title_3
            ),
            intArrayOf(
                R.id.tue_title_0,
                R.id.tue_title_1,
                R.id.tue_title_2,
                R.id.tue_title_3
            ),
            intArrayOf(
                R.id.wed_title_0,
                R.id.wed_title_1,
                R.id.wed_title_2,
                R.id.wed_title_3
            ),
            intArrayOf(
                R.id.thu_title_0,
                R.id.thu_title_1,
                R.id.thu_title_2,
                R.id.thu_title_3
            ),
            intArrayOf(
                R.id.fri_title_0,
                R.id.fri_title_1,
                R.id.fri_title_2,
                R.id.fri_title_3
            ),
            intArrayOf(
                R.id.sat_title_0,
                R.id.sat_title_1,
                R.id.sat_title_2,
                R.id.sat_title_3
            )
        )

        val lineIds = arrayOf(
            intArrayOf(
                R.id.sun_line_0,
                R.id.sun_line_1,
                R.id.sun_line_2,
                R.id.sun_line_3
            ),
            intArrayOf(
                R.id.mon_line_0,
                R.id.mon_line_1,
                R.id.mon_line_2,
                R.id.mon_line_3
            ),
            intArrayOf(
                R.id.tue_line_0,
                R.id.tue_line_1,
                R.id.tue_line_2,
                R.id.tue_line_3
            ),
            intArrayOf(
                R.id.wed_line_0,
                R.id.wed_line_1,
                R.id.wed_line_2,
                R.id.wed_line_3
            ),
            intArrayOf(
                R.id.thu_line_0,
                R.id.thu_line_1,
                R.id.thu_line_2,
                R.id.thu_line_3
            ),
            intArrayOf(
                R.id.fri_line_0,
                R.id.fri_line_1,
                R.id.fri_line_2,
                R.id.fri_line_3
            ),
            intArrayOf(
                R.id.sat_line_0,
                R.id.sat_line_1,
                R.id.sat_line_2,
                R.id.sat_line_3
            )
        )

        // Per-day working buffers. itemCount[d] is the number of slots already filled for day d
        // and never goes above 4.
        val strTitle = Array(7){ arrayOfNulls<String>(4) }
        val strTime = Array(7){ arrayOfNulls<String>(4) }
        val rectIndex = Array(7){ IntArray(4) }
        val itemCount = IntArray(7)

        val lineIds2 = intArrayOf(
            R.id.sun_line,
            R.id.mon_line,
            R.id.tue_line,
            R.id.wed_line,
            R.id.thu_line,
            R.id.fri_line,
            R.id.sat_line
        )

        val views: RemoteViews
        val calendar = Calendar.getInstance(TimeZone.getDefault())

        if (widgetTheme == 999){
            newColorBg = -0x1
            newColorTopText = -0x1000000
        }
        // Order matters here: colorUtils must exist before initTheme and initRectColors read from
        // it.
        colorUtils = DrawColorUtils(context, widgetTheme)
        initTheme()
        initRectColors()

        // 시작 요일 설정(일요일or월요일or토요일)
        if(startDate == 1){ // 일요일 시작
            // Start day 1 (Sunday) and 7 (Saturday) each get their own layout. Every other value
            // falls back to the Monday-first layout.
            views = RemoteViews(context.packageName, R.layout.appwidget_list_small_7)
        }else if(startDate == 7){ // 토요일 시작
            views = RemoteViews(context.packageName, R.layout.appwidget_list_small_6)
        }else{ // 월요일 시작
            views = RemoteViews(context.packageName, R.layout.appwidget_list_small)
        }

        // Blanks every slot and makes every bar transparent (color 0), so a slot with no session
        // shows nothing, whatever text the layout contains.
        for((index, item) in strTime.withIndex()){
            for (index2 in item.indices) {
                strTime[index][index2] = ""
                strTitle[index][index2] = ""
                views.setTextViewText(timeIds[index][index2], strTime[index][index2])
                views.setTextViewText(titleIds[index][index2], strTitle[index][index2])
                views.setInt(lineIds[index][index2], "setBackgroundColor", 0)
            }
            itemCount[index] = 0
        }

        // Sessions are consumed in the order this query returns them. When a day has more than
        // four sessions, that order decides which four are shown.
        val sessionData = AppDB.getInstance(context).sessionDao().selectByTimetableIdSortStartMinute(mainId)
        for (item in sessionData) {
            var dayOfWeek = item.dayOfWeek
            val startTime = item.startMinute
            val courseData: CourseData.Item? = AppDB.getInstance(context).courseDao().select(item.courseId)
            // The start minute is split into hour and minute. For example, 545 gives hour 9 and
            // minute 5, which is formatted as "09:05" in the 24-hour style below.
            val myHourIndex = startTime / 60
            val myMinuteIndex = startTime % 60

            // Only hour and minute are set on today's calendar, because the formatted string shows
            // just the time of day.
            calendar.set(Calendar.HOUR_OF_DAY, myHourIndex)
            calendar.set(Calendar.MINUTE, myMinuteIndex)
            val items = DateUtils.formatDateTime(context, calendar.timeInMillis, DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_24HOUR)

            // Session days are 1-based, with 1 meaning Sunday, and are shifted to the 0-based grid
            // index. A day of 0 or below is skipped entirely.
            if (dayOfWeek > 0) {
                dayOfWeek--
                if (itemCount[dayOfWeek] < 4) {
                    // Each session takes the next free slot of its day, and any session past the
                    // fourth is dropped. A missing course gives an empty title.
                    strTitle[dayOfWeek][itemCount[dayOfWeek]] = courseData?.title ?: ""
                    strTime[dayOfWeek][itemCount[dayOfWeek]] = items
                    // A missing course falls back to color index 0.
                    rectIndex[dayOfWeek][itemCount[dayOfWeek]] = if(courseData != null) courseData.color else 0
                    itemCount[dayOfWeek]++
                }
            }
        }

        // 스케줄 버튼 클릭(스케줄러 열기)
        val scheduleIntent = Intent(context, GateActivity::class.java)
        // Opens GateActivity on the timetable tab when any of the four main buttons is tapped.
        scheduleIntent.putExtra("key_tab_index", "val_tab_timetable")

        // Request code 0 keeps this PendingIntent separate from the settings one, which uses code
        // 2. PendingIntent matching ignores extras, so a shared code would let FLAG_UPDATE_CURRENT
        // overwrite one intent's extras with the other's.
        val scheduleIntentPending = PendingIntent.getActivity(
            context, 0, scheduleIntent,
            CommonUtils.getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        )
        views.setOnClickPendingIntent(R.id.mainButton01, scheduleIntentPending)
        views.setOnClickPendingIntent(R.id.mainButton02, scheduleIntentPending)
        views.setOnClickPendingIntent(R.id.mainButton03, scheduleIntentPending)
        views.setOnClickPendingIntent(R.id.mainButton04, scheduleIntentPending)

        // Integer math scales with screen density, and the step order matters because each
        // division truncates. At 480 dpi the width is 480*59/240 = 118, then *3/2 = 177, and the
        // height is 480*60/240 = 120, then *3/2 = 180.
        val bgWidth = densityDpi * 59 / 240 * 3 / 2
        val bgHeight = densityDpi * 60 / 240 * 3 / 2

        val bgDrawable: Drawable
        // Themes 101, 103 and 104 stretch a drawable bitmap to the computed size without
        // filtering. Every other theme uses a flat fill of the table background color.
        when(widgetTheme){
            101 -> {
                val bitmapResDrawable = BitmapFactory.decodeResource(context.resources, R.drawable.bg_widget_101)
                val scaledBitmap = Bitmap.createScaledBitmap(bitmapResDrawable, bgWidth, bgHeight, false)
                bgDrawable = BitmapDrawable(scaledBitmap)
            }
            103 -> {
                val bitmapResDrawable = BitmapFactory.decodeResource(context.resources, R.drawable.bg_widget_103)
                val scaledBitmap = Bitmap.createScaledBitmap(bitmapResDrawable, bgWidth, bgHeight, false)
                bgDrawable = BitmapDrawable(scaledBitmap)
            }
            104 -> {
                val bitmapResDrawable = BitmapFactory.decodeResource(context.resources, R.drawable.bg_widget_104)
                val scaledBitmap = Bitmap.createScaledBitmap(bitmapResDrawable, bgWidth, bgHeight, false)
                bgDrawable = BitmapDrawable(scaledBitmap)
            }
            else ->
                bgDrawable = ColorDrawable(bgColor)
        }
        // Forces the background fully opaque before it is drawn.
        bgDrawable.alpha = 255

        // One bitmap is rendered once and then reused for all seven day images and for whichever
        // button group is shown.
        val bitmap = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_4444)
        val canvas = Canvas(bitmap)
        bgDrawable.setBounds(0, 0, bgWidth, bgHeight)
        bgDrawable.draw(canvas)

        // Writes the filled slots, the day header, the background and the divider for each of the
        // seven days. Only the first itemCount[i] slots are touched, so the rest keep their blank
        // reset state.
        for (i in 0..6) {
            // DateUtils counts days the way Calendar does, with 1 as Sunday, hence i + 1.
            strWeek[i] = DateUtils.getDayOfWeekString(i + 1, DateUtils.LENGTH_MEDIUM)

            val countEvent = itemCount[i]
            for (j in 0 until countEvent) {
                views.setTextColor(timeIds[i][j], textColor)
                views.setTextColor(titleIds[i][j], textColor)
                views.setTextViewText(timeIds[i][j], strTime[i][j])
                views.setTextViewText(titleIds[i][j], strTitle[i][j])
                // The course color stored earlier is used as an index into the sub-color palette,
                // not as a color value itself.
                views.setInt(lineIds[i][j], "setBackgroundColor", rectColorSub!![rectIndex[i][j]])
            }
            views.setTextViewText(dayIds[i], strWeek[i])
            views.setTextColor(dayIds[i], textColor) // 요일 텍스트 색상
            views.setImageViewBitmap(imgIds[i], bitmap) // 배경화면
            views.setInt(lineIds2[i], "setBackgroundColor", rectLineColor) // 요일 줄
        }

        // All three settings-button groups start hidden. The branch below shows at most one of
        // them, together with its background and click handler.
        views.setViewVisibility(R.id.buttons_1, View.INVISIBLE)
        views.setViewVisibility(R.id.buttons_2, View.INVISIBLE)
        views.setViewVisibility(R.id.buttons_3, View.INVISIBLE)

        // 시작, 끝 요일 여부에 따라 레이아웃 표시
        when(startDate){
            // Sunday-first layout: an end day of 6 hides the Saturday column and shows button
            // group 2. Any other end day keeps both columns and shows group 3.
            1 -> { // 일요일 시작
                when(endDate){
                    6 -> { // 금요일 끝
                        views.setViewVisibility(R.id.sun3, View.VISIBLE)
                        views.setViewVisibility(R.id.sat3, View.INVISIBLE)
                        views.setViewVisibility(R.id.buttons_2, View.VISIBLE)
                        views.setImageViewBitmap(R.id.imgButtons2, bitmap) // 버튼 배경화면
                        initButtons(views, R.id.button_settings_2, context)
                    }
                    else -> { // 그 외(토요일 끝)
                        views.setViewVisibility(R.id.sun3, View.VISIBLE)
                        views.setViewVisibility(R.id.sat3, View.VISIBLE)
                        views.setViewVisibility(R.id.buttons_3, View.VISIBLE)
                        views.setImageViewBitmap(R.id.imgButtons3, bitmap) // 버튼 배경화면
                        initButtons(views, R.id.button_settings_3, context)
                    }
                }
            }
            // Saturday-first layout always shows both the Sunday and Saturday columns with button
            // group 3, whatever the end day is.
            7 -> { // 토요일 시작
                views.setViewVisibility(R.id.sun3, View.VISIBLE)
                views.setViewVisibility(R.id.sat3, View.VISIBLE)
                views.setViewVisibility(R.id.buttons_3, View.VISIBLE)
                views.setImageViewBitmap(R.id.imgButtons3, bitmap) // 버튼 배경화면
                initButtons(views, R.id.button_settings_3, context)
            }
            else -> { // 월요일 시작(기본)
                // Monday-first layout: end day 1 shows all seven columns, 6 hides both weekend
                // columns, and 7 hides only Sunday. For any other end day no button group is made
                // visible, and the two columns keep the layout's own visibility.
                when(endDate){
                    1 -> { // 일요일 끝
                        views.setViewVisibility(R.id.sun3, View.VISIBLE)
                        views.setViewVisibility(R.id.sat3, View.VISIBLE)
                        views.setViewVisibility(R.id.buttons_3, View.VISIBLE)
                        views.setImageViewBitmap(R.id.imgButtons3, bitmap) // 버튼 배경화면
                        initButtons(views, R.id.button_settings_3, context)
                    }
                    6 -> { // 금요일 끝
                        views.setViewVisibility(R.id.sun3, View.INVISIBLE)
                        views.setViewVisibility(R.id.sat3, View.INVISIBLE)
                        views.setViewVisibility(R.id.buttons_1, View.VISIBLE)
                        views.setImageViewBitmap(R.id.imgButtons1, bitmap) // 설정 버튼 배경화면
                        initButtons(views, R.id.button_settings_1, context)
                    }
                    7 -> { // 토요일 끝
                        views.setViewVisibility(R.id.sun3, View.INVISIBLE)
                        views.setViewVisibility(R.id.sat3, View.VISIBLE)
                        views.setViewVisibility(R.id.buttons_2, View.VISIBLE)
                        views.setImageViewBitmap(R.id.imgButtons2, bitmap) // 설정 버튼 배경화면
                        initButtons(views, R.id.button_settings_2, context)
                    }
                }
            }
        }
        // Sends the views to every instance of this provider in one call.
        appWidgetManager.updateAppWidget(widget, views)
    }


    /**
     * Sets the settings icon on the given button and binds it to open GateActivity with no extras.
     * Request code 2 keeps this PendingIntent distinct from the schedule one.
     */
    private fun initButtons(views: RemoteViews, id: Int, context: Context){
        views.setInt(id, "setImageResource", R.drawable.top_settings_alpha_50)
        val settingsIntent = Intent(context, GateActivity::class.java)
        val settingsIntentPending = PendingIntent.getActivity(context, 2, settingsIntent, CommonUtils.getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT))
        views.setOnClickPendingIntent(id, settingsIntentPending)
    }
    
    /**
     * Copies the background, divider and text colors of the current theme's table palette into
     * fields that updateUi reads.
     */
    private fun initTheme(){
        bgColor = colorUtils.getTableColors().bgColor
        rectLineColor = colorUtils.getTableColors().horizontalColor
        textColor = colorUtils.getTableColors().hoursColor
    }

    /**
     * Loads both rectangle palettes for the current theme. updateUi indexes only rectColorSub.
     */
    private fun initRectColors(){
        rectColor = colorUtils.getRectColors()
        rectColorSub = colorUtils.getRectSubColors()
    }

}

/*
 * Fills a home-screen widget with up to five sessions per day column of the main timetable, each
 * shown as a start time, a course title and a course-colored line. Every update goes through
 * updateUi. It reads preferences, picks a layout by start day, clears the 7x5 grid and fills it
 * from the session and course tables. It then colors the grid through a DrawColorUtils built for
 * the current theme and draws one background bitmap that it reuses for each day header and the
 * settings area. initTheme and initRectColors fill the color fields only after colorUtils is
 * created, and this must happen before any view is colored. Clicks open GateActivity.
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
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.text.format.DateUtils
import android.view.View
import android.widget.RemoteViews

import com.dalrenex.timetable2.room.AppDB
import com.dalrenex.timetable2.tracking.WidgetTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.tspreference.PrefTimetable
import com.dalrenex.timetable2.v2.gate.GateActivity
import com.dalrenex.timetable2.v2.utils.DrawColorUtils

import java.util.Calendar
import java.util.TimeZone

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

/**
 * widgetTheme is read once, when the instance is constructed, and updateUi uses that value rather
 * than reading the preference again.
 */
class AppWidget2 : AppWidgetProvider() {

    /**
     * Background, text and horizontal-line colors stay zero until initTheme copies them from
     * colorUtils, so they are only meaningful after updateUi has called it.
     */
    private var bgColor = 0
    private var textColor = 0
    private var rectLineColor = 0
    /**
     * lateinit and assigned in updateUi, so initTheme and initRectColors throw
     * UninitializedPropertyAccessException if they run first.
     */
    private lateinit var colorUtils: DrawColorUtils
    private var widgetTheme = PrefTimetable.getTimetableTheme()
    /**
     * Day-name cache indexed 0..6, with 0 as Sunday, rewritten from DateUtils on every update.
     */
    private val strWeek = arrayOfNulls<String>(7)
    /**
     * Cancelled in onDeleted, after which the job stays cancelled for the life of this instance.
     */
    private var job: CompletableJob = Job()

    // for theme 999
    private var newColorBg = 0
    private var newColorTopText = 0

    /**
     * Palettes from colorUtils. rectColorSub is indexed by a course's color value to tint each
     * session line, so it needs an entry for every color value a course can hold.
     */
    private var rectColor: IntArray? = null
    private var rectColorSub: IntArray? = null
    /**
     * Calls getTableColors three times and copies the background, horizontal-line and hours
     * colors, so it requires colorUtils to be set.
     */
    private fun initTheme() {
        bgColor = colorUtils.getTableColors().bgColor
        rectLineColor = colorUtils.getTableColors().horizontalColor
        textColor = colorUtils.getTableColors().hoursColor
    }

    private fun initRectColors() {
        rectColor = colorUtils.getRectColors()
        rectColorSub = colorUtils.getRectSubColors()
    }

    /**
     * appWidgetIds is not used, because updateUi builds one layout and applies it to every widget
     * of this provider.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        updateUi(context, appWidgetManager)
    }

    /**
     * Cancels the shared job whenever widgets are removed, then lets the base class finish.
     */
    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        job.cancel()
        super.onDeleted(context, appWidgetIds)
    }

    /**
     * Only delegates, and the base class routes update, delete and enable broadcasts to the
     * matching callbacks here.
     */
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        // Sends the fixed label to WidgetTracking only when a non-null context is given.
        if (context != null) WidgetTracking.setWidgetTracking("위젯 목록 4x4 (구버전)")
    }

    /**
     * Runs synchronously: all DB reads, drawing and view setup happen before the single
     * updateAppWidget call at the end, so an exception anywhere leaves the widgets showing their
     * previous contents.
     */
    private fun updateUi(context: Context, manager: AppWidgetManager) {

        val densityDpi = context.resources.displayMetrics.densityDpi
        val timetableId = PrefTimetable.getMainTimetableId()
        val dayStart = PrefTimetable.getStartDayOfWeek()
        val dayEnd = PrefTimetable.getEndDayOfWeek()

        // Day header views in Sunday-first order. Index i here, in every per-day array below and
        // in a session's dayOfWeek - 1 must all refer to the same day.
        val vwDayOfWeek = intArrayOf(R.id.sun, R.id.mon, R.id.tue, R.id.wed, R.id.thu, R.id.fri, R.id.sat)

        //bitmap 시작
        val bitmap: Bitmap
        // Same array as vwDayOfWeek, used for header text and color.
        val topButtonTopText = vwDayOfWeek
        val imgDate = intArrayOf(R.id.imgSun2, R.id.imgMon2, R.id.imgTue2, R.id.imgWed2, R.id.imgThu2, R.id.imgFri2, R.id.imgSat2)
        // View ids as [day][slot], seven days by five slots, which is why at most five sessions
        // per day can be shown.
        val textViewId = arrayOf(
                intArrayOf(R.id.sun_time_0, R.id.sun_time_1, R.id.sun_time_2, R.id.sun_time_3, R.id.sun_time_4),
                intArrayOf(R.id.mon_time_0, R.id.mon_time_1, R.id.mon_time_2, R.id.mon_time_3, R.id.mon_time_4),
                intArrayOf(R.id.tue_time_0, R.id.tue_time_1, R.id.tue_time_2, R.id.tue_time_3, R.id.tue_time_4),
                intArrayOf(R.id.wed_time_0, R.id.wed_time_1, R.id.wed_time_2, R.id.wed_time_3, R.id.wed_time_4),
                intArrayOf(R.id.thu_time_0, R.id.thu_time_1, R.id.thu_time_2, R.id.thu_time_3, R.id.thu_time_4),
                intArrayOf(R.id.fri_time_0, R.id.fri_time_1, R.id.fri_time_2, R.id.fri_time_3, R.id.fri_time_4),
                intArrayOf(R.id.sat_time_0, R.id.sat_time_1, R.id.sat_time_2, R.id.sat_time_3, R.id.sat_time_4),
        )
        val textViewTitle = arrayOf(
                intArrayOf(R.id.sun_title_0, R.id.sun_title_1, R.id.sun_title_2, R.id.sun_title_3, R.id.sun_title_4),
                intArrayOf(R.id.mon_title_0, R.id.mon_title_1, R.id.mon_title_2, R.id.mon_title_3, R.id.mon_title_4),
                intArrayOf(R.id.tue_title_0, R.id.tue_title_1, R.id.tue_title_2, R.id.tue_title_3, R.id.tue_title_4),
                intArrayOf(R.id.wed_title_0, R.id.wed_title_1, R.id.wed_title_2, R.id.wed_title_3, R.id.wed_title_4),
                intArrayOf(R.id.thu_title_0, R.id.thu_title_1, R.id.thu_title_2, R.id.thu_title_3, R.id.thu_title_4),
                intArrayOf(R.id.fri_title_0, R.id.fri_title_1, R.id.fri_title_2, R.id.fri_title_3, R.id.fri_title_4),
                intArrayOf(R.id.sat_title_0, R.id.sat_title_1, R.id.sat_title_2, R.id.sat_title_3, R.id.sat_title_4),
        )
        val textViewLine = arrayOf(
                intArrayOf(R.id.sun_line_0, R.id.sun_line_1, R.id.sun_line_2, R.id.sun_line_3, R.id.sun_line_4),
                intArrayOf(R.id.mon_line_0, R.id.mon_line_1, R.id.mon_line_2, R.id.mon_line_3, R.id.mon_line_4),
                intArrayOf(R.id.tue_line_0, R.id.tue_line_1, R.id.tue_line_2, R.id.tue_line_3, R.id.tue_line_4),
                intArrayOf(R.id.wed_line_0, R.id.wed_line_1, R.id.wed_line_2, R.id.wed_line_3, R.id.wed_line_4),
                intArrayOf(R.id.thu_line_0, R.id.thu_line_1, R.id.thu_line_2, R.id.thu_line_3, R.id.thu_line_4),
                intArrayOf(R.id.fri_line_0, R.id.fri_line_1, R.id.fri_line_2, R.id.fri_line_3, R.id.fri_line_4),
                intArrayOf(R.id.sat_line_0, R.id.sat_line_1, R.id.sat_line_2, R.id.sat_line_3, R.id.sat_line_4),

        )
        // Text buffers that mirror the view grids; they are filled while scanning sessions and
        // written to the views afterward.
        val textViewTitleText: Array<Array<String?>> = Array(7) { arrayOfNulls<String>(5) }
        val textViewTime = arrayOf(
                arrayOfNulls<String>(5),
                arrayOfNulls<String>(5),
                arrayOfNulls<String>(5),
                arrayOfNulls<String>(5),
                arrayOfNulls<String>(5),
                arrayOfNulls<String>(5),
                arrayOfNulls<String>(5))
        // Holds each cell's course color value rather than an id; it is later used as an index
        // into rectColorSub.
        val dataCourseId: Array<IntArray> = Array(7) { IntArray(5) }
        // Filled-slot count per day, which is also the next free slot. For example, after three
        // Monday sessions textViewTimeNum[1] is 3.
        val textViewTimeNum = intArrayOf(0, 0, 0, 0, 0, 0, 0)
        val linearTopButton = intArrayOf(R.id.sun_line, R.id.mon_line, R.id.tue_line, R.id.wed_line, R.id.thu_line, R.id.fri_line, R.id.sat_line)
        // Only hour and minute are overwritten per session, and the date and seconds from now do
        // not matter because only the time is formatted.
        val cal = Calendar.getInstance(TimeZone.getDefault())
        var views: RemoteViews
        // Start day 7 and start day 1 each get their own layout, and any other value uses the
        // default layout, which still has to contain every view id set below.
        views = when (dayStart) {
            7 -> {
                RemoteViews(context!!.packageName, R.layout.appwidget_list_large_6)
            }
            1 -> {
                RemoteViews(context!!.packageName, R.layout.appwidget_list_large_7)
            }
            else -> {
                RemoteViews(context!!.packageName, R.layout.appwidget_list_large)
            }
        }
        //초기화
        var textViewTimeInt: Int
        // Clears every cell first so that slots left without a session this time do not keep text
        // or line color from an earlier update; the per-day count is reset too.
        for (i in 0..6) {
            for (j in 0..4) {
                textViewTitleText[i][j] = ""
                textViewTime[i][j] = ""
                views.setTextViewText(textViewId[i][j], textViewTime[i][j])
                views.setTextViewText(textViewTitle[i][j], textViewTitleText[i][j])
                // Color 0 is fully transparent, which hides the line of an empty slot.
                views.setInt(textViewLine[i][j], "setBackgroundColor", 0)
            }
            textViewTimeNum[i] = 0
        }
        // Sessions are taken in the order the DAO returns them. Once a day has five, later
        // sessions for that day are skipped, so this order decides which ones appear.
        val sessionList = AppDB.getInstance(context).sessionDao().selectByTimetableIdSortStartMinute(timetableId)
        for (sessionItem in sessionList) {
            // dayOfWeek must be 1..7, with 1 for the Sunday row; any other value puts daySession -
            // 1 outside the arrays and throws.
            val daySession = sessionItem.dayOfWeek
            val startMinute = sessionItem.startMinute
            // A missing course still fills the slot, with an empty title and color 0.
            val tempItem = AppDB.getInstance(context).courseDao().select(sessionItem.courseId)
            // startMinute is minutes after midnight. For example, 570 gives hour 9 and minute 30,
            // which is then formatted as a 24-hour time.
            cal[Calendar.HOUR_OF_DAY] = startMinute / 60
            cal[Calendar.MINUTE] = startMinute % 60
            val strTime = DateUtils.formatDateTime(context, cal.timeInMillis, DateUtils.FORMAT_24HOUR or DateUtils.FORMAT_SHOW_TIME)
            textViewTimeInt = textViewTimeNum[daySession - 1]
            if (textViewTimeInt < 5) {
                textViewTitleText[daySession - 1][textViewTimeInt] = tempItem?.title ?: ""
                textViewTime[daySession - 1][textViewTimeInt] = strTime
                dataCourseId[daySession - 1][textViewTimeInt] = tempItem?.color ?: 0
                textViewTimeNum[daySession - 1]++
            }
        }

        //for theme 999
        if (widgetTheme == 999) {
            newColorBg = Color.WHITE
            newColorTopText = Color.BLACK
        }
        // Must run before initTheme and initRectColors, which read colorUtils.
        colorUtils = DrawColorUtils(context, widgetTheme)

        initTheme()
        initRectColors()

        //메인 버튼
        val mainButtonIntent = Intent(context, GateActivity::class.java)
        mainButtonIntent.putExtra("key_tab_index", "val_tab_timetable")
        // Request code 0 keeps this PendingIntent apart from the settings one, which uses code 2.
        // Intent equality ignores extras, so with FLAG_UPDATE_CURRENT a shared code would merge
        // the two.
        val pendingIntentMain01 = PendingIntent.getActivity(context, 0, mainButtonIntent, CommonUtils.getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT))
        views.setOnClickPendingIntent(R.id.mainButton01, pendingIntentMain01)
        views.setOnClickPendingIntent(R.id.mainButton02, pendingIntentMain01)
        views.setOnClickPendingIntent(R.id.mainButton03, pendingIntentMain01)
        views.setOnClickPendingIntent(R.id.mainButton04, pendingIntentMain01)
        // Integer math scales the cell image with density. At 480 dpi, 39*480/240*3/2 = 117 by
        // 80*480/240*3/2 = 240 px. At 160 dpi the height truncates: 12800/240 = 53, then *3/2 =
        // 79.
        val imgWidth = (39 * densityDpi / 240 * 3 / 2)
        val imgHeight = 80 * densityDpi / 240 * 3 / 2
        // Themes 101, 103 and 104 stretch a drawable to the cell size without filtering, and every
        // other theme, 999 included, fills with bgColor from colorUtils.
        val layoutBackground = when (widgetTheme) {
            101 -> BitmapDrawable(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.resources, R.drawable.bg_widget_101), imgWidth, imgHeight, false))
            103 -> BitmapDrawable(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.resources, R.drawable.bg_widget_103), imgWidth, imgHeight, false))
            104 -> BitmapDrawable(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.resources, R.drawable.bg_widget_104), imgWidth, imgHeight, false))
            else -> ColorDrawable(bgColor)
        }
        layoutBackground.alpha = 255
        // Drawn once and handed to every day header and to the visible settings area, so all of
        // them share this background. ARGB_4444 keeps only 4 bits per channel.
        bitmap = Bitmap.createBitmap(imgWidth, imgHeight, Bitmap.Config.ARGB_4444)
        val canvas = Canvas(bitmap)
        layoutBackground.setBounds(0, 0, imgWidth, imgHeight)
        layoutBackground.draw(canvas)
        for (i in 0..6) {
            // Passing i + 1 matches Calendar day numbering, where 1 is Sunday, so the names line
            // up with the Sunday-first arrays.
            strWeek[i] = DateUtils.getDayOfWeekString(i + 1, DateUtils.LENGTH_MEDIUM)
            // Only filled slots are recolored, and empty ones keep the cleared values from the
            // reset loop.
            for (j in 0 until textViewTimeNum[i]) {
                views.setTextColor(textViewId[i][j], textColor)
                views.setTextColor(textViewTitle[i][j], textColor)
                // Replaces the previous line's title color with the same color at alpha 170 of
                // 255, so titles draw dimmer than times.
                views.setTextColor(textViewTitle[i][j], Color.argb(170, Color.red(textColor), Color.green(textColor), Color.blue(textColor)))
                views.setTextViewText(textViewId[i][j], textViewTime[i][j])
                views.setTextViewText(textViewTitle[i][j], textViewTitleText[i][j])
                // A course color value outside rectColorSub's bounds throws here.
                views.setInt(textViewLine[i][j], "setBackgroundColor", rectColorSub!![dataCourseId[i][j]])
            }
            views.setTextViewText(topButtonTopText[i], strWeek[i])
            views.setTextColor(topButtonTopText[i], textColor)
            views.setImageViewBitmap(imgDate[i], bitmap)
            views.setInt(linearTopButton[i], "setBackgroundColor", rectLineColor)
        }
        // All three settings groups start hidden, and the cases below show at most one of them
        // together with its settings button.
        views.setViewVisibility(R.id.buttons_1, View.INVISIBLE)
        views.setViewVisibility(R.id.buttons_2, View.INVISIBLE)
        views.setViewVisibility(R.id.buttons_3, View.INVISIBLE)
        // Start day 1 shows both end columns and group 3, unless the end day is 6, which hides
        // sat3 and uses group 2. Start day 7 always uses group 3.
        when (dayStart) {
            1 -> {
                when (dayEnd) {
                    6 -> {
                        views.setViewVisibility(R.id.sun3, View.VISIBLE)
                        views.setViewVisibility(R.id.sat3, View.INVISIBLE)
                        views.setViewVisibility(R.id.buttons_2, View.VISIBLE)
                        views.setImageViewBitmap(R.id.imgButtons2, bitmap)
                        initSettingsButtons(views, R.id.button_settings_2, context)
                    }
                    7 -> {
                        views.setViewVisibility(R.id.sun3, View.VISIBLE)
                        views.setViewVisibility(R.id.sat3, View.VISIBLE)
                        views.setViewVisibility(R.id.buttons_3, View.VISIBLE)
                        views.setImageViewBitmap(R.id.imgButtons3, bitmap)
                        initSettingsButtons(views, R.id.button_settings_3, context)
                    }
                    else -> {
                        views.setViewVisibility(R.id.sun3, View.VISIBLE)
                        views.setViewVisibility(R.id.sat3, View.VISIBLE)
                        views.setViewVisibility(R.id.buttons_3, View.VISIBLE)
                        views.setImageViewBitmap(R.id.imgButtons3, bitmap)
                        initSettingsButtons(views, R.id.button_settings_3, context)
                    }
                }
            }
            7 -> {
                views.setViewVisibility(R.id.sun3, View.VISIBLE)
                views.setViewVisibility(R.id.sat3, View.VISIBLE)
                views.setViewVisibility(R.id.buttons_3, View.VISIBLE)
                views.setImageViewBitmap(R.id.imgButtons3, bitmap)
                initSettingsButtons(views, R.id.button_settings_3, context)
            }
            else -> {
                // For other start days, end day 1 shows both columns and group 3. End day 6 hides
                // both columns and uses group 1 with its divider tinted. End day 7 hides sun3 and
                // uses group 2. Any other end day leaves every group hidden.
                when (dayEnd) {
                    1 -> {
                        views.setViewVisibility(R.id.sun3, View.VISIBLE)
                        views.setViewVisibility(R.id.sat3, View.VISIBLE)
                        views.setViewVisibility(R.id.buttons_3, View.VISIBLE)
                        views.setImageViewBitmap(R.id.imgButtons3, bitmap)
                        initSettingsButtons(views, R.id.button_settings_3, context)
                    }
                    6 -> {
                        views.setViewVisibility(R.id.sun3, View.INVISIBLE)
                        views.setViewVisibility(R.id.sat3, View.INVISIBLE)
                        views.setViewVisibility(R.id.buttons_1, View.VISIBLE)
                        views.setInt(R.id.line_1, "setBackgroundColor", rectLineColor)
                        views.setImageViewBitmap(R.id.imgButtons1, bitmap)
                        initSettingsButtons(views, R.id.button_settings_1, context)
                    }
                    7 -> {
                        views.setViewVisibility(R.id.sun3, View.INVISIBLE)
                        views.setViewVisibility(R.id.sat3, View.VISIBLE)
                        views.setViewVisibility(R.id.buttons_2, View.VISIBLE)
                        views.setImageViewBitmap(R.id.imgButtons2, bitmap)
                        initSettingsButtons(views, R.id.button_settings_2, context)
                    }
                }
            }
        }
        // Targets the provider's ComponentName, so these views replace every widget of this class,
        // not only the ids passed to onUpdate.
        manager.updateAppWidget(ComponentName(context, AppWidget2::class.java), views)
    }

    /**
     * Sets the settings icon and its click on the given view; it is called once per update, for
     * the one group being shown.
     */
    private fun initSettingsButtons(views: RemoteViews, viewTopSettingsId: Int, context: Context) {
        views.setInt(viewTopSettingsId, "setImageResource", R.drawable.top_settings_alpha_50)
        // A plain GateActivity intent without the tab extra; request code 2 keeps it separate from
        // the main-button PendingIntent.
        val pendingIntent2 = PendingIntent.getActivity(context, 2, Intent(context, GateActivity::class.java), CommonUtils.getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT))
        views.setOnClickPendingIntent(viewTopSettingsId, pendingIntent2)
    }
}

/*
 * Shows up to four of today's remaining sessions from the main timetable in a home-screen widget,
 * each with its start and end time, course title, place and two colored lines, over a themed
 * background. onUpdate hands off to updateUi. updateUi reads preferences, then in an IO coroutine
 * queries the sessions and builds DrawColorUtils, from which initTheme and initRectColors fill the
 * shared color fields. It then switches to the main dispatcher, where it builds RemoteViews, wires
 * the buttons through initView, fills the rows, renders the background and pushes the result to
 * every instance. Both coroutine stages run under the provider's single Job, which onDeleted
 * cancels.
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
import android.text.format.DateUtils
import android.widget.RemoteViews
import com.dalrenex.timetable2.room.AppDB
import com.dalrenex.timetable2.tracking.WidgetTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.tspreference.PrefTimetable
import com.dalrenex.timetable2.v2.gate.GateActivity
import com.dalrenex.timetable2.v2.utils.DrawColorUtils
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppWidget1 : AppWidgetProvider() {
    /**
     * Assigned only inside updateUi's coroutine, so initTheme and initRectColors throw if they are
     * called before that assignment.
     */
    lateinit var colorUtils: DrawColorUtils
    /**
     * bg_color, rect_line_color and text_color are set together by initTheme and read later on the
     * main dispatcher when the views are styled.
     */
    var bg_color = 0
    var rect_line_color = 0
    var text_color = 0
    /**
     * Used only to bounds-check a course's color index; the matching entry of rectColorSub colors
     * the lower line.
     */
    @JvmField
    var rectColor: IntArray? = null
    @JvmField
    var rectColorSub: IntArray? = null
    private var rectColorText = 0
    /**
     * Pulls three colors from the theme's table colors, so colorUtils must already hold the
     * current theme.
     */
    internal fun initTheme() {
        // 배경색 초기화
        bg_color = colorUtils.getTableColors().getBgColor()

        // 선색상 초기화
        rect_line_color = colorUtils.getTableColors().getHorizontalColor()

        // 글자색 초기화
        text_color = colorUtils.getTableColors().getHoursColor()
    }

    /**
     * Arrays come straight from colorUtils; the not-null assertions later in updateUi rely on this
     * having run first.
     */
    internal fun initRectColors() {
        rectColor = colorUtils.getRectColors()
        rectColorSub = colorUtils.getRectSubColors()
        rectColorText = colorUtils.getRectTextColor()
    }

    /**
     * appWidgetIds is ignored because updateUi updates every instance of this provider through a
     * ComponentName.
     */
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        updateUi(context, appWidgetManager)
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
    }

    /**
     * Runs when the first instance is placed and records a tracking event with the fixed label
     * shown.
     */
    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        if (context != null) WidgetTracking.setWidgetTracking("위젯 오늘(구버전)")
    }

    /**
     * Parent of both coroutine stages in updateUi; once cancelled, it also stops any later launch
     * made with it.
     */
    val job = Job()

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        job.cancel()
        super.onDeleted(context, appWidgetIds)
    }

    /**
     * The three buttons all open GateActivity. Distinct request codes 0, 1 and 2 keep them as
     * separate PendingIntents: the decor and settings intents are otherwise equal, and with one
     * request code they would share a PendingIntent. Only the first carries the timetable tab
     * extra.
     */
    internal fun initView(
        view: RemoteViews,
        context: Context,
        theme: Int
    ) {
        val intent_micro = Intent(context, GateActivity::class.java)
        intent_micro.putExtra("key_tab_index", "val_tab_timetable")

        val pending_micro = PendingIntent.getActivity(
            context,
            0,
            intent_micro,
            CommonUtils.getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        )
        view.setOnClickPendingIntent(R.id.button_widget, pending_micro)
        // 뒷 배경 설정 버튼
        val intent_decor = Intent(context, GateActivity::class.java)

        val pending_decor = PendingIntent.getActivity(
            context,
            1,
            intent_decor,
            CommonUtils.getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        )
        view.setOnClickPendingIntent(R.id.button_decor, pending_decor)

        // 설정 버튼
        val intent_settings = Intent(context, GateActivity::class.java)

        val pending_settings = PendingIntent.getActivity(
            context,
            2,
            intent_settings,
            CommonUtils.getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        )
        view.setOnClickPendingIntent(R.id.button_settings, pending_settings)
        // Theme 2 swaps the settings and decor icons for their 50% alpha drawables; every other
        // theme keeps the layout's own images.
        when (theme) {
            2 -> {
                view.setInt(
                    R.id.button_settings,
                    "setImageResource",
                    R.drawable.top_settings_alpha_50
                )
                view.setInt(
                    R.id.button_decor,
                    "setImageResource",
                    R.drawable.top_decor_alpha_50
                )
            }
        }
    }

    /**
     * A single calendar snapshot supplies the weekday, the current minute and the header date, so
     * all three agree. tmp_cal is a separate calendar that is rewound to each session's times for
     * formatting.
     */
    private fun updateUi(context: Context, appWidgetManager: AppWidgetManager) {
        val calendar = Calendar.getInstance()
        val tmp_cal = Calendar.getInstance(TimeZone.getDefault())
        val theme = PrefTimetable.getTimetableTheme()
        val timetable_id = PrefTimetable.getMainTimetableId()
        // Fixed at 0, so both alpha blocks below always select full opacity 0xff.
        val bg_transparent: Int = 0

        // The six id arrays run in parallel: index i in each refers to the same visual row, and
        // their size of four caps the number of sessions shown.
        val txt_time_start = intArrayOf(
            R.id.title00,
            R.id.title01,
            R.id.title02,
            R.id.title03
        )

        val txt_place = intArrayOf(
            R.id.place00,
            R.id.place01,
            R.id.place02,
            R.id.place03
        )

        val txt_time_start_time = intArrayOf(
            R.id.time00,
            R.id.time01,
            R.id.time02,
            R.id.time03
        )

        val txt_time_end = intArrayOf(
            R.id.time10,
            R.id.time11,
            R.id.time12,
            R.id.time13
        )

        // 윗쪽 선 index
        val upper_line = intArrayOf(
            R.id.top_line_00,
            R.id.top_line_01,
            R.id.top_line_02,
            R.id.top_line_03
        )

        // 아래 진한 선 index
        val lower_line = intArrayOf(
            R.id.line00,
            R.id.line01,
            R.id.line02,
            R.id.line03
        )
        // 현재 요일 (일요일이 1, 월요일이 2)
        val week = calendar[Calendar.DAY_OF_WEEK]

        // densityDpi is used only to size the background bitmaps.
        val density = context.resources.displayMetrics.densityDpi

        CoroutineScope(Dispatchers.IO + job).launch {
            // Minutes since midnight, e.g. 14:35 gives 14*60+35 = 875, passed to the DAO with the
            // weekday.
            val cur_minute =
                calendar[Calendar.HOUR_OF_DAY] * 60 + calendar[Calendar.MINUTE] // 현재 시간(분으로 표기)

            val sessions =
                AppDB.getInstance(context)
                    .sessionDao()
                    .selectByAfterCurrentTime(timetable_id, week, cur_minute)

            // Must come before initTheme and initRectColors, which read colorUtils.
            colorUtils = DrawColorUtils(context, theme)

            initTheme()
            initRectColors()
            // RemoteViews are built and sent on the main dispatcher; course lookups inside the
            // loop also run here.
            withContext(Dispatchers.Main.immediate+job){
                val views = RemoteViews(context.packageName, R.layout.appwidget_list_today)
                initView(views, context, theme)
                // 글자색 초기화
                views.setTextColor(R.id.txtToday, text_color)
                views.setTextViewText(
                    R.id.txtToday,
                    DateUtils.formatDateTime(
                        context, calendar.timeInMillis,
                        DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_ALL
                    )
                )

                // Clears all four rows first, so rows beyond the number of sessions end up blank
                // with transparent lines instead of showing stale content.
                for (i in 0..3) {
                    views.setTextViewText(txt_time_start_time[i], "")
                    views.setTextViewText(txt_time_end[i], "")
                    views.setTextViewText(txt_time_start[i], "")
                    views.setTextViewText(txt_place[i], "")
                    views.setInt(upper_line[i], "setBackgroundColor", 0)
                    views.setInt(lower_line[i], "setBackgroundColor", 0)
                }

                var tmp_count = 0

                for (session in sessions) {
                    // Stops after four filled rows even if more sessions remain.
                    if (tmp_count >= txt_time_start.size) break
                    val start_min = session.startMinute
                    val end_min = session.endMinute

                    // A session whose course is not found is skipped without using a row, because
                    // tmp_count does not advance.
                    val course = AppDB.getInstance(context).courseDao().select(session.courseId)
                        ?: continue
                    var color_index = course.color

                    val week_subject = course.title
                    val txt_place_str = session.place
                    // The index is checked against rectColor's size and then used on rectColorSub.
                    // For example, color 12 with ten colors falls back to 0.
                    if (color_index >= 0 && color_index < rectColor!!.size) {
                        // OK
                    } else {
                        color_index = 0
                    }

                    // start_min 545 gives hour 9 and minute 5 on today's date, formatted as a time
                    // per the device's locale settings.
                    tmp_cal[Calendar.HOUR_OF_DAY] = start_min / 60
                    tmp_cal[Calendar.MINUTE] = (start_min % 60)
                    val txt_time_start_str = DateUtils.formatDateTime(
                        context, tmp_cal.timeInMillis, DateUtils.FORMAT_SHOW_TIME
                    )

                    tmp_cal[Calendar.HOUR_OF_DAY] = end_min / 60
                    tmp_cal[Calendar.MINUTE] = (end_min % 60)
                    val txt_time_end_str = DateUtils.formatDateTime(
                        context, tmp_cal.timeInMillis, DateUtils.FORMAT_SHOW_TIME
                    )
                    // Writes to row tmp_count, not to the loop position, so skipped sessions leave
                    // no gaps.
                    views.setTextViewText(txt_time_start_time[tmp_count], txt_time_start_str)
                    views.setTextViewText(txt_time_end[tmp_count], txt_time_end_str)
                    views.setTextViewText(txt_time_start[tmp_count], week_subject)
                    views.setTextViewText(txt_place[tmp_count], txt_place_str)

                    views.setTextColor(txt_time_start_time[tmp_count], text_color)
                    views.setTextColor(txt_time_end[tmp_count], text_color)
                    views.setTextColor(txt_time_start[tmp_count], text_color)
                    views.setTextColor(txt_place[tmp_count], text_color)

                    // The upper line uses the theme's shared line color; the lower line uses the
                    // course's sub color.
                    views.setInt(upper_line[tmp_count], "setBackgroundColor", rect_line_color)
                    views.setInt(
                        lower_line[tmp_count],
                        "setBackgroundColor",
                        rectColorSub!![color_index]
                    )

                    tmp_count++
                }

                // 위젯의 실제 너비와 높이를 구합니다
                val width = (160 * density / 240) * 3 / 2
                // Both width and mHeight are integer math. At 480 dpi, width is 160*480/240 = 320,
                // then 320*3/2 = 480, and mHeight is 400*3/2 = 600.
                val mHeight = (200 * density / 240) * 3 / 2
                // 배경 이미지
                val background = when (theme) {
                    // Themes 101, 103 and 104 use a decoded resource scaled to the bitmap size
                    // without filtering; any other theme uses a plain ColorDrawable of bg_color.
                    101 -> BitmapDrawable(
                        Bitmap.createScaledBitmap(
                            BitmapFactory.decodeResource(
                                context.resources,
                                R.drawable.bg_widget_101
                            ),
                            width, mHeight, false
                        )
                    )
                    103 -> BitmapDrawable(
                        Bitmap.createScaledBitmap(
                            BitmapFactory.decodeResource(
                                context.resources,
                                R.drawable.bg_widget_103
                            ),
                            width, mHeight, false
                        )
                    )
                    104 -> BitmapDrawable(
                        Bitmap.createScaledBitmap(
                            BitmapFactory.decodeResource(
                                context.resources,
                                R.drawable.bg_widget_104
                            ),
                            width, mHeight, false
                        )
                    )
                    else -> ColorDrawable(bg_color)
                }
                // Maps the transparency step 0 to 4 onto alpha from opaque 0xff down to 0x00.
                when (bg_transparent) {
                    0 -> background.alpha = 0xff
                    1 -> background.alpha = 0xb4
                    2 -> background.alpha = 0x78
                    3 -> background.alpha = 0x3c
                    4 -> background.alpha = 0x00
                }

                // The drawable is painted into an ARGB bitmap because setImageViewBitmap takes a
                // bitmap.
                val bitmap = Bitmap.createBitmap(width, mHeight, Bitmap.Config.ARGB_8888)
                val bitmapCanvas = Canvas(bitmap)
                background.setBounds(0, 0, width, mHeight)
                background.draw(bitmapCanvas)
                views.setImageViewBitmap(R.id.bg, bitmap)
                // Repeats the same alpha choice, so the second drawing below matches the first.
                when (bg_transparent) {
                    0 -> background.alpha = 0xff
                    1 -> background.alpha = 0xb4
                    2 -> background.alpha = 0x78
                    3 -> background.alpha = 0x3c
                    4 -> background.alpha = 0x00
                }

                // The same background is drawn a second time into a new bitmap for table_bg, so
                // both image views receive identical pixels.
                val tableBitmap = Bitmap.createBitmap(width, mHeight, Bitmap.Config.ARGB_8888)
                val tableBitmapCanvas = Canvas(tableBitmap)
                background.setBounds(0, 0, width, mHeight)
                background.draw(tableBitmapCanvas)
                views.setImageViewBitmap(R.id.table_bg, tableBitmap)
                // Sending through a ComponentName applies these views to every placed instance of
                // this provider.
                appWidgetManager.updateAppWidget(
                    ComponentName(
                        context,
                        AppWidget1::class.java
                    ),
                    views
                )
            }

        }

    }
}

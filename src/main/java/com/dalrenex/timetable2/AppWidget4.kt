/*
 * Renders the main timetable as one bitmap inside a 4x4 home-screen widget. On each update the
 * theme, day range, hour range and clock format come from preferences. A coroutine on the IO
 * dispatcher then loads the timetable's courses with their sessions from the Room database, sizes
 * the bitmap from screen density and orientation, and configures a DrawAppWidgetUtils. A nested
 * main-dispatcher coroutine sets the background, draws onto a canvas in a fixed order and pushes
 * the RemoteViews to the provider's widgets. The shared job parents both coroutines, so onDeleted
 * can cancel them.
 */
package com.dalrenex.timetable2

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.util.DisplayMetrics
import android.view.View
import android.widget.RemoteViews

import com.dalrenex.timetable2.room.AppDB
import com.dalrenex.timetable2.room.CourseData
import com.dalrenex.timetable2.tracking.WidgetTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.tspreference.PrefTimetable
import com.dalrenex.timetable2.v2.gate.GateActivity
import com.dalrenex.timetable2.v2.utils.DrawAppWidgetUtils

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * [위젯 사이즈 4x4 버전]
 */
class AppWidget4 : AppWidgetProvider() {

    /**
     * Assigned in updateUi before initWidth and initHeight read it; both compute from this field,
     * so it must be set first.
     */
    private var densityDpi: Int = 0
    /**
     * Parent of every coroutine launched by updateUi; cancelled in onDeleted.
     */
    internal var job: CompletableJob = Job()
    /**
     * Only the value 100 lets a themed background show; it is also passed to the drawing helper.
     */
    internal var widgetAlpha = 100

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {

        // The appWidgetIds are not used, because updateUi updates by component name rather than by
        // id.
        updateUi(context, appWidgetManager)
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        // Cancelling stops any pending database load or drawing started by this provider.
        job.cancel()
        super.onDeleted(context, appWidgetIds)
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        context?.let {
            // Records that this widget was enabled, only when a context is supplied.
            WidgetTracking.setWidgetTracking("위젯 4x4 (구버전)")
        }
    }

    private fun updateUi(context: Context, manager: AppWidgetManager) {
        val theme: Int = PrefTimetable.getTimetableTheme()
        val start: Int = PrefTimetable.getStartDayOfWeek()
        val end: Int = PrefTimetable.getEndDayOfWeek()
        val startTime: Int = PrefTimetable.getStartHour()
        val endTime: Int = PrefTimetable.getEndHour()
        // Default of 7 days, recomputed inside the coroutine from start and end.
        var days = 7
        val timetableId: Long = PrefTimetable.getMainTimetableId()
        val widgetClock: Int = PrefTimetable.getHourFormat()
        densityDpi = context.resources.displayMetrics.densityDpi

        CoroutineScope(Dispatchers.IO + job).launch {
            // Examples: start 1, end 5 gives 5 days; start 2, end 6 gives 5; start 2, end 1 gives
            // 7; start 7, or any start value not listed, keeps 7.
            when (start) {
                1 -> days = end - start + 1
                2 -> days = if (end == 1) 7 else end - 1
                7 -> days = 7
            }
            // A blocking database query, which is why it runs on the IO dispatcher.
            val timetable: List<CourseData.WithSessionItem> =
                AppDB.getInstance(context).courseDao().selectWithSessionsByTimetableId(timetableId)

            val height = initHeight(context)
            val width = initWidth(context)
            // The hour count is passed as endTime - startTime; for example, 9 to 18 gives 9.
            val build = DrawAppWidgetUtils(
                context,
                0,
                start,
                end,
                startTime,
                endTime,
                theme,
                widgetClock,
                widgetAlpha,
                days,
                endTime - startTime,
                width,
                height,
                3
            )

            val views = RemoteViews(context.packageName, R.layout.appwidget_timetable)
            val intent = Intent(
                context,
                GateActivity::class.java
            )
            // Tapping the widget opens GateActivity; FLAG_UPDATE_CURRENT goes through a helper
            // before use.
            val pendingIntent =
                PendingIntent.getActivity(context, 0, intent, CommonUtils.getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT))
            views.setOnClickPendingIntent(R.id.btnWidget, pendingIntent)

            // RemoteViews setup and drawing run on the main dispatcher, still under the same job.
            launch(Dispatchers.Main.immediate + job) {
                if (widgetAlpha == 100) {
                    // Themes 101, 103 and 104 get a repeating background drawable; every other
                    // theme hides the background view.
                    when (theme) {
                        101 -> {
                            views.setViewVisibility(R.id.bg, View.VISIBLE)
                            views.setInt(
                                R.id.bg,
                                "setBackgroundResource",
                                R.drawable.bg_repeat_101
                            )
                        }
                        103 -> {
                            views.setViewVisibility(R.id.bg, View.VISIBLE)
                            views.setInt(
                                R.id.bg,
                                "setBackgroundResource",
                                R.drawable.bg_repeat_103
                            )
                        }
                        104 -> {
                            views.setViewVisibility(R.id.bg, View.VISIBLE)
                            views.setInt(
                                R.id.bg,
                                "setBackgroundResource",
                                R.drawable.bg_repeat_104
                            )
                        }
                        else -> {
                            views.setViewVisibility(R.id.bg, View.INVISIBLE)
                        }
                    }
                } else {
                    views.setViewVisibility(R.id.bg, View.INVISIBLE)
                }

                val bg = Paint()
                val table = Paint()
                val text = Paint()
                bg.isAntiAlias = true
                bg.typeface = Typeface.DEFAULT_BOLD
                table.isAntiAlias = true
                text.isAntiAlias = true

                // The bitmap is sized in pixels from initWidth and initHeight.
                val bitmap: Bitmap =
                    Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444)
                val canvas = Canvas(bitmap)

                // Later draws paint over earlier ones, so sessions drawn last sit on top of the
                // background and grid.
                build.drawTableBg(canvas, bg)
                build.drawTableLeft(canvas, table)
                build.drawTableTop(canvas, table)
                build.drawTableTable(canvas, bg)
                build.drawSessions(canvas, timetable, bg, text)

                views.setImageViewBitmap(R.id.imgTimetable, bitmap)

                val widgetView = ComponentName(context, AppWidget4::class.java)
                // Updating by ComponentName applies these views to all widgets of this provider.
                manager.updateAppWidget(widgetView, views)
            }
        }
    }

    /**
     * Converts dp to pixels with integer division. Example: at densityDpi 480 in portrait, 480 *
     * 350 / 160 = 1050.
     */
    internal fun initWidth(context: Context): Int {
        return if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            densityDpi * 296 / DisplayMetrics.DENSITY_DEFAULT //첫번째 숫자가 위젯의 가로 길이 dp
        } else {
            densityDpi * 350 / DisplayMetrics.DENSITY_DEFAULT //첫번째 숫자가 위젯의 가로 길이 dp
        }
    }

    /**
     * Example: at densityDpi 480, portrait gives 480 * 427 / 160 = 1281 after truncation, and
     * landscape gives 1272.
     */
    internal fun initHeight(context: Context): Int {
        return if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            densityDpi * 424 / DisplayMetrics.DENSITY_DEFAULT //첫번째 숫자가 위젯의 세로 길이 dp
        } else {
            densityDpi * 427 / DisplayMetrics.DENSITY_DEFAULT  //첫번째 숫자가 위젯의 세로 길이 dp
        }
    }
}

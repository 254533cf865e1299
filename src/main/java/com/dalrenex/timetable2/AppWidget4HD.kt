/*
 * Renders the user's main timetable as a single bitmap and pushes it to every home-screen widget
 * of this provider. Each update reads the display settings from PrefTimetable and caches the
 * screen density and header height in fields. It then loads the courses with their sessions on the
 * IO dispatcher, draws them with DrawAppWidgetUtils on the main dispatcher, and sends the result
 * through RemoteViews. Both coroutine steps run under the shared job, so cancelling it in
 * onDeleted stops any update still in flight. Tapping the widget opens GateActivity.
 */
package com.dalrenex.timetable2

import android.annotation.SuppressLint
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
import android.view.View
import android.widget.RemoteViews

import com.dalrenex.timetable2.room.AppDB
import com.dalrenex.timetable2.room.CourseData
import com.dalrenex.timetable2.tracking.WidgetTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.tspreference.PrefTimetable
import com.dalrenex.timetable2.v2.gate.GateActivity
import com.dalrenex.timetable2.v2.utils.DrawAppWidgetUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppWidget4HD : AppWidgetProvider() {

    /**
     * Passed to the drawer, and also decides the background: the tiled theme drawable is shown
     * only while this stays at 100.
     */
    var widgetAlpha = 100
    /**
     * Parent of every coroutine started by updateUi, so one cancel() stops both the database load
     * and the drawing step.
     */
    var job = Job()

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        updateUi(context, appWidgetManager)
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        // Cancelled before the superclass call, so a pending update for this provider does not
        // finish drawing.
        job.cancel()
        super.onDeleted(context, appWidgetIds)
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        context?.let { WidgetTracking.setWidgetTracking("위젯 4x4 HD (구버전)") }
    }

    /**
     * Filled in by updateUi before the coroutine starts, because initWidth and initHeight read
     * these fields; if they were still 0, the size would be 0 and Bitmap.createBitmap would throw.
     */
    private var densityDpi = 0
    private var appwidgetHeaderHeight = 0

    private fun updateUi(context: Context, manager: AppWidgetManager) {

        val timetableTheme = PrefTimetable.getTimetableTheme()
        val startDayOfWeek = PrefTimetable.getStartDayOfWeek()
        val endDayOfWeek = PrefTimetable.getEndDayOfWeek()
        val startHour = PrefTimetable.getStartHour()
        val endHour = PrefTimetable.getEndHour()
        // Number of day columns shown, depending on the first day of the week
        val showDayOfWeek = when (startDayOfWeek) {
            // Sunday start: columns run from day 1 up to endDayOfWeek, e.g. end 7 gives 1 + 7 - 1
            // = 7 columns.
            1 -> 1 + endDayOfWeek - startDayOfWeek
            // Monday start: end 6 gives 5 columns, while end 1 means the week wraps to include
            // Sunday, so all 7 are shown.
            2 -> if (endDayOfWeek != 1) endDayOfWeek - 1 else 7
            else -> 7
        }
        val widgetTimetableId = PrefTimetable.getMainTimetableId()
        val hourFormat = PrefTimetable.getHourFormat()

        densityDpi = context.resources.displayMetrics.densityDpi
        appwidgetHeaderHeight = context.resources.getDimensionPixelSize(R.dimen.appwidget_header_height)

        // The database query runs here on the IO dispatcher; the RemoteViews and bitmap work
        // switches to the main dispatcher below.
        CoroutineScope(Dispatchers.IO + job).launch {
            val sessionWithCourseList: List<CourseData.WithSessionItem> =
                AppDB.getInstance(context).courseDao().selectWithSessionsByTimetableId(widgetTimetableId)


            // Measured in pixels from densityDpi and the current orientation, so the same widget
            // gets a different bitmap size after rotation.
            val height = initHeight(context)
            val width = initWidth(context)
            val drawer = DrawAppWidgetUtils(
                context,
                0,
                startDayOfWeek,
                endDayOfWeek,
                startHour,
                endHour,
                timetableTheme,
                hourFormat,
                widgetAlpha,
                showDayOfWeek,
                endHour - startHour,
                width,
                height,
                3
            )
            val remoteViews = RemoteViews(context.packageName, R.layout.appwidget_timetable)
            val intent = Intent(context, GateActivity::class.java)
            // A fixed request code of 0 together with FLAG_UPDATE_CURRENT means repeated updates
            // replace one PendingIntent rather than adding new ones.
            val pendingIntent = PendingIntent.getActivity(context, 0, intent, CommonUtils.getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT))
            with(remoteViews) { setOnClickPendingIntent(R.id.btnWidget, pendingIntent) }
            withContext(Dispatchers.Main.immediate + job) {
                // Any alpha other than 100 always hides the background view, whatever the theme.
                if (widgetAlpha == 100) {
                    when (timetableTheme) {
                        101 -> {
                            remoteViews.setViewVisibility(R.id.bg, View.VISIBLE)
                            remoteViews.setInt(R.id.bg, "setBackgroundResource", R.drawable.bg_repeat_101)
                        }
                        103 -> {
                            remoteViews.setViewVisibility(R.id.bg, View.VISIBLE)
                            remoteViews.setInt(R.id.bg, "setBackgroundResource", R.drawable.bg_repeat_103)
                        }
                        104 -> {
                            remoteViews.setViewVisibility(R.id.bg, View.VISIBLE)
                            remoteViews.setInt(R.id.bg, "setBackgroundResource", R.drawable.bg_repeat_104)
                        }
                        else -> remoteViews.setViewVisibility(R.id.bg, View.INVISIBLE)
                    }
                } else {
                    remoteViews.setViewVisibility(R.id.bg, View.INVISIBLE)
                }
                val mPaint = Paint().apply {
                    isAntiAlias = true
                    typeface = Typeface.DEFAULT_BOLD
                }
                val textPaint = Paint().apply {
                    isAntiAlias = true
                }
                val sessionPaint = Paint().apply {
                    isAntiAlias = true
                }
                // The size must be positive; the drawer is given the same width and height, so its
                // drawing fits this bitmap.
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444)
                val canvas = Canvas(bitmap)
                // Order matters on the canvas: each call paints over the previous ones, so the
                // sessions are drawn last and sit on top of the grid.
                drawer.drawTableBg(canvas, mPaint)
                drawer.drawTableLeft(canvas, textPaint)
                drawer.drawTableTop(canvas, textPaint)
                drawer.drawTableTable(canvas, mPaint)
                drawer.drawSessions(canvas, sessionWithCourseList, mPaint, sessionPaint)

                remoteViews.setImageViewBitmap(R.id.imgTimetable, bitmap)
                val thisWidget = ComponentName(context, AppWidget4HD::class.java)
                // Passing the ComponentName instead of the appWidgetIds from onUpdate updates all
                // widgets of this provider with the same views.
                manager.updateAppWidget(thisWidget, remoteViews)
            }

        }
    }

    /** 최소, 가로 사이즈 설정에 따라 width 조절  */
    fun initWidth(context: Context): Int {
        // Integer arithmetic from left to right; at 480 dpi, portrait gives 480 * 350 / 160 =
        // 1050, and landscape gives 480 * 296 / 240 = 592, then 592 * 3 / 2 = 888.
        return if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) densityDpi * 296 / 240 * 3 / 2
        else densityDpi * 350 / 160
    }


    /** 최소,세로 사이즈 설정에 따라 height 조절  */
    @SuppressLint("PrivateResource")
    fun initHeight(context: Context): Int {
        // Only landscape subtracts the header height; at 480 dpi, portrait gives 480 * 427 / 160 =
        // 1281.
        return if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) densityDpi * 424 / 240 * 3 / 2 - appwidgetHeaderHeight
        else densityDpi * 427 / 160
    }
}

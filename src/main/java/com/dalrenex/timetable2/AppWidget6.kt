/*
 * Renders a timetable home-screen widget as one bitmap. On each update, display preferences are
 * read and the day-column count is worked out on the calling thread. Course data is then loaded
 * from the Room database on the IO dispatcher. Drawing and the RemoteViews push happen on the main
 * dispatcher. The widget's pixel size comes from the screen density and orientation, so densityDpi
 * must be set before initWidth and initHeight run.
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
import android.view.View
import android.widget.RemoteViews

import com.dalrenex.timetable2.room.AppDB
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
import kotlinx.coroutines.withContext

class AppWidget6: AppWidgetProvider() {

    internal var widgetAlpha: Int = 100
    /**
     * Parent of every render coroutine started by updateUi, so cancelling it in onDeleted stops
     * any load or draw still in progress.
     */
    var job: CompletableJob = Job()
    /**
     * Cached by updateUi just before the coroutine starts; initWidth and initHeight read it, and
     * it stays 0 until then.
     */
    private var densityDpi: Int = 0

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // appWidgetIds is not used because updateUi pushes to every instance of this provider
        // through its ComponentName.
        updateUi(context, appWidgetManager)
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        job.cancel()
        super.onDeleted(context, appWidgetIds)
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)

        context?.let {
            WidgetTracking.setWidgetTracking("위젯 5x5 (구버전)")
        }
    }

    private fun updateUi(context: Context, manager: AppWidgetManager) {
        val theme = PrefTimetable.getTimetableTheme()
        val startWeek = PrefTimetable.getStartDayOfWeek()
        val endWeek = PrefTimetable.getEndDayOfWeek()
        val startTime = PrefTimetable.getStartHour()
        val endTime = PrefTimetable.getEndHour()
        var numOfDays = 7
        val startIdx = 0
        val timetableId = PrefTimetable.getMainTimetableId()
        val showTime = PrefTimetable.getHourFormat()

        // Number of day columns, from the configured first and last day of the week
        when (startWeek) {
            1 -> numOfDays = endWeek - startWeek + 1
            2 -> numOfDays = if (endWeek == 1) {
                7
            } else {
                endWeek - 1
            }
            7 -> numOfDays = 7
        }

        densityDpi = context.resources.displayMetrics.densityDpi

        // Preference values are captured above, before this point, and are not reread inside the
        // coroutine.
        CoroutineScope(Dispatchers.IO + job).launch {
            val dao = AppDB.getInstance(context).courseDao()
            val widgetInfo = dao.selectWithSessionsByTimetableId(timetableId)
            // Both sizes are integer pixel counts that feed the bitmap created below and the
            // layout helper.
            val height = initHeight(context)
            val width = initWidth(context)
            val numOfHours = endTime - startTime
            val drawWidget = DrawAppWidgetUtils(context, startIdx, startWeek, endWeek, startTime, endTime, theme, showTime, widgetAlpha, numOfDays, numOfHours, width, height, 3)
            val views = RemoteViews(context.packageName, R.layout.appwidget_timetable)
            val gateAppIntent = Intent(context, GateActivity::class.java)
            val openApp = PendingIntent.getActivity(context, 0, gateAppIntent, CommonUtils.getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT))
            views.setOnClickPendingIntent(R.id.btnWidget, openApp)

            // RemoteViews changes and drawing happen here, after the database query has finished
            // on IO.
            withContext(Dispatchers.Main.immediate + job) {
                // A repeating background drawable is only shown when widgetAlpha is 100 and the
                // theme is 101, 103 or 104. In every other case the bg view is hidden.
                val showBg: Int? = when (widgetAlpha) {
                    100 -> when(theme) {
                        101 -> R.drawable.bg_repeat_101
                        103 -> R.drawable.bg_repeat_103
                        104 -> R.drawable.bg_repeat_104
                        else -> null
                    }
                    else -> null
                }

                if (showBg != null) {
                    views.setViewVisibility(R.id.bg, View.VISIBLE)
                    views.setInt(R.id.bg, "setBackgroundResource", showBg)
                }
                else {
                    views.setViewVisibility(R.id.bg, View.INVISIBLE)
                }

                val bgBitmapPaint = Paint()
                val strokePaint = Paint()
                val textPaint = Paint()
                bgBitmapPaint.isAntiAlias = true
                bgBitmapPaint.typeface = Typeface.DEFAULT_BOLD

                strokePaint.isAntiAlias = true
                textPaint.isAntiAlias = true

                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444)
                val canvas = Canvas(bitmap)

                // Draw order matters, since each call paints over the previous ones: background
                // first, then the left and top headers, then the grid, and finally the session
                // blocks.
                drawWidget.drawTableBg(canvas, bgBitmapPaint)
                drawWidget.drawTableLeft(canvas, strokePaint)
                drawWidget.drawTableTop(canvas, strokePaint)
                drawWidget.drawTableTable(canvas, bgBitmapPaint)
                drawWidget.drawSessions(canvas, widgetInfo, bgBitmapPaint, textPaint)

                views.setImageViewBitmap(R.id.imgTimetable, bitmap)
                val componentName = ComponentName(context, AppWidget6::class.java)
                // Updating by ComponentName replaces the views of every placed instance of this
                // widget at once.
                manager.updateAppWidget(componentName, views)
            }
        }
    }

    /**
     * Converts a fixed dp width to pixels with integer division. At 480 dpi, portrait gives
     * 480*440/160 = 1320 px and landscape gives 888 px.
     */
    internal fun initWidth(context: Context): Int {
        return if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            (densityDpi * 296 / 160)
        } else {
            (densityDpi * 440 / 160)
        }
    }

    /**
     * Uses the same dp-to-pixel rule as initWidth. At 480 dpi, portrait gives 480*541/160 = 1623
     * px and landscape gives 1272 px.
     */
    internal fun initHeight(context: Context): Int {
        return if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            (densityDpi * 424 / 160)
        } else {
            (densityDpi * 541 / 160)
        }
    }

}

/*
 * Renders a 3x3 home-screen timetable widget as a single bitmap. On each update it reads display
 * settings from PrefTimetable and loads the main timetable's courses with their sessions from the
 * Room database on the IO dispatcher. It then sizes the bitmap from screen density and
 * orientation. On the main dispatcher it picks a theme background, draws grid and sessions through
 * DrawAppWidgetUtils, and attaches a tap intent that opens GateActivity. It pushes the result to
 * every instance of this provider. A shared Job parents that work and is cancelled when a widget
 * is deleted.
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
import com.dalrenex.timetable2.tracking.WidgetTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.tspreference.PrefTimetable
import com.dalrenex.timetable2.v2.gate.GateActivity
import com.dalrenex.timetable2.v2.utils.DrawAppWidgetUtils

import java.util.Calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppWidget5 : AppWidgetProvider() {

    /**
     * Set by updateUi before initWidth and initHeight read it; while it is still 0 both return 0.
     */
    private var densityDpi = 0
    /**
     * Only assigned here, so the 100 branch of the background choice is the one taken.
     */
    private var widgetAlpha = 100
    /**
     * Parent of every coroutine updateUi launches, so cancelling it in onDeleted stops pending
     * loads and drawing.
     */
    var job = Job()

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // appWidgetIds is not used; updateUi refreshes all instances at once through a
        // ComponentName.
        updateUi(context, appWidgetManager)
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)

        context?.let{
            // Records the widget with WidgetTracking only when a non-null context arrives.
            WidgetTracking.setWidgetTracking("위젯 3x3 (구버전)")
        }
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        job.cancel()
        super.onDeleted(context, appWidgetIds)
    }

    private fun updateUi(context: Context, appWidgetManager: AppWidgetManager) {

        val timetableTheme: Int = PrefTimetable.getTimetableTheme()
        val startDayOfWeek: Int = PrefTimetable.getStartDayOfWeek()
        val endDayOfWeek: Int = PrefTimetable.getEndDayOfWeek()
        val startHour: Int = PrefTimetable.getStartHour()
        val endHour: Int = PrefTimetable.getEndHour()
        val timetableId: Long = PrefTimetable.getMainTimetableId()
        val hourFormat: Int = PrefTimetable.getHourFormat()

        // Must be cached before the coroutine calls initWidth and initHeight, which compute pixels
        // from it.
        densityDpi = context.resources.displayMetrics.densityDpi

        CoroutineScope(Dispatchers.IO + job).launch {

            // Column count from Calendar constants (SUNDAY=1 … SATURDAY=7): Sunday to Saturday
            // gives 7-1+1=7, Monday to Friday gives 6-1=5, Monday to Sunday gives 7, and any other
            // start day falls back to 7.
            val dayOfWeek = when (startDayOfWeek) {
                Calendar.SUNDAY -> endDayOfWeek - startDayOfWeek + 1
                Calendar.MONDAY -> if (endDayOfWeek == Calendar.SUNDAY) 7 else endDayOfWeek - 1
                else -> 7
            }
            // Database read runs on the IO dispatcher, off the main thread.
            val sessionWrappers = AppDB.getInstance(context).courseDao().selectWithSessionsByTimetableId(timetableId)
            val width: Int = initWidth(context)
            val height: Int = initHeight(context)

            // The hour span is passed as endHour - startHour, so 9 to 18 yields 9.
            val drawUtils = DrawAppWidgetUtils(
                context,
                0,
                startDayOfWeek,
                endDayOfWeek,
                startHour,
                endHour,
                timetableTheme,
                hourFormat,
                widgetAlpha,
                dayOfWeek,
                endHour - startHour,
                width,
                height,
                3
            )

            val views = RemoteViews(context.packageName, R.layout.appwidget_timetable)

            val intent = Intent(context, GateActivity::class.java)
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across updates,
            // with platform flags added by CommonUtils.
            val pendingIntent = PendingIntent.getActivity(
                context,
                0,
                intent,
                CommonUtils.getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT)
            )
            views.setOnClickPendingIntent(R.id.btnWidget, pendingIntent)

            // RemoteViews edits, drawing and the widget push happen on the main dispatcher, still
            // under job.
            withContext(Dispatchers.Main.immediate + job) {
                when (widgetAlpha) {
                    100 -> {
                        // Only themes 101, 103 and 104 get a tiled background drawable; every
                        // other theme hides the bg view.
                        when (timetableTheme) {
                            101 -> {
                                views.setViewVisibility(R.id.bg, View.VISIBLE)
                                views.setInt(R.id.bg, "setBackgroundResource", R.drawable.bg_repeat_101)
                            }
                            103 -> {
                                views.setViewVisibility(R.id.bg, View.VISIBLE)
                                views.setInt(R.id.bg, "setBackgroundResource", R.drawable.bg_repeat_103)
                            }
                            104 -> {
                                views.setViewVisibility(R.id.bg, View.VISIBLE)
                                views.setInt(R.id.bg, "setBackgroundResource", R.drawable.bg_repeat_104)
                            }
                            else -> {
                                views.setViewVisibility(R.id.bg, View.INVISIBLE)
                            }
                        }
                    }
                    else -> {
                        views.setViewVisibility(R.id.bg, View.INVISIBLE)
                    }
                }

                val sPaint = Paint()
                val mPaint = Paint()
                val fPaint = Paint()

                sPaint.isAntiAlias = true
                sPaint.typeface = Typeface.DEFAULT_BOLD
                mPaint.isAntiAlias = true
                fPaint.isAntiAlias = true

                // ARGB_4444 bitmap at the size from initWidth and initHeight, drawn in full before
                // being handed to the RemoteViews.
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444)
                val bitmapCanvas = Canvas(bitmap)

                // Layer order matters: background first, then left and top headers, grid, and
                // finally sessions so they paint over the grid.
                drawUtils.run {
                    drawTableBg(bitmapCanvas, sPaint)
                    drawTableLeft(bitmapCanvas, mPaint)
                    drawTableTop(bitmapCanvas, mPaint)
                    drawTableTable(bitmapCanvas, sPaint)
                    drawSessions(bitmapCanvas, sessionWrappers, sPaint, fPaint)
                }

                views.setImageViewBitmap(R.id.imgTimetable, bitmap)

                val componentName = ComponentName(context, AppWidget5::class.java)
                // Updating by ComponentName replaces the views of every placed instance of this
                // provider.
                appWidgetManager.updateAppWidget(componentName, views)
            }
        }
    }

    /**
     * Converts dp to pixels with integer division: at 480 dpi, portrait gives 480*260/160 = 780
     * and landscape 480*296/160 = 888.
     */
    internal fun initWidth(context: Context): Int {
        return if(context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
            densityDpi * 296 / DisplayMetrics.DENSITY_DEFAULT
        else
            densityDpi * 260 / DisplayMetrics.DENSITY_DEFAULT
    }

    /**
     * Same dp conversion: at 480 dpi, portrait gives 480*318/160 = 954 and landscape 480*424/160 =
     * 1272.
     */
    internal fun initHeight(context: Context): Int {
        return if(context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
            densityDpi * 424 / DisplayMetrics.DENSITY_DEFAULT
        else
            densityDpi * 318 / DisplayMetrics.DENSITY_DEFAULT
    }
}

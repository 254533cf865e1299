/*
 * Draws a timetable into a home-screen widget as one bitmap. Launcher size changes become a
 * broadcast to this provider that carries a size class and dp dimensions. onReceive picks a widget
 * id, converts the sizes to pixels and builds the RemoteViews with their click targets.
 * drawTimetable then loads the widget's settings and courses from Room on an IO coroutine, draws
 * them on the main thread and pushes the views through AppWidgetManager. remoteViews, widgetId and
 * widgetIds are instance state shared by these steps, so initWidget must run before drawTimetable.
 */
package com.dalrenex.timetable2

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.RemoteViews
import com.dalrenex.timetable2.room.AppDB
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.L
import com.dalrenex.timetable2.util.tspreference.PrefTimetable
import com.dalrenex.timetable2.v2.gate.GateActivity
import com.dalrenex.timetable2.v2.lockscreen.v2.util.ScreenSizeManager
import com.dalrenex.timetable2.v2.utils.DrawAppWidgetUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar

class AppWidgetProviderTimetable : AppWidgetProvider() {
    /**
     * Fallback size class and dp dimensions. With the 480 dpi fallback, 216 x 270 dp becomes
     * 216*480/160 = 648 by 270*480/160 = 810 pixels.
     */
    private val DEFAULT_SIZE = 3
    private val DEFAULT_WIDTH = 216
    private val DEFAULT_HEIGHT = 270
    private val DEFAULT_DPI = 480
    private val KEY_SIZE = "appwidget_size"
    private val KEY_WIDTH = AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH
    private val KEY_MIN_HEIGHT = AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT
    private val KEY_MAX_HEIGHT = AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT
    /**
     * Extra holding the widget ids still waiting to be drawn in an ACTION_WIDGET broadcast.
     */
    private val KEY_IDS = "ids"

    companion object {
        private const val ACTION_CHANGED = "FROM WIDGET OPTIONS CHANGED"
        private const val ACTION_WIDGET = "FROM WIDGET PROVIDER"
        val ACTION_CONFIG_ACTIVITY = "FROM CONFIGURATION ACTIVITY"
    }

    private var intent: Intent? = null
    var remoteViews: RemoteViews? = null
    var widgetId = 0
    private var widgetIds: IntArray = intArrayOf(0)
    /**
     * Parent of the coroutines launched by onDeleted and drawTimetable, so cancelling it cancels
     * any of them still running on this instance.
     */
    private var job = Job()

    /**
     * Nothing is drawn here. Writing each widget's current options back makes the platform send an
     * options-changed callback, and that callback leads to the drawing broadcast.
     */
    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        if (context == null) return
        L.d("주간시간표 권장 onUpdate appWidgetIds=" + appWidgetIds?.size)

        val ids = appWidgetIds ?: intArrayOf()
        for (id in ids) {
            L.d("주간시간표 권장 onUpdate appWidgetIds=$id")
            appWidgetManager?.updateAppWidgetOptions(id, appWidgetManager.getAppWidgetOptions(id))
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // super dispatches the standard widget actions, such as update, deleted and options
        // changed, before the custom actions below are checked.
        super.onReceive(context, intent)
        L.d("주간시간표 권장 onReceive")
        if (context == null || intent == null) return

        val action = intent.action
        L.d("주간시간표 권장 onReceive action=$action")

        if (TextUtils.equals(action, ACTION_CHANGED) || TextUtils.equals(action, ACTION_CONFIG_ACTIVITY)) {
            // A missing id yields 0, which stops processing at the widgetId check below.
            this.widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
            this.widgetIds = intArrayOf(this.widgetId)
            L.d("주간시간표 권장 onReceive widgetId=$widgetId")
        } else {

            // Other actions, including platform ones that carry no KEY_IDS, give an empty array
            // and return without drawing.
            this.widgetIds = intent.getIntArrayExtra(KEY_IDS) ?: intArrayOf()
            L.d("주간시간표 권장 onReceive widgetIds=${widgetIds}")

            if (widgetIds.isEmpty()) {
                return
            }

            this.widgetId = widgetIds[0]
        }

        if (widgetId == 0) return

        // KEY_WIDTH is the minimum width but the height uses the maximum height. ACTION_WIDGET
        // broadcasts carry none of these extras, so they are drawn with size 3 and 216 x 270 dp.
        val size = intent.getIntExtra(KEY_SIZE, DEFAULT_SIZE)
        var width = CommonUtils.dpToPx(context, intent.getIntExtra(KEY_WIDTH, DEFAULT_WIDTH)).toInt()
        var height =
            CommonUtils.dpToPx(context, intent.getIntExtra(KEY_MAX_HEIGHT, DEFAULT_HEIGHT)).toInt()

        L.d("width="+ width + "\n" + "height="+ height)

        // A zero dimension would make Bitmap.createBitmap throw, so both are replaced with the
        // fixed pixel fallback.
        if (width == 0 || height == 0) {
            width = DEFAULT_WIDTH * DEFAULT_DPI / 160
            height = DEFAULT_HEIGHT * DEFAULT_DPI / 160
        }

        val headerHeight = if (size == DEFAULT_SIZE) {
            context.resources.getDimensionPixelSize(R.dimen.appwidget_header_height_3)
        } else {
            context.resources.getDimensionPixelSize(R.dimen.appwidget_header_height)
        }

        // initWidget creates the RemoteViews that the drawing coroutine later fills and pushes.
        initWidget(context, size)
        drawTimetable(context, size, width, height, headerHeight)
        updateAntherWidgets(context)
    }

    /**
     * Sends every listed id except the one just drawn back to this provider, so several widgets
     * are drawn one per broadcast. For example, [5, 7, 9] after drawing 5 sends [7, 9], then [9],
     * then nothing is sent.
     */
    private fun updateAntherWidgets(context: Context) {
        val ids = ArrayList<Int>()
        for (id in widgetIds) {
            if (this.widgetId != id) {
                ids.add(id)
            }
        }
        if (ids.isEmpty()) {
            return
        }

        val intent = Intent(context, AppWidgetProviderTimetable::class.java)
        intent.action = ACTION_WIDGET
        intent.putExtra(KEY_IDS, ids.toIntArray())
        context.sendBroadcast(intent)
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        L.d("주간시간표 권장 onDeleted ")

        context ?: return
        // Removes the stored today-widget rows for the deleted ids on an IO thread.
        CoroutineScope(Dispatchers.IO + job).launch {
            val ids = appWidgetIds ?: intArrayOf()
            if (ids.isEmpty()) return@launch

            AppDB.getInstance(context).todayWidgetDao().delete(ids.toList())
        }.invokeOnCompletion {
            job.cancel()
        }
    }

    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        newOptions ?: return

        val width = newOptions.getInt(KEY_WIDTH)
        val minHeight = newOptions.getInt(KEY_MIN_HEIGHT)
        val maxHeight = newOptions.getInt(KEY_MAX_HEIGHT)

        // Size classes depend on width and min height in dp, and both must reach the threshold.
        // For example, 300 x 380 gives 4 and 400 x 300 also gives 4.
        val size = when {
            width >= 362 && minHeight >= 362 -> 5
            width >= 294 && minHeight >= 294 -> 4
            else -> 3
        }
        if (context != null) {
            // Redirects to onReceive through a broadcast to this provider, since drawing happens
            // there.
            Intent(context, AppWidgetProviderTimetable::class.java).apply {
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                putExtra(KEY_SIZE, size)
                putExtra(KEY_WIDTH, width)
                putExtra(KEY_MAX_HEIGHT, maxHeight)
                action = ACTION_CHANGED
            }.also {
                context.sendBroadcast(it)
            }
        }


    }

    override fun onDisabled(context: Context?) {
        L.d("주간시간표 권장 onDisabled")
        val intent = this.intent
        if (intent != null && context != null) context.stopService(intent)
    }

    private fun initWidget(context: Context, size: Int) {
        // Any size of 3 or below uses the compact layout. The header height in onReceive only
        // matches it when size is exactly 3.
        remoteViews = if (size <= DEFAULT_SIZE) {
            RemoteViews(context.packageName, R.layout.appwidget_timetable_with_header_3)
        } else {
            RemoteViews(context.packageName, R.layout.appwidget_timetable_with_header)
        }

        // The main button and the decor button both open GateActivity, each with a different tab
        // extra.
        val intent = Intent(context, GateActivity::class.java).apply {
            putExtra("key_tab_index", "val_tab_timetable")
        }
        // Each PendingIntent uses a distinct request code (0, 1, and the widget id for settings) so
        // that FLAG_UPDATE_CURRENT does not merge the click targets into one intent.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            CommonUtils.getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        )
        remoteViews?.setOnClickPendingIntent(R.id.btnWidget, pendingIntent)

        val intent2 = Intent(context, GateActivity::class.java).apply {
            putExtra("key_tab_index", "val_tab_timetable_setting")
        }
        val pendingIntent2 = PendingIntent.getActivity(
            context,
            1,
            intent2,
            CommonUtils.getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        )
        remoteViews?.setOnClickPendingIntent(R.id.button_decor, pendingIntent2)

        // The settings screen receives the current widgetId, so widgetId must already be set when
        // this runs.
        Intent(context, AppWidgetConfigureTimetable::class.java).apply {
            putExtra("appwidget_id", widgetId)
        }.also {
            val pendingIntent = PendingIntent.getActivity(
                context,
                widgetId,
                it,
                CommonUtils.getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT)
            )
            remoteViews?.setOnClickPendingIntent(R.id.button_settings, pendingIntent)
        }
        // Both header icons are swapped to their 50 percent alpha drawables on every rebuild.
        remoteViews?.setInt(
            R.id.button_settings,
            "setImageResource",
            R.drawable.top_settings_alpha_50
        )
        remoteViews?.setInt(R.id.button_decor, "setImageResource", R.drawable.top_decor_alpha_50)
    }

    /**
     * The background view is visible only when alpha is exactly 100 and the theme is 1001, 103 or
     * 104. Theme 1001 maps to bg_repeat_101, and any other theme hides the view.
     */
    internal fun updateBackground(alpha: Int, theme: Int) {
        if (alpha == 100) {
            remoteViews?.setViewVisibility(R.id.bg, View.VISIBLE)

            when (theme) {
                1001 -> {
                    remoteViews?.setInt(R.id.bg, "setBackgroundResource", R.drawable.bg_repeat_101)
                }
                103 -> {
                    remoteViews?.setInt(R.id.bg, "setBackgroundResource", R.drawable.bg_repeat_103)
                }
                104 -> {
                    remoteViews?.setInt(R.id.bg, "setBackgroundResource", R.drawable.bg_repeat_104)
                }
                else -> {
                    remoteViews?.setViewVisibility(R.id.bg, View.INVISIBLE)
                }
            }
        } else {
            remoteViews?.setViewVisibility(R.id.bg, View.INVISIBLE)
        }
    }

    /**
     * The coroutine captures widgetId and remoteViews from the instance, so they should not change
     * while it runs.
     */
    private fun drawTimetable(context: Context, size: Int, width: Int, height: Int, headerHeight: Int) {
        CoroutineScope(Dispatchers.IO + job).launch {
            // If no widget row exists for this id, the widget is never updated.
            val item = AppDB.getInstance(context).widgetDao().select(widgetId)
                ?: return@launch
            val startHour = item.startHour
            val endHour = item.endHour
            val timetableId = item.timetableId
            val startDayOfWeek = item.startDayOfWeek
            val endDayOfWeek = item.endDayOfWeek
            val alpha = item.alpha
            val theme = PrefTimetable.getTimetableTheme()
            val format = PrefTimetable.getHourFormat()

            // Columns are whole hours, so a 9 to 18 range gives 9.
            val col = endHour - startHour
            // Rows are the days shown, using Calendar values Sunday = 1 through Saturday = 7. A
            // Sunday start ending Saturday gives 7 - 1 + 1 = 7. A Monday start ending Friday (6)
            // gives 5, and ending Sunday gives 7. A Saturday start always gives 7, and any other
            // start gives 5.
            val row = when (startDayOfWeek) {
                Calendar.SUNDAY -> endDayOfWeek - startDayOfWeek + 1
                Calendar.MONDAY -> when (endDayOfWeek) {
                    Calendar.SUNDAY -> 7
                    else -> endDayOfWeek - 1
                }
                Calendar.SATURDAY -> 7
                else -> 5
            }

            val courseWithSessionList = AppDB.getInstance(context).courseDao().selectWithSessionsByTimetableId(timetableId)
            // Drawing and every RemoteViews change happen on the main thread. The IO coroutine
            // resumes only after this block returns.
            withContext(Dispatchers.Main.immediate) {

                val utils = DrawAppWidgetUtils(context, headerHeight, startDayOfWeek, endDayOfWeek, startHour, endHour, theme, format, alpha, row, col, width, height, size)

                val textPaint: Paint = Paint().apply {
                    isAntiAlias = true
                    typeface = Typeface.DEFAULT_BOLD
                }
                val shapePaint: Paint = Paint().apply {
                    isAntiAlias = true
                }
                // ARGB_4444 uses 2 bytes per pixel, so the 648 x 810 fallback takes 1,049,760
                // bytes.
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444)
                val canvas = Canvas(bitmap)

                utils.drawTableBg(canvas, textPaint)
                utils.drawTableLeft(canvas, shapePaint)
                utils.drawTableTop(canvas, shapePaint)
                utils.drawTableTable(canvas, textPaint)
                utils.drawSessions(canvas, courseWithSessionList, textPaint, shapePaint)

                val mWindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val screenSizeManager = ScreenSizeManager(context, mWindowManager)

                // Bitmaps larger than 1.5 full-screen buffers are scaled down to the screen size
                val middleSize = (screenSizeManager.realSizeHeight
                        * screenSizeManager.realSizeWidth
                        * 4 * 1.5)
                // On a 1080 x 2340 screen the limit is 1080*2340*4*1.5 = 15,163,200 bytes, so the
                // fallback bitmap is kept as is. A larger bitmap is resized to exactly the screen
                // size, and its aspect ratio can change.
                if (middleSize < bitmap.byteCount) {
                    val scaledBitmap =
                        Bitmap.createScaledBitmap(
                            bitmap,
                            screenSizeManager.realSizeWidth, screenSizeManager.realSizeHeight,
                            true
                        )
                    remoteViews?.setImageViewBitmap(R.id.imgTimetable, scaledBitmap)
                } else {
                    remoteViews?.setImageViewBitmap(R.id.imgTimetable, bitmap)
                }
                // Uses the same alpha and theme values that were read for the drawing.
                updateBackground(alpha, theme)

            }

            // Sends the completed views, holding the bitmap, background and click targets, to the
            // widget whose id was read when this coroutine ran.
            AppWidgetManager.getInstance(context).updateAppWidget(
                widgetId,
                remoteViews
            )
        }

    }
}

/*
 * Builds and refreshes a home-screen widget that shows one weekday of a stored timetable: a
 * horizontal hour timeline with coloured session bars, the session running now, a weekday label, a
 * translucent background and a list backed by Service_WidgetToday. onReceive routes each
 * broadcast: refresh actions call onUpdate, the arrow buttons move the stored weekday and the
 * other buttons open GateActivity. For each widget id, onUpdate wires the buttons and then
 * initRemoteView reads that widget's row from the database and draws in a fixed order. That order
 * matters because the instance fields, above all left_w and the timeline bitmap and canvas, are
 * written by one step and read by the next.
 */
package com.dalrenex.timetable2.v2.widget_today

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.net.Uri
import android.text.format.DateUtils
import android.util.DisplayMetrics
import android.view.View
import android.widget.RemoteViews

import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.room.AppDB
import com.dalrenex.timetable2.util.AlarmController
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.L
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

/**
 * 시간표 위젯 제공자
 */
class Provider_WidgetToday : AppWidgetProvider() {

    /**
     * Timetable id read from the widget's database row; updateSessions uses it to select that
     * timetable's sessions.
     */
    private var widget_timetable_id: Long = 0

    /**
     * Background opacity as a percentage, from 0 to 100; setBackground scales it to an alpha value
     * from 0 to 255.
     */
    private var widget_alpha = 0

    private var text_color = 0

    /**
     * Both weekdays hold Calendar.DAY_OF_WEEK values from 1 to 7. todayWeek is the real current
     * day and viewWeek is the day the widget is showing; when they are equal, the now marker and
     * the today list are shown.
     */
    private var todayWeek = 0

    private var viewWeek = 0

    /**
     * Sizes in dp for the background bitmap; setBackground converts them to pixels using the
     * screen density.
     */
    private val appWidgetMinWidth = 216

    private val appWidgetMaxHeight = 270

    /**
     * Left offset in pixels of the 9 o'clock tick on the timeline bitmap, read from a dimension
     * resource in initRemoteView before any drawing starts.
     */
    private var left_w = 0

    /**
     * initTimeLine creates this bitmap and canvas, and updateSessions then draws the session bars
     * onto the same canvas, so initTimeLine must run first.
     */
    private var timelineBitmap: Bitmap? = null

    private var timelineCanvas: Canvas = Canvas()

    private var bgColor: Int = 0

    private var cornerRadius = 0f

    private var densityDpi = 0

    var job = Job()

    /**
     * Captured once when the instance is created, so every "now" comparison on this instance uses
     * that moment.
     */
    private val cal = Calendar.getInstance()
    
    private var currentMinute = 0

    var ACTION_CLICK1 = "CLICK1"

    var ACTION_CLICK2 = "CLICK2"

    val ACTION_SETTINGS = "SETTINGS"

    val ACTION_MAIN = "MAIN"


    /**
     * 버튼 초기화
     */
    fun initButton(context: Context?, appwidgetId: Int, views: RemoteViews) {

        // CLICK1 and CLICK2 use the widget id as the request code, so each widget gets its own
        // pair of PendingIntents and its own id extra. With FLAG_UPDATE_CURRENT, a shared request
        // code would let one widget's extras overwrite another's.
        val yesterday = Intent(context, Provider_WidgetToday::class.java)
        yesterday.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appwidgetId)
        yesterday.action = ACTION_CLICK1
        val yesterdayPIntent = PendingIntent.getBroadcast(context, appwidgetId, yesterday, CommonUtils.getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT))
        views.setOnClickPendingIntent(R.id.btn_yesterday, yesterdayPIntent)

        val nextday = Intent(context, Provider_WidgetToday::class.java)
        nextday.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appwidgetId)
        nextday.action = ACTION_CLICK2
        val nextdayPIntent = PendingIntent.getBroadcast(context, appwidgetId, nextday, CommonUtils.getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT))
        views.setOnClickPendingIntent(R.id.btn_nextday, nextdayPIntent)

        val clickintent = Intent(context, Provider_WidgetToday::class.java)
        clickintent.action = ACTION_SETTINGS
        // The decor button and the back button use fixed request codes (0 and 6847) and carry no
        // widget id, because onReceive only needs their action.
        val sePIntent = PendingIntent.getBroadcast(context, 0, clickintent, CommonUtils.getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT))
        views.setOnClickPendingIntent(R.id.btn_decor, sePIntent)

        //세팅 이미지 클릭시
        val setting_intent: Intent
        setting_intent = Intent(context, Configure_WidgetToday::class.java)
        setting_intent.putExtra("goTo", "main")
        setting_intent.putExtra("appwidget_id", appwidgetId)
        // Setting the data URI to the intent's own URI form puts the widget id into the intent's
        // identity. Without it, the activity PendingIntents of different widgets would compare as
        // equal and share extras.
        setting_intent.data = Uri.parse(setting_intent.toUri(Intent.URI_INTENT_SCHEME))
        setting_intent.action = Intent.ACTION_MAIN
        setting_intent.addCategory(Intent.CATEGORY_HOME)
        val settingIntent = PendingIntent.getActivity(context, 4000, setting_intent, CommonUtils.getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT))
        views.setOnClickPendingIntent(R.id.btn_settings, settingIntent)

        //돌아가기 버튼 클릭시
        val gotoMain4 = Intent(context, Provider_WidgetToday::class.java)
        gotoMain4.action = ACTION_MAIN
        val gotoMain4Intent = PendingIntent.getBroadcast(context, 6847, gotoMain4, CommonUtils.getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT))
        views.setOnClickPendingIntent(R.id.btn_gotomain, gotoMain4Intent)
    }


    // 타임 라인 표시
    private fun initTimeLine(context: Context, row0: RemoteViews, text_color: Int, viewWeek: Int) {

        var time: Int

        var x: Int

        val timeLine = Paint()

        timeLine.isAntiAlias = true
        timeLine.typeface = Typeface.DEFAULT_BOLD
        timeLine.textSize = 20f

        // 700 by 90 pixels: each hour takes 50 px, hour labels sit near y=20, ticks run from y=45
        // or y=50 down to y=70, and the base bar spans y=60 to y=70.
        timelineBitmap = Bitmap.createBitmap(700, 90, Bitmap.Config.ARGB_4444)
        timelineCanvas = Canvas(timelineBitmap!!)

        // Draws 14 ticks for the hours 9 through 22, with a at x = a*50 from left_w. For example,
        // a=3 is 12 o'clock at left_w+150.
        for (a in 0..13) {

            time = 9 + a

            if (time >= 24) {
                time -= 24
            }

            x = a * 50

            // Every third hour (9, 12, 15, 18, 21) gets a text label and a taller tick starting at
            // y=45.
            if (time % 3 == 0) {

                timeLine.textAlign = Paint.Align.CENTER
                timeLine.color = text_color
                timelineCanvas.drawText("" + time + context.getString(R.string.widget_hours), (left_w + x).toFloat(), 20f, timeLine)

                timeLine.color = Color.WHITE
                timelineCanvas.drawRect((left_w + x).toFloat(), 45f, (3 + left_w + x).toFloat(), 70f, timeLine)

            }

            timelineCanvas.drawRect((left_w + x).toFloat(), 50f, (3 + left_w + x).toFloat(), 70f, timeLine)

            // Base bar running from the left edge to the last tick at left_w+650 (13*50). It is
            // redrawn on every pass with the current paint colour.
            timelineCanvas.drawRect(0f, 60f, (left_w + 650).toFloat(), 70f, timeLine)

        }

        // 현재 시간 표시
        if (todayWeek == viewWeek) {

            val nowHours = 9
            val cal = Calendar.getInstance()
            val gabHours = (cal[Calendar.HOUR_OF_DAY] * 60 + cal[Calendar.MINUTE]) / 60 - nowHours

            x = gabHours * 50

            timeLine.setARGB(80, 200, 200, 200)

            timelineCanvas.drawCircle((left_w + x).toFloat(), 66f, 20f, timeLine)
            timeLine.color = Color.parseColor("#ffffff")
            timelineCanvas.drawCircle((left_w + x).toFloat(), 66f, 13f, timeLine)

        }
        row0.setImageViewBitmap(R.id.timetable_horizontal, timelineBitmap)

    }


    /**
     * Draws each session of the viewed day as a bar on the timeline and fills the "current
     * session" texts and its colour dot. It then points the right list view at Service_WidgetToday
     * and pushes the finished RemoteViews to the widget. It relies on initTimeLine having created
     * timelineCanvas and on text_color and left_w already being set.
     */
    private fun updateSessions(context: Context, row0: RemoteViews, viewWeek: Int, appWidgetManager: AppWidgetManager?, appwidgetId: Int) {
        val colorNum = PrefTimetable.getTimetableTheme()

        val startEvents = AppDB.getInstance(context).sessionDao().selectByDayOfWeek(widget_timetable_id, viewWeek)

        var isExistEvents = false

        val p = Paint()
        p.isAntiAlias = true
        p.typeface = Typeface.DEFAULT_BOLD
        // 45 by 45 dot icon: a translucent grey circle of radius 14 with a solid circle of radius
        // 10 on top, filled with the course colour or with white when nothing is running.
        val new_bitmap = Bitmap.createBitmap(45, 45, Bitmap.Config.ARGB_4444)

        val new_canvas = Canvas(new_bitmap)

        val nowMinute = cal[Calendar.HOUR_OF_DAY] * 60 + cal[Calendar.MINUTE]

        for (event in startEvents) {
            val startHours = event.startMinute / 60
            val startMinute = event.startMinute % 60
            val endHours = event.endMinute / 60
            val endMinute = event.endMinute % 60
            val duration = event.endMinute - event.startMinute
            // Hours are mapped at 50 px each, starting from 9 o'clock.
            val gabHours = startHours - 9

            val temp_course = AppDB.getInstance(context).courseDao().select(event.courseId)

            // A session whose course row is missing falls back to colour index 0 and gets an empty
            // title.
            val now_color = if (temp_course != null) {
                temp_course.color
            } else {
                0
            }

            val section = DrawColorUtils(context, colorNum)
            val cols = section.getRectSubColors()
            val rectPaint = Paint()
            rectPaint.color = cols!![now_color]

            val x = gabHours * 50
            // The bar starts at left_w + startMinute + (startHours-9)*50, and its width is
            // duration*5/6 (50 px per 60 minutes). For 10:30 to 12:00, the left edge is left_w+80
            // and the width is 75.
            timelineCanvas.drawRect((left_w + startMinute + x).toFloat(), 60f, (left_w + startMinute + duration * 5 / 6 + x).toFloat(), 70f, rectPaint)

            // Both bounds are inclusive, so a session ending at 10:00 still counts as current at
            // 10:00. If several sessions match, the last one in the query result decides the
            // texts.
            if (nowMinute <= event.endMinute && event.startMinute <= nowMinute) {
                //지금 이벤트
                val cal1 = Calendar.getInstance(TimeZone.getDefault())
                cal1[Calendar.HOUR_OF_DAY] = startHours
                cal1[Calendar.MINUTE] = startMinute
                val timeTxt01 = DateUtils.formatDateTime(context, cal1.timeInMillis,
                        DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_24HOUR)

                cal1[Calendar.HOUR_OF_DAY] = endHours
                cal1[Calendar.MINUTE] = endMinute
                val timeTxt02 = DateUtils.formatDateTime(context, cal1.timeInMillis,
                        DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_24HOUR)

                p.setARGB(80, 200, 200, 200)
                new_canvas.drawCircle(15f, 15f, 14f, p)

                p.color = cols[now_color]
                new_canvas.drawCircle(15f, 15f, 10f, p)

                val title = temp_course?.title ?: ""

                //이번 수업 글씨 RemoteView에 설정
                row0.setTextViewText(R.id.title_txt00, title)
                row0.setTextViewText(R.id.place_txt00, event.place)
                row0.setTextViewText(R.id.start_time00, timeTxt01)
                row0.setTextViewText(R.id.end_time00, timeTxt02)

                row0.setTextColor(R.id.title_txt00, text_color)
                row0.setTextColor(R.id.place_txt00, text_color)
                row0.setTextColor(R.id.start_time00, text_color)
                row0.setTextColor(R.id.end_time00, text_color)
                row0.setTextColor(R.id.connects_txt, text_color)
                isExistEvents = true
            }
        }

        // With no current session, the title shows a "no event" text and the time, place and
        // connector views are hidden. The else branch makes them visible again, because the same
        // view ids are reused on every update.
        if (!isExistEvents) {
            p.setARGB(80, 200, 200, 200)
            new_canvas.drawCircle(15f, 15f, 14f, p)
            p.color = Color.WHITE
            new_canvas.drawCircle(15f, 15f, 10f, p)
            row0.setTextViewText(R.id.title_txt00, context.resources.getString(R.string.no_event))
            row0.setTextColor(R.id.title_txt00, text_color)
            row0.setViewVisibility(R.id.start_time00, View.INVISIBLE)
            row0.setViewVisibility(R.id.place_txt00, View.INVISIBLE)
            row0.setViewVisibility(R.id.connects_txt, View.INVISIBLE)
            row0.setViewVisibility(R.id.end_time00, View.INVISIBLE)
        } else {
            row0.setViewVisibility(R.id.start_time00, View.VISIBLE)
            row0.setViewVisibility(R.id.place_txt00, View.VISIBLE)
            row0.setViewVisibility(R.id.connects_txt, View.VISIBLE)
            row0.setViewVisibility(R.id.end_time00, View.VISIBLE)
        }

        row0.setImageViewBitmap(R.id.timetable_horizontal, timelineBitmap)
        row0.setImageViewBitmap(R.id.session_color, new_bitmap)

        //연결할 서비스 다시 연결하기
        val intent = Intent(context, Service_WidgetToday::class.java)
        // The widget id is put under the plural IDS key as a single Int, so the service must read
        // it with that key and type. The data URI set from the intent's own URI keeps the adapter
        // intents of different widgets apart.
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appwidgetId)
        intent.putExtra("theme", colorNum)
        intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
        // Today's view uses listview_appwidget and the other days use listview_appwidget2. Only
        // the matching container is visible and has an adapter.
        if (todayWeek == viewWeek) {  //오늘
            row0.setTextColor(R.id.next_txt00, text_color)
            row0.setViewVisibility(R.id.empty_class, View.VISIBLE)
            row0.setViewVisibility(R.id.relativeLayout, View.VISIBLE)
            row0.setViewVisibility(R.id.relativeLayout2, View.INVISIBLE)
            row0.setRemoteAdapter(R.id.listview_appwidget, intent)
            row0.setEmptyView(R.id.listview_appwidget, R.id.empty_view)    //RemoteViewsService 사용 시 AdapterView(GridView, ListView...)는 반드시 설정해 주어야 한다.
        } else {
            row0.setViewVisibility(R.id.empty_class, View.INVISIBLE)
            row0.setViewVisibility(R.id.relativeLayout, View.INVISIBLE)
            row0.setViewVisibility(R.id.relativeLayout2, View.VISIBLE)
            row0.setRemoteAdapter(R.id.listview_appwidget2, intent)
            row0.setEmptyView(R.id.listview_appwidget2, R.id.empty_view2)
        }
        // Both lists are told to reload, because the one in use depends on viewWeek.
        appWidgetManager!!.notifyAppWidgetViewDataChanged(appwidgetId, R.id.listview_appwidget)
        appWidgetManager.notifyAppWidgetViewDataChanged(appwidgetId, R.id.listview_appwidget2)
        row0.setTextColor(R.id.widget_line_color01, text_color)
        row0.setTextColor(R.id.widget_line_color02, text_color)
        row0.setTextColor(R.id.widget_line_color03, text_color)

        // The widget is first updated with null, then with the full RemoteViews.
        appWidgetManager.updateAppWidget(appwidgetId, null)
        appWidgetManager.updateAppWidget(appwidgetId, row0)
    }


    /**
     * 요일 설정
     */
    private fun setWeekDay(week: Int, context: Context, row0: RemoteViews) {
        var weekName = ""

        // A week value outside the seven Calendar constants leaves the label empty.
        when (week) {

            Calendar.SUNDAY -> weekName = context.resources.getString(R.string.sunday)

            Calendar.MONDAY -> weekName = context.resources.getString(R.string.monday)

            Calendar.TUESDAY -> weekName = context.resources.getString(R.string.tuesday)

            Calendar.WEDNESDAY -> weekName = context.resources.getString(R.string.wednesday)

            Calendar.THURSDAY -> weekName = context.resources.getString(R.string.thursday)

            Calendar.FRIDAY -> weekName = context.resources.getString(R.string.friday)

            Calendar.SATURDAY -> weekName = context.resources.getString(R.string.saturday)

        }

        //오늘이면 오늘로 표시
        if (todayWeek == week) {
            weekName += context.resources.getString(R.string.today_widget)
        }

        L.d("week=$weekName")

        row0.setTextColor(R.id.today_txt, text_color)
        row0.setTextViewText(R.id.today_txt, weekName)
    }


    /**
     * 배경 설정
     */
    private fun setBackground(alarm_opacity: Int, context: Context, row0: RemoteViews) {
        val alpha: Int

        // Any value other than 100 is scaled from the stored percentage, so 60 gives 60*255/100 =
        // 153. A value of 100 gives a fully opaque background, 255.
        alpha = if (alarm_opacity != 100) {
            Integer.valueOf(widget_alpha * 255 / 100)   //투명도 255는 불투명 0은 투명
        } else {
            255
        }

        bgColor = context.resources.getColor(R.color.back_appwidget)
        cornerRadius = context.getResources().getDimension(R.dimen.appwidget_roundrect_r)
        densityDpi = context.getResources().getDisplayMetrics().densityDpi

        // Converts dp to px: at densityDpi 480, the bitmap is 216*480/160 = 648 px wide and
        // 270*480/160 = 810 px tall.
        val height = appWidgetMaxHeight * densityDpi / DisplayMetrics.DENSITY_DEFAULT

        val width = appWidgetMinWidth * densityDpi / DisplayMetrics.DENSITY_DEFAULT

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444)

        val canvas = Canvas(bitmap)

        val paint = Paint()
        paint.isAntiAlias = true
        paint.typeface = Typeface.DEFAULT_BOLD

        // Keeps the RGB of the back_appwidget colour resource and replaces only its alpha.
        paint.color = Color.argb(alpha, Color.red(bgColor), Color.green(bgColor), Color.blue(bgColor))

        val viewRect = RectF(0f, 0f, width.toFloat(), height.toFloat())

        // The rounded corners are drawn into the bitmap with the corner radius from resources.
        canvas.drawRoundRect(viewRect, cornerRadius, cornerRadius, paint)

        row0.setImageViewBitmap(R.id.background_widget, bitmap)
    }


    /**
     * RemoteViews 초기화
     */
    private fun initRemoteView(context: Context?, appWidgetManager: AppWidgetManager?, appwidgetId: Int, row0: RemoteViews) {

        L.d("contexwt=$context")

        // With a null context, nothing after the buttons is set, and the widget is not updated by
        // this call.
        if (context != null) {

            val hours = cal[Calendar.HOUR_OF_DAY]

            val minute = cal[Calendar.MINUTE]

            currentMinute = hours * 60 + minute

            // Records today's weekday before the drawing helpers run, since setWeekDay and
            // updateSessions both compare against it.
            todayWeek = cal[Calendar.DAY_OF_WEEK]

            val nowHour = currentMinute / 60

            left_w = context.resources.getDimensionPixelSize(R.dimen.draw_left_w_appwidget_horizontal_3)

            val widget = AppDB.getInstance(context).todayWidgetDao().select(appwidgetId)

            // If this widget has no stored row, the fields keep their current values, which on a
            // fresh instance are the zero defaults.
            if (widget != null) {
                widget_timetable_id = widget.timetableId
                widget_alpha = widget.alpha
                viewWeek = widget.dayOfWeek
                text_color = widget.textColor
            }

            // Order is required: the timeline bitmap must exist before updateSessions draws bars
            // on it, and updateSessions ends by pushing the RemoteViews. Anything set after that
            // call would not reach the widget.
            initTimeLine(context, row0, text_color, viewWeek)

            //요일 셋팅
            setWeekDay(viewWeek, context, row0)

            //배경 셋팅
            setBackground(widget_alpha, context, row0)

            //이벤트 정보 업데이트
            updateSessions(context, row0, viewWeek, appWidgetManager!!, appwidgetId)

        }

    }

    //위젯이 더이상 존재하지 않을 때 호출
    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        if (context != null) {
            // Runs when the last widget of this provider is removed; it stops the repeating update
            // alarm.
            AlarmController.stopUpdateWidgetAlarm(context)
        }
    }

    //위젯이 처음 생성될 때 호출
    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        L.d("onEnabled")
    }


    /**
     * Sends an explicit update broadcast to this provider. onReceive handles it by calling
     * onUpdate for every placed widget id.
     */
    fun sendRefreshBroadcast(context: Context) {
        val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
        intent.component = ComponentName(context, Provider_WidgetToday::class.java)
        context.sendBroadcast(intent)
    }

    /**
     * Each widget id gets a fresh RemoteViews built from the horizontal layout. Buttons are wired
     * before initRemoteView pushes the views, so the click intents are part of the update.
     */
    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)


        L.e("onUpdate")

        for (appwidgetId in appWidgetIds!!) {

            L.e("appwidgetId=$appwidgetId")

            var row0: RemoteViews = RemoteViews(context!!.packageName, R.layout.appwidget_timetable_horizontal)

            //버튼 초기화

            initButton(context, appwidgetId, row0)

            //RemoteViews 초기화

            initRemoteView(context, appWidgetManager, appwidgetId, row0)

        }


    }

    /**
     * 전송받은 intent정보에 따라 동작 지정
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent!!.action

        // Widget-specific actions carry the id extra. For the others, this defaults to 0 and is
        // unused.
        val appwidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)

        val appwidgetManager = AppWidgetManager.getInstance(context)

        val thisWidget = ComponentName(context!!.packageName, Provider_WidgetToday::class.java.name)

        // Refresh paths redraw every widget of this provider, not only the one that sent the
        // broadcast.
        val appWidgetIds = appwidgetManager.getAppWidgetIds(thisWidget)    //이 클래스를 사용하는 위젯의 id들이 모두 담긴다.

        L.d("onReceive action=$action")

        // The repeat path restarts the alarm and redraws at once. updateDay then resets stored
        // weekdays in the background and redraws again if any row changed.
        if (action == ACTION_REPEAT_UPDATE) {
            AlarmController.startUpdateWidgetAlarm(context)
            updateDay(context, appwidgetManager, appWidgetIds)
            onUpdate(context, appwidgetManager, appWidgetIds)
        } else if (action == AppWidgetManager.ACTION_APPWIDGET_UPDATE || action == AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED) {
            onUpdate(context, appwidgetManager, appWidgetIds)
        } else if (action == ACTION_CLICK1) {
            L.d("onReceive ACTION_CLICK1 appwidgetId=$appwidgetId")
            updateDayOfWeek(context, appwidgetId, appwidgetManager, appWidgetIds, false)
        } else if (action == ACTION_CLICK2) {
            L.d("onReceive ACTION_CLICK2 appwidgetId=$appwidgetId")
            updateDayOfWeek(context, appwidgetId, appwidgetManager, appWidgetIds, true)
        } else if (action == ACTION_SETTINGS) {
            val clickIntent = Intent(context, GateActivity::class.java)
            val pending = PendingIntent.getActivity(context, 0, clickIntent, CommonUtils.getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT))
            pending.send()
        } else if (action == ACTION_MAIN) {
            val clickIntent = Intent(context, GateActivity::class.java)
            val pending = PendingIntent.getActivity(context, 1, clickIntent, CommonUtils.getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT))
            pending.send()
        }
        // Always called last, so the base provider also does its own dispatch for standard widget
        // actions, which is how onEnabled, onDisabled and onDeleted are reached.
        super.onReceive(context, intent)
    }

    /**
     * Moves one widget's stored weekday by one day, reading and writing the database on IO. It
     * then redraws every widget on the main thread. A widget with no stored row is left unchanged.
     */
    private fun updateDayOfWeek(context: Context, appwidgetId: Int, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray, isNextWeek: Boolean) {
        CoroutineScope(Dispatchers.IO + job).launch {
            val widget = AppDB.getInstance(context).todayWidgetDao()
                    .select(appwidgetId)
            if (widget == null) {
                return@launch
            }

            var dayOfWeek = widget.dayOfWeek
            dayOfWeek = if (isNextWeek) dayOfWeek + 1 else dayOfWeek - 1
            // Wraps within Calendar's range of 1 to 7: Saturday (7) plus one becomes Sunday (1),
            // and Sunday minus one becomes Saturday (7).
            if (dayOfWeek < 1) {
                dayOfWeek = 7
            } else if (dayOfWeek > 7) {
                dayOfWeek = 1
            }
            AppDB.getInstance(context).todayWidgetDao().updateDayOfWeek(appwidgetId, dayOfWeek)

            withContext(Dispatchers.Main.immediate + job) {
                onUpdate(context, appWidgetManager, appWidgetIds)
            }
        }
    }

    /**
     * Resets every stored widget to the real current weekday. For example, a widget moved to
     * Friday on a Thursday returns to Thursday on the next repeat update. Redrawing happens only
     * when at least one row changed.
     */
    private fun updateDay(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        CoroutineScope(Dispatchers.IO + job).launch {
            val todayWeek = Calendar.getInstance()[Calendar.DAY_OF_WEEK]
            val widgets = AppDB.getInstance(context).todayWidgetDao().select() ?: return@launch

            val widgetIdsNeedUpdateDayOfWeek = ArrayList<Int>()
            for (widget in widgets) {
                if (widget.dayOfWeek != todayWeek) {
                    widgetIdsNeedUpdateDayOfWeek.add(widget.id)
                }
            }
            if (widgetIdsNeedUpdateDayOfWeek.isEmpty()) {
                return@launch
            }
            AppDB.getInstance(context).todayWidgetDao()
                    .updateDayOfWeek(widgetIdsNeedUpdateDayOfWeek, todayWeek)

            withContext(Dispatchers.Main.immediate + job) {
                onUpdate(context, appWidgetManager, appWidgetIds)
            }
        }
    }

    /**
     * Deletes the stored rows of the removed widget ids on IO. When the delete finishes, any
     * failure is printed and the shared job is cancelled.
     */
    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        L.d("ondelete ids=$appWidgetIds")
        if (context != null) {
            CoroutineScope(Dispatchers.IO + job).launch {
                appWidgetIds ?: return@launch
                CoroutineScope(Dispatchers.IO).launch {
                    AppDB.getInstance(context).todayWidgetDao().delete(appWidgetIds.toList())
                }.invokeOnCompletion {
                    it?.printStackTrace()
                    job.cancel()
                }
            }
        }
        super.onDeleted(context, appWidgetIds)
    }

    companion object {

        /**
         * Action of the repeating alarm broadcast; onReceive restarts the alarm and refreshes all
         * widgets when it receives it.
         */
        val ACTION_REPEAT_UPDATE = "REPEAT_UPDATE"
    }

}

/*
 * Supplies the rows of the today widget's list through a RemoteViewsService. Each factory loads
 * its widget's saved settings from AppDB. setSessions turns that day's sessions and their courses
 * into TodayWidgetListItem rows, and getViewAt draws each row with a colored circle. setSessions
 * runs in onCreate and again on every onDataSetChanged, replacing items each time, so a widget
 * refresh reloads the list.
 */
package com.dalrenex.timetable2.v2.widget_today

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.format.DateUtils
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService

import com.dalrenex.timetable2.Items.DataPoint
import com.dalrenex.timetable2.Items.TodayWidgetListItem
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.room.AppDB
import com.dalrenex.timetable2.room.CourseData
import com.dalrenex.timetable2.room.SessionData
import com.dalrenex.timetable2.util.L
import com.dalrenex.timetable2.util.tspreference.PrefTimetable
import com.dalrenex.timetable2.v2.utils.DrawColorUtils

import java.util.Calendar
import java.util.TimeZone

class Service_WidgetToday : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
            return Appwidget_horizontal_RemoteViewsFactory(applicationContext, intent)
    }

    class Appwidget_horizontal_RemoteViewsFactory (var mContext: Context, private val intent: Intent) :
        RemoteViewsFactory {
        /**
         * This id, or 0 when the extra is absent, is the key for the AppDB record read in
         * setSessions.
         */
        private val mAppWidgetId: Int = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, 0)

        private var paint: Paint? = null
        private var sData: ArrayList<DataPoint> = ArrayList()
        private var items: ArrayList<TodayWidgetListItem> = ArrayList()

        /**
         * The theme palette is indexed by each item's sessionColor in getViewAt, so every stored
         * color must be a valid index into it.
         */
        private var rectColorSub: IntArray? = null

        private var theme = 0


        private var widget_transparent = 0

        override fun onCreate() {
            setSessions()
        }

        /**
         * Places minute counts on today's date before formatting. For example, startMinute 570
         * sets hour 9 and minute 30, which DateUtils then formats in 24-hour style. The today flag
         * is 1 for the current day and 0 otherwise, and it chooses the row layout.
         */
        private fun convertListItem(context: Context, courseData: CourseData.Item, sessionData: SessionData.Item, textColor: Int, today: Int): TodayWidgetListItem {
            val begin = Calendar.getInstance(TimeZone.getDefault())
            begin[Calendar.HOUR_OF_DAY] = sessionData.startMinute / 60
            begin[Calendar.MINUTE] = sessionData.startMinute % 60

            val end = Calendar.getInstance(TimeZone.getDefault())
            end[Calendar.HOUR_OF_DAY] = sessionData.endMinute / 60
            end[Calendar.MINUTE] = sessionData.endMinute % 60

            val startTime = DateUtils.formatDateTime(context, begin.timeInMillis, DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_24HOUR)
            val endTime = DateUtils.formatDateTime(context, end.timeInMillis, DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_24HOUR)

            return TodayWidgetListItem(courseData.title, sessionData.place, startTime, endTime, courseData.color, today, sessionData.startMinute, sessionData.endMinute, textColor)
        }

        private fun setSessions() {
            // Starts from any rows passed in the sessionItems extra, copied into a new list so
            // that later additions do not touch the intent's list.
            val sessionItems = ArrayList(intent.getParcelableArrayListExtra<TodayWidgetListItem>("sessionItems") ?: ArrayList())
            val calendar = Calendar.getInstance()
            // Counts minutes since midnight, the same unit as startMinute and endMinute, so 14:05
            // gives 845.
            val currentTime = calendar[Calendar.HOUR_OF_DAY] * 60 + calendar[Calendar.MINUTE]

            theme = PrefTimetable.getTimetableTheme()
            // When this widget has no saved record, the method returns early and items keeps its
            // previous rows.
            val todayWidgetData = AppDB.getInstance(mContext).todayWidgetDao().select(mAppWidgetId) ?: return

            // 오늘이면 현재 진행 중인 수업을 제외하고, 다른 요일이면 그 요일의 수업을 모두 표시
            if (todayWidgetData.dayOfWeek == calendar[Calendar.DAY_OF_WEEK]) {
                for (ssData in AppDB.getInstance(mContext).sessionDao().selectByAfterCurrentTime(todayWidgetData.timetableId, todayWidgetData.dayOfWeek, currentTime)) {
                    // Skips the class that is running now. At 630 (10:30), a 600–690 session fails
                    // both tests and is dropped, while a 720–780 session is kept.
                    if (currentTime > ssData.endMinute || ssData.startMinute > currentTime) {
                        val cData = AppDB.getInstance(mContext).courseDao().select(ssData.courseId) ?: continue

                        sessionItems.add(convertListItem(mContext, cData, ssData, todayWidgetData.textColor, 1))
                    }
                }
            } else {
                // On any other day, every session of the stored day is listed with the today flag
                // set to 0.
                for (ssData in AppDB.getInstance(mContext).sessionDao().selectByDayOfWeek(todayWidgetData.timetableId, todayWidgetData.dayOfWeek)) {
                    val cData = AppDB.getInstance(mContext).courseDao().select(ssData.courseId) ?: continue

                    sessionItems.add(convertListItem(mContext, cData, ssData, todayWidgetData.textColor, 0))
                }
            }

            L.d("Service_WidgetToday setSessions")

            // The palette is read for the current theme before items is replaced, so the indices
            // in getViewAt match it.
            rectColorSub = DrawColorUtils(mContext as ContextWrapper, theme).getRectSubColors()
            items.clear()
            items.addAll(sessionItems)
        }

        override fun onDestroy() {}

        override fun getCount(): Int {
            return items.size

        }

        override fun getViewAt(position: Int): RemoteViews? {
            // Positions past the end get getLoadingView, which returns null, so the host's default
            // loading view is used.
            if (position >= count) {
                return loadingView
            }

            var rv: RemoteViews? = null
            val item = items[position] ?: return rv

            val today = item.today

            paint = Paint()
            paint!!.isAntiAlias = true
            paint!!.typeface = Typeface.DEFAULT_BOLD

            // A 30 by 30 bitmap holds a filled circle of radius 14 centered at (14, 14), tinted
            // with the session's palette color.
            val bitmap = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_4444)
            val c = Canvas(bitmap)
            paint!!.color = rectColorSub!![item.sessionColor]
            c.drawCircle(14f, 14f, 14f, paint!!)

            // There are two layouts, which is why getViewTypeCount returns 2. One is for
            // current-day rows and the other for rows of another day.
            rv = if (today == 1) {
                RemoteViews(mContext.packageName, R.layout.appwidget_horizontal_item)
            } else {
                RemoteViews(mContext.packageName, R.layout.appwidget_horizontal_item2)
            }

            // Only the first row on the current day shows next_txt, because the running class was
            // already left out of the list.
            if (position == 0 && today == 1) {
                rv.setViewVisibility(R.id.next_txt, View.VISIBLE)
            }

            rv.setTextViewText(R.id.title_txt, item.title)
            rv.setTextViewText(R.id.place_txt, item.place)
            rv.setTextViewText(R.id.start_time_txt, item.startTime)
            rv.setTextViewText(R.id.end_time_txt, item.endTime)
            rv.setTextColor(R.id.title_txt, item.textColor)
            rv.setTextColor(R.id.place_txt, item.textColor)
            rv.setTextColor(R.id.start_time_txt, item.textColor)
            rv.setTextColor(R.id.end_time_txt, item.textColor)
            rv.setTextColor(R.id.connect_txt, item.textColor)
            // Visibilities are set on every row so that it always shows the times and the place
            // and hides no_class.
            rv.setViewVisibility(R.id.no_class, View.INVISIBLE)
            rv.setViewVisibility(R.id.start_time_txt, View.VISIBLE)
            rv.setViewVisibility(R.id.place_txt, View.VISIBLE)
            rv.setViewVisibility(R.id.connect_txt, View.VISIBLE)
            rv.setViewVisibility(R.id.end_time_txt, View.VISIBLE)

            rv.setImageViewBitmap(R.id.circleimage, bitmap)

            return rv
        }

        override fun getLoadingView(): RemoteViews? {
            return null
        }

        override fun getViewTypeCount(): Int {
            return 2
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun hasStableIds(): Boolean {
            return true
        }

        /**
         * Called when the host asks for fresh data, and rebuilds items from the database.
         */
        override fun onDataSetChanged() {
            L.d("Service_WidgetToday onDataSetChanged")
            setSessions()
        }
    }

}

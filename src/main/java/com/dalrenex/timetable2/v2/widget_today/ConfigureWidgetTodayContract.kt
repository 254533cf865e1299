/*
 * Defines the view and presenter pair for configuring a today widget. The configure screen calls
 * each presenter request and expects the result back through a matching View callback:
 * resDownTimetable, resTimetableList, resInsertWidget or resUpdateWidget.
 */
package com.dalrenex.timetable2.v2.widget_today

import com.dalrenex.timetable2.Items.MyTimetableItem
import com.dalrenex.timetable2.v2.base.BasePresenter
import com.dalrenex.timetable2.v2.base.BaseView

interface ConfigureWidgetTodayContract {
    interface View : BaseView {
        fun updateWidgetInfo(alpha: Int, textColor: Int)
        fun selectTimetable(title: String, id: Long)
        fun resDownTimetable(localTimetableId: Long)
        fun resTimetableList(res: ArrayList<MyTimetableItem>)
        fun resUpdateWidget(appWidgetId: Int)
        fun resInsertWidget(appWidgetId: Int)
    }

    interface Presenter : BasePresenter<View> {
        fun reqWidgetInfo(widgetId: Int)
        fun downloadSelectTimetable(timetableId: Long)
        fun getTimetableList(showLocalTimetableId: Long)
        /**
         * insertWidget and updateWidget take the same values, and todayOfWeek carries a
         * Calendar.DAY_OF_WEEK number.
         */
        fun updateWidget(appWidgetId: Int, timetableId: Long, alpha: Int, todayOfWeek: Int, textColor: Int)
        fun insertWidget(appWidgetId: Int, timetableId: Long, alpha: Int, todayOfWeek: Int, textColor: Int)
    }
}

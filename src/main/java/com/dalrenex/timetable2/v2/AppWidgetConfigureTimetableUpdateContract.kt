/*
 * Declares the contract between a timetable-widget setup screen and its presenter. View methods
 * deliver results to the screen: a widget was added or updated, the timetable list loaded, a
 * timetable downloaded, or stored timetable settings to show. Presenter methods take the screen's
 * requests, and BasePresenter<View> binds the presenter to this View type.
 */
package com.dalrenex.timetable2.v2

import com.dalrenex.timetable2.room.TimetableData
import com.dalrenex.timetable2.v2.base.BasePresenter
import com.dalrenex.timetable2.v2.base.BaseView

interface AppWidgetConfigureTimetableUpdateContract {
    interface View : BaseView {
        fun resInsertWidget(appWidgetId: Int)
        fun resUpdateWidget(appWidgetId: Int)
        fun resTimetableList(res: List<TimetableData.Item>)
        fun resDownTimetable(localTimetableId: Long)
        /**
         * Unlike insertWidget and updateWidget, this also carries a title and hourFormat.
         */
        fun updateTimetableInfo(
            timetableId: Long,
            timetableTitle: String,
            startDay: Int,
            endDay: Int,
            startHour: Int,
            endHour: Int,
            hourFormat: Int,
            alpha: Int
        )
    }

    interface Presenter : BasePresenter<View> {
        fun reqWidgetInfo(widgetId: Int)

        /**
         * insertWidget and updateWidget take the same parameters, so callers choose between them
         * only by whether the widget already exists.
         */
        fun insertWidget(
            appWidgetId: Int,
            timetableId: Long,
            alpha: Int,
            startDay: Int,
            endDay: Int,
            startHour: Int,
            endHour: Int
        )
        fun updateWidget(
            appWidgetId: Int,
            timetableId: Long,
            alpha: Int,
            startDay: Int,
            endDay: Int,
            startHour: Int,
            endHour: Int
        )

        fun getTimetableList(showLocalTimetableId: Long)

        fun downloadSelectTimetable(
            timetableId: Long
        )
    }
}

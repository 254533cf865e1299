/*
 * Shows a full-calendar popup that starts on a given date and forbids dates before today. It
 * reports a tapped date through DialogListener and then closes itself. The date fields can be
 * replaced later with setDate, which re-applies them through the same helper used during setup.
 */
package com.dalrenex.timetable2.v2.missionalarm.register

import android.content.Context
import android.widget.CalendarView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.util.CommonUtils
import java.util.Calendar
import razerdp.basepopup.BasePopupWindow

class MissionAlarmCalendarDialog constructor(
        context: Context,

        var year: Int,
        var month: Int,
        var day: Int
): BasePopupWindow(context) {

    interface DialogListener {
        fun onSelectDate(year: Int, month: Int, day: Int)
    }

    init {
        initView()
    }

    private var calendarView: CalendarView? = null
    private var constraintLayout: ConstraintLayout? = null

    private fun initView() {
        setContentView(R.layout.dialog_mission_alarm_calendar)
        calendarView = contentView.findViewById(R.id.cvCalendar)
        constraintLayout = contentView.findViewById(R.id.containerDialogMissionAlarmCalendar)

        // 캘린더 상단 뜨는 경우를 대비해 상단 패딩값 추가.
        val statusBarHeight = CommonUtils.getStatusBarHeight(context)
        if (statusBarHeight > 0) {
            // Padding is applied only when a positive height is reported, after it is converted by
            // dpToPx.
            constraintLayout?.setPadding(0, CommonUtils.dpToPx(context, statusBarHeight).toInt(), 0, 0)
        }

        setDateCalendarView()

        // Set to the current moment, so earlier days cannot be picked.
        calendarView?.minDate = Calendar.getInstance().timeInMillis

        // The month here is zero-based, like Calendar's, so it can be passed straight back into
        // setDate.
        calendarView?.setOnDateChangeListener { _: CalendarView, year: Int, month: Int, dayOfMonth: Int ->
            listener?.onSelectDate(year, month, dayOfMonth)
            dismiss()
        }

        // A tap on the content view closes the popup without reporting any date.
        contentView.setOnClickListener { dismiss() }
    }

    private var listener: DialogListener? = null

    fun setDialogListener(dialogListener: DialogListener) {
        listener = dialogListener
    }

    fun setDate(year: Int, month: Int, day: Int) {
        this.year = year
        this.month = month
        this.day = day
        setDateCalendarView()
    }

    private fun setDateCalendarView() {
        val calendar = Calendar.getInstance()
        // Sets the year, the zero-based month and the day, and keeps the current time of day.
        calendar[year, month] = day

        calendarView?.date = calendar.timeInMillis
    }
}

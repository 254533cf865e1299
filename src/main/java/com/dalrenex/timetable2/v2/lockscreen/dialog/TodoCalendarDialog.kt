/*
 * A modal dialog for picking a due date, with a one-day checkbox returned alongside the date.
 * dueDate and isOneDayChecked are read only in onCreate, so they must be set before the dialog is
 * first shown. The selection starts as today or the parsed dueDate and is overwritten whenever the
 * calendar's date changes. OK passes the selection to the listener, while Cancel and Back report a
 * negative result. In each case the dialog dismisses itself before calling the listener.
 */
package com.dalrenex.timetable2.v2.lockscreen.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CalendarView
import android.widget.CompoundButton
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.DialogTodoCalendarBinding
import com.dalrenex.timetable2.util.CommonUtils
import java.util.Calendar
import java.util.GregorianCalendar

class TodoCalendarDialog(context: Context) : Dialog(context), View.OnClickListener {
  /**
   * The current selection. The month is kept 1-based (January is 1), unlike Calendar and
   * CalendarView, which count from 0.
   */
  private var year = 0
  private var month = 0
  private var dayOfMonth = 0
  private var listener: TodoCalendarDialogListener? = null
  /**
   * Expected as three '-' separated integers: year, 1-based month, then day. An empty string keeps
   * today's date.
   */
  var dueDate: String = ""
  var isOneDayChecked = false
  private lateinit var dataViewBinding: DialogTodoCalendarBinding

  interface TodoCalendarDialogListener {
    fun onPositiveClicked(year: Int, month: Int, dayOfMonth: Int, isOneDayChecked: Boolean)
    fun onNegativeClicked()
  }

  /***************************************************************************************************
   * Setter                                                                                          *
   **************************************************************************************************/
  fun setTodoCalendarDialogListener(todoCalendarDialogListener: TodoCalendarDialogListener) {
    listener = todoCalendarDialogListener
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val lp = WindowManager.LayoutParams()
    // Assigning new attributes leaves dim-behind at half strength as the only flag set. The empty
    // ColorDrawable makes the window background transparent.
    lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
    lp.dimAmount = 0.5f

    window?.attributes = lp
    window?.setBackgroundDrawable(ColorDrawable())
    // Outside taps are ignored, so the dialog closes only through its buttons or Back.
    setCanceledOnTouchOutside(false)

    dataViewBinding = DialogTodoCalendarBinding.inflate(layoutInflater)
    setContentView(dataViewBinding.root)

    initView()
  }

  override fun onClick(v: View?) {

    when (v?.id) {
      R.id.calendarOkButton -> {
        dismiss()
        // The fields are passed as they stand; if the calendar was never touched, they still hold
        // today's date or the parsed dueDate.
        listener?.onPositiveClicked(year, month, dayOfMonth, isOneDayChecked)
      }
      R.id.calendarCancelButton -> {
        dismiss()
        listener?.onNegativeClicked()
      }
      // Tapping the surrounding row toggles the checkbox. The checkbox's change listener then
      // updates isOneDayChecked.
      R.id.calendarOneDayCheckLayout -> dataViewBinding.calendarOneDayCheckbox.setChecked(!dataViewBinding.calendarOneDayCheckbox.isChecked)
    }

  }

  override fun onBackPressed() {
    dismiss()
    listener?.onNegativeClicked()
    // The listener is notified first, and then the base class handles Back as usual.
    super.onBackPressed()
  }

  private fun initView() {
    dataViewBinding.calendarOkButton.setOnClickListener(this@TodoCalendarDialog)
    dataViewBinding.calendarCancelButton.setOnClickListener(this@TodoCalendarDialog)
    dataViewBinding.calendarOneDayCheckLayout.setOnClickListener(this@TodoCalendarDialog)

    val calendar = Calendar.getInstance()
    year = calendar[Calendar.YEAR]
    // Calendar.MONTH is 0-based, so one is added to match the 1-based month used throughout.
    month = calendar[Calendar.MONTH] + 1
    dayOfMonth = calendar[Calendar.DAY_OF_MONTH]

    val dayofweek = arrayOf("일", "월", "화", "수", "목", "금", "토")
    val g = GregorianCalendar()
    // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives the array
    // index; for example, Wednesday, 4, picks index 3.
    val week = g[Calendar.DAY_OF_WEEK]

    dataViewBinding.calendarYearTextView.text = year.toString()
    // The header always shows today's date, even when dueDate moves the calendar to another day.
    dataViewBinding.calendatDayTextView.text = month.toString() + "월 " + dayOfMonth + "일" + " (" + dayofweek[week - 1] + ")"
    dataViewBinding.calendarOneDayCheckbox.setChecked(isOneDayChecked)

    // The calendar needs the month minus one and keeps the current time of day. setDate animates
    // to that date and centres it.
    if (dueDate.length > 0) {
      year = dueDate.split("-")[0].toInt()
      month = dueDate.split("-")[1].toInt()
      dayOfMonth = dueDate.split("-")[2].toInt()
      val calendar1 = Calendar.getInstance()
      calendar1.set(Calendar.YEAR, year)
      calendar1.set(Calendar.MONTH, month - 1)
      calendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth)
      dataViewBinding.calendarView.setDate(calendar1.timeInMillis, true, true)
    }

    dataViewBinding.calendarView.setOnDateChangeListener { view: CalendarView, year: Int, month: Int, dayOfMonth: Int ->
      this@TodoCalendarDialog.year = year
      // CalendarView reports a 0-based month, so one is added here to convert it.
      this@TodoCalendarDialog.month = month + 1
      this@TodoCalendarDialog.dayOfMonth = dayOfMonth
    }

    dataViewBinding.calendarOneDayCheckbox.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
      isOneDayChecked = isChecked
    }

    // Below Android 6.0 the calendar's height is fixed at 250dp, converted to pixels.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      val params: ViewGroup.LayoutParams = dataViewBinding.calendarView.layoutParams
      params.height = CommonUtils.dpToPx(context, 250f).toInt() //in px
      dataViewBinding.calendarView.layoutParams = params
    }
  }
}

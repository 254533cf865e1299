/*
 * Writes the date picked in a date picker into an EditText as year-month-day, with a two-digit
 * month and day.
 */
package com.dalrenex.timetable2.v2.singup

import android.app.DatePickerDialog
import android.widget.DatePicker
import android.widget.EditText

class SignUpDatePickerListener(
    private val edit: EditText
): DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // The picker's month is zero-based, so month 2 with day 5 becomes 03 and 05 after padding.
        val nextMonth = month + 1

        val monthStr = if (nextMonth > 9) {
            nextMonth.toString()
        } else {
            "0$nextMonth"
        }

        val dayStr = if (dayOfMonth > 9) {
            dayOfMonth.toString()
        } else {
            "0$dayOfMonth"
        }

        edit.setText("$year-$monthStr-$dayStr")
    }
}

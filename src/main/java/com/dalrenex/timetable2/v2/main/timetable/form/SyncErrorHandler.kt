/*
 * Builds an error callback that ignores the throwable, shows the need-sync toast and calls
 * resAddCourse on the view.
 */
package com.dalrenex.timetable2.v2.main.timetable.form

import android.content.Context
import android.widget.Toast

import com.dalrenex.timetable2.R

internal fun syncErrorHandler(
    context: Context,
    view: TimetableFormContract.View,
): (Throwable) -> Unit = { exception ->
    Toast.makeText(
        context,
        context.getString(R.string.need_timetable_sync),
        Toast.LENGTH_SHORT
    ).show()
    view.resAddCourse()
}

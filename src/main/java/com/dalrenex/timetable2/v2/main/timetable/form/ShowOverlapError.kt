/*
 * Shows a toast with the cannot_overlap text followed by the space-prefixed day names built in
 * addPrivateCourse.
 */
package com.dalrenex.timetable2.v2.main.timetable.form

import android.content.Context

import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.util.CommonUtils

fun showOverlapError(context: Context, strErrorMsg: String?) {
    CommonUtils.showToast(
        context,
        context.getString(R.string.cannot_overlap) + strErrorMsg
    )
}

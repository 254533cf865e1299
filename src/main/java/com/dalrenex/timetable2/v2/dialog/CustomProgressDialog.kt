/*
 * Dialog without a title that shows the progress_dialog layout; the title feature must be
 * requested before setContentView.
 */
package com.dalrenex.timetable2.v2.dialog

import android.app.Dialog
import android.content.Context
import android.view.Window
import com.dalrenex.timetable2.R

class CustomProgressDialog(context: Context) :
    Dialog(context) {
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.progress_dialog)
    }
}

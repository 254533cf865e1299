/*
 * Click listener that dismisses its AlertDialog, whichever view was clicked, and ignores the view
 * argument.
 */
package com.dalrenex.timetable2.v2.singup

import android.app.AlertDialog
import android.view.View

class SignUpMajorMessageClickListener(
    private val dialog: AlertDialog
): View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}

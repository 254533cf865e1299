/*
 * Dialog key listener that finishes the host activity and dismisses the dialog on Back, consuming
 * every key.
 */
package com.dalrenex.timetable2.v2.luckybox

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.KeyEvent

import androidx.fragment.app.FragmentActivity

class BackKeyFinishListener(
    private val activity: FragmentActivity,
    private val dialog: AlertDialog?
): DialogInterface.OnKeyListener {
    override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, keyEvent: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity.finish()
            // When dialog is null, only the activity is finished.
            dialog?.dismiss()
        }
        // Returning true for every key stops the dialog handling keys itself.
        return true
    }
}

/*
 * When the locking success dialog is dismissed, sets the ripple-animation-invisible preference
 * back to false, then asks the fragment to move the lucky box.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import androidx.fragment.app.FragmentActivity

import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.lockscreen.dialog.LockingSuccessDialog

internal class LockingSuccessListener(
    private val context: FragmentActivity,
    private val fragment: LockScreenFragment
) : LockingSuccessDialog.LockingSuccessDialogListener {
    override fun onDismiss() {
        SharedPreferencesUtil.putSharedPreference(
            context, SharedPreferencesUtil.SHARED_KEY_RIPPLE_ANIMATION_INVISIBLE, false
        )
        // A null activity context, or one that is not LockScreenActivityV2, skips moveLuckyBox.
        fragment.activityContext?.let {
            if (it is LockScreenActivityV2) {
                fragment.moveLuckyBox()
            }
        }
    }

}

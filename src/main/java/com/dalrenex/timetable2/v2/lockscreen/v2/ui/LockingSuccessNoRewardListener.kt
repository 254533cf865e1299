/*
 * Dismiss listener for the no-reward success dialog that only sets the ripple-animation-invisible
 * preference back to false; unlike LockingSuccessListener, it does not move the lucky box.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import androidx.fragment.app.FragmentActivity

import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.lockscreen.dialog.LockingSuccessNoRewardDialog

internal class LockingSuccessNoRewardListener(private val context: FragmentActivity) :
    LockingSuccessNoRewardDialog.LockingSuccessDialogListener {
    override fun onDismiss() {
        SharedPreferencesUtil.putSharedPreference(
            context,
            SharedPreferencesUtil.SHARED_KEY_RIPPLE_ANIMATION_INVISIBLE,
            false
        )
    }

}

/*
 * Handles the locking-mode start picked in LockingStartDialogNew: it writes the
 * ripple-animation-invisible preference as true, then hands the locking data and alarm item to the
 * fragment's locking presenter.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import androidx.fragment.app.FragmentActivity

import com.dalrenex.timetable2.room.LockAlarmData
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.lockscreen.dialog.LockingStartDialogNew
import com.dalrenex.timetable2.v2.lockscreen.v2.model.locking.LockingDataModel

internal class LockingStartListener(
    private val context: FragmentActivity,
    private val fragment: LockScreenFragment
) : LockingStartDialogNew.LockingStartDialogListener {
    override fun onStartLockingMode(lockingDataModel: LockingDataModel, lockAlarmTable: LockAlarmData.Item) {
        // Written before the create request; LockingSuccessListener and
        // LockingSuccessNoRewardListener set this same key back to false on dismiss.
        SharedPreferencesUtil.putSharedPreference(
            context, SharedPreferencesUtil.SHARED_KEY_RIPPLE_ANIMATION_INVISIBLE, true
        )

        fragment.presenterLocking.requestLockingCreate(lockingDataModel, lockAlarmTable)
    }

}

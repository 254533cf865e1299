/*
 * Callback delivering a possibly null LockingDataModel on success, or a nullable error message on
 * failure.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.model.locking.listener

import com.dalrenex.timetable2.v2.lockscreen.v2.model.locking.LockingDataModel

interface LockingCheckListener {
    fun onSuccess(data: LockingDataModel?)
    fun onError(message: String?)
}

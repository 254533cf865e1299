/*
 * Callback returning the created screen lock id, or a nullable error message.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.model.locking.listener

interface LockingCreateListener {
    fun onSuccess(screenLockId: Int)
    fun onError(message: String?)
}

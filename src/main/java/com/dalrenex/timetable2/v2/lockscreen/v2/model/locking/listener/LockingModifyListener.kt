/*
 * Callback for a lock modification result or an error message.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.model.locking.listener

interface LockingModifyListener {
    /**
     * isOverMaxCount is false when a caller omits it.
     */
    fun onSuccess(luckyboxCount: Int, isOverMaxCount: Boolean = false)
    fun onError(message: String?)
}

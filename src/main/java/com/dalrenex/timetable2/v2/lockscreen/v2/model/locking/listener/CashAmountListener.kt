/*
 * Callback pair reporting an integer point amount on success or an optional error message.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.model.locking.listener

interface CashAmountListener {
    fun onSuccess(point: Int)
    fun onError(message: String?)
}

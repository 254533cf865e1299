/*
 * Callback for a box count lookup, reporting success as an Int or a String.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.model.locking.listener

interface LuckyboxCountListener {
    fun onSuccess(luckyboxCount: Int)
    fun onSuccess(luckyboxCount: String)
    fun onError(message: String)
}

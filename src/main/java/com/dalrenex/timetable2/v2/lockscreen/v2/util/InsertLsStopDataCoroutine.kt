/*
 * Inserts the given usage record via the DAO in the calling coroutine's context, with no callback
 * afterward.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.util

import com.dalrenex.timetable2.room.UserLSUsageData

internal class InsertLsStopDataCoroutine(
    private val dao: UserLSUsageData.DAO,
    private val userLSUsageObj: UserLSUsageData.Item
) {
    suspend operator fun invoke(){
        dao.insertUserUsage(userLSUsageObj)
    }
}

/*
 * Hands the given Long values to the DAO's checkNoneFinishToRemove, converting the list to the
 * array that call takes.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.util

import com.dalrenex.timetable2.room.UserLSUsageData

internal fun checkFinishToNormalBlock(dao: UserLSUsageData.DAO, temp: ArrayList<Long>) {
    dao.checkNoneFinishToRemove(temp.toTypedArray())
}

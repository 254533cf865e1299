/*
 * Inserts the record passed in as startGrantedPermission through the same DAO insert that the
 * other usage writers use.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.util

import com.dalrenex.timetable2.room.UserLSUsageData

internal class InsertSetStartTimeCoroutine(
    private val dao: UserLSUsageData.DAO,
    private val startGrantedPermission: UserLSUsageData.Item
){
    suspend operator fun invoke(){
        dao.insertUserUsage(startGrantedPermission)
    }
}

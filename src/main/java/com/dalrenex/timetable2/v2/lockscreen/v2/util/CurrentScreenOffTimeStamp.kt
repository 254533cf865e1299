/*
 * Finds the timestamp of the tsType 1 row stored last today, looking only at rows after the most
 * recent phoneType 50 row, and returns null when there is none.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.util

import com.dalrenex.timetable2.room.UserLSUsageData

internal fun getCurrentScreenOffTimeStamp(dao: UserLSUsageData.DAO): Long? {
    val tmpData = ArrayList<UserLSUsageData.Item>()
    val userLSUsageData = dao.getTodayUsageData()?.toMutableList()
    // Reversing the rows makes the loop start from the end of the list, so the first match
    // collected is the last one stored.
    userLSUsageData?.reverse()

    if (userLSUsageData != null) {
        for (i in userLSUsageData) {

            // A phoneType 50 row ends the search, so rows stored before it are never considered.
            if (i.phoneType == 50) break
            if (i.tsType == 1) {
                tmpData.add(UserLSUsageData.defaultItem.apply {
                    this.id = i.id
                    this.packageName = i.packageName ?: ""
                    this.packageClassName = i.packageClassName ?: ""
                    this.timeStamp = i.timeStamp
                    this.credit = i.credit
                    this.payCash = i.payCash
                    this.phoneType = i.phoneType
                    this.tsType = i.tsType
                    this.userEmail = i.userEmail ?: ""
                })
            }

        }
    }

    if (tmpData.size >0 ) {
        return tmpData.first().timeStamp
    } else {
        return null
    }



}

/*
 * Takes a cash deficit back from today's spending records: it gathers the usage rows of tsType 3,
 * walks them from the end of the list toward the start, and lowers each nonzero payCash until the
 * deficit is used up, saving each changed amount through the DAO.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.util

import com.dalrenex.timetable2.room.UserLSUsageData

internal fun beyondPayCashBlock(dao: UserLSUsageData.DAO, eventNonFinish: Int) {

    val tmpData = ArrayList<UserLSUsageData.Item>()
    val userLSUsageData = dao.getTodayUsageData()
    if (userLSUsageData != null) {
        for (i in userLSUsageData) {
            if (i.tsType == 3) {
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

    // The deficit arrives as a negative number, so an input of -5 becomes 5 still to recover.
    var beyOrder = eventNonFinish * -1
    for (i in tmpData.size -1 downTo 0) {
        if (beyOrder == 0) {
            break
        }
        val cashCount = tmpData[i].payCash
        if (cashCount != 0) {
            // With 5 owed and payCash 3, os is -2, so this row drops to 0 and 2 carries over to
            // the next row.
            val os = cashCount - beyOrder
            if (os >= 0) {
                tmpData[i].payCash = os
                beyOrder = 0
            } else {
                tmpData[i].payCash = 0
                beyOrder = os * -1
            }

            dao.removeCashUserUsage(tmpData[i].id!!, tmpData[i].payCash)
        }
    }
}

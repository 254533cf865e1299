/*
 * Recomputes and saves the credit of today's usage records whose tsType is 1 or 2. It copies those
 * records into fresh default items and walks the copies from the last index to the first. Each
 * tsType 1 copy that is not phoneType 50 and not the update package gets its credit from the time
 * until the following copy, or until now for the last copy. Each result is written back through
 * dao.updateCashUserUsage.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.util

import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.room.UserLSUsageData
import java.text.SimpleDateFormat

fun saveValidTotalCash(dao: UserLSUsageData.DAO) {

    val todayUsageData = ArrayList<UserLSUsageData.Item>()

    val tempData = dao.getTodayUsageData()

    // A null result from the DAO leaves the list empty, so nothing is updated.
    if (tempData != null) {
        for (data in tempData) {
            if (data.tsType == 1 || data.tsType == 2) {
                val newData = UserLSUsageData.getDefaultItem()
                newData.id = data.id
                newData.packageName = data.packageName ?: ""
                newData.packageClassName = data.packageClassName ?: ""
                newData.timeStamp = data.timeStamp
                newData.credit = data.credit
                newData.payCash = data.payCash
                newData.phoneType = data.phoneType
                newData.tsType = data.tsType
                newData.userEmail = data.userEmail ?: ""
                todayUsageData.add(newData)
            }
        }
    }

    val fmt = SimpleDateFormat("HH시 mm분 ss초")
    // 최신 항목부터 거꾸로 돌며, 다음 항목까지의 사용 시간으로 크레딧을 다시 계산한다
    for (i in todayUsageData.indices.reversed()) {

        // Skipped items are not recalculated, but they still serve as the end point for the item
        // before them.
        if (todayUsageData[i].phoneType == 50) {
            continue
        }

        if (i == todayUsageData.size - 1) {

            if (todayUsageData[i].tsType == 1) {
                if (todayUsageData[i].packageName != "com.dalrenex.Timetable2.update") {
                    val credit = ((System.currentTimeMillis() - todayUsageData[i].timeStamp) / (60000 * Manager.User.getFeverTime())).toInt()
                    todayUsageData[i].credit = credit
                    dao.updateCashUserUsage(todayUsageData[i].id!!, credit)
                }

            }
        } else {
            if (todayUsageData[i].tsType == 1) {
                if (todayUsageData[i].packageName != "com.dalrenex.Timetable2.update") {
                    // Integer division drops partial units: a gap of 600000 ms with a fever time
                    // of 2 gives 600000 / 120000 = 5.
                    val gap = todayUsageData[i + 1].timeStamp - todayUsageData[i].timeStamp
                    val credit = (gap / (60000 * Manager.User.getFeverTime())).toInt()
                    todayUsageData[i].credit = credit
                    dao.updateCashUserUsage(todayUsageData[i].id!!, credit)
                }
            }
        }
    }

}

/*
 * Works out how much cash the current user has left today. It keeps today's rows of tsType 1, 2 or
 * 3 plus the phoneType 50 rows. It walks them backward from the end of the list, summing earned
 * credit and spent payCash, and returns the difference. A negative result is handed to
 * CashPaymentUtil.beyondPayCash and reported as 0.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.util

import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.room.UserLSUsageData

internal fun getValidCash(dao: UserLSUsageData.DAO): Int {
    val tmpData = ArrayList<UserLSUsageData.Item>()
    val userLSUsageData = dao.getTodayUsageData()
    if (userLSUsageData != null) {
        for (i in userLSUsageData) {
            if (i.tsType == 1 || i.tsType == 2 || i.tsType == 3 || i.phoneType == 50) {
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

    var myCash = 0
    var payCash = 0

    // The walk runs from the end, so the breaks below cut off older rows, never newer ones.
    for (i in tmpData.size -1 downTo 0) {
        var returnCash = 0
        if (tmpData[i].phoneType == 50) {
            // Only phoneType 50 rows with this package are counted, as spent or earned depending
            // on tsType; any other phoneType 50 row ends the walk.
            if (tmpData[i].packageName == "com.dalrenex.Timetable2.RealmRefreshed") {
                if (tmpData[i].tsType == 3) payCash += tmpData[i].payCash
                else {
                    myCash += tmpData[i].credit // 보유 코인 계산.
                }
            } else break
        } else {
            // 이전 항목과 사용자가 다르면 중단.
            if (i > 0) {
                // The check is skipped when the earlier row is phoneType 50, because that row is
                // judged by its own branch above.
                if (tmpData[i].userEmail != tmpData[i-1].userEmail &&
                    tmpData[i-1].phoneType != 50) break
            }

            // 코인 사용했다면 잔액에서 그만큼 빼야함.
            if (tmpData[i].tsType == 3) {
                payCash += tmpData[i].payCash
            }
            else {
                if (tmpData.size-1 == i) { // 현재 굴리고 있음.
                    // 정상 데이터
                    if (tmpData[i].tsType == 1 ) {
                        // 업데이트 하면서 생긴 이상한 데이터 처리하기.
                        if (tmpData[i].packageName == "com.dalrenex.Timetable2.update") { // 업데이트 하면서 생긴 데이터.
                            if (tmpData[i].credit > 0)  myCash += tmpData[i].credit
                        } else {
                            // The last row earns one coin for each full getFeverTime minutes since
                            // its timestamp, using integer division; 25 minutes with a value of 10
                            // gives 2.
                            returnCash = ((System.currentTimeMillis() - tmpData[i].timeStamp) / ((60 * 1000) * Manager.User.getFeverTime())).toInt()

                            if (returnCash > 0) { // 1개 이상일 때만 합산.
                                myCash += returnCash
                            }

                            // The credit is set only on the in-memory item; nothing in this
                            // function saves it.
                            tmpData[i].credit = returnCash
                        }
                    }
                } else { // 정상 데이터
                    if (tmpData[i].tsType == 1 ) {
                        // 업데이트 하면서 생긴 이상한 데이터 처리하기.
                        if (tmpData[i].packageName == "com.dalrenex.Timetable2.update") { // 업데이트 하면서 생긴 데이터.
                            if (tmpData[i].credit > 0)  myCash += tmpData[i].credit
                        } else {
                            // Earlier rows use their stored credit instead, and a zero or negative
                            // value adds nothing.
                            if (tmpData[i].credit > 0) returnCash = tmpData[i].credit
                            if (returnCash > 0) { // 1개 이상일 때만 합산.
                                myCash += returnCash
                            }
                            tmpData[i].credit = returnCash
                        }
                    }
                }
            }
        }
    }

    val defaultValues = myCash - payCash

    // For example, 4 earned and 7 spent gives -3, which goes to beyondPayCash unchanged.
    return if (defaultValues < 0) { // 빼야할 것이 더 많을 때.
        CashPaymentUtil.beyondPayCash(defaultValues)
        0
    } else
        defaultValues
}

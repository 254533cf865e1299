/*
 * Feeds today's OS usage events into CashPaymentUtil.batchCashList. When the DAO returns rows, the
 * largest stored timestamp is passed as the start, so the batch begins after what is already
 * saved. With no rows it starts at 0 and passes null, and a null result from the DAO does nothing.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.util

import android.content.Context

import com.dalrenex.timetable2.room.UserLSUsageData

internal fun insertEventToDb(context: Context,
                             dao: UserLSUsageData.DAO) {
    val endTimeStamp = CashPaymentUtil.getOsTodayDate(context) // 오늘자 OS 이벤트 불러옴.
    val dbData =  dao.getTodayUsageData() // 오늘자 날짜 데이터 모두 가져옴.
    if (dbData != null) {
        if (dbData.size > 0) {
            CashPaymentUtil.batchCashList(context,
                dbData.maxByOrNull { it.timeStamp }?.timeStamp ?: 0,
                endTimeStamp, CashPaymentUtil.prevMidnightCheck(context), dbData
            )
        }else {
            CashPaymentUtil.batchCashList(context, 0, endTimeStamp,
                CashPaymentUtil.prevMidnightCheck(context), null)
        }
    }
}

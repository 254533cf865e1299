/*
 * Records a start time only when usage permission is granted, then always posts a
 * LockScreenRefreshTime(true) event.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.v2.lockscreen.v2.util.CashPaymentUtil
import com.dalrenex.timetable2.v2.model.LockScreenRefreshTime

class CashRefreshTask(private val activity: LockScreenActivityV2){

    suspend fun run() {
        // record a start time only when no screen-off entry exists yet
        if(CashPaymentUtil.getCurrentScreenOFF()==null) {
            // Without a context the start time is skipped, but the refresh event is still posted.
            activity.context?.let {
                if(CashPaymentUtil.checkUsagePermission(it)) {
                    CashPaymentUtil.insertSetStartTime()
                }
            }
        }

        TSApplication.rxEventBus.post(LockScreenRefreshTime(true))
    }
}

/*
 * Builds PhoneTimeData records from stored screen and device timestamps and hands each one to
 * PhoneTimeHelper.addPhoneTimeRecord. Each method picks a start value, an end value and a number.
 * Methods named NotUsed pass 0, the Used methods and addPhoneTimeRecordForBrief pass 1, and
 * addDeadPhoneTimeRecord passes 2. Start values come from PrefLockscreen.screenOffTime,
 * PrefLockscreen.deviceOffTime or LockScreenHelper.recentInitScreenOffTime, or are 0L. A method
 * records nothing when a nullable value it needs is null.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.util

import com.dalrenex.timetable2.util.tspreference.PrefLockscreen
import com.dalrenex.timetable2.v2.lockscreen.service.LockScreenService
import com.dalrenex.timetable2.v2.lockscreen.utils.LockScreen
import com.dalrenex.timetable2.v2.lockscreen.v2.LockScreenHelper
import com.dalrenex.timetable2.v2.lockscreen.v2.PhoneTimeHelper
import com.dalrenex.timetable2.v2.lockscreen.v2.model.PhoneTimeData

object UploadPhoneTimeRecordUtil {
    /**
     * The span runs from the stored screen off time to the value that
     * updateRecentInitScreenOffTime() returns, and both must be non-null.
     */
    fun addNotUsedPhoneTimeRecord() {
        LockScreenHelper.updateRecentInitScreenOffTime()?.let { recentScreenOffTime ->
            PrefLockscreen.screenOffTime?.let { missDeadTime ->
                val recentInitScreenOffTime = recentScreenOffTime
                val usedTime = 0
                val phoneTimeData = PhoneTimeData(missDeadTime, recentInitScreenOffTime, usedTime)
                PhoneTimeHelper.addPhoneTimeRecord(phoneTimeData)
            }
        }
    }

    /**
     * Records the same span as above, but the end comes from PrefLockscreen.setScreenOffTime().
     * That end is returned, or null when either value is missing and nothing was recorded.
     */
    fun addNotUsedPhoneTimeOfNotNormalUserRecord(): Long? {
        var result: Long? = null
        PrefLockscreen.screenOffTime?.let { missDeadTime ->
            val recentInitScreenOffTime = PrefLockscreen.setScreenOffTime()
            recentInitScreenOffTime?.let {
                result = recentInitScreenOffTime
                val usedTime = 0
                val phoneTimeData = PhoneTimeData(missDeadTime, recentInitScreenOffTime, usedTime)
                PhoneTimeHelper.addPhoneTimeRecord(phoneTimeData)
            }
        }

        return result
    }

    /**
     * The stored screenOffTime becomes the end of the span. Recording happens only inside the
     * service-check callback, and only when the service is active.
     */
    fun addUsedPhoneTimeRecord() {
        PrefLockscreen.screenOffTime?.let { screenOnTime ->
            LockScreen.lockScreenServiceIsActive { isActive ->
                if(isActive) {
                    // When fever time has finished, the span starts at recentInitScreenOffTime.
                    // When it has not, the start is 0L and no comparison is made.
                    if (LockScreenService.isFeverTimeFinish()){
                        LockScreenHelper.recentInitScreenOffTime?.let { recentInitScreenOffTime ->
                            //전 기록된 ScreenOffTime이 dead Time(phone의 강제 종료 시간) 보다 최신인 경우에
                            if (PrefLockscreen.deviceOffTime < recentInitScreenOffTime) {
                                val missDeadTime = recentInitScreenOffTime
                                val recentInitScreenOnTime = screenOnTime
                                val usedTime = 1
                                val phoneTimeData = PhoneTimeData(missDeadTime, recentInitScreenOnTime, usedTime)
                                PhoneTimeHelper.addPhoneTimeRecord(phoneTimeData)
                            }
                        }
                    } else {
                        val missDeadTime = 0L
                        val recentInitScreenOnTime = screenOnTime
                        val usedTime = 1
                        val phoneTimeData = PhoneTimeData(missDeadTime, recentInitScreenOnTime, usedTime)
                        PhoneTimeHelper.addPhoneTimeRecord(phoneTimeData)
                    }
                }
            }
        }
    }

    fun addDeadPhoneTimeRecord() {
        // Runs from deviceOffTime to the current clock and calls addPhoneTimeRecord with no null
        // checks.
        val missDeadTime = PrefLockscreen.deviceOffTime
        val recentInitScreenOnTime = System.currentTimeMillis()
        val usedTime = 2
        val phoneTimeData = PhoneTimeData(missDeadTime, recentInitScreenOnTime, usedTime)
        PhoneTimeHelper.addPhoneTimeRecord(phoneTimeData)
    }

    /**
     * The span runs from recentInitScreenOffTime to the given shutdown time and is skipped when
     * recentInitScreenOffTime is null.
     */
    fun addUsedPhoneTimeRecordToDead(shutDownTime: Long) {
        LockScreenHelper.recentInitScreenOffTime?.let { recentInitScreenOffTime ->
            val missDeadTime = recentInitScreenOffTime
            val usedTime = 1
            val phoneTimeData = PhoneTimeData(missDeadTime, shutDownTime, usedTime)
            PhoneTimeHelper.addPhoneTimeRecord(phoneTimeData)
        }
    }

    fun addUsedPhoneTimeRecordToOff(shutDownTime: Long) {
        // Unlike the method above, the start is deviceOffTime, so this always calls
        // addPhoneTimeRecord.
        val missDeadTime = PrefLockscreen.deviceOffTime
        val usedTime = 1
        val phoneTimeData = PhoneTimeData(missDeadTime, shutDownTime, usedTime)
        PhoneTimeHelper.addPhoneTimeRecord(phoneTimeData)
    }

    fun addNotUsedPhoneTimeRecordToDead(shutDownTime: Long) {
        // The span runs from the stored screen off time to the given shutdown time and is marked
        // 0.
        PrefLockscreen.screenOffTime?.let { missDeadTime ->
            val usedTime = 0
            val phoneTimeData = PhoneTimeData(missDeadTime, shutDownTime, usedTime)
            PhoneTimeHelper.addPhoneTimeRecord(phoneTimeData)
        }
    }

    /**
     * Records the use going on now, from the recent screen off time up to this moment, so a fever
     * time summary requested now includes it. Nothing is recorded when no such time is known.
     */
    fun addPhoneTimeRecordForBrief() {
        LockScreenHelper.recentInitScreenOffTime?.let { recentInitScreenOffTime ->
            val usedTime = 1
            val phoneTimeData = PhoneTimeData(recentInitScreenOffTime, System.currentTimeMillis(), usedTime)
            PhoneTimeHelper.addPhoneTimeRecord(phoneTimeData)
        }
    }
}

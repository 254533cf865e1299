/*
 * Converts between the lock-screen server response, the in-app LockingDataModel and the create
 * request. mapperCheckToLockingData fills a fresh model from a Check and turns null numbers into
 * 0. mapperToRequestCreate reads the model back out, so startTime, endTime and duration must be
 * set before it is called, or the !! throws.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.model.mapper

import com.dalrenex.timetable2.v2.lockscreen.v2.model.locking.Check
import com.dalrenex.timetable2.v2.lockscreen.v2.model.locking.LockingDataModel
import com.dalrenex.timetable2.v2.lockscreen.v2.model.locking.RequestCreate
import java.text.SimpleDateFormat

class LockingDataMapper {
    fun mapperCheckToLockingData(check: Check): LockingDataModel {
        val lockingDataModel = LockingDataModel()
        lockingDataModel.luckyboxGradeId = check.luckyboxGradeId ?: 0
        lockingDataModel.challengeCash = check.challengeCash ?: 0
        lockingDataModel.rewardPossible = check.isRewardPossible
        lockingDataModel.userPoint = check.userPoint ?: 0
        lockingDataModel.luckyboxExist = check.isLuckyboxExist

        return lockingDataModel
    }

    fun mapperToRequestCreate(lockingDataModel: LockingDataModel): RequestCreate {
        // Start and end are epoch milliseconds; SimpleDateFormat formats them as 24-hour local
        // date-time text in the device's default time zone.
        val start = convertDateToString(lockingDataModel.startTime!!)
        val end = convertDateToString(lockingDataModel.endTime!!)
        val duration = lockingDataModel.duration!!
        val luckyboxGradeId = lockingDataModel.luckyboxGradeId
        val challengeCash = lockingDataModel.challengeCash

        return RequestCreate(start, end, duration, luckyboxGradeId, challengeCash)
    }

    private fun convertDateToString(date: Long): String {
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date)
    }
}

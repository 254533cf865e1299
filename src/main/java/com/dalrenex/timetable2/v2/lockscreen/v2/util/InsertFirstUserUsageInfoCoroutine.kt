/*
 * Stores one usage record through the DAO, then runs the callback through
 * InsertFirstUserUsageInfoDoOnNext once the insert returns.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.util

import com.dalrenex.timetable2.room.UserLSUsageData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class InsertFirstUserUsageInfoCoroutine(
    private val dao: UserLSUsageData.DAO,
    private val userLSUsageObj: UserLSUsageData.Item,
    private val doOnNext: () -> Unit
) {
    suspend operator fun invoke() {
        // If this insert throws, the callback below is never reached.
        dao.insertUserUsage(userLSUsageObj)
        // 콜백은 메인 스레드에서 실행.
        withContext(Dispatchers.Main) {
            InsertFirstUserUsageInfoDoOnNext(doOnNext)()
        }
    }
}

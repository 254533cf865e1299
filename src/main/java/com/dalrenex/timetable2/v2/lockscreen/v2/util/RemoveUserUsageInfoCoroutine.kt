/*
 * Passes 0 to updateCashUserUsage for each of today's usage rows returned by the DAO, one update
 * per row.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.util

import com.dalrenex.timetable2.room.UserLSUsageData

internal class RemoveUserUsageInfoCoroutine(
    private val dao: UserLSUsageData.DAO,
) {
    suspend operator fun invoke() {
        // A null list, or a row whose id is null, is skipped without an update.
        dao.getTodayUsageData()?.forEach {
            it.id?.let { id ->
                dao.updateCashUserUsage(id, 0)
            }
        }
    }
}

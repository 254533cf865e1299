/*
 * Passes the id held in the shared LongRef at call time to the view.
 */
package com.dalrenex.timetable2.v2.main.timetable

import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

internal suspend fun CoroutineScope.notifyDownloadSelectTimetable(view: TimetableContract.View, localTimetableId: Ref.LongRef) {
    view.resDownloadSelectTimetable(localTimetableId.element)
}

/*
 * Completion callback for inserting a private timetable: it prints any error, and otherwise passes
 * the stored local id to doCompletion.
 */
package com.dalrenex.timetable2.v2.main.timetable

import kotlin.jvm.internal.Ref

internal class InsertPrivateTimetableCallback(
    private val localTimetableId: Ref.ObjectRef<Long?>,
    private val doCompletion: (Long) -> Unit
) : (Throwable?) -> Unit {

    override fun invoke(e: Throwable?) {

        if (e != null) {
            e.printStackTrace()
        } else {
            // The id is read when the callback runs, and a still-null id skips doCompletion.
            localTimetableId.element?.let {
                doCompletion(it)
            }
        }
    }
}

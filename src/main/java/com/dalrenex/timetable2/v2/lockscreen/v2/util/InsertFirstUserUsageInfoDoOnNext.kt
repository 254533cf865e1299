/*
 * Wraps a plain callback so it can be invoked as a suspend call.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.util

internal class InsertFirstUserUsageInfoDoOnNext(
    private val doOnNext: () -> Unit
) {
    suspend operator fun invoke() {
        doOnNext()
    }
}

/*
 * Error callback that ignores the Throwable and just runs doCompletion.
 */
package com.dalrenex.timetable2.v2.main.timetable.form

class UpdateAtErrorHandler(
    private val doCompletion: () -> Unit
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        doCompletion.invoke()
    }
}

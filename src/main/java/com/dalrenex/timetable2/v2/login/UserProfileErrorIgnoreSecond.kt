/*
 * A second no-op error callback for a nullable Throwable.
 */
package com.dalrenex.timetable2.v2.login

internal object UserProfileErrorIgnoreSecond : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {}
}

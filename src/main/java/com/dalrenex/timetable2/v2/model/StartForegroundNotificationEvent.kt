/*
 * Wraps one Boolean, start, as an immutable event value whose equality compares only that flag.
 */
package com.dalrenex.timetable2.v2.model

data class StartForegroundNotificationEvent(val start: Boolean)

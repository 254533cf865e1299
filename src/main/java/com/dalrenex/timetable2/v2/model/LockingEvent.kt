/*
 * Carries a Boolean status, unlike LockingCreateEvent, whose status is an Int.
 */
package com.dalrenex.timetable2.v2.model

data class LockingEvent(val status : Boolean)

/*
 * Carries an Int status; nothing here limits which values it may take.
 */
package com.dalrenex.timetable2.v2.model

data class LockingCreateEvent(val status : Int)

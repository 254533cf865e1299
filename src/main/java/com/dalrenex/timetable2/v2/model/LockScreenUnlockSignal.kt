/*
 * Holds one read-only isUnlock Boolean; two instances are equal when it matches.
 */
package com.dalrenex.timetable2.v2.model

data class LockScreenUnlockSignal(
    val isUnlock : Boolean
)

/*
 * Carries a single immutable Boolean flag, isShow, as a value object.
 */
package com.dalrenex.timetable2.v2.model

data class LockScreenRenewalShowSignal(
    val isShow:Boolean
)

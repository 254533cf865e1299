/*
 * Bus event posted whenever a Pincrux point fetch ends, on success or on error.
 */
package com.dalrenex.timetable2.v2.offerwall.Model

data class OfferwallCashEvent(
    val refresh: Boolean
)

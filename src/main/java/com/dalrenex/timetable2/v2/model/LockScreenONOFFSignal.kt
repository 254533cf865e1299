/*
 * Wraps a single read-only isON Boolean; equal flags give equal instances.
 */
package com.dalrenex.timetable2.v2.model

data class LockScreenONOFFSignal(
    val isON: Boolean
)

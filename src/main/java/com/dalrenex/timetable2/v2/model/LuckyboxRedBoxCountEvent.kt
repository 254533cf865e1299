/*
 * Carries one mutable count of red luckyboxes for whoever receives it.
 */
package com.dalrenex.timetable2.v2.model

data class LuckyboxRedBoxCountEvent(var count: Int)

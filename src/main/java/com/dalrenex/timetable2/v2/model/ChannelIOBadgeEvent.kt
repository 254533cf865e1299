/*
 * Holds one mutable integer count, with data-class equality and copy support.
 */
package com.dalrenex.timetable2.v2.model

data class ChannelIOBadgeEvent(var count: Int)

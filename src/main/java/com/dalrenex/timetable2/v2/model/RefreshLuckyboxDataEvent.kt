/*
 * Carries one mutable flag, isRefreshing, as this event's whole payload.
 */
package com.dalrenex.timetable2.v2.model

data class RefreshLuckyboxDataEvent(
    var isRefreshing: Boolean
)

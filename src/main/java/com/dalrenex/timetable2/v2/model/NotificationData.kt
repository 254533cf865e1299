/*
 * Gson model for a paged notification response: the count, the next and previous values, and the
 * items.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so callers must handle a missing count or results list.
 */
data class NotificationData(@SerializedName(value = "count")
                            var unReadCount: Int?,
                            @SerializedName(value = "next")
                            var next: String?,
                            @SerializedName(value = "previous")
                            var prev: String?,
                            @SerializedName(value = "results")
                            var notificationList: List<Notification>?)

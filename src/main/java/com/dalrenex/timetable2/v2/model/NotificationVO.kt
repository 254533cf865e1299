/*
 * Wraps the notification payload from JSON key data; null if missing.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class NotificationVO(
    @SerializedName("data")
    var data: NotificationData?,
)

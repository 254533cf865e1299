/*
 * Gson model for the is_exist flag; a missing key may leave null.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class NotificationNewStatusData(@SerializedName("is_exist") var isNewExisted: Boolean? = false
)

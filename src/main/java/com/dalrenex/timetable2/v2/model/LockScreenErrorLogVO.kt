/*
 * Holds lock-screen diagnostic values, and Gson reads and writes each property under the
 * snake_case JSON key named in its @SerializedName annotation, so renaming a property keeps the
 * wire format.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

/**
 * All ten fields are nullable, so Gson leaves a property null when its key is absent, and the
 * status fields mix Int and String types.
 */
data class LockScreenErrorLogVO(
    @SerializedName("lock_screen_service_status")
    val serviceStatus: Int?,
    @SerializedName("lock_screen_switch_status")
    val switchStatus: Int?,
    @SerializedName("device_version")
    val deviceVersion: Int?,
    @SerializedName("device_model")
    val deviceModle: String?,
    @SerializedName("last_execute_function")
    val lastFunction: String?,
    @SerializedName("run_finish_function")
    val finishFunction: String?,
    @SerializedName("device_locked_status")
    val deviceLocked: String?,
    @SerializedName("battery_status")
    val batteryStatus: String?,
    @SerializedName("has_lock_screen_response")
    val hasLockScreenRes: String?,
    @SerializedName("admob_status")
    val admobStatus: String?,
)

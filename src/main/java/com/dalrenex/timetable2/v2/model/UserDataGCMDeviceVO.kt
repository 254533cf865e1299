/*
 * Holds one device record whose fields Gson maps from snake_case JSON keys; every field is
 * nullable, so a missing key leaves null.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

/**
 * The data_created property reads and writes the JSON key date_created.
 */
data class UserDataGCMDeviceVO(
    @SerializedName("id") var id: Int?,
    @SerializedName("name") var name: String?,
    @SerializedName("registration_id") var registration_id: String?,
    @SerializedName("active") var active: Boolean?,
    @SerializedName("date_created") var data_created: String?,
    @SerializedName("cloud_message_type") var cloud_message_type: String?
)

/*
 * Gson-mapped grant reply with a nullable isGranted flag and id, both mutable.
 */
package com.dalrenex.timetable2.v2.livebroadcast.model

import com.google.gson.annotations.SerializedName

data class PinMoneyResult(
    @SerializedName("isGranted") var isGranted: Boolean?,
    @SerializedName("id") var id: String?,
)

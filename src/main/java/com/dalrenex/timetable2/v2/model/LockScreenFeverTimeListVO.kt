/*
 * Wraps a nullable list of start and end pairs under the time_without_phone_list key.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class LockScreenFeverTimeListVO(
    @SerializedName("time_without_phone_list")
    var time_without_phone_list: ArrayList<LockScreenFeverTimeFinishVO>?
)

/*
 * Wraps the login response body so Gson finds the user record under its top-level data key.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class IntegratedLoginResultVO(
    @SerializedName("data")
    val data: IntegratedLoginResultData?
)

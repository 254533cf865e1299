/*
 * Gson model pairing a code with a Long timeout value.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.model

import com.google.gson.annotations.SerializedName

data class AdInfoSSPTimeout(
    @SerializedName("code")
    var code: String?,
    @SerializedName("value")
    var value: Long?,
) {
    companion object {
        /**
         * Fallback of 2000, for use when no value is supplied.
         */
        const val DEFAULT_TIMEOUT = 2000L
    }
}

/*
 * Holds a topic update result: agree and deny times kept as unparsed strings, plus an is_on flag.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class NotificationTopicUpdateResultData(
    @SerializedName("agreed_at")
    var agreedDate: String? = null,

    @SerializedName("denied_at")
    var deniedDate: String? = null,

    @SerializedName("is_on")
    var isOn: Boolean? = false,
)

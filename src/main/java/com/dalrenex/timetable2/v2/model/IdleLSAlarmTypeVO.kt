/*
 * Gson maps the JSON keys alarmId and alarmTime onto these nullable, mutable fields.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class IdleLSAlarmTypeVO (
        @SerializedName("alarmId")
        var alarmId: Int?,
        @SerializedName("alarmTime")
        var alarmTime: Long?
)

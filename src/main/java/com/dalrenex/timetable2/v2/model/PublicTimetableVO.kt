/*
 * Holds a user name and friend code, mapped by Gson from snake_case JSON keys.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class PublicTimetableVO(
    @SerializedName("user_name")
    var userName: String,
    @SerializedName("friend_code")
    var friendCode: String

)

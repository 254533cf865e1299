/*
 * Gson reads the friend invite cash amount here as a nullable string.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.model

import com.google.gson.annotations.SerializedName

data class FriendCashVO(
    @SerializedName("friend_invite_cash")
    var cash: String?
)

/*
 * Holds one box count per box type, each read by Gson from its own box_type_ key.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.model.locking

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin adds a no-arg constructor, so Gson leaves any
 * absent key at 0 instead of null.
 */
data class LuckyboxCurrentCount(
    @SerializedName(value = "box_type_sign_up")
    var signUpBox: Int = 0,
    @SerializedName(value = "box_type_locking")
    var lockingBox: Int = 0,
    @SerializedName(value = "box_type_ads")
    var adsBox: Int = 0,
    @SerializedName(value = "box_type_free")
    var freeBox: Int = 0,
    @SerializedName(value = "box_type_invite_friend")
    var inviteFriendBox: Int = 0,
    @SerializedName(value = "box_type_admin_black")
    var adminBlackBox: Int = 0,
)

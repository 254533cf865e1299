package com.dalrenex.timetable2.v2.lockscreen.v2.model.locking

import com.google.gson.annotations.SerializedName

/**
 * Body of the locking create answer: the id that RequestModify later sends back.
 */
data class Create(
    @SerializedName("screen_lock_id")
    var screenLockId: Int? = null
)

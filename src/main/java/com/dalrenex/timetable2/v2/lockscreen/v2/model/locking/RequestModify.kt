/*
 * Gson-mapped pair of a screen lock id and a completion flag, defaulting to zero and false when
 * omitted.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.model.locking

import com.google.gson.annotations.SerializedName

data class RequestModify(
    @SerializedName("screen_lock_id")
    var screenLockId: Int? = 0,

    @SerializedName("is_completed")
    var isCompleted: Boolean? = false
)

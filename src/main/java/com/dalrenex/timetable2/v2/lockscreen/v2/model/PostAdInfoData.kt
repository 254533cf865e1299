/*
 * Carries one advertisement id, serialized by Gson under the key advertisement_id.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.model

import com.google.gson.annotations.SerializedName

data class PostAdInfoData(
        @SerializedName("advertisement_id")
        var advertisement_id:Int
)

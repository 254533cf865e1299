package com.dalrenex.timetable2.v2.luckybox.model

import com.google.gson.annotations.SerializedName

/**
 * The boxes of one box type in the my-box-list answer.
 */
data class LuckyboxListData(
    @SerializedName("box_type")
    var boxType: String?,
    @SerializedName("box_list")
    var boxList: List<Luckybox>?
)

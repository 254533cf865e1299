package com.dalrenex.timetable2.v2.luckybox.model

import com.google.gson.annotations.SerializedName

/**
 * One lucky box of the user's box list; it is also the body sent when the box is opened.
 * grade is the box type shown when it opens, boxMessage the line shown with it.
 */
data class Luckybox(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("is_opened")
    var isOpened: Boolean? = null,
    @SerializedName("cash")
    var cash: Int? = null,
    @SerializedName("grade")
    var grade: Int? = null,
    @SerializedName("box_message")
    var boxMessage: String? = null
)

/*
 * Holds one quiz winner entry as Gson maps it from JSON keys of the same names; any field may be
 * null.
 */
package com.dalrenex.timetable2.v2.quiz.model

import com.google.gson.annotations.SerializedName

data class QuizWinningVO(
    @SerializedName("point") var point:Int?,
    @SerializedName("nickname") var nickname:String?,
    @SerializedName("owner") var owner:String?,
    @SerializedName("profileUrl") var profileUrl:String?,
    @SerializedName("created") var created:String?
)

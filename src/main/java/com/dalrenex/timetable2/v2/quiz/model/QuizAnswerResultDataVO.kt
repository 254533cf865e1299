/*
 * Holds a quiz answer result mapped by Gson: expiry as text, nullable points.
 */
package com.dalrenex.timetable2.v2.quiz.model

import com.google.gson.annotations.SerializedName

data class QuizAnswerResultDataVO (
    @SerializedName("expiresAt")
    var expiresAt : String?,
    @SerializedName("point")
    var point : Int?
){
}

/*
 * Top-level response: Gson reads the JSON result object into a QuizListItemVO.
 */
package com.dalrenex.timetable2.v2.quiz.model

import com.google.gson.annotations.SerializedName

data class QuizListResultVO(
    @SerializedName("result")
    var result:QuizListItemVO?,
)

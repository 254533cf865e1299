/*
 * Wraps the list of notices found under the JSON key result, which is null when that key is
 * absent.
 */
package com.dalrenex.timetable2.v2.quiz.model

import com.google.gson.annotations.SerializedName

data class QuizNoticesVO (
    @SerializedName("result")
    var result: ArrayList<QuizNoticeVO>?
)

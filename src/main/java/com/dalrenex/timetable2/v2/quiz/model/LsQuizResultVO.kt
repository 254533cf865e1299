/*
 * Holds the Gson-deserialized "result" array as LsQuizVO items; null if absent.
 */
package com.dalrenex.timetable2.v2.quiz.model

import com.google.gson.annotations.SerializedName

data class LsQuizResultVO (
    @SerializedName("result")            var result: ArrayList<LsQuizVO>?
)

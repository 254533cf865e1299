/*
 * Pairs a nullable ArrayList of QuizListVO entries with a separate nullable coming string.
 */
package com.dalrenex.timetable2.v2.quiz.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class QuizListItemVO (
    @SerializedName("list")
    var list:ArrayList<QuizListVO>?,
    @SerializedName("coming")
    var coming:String?

)

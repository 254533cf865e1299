/*
 * Pairs a quiz item with its winners, reading the item from the JSON key quiz and the winners from
 * winnerList.
 */
package com.dalrenex.timetable2.v2.quiz.model

import com.google.gson.annotations.SerializedName

data class QuizVO (
    @SerializedName("winnerList")
    var winnerList: ArrayList<QuizWinningVO>?,
    @SerializedName("quiz")
    var quizItem: QuizItemVO?
)

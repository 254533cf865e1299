/*
 * Gson-mapped answer carrying a nullable point amount and point type.
 */
package com.dalrenex.timetable2.v2.quiz.model

import com.google.gson.annotations.SerializedName

data class QuizAnswerVO(
	@SerializedName("point") var point: Int?,
	@SerializedName("pointType") var pointType: Int?
)

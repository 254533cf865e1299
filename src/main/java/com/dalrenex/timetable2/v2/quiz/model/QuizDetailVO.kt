/*
 * Carries one quiz's question, hint, redirect URL and search button label as nullable strings
 * filled by Gson.
 */
package com.dalrenex.timetable2.v2.quiz.model

import com.google.gson.annotations.SerializedName

data class QuizDetailVO (
	@SerializedName("id")
	var id: String?,
	@SerializedName("quizId")
	var quizId: String?,
	@SerializedName("question")
	var question: String?,
    @SerializedName("hint")
	var hint: String?,
    @SerializedName("redirectUrl")
	var redirectUrl: String?,
    @SerializedName("searchBtnText")
	var searchBtnText: String?
){
}

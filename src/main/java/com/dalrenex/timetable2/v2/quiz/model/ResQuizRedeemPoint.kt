/*
 * Carries one nullable point value, without any Gson name annotations.
 */
package com.dalrenex.timetable2.v2.quiz.model

data class ResQuizRedeemPoint(
	var point: Int?
)

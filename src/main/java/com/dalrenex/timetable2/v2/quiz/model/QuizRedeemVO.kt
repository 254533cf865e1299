/*
 * Carries only a nullable point count, the single value this redeem model holds.
 */
package com.dalrenex.timetable2.v2.quiz.model

data class QuizRedeemVO(
    var point: Int?
)

/*
 * Groups the fields of a quiz answer request; only signupIncomplete is non-null.
 */
package com.dalrenex.timetable2.v2.quiz.model

data class QuizAnswerRequestVO(
    var owner: String?,
    var nickname: String?,
    var quizId: String?,
    var questionId: String?,
    var answer: String?,
    var profileUrl: String?,
    var signupIncomplete: Boolean,
    var type: String?
) {

}

/*
 * Groups the nullable fields of a quiz notify request, from user id and name through tab, code and
 * points.
 */
package com.dalrenex.timetable2.v2.quiz.model

data class QuizNotifyRequestVO (
    var userId: Long?,
    var userName: String?,
    var id: String?,
    var imageUrl: String?,
    var tab: String?,
    var code: String?,
    var point: Int?
)

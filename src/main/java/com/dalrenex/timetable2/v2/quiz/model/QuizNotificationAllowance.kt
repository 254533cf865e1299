/*
 * Reads one flag about an expected first-notification cash reward; since its only parameter has a
 * default, Kotlin emits a no-arg constructor and the flag stays false when the key is missing.
 */
package com.dalrenex.timetable2.v2.quiz.model

import com.google.gson.annotations.SerializedName

data class QuizNotificationAllowance(
    @SerializedName("expects_first_quiz_notification_cash")
    val rewardAvailable : Boolean = false
)

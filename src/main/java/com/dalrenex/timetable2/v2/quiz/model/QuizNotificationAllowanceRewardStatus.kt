/*
 * Carries a reward status read from JSON and derives two checks from its flags, while @Keep stops
 * code shrinking from removing or renaming the class.
 */
package com.dalrenex.timetable2.v2.quiz.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class QuizNotificationAllowanceRewardStatus(
    @SerializedName("reward_cash_amount")
    var rewardCashAmount : Int,

    @SerializedName("is_quiz_notification_on")
    var isQuizNotificationOn : Boolean,

    @SerializedName("is_notification_cash_given")
    var isNotificationCashGiven : Boolean
){
    /**
     * True only when isActivated holds and no cash was given, so flags notification-on false and
     * cash-given false yield true.
     */
    fun isActivatedWithRewardCash(): Boolean{
        return isActivated() && !isNotificationCashGiven
    }

    /**
     * Returns the inverse of isQuizNotificationOn, so a false flag counts as activated.
     */
    fun isActivated() :Boolean{
        return !isQuizNotificationOn
    }
}

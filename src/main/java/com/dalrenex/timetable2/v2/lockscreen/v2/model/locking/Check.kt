package com.dalrenex.timetable2.v2.lockscreen.v2.model.locking

import com.google.gson.annotations.SerializedName

/**
 * Body of the locking check (what a new locking would earn) and of the locking modify answer,
 * which fills only luckyboxCount. Absent keys stay null.
 */
data class Check(
    @SerializedName("luckybox_grade_id")
    var luckyboxGradeId: Int? = null,
    @SerializedName("challenge_cash")
    var challengeCash: Int? = null,
    @SerializedName("is_reward_possible")
    var isRewardPossible: Boolean? = null,
    @SerializedName("user_point")
    var userPoint: Int? = null,
    @SerializedName("is_luckybox_exist")
    var isLuckyboxExist: Boolean? = null,
    @SerializedName("luckybox_count")
    var luckyboxCount: Int? = null
)

package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

/**
 * Cash a new user starts the lock-screen tutorial with.
 */
data class TutorialCash(
    @SerializedName("tutorial_cash")
    var tutorialCash: Int?
)

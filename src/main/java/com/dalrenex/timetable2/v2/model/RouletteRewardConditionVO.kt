/*
 * Bundles one required flag, two nullable flags and a list of devices without phone verification.
 */
package com.dalrenex.timetable2.v2.model

/**
 * The empty-list default for the list applies only when Kotlin code omits that argument.
 */
data class RouletteRewardConditionVO(
    val isRouletteSignup: Boolean,
    val isFirstAccessOfWebKakaoSignupUser: Boolean?,
    val isBeforeDeadline: Boolean?,
    val sameDeviceIdAndNoPhoneAuthUserList: List<NoPhoneVerificationDeviceVO>? = emptyList()
)

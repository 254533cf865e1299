/*
 * Carries the request id that identifies a rewarded ad request.
 */
package com.veldatra.services.fullscreen.ads.model

data class RewardedData(
    val requestId: String
)

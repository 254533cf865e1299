package com.veldatra.services.fullscreen.common

/**
 * Usage :
 * ADS_SHOW: 광고 보여주기
 * ADS_COMPLETE: 광고 보기 완료
 * ADS_INCOMPLETE: 광고 건너뛰기
 * ADS_CLICK : 광고 클릭 (+ 랜딩완료)
 * ADS_DISMISS : 광고 사라질 때 커스텀 후처리
 * ADS_FAIL : 광고 오류
 */
object FullScreenAdsInteractionBroadcastActions {
    /**
     * Receivers match these exact strings, so changing one silently breaks registered listeners.
     */
    const val ACTION_FULLSCREEN_ADS_SHOW = "com.veldatra.fullscreenads.action.show"
    const val ACTION_FULLSCREEN_ADS_COMPLETE = "com.veldatra.fullscreenads.action.complete"
    const val ACTION_FULLSCREEN_ADS_INCOMPLETE = "com.veldatra.fullscreenads.action.incomplete"
    const val ACTION_FULLSCREEN_ADS_CLICK = "com.veldatra.fullscreenads.action.click"
    const val ACTION_FULLSCREEN_ADS_DISMISS = "com.veldatra.fullscreenads.action.dismiss"
    const val ACTION_FULLSCREEN_ADS_FAIL = "com.veldatra.fullscreenads.action.fail"
}

/*
 * Serializable settings record; every field has a default, so any subset may be passed.
 */
package kr.evtano.xarvis.v2.common.data

import java.io.Serializable

/**
 * Only the two nullable flags are vars; other fields are fixed.
 */
data class Setting(
    val mediaUUID: String = "",
    val mediaUserId: String = "",
    val adid: String = "",
    val ga: String = "",
    val platform: String = "",
    val platformVersion: String = "",
    val useVisibilityLoad: Boolean = false, /* 가시성 로드 사용여부 */
    val bannerImageUrl: String = "", /* 배너 이미지 주소 */
    var isDemoUser: Boolean? = false,
    var isShowPopup: Boolean? = false
) : Serializable

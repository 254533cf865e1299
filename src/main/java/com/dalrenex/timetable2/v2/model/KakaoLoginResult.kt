/*
 * Kakao login outcome holding a profile or an error; status defaults to FAIL until set.
 */
package com.dalrenex.timetable2.v2.model

import com.kakao.network.ErrorResult
import com.kakao.usermgmt.response.model.UserProfile

data class KakaoLoginResult (
    var userProfile: UserProfile? = null,
    var errorResult: ErrorResult? = null,
    var userStatus: KakaoUserStatus = KakaoUserStatus.FAIL
)

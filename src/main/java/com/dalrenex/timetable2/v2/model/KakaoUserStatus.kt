/*
 * Two-state result flag for a Kakao login, held by KakaoLoginResult.
 */
package com.dalrenex.timetable2.v2.model

enum class KakaoUserStatus {
    SUCCESS,
    FAIL
}

/*
 * Forwards a Kakao login tap to the activity's login tracking as KAKAOTALK.
 */
package com.dalrenex.timetable2.v2.login

internal class KakaoClickAction(private val activity: UserSignInActivity) : () -> Unit {
    override fun invoke() {
        activity.loginEventTrack(UserSignInActivity.LoginTrackType.KAKAOTALK)
    }
}

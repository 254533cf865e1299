/*
 * Forwards a Naver login tap to the activity's login tracking as NAVER.
 */
package com.dalrenex.timetable2.v2.login

internal class NaverClickAction(private val activity: UserSignInActivity) : () -> Unit {
    override fun invoke() {
        activity.loginEventTrack(UserSignInActivity.LoginTrackType.NAVER)
    }
}

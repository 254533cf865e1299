/*
 * Forwards a user profile to the view, first opening the abuser notice screen when the status code
 * is 1009 or 2012.
 */
package com.dalrenex.timetable2.v2.main

import com.dalrenex.timetable2.v2.model.UserProfileVO

internal class UserProfileHandler(private val view : MainContract.View) : (UserProfileVO) -> Unit {
    override fun invoke(vo: UserProfileVO) {
        vo.statusCode?.let { statusCode ->
            // Restricted account status codes
            if (statusCode == 1009 || statusCode == 2012) {
                view.startAbuserNoticeActivity()
            }
        }
        view.resUserProfile(vo)
    }
}

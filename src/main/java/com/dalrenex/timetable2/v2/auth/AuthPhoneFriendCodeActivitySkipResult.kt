/*
 * Hands the skip result straight to sign-up handling, with none of the booster checks.
 */
package com.dalrenex.timetable2.v2.auth

import com.dalrenex.timetable2.v2.model.LoginResultVO

internal class AuthPhoneFriendCodeActivitySkipResult(private val activity: AuthPhoneFriendCodeActivity) : (LoginResultVO) -> Unit {
    override fun invoke(result: LoginResultVO) {
        activity.resSNSSignUp(result)
    }
}

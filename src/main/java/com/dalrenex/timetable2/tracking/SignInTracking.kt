/*
 * Logs each successful sign-in as one Login_Success event whose Bundle holds a constant marker
 * plus the account type and SNS name.
 */
package com.dalrenex.timetable2.tracking

import android.os.Bundle
import com.dalrenex.timetable2.TSApplication

object SignInTracking {

    /**
     * For example, (KAKAO, true) sends Type "New" and SNS "Kakao"; isNew defaults to false, which
     * gives "Old".
     */
    fun successUserSignIn(sns: SNSType, isNew: Boolean = false ) {
        trackUserLoginSuccess(if (isNew) "New" else "Old", sns)
    }

    /**
     * Sends "NoUser" as both Type and SNS, so restricted sign-ins never report New or Old.
     */
    fun successRestrictedUserSignIn() {
        trackUserLoginSuccess(SNSType.NOUSER.snsType, SNSType.NOUSER)
    }

    private fun trackUserLoginSuccess(type: String, sns: SNSType) {
        val bundle = Bundle().apply {
            putString("Login_Success", "로그인 성공")
            putString("Type", type)
            putString("SNS", sns.snsType)
        }

        TSApplication.sendFirebaseLogEvent("Login_Success", bundle)
    }

    enum class SNSType(val snsType: String) {
        KAKAO("Kakao"),
        NAVER("Naver"),
        EMAIL("Email"),
        NOUSER("NoUser")
    }
}

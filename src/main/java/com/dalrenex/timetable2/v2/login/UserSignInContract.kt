/*
 * Defines the MVP contract for sign-in. The Presenter takes requests for integrated SNS login,
 * roulette reward and state checks, and phone-verification transfer. The View receives their
 * results: the SNS login result, returning-user or new-user sign-in data, a user-data step and a
 * dialog listing devices that have no phone verification.
 */
package com.dalrenex.timetable2.v2.login

import com.dalrenex.timetable2.v2.base.BasePresenter
import com.dalrenex.timetable2.v2.base.BaseView
import com.dalrenex.timetable2.v2.model.IntegratedLoginResultData
import com.dalrenex.timetable2.v2.model.LoginResultVO
import com.dalrenex.timetable2.v2.model.NoPhoneVerificationDeviceVO
import com.dalrenex.timetable2.v2.model.SignInVO
import com.dalrenex.timetable2.v2.model.TransferPhoneRequestBodyVO

interface UserSignInContract {
    interface Presenter : BasePresenter<View> {
        fun rouletteRewardToUser()
        /**
         * Takes the device id together with both the integrated-login result and the sign-in data.
         */
        fun isNewRouletteUser(deviceSSID: String, itgLoginData: IntegratedLoginResultData, signInVo: SignInVO)
        fun initRedLuckyBoxState()
        /**
         * All five values are plain strings, including the SNS type and its token.
         */
        fun integratedLogin(userEmail: String, userProfile: String, userName: String, snsType: String, snsToken: String)
        /**
         * The positive transfer dialog button calls this when the chosen device is not the
         * requesting user.
         */
        fun transferPhoneVerification(transferPhoneData: TransferPhoneRequestBodyVO)
    }

    interface View : BaseView {
        fun resSNSLogin(loginResultVO: LoginResultVO)
        fun resReUser(signInVo: SignInVO)
        fun resNewUser(signInVo: SignInVO)
        /**
         * The transfer dialog calls this directly when the chosen device belongs to the requesting
         * user.
         */
        fun resUserData()
        fun showTransferPhoneVerificationDialog(data: List<NoPhoneVerificationDeviceVO>)
    }
}

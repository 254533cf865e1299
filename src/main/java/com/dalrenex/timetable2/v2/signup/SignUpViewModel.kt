/*
 * Signs a user in through a Kakao or Naver token and refreshes the user profile after redeeming
 * quiz points. postUserLogin picks the login path by which token is present, and each path hands
 * the LoginResultVO to the caller's callback. redeemQuizPoint calls the quiz API, stores the point
 * amount on status 1000, then calls reqUserData whether the request succeeded or failed.
 * reqUserData saves the fetched profile in Manager.User and passes it to its callback. Each
 * network method drops calls while its own flag shows a request in flight, and each subscription
 * is passed to addDisposable.
 */
package com.dalrenex.timetable2.v2.signup

import android.text.TextUtils
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.network.AccountApi
import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.network.QuizApi
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.tracking.SignInTracking
import com.dalrenex.timetable2.tracking.SignUpTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel
import com.dalrenex.timetable2.v2.model.BaseVO
import com.dalrenex.timetable2.v2.model.LoginResultVO
import com.dalrenex.timetable2.v2.model.SignInVO
import com.dalrenex.timetable2.v2.model.UserProfileVO
import com.dalrenex.timetable2.v2.quiz.model.QuizRedeemVO
import com.dalrenex.timetable2.v2.repository.UserRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SignUpViewModel : BaseKotlinViewModel() {
    /**
     * Guards reqUserData only: set before the request and cleared in doFinally, so a call made
     * during a fetch returns without ever invoking its callback.
     */
    private var isLoading = false
    private val userRepository by lazy { UserRepository }

    fun postUserLogin(signInData: SignInVO, onNext: (LoginResultVO) -> Unit) {
        // This event is sent on every call, even when neither token is set.
        SignUpTracking.postFirebaseAction("IA_Jobdetail_Click")
        // The Kakao token wins when both are set; if both are empty, no request is made and onNext
        // never runs.
        if (!TextUtils.isEmpty(signInData.kakaoToken)) {
            postKakaoLogin(signInData, onNext)
        } else if (!TextUtils.isEmpty(signInData.naverToken)) {
            postNaverLogin(signInData, onNext)
        }
    }

    private fun postKakaoLogin(signInData: SignInVO, onNext: (LoginResultVO) -> Unit) {
        // A null global context means no request and no callback.
        val context = TSApplication.getGlobalApplicationContext()
        context?.let {
            // The token, name and authorize_id use !!, so a null in any of them throws before the
            // request; the other optional fields fall back to empty strings.
            userRepository.kakaoLogin(
                signInData.kakaoToken!!, signInData.name!!,
                signInData.profileImage ?: "", signInData.code ?: "",
                signInData.phone ?: "", signInData.authorize_id!!,
                CommonUtils.getSSAID(it), CommonUtils.getFcmToken(it),
                signInData.isBoosterSignUp, signInData.boosterInviterOS
            )
                .doOnError {
                    it.printStackTrace()
                }
                .subscribe(
                    {
                        SignInTracking.successUserSignIn(SignInTracking.SNSType.KAKAO, true)
                        onNext.invoke(it)
                    },
                    {
                        // A failed login only prints the stack trace, and the caller gets no
                        // signal.
                        it.printStackTrace()
                    }
                )
                .run {
                    addDisposable(this)
                }
        }
    }

    private fun postNaverLogin(signInData: SignInVO, onNext: (LoginResultVO) -> Unit) {
        val context = TSApplication.getGlobalApplicationContext()
        context?.let {
            // Here each field is appended to an empty string, so a null becomes the text "null"
            // instead of throwing; for example, a null phone is sent as "null".
            userRepository.naverLogin(
                "" + signInData.naverToken, "" + signInData.name,
                "" + signInData.profileImage, "" + signInData.code,
                "" + signInData.phone, "" + signInData.authorize_id,
                CommonUtils.getSSAID(it), CommonUtils.getFcmToken(it),
                signInData.isBoosterSignUp, signInData.boosterInviterOS
            )
                .doOnError {
                    it.printStackTrace()
                }
                .subscribe(
                    {
                        SignInTracking.successUserSignIn(SignInTracking.SNSType.NAVER, true)
                        onNext.invoke(it)
                    },
                    {
                        it.printStackTrace()
                    }
                )
                .run {
                    addDisposable(this)
                }
        }
    }

    /**
     * Kept apart from isLoading so reqUserData can start while a redeem is still marked as
     * running.
     */
    private var isRedeemQuizPointLoading = false
    fun redeemQuizPoint(onNext: (UserProfileVO) -> Unit) {
        if (isRedeemQuizPointLoading) return
        isRedeemQuizPointLoading = true
        ApiService.buildForNest(0)
            .create(QuizApi::class.java)
            .reddemQuizPoint()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { response: BaseVO<QuizRedeemVO> ->
                if (response.status_code == 1000) {
                    // Only status 1000 stores the point, and a null point is stored as 0.
                    TSApplication.getGlobalApplicationContext()?.run {
                        SharedPreferencesUtil.putTopBarTodayUserGetCashPoint(
                            this, response.data.point ?: 0
                        )
                    }
                }

                // The profile is refreshed whatever the status code was.
                reqUserData(onNext)
            }
            .doOnError {
                // Errors also lead to a profile refresh, so the caller can still get a profile
                // after a failed redeem.
                reqUserData(onNext)
            }
            .doFinally {
                isRedeemQuizPointLoading = false
            }
            .subscribeWith(buildSubscriber(true))
            .run {
                addDisposable(this)
            }
    }

    fun reqUserData(onNext: (UserProfileVO) -> Unit) {
        // If a fetch is already running, this onNext is dropped, so a redeem that overlaps a
        // pending fetch reaches only the earlier callback.
        if (isLoading) return
        isLoading = true
        ApiService.build()
            .create(AccountApi::class.java)
            .getUserProfile()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { data ->
                Manager.User.setUserData(data, TSApplication.getGlobalApplicationContext())
                // The profile is stored in Manager.User before the callback runs.
                onNext.invoke(data)
            }
            .doOnError { }
            .doFinally {
                isLoading = false
            }
            .subscribeWith(buildSubscriber(true))
            .run {
                addDisposable(this)
            }
    }
}

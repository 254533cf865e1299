/*
 * Runs the sign-in screen's login flow and keeps its results. It sends an SNS login request and
 * branches on the HTTP status: existing, new or rejoining user. Existing kakao users first pass
 * through a roulette reward check, which can lead to a phone transfer dialog and a reward request.
 * Each login result is turned into two models: a LoginResultVO for the view and a UserProfileVO
 * stored through Manager.User. Every view-driven method does nothing until takeView has supplied a
 * view with a context. Separately, initRedLuckyBoxState loads lucky box state in a coroutine,
 * saves it to preferences and broadcasts a badge update.
 */
package com.dalrenex.timetable2.v2.login

import android.content.Context
import android.content.Intent

import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.network.AccountApi
import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.tracking.SignInTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.luckybox.LuckyboxRepository
import com.dalrenex.timetable2.v2.model.Campus
import com.dalrenex.timetable2.v2.model.IntegratedLoginResultData
import com.dalrenex.timetable2.v2.model.LoginOccupation
import com.dalrenex.timetable2.v2.model.LoginResultVO
import com.dalrenex.timetable2.v2.model.Major
import com.dalrenex.timetable2.v2.model.SignInVO
import com.dalrenex.timetable2.v2.model.Student
import com.dalrenex.timetable2.v2.model.TransferPhoneRequestBodyVO
import com.dalrenex.timetable2.v2.model.University
import com.dalrenex.timetable2.v2.model.UserOccupationVO
import com.dalrenex.timetable2.v2.model.UserProfileVO
import com.dalrenex.timetable2.v2.model.UserStudentVO
import com.dalrenex.timetable2.v2.model.UserUniversityVO
import com.dalrenex.timetable2.v2.repository.RouletteRepository
import com.dalrenex.timetable2.v2.repository.UserRepository
import com.dalrenex.timetable2.v2.roulette.RouletteTracking

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class UserSignInPresenter : UserSignInContract.Presenter {

    /**
     * Minimum size of the same-device user list that opens the transfer dialog: with 2, a list of
     * two or more users shows the dialog, while zero or one goes straight to resUserData.
     */
    private val USER_DEVICE_LIST_SIZE_SHOW_MODAL_THRESHOLD = 2

    /**
     * Set by takeView and cleared by dropView. Async callbacks capture the non-null view from the
     * surrounding let, so they keep their own reference after the request starts.
     */
    private var view: UserSignInContract.View? = null

    private val luckyBoxRepository = LuckyboxRepository

    /**
     * SupervisorJob keeps a failing child coroutine from cancelling this scope, so later launches
     * from initRedLuckyBoxState can still run.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Catches anything thrown inside the lucky box coroutine, resets the stored box state to its
     * defaults and prints the trace. When the throw happens before the broadcast step, no badge
     * broadcast is sent.
     */
    private val luckyBoxStateExceptionHandler = object: CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            setRedLuckyBoxDefaultState()
            exception.printStackTrace()
        }
    }
    /**
     * Guards against overlapping login requests. It is set before the request is built and cleared
     * only in doFinally of the login stream.
     */
    private var isLoginLoading = false

    override fun integratedLogin(
        userEmail: String,
        userProfile: String,
        userName: String,
        snsType: String,
        snsToken: String
    ) {
        // A second call while a login is in flight returns without sending anything.
        if (isLoginLoading) {
            return
        }
        isLoginLoading = true
        view?.let { view ->
        view.context?.let { context ->
            val deviceToken =
                context.getSharedPreferences("token_pref", Context.MODE_PRIVATE)
                    .getString(SharedPreferencesUtil.KEY_DEVICE_TOKEN_NEW, "")
            // The stored device token is read with a fallback of an empty string. The request then
            // gets the token, provider, SNS token, user name, an empty string and the device
            // SSAID, in that order.
            deviceToken?.let { token ->
                ApiService.buildException().create(AccountApi::class.java).integratedSNSLogin(
                    token, snsType, snsToken, userName, "", CommonUtils.getSSAID(context)
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { response ->
                        when (response.code()) {
                            // checkNotNull throws IllegalStateException when the response has no
                            // data. The catch below turns that into the network toast, so no view
                            // callback runs. The auth key is saved, or an empty string when the
                            // key is absent, before any branch.
                            200 -> {
                                try {
                                    TSApplication.mFirebaseAnalytics.setUserProperty("status_login", "exist")
                                    checkNotNull(response.body()?.data).let { body ->
                                        SharedPreferencesUtil.setAuthKey(context, body.authorization_key ?: "")
                                        // Existing kakao users finish login only after the
                                        // roulette check in isNewRouletteUser. Other providers
                                        // finish at once by calling resSNSLogin, setUserData and
                                        // resUserData, in that order.
                                        if (snsType == "kakao") {
                                            SignInVO(
                                                userEmail, userName, snsToken, "", userProfile, "",
                                                "", "", "", 0L
                                            ).apply {
                                                isNewRouletteUser(CommonUtils.getSSAID(context), body, this)
                                            }
                                        } else {
                                            resSNSLogin(body)
                                            setUserData(body, context)
                                            view.resUserData()
                                        }
                                        // for tracking
                                        providerTypeToSNSType(snsType)?.let {
                                            // Tracking fires only for kakao and naver; any other
                                            // provider maps to null and is skipped.
                                            SignInTracking.successUserSignIn(it)
                                        }
                                    }
                                } catch (e: IllegalStateException) {
                                    CommonUtils.showToast(
                                        context,
                                        "네트워크 연결이 원활하지 않습니다. 잠시후 다시 시도하시면, 오류로 보이는 문제가 정상적으로 돌아옵니다."
                                    )
                                }
                            }
                            404 -> {     // 신규 회원
                                // kakao puts the SNS token in the third SignInVO argument and
                                // naver puts it in the fourth. For example, snsType "naver" with
                                // token t gives ("", t) in those two places. Any other provider
                                // yields null, so the view is not told anything.
                                when (snsType) {
                                    "kakao" -> SignInVO(
                                        userEmail, userName, snsToken, "", userProfile, "",
                                        "", "", "", 0L
                                    )
                                    "naver" -> SignInVO(
                                        userEmail, userName, "", snsToken, userProfile, "",
                                        "", "", "", 0L
                                    )
                                    else -> null
                                }?.let { signInVO ->
                                    TSApplication.mFirebaseAnalytics.setUserProperty("status_login", "new")
                                    view.resNewUser(signInVO)
                                }
                            }
                            401 -> {    // 재가입 회원
                                // Builds the same SignInVO as the 404 branch; only the analytics
                                // property value and the view callback differ.
                                when (snsType) {
                                    "kakao" -> SignInVO(
                                        userEmail, userName, snsToken, "", userProfile, "",
                                        "", "", "", 0L
                                    )
                                    "naver" -> SignInVO(
                                        userEmail, userName, "", snsToken, userProfile, "",
                                        "", "", "", 0L
                                    )
                                    else -> null
                                }?.let { signInVO ->
                                    TSApplication.mFirebaseAnalytics.setUserProperty("status_login", "resign")
                                    view.resReUser(signInVO)
                                }
                            }
                            else -> {
                                // Unhandled status codes show the toast only for kakao and naver;
                                // any other provider fails without a message.
                                if (snsType == "kakao" || snsType == "naver") {
                                    CommonUtils.showToast(
                                        context,
                                        "네트워크 연결이 원활하지 않습니다. 잠시후 다시 시도하시면, 오류로 보이는 문제가 정상적으로 돌아옵니다."
                                    )
                                }
                            }
                        }
                    }.doOnError {
                        // Stream errors such as a network failure reach here instead of the
                        // status-code branches above.
                        CommonUtils.showToast(
                            context,
                            "네트워크 연결이 원활하지 않습니다. 잠시후 다시 시도하시면, 오류로 보이는 문제가 정상적으로 돌아옵니다."
                        )
                    }.doFinally {
                        // doFinally clears the guard after completion, after an error and after
                        // disposal, so a new login can start.
                        isLoginLoading = false
                    }.subscribeWith(view.buildSubscriber(true)).also {
                        // Registered with the view, which can then dispose the request together
                        // with its own subscriptions.
                        view.addDisposable(it)
                    }
            }
        }
        }
    }

    /**
     * Checks the roulette reward condition for this device and continues the login
     * as an existing user, a roulette signup user or a new user.
     */
    override fun isNewRouletteUser(deviceSSID: String, itgLoginData: IntegratedLoginResultData, signInVo: SignInVO) {
        view?.let { view ->
        view.context?.let { context ->
            RouletteRepository.getRouletteRewardCondition(deviceSSID)
                .doOnError { view.showToast(context.getString(R.string.todo_network_error_message)) }
                .subscribe({ response ->
                    if (response.isSuccessful) {
                        // An empty body on a successful response ends the flow with no view
                        // callback.
                        val data = response.body()
                        data?.let {
                            // Three outcomes. A device not signed up through roulette logs in
                            // normally with the stored reward reset to 0. A first web-kakao
                            // roulette signup before the deadline completes and claims the reward.
                            // Every other case discards the session and restarts as a new user.
                            if (!it.isRouletteSignup) {
                                resSNSLogin(itgLoginData)
                                setUserData(itgLoginData, context)
                                SharedPreferencesUtil.putSharedPreference(
                                    context,
                                    SharedPreferencesUtil.SHARED_KEY_NAVER_PAY_ROULETTE_REWARD,
                                    0
                                )
                                view.resUserData()
                            } else if (it.isFirstAccessOfWebKakaoSignupUser == true && it.isBeforeDeadline == true) {
                                // new kakao user with roulette and before the deadline
                                val userList = it.sameDeviceIdAndNoPhoneAuthUserList ?: emptyList()

                                // For example, two users on this device without phone auth reach
                                // the threshold of 2 and open the dialog, while one user logs in
                                // directly. In both branches rouletteRewardToUser runs afterwards.
                                if (userList.size >= USER_DEVICE_LIST_SIZE_SHOW_MODAL_THRESHOLD) {
                                    CommonUtils.getSSAID(context).let { uniqueId ->
                                        RouletteTracking.newKakaoLoginAndDuplicateUUID(uniqueId)
                                    }
                                    // The dialog receives the whole list so the user can choose an
                                    // account to transfer.
                                    view.showTransferPhoneVerificationDialog(userList)
                                } else {
                                    RouletteTracking.successRouletteKakaoLogin()
                                    view.resUserData()
                                }
                                // roulette signup user
                                rouletteRewardToUser()
                            } else {
                                // Clears the auth key saved in the 200 branch, so the session from
                                // this login is not kept before the view is sent to new-user
                                // signup.
                                SharedPreferencesUtil.setAuthKey(context, "")
                                SharedPreferencesUtil.putSharedPreference(
                                    context,
                                    SharedPreferencesUtil.SHARED_KEY_NAVER_PAY_ROULETTE_REWARD,
                                    0
                                )
                                view.resNewUser(signInVo)
                            }
                        }
                    } else {
                        // A non-successful roulette response falls back to a normal existing-user
                        // login instead of blocking sign-in.
                        resSNSLogin(itgLoginData)
                        setUserData(itgLoginData, context)
                        view.resUserData()
                    }
                }, { error ->
                    view.showToast(context.getString(R.string.todo_network_error_message))
                    // This callback and doOnError above both show the network message for the same
                    // failure.
                    error.printStackTrace()
                })
        }
        }
    }

    /**
     * Sends the selected phone transfer to the server and reports the result to the view.
     */
    override fun transferPhoneVerification(transferPhoneData: TransferPhoneRequestBodyVO) {
        view?.let { view ->
        view.context?.let { context ->
            UserRepository.transferPhoneVerification(transferPhoneData)
                .doOnError { view.showToast(context.getString(R.string.todo_network_error_message))
                }.subscribe({ response ->
                    if (response.isSuccessful) {
                        // The completion toast appears only for a successful response.
                        view.showToast(context.getString(R.string.naver_pay_number_transfer_completed))
                    }
                    // The auth key is cleared after any response, successful or not, but not when
                    // the request throws, since that path goes to the error callback.
                    SharedPreferencesUtil.setAuthKey(context, "")
                }, { error ->
                    view.showToast(context.getString(R.string.todo_network_error_message))
                    error.printStackTrace()
                })
        }
        }
    }

    /**
     * Asks the server for the roulette reward and stores the returned amount.
     */
    override fun rouletteRewardToUser() {
        view?.let { view ->
        view.context?.let { context ->
            RouletteRepository.putRouletteReward().doOnError { view.showToast(context.getString(R.string.todo_network_error_message))
                }.subscribe({ res ->
                    if (res.isSuccessful) {
                        // Stores the reward amount, or 0 when the body or amount is null. An
                        // unsuccessful response leaves the stored value unchanged.
                        SharedPreferencesUtil.putSharedPreference(context, SharedPreferencesUtil.SHARED_KEY_NAVER_PAY_ROULETTE_REWARD, res.body()?.amount ?: 0)
                    } else {
                        view.showToast(context.getString(R.string.todo_network_error_message))
                    }
                }, { error ->
                    view.showToast(context.getString(R.string.todo_network_error_message))
                    error.printStackTrace()
                })
        }
        }
    }

    /**
     * Flattens the nested university, occupation and student sections into the string-keyed
     * LoginResultVO. A missing section leaves its fields null.
     */
    private fun resSNSLogin(vo: IntegratedLoginResultData) {
        var university: Campus? = null
        var universitys: University? = null
        var major: Major? = null
        var admission: String? = null
        var occupationVO: LoginOccupation? = null
        var company: String? = null
        var age: String? = null
        vo.university?.let {
            // Campus and University are both built from the same id and name; only Major uses the
            // separate major id.
            university = Campus(it.id.toString(), it.name)
            universitys = University(it.id.toString(), it.name)
            major = Major(it.major_id, it.major)
            admission = it.admission_year.toString()
        }
        var studentVO: Student? = null
        vo.occupation?.let { o ->
            occupationVO = LoginOccupation(o.name, o.id.toString())
            company = o.company
            age = o.age.toString()
        }
        vo.student?.let { s ->
            studentVO = Student(s.id.toString(), s.school_type?.toInt(), s.name)
        }
        val loginResultVO = LoginResultVO(
            vo.id?.toString(),
            vo.email,
            vo.login,
            vo.name,
            university,
            universitys,
            major,
            occupationVO,
            company,
            age,
            admission,
            vo.theme?.toString(),
            vo.authorization_key,
            vo.kakao_id,
            vo.facebook_id,
            vo.naver_id,
            vo.result,
            vo.profile_image,
            vo.birth,
            studentVO,
            vo.phone,
            vo.point
        )
        // With no view attached, the built result is dropped.
        view?.resSNSLogin(loginResultVO)
    }

    /**
     * Builds the profile stored by Manager.User, keeping the response's own id types rather than
     * the strings used for the view. Null banned_reason and banned_period become empty strings.
     */
    private fun setUserData(vo: IntegratedLoginResultData, context: Context) {

        val userUniversityVO: UserUniversityVO? = vo.university?.let {
            UserUniversityVO(it.id, it.campus, it.university_id, it.name, it.major, it.major_id, it.admission_year)
        }
        val userOccupationVO: UserOccupationVO? = vo.occupation?.let {
            UserOccupationVO(it.id, it.name, it.company, it.age)
        }
        val userStudentVO: UserStudentVO? = vo.student?.let {
            UserStudentVO(it.id, it.name, it.school_type?.toInt())
        }
        val userProfileVO = UserProfileVO(
            vo.id,
            vo.name,
            vo.kakao_id,
            vo.facebook_id,
            vo.naver_id,
            vo.email,
            vo.profile_image,
            vo.birth,
            userUniversityVO,
            userOccupationVO,
            userStudentVO,
            vo.point,
            vo.code,
            vo.phone,
            vo.gender,
            vo.modifiable_count,
            vo.has_already_visited_meal,
            vo.screen_lock_interval,
            vo.banned,
            vo.banned_reason ?: "",
            vo.banned_period ?: ""
            )
        Manager.User.setUserData(userProfileVO, context)
    }

    /**
     * Must be called before any login method, since all of them return early without a view.
     */
    override fun takeView(view: UserSignInContract.View) {
        this.view = view
    }

    /**
     * Detaches the view, but requests already in flight keep the reference they captured.
     */
    override fun dropView() {
        view = null
    }

    /**
     * Maps a provider string to its tracking enum; unknown providers give null.
     */
    private fun providerTypeToSNSType(snsType: String) =
        when (snsType) {
            "kakao" -> SignInTracking.SNSType.KAKAO
            "naver" -> SignInTracking.SNSType.NAVER
            else -> null
        }

    /**
     * Only a 200 response with a body stores the four values. A 200 without a body, or any other
     * code, resets the defaults. The broadcast then goes out in every path that does not throw.
     */
    override fun initRedLuckyBoxState() {
        coroutineScope.launch(Dispatchers.IO + luckyBoxStateExceptionHandler) {
            val response = luckyBoxRepository.getRedLuckyBoxState()
            if (response.code() == 200) {
                response.body()?.let {
                    SharedPreferencesUtil.setRedLuckyBoxCount(it.boxCount)
                    SharedPreferencesUtil.setRedLuckyBoxAdWatchAvailableTimeMillis(it.adWatchAvailableTime)
                    SharedPreferencesUtil.setRedLuckyBoxAdWatchAvailable(it.adWatchAvailable)
                    SharedPreferencesUtil.setShouldShowRedLuckyBoxNewBadge(it.shouldShowNewBadge)
                } ?: setRedLuckyBoxDefaultState()
            } else {
                setRedLuckyBoxDefaultState()
            }

            sendBroadcastNotificationLuckyBoxBadgeUpdate()
        }
    }

    private fun setRedLuckyBoxDefaultState() {
        // Delegates to the shared preferences helper, which is also used by the coroutine
        // exception handler.
        SharedPreferencesUtil.setRedLuckyBoxDefaultState()
    }

    private fun sendBroadcastNotificationLuckyBoxBadgeUpdate() {
        // Uses the application context, so it works even when no view is attached.
        val context = TSApplication.getGlobalApplicationContext()
        val intent = Intent("action_notification_lucky_box_badge_update")
        // Setting the package limits delivery to receivers inside this app.
        intent.setPackage(TSApplication.getGlobalApplicationContext().packageName)
        context.sendBroadcast(intent)
    }
}

package com.dalrenex.timetable2.v2.singup

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.tracking.SignUpTracking
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.util.SPreferenceUtil
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.lockscreen.v2.util.CashPaymentUtil
import com.dalrenex.timetable2.v2.model.LoginResultVO
import com.dalrenex.timetable2.v2.model.PublicTimetableTimetableDownloadVO
import com.dalrenex.timetable2.v2.model.PublicTimetableVO
import com.dalrenex.timetable2.v2.model.SignInVO
import com.dalrenex.timetable2.v2.model.TimetablesVO
import com.dalrenex.timetable2.v2.repository.TimetableRepository
import com.dalrenex.timetable2.v2.repository.UserRepository
import io.reactivex.functions.Consumer
import java.util.Calendar

class SignUpActivityWithSNS : BaseActivity(), SignUpWithSNSContract.View {
    companion object {
        const val EXTRA_PARAM_USER_SIGNDATA = "EXTRA_PARAM_USER_SIGNDATA"
        const val EXTRA_PARAM_USER_EDIT = "EXTRA_PARAM_USER_EDIT"
        const val EXTRA_PARAM_USER_POSITION = "EXTRA_PARAM_USER_POSITION"

        /**
         * Opens the screen for a position without sign-in data; signInData then stays null, so
         * postUserLogin sends nothing.
         */
        fun newIntent(context: Context, isEdit: Boolean, position: Int) : Intent {
            val intent = Intent(context, SignUpActivityWithSNS::class.java)
            intent.putExtra(EXTRA_PARAM_USER_EDIT, isEdit)
            intent.putExtra(EXTRA_PARAM_USER_POSITION, position)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            return intent
        }

        /**
         * Sign-in data is attached only when given; the no-animation flag makes the switch
         * immediate.
         */
        fun newIntent(context: Context, isEdit: Boolean, userSignInData: SignInVO?) : Intent {
            val intent = Intent(context, SignUpActivityWithSNS::class.java)
            if (userSignInData != null) {
                intent.putExtra(EXTRA_PARAM_USER_SIGNDATA, userSignInData)
            }
            intent.putExtra(EXTRA_PARAM_USER_EDIT, isEdit)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            return intent
        }
    }

    enum class Gender {
        Man,
        Woman
    }

    private val pref: SPreferenceUtil? by lazy { SPreferenceUtil(this) }
    private val userRepository: UserRepository? by lazy { UserRepository() }

    /**
     * 선택한 단계에 맞춘 기본 연도로 날짜 선택 다이얼로그 표시
     */
    private fun setDatePicker(edit: EditText) {
        val cal = Calendar.getInstance()
        var year = cal[Calendar.YEAR]
        val month = cal[Calendar.MONTH]
        val day = cal[Calendar.DATE]

        // Default year is shifted back by the step's age offset, e.g. step 3 in 2024 opens the
        // picker at 2006 with today's month and day. Steps outside 1 to 5 open on the current
        // year.
        when (profileStepIndex) {
            1 -> year -= 9
            2 -> year -= 15
            3 -> year -= 18
            4 -> year -= 21
            5 -> year -= 24
        }
        val dialog = DatePickerDialog(this,
            DatePickerDialog.THEME_HOLO_LIGHT, DatePickerDialog.OnDateSetListener { _, y, m, d ->
                edit.setText(String.format("%d-%02d-%02d", y, m + 1, d))
            }, year, month, day)
        dialog.show()
    }

    private var isEdit = false // 회원정보 수정 여부
    private var signInData : SignInVO? = null
    private var editStepIndex = 0 // 회원정보 수정시 보여줄 다이얼로그 요칭

    override fun onBackPressed() {
        // While a step is showing, back first closes any open popup. If editStepIndex is 0 it
        // resets the entry state to the job selection step instead of leaving. Only when
        // editStepIndex is above 0 does back close the screen.
        if (isStep) {
            if (checkPopups()) {
                setDismissPopups()
                return
            }
            if (editStepIndex > 0) {
                super.onBackPressed()
            } else {
                hideKeyboard()
                setDismissPopups()
                initUniverStatus()
                initEtcStatus()
                initStudentStatus()
                // profileStepIndex is restored from editStepIndex, which is 0 on this branch,
                // before setStep redraws that step.
                profileStepIndex = editStepIndex
                selectJob()
                val btn = findViewById<Button>(R.id.btn_select_job_confirm)
                // The confirm button stays disabled until a job is chosen again after the reset.
                btn.isEnabled = false
                setStep(profileStepIndex)
            }
        } else {
            super.onBackPressed()
        }
    }

    fun hideKeyboard() {
        val view = currentFocus
        if (view != null) {
            val systemService = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            systemService.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    private var isStep = false
    private var profileStepIndex = 0

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun resUserData() {
        completeSignUpAndGotoMain()
        hideLoading()
    }

    internal fun postUserLogin() {
        if (!isEdit) {
            SignUpTracking.postFirebaseAction("IA_Jobdetail_Click")
        }

        // Providers are tried in fixed priority Kakao, Facebook, Naver; only the first non-empty
        // token is used. If signInData is null or has no token, nothing is sent and no loading is
        // shown.
        if (!(TextUtils.isEmpty(signInData?.kakaoToken))) {
            postKakaoLogin()
        } else if (!TextUtils.isEmpty(signInData?.facebookToken)) {
            postFbLogin()
        } else if (!TextUtils.isEmpty(signInData?.naverToken)) {
            postNaverLogin()
        }
    }

    private fun postKakaoLogin() {
        showLoading()
        // Each field is prefixed with "" so a null value becomes the text "null" rather than a
        // null argument; signInData must be non-null or this throws.
        val disposable = userRepository!!.kakaoLogin(
            "" + signInData!!.kakaoToken,
            "" + signInData!!.name,
            "" + signInData!!.profileImage,
            "" + signInData!!.code, "" + signInData!!.phone, "" + signInData!!.authorize_id
        )
            .doOnError { it.printStackTrace() }
            .subscribe(object : Consumer<LoginResultVO> {
                override fun accept(vo: LoginResultVO) {
                    // Runs only when the device is on exactly API level P; any other level skips
                    // this call, so widening it to a range changes behaviour on more devices.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                        CashPaymentUtil.insertLSStopData()
                    }
                    // The key is written to three places (shared preferences, SPreferenceUtil
                    // under "Authorization", and the application) before anything else uses it. A
                    // null authorizationKey throws here, before loading is hidden.
                    SharedPreferencesUtil.setAuthKey(this@SignUpActivityWithSNS, vo.authorizationKey!!)
                    pref!!.put("Authorization", vo.authorizationKey!!)
                    TSApplication.setAuthorizationkey(vo.authorizationKey)
                    // Fire-and-forget: the token upload is not awaited, so postUserInfoData starts
                    // at once and does not depend on it succeeding.
                    uploadUserFcmToken(vo.authorizationKey!!)
                    hideLoading()

                    postUserInfoData()
                }
            }, object : Consumer<Throwable> {
                override fun accept(e: Throwable) {
                    e.printStackTrace()
                    hideLoading()
                }
            })
        // Registered so the subscription can be disposed with the activity.
        addDisposable(disposable)
    }

    private fun postFbLogin() {
        showLoading()
        val disposable = userRepository!!.facebookLogin(
            "" + signInData!!.facebookToken,
            "" + signInData!!.name,
            "" + signInData!!.profileImage,
            "" + signInData!!.code,
            "" + signInData!!.phone,
            "" + signInData!!.authorize_id
        ).doOnError {
            it.printStackTrace()
        }.subscribe(object : Consumer<LoginResultVO> {
                override fun accept(vo: LoginResultVO) {
                    DLog.e("fblogin res = $vo")
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                        CashPaymentUtil.insertLSStopData()
                    }
                    SharedPreferencesUtil.setAuthKey(this@SignUpActivityWithSNS, vo.authorizationKey!!)
                    pref!!.put("Authorization", vo.authorizationKey!!)
                    TSApplication.setAuthorizationkey(vo.authorizationKey)
                    DLog.e("login res1 = " + vo.toString())
                    uploadUserFcmToken(vo.authorizationKey!!)
                    hideLoading()

                    postUserInfoData()
                }
            }, object : Consumer<Throwable> {
                override fun accept(e: Throwable) {
                    e.printStackTrace()
                    hideLoading()
                }
            })
        addDisposable(disposable)
    }

    private fun postNaverLogin() {
        showLoading()
        val disposable = userRepository!!.naverLogin(
            "" + signInData!!.naverToken,
            "" + signInData!!.name,
            "" + signInData!!.profileImage,
            "" + signInData!!.code,
            "" + signInData!!.phone,
            "" + signInData!!.authorize_id
        ).doOnError {
            it.printStackTrace()
        }.subscribe(object : Consumer<LoginResultVO> {
                override fun accept(vo: LoginResultVO) {
                    DLog.e("naverlogin res = $vo")
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                        CashPaymentUtil.insertLSStopData()
                    }
                    SharedPreferencesUtil.setAuthKey(this@SignUpActivityWithSNS, vo.authorizationKey!!)
                    pref!!.put("Authorization", vo.authorizationKey!!)
                    TSApplication.setAuthorizationkey(vo.authorizationKey)
                    DLog.e("login res1 = " + vo.toString())
                    uploadUserFcmToken(vo.authorizationKey!!)
                    hideLoading()

                    postUserInfoData()
                }
            }, object : Consumer<Throwable> {
                override fun accept(e: Throwable) {
                    e.printStackTrace()
                    hideLoading()
                }
            })
        addDisposable(disposable)
    }

    private fun downloadPublicTimetable(timetableCode: String, clickTiemstamp: Long) {
        val disposable = TimetableRepository.downloadPublicTimetable(
            SharedPreferencesUtil.getAuthKey(this@SignUpActivityWithSNS) ?: "",
            timetableCode, 1)
            .subscribe(object : Consumer<PublicTimetableTimetableDownloadVO> {
                override fun accept(vo: PublicTimetableTimetableDownloadVO) {
                    // Destructuring relies on the component order of the download VO: status,
                    // timetable, then shared timetable info.
                    val (status: Int, timetable: TimetablesVO, shareTime: PublicTimetableVO) = vo
                    if (status == 200) {
                        timetable.id
                        timetable.title
                        timetable.semester
                    }
                    // The toast is shown whatever the status, and postUserInfoData runs on both
                    // success and failure, so sign-up continues even when the download fails.
                    val msg = "${shareTime.userName}님의 시간표를 성공적으로 공유받았습니다."
                    Toast.makeText(this@SignUpActivityWithSNS, msg, Toast.LENGTH_SHORT).show()
                    postUserInfoData()
                }
            }, object : Consumer<Throwable> {
                override fun accept(e: Throwable) {
                    postUserInfoData()
                }
            })
        addDisposable(disposable)
    }

    private fun uploadUserFcmToken(authorizationKey: String) {
        // Mode 0 is MODE_PRIVATE. The token is read from the "token_pref" file under
        // "device_token".
        val sharedPreferences = getSharedPreferences("token_pref", 0)
        val userToken = sharedPreferences.getString("device_token", "")

        // With no stored device token, no upload is attempted and no error is raised.
        if (userToken.isNullOrEmpty()) {
            // Handle the case when the userToken is empty
            return
        }

        val disposable = UserRepository.sendUserFcmToken(authorizationKey, userToken)
            .doOnError { it.printStackTrace() }
            .subscribe({ }, { it.printStackTrace() })
        addDisposable(disposable)
    }
}

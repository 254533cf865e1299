/*
 * Runs the friend-code step of sign-up: it gets an invite code, a public timetable code and
 * sign-in data from the intent, lets the user type a code, and then either goes on to phone
 * verification with that code or skips straight to login. Every text change is watched, and only a
 * six-character value is sent to UserRepository.checkCode. A successful answer turns the skip
 * button into a confirm button and stores the field's text in tempCheckCode, and a later click
 * proceeds only if the field still matches it. Skipping posts a login through the view model,
 * stores the returned authorization key and ends by broadcasting SignUpSignal, which this screen
 * also listens for so that it finishes itself.
 */
package com.dalrenex.timetable2.v2.friendcode

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.jakewharton.rxbinding2.internal.VoidToUnit
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.databinding.ActivityFriendCodeBinding
import com.dalrenex.timetable2.tracking.SignUpTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.SPreferenceUtil
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.auth.AuthPhoneFriendCodeActivity
import com.dalrenex.timetable2.v2.base.BaseKotlinView
import com.dalrenex.timetable2.v2.dialog.commondialog.CommonDialog
import com.dalrenex.timetable2.v2.eventbus.SignUpSignal
import com.dalrenex.timetable2.v2.lockscreen.v2.util.CashPaymentUtil
import com.dalrenex.timetable2.v2.main.MainActivity
import com.dalrenex.timetable2.v2.model.LoginResultVO
import com.dalrenex.timetable2.v2.model.SignInVO
import com.dalrenex.timetable2.v2.model.StartForegroundNotificationEvent
import com.dalrenex.timetable2.v2.repository.UserRepository
import com.dalrenex.timetable2.v2.signup.SignUpViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class UserFriendsCodeActivity : BaseKotlinView<ActivityFriendCodeBinding, SignUpViewModel>() {
    private var mPublicTimetableCode: String? = null
    private var mInviteFriendCode: String? = null
    /**
     * Filled from the intent in initStartView and then changed in place before being passed on:
     * confirm sets code and clears phone, while skip clears code, phone and authorize_id.
     */
    private var signInData: SignInVO? = null

    override var layoutResourceId = R.layout.activity_friend_code
    override val viewModel = SignUpViewModel()

    private val pref : SPreferenceUtil by lazy { SPreferenceUtil(this) }
    private val userRepository = UserRepository

    companion object {
        const val SIGN_IN_DATA = "SIGN_IN_DATA"

        /**
         * The two code extras may be null, and initStartView reads them back under the same string
         * keys, so the keys here and there must stay in step.
         */
        fun newIntent(
            context: Context,
            publicTimetableCode : String?,
            inviteFriendCode : String?,
            signInVO : SignInVO
        ): Intent {
            val intent = Intent(context, UserFriendsCodeActivity::class.java).apply {
                putExtra("public_timetable_code", publicTimetableCode)
                putExtra("invite_friend_code", inviteFriendCode)
                putExtra(SIGN_IN_DATA, signInVO)
            }
            return intent
        }

    }

    override fun initStartView() {
        SignUpTracking.postFirebaseAction("IA_Friendcode_View")

        // Callers are expected to launch through newIntent; with no extras all three fields stay
        // null.
        intent.extras?.apply {
            mPublicTimetableCode = getString("public_timetable_code")
            mInviteFriendCode = getString("invite_friend_code")
            signInData = getParcelable(SIGN_IN_DATA)

            // Copies the received codes into the sign-in payload so they travel with it even when
            // the user skips; skip later blanks code but keeps timeTableCode, which
            // completeSignUpAndGotoMain forwards to MainActivity.
            signInData?.apply {
                code = mInviteFriendCode
                timeTableCode = mPublicTimetableCode
            }

        }

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a prefilled invite code replaces whatever is in the field each
        // time the screen comes back; setting the text fires the textChanges watcher, so a
        // six-character code is checked with the server at once.
        if (!mInviteFriendCode.isNullOrEmpty()) {
            val editable: Editable = Editable.Factory.getInstance().newEditable(mInviteFriendCode)
            viewDataBinding?.etFriendCode?.text = editable
        }
    }

    override fun initDataBinding() {

        subscribeEventBus()

    }

    override fun initAfterBinding() {

        setButton()

        setInviteCode()
        setInviteCashData()
    }

    private fun subscribeEventBus() {
        // The subscription is added to the screen's disposables; a SignUpSignal with isComplete
        // true, such as the one completeSignUpAndGotoMain posts, closes this screen.
        val disposable = TSApplication.rxEventBus
                .filteredObservable(SignUpSignal::class.java)
                .subscribe {
                    if (it.isComplete) {
                        finish()
                    }
                }
        addDisposable(disposable)
    }

    private fun setInviteCashData() {
        val inviteFriendCash = SharedPreferencesUtil.getFriendInviteCash(this)
        // A null or empty stored value falls back to "1000", so with nothing saved, 1000 is the
        // amount put into input_code_desc's format slot.
        val cash = if (!TextUtils.isEmpty(inviteFriendCash)) inviteFriendCash else "1000"
        viewDataBinding.tvCodeDescription.text = String.format(getString(R.string.input_code_desc), cash)
    }

    private fun setButton() {
        //뒤로 가기 버튼
        viewDataBinding.viewTopBar.ivBack.setOnClickListener {
            onBackPressed()
        }

        // throttleFirst keeps only the first click in each 500 ms window, so a double tap cannot
        // start two phone screens or open two skip dialogs; the button's selected state acts as
        // the mode switch between confirm and skip.
        val disposable = RxView.clicks(viewDataBinding.btnSkip).map(VoidToUnit).throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
            if (viewDataBinding.btnSkip.isSelected) { //확인
                val enteredCode = "" + viewDataBinding.etFriendCode.text
                // If "ABC123" was accepted and the user then replaces one character so the length
                // stays six, the watcher leaves the button selected while the new check is
                // pending; this comparison catches that and puts the button back to skip instead
                // of proceeding.
                if (enteredCode.isEmpty() ||
                        enteredCode != tempCheckCode) {
                    viewDataBinding.btnSkip.isSelected = false
                    viewDataBinding.btnSkip.text = getString(R.string.skip_korean)
                    return@subscribe
                }

                //키보드 가리기
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(viewDataBinding.etFriendCode.windowToken, 0)

                SignUpTracking.friendsCodeAction("confirm")

                signInData?.apply {
                    code = viewDataBinding.etFriendCode.text.toString()
                    phone = ""
                }

                SignUpTracking.postFirebaseAction("IA_Friendcode_Click")
                //다음 액티비티 이동

                val intent = AuthPhoneFriendCodeActivity.newIntent(this, 0, signInData!!)
                startActivity(intent)
            } else { //스킵
                showSkipDialog()
            }
        }
        addDisposable(disposable)


    }

    /**
     * Empty until a check succeeds, then holds the field's text at the time of that success; field
     * edits never clear it, which is why the confirm click compares against it.
     */
    private var tempCheckCode = ""
    private fun setInviteCode() {
        val disposable = RxTextView.textChanges(viewDataBinding.etFriendCode)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    if (it.length == 6) {
                    } else {
                        if (it.isNotEmpty()) {
                            viewDataBinding.btnSkip.isSelected = false
                            viewDataBinding.btnSkip.text = getString(R.string.skip_korean)
                            viewDataBinding.tvErrorText.visibility = View.VISIBLE
                        }
                    }

                    if (it.length == 0) {
                        viewDataBinding!!.tvErrorText.visibility = View.INVISIBLE
                    }
                }.subscribe {
                    // Only six-character values reach the server; each request gets its own
                    // disposable, so quick edits can leave several checks in flight, and whichever
                    // answers last sets the button.
                    if (it.length == 6) {
                        // 6자리 코드를 서버에 검사
                        userRepository.checkCode(viewDataBinding.etFriendCode.text.toString())
                                .doOnError {
                                    // doOnError runs for a failed request before the error
                                    // consumer below; both show a toast only while this activity
                                    // is in the foreground, so a check that fails after the user
                                    // has left stays silent.
                                    if (TSApplication.isForegroundActivity(this@UserFriendsCodeActivity, UserFriendsCodeActivity::class.java)) {
                                        val errorMsg = resources.getString(R.string.http_error_404)
                                        CommonUtils.showToast(this@UserFriendsCodeActivity, errorMsg)
                                    }

                                }
                                .subscribe({ res ->
                                    when {
                                        // isSuccessful covers every HTTP 2xx status, so any 2xx
                                        // answer counts as an accepted code.
                                        res.isSuccessful -> {

                                            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                            imm.hideSoftInputFromWindow(viewDataBinding.etFriendCode.windowToken, 0)

                                            // 코드 검사 성공 이력 남기기
                                            tempCheckCode = viewDataBinding.etFriendCode.text.toString()
                                            viewDataBinding.tvErrorText.visibility = View.INVISIBLE
                                            viewDataBinding.btnSkip.isSelected = true
                                            viewDataBinding.btnSkip.text = getString(R.string.confirm)

                                        }
                                        else -> {
                                            // Non-2xx answers map to toasts: 403 uses the 401
                                            // message, and any status not listed uses the 404
                                            // text.
                                            when (res.code()) {
                                                400 -> CommonUtils.showToast(this@UserFriendsCodeActivity, resources.getString(R.string.http_error_400))
                                                401 -> {
                                                    val errorMsg = resources.getString(R.string.http_error_401)
                                                    CommonUtils.showToast(this@UserFriendsCodeActivity, errorMsg)
                                                }
                                                403 -> CommonUtils.showToast(this@UserFriendsCodeActivity, resources.getString(R.string.http_error_401))
                                                // 404 shows no toast and only returns the button to
                                                // skip mode, so confirm stays unavailable for a code
                                                // the server did not accept.
                                                404 -> {
                                    viewDataBinding.btnSkip.isSelected = false
                                    viewDataBinding.btnSkip.text = getString(R.string.skip_korean)
                                }
                                                500 -> {
                                                    val errorMsg = resources.getString(R.string.http_error_500)
                                                    CommonUtils.showToast(this@UserFriendsCodeActivity, errorMsg)
                                                }
                                                504 -> {
                                                    val errorMsg = resources.getString(R.string.http_error_504)
                                                    CommonUtils.showToast(this@UserFriendsCodeActivity, errorMsg)
                                                }
                                                else -> {
                                                    val errorMsg = resources.getString(R.string.http_error_404)
                                                    CommonUtils.showToast(this@UserFriendsCodeActivity, errorMsg)
                                                }
                                            }
                                        }
                                    }
                                }, {
                                    if (TSApplication.isForegroundActivity(this@UserFriendsCodeActivity, UserFriendsCodeActivity::class.java)) {
                                        val errorMsg = resources.getString(R.string.http_error_404)
                                        CommonUtils.showToast(this@UserFriendsCodeActivity, errorMsg)
                                    }
                                })
                                .also { addDisposable(it) }
                    }
                }
        addDisposable(disposable)


    }

    private fun showSkipDialog() {

        //키보드 가리기
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(viewDataBinding.etFriendCode.windowToken, 0)


        val titleMessage = getString(R.string.invite_friend_skip_dialog_title)
        val msg = getString(R.string.invite_friend_skip_dialog_desc)
        val leftBtnText = getString(R.string.skip_korean)
        val rightBtnText = getString(R.string.cancle)

        // The cancel label is passed before the skip label; the listener acts only when isNegative
        // is false and dismisses the dialog in every case.
        CommonUtils.showAllowLossDialog(supportFragmentManager, titleMessage, msg, rightBtnText, leftBtnText,
                object : CommonDialog.TwoButtonClickListener {
                    override fun onClick(dialog: CommonDialog, isNegative: Boolean) {
                        if (!isNegative) {
                            // Skipping sends a login with the friend code, phone and authorize_id
                            // blanked; the loading indicator shown here is hidden in resSNSSignUp
                            // once the login result arrives.
                            signInData?.apply {
                                code = ""
                                phone = ""
                                authorize_id = ""
                                showLoading()
                                viewModel.postUserLogin(this, this@UserFriendsCodeActivity::resSNSSignUp)
                            }
                        }
                        dialog.dismiss()

                    }
                })
    }

    /**
     * Called back from redeemQuizPoint in resSNSSignUp, so the move to the main screen waits for
     * that call.
     */
    fun resUserData() {
        completeSignUpAndGotoMain()
    }

    private fun completeSignUpAndGotoMain() {

        //로그인 완료 시점에 foreground noti 생성
        TSApplication.rxEventBus.post(StartForegroundNotificationEvent(true))
        // SignUpSignal(true) also reaches this screen's own subscription in subscribeEventBus,
        // which calls finish as well as the explicit finish below.
        TSApplication.rxEventBus.post(SignUpSignal(true))

        overridePendingTransition(0,0)

        val intent = Intent(this@UserFriendsCodeActivity, MainActivity::class.java)

        //로그인 해서 왔는지 체크용 펜딩 데이터
        intent.putExtra("KEY_IS_LOGIN_START", true)
        // Forwards the public timetable code received at launch; it is null when none was passed.
        signInData?.apply {
            intent.putExtra("EXTRA_PUBLIC_TIMETABLE_CODE", timeTableCode)
        }
        startActivity(intent)
        finish()

    }

    fun resSNSSignUp(loginResultVO: LoginResultVO) {

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            CashPaymentUtil.insertLSStopData()
        }
        //pref 에서 저장
        SharedPreferencesUtil.setAuthKey(this, loginResultVO.authorizationKey!!)
        //sp 에서 저장
        pref.put("Authorization", loginResultVO.authorizationKey)
        //application 에서 저장
        TSApplication.setAuthorizationkey(loginResultVO.authorizationKey)

        uploadUserFcmToken()

        // Navigation happens only when this callback runs, while hideLoading is called as soon as
        // redeemQuizPoint returns.
        viewModel.redeemQuizPoint { resUserData() }
        hideLoading()
    }
}

/*
 * Runs the sign-in screen, which offers Kakao, Naver, email and restricted (non-member) entry.
 * Each entry point first passes through checkAgreeBeforeLogin. If the terms are not yet agreed,
 * AgreeServiceTermsActivity opens with a per-path request code, and onActivityResult resumes that
 * same path. SNS logins flow from loginEventTrack into the SDK callbacks, then requestKakaoProfile
 * or requestNaverProfile, then presenter.integratedLogin. The presenter answers through the View
 * callbacks (resNewUser, resReUser, resSNSLogin, showTransferPhoneVerificationDialog), and a
 * finished sign-in stores the authorization key and ends in moveMainActivity. onCreate must bind
 * the presenter, read the intent extras, create pref and initialise the Naver module before any
 * login can start; onDestroy releases the presenter.
 */
package com.dalrenex.timetable2.v2.login

import android.Manifest
import android.app.Activity
import android.app.AlertDialog as FrameworkAlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import android.view.WindowManager

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.jakewharton.rxbinding2.view.RxView
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.user.UserApiClient
import com.kakao.sdk.user.model.User
import com.nhn.android.naverlogin.OAuthLogin
import com.nhn.android.naverlogin.OAuthLoginHandler
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.constants.Const
import com.dalrenex.timetable2.databinding.ActivityUserSignInBinding
import com.dalrenex.timetable2.databinding.DialogQuizLoginBinding
import com.dalrenex.timetable2.databinding.ListNoPhoneVerificationUsersBinding
import com.dalrenex.timetable2.databinding.ListSnsUsersBinding
import com.dalrenex.timetable2.databinding.ViewRestrictedFeaturesNoticeBinding
import com.dalrenex.timetable2.databinding.ViewSnsLoginSelectorBinding
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.tracking.QuizTracking
import com.dalrenex.timetable2.tracking.SignInTracking
import com.dalrenex.timetable2.tracking.TrackingUtil
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.util.SPreferenceUtil
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.activity.AgreeServiceTermsActivity
import com.dalrenex.timetable2.v2.auth.AuthPhoneFriendCodeActivity
import com.dalrenex.timetable2.v2.base.BaseKotlinView
import com.dalrenex.timetable2.v2.dialog.commondialog.CommonDialog
import com.dalrenex.timetable2.v2.dialog.commondialog.Components
import com.dalrenex.timetable2.v2.dialog.commondialog.SpannableStyle
import com.dalrenex.timetable2.v2.dialog.commondialog.applyStyle
import com.dalrenex.timetable2.v2.dialog.commondialog.gone
import com.dalrenex.timetable2.v2.dialog.commondialog.visible
import com.dalrenex.timetable2.v2.eventbus.SignUpSignal
import com.dalrenex.timetable2.v2.friendcode.UserFriendsCodeActivity
import com.dalrenex.timetable2.v2.inapp.NavigationWebViewActivity
import com.dalrenex.timetable2.v2.lockscreen.utils.LockScreen
import com.dalrenex.timetable2.v2.lockscreen.v2.ui.minimal.tutorial.TutorialDialog
import com.dalrenex.timetable2.v2.lockscreen.v2.util.CashPaymentUtil
import com.dalrenex.timetable2.v2.login.adapter.PreviousUserItemAdapter
import com.dalrenex.timetable2.v2.login.adapter.TransferPhoneVerificationUserItemAdapter
import com.dalrenex.timetable2.v2.login.email.UserSignInEmailActivity
import com.dalrenex.timetable2.v2.main.MainActivity
import com.dalrenex.timetable2.v2.model.LoginResultVO
import com.dalrenex.timetable2.v2.model.NaverMeVO
import com.dalrenex.timetable2.v2.model.NoPhoneVerificationDeviceVO
import com.dalrenex.timetable2.v2.model.PreviousUserData
import com.dalrenex.timetable2.v2.model.SignInVO
import com.dalrenex.timetable2.v2.model.StartForegroundNotificationEvent
import com.dalrenex.timetable2.v2.permission.PermissionAdapter
import com.dalrenex.timetable2.v2.permission.PermissionUtils
import com.dalrenex.timetable2.v2.permission.withPermissions
import com.dalrenex.timetable2.v2.repository.UserRepository
import com.dalrenex.timetable2.v2.signup.SignUpViewModel
import com.dalrenex.timetable2.v2.utils.DialogUtil
import com.dalrenex.timetable2.v2.utils.MinimalUtil

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

/**
 * Implements the contract View that UserSignInPresenter calls back into, and handles clicks itself
 * for the non-member, email and tooltip-close views. The Naver and Kakao buttons use throttled Rx
 * streams instead.
 */
class UserSignInActivity : BaseKotlinView<ActivityUserSignInBinding, SignUpViewModel>(), View.OnClickListener, UserSignInContract.View {

    /**
     * Layout whose generated ActivityUserSignInBinding is the type of viewDataBinding, so every
     * viewDataBinding.* view used here must exist in activity_user_sign_in.
     */
    @get:LayoutRes
    @LayoutRes
    override var layoutResourceId: Int = R.layout.activity_user_sign_in

    override fun initAfterBinding() {

    }

    /**
     * Turns the agreement_personal_data phrase inside the notice text that the layout already set
     * into a bold, underlined link. Tapping the link opens the privacy page in
     * NavigationWebViewActivity. The phrase must occur in the view's text: indexOf returns -1
     * otherwise, and setSpan throws on a negative start.
     */
    private fun initPersonalDataNoticeText() {
        val resourceText = getString(R.string.agreement_personal_data)
        val resourceView = viewDataBinding.tvNoticePrivacyPolicy
        val resourceString = resourceView.text.toString()
        val resourceSpannableString = SpannableString(resourceString)

        // Worked example: for the view text "Agree to Privacy Policy" and the phrase "Privacy
        // Policy", start is 9 and end is 9 + 14 = 23, so both spans cover exactly the phrase.
        val beforeTextLength = resourceString.indexOf(resourceText)
        val afterTextLength = beforeTextLength + resourceText.length

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                val intent = NavigationWebViewActivity.newIntent(
                    this@UserSignInActivity,
                    "https://terms.example/privacy/privacy.html"
                )
                startActivity(intent)
            }

            // super applies the default link colour and underline first; the next lines then
            // replace the colour with color_eeeeee and force the underline on.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ResourcesCompat.getColor(resources, R.color.color_eeeeee, null)
                ds.isUnderlineText = true
            }
        }
        // Both spans use the same exclusive range, so the click target and the bold style cover
        // identical characters.
        resourceSpannableString.setSpan(clickableSpan, beforeTextLength, afterTextLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        resourceSpannableString.setSpan(StyleSpan(Typeface.BOLD), beforeTextLength, afterTextLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        resourceView.text = resourceSpannableString
        // Without LinkMovementMethod the TextView does not route touches to ClickableSpan.onClick,
        // and the link would not react.
        resourceView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Null until onCreate assigns it. Every writer in this class checks for null before putting
     * the click flags.
     */
    private var pref: SPreferenceUtil? = null

    /**
     * Set from EXTRA_QUIZ_LOGIN_SNS_TYPE. checkQuizLogin acts only on the exact values "naver" and
     * "kakao"; null or empty skips the dialog.
     */
    private var mQuizLoginSnsType: String? = null

    /**
     * Intent extra keys read by initIntent. EXTRA_PUBLIC_TIMETABLE_CODE is also forwarded to
     * MainActivity when this screen hands over.
     */
    companion object {
        const val EXTRA_PUBLIC_TIMETABLE_CODE = "EXTRA_PUBLIC_TIMETABLE_CODE"
        const val EXTRA_QUIZ_LOGIN_SNS_TYPE = "EXTRA_QUIZ_LOGIN_SNS_TYPE"
        const val EXTRA_INVITE_FIREND_CODE = "EXTRA_INVITE_FIREND_CODE"
        const val EXTRA_LUCKYBOX_INVITE_FIREND_CODE = "EXTRA_LUCKYBOX_INVITE_FIREND_CODE"
        const val EXTRA_IS_BOOSTER = "EXTRA_IS_BOOSTER"
        const val EXTRA_INVITER_OS = "EXTRA_INVITER_OS"

        /**
         * Clears any existing Kakao session and ignores the result. onCreate calls it on every
         * entry, so each Kakao login here starts from a logged-out state.
         */
        fun callKakaoLogout() {
            UserApiClient.instance.logout { }
        }
    }

    /**
     * Called from every onResume. It does nothing once the tutorial is finished; otherwise it
     * first dismisses any earlier dialog so repeated resumes do not stack tutorials. The dialog's
     * click handler starts the permission chain in checkPermission.
     */
    private fun initTutorial() {
        if (MinimalUtil.isFinishedTutorial()) {
            return
        }

        dismissTutorialDialog()
        tutorialDialog = TutorialDialog.newInstance().apply {
            onClickListener = {
                checkPermission()
            }
        }
        tutorialDialog?.show(supportFragmentManager, TutorialDialog::class.java.name)
    }

    /**
     * First step of a chain: runtime permissions, then exact alarm (requestExactAlarmPermission),
     * then overlay (requestOverlayPermission). It returns at once while the tutorial is not marked
     * finished.
     */
    private fun checkPermission() {
        if (MinimalUtil.isFinishedTutorial().not()) {
            return
        }

        val permissions: ArrayList<String> = arrayListOf(
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_PHONE_NUMBERS
        )

        permissions.addAll(PermissionUtils.EXTERNAL_STORAGE_PERMISSIONS)

        // POST_NOTIFICATIONS exists only from API 33 (TIRAMISU), so it is requested only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add(Manifest.permission.POST_NOTIFICATIONS)
        }

        // Only the phone-state, phone-number and read/write storage permissions decide the
        // outcome. If all four are granted the chain continues; if any one is denied the activity
        // finishes. A denied notification permission does not block.
        withPermissions(*permissions.toTypedArray()) { checkResult ->
            if (!checkResult.deniedList.contains(Manifest.permission.READ_PHONE_STATE)
                && !checkResult.deniedList.contains(Manifest.permission.READ_PHONE_NUMBERS)
                && !checkResult.deniedList.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
                && !checkResult.deniedList.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            ) {
                requestExactAlarmPermission()
            } else {
                finish()
            }
        }.check {
            setReasonTitle(getString(R.string.common_permission_title))
            setReasonMessage(getString(R.string.common_permission_desc))
            setReasonConfirmText(R.string.confirm)
        }
    }

    /**
     * A granted exact-alarm permission moves on to the overlay request; cancelling finishes this
     * activity, as a denied runtime permission does.
     */
    private fun requestExactAlarmPermission() {
        permissionAdapter.checkExactAlarm(
            supportFragmentManager,
            permissionListener = object : PermissionAdapter.OnPermissionListener {
                override fun isGranted() {
                    requestOverlayPermission()
                }
            },
            cancelListener = {
                finish()
            })
    }

    /**
     * Last step of the chain. onActivityResult calls it again for request codes 10 and 11.
     */
    private fun requestOverlayPermission() {
        permissionAdapter.checkOverlay(
            supportFragmentManager,
            permissionListener = object : PermissionAdapter.OnPermissionListener {
                override fun isGranted() {
                }
            }
        )
    }

    /**
     * 가입 완료 이벤트를 받으면 이 액티비티 종료
     */
    private fun subscribeEventBus() {
        // Keeps the activity subscribed to SignUpSignal for its lifetime through addDisposable.
        // resReUser posts SignUpSignal(true) itself, so when the bus delivers it here this screen
        // also finishes on a returning user's login.
        val disposable = TSApplication.rxEventBus.filteredObservable(SignUpSignal::class.java)
            .subscribe { signUpSignal ->
                if (signUpSignal.isComplete) {
                    finish()
                }
            }
        addDisposable(disposable)
    }

    /**
     * The screen can receive a new intent while it is alive. The extras are re-read, overwriting
     * the earlier codes, and the quiz dialog is offered again for the new values.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        initIntent(intent)
        checkQuizLogin()
    }

    /**
     * A null intent leaves every field unchanged. Missing string extras become null, and isBooster
     * defaults to false. The luckybox invite code is used only when the regular invite code is
     * null or empty.
     */
    private fun initIntent(intent: Intent?) {
        if (intent != null) {
            mPublicTimetableCode = intent.getStringExtra(EXTRA_PUBLIC_TIMETABLE_CODE)
            mQuizLoginSnsType = intent.getStringExtra(EXTRA_QUIZ_LOGIN_SNS_TYPE)
            mInviteFriendCode = intent.getStringExtra(EXTRA_INVITE_FIREND_CODE)
            isBooster = intent.getBooleanExtra(EXTRA_IS_BOOSTER, false)
            inviterOS = intent.getStringExtra(EXTRA_INVITER_OS)
            // 러키박스 친구 초대 코드
            if (TextUtils.isEmpty(mInviteFriendCode)) {
                mInviteFriendCode = intent.getStringExtra(EXTRA_LUCKYBOX_INVITE_FIREND_CODE)
            }
        }
    }

    /**
     * Both text setups run after the binding exists, since they read and restyle texts already set
     * by the layout.
     */
    private fun initView() {
        initNaverPayRouletteLoginTooltip()
        initPersonalDataNoticeText()
    }

    /**
     * Shown only while the stored flag is true; closing it in onClick clears the flag, so the
     * tooltip stays hidden afterwards. The bolded range is found the same way as the privacy link,
     * so the phrase must appear in the tooltip text.
     */
    private fun initNaverPayRouletteLoginTooltip() {
        if (SharedPreferencesUtil.getIsNaverPayRouletteLoginTooltipVisible(this@UserSignInActivity)) {
            val resourceString = viewDataBinding.tvNaverPayRouletteLoginTooltip.text.toString()
            val naverLoginText = TSApplication.string(R.string.sign_in_naver_pay_roulette_login_tooltip_kakao_login)
            val beforeTextLength = resourceString.indexOf(naverLoginText)
            val afterTextLength = beforeTextLength + naverLoginText.length
            val tvNaverPayRouletteLoginTooltip = viewDataBinding.tvNaverPayRouletteLoginTooltip
            tvNaverPayRouletteLoginTooltip.applyStyle(
                SpannableStyle(
                    typeface = Typeface.BOLD,
                    startIdx = beforeTextLength,
                    endIdx = afterTextLength
                )
            )
            val clNaverPayRouletteLoginTooltip = viewDataBinding.clNaverPayRouletteLoginTooltip
            clNaverPayRouletteLoginTooltip.visible()
        }
    }

    //퀴즈에서 진입 시 SNS 로그인 안내 팝업
    private fun checkQuizLogin() {
        if (TextUtils.isEmpty(mQuizLoginSnsType)) {
            return
        }

        // A new dialog is built on each call. The transparent window background lets the inflated
        // layout draw its own shape, and the dialog can be cancelled by tapping outside or
        // pressing back.
        val builder = AlertDialog.Builder(ContextThemeWrapper(this, R.style.NoTitleDialog))
        val bind: DialogQuizLoginBinding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_quiz_login, null, false)
        builder.setView(bind.root)

        val dlg: AlertDialog = builder.create()
        val window: Window? = dlg.getWindow()
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dlg.setCancelable(true)

        bind.ivClose.setOnClickListener { v: View? -> dlg.dismiss() }
        // Confirm starts the matching SNS login directly through loginEventTrack, without the
        // checkAgreeBeforeLogin step used by the main buttons, and logs the quiz tracking events.
        // Any other non-empty value builds the dialog but never shows it.
        if (mQuizLoginSnsType == "naver") {
            bind.ivSnsType.setImageResource(R.drawable.ic_signin_naver)
            bind.tvConfirm.setOnClickListener { v: View? ->
                loginEventTrack(LoginTrackType.NAVER)
                QuizTracking.iaLoginQuizNaverClick()
                dlg.dismiss()
            }
            QuizTracking.iaLoginQuizNaverView()
            dlg.show()

        } else if (mQuizLoginSnsType == "kakao") {
            bind.ivSnsType.setImageResource(R.drawable.ic_signin_kakao)
            bind.tvConfirm.setOnClickListener { v: View? ->
                loginEventTrack(LoginTrackType.KAKAOTALK)
                QuizTracking.iaLoginQuizKakaoClick()
                dlg.dismiss()
            }
            QuizTracking.iaLoginQuizKakaoView()
            dlg.show()
        }
    }

    /**
     * 가입완료시 호출
     */
    private fun resSNSSignUp(loginResultVO: LoginResultVO) {
        // Exact match: only API level 28 runs insertLSStopData, not 28 and above.
        if (Build.VERSION.SDK_INT == 28) {
            CashPaymentUtil.insertLSStopData()
        }
        // authorizationKey must be non-null here, because !! throws otherwise. The key is stored
        // in three places: SharedPreferencesUtil, pref under "Authorization", and TSApplication.
        SharedPreferencesUtil.setAuthKey(this, loginResultVO.authorizationKey!!)
        pref?.put("Authorization", loginResultVO.authorizationKey)

        //로그인 성공 시 auth key 저장
        TSApplication.setAuthorizationkey(loginResultVO.authorizationKey)
        uploadUserFcmToken()

        // 로그인(sns or email) 완료되면 맞춤형 퀴즈 정답지 전송
        viewModel.redeemQuizPoint {
            resUserData()
        }

        hideLoading()
    }

    /**
     * Called for an account that does not exist yet. A booster sign-up copies the invite code,
     * booster flag and inviter OS into signInVo and opens AuthPhoneFriendCodeActivity with the
     * value 4. Any other sign-up opens UserFriendsCodeActivity with the timetable and invite
     * codes.
     */
    override fun resNewUser(signInVo: SignInVO) {
        if (isBooster) {
            signInVo.code = mInviteFriendCode
            signInVo.isBoosterSignUp = true
            signInVo.boosterInviterOS = inviterOS
            startActivity(AuthPhoneFriendCodeActivity.newIntent(this@UserSignInActivity, 4, signInVo))
        } else {

            /* 친구코드(초대코드 입력받기) */
            val intent = UserFriendsCodeActivity.newIntent(this@UserSignInActivity, mPublicTimetableCode, mInviteFriendCode, signInVo)
            startActivity(intent)
        }
    }

    /**
     * 네이버 페이 중복 계정 전환을 위해 번호 인증이 된 기기 목록을 보여주는 다이얼로그
     */
    override fun showTransferPhoneVerificationDialog(data: List<NoPhoneVerificationDeviceVO>) {
        // A shared holder so the item-click lambda can update the selection that the positive
        // button later reads; it starts at 0 because the first row is preselected below.
        val selectedPosition = Ref.IntRef()
        val color_gray_666666 = resources.getColor(R.color.color_666666)
        // Filled inside the also block below. That block runs while the builder chain is
        // evaluated, so listSize already holds the item count when the following margin component
        // is chosen.
        var listSize = 0

        // The positive button's TransferPhoneDialogClickListener receives the same IntRef that the
        // row callback updates, so it reads the row the user last selected. With no taps that row
        // is the first one.
        CommonDialog.newInstance()
            .add(Components.TextTitle(text = getString(R.string.login)))
            .add(Components.Margin(heightDp = 12))
            .add(Components.TextDescription(text = getString(R.string.naver_pay_already_register_account)))
            .add(Components.TextDescription(text = getString(R.string.naver_pay_which_account_register_number)))
            .add(Components.Margin(heightDp = 12))
            .add(Components.TextDescription(text = getString(R.string.naver_pay_cash_only_used_on_one_account))
                .setColor(color_gray_666666)
                .setBoldIndex(9, 19)
                .setTextSize(13)
                .setBackgroundDrawable(ContextCompat.getDrawable(this@UserSignInActivity, R.drawable.shape_rect8_f7f7f7))
            )
            .add(Components.Margin(8))
            .add(Components.Layout(
                ListNoPhoneVerificationUsersBinding.inflate(layoutInflater).also { bind ->
                    val devicePhoneNumberAdapter = TransferPhoneVerificationUserItemAdapter(
                        mContext = bind.rvAccountList.context,
                        callback = { itemAdapter, position, _ ->
                            itemAdapter.toggleSelection(position)
                            selectedPosition.element = position
                        }
                    )

                    /**
                     * 리사이클러뷰에 기기 정보를 add
                     */
                    devicePhoneNumberAdapter.addItem(data)

                    /**
                     * 첫 번째 계정 선택
                     */
                    devicePhoneNumberAdapter.toggleSelection(selectedPosition.element)

                    // With no item animator, toggling the selection redraws rows immediately
                    // instead of running the default change animation.
                    bind.rvAccountList.itemAnimator = null

                    /**
                     * 목록 개수가 기준 이상이면 높이를 고정하고 스크롤
                     */
                    listSize = devicePhoneNumberAdapter.itemCount
                    // The threshold is 3. For example, 2 devices wrap their content and get the
                    // 10dp margin below; 3 or more use the fixed dimension height, a scrollbar
                    // that never fades, and a 0dp margin.
                    if (USER_DEVICE_LIST_SIZE_MAX_HEIGHT_THRESHOLD > devicePhoneNumberAdapter.itemCount) {
                        val params: ViewGroup.LayoutParams = bind.rvAccountList.layoutParams
                        params.height = WRAP_CONTENT
                        bind.rvAccountList.layoutParams = params
                    } else {
                        val fixedRecyclerViewHeight = bind.rvAccountList.resources.getDimensionPixelSize(R.dimen.dimen_naver_pay_fixed_recyclerview_height)
                        val params: ViewGroup.LayoutParams = bind.rvAccountList.layoutParams
                        params.height = fixedRecyclerViewHeight
                        bind.rvAccountList.layoutParams = params
                        bind.rvAccountList.isVerticalScrollBarEnabled = true
                        bind.rvAccountList.isScrollbarFadingEnabled = false
                    }

                    bind.rvAccountList.run {
                        adapter = devicePhoneNumberAdapter

                        val context = bind.rvAccountList.context
                        layoutManager = LinearLayoutManager(context)
                    }

                }.root
            ))
            .add(if (listSize < USER_DEVICE_LIST_SIZE_MAX_HEIGHT_THRESHOLD) Components.Margin(10) else Components.Margin(0))
            .add(Components.Margin(16))
            .setButtonListener(
                positiveText = getString(R.string.confirm),
                negativeText = getString(R.string.close),
                listener = TransferPhoneDialogClickListener(data, selectedPosition, this@UserSignInActivity)
            )
            .showAllowingStateLossAndReturnDialog(supportFragmentManager)
    }

    /**
     * Exposed as a plain Java field. takeView in onCreate and dropView in onDestroy bracket the
     * time it may call back into this activity.
     */
    @JvmField
    var presenter = UserSignInPresenter()

    /**
     * Called for an account that already exists. It broadcasts sign-up completion, suppresses the
     * transition animation, logs in through the view model, and finishes the flow in resSNSSignUp.
     */
    override fun resReUser(signInVo: SignInVO) {
        TSApplication.rxEventBus.post(SignUpSignal(true))
        overridePendingTransition(0, 0)
        viewModel.postUserLogin(signInVo) { loginResultVO ->
            resSNSSignUp(loginResultVO)
        }
    }

    /**
     * Unlike resSNSSignUp, a null key is stored as an empty string here, and there is no quiz
     * redemption and no navigation to the main screen.
     */
    override fun resSNSLogin(loginResultVO: LoginResultVO) {
        Manager.User.login(this)
        SharedPreferencesUtil.setAuthKey(this, loginResultVO.authorizationKey ?: "")
        TSApplication.setAuthorizationkey(loginResultVO.authorizationKey)

        if (Build.VERSION.SDK_INT == 28) {
            CashPaymentUtil.insertLSStopData()
        }
    }

    private var tutorialDialog: TutorialDialog? = null

    /**
     * Created on first use, so its construction with this activity happens after the activity
     * exists.
     */
    private val permissionAdapter by lazy { PermissionAdapter(this) }

    /**
     * Selects the branch in loginEventTrack. The EMAIL branch does nothing there, because
     * startEmailLogin sets its own flags.
     */
    enum class LoginTrackType(private var type: Int) {
        FACEBOOK(1), KAKAOTALK(
            2
        ),
        EMAIL(3), NAVER(4)
    }

    /**
     * Records the last path started ("facebook", "kakao", "naver" or "email"). Each branch sets it
     * right after launching its login, before any result arrives.
     */
    private var loginType: String? = null

    /**
     * 공개 시간표 코드
     */
    private var mPublicTimetableCode: String? = ""
    /**
     * 친구 초대 코드
     */
    private var mInviteFriendCode: String? = ""

    /**
     * Set from EXTRA_IS_BOOSTER. It chooses the booster sign-up path in resNewUser and is passed
     * to AgreeServiceTermsActivity.
     */
    private var isBooster = false
    private var inviterOS: String? = null

    /* 카카오 로그인 결과 */
    private var kakaoId: String = ""
    /**
     * These Kakao fields are filled by requestKakaoProfile. A field the profile omits keeps its
     * previous value, which is empty on a fresh screen. kakaoId is stored but not sent to
     * integratedLogin.
     */
    private var kakaoEmail: String = ""
    private var kakaoNickname: String = ""
    private var kakaoProfile: String = ""

    /* 네이버 로그인 모듈 */
    private var naverAuthModule: OAuthLogin? = null

    /**
     * The order matters. takeView comes first so presenter callbacks have a view, and initIntent
     * runs before checkQuizLogin reads the quiz type. pref must exist before any loginEventTrack
     * writes flags, and the Naver module must be initialised before the hidden Naver button can be
     * used.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.takeView(this)

        initIntent(intent)

        pref = SPreferenceUtil(this)
        TrackingUtil.evnt(
            "IA_Login_View",
            "로그인 페이지(첫 화면) 노출"
        )
        // Keeps the soft keyboard hidden whenever this window gains focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        initView()

        // These three views go through onClick. The Naver and Kakao buttons are wired separately
        // in setRxClickEvent so that rapid taps are throttled.
        viewDataBinding.btnNonMember.setOnClickListener(this)
        viewDataBinding.btnStartEmail.setOnClickListener(this)
        viewDataBinding.ivNaverPayRouletteLoginTooltipClose.setOnClickListener(this)

        setRxClickEvent()

        //네이버 로그인
        naverAuthModule = OAuthLogin.getInstance()
        naverAuthModule?.init(this, getString(R.string.naver_client_id), getString(R.string.naver_client_secret), "ExampleApp")
        naverAuthModule?.enableWebViewLoginOnly()
        try {
            if (packageManager.getApplicationInfo("com.nhn.android.search", 0).enabled) {
                naverAuthModule?.enableNaverAppLoginOnly()
            }
        } catch (e: Exception) {
            // ignore!!
        }

        isLoadingBackBlack = true

        subscribeEventBus()
        checkQuizLogin()
        // Both SDK sessions are cleared on every entry, so a login here never silently reuses an
        // earlier account.
        callKakaoLogout()
        callNaverLogout()

        LockScreen.active()
    }

    override fun initDataBinding() {

    }

    override fun initStartView() {

    }

    override val viewModel: SignUpViewModel = SignUpViewModel()

    /**
     * An OK result for this code means the email login succeeded, and onActivityResult goes
     * straight to moveMainActivity.
     */
    private val REQ_LOGIN_EMAIL = 1003

    /**
     * Records which provider was chosen in the pref click flags; emailClick is always written
     * false here. It then runs the provider branch. The Facebook and Naver branches disable other
     * buttons, and onResume turns them back on.
     */
    internal fun loginEventTrack(type: LoginTrackType) {
        if (pref != null) {
            pref!!.put("emailClick", false)
            pref!!.put("facebookClick", type == LoginTrackType.FACEBOOK)
            pref!!.put("kakaoClick", type == LoginTrackType.KAKAOTALK)
            pref!!.put("naverClick", type == LoginTrackType.NAVER)
        }
        when (type) {
            LoginTrackType.EMAIL -> {}
            LoginTrackType.FACEBOOK -> {
                viewDataBinding.btnStartEmail.isEnabled = false
                viewDataBinding.btnKakaoLogin.isEnabled = false
                viewDataBinding.btnNaverLogin.isEnabled = false
                TrackingUtil.evnt("IA_Login_Fbclick", "페이스북을 클릭")
                loginType = "facebook"
            }
            LoginTrackType.KAKAOTALK -> {
                // On a non-empty access token the callback saves the token under the Kakao key
                // first, because requestKakaoProfile reads it back from SharedPreferences to send
                // to the presenter.
                val callback: (OAuthToken?, Throwable?) -> Unit = { it, error ->
                    if (error != null) {
                        //when fail
                    } else if (it?.accessToken.isNullOrEmpty().not()) {
                        //when success
                        SharedPreferencesUtil.putSharedPreference(
                            applicationContext,
                            SharedPreferencesUtil.getKEY_KAKAO_ACCESS_TOKEN(),
                            it?.accessToken
                        )
                        requestKakaoProfile()
                    } else {
                        //error
                    }
                }

                TrackingUtil.evnt("IA_Login_Kakaoclick", "카카오톡을 클릭")

                // 카카오톡으로 로그인 가능한지 확인
                if (UserApiClient.instance.isKakaoTalkLoginAvailable(this)) {
                    UserApiClient.instance.loginWithKakaoTalk(this, callback = callback)
                } else {
                    UserApiClient.instance.loginWithKakaoAccount(this, callback = callback)
                }
                loginType = "kakao"
            }
            LoginTrackType.NAVER -> {
                viewDataBinding.btnStartEmail.isEnabled = false
                viewDataBinding.btnKakaoLogin.isEnabled = false
                TrackingUtil.evnt("IA_Login_Naverclick", "네이버를 클릭")
                // The loading indicator shown here is hidden in naverAuthLoginHandler.run. The SDK
                // flow starts by attaching the handler to the hidden SDK button and clicking it in
                // code.
                showLoading()
                viewDataBinding.btnNaverHidden.setOAuthLoginHandler(naverAuthLoginHandler)
                viewDataBinding.btnNaverHidden.performClick()
                loginType = "naver"
            }
        }
    }

    /**
     * Presenter callback once user data is ready; it always moves on to the main screen.
     */
    override fun resUserData() {
        moveMainActivity()
    }

    /**
     * Re-enables the buttons that loginEventTrack disabled, so returning from a login attempt
     * leaves the screen usable.
     */
    override fun onResume() {
        super.onResume()
        initTutorial()
        viewDataBinding.btnStartEmail.isEnabled = true
        viewDataBinding.btnKakaoLogin.isEnabled = true
        viewDataBinding.btnNaverLogin.isEnabled = true
    }

    /**
     * The tutorial dialog is dismissed on pause; initTutorial shows a fresh one on the next resume
     * while the tutorial is still unfinished.
     */
    override fun onPause() {
        super.onPause()
        dismissTutorialDialog()
    }

    private fun dismissTutorialDialog() {
        if (tutorialDialog != null) {
            tutorialDialog!!.dismiss()
        }
    }

    /**
     * Codes 10 and 11 come back to the overlay step whatever the result code: 10 stops the app-ops
     * watcher and asks again only if overlay drawing is still not allowed, and 11 asks again
     * unconditionally. Every other code acts only on RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        DLog.d("onActivityResult() called with: requestCode = [$requestCode], resultCode = [$resultCode]")
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            10 -> {
                permissionAdapter.stopAppOpsManager()
                if (!CommonUtils.canDrawOverlays(this)) {
                    requestOverlayPermission()
                } else {
                    // Overlay 권한 성공
                }
            }
            11 -> requestOverlayPermission()

            else -> if (resultCode == Activity.RESULT_OK) {
                if (requestCode == REQ_LOGIN_EMAIL) {
                    moveMainActivity()
                } else if (requestCode == REQUEST_CODE_AGREE_TERMS_EMAIL_LOGIN) {
                    SharedPreferencesUtil.setAgreeTermsOfService(this)
                    startEmailLogin()
                } else if (requestCode == REQUEST_CODE_AGREE_TERMS_TRIAL_LOGIN) {
                    SharedPreferencesUtil.setAgreeTermsOfService(this)
                    showRestrictedNoticeDialog()
                } else if (requestCode == REQUEST_CODE_AGREE_TERMS_KAKAO_LOGIN) {
                    SharedPreferencesUtil.setAgreeTermsOfService(this)
                    loginEventTrack(LoginTrackType.KAKAOTALK)
                } else if (requestCode == REQUEST_CODE_AGREE_TERMS_NAVER_LOGIN) {
                    SharedPreferencesUtil.setAgreeTermsOfService(this)
                    loginEventTrack(LoginTrackType.NAVER)
                } else if (requestCode == REQUEST_CODE_AGREE_TERMS_FACEBOOK_LOGIN) {
                    SharedPreferencesUtil.setAgreeTermsOfService(this)
                    loginEventTrack(LoginTrackType.FACEBOOK)
                }
            }
        }
    }

    /**
     * Held only in memory, so the phone-number notice in checkAgreeBeforeLogin appears once for
     * each new instance of this activity.
     */
    private var isAgreeUsingPhoneNumberForRegister = false

    /**
     * Sets emailClick as the only true flag, then waits for REQ_LOGIN_EMAIL in onActivityResult.
     */
    private fun startEmailLogin() {
        if (pref != null) {
            pref!!.put("facebookClick", false)
            pref!!.put("kakaoClick", false)
            pref!!.put("emailClick", true)
            pref!!.put("naverClick", false)
        }
        loginType = "email"

        val intent = Intent(this@UserSignInActivity, UserSignInEmailActivity::class.java).apply {
        }
        startActivityForResult(intent, REQ_LOGIN_EMAIL)
    }

    //유저 핸드폰 고유번호(SSAID) 기반 이전 로그인 기록 목록 다이얼로그
    private fun showLoginHistoryDialog(data: List<PreviousUserData>) {
        val color_gray_666666 = resources.getColor(R.color.color_666666)

        val dialog = CommonDialog.newInstance()
        dialog.add(Components.TextTitle(text = getString(R.string.login)))
            .add(Components.Margin(heightDp = 12))
            .add(Components.TextDescription(text = getString(R.string.there_is_login_history)))
            .add(Components.Margin(heightDp = 17))
            .add(Components.Layout(
                ListSnsUsersBinding.inflate(layoutInflater).also { bind ->
                    val repaymentAccountListAdapter = PreviousUserItemAdapter { _, _, _ -> }
                    repaymentAccountListAdapter.addItem(data)
                    bind.rvAccountList.adapter = repaymentAccountListAdapter
                    bind.rvAccountList.layoutManager = LinearLayoutManager(bind.rvAccountList.context)
                }.root
            ))
            .add(Components.Margin(heightDp = 8))
            .add(Components.TextDescription(text = getString(R.string.if_login_you_can_check_info)).setColor(color_gray_666666))
            .add(Components.Margin(heightDp = 22))
            .setButtonListener(
                positiveText = getString(R.string.sns_login),
                listener = object : CommonDialog.OneButtonClickListener {
                    override fun onClick(dialog: CommonDialog) {
                        showLoginSNSLoginDialog()
                        dialog.dismiss()
                    }
                }
            )
            .setUnderlineText(
                text = getString(R.string.try_with_restricted_features)
            ) {
                dialog.dismiss()
                startRestrictedLogin()
            }
            .showAllowingStateLossAndReturnDialog(supportFragmentManager)
    }

    /**
     * These buttons call loginEventTrack without checkAgreeBeforeLogin. The dialog is reached only
     * from the restricted-entry dialogs, and the non-member path that opens them has already
     * passed that check.
     */
    fun showLoginSNSLoginDialog() {
        val dialog = CommonDialog.newInstance()
        dialog.add(Components.TextTitle(text = getString(R.string.login)))
            .add(Components.Margin(heightDp = 12))
            .add(Components.TextDescription(text = getString(R.string.select_sns_to_login)))
            .add(Components.Margin(heightDp = 24))
            .add(Components.Layout(ViewSnsLoginSelectorBinding.inflate(layoutInflater).also { bind ->
                bind.btnKakaoLogin.setOnClickListener {
                    loginEventTrack(LoginTrackType.KAKAOTALK)
                    dialog.dismiss()
                }

                bind.btnNaverLogin.setOnClickListener {
                    loginEventTrack(LoginTrackType.NAVER)
                    dialog.dismiss()
                }
            }.root))
            .add(Components.Margin(heightDp = 24))
            .setButtonListener(
                positiveText = getString(R.string.txt_cancel),
                listener = object : CommonDialog.OneButtonClickListener {
                    override fun onClick(dialog: CommonDialog) {
                        dialog.dismiss()
                    }
                }
            )
            .showAllowingStateLossAndReturnDialog(supportFragmentManager)
    }

    /**
     * Looks up earlier accounts for this device's SSAID. No accounts leads to the
     * restricted-feature notice, one or more to the history dialog, and an unsuccessful response
     * to a toast. A successful response must carry a body, because !! throws otherwise.
     */
    fun showRestrictedNoticeDialog() {
        UserRepository.getPreviousUserDataList(CommonUtils.getSSAID(baseContext))
            .doOnError {
                CommonUtils.showToast(baseContext, getString(R.string.todo_network_error_message))
            }.subscribe({ result ->
                if (result.isSuccessful) {
                    if (result.body()!!.users.isEmpty()) {
                        showRestrictedFeatureDialog()
                    } else {
                        showLoginHistoryDialog(result.body()!!.users)
                    }
                } else {
                    CommonUtils.showToast(baseContext, getString(R.string.todo_network_error_message))
                }
            }, {
                DLog.e(it.message ?: "")
            })
    }

    /**
     * Same two exits as the history dialog: the SNS chooser, or a restricted login from the
     * underlined text.
     */
    private fun showRestrictedFeatureDialog() {
        val dialog = CommonDialog.newInstance()
        dialog.add(Components.TextTitle(text = getString(R.string.features_cant_use)))
            .add(Components.Margin(heightDp = 19))
            .add(
                Components.Layout(
                    ViewRestrictedFeaturesNoticeBinding.inflate(layoutInflater).root
                )
            )
            .add(Components.Margin(heightDp = 16))
            .setButtonListener(
                positiveText = getString(R.string.sns_login),
                listener = object : CommonDialog.OneButtonClickListener {
                    override fun onClick(dialog: CommonDialog) {
                        showLoginSNSLoginDialog()
                        dialog.dismiss()
                    }
                }
            )
            .setUnderlineText(getString(R.string.try_with_restricted_features)) {
                dialog.dismiss()
                startRestrictedLogin()
            }
            .showAllowingStateLoss(supportFragmentManager)
    }

    /**
     * Views are matched by identity against the binding. The non-member and email entries both go
     * through checkAgreeBeforeLogin with their own request codes, so onActivityResult can resume
     * the right one.
     */
    override fun onClick(v: View) {
        when (v) {
            viewDataBinding.btnNonMember -> {
                TrackingUtil.evnt("IA_Login_Nouserclick", "제한된기능 클릭")
                checkAgreeBeforeLogin(REQUEST_CODE_AGREE_TERMS_TRIAL_LOGIN) {
                    showRestrictedNoticeDialog()
                }
            }
            viewDataBinding.btnStartEmail -> {
                TrackingUtil.evnt("IA_Login_Emailclick", "이메일을 클릭")
                checkAgreeBeforeLogin(REQUEST_CODE_AGREE_TERMS_EMAIL_LOGIN) {
                    startEmailLogin()
                }
            }
            viewDataBinding.ivNaverPayRouletteLoginTooltipClose -> {
                val clNaverPayRouletteLoginTooltip = viewDataBinding.clNaverPayRouletteLoginTooltip
                clNaverPayRouletteLoginTooltip.gone()
                SharedPreferencesUtil.setIsNaverPayRouletteLoginTooltipVisible(this@UserSignInActivity, false)
            }
            else -> {}
        }
    }

    /**
     * Back is consumed on both down and up, so the default back action never finishes the screen.
     * Only ACTION_DOWN opens the quit dialog, so one press shows one dialog.
     */
    override fun dispatchKeyEvent(e: KeyEvent): Boolean {
        when (e.keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                if (e.action == KeyEvent.ACTION_DOWN) {
                    skip()
                }
                return true
            }
        }
        return super.dispatchKeyEvent(e)
    }

    /**
     * Yes calls finishAffinity, which finishes this activity and the ones below it in the task
     * that share its affinity. Cancel only dismisses the dialog.
     */
    private fun skip() {
        val builder = FrameworkAlertDialog.Builder(this)
        builder.setMessage(getString(R.string.quit_msg))
            .setPositiveButton(getString(android.R.string.yes)) { dialog, id -> finishAffinity() }
            .setNegativeButton(getString(android.R.string.cancel)) { dialog, id ->
                dialog.dismiss()
                return@setNegativeButton
            }

        builder.create().show()
    }

    /**
     * 카카오 프로필정보 요청
     */
    private fun requestKakaoProfile() {
        // Runs only when the profile request succeeds, and then user and user.id must be non-null.
        // Only a positive id is stored. Missing email, nickname or image URL keep their current
        // values, and the token saved by the login callback is sent along with them.
        val callback: (User?, Throwable?) -> Unit = { user, error ->
            if (error == null) {
                if (user!!.id!! > 0) {
                    kakaoId = user.id.toString()
                }

                user.kakaoAccount?.email?.let {
                    kakaoEmail = it
                }

                user.kakaoAccount?.profile?.nickname?.let {
                    kakaoNickname = it
                }

                user.kakaoAccount?.profile?.profileImageUrl?.let {
                    kakaoProfile = it
                }

                val authToken =
                    SharedPreferencesUtil.getSharedPreference(
                        applicationContext,
                        SharedPreferencesUtil.getKEY_KAKAO_ACCESS_TOKEN(),
                        ""
                    )

                presenter.integratedLogin(kakaoEmail, kakaoProfile, kakaoNickname, "kakao", authToken ?: "")
            }
        }
        UserApiClient.instance.me(callback = callback)
    }

    /**
     * 네이버 로그인 완료 콜백
     */
    private val naverAuthLoginHandler: OAuthLoginHandler = object : OAuthLoginHandler() {
        override fun run(success: Boolean) {
            hideLoading()
            if (success) {
                requestNaverProfile()
            } else {
                val errorCode = naverAuthModule?.getLastErrorCode(this@UserSignInActivity)!!.code
                val errorDesc = naverAuthModule?.getLastErrorDesc(this@UserSignInActivity)

                DLog.e("naver error!! Code = $errorCode Desc = $errorDesc")
            }
        }
    }

    /**
     * 성공적으로 로그인 했을 경우 호출 : 네이버 api 호출하여 닉네임, 프로필 이미지 정보 가져오기
     */
    fun requestNaverProfile() {
        // An empty or null token shows an error toast and hides loading without any network call.
        // Otherwise the profile request shows loading when subscribed, and the toast in doOnError
        // appears only while this activity is in the foreground.
        val token = naverAuthModule?.getAccessToken(this)
        val naverOpenApiUrl = getString(R.string.naver_opneapi_url)
        if (!TextUtils.isEmpty(token)) {

            val disposable = UserRepository.getNaverMeData(naverOpenApiUrl, token!!)
                .doOnSubscribe { showLoading() }
                .doOnError {
                    if (TSApplication.isForegroundActivity(this@UserSignInActivity, UserSignInActivity::class.java)) {
                        CommonUtils.showToast(this@UserSignInActivity, getString(R.string.http_error_404))
                    }
                }.subscribe({ vo: NaverMeVO ->

                    DLog.e("resignup = " + vo.response)

                    var name = ""
                    var profile = ""

                    // A missing response, nickname or image becomes an empty string. Email is not
                    // taken from this profile, so integratedLogin receives "" for it.
                    vo.response?.let {
                        name = it.nickname ?: ""
                        profile = it.profile_image ?: ""
                    }

                    hideLoading()

                    // The token is read again after the request, and the login is skipped if it
                    // has become empty since the request started.
                    val authToken = naverAuthModule?.getAccessToken(this@UserSignInActivity)

                    if (TextUtils.isEmpty(authToken)) return@subscribe

                    presenter.integratedLogin("", profile, name, "naver", authToken!!)

                }, {
                    it.printStackTrace()
                    CommonUtils.showToast(this@UserSignInActivity, getString(R.string.http_error_404))
                    hideLoading()
                })

            addDisposable(disposable)
        } else {
            CommonUtils.showToast(this, getString(R.string.http_error_404))
            hideLoading()
        }
    }

    /**
     * The five terms codes differ from 10, 11 and REQ_LOGIN_EMAIL, so onActivityResult can tell
     * each origin apart.
     */
    private val REQUEST_CODE_AGREE_TERMS_TRIAL_LOGIN = 5975 // 임의로 생성한 코드

    private val REQUEST_CODE_AGREE_TERMS_KAKAO_LOGIN = 5976 // 임의로 생성한 코드

    private val REQUEST_CODE_AGREE_TERMS_NAVER_LOGIN = 5977 // 임의로 생성한 코드

    private val REQUEST_CODE_AGREE_TERMS_FACEBOOK_LOGIN = 5978 // 임의로 생성한 코드

    private val REQUEST_CODE_AGREE_TERMS_EMAIL_LOGIN = 5979 // 임의로 생성한 코드

    /**
     * Two gates: the phone-number notice once per instance, then the stored terms agreement. The
     * agreement is read before the notice is shown. For example, a first Kakao tap on a fresh
     * install shows the notice, then opens the terms screen with 5976 on confirm. When both gates
     * pass, action runs at once; a null action does nothing.
     */
    private fun checkAgreeBeforeLogin(requestCode: Int, action: (() -> Unit)?) {
        val isAgreedTermsOfService = SharedPreferencesUtil.isAgreedTermsOfService(this@UserSignInActivity)
        if (isAgreeUsingPhoneNumberForRegister.not()) {
            val dialogUtil = DialogUtil(this@UserSignInActivity)
            dialogUtil.showUsingPhoneNumberNotice(
                onConfirm = {
                    isAgreeUsingPhoneNumberForRegister = true
                    if (isAgreedTermsOfService) {
                        action?.invoke()
                    } else {
                        moveAgreeServiceTermsActivity(requestCode)
                    }
                }
            )
        } else {
            if (isAgreedTermsOfService) {
                action?.invoke()
            } else {
                moveAgreeServiceTermsActivity(requestCode)
            }
        }
    }

    /**
     * throttleFirst passes the first tap and drops any others within 1300 ms. Taps at 0, 500 and
     * 1400 ms let through those at 0 and 1400 only.
     */
    private fun setRxClickEvent() {
        var disposable = RxView.clicks(viewDataBinding.btnNaverLogin) // 네이버 로그인 버튼 클릭 시
            .throttleFirst(1300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                checkAgreeBeforeLogin(REQUEST_CODE_AGREE_TERMS_NAVER_LOGIN) {
                    loginEventTrack(LoginTrackType.NAVER)
                }
            }
        addDisposable(disposable)
        disposable = RxView.clicks(viewDataBinding.btnKakaoLogin) // 카카오 로그인 버튼 클릭 시
            .throttleFirst(1300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                checkAgreeBeforeLogin(REQUEST_CODE_AGREE_TERMS_KAKAO_LOGIN) {
                    loginEventTrack(LoginTrackType.KAKAOTALK)
                }
            }
        addDisposable(disposable)
    }

    /**
     * The result returns to onActivityResult under requestCode. isBooster is passed so the terms
     * screen knows which sign-up this is.
     */
    private fun moveAgreeServiceTermsActivity(requestCode: Int) {
        startActivityForResult(AgreeServiceTermsActivity.newIntent(this, isBooster), requestCode)
    }

    private fun startRestrictedLogin() {
        // Reads the device token from the "token_pref" file in private mode, with an empty string
        // as the default. The login sends the SSAID, the phone number (or "" when none) and this
        // token.
        val deviceToken = getSharedPreferences("token_pref", 0).getString(SharedPreferencesUtil.getKEY_DEVICE_TOKEN_NEW(), "")
        if (deviceToken != null) {
            UserRepository.restrictedLogin(CommonUtils.getSSAID(this), CommonUtils.getPhoneNumber(this) ?: "", deviceToken)
                .subscribe({ response ->
                    if (response.isSuccessful) {
                        TSApplication.sendFirebaseLogEvent(
                            "user_signin",
                            bundleOf(
                                "user_signin" to "비회원 시작하기",
                                "login_type" to "nonMember"
                            )
                        )
                        TSApplication.setAuthorizationkey(response.body()?.key ?: "")
                        SharedPreferencesUtil.setAuthKey(this@UserSignInActivity, response.body()?.key ?: "")
                        SharedPreferencesUtil.setIsRestrictedUser(this, true)
                        Const.clear = 0
                        SignInTracking.successRestrictedUserSignIn()
                        if (pref != null) {
                            pref!!.put("facebookClick", false)
                            pref!!.put("kakaoClick", false)
                            pref!!.put("emailClick", false)
                            pref!!.put("naverClick", false)
                        }

                        requestUserProfile() // 비회원 유저 정보 요청
                    }
                }) { error ->
                    CommonUtils.showToast(this@UserSignInActivity, getString(R.string.http_error_404))
                }
        }
    }

    // 비회원의 경우 추가적으로 마이페이지 정보를 받아와야 함
    private fun requestUserProfile() {
        // Unlike moveMainActivity, this always starts a new MainActivity after storing the profile
        // through Manager.User. overridePendingTransition after finish suppresses the animation.
        // An error is only logged, which leaves the user on this screen.
        UserRepository.getUserProfile()
            .doOnError {
                DLog.e(it.message ?: "")
            }
            .subscribe({
                Manager.User.setUserData(it, this@UserSignInActivity)
                finish()
                val intent = Intent(this@UserSignInActivity, MainActivity::class.java)
                intent.putExtra("KEY_IS_LOGIN_START", true)
                intent.putExtra(EXTRA_PUBLIC_TIMETABLE_CODE, mPublicTimetableCode)
                overridePendingTransition(0, 0)
                startActivity(intent)
                TSApplication.rxEventBus.post(StartForegroundNotificationEvent(true))
            }) { DLog.e(it.message ?: "") }
    }

    /**
     * 메인 액티비티로 이동
     */
    private fun moveMainActivity() {
        // The foreground-notification event is posted and the lucky box state reset first. If a
        // MainActivity is alive, finishing returns to it; otherwise a new one starts with the
        // timetable code and KEY_IS_LOGIN_START.
        TSApplication.rxEventBus.post(StartForegroundNotificationEvent(true))

        presenter.initRedLuckyBoxState()
        if (TSApplication.isLiveMainActivity()) {
            finish()
        } else {
            finish()
            overridePendingTransition(0, 0)
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra(EXTRA_PUBLIC_TIMETABLE_CODE, mPublicTimetableCode)
            intent.putExtra("KEY_IS_LOGIN_START", true)
            startActivity(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Pairs with takeView in onCreate. The app-ops watcher is stopped here as well as in the
        // code-10 result.
        presenter.dropView()

        permissionAdapter.stopAppOpsManager()
    }

    /**
     * 로그인 화면 진입 시 네이버 로그인 상태 초기화
     */
    fun callNaverLogout() {
        // The module exists here, because onCreate initialises it before calling this.
        naverAuthModule?.logout(this)
    }

    /**
     * Device-list size at which the transfer dialog switches from wrap-content height to the fixed
     * scrolling height.
     */
    private val USER_DEVICE_LIST_SIZE_MAX_HEIGHT_THRESHOLD: Int = 3
}

/*
 * Runs phone-number verification for sign-up, phone changes and other flows, chosen by an integer
 * status passed in the launching intent. The user enters a number and taps verify, then enters the
 * received code and confirms it; both requests go through AuthPhoneFriendCodeViewModel. Its
 * one-shot events come back through observeEvents, which writes into the shared phoneData: auth_id
 * from the request outcome and authorize_id from a successful check. Each successful request
 * restarts a Timer that drives tickValidTimer. The final button then either logs in through
 * SignUpViewModel with the verified phone attached (sign-up and booster statuses) or updates the
 * stored phone number (every other status).
 */
package com.dalrenex.timetable2.v2.auth

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxbinding2.widget.textChanges
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.databinding.ActivityPhoneNumberVerificationBinding
import com.dalrenex.timetable2.databinding.ViewSnsAlreadyAutorizedBinding
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.tracking.SignUpTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.util.span
import com.dalrenex.timetable2.v2.abusernotice.TransparentAbuserNoticeActivity
import com.dalrenex.timetable2.v2.auth.model.AuthPhoneEvent
import com.dalrenex.timetable2.v2.base.BaseKotlinView
import com.dalrenex.timetable2.v2.dialog.commondialog.CommonDialog
import com.dalrenex.timetable2.v2.dialog.commondialog.Components
import com.dalrenex.timetable2.v2.dialog.commondialog.gone
import com.dalrenex.timetable2.v2.dialog.commondialog.visible
import com.dalrenex.timetable2.v2.eventbus.SignUpSignal
import com.dalrenex.timetable2.v2.lockscreen.v2.util.CashPaymentUtil
import com.dalrenex.timetable2.v2.main.MainActivity
import com.dalrenex.timetable2.v2.model.LoginResultVO
import com.dalrenex.timetable2.v2.model.PhoneAuth
import com.dalrenex.timetable2.v2.model.SignInVO
import com.dalrenex.timetable2.v2.model.StartForegroundNotificationEvent
import com.dalrenex.timetable2.v2.signup.SignUpViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AuthPhoneFriendCodeActivity :BaseKotlinView<ActivityPhoneNumberVerificationBinding, AuthPhoneFriendCodeViewModel>() {
    companion object {
        /**
         * Extra keys read in initStartView; the status extra drives the toolbar, texts, tracking
         * events and what the final button does.
         */
        const val PHONE_VAILD_STATUS = "PHONE_VAILD_STATUS"
        const val SIGNIN_DATA = "SIGNIN_DATA"

        /**
         * SIGN and BOOSTER share the sign-up toolbar and log in on completion, and EDIT pre-fills
         * the current phone. STORE, GAMBLE, ETC, and any unknown value including the default -1,
         * take the else branch of setLayout.
         */
        const val VALID_STATUS_SIGN = 0
        const val VALID_STATUS_STORE = 1
        const val VALID_STATUS_GAMBLE = 2
        const val VALID_STATUS_EDIT = 3
        const val VALID_STATUS_BOOSTER = 4
        const val VALID_STATUS_ETC = 5

        /**
         * Sign-up and booster launches need this overload, because the final button and the skip
         * dialog act only when signInData is non-null.
         */
        fun newIntent(context: Context, status: Int, signInData: SignInVO) : Intent{
            val intent = Intent(context, AuthPhoneFriendCodeActivity::class.java).apply {
                putExtra(PHONE_VAILD_STATUS, status)
                putExtra(SIGNIN_DATA, signInData)
            }

            return intent
        }

        /**
         * Without sign-in data, signInData stays null, so in SIGN or BOOSTER status the final
         * button only tracks the click and the skip dialog only dismisses.
         */
        fun newIntent(context: Context, status: Int) : Intent{
            val intent =
                Intent(context, AuthPhoneFriendCodeActivity::class.java).apply {
                    putExtra(PHONE_VAILD_STATUS, status)
                }

            return intent
        }
    }
    /**
     * Each value picks the text and colour of tvAuthDescription in userDescStatus; NO_DESCRIPTION
     * hides the view instead.
     */
    enum class UserDescStatus {
        DEFAULT,
        VALIDATION_COUNTING,
        VALID_NUMBER_ERROR,
        VALIDATION_COMPLETE,
        NO_DESCRIPTION
    }

    /**
     * Shared state for the whole flow: phone is set when a code is requested, auth_id from any
     * request outcome that carries an id, and authorize_id on a successful check; the final button
     * reads phone and authorize_id.
     */
    internal var phoneData: PhoneAuth? = null
    private var signInData: SignInVO? = null
    /**
     * Stays -1 until initStartView reads the intent; setLayout, tracking and the final button all
     * branch on it.
     */
    private var validStatus = -1
    /**
     * At most one Timer is kept here; it is cancelled on every check result except
     * OverMaxAuthCount, on destroy, and before a new one replaces it.
     */
    internal  var validTimer: Timer? = null
    /**
     * Reset to 30 each time a code request succeeds, before the new Timer is scheduled.
     */
    internal var timerCount = 30

    override var layoutResourceId: Int = R.layout.activity_phone_number_verification

    /**
     * Lazily created on first access and kept for the activity's lifetime by ViewModelProvider.
     */
    override val viewModel: AuthPhoneFriendCodeViewModel by lazy {
        ViewModelProvider(this).get(AuthPhoneFriendCodeViewModel::class.java)
    }

    /**
     * Used only for the login calls and for redeemQuizPoint after a successful sign-up.
     */
    private val signUpViewModel: SignUpViewModel by lazy {
        ViewModelProvider(this).get(SignUpViewModel::class.java)
    }

    override fun initStartView() {
        // Starts with empty or null fields, so checkValidNumber returns early until a request
        // outcome supplies auth_id.
        phoneData = PhoneAuth("", "", 0, "","", null,null,null, null,null)
        // Null when the activity was started through the overload without sign-in data.
        signInData = CommonUtils.getParcelableValue(intent, SIGNIN_DATA, SignInVO::class.java)
        // The status must be read before tracking and setLayout run below, since both branch on
        // it.
        validStatus = intent.getIntExtra(PHONE_VAILD_STATUS, -1)

        trackViewAuthPhoneFriendCode()

        init()
        setLayout()
        userDescStatus(UserDescStatus.DEFAULT)
    }

    override fun initDataBinding() {
        subscribeEventBus()
        observeEvents()
    }

    override fun initAfterBinding() {
        setOnClick()
    }

    /**
     * Appends txt_valid_desc3 with a span from 0 up to the length of txt_valid_desc3_1, passing a
     * gray and a main colour to the span helper.
     */
    private fun init() {
        viewDataBinding.tvAuthDescription.apply {
                append(
                    getString(R.string.txt_valid_desc3).span(
                        0,
                        getString(R.string.txt_valid_desc3_1).length,
                        ContextCompat.getColor(this@AuthPhoneFriendCodeActivity, R.color.line_dashed_gray),
                        ContextCompat.getColor(this@AuthPhoneFriendCodeActivity, R.color.mainColor)
                    )
                )
        }
    }

    private fun observeEvents() {
        // hideLoading runs for every emission, even when the content was already handled and the
        // when falls to its empty null branch.
        viewModel.event.observe(this) {
            hideLoading()

            when(val event = it.contentIfNotHandled) {
                is AuthPhoneEvent.RequestValidNumber.Success -> {
                    onRequestValidNumberSuccess(event)
                }
                is AuthPhoneEvent.RequestValidNumber.PreAuthorized -> {
                    // Each request outcome that carries an id stores it as auth_id, so a later
                    // confirm tap can proceed even after a non-success outcome.
                    event.authorizeId?.let { id ->
                        phoneData?.let { p ->
                            p.auth_id = id
                        }
                    }
                    // The already-authorized dialog appears only when the event carries the map of
                    // linked account types.
                    event.authorizedSnsMap?.let { map ->
                        showAlreadyAuthorizedNumberDialog(
                            map,
                            event.authorizedEmailAddress
                        )
                    }
                    // requestValidNumber disabled this button before sending; outcomes that allow
                    // a retry switch it back on.
                    viewDataBinding.tvPhoneNumberVerify.isEnabled = true
                }
                is AuthPhoneEvent.RequestValidNumber.BeforeOneMonthAfterQuit -> {
                    event.authorizeId?.let { id ->
                        phoneData?.let { p ->
                            p.auth_id = id
                        }
                    }
                    showAuthWithDrawalLimitationDialog()
                    viewDataBinding.tvPhoneNumberVerify.isEnabled = true
                }
                is AuthPhoneEvent.RequestValidNumber.OverMaxAuthCount -> {
                    event.authorizeId?.let { id ->
                        phoneData?.let { p ->
                            p.auth_id = id
                        }
                    }
                    // Unlike the other failures, the verify button stays disabled here, so no more
                    // codes can be requested from this screen.
                    viewDataBinding.tvPhoneNumberVerify.isEnabled = false
                    showOverAuthCountDialog()
                }
                is AuthPhoneEvent.RequestValidNumber.Abused -> {
                    event.authorizeId?.let { id ->
                        phoneData?.let { p ->
                            p.auth_id = id
                        }
                    }
                    // The verify button is left disabled, and the only response is the notice
                    // screen.
                    startAbuserNoticeActivity()
                }
                is AuthPhoneEvent.RequestValidNumber.EtcError -> {
                    event.authorizeId?.let { id ->
                        phoneData?.let { p ->
                            p.auth_id = id
                        }
                    }
                    viewDataBinding.tvPhoneNumberVerify.isEnabled = true
                    showToast(getString(R.string.error_network_not_available))
                }
                is AuthPhoneEvent.RequestValidNumber.Error -> {
                    viewDataBinding.tvPhoneNumberVerify.isEnabled = true
                    showToast(getString(R.string.error_network_not_available))
                }
                is AuthPhoneEvent.CheckValidNumber.Success -> {
                    // The final button is enabled only on this path, and all inputs are locked so
                    // the verified number and code cannot change before submission.
                    viewDataBinding.run {
                        phoneData?.let { p ->
                            p.authorize_id = event.authorizeId
                        }

                        userDescStatus(UserDescStatus.VALIDATION_COMPLETE)
                        validTimer?.cancel()

                        tvSuccessVerifyingPhone.isEnabled = true
                        etValidNumber.isEnabled = false
                        etPhoneNumber.isEnabled = false
                        tvValidNumberConfirm.isEnabled = false
                        tvPhoneNumberVerify.isEnabled = false
                    }
                }
                is AuthPhoneEvent.CheckValidNumber.Failure -> {
                    // Cancelling the timer stops further countdown ticks after a wrong code.
                    userDescStatus(UserDescStatus.VALID_NUMBER_ERROR)
                    validTimer?.cancel()
                }
                is AuthPhoneEvent.CheckValidNumber.OverMaxAuthCount -> {
                    // The countdown keeps running here, because only the dialog is shown.
                    showOverAuthCountDialog()
                }
                is AuthPhoneEvent.CheckValidNumber.Error -> {
                    userDescStatus(UserDescStatus.VALID_NUMBER_ERROR)
                    validTimer?.cancel()
                    showToast(getString(R.string.error_network_not_available))
                }
                is AuthPhoneEvent.UserPhoneUpdate.Success -> {
                    // The caller receives RESULT_OK only after the server accepted the new phone
                    // number.
                    setResult(RESULT_OK)
                    finish()
                }
                is AuthPhoneEvent.UserPhoneUpdate.Failure -> {
                    // The inputs are unlocked again, while the final button keeps the enabled
                    // state it got on check success.
                    viewDataBinding.etValidNumber.isEnabled = true
                    viewDataBinding.etPhoneNumber.isEnabled = true
                    showToast(getString(R.string.auth_number_toast_fail_update_phone_number))
                }
                is AuthPhoneEvent.NetworkFailure -> {
                    showToast(getString(R.string.error_network_not_available))
                }
                null -> {}
            }
        }
    }

    private fun subscribeEventBus() {
        // A completed SignUpSignal closes this screen; resUserData posts one itself, so every open
        // instance subscribed here finishes. The subscription is handed to addDisposable.
        TSApplication.rxEventBus
            .filteredObservable(SignUpSignal::class.java)
            .subscribe {
                if (it.isComplete)
                    this.finish()
            }.also {
                addDisposable(it)
            }
    }

    fun setLayout() {
        viewDataBinding.run {
            // Both SIGN and BOOSTER use the booster title and differ only in the description text.
            when (validStatus) {
                VALID_STATUS_SIGN, VALID_STATUS_BOOSTER -> {
                    initSignUpToolBar()

                    if (validStatus == VALID_STATUS_BOOSTER) {
                        tvTitle.text = getString(R.string.booster_auth_number_title)
                        tvDescription.text = getString(R.string.booster_auth_number_desc)
                    } else {
                        tvTitle.text = getString(R.string.booster_auth_number_title)
                        tvDescription.text = getString(R.string.txt_need_phone_invalid)
                    }
                }
                VALID_STATUS_EDIT -> {
                    initBackButtonToolBar()

                    tvTitle.text = getString(R.string.auth_number_title_change_phone_number)
                    tvDescription.text = getString(R.string.auth_number_desc_change_phone_number)

                    // Pre-fills the current phone with dashes removed, e.g. "12-34-56" becomes
                    // "123456"; a null or empty phone leaves the field as it is.
                    Manager.User.info?.let {
                        val phone = it.phone
                        if (phone != null && !TextUtils.isEmpty(phone)) {
                            etPhoneNumber.setText(phone.replace("-", ""))
                        }
                    }
                }
                else -> {
                    initBackButtonToolBar()
                    tvTitle.text = getString(R.string.booster_auth_number_title)
                    tvDescription.text = getString(R.string.txt_need_phone_invalid)
                }
            }

            // Every text change in the phone field is delivered on the main thread to an
            // AuthPhoneFriendCodeActivityPhoneInput built from the binding and this activity.
            etPhoneNumber.textChanges()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AuthPhoneFriendCodeActivityPhoneInput(this, this@AuthPhoneFriendCodeActivity)::invoke)
                .also {
                    addDisposable(it)
                }

            // Code-field changes go to an AuthPhoneFriendCodeActivityCodeInput built from the
            // binding.
            etValidNumber.textChanges()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AuthPhoneFriendCodeActivityCodeInput(this)::invoke)
                .also {
                    addDisposable(it)
                }
        }
    }

    /**
     * Only hides the sub action and title; the back arrow keeps the visibility the layout gives
     * it.
     */
    private fun initBackButtonToolBar() {
        viewDataBinding.incToolBar.run {
            tvSubAction.gone()
            tvTitle.gone()
        }
    }

    /**
     * The skip action exists only in this toolbar, so only SIGN and BOOSTER screens can skip
     * verification.
     */
    private fun initSignUpToolBar() {
        viewDataBinding.incToolBar.run {
            ivBack.visible()
            tvSubAction.run {
                visible()
                text = getString(R.string.skip_korean)
            }
            tvTitle.visible()
        }
    }

    private fun setOnClick() {
        setOnClickSuccessVerifyingButton()
        setOnClickVerifyingPhoneButton()
        setOnClickValidNumberConfirm()
        setOnClickSkipButton()
        setOnClickBackArrowButton()
    }

    private fun setOnClickSuccessVerifyingButton() {
        // throttleFirst drops any further taps within 500 ms of one that was accepted, so a double
        // tap cannot post two logins or updates.
        viewDataBinding.tvSuccessVerifyingPhone.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                trackOnClick()
                if (validStatus == VALID_STATUS_SIGN || validStatus == VALID_STATUS_BOOSTER) {
                    signInData?.let {
                        it.phone = phoneData?.phone
                        it.authorize_id = phoneData?.authorize_id

                        // Null or empty values are replaced with "", so the login request never
                        // carries a null phone or authorize_id.
                        if (TextUtils.isEmpty(it.phone))
                            it.phone = ""

                        if (TextUtils.isEmpty(it.authorize_id))
                            it.authorize_id = ""

                        // On this path no loading indicator is shown before the login call, unlike
                        // the skip path.
                        if (viewModel.isNetworkAvailable)
                            signUpViewModel.postUserLogin(it, AuthPhoneFriendCodeActivityBoosterResult(this))
                        else
                            showToast(getString(R.string.error_network_not_available))
                    }
                } else {
                    // Every other status, including unknown ones, updates the stored phone number
                    // instead of logging in.
                    postUserPhoneUpdate()
                }
            }
            .also {
                addDisposable(it)
            }
    }

    private fun setOnClickVerifyingPhoneButton() {
        viewDataBinding.run {
            // Each of these taps goes through the same 500 ms throttle and hides the keyboard
            // first.
            tvPhoneNumberVerify.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    hideKeyBoard(tvPhoneNumberVerify)
                    requestValidNumber()
                }.also {
                    addDisposable(it)
                }
        }
    }

    private fun setOnClickValidNumberConfirm() {
        viewDataBinding.run {
            tvValidNumberConfirm.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    hideKeyBoard(tvValidNumberConfirm)
                    checkValidNumber()
                }.also {
                    addDisposable(it)
                }
        }
    }

    private fun setOnClickSkipButton() {
        viewDataBinding.run {
            incToolBar.tvSubAction.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    hideKeyBoard(incToolBar.tvSubAction)
                    showSkipDialog()
                }.also {
                    addDisposable(it)
                }
        }
    }

    private fun setOnClickBackArrowButton() {
        viewDataBinding.run {
            incToolBar.ivBack.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    hideKeyBoard(incToolBar.ivBack)
                    finish()
                }.also {
                    addDisposable(it)
                }
        }
    }

    override fun onDestroy() {
        // Cancelling here stops the TimerTask from launching more ticks once the activity is
        // destroyed.
        validTimer?.cancel()
        super.onDestroy()
    }

    private fun hideKeyBoard(view: View) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 0 hides the keyboard without extra conditions; the token comes from whichever view
        // was tapped.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun requestValidNumber() {
        // Disabled at once to block duplicate requests; either the network branch below or an
        // event from observeEvents turns it back on.
        viewDataBinding.tvPhoneNumberVerify.isEnabled = false

        if (viewModel.isNetworkAvailable) {
            showLoading()
            phoneData?.let {
                // The number is stored in phoneData at request time, so the later check and update
                // use the number that was actually sent.
                it.phone = viewDataBinding.etPhoneNumber.text.toString()
            }
            viewModel.requestValidNumber(viewDataBinding.etPhoneNumber.text.toString())
        } else {
            viewDataBinding.tvPhoneNumberVerify.isEnabled = true
            showToast(getString(R.string.error_network_not_available))
        }
    }

    private fun startAbuserNoticeActivity() {
        startActivity(TransparentAbuserNoticeActivity.newIntent(this, false))
    }

    private fun checkValidNumber() {
        // Without an auth_id from a request outcome, the confirm tap does nothing.
        if (phoneData?.auth_id.isNullOrEmpty())
            return

        if (viewModel.isNetworkAvailable) {
            showLoading()
            // The description is hidden while the check runs; the result event then sets
            // VALIDATION_COMPLETE or VALID_NUMBER_ERROR.
            userDescStatus(UserDescStatus.NO_DESCRIPTION)
            // Runs on the IO dispatcher and waits 500 ms before sending the check.
            lifecycleScope.launch(Dispatchers.IO) {
                delay(500L)
                // The check is sent only when both the stored phone and auth_id are non-null.
                phoneData?.let {
                    it.phone?.let { phone ->
                        val validNumber = viewDataBinding.etValidNumber.text.toString()
                        phoneData?.auth_id?.let { authId ->
                            viewModel.checkValidNumber(phone, validNumber, authId)
                        }
                    }
                }
            }
        } else {
            showToast(getString(R.string.error_network_not_available))
        }
    }

    private fun postUserPhoneUpdate() {
        if (viewModel.isNetworkAvailable) {
            showLoading()
            // The update is sent only when both the phone and the authorize_id from a successful
            // check are present.
            phoneData?.phone?.let { phone ->
                phoneData?.authorize_id?.let { authorizeId ->
                    viewModel.updateUserPhoneNumber(phone, authorizeId)
                }
            }
        } else {
            showToast(getString(R.string.error_network_not_available))
        }

    }

    fun userDescStatus(result: UserDescStatus) {
        viewDataBinding.run {
            when (result) {
                UserDescStatus.DEFAULT -> {
                    showNormalMessage(tvAuthDescription, getString(R.string.txt_valid_desc1))
                }
                UserDescStatus.VALIDATION_COUNTING -> {
                    // Entering the counting state clears the code field, so a code typed for an
                    // earlier request is not resubmitted.
                    etValidNumber.text.clear()
                    showNormalMessage(tvAuthDescription, getString(R.string.txt_valid_number))
                }
                UserDescStatus.VALIDATION_COMPLETE -> {
                    showHighlightedMessage(tvAuthDescription, getString(R.string.txt_valid_complete))
                }
                UserDescStatus.VALID_NUMBER_ERROR -> {
                    showErrorMessage(tvAuthDescription, getString(R.string.txt_valid_error))
                }
                else -> {
                    // Covers NO_DESCRIPTION; every other branch calls visible() again through its
                    // helper, so the next status change shows the view.
                    tvAuthDescription.gone()
                }
            }
        }
    }

    /**
     * The three message helpers differ only in colour; each also makes the view visible again
     * after it may have been hidden.
     */
    internal fun showNormalMessage(textView: TextView, textString: CharSequence) {
        textView.text = textString
        textView.setTextColor(ResourcesCompat.getColor(textView.resources, R.color.color_666666, null))
        textView.visible()
    }

    private fun showErrorMessage(textView: TextView, textString: CharSequence) {
        textView.text = textString
        textView.setTextColor(ResourcesCompat.getColor(textView.resources, R.color.color_ec1111, null))
        textView.visible()
    }

    private fun showHighlightedMessage(textView: TextView, textString: CharSequence) {
        textView.text = textString
        textView.setTextColor(ResourcesCompat.getColor(textView.resources, R.color.color_048bf1, null))
        textView.visible()
    }

    private fun showSkipDialog() {
        CommonUtils.showAllowLossDialog(
            supportFragmentManager,
            getString(R.string.auth_number_skip_dialog_title),
            getString(R.string.auth_number_skip_dialog_desc),
            getString(R.string.cancle),
            getString(R.string.skip_korean),
            object : CommonDialog.TwoButtonClickListener {
                override fun onClick(dialog: CommonDialog, isNegative: Boolean) {
                    // Only the positive button signs up without a phone: code, phone and
                    // authorize_id become "" and isBoosterSignUp false. The dialog is dismissed
                    // for either button.
                    if (!isNegative) {
                        SignUpTracking.postFirebaseAction("IA_Phone_Skipclick")
                        signInData?.let {
                            it.code = ""
                            it.phone = ""
                            it.authorize_id = ""
                            it.isBoosterSignUp = false

                            showLoading()
                            // Loading is shown only when signInData exists, so there is a login
                            // call to wait for.
                            signUpViewModel.postUserLogin(it, AuthPhoneFriendCodeActivitySkipResult(this@AuthPhoneFriendCodeActivity))
                        }
                    }
                    dialog.dismiss()
                }
            }
        )
    }

    private fun showAuthWithDrawalLimitationDialog() {
        // A one-button dialog; its listener object is created anew for each display.
        CommonUtils.showAllowLossDialog(
            supportFragmentManager,
            getString(R.string.txt_valid_error_30days),
            getString(R.string.txt_valid_error_30days_desc),
            getString(R.string.confirm),
            AuthPhoneFriendCodeActivityWithdrawalLimitDismiss()
        )
    }

    private fun showOverAuthCountDialog() {
        CommonUtils.showAllowLossDialog(
            supportFragmentManager,
            getString(R.string.txt_valid_error_5),
            getString(R.string.txt_valid_error_5_desc),
            getString(R.string.confirm),
            AuthPhoneFriendCodeActivityOverAuthCountDismiss()
        )
    }

    private fun showAlreadyAuthorizedNumberDialog(snsTypes: Map<String, Boolean>, emailAddress: String?) {
        // Returns early once the activity is finishing, so no dialog is added to a closing screen.
        if (isFinishing)
            return

        CommonDialog.newInstance().apply {
            add(Components.TextTitle(this@AuthPhoneFriendCodeActivity.getString(R.string.txt_valid_error_already)))
                .add(Components.Margin(12))
                .add(Components.TextDescription(this@AuthPhoneFriendCodeActivity.getString(R.string.txt_valid_error_already_desc)))
                .add(Components.Margin(17))
                .add(
                    Components.Layout(ViewSnsAlreadyAutorizedBinding.inflate(this@AuthPhoneFriendCodeActivity.layoutInflater).apply {
                        // Each entry marked true shows one icon; any key other than the three
                        // named ones shows the email icon, and false entries are skipped.
                        snsTypes.forEach {
                            if (it.value) {
                                when (it.key) {
                                    "FACEBOOK" -> {
                                        ivSnsTypeFacebook.visible()
                                    }
                                    "NAVER" -> {
                                        ivSnsTypeNaver.visible()
                                    }
                                    "KAKAO" -> {
                                        ivSnsTypeKakao.visible()
                                    }
                                    else -> {
                                        ivSnsTypeEmail.visible()
                                    }
                                }
                            }
                        }

                        emailAddress?.let {
                            val guard = it.split("@")
                            val charGuard = guard[0].toCharArray()

                            // Mask the second half of the local part
                            for (i in charGuard.size / 2 until charGuard.size) {
                                charGuard[i] = '*'
                            }

                            tvEmailAddress.text = String(charGuard) + "@" + guard[1]
                            tvEmailAddress.visible()
                        }
                    }.root)

                )
                .add(Components.Margin(28))
                .setButtonListener(
                    this@AuthPhoneFriendCodeActivity.getString(R.string.confirm),
                    object : CommonDialog.OneButtonClickListener {
                        override fun onClick(dialog: CommonDialog) {
                            // Dismissal is skipped while the activity is finishing.
                            if (!isFinishing) {
                                dialog.dismiss()
                            }
                        }
                    }
                )
        }.showAllowingStateLoss(supportFragmentManager)
    }

    fun resUserData() {
        // StartForegroundNotificationEvent is posted, and SignUpSignal(true) closes this and any
        // other instance subscribed in subscribeEventBus.
        TSApplication.rxEventBus.apply {
            this.post(StartForegroundNotificationEvent(true))
            this.post(SignUpSignal(true))
        }

        // Transitions are set to none before MainActivity is started; the timetable code is
        // attached only when sign-in data exists.
        overridePendingTransition(0, 0)
        val intent = Intent(this@AuthPhoneFriendCodeActivity, MainActivity::class.java)
        intent.putExtra("KEY_IS_LOGIN_START", true)
        signInData?.let { intent.putExtra("EXTRA_PUBLIC_TIMETABLE_CODE", it.timeTableCode) }
        startActivity(intent)
        finish()
    }

    internal fun resSNSSignUp(loginResultVO: LoginResultVO) {
        // CashPaymentUtil.insertLSStopData runs only on API level P, and on no other version.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P)
            CashPaymentUtil.insertLSStopData()

        // The non-null assertion throws if the login result has no authorization key; the key is
        // stored in preferences before it is set on the application.
        SharedPreferencesUtil.setAuthKey(this, loginResultVO.authorizationKey!!)
        TSApplication.setAuthorizationkey(loginResultVO.authorizationKey)
        uploadUserFcmToken()
        // resUserData runs only from the redeemQuizPoint callback, while hideLoading below runs
        // right after the call is made, without waiting for it.
        signUpViewModel.redeemQuizPoint { resUserData() }
        hideLoading()
    }

    private fun trackViewAuthPhoneFriendCode() {
        // Only SIGN, STORE and GAMBLE post a view event; other statuses post nothing.
        when (validStatus) {
            VALID_STATUS_SIGN -> SignUpTracking.postFirebaseAction("IA_Phone_View")
            VALID_STATUS_STORE -> SignUpTracking.postFirebaseAction("IA_Storephone_View")
            VALID_STATUS_GAMBLE -> SignUpTracking.postFirebaseAction("IA_Gamble_PhoneView")
        }
    }

    private fun trackOnClick() {
        // Tracking runs before the branch, so it also fires when signInData is null or the network
        // is down.
        when (validStatus) {
            VALID_STATUS_SIGN -> SignUpTracking.postFirebaseAction("IA_Phone_Click")
            VALID_STATUS_STORE -> SignUpTracking.postFirebaseAction("IA_Storephone_Click")
            VALID_STATUS_GAMBLE -> SignUpTracking.postFirebaseAction("IA_Gamblephone_Click")
        }
    }

    private fun onRequestValidNumberSuccess(event: AuthPhoneEvent.RequestValidNumber.Success) {
        // Stores the new auth_id first, so a confirm tap during the countdown can proceed.
        event.authorizeId?.let { id ->
            phoneData?.let { p ->
                p.auth_id = id
            }
        }

        // Switching to the counting state also clears any previously typed code.
        userDescStatus(UserDescStatus.VALIDATION_COUNTING)
        // Any earlier timer is cancelled before being replaced, so only one Timer ticks at a
        // time. timerCount is reset to 30 before scheduling so each new request starts a fresh
        // countdown.
        validTimer?.cancel()
        validTimer = Timer().apply {
            timerCount = 30
            // Fires immediately (delay 0) and then every 1000 ms on the Timer's own background
            // thread. Each tick hops back to the activity's lifecycleScope, which dispatches on
            // the main thread, because tickValidTimer touches views.
            schedule(object : TimerTask() {
                override fun run() {
                    AuthPhoneFriendCodeActivity@ lifecycleScope.launch {
                        this@AuthPhoneFriendCodeActivity.tickValidTimer()
                    }
                }
            }, 0, 1000)
        }

        viewDataBinding.etValidNumber.let { edit ->
            edit.isEnabled = true
            edit.requestFocus()
        }
    }
}

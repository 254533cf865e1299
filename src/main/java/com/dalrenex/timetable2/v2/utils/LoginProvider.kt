/*
 * Runs social login for account merging: a dialog lets the user pick Kakao or Naver, the chosen
 * SDK produces an access token, and that token fetches the mergeable profiles from UserRepository.
 * The user then picks the profile to keep and confirms, and a merge request is sent. Every step
 * reports its outcome in a CommonDialog built by chaining Components and shown on the owning
 * activity's fragment manager, and every Rx subscription is handed to the activity through
 * addDisposable. The only mutable state is isErrorRepeat, which escalates repeated account-list
 * failures. A finished merge logs out, starts a fresh launcher task and ends the current process.
 */
package com.dalrenex.timetable2.v2.utils

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.user.UserApiClient
import com.nhn.android.naverlogin.OAuthLogin
import com.nhn.android.naverlogin.OAuthLoginHandler
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ItemExistSnsUserBinding
import com.dalrenex.timetable2.databinding.ListSnsUsersBinding
import com.dalrenex.timetable2.databinding.ViewCashSumBinding
import com.dalrenex.timetable2.databinding.ViewExistUserBinding
import com.dalrenex.timetable2.databinding.ViewSnsLoginSelectorBinding
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.tracking.MergeTracking
import com.dalrenex.timetable2.tracking.TrackingUtil
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.dialog.commondialog.CommonDialog
import com.dalrenex.timetable2.v2.dialog.commondialog.Components
import com.dalrenex.timetable2.v2.login.adapter.MergedProfileUserItemAdapter
import com.dalrenex.timetable2.v2.model.MergeRequestBodyVO
import com.dalrenex.timetable2.v2.model.MergeUserInfoVO
import com.dalrenex.timetable2.v2.model.MergedProfileResultVO
import com.dalrenex.timetable2.v2.model.MergedUserVO
import com.dalrenex.timetable2.v2.model.NaverMeVO
import com.dalrenex.timetable2.v2.repository.UserRepository
import io.reactivex.disposables.Disposable
import kotlin.system.exitProcess

/**
 * The activity supplies the context, layout inflater, fragment manager and disposable registry for
 * every method here. isErrorRepeat lives on the instance, so the retry-then-contact-support
 * escalation only works when callers keep using the same LoginProvider.
 */
class LoginProvider(private val activity: BaseActivity){
    /**
     * Shared OAuthLogin singleton, read through ?. everywhere. naverLogin initialises it and reads
     * tokens from it, and the Naver handler reads the token again after a successful login.
     */
    private val naverAuthModule = OAuthLogin.getInstance()
    // Set after the first account-list error so a repeated failure shows the contact-support dialog
    var isErrorRepeat = false

    /**
     * Both login paths feed the same callback. An error goes to onError and a token with a
     * non-empty access token goes to onSuccess. A null token without an error, or an empty access
     * token, calls neither callback, so the caller hears nothing.
     */
    fun kakaoLogin(onSuccess: (OAuthToken) -> Unit, onError: (Throwable) -> Unit) {
        val callback = { token: OAuthToken?, error: Throwable? ->
            if (error != null) onError(error)
            else if (token != null && token.accessToken.isNotEmpty()) onSuccess(token)
        }
        // The tracking event is sent on every call, before the login result is known.
        TrackingUtil.evnt("IA_Login_Kakaoclick", "카카오톡을 클릭")
        UserApiClient.instance.apply {
            // The KakaoTalk app login is used when the app supports it; otherwise the SDK falls
            // back to the Kakao account login.
            if (isKakaoTalkLoginAvailable(activity)) loginWithKakaoTalk(activity, callback = callback)
            else loginWithKakaoAccount(activity, callback = callback)
        }
    }

    fun kakaoLogout(onSuccess: ((Throwable?) -> Unit)? = null) {
        // onSuccess runs only when the logout reports no error, so its argument is always null. A
        // failed logout calls nothing.
        UserApiClient.instance.logout { error ->  if(error == null) onSuccess?.let { it(error) } }
    }

    /**
     * Entry dialog that asks the user to log in. It contains the shared SNS selector layout, a
     * warning line in grey and a single cancel button.
     */
    fun showRequestLoginDialog() {
        val notSelectedTextColor = ContextCompat.getColor(activity, R.color.color_666666)
        val dialog = CommonDialog.newInstance()
        val fragment: CommonDialog =
            dialog.add(
                Components.TextTitle(activity.getString(R.string.login))
            ).add(
                Components.Margin(12)
            ).add(
                Components.TextDescription(activity.getString(R.string.you_need_to_login_to_buy))
            ).add(
                Components.Margin(24)
            ).add(
                Components.Layout(ViewSnsLoginSelectorBinding.inflate(activity.layoutInflater)
                    .apply {
                        // Only starts the logout-then-login sequence and closes this dialog. The
                        // login result arrives later through callbacks that open the next dialogs.
                        btnKakaoLogin.setOnClickListener {
                            showCanMergeKakaoProfiles()
                            dialog.dismiss()
                        }

                        // The hidden SDK button carries the login handler. The visible button
                        // forwards its click to it, so the SDK's login result goes to
                        // getNaverAuthLoginHandler.
                        btnNaverHidden.setOAuthLoginHandler(getNaverAuthLoginHandler())
                        btnNaverLogin.setOnClickListener {
                            // Clears the locally stored Naver token first, so the click leads to a
                            // new login instead of reusing the previous session.
                            naverLogout()
                            btnNaverHidden.performClick()
                            dialog.dismiss()
                        }
                    }.root)
            ).add(
                Components.Margin(24)
            ).add(
                Components.TextDescription(activity.getString(R.string.cash_will_disappear_dont_login))
                    .setColor(notSelectedTextColor)
            ).add(
                Components.Margin(20)
            ).setButtonListener(
                activity.getString(R.string.cancle),
                object : CommonDialog.OneButtonClickListener {
                    override fun onClick(dialog: CommonDialog) {
                        dialog.dismiss()
                    }
                }
            )

        fragment.showAllowingStateLoss(activity.supportFragmentManager)
    }

    /**
     * Shown whenever an SNS login step fails: a Kakao error, an unsuccessful Naver result, or a
     * missing or empty Naver token. It repeats the SNS selector so the user can retry straight
     * from the error.
     */
    fun showOnLoginErrorDialog() {
        val notSelectedTextColor = ContextCompat.getColor(activity, R.color.color_666666)
        val dialog = CommonDialog.newInstance()
        val fragment: CommonDialog =
            dialog.add(
                Components.TextTitle(activity.getString(R.string.login))
            ).add(
                Components.Margin(10)
            ).add(
                Components.TextDescription(activity.getString(R.string.fail_login))
            ).add(
                Components.Margin(26)
            ).add(
                Components.Layout(ViewSnsLoginSelectorBinding.inflate(activity.layoutInflater)
                    .apply {
                        btnKakaoLogin.setOnClickListener {
                            showCanMergeKakaoProfiles()
                            dialog.dismiss()
                        }

                        btnNaverHidden.setOAuthLoginHandler(getNaverAuthLoginHandler())
                        // Same hidden-button handoff as in showRequestLoginDialog, but without the
                        // naverLogout step before it.
                        btnNaverLogin.setOnClickListener {
                            btnNaverHidden.performClick()
                            dialog.dismiss()
                        }
                    }.root)
            ).add(
                Components.Margin(20)
            ).add(
                Components.TextDescription(activity.getString(R.string.reselect_sns_to_login))
                    .setColor(notSelectedTextColor)
                    .setTextSize(14)
            ).add(
                Components.Margin(20)
            ).setButtonListener(
                activity.getString(R.string.cancle),
                object : CommonDialog.OneButtonClickListener {
                    override fun onClick(dialog: CommonDialog) {
                        dialog.dismiss()
                    }
                }
            )

        fragment.showAllowingStateLoss(activity.supportFragmentManager)
    }



    /**
     * Escalates account-list failures. The first failure shows a retry message and sets
     * isErrorRepeat. Every later failure shows the contact-support variant until
     * getMergeProfileList receives a body and clears the flag. Example: fail, fail, success, fail
     * gives retry, support, profile list, retry.
     */
    fun showOnGetAccountErrorDialog(accountType: String) {
        if (!isErrorRepeat) {
            val notSelectedTextColor = ContextCompat.getColor(activity, R.color.color_666666)
            val dialog: CommonDialog =
                CommonDialog.newInstance().add(
                    Components.TextTitle(activity.getString(R.string.login))
                ).add(
                    Components.Margin(12)
                ).add(
                    Components.TextDescription(activity.getString(R.string.fail_get_accounts))
                ).add(
                    Components.Margin(8)
                ).add(
                    Components.Layout(ViewExistUserBinding.inflate(activity.layoutInflater)
                        .apply {
                            // The account is unknown at this point, so the profile image is set
                            // from the default_string resource and the question icon is made
                            // visible.
                            setAccountType(accountType)
                            setProfileImage(activity.getString(R.string.default_string))
                            ivQuestionIcon.visibility = View.VISIBLE
                        }.root)
                ).add(
                    Components.Margin(16)
                ).add(
                    Components.TextDescription(activity.getString(R.string.network_error_please_retry))
                        .setColor(notSelectedTextColor)
                ).add(
                    Components.Margin(20)
                ).setButtonListener(
                    activity.getString(R.string.close),
                    object : CommonDialog.OneButtonClickListener {
                        override fun onClick(dialog: CommonDialog) {
                            dialog.dismiss()
                        }
                    }
                )

            dialog.showAllowingStateLoss(activity.supportFragmentManager)
            // The flag is set only after the dialog is shown, so this first call still gets the
            // retry wording.
            isErrorRepeat = true
        } else {
            showOnGetAccountRepeatErrorDialog(accountType)
        }
    }

    /**
     * Same layout as the first-failure dialog; only the closing message and its text size differ.
     */
    private fun showOnGetAccountRepeatErrorDialog(accountType: String) {
        val notSelectedTextColor = ContextCompat.getColor(activity, R.color.color_666666)

        val dialog: CommonDialog =
            CommonDialog.newInstance().add(
                Components.TextTitle(activity.getString(R.string.login))
            ).add(
                Components.Margin(12)
            ).add(
                Components.TextDescription(activity.getString(R.string.fail_get_accounts))
            ).add(
                Components.Margin(8)
            ).add(
                Components.Layout(ViewExistUserBinding.inflate(activity.layoutInflater)
                    .apply {
                        setAccountType(accountType)
                        setProfileImage(activity.getString(R.string.default_string))
                        ivQuestionIcon.visibility = View.VISIBLE
                    }.root)
            ).add(
                Components.Margin(16)
            ).add(
                Components.TextDescription(activity.getString(R.string.network_error_try_cs))
                    .setColor(notSelectedTextColor)
                    .setTextSize(14)
            ).add(
                Components.Margin(20)
            ).setButtonListener(
                activity.getString(R.string.close),
                object : CommonDialog.OneButtonClickListener {
                    override fun onClick(dialog: CommonDialog) {
                        dialog.dismiss()
                    }
                }
            )

        dialog.showAllowingStateLoss(activity.supportFragmentManager)
    }



    /**
     * Shown when the server answers 400 to the list request or the merge request. The profile
     * image is set only when it is non-null. From getMergeProfileList this dialog receives a
     * MergedUserVO built from accountType alone.
     */
    fun showOnAleadyMergedDialog(data: MergedUserVO) {
        val notSelectedTextColor = ContextCompat.getColor(activity, R.color.color_666666)

        val dialog: CommonDialog =
            CommonDialog.newInstance().add(
                Components.TextTitle(activity.getString(R.string.login))
            ).add(
                Components.Margin(20)
            ).add(
                Components.Layout(ViewExistUserBinding.inflate(activity.layoutInflater)
                    .apply {
                        setAccountType(data.accountType)
                        // Example: when profileImage is null, setProfileImage is not called, and
                        // the binding keeps whatever image it had when inflated.
                        data.profileImage?.let { setProfileImage(it) }
                    }.root)
            ).add(
                Components.Margin(16)
            ).add(
                Components.TextDescription(activity.getString(R.string.exist_connected_restricted_desc1))
                    .setColor(notSelectedTextColor)
                    .setTextSize(14)
            ).add(
                Components.TextDescription(activity.getString(R.string.exist_connected_restricted_desc2))
                    .setColor(notSelectedTextColor)
                    .setBoldIndex(0, 13)
                    .setTextSize(14)
            ).add(
                Components.TextDescription(activity.getString(R.string.exist_connected_restricted_desc3))
                    .setColor(notSelectedTextColor)
                    .setTextSize(14)
            ).add(
                Components.Margin(20)
            ).setButtonListener(
                activity.getString(R.string.close),
                object : CommonDialog.OneButtonClickListener {
                    override fun onClick(dialog: CommonDialog) {
                        dialog.dismiss()
                    }
                }
            )

        dialog.showAllowingStateLoss(activity.supportFragmentManager)
    }


    /**
     * Shows the profile the merge was attempted with. The cash row appears only when point is
     * non-null and is formatted by convertWon from the integer's string form. Confirming restarts
     * the app.
     */
    fun showOnMergeErrorDialog(data: MergedUserVO, point: Int?) {
        val dialog: CommonDialog =
            CommonDialog.newInstance().add(
                Components.TextTitle(activity.getString(R.string.login))
            ).add(
                Components.Margin(20)
            ).add(
                Components.TextDescription(activity.getString(R.string.fail_connect_accounts))
                    .setTextSize(14)
            ).add(
                Components.Margin(26)
            ).add(
                Components.Layout(ItemExistSnsUserBinding.inflate(activity.layoutInflater)
                    .apply {
                        setAccountType(data.accountType)
                        setName(data.name)
                        setProfileImage(data.profileImage)
                        point?.let {
                            setCash(CommonUtils.convertWon(point.toString()))
                        }
                        // The date group of the shared item layout is hidden in every merge dialog
                        // here.
                        grDate.visibility = View.GONE
                    }.root)
            ).add(
                Components.Margin(20)
            ).add(
                Components.TextDescription(activity.getString(R.string.reboot_app))
                    .setColor(ContextCompat.getColor(activity, R.color.color_666666))
                    .setTextSize(14)
            ).add(
                Components.Margin(20)
            ).setButtonListener(
                activity.getString(R.string.confirm),
                object : CommonDialog.OneButtonClickListener {
                    override fun onClick(dialog: CommonDialog) {
                        val packageManager = activity.packageManager
                        // The !! throws if the package manager returns no launch intent for this
                        // package.
                        val intent = packageManager.getLaunchIntentForPackage(activity.packageName)!!
                        val componentName = intent.component
                        // makeRestartActivityTask builds an intent that clears the task and starts
                        // the launcher activity as its root. exitProcess(0) then ends this
                        // process, so the app comes back with fresh in-memory state. Unlike
                        // onMergeCompleted, no logout happens on this path.
                        val restartIntent = Intent.makeRestartActivityTask(componentName)
                        dialog.dismiss()
                        activity.startActivity(restartIntent)
                        exitProcess(0)
                    }
                }
            )

        dialog.showAllowingStateLoss(activity.supportFragmentManager)
    }



    /**
     * Lists exactly two profiles, the SNS user first and the temporary user second, above a cash
     * total taken from data.point. Tapping either item opens the confirmation dialog for that item
     * and dismisses this list.
     */
    fun showMergeProfileListDialog(data: MergedProfileResultVO, info: MergeUserInfoVO) {
        val dialog = CommonDialog.newInstance()
        val fragment: CommonDialog =
            dialog.add(
                Components.TextTitle(activity.getString(R.string.login))
            ).add(
                Components.Margin(12)
            ).add(
                Components.TextDescription(activity.getString(R.string.select_profile_to_leave))
            ).add(
                Components.Margin(24)
            ).add(
                Components.Layout(ListSnsUsersBinding.inflate(activity.layoutInflater)
                    .apply {
                        rvAccountList.apply {
                            adapter = MergedProfileUserItemAdapter { _, _, item ->
                                with(info.copy(email = data.snsUser.email, id = data.snsUser.snsId, point = data.point)) {
                                    showSelectedProfileDialog(item, this)
                                    dialog.dismiss()
                                }
                            }.apply {
                                addItem(data.snsUser)
                                addItem(data.tempUser)
                            }
                            // Rows are laid out in a vertical list inside the dialog.
                            layoutManager = LinearLayoutManager(context)
                        }
                    }
                    .root)
            ).add(
                Components.Margin(20)
            ).add(
                Components.Layout(ViewCashSumBinding.inflate(activity.layoutInflater)
                    .apply {
                        // The total is formatted by convertWon from the integer's string form, in
                        // the same way as the cash rows.
                        tvCash.text = CommonUtils.convertWon(data.point.toString())
                    }
                    .root)
            ).add(
                Components.Margin(16)
            ).add(
                Components.TextDescription(activity.getString(R.string.previous_info_will_leave))
                    .setTextSize(14)
                    .setColor(ContextCompat.getColor(activity, R.color.color_666666))
            ).add(
                Components.Margin(20)
            ).setButtonListener(
                activity.getString(R.string.cancle),
                object : CommonDialog.OneButtonClickListener {
                    override fun onClick(dialog: CommonDialog) {
                        dialog.dismiss()
                    }
                }
            )

        fragment.showAllowingStateLoss(activity.supportFragmentManager)
    }

    /**
     * Final confirmation before merging. The cash shown is info.point, the combined total carried
     * over from the list dialog, not a value from the selected profile.
     */
    fun showSelectedProfileDialog(data: MergedUserVO, info: MergeUserInfoVO) {
        val dialog: CommonDialog =
            CommonDialog.newInstance().add(
                Components.TextTitle(activity.getString(R.string.login))
            ).add(
                Components.Margin(12)
            ).add(
                Components.TextDescription(activity.getString(R.string.check_profile_cash))
                    .setTextSize(14)
            ).add(
                Components.Margin(24)
            ).add(
                Components.Layout(ItemExistSnsUserBinding.inflate(activity.layoutInflater)
                    .apply {
                        setName(data.name)
                        setProfileImage(data.profileImage)
                        setAccountType(data.accountType)
                        info.point?.let {
                            setCash(CommonUtils.convertWon(info.point.toString()))
                        }

                        grDate.visibility = View.GONE
                    }.root)
            ).add(
                Components.Margin(16)
            ).add(
                Components.Divider(1)
            ).add(
                Components.Margin(19)
            ).add(
                Components.TextDescription(activity.getString(R.string.restricted_will_delete_desc1))
                    .setColor(ContextCompat.getColor(activity, R.color.color_666666))
                    .setBoldIndex(3, 19)
                    .setTextSize(14)
            ).add(
                Components.TextDescription(activity.getString(R.string.restricted_will_delete_desc2))
                    .setColor(ContextCompat.getColor(activity, R.color.color_666666))
                    .setTextSize(14)
            ).add(
                Components.TextDescription(activity.getString(R.string.restricted_will_delete_desc3))
                    .setColor(ContextCompat.getColor(activity, R.color.color_666666))
                    .setBoldIndex(15, 28)
                    .setTextSize(14)
            ).add(
                Components.TextDescription(activity.getString(R.string.restricted_will_delete_desc4))
                    .setColor(ContextCompat.getColor(activity, R.color.color_666666))
                    .setTextSize(14)
            ).setButtonListener(
                activity.getString(R.string.confirm),
                activity.getString(R.string.close),
                object : CommonDialog.TwoButtonClickListener {
                    override fun onClick(confirmDialog: CommonDialog, isNegative: Boolean) {
                        // isNegative is true for the close button. Both buttons dismiss the
                        // dialog, and only confirm starts the merge.
                        if(!isNegative) mergeProfile(data, info)
                        confirmDialog.dismiss()
                    }
                }
            ).add(
                Components.Margin(20)
            )

        dialog.showAllowingStateLoss(activity.supportFragmentManager)
    }


    /**
     * Sends the merge with the SNS account type, email, id and token from info, plus the merge
     * type chosen below. A successful response shows the completed dialog and sends tracking. A
     * 400 shows the already-merged dialog. Any other response code shows the merge error dialog,
     * and so does a thrown error.
     */
    private fun mergeProfile(data: MergedUserVO, info: MergeUserInfoVO) {
        UserRepository.mergeProfile(
            MergeRequestBodyVO(
                info.accountType,
                info.email,
                info.id,
                // A selected profile with an account type is an SNS profile, otherwise the temporary one
                data.accountType?.let { activity.getString(R.string.merge_account_sns) }
                    ?: activity.getString(R.string.merge_account_temp),
                info.token
            )
        )
        .doOnError {
            showOnMergeErrorDialog(data, info.point)
            it.printStackTrace()
        }
        .subscribe({
            when {
                it.isSuccessful -> {
                    // The code belongs to the user who is currently logged in, and may be null
                    // when Manager.User.info is null. friendCode comes from the selected profile.
                    // Both are sent to merge tracking after the completed dialog is shown.
                    val code = Manager.User.info?.code
                    val friendCode = data.friendCode
                    showMergeCompletedDialog(data, info.point)
                    MergeTracking.mergeProfileTracking(code, friendCode)
                }
                it.code() == 400 -> {
                    showOnAleadyMergedDialog(data)
                }
                else -> showOnMergeErrorDialog(data, info.point)
            }
        }, {
            showOnMergeErrorDialog(data, info.point)
            it.printStackTrace()
        })
            .apply { activity.addDisposable(this) }
    }


    /**
     * Its confirm button does not dismiss the dialog, because onMergeCompleted ends the process.
     */
    fun showMergeCompletedDialog(data: MergedUserVO, point: Int?) {
        val dialog: CommonDialog =
            CommonDialog.newInstance().add(
                Components.TextTitle(activity.getString(R.string.login))
            ).add(
                Components.Margin(12)
            ).add(
                Components.TextDescription(activity.getString(R.string.success_connect_accounts))
                    .setTextSize(14)
            ).add(
                Components.Margin(26)
            ).add(
                Components.Layout(ItemExistSnsUserBinding.inflate(activity.layoutInflater)
                    .apply {
                        setAccountType(data.accountType)
                        setName(data.name)
                        setProfileImage(data.profileImage)
                        point?.let {
                            setCash(CommonUtils.convertWon(point.toString()))
                        }
                        grDate.visibility = View.GONE
                    }.root)
            ).add(
                Components.Margin(20)
            ).add(
                Components.TextDescription(activity.getString(R.string.reboot_app_and_relogin))
                    .setColor(ContextCompat.getColor(activity, R.color.color_666666))
                    .setTextSize(14)
            ).add(
                Components.Margin(20)
            ).setButtonListener(
                activity.getString(R.string.confirm),
                object : CommonDialog.OneButtonClickListener {
                    override fun onClick(dialog: CommonDialog) {
                        onMergeCompleted()
                    }
                }
            )

        dialog.showAllowingStateLoss(activity.supportFragmentManager)
    }

    /**
     * Reached once either SNS login has produced a token. A successful response with a body shows
     * the profile list and resets isErrorRepeat. A successful response without a body, a code
     * other than 400, and a thrown error each go through the escalating account-error dialog.
     */
    fun getMergeProfileList(info: MergeUserInfoVO) {
        UserRepository.getMergeProfileList(info.accountType, info.token)
            .subscribe({
                when {
                    it.isSuccessful -> {
                        it.body()?.let {
                            showMergeProfileListDialog(it, info)
                            isErrorRepeat = false
                        } ?: run {
                            showOnGetAccountErrorDialog(info.accountType)
                        }
                    }
                    it.code() == 400 -> {
                        // A 400 is treated as an account that is already merged, and the dialog
                        // receives only the account type.
                        showOnAleadyMergedDialog(MergedUserVO(accountType = info.accountType))
                    }
                    else -> showOnGetAccountErrorDialog(info.accountType)
                }
            }, {
                showOnGetAccountErrorDialog(info.accountType)
                it.printStackTrace()
            })
            .apply { activity.addDisposable(this) }
    }



    // Logs out and restarts the app as a fresh task
    private fun onMergeCompleted() {
        val packageManager = activity.packageManager
        val intent = packageManager.getLaunchIntentForPackage(activity.packageName)!!
        val componentName = intent.component
        val restartIntent = Intent.makeRestartActivityTask(componentName)
        // The logout happens before the restart intent is launched, so the restarted app starts in
        // a logged-out state.
        Manager.User.logout(activity, true)
        activity.startActivity(restartIntent)
        exitProcess(0)
    }

    /**
     * Does not open any login UI. It only uses a token the SDK already holds, so the handler calls
     * it after the SDK reports success. Each call re-initialises the module with the client id and
     * secret from resources and a fixed client name, and defaults to web-view-only login.
     */
    fun naverLogin(onSuccess: (NaverMeVO) -> Unit, onError: ((Throwable?) -> Unit)? = null): Disposable? {
        with(activity) {
            naverAuthModule?.apply {
                init(
                    activity,
                    getString(R.string.naver_client_id),
                    getString(R.string.naver_client_secret),
                    "Tablewise"
                )
                enableWebViewLoginOnly()
            }

            // Prefer the Naver app login when the Naver app is installed and enabled
            try {
                // getApplicationInfo throws when the package is not installed. The empty catch
                // then leaves web-view-only login in place.
                val app = packageManager.getApplicationInfo("com.nhn.android.search", 0)
                if (app.enabled) {
                    naverAuthModule?.enableNaverAppLoginOnly()
                }
            } catch (e: java.lang.Exception) {
            }

            // With a non-empty stored token, the profile is fetched from the open API URL in
            // resources and a loading indicator is shown on subscribe. The caller has to hide it
            // again.
            naverAuthModule?.getAccessToken(activity)?.let { token ->
                if (token.isNotEmpty()) {
                    UserRepository
                        .getNaverMeData(getString(R.string.naver_opneapi_url), token)
                        .doOnSubscribe { showLoading() }
                        .doOnError { it?.let { onError?.invoke(it) } }
                        .subscribe({ onSuccess.invoke(it) }, { onError?.invoke(it) }).apply { return this }
                }
            }

            // Reached when the module is null or the stored token is null or empty. onError then
            // receives null instead of a Throwable.
            onError?.invoke(null)
        }

        return null
    }

    fun naverLogout() {
        // Takes a fresh getInstance rather than the naverAuthModule field, and passes the activity
        // to logout.
        OAuthLogin.getInstance()?.logout(activity)
    }

    /**
     * The SDK calls run with the login outcome. On success the stored token is re-read and used to
     * load the mergeable profiles. On failure, and whenever naverLogin reports an error, the login
     * error dialog is shown.
     */
    private fun getNaverAuthLoginHandler(): OAuthLoginHandler = object : OAuthLoginHandler() {
        override fun run(success: Boolean) {
            if (success) {
                naverLogin(
                    onSuccess = {
                        activity.hideLoading()
                        try {
                            val snsType = activity.getString(R.string.sns_type_naver)
                            // A null or empty token is turned into NullPointerException on
                            // purpose, so the catch below sends both cases to the login error
                            // dialog. The fetched Naver profile itself is not used here.
                            val accessToken = naverAuthModule?.getAccessToken(activity) ?: throw NullPointerException()
                            if(TextUtils.isEmpty(accessToken)) throw NullPointerException()
                            getMergeProfileList(MergeUserInfoVO(snsType, accessToken))
                            // Clears any messages still queued on this handler once the profile
                            // list request has started.
                            removeCallbacksAndMessages(null)
                        } catch (e: NullPointerException) {
                            showOnLoginErrorDialog()
                        }
                    },
                    onError = {
                        activity.hideLoading()
                        showOnLoginErrorDialog()
                    }
                )
            } else {
                showOnLoginErrorDialog()
            }
        }
    }

    /**
     * Logs out of Kakao before logging in, so the user goes through login again rather than
     * keeping the earlier session. The access token from a successful login, together with the
     * Kakao SNS type string, starts getMergeProfileList. Any login error shows the login error
     * dialog.
     */
    private fun showCanMergeKakaoProfiles() {
        kakaoLogout()
        kakaoLogin(
            onSuccess = {
                val snsType = activity.getString(R.string.sns_type_kakao)
                val accessToken = it.accessToken
                getMergeProfileList(MergeUserInfoVO(snsType, accessToken))
            },
            onError = {
                showOnLoginErrorDialog()
            }
        )
    }
}

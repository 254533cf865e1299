/*
 * Runs the sign-up terms screen, with two required checkboxes (service terms and privacy policy),
 * one optional marketing checkbox and an "agree to all" checkbox that is kept in sync with the
 * other three. Each checkbox change recomputes the "all" box and the confirm button's selected
 * state, and the button's selected state stands for "both required terms are agreed". Confirming
 * stores the marketing choice, then returns RESULT_OK; the top-bar back button and a double back
 * press return RESULT_CANCELED. Link taps in the terms texts pass through the overridden
 * startActivity, which offers a browser chooser.
 */
package com.dalrenex.timetable2.v2.activity

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.util.Linkify
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.jakewharton.rxbinding2.internal.VoidToUnit
import com.jakewharton.rxbinding2.view.RxView
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.databinding.ActivityTermsOfServiceBinding
import com.dalrenex.timetable2.tracking.SignUpTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.base.BaseKotlinView
import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel
import com.dalrenex.timetable2.v2.model.SignInVO
import com.dalrenex.timetable2.v2.notification.NotificationTracking
import com.dalrenex.timetable2.v2.notification.marketing.MarketingNotificationAgreementUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import java.util.regex.Matcher
import java.util.regex.Pattern

class AgreeServiceTermsActivity : BaseKotlinView<ActivityTermsOfServiceBinding, BaseKotlinViewModel>() {
    override var layoutResourceId: Int = R.layout.activity_terms_of_service

    override val viewModel: BaseKotlinViewModel = BaseKotlinViewModel()

    override fun initAfterBinding() {
        initCheckboxesForAgreement()
        setConfirmButton()
        initPrivacyText()
    }

    override fun initDataBinding() {}

    private lateinit var compositeDisposable: CompositeDisposable
    var dialog: Dialog? = null
    private var toast: Toast? = null
    /**
     * Starts at 0, so the first back press is always past the 2000 ms window and only shows the
     * guide toast.
     */
    private var backKeyPressedTime: Long = 0
    /**
     * Holds the SIGN_IN_DATA extra written by newIntent, or null when none was passed.
     */
    private var signInData: SignInVO? = null

    public override fun initStartView() {
        signInData = intent.getParcelableExtra("SIGN_IN_DATA")
        trackPermissionView()
        SignUpTracking.setInAppPermissionStatusTracking("enter view")

        // setConfirmButton adds to this lateinit container, so initStartView must run before
        // initAfterBinding.
        compositeDisposable = CompositeDisposable()
        // The button is never disabled, only marked unselected, so taps still reach the click
        // stream and show a toast that says what is missing.
        viewDataBinding.btnConfirm.isSelected = false
        viewDataBinding.viewTopBar.ivBack.setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    private fun trackPermissionView() {
        val isBoosterMission = intent.getBooleanExtra("EXTRA_IS_BOOSTER", false)

        val params = Bundle().apply {
            putString("IA_Permission_View", "약관동의 페이지 진입")
            putBoolean("booster", isBoosterMission)
        }

        TSApplication.sendFirebaseLogEvent("IA_Permission_View", params)
    }

    private fun setConfirmButton() {
        // throttleFirst passes only the first tap in each 1300 ms window, so a double tap cannot
        // finish the screen or stack toasts twice.
        compositeDisposable.add(RxView.clicks(viewDataBinding.btnConfirm)
            .map(VoidToUnit)
            .throttleFirst(1300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                if (viewDataBinding.btnConfirm.isSelected) {
                    if(viewDataBinding.ctMarketing.chkMain.isChecked){
                        NotificationTracking.iaPermissionMarketingAgree()
                    }
                    completeAndFinish()
                } else {
                    // The button is unselected here, so at least one required box is empty. If
                    // only the service terms box is checked, the privacy-policy message is shown;
                    // if only the privacy box is checked, the request message is shown; if neither
                    // is checked, the general message is shown.
                    val message = when {
                        viewDataBinding.ctTerm.chkMain.isChecked -> getString(R.string.permission_privacy_policy)
                        viewDataBinding.ctPrivate.chkMain.isChecked -> getString(R.string.permission_request)
                        else -> getString(R.string.permission_necessary)
                    }
                    CommonUtils.showToast(this, message)
                }
            })
    }

    // 약관 3개가 모두 체크됐으면 전체 동의 check
    private fun checkAllAgree() {
        val ctMarketingAgree = viewDataBinding.ctMarketing.chkMain.isChecked
        // Setting the box from code leaves isPressed false, so the "all" listener below does not
        // push this value back to the three boxes.
        viewDataBinding.ctAll.chkMain.isChecked = viewDataBinding.ctTerm.chkMain.isChecked
            && viewDataBinding.ctPrivate.chkMain.isChecked
            && ctMarketingAgree
    }

    /**
     * Marketing is left out on purpose, because it is optional and does not affect the confirm
     * button.
     */
    private fun checkNecessariesAgree(): Boolean {
        return viewDataBinding.ctPrivate.chkMain.isChecked && viewDataBinding.ctTerm.chkMain.isChecked
    }

    /**
     * colorId must be a resolved color int, not a resource id. start and end are character offsets
     * into fullText, and setSpan throws if they fall outside it.
     */
    private fun setSpanableText(textview: TextView, fullText: String, colorId: Int, start: Int, end: Int) {
        val spannedText = SpannableStringBuilder(fullText)
        spannedText.setSpan(ForegroundColorSpan(colorId), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textview.text = spannedText
    }

    private fun initCheckboxesForAgreement() {
        // 이용약관
        viewDataBinding.ctTerm.apply {
            // The offsets are hard-coded, so editing the string resource's wording means the
            // highlighted range must be rechecked.
            setSpanableText(tvText, getString(R.string.permission_necessary_service_term), ContextCompat.getColor(this@AgreeServiceTermsActivity, R.color.color_009bff), 8, 12)

            // Tapping anywhere on the row flips the checkbox, which then fires the checked-change
            // listener below.
            getRoot().setOnClickListener { chkMain.isChecked = !chkMain.isChecked }
            chkMain.setOnCheckedChangeListener { _: CompoundButton, _: Boolean ->
                checkAllAgree()
                viewDataBinding.btnConfirm.isSelected = checkNecessariesAgree()
            }
        }

        // 개인정보처리방침
        viewDataBinding.ctPrivate.apply {
            setSpanableText(tvText, getString(R.string.permission_necessary_privacy_policy), ContextCompat.getColor(this@AgreeServiceTermsActivity, R.color.color_009bff), 14, 18)

            getRoot().setOnClickListener { chkMain.isChecked = !chkMain.isChecked }
            chkMain.setOnCheckedChangeListener { _: CompoundButton, _: Boolean ->
                checkAllAgree()
                viewDataBinding.btnConfirm.isSelected = checkNecessariesAgree()
            }
        }

        // 마케팅 활용 동의
        viewDataBinding.ctMarketing.apply {
            // Grey highlight, and no confirm-button update, because this box is optional.
            setSpanableText(tvText, getString(R.string.permission_optional_agreement), ContextCompat.getColor(this@AgreeServiceTermsActivity, R.color.color_999999), 14, 18)
            getRoot().setOnClickListener { chkMain.isChecked = !chkMain.isChecked }
            chkMain.setOnClickListener { checkAllAgree() }
            chkMain.setOnCheckedChangeListener { _: CompoundButton?, _: Boolean -> checkAllAgree() }
        }

        // 전체 동의
        viewDataBinding.ctAll.apply {
            tvText.text = getString(R.string.permission_all_agreement_new)
            tvText.typeface = ResourcesCompat.getFont(applicationContext, R.font.applesdgothic_b)
            tvText.textSize = 16f

            // Reads the current state once, then sets all four boxes to its inverse. The three
            // child boxes each fire their listeners, which recompute the "all" box and the button.
            // The "all" box is set from code, so its own listener skips propagation.
            getRoot().setOnClickListener {
                val isChecked = chkMain.isChecked
                listOf(viewDataBinding.ctAll, viewDataBinding.ctTerm, viewDataBinding.ctPrivate, viewDataBinding.ctMarketing).forEach { it.chkMain.isChecked = !isChecked }
            }
            // The isPressed check lets only a direct touch on this checkbox cascade to the
            // children. Programmatic sets from checkAllAgree are ignored, which avoids a feedback
            // loop.
            chkMain.setOnCheckedChangeListener { compoundButton: CompoundButton, check: Boolean ->
                if (compoundButton.isPressed) {
                    listOf(viewDataBinding.ctTerm, viewDataBinding.ctPrivate, viewDataBinding.ctMarketing).forEach { it.chkMain.isChecked = check }
                }
            }
        }
    }

    private fun initPrivacyText() {

        val patternService = Pattern.compile(getString(R.string.permission_service_term_link))
        val patternPrivacy = Pattern.compile(getString(R.string.permission_privacy_policy_link))
        // Returning an empty string makes each generated link equal the given base URL exactly,
        // whatever text the pattern matched.
        val empty = Linkify.TransformFilter { _: Matcher?, _: String? -> "" }

        // 이용약관
        viewDataBinding.ctTerm.tvText.apply {
            // Text matching the pattern from the string resource becomes a tappable link. Taps go
            // through this activity's startActivity override.
            Linkify.addLinks(this, patternService, "https://terms.company.example/privacy/service.html", null, empty)
            setLinkTextColor(ContextCompat.getColor(this@AgreeServiceTermsActivity, R.color.color_333333))
        }

        // 개인정보처리방침
        viewDataBinding.ctPrivate.tvText.apply {
            Linkify.addLinks(this, patternPrivacy, "https://terms.company.example/privacy/privacy_agreement.html", null, empty)
            setLinkTextColor(ContextCompat.getColor(this@AgreeServiceTermsActivity, R.color.color_333333))
        }
    }

    override fun onDestroy() {
        // Disposes the throttled confirm-click subscription together with the activity.
        compositeDisposable.clear()
        super.onDestroy()
    }

    // 2초 안에 뒤로 버튼을 한 번 더 누르면 종료
    override fun onBackPressed() {
        // Example: a press at t=10000 stores 10000 and shows the guide. A press at 11500 is within
        // 12000 and finishes the screen, while a press at 12500 restarts the window.
        if (System.currentTimeMillis() > backKeyPressedTime + 2000) {
            backKeyPressedTime = System.currentTimeMillis()
            showGuide()
            return
        }
        if (System.currentTimeMillis() <= backKeyPressedTime + 2000) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            // Hides the guide toast if it is still showing after the screen closes.
            toast?.cancel()
        }
    }

    private fun showGuide() {
        toast = Toast.makeText(this, "'뒤로'버튼을 한번 더 누르시면 종료됩니다.", Toast.LENGTH_SHORT)
        toast?.show()
    }

    override fun onPause() {
        // The dialog is public and may be set from outside, so it is dismissed here to avoid
        // leaving it attached while the activity is paused.
        dialog?.dismiss()
        super.onPause()
    }

    // 브라우저를 띄우기 전에 등록된 브라우저가 있는지 확인해 브라우저를 띄워 준다.
    override fun startActivity(intent: Intent?) {
        // TextUtils.equals is null-safe, so a null intent or action falls through to the else
        // branch.
        if (TextUtils.equals(intent?.action, Intent.ACTION_VIEW)) {
            // Lists every activity able to handle the link, including this app's own.
            val list: List<ResolveInfo>? = intent?.let { packageManager.queryIntentActivities(it, 0) }
            val targetIntents = ArrayList<Intent>()
            if (list != null) {
                for (info in list) {
                    val packName = info.activityInfo.packageName
                    // Drops this app's own handlers so that only outside apps appear in the
                    // chooser.
                    if (packName != packageName) {
                        val target = Intent()
                        // Each target copies only the action and the URI and is pinned to one
                        // package. Extras and flags of the incoming intent are not carried over.
                        target.action = intent?.action
                        target.setPackage(packName)
                        target.data = intent?.data
                        targetIntents.add(target)
                    }
                }
            }
            // Without any outside handler, no chooser is shown and the user is asked to set a
            // default browser instead.
            if (targetIntents.size > 0) {
                val chooser = Intent.createChooser(Intent(), "약관 보기")
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetIntents.toTypedArray())
                // This recursive call carries the chooser's own action, not ACTION_VIEW, so it
                // reaches the else branch.
                startActivity(chooser)
            } else {
                CommonUtils.showToast(applicationContext, "휴대폰 설정에서 기본 브라우저를 선택해주세요")
            }
        } else {
            // Non-view intents, including the chooser built above, go through unchanged.
            super.startActivity(intent)
        }
    }

    /**
     * Runs only on confirm, so the marketing choice is stored once, not on every toggle. On
     * agreement, the server-update flag is reset to false first, and a toast shows the current
     * time as yyyy-MM-dd HH:mm:ss.
     */
    private fun checkMarketingAgreeAndSet(){
        val marketingCheckBox = viewDataBinding.ctMarketing.chkMain
        if (marketingCheckBox.isChecked) {    // 동의했으면
            SharedPreferencesUtil.putUpdatedToServerStatusAboutNotificationForMarketing(this, false)
            MarketingNotificationAgreementUtils.agree(this)
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            CommonUtils.showToast(marketingCheckBox.context, marketingCheckBox.context.getString(R.string.marketing_agreement_toast_message_for_agreement, sdf.format(System.currentTimeMillis())))
        } else {    // 동의하지 않았으면
            MarketingNotificationAgreementUtils.disAgree(this)
        }
    }

    private fun completeAndFinish(){
        // The marketing choice is saved before the result is set and the screen closes.
        checkMarketingAgreeAndSet()
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {

        /**
         * The SIGN_IN_DATA and EXTRA_IS_BOOSTER keys must match the ones read in initStartView and
         * trackPermissionView. Null codes are still put as extras, with null values.
         */
        fun newIntent(context: Context
                      , isBooster: Boolean = false
                      , publicTimetableCode: String? = null
                      , inviteFriendCode: String? = null
                      , signInVO: SignInVO? = null
        ): Intent{
            val intent = Intent(context, AgreeServiceTermsActivity::class.java)
            intent.putExtra("EXTRA_IS_BOOSTER", isBooster)
            intent.putExtra("public_timetable_code", publicTimetableCode)
            intent.putExtra("invite_friend_code", inviteFriendCode)
            intent.putExtra("SIGN_IN_DATA", signInVO)
            return intent
        }
    }
}

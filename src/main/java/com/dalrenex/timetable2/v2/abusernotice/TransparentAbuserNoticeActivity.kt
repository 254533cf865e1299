/*
 * Shows a service-suspension notice dialog as soon as the activity is created, and logs that it
 * was shown along with the user's referral code. Closing the dialog sends the user to sign-in.
 * Choosing the inquiry button opens a CS mail and sends the user to sign-in when that screen
 * returns. EXTRA_IS_LOGOUT decides whether either path also logs the user out.
 */
package com.dalrenex.timetable2.v2.abusernotice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.dialog.commondialog.CommonDialog
import com.dalrenex.timetable2.v2.dialog.commondialog.Components
import com.dalrenex.timetable2.v2.login.UserSignInActivity

class TransparentAbuserNoticeActivity : BaseActivity() {

    /**
     * Lazy, so the ViewModel is first created inside a button click.
     */
    private val viewModel by lazy { ViewModelProvider(this)[AbuserNoticeViewModel::class.java] }

    /**
     * Registered as a property so it exists before the activity starts, as the Activity Result API
     * requires. Any result, including cancel, leads to sign-in.
     */
    private val csMailRegisterLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { _ -> startSignInActivity() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showAbuserNoticeDialog()
    }

    private fun showAbuserNoticeDialog() {
        // Falls back to an empty string so the event always has a referralCode entry.
        val userReferralCode = Manager.User.info?.code ?: ""
        TSApplication.sendFirebaseLogEvent(
            "IA_Limituse_PopupView",
            bundleOf(
                "IA_Limituse_PopupView" to "서비스 이용 정지 안내 팝업 노출",
                "referralCode" to userReferralCode
            )
        )

        CommonDialog.newInstance()
            .add(Components.TextTitle(TSApplication.string(R.string.abuser_notice_dialog_title)))
            .add(Components.Margin(11))
            .add(Components.TextDescription(TSApplication.string(R.string.abuser_notice_dialog_description)))
            .add(Components.Margin(28))
            .setButtonListener(
                TSApplication.string(R.string.setting_cs_button),
                TSApplication.string(R.string.close),
                object : CommonDialog.TwoButtonClickListener {
                    override fun onClick(dialog: CommonDialog, isNegative: Boolean) {
                        // Read at click time; defaults to true like newIntent, so an intent
                        // without the extra still logs out.
                        val isLogout = intent.getBooleanExtra(EXTRA_IS_LOGOUT, true)

                        if (isNegative) {
                            TSApplication.sendFirebaseLogEvent(
                                "IA_Limituse_PopupCloseClick",
                                "서비스 이용 정지 안내 팝업의 닫기 버튼 클릭"
                            )
                            if (isLogout) {
                                // Sign-in starts from the logout success callback, not
                                // immediately.
                                viewModel.requestLogout(this@TransparentAbuserNoticeActivity) {
                                    startSignInActivity()
                                }
                            } else {
                                startSignInActivity()
                            }
                        } else {
                            CommonUtils.sendCsMail(this@TransparentAbuserNoticeActivity) {
                                TSApplication.sendFirebaseLogEvent(
                                    "IA_Limituse_PopupInquireClick",
                                    "서비스 이용 정지 안내 팝업의 문의하기 버튼 클릭"
                                )

                                if (isLogout) {
                                    // This logout runs alongside the mail launch and is not
                                    // awaited; sign-in waits for the mail screen instead.
                                    viewModel.requestLogout(this@TransparentAbuserNoticeActivity)
                                }

                                csMailRegisterLauncher.launch(it)
                            }
                        }
                        // Runs right after either branch starts, before logout or mail finishes.
                        // The state-loss variant avoids an exception if state is already saved.
                        dialog.dismissAllowingStateLoss()
                    }
                }
            )
            .show(supportFragmentManager, null)
    }

    private fun startSignInActivity() {
        startActivity(
            Intent(this, UserSignInActivity::class.java),
        )
        // finishAffinity clears this activity and those beneath it with the same affinity, so Back
        // cannot return to them.
        finishAffinity()
    }

    companion object {
        const val EXTRA_IS_LOGOUT = "EXTRA_IS_LOGOUT"

        /**
         * @param isLogout 로그아웃 진행 여부 (default: true)
         * */
        fun newIntent(context: Context, isLogout: Boolean = true): Intent {
            return Intent(context, TransparentAbuserNoticeActivity::class.java).apply {
                putExtra(EXTRA_IS_LOGOUT, isLogout)
            }
        }
    }
}

/*
 * Decides what follows a login result. Sign-up continues at once when there is no booster data or
 * its start flag is null. With failure code 1004, a one-button dialog is shown first and sign-up
 * continues only after the tap. Any other booster result continues directly.
 */
package com.dalrenex.timetable2.v2.auth

import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.dialog.commondialog.CommonDialog
import com.dalrenex.timetable2.v2.model.LoginResultVO

internal class AuthPhoneFriendCodeActivityBoosterResult(private val activity: AuthPhoneFriendCodeActivity) : (LoginResultVO) -> Unit {
    override fun invoke(res: LoginResultVO) {
        // A null booster and a null start flag count alike, so either one skips the failure code
        // check.
        if (res.booster == null || res.booster?.isBoosterStarted == null) {
            activity.resSNSSignUp(res)
        } else if (res.booster?.boosterFailureCode == "1004") {
            // Booster reward was already earned: inform the user before continuing
            CommonUtils.showAllowLossDialog(
                activity.supportFragmentManager,
                activity.getString(R.string.booster_reward_already_earned_title),
                activity.getString(R.string.booster_reward_already_earned_desc),
                activity.getString(R.string.booster_reward_already_earned_button),
                object :
                    CommonDialog.OneButtonClickListener {
                    override fun onClick(dialog: CommonDialog) {
                        // Sign-up resumes only from this tap, after the dialog is closed, with the
                        // same result object.
                        dialog.dismiss()
                        activity.resSNSSignUp(res)
                    }
                })
        } else {
            activity.resSNSSignUp(res)
        }
    }
}

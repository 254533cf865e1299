/*
 * One-button listener that only dismisses the dialog it receives.
 */
package com.dalrenex.timetable2.v2.auth

import com.dalrenex.timetable2.v2.dialog.commondialog.CommonDialog

internal class AuthPhoneFriendCodeActivityWithdrawalLimitDismiss : CommonDialog.OneButtonClickListener {
    override fun onClick(dialog: CommonDialog) {
        dialog.dismiss()
    }
}

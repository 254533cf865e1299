/*
 * Handles the two-button transfer-phone dialog. On the positive button, it reads the device at the
 * IntRef index and either finishes login for the requesting user or asks the presenter to move
 * phone verification to that device. Both buttons dismiss the dialog. The IntRef is read at click
 * time, so selection changes made after construction decide the entry.
 */
package com.dalrenex.timetable2.v2.login

import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.dialog.commondialog.CommonDialog
import com.dalrenex.timetable2.v2.model.NoPhoneVerificationDeviceVO
import com.dalrenex.timetable2.v2.model.TransferPhoneRequestBodyVO
import com.dalrenex.timetable2.v2.roulette.RouletteTracking
import kotlin.jvm.internal.Ref

internal class TransferPhoneDialogClickListener(
    private val data: List<NoPhoneVerificationDeviceVO>,
    private val selectedPosition: Ref.IntRef,
    private val activity: UserSignInActivity
) : CommonDialog.TwoButtonClickListener {
    override fun onClick(dialog: CommonDialog, isNegative: Boolean) {
        if (!isNegative) {
            // The selected index must lie within data, or this throws.
            val transferPhoneVO = data[selectedPosition.element]
            // The body pairs the chosen entry's id with this device's SSAID and is used only by
            // the presenter branch.
            val body = TransferPhoneRequestBodyVO(
                transferPhoneVO.id,
                CommonUtils.getSSAID(activity.baseContext)
            )
            if (transferPhoneVO.isRequestUser) {
                RouletteTracking.successRouletteKakaoLogin()
                activity.resUserData()
            } else {
                activity.presenter.transferPhoneVerification(body)
            }
            dialog.dismiss()
        } else {
            dialog.dismiss()
        }
    }
}

/*
 * Routes a two-button CommonDialog click to the cancel or confirm callback, then dismisses the
 * dialog.
 */
package com.dalrenex.timetable2.v2.utils

import com.dalrenex.timetable2.v2.dialog.commondialog.CommonDialog

class UsingPhoneNumberNoticeListener(
    private val onCancel: (() -> Unit)?,
    private val onConfirm: () -> Unit,
) : CommonDialog.TwoButtonClickListener {
    override fun onClick(
        dialog: CommonDialog,
        isNegative: Boolean,
    ) {
        if (isNegative) {
            // A null onCancel makes the negative button only dismiss the dialog.
            onCancel?.invoke()
        } else {
            onConfirm()
        }

        dialog.dismiss()
    }
}

/*
 * Same flow as the notification permission listener: a non-negative click runs confirmListener,
 * then the stored commonDialog is dismissed, allowing state loss, whichever button was pressed.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import com.dalrenex.timetable2.v2.dialog.commondialog.CommonDialog

internal class QuizNotificationClickListener(
    private val confirmListener: () -> Unit,
    private val commonDialog: CommonDialog
) : CommonDialog.TwoButtonClickListener {
    override fun onClick(dialog: CommonDialog, isNegative: Boolean) {
        if(!isNegative) {
            confirmListener()
        }
        commonDialog.dismissAllowingStateLoss()
    }

}

/*
 * Two-button dialog listener: only the positive button runs the confirm callback, and either
 * button then dismisses the dialog given at construction, allowing state loss.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import com.dalrenex.timetable2.v2.dialog.commondialog.CommonDialog

internal class NotificationPermissionClickListener(
    private val confirmListener: () -> Unit,
    private val commonDialog: CommonDialog
) : CommonDialog.TwoButtonClickListener {

    override fun onClick(dialog: CommonDialog, isNegative: Boolean) {
        if (!isNegative) {
            confirmListener()
        }
        commonDialog.dismissAllowingStateLoss()
    }

}

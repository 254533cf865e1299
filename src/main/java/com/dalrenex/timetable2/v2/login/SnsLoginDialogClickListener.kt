/*
 * Single-button dialog listener whose click just dismisses the dialog passed in.
 */
package com.dalrenex.timetable2.v2.login

import com.dalrenex.timetable2.v2.dialog.commondialog.CommonDialog

internal class SnsLoginDialogClickListener : CommonDialog.OneButtonClickListener {
    override fun onClick(dialog: CommonDialog) = dialog.dismiss()
}

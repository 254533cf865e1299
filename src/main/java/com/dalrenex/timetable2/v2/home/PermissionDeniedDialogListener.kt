/*
 * Handles the two buttons of a dialog shown after a permission is denied. The positive button
 * opens this app's details page in system settings, started for a result with request code 9000.
 * Either button then dismisses the dialog, allowing state loss.
 */
package com.dalrenex.timetable2.v2.home

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.dalrenex.timetable2.v2.dialog.commondialog.CommonDialog

class PermissionDeniedDialogListener(private val homeFragment : HomeFragment) : CommonDialog.TwoButtonClickListener {

    override fun onClick(dialog: CommonDialog, isNegative: Boolean) {
        if(!isNegative) {
            // If the fragment has no activity, the name is null and the URI becomes
            // "package:null".
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.parse("package:" + homeFragment.activity?.applicationContext?.packageName))
            homeFragment.startActivityForResult(intent, 9000)
            dialog.dismissAllowingStateLoss()
        } else {
            dialog.dismissAllowingStateLoss()
        }
    }
}

/*
 * Saves the timestamp photo once the permissions in PermissionUtil.TIMESTAMP_IMAGE_PERMISSION are
 * granted, then closes the calling activity with RESULT_OK and the saved path. A denial opens a
 * dialog that either sends the user to this app's page in system settings or finishes the
 * activity. Callers start with checkPermissionAndSaveImage on their activity, and the other
 * helpers follow from the permission result.
 */
package com.dalrenex.timetable2.v2.timestamp

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.appcompat.app.AppCompatActivity

import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.PermissionUtil
import com.dalrenex.timetable2.v2.dialog.commondialog.CommonDialog

object TimeStampSave {
    /**
     * Intent extra key under which the saved image path is returned to the caller.
     */
    const val EXTRA_SAVE_IMAGE_PATH = "SaveImagePath"
    /**
     * Request code passed with the settings screen, returned to the activity when that screen
     * closes.
     */
    const val REQUEST_PERMISSION_SAVE = 9001

    fun AppCompatActivity?.checkPermissionAndSaveImage(timeStampShare: TimeStampShare) {
        // With a null receiver, nothing is requested or saved.
        if(this != null) {
            TedPermission.with(this)
                .setPermissionListener(object: PermissionListener {
                    override fun onPermissionGranted() {
                        saveImageAndSetResult(this@checkPermissionAndSaveImage, timeStampShare)
                    }
                    override fun onPermissionDenied(deniedPermissions: List<String>) { showPermissionWarningPopup(this@checkPermissionAndSaveImage) }
                }).setPermissions(*PermissionUtil.TIMESTAMP_IMAGE_PERMISSION)
                .check()
        }
    }

    private fun saveImageAndSetResult(context: AppCompatActivity, timeStampShare: TimeStampShare) {
        // The order is save, toast, then set the result; setResultTimeStampSavePath finishes the
        // activity, so it must come last.
        timeStampShare.saveTimeStampPhoto(context)
        CommonUtils.showToast(context, context.getString(R.string.timestamp_image_save_success))
        setResultTimeStampSavePath(context, timeStampShare.savePath)
    }

    private fun showPermissionWarningPopup(context: AppCompatActivity) {
        CommonUtils.showAllowLossDialog(
            context.supportFragmentManager,
            context.getString(R.string.timestamp_permission_title),
            context.getString(R.string.timestamp_permission_description),
            context.getString(R.string.timestamp_permission_cancel),
            context.getString(R.string.timestamp_permission_confirm),
            object : CommonDialog.TwoButtonClickListener {
                override fun onClick(dialog: CommonDialog, isNegative: Boolean) {
                    if (!isNegative) {
                        // On confirm, this app's details page opens in system settings and the
                        // dialog closes, while the activity stays open.
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            .setData(Uri.parse("package:" + context.applicationContext?.packageName))
                        context.startActivityForResult(intent, REQUEST_PERMISSION_SAVE)

                        dialog.dismissAllowingStateLoss()
                    } else {
                        // On cancel, the activity is finished without setting a result.
                        dialog.dismissAllowingStateLoss()
                        context.finish()
                    }
                }
            }
        )
    }

    /**
     * Returns saveImagePath to the caller under EXTRA_SAVE_IMAGE_PATH and finishes the activity.
     */
    fun setResultTimeStampSavePath(activity: AppCompatActivity, saveImagePath: String) {
        activity.setResult(
            Activity.RESULT_OK,
            Intent().putExtra(EXTRA_SAVE_IMAGE_PATH, saveImagePath)
        )
        activity.finish()
    }

}

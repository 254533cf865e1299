package com.dalrenex.timetable2.util

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Checks before sign-up that the phone information the app reads may be read, and asks for it
 * when not.
 */
object PermissionUtils {

    const val REQUEST_CODE_INFO_PERMISSION = 1001

    private val INFO_PERMISSIONS = arrayOf(Manifest.permission.READ_PHONE_STATE)

    /** True when all are granted; otherwise the user is asked and false is returned. */
    fun checkInfoNAccept(activity: Activity): Boolean {
        val denied = INFO_PERMISSIONS.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (denied.isEmpty()) return true
        ActivityCompat.requestPermissions(activity, denied.toTypedArray(), REQUEST_CODE_INFO_PERMISSION)
        return false
    }
}

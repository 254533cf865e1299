package com.dalrenex.timetable2.util

import android.Manifest
import android.content.Context
import android.os.Build

/**
 * Permissions the app asks for in more than one place.
 */
object PermissionUtil {

    /** Saving a time stamp image to the gallery. */
    val TIMESTAMP_IMAGE_PERMISSION: Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        }

    /**
     * True while the permission the lock screen needs, drawing over other apps, is not allowed.
     */
    fun isNeedsPermissions(context: Context): Boolean = !CommonUtils.canDrawOverlays(context)
}

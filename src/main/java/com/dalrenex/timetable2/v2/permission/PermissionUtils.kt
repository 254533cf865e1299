package com.dalrenex.timetable2.v2.permission

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Runtime permission checks and requests shared by the permission screens, plus the notification
 * and overlay settings they send the user to.
 */
object PermissionUtils {
    private const val PREF_NAME = "permission_pref"
    private const val KEY_FIRST_REQUEST_PREFIX = "first_request_"
    private const val KEY_OVERLAY_PERMISSION_TIME = "overlay_permission_time"
    private const val REQUEST_NOTIFICATION_PERMISSION = 2004

    const val CAMERA_PERMISSION = Manifest.permission.CAMERA

    /**
     * Reading photos needs READ_MEDIA_IMAGES from Android 13, and the external storage pair before.
     */
    val EXTERNAL_STORAGE_PERMISSIONS: List<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            listOf(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

    /**
     * Runtime permissions exist from Android 6.0; below it every permission is granted at install.
     */
    fun isPermissionCheckTarget(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    fun isGranted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    fun isGranted(context: Context, permissions: List<String>): Boolean =
        permissions.all { isGranted(context, it) }

    fun isDenied(context: Context, permission: String): Boolean = !isGranted(context, permission)

    fun requestPermission(activity: Activity, permission: String, requestCode: Int) {
        ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
    }

    fun requestPermission(activity: Activity, permissions: List<String>, requestCode: Int) {
        ActivityCompat.requestPermissions(activity, permissions.toTypedArray(), requestCode)
    }

    /**
     * True when the system would show a rationale for any of the permissions, that is, one was
     * denied before without "don't ask again".
     */
    fun shouldShowRequestPermissionRationale(activity: Activity, permissions: List<String>): Boolean =
        permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }

    /**
     * Remembers that these permissions have been asked for once.
     */
    fun setFirstRequest(context: Context, permissions: Array<String>) {
        val editor = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
        permissions.forEach { editor.putBoolean(KEY_FIRST_REQUEST_PREFIX + it, true) }
        editor.apply()
    }

    /**
     * The permission groups of the given permissions, in order and without repeats. Permissions
     * outside the groups the permission sheet shows are left out.
     */
    fun getPermissionsGroup(permissions: List<String>): List<String> =
        permissions.mapNotNull { getPermissionGroup(it) }.distinct()

    private fun getPermissionGroup(permission: String): String? = when (permission) {
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.READ_PHONE_NUMBERS,
        Manifest.permission.CALL_PHONE -> Manifest.permission_group.PHONE
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION -> Manifest.permission_group.LOCATION
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_MEDIA_IMAGES -> Manifest.permission_group.STORAGE
        Manifest.permission.CAMERA -> Manifest.permission_group.CAMERA
        Manifest.permission.POST_NOTIFICATIONS -> Manifest.permission_group.NOTIFICATIONS
        else -> null
    }

    /**
     * Exact alarms need the user's consent from Android 12; before that they are always allowed.
     */
    fun canScheduleExactAlarms(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return true
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        return alarmManager.canScheduleExactAlarms()
    }

    fun isNotificationPermissionGranted(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    /**
     * True when the channel exists and is not muted. A channel that has not been created yet counts
     * as allowed, since it is created enabled.
     */
    fun isNotificationChannelGranted(context: Context, channelId: String): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return true
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channel = notificationManager.getNotificationChannel(channelId) ?: return true
        return channel.importance != NotificationManager.IMPORTANCE_NONE
    }

    /**
     * Asks for POST_NOTIFICATIONS from Android 13; before that notifications can only be turned on
     * in the app's notification settings.
     */
    fun requestNotificationPermission(fragment: Fragment) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            fragment.requestPermissions(
                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                REQUEST_NOTIFICATION_PERMISSION
            )
        } else {
            fragment.startActivity(getIntentNotificationSettings(fragment.requireContext()))
        }
    }

    fun getIntentNotificationSettings(context: Context): Intent =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))
        }

    fun getIntentNotificationChannelSettings(context: Context, channelId: String): Intent =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                .putExtra(Settings.EXTRA_CHANNEL_ID, channelId)
        } else {
            getIntentNotificationSettings(context)
        }

    fun goToNotificationChannelSettings(context: Context, channelId: String) {
        context.startActivity(
            getIntentNotificationChannelSettings(context, channelId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /**
     * True while drawing over other apps is not allowed yet.
     */
    fun isCheckOverlayPermission(context: Context): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)

    /**
     * Records when the overlay permission was last asked for.
     */
    fun setOverlayPermissionTime(context: Context) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
            .putLong(KEY_OVERLAY_PERMISSION_TIME, System.currentTimeMillis())
            .apply()
    }
}

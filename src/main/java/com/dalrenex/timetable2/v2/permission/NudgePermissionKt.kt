/*
 * Offers top-level entry points for permission requests that build a NudgePermission builder from
 * a context, a set of permissions and, optionally, custom PermissionItem entries. Overloads
 * without a context fall back to the application instance. checkPermissionAPILevel filters out
 * permissions the running Android version does not define.
 */
@file:JvmName("NudgePermissionKt")

package com.dalrenex.timetable2.v2.permission

import android.Manifest
import android.content.Context
import android.os.Build
import com.dalrenex.timetable2.TSApplication

private val context: Context
    get() = TSApplication.instance()

fun checkPermissionAPILevel(permission: String): Boolean {
    return when (permission) {
        // ACTIVITY_RECOGNITION was added in API 29 (Q) and READ_PHONE_NUMBERS in API 26 (O). On an
        // API 28 device, for example, the first returns false and the second true.
        Manifest.permission.ACTIVITY_RECOGNITION -> Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        Manifest.permission.READ_PHONE_NUMBERS -> Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        else -> true
    }
}

fun checkPermissionAPILevel(permission: String, block: () -> Unit) {
    if (checkPermissionAPILevel(permission)) {
        // The block runs only when the permission exists on this device's API level, and nothing
        // happens otherwise.
        block()
    }
}


fun withPermissions(ctx: Context, vararg permissions: String, listener: ((PermissionResult) -> Unit)? = null): NudgePermission.Builder {
    return NudgePermission.create(ctx, listener).setPermissions(*permissions)
}

fun withPermissions(vararg permissions: String, listener: ((PermissionResult) -> Unit)? = null): NudgePermission.Builder {
    // Uses the application context, so it can be called without an Activity.
    return withPermissions(context, *permissions, listener = listener)
}

/**
 * Same as withPermissions(ctx, ...), with the receiver as the context.
 */
@JvmName("withPermissionsOf")
fun Context.withPermissions(vararg permissions: String, listener: ((PermissionResult) -> Unit)? = null): NudgePermission.Builder {
    return withPermissions(this, *permissions, listener = listener)
}

/**
 * Both Context extensions would compile to the same JVM signature as withPermissions(ctx, vararg,
 * listener), so each gets its own JVM name.
 */
@JvmName("withPermissionArray")
fun Context.withPermissions(permissions: Array<String>, listener: ((PermissionResult) -> Unit)? = null): NudgePermission.Builder {
    return withPermissions(this, *permissions, listener = listener)
}


fun withPermissions(ctx: Context, permissionInfos: ArrayList<PermissionItem>, vararg permissions: String, listener: ((PermissionResult) -> Unit)? = null): NudgePermission.Builder {
    // The custom items are set after the permission list on the same builder.
    return withPermissions(ctx, *permissions, listener = listener).setCustomPermissionItems(permissionInfos)
}

fun withPermissions(permissionInfos: ArrayList<PermissionItem>, vararg permissions: String, listener: ((PermissionResult) -> Unit)? = null): NudgePermission.Builder {
    return withPermissions(context, permissionInfos, *permissions, listener = listener)
}

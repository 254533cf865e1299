package com.dalrenex.timetable2.v2.permission

import android.content.Context
import com.dalrenex.timetable2.R

/**
 * Creates permission-request builders that come preset with this app's confirm and denied-dialog
 * strings. Builder.check runs the caller's optional settings block on the builder and then calls
 * checkPermissions from PermissionBuilder. Settings in the block therefore override the presets,
 * because they are applied just before the check.
 */
object NudgePermission {

    fun create(
        ctx: Context,
        listener: ((PermissionResult) -> Unit)? = null
    ): Builder {
        // The listener receives the PermissionResult and may be null.
        val builder = Builder(ctx, listener)
        builder.run {
            setReasonConfirmText(com.dalrenex.timetable2.R.string.confirm)
            setDeniedTitle(com.dalrenex.timetable2.R.string.denied_title)
            setDeniedMessage(com.dalrenex.timetable2.R.string.denied_message)
            setDeniedCloseButtonText(com.dalrenex.timetable2.R.string.permission_close)
            setGotoSettingButtonText(com.dalrenex.timetable2.R.string.permission_setting)
        }

        return builder
    }

    class Builder constructor(ctx: Context, listener: ((PermissionResult) -> Unit)? = null) : PermissionBuilder<Builder>(ctx, listener) {

        fun check(settingsBlock: (Builder.()->Unit)? = null) {
            settingsBlock?.invoke(this)
            checkPermissions()
        }
    }
}

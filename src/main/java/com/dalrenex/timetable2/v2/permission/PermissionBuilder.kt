/*
 * Collects a permission list and the texts for the reason and denied dialogs through chainable
 * setters, each returning the builder cast to the subclass type T. A subclass calls
 * checkPermissions once setup is done. That call filters the list, then either hands a
 * PermissionResult straight to the listener or passes every setting as Intent extras to
 * TransparentPermissionActivity. The listener must be set before that call: the direct path only
 * logs its absence, and the activity path throws.
 */
package com.dalrenex.timetable2.v2.permission

import android.content.Context
import android.content.Intent
import androidx.annotation.StringRes
import com.dalrenex.timetable2.util.DLog
import java.io.Serializable

abstract class PermissionBuilder<T>(
    private val ctx: Context,
    var listener: ((PermissionResult) -> Unit)? = null
) {
    /**
     * setPermissions replaces this array, and checkPermissions narrows it, so the getters below
     * see only the filtered list after a check.
     */
    private var permissions = arrayOf<String>()
    /**
     * The setters map null to empty, so every text extra put on the Intent is non-null.
     */
    private var reasonTitle: CharSequence = ""
    private var reasonMessage: CharSequence = ""
    private var reasonConfirmText: CharSequence = ""
    private var denyTitle: CharSequence = ""
    private var denyMessage: CharSequence = ""
    private var settingButtonText: CharSequence = ""
    private var hasSettingBtn = true
    private var deniedCloseButtonText: CharSequence = ""
    private var customItems = ArrayList<PermissionItem>()

    protected fun checkPermissions() {
        // Drop permissions that do not apply to the running API level
        permissions = permissions.filter { checkPermissionAPILevel(it) }.toTypedArray()
        // The activity is skipped when checks don't apply, nothing is denied, or the list is
        // empty. For example, [A, B] both granted gives grantedList [A, B] and deniedList [] here.
        if (!PermissionUtils.isPermissionCheckTarget() || isGrantedPermissions() || isPermissionsEmpty()) {
            val permissionResult = PermissionResult(
                permissions = permissions.toList(),
                grantedList = getGrantedPermissions(),
                deniedList = getDeniedPermissions()
            )

            // With no listener the result is dropped and only an error is logged; nothing is
            // thrown on this path.
            listener?.let {
                it(permissionResult)
            } ?: run {
                DLog.e( "You must setPermissionListener.")
            }
            return
        }

        // The listener goes to TransparentActivityListener and is checked there; if it reports
        // none, an exception is thrown before the activity starts.
        TransparentActivityListener.initListener(listener)
        if (!TransparentActivityListener.isInitListener()) {
            throw java.lang.IllegalArgumentException("You must setPermissionListener.")
        }

        val intent = Intent(ctx, TransparentPermissionActivity::class.java).apply {
            putExtra("EXTRA_PACKAGE_NAME", ctx.packageName)
            putExtra("EXTRA_PERMISSIONS", permissions)
            putExtra("EXTRA_REASON_TITLE", reasonTitle)
            putExtra("EXTRA_REASON_MESSAGE", reasonMessage)
            putExtra("EXTRA_REASON_CONFIRM_TEXT", reasonConfirmText)
            putExtra("EXTRAd_DENY_TITLE", denyTitle)
            putExtra("EXTRA_DENY_MESSAGE", denyMessage)
            putExtra("EXTRA_SETTING_BUTTON", hasSettingBtn)
            putExtra("EXTRA_DENIED_DIALOG_CLOSE_TEXT", deniedCloseButtonText)
            putExtra("EXTRA_SETTING_BUTTON_TEXT", settingButtonText)
            putExtra("EXTRA_CUSTOM_ITEMS", customItems as Serializable)
            // FLAG_ACTIVITY_NEW_TASK allows starting the activity from a Context that is not an
            // Activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
        }
        TransparentPermissionActivity.startActivity(ctx, intent)
        // Runs right after the launch call, without waiting for the user's answer.
        PermissionUtils.setFirstRequest(ctx, permissions)
    }


    fun setPermissionListener(listener: (PermissionResult) -> Unit): T {
        this.listener = listener
        // The cast only makes chaining work when T is the concrete subclass; every setter below
        // returns the same way.
        return this as T
    }

    open fun setPermissions(vararg permissions: String) : T {
        this.permissions = permissions.toList().toTypedArray()
        return this as T
    }

    /**
     * Only isDenied is consulted, so an empty list yields true.
     */
    open fun isGrantedPermissions() : Boolean {
        permissions.forEach {
            if (PermissionUtils.isDenied(ctx, it)) return false
        }
        return true
    }

    open fun isPermissionsEmpty(): Boolean {
        return permissions.isEmpty()
    }

    open fun getGrantedPermissions() : List<String> {
        return permissions.filter {
            PermissionUtils.isGranted(ctx, it)
        }
    }

    open fun getDeniedPermissions() : List<String> {
        return permissions.filter {
            PermissionUtils.isDenied(ctx, it)
        }
    }

    /**
     * The resource overloads resolve text through the Context when called, then delegate to the
     * CharSequence setter.
     */
    open fun setReasonMessage(@StringRes stringRes: Int) = setReasonMessage(getText(stringRes))

    private fun getText(@StringRes stringRes: Int) = ctx.getText(stringRes)

    open fun setReasonMessage(reasonMessage: CharSequence?) : T {
        this.reasonMessage = reasonMessage ?: ""
        return this as T
    }

    open fun setReasonTitle(@StringRes stringRes: Int) =
        setReasonTitle(getText(stringRes))

    open fun setReasonTitle(title: CharSequence?): T {
        this.reasonTitle = title ?: ""
        return this as T
    }

    open fun setDeniedMessage(@StringRes stringRes: Int) =
        setDeniedMessage(getText(stringRes))

    open fun setDeniedMessage(denyMessage: CharSequence?): T {
        this.denyMessage = denyMessage ?: ""
        return this as T
    }

    open fun setDeniedTitle(@StringRes stringRes: Int) =
        setDeniedTitle(getText(stringRes))

    open fun setDeniedTitle(denyTitle: CharSequence?): T {
        this.denyTitle = denyTitle ?: ""
        return this as T
    }

    open fun setGotoSettingButton(hasSettingBtn: Boolean): T {
        this.hasSettingBtn = hasSettingBtn
        return this as T
    }

    open fun setGotoSettingButtonText(@StringRes stringRes: Int) =
        setGotoSettingButtonText(getText(stringRes))

    open fun setGotoSettingButtonText(settingConfirmText: CharSequence?): T {
        this.settingButtonText = settingConfirmText ?: ""
        return this as T
    }

    open fun setReasonConfirmText(@StringRes stringRes: Int) =
        setReasonConfirmText(getText(stringRes))

    open fun setReasonConfirmText(reasonConfirmText: CharSequence?): T {
        this.reasonConfirmText = reasonConfirmText ?: ""
        return this as T
    }

    open fun setDeniedCloseButtonText(@StringRes stringRes: Int) =
        setDeniedCloseButtonText(getText(stringRes))

    open fun setDeniedCloseButtonText(deniedCloseButtonText: CharSequence?): T {
        this.deniedCloseButtonText = deniedCloseButtonText ?: ""
        return this as T
    }

    /**
     * Stores the caller's list itself, so later changes to it still show up in the extras at
     * checkPermissions time.
     */
    open fun setCustomPermissionItems(customItems: ArrayList<PermissionItem>): T {
        this.customItems = customItems
        return this as T
    }
}

package com.dalrenex.timetable2.v2.permission

/**
 * Holds the listener of the permission request in progress, from PermissionBuilder to
 * TransparentPermissionActivity, which reports the result through it once.
 */
object TransparentActivityListener {

    private var listener: ((PermissionResult) -> Unit)? = null

    fun initListener(listener: ((PermissionResult) -> Unit)?) {
        this.listener = listener
    }

    fun isInitListener(): Boolean = listener != null

    /**
     * Hands the result to the listener and drops it, so a later request cannot receive it again.
     */
    fun onResult(permissionResult: PermissionResult) {
        val resultListener = listener
        listener = null
        resultListener?.invoke(permissionResult)
    }
}

/*
 * Implements the permission callback with an empty isGranted, so a grant triggers no action.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import com.dalrenex.timetable2.v2.permission.PermissionAdapter

class OverlayPermissionListener: PermissionAdapter.OnPermissionListener {
    override fun isGranted() {

    }
}

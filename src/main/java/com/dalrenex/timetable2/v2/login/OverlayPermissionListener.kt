/*
 * Permission listener whose grant callback performs no action at all.
 */
package com.dalrenex.timetable2.v2.login

import com.dalrenex.timetable2.v2.permission.PermissionAdapter

internal class OverlayPermissionListener : PermissionAdapter.OnPermissionListener {
    override fun isGranted() {
    }
}

/*
 * Overlay permission listener whose isGranted callback is empty, so a grant triggers no action.
 */
package com.dalrenex.timetable2.v2.main

import com.dalrenex.timetable2.v2.permission.PermissionAdapter

class OverlayPermissionListener : PermissionAdapter.OnPermissionListener {
    override fun isGranted() {

    }
}

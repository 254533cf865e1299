/*
 * Runs SettingsFragment's toggleCalendar only when both calendar permissions are held.
 * toggleCalendarWithCheck calls it directly or asks for the permissions, and the fragment must
 * pass the result to onRequestPermissionsResult, which calls it if every permission was granted.
 */
package com.dalrenex.Timetable2;

import permissions.dispatcher.PermissionUtils;

final class SettingsFragmentPermissionsDispatcher {
    /**
     * Request code that matches the result callback back to this request.
     */
    private static final int REQUEST_TOGGLECALENDAR = 0;

    private static final String[] PERMISSION_TOGGLECALENDAR = new String[]{"android.permission.WRITE_CALENDAR", "android.permission.READ_CALENDAR"};

    private SettingsFragmentPermissionsDispatcher() {
    }

    static void toggleCalendarWithCheck(SettingsFragment target) {
        if(PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_TOGGLECALENDAR)) {
            target.toggleCalendar();
        } else {
            target.requestPermissions(PERMISSION_TOGGLECALENDAR, REQUEST_TOGGLECALENDAR);
        }

    }

    static void onRequestPermissionsResult(SettingsFragment target, int requestCode, int[] grantResults) {
        switch(requestCode) {
            case REQUEST_TOGGLECALENDAR:
                // For apps targeting below SDK 23, the current permission state is rechecked, and
                // if either permission is missing nothing toggles.
                if(PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_TOGGLECALENDAR)) {
                    return;
                }

                if(PermissionUtils.verifyPermissions(grantResults)) {
                    target.toggleCalendar();
                }
            default:
        }
    }
}

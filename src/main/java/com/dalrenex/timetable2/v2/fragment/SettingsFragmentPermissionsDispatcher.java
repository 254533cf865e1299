/*
 * Runs SettingsFragment.toggleCalendar only when both calendar read and write permissions are
 * held, and otherwise requests them with code 4. The fragment must forward its permission results
 * to onRequestPermissionsResult, which then calls toggleCalendar once every requested permission
 * is granted.
 */
package com.dalrenex.Timetable2.v2.fragment;

import permissions.dispatcher.PermissionUtils;

final class SettingsFragmentPermissionsDispatcher {
  private static final int REQUEST_TOGGLECALENDAR = 4;

  private static final String[] PERMISSION_TOGGLECALENDAR = new String[] {"android.permission.WRITE_CALENDAR", "android.permission.READ_CALENDAR"};

  private SettingsFragmentPermissionsDispatcher() {
  }

  static void toggleCalendarWithCheck(SettingsFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_TOGGLECALENDAR)) {
      target.toggleCalendar();
    } else {
      target.requestPermissions(PERMISSION_TOGGLECALENDAR, REQUEST_TOGGLECALENDAR);
    }
  }

  static void onRequestPermissionsResult(SettingsFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_TOGGLECALENDAR:
      // For apps targeting below API 23, a result is ignored unless the permissions are actually
      // held, instead of being trusted from grantResults.
      if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_TOGGLECALENDAR)) {
        break;
      }
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.toggleCalendar();
      }
      break;
      default:
      break;
    }
  }
}

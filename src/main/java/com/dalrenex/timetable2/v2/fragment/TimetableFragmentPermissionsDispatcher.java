/*
 * Defers the calendar toggle and calendar setup actions on TimetableFragment until the calendar
 * read and write permissions are held. Each with-check method runs its action at once when both
 * permissions are already granted, and otherwise asks the fragment to request them under its own
 * request code. onRequestPermissionsResult then uses that code to pick which deferred action to
 * run, and runs it only if the grant results allow it.
 */
package com.dalrenex.Timetable2.v2.fragment;

import permissions.dispatcher.PermissionUtils;

final class TimetableFragmentPermissionsDispatcher {

  /**
   * Request codes tell onRequestPermissionsResult which deferred action a permission result
   * belongs to, so the two codes must differ.
   */
  private static final int REQUEST_TOGGLECALENDAR = 5;

  private static final String[] PERMISSION_TOGGLECALENDAR =
      new String[] {"android.permission.WRITE_CALENDAR", "android.permission.READ_CALENDAR"};

  private static final int REQUEST_INITCALENDARON = 6;

  private static final String[] PERMISSION_INITCALENDARON =
      new String[] {"android.permission.WRITE_CALENDAR", "android.permission.READ_CALENDAR"};

  private TimetableFragmentPermissionsDispatcher() {
  }

  static void toggleCalendarWithCheck(TimetableFragment target) {
    // Both listed permissions must already be held, or nothing runs here and the action waits for
    // the result callback.
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_TOGGLECALENDAR)) {
      target.toggleCalendar();
    } else {
      target.requestPermissions(PERMISSION_TOGGLECALENDAR, REQUEST_TOGGLECALENDAR);
    }
  }

  static void initCalendarOnWithCheck(TimetableFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_INITCALENDARON)) {
      target.initCalendarOn();
    } else {
      target.requestPermissions(PERMISSION_INITCALENDARON, REQUEST_INITCALENDARON);
    }
  }

  static void onRequestPermissionsResult(TimetableFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_TOGGLECALENDAR:
        // For an app targeting an SDK below 23, the result is ignored unless the permissions are
        // actually held now.
        if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23
            && !PermissionUtils.hasSelfPermissions(target.getActivity(),
            PERMISSION_TOGGLECALENDAR)) {
          break;
        }
        // A denied request falls through without running the action or reporting anything.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.toggleCalendar();
        }
        break;
      case REQUEST_INITCALENDARON:
        if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23
            && !PermissionUtils.hasSelfPermissions(target.getActivity(),
            PERMISSION_INITCALENDARON)) {
          break;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.initCalendarOn();
        }
        break;
    }
  }
}

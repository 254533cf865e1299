/*
 * Gates two calendar actions of a fragment on calendar read and write permissions. Each WithCheck
 * method checks against the hosting activity and either runs the action or requests through the
 * fragment with code 4 or 5. The fragment must forward its result to onRequestPermissionsResult,
 * which reruns the action only when the permissions were granted. Unlike the activity dispatcher,
 * a denial here triggers no callback. These methods need an attached fragment, since every check
 * goes through getActivity().
 */
package com.dalrenex.timetable2.v2.utility;

import permissions.dispatcher.PermissionUtils;

final class TimetableFragmentPermissionsDispatcher {
  private static final String[] PERMISSION_TOGGLECALENDAR;

  private static final int REQUEST_TOGGLECALENDAR = 4;

  private static final String[] PERMISSION_ONCALENDARVIEW;

  private static final int REQUEST_ONCALENDARVIEW = 5;
  static {
    String[] permissions = new String[2];
    permissions[0] = "android.permission.WRITE_CALENDAR";
    permissions[1] = "android.permission.READ_CALENDAR";
    PERMISSION_TOGGLECALENDAR = permissions;
    permissions = new String[2];
    permissions[0] = "android.permission.WRITE_CALENDAR";
    permissions[1] = "android.permission.READ_CALENDAR";
    PERMISSION_ONCALENDARVIEW = permissions;
  }

  private TimetableFragmentPermissionsDispatcher() {
  }

  static void toggleCalendarWithCheck(TimetableFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_TOGGLECALENDAR)) {
      target.toggleCalendar();
    } else {
      // Requesting on the fragment rather than its activity sends the result back to the
      // fragment's own callback; the literal 4 must stay equal to REQUEST_TOGGLECALENDAR.
      target.requestPermissions(PERMISSION_TOGGLECALENDAR, 4);
    }

  }

  static void onCalendarViewWithCheck(TimetableFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ONCALENDARVIEW)) {
      target.onCalendarView();
    } else {
      target.requestPermissions(PERMISSION_ONCALENDARVIEW, 5);
    }

  }

  static void onRequestPermissionsResult(TimetableFragment target, int requestCode,
      int[] grantResult) {
    switch(requestCode) {
      case REQUEST_TOGGLECALENDAR:
        // For an app targeting below API 23, a missing permission ends handling with no action and
        // no callback.
        if (target.getActivity().getApplicationInfo().targetSdkVersion < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_TOGGLECALENDAR)) {
          break;
        }

        // Any denial, including one where the user chose not to be asked again, just leaves
        // toggleCalendar unrun.
        if (PermissionUtils.verifyPermissions(grantResult)) {
          target.toggleCalendar();
        }
        break;
      case REQUEST_ONCALENDARVIEW:
        if (target.getActivity().getApplicationInfo().targetSdkVersion < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ONCALENDARVIEW)) {
          break;
        }

        // Same rule as the toggle case: onCalendarView runs only on a full grant.
        if (PermissionUtils.verifyPermissions(grantResult)) {
          target.onCalendarView();
        }
      default:
    }
  }
}

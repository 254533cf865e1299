/*
 * Gates four timetable actions on this activity behind Android runtime permission checks: export
 * and share, each in a storage-permission form and a media-image (Tiramisu) form. Each WithCheck
 * method runs its action at once when every listed permission is already held. Otherwise it asks
 * the system with a request code of its own. The activity must pass its permission result to
 * onRequestPermissionsResult, which uses that code to either run the action or call one of the
 * denial callbacks. Codes 0 to 3 tie each request to its branch, so they must stay distinct and
 * equal to the literals passed to requestPermissions.
 */
package com.dalrenex.timetable2.v2.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MyPageShareTimetablePermissionsDispatcher {
  private static final String[] PERMISSION_EXPORTTIMETABLE;

  private static final String[] PERMISSION_SHARETIMETABLE;

  private static final int REQUEST_EXPORTTIMETABLE = 0;

  private static final int REQUEST_SHARETIMETABLE = 2;

  private static final String[] PERMISSION_EXPORTTIMETABLETIRAMISU;

  private static final int REQUEST_EXPORTTIMETABLETIRAMISU = 1;

  private static final String[] PERMISSION_SHARETIMETABLETIRAMISU;

  private static final int REQUEST_SHARETIMETABLETIRAMISU = 3;
  static {
    // Export and share get separate arrays with identical contents. The plain pair asks for
    // external storage write and read, while each Tiramisu array holds only READ_MEDIA_IMAGES.
    String[] permissions = new String[2];
    permissions[0] = "android.permission.WRITE_EXTERNAL_STORAGE";
    permissions[1] = "android.permission.READ_EXTERNAL_STORAGE";
    PERMISSION_EXPORTTIMETABLE = permissions;
    PERMISSION_SHARETIMETABLETIRAMISU = (new String[]{"android.permission.READ_MEDIA_IMAGES"});
    permissions = new String[2];
    permissions[0] = "android.permission.WRITE_EXTERNAL_STORAGE";
    permissions[1] = "android.permission.READ_EXTERNAL_STORAGE";
    PERMISSION_SHARETIMETABLE = permissions;
    PERMISSION_EXPORTTIMETABLETIRAMISU = (new String[]{"android.permission.READ_MEDIA_IMAGES"});
  }

  private MyPageShareTimetablePermissionsDispatcher() {
  }

  /**
   * When a request is started, exportTimetable runs later from onRequestPermissionsResult, if at
   * all, so callers cannot assume the export has happened when this returns.
   */
  static void exportTimetableWithCheck(MyPageShareTimetable target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_EXPORTTIMETABLE)) {
      target.exportTimetable();
    } else {
      // The literal 0 must equal REQUEST_EXPORTTIMETABLE; if the two drift apart, the result lands
      // in the wrong case or in none.
      ActivityCompat.requestPermissions(target, PERMISSION_EXPORTTIMETABLE, 0);
    }

  }

  static void exportTimetableTiramisuWithCheck(MyPageShareTimetable target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_EXPORTTIMETABLETIRAMISU)) {
      target.exportTimetableTiramisu();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_EXPORTTIMETABLETIRAMISU, 1);
    }

  }

  static void shareTimetableWithCheck(MyPageShareTimetable target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHARETIMETABLE)) {
      target.shareTimetable();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SHARETIMETABLE, 2);
    }

  }

  static void shareTimetableTiramisuWithCheck(MyPageShareTimetable target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHARETIMETABLETIRAMISU)) {
      target.shareTimetableTiramisu();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SHARETIMETABLETIRAMISU, 3);
    }

  }

  /**
   * Routes a permission result by request code, and an unknown code does nothing. Every case
   * checks in the same order: legacy target, then grant results, then whether a rationale may be
   * shown.
   */
  static void onRequestPermissionsResult(MyPageShareTimetable target, int requestCode,
      int[] grantResult) {
    switch(requestCode) {
      case REQUEST_EXPORTTIMETABLE:
        // Apps targeting below API 23 get permissions at install time, so the live permission
        // state is checked instead of the grant array, and a missing permission counts as a plain
        // denial.
        if (target.getApplicationInfo().targetSdkVersion < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_EXPORTTIMETABLE)) {
          target.showDeniedForStorage();
        } else if (PermissionUtils.verifyPermissions(grantResult)) {
          target.exportTimetable();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_EXPORTTIMETABLE)) {
          target.showNeverAskForStorage();
        } else {
          target.showDeniedForStorage();
        }
        break;
      case REQUEST_EXPORTTIMETABLETIRAMISU:
        // Same sequence as the storage export case, but with the media-image permission and the
        // Tiramisu callbacks.
        if (target.getApplicationInfo().targetSdkVersion < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_EXPORTTIMETABLETIRAMISU)) {
          target.showDeniedForStorageTiramisu();
        } else if (PermissionUtils.verifyPermissions(grantResult)) {
          target.exportTimetableTiramisu();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_EXPORTTIMETABLETIRAMISU)) {
          target.showNeverAskForStorageTiramisu();
        } else {
          target.showDeniedForStorageTiramisu();
        }
        break;
      case REQUEST_SHARETIMETABLE:
        if (target.getApplicationInfo().targetSdkVersion < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_SHARETIMETABLE)) {
          target.showDeniedForStorage();
        } else if (PermissionUtils.verifyPermissions(grantResult)) {
          target.shareTimetable();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHARETIMETABLE)) {
          target.showNeverAskForStorage();
        } else {
          target.showDeniedForStorage();
        }
        break;
      case REQUEST_SHARETIMETABLETIRAMISU:
        // Mirrors the share case above with the Tiramisu callbacks, which are shared with the
        // Tiramisu export path.
        if (target.getApplicationInfo().targetSdkVersion < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_SHARETIMETABLETIRAMISU)) {
          target.showDeniedForStorageTiramisu();
        } else if (PermissionUtils.verifyPermissions(grantResult)) {
          target.shareTimetableTiramisu();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHARETIMETABLETIRAMISU)) {
          target.showNeverAskForStorageTiramisu();
        } else {
          target.showDeniedForStorageTiramisu();
        }
      default:
    }
  }
}

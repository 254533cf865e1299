/*
 * Routes a request for phone-state and external-storage access through the runtime permission flow
 * of PermissionActivity. requestPermissionWithCheck runs target.requestPermission at once if both
 * permissions are held, and otherwise asks the system. The activity must forward its
 * onRequestPermissionsResult callback here. For request code 0 the result ends in
 * requestPermission, deniedPermission or whenNeverAskedPermission.
 */
package com.dalrenex.timetable2.v2.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class PermissionActivityPermissionsDispatcher {

    /**
     * Request code matched in onRequestPermissionsResult; other codes fall to default and are
     * ignored.
     */
    private static final int REQUEST_REQUESTPERMISSION = 0;

    private static final String[] PERMISSION_REQUESTPERMISSION = new String[]{"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private PermissionActivityPermissionsDispatcher() {
    }

    static void requestPermissionWithCheck(PermissionActivity target) {
        // hasSelfPermissions is true only when every listed permission is already granted.
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTPERMISSION)) {
            target.requestPermission();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_REQUESTPERMISSION, REQUEST_REQUESTPERMISSION);
        }
    }

    static void onRequestPermissionsResult(PermissionActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_REQUESTPERMISSION:
                // Below target SDK 23 the grant array is not relied on; the current permission
                // state decides, and missing access counts as denied.
                if ((target.getApplicationInfo().targetSdkVersion < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTPERMISSION))) {
                    target.deniedPermission();
                    return;
                }
                // True only when every entry in grantResults is PERMISSION_GRANTED.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestPermission();
                } else {
                    // No rationale after a denial means the user chose not to be asked again, so
                    // the activity gets the never-ask callback instead of the plain denial.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTPERMISSION)) {
                        target.whenNeverAskedPermission();
                    } else {
                        target.deniedPermission();
                    }
                }
                break;
            default:
                break;
        }
    }
}

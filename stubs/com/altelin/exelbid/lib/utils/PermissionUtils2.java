// Stand-in for the ExelBid ads SDK permission check (not the vendor's code).
package com.altelin.exelbid.lib.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionUtils2 {

    public static boolean isPermissionGranted(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}

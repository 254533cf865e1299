// Stand-in for the Xarvis offerwall install checker (not the vendor's code): whether a package is installed.
package kr.evtano.xarvis;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInstallChecker {

    public static boolean getInstallState(Context context, String packageName) {
        if (context == null || packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

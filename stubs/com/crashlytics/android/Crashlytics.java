// Stand-in for Fabric Crashlytics (com.crashlytics.android), written from the app's calls: logs go to the local log.
package com.crashlytics.android;

import android.util.Log;

public final class Crashlytics {
    private Crashlytics() {
    }

    public static void log(int priority, String tag, String msg) {
        Log.println(priority, tag, String.valueOf(msg));
    }
}

// Stand-in for the Bugfender SDK (com.bugfender.sdk), written from the app's calls: no remote log service, so lines go to the local log.
package com.bugfender.sdk;

import android.util.Log;

public final class Bugfender {
    private Bugfender() {
    }

    public static void d(String tag, String text) {
        Log.d(tag, text);
    }

    public static void w(String tag, String text) {
        Log.w(tag, text);
    }

    public static void e(String tag, String text) {
        Log.e(tag, text);
    }
}

// Stand-in for the AdPopcorn SDK's logger (not the vendor's code): writes to the Android log at the given priority.
package com.igaworks.adpopcorn.cores.common;

import android.content.Context;
import android.util.Log;

public class AdLog {

    public static void log(Context context, String tag, String message, int priority) {
        Log.println(priority, tag, message);
    }

    public static void logAlways(Context context, String tag, String message, int priority) {
        Log.println(priority, tag, message);
    }
}

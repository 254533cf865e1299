// Stand-in for the ExelBid ads SDK logger (not the vendor's code): writes to the Android log.
package com.altelin.exelbid.lib.utils;

import android.util.Log;

public class ExelLog {

    private static final String TAG = "ExelBid";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}

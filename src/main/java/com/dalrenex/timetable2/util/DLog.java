/*
 * Debug-only wrappers over android.util.Log: when DEBUG is set, each level method logs the message
 * under a fixed tag, prefixed with the caller's file, method and line, as in
 * "[MainActivity::onCreate::42]text".
 */
package com.dalrenex.timetable2.util;

import android.util.Log;

import com.dalrenex.timetable2.v2.debugmanager.DebugManagerUtils;

public class DLog {
    static final String TAG ="DalreNex";
    public static final boolean BUGFENDER_MODE = false;

    /**
     * Read once when the class loads; while false, no message is built or logged.
     */
    private static final boolean DEBUG = DebugManagerUtils.INSTANCE.isDebug();

    public static void e(String message){ if(DEBUG) {Log.e(TAG, buildLogMsg(message));}}
    public static void e(String TAG, String message){ if (DEBUG) Log.e(TAG, buildLogMsg(message)); }

    public static void w(String message){ if(DEBUG) {Log.w(TAG, buildLogMsg(message));}}

    public static void i(String message){ if(DEBUG) {Log.i(TAG, buildLogMsg(message));}}

    public static void d(String message){ if(DEBUG) {Log.d(TAG, buildLogMsg(message));}}

    public static void v(String message){ if(DEBUG) {Log.v(TAG, buildLogMsg(message));}}

    public static String buildLogMsg(String message) {
        // Frame 4 is taken to be the code that called a DLog level method, so calling buildLogMsg
        // from anywhere else reports a different frame.
        StackTraceElement ste = Thread.currentThread().getStackTrace()[4];
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        sb.append(ste.getFileName().replace(".java", ""));
        sb.append("::");
        sb.append(ste.getMethodName());
        sb.append("::");
        sb.append(ste.getLineNumber());
        sb.append("]");
        sb.append(message);
        return sb.toString();
    }
}

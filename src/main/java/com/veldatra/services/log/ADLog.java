/*
 * Forwards log messages to android.util.Log only while SdkProperties.getDebugMode() is true, using
 * either a fixed default tag or a tag the caller supplies. Each message is prefixed with the
 * calling class, line number and method name, read from the stack of a fresh Throwable. A single
 * static start time is shared by timerStart and both timerCheck overloads, which print the
 * milliseconds elapsed since the last start. E is the one method that logs regardless of debug
 * mode and without the caller prefix.
 */
package com.veldatra.services.log;

import android.content.Context;
import android.util.Log;

import com.veldatra.ads.MomentoAdLocation;
import com.veldatra.services.properties.SdkProperties;

public class ADLog {

    private static String mTag = "MOMENTO";

    private static String logMsg(String msg){
        // Frame 0 is logMsg, frame 1 is the public ADLog method and frame 2 is its caller. This
        // holds only while every public method calls logMsg directly, so putting another helper in
        // between would report the wrong caller.
        StackTraceElement e = (new Throwable()).getStackTrace()[2];
        return e.getClassName() + "\t[Line:" + e.getLineNumber() + "]\t" + e.getMethodName() + " -> " + msg;
    }

    /**
     * Shared by all threads and set only by timerStart. Before any start it is 0, so timerCheck
     * then reports milliseconds since the epoch.
     */
    private static long time = 0;

    public static void timerStart(){
        if(SdkProperties.getDebugMode()){
            time = System.currentTimeMillis();

            Log.d(mTag, logMsg("timer start"));
        }
    }

    public static void timerCheck(){
        if(SdkProperties.getDebugMode()){
            Log.d(mTag, logMsg(String.format("timer check : %d", System.currentTimeMillis() - time)));
        }
    }

    public static void timerCheck(String msg){
        if(SdkProperties.getDebugMode()){
            Log.d(mTag,logMsg(String.format("timer check (" + msg + ") : %d", System.currentTimeMillis() - time)));
        }
    }

    public static void entered(){
        if(SdkProperties.getDebugMode()){
            Log.d(mTag,logMsg("Entered Method"));
        }
    }

    public static void v(String msg){
        if(SdkProperties.getDebugMode()){
            Log.v(mTag,logMsg(msg));
        }
    }

    public static void v(String tag, String msg){
        if(SdkProperties.getDebugMode()){
            Log.v(tag,logMsg(msg));
        }
    }

    public static void i(String msg){
        if(SdkProperties.getDebugMode()){
            Log.i(mTag,logMsg(msg));
        }
    }

    public static void i(String tag, String msg){
        if(SdkProperties.getDebugMode()){
            Log.i(tag,logMsg(msg));
        }
    }

    /**
     * Debug log
     */
    public static void d(String msg){
        if(SdkProperties.getDebugMode()){
            Log.d(mTag,logMsg(msg));
        }
    }

    /**
     * Debug log and with tag
     */
    public static void d(String tag, String msg){
        if(SdkProperties.getDebugMode()){
            Log.d(tag,logMsg(msg));

        }
    }

    public static void w(String msg){
        if(SdkProperties.getDebugMode()){
            Log.w(mTag,logMsg(msg));
        }
    }

    public static void w(String tag, String msg){
        if (SdkProperties.getDebugMode()){
            Log.w(tag, logMsg(msg));
        }
    }

    public static void e(String msg){
        if(SdkProperties.getDebugMode()){
            Log.e(mTag, logMsg(msg));
        }
    }

    public static void e(String tag, String msg){
        if(SdkProperties.getDebugMode()){
            Log.e(tag,logMsg(msg));
        }
    }

    public static void e(String msg, Throwable tr){
        if(SdkProperties.getDebugMode()){
            Log.e(mTag,logMsg(msg), tr);
        }
    }

    public static void e(String tag, String msg, Throwable tr){
        if(SdkProperties.getDebugMode()){
            Log.e(tag,logMsg(msg), tr);
        }
    }

    /**
     * Skips both the debug-mode check and the caller prefix, so it writes whatever the debug
     * setting is.
     */
    public static void E(String msg){
        Log.e(mTag, msg);
    }

    public static void writeAdDataFile(MomentoAdLocation type, String filename, String cache) {

        if (!SdkProperties.isTestMode()) {
            return;
        }

    }

    public static void cacheFileWrite(Context context, String filePath) {
    }
}

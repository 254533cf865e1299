// Stand-in for the Momento ads SDK entry point (not the vendor's code): initialisation completes and keeps the options; no ad is served.
package com.veldatra.ads;

import android.content.Context;

public class Momento {

    /** Result handed to an OnInitCompleteListener. */
    public enum InitCompleteStatus {
        SUCCESS,
        APP_ID_INVALID_ERROR,
        CONTEXT_NULL_ERROR
    }

    private static final String VERSION = "stand-in";

    private static boolean initialized;
    private static boolean debugMode;
    private static MomentoInitializeOption initializeOption;

    public static void initialize(Context context, MomentoInitializeOption option) {
        initialize(context, null, option);
    }

    public static void initialize(Context context, OnInitCompleteListener listener, MomentoInitializeOption option) {
        if (context == null) {
            if (listener != null) {
                listener.onInitComplete(InitCompleteStatus.CONTEXT_NULL_ERROR);
            }
            return;
        }
        initializeOption = option;
        initialized = true;
        if (listener != null) {
            listener.onInitComplete(InitCompleteStatus.SUCCESS);
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static String getVersion() {
        return VERSION;
    }

    public static void setMomentoInitializeOption(MomentoInitializeOption option) {
        initializeOption = option;
    }

    /** Re-opens the landing page of an ad click that was lost; the stand-in shows no ads, so none is pending. */
    public static void retryOpenLostAd(Context context) {
    }
}

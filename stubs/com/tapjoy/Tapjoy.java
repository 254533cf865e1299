// Stand-in for the Tapjoy SDK (not the vendor's code): connecting completes, placements have no content.
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Hashtable;

public class Tapjoy {

    private static boolean connected;
    private static boolean debugEnabled;
    private static String userId;
    private static Activity activity;

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static boolean isConnected() {
        return connected;
    }

    public static void connect(Context context, String sdkKey, Hashtable<String, Object> connectFlags, TJConnectListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            connected = true;
            if (listener != null) {
                listener.onConnectSuccess();
            }
        });
    }

    public static void setUserID(String id, TJSetUserIDListener listener) {
        userId = id;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onSetUserIDSuccess();
            }
        });
    }

    public static void setActivity(Activity currentActivity) {
        activity = currentActivity;
    }

    public static TJPlacement getPlacement(String placementName, TJPlacementListener listener) {
        return new TJPlacement(placementName, listener);
    }
}

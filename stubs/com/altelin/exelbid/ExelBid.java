// Stand-in for the ExelBid ads SDK settings (not the vendor's code): keeps the app key and landing browsers.
package com.altelin.exelbid;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ExelBid {

    private static String appKey;
    private static boolean googleMarketFirst;
    private static final List<String> targetBrowsers = new ArrayList<>();

    /** Starts the SDK; the stand-in has nothing to start. */
    public static void init(Context context) {
    }

    public static void setAppKey(Context context, String key) {
        appKey = key;
    }

    public static void setGoogleMarketFirst(Context context, boolean first) {
        googleMarketFirst = first;
    }

    public static void clearTargetBrowser(Context context) {
        targetBrowsers.clear();
    }

    public static void addTargetBrowser(Context context, String packageName) {
        targetBrowsers.add(packageName);
    }
}

// Stand-in for Audience Network's AdSettings (not the vendor's code): keeps the debug and test settings, which change nothing as no ad is served.
package com.facebook.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AdSettings {

    private static final List<String> testDevices = new ArrayList<>();
    private static boolean testMode;
    private static boolean sdkDebuggerEnabled;

    private AdSettings() {
    }

    public static void turnOnSDKDebugger(Context context) {
        sdkDebuggerEnabled = true;
    }

    public static void addTestDevice(String deviceIdHash) {
        testDevices.add(deviceIdHash);
    }

    public static void setTestMode(boolean testMode) {
        AdSettings.testMode = testMode;
    }
}

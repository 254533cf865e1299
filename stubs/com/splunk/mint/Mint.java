// Stand-in for Splunk MINT (com.splunk.mint), written from the app's calls: no crash-report service; the extra data is kept in memory for the session.
package com.splunk.mint;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class Mint {
    private static final Map<String, String> extraData = new HashMap<>();
    private static boolean sessionOpen;

    private Mint() {
    }

    public static void disableNetworkMonitoring() {
    }

    public static synchronized void initAndStartSession(Context context, String apiKey) {
        sessionOpen = true;
    }

    public static synchronized void addExtraData(String key, String value) {
        extraData.put(key, value);
    }

    public static synchronized void clearExtraData() {
        extraData.clear();
    }

    public static synchronized void closeSession(Context context) {
        sessionOpen = false;
    }

    public static void flush() {
    }
}

// Stand-in for the AdPie SDK (not the vendor's code): initialisation completes and no ad is served.
package com.gomfactory.adpie.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AdPieSDK {

    private static final AdPieSDK INSTANCE = new AdPieSDK();

    private final List<String> targetBrowsers = new ArrayList<>();
    private String mediaKey;

    public static AdPieSDK getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, String mediaKey) {
        this.mediaKey = mediaKey;
    }

    public boolean isInitialized() {
        return mediaKey != null;
    }

    public void clearTargetBrowser() {
        targetBrowsers.clear();
    }

    public void addTargetBrowser(String packageName) {
        targetBrowsers.add(packageName);
    }
}

// Stand-in for the Adlib SDK manager (not the vendor's code): a banner request reports failure (-1) to its handler.
package com.mocoplex.adlib;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class AdlibManager {

    /** Message code for a failed request; msg.obj carries the reason. */
    public static final int DID_ERROR = -1;

    private final String apiKey;
    private final List<String> targetBrowsers = new ArrayList<>();

    public AdlibManager(String apiKey) {
        this.apiKey = apiKey;
    }

    public void onCreate(Context context) {
    }

    public void onResume(Context context) {
    }

    public void onPause(Context context) {
    }

    public void onDestroy(Context context) {
    }

    public void addTargetBrowser(String packageName) {
        targetBrowsers.add(packageName);
    }

    /** Requests a banner of the given size; the stand-in has none and reports a failure to the handler. */
    public void requestDynamicBannerView(int widthDp, int heightDp, Handler handler) {
        if (handler != null) {
            handler.obtainMessage(DID_ERROR, "No fill").sendToTarget();
        }
    }

    public void destroyAdsContainer() {
    }
}

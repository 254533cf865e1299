// Stand-in for the ad library's VAST manager (not the library's code): no VAST document is parsed, so every preparation reports no configuration.
package com.veldatra.services.fullscreen.common.vast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class VastManager {

    public interface VastManagerListener {
        void onVastVideoConfigurationPrepared(VastVideoConfig vastVideoConfig);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private VastManagerListener listener;

    public VastManager(Context context, boolean shouldPreCacheVideo) {
    }

    public void prepareVastVideoConfiguration(String vastXml, VastManagerListener listener, Context context) {
        this.listener = listener;
        mainHandler.post(() -> {
            VastManagerListener current = this.listener;
            if (current != null) {
                current.onVastVideoConfigurationPrepared(null);
            }
        });
    }

    public void cancel() {
        listener = null;
    }
}

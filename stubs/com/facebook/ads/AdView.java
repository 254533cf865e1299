// Stand-in for Audience Network's banner AdView (not the vendor's code): a plain RelativeLayout whose load reports no fill.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {

    private final String placementId;
    private final AdSize adSize;
    private boolean destroyed;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    /** Requests an ad; the stand-in has none, so the config's listener hears a no-fill error. */
    public void loadAd(AdViewLoadConfig loadConfig) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener adListener = loadConfig == null ? null : ((LoadConfig) loadConfig).adListener;
            if (!destroyed && adListener != null) {
                adListener.onError(this, AdError.NO_FILL);
            }
        });
    }

    @Override
    public void destroy() {
        destroyed = true;
    }

    public interface AdViewLoadConfig {
    }

    public interface AdViewLoadConfigBuilder {

        AdViewLoadConfigBuilder withAdListener(AdListener adListener);

        AdViewLoadConfigBuilder withBid(String bidPayload);

        AdViewLoadConfig build();
    }

    private static class LoadConfig implements AdViewLoadConfig {

        private final AdListener adListener;

        LoadConfig(AdListener adListener) {
            this.adListener = adListener;
        }
    }

    private static class LoadConfigBuilder implements AdViewLoadConfigBuilder {

        private AdListener adListener;

        @Override
        public AdViewLoadConfigBuilder withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        @Override
        public AdViewLoadConfigBuilder withBid(String bidPayload) {
            return this;
        }

        @Override
        public AdViewLoadConfig build() {
            return new LoadConfig(adListener);
        }
    }
}

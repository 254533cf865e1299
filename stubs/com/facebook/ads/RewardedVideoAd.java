// Stand-in for Audience Network's RewardedVideoAd (not the vendor's code): its load reports no fill, so it never shows.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd implements Ad {

    private final String placementId;

    public RewardedVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public RewardedVideoAdLoadConfigBuilder buildLoadAdConfig() {
        return new RewardedVideoAdLoadConfigBuilder();
    }

    public void loadAd(RewardedVideoLoadAdConfig loadAdConfig) {
        NoFill.report(this, loadAdConfig == null ? null : loadAdConfig.adListener);
    }

    public boolean isAdLoaded() {
        return false;
    }

    /** Shows a loaded ad; returns false as none is ever loaded. */
    public boolean show() {
        return false;
    }

    @Override
    public void destroy() {
    }

    public static class RewardedVideoLoadAdConfig {

        private final RewardedVideoAdListener adListener;

        RewardedVideoLoadAdConfig(RewardedVideoAdListener adListener) {
            this.adListener = adListener;
        }
    }

    public static class RewardedVideoAdLoadConfigBuilder {

        private RewardedVideoAdListener adListener;

        public RewardedVideoAdLoadConfigBuilder withAdListener(RewardedVideoAdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public RewardedVideoAdLoadConfigBuilder withBid(String bidPayload) {
            return this;
        }

        public RewardedVideoLoadAdConfig build() {
            return new RewardedVideoLoadAdConfig(adListener);
        }
    }
}

// Stand-in for the MobileFuse SDK rewarded ad (not the vendor's code): its load reports no fill.
package com.mobilefuse.sdk;

import android.content.Context;

import com.mobilefuse.sdk.internal.mute.MutableAd;

public class MobileFuseRewardedAd implements MutableAd {

    public interface Listener extends BaseAdListener {
        void onAdClosed();

        void onUserEarnedReward();
    }

    private final Context context;
    private final String placementId;
    private Listener listener;
    private boolean muted;

    public MobileFuseRewardedAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    @Override
    public boolean isMuted() {
        return muted;
    }

    @Override
    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAdFromBiddingToken(String biddingToken) {
        MobileFuseAdLoad.reportNoFill(listener);
    }

    /** Shows a loaded ad; the stand-in never loads one. */
    public void showAd() {
    }
}

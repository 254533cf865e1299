// Stand-in for the MobileFuse SDK banner (not the vendor's code): a plain FrameLayout whose load reports no fill.
package com.mobilefuse.sdk;

import android.content.Context;
import android.widget.FrameLayout;

import com.mobilefuse.sdk.internal.mute.MutableAd;

public class MobileFuseBannerAd extends FrameLayout implements MutableAd {

    public enum AdSize {
        BANNER_300x50,
        BANNER_320x50,
        BANNER_300x250,
        BANNER_728x90,
        BANNER_ADAPTIVE
    }

    public interface Listener extends BaseAdListener {
        void onAdExpanded();

        void onAdCollapsed();
    }

    private final String placementId;
    private final AdSize adSize;
    private Listener listener;
    private boolean muted;

    public MobileFuseBannerAd(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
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

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}

// Stand-in for the Cauly SDK large banner view (not the vendor's code): a plain FrameLayout whose load reports no fill.
package com.fsn.cauly;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CaulyAdBannerView extends FrameLayout {

    private CaulyAdInfo adInfo;
    private CaulyAdBannerViewListener adViewListener;
    private boolean destroyed;

    public CaulyAdBannerView(Context context) {
        super(context);
    }

    public CaulyAdBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdInfo(CaulyAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void setAdViewListener(CaulyAdBannerViewListener adViewListener) {
        this.adViewListener = adViewListener;
    }

    /** Requests an ad for the given container; the stand-in has none, so the listener hears a failure. */
    public void load(Context context, ViewGroup container) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && adViewListener != null) {
                adViewListener.onFailedToReceiveAd(this, CaulyAdView.NO_FILL, "No fill");
            }
        });
    }

    /** Shows a loaded ad; the stand-in never loads one. */
    public void show() {
    }

    /** Called when the ad is clicked; the stand-in shows none, so nothing calls it. */
    public void onClickAd() {
    }

    public void destroy() {
        destroyed = true;
        adViewListener = null;
    }
}

// Stand-in for the AdPopcorn SSP SDK native ad view (not the vendor's code): a plain FrameLayout whose load reports no ad.
package com.igaworks.ssp.part.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.igaworks.ssp.SSPErrorCode;
import com.igaworks.ssp.part.nativead.binder.AdFitViewBinder;
import com.igaworks.ssp.part.nativead.listener.INativeAdEventCallbackListener;

public class AdPopcornSSPNativeAd extends FrameLayout {

    private String placementId;
    private AdFitViewBinder adFitViewBinder;
    private INativeAdEventCallbackListener listener;
    private boolean destroyed;

    public AdPopcornSSPNativeAd(Context context) {
        super(context);
    }

    public AdPopcornSSPNativeAd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdPopcornSSPNativeAd(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setAdFitViewBinder(AdFitViewBinder adFitViewBinder) {
        this.adFitViewBinder = adFitViewBinder;
    }

    public void setNativeAdEventCallbackListener(INativeAdEventCallbackListener listener) {
        this.listener = listener;
    }

    /** Requests an ad; the stand-in has none, so the listener hears a failure. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && listener != null) {
                listener.onNativeAdLoadFailed(new SSPErrorCode(SSPErrorCode.NO_AD, "No ad"));
            }
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}

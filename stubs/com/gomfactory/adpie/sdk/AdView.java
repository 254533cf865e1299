// Stand-in for the AdPie SDK banner view (not the vendor's code): a plain FrameLayout whose load reports no fill.
package com.gomfactory.adpie.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    /** Error code reported when no ad is available. */
    public static final int NO_FILL = 100;

    private String slotId;
    private AdListener adListener;
    private AdLandingListener adLandingListener;
    private boolean landingEnabled = true;
    private boolean scaleUp;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setAdLandingListener(AdLandingListener adLandingListener) {
        this.adLandingListener = adLandingListener;
    }

    public void setLandingEnabled(boolean landingEnabled) {
        this.landingEnabled = landingEnabled;
    }

    public void setScaleUp(boolean scaleUp) {
        this.scaleUp = scaleUp;
    }

    /** Requests an ad; the stand-in has none, so the listener hears a failure. */
    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && adListener != null) {
                adListener.onAdFailedToLoad(NO_FILL);
            }
        });
    }

    public void destroy() {
        destroyed = true;
        adListener = null;
        adLandingListener = null;
        removeAllViews();
    }

    public interface AdListener {
        void onAdLoaded();

        void onAdFailedToLoad(int errorCode);

        void onAdClicked();
    }

    public interface AdLandingListener {
        void onAdClicked(String url);
    }
}

// Stand-in for the Cauly SDK banner view (not the vendor's code): a plain FrameLayout; attaching it requests an ad, which reports no fill.
package com.fsn.cauly;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CaulyAdView extends FrameLayout {

    /** Error code reported when no ad is available. */
    public static final int NO_FILL = 200;

    private CaulyAdInfo adInfo;
    private CaulyAdViewListener adViewListener;
    private boolean destroyed;

    public CaulyAdView(Context context) {
        super(context);
    }

    public CaulyAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdInfo(CaulyAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void setAdViewListener(CaulyAdViewListener adViewListener) {
        this.adViewListener = adViewListener;
    }

    /** Called when the ad is clicked; the stand-in shows none, so nothing calls it. */
    public void onClickAd() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && adViewListener != null) {
                adViewListener.onFailedToReceiveAd(this, NO_FILL, "No fill");
            }
        });
    }

    public void destroy() {
        destroyed = true;
        adViewListener = null;
    }
}

// Stand-in for the Coupang Ads SDK banner view (not the vendor's code): a plain FrameLayout whose load reports no fill.
package com.coupang.ads.view.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.coupang.ads.impl.AdListener;

public class AdsBannerView extends FrameLayout {

    private int adSize;
    private AdListener adListener;

    public AdsBannerView(Context context) {
        this(context, null, 0);
    }

    public AdsBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdsBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdSize(int adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Requests an ad for the widget id; the stand-in has none, so the listener hears a failure. */
    public void loadAdData(long widgetId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad("No fill");
            }
        });
    }
}

// Stand-in for the AdMixer SDK banner view (not the vendor's code): a plain FrameLayout whose load reports no fill.
package com.mitetix.admixer.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    /** Error code reported when no ad is available. */
    public static final int NO_FILL = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable noFill = this::reportNoFill;
    private AdInfo adInfo;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void setAdViewListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Requests an ad; the stand-in has none, so the listener hears a failure. */
    public void loadAd() {
        startLoadTimeoutTimer();
        handler.post(noFill);
    }

    /** Cancels a pending request. */
    public void stopLoad() {
        handler.removeCallbacks(noFill);
    }

    /** Pauses the view: a pending request is cancelled. */
    public void onPause() {
        stopLoad();
    }

    /** Releases the view: a pending request is cancelled and the listener dropped. */
    public void onDestroy() {
        stopLoad();
        adListener = null;
    }

    /** Shows a loaded ad; the stand-in never loads one. */
    public void showAd() {
    }

    /** Starts the request timeout; the stand-in answers every request at once, so it sets none. */
    protected void startLoadTimeoutTimer() {
    }

    private void reportNoFill() {
        if (adListener != null) {
            adListener.onFailedToReceiveAd(this, NO_FILL, "No fill");
        }
    }
}

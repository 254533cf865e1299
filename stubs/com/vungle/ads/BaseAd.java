// Stand-in for the Vungle (Liftoff) SDK base ad (not the vendor's code): load reports no fill.
package com.vungle.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class BaseAd {

    private final Context context;
    private final String placementId;
    private BaseAdListener adListener;

    protected BaseAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public Context getContext() {
        return context;
    }

    public String getPlacementId() {
        return placementId;
    }

    public BaseAdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(BaseAdListener adListener) {
        this.adListener = adListener;
    }

    /** Requests an ad; the stand-in has none, so the listener hears a failure. */
    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(this, new VungleError(VungleError.NO_SERVE, "No ad to serve"));
            }
        });
    }
}

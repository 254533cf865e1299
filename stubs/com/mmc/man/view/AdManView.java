// Stand-in for the MezzoMedia (ManPlus) SDK banner view (not the vendor's code): a plain FrameLayout whose request reports no fill.
package com.mmc.man.view;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mmc.man.AdListener;
import com.mmc.man.data.AdData;

public class AdManView extends FrameLayout {

    private AdData adData;
    private AdListener adListener;
    private boolean destroyed;

    public AdManView(Context context) {
        super(context);
    }

    public static void init(Context context, Handler handler) {
    }

    public void setData(AdData adData, AdListener adListener) {
        this.adData = adData;
        this.adListener = adListener;
    }

    /** Requests an ad; the stand-in has none, so the listener hears a failure on the handler's thread. */
    public void request(Handler handler) {
        handler.post(() -> {
            if (!destroyed && adListener != null) {
                String id = adData == null ? null : adData.getId();
                String type = adData == null ? null : adData.getAdType();
                adListener.onAdFailCode(this, id, type, "no_ad", null);
            }
        });
    }

    /** Attaches this banner to the container. */
    public void addBannerView(ViewGroup container) {
        if (getParent() == null) {
            container.addView(this);
        }
    }

    public void onDestroy() {
        destroyed = true;
        adListener = null;
    }
}

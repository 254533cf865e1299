// Stand-in for the ExelBid ads SDK native ad (not the vendor's code): loadAd reports no ad to the listener.
package com.altelin.exelbid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.altelin.exelbid.common.AdNativeData;
import com.altelin.exelbid.common.ExelBidError;
import com.altelin.exelbid.common.NativeAsset;
import com.altelin.exelbid.common.NativeViewBinder;
import com.altelin.exelbid.common.OnAdNativeListener;

public class ExelBidNative {

    /** Status code reported when no ad is available. */
    public static final int NO_CONTENT = 204;

    private final Context context;
    private final String adUnitId;
    private final OnAdNativeListener listener;
    private NativeViewBinder nativeViewBinder;
    private NativeAsset[] requiredAssets;
    private AdNativeData nativeAdData;

    public ExelBidNative(Context context, String adUnitId, OnAdNativeListener listener) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public void setNativeViewBinder(NativeViewBinder nativeViewBinder) {
        this.nativeViewBinder = nativeViewBinder;
    }

    public void setRequiredAsset(NativeAsset[] assets) {
        requiredAssets = assets;
    }

    /** Requests an ad; the stand-in has none, so the listener hears a failure. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onFailed(ExelBidError.NETWORK_RESPONSE, NO_CONTENT);
            }
        });
    }

    /** The loaded ad's data; null while none has loaded. */
    public AdNativeData getNativeAdData() {
        return nativeAdData;
    }

    public boolean isReady() {
        return nativeAdData != null;
    }

    /** Binds a loaded ad into the binder's views; the stand-in never loads one. */
    public void show() {
    }
}

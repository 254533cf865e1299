// Stand-in for the AdPie SDK native ad (not the vendor's code): loadAd reports no fill.
package com.gomfactory.adpie.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.gomfactory.adpie.sdk.nativeads.NativeAdView;
import com.gomfactory.adpie.sdk.nativeads.NativeAdViewBinder;

public class NativeAd {

    private final Context context;
    private final NativeAdViewBinder viewBinder;
    private String slotId;
    private AdListener adListener;
    private boolean skipDownload;
    private boolean destroyed;

    public NativeAd(Context context, NativeAdViewBinder viewBinder) {
        this(context, null, viewBinder);
    }

    public NativeAd(Context context, String slotId, NativeAdViewBinder viewBinder) {
        this.context = context;
        this.slotId = slotId;
        this.viewBinder = viewBinder;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setSkipDownload(boolean skipDownload) {
        this.skipDownload = skipDownload;
    }

    /** Requests an ad; the stand-in has none, so the listener hears a failure. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && adListener != null) {
                adListener.onAdFailedToLoad(AdView.NO_FILL);
                adListener.onFailed(AdView.NO_FILL, "No fill");
            }
        });
    }

    public void destroy() {
        destroyed = true;
        adListener = null;
    }

    /** The app listens either to the onAd* calls or to the calls of the web-rendered ad (onParseWebView...). */
    public interface AdListener {
        default void onAdLoaded(NativeAdView nativeAdView) {
        }

        default void onAdFailedToLoad(int errorCode) {
        }

        default void onAdShown() {
        }

        default void onAdClicked() {
        }

        default void onParseWebView(WebView webView, String baseUrl) {
        }

        default void onRendered() {
        }

        default void onFailed(int errorCode, String message) {
        }

        default void onClose() {
        }

        default void onClicked() {
        }
    }
}

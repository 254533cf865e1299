/*
 * Connects AppLovin MAX mediation to the ExelBid SDK. MAX calls initialize, then a load method
 * that builds an ExelBid banner, interstitial or native object on the UI thread and forwards its
 * callbacks to the MAX listener. Each load keeps its ExelBid object in an instance field (adView,
 * interstitial, exelbidNativeAd), and later calls read that field. showInterstitialAd depends on
 * the interstitial created by loadInterstitialAd, and native view registration uses the
 * exelbidNativeAd from loadNativeAd. ExelBid errors reach MAX through toMaxError, which picks a
 * MAX category and keeps the ExelBid code and message.
 */
package com.applovin.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.adapter.MaxAdViewAdapter;
import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.MaxInterstitialAdapter;
import com.applovin.mediation.adapter.MaxRewardedAdapter;
import com.applovin.mediation.adapter.MaxRewardedInterstitialAdapter;
import com.applovin.mediation.adapter.MaxSignalProvider;
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxNativeAdAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxRewardedInterstitialAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxSignalCollectionListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterSignalCollectionParameters;
import com.applovin.mediation.adapters.MediationAdapterBase;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.altelin.exelbid.ExelBid;
import com.altelin.exelbid.ExelBidAdView;
import com.altelin.exelbid.ExelBidInterstitial;
import com.altelin.exelbid.ExelBidNative;
import com.altelin.exelbid.common.AdNativeData;
import com.altelin.exelbid.common.ExelBidError;
import com.altelin.exelbid.common.OnAdNativeListener;
import com.altelin.exelbid.common.OnBannerAdListener;
import com.altelin.exelbid.common.OnInterstitialAdListener;

import java.util.concurrent.atomic.AtomicBoolean;

public class ExelbidMediationAdapter extends MediationAdapterBase implements MaxSignalProvider, MaxInterstitialAdapter, MaxRewardedInterstitialAdapter, MaxRewardedAdapter, MaxAdViewAdapter {

    /**
     * Static, so every adapter instance in the process shares this one flag, and the guarded block
     * in initialize runs at most once.
     */
    private static final AtomicBoolean INITIALIZED = new AtomicBoolean();

    /**
     * Set only by the first successful compareAndSet in initialize, and reported unchanged by
     * every later initialize call.
     */
    private static MaxAdapter.InitializationStatus status;
    /**
     * Holds the native data from the latest OnAdNativeLoad that was not null; each new native load
     * overwrites it.
     */
    AdNativeData adNativeData;
    /**
     * Assigned inside the UI-thread runnable in loadAdViewAd. onAdLoaded reads the field when the
     * callback fires, so it passes whichever view the most recent load created on this adapter.
     */
    public ExelBidAdView adView;
    /**
     * Native loader from loadNativeAd; MaxExelbidNativeAd.prepareViewForInteraction registers
     * views through this field, so it must still refer to the loaded ad when MAX prepares the
     * view.
     */
    ExelBidNative exelbidNativeAd;
    /**
     * Stays null until the runnable posted by loadInterstitialAd has run; until then
     * showInterstitialAd takes the AD_NOT_READY branch.
     */
    private ExelBidInterstitial interstitial;
    private OnInterstitialAdListener mOnInterstitialAdListener;
    private OnAdNativeListener mOnAdNativeListener;
    public ExelbidMediationAdapter(final AppLovinSdk sdk) {
        super(sdk);
    }


    /**
     * Either branch yields an application context, never the activity itself; a null activity
     * falls back to the base class's application context.
     */
    final Context getContext(final Activity activity) {
        return activity != null ? activity.getApplicationContext() : getApplicationContext();
    }


    /**
     * Starts from UNSPECIFIED, so any ExelBid error outside the switch cases also maps to
     * UNSPECIFIED; a null argument throws NullPointerException at the enum switch. Example:
     * NETWORK_DISCONNECTED becomes NO_CONNECTION, and WARMING_UP becomes INVALID_LOAD_STATE.
     */
    static MaxAdapterError toMaxError(final ExelBidError exelbidError) {
        MaxAdapterError adapterError = MaxAdapterError.UNSPECIFIED;
        switch (exelbidError) {
            case NONE:
            case NETWORK_RESPONSE:
                adapterError = MaxAdapterError.UNSPECIFIED;
                break;
            case NETWORK_EXCEPTION:
            case NETWORK_DISCONNECTED:
                adapterError = MaxAdapterError.NO_CONNECTION;
                break;
            case CANCEL:
            case WARMING_UP:
                adapterError = MaxAdapterError.INVALID_LOAD_STATE;
                break;
            case NO_FILL:
                adapterError = MaxAdapterError.NO_FILL;
                break;
            case BAD_HEADER_DATA:
            case BAD_BODY:
            case INLINE_LOAD_ERROR:
            case FULLSCREEN_LOAD_ERROR:
            case INLINE_SHOW_ERROR:
            case FULLSCREEN_SHOW_ERROR:
            case VIDEO_CACHE_ERROR:
            case VIDEO_DOWNLOAD_ERROR:
            case VIDEO_EXO_IMPORT_ERROR:
            case VIDEO_ACTIVITY_ERROR:
                adapterError = MaxAdapterError.INTERNAL_ERROR;
                break;
        }
        // Builds a new error instead of returning the MAX constant so that the ExelBid code and
        // message travel as the third-party fields. For example, VIDEO_CACHE_ERROR gives
        // INTERNAL_ERROR's code and message plus VIDEO_CACHE_ERROR's own code and message.
        return new MaxAdapterError(adapterError.getErrorCode(), adapterError.getErrorMessage(), exelbidError.getErrorCode(), exelbidError.getErrorMessage());
    }

    //SDK Initialize
    @Override
    public void initialize(MaxAdapterInitializationParameters parameters, final Activity activity, final MaxAdapter.OnCompletionListener onCompletionListener) {
        // compareAndSet lets only the first call in the process run ExelBid.init and report
        // completion. The flag is static and never reset, so later calls on any adapter instance
        // skip ExelBid.init and report the stored status to onCompletionListener.
        if (INITIALIZED.compareAndSet(false, true)) {
            ExelBid.init(activity);

            // The status is stored before completion is reported, so every call that takes the
            // else branch reports INITIALIZED_SUCCESS.
            status = MaxAdapter.InitializationStatus.INITIALIZED_SUCCESS;
            log("Exelbid SDK initialized");
            onCompletionListener.onCompletion(status, null);
        } else {
            onCompletionListener.onCompletion(status, null);
        }
    }

    @Override
    public void loadAdViewAd(final MaxAdapterResponseParameters parameters, final MaxAdFormat maxAdFormat, final Activity activity, final MaxAdViewAdapterListener listener) {

        // The placement id from the MAX response is used directly as the ExelBid ad unit id.
        final String exelbidUnitId = parameters.getThirdPartyAdPlacementId();


        log("Loading AdView ad: " + exelbidUnitId +  "...");

        // Built before the runnable is posted, so it is attached before loadAd begins and no
        // banner callback can be missed.
        final OnBannerAdListener exelbidOnBannerAdListener = new OnBannerAdListener() {

            @Override
            public void onAdClicked() {
                log("onAdClicked");
                listener.onAdViewAdClicked();
            }


            @Override
            public void onAdFailed(ExelBidError error, int code) {
                // Only the error enum is mapped; the separate int code argument is logged nowhere
                // and not passed to MAX.
                log("onAdFailed : " + error.getErrorMessage());
                listener.onAdViewAdLoadFailed(toMaxError(error));
            }


            @Override
            public void onAdLoaded() {
                log("onAdLoaded");
                // Hands MAX the adView field itself, which the UI-thread runnable below assigned
                // before calling loadAd.
                listener.onAdViewAdLoaded(adView);
            }
        };


        // Creation, configuration and loadAd all run in one UI-thread runnable, in that order, so
        // the unit id and listener are set before loading; this method returns before any result
        // arrives.
        AppLovinSdkUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adView = new ExelBidAdView(activity);
                adView.setAdUnitId(exelbidUnitId);
                adView.setAdListener(exelbidOnBannerAdListener);

                adView.loadAd();
            }
        });
    }

    @Override
    public void loadInterstitialAd(MaxAdapterResponseParameters parameters, final Activity activity, final MaxInterstitialAdapterListener listener) {
        final String exelbidUnitId = parameters.getThirdPartyAdPlacementId();
        log("Loading interstitial ad: " + exelbidUnitId + "...");
        // Stored in a field, so each interstitial load replaces the listener used by the next
        // ExelBid interstitial.
        mOnInterstitialAdListener = new OnInterstitialAdListener(){
            @Override
            public void onInterstitialFailed(ExelBidError error, int errorCode) {
                log("Interstitial (" + exelbidUnitId + ") failed to load with error: " + error);
                listener.onInterstitialAdLoadFailed(toMaxError(error));
            }

            @Override
            public void onInterstitialLoaded() {
                log("Interstitial loaded: " + exelbidUnitId);
                // MAX learns the ad is ready only here; show still checks isReady itself.
                listener.onInterstitialAdLoaded();

            }

            @Override
            public void onInterstitialShow() {
                log("Interstitial shown: " + exelbidUnitId);
                listener.onInterstitialAdDisplayed();
            }

            @Override
            public void onInterstitialClicked() {
                log("Interstitial clicked: " + exelbidUnitId);
                listener.onInterstitialAdClicked();
            }

            @Override
            public void onInterstitialDismiss() {
                log("Interstitial hidden: " + exelbidUnitId);
                listener.onInterstitialAdHidden();
            }
        };

        // Create interstitial ad
        AppLovinSdkUtils.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // The unit id goes to the constructor and is set again through setAdUnitId before
                // load.
                interstitial = new ExelBidInterstitial(activity, exelbidUnitId);
                interstitial.setInterstitialAdListener(mOnInterstitialAdListener);
                interstitial.setAdUnitId(exelbidUnitId);
                interstitial.load();
            }
        });
    }

    @Override
    public void loadNativeAd(final MaxAdapterResponseParameters parameters, final Activity activity, final MaxNativeAdAdapterListener listener) {
        final Bundle serverParameters = parameters.getServerParameters();
        final String exelbidUnitId = parameters.getThirdPartyAdPlacementId();
        log("Loading Native ad: " + exelbidUnitId + "...");
        mOnAdNativeListener = new OnAdNativeListener() {
            @Override
            public void OnAdNativeLoad(int state, AdNativeData nativeData) {
                if (nativeData != null) {
                    adNativeData = nativeData;
                    // Maps ExelBid fields onto the MAX builder: text becomes the body, the icon
                    // drawable is wrapped in a MaxNativeAdImage, and the media and AdChoices views
                    // are passed through as views.
                    MaxNativeAd.Builder builder = new ExelbidMediationAdapter.MaxExelbidNativeAd.Builder()
                            .setAdFormat(MaxAdFormat.NATIVE)
                            .setTitle(nativeData.getTitle())
                            .setBody(nativeData.getText())
                            .setCallToAction(nativeData.getCallToActionText())
                            .setIcon(new MaxNativeAd.MaxNativeAdImage(nativeData.getIconDrawable()))
                            .setMediaView(nativeData.getMedia())
                            .setOptionsView(nativeData.getAdChoices());


                    MaxNativeAd maxNativeAd = new ExelbidMediationAdapter.MaxExelbidNativeAd(builder, activity, adNativeData);
                    // Null second argument means no extra info is attached to the load event.
                    listener.onNativeAdLoaded(maxNativeAd, null);

                }
            }

            @Override
            public void OnAdNativeFailed(ExelBidError error, AdNativeData nativeData) {
                // Only the error is mapped; the nativeData argument of the failure callback is not
                // used.
                listener.onNativeAdLoadFailed(toMaxError(error));
            }
        };
        AppLovinSdkUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The listener is handed to the constructor, so it is attached before loadAd
                // starts the request.
                exelbidNativeAd = new ExelBidNative(activity, exelbidUnitId, mOnAdNativeListener);
                exelbidNativeAd.loadAd();
            }
        });
    }

    //region MaxNativeAd
    class MaxExelbidNativeAd extends MaxNativeAd {
        private AdNativeData exelbidNativeData;

        public MaxExelbidNativeAd(Builder builder, Activity activity, AdNativeData nativeData) {
            super(builder);
        }

        @Override
        public void prepareViewForInteraction(final MaxNativeAdView maxNativeAdView) {
            // Uses the outer adapter's exelbidNativeAd, the loader from the latest loadNativeAd on
            // this adapter. The whole view is registered for impressions, and both the whole view
            // and the call-to-action button for clicks.
            exelbidNativeAd.registerViewForImpression(maxNativeAdView);
            // Register view for click
            exelbidNativeAd.registerViewForClick(maxNativeAdView);
            exelbidNativeAd.registerViewForClick(maxNativeAdView.getCallToActionButton());
        }
    }





    //endregion

    @Override
    public void loadRewardedAd(final MaxAdapterResponseParameters parameters, final Activity activity, final MaxRewardedAdapterListener listener) {

    }

    @Override
    public void loadRewardedInterstitialAd(final MaxAdapterResponseParameters parameters, final Activity activity, final MaxRewardedInterstitialAdapterListener listener) {

    }

    @Override
    public void showInterstitialAd(final MaxAdapterResponseParameters parameters, final Activity activity, final MaxInterstitialAdapterListener listener) {
        log("Showing interstitial ad: " + parameters.getThirdPartyAdPlacementId() + "...");

        // interstitial is null if no load has run on this adapter, and isReady guards against a
        // load that is pending or has failed.
        if ( interstitial != null && interstitial.isReady() )
        {
            // Display, click and hide events arrive through the listener attached in
            // loadInterstitialAd, not through this method's listener argument.
            interstitial.show();
        }
        else
        {
            log("Interstitial ad not ready");
            listener.onInterstitialAdDisplayFailed(MaxAdapterError.AD_NOT_READY);
        }
    }

    @Override
    public void showRewardedAd(final MaxAdapterResponseParameters parameters, final Activity activity, final MaxRewardedAdapterListener listener) {

    }

    @Override
    public void showRewardedInterstitialAd(final MaxAdapterResponseParameters parameters, final Activity activity, final MaxRewardedInterstitialAdapterListener listener) {

    }

    @Override
    public void collectSignal(MaxAdapterSignalCollectionParameters parameters, Activity activity, MaxSignalCollectionListener callback) {

    }

    @Override
    public String getAdapterVersion() {
        return "1.9.1";
    }

    @Override
    public String getSdkVersion() {
        return "1.9.1";
    }

    @Override
    public void onDestroy() {

    }

}

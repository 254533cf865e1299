/*
 * Drives one native ad from load through display to tracking. loadAd clears the held data and asks
 * an AdNativeController for a new response. On success, the controller callback stores the AdData
 * and its parsed AdNativeData, stamps the load time, notifies the listener and reports a response
 * event; if a view binder is already set, it then calls show. show binds the data into a
 * NativeViewHolder built from the binder's root layout, installs a click listener, and waits for
 * the next global layout to fire impression tracking, which runs once per AdData. Click, landing
 * and timeout events are reported through the same controller.
 */
package com.veldatra.services.nativead.ads.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import com.veldatra.ads.MomentoLogCallback;
import com.veldatra.services.common.MomentoError;
import com.veldatra.services.common.MomentoEventTracker;
import com.veldatra.services.log.ADLog;
import com.veldatra.services.misc.ViewUtilities;
import com.veldatra.services.nativead.ads.controller.AdNativeController;
import com.veldatra.services.nativead.ads.model.AdData;
import com.veldatra.services.nativead.ads.network.NativeEventTracker;
import com.veldatra.services.nativead.common.AdNativeData;
import com.veldatra.services.nativead.common.NativeClickListener;
import com.veldatra.services.nativead.common.NativeViewBinder;
import com.veldatra.services.nativead.common.OnAdNativeListener;

import java.util.ArrayList;

public class Native {
    /**
     * Wall-clock time of the last successful load; show(int) measures the ad's age against it.
     */
    protected long mAdLoadTime;

    private String mAdUnitId;
    private AdData mAdData;
    private AdNativeData mAdNativeData;
    private Context mContext;
    private NativeEventTracker mNativeEventTracker;

    private NativeViewBinder mNativeViewBinder;

    private NativeViewHolder mHolder;

    private OnAdNativeListener mAdNativeListener;
    private NativeClickListener mNativeClickListener;
    private AdNativeController mAdViewController;
    private int mSequenceNumber;

    public Native(Context context, String adUnitId, OnAdNativeListener momentoNativeListener) {
        mContext = context;
        mAdUnitId = adUnitId;

        mNativeEventTracker = new NativeEventTracker();
        mAdNativeListener = momentoNativeListener;
        mSequenceNumber = 0;

        mAdViewController = new AdNativeController(mContext, new AdNativeController.OnLoadAdData() {
            @Override
            public void loadAdSuccess(AdData adData) {
                // 02. load data
                mAdData = adData;
                // Parses the ad markup carried in admData into the fields the views bind to.
                mAdNativeData = new AdNativeData(mAdData.admData);
                mAdLoadTime = System.currentTimeMillis();

                if (mAdNativeListener != null) {
                    mAdNativeListener.onLoaded();
                }

                Bundle eventParams = new Bundle();
                eventParams.putString("dsp", mAdData.dsp);
                eventParams.putString("request_id", mAdData.requestId);
                eventParams.putBoolean("showWv", mAdData.showWv);
                mAdViewController.reportData("mmt_ad_response", eventParams);

                // Binds automatically on every successful load once a binder is set; without one
                // the ad waits for a later show.
                if (mNativeViewBinder != null) {
                    show();
                }
            }

            @Override
            public void loadAdFailed(MomentoError error) {
                if (mAdNativeListener != null) {
                    mAdNativeListener.onFailed(error);
                }
            }
        });
    }

    public void setNativeListener(OnAdNativeListener nativeAdListener) {
        mAdNativeListener = nativeAdListener;
    }

    public void loadAd() {
        // Clearing both fields first makes isReady false until the new response arrives, so a show
        // during the reload does nothing.
        mAdNativeData = null;
        mAdData = null;
        internalLoadAd();
    }

    public void setNativeViewBinder(NativeViewBinder nativeViewBinder) {
        mNativeViewBinder = nativeViewBinder;
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public boolean isReady() {
        // Ready only when both the raw AdData and its parsed AdNativeData are present.
        return (mAdNativeData != null && mAdData != null ? true : false);
    }

    public void show() {
        show(true);
    }

    /**
     * The notify flag only decides whether impression tracking is scheduled; binding happens
     * either way.
     */
    public void show(boolean notify) {
        ADLog.entered();
        if (!isReady()) {
            return;
        }

        // A ready ad with no binder or no root layout throws, unlike the not-ready case, which
        // returns silently.
        if (mNativeViewBinder == null) {
            throw new NullPointerException("NativeViewBinder is Null");
        }

        if (mNativeViewBinder.getRootLayout() == null) {
            throw new NullPointerException("NativeViewBinder RootLayout is Null");
        }

        // A fresh holder is built on every show and replaces the previous one.
        mHolder = new NativeViewHolder(mNativeViewBinder.getRootLayout(), mNativeViewBinder);
        // Captured locally so the layout callback tracks the impression for the ad that was bound,
        // even if a reload replaces mAdData before layout runs.
        final AdData adData = mAdData;
        if (adData == null) {
            ADLog.e("NativeData 형식이 올바르지 않습니다.");
            return;
        }
        bindAdDataFromView(mHolder, mAdNativeData, adData);

        if (notify && adData != null && mHolder != null) {
            if(mHolder.getRootLayout() != null) {
                ViewTreeObserver observer = mHolder.getRootLayout().getViewTreeObserver();
                ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener(
                ) {
                    @Override
                    public void onGlobalLayout() {
                        // Removed on its first call, so the impression check runs at most once per
                        // show.
                        mHolder.getRootLayout().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        checkImpression(adData);
                    }
                };
                observer.addOnGlobalLayoutListener(onGlobalLayoutListener);
            }
            else{
                return;
            }
        }
    }

    private void checkImpression(AdData adData) {
        if (adData == null) {
            return;
        }

        impression(adData);
    }

    private void impression(AdData adData) {
        // isImpressionRequest is set before any tracker fires, so repeated shows of the same
        // AdData send impressions only once. Each response creates a new AdData with its own flag.
        if (mContext != null && adData != null && !adData.isImpressionRequest) {
            // send impression tracker
            adData.isImpressionRequest = true;

            if (mAdNativeListener != null) {
                mAdNativeListener.onShow();
            }
            // onShow has already been called at this point, so the listener is notified even when
            // the parsed data is gone and no trackers are sent.
            if (mAdNativeData == null) {
                return;
            }

            Bundle eventParams = mAdData.toBundle();
            // The view-notice tracker and each impression tracker URL are fired one by one through
            // NativeEventTracker, while the SDK's own impressionTracker goes through
            // MomentoEventTracker as a one-element list.
            if (!TextUtils.isEmpty(mAdNativeData.getViewNoticeTracker())) {
                ADLog.d("Native impression view noticeTracker : " + mAdNativeData.getViewNoticeTracker());
                mNativeEventTracker.execute(mAdNativeData.getViewNoticeTracker());
            }

            if (mAdNativeData.getImpressionTrackers() != null) {
                for (String url : mAdNativeData.getImpressionTrackers()) {
                    ADLog.d("Native impression : " + url);
                    mNativeEventTracker.execute(url);
                }
            }

            if (!TextUtils.isEmpty(mAdData.impressionTracker)) {
                ArrayList<String> trackerList = new ArrayList<>();
                trackerList.add(mAdData.impressionTracker);
                MomentoEventTracker.INSTANCE.doTrackingRequest(trackerList);
            }
            mAdViewController.reportData("mmt_ad_impression", eventParams);
        }
    }


    public boolean show(int maxAgeSeconds) {
        // Age in whole seconds, truncated. For a load 2,900 ms ago, the age is 2, so show(2) still
        // shows the ad and show(1) returns false. If no ad was ever loaded, mAdLoadTime is 0 and
        // the age is huge.
        long age_seconds = (System.currentTimeMillis() - mAdLoadTime) / 1000L;
        if (age_seconds > maxAgeSeconds) {
            return false;
        }

        // Returns true even when show() does nothing because no ad is ready.
        show();
        return true;
    }

    private void internalLoadAd() {
        // The unit ID is copied into the controller on each load, so setAdUnitId takes effect on
        // the next load.
        mAdViewController.setAdUnitId(mAdUnitId);
        mAdViewController.loadAd();

        mSequenceNumber = mSequenceNumber + 1;
    }

    private void bindAdDataFromView(NativeViewHolder holder, AdNativeData nativeData, AdData adData) {
        ADLog.entered();

        //set data
        holder.getRootLayout().setVisibility(View.VISIBLE);
        // Text and images come from the parsed AdNativeData, while the ad-choice link and image
        // come from the raw AdData.
        holder.setTitle(nativeData.getTitle());
        holder.setText(nativeData.getDescription());
        holder.setCta(nativeData.getCta());
        holder.setLogoImg(nativeData.getLogoUrl());
        holder.setMainImg(nativeData.getImageUrl());
        holder.setRating(nativeData.getRating());

        holder.setAdInfoUrl(adData.adChoiceClickUrl, adData.adChoiceImageUrl, adData.isClickInApp);

        View rootLayout = holder.getRootLayout();
        // A new click listener is built on every bind, so it carries the AdData that was just
        // shown.
        defineNativeClickListener(adData);
        rootLayout.setOnClickListener(mNativeClickListener);
    }

    void defineNativeClickListener(final AdData adData) {
        mNativeClickListener = new NativeClickListener(adData, new NativeClickListener.OnNativeAction() {
            @Override
            public void onClick(Bundle eventParams, String clickUrl) {
                if (mAdNativeListener != null) {
                    mAdNativeListener.onClick();
                }
                // The single click tracker is sent only when adData.clickTracker is non-empty.
                if (!TextUtils.isEmpty(adData.clickTracker)) {
                    ArrayList<String> trackerList = new ArrayList<>();
                    trackerList.add(adData.clickTracker);

                    MomentoEventTracker.INSTANCE.doTrackingRequest(trackerList);
                }
                // The parsed click trackers are sent whenever parsed data is present, in addition
                // to the single click tracker above.
                if (mAdNativeData != null) {
                    MomentoEventTracker.INSTANCE.doTrackingRequest(mAdNativeData.getClickTrackers());
                }
                // The click is reported after the trackers are queued, together with the resolved
                // click URL.
                mAdViewController.reportData("mmt_ad_click", eventParams, clickUrl);
            }

            @Override
            public void onBrowserLandingSuccess(Bundle eventParams, String clickUrl) {
                mAdViewController.reportData("mmt_ad_click_success", eventParams, clickUrl);
            }

            @Override
            public void onBrowserLandingFailed(Bundle eventParams, String error, String clickUrl) {
                mAdViewController.reportData("mmt_ad_click_error", eventParams, clickUrl, error);
            }

            @Override
            public void onUrlResolveError(Bundle eventParams, String error, String clickUrl) {
                mAdViewController.reportData("mmt_ad_url_resolve_error", eventParams, clickUrl, error);
            }
        });
    }


    public void destroy() {
        if (mAdViewController != null) {
            // Cancelling makes the controller drop any response still in flight.
            mAdViewController.cancel();
        }
        if (mHolder != null) {
            // The root layout is hidden, loses its click listener and is removed from its parent;
            // the binder itself is kept.
            mHolder.getRootLayout().setVisibility(View.GONE);
            mHolder.getRootLayout().setOnClickListener(null);
            ViewUtilities.removeViewFromParent(mHolder.getRootLayout());
        }

        mAdUnitId = null;

        mAdNativeData = null;
        mAdData = null;
        // With the listener cleared, later callbacks reach no one until setNativeListener is
        // called again.
        mAdNativeListener = null;
        mSequenceNumber = 0;
    }

    public void reload() {

        // The old view is hidden while the new ad loads; a later bind makes the root layout
        // visible again.
        if (mHolder != null && mHolder.getRootLayout() != null) {
            mHolder.getRootLayout().setVisibility(View.GONE);
        }

        loadAd();
    }

    public void sendTimeoutEvent() {
        Bundle eventParams = new Bundle();
        // Defaults are written first, so the event carries explicit null and false values when no
        // ad has been loaded.
        eventParams.putString("dsp", null);
        eventParams.putString("request_id", null);
        eventParams.putBoolean("showWv", false);
        if (mAdData != null) {
            eventParams.putString("dsp", mAdData.dsp);
            eventParams.putString("request_id", mAdData.requestId);
            eventParams.putBoolean("showWv", mAdData.showWv);
        }
        mAdViewController.reportData("mmt_ad_timeout", eventParams, null, null);
    }

    public void setLogCallback(MomentoLogCallback logCallback) {
        mAdViewController.setLogCallback(logCallback);
    }
}

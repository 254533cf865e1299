/*
 * Fetches native ad data for one ad unit and reports ad events. loadAd checks the unit ID, and
 * requestView then sets an isLoading flag, checks the context and the advertising ID, and asks the
 * shared RequestAd to execute. The response comes back through mAdResultListener to
 * networkResponse, which wraps it in AdData and hands it to OnLoadAdData; both the success and
 * failure paths clear the flag through cancel. The flag allows one request at a time and drops a
 * response that arrives after cancel. reportData flattens an event into a log bundle and passes it
 * to an optional MomentoLogCallback.
 */
package com.veldatra.services.nativead.ads.controller;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.veldatra.ads.MomentoAdLocation;
import com.veldatra.ads.MomentoLogCallback;
import com.veldatra.services.common.AdResultListener;
import com.veldatra.services.common.MomentoError;
import com.veldatra.services.common.RequestAd;
import com.veldatra.services.log.ADLog;
import com.veldatra.services.nativead.ads.model.AdData;
import com.veldatra.services.properties.BrowserProperties;
import com.veldatra.services.properties.ClientProperties;

public class AdNativeController {
    /**
     * True from the start of a request until success, failure or cancel; it blocks overlapping
     * requests and late responses.
     */
    private boolean isLoading;

    private OnLoadAdData mOnLoadAdData;

    private Context mContext;
    private AdResultListener mAdResultListener;
    private String mAdUnitId;

    int mRefreshLimit = 1;
    /**
     * The handler for refreshing the ad.
     */
    private Handler mHandler = new Handler();

    private boolean mRefreshFlag = true;

    private boolean mIsRefresh = true;

    /**
     * Receives the outcome of a load. Success is delivered only while a request is still marked as
     * loading.
     */
    public interface OnLoadAdData {
        void loadAdSuccess(AdData adData);

        void loadAdFailed(MomentoError error);
    }

    private MomentoLogCallback mLogCallback;

    public AdNativeController(Context context, OnLoadAdData onLoadAdData) {
        mContext = context;
        mOnLoadAdData = onLoadAdData;
        mAdResultListener = new AdResultListener() {
            @Override
            public void getResponse(JsonObject response) {
                networkResponse(response);
            }

            @Override
            public void getFailure(MomentoError momentoError) {
                // The failure is delivered before the flag is cleared, so a load started from
                // inside this callback is still rejected by the isLoading check.
                mOnLoadAdData.loadAdFailed(momentoError);
                cancel();
            }
        };
    }

    public void loadAd() {
        loadAd(true);
    }

    public void loadAd(boolean deferInitialLoad) {
        mRefreshLimit = 1;
        // With a null or empty unit ID, the listener gets INTERNAL_CODE_NO_INPUT_UNIT_ID, no
        // request is made and isLoading is left untouched.
        if (TextUtils.isEmpty(mAdUnitId)) {
            ADLog.i("Can't load an ad in this ad view because the ad unit ID is not set. Did you forget to call setAdUnitId()?");
            mOnLoadAdData.loadAdFailed(MomentoError.INTERNAL_CODE_NO_INPUT_UNIT_ID);
            return;
        }
        requestView();
    }

    void requestView() {

        // A call made while a request is in flight returns without notifying the listener; only
        // the first request's result is delivered.
        if (isLoading) {
            if (!TextUtils.isEmpty(mAdUnitId)) {
                ADLog.d("Already loading an ad for " + mAdUnitId + ", wait to finish.");
            }
            return;
        }

        // Set before the validation checks, so each early exit below must call cancel to clear it
        // again.
        isLoading = true;

        // mContext is assigned only in the constructor; on this path the failure is logged but the
        // listener is not called.
        if (mContext == null) {
            ADLog.E("Can't load an ad in this ad view because it was destroyed.");
            cancel();
            return;
        }

        // Without an advertising ID from ClientProperties, no request is sent and the listener
        // gets INTERNAL_CODE_NO_GOOGLE_AD_ID.
        if (ClientProperties.getAdId() == null) {
            mOnLoadAdData.loadAdFailed(MomentoError.INTERNAL_CODE_NO_GOOGLE_AD_ID);
            cancel();
            return;
        }

        // The result arrives asynchronously through mAdResultListener; isLoading stays true until
        // then.
        RequestAd.getInstance().execute(mAdUnitId, MomentoAdLocation.NATIVE, mAdResultListener);
    }

    public void cancel() {
        isLoading = false;
    }

    /**
     * This method is used as a callback when calling RequestAd.execute .
     */
    void networkResponse(JsonObject response) {
        ADLog.entered();

        // Drops a response that arrives after cancel, for example after the owning ad was
        // destroyed.
        if (!isLoading) {
            return;
        }

        AdData adData = new AdData(response);

        // As with failure, success is delivered while isLoading is still true, and the flag is
        // cleared only afterwards.
        mOnLoadAdData.loadAdSuccess(adData);

        cancel();

    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void reportData(String eventName, Bundle bundle) {
        reportData(eventName, bundle, null, null);
    }

    public void reportData(String eventName, Bundle bundle, String actual_click_url) {
        reportData(eventName, bundle, actual_click_url, null);
    }

    public void reportData(String eventName, Bundle bundle, String actual_click_url, String error) {
        ADLog.entered();

        long ts = System.currentTimeMillis();
        // Values missing from the bundle default to null. If no log callback is set, the method
        // returns after reading them and nothing is reported.
        String request_id = bundle.getString("request_id", null);
        String browser = BrowserProperties.getTargetBrowser();
        String browserVersion = BrowserProperties.getTargetBrowserVersionName();
        String dsp = bundle.getString("dsp", null);
        String adId = ClientProperties.getAdId();

        if (mLogCallback == null) {
            return;
        }

        // The raw event bundle goes to the debug hook, tagged "_ntv", before the flattened log
        // bundle is built.
        mLogCallback.onDebugEvent(eventName, bundle, "_ntv");

        Bundle logBundle = new Bundle();
        logBundle.putString("request_id", request_id);
        logBundle.putString("event_name", eventName);
        logBundle.putLong("timestamp", ts);
        logBundle.putString("browser", browser);
        logBundle.putString("browser_version", browserVersion);
        logBundle.putString("click_url", actual_click_url);
        logBundle.putString("error", error);
        logBundle.putString("dsp", dsp);
        logBundle.putString("ifa", adId);

        // Keys missing from the source bundle, and a null click URL or error, are still written
        // into the log bundle as null entries.
        mLogCallback.onAdLogging(logBundle, "native");
    }


    public void setLogCallback(MomentoLogCallback mLogCallback) {
        this.mLogCallback = mLogCallback;
    }
}

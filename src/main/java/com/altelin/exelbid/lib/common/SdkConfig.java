/*
 * Central static configuration for the SDK: it holds the server endpoints and the environment
 * mode, caches the advertising ID, and builds the image-loader options. Persisted user choices go
 * through SettingsPreferences. These are location opt-out, store-first preference, video sound and
 * the ordered target-browser list. Mediation and UID 2.0 requests are forwarded to their managers.
 * Call init early, because getGoogleAdId returns an empty string until init's background task
 * completes. Call setSetting before building request URLs, because getUrl, getAdUrl and
 * getMediationUrl read baseUrl at call time.
 */
package com.altelin.exelbid.lib.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.altelin.exelbid.common.OnMediationOrderResultListener;
import com.altelin.exelbid.lib.ads.AdvertisingInfoManager;
import com.altelin.exelbid.lib.ads.controller.MediationController;
import com.altelin.exelbid.lib.ads.mediation.MediationType;
import com.altelin.exelbid.lib.uid20.Uid20Manager;
import com.altelin.exelbid.lib.uid20.Uid20Type;
import com.altelin.exelbid.lib.universalimageloader.core.DisplayImageOptions;
import com.altelin.exelbid.lib.universalimageloader.core.ImageLoaderConfiguration;
import com.altelin.exelbid.lib.universalimageloader.core.assist.QueueProcessingType;
import com.altelin.exelbid.lib.utils.Builder;
import com.altelin.exelbid.lib.utils.ExelLog;
import com.altelin.exelbid.lib.utils.PlayServicesUtil;

import java.util.ArrayList;

/**
 * Only static members; the private constructor blocks instances, so every caller shares the same
 * mutable static state.
 */
public class SdkConfig {

    /**
     * API 서버 request 날리는 url
     */
    private static String baseUrl = "https://sdk-bid.adserver.example";
    /**
     * Read only by getMediation20Url; setSetting never changes it, so the environment mode does
     * not switch the mediation host.
     */
    private static String mediationBaseUrl = "https://mediation.adserver.example";

    /**
     * Base for getMotivePartnersUrl; like mediationBaseUrl, it is unaffected by setSetting.
     */
    private static String partnersApiUrl = "https://mp-api.adserver.example";

    private static String motivApiUrl = "https://i-api.partner-ads.example";

    public static final String API_VERSION = "20230907";
    public static final String SDK_VERSION = "1.9.9.1";
    /**
     * Public and writable, but normally changed through setSetting, which keeps it consistent with
     * useLocalServer and baseUrl.
     */
    public static boolean IS_DEVELOPER = false;
    /**
     * Stays null until init's AsyncTask delivers a value in onPostExecute; getGoogleAdId maps null
     * to an empty string.
     */
    private static String googleAdId = null;
    /**
     * Only meaningful together with IS_DEVELOPER; isLocal requires both to be true.
     */
    private static boolean useLocalServer = false;

    public static final String HTTPS = "https";
    public static final String HTTP = "http";

    private static String appKey = null;

    public static final String CHROME_INTENT = "intent";
    private static DisplayImageOptions defaultImageOptions;

    public static final float DEFAULT_RATING = 3.0f;
    public static final int DEFAULT_LOCATION_PRECISION = 6;
    public static final Builder.LocationAwareness DEFAULT_LOCATION_AWARENESS = Builder.LocationAwareness.NORMAL;

    public static final String TRACE_PACKAGE = "com.altelin.exelbid";
    public static String TRACE_PATH;


    private SdkConfig(){
        // not instantiatable
    }

    /**
     * Convenience overload that starts the same advertising ID lookup without an app key.
     */
    public static void init(Context context) {
        init(context, null);
    }

    /**
     * Looks up the advertising ID on a background thread and stores it in googleAdId on the main
     * thread; the appKey argument is not read here, so use setAppKey to store a key.
     */
    public static void init(Context context, String appKey) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                // Reuses advertising info already cached by the manager, which avoids a blocking
                // Play Services call when it is present.
                AdvertisingInfoManager adView = AdvertisingInfoManager.getInstance(context);
                if(adView.isAdvertisingInfoSet()) {
                    return adView.getDeviceId();
                }
                // The synchronous fetch runs only when Play Services is available; the ID is then
                // re-read from the manager rather than from the fetch result.
                if (PlayServicesUtil.isPlayServicesAvailable(context)) {
                    if(PlayServicesUtil.fetchAdvertisingInfoSync(context) != null) {
                        return adView.getDeviceId();
                    }
                }
                // Neither source produced an ID, so googleAdId is set to null and getGoogleAdId
                // keeps returning an empty string.
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // Assigned on the main thread after the lookup, so reads made before this point
                // see the old value.
                googleAdId = s;
            }
        }.execute();
    }

    public static void setAppKey(String appKey) {
        SdkConfig.appKey = appKey;
    }

    public static boolean isDeveloper() {
        return IS_DEVELOPER;
    }

    /**
     * Switches environment by mode. For example, 1 gives a developer build against the dev host, 2
     * gives a developer build against the local server (isLocal true), and any other value
     * restores the release host.
     */
    public static void setSetting(int mode) {
        switch (mode) {
            case 1 : // DEV
                IS_DEVELOPER = true;
                useLocalServer = false;
                baseUrl = "http://dev.adserver.example:81";
                break;
            case 2 : // Local
                IS_DEVELOPER = true;
                useLocalServer = true;
                baseUrl = "http://203.0.113.82:8100";
                break;
            default : // RELEASE
                IS_DEVELOPER = false;
                useLocalServer = false;
                baseUrl = "https://sdk-bid.adserver.example";
        }
    }

    public static boolean isLocal() {
        return IS_DEVELOPER && useLocalServer;
    }

    public static void setLocationDisable(Context context, boolean isDisable) {
        SettingsPreferences.getInstance().saveLocationDisable(context, isDisable);
    }

    /**
     * Decides once from the manifest and then uses the stored value. On the first call the
     * manifest meta-data flag is read, persisted and returned. Later calls, or calls after
     * setLocationDisable, return the stored value.
     */
    public static boolean isLocationDisable(Context context) {
        // Without a context nothing can be read, so location is treated as disabled.
        if (context == null) {
            return true;
        }
        if(!SettingsPreferences.getInstance().isSaveLocationDisable(context)) {
            boolean isDisable = isLocationDisableInManifest(context);
            SettingsPreferences.getInstance().saveLocationDisable(context, isDisable);
            return isDisable;
        }
        return SettingsPreferences.getInstance().isLocationDisable(context);
    }

    public static String getUrl() {
        return baseUrl;
    }

    public static String getAdUrl() {
        return getUrl() + "/exelbid/ad";
    }

    public static String getMediationUrl() { return getUrl() + "/exelbid/mediation"; }

    public static String getMotivePartnersUrl(){
        return partnersApiUrl + "/sdkad";
    }

    public static boolean removeTargetBrowser(Context context, int index) {
        return SettingsPreferences.getInstance().removeTargetBrowserAt(context, index);
    }

    /**
     * Reads the boolean application meta-data flag. A missing flag, missing meta-data or any
     * lookup failure yields false, so location stays enabled.
     */
    private static boolean isLocationDisableInManifest(Context context) {
        try {
            String packageName = context.getPackageName();
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;

            if (bundle != null) {
                return bundle.getBoolean("com.exelbid.LOCATION_DISABLE");
            }
        } catch (Exception e) {
            ExelLog.d("Caught non-fatal exception while retrieving apiKey: " + e);
        }
        return false;
    }

    /**
     * The stored value defaults to true when never set.
     */
    public static boolean isGoogleMarketFirst(Context context) {
        return SettingsPreferences.getInstance().isGoogleMarketFirst(context);
    }

    public static boolean setGoogleMarketFirst(Context context, boolean isMarketFirst) {
        return SettingsPreferences.getInstance().setGoogleMarketFirst2(context, isMarketFirst);
    }

    public static boolean isVideoSound(Context context) {
        return SettingsPreferences.getInstance().isVideoSound(context);
    }

    public static boolean setVideoSound(Context context, boolean isVideoSound) {
        return SettingsPreferences.getInstance().setVideoSound(context, isVideoSound);
    }

    /**
     * Never returns null; callers can append the result directly.
     */
    public static String getGoogleAdId() {
        if(TextUtils.isEmpty(googleAdId))
            return "";
        return googleAdId;
    }

    public static String getTraceUrl() {
        if(TextUtils.isEmpty(""))
            return "";
        return "" + getUrl();
    }

    public static boolean clearTargetBrowser(Context context) {
        return SettingsPreferences.getInstance().clearTargetBrowser(context);
    }

    public static boolean addTargetBrowserList(Context context, ArrayList<String> strList) {
        return SettingsPreferences.getInstance().addTargetBrowserList(context, strList);
    }

    public static boolean addTargetBrowser(Context context, String url) {
        return SettingsPreferences.getInstance().addTargetBrowser(context, url);
    }

    public static boolean addTargetBrowser(Context context, String url, int index) {
        return SettingsPreferences.getInstance().insertTargetBrowser(context, url, index);
    }

    public static boolean removeTargetBrowser(Context context, String url) {
        return SettingsPreferences.getInstance().removeTargetBrowser(context, url);
    }

    public static ArrayList<String> getTargetBrowserList(Context context) {
        return SettingsPreferences.getInstance().getTargetBrowserList(context);
    }

    public static boolean setTargetBrowser(Context context, String url) {
        return SettingsPreferences.getInstance().setTargetBrowser(context, url);
    }

    public static boolean setTargetBrowserList(Context context, ArrayList<String> strList) {
        return SettingsPreferences.getInstance().setTargetBrowserList(context, strList);
    }

    public static String getTargetBrowser(Context context, int index) {
        return SettingsPreferences.getInstance().getTargetBrowser(context, index);
    }

    /**
     * Built once from getImageOptionBuilder and reused afterwards, including as the default
     * options in getImageLoaderConfiguration.
     */
    public static DisplayImageOptions getDefaultDisplayImageOptions() {
        if(defaultImageOptions == null) {
            defaultImageOptions = getImageOptionBuilder().build();
        }
        return defaultImageOptions;
    }

    /**
     * Returns a new builder on each call, so callers can add options without altering the shared
     * default. Failed loads show a transparent drawable.
     */
    public static DisplayImageOptions.Builder getImageOptionBuilder() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .resetViewBeforeLoading(true)
                .showImageOnFail(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Runs loader threads two levels below normal priority and processes the most recently queued
     * task first (LIFO).
     */
    public static ImageLoaderConfiguration getImageLoaderConfiguration(Context context) {
        return new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new com.altelin.exelbid.lib.universalimageloader.cache.memory.impl.c())
                .diskCacheFileNameGenerator(new com.altelin.exelbid.lib.universalimageloader.cache.disc.naming.c())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .diskCacheExtraOptions(800, 800, null)
                .defaultDisplayImageOptions(getDefaultDisplayImageOptions())
                .build();
    }

    public static String getMediation20Url() {
        return mediationBaseUrl + "/get_mediation";
    }

    /**
     * Pure delegation; results arrive asynchronously through csObserver, not through a return
     * value.
     */
    public static void getMediationData(Context context, String placementId, ArrayList<MediationType> networks,
                                        OnMediationOrderResultListener csObserver){

        MediationController.getInstance(context).getMediation(placementId,networks,csObserver);

    }

    /**
     * UID 2.0 수집 세팅
     */
    public static void setUid20(final Context context, String siteId, Uid20Type uid20Type, String uid20){
        Uid20Manager.getInstance(context).setUid20(siteId,uid20Type,uid20);
    }

    /**
     * Reports whether two ExoPlayer 2 classes can be loaded; both must be on the classpath for
     * true.
     */
    public static boolean isExoPlayerEnable(){

        try {
            Class.forName("com.google.android.exoplayer2.ui.PlayerView");
            Class.forName("com.google.android.exoplayer2.source.MediaSource");
            return true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }
}

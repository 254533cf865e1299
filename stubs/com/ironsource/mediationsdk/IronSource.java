// Stand-in for the ironSource mediation SDK (not the vendor's code): initialisation completes, no ad is ever ready, and a load or show reports failure to the listeners.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;

public class IronSource {

    public enum AD_UNIT {
        REWARDED_VIDEO,
        INTERSTITIAL,
        OFFERWALL,
        BANNER
    }

    private static InterstitialListener interstitialListener;
    private static LevelPlayInterstitialListener levelPlayInterstitialListener;
    private static LevelPlayRewardedVideoListener levelPlayRewardedVideoListener;

    public static void init(Context context, String appKey, AD_UNIT... adUnits) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void removeInterstitialListener() {
        interstitialListener = null;
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        levelPlayInterstitialListener = listener;
    }

    public static void setLevelPlayRewardedVideoListener(LevelPlayRewardedVideoListener listener) {
        levelPlayRewardedVideoListener = listener;
    }

    /** Requests an interstitial; the stand-in has none, so the listeners hear a load failure. */
    public static void loadInterstitial() {
        new Handler(Looper.getMainLooper()).post(() -> {
            IronSourceError error = noFill();
            if (interstitialListener != null) {
                interstitialListener.onInterstitialAdLoadFailed(error);
            }
            if (levelPlayInterstitialListener != null) {
                levelPlayInterstitialListener.onAdLoadFailed(error);
            }
        });
    }

    public static boolean isInterstitialReady() {
        return false;
    }

    /** Shows an interstitial; none is ever ready, so the listeners hear a show failure. */
    public static void showInterstitial(String placementName) {
        new Handler(Looper.getMainLooper()).post(() -> {
            IronSourceError error = noFill();
            if (interstitialListener != null) {
                interstitialListener.onInterstitialAdShowFailed(error);
            }
            if (levelPlayInterstitialListener != null) {
                levelPlayInterstitialListener.onAdShowFailed(error, null);
            }
        });
    }

    /** Shows a rewarded video; none is ever available, so the listener hears a show failure. */
    public static void showRewardedVideo(String placementName) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (levelPlayRewardedVideoListener != null) {
                levelPlayRewardedVideoListener.onAdShowFailed(noFill(), null);
            }
        });
    }

    private static IronSourceError noFill() {
        return new IronSourceError(IronSourceError.ERROR_CODE_NO_ADS_TO_SHOW, "No ads to show");
    }
}

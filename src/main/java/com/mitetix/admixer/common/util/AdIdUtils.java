/*
 * Keeps process-wide ad values (user agent, advertising id, limit-ad-tracking flag, background
 * flag) in public static fields with synchronized accessors. It also derives device details: the
 * model, the OS release, a hashed network operator name and a hashed package name.
 * isAppInBackground decides whether the app counts as backgrounded from an SDK setting, the
 * running process list and the lock screen state.
 */
package com.mitetix.admixer.common.util;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.mitetix.admixer.common.AdMixer;
import com.mitetix.admixer.common.AdMixerLog;

import java.util.List;

/**
 * 광고서버 연동 에 필요한 device os, version 등을 구한다
 *
 */
public abstract class AdIdUtils {
    public static boolean appInBackground = false;
    public static String userAgent = null;
    /** Advertising id; stays null until an advertising-id request stores one. */
    public static String adId = null;
    /**
     * Returned by isLimitAdTracking, whose context argument is not consulted.
     */
    public static boolean limitAdTracking = false;

    /**
     * Returns only the stored flag; isAppInBackground below computes the state afresh and does not
     * update this field.
     */
    public static synchronized boolean getAppInBackground() {
        return appInBackground;
    }

    public static synchronized void setAppInBackground(boolean inBackground) {
        appInBackground = inBackground;
    }

    public static synchronized String getUserAgent() {
        return userAgent;
    }

    public static synchronized void setUserAgent(String agent) {
        userAgent = agent;
    }

    public static synchronized String getAdId() {
        return adId;
    }

    public static synchronized boolean isLimitAdTracking(Context context) {
        return limitAdTracking;
    }

    public static String getDeviceModel() {
        // Spaces become underscores, e.g. a model "AB 12" is returned as "AB_12".
        return Build.MODEL.replace(" ", "_");
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getNetworkOperator(Context context) {
        // A null context returns an empty string without hashing, while a null operator name is
        // hashed as the empty string.
        if (context == null) {
            return "";
        }

        TelephonyManager manager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String opCode = manager.getNetworkOperatorName();
        opCode = opCode == null ? "" : opCode;
        return HashUtils.hash(opCode);
    }

    public static String getAppPackageName(Context context) {
        // The name comes from the application context and goes through HashUtils.hash like the
        // operator name.
        String pkgName = context.getApplicationContext().getPackageName();
        pkgName = pkgName == null ? "" : pkgName;
        return HashUtils.hash(pkgName);
    }

    public static boolean isAppInBackground(Context context) {
        AdMixer sdk = AdMixer.getInstance();
        // An SDK setting of 1 short-circuits: the app is reported as foreground and nothing is
        // logged.
        if (sdk.getSdkBg() == 1) {
            return false;
        }

        // without a context the app is treated as being in background
        boolean isInBackground = true;

        if (context != null) {
            ActivityManager am = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            // With a context the default flips to foreground; it returns to background only if a
            // process list comes back and no process of this package is at IMPORTANCE_FOREGROUND.
            isInBackground = false;
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
            // A null process list keeps the foreground assumption.
            if (runningProcesses != null) {
                String packageName = context.getPackageName();
                isInBackground = true;
                for (ActivityManager.RunningAppProcessInfo p : runningProcesses) {
                    if (p.processName.equals(packageName)
                            && p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        isInBackground = false;
                    }
                }
            }

            KeyguardManager km = (KeyguardManager) context
                    .getSystemService(Context.KEYGUARD_SERVICE);
            // A locked keyguard marks the app as background even if its process is in the
            // foreground; API 28 and up use isKeyguardLocked, older versions the deprecated
            // inKeyguardRestrictedInputMode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (km.isKeyguardLocked()) {
                    isInBackground = true;
                }
            } else {
                @SuppressWarnings("deprecation")
                boolean isLockedOrKeyguard = km.inKeyguardRestrictedInputMode();
                if (isLockedOrKeyguard) {
                    isInBackground = true;
                }
            }
        }
        // Logged only for the background result, so the SDK-setting shortcut never logs.
        if (isInBackground) {
            AdMixerLog.w("app is in background.");
        }
        return isInBackground;
    }
}

/*
 * Holds one process-wide init-complete listener and one ads-retry callback in static fields, so
 * any code can register, read or drop them without passing references around. Each setter replaces
 * the previous value, and each getter returns null until something is set.
 */
package com.veldatra.services.properties;

import com.veldatra.ads.OnAdsRetryClickCallback;
import com.veldatra.ads.OnInitCompleteListener;

public class AdsProperties {
    private static OnInitCompleteListener mOnInitCompleteListener;
    private static OnAdsRetryClickCallback mOnAdsRetryClickCallback;

    public static void setOnInitCompleteListener(OnInitCompleteListener listener) {
        if (mOnInitCompleteListener != null) {
            mOnInitCompleteListener = null;
        }
        mOnInitCompleteListener = listener;
    }

    public static void setOnAdsRetryCallback(OnAdsRetryClickCallback callback) {
        if (mOnAdsRetryClickCallback != null) {
            mOnAdsRetryClickCallback = null;
        }
        mOnAdsRetryClickCallback = callback;
    }

    public static OnInitCompleteListener getOnInitCompleteListener() {
        return mOnInitCompleteListener;
    }

    public static OnAdsRetryClickCallback getOnAdsRetryCallback() {
        return mOnAdsRetryClickCallback;
    }

    /**
     * Clears the slot only when it still holds an object equal to the argument, so removing an old
     * listener does not wipe a newer one; a null or different argument changes nothing.
     */
    public static void removeOnInitCompleteListener(OnInitCompleteListener callback) {

        if (mOnInitCompleteListener != null && mOnInitCompleteListener.equals(callback)) {
            mOnInitCompleteListener = null;
        }
    }

    public static void removeOnAdsRetryCallback(OnAdsRetryClickCallback callback) {

        if (mOnAdsRetryClickCallback != null && mOnAdsRetryClickCallback.equals(callback)) {
            mOnAdsRetryClickCallback = null;
        }
    }
}

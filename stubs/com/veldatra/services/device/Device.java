// Stand-in for the Momento ads SDK device information (not the vendor's code): read from the system, and from the context handed to initMomentoUserAgent.
package com.veldatra.services.device;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.webkit.WebSettings;

import java.util.Locale;

public class Device {

    /** OpenRTB connection types. */
    private static final int CONNECTION_UNKNOWN = 0;
    private static final int CONNECTION_WIFI = 2;
    private static final int CONNECTION_CELLULAR = 3;

    private static Context applicationContext;
    private static String momentoUserAgent;

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static float getDisplayMetricDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static String getDeviceCountryCode() {
        return Locale.getDefault().getCountry();
    }

    /** The SIM operator code, or "" when unknown. */
    public static String getSimOperator() {
        if (applicationContext == null) {
            return "";
        }
        TelephonyManager manager = (TelephonyManager) applicationContext.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = manager == null ? null : manager.getSimOperator();
        return operator == null ? "" : operator;
    }

    public static boolean isPowerSavingMode() {
        if (applicationContext == null) {
            return false;
        }
        PowerManager manager = (PowerManager) applicationContext.getSystemService(Context.POWER_SERVICE);
        return manager != null && manager.isPowerSaveMode();
    }

    /** The OpenRTB connection type of the active network. */
    public static int getNetworkClass() {
        if (applicationContext == null) {
            return CONNECTION_UNKNOWN;
        }
        ConnectivityManager manager = (ConnectivityManager) applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return CONNECTION_UNKNOWN;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? CONNECTION_WIFI : CONNECTION_CELLULAR;
    }

    public static String getDefaultUserAgent() {
        String agent = System.getProperty("http.agent");
        return agent == null ? "" : agent;
    }

    /** Keeps the application context and takes the WebView user agent, or the HTTP one where WebView has none. */
    public static void initMomentoUserAgent(Context context) {
        applicationContext = context.getApplicationContext();
        try {
            momentoUserAgent = WebSettings.getDefaultUserAgent(context);
        } catch (RuntimeException e) {
            momentoUserAgent = getDefaultUserAgent();
        }
    }

    public static void setMomentoUserAgent(String userAgent) {
        momentoUserAgent = userAgent;
    }

    public static String getMomentoUserAgent() {
        return momentoUserAgent == null ? getDefaultUserAgent() : momentoUserAgent;
    }
}

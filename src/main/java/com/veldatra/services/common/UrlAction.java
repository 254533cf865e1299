/*
 * Opens an ad landing URI: http and https go to a browser intent, any other scheme goes to a
 * deep-link intent, and the result is started from the given context. Deep links whose scheme is
 * in the store map open directly only if that store app is installed and enabled; otherwise they
 * fall back to a Google Play web page shown in a browser. Browser intents target the package from
 * BrowserProperties, use Custom Tabs when it is com.android.chrome, and send Google Play app pages
 * to the Play Store package.
 */
package com.veldatra.services.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

import com.veldatra.services.log.ADLog;
import com.veldatra.services.properties.BrowserProperties;
import com.veldatra.services.properties.ClientProperties;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class UrlAction {

    public static final String HTTP = "http";
    public static final String HTTPS = "https";
    /**
     * Maps a URI scheme to the package name of the store app that handles it; it cannot be changed
     * after the static block.
     */
    private static final Map<String, String> STORE_SCHEME_TO_URL_MAP;

    static {
        Map<String, String> map = new HashMap<>();
        map.put("aliexpress", "com.alibaba.aliexpresshd");
        map.put("market", "com.android.vending");
        STORE_SCHEME_TO_URL_MAP = Collections.unmodifiableMap(map);
    }

    public void landingBrowser(Context context, Uri uri) {
        ADLog.entered();
        Intent intent;
        final String scheme = uri.getScheme();
        // A URI with no scheme also takes the deep-link path, since equalsIgnoreCase(null) is
        // false for both checks.
        if (!HTTP.equalsIgnoreCase(scheme) && !HTTPS.equalsIgnoreCase(scheme)) {
            ADLog.d("app execute");
            intent = getDeepLinkHandleIntent(uri);
        } else {
            ADLog.d("app browser execute");
            intent = getBrowserIntent(uri);
        }

        // Every intent built here carries FLAG_ACTIVITY_NEW_TASK, which lets a non-activity
        // context start it.
        context.startActivity(intent);
    }

    private Intent getDeepLinkHandleIntent(Uri uri) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        final String scheme = uri.getScheme();
        final String packageName = STORE_SCHEME_TO_URL_MAP.get(scheme);

        // Schemes not in the store map go to whichever app handles them.
        if(packageName == null) {
            return intent.setData(uri);
        }

        // When the store app is installed and enabled, it is handed the original URI.
        if (hasPackage(packageName)) {
            return intent.setData(uri);
        }

        String defaultUrl;
        defaultUrl = "https://play.google.com/store/apps/details?id=" + packageName;
        uri = Uri.parse(defaultUrl);
        return getBrowserIntent(uri);
    }

    private Intent getBrowserIntent(Uri uri) {
        String targetBrowser = BrowserProperties.getTargetBrowser();

        // For URIs that BrowserProperties flags, the default browser replaces the target browser.
        if(BrowserProperties.isNeededToShowDefaultBrowser(uri.toString())) {
            targetBrowser = BrowserProperties.getDefaultBrowser();
        }
        return getBrowserIntent(targetBrowser, uri);
    }

    private Intent getBrowserIntent(String targetBrowser, Uri uri) {
        // Only the exact package com.android.chrome gets a Custom Tab; every other package,
        // including the default browser, gets a plain VIEW intent.
        switch (targetBrowser) {
            case "com.android.chrome": {
                return getChromeCustomTabIntent(targetBrowser, uri);
            }
            default: {
                return getNoneChromeCustomTabBrowserIntent(targetBrowser, uri);
            }
        }
    }

    private Intent getChromeCustomTabIntent(String targetBrowser, Uri uri) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(Color.WHITE);
        builder.setShowTitle(true);

        Intent intent = builder.build().intent;
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setPackage(targetBrowser);

        //Pass market detail page to Google Play
        if (uri.toString().contains("play.google.com/store/apps/")) {
            // NO_HISTORY keeps the Play Store page out of the back stack once the user leaves it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.setPackage("com.android.vending");
        }

        intent.setData(uri);

        return intent;
    }

    /**
     * Intent for non-Chrome browser
     * @param targetBrowser Package name of target browser
     * @param uri URI
     * @return Intent
     */
    private Intent getNoneChromeCustomTabBrowserIntent(String targetBrowser, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Unlike the Custom Tab path, NO_HISTORY is set here for every URI, not only for Play
        // Store pages.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setPackage(targetBrowser);

        if (uri.toString().contains("play.google.com/store/apps/")) {
            intent.setPackage("com.android.vending");
        }

        intent.setData(uri);
        return intent;
    }

    /**
     * Returns true only when the package is installed and enabled. getPackageInfo throws for an
     * unknown package, and the catch turns that into false.
     */
    private static boolean hasPackage(String scheme) {
        if (scheme == null)
            return false;
        ADLog.entered();
        try {
            final String pkg = scheme.trim();
            final PackageManager pm = ClientProperties.getApplicationContext().getPackageManager();
            final ApplicationInfo info = pm.getPackageInfo(pkg, PackageManager.GET_META_DATA).applicationInfo;
            return info.enabled;
        } catch (final Exception e) {
            // fall through
        }

        return false;
    }
}

package com.veldatra.services.browser;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;

import com.veldatra.services.log.ADLog;
import com.veldatra.services.properties.BrowserProperties;
import com.veldatra.services.properties.ClientProperties;

import java.net.URISyntaxException;

/**
 * This class handles URLs.
 */
public class UrlHandler {
    /**
     * When true, http and https links always open in the in-app browser, whatever isInapp is.
     */
    public static boolean IS_DEEPLINK_TEST = false;
    public static boolean IS_INAPP_TEST = false;

    /**
     * Whether there is a application installed on device which
     * can handle the intent.
     *
     * @param context the context
     * @param intent  the intent to check
     * @return true if a application installed on device can handle the intent
     */
    public static boolean deviceCanHandleIntent(Context context, Intent intent) {

        // Any NullPointerException from the context or package manager counts as "cannot handle".
        boolean isNotEmptyQueryIntentActivities = true;

        try {
            isNotEmptyQueryIntentActivities = !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty()
            ;
        } catch (NullPointerException e) {
            return false;
        }

        return isNotEmptyQueryIntentActivities;
    }

    /**
     * Click URL link
     * @param context pass your app context
     * @param urlString pass your landing url what you want to open
     * @param isInapp pass this parameter whether the URL is opened inside the in-app or in the browser (true is web view , false is url browser)
     * @return either this URL was launched or not
     */
    public static boolean clickLink( Context context, String urlString, boolean isInapp ) {
        if (TextUtils.isEmpty(urlString)) return false;

        Uri uri = Uri.parse(urlString);
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            // In-app links go to MomentoBrowser; otherwise an external or custom-tab browser is
            // used.
            if (isInapp || IS_INAPP_TEST) {
                return openBrowserActivity(context, urlString);
            } else {
                return openBrowserActivity(context, uri);
            }
        } else {
            return startApplication(context, urlString, isInapp);
        }
    }


    /**
     * Start application
     * @param context pass your app context
     * @param urlString pass your landing url what you want to open
     * @param isInapp pass this parameter whether the URL is opened inside the in-app or in the browser (true is web view , false is url browser)
     * @return either this URL was launched or not
     */
    public static boolean startApplication( Context context, String urlString, boolean isInapp ) {
        // Tries, in order: an intent: URI, the Play Store for market:, a generic ACTION_VIEW, and
        // then store fallbacks.
        if (TextUtils.isEmpty(urlString)) {
            return false;
        }

        Uri uri = Uri.parse(urlString);
        if ("intent".equalsIgnoreCase(uri.getScheme())) {
            return openBrowserActivity(context, urlString, isInapp);
        }

        if ("market".equalsIgnoreCase(uri.getScheme())) {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
            // market: is first pinned to the Play Store app; if that fails it falls through to the
            // unpinned ACTION_VIEW below.
            marketIntent.setPackage("com.android.vending");

            if (startIntent(context, marketIntent)) {
                return true;
            }
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (startIntent(context, intent)) {
            return true;
        }

        if ("market".equalsIgnoreCase(uri.getScheme())) {
            return startActionView(context, String.format("https://play.google.com/store/apps/details?%s", uri.getQuery()));
        }
        // A new ACTION_VIEW built from a Uri has no package set, so this branch does not fire for
        // the intent made here.
        if (!TextUtils.isEmpty(intent.getPackage())) {
            return startActionView(context, Uri.parse("market://details?id=" + intent.getPackage()));
        }

        return false;
    }

    /**
     * Falls back to a plain ACTION_VIEW when the chosen browser cannot take the link.
     */
    private static boolean openBrowserActivity(@NonNull Context context, @NonNull Uri uri) {
        if (startIntent(context, getBrowserIntent(uri))) {
            return true;
        }

        // Opening with the browser intent failed, so try opening with an action view.
        if (startActionView(context, uri)) {
            return true;
        }

        return false;
    }


    private static boolean openBrowserActivity(@NonNull Context context, @NonNull String url) {
        Intent intent = new Intent(context, MomentoBrowser.class);
        Bundle bundle = new Bundle();
        bundle.putString("URL", url);
        intent.putExtras(bundle);
        return startIntent(context, intent);
    }

    /**
     * Blanking the component and selector and adding BROWSABLE keeps a web-supplied intent: URI
     * from naming a specific activity directly. Only intents some app resolves are started.
     */
    private static boolean openBrowserActivity(@NonNull Context context, @NonNull String urlString, boolean isInapp) {
        if (!"intent".equalsIgnoreCase(Uri.parse(urlString).getScheme())) {
            return false;
        }

        try {
            Intent intent = Intent.parseUri(urlString, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            if (deviceCanHandleIntent(context, intent)) {
                if (startIntent(context, intent)) {
                    return true;
                }
            } else {
                // "browser_fallback_url" is opened through clickLink with the same isInapp flag; a
                // fallback that is itself an intent: URI can recurse through here again.
                String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                if (!TextUtils.isEmpty(fallbackUrl)) {
                    return clickLink(context, fallbackUrl, isInapp);
                }
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Starts the {@link android.content.Intent#ACTION_VIEW} Action with the passed in Uri.
     *
     * @param context   A valid {@link android.content.Context}
     * @param uriString The string representation of a valid Uri.
     * @return true if an Activity was started with launching the URL, false otherwise.
     */
    public static boolean startActionView(Context context, String uriString) {
        if (context != null && !TextUtils.isEmpty(uriString)) {
            return startActionView(context, Uri.parse(uriString));
        }
        return false;
    }

    /**
     * Starts the {@link android.content.Intent#ACTION_VIEW} Action with the passed in {@link android.net.Uri}
     *
     * @param context A valid {@link android.content.Context}
     * @param uri     A URI
     * @return true if an Activity was started with the URI, false otherwise.
     */
    public static boolean startActionView(Context context, Uri uri) {
        return context != null && uri != null && startIntent(context, new Intent(Intent.ACTION_VIEW, uri));
    }


    /**
     * Starts the passed in {@link android.content.Intent} using the passed in {@link android.content.Context}
     *
     * @param context A valid {@link android.content.Context}
     * @param intent  A valid {@link android.content.Intent}
     * @return true if an Activity was started with the passed in Intent, false otherwise.
     */
    public static boolean startIntent(Context context, Intent intent) {
        if (context != null && intent != null && deviceCanHandleIntent(context, intent)) {
            // NEW_TASK is needed because the context may not be an Activity; the flag is added to
            // the caller's intent, changing that object.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * Get the browser intent for the uri, using the default browser if it is needed for this uri,
     * otherwise the target browser.
     *
     * @param uri Destination uri
     * @return {@link Intent} for the chosen browser
     */
    private static Intent getBrowserIntent(Uri uri) {
        String browserPackageName = BrowserProperties.getTargetBrowser();
        return getBrowserIntent(BrowserProperties.isNeededToShowDefaultBrowser(uri.toString()) ? BrowserProperties.getDefaultBrowser() : browserPackageName, uri);
    }

    private static Intent getBrowserIntent(@Nullable String packageName, @NonNull Uri uri) {
        // Switching on a null String throws a NullPointerException, so the package name must not
        // be null here despite @Nullable.
        switch (packageName) {
            case "com.android.chrome":
                return getChromeCustomTabIntent(packageName, uri);
            default:
                return getNoneChromeCustomTabBrowserIntent(packageName, uri);
        }
    }

    /**
     * Get Chrome custom tab intent for Chrome browser.
     *
     * @param packageName value of Chrome browser package name
     * @param uri         Destination uri that the custom tab will be opened with
     * @return {@link Intent} with a valid Uri
     */
    private static Intent getChromeCustomTabIntent(@Nullable String packageName, @NonNull Uri uri) {
        final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(Color.WHITE);
        builder.setShowTitle(true);

        Intent intent = builder.build().intent;
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setPackage(packageName);

        // Play Store web links open in the Play Store app instead of the browser; MULTIPLE_TASK is
        // added only for this case on the Chrome path.
        if (uri.toString().contains("play.google.com/store/apps/")) {
            intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            intent.setPackage("com.android.vending");
        }
        intent.setData(uri);
        return intent;
    }

    /**
     * Get browser specific intent for other browsers.
     *
     * @param packageName value of the browser package name
     * @param uri         Destination uri that the browser will be opened with
     * @return {@link Intent} with a valid Uri
     */
    private static Intent getNoneChromeCustomTabBrowserIntent(@Nullable String packageName, @NonNull Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setPackage(packageName);

        // Same Play Store redirect as on the Chrome path; here MULTIPLE_TASK is always set.
        if (uri.toString().contains("play.google.com/store/apps/")) {
            intent.setPackage("com.android.vending");
        }
        intent.setData(uri);
        return intent;
    }

    /**
     * Checks whether the specified package is installed and enabled.
     *
     * @param packageText The designated package name.
     * @return True if it exists, otherwise false. 有ならtrue
     */
    private static boolean hasPackage(@Nullable String packageText) {

        if (packageText == null) {
            return false;
        }
        ADLog.entered();

        try {
            // The name is trimmed before the lookup; any failure, including a package that is not
            // installed, returns false.
            ApplicationInfo app = ClientProperties.getApplicationContext().getPackageManager().getPackageInfo(packageText.trim(), PackageManager.GET_META_DATA).applicationInfo;
            return app.enabled;
        } catch (Exception e) {
            return false;
        }
    }

}

/*
 * Chooses the package of the browser to open links in and caches it in mTargetBrowser.
 * getTargetBrowser first tries the override list in order, taking the first package that has a
 * launch intent. Failing that, it asks the package manager for the default http handler, then
 * falls back to the browser whose APK was modified most recently. Most mutators clear the cache so
 * the next lookup recomputes. All state is static and needs the ClientProperties application
 * context to be set first.
 */
package com.veldatra.services.properties;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.veldatra.ads.MomentoInitializeOption;
import com.veldatra.services.log.ADLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrowserProperties {
    private static final String SHARED_REFERENCE_NAME = "CASHWALK_MOMENTO";
    private static final String BROWSER_NAVER = "com.nhn.android.search";
    private static final String BROWSER_SAMSUNG = "com.sec.android.app.sbrowser";
    private static final String BROWSER_CHROME = "com.android.chrome";


    private static final String SAVED_BROWSER = "SAVED_BROWSER";

    /**
     * Override packages tried in order by getTargetBrowser; empty unless an add or set call fills
     * it.
     */
    private static List<String> mOverriedBrowsers = new ArrayList<>();
    /**
     * Filled once in the static block and used to restore mIgnoredBrowsers whenever it is cleared,
     * so these entries are never lost.
     */
    private static List<String> mDefaultIgnoredPackages = new ArrayList<>();
    /**
     * Packages that may never be picked as target; starts as a copy of the defaults and grows
     * through the add and set methods.
     */
    private static List<String> mIgnoredBrowsers;

    static {
        mDefaultIgnoredPackages.add("com.hellotalk");
        mDefaultIgnoredPackages.add("com.ahnlab.v3mobilesecurity.soda");
        mDefaultIgnoredPackages.add("net.pedaling.class101");
        mDefaultIgnoredPackages.add("devian.tubemate.v3");
        mDefaultIgnoredPackages.add("com.naver.labs.translator");
        mDefaultIgnoredPackages.add("com.cashwalk.cashwalk");

        mIgnoredBrowsers = new ArrayList<>(mDefaultIgnoredPackages);
    }

    /**
     * Null means not yet resolved or invalidated; it also stays null when no browser was found, so
     * the next call tries again.
     */
    private static String mTargetBrowser;

    /**
     * Tries the system default first and only then the most recently modified browser. The order
     * matters because checkLastUpdateBrowser adds CATEGORY_DEFAULT to the shared intent. Returns
     * null rather than "none" so callers can test with TextUtils.isEmpty.
     */
    private static String checkDefaultBrowser() {
        ADLog.entered();
        PackageManager pm = ClientProperties.getApplicationContext().getPackageManager();
        Intent defaultBrowserIntent = new Intent();
        defaultBrowserIntent.setAction(Intent.ACTION_VIEW);
        defaultBrowserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
        defaultBrowserIntent.setData(Uri.parse("http://"));

        String temp = checkDefaultBrowser(pm, defaultBrowserIntent);
        if (!temp.equals("none")) {
            return temp;
        }

        temp = checkLastUpdateBrowser(pm, defaultBrowserIntent);
        if (!temp.equals("none")) {
            return temp;
        }

        return null;
    }


    /**
     * The query only checks that some handler exists. The activity the platform resolves by
     * default is accepted only when its package is neither "android", nor empty, nor ignored;
     * otherwise the "none" sentinel is returned.
     */
    private static String checkDefaultBrowser(PackageManager pm, Intent defaultBrowserIntent) {
        String targetBrowser = "none";
        List<ResolveInfo> infos = pm.queryIntentActivities(defaultBrowserIntent, 0);

        if (infos.size() > 0) {
            ResolveInfo info = ClientProperties.getApplicationContext().getPackageManager().resolveActivity(defaultBrowserIntent, PackageManager.MATCH_DEFAULT_ONLY);
            if (info != null) {
                String packageName = info.activityInfo.packageName;
                if (!packageName.equals("android") && !packageName.equals("") && !mIgnoredBrowsers.contains(packageName)) {
                    ADLog.d("default browser : " + packageName);
                    ADLog.cacheFileWrite(ClientProperties.getApplicationContext(), "default browser : " + packageName);
                    targetBrowser = packageName;
                } else {
                    ADLog.d("default ignore browser " + packageName);
                }
            }
        }
        return targetBrowser;
    }

    private static String checkLastUpdateBrowser(PackageManager pm, Intent defaultBrowserIntent) {
        String targetBrowser = "none";
        defaultBrowserIntent.addCategory(Intent.CATEGORY_DEFAULT);
        List<ResolveInfo> infos;
        // MATCH_ALL exists from API 23 and lists every handler rather than only default ones;
        // older versions use flag 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            infos = pm.queryIntentActivities(defaultBrowserIntent, PackageManager.MATCH_ALL);
        } else {
            infos = pm.queryIntentActivities(defaultBrowserIntent, 0);
        }

        if (infos.size() > 0) {
            Map<Long, String> installedBrowsers = new HashMap<>();

            long before = 0;
            String packageName;
            boolean isNaverInstalled = false;
            for (ResolveInfo info : infos) {
                packageName = info.activityInfo.applicationInfo.packageName;
                try {

                    File file = new File(pm.getApplicationInfo(packageName, 0).sourceDir);
                    long current = file.lastModified();

                    // Keeps before as the newest lastModified time over all handlers, ignored ones
                    // included; for example, A at 100 and ignored B at 200 give before 200.
                    if (before == 0) {
                        before = current;
                    } else {
                        if (before < current) {
                            before = current;
                        }
                    }

                    if (packageName.equals(BROWSER_NAVER)) {
                        isNaverInstalled = true;
                    }

                    if (!mIgnoredBrowsers.contains(packageName)) {
                        ADLog.d("put installed browser : " + packageName);
                        // Keyed by modification time, so of two browsers with the same timestamp
                        // only the later one in the loop is kept.
                        installedBrowsers.put(current, packageName);
                    }

                } catch (PackageManager.NameNotFoundException e) {
                    installedBrowsers.put(Long.MAX_VALUE, packageName);
                    e.printStackTrace();
                }
            }

            // the most recently modified browser, or none if that one is ignored
            String lastUpdate = installedBrowsers.get(before);
            ADLog.d("last update browser : " + lastUpdate);
            // Continuing the example, the lookup for 200 finds nothing because B was never stored,
            // so BROWSER_NAVER is used when installed and "none" otherwise.
            if (null == lastUpdate && isNaverInstalled) {
                targetBrowser = BROWSER_NAVER;
            } else if (null != lastUpdate) {
                targetBrowser = lastUpdate;
            }
        }
        return targetBrowser;
    }

    /**
     * Returns true only when the phone id and the URI are both non-empty and the URI contains that
     * id. It then stamps the current time, which makes ClientProperties.isNeededToInitLocalStorage
     * return false for the next fourteen days. Any exception yields false.
     */
    public static boolean isNeededToShowDefaultBrowser(String intentUri) {
        try {
            if (!TextUtils.isEmpty(ClientProperties.getPhoneId()) && !TextUtils.isEmpty(intentUri) && intentUri.contains(ClientProperties.getPhoneId())) {
                ClientProperties.setLastInitLocalStorageTime(System.currentTimeMillis());
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Runs a fresh detection that ignores the cache and overrides, and falls back to
     * getTargetBrowser only when that finds nothing.
     */
    public static String getDefaultBrowser() {
        String browser = checkDefaultBrowser();
        if (!TextUtils.isEmpty(browser)) {
            return browser;
        }

        return getTargetBrowser();
    }

    public static String getTargetBrowser() {

        SdkProperties.isTestMode();


        if (null == mTargetBrowser) {
            // Iterates a copy of the override list. A package counts only if the package manager
            // gives it a launch intent.
            List<String> browserList = new ArrayList<>(mOverriedBrowsers);

            for (String packageName : browserList) {
                if (ClientProperties.getApplicationContext().getPackageManager().getLaunchIntentForPackage(packageName) != null) {

                    ADLog.cacheFileWrite(ClientProperties.getApplicationContext(), "set browser : " + packageName);
                    ADLog.d("set browser : " + packageName);
                    mTargetBrowser = packageName;
                    return packageName;
                }
            }

            // May store null, which leaves the cache empty.
            mTargetBrowser = checkDefaultBrowser();
        }

        ADLog.d("target browser : " + mTargetBrowser);
        return mTargetBrowser;
    }


    /**
     * Reads the cache without resolving it, so this returns "none" until getTargetBrowser has
     * chosen a package. In test mode a missing package reports "0.0.0"; other failures end in
     * "none".
     */
    public static String getTargetBrowserVersionName() {
        if (null == mTargetBrowser) return "none";
        PackageInfo info = null;
        try {
            PackageManager pm = ClientProperties.getApplicationContext().getPackageManager();
            info = pm.getPackageInfo(mTargetBrowser, 0);
        } catch (PackageManager.NameNotFoundException e) {
            if (SdkProperties.isTestMode()) {
                return "0.0.0";
            }
            e.printStackTrace();
        } catch (Exception ex) {

        }
        if (info != null) {
            return info.versionName;
        }
        return "none";
    }

    public static void addTargetBrowser(String packageName) {
        mOverriedBrowsers.add(packageName);
        mTargetBrowser = null;
    }

    public static void clearTargetBrowser() {
        mOverriedBrowsers.clear();
        mTargetBrowser = null;

    }

    public static void addExecuteIgnoreBrowser(String packageName) {
        mIgnoredBrowsers.add(packageName);
        mTargetBrowser = null;
    }

    public static void clearExecuteIgnoreBrowser() {
        mIgnoredBrowsers.clear();
        mIgnoredBrowsers.addAll(mDefaultIgnoredPackages);
        mTargetBrowser = null;
    }

    public static void initTargetBrowser() {
        mTargetBrowser = null;
    }


    /**
     * Empty option lists leave current settings alone. A non-empty ignore list replaces earlier
     * extra entries but keeps the defaults. A non-empty target list replaces the overrides and
     * clears the cache.
     */
    public static void setBrowserInfo(MomentoInitializeOption option) {
        ADLog.entered();
        if (option.getIgnoreBrowser().size() != 0) {
            mIgnoredBrowsers.clear();
            mIgnoredBrowsers.addAll(mDefaultIgnoredPackages);
            mIgnoredBrowsers.addAll(option.getIgnoreBrowser());
        }

        if (option.getTargetBrowser().size() != 0) {
            mTargetBrowser = null;
            mOverriedBrowsers.clear();
            mOverriedBrowsers.addAll(option.getTargetBrowser());
        }
    }


    /**
     * Appends without replacing and without clearing mTargetBrowser, so an already cached choice
     * stays until another reset.
     */
    public static void addBrowserInfo(MomentoInitializeOption option) {
        mIgnoredBrowsers.addAll(option.getIgnoreBrowser());


        mOverriedBrowsers.addAll(option.getTargetBrowser());
    }

    /**
     * Writes to a private preferences file; apply commits asynchronously.
     */
    public static void saveLandingSuccessBrowserInfo(String browser) {
        SharedPreferences preferences = ClientProperties.getApplicationContext().getSharedPreferences(SHARED_REFERENCE_NAME, Context.MODE_PRIVATE);
        if (preferences != null) {
            preferences.edit().putString(SAVED_BROWSER, browser).apply();
        }
    }

    public static void removeLandingSuccessBrowserInfo() {
        SharedPreferences preferences = ClientProperties.getApplicationContext().getSharedPreferences(SHARED_REFERENCE_NAME, Context.MODE_PRIVATE);
        if (preferences != null) {
            preferences.edit().remove(SAVED_BROWSER).apply();
        }
        // Also drops the cached choice so the next getTargetBrowser call recomputes it.
        mTargetBrowser = null;
    }


}

/*
 * Keeps static, process-wide client state: the application context, app, ad, phone and user ids,
 * and the time of the last local-storage init. The context must be set before the package helpers
 * run, since they read the package manager from it. isNeededToInitLocalStorage and
 * setLastInitLocalStorageTime work as a pair, allowing init only after a fourteen-day term has
 * passed since the last stamp; BrowserProperties also sets that stamp. The remaining helpers
 * report version info, debuggability and class availability, mostly returning defaults when
 * package lookups fail.
 */
package com.veldatra.services.properties;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.pm.PackageInfoCompat;

import com.veldatra.services.log.ADLog;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.security.auth.x500.X500Principal;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClientProperties {
    private static Context _applicationContext;

    public static Context getApplicationContext() {
        return _applicationContext;
    }

    public static void setApplicationContext(Context context) {
        _applicationContext = context;
    }

    private static String _appId;
    private static String mAdId;
    private static String _phoneId;

    private static String _userId;

    /**
     * Subject of the standard debug signing certificate, compared against the app's certificates
     * in isAppDebuggable.
     */
    private static final X500Principal DEBUG_CERT = new X500Principal("CN=Android Debug,O=Android,C=US");

    /**
     * 1000*60*60*24 is 86,400,000 ms per day; multiplying by 14L in long gives 1,209,600,000 ms,
     * fourteen days.
     */
    private static final long INIT_LOCAL_STORAGE_TIME_TERM = 1000 * 60 * 60 * 24 * 14L;
    /**
     * Zero means never stamped, so the first check after a phone id is set passes at once.
     */
    private static long lastInitLocalStorageTime = 0;


    public static String getAppId() {
        return _appId;
    }


    /**
     * In test mode a fixed id is used. Otherwise the string is read from the app's manifest
     * meta-data, and _appId stays unchanged when there is no meta-data and becomes null when the
     * key is absent. Any failure is only logged.
     */
    public static void setAppId(Context context) {
        if (SdkProperties.isTestMode()) {
            _appId = "00000000-0000-0000-0000-000000000000";
            return;
        }
        try {
            String packageName = context.getPackageName();
            ApplicationInfo applicationInfo =
                    context
                            .getPackageManager()
                            .getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            Bundle metaData = applicationInfo.metaData;
            if (metaData != null) {
                _appId = metaData.getString("com.veldatra.sdk.APPLICATION_ID");
            }
        } catch (Exception e) {
            ADLog.d("Caught non-fatal exception while retrieving apiKey: " + e);
        }
    }

    public static void setAdId(String adId) {
        mAdId = adId;
    }

    public static void setPhoneId(String phoneId) {
        _phoneId = phoneId;
    }


    public static void setUserId(String userId) {
        _userId = userId;
    }

    public static String getAdId() {
        return mAdId;
    }


    /**
     * Needs setApplicationContext to have been called; returns the package name, not a display
     * label.
     */
    public static String getAppName() {
        return _applicationContext.getPackageName();
    }

    public static String getPhoneId() {
        return _phoneId;
    }

    public static String getUserId() {
        return _userId;
    }


    public static boolean isNeededToInitLocalStorage() {
        // True only with a non-empty phone id and when at least the term has passed since the
        // stamp; for example, stamped at T, it stays false until T + 1,209,600,000 ms.
        return !TextUtils.isEmpty(_phoneId) && System.currentTimeMillis() >= lastInitLocalStorageTime + INIT_LOCAL_STORAGE_TIME_TERM;
    }

    public static void setLastInitLocalStorageTime(long time) {
        lastInitLocalStorageTime = time;
    }


    public static String getAppVersionName() {
        String currentVersion = "0.0.0";

        String packageName = ClientProperties.getApplicationContext().getPackageName();
        PackageManager pm = ClientProperties.getApplicationContext().getPackageManager();

        try {
            // A null versionName returns "0.0.0", and lookup failures also keep that default.
            if (pm.getPackageInfo(packageName, 0).versionName == null) {
                return "0.0.0";
            }
            currentVersion = pm.getPackageInfo(packageName, 0).versionName;
        } catch (Exception ignored) {
        }

        return currentVersion;
    }

    public static int getAppVersionCode() {
        String packageName = ClientProperties.getApplicationContext().getPackageName();
        PackageManager pm = ClientProperties.getApplicationContext().getPackageManager();

        PackageInfo info = null;
        int versionCode = 0;
        try {
            info = pm.getPackageInfo(packageName, 0);
            // The long version code is narrowed to int; 0 is returned when the lookup fails.
            versionCode = (int) PackageInfoCompat.getLongVersionCode(info);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception ignored) {

        }
        return versionCode;
    }


    /**
     * Returns false without a context. The manifest debuggable flag decides when the application
     * info can be read. Only when that lookup throws NameNotFoundException are the signing
     * certificates checked, giving true if any subject equals DEBUG_CERT.
     */
    public static boolean isAppDebuggable() {
        if (null != ClientProperties.getApplicationContext()) {
            final PackageManager packageManager = ClientProperties.getApplicationContext().getPackageManager();
            final String packageName = ClientProperties.getApplicationContext().getPackageName();

            boolean isDebuggable = false;
            boolean couldNotGetApplicationInfo = false;
            try {
                final ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
                isDebuggable = 0 != (applicationInfo.flags &= ApplicationInfo.FLAG_DEBUGGABLE);
            } catch (PackageManager.NameNotFoundException e) {
                /* debuggable variable will remain false */
                couldNotGetApplicationInfo = true;
            }

            // fall back to the signing certificate when the application info is unavailable
            if (couldNotGetApplicationInfo) {
                try {
                    final PackageInfo packageInfo = packageManager.getPackageInfo(
                            packageName,
                            PackageManager.GET_SIGNATURES);

                    for (final Signature signature : packageInfo.signatures) {
                        final byte[] rawCert = signature.toByteArray();
                        final InputStream certStream = new ByteArrayInputStream(rawCert);

                        final CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
                        final X509Certificate x509Cert = (X509Certificate) certFactory.generateCertificate(certStream);

                        isDebuggable = x509Cert.getSubjectX500Principal().equals(DEBUG_CERT);
                        if (isDebuggable) {
                            break;
                        }
                    }
                } catch (Exception e) {
                }
            }

            return isDebuggable;
        } else {
            return false;
        }
    }


    /**
     * Maps each name to an object holding "class" and "found"; for example, ["java.lang.String"]
     * gives [{"class":"java.lang.String","found":true}]. A null input yields an empty array, and
     * an entry that cannot be read is tried as "" and reported as not found. Class.forName also
     * initializes each class it loads.
     */
    public static JSONArray areClassesPresent(JSONArray classList) {
        if (classList == null) return new JSONArray();
        JSONArray result = new JSONArray();
        for (int i = 0; i < classList.length(); ++i) {
            JSONObject c = new JSONObject();
            String className = "";
            try {
                className = classList.get(i).toString();
            } catch (Exception e) {
            }
            try {
                Class.forName(className);
                c.put("class", className);
                c.put("found", true);
            } catch (Exception ne) {
                try {
                    c.put("class", className);
                    c.put("found", false);
                } catch (Exception e1) {
                }
            }

            try {
                result.put(c);
            } catch (Exception e) {
            }
        }

        return result;
    }


}

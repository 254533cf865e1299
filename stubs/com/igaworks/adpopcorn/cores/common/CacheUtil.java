// Stand-in for the AdPopcorn SDK's signature cache (not the vendor's code): keeps the time of the last signature update.
package com.igaworks.adpopcorn.cores.common;

import android.content.Context;

public class CacheUtil {

    private static final String GROUP = "adpopcorn_sign_cache_sp";
    private static final String KEY = "sign_updated_at";

    private CacheUtil() {
    }

    public static void updateSignCache(Context context) {
        context.getSharedPreferences(GROUP, Context.MODE_PRIVATE).edit().putLong(KEY, System.currentTimeMillis()).apply();
    }

    public static void resetSignature(Context context) {
        context.getSharedPreferences(GROUP, Context.MODE_PRIVATE).edit().clear().apply();
    }
}

// Stand-in for the AdPopcorn SDK's internal preference store (not the vendor's code): keeps flags in SharedPreferences.
package com.igaworks.adpopcorn.a;

import android.content.Context;

public class b {

    private static final b instance = new b();

    public static b a() {
        return instance;
    }

    public void b(Context context, String group, String key, boolean value) {
        context.getSharedPreferences(group, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}

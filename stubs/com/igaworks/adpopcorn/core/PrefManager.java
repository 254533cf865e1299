// Stand-in for the AdPopcorn SDK's preference helper (not the vendor's code): keeps values in SharedPreferences.
package com.igaworks.adpopcorn.core;

import android.content.Context;

public class PrefManager {

    private static final PrefManager instance = new PrefManager();

    public static PrefManager getInstance() {
        return instance;
    }

    public void saveBoolean(Context context, String group, String key, boolean value) {
        context.getSharedPreferences(group, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}

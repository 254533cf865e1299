// Stand-in for the AdPopcorn SDK's preference helper of this package (not the vendor's code): reads flags from SharedPreferences, one file per group.
package com.igaworks.adpopcorn.storage;

import android.content.Context;

public class PrefManager {

    private static final PrefManager instance = new PrefManager();

    public static PrefManager getInstance() {
        return instance;
    }

    public boolean getBoolean(Context context, String group, String key, boolean defaultValue) {
        return context.getSharedPreferences(group, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }
}

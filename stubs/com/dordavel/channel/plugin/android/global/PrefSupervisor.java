// Stand-in for the Channel chat/support plugin's preferences, written from the app's calls: keeps the push token.
package com.dordavel.channel.plugin.android.global;

import android.content.Context;

public class PrefSupervisor {
    private static final String PREFERENCES_NAME = "channel_plugin";
    private static final String KEY_DEVICE_TOKEN = "device_token";

    private PrefSupervisor() {
    }

    public static void setDeviceToken(Context context, String token) {
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit().putString(KEY_DEVICE_TOKEN, token).apply();
    }
}

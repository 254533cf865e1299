/*
 * Handles instance-ID token refreshes: it fetches the current token and logs it. A non-empty token
 * is saved through PrefSupervisor, and the fetched value is also written to the "token_pref"
 * preferences file.
 */
package com.dalrenex.Timetable2.services;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.dalrenex.timetable2.util.DLog;
import com.dordavel.channel.plugin.android.global.PrefSupervisor;

public class FirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "Firebase Device Token";

	private String token;

	@Override
	public void onTokenRefresh() {
		token = FirebaseInstanceId.getInstance().getToken();

		DLog.e("firebase token : " + token);

		DLog.e("device token changed: " + token);
		// The empty check applies only to the PrefSupervisor copy; sendRegistrationToServer below
		// receives whatever value was fetched, including an empty or null one.
		if (!TextUtils.isEmpty(token)) PrefSupervisor.setDeviceToken(getApplicationContext(), token);

        sendRegistrationToServer(token);
	}

    /**
     * Stores the registration token in the local preferences.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {
        // Mode 0 is MODE_PRIVATE, and apply() updates the in-memory preferences at once and writes
        // to disk in the background.
        SharedPreferences.Editor editor = getSharedPreferences("token_pref", 0).edit();
        editor.putString("device_token", token);
        editor.apply();
    }
}

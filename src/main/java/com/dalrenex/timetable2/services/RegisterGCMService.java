/*
 * Registers this device's push token with the server. onHandleIntent copies the login flag and
 * token from the intent into fields. If background data is allowed and a network is active, it
 * calls register(), which queues a POST of {"token", "device":"android"} to Urls.PUSH on
 * VolleySingleton. The request is asynchronous, so onHandleIntent returns once it is queued. On a
 * successful response the "registerPush" shared preference is written as 0; errors are only
 * logged.
 */
package com.dalrenex.timetable2.services;

import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dalrenex.timetable2.TSApplication;
import com.dalrenex.Timetable2.constants.Urls;
import com.dalrenex.timetable2.util.SharedPreferencesUtil;
import com.dalrenex.Timetable2.util.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RegisterGCMService extends IntentService {

    public static final String TAG ="RegisterGCMService";

    private String pushToken;

    /**
     * Read from the "user_login" extra, default 0; only the value 1 causes an Authorization header
     * to be sent.
     */
    private int user_login = 0;

    public RegisterGCMService() {
        super("RegisterGCMService");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The extras are read on the worker thread when each queued intent is handled.
        super.onStartCommand(intent, flags, startId);

        // Asks the system to restart the service and redeliver the last intent if the process is
        // killed before handling finishes.
        return Service.START_REDELIVER_INTENT;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.i(TAG, "onHandleIntent in!");

        user_login = intent.getIntExtra("user_login", 0);
        pushToken = intent.getStringExtra("push_token");

        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        // With background data off or no active network, nothing is sent and there is no retry
        // from this class.
        boolean isNetworkAvailable = cm.getBackgroundDataSetting() && cm.getActiveNetworkInfo() != null;

        if (isNetworkAvailable) {
            Log.i(TAG, "Received an intent: " + intent);

            register();
        }
    }

    public void register(){
        // Copied into a final local so the anonymous getHeaders override can read it; it captures
        // the flag as it was when register() ran.
        final int loginState = user_login;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", pushToken); // registration_id
            jsonObject.put("device", "android");

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Urls.PUSH, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Log.i(TAG, "Registerd");
                    SharedPreferencesUtil.Companion.putSharedPreference(getApplicationContext(), "registerPush", 0);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e(TAG, error.toString());
                }
            }){
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {

                    Map<String, String> params = new HashMap<String, String>();

                    // For any value other than 1 the request goes out with no extra headers.
                    if (loginState == 1) {
                        params.put("Authorization", TSApplication.getAuthorizationKey());
                    }

                    return params;
                }
            };

            VolleySingleton.getInstance(getApplicationContext()).addToRequestQueue(jsonObjectRequest);
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}

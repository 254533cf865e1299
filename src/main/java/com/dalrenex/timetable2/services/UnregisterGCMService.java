/*
 * Removes this device's push token from the server, following the same flow as RegisterGCMService
 * but with a DELETE. onHandleIntent stores the application context and the "push_token" extra in
 * fields, checks background data and an active network, then calls register(). Despite its name,
 * register() queues a DELETE to Urls.PUSH plus the token on VolleySingleton. On success it writes
 * 0 to the "registerPush" shared preference; errors are only logged.
 */
package com.dalrenex.timetable2.services;

import android.app.IntentService;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dalrenex.Timetable2.constants.Urls;
import com.dalrenex.timetable2.util.SharedPreferencesUtil;
import com.dalrenex.Timetable2.util.VolleySingleton;

import org.json.JSONObject;

public class UnregisterGCMService extends IntentService {

    public static final String TAG ="UnregisterGCMService";

    public static final String EXTRA_MESSAGE = "message";
    public static final String PROPERTY_REG_ID = "registration_id";

    private String pushToken;
    private Context thisContext;

    public UnregisterGCMService() {
        super("UnregisterGCMService");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The extras are read on the worker thread when each queued intent is handled.
        super.onStartCommand(intent, flags, startId);

        // Asks the system to redeliver the intent if the process dies before it is handled.
        return Service.START_REDELIVER_INTENT;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.i(TAG, "onHandleIntent in!");
        // Must be set before register() runs, since register() passes it to VolleySingleton.
        thisContext = this.getApplicationContext();
        pushToken = intent.getStringExtra("push_token");

        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // If either check fails the token is not removed, and nothing here retries.
        boolean isNetworkAvailable = cm.getBackgroundDataSetting() && cm.getActiveNetworkInfo() != null;

        if (isNetworkAvailable) {
            Log.i(TAG, "Received an intent: " + intent);

            register();
        }
    }

    public void register(){
        try {
            JSONObject jsonObject = new JSONObject();
            // This JSON is used only for the log line below; the token reaches the server through
            // the URL path, and the request has no body.
            jsonObject.put("token", pushToken); // registration_id

            System.out.println("pushToken: " + jsonObject.toString());

            String url = Urls.PUSH+pushToken;

            // DELETE with a null body; the callbacks fire after onHandleIntent has already
            // returned.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.DELETE, url, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Log.i(TAG, "Removed");
                    SharedPreferencesUtil.Companion.putSharedPreference(getApplicationContext(), "registerPush", 0);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e(TAG, error.toString());
                }
            });

            VolleySingleton.getInstance(thisContext).addToRequestQueue(jsonObjectRequest);
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}

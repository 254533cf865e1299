/*
 * Sends a snapshot of the timetable settings, plus a calendar id taken from the intent, to the
 * same collector and in the same envelope shape as the friends analytics upload. Intents are
 * redelivered if the process dies mid-run. Each run reuses the process-wide Volley queue, reads
 * the first preferences row, and maps its columns to JSON keys. It derives a person_id from either
 * the stored email or an analytics key, and POSTs the result as one form field once background
 * data is allowed and a network is active. Nothing is deleted after a successful send.
 */
package com.dalrenex.Timetable2.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dalrenex.Timetable2.util.DatabaseHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingsAnalyticsService extends IntentService {
	private String url = "http://www.analytics-host.example/tsweb/analytics/collectData/";
	private RequestQueue mRequestQueue;
	/**
	 * Shared by all instances so each intent reuses one queue instead of creating a new one.
	 */
	private static RequestQueue sRequestQueue;
	private DatabaseHelper dbHelper;
	private SQLiteDatabase db;

	private Map<String, String> params;

	public final static String TAG = "SettingsAnalyticsService";

	public SettingsAnalyticsService() {
		super("SettingsAnalyticsService");
	}

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The superclass queues the intent for onHandleIntent, which reads calID from that intent
        // on the worker thread.
        super.onStartCommand(intent, flags, startId);
        
        // If the process is killed before onHandleIntent finishes, the system restarts the service
        // and delivers the same intent again, so the calID extra is not lost.
        return START_REDELIVER_INTENT;
    }
	
	@Override
	protected void onHandleIntent(Intent intent) {
		Log.i(TAG, "onHandleIntent in!");
		
		if (sRequestQueue == null)
			sRequestQueue = Volley.newRequestQueue(getApplicationContext());
		mRequestQueue = sRequestQueue;
		// -2 marks an intent without a calID, and it is sent unchanged as calendar_id.
		final long calID = intent.getLongExtra("calID", -2);
		dbHelper = new DatabaseHelper(getApplicationContext());
    	db = dbHelper.getWritableDatabase();
    	
        ConnectivityManager mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // When background data is off or there is no active network, the run ends without reading
        // or sending anything.
        boolean mShouldSendAnalytics = (mConnectivityManager.getBackgroundDataSetting() && mConnectivityManager.getActiveNetworkInfo() != null);
        
        if (mShouldSendAnalytics) {
	        Log.i(TAG, "Received an intent: " + intent);
	
	        JSONArray items = new JSONArray();
	        String query_string = "SELECT * FROM preferences";
	        Cursor cur = db.rawQuery(query_string, null);
	
	        // Only the first preferences row is read, and an empty table still sends an envelope
	        // with no items.
	        if(cur.getCount()>0) {
	            cur.moveToNext();
	            try {
            		JSONObject object = new JSONObject();

	            	object.put("type", "timetable_settings"); // Item Type

    				// Column names differ from the JSON keys here: skin goes out as theme,
    				// main_timetable_id as id_main, user_login as login_state, and hour_format as
    				// hour_type.
    				object.put("theme", cur.getInt(cur.getColumnIndex("skin"))); // theme
	            	object.put("start_day_of_week", cur.getInt(cur.getColumnIndex("start_day_of_week"))); // start_day_of_week
	            	object.put("end_day_of_week", cur.getInt(cur.getColumnIndex("end_day_of_week"))); // end_day_of_week
	            	object.put("start_hour", cur.getInt(cur.getColumnIndex("start_hour"))); // start_hour
	            	object.put("end_hour", cur.getInt(cur.getColumnIndex("end_hour"))); // end_hour
	            	object.put("id_main", cur.getInt(cur.getColumnIndex("main_timetable_id"))); // id_main
	                object.put("widget_id", cur.getInt(cur.getColumnIndex("widget_timetable_id"))); // widget_id
	                object.put("widget_transparent", cur.getInt(cur.getColumnIndex("widget_transparent"))); // widget_transparent
	            	object.put("login_state", cur.getInt(cur.getColumnIndex("user_login"))); // login_state
	            	object.put("hour_type", cur.getInt(cur.getColumnIndex("hour_format"))); // hour_type
	            	object.put("calendar_id", calID); // calendar_id
	            	// An empty email falls back to the stored analytics_user_key. Otherwise only
	            	// the decimal text of the email's String.hashCode is sent, which carries a
	            	// leading minus sign when the hash is negative.
	            	if(cur.getString(cur.getColumnIndex("email")).equals("")) {
		            	object.put("person_id", cur.getString(cur.getColumnIndex("analytics_user_key"))); // person_id
	            	} else {
		            	object.put("person_id", String.valueOf(cur.getString(cur.getColumnIndex("email")).hashCode())); // person_id
	            	}
	            	
	            	JSONArray array = new JSONArray();
	            	array.put(object);
	            	
	        		JSONObject item = new JSONObject();
	        		// Size is the string "1" here, while the friends service puts the integer
	        		// length of each row's array.
	        		item.put("size", "1");
	        		item.put("data", array);
	        		items.put(item);
	            } catch (Exception e) {
	            	e.printStackTrace();
	            }
	        }
	        cur.close();
	        JSONObject data = new JSONObject();
	        try {
	        	// The top-level size is fixed at "1" whether or not an item was added.
	        	data.put("size", "1");
	        	data.put("items", items);
	        } catch (JSONException e) {
	        	e.printStackTrace();
	        }
	        
	        params = new HashMap<String, String>();
	        try {
	            // Every backslash is removed from the serialized JSON before it is sent, matching
	            // the friends service.
	            params.put("data", data.toString().replace("\\", ""));
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        Log.i(TAG, params.toString());
	        
	        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, 
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							// Unlike the friends service, success deletes nothing, because
							// settings are read fresh on every run, so only the helper and
							// database references are dropped.
							Log.i(TAG, "response: " + response.toString());
			                db = null;
			                dbHelper = null;
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
	                        // Errors are only logged, and this code makes no further attempt to
	                        // send.
	                        error.printStackTrace();
						}
					}
					) {
				@Override
				protected Map<String, String> getParams() throws AuthFailureError {
					return params;
				}
			};
			
			mRequestQueue.add(stringRequest);
			// The tag lets a later cancelAll(TAG) on the shared queue find this request.
			stringRequest.setTag(TAG);
			Log.i(TAG, "Add RequestQueue");
        }
	}
}

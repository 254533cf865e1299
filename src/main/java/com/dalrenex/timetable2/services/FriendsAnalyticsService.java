/*
 * Uploads stored analytics rows to a remote collector from the worker thread of an IntentService.
 * Each intent reuses one process-wide Volley queue and opens the app database. Only when
 * background data is allowed and a network is active does it read every row of the analytics
 * table, wrap each row's JSON array in a sized item, and POST the whole envelope as one form
 * field. A successful response passes the same database to the helper's dropAnalytics, and a
 * failed one removes nothing.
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

public class FriendsAnalyticsService extends IntentService {
	private String url = "http://www.analytics-host.example/tsweb/analytics/collectData/";
	private RequestQueue mRequestQueue;
	/**
	 * Static so every intent and every instance of the service shares one queue and its worker
	 * threads instead of building a new one per call.
	 */
	private static RequestQueue sRequestQueue;
	private DatabaseHelper dbHelper;
	private SQLiteDatabase db;
	
	/**
	 * Set in onHandleIntent and read later by the request's getParams, so it holds the body of the
	 * most recently built request.
	 */
	private Map<String, String> params;

	public final static String TAG = "FriendsAnalyticsService";

	public FriendsAnalyticsService() {
		super("FriendsAnalyticsService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Log.i(TAG, "onHandleIntent in!");
		
		// Created lazily on the first intent, using the application context rather than the
		// short-lived service.
		if (sRequestQueue == null)
			sRequestQueue = Volley.newRequestQueue(getApplicationContext());
		mRequestQueue = sRequestQueue;
		dbHelper = new DatabaseHelper(getApplicationContext());
    	db = dbHelper.getWritableDatabase();
    	
        ConnectivityManager mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both the background-data switch and an active network are required, otherwise nothing is
        // read or sent and the rows stay stored.
        boolean mShouldSendAnalytics = (mConnectivityManager.getBackgroundDataSetting() && mConnectivityManager.getActiveNetworkInfo() != null);
        
        if (mShouldSendAnalytics) {
	        Log.i(TAG, "Received an intent: " + intent);
	
	        JSONArray items = new JSONArray();
	        String query_string = "SELECT * FROM analytics";
	        Cursor cur = db.rawQuery(query_string, null);
	
	        int len = 0;
	        // With zero rows len stays 0 and an envelope with an empty items array is still
	        // posted.
	        if(cur.getCount() != 0) {
	            len = cur.getCount();
	            for(int i=0 ; i<len ; i++) {
	            	// The cursor starts before the first row, so it is advanced before each read,
	            	// and len equals getCount, so it never moves past the end.
	            	cur.moveToNext();
	            	try {
	            		String dataString = cur.getString(cur.getColumnIndex("data"));
	            		// A row whose data is not a JSON array throws here and is skipped by the
	            		// catch, but it is still counted in len.
	            		JSONArray array = new JSONArray(dataString);
	            		Log.i(TAG, "dataString: " + dataString);
	            		
	            		JSONObject item = new JSONObject();
	            		// For example, a row holding [{"a":1},{"b":2}] becomes
	            		// {"size":2,"data":[{"a":1},{"b":2}]}.
	            		item.put("size", array.length());
	            		item.put("data", array);
	            		
	            		items.put(item);
	            	} catch (Exception e) {
	            		e.printStackTrace();
	            	}
	            }
	        }
	        cur.close();
	        JSONObject data = new JSONObject();
	        try {
	        	// The row count is sent as text, so three rows give "3".
	        	data.put("size", String.valueOf(len));
	        	data.put("items", items);
	        } catch (JSONException e) {
	        	e.printStackTrace();
	        }
	        
	        params = new HashMap<String, String>();
	        try {
	            // Every backslash is stripped from the serialized JSON, so an escaped slash such
	            // as \/ becomes a plain /.
	            params.put("data", data.toString().replace("\\", ""));
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        Log.i(TAG, params.toString());
	        
	        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, 
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
	                        try {
	                            // Runs only after a successful response, so rows from a failed
	                            // upload remain in the table and are read again by the next
	                            // intent.
	                            dbHelper.dropAnalytics(db);
	                        } catch (Exception e) {
	                            e.printStackTrace();
	                        }
							Log.i(TAG, "response: " + response.toString());
			                db = null;
			                dbHelper = null;
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
	                        // Errors are only logged, and the table is left as it is.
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

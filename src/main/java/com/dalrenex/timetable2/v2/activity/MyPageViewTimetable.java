/*
 * Shows one timetable, either a copy already stored in the local database or one fetched from the
 * server and drawn from the database. In the server case, getTimetable writes the downloaded
 * courses and sessions into the local database as a temporary copy and hands its id to
 * showTimetable. The copy's id is kept in delete_private_timetable_id, and onDestroy deletes it.
 * For a server timetable, the remove and download buttons either delete it on the server or store
 * a permanent local copy, and then finish with result code 777. Every request goes through the
 * shared Volley queue with an Authorization header, and its failures go to shared error handlers
 * by HTTP status.
 */
package com.dalrenex.Timetable2.v2.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dalrenex.Timetable2.R;
import com.dalrenex.Timetable2.TSApplication;
import com.dalrenex.Timetable2.util.ErrorUtils;
import com.dalrenex.Timetable2.util.VolleySingleton;
import com.dalrenex.Timetable2.v2.view.DrawSessions;
import com.dalrenex.Timetable2.v2.view.DrawTableLeftHours;
import com.dalrenex.Timetable2.v2.view.DrawTableTable;
import com.dalrenex.Timetable2.v2.view.DrawTableTopDayOfWeeks;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own click listener for the back, remove and download buttons, telling them apart
 * by reference in onClick.
 */
public class MyPageViewTimetable extends Activity implements View.OnClickListener{
	private Context thisContext;
	private ProgressBar progressBar;
	
	private View drawtime0;
	
	private RelativeLayout layout_main;
	private RelativeLayout timetable00;
	private TextView txtDalreNex;
	private ImageButton removeButton;
	private ImageButton downloadButton;
	private ImageButton backButton;
	
	/**
	 * Local database id of a stored timetable; when it is non-zero, it is drawn directly and no
	 * request is made.
	 */
	private long private_timetable_id;
	/**
	 * Server id used in the GET and DELETE URLs; zero means there is no server timetable, so the
	 * remove and download buttons are hidden.
	 */
	private long timetable_id;
	private String title;
	
	public String[] logs = new String[50];
	private Calendar calendar;
	private int c_day_of_week = 0;
	/**
	 * Holds the day of the month for each of the next seven days, starting today, indexed by day
	 * of week from Sunday at 0.
	 */
	private int[] c_days = new int[7];
	/**
	 * Theme code copied from MainActivity at creation; initTheme reads it once to pick the
	 * background and text color.
	 */
	private int theme;
	/**
	 * Medium-length weekday names; index i gets DateUtils day i+1, so index 0 is Sunday, which
	 * matches Calendar.SUNDAY being 1.
	 */
	private String[] strWeek = new String[7];
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_timetables_view);
        TSApplication.setupAppview("MyPageViewTimetable");
        
        thisContext = this;
        
        // The starting intent must carry these extras; a missing long is read as 0, which means
        // "absent" for both ids.
        Bundle extras = getIntent().getExtras();
        private_timetable_id = extras.getLong("private_timetable_id");
        timetable_id = extras.getLong("timetable_id");
        title = extras.getString("title");
        
        theme = MainActivity.theme;
        
		for(int i = 0; i < 7; i++){
			strWeek[i] = DateUtils.getDayOfWeekString(i+1, DateUtils.LENGTH_MEDIUM);
		}
		
		progressBar = (ProgressBar)findViewById(R.id.progressbar);
		txtDalreNex = (TextView)findViewById(R.id.txtDalreNex);
        layout_main = (RelativeLayout)findViewById(R.id.layout_main);
        RelativeLayout layout_left = (RelativeLayout)findViewById(R.id.layout_left);
        RelativeLayout layout_top = (RelativeLayout)findViewById(R.id.layout_top);
        RelativeLayout layout_table = (RelativeLayout)findViewById(R.id.layout_table);
        removeButton = (ImageButton)findViewById(R.id.button_remove);
        downloadButton = (ImageButton)findViewById(R.id.button_download);
		backButton = (ImageButton)findViewById(R.id.button_back);
		
		removeButton.setOnClickListener(this);
		downloadButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		
		// Both buttons act on the server id, so they make no sense for a timetable that exists
		// only locally.
		if(timetable_id == 0) {
			downloadButton.setVisibility(View.GONE);
			removeButton.setVisibility(View.GONE);
		}
		
		TextView textview_title = (TextView) findViewById(R.id.textview_title);
        textview_title.setText(title);

		// This must run after layout_main and txtDalreNex are looked up, since it colors both.
		initTheme();
		
        calendar = Calendar.getInstance();
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives the
        // c_days index for today.
        c_day_of_week = calendar.get(Calendar.DAY_OF_WEEK);
        
        // Walks seven consecutive days from today and wraps indexes of 7 or more back to the
        // start. For example, on a Wednesday (4), i runs from 3 to 9: c_days[3..6] get Wednesday
        // to Saturday, then i=7,8,9 fill c_days[0..2] with the following Sunday to Tuesday.
        for(int i = c_day_of_week-1; i < c_day_of_week+6; i++){
        	if(i>=7) c_days[i-7] = calendar.get(Calendar.DAY_OF_MONTH);
        	else     c_days[i] = calendar.get(Calendar.DAY_OF_MONTH);
        	// Advancing the calendar one day per pass lets DAY_OF_MONTH roll over month ends
        	// correctly.
        	calendar.add(Calendar.DATE,1);
        }
        
        // Draws the empty grid, the weekday header and the hour column; the sessions are added
        // later on timetable00 by showTimetable.
        layout_table.addView(new DrawTableTable(this, false, MainActivity.theme));
        layout_top.addView(new DrawTableTopDayOfWeeks(this, 0, false, MainActivity.theme));
        layout_left.addView(new DrawTableLeftHours(thisContext, MainActivity.start_hour, MainActivity.end_hour, MainActivity.hour_format, MainActivity.theme));
        
        timetable00 = (RelativeLayout)findViewById(R.id.timetable00);
        // A local id wins when both are set; with neither set, only the empty grid is shown.
        if(private_timetable_id != 0) showTimetable(private_timetable_id);
		else if(timetable_id != 0) getTimetable(timetable_id);
	}
    
	// a server timetable is stored as a temporary local copy, deleted again in onDestroy
	private boolean gotTimetable = false;
	private long delete_private_timetable_id = 0;
	/**
	 * Sends an asynchronous GET and returns at once; the listener stores the reply in the database
	 * and then draws it.
	 */
	public void getTimetable(long timetable_id){
        progressBar.setVisibility(View.VISIBLE);
        String url = "https://api.schedule-service.example/v2/timetables/" + timetable_id;
        
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, url, null,
        		new Response.Listener<JSONObject>(){
			@Override
			public void onResponse(JSONObject response) {
				// timetable00 is null once onDestroy has run, so a late reply stores and draws nothing.
				if(timetable00 == null) return;
				TSApplication.setupEvent("Timetable", "View Timetable Server", "");
				
				try {
					String timetable_title = response.getString("title");
					// Inserts the timetable row first because courses need its id; the -1
					// arguments are passed as given.
					long private_timetable_id = TSApplication.dbHelper.insertPrivateTimetable(TSApplication.db, -1, timetable_title, -1, -1, -1);
					// These are set before the courses are parsed, so onDestroy removes the row
					// even if parsing fails later on.
					delete_private_timetable_id = private_timetable_id;
					gotTimetable = true;
					
					JSONArray courses = response.getJSONArray("courses");
					for(int i = 0; i < courses.length() ; i++) {
						JSONObject course = courses.getJSONObject(i);
						// Each course's new id links its sessions to it; created_at is passed as 0
						// for this temporary copy.
						long private_course_id = TSApplication.dbHelper.insertPrivateCourse(TSApplication.db, private_timetable_id, course.getString("title"), course.getString("instructor"), course.getInt("color"), 0);
						JSONArray sessions = course.getJSONArray("sessions");
						for(int j = 0; j < sessions.length(); j++) {
							JSONObject session = sessions.getJSONObject(j);
							String place = session.getString("place");
							int start_minute = session.getInt("start_minute");
							int end_minute = session.getInt("end_minute");
							int day_of_week = session.getInt("day_of_week");
							TSApplication.dbHelper.insertPrivateSession(TSApplication.db, private_course_id, place, day_of_week, start_minute, end_minute, 0);
						}
					}
					// Draws only after all rows are written, because DrawSessions is given just
					// the timetable id.
					showTimetable(private_timetable_id);
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(thisContext, getString(R.string.err_download), Toast.LENGTH_SHORT).show();
				}
				// Runs after both success and parse failure, so the spinner never stays visible.
				progressBar.setVisibility(View.INVISIBLE);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.e("MyPageViewTimetable", error.toString());
				// No networkResponse means no HTTP reply came back, so this is reported as a
				// connectivity problem rather than a server error.
				if(error.networkResponse == null) {
					ErrorUtils.NetworkUnavailable(thisContext);
				}else if(error.networkResponse.statusCode == 503){
					ErrorUtils.UnderConstruction(thisContext);
				}else if(error.networkResponse.statusCode == 401){
					// A 401 means the stored authorization was rejected, so the user is logged
					// out.
					ErrorUtils.logout(MyPageViewTimetable.this);
				}else{
					Toast.makeText(thisContext, getString(R.string.err_save), Toast.LENGTH_SHORT).show();
				}
				progressBar.setVisibility(View.INVISIBLE);
			}
		}) {
			
			@Override
		    public Map<String, String> getHeaders() throws AuthFailureError {
		        Map<String, String> headers = new HashMap<>();
		        headers.put("Authorization", TSApplication.getAuthorizationKey());
		        return headers;
		    }
		};
		VolleySingleton.getInstance(this.thisContext).addToRequestQueue(jsonObjReq);
    }
	
	/**
	 * Adds a new DrawSessions view on top of the grid container; calling it twice would stack two
	 * views.
	 */
	private void showTimetable(long private_timetable_id){
		drawtime0 = new DrawSessions(this, private_timetable_id, MainActivity.theme);
        timetable00.addView(drawtime0);
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
	    boolean handled = false;
	    
	    // The back key is consumed on both down and up. Only the down event finishes, with
	    // RESULT_CANCELED, and returning true on up keeps the default back handling from running a
	    // second time.
	    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
	        if (event.getAction() == KeyEvent.ACTION_DOWN) {
	        	this.setResult(Activity.RESULT_CANCELED);
			    finish();
	        }
	        handled = true;
	    } else {
	        handled = super.dispatchKeyEvent(event);
	    }
	    
	    return handled;
	}
	
	public void onPause() {
		super.onPause();
	}
	
	public void onDestroy() {
		// Only temporary copies made by getTimetable are deleted; a timetable opened by its
		// private id, or saved by downloadTimetable, is left alone.
		if(gotTimetable) {
			TSApplication.dbHelper.deletePrivateTimetable(TSApplication.db, delete_private_timetable_id);
			System.out.println("Delete / "+delete_private_timetable_id);
		}
		
		layout_main = null;
		drawtime0 = null;
		// Setting timetable00 to null is what makes a getTimetable reply that arrives after
		// destruction return early.
		timetable00 = null;
		super.onDestroy();
		System.gc();
	}
	
	public void onClick(View v) {
		if(v == backButton){
			finish();
		}
		// Remove and download each ask for confirmation first, and the request starts only from
		// the dialog's yes button.
		if(v == removeButton){
			AlertDialog.Builder ad = new AlertDialog.Builder(this);
			ad.setTitle(getString(R.string.sure_delete))
			.setPositiveButton(getString(android.R.string.yes), new DialogInterface.OnClickListener() {
				@Override
					public void onClick(DialogInterface dialog, int id) {
						removeTimetable(timetable_id);
					}
				})
				.setNegativeButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// nothing
					}
			});
			AlertDialog alert = ad.create();
			alert.show();
		}
		if(v == downloadButton){
			AlertDialog.Builder ad = new AlertDialog.Builder(this);
			ad.setTitle(getString(R.string.sure_download_new))
			.setPositiveButton(getString(android.R.string.yes), new DialogInterface.OnClickListener() {
				@Override
					public void onClick(DialogInterface dialog, int id) {
						downloadTimetable(timetable_id);
					}
				})
				.setNegativeButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// nothing
					}
			});
			AlertDialog alert = ad.create();
			alert.show();
		}
		v.invalidate();
	}
	
	/**
	 * Sends a DELETE for the server timetable and, on success, finishes with result code 777.
	 */
	private void removeTimetable(long timetable_id){
		progressBar.setVisibility(View.VISIBLE);
		downloadButton.setEnabled(false);

		String url = "https://api.schedule-service.example/v2/timetables/" + timetable_id;
		JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.DELETE, url, null,
				new Response.Listener<JSONObject>(){
			@Override
			public void onResponse(JSONObject response) {
				TSApplication.setupEvent("Timetable", "Remove", "");
				// RESULT_CANCELED is 0, so this result code is 777, which differs from both
				// RESULT_CANCELED and RESULT_OK (-1).
				MyPageViewTimetable.this.setResult(Activity.RESULT_CANCELED+777);
				finish();
				// finish() only schedules the activity's end, so the progress bar can still be
				// updated after it.
				progressBar.setVisibility(View.INVISIBLE);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.e("MyPageViewTimetable", error.toString());
				if(error.networkResponse == null) {
					ErrorUtils.NetworkUnavailable(thisContext);
				}else if(error.networkResponse.statusCode == 503){
					ErrorUtils.UnderConstruction(thisContext);
				}else if(error.networkResponse.statusCode == 401){
					ErrorUtils.logout(MyPageViewTimetable.this);
				}else{
					Toast.makeText(thisContext, getString(R.string.err_remove), Toast.LENGTH_SHORT).show();
				}
				progressBar.setVisibility(View.INVISIBLE);
			}
		}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("Authorization", TSApplication.getAuthorizationKey());
				return headers;
			}
		};
		VolleySingleton.getInstance(this.thisContext).addToRequestQueue(jsonObjReq);
	}
	
	/**
	 * Fetches the same server timetable, saves it as a permanent local timetable with its notes
	 * and sessions, and then finishes with result code 777.
	 */
	public void downloadTimetable(long timetable_id){
		progressBar.setVisibility(View.VISIBLE);
		downloadButton.setEnabled(false);
		
		String url = "https://api.schedule-service.example/v2/timetables/" + timetable_id;
		JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, url, null,
				new Response.Listener<JSONObject>(){
			@Override
			public void onResponse(JSONObject response) {
				TSApplication.setupEvent("Timetable", "Download", "");
				try {
					String timetable_title = response.getString("title");
					// A single timestamp in milliseconds is shared by the timetable, its courses
					// and its sessions, so they all record the same save moment.
					long created_at = System.currentTimeMillis();
					long private_timetable_id = TSApplication.dbHelper.insertPrivateTimetableOwn(TSApplication.db, "", timetable_title, created_at);
					
					JSONArray courses = response.getJSONArray("courses");
					for(int i = 0; i < courses.length(); i++){
						JSONObject course = courses.getJSONObject(i);
						long private_course_id = TSApplication.dbHelper.insertPrivateCourse(TSApplication.db, private_timetable_id, course.getString("title"), course.getString("instructor"), course.getInt("color"), created_at);

						JSONArray notes = course.getJSONArray("notes");
						for(int n = 0; n < notes.length(); n++){
							JSONObject note = notes.getJSONObject(n);
							// The server times are multiplied by 1000 to turn seconds into
							// milliseconds, for example 1700000000 becomes 1700000000000.
							TSApplication.dbHelper.insertPrivateNote(TSApplication.db, private_course_id, note.getString("content"), note.getLong("created_at")*1000, note.getLong("updated_at")*1000);
						}
						
						JSONArray sessions = course.getJSONArray("sessions");
						for(int s = 0; s < sessions.length(); s++){
							JSONObject session = sessions.getJSONObject(s);
							String place = session.getString("place");
							int start_minute = session.getInt("start_minute");
							int end_minute = session.getInt("end_minute");
							int day_of_week = session.getInt("day_of_week");
							TSApplication.dbHelper.insertPrivateSession(TSApplication.db, private_course_id, place, day_of_week, start_minute, end_minute, created_at);
						}
					}
					
					Toast.makeText(thisContext, getString(R.string.download_complete), Toast.LENGTH_SHORT).show();

					MyPageViewTimetable.this.setResult(Activity.RESULT_CANCELED+777);
					finish();
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(thisContext, getString(R.string.err_download), Toast.LENGTH_SHORT).show();
				}
				progressBar.setVisibility(View.INVISIBLE);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.e("MyPageViewTimetable", error.toString());
				if(error.networkResponse == null) {
					ErrorUtils.NetworkUnavailable(thisContext);
				}else if(error.networkResponse.statusCode == 503){
					ErrorUtils.UnderConstruction(thisContext);
				}else if(error.networkResponse.statusCode == 401){
					ErrorUtils.logout(MyPageViewTimetable.this);
				}else{
					Toast.makeText(thisContext, getString(R.string.err_download), Toast.LENGTH_SHORT).show();
				}
				progressBar.setVisibility(View.INVISIBLE);
			}
		}) {
			
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("Authorization", TSApplication.getAuthorizationKey());
				return headers;
			}
		};
		VolleySingleton.getInstance(this.thisContext).addToRequestQueue(jsonObjReq);
	}
	
	/**
	 * Maps the theme code to a background color or a tiled drawable for layout_main, plus a text
	 * color for txtDalreNex. Unknown codes fall back to the same look as theme 2, and theme 999
	 * uses the custom color stored in MainActivity.
	 */
	@SuppressWarnings("deprecation")
	private void initTheme(){
		//Init color & bg
		int text_values_font_color;
		switch(theme){
		case 2:  layout_main.setBackgroundColor(getResources().getColor(R.color.col_02_bg)); text_values_font_color = Color.rgb(136, 136, 136); break;
		case 3:  layout_main.setBackgroundColor(getResources().getColor(R.color.col_03_left_bg)); text_values_font_color = Color.rgb(136, 136, 136); break;
		case 4:  layout_main.setBackgroundColor(getResources().getColor(R.color.col_04_left_bg)); text_values_font_color = Color.rgb(136, 136, 136); break;
		case 101:  layout_main.setBackgroundResource(R.drawable.bg_repeat_101); text_values_font_color = Color.rgb(148, 111, 85); break;
		case 102:  layout_main.setBackgroundColor(getResources().getColor(R.color.col_102_bg)); text_values_font_color = Color.rgb(239, 116, 116); break;
		case 103:  layout_main.setBackgroundResource(R.drawable.bg_repeat_103); text_values_font_color = Color.rgb(102, 102, 102); break;
		case 104:  layout_main.setBackgroundResource(R.drawable.bg_repeat_104); text_values_font_color = Color.rgb(147, 147, 147); break;
		case 105:  layout_main.setBackgroundColor(Color.WHITE); text_values_font_color = Color.rgb(255, 153, 153); break;
		case 106:  layout_main.setBackgroundColor(Color.parseColor("#e4ede9")); text_values_font_color = Color.rgb(136, 136, 136); break;
		case 999:  layout_main.setBackgroundColor(MainActivity.new_color_bg); text_values_font_color = Color.rgb(136, 136, 136); break;
		default: layout_main.setBackgroundColor(getResources().getColor(R.color.col_02_bg)); text_values_font_color = Color.rgb(136, 136, 136); break;
		}
		// Every branch assigns text_values_font_color, which the compiler requires before this
		// use.
		txtDalreNex.setTextColor(text_values_font_color);
	}
}

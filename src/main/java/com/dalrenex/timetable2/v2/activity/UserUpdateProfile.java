/*
 * Loads the signed-in user's profile with a GET, fills the email, the name and either the school
 * and concentration or the job, lets the user change these, and saves them with a PUT. The
 * not-student checkbox switches between the school layout and the job layout, and getProfile sets
 * it to match the server data. Picker buttons open UserFindKeyword with a type extra and request
 * codes 1221 to 1223, and onActivityResult stores the returned id and name. A toast blocks saving
 * while both the school and job ids are 0; on success the screen finishes with result code 5505.
 */
package com.dalrenex.Timetable2.v2.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UserUpdateProfile extends Activity implements View.OnClickListener {
	private ProgressBar progressBar;
	private TextView emailTextView;
	private EditText nameEditText;
	private Button schoolButton, concentrationButton, jobButton;
	private ImageButton saveButton, backButton;

	private String schoolName, concentrationName, jobName;
	private LinearLayout schoolLayout, jobLayout;
	private CheckBox notStudentCheckBox;
	private Context thisContext;
	/**
	 * 0 means no value; getProfile overwrites an id only when its key is present and not null in
	 * the response.
	 */
	private long schoolId = 0, concentrationId = 0, jobId = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.user_update_profile);
		TSApplication.setupAppview("UserUpdateProfile");

		thisContext = getApplicationContext();

		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		emailTextView = (TextView) findViewById(R.id.textview_email);
		nameEditText = (EditText) findViewById(R.id.edittext_name);
		schoolLayout = (LinearLayout) findViewById(R.id.layout_school);
		jobLayout = (LinearLayout) findViewById(R.id.layout_job);

		schoolButton = (Button) findViewById(R.id.button_school);
		concentrationButton = (Button) findViewById(R.id.button_concentration);
		jobButton = (Button) findViewById(R.id.button_job);
		saveButton = (ImageButton) findViewById(R.id.button_save);
		backButton = (ImageButton) findViewById(R.id.button_back);
		notStudentCheckBox = (CheckBox) findViewById(R.id.checkbox_not_student);

		schoolButton.setOnClickListener(this);
		concentrationButton.setOnClickListener(this);
		jobButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		backButton.setOnClickListener(this);

		notStudentCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					schoolLayout.setVisibility(View.GONE);
					jobLayout.setVisibility(View.VISIBLE);
				}
				else{
					jobLayout.setVisibility(View.GONE);
					schoolLayout.setVisibility(View.VISIBLE);					
				}
			}
		});
		// The fetch starts as soon as the views are wired, so until it answers the fields are
		// empty and the ids are 0.
		getProfile();
	}

	private void getProfile() {
		progressBar.setVisibility(View.VISIBLE);
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
				(Request.Method.GET, "https://api.schedule.example/v2/users/", null,
						new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						TSApplication.setupEvent("User","Get Profile", "");
						try {
							emailTextView.setText(response.getString("email"));
							nameEditText.setText(response.getString("name"));
							// School takes priority: with a non-null school this branch runs and
							// any job is ignored, and job is read only when school is null. With
							// neither, the checkbox and layouts keep their layout defaults.
							// setChecked fires the listener only when the state changes, so
							// visibility is also set directly here.
							if(!response.isNull("school")){
								notStudentCheckBox.setChecked(false);
								jobLayout.setVisibility(View.GONE);
								schoolLayout.setVisibility(View.VISIBLE);
								schoolId = response.getJSONObject("school").getLong("id");
								schoolName = response.getJSONObject("school").getString("name");
								schoolButton.setText(schoolName);
								// Concentration is read only inside the school branch; a null
								// concentration leaves concentrationId at its current value.
								if(!response.isNull("concentration")){
									concentrationId = response.getJSONObject("concentration").getLong("id");
									concentrationName = response.getJSONObject("concentration").getString("name");
									concentrationButton.setText(concentrationName);
								}
							}else if(!response.isNull("job")){
								notStudentCheckBox.setChecked(true);
								schoolLayout.setVisibility(View.GONE);
								jobLayout.setVisibility(View.VISIBLE);								
								jobId = response.getJSONObject("job").getLong("id");
								jobName = response.getJSONObject("job").getString("name");
								jobButton.setText(jobName);
							}
						}catch (Exception e) {
							e.printStackTrace();
						}
						progressBar.setVisibility(View.INVISIBLE);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.e("UserProfile", error.toString());
						if(error.networkResponse == null){
							ErrorUtils.NetworkUnavailable(thisContext);
						}else if(error.networkResponse.statusCode == 503){
							ErrorUtils.UnderConstruction(thisContext);
						}else if(error.networkResponse.statusCode == 401){
							ErrorUtils.logout(UserUpdateProfile.this);
						}
						progressBar.setVisibility(View.INVISIBLE);
					}
				}){
			@Override 
			public Map<String, String> getHeaders() throws AuthFailureError { 
				Map<String,String> params = new HashMap<String, String>();
				params.put("Authorization", TSApplication.getAuthorizationKey());
				return params;
			}
		};
		VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest);
	}

	/**
	 * The body always has name, plus fields for the current mode. Example: non-student with jobId
	 * 7 sends name, job_id 7, school_id 0 and concentration_id 0. A student with schoolId 42 and
	 * concentrationId 0 sends name, school_id 42 and job_id 0, with concentration omitted. A
	 * non-student with jobId 0 sends only the name.
	 */
	private void updateProfile(){
		progressBar.setVisibility(View.VISIBLE);

		try{
			JSONObject params = new JSONObject();
			params.put("name", nameEditText.getText().toString());
			if(notStudentCheckBox.isChecked()){
				if(jobId != 0){
					params.put("job_id", jobId);
					params.put("school_id", 0);
					params.put("concentration_id", 0);
				}
			}else{
				if(schoolId != 0){
					params.put("school_id", schoolId);
					params.put("job_id", 0);
				}
				if(concentrationId != 0){
					params.put("concentration_id", concentrationId);
				}
			}

			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.PUT, "https://api.schedule.example/v2/users/", params,
					new Response.Listener<JSONObject>(){
				@Override
				public void onResponse(JSONObject response) {
					TSApplication.setupEvent("User","Update Profile", "");
					try {
						// The caller receives 5505 as the result code rather than RESULT_OK. The
						// toast uses the application context, so it still shows after finish.
						setResult(5505);
						Toast.makeText(thisContext, "Modified.", Toast.LENGTH_SHORT).show();
						finish();
					} catch (Exception e) {
						e.printStackTrace();
					}
					progressBar.setVisibility(View.INVISIBLE);
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					Log.e("UserProfile", error.toString());
					if(error.networkResponse == null){
						ErrorUtils.NetworkUnavailable(thisContext);
					}else if(error.networkResponse.statusCode == 503){
						ErrorUtils.UnderConstruction(thisContext);
					}else if(error.networkResponse.statusCode == 401){
						ErrorUtils.logout(UserUpdateProfile.this);
					}
					progressBar.setVisibility(View.INVISIBLE);
				}
			})
			{
				@Override 
				public Map<String, String> getHeaders() throws AuthFailureError { 
					Map<String,String> params = new HashMap<String, String>();
					params.put("Authorization", TSApplication.getAuthorizationKey());
					return params;
				}
			};
			VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest);
		}catch(Exception e){
			e.printStackTrace();
			progressBar.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		// Views are compared by identity, so one click matches at most one branch.
		if(v == schoolButton){
			Intent intent = new Intent(this, UserFindKeyword.class);
			intent.putExtra("type", "schools");
			startActivityForResult(intent, 1221);
		}

		if(v == concentrationButton){
			Intent intent = new Intent(this, UserFindKeyword.class);
			intent.putExtra("type", "concentrations");
			startActivityForResult(intent, 1222);
		}

		if(v == jobButton){
			Intent intent = new Intent(this, UserFindKeyword.class);
			intent.putExtra("type", "jobs");
			startActivityForResult(intent, 1223);
		}

		if(v == backButton){
			// onBackPressed finishes with no result set here, so the caller receives the default
			// RESULT_CANCELED.
			onBackPressed();
		}
		if(v == saveButton){

			// Both ids are checked regardless of the checkbox, so either one being non-zero allows
			// saving.
			if(schoolId == 0 && jobId == 0){
				Toast.makeText(this, getString(R.string.input_job), Toast.LENGTH_SHORT).show();
			}else{
				updateProfile();
			}
		}		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Each branch reads the extras bundle and stores whatever id comes back, 0 included,
		// setting the label from the name first. No button state is updated here, since save
		// validates on click.
		if (requestCode == 1221 && resultCode == RESULT_OK) {

			Bundle data = intent.getExtras();
			schoolButton.setText(data.getString("name"));
			schoolId = data.getLong("id");
		}
		if (requestCode == 1222 && resultCode == RESULT_OK) {

			Bundle data = intent.getExtras();
			concentrationButton.setText(data.getString("name"));
			concentrationId = data.getLong("id");
		}
		if (requestCode == 1223 && resultCode == RESULT_OK) {

			Bundle data = intent.getExtras();
			jobButton.setText(data.getString("name"));
			jobId = data.getLong("id");
		}
	} 
	@Override
	public void onDestroy() {
		// Clears some view fields before the superclass teardown, then asks the VM for a
		// collection.
		nameEditText = null;
		concentrationButton = null;
		saveButton = null;
		emailTextView = null;
		super.onDestroy();
		System.gc();
	}
}

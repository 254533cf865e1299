/*
 * Loads the signed-in user's profile from the users endpoint and saves edits back to it, sending
 * an Authorization header with each request. onCreate wires the views and calls getProfile, which
 * fills in the email, the name and either the school and concentration or the job. The school,
 * concentration and job buttons start UserFindKeyword with request codes 1221, 1222 and 1223, and
 * onActivityResult stores each returned name and id. Save calls updateProfile, which builds the
 * PUT body from those ids and the checkbox state.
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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UserProfileActivity extends Activity implements View.OnClickListener  {
	
	private Context thisContext;
	
	/**
	 * A layout used as a loading overlay, shown while a request is pending.
	 */
	private RelativeLayout progressBar;
	
	private TextView emailTextView;
	private EditText nameEditText;
	private CheckBox notStudentCheckBox;
	private LinearLayout schoolLayout;
	private RelativeLayout jobLayout;
	private Button schoolButton;
	private Button concentrationButton;
	private Button jobButton;
	private ImageButton saveButton;
	private ImageButton backButton;
	
	private String schoolName;
	private String concentrationName;
	private String jobName;
	/**
	 * An id of 0 means nothing is selected. The save check and updateProfile both treat 0 as
	 * unset.
	 */
	private long schoolId = 0;
	private long concentrationId = 0;
	private long jobId = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_profile_activity);

		TSApplication.setupAppview("UserUpdateProfile");
		thisContext = this.getApplicationContext();

		progressBar = (RelativeLayout) findViewById(R.id.progressbar);
		
		emailTextView = (TextView) findViewById(R.id.textview_email);
		nameEditText = (EditText) findViewById(R.id.edittext_name);

		schoolLayout = (LinearLayout) findViewById(R.id.layout_school);
		jobLayout = (RelativeLayout) findViewById(R.id.layout_job);
		schoolButton = (Button) findViewById(R.id.button_school);
		concentrationButton = (Button) findViewById(R.id.button_concentration);
		jobButton = (Button) findViewById(R.id.button_job);
		saveButton = (ImageButton) findViewById(R.id.confirm_button);
		backButton=(ImageButton)findViewById(R.id.back_button);
		
		notStudentCheckBox = (CheckBox) findViewById(R.id.checkbox_not_student);
		

		schoolButton.setOnClickListener(this);
		concentrationButton.setOnClickListener(this);
		jobButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		backButton.setOnClickListener(this);

		// Only swaps which picker group is visible. The stored ids are kept, and updateProfile
		// chooses which ids to send from the checkbox state.
		notStudentCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					schoolLayout.setVisibility(View.GONE);
					jobLayout.setVisibility(View.VISIBLE);
				}else{
					jobLayout.setVisibility(View.GONE);
					schoolLayout.setVisibility(View.VISIBLE);
				}
			}
		});
		
		getProfile();
	}

	private void getProfile(){
		progressBar.setVisibility(View.VISIBLE);
		
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Request.Method.GET,
				"https://api.sample.example/v2/users/",
				null, 
				new Response.Listener<JSONObject>(){
			@Override
			public void onResponse(JSONObject response){
				TSApplication.setupEvent("User", "Get Profile", "");
				try{
					
					emailTextView.setText(response.getString("email"));
					nameEditText.setText(response.getString("name"));
					
					
					// A school takes precedence, and the job is read only when the school is null.
					// If both are null, the pickers keep their defaults.
					if(!response.isNull("school")){
						notStudentCheckBox.setChecked(false);
						jobLayout.setVisibility(View.GONE);
						schoolLayout.setVisibility(View.VISIBLE);
						
						// A malformed school object throws here. The catch below leaves the form
						// partly filled, and the spinner is still hidden.
						schoolId = response.getJSONObject("school").getLong("id");
						schoolName = response.getJSONObject("school").getString("name");
						schoolButton.setText(schoolName);
						
						// A concentration is read only alongside a school.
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
					
				}catch(Exception e){
					e.printStackTrace();
				}
				progressBar.setVisibility(View.INVISIBLE);
			}},
			new Response.ErrorListener(){
				@Override
				public void onErrorResponse(VolleyError error) {
					Log.e("UserProfile", error.toString());
					if(error.networkResponse == null) {
						ErrorUtils.NetworkUnavailable(thisContext);
					}
					else if(error.networkResponse.statusCode == 503) {
						ErrorUtils.UnderConstruction(thisContext);
					}
					else if(error.networkResponse.statusCode == 401) {
						ErrorUtils.logout(UserProfileActivity.this);
					}
					progressBar.setVisibility(View.INVISIBLE);
				}
			}
			){
				// The header value is fetched from TSApplication each time the request is sent.
				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {
					Map<String, String> params = new HashMap<String, String>();
					params.put("Authorization", TSApplication.getAuthorizationKey());
					return params;
				}

			};

			VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest);
	}
	
	@Override
	public void onDestroy(){

		nameEditText = null;
		concentrationButton = null;
		saveButton = null;
		emailTextView = null;
		
		super.onDestroy();
		
		/*forcefully call garbage collector*/
		System.gc();
	}
	
	
	/**
	 * Sends the name plus the ids implied by the checkbox. On success it finishes with result code
	 * 5505; on failure it stays open with the form intact.
	 */
	private void updateProfile(){
		progressBar.setVisibility(View.VISIBLE);
		
		try {
			JSONObject params = new JSONObject();
			params.put("name", nameEditText.getText().toString());
			// Traces: checked with jobId 42 gives job_id 42 and zeros for school and
			// concentration. Unchecked with schoolId 7 and concentrationId 0 gives school_id 7,
			// job_id 0 and no concentration key. Checked with only a school selected passes the
			// save check but sends just the name.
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
			
			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
					Request.Method.PUT,
					"https://api.sample.example/v2/users/",
					params,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							TSApplication.setupEvent("User", "Update Profile", "");
							try {
								// The caller sees 5505 as the result code rather than RESULT_OK.
								setResult(5505);
								Toast.makeText(thisContext, "Modified.", Toast.LENGTH_SHORT).show();
								finish();
							}catch(Exception e) {
								e.printStackTrace();
							}
							progressBar.setVisibility(View.INVISIBLE);
						}
					},
					new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							Log.e("UserProfile", error.toString());
							if(error.networkResponse == null) {
								ErrorUtils.NetworkUnavailable(thisContext);
							}
							else if(error.networkResponse.statusCode == 503) {
								ErrorUtils.UnderConstruction(thisContext);
							}
							else if(error.networkResponse.statusCode == 401) {
								ErrorUtils.logout(UserProfileActivity.this);
							}
							progressBar.setVisibility(View.INVISIBLE);
						}
					}
					){
						@Override
						public Map<String, String> getHeaders() throws AuthFailureError {
							Map<String, String> params = new HashMap<String, String>();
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
	public void onClick(View v){
		if(v == schoolButton){
			Intent intent = new Intent(this, UserFindKeyword.class);
			intent.putExtra("type", "schools");
			startActivityForResult(intent, 1221);
		}
		
		if(v == concentrationButton){
			Intent intent = new Intent(this, UserFindKeyword.class);
			intent.putExtra("type", "concentrations"); // 1222
			startActivityForResult(intent, 1222);
		}
		
		if(v == jobButton){
			Intent intent = new Intent(this, UserFindKeyword.class);
			intent.putExtra("type", "jobs"); // 1223
			startActivityForResult(intent, 1223);
		}
		
		// Leaves through the default back handling, setting no result of its own.
		if(v == backButton){
			onBackPressed();
		}
		
		if(v == saveButton){
			// Requires a school or a job id. For example, choosing only a concentration shows the
			// input_job toast.
			if(schoolId == 0 && jobId == 0)
				Toast.makeText(this, getString(R.string.input_job), Toast.LENGTH_SHORT).show();
			else{
				updateProfile();
			}
		}
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent){
		// A cancelled pick leaves the button text and id unchanged. The intent is read only on
		// RESULT_OK, since a cancelled result may carry none.
		if(requestCode == 1221){
			if(resultCode == Activity.RESULT_OK){
				Bundle data = intent.getExtras();
				schoolButton.setText(data.getString("name"));
				schoolId = data.getLong("id");
			}
			
		}
		if(requestCode == 1222){
			if(resultCode == Activity.RESULT_OK){
				Bundle data = intent.getExtras();
				concentrationButton.setText(data.getString("name"));
				concentrationId = data.getLong("id");
			}			
		}
		if(requestCode == 1223){
			if(resultCode == Activity.RESULT_OK){
				Bundle data = intent.getExtras();
				jobButton.setText(data.getString("name"));
				jobId = data.getLong("id");
			}			
		}
		
	}
}

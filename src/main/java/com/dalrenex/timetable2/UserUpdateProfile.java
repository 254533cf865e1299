/*
 * A profile editing screen that loads the signed-in user with an authenticated GET on creation and
 * fills in the email, name, and either school plus concentration or job, setting the not-student
 * checkbox to match. The school, concentration and job buttons open UserFindKeyword for a result,
 * and onActivityResult overwrites the matching id and label. Save sends a PUT with the name and
 * the chosen set, writing 0 into the set not in use, and finishes with result code 5505. The three
 * id fields are the state that getProfile, onActivityResult and updateProfile share, and 0 in any
 * of them means unset.
 */
package com.dalrenex.Timetable2;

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
import com.dalrenex.Timetable2.util.ErrorUtils;
import com.dalrenex.Timetable2.util.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UserUpdateProfile extends Activity implements View.OnClickListener {
	private EditText nameEditText;
	private TextView emailTextView;
	private CheckBox notStudentCheckBox;
	private Button schoolButton, concentrationButton, jobButton;
	private LinearLayout schoolLayout, jobLayout;
	/**
	 * Names shown on the picker buttons. Only the ids below are sent to the server.
	 */
	private String schoolName, concentrationName, jobName;
	private long schoolId = 0, concentrationId = 0, jobId = 0;
	private ImageButton saveButton;
	private ImageButton backButton;
	private ProgressBar progressBar;
	private Context thisContext;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_update_profile);
		AbstractMain.setupAppview("UserUpdateProfile");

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

		notStudentCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The checkbox switches between the job layout and the school layout, which holds
				// both school and concentration.
				if (isChecked) {
					schoolLayout.setVisibility(View.GONE);
					jobLayout.setVisibility(View.VISIBLE);
				} else {
					jobLayout.setVisibility(View.GONE);
					schoolLayout.setVisibility(View.VISIBLE);
				}
			}
		});

		// The profile is fetched on every creation, so the id fields start from the server's
		// values before the user picks anything.
		getProfile();
	}

	private void getProfile() {
		progressBar.setVisibility(View.VISIBLE);
		String url = "https://api.schedule-app.example/v2/users/";

		JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, url, null,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						AbstractMain.setupEvent("User", "Get Profile", "");
						try {
							emailTextView.setText(response.getString("email"));
							nameEditText.setText(response.getString("name"));

							// isNull is true both for a missing key and for a JSON null. School
							// wins over job: if both are present, only the school is shown and
							// jobId stays 0.
							if (!response.isNull("school")) {
								// The layouts are set directly as well, because setChecked fires
								// the listener only when the checked state actually changes.
								notStudentCheckBox.setChecked(false);
								jobLayout.setVisibility(View.GONE);
								schoolLayout.setVisibility(View.VISIBLE);
								schoolId = response.getJSONObject("school").getLong("id");
								schoolName = response.getJSONObject("school").getString("name");
								schoolButton.setText(schoolName);

								// The concentration is read only inside the school branch, so a
								// concentration without a school is ignored.
								if (!response.isNull("concentration")) {
									concentrationId = response.getJSONObject("concentration").getLong("id");
									concentrationName = response.getJSONObject("concentration").getString(
											"name");
									concentrationButton.setText(concentrationName);
								}
							} else if (!response.isNull("job")) {
								notStudentCheckBox.setChecked(true);
								schoolLayout.setVisibility(View.GONE);
								jobLayout.setVisibility(View.VISIBLE);
								jobId = response.getJSONObject("job").getLong("id");
								jobName = response.getJSONObject("job").getString("name");
								jobButton.setText(jobName);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						progressBar.setVisibility(View.INVISIBLE);

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.e("UserProfile", error.toString());

						if (error.networkResponse == null) {
							ErrorUtils.NetworkUnavailable(thisContext);
						} else if (error.networkResponse.statusCode == 503) {
							ErrorUtils.UnderConstruction(thisContext);
						} else if (error.networkResponse.statusCode == 401) {
							ErrorUtils.logout(UserUpdateProfile.this);
						}
						progressBar.setVisibility(View.INVISIBLE);
					}
				}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				params.put("Authorization", TSApplication.getAuthorizationKey());
				return params;
			}
		};
		VolleySingleton.getInstance(this).addToRequestQueue(jsObjRequest);
	}

	private void updateProfile() {
		progressBar.setVisibility(View.VISIBLE);

		try {
			String url = "https://api.schedule-app.example/v2/users/";
			JSONObject params = new JSONObject();
			params.put("name", nameEditText.getText().toString());

			// Example: checked with jobId 5 sends name, job_id 5, school_id 0 and concentration_id
			// 0. Unchecked with schoolId 12 and concentrationId 0 sends name, school_id 12 and
			// job_id 0, leaving concentration out. Checked with jobId 0 sends only the name.
			if (notStudentCheckBox.isChecked()) {
				if (jobId != 0) {
					params.put("job_id", jobId);
					params.put("school_id", 0);
					params.put("concentration_id", 0);
				}
			} else {
				if (schoolId != 0) {
					params.put("school_id", schoolId);
					params.put("job_id", 0);
				}
				if (concentrationId != 0)
					params.put("concentration_id", concentrationId);
			}

			JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.PUT, url, params,
					new Response.Listener<JSONObject>() {

						@Override
						public void onResponse(JSONObject response) {
							AbstractMain.setupEvent("User", "Update Profile", "");
							try {
								// Returns the custom result code 5505 instead of RESULT_OK and
								// shows a short toast before closing.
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

							if (error.networkResponse == null) {
								ErrorUtils.NetworkUnavailable(thisContext);
							} else if (error.networkResponse.statusCode == 503) {
								ErrorUtils.UnderConstruction(thisContext);
							} else if (error.networkResponse.statusCode == 401) {
								ErrorUtils.logout(UserUpdateProfile.this);
							}
							progressBar.setVisibility(View.INVISIBLE);
						}
					}) {
				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {
					Map<String, String> params = new HashMap<String, String>();
					params.put("Authorization", TSApplication.getAuthorizationKey());
					return params;
				}
			};
			VolleySingleton.getInstance(this).addToRequestQueue(jsObjRequest);

		} catch (Exception e) {
			e.printStackTrace();
			progressBar.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onClick(View v) {

		if (v == schoolButton) {
			Intent intent = new Intent(UserUpdateProfile.this, UserFindKeyword.class);
			intent.putExtra("type", "schools");
			startActivityForResult(intent, 1221);
		}

		if (v == concentrationButton) {
			Intent intent = new Intent(UserUpdateProfile.this, UserFindKeyword.class);
			intent.putExtra("type", "concentrations");
			startActivityForResult(intent, 1222);
		}

		if (v == jobButton) {
			Intent intent = new Intent(UserUpdateProfile.this, UserFindKeyword.class);
			intent.putExtra("type", "jobs");
			startActivityForResult(intent, 1223);
		}

		if (v == backButton) {
			// The on-screen back button behaves the same as the system back key.
			onBackPressed();
		}

		if (v == saveButton) {
			// The guard ignores the checkbox. For example, checked with jobId 0 but schoolId 12
			// from the profile passes the check, and updateProfile then sends only the name.
			if (schoolId == 0 && jobId == 0) {
				Toast.makeText(UserUpdateProfile.this, getString(R.string.input_job), Toast.LENGTH_SHORT)
						.show();
			} else
				updateProfile();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

		if (requestCode == 1221 && resultCode == RESULT_OK) {
			// Reads the picker's extras bundle, where getLong gives 0 if "id" is absent. The label
			// takes the returned name even when the id is 0.
			Bundle bundle = intent.getExtras();
			schoolButton.setText(bundle.getString("name"));
			schoolId = bundle.getLong("id");
		}

		if (requestCode == 1222 && resultCode == RESULT_OK) {
			Bundle bundle = intent.getExtras();
			concentrationButton.setText(bundle.getString("name"));
			concentrationId = bundle.getLong("id");
		}

		if (requestCode == 1223 && resultCode == RESULT_OK) {
			Bundle bundle = intent.getExtras();
			jobButton.setText(bundle.getString("name"));
			jobId = bundle.getLong("id");
		}

	}

	@Override
	public void onDestroy() {
		// Clears some view references before the superclass teardown, then asks the runtime for a
		// garbage collection.
		nameEditText = null;
		concentrationButton = null;
		saveButton = null;
		emailTextView = null;
		super.onDestroy();
		System.gc();
	}
}

/*
 * An Android screen that collects either a job (when the not-student box is checked) or a school
 * plus a concentration, then sends the chosen ids to the users endpoint as an authenticated Volley
 * PUT. Each choice is made on a UserFindKeyword screen started for a result, and onActivityResult
 * stores the returned id in the matching field. It then enables the next button only when the set
 * that fits the checkbox is complete. Finishing by success, the back button or a confirmed skip
 * all return RESULT_OK.
 */
package com.dalrenex.Timetable2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dalrenex.Timetable2.util.ErrorUtils;
import com.dalrenex.Timetable2.util.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserUpdateKeywords extends Activity implements View.OnClickListener {

	private Button nextButton, jobButton, schoolButton, concentrationButton;
	private ImageButton backButton;
	private ProgressBar progressBar;
	private CheckBox notStudentCheckBox;
	/**
	 * Chosen ids, where 0 means nothing is chosen. They change only in onActivityResult and are
	 * read by updateKeywords and the enable rule there.
	 */
	private long school_id = 0, concentration_id = 0, job_id = 0;
	/**
	 * Application context passed to the ErrorUtils calls in the request's error callback.
	 */
	private Context thisContext;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_update_keywords);
		AbstractMain.setupAppview("UserUpdateKeywords");

		thisContext = getApplicationContext();
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		jobButton = (Button) findViewById(R.id.button_job);
		schoolButton = (Button) findViewById(R.id.button_school);
		concentrationButton = (Button) findViewById(R.id.button_concentration);
		notStudentCheckBox = (CheckBox) findViewById(R.id.checkbox_not_student);
		nextButton = (Button) findViewById(R.id.button_next);
		backButton = (ImageButton) findViewById(R.id.button_back);

		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		jobButton.setOnClickListener(this);
		schoolButton.setOnClickListener(this);
		concentrationButton.setOnClickListener(this);

		notStudentCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Checked means not a student, so only the job picker shows. Otherwise the school
				// and concentration pickers show.
				if (isChecked) {
					jobButton.setVisibility(View.VISIBLE);
					schoolButton.setVisibility(View.GONE);
					concentrationButton.setVisibility(View.GONE);
				} else {
					jobButton.setVisibility(View.GONE);
					schoolButton.setVisibility(View.VISIBLE);
					concentrationButton.setVisibility(View.VISIBLE);
				}
			}
		});

		// Keeps the soft keyboard hidden when the screen opens, since it has no text fields to
		// type into.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	private void updateKeywords() {
		progressBar.setVisibility(View.VISIBLE);
		String url = "https://api.schedule-app.example/v2/users/";

		JSONObject params = new JSONObject();
		try {
			// The body carries only the set that matches the checkbox. For example, unchecked with
			// school 12 and concentration 7 gives {"school_id":12,"concentration_id":7}, while
			// checked with job 4 gives {"job_id":4}.
			if (notStudentCheckBox.isChecked()) {
				params.put("job_id", job_id);
			} else {
				params.put("school_id", school_id);
				params.put("concentration_id", concentration_id);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		System.out.println("params: " + params.toString());
		JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.PUT, url, params,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						AbstractMain.setupEvent("User", "Update Keywords", "");
						try {
							progressBar.setVisibility(View.INVISIBLE);
							// Success hands RESULT_OK back to the caller and closes the screen.
							// The progress bar is hidden only if that fails.
							setResult(RESULT_OK);
							finish();
						} catch (Exception e) {
							e.printStackTrace();
							progressBar.setVisibility(View.INVISIBLE);
						}

					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.e("UserSignUpKeywords", error.toString());

						// A missing networkResponse means no HTTP reply arrived. 503 and 401 get
						// their own handling, and any other status is only logged before the
						// progress bar is hidden.
						if (error.networkResponse == null) {
							ErrorUtils.NetworkUnavailable(thisContext);
						} else if (error.networkResponse.statusCode == 503) {
							ErrorUtils.UnderConstruction(thisContext);
						} else if (error.networkResponse.statusCode == 401) {
							ErrorUtils.logout(UserUpdateKeywords.this);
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
		// Volley runs the request off the main thread and delivers both callbacks back on the main
		// thread, so they can touch the views directly.
		VolleySingleton.getInstance(this).addToRequestQueue(jsObjRequest);
	}

	@Override
	public void onClick(View v) {

		// Request codes pair each picker with its result branch: 1221 is schools, 1222
		// concentrations and 1223 jobs.
		if (v == jobButton) {
			Intent intent = new Intent(UserUpdateKeywords.this, UserFindKeyword.class);
			intent.putExtra("type", "jobs");
			startActivityForResult(intent, 1223);
		}

		if (v == schoolButton) {
			Intent intent = new Intent(UserUpdateKeywords.this, UserFindKeyword.class);
			intent.putExtra("type", "schools");
			startActivityForResult(intent, 1221);
		}

		if (v == concentrationButton) {
			Intent intent = new Intent(UserUpdateKeywords.this, UserFindKeyword.class);
			intent.putExtra("type", "concentrations");
			startActivityForResult(intent, 1222);
		}

		if (v == nextButton) {
			updateKeywords();
		}

		// The on-screen back button finishes at once, unlike the back key, which asks first.
		if (v == backButton) {
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 1221 && resultCode == RESULT_OK) {
			String school_name = data.getStringExtra("name");
			school_id = data.getLongExtra("id", 0);

			// getLongExtra falls back to 0 when the id extra is absent, and 0 clears the button
			// label.
			if (school_id == 0)
				schoolButton.setText("");
			else
				schoolButton.setText(school_name);
		}

		if (requestCode == 1222 && resultCode == RESULT_OK) {
			String concentration_name = data.getStringExtra("name");
			concentration_id = data.getLongExtra("id", 0);

			if (concentration_id == 0)
				concentrationButton.setText("");
			else
				concentrationButton.setText(concentration_name);
		}

		if (requestCode == 1223 && resultCode == RESULT_OK) {
			String job_name = data.getStringExtra("name");
			job_id = data.getLongExtra("id", 0);

			if (job_id == 0)
				jobButton.setText("");
			else
				jobButton.setText(job_name);
		}

		// Example: unchecked with school 12 and concentration 0 leaves next disabled, while
		// checked with job 4 enables it whatever the school fields hold.
		if ((notStudentCheckBox.isChecked() == false && school_id != 0 && concentration_id != 0) || (notStudentCheckBox.isChecked() == true && job_id != 0)) {
			nextButton.setEnabled(true);
		} else {
			nextButton.setEnabled(false);
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// The back key asks whether to skip this step instead of closing directly
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// The dialog opens only on ACTION_DOWN, but returning true for both down and up
			// consumes the whole back press, so the default close never runs.
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				skip();
			}
			return true;
		}

		return super.dispatchKeyEvent(event);
	}

	/**
	 * Asks before skipping. Yes finishes with the same RESULT_OK as a saved update, and cancel
	 * only closes the dialog.
	 */
	private void skip() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.skip) + "?").setPositiveButton(getString(android.R.string.yes), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				setResult(RESULT_OK);
				finish();
			}
		}).setNegativeButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
			}
		});

		AlertDialog alert = builder.create();
		alert.show();
	}

	@Override
	public void onDestroy() {
		// Drops the button references before the superclass teardown, then asks the runtime for a
		// garbage collection.
		nextButton = null;
		backButton = null;
		jobButton = null;
		concentrationButton = null;
		schoolButton = null;
		super.onDestroy();
		System.gc();
	}

}

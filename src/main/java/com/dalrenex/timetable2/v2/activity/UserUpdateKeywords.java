/*
 * Lets a user pick either a school and a concentration or, when marked as not a student, a job,
 * then sends the chosen ids to the users endpoint with a PUT. Each picker button opens
 * UserFindKeyword with a type extra and its own request code. onActivityResult stores the returned
 * id in the matching field, relabels the button and recomputes whether the next button is enabled.
 * Next calls updateKeywords, which builds the body from the checkbox state and finishes with
 * RESULT_OK on success. The back button, and the hardware back key after a confirm dialog, also
 * finish with RESULT_OK without sending anything.
 */
package com.dalrenex.Timetable2.v2.activity;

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
import com.dalrenex.Timetable2.R;
import com.dalrenex.Timetable2.TSApplication;
import com.dalrenex.Timetable2.util.ErrorUtils;
import com.dalrenex.Timetable2.util.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserUpdateKeywords extends Activity implements View.OnClickListener {
	private ProgressBar progressBar;
	private CheckBox notStudentCheckBox;
	private Button jobButton, schoolButton, concentrationButton, nextButton;
	private ImageButton backButton;
	private Context thisContext;
	/**
	 * Selected keyword ids; 0 means nothing picked, and it is also what onActivityResult stores
	 * when the picker returns no id extra, because 0 is the default passed to getLongExtra.
	 */
	private long school_id = 0, concentration_id = 0, job_id = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_update_keywords);
		TSApplication.setupAppview("UserUpdateKeywords");

		thisContext = getApplicationContext();

		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		jobButton = (Button) findViewById(R.id.button_job); //job
		schoolButton = (Button) findViewById(R.id.button_school); //school
		concentrationButton = (Button) findViewById(R.id.button_concentration); //concentration
		notStudentCheckBox = (CheckBox) findViewById(R.id.checkbox_not_student);
		nextButton = (Button) findViewById(R.id.button_next); //next
		backButton = (ImageButton) findViewById(R.id.button_back); //back

		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		jobButton.setOnClickListener(this);
		schoolButton.setOnClickListener(this);
		concentrationButton.setOnClickListener(this);

		// Only swaps which buttons are visible; ids already chosen stay in their fields, so
		// switching back to the other mode keeps the earlier choice for sending.
		notStudentCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){ // not a student: only the job can be chosen
					jobButton.setVisibility(View.VISIBLE);
					schoolButton.setVisibility(View.GONE);
					concentrationButton.setVisibility(View.GONE);
				}
				else{
					jobButton.setVisibility(View.GONE);
					schoolButton.setVisibility(View.VISIBLE);
					concentrationButton.setVisibility(View.VISIBLE);					
				}
			}
		});
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); 
	}

	/**
	 * Reads the checkbox at send time and sends only that mode's fields: ticked gives {"job_id":
	 * job_id}, unticked gives {"school_id": school_id, "concentration_id": concentration_id}.
	 */
	private void updateKeywords() {
		progressBar.setVisibility(View.VISIBLE);
		JSONObject params = new JSONObject();
		try {
			if (notStudentCheckBox.isChecked()) {
				params.put("job_id", job_id);
			} else {
				params.put("school_id", school_id);
				params.put("concentration_id", concentration_id);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		System.out.println("params: "+params.toString());
		// Volley runs the request on its queue and calls these listeners back on the main thread,
		// so they can touch the views directly.
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.PUT, 
				"https://api.schedule.example/v2/users/", 
				params,
				new Response.Listener<JSONObject>(){
			@Override
			public void onResponse(JSONObject response) {
				TSApplication.setupEvent("User","Update Keywords", "");
				try {
					progressBar.setVisibility(View.INVISIBLE);
					// On success the caller receives RESULT_OK and the screen closes; the progress
					// bar is hidden first.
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
				// No networkResponse means no HTTP reply arrived and goes to NetworkUnavailable;
				// 503 goes to UnderConstruction and 401 to logout. Any other status only hides the
				// progress bar, leaving the user on this screen to try again.
				Log.e("UserSignUpKeywords", error.toString());
				if(error.networkResponse == null){
					ErrorUtils.NetworkUnavailable(thisContext);
				}else if(error.networkResponse.statusCode == 503){
					ErrorUtils.UnderConstruction(thisContext);
				}else if(error.networkResponse.statusCode == 401){
					ErrorUtils.logout(UserUpdateKeywords.this);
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
	}

	@Override
	public void onClick(View v) {

		if(v == jobButton){
			// Request codes 1223, 1221 and 1222 tie each picker launch to its branch in
			// onActivityResult.
			Intent intent = new Intent(this, UserFindKeyword.class);
			intent.putExtra("type", "jobs");
			startActivityForResult(intent, 1223);
		}
		if(v == schoolButton){
			Intent intent = new Intent(this, UserFindKeyword.class);
			intent.putExtra("type", "schools"); //school
			startActivityForResult(intent, 1221);
		}
		if(v == concentrationButton){
			Intent intent = new Intent(this, UserFindKeyword.class);
			intent.putExtra("type", "concentrations");
			startActivityForResult(intent, 1222);
		}
		if(v == nextButton){
			updateKeywords();
		}
		if(v == backButton){
			// Back also returns RESULT_OK, so the caller cannot tell a skip from a saved update by
			// result code alone.
			setResult(RESULT_OK);
			finish();
		}
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For each request code, an id of 0 clears the button label; otherwise the returned name
        // is shown. Example: a school result with id 42 sets school_id to 42 and puts the school
        // name on the button.
        if (requestCode == 1221 && resultCode == RESULT_OK) {
            String school_name = data.getStringExtra("name");
            school_id = data.getLongExtra("id", 0);
            if(school_id == 0){
            	schoolButton.setText("");
            }else{
            	schoolButton.setText(school_name);
            }
        }
        if(requestCode == 1222 && resultCode == RESULT_OK) {
            String concentration_name = data.getStringExtra("name");
            concentration_id = data.getLongExtra("id", 0);
            if(concentration_id == 0){
            	concentrationButton.setText("");
            }else{
            	concentrationButton.setText(concentration_name);
            }
        }
        if(requestCode == 1223 && resultCode == RESULT_OK) {
			String job_name = data.getStringExtra("name");

            job_id = data.getLongExtra("id", 0);
            if(job_id == 0){
            	jobButton.setText("");
            }else{
            	jobButton.setText(job_name);
            }
        }
        
        // Next is enabled only when the current mode is complete: a student needs school_id and
        // concentration_id both non-zero, a non-student needs job_id non-zero. Example: school 42
        // with concentration 0 keeps next disabled. This runs after every result, including
        // cancelled ones.
        if(!notStudentCheckBox.isChecked() && school_id != 0 && concentration_id != 0) //학생
            nextButton.setEnabled(true);
        else if(notStudentCheckBox.isChecked() && job_id != 0)
            nextButton.setEnabled(true);
        else
        	nextButton.setEnabled(false);
    }
    @Override
	public boolean dispatchKeyEvent(KeyEvent e) {
		// Back-key ACTION_DOWN opens the skip dialog, and both the down and up events are consumed
		// by returning true, so the default back handling never finishes the activity directly.
		// Every other key goes to the default dispatch.
		if (e.getKeyCode() == KeyEvent.KEYCODE_BACK)
		{
			if (e.getAction() == KeyEvent.ACTION_DOWN)
			{
				skip();
			}
		}
		else return super.dispatchKeyEvent(e);

		return true;
	}
	/**
	 * Yes finishes with RESULT_OK, like the back button; cancel only dismisses the dialog and
	 * stays on the screen.
	 */
	private void skip(){
		AlertDialog.Builder ad = new AlertDialog.Builder(this);

		ad.setTitle(getString(R.string.skip)+"?")
		.setPositiveButton(getString(android.R.string.yes),
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				setResult(RESULT_OK);
				finish();
			}
		})
		.setNegativeButton(getString(android.R.string.cancel),
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
			}
		});

		AlertDialog alert = ad.create();

		alert.show();
	}
	@Override
	public void onDestroy() {
		// Clears view fields before the superclass teardown, then asks the VM for a collection.
		nextButton = null;
		backButton = null;
		jobButton = null;
		concentrationButton = null;
		schoolButton = null;
		super.onDestroy();
		System.gc();
	}

}

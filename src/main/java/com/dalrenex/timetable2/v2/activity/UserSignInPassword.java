/*
 * Collects the password for an email passed in by the caller and posts a salted MD5 hash of it to
 * the account sign-in endpoint. On success it stores the returned session in SharedPreferences,
 * the local database and MainActivity's static fields. onCreate wires the buttons and keeps log-in
 * enabled only while the field is non-empty. onClick starts signIn, which builds the request with
 * getPassword and hands it to the shared Volley queue. The reply either finishes with result 555
 * or opens UserUpdateKeywords, whose result onActivityResult passes back to this screen's caller.
 */
package com.dalrenex.Timetable2.v2.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dalrenex.Timetable2.R;
import com.dalrenex.Timetable2.TSApplication;
import com.dalrenex.Timetable2.UserResetPassword;
import com.dalrenex.Timetable2.util.ErrorUtils;
import com.dalrenex.Timetable2.util.VolleySingleton;

import java.math.BigInteger;
import java.security.MessageDigest;

import org.json.JSONObject;

public class UserSignInPassword extends Activity implements View.OnClickListener {

	private EditText passwordEditText;
	private Button logInButton, forgotPasswordButton;
	private ImageButton backButton;
	private ProgressBar progressBar;
	private Context thisContext;
	private TextView emailTextView;
	private String email;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_sign_in_password);
		//ga
		TSApplication.setupAppview("UserSignInPassword");

		thisContext = getApplicationContext();

		Intent in = getIntent();
		Bundle extras = in.getExtras();
		// The caller must supply an "email" extra; with no extras at all getExtras returns null
		// and this line throws.
		email = extras.getString("email");

		progressBar = (ProgressBar)findViewById(R.id.progressbar);
		emailTextView = (TextView)findViewById(R.id.textview_email);
		logInButton = (Button)findViewById(R.id.button_log_in);
		forgotPasswordButton = (Button)findViewById(R.id.button_forgot_password);
		
		backButton = (ImageButton)findViewById(R.id.button_back);

		forgotPasswordButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		logInButton.setOnClickListener(this);
		
		passwordEditText = (EditText)findViewById(R.id.edittext_password);

		// Enables log in once one character is typed and disables it when the field is emptied;
		// the button's first state comes from the layout, since this watcher runs only on edits.
		passwordEditText.addTextChangedListener(new TextWatcher(){

			public void onTextChanged(CharSequence s, int start, int before, int count){

				if(s.length()>=1){
					logInButton.setEnabled(true);
				}
				else{
					logInButton.setEnabled(false);
				}
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after){
			}
			public void afterTextChanged(Editable s){
			}

		});
		
		emailTextView.setText(email);

		// Caps the field at 32 characters, so longer typed or pasted text is cut before
		// getPassword sees it.
		InputFilter[] FilterArray = new InputFilter[1];
		FilterArray[0] = new InputFilter.LengthFilter(32);
		passwordEditText.setFilters(FilterArray);

		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	public void onClick(View v) {

		if(v == forgotPasswordButton){
			Intent intent_forgot_pwd = new Intent(this, UserResetPassword.class);
			intent_forgot_pwd.putExtra("email", email);
			// Request code 1130 sends the reset screen's result through onActivityResult, which
			// relays it and closes this screen.
			startActivityForResult(intent_forgot_pwd, 1130);
		}
		if(v == logInButton) {
			// Re-checks the length so an empty password is never sent; the button is just disabled
			// again.
			if(passwordEditText.getText().length() < 1) {
				logInButton.setEnabled(false);
			} else {
				progressBar.setVisibility(View.VISIBLE);
				signIn();
			}
		}

		if(v == backButton) {
			setResult(Activity.RESULT_CANCELED);
			finish();
		}
	}
	
	// Salted MD5 of the password as 32 hex digits
	private String getPassword(String pwd){

		// The fixed prefix and the typed text are joined before hashing, so only the digest of
		// both is sent, never the typed password itself.
		String user_password = "timesprindo";
		
		
		String real_password = user_password + pwd;
		 
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] messageDigest = md.digest(real_password.getBytes());
			// Signum 1 reads the digest as a non-negative number, so toString(16) never yields a
			// minus sign.
			BigInteger number = new BigInteger(1, messageDigest);
			String md5 = number.toString(16);
	
			// toString drops leading zeros: a digest whose first byte is 0x0a prints as 31 digits
			// starting with "a", and one "0" is prepended to restore the width of 32.
			while (md5.length() < 32)
				md5 = "0" + md5;
	
			return md5;

		} catch (Exception e) {
			e.printStackTrace();
			// On failure an empty string is returned and signIn still sends it as the password.
			return "";
		} 

	}
	
	/**
	 * Commits synchronously before TSApplication reloads its copy, so the reload sees the new
	 * values.
	 */
	private void saveUserInfo(String authorization_key, long user_id, String user_email, String user_name){

		SharedPreferences sp = getSharedPreferences(TSApplication.class.getSimpleName(), MODE_PRIVATE);
		sp.edit().putString("authorization_key", authorization_key)
		.putLong("user_id", user_id)
		.putString("user_email", user_email)
		.putString("user_name", user_name)
		.commit();
		
		((TSApplication) getApplication()).restoreUserInfo();
		
		
	}

	private void signIn(){
		
		StringBuffer sb = new StringBuffer();
		// Builds .../v2/accounts/<email>/sign-in from the email given to this screen.
		sb.append("https://api.schedule-app.example/")
		.append("v2/accounts/").append(email)
		.append("/")
		.append("sign-in");

		String accountsSignInUrl = sb.toString();
		
		JSONObject params = new JSONObject();
		try {
			// The JSON body holds only the digest; a put failure is logged and the request is
			// still sent.
			params.put("password", getPassword(passwordEditText.getText().toString()));
			
		} catch (Exception e1) {

			e1.printStackTrace();
		}

		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.POST,accountsSignInUrl,
				params,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							//ga
							TSApplication.setupEvent("User", "Login", "");
							// Ids stay 0 when absent; job is read only when school is null, and
							// concentration only when school is present.
							long school_id=0, concentration_id=0, job_id = 0;

							if (!response.isNull("school")) {
								school_id = response.getJSONObject("school").getLong("id");
								if (!response.isNull("concentration")) {
									concentration_id = response.getJSONObject("concentration").getLong("id");
								}
							} else if (!response.isNull("job")) {
								job_id = response.getJSONObject("job").getLong("id");
							}

							String authorization_key = response.getString("authorization_key");
							long user_id = response.getLong("id");
							String user_email = response.getString("email");
							String user_name = response.getString("name");
							
							// Login state is written to the local database here, to MainActivity's
							// statics next, and to SharedPreferences in saveUserInfo.
							TSApplication.dbHelper.updatePrefUserLogin(TSApplication.db, 1);
							TSApplication.dbHelper.updatePrefUserLoginAuto(TSApplication.db, user_email, user_id, user_name);
							
							MainActivity.user_login = 1;
							MainActivity.user_id = user_id;
							MainActivity.user_email = user_email;
							MainActivity.user_name = user_name;
							
							saveUserInfo(authorization_key, user_id, user_email, user_name);
							
							progressBar.setVisibility(View.INVISIBLE);
							
							try {
								TSApplication.dbHelper.updateNews(TSApplication.db, "registerPush", 1);
							} catch (Exception e) {
								e.printStackTrace();
							}
							// A failing registerPush update is logged without stopping sign-in,
							// and the push flag is reset either way.
							MainActivity.hasRegisterdPush = false;
							
							// Example: job 0, school 7, concentration 0 fails this test, so the
							// user goes to UserUpdateKeywords with request 1220 instead of
							// finishing with 555.
							if (job_id != 0 || (school_id != 0 && concentration_id != 0)) {
								setResult(555);
								
								finish();
							} else {
								Intent intent_sign_up_add = new Intent(thisContext, com.dalrenex.Timetable2.UserUpdateKeywords.class);
								startActivityForResult(intent_sign_up_add, 1220);	
							}

						} catch(Exception e){
							e.printStackTrace();
							progressBar.setVisibility(View.INVISIBLE);
						}


					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.e("UserSignInPassword",error.toString());
						// A null networkResponse means no HTTP reply arrived; 404 is shown as a
						// wrong password, and any other status only hides the progress bar.
						if(error.networkResponse == null){
							ErrorUtils.NetworkUnavailable(thisContext);
						} else if (error.networkResponse.statusCode == 503) {
							ErrorUtils.UnderConstruction(thisContext);
						} else if (error.networkResponse.statusCode == 404) {
							ErrorUtils.WrongPassword(thisContext);
						} 
						progressBar.setVisibility(View.INVISIBLE);
					}
				});


		// adding request to request queue
		VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);

		// Any result from keywords (1220) or password reset (1130), RESULT_CANCELED included, is
		// relayed unchanged to this screen's caller.
		if(requestCode == 1220){
			setResult(resultCode);
			finish();
		}
		
		if (requestCode == 1130){
			setResult(resultCode);
			finish();
		}
		
	}
	
	@Override
	public void onDestroy(){
		
		passwordEditText = null;
		logInButton = null;
		backButton = null;
		
		super.onDestroy();
	    System.gc();
	}
}

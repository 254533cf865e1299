/*
 * Signs in with a password for an email passed in by the previous screen. The password is salted,
 * hashed with MD5 and posted to the accounts sign-in endpoint on the shared Volley queue. A
 * successful JSON reply is stored in the local database, in the static fields on
 * aaMainDrawerActivity and in SharedPreferences. The screen then either opens UserUpdateKeywords
 * or finishes with result 555. Forgot-password opens UserResetPassword, and whatever result that
 * screen or UserUpdateKeywords returns is passed straight back to this activity's caller.
 */
package com.dalrenex.Timetable2;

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
import com.dalrenex.Timetable2.util.ErrorUtils;
import com.dalrenex.Timetable2.util.VolleySingleton;

import java.math.BigInteger;
import java.security.MessageDigest;

import org.json.JSONObject;

public class UserSignInPassword extends Activity implements View.OnClickListener {
	/**
	 * Application context, used for the UserUpdateKeywords intent and by ErrorUtils inside the
	 * Volley callbacks.
	 */
	private Context thisContext;

	private ProgressBar progressBar;
	private TextView emailTextView;
	private EditText passwordEditText;
	private Button logInButton;
	private Button forgotPasswordButton;
	private ImageButton backButton;

	/**
	 * Taken from the launching intent. It is shown on screen and also becomes part of the sign-in
	 * URL path.
	 */
	private String email;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_sign_in_password);

		AbstractMain.setupAppview("UserSignInPassword");

		thisContext = getApplicationContext();

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// The launching intent must carry extras, because getExtras returns null without them and
		// this line would then throw.
		email = bundle.getString("email");

		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		emailTextView = (TextView) findViewById(R.id.textview_email);
		logInButton = (Button) findViewById(R.id.button_log_in);
		forgotPasswordButton = (Button) findViewById(R.id.button_forgot_password);
		backButton = (ImageButton) findViewById(R.id.button_back);

		forgotPasswordButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		logInButton.setOnClickListener(this);

		passwordEditText = (EditText) findViewById(R.id.edittext_password);
		passwordEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The log-in button is enabled only while at least one character is typed. Until
				// the first edit it keeps whatever state the layout gives it.
				if (s.length() >= 1) {
					logInButton.setEnabled(true);
				} else {
					logInButton.setEnabled(false);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		emailTextView.setText(email);
		InputFilter[] FilterArray = new InputFilter[1];
		// LengthFilter keeps at most 32 characters, so a longer paste is cut to its first 32.
		FilterArray[0] = new InputFilter.LengthFilter(32);
		passwordEditText.setFilters(FilterArray);

		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	@Override
	public void onClick(View v) {
		// These are separate ifs, but a view matches at most one button, so only one branch runs
		// per click.
		if (v == forgotPasswordButton) {
			Intent intent_forgot_pwd = new Intent(this, UserResetPassword.class);
			intent_forgot_pwd.putExtra("email", email);
			startActivityForResult(
					intent_forgot_pwd,
					1130);
		}

		if (v == logInButton) {
			// Repeats the watcher's check in case the button was enabled while the field is empty.
			if (passwordEditText.getText().length() < 1) {
				 logInButton.setEnabled(false);
			} else {
				progressBar.setVisibility(View.VISIBLE);
				signIn();
			}
		}

		if (v == backButton) {
			this.setResult(Activity.RESULT_CANCELED);
			this.finish();
		}
	}

	// Salted MD5 of the password as a zero-padded 32-digit hex string
	private String getPassword(String password) {
		String MD5 = "MD5";
		// The constant prefix is prepended before hashing, so the server receives only the hash
		// and never the typed text. getBytes uses the platform default charset.
		String user_password = "PASSWORD_SALT" + password;
		try {
			MessageDigest md = MessageDigest.getInstance(MD5);
			byte[] messageDigest = md.digest(user_password.getBytes());
			// Signum 1 makes the digest a positive number. toString(16) drops leading zeros, so a
			// digest starting with byte 0x0a gives 31 digits and the loop pads it back to 32.
			BigInteger number = new BigInteger(1, messageDigest);
			String md5 = number.toString(16);
			while (md5.length() < 32)
				md5 = "0" + md5;
			return md5;

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only if hashing throws. signIn still sends this empty string as the password.
		return "";
	}
	
	/**
	 * Writes the session with commit, which is synchronous. restoreUserInfo then has the
	 * application reload these values.
	 */
	private void saveUserInfo(String authorization_key, long user_id, String user_email, String user_name) {
    	SharedPreferences sp = getSharedPreferences(TSApplication.class.getSimpleName(), Context.MODE_PRIVATE);
    	sp.edit()
	    	.putString("authorization_key", authorization_key)
			.putLong("user_id", user_id)
			.putString("user_email", user_email)
			.putString("user_name", user_name)
			.commit();
		
		((TSApplication) getApplication()).restoreUserInfo();
    }

	private void signIn() {
		StringBuffer sb = new StringBuffer();
		sb.append("https://api.service.example/v2/accounts/").append(email).append("/").append("sign-in");
		String accountsSignInUrl = sb.toString();

		JSONObject params = new JSONObject();
		try {
			params.put("password", getPassword(passwordEditText.getText()
					.toString()));
		} catch (Exception e) {
			e.printStackTrace();
		}

		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Method.POST, accountsSignInUrl, params,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							AbstractMain.setupEvent("User", "Login", "");

							// Zero means absent. job is read only when school is null, so a school
							// takes precedence over a job.
							long school_id = 0;
							long concentration_id = 0;
							long job_id = 0;
							if (!response.isNull("school")) {
								school_id = response.getJSONObject("school").getLong("id");
								if (!response.isNull("concentration")) {
									concentration_id = response.getJSONObject("concentration").getLong("id");
								}
							} else if (!response.isNull("job")) {
								job_id = response.getJSONObject("job").getLong("id");
							}

							// These fields are required. getString or getLong throws JSONException
							// if one is missing, and the catch below only hides the spinner, so
							// the user stays on this screen.
							String authorization_key = response.getString("authorization_key");
							long user_id = response.getLong("id");
							String user_email = response.getString("email");
							String user_name = response.getString("name");

							// Login state is written in three places: the database,
							// aaMainDrawerActivity's static fields, and SharedPreferences through
							// saveUserInfo.
							AbstractMain.dbHelper.updatePrefUserLogin(AbstractMain.db, 1);
							AbstractMain.dbHelper.updatePrefUserLoginAuto(AbstractMain.db, user_email, user_id, user_name);
							aaMainDrawerActivity.user_login = 1;
							aaMainDrawerActivity.user_id = user_id;
							aaMainDrawerActivity.user_email = user_email;
							aaMainDrawerActivity.user_name = user_name;
							
							saveUserInfo(authorization_key, user_id, user_email, user_name);
							
							progressBar.setVisibility(View.INVISIBLE);
							
							try {
								// Flags push registration as pending. A failure here is logged and
								// does not stop the login.
								AbstractMain.dbHelper.updateNews(AbstractMain.db, "registerPush", 1);
							} catch (Exception e) {
								e.printStackTrace();
							}
							aaMainDrawerActivity.hasRegisterdPush = false;

							// With school 5 and no concentration, the ids are 5 and 0, so the
							// keywords screen opens. With no school and job 7, the activity
							// finishes with 555.
							if ((job_id == 0) && (school_id == 0 || concentration_id == 0)) {
								Intent intent_sign_up_add = new Intent(thisContext, UserUpdateKeywords.class);
								startActivityForResult(intent_sign_up_add, 1220);
							} else {
								setResult(555);
								finish();
							}
						} catch (Exception e) {
							e.printStackTrace();
							progressBar.setVisibility(View.INVISIBLE);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.e("UserSignInPassword", error.toString());

						// A null networkResponse means no HTTP reply arrived at all. A 404 is read
						// as a wrong password. Any other status shows no message and only hides
						// the spinner.
						if(error.networkResponse == null) {
							ErrorUtils.NetworkUnavailable(thisContext);
						} else {
							if (error.networkResponse.statusCode == 503) {
								ErrorUtils.UnderConstruction(thisContext);
							}

							else if (error.networkResponse.statusCode == 404) {
								ErrorUtils.WrongPassword(thisContext);
							}
						}

						progressBar.setVisibility(View.INVISIBLE);
					}
				});

		VolleySingleton.getInstance(this).addToRequestQueue(
				jsonObjectRequest);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Both child screens end this one too, and their result code is passed back to the caller
		// unchanged.
		if (requestCode == 1220) {
			setResult(resultCode);
			finish();
		}

		if (requestCode == 1130) {
			setResult(resultCode);
			finish();
		}
	}

	@Override
	public void onDestroy() {
		passwordEditText = null;
		logInButton = null;
		backButton = null;
		super.onDestroy();
		System.gc();
	}
}

/*
 * Collects an email address, asks the server whether an account already exists for it, and sends
 * the user on to the sign-in or the sign-up password screen. The "type" extra only changes the
 * prompt text. Next is enabled only while the field matches the platform email pattern. A
 * successful GET opens UserSignInPassword; an HTTP error other than 503 opens UserSignUpPassword.
 * Whatever result either screen returns is passed straight up, and this screen then finishes.
 */
package com.dalrenex.Timetable2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dalrenex.Timetable2.util.ErrorUtils;
import com.dalrenex.Timetable2.util.VolleySingleton;

public class UserSignUpEmailWithoutFacebook extends Activity implements View.OnClickListener {

	private Context thisContext;
	/**
	 * Starts as "main" but is always overwritten from the extras in onCreate.
	 */
	private String type = "main";

	private Button nextButton, skipButton;
	private EditText emailEditText;
	private ProgressBar progressBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_sign_up_email_without_facebook);
		AbstractMain.setupAppview("UserSignUpEmailWithoutFacebook");

		thisContext = getApplicationContext();
		Bundle extras = getIntent().getExtras();
		// Callers must put a "type" extra; without it type is null and the equals call below
		// throws.
		type = extras.getString("type");

		// Only "backup" and "friends" get their own prompt; any other value, including "main",
		// falls through to the default prompt.
		if (type.equals("backup")) {
			((TextView) findViewById(R.id.textview_welcome)).setText(getString(R.string.enter_your_email_backup));
		} else if (type.equals("friends")) {
			((TextView) findViewById(R.id.textview_welcome)).setText(getString(R.string.enter_your_email_friends));
		} else {
			((TextView) findViewById(R.id.textview_welcome)).setText(getString(R.string.enter_your_email));
		}

		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		nextButton = (Button) findViewById(R.id.button_next);
		skipButton = (Button) findViewById(R.id.button_skip);
		skipButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		emailEditText = (EditText) findViewById(R.id.edittext_email);

		// The button state is recomputed on every edit, so Next always reflects the current text
		// rather than an earlier check.
		emailEditText.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (isEmailValid(s)) {
					nextButton.setEnabled(true);
				} else {
					nextButton.setEnabled(false);
				}
			}
			public void afterTextChanged(Editable s) {
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
		});

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	public void onClick(View v) {
		if (v == skipButton) {
			skip();
		}
		if (v == nextButton) {
			getAccount();
		}
	}

	/**
	 * Routes on HTTP status alone: any successful response means the account exists, and the
	 * response body is never read.
	 */
	private void getAccount() {

		progressBar.setVisibility(View.VISIBLE);
		StringBuffer sb = new StringBuffer();
		final String email = emailEditText.getText().toString();
		sb.append("https://api.calendar-service.example/v2/accounts/").append(Uri.encode(email));
		String url = sb.toString();

		StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {

				try {

					// account exists: continue with sign-in
					Intent intent_sign_up_add = new Intent(thisContext, UserSignInPassword.class);
					intent_sign_up_add.putExtra("email", email);
					// Request code 1120 is one of the codes onActivityResult forwards.
					startActivityForResult(intent_sign_up_add, 1120);
					progressBar.setVisibility(View.INVISIBLE);
					
				} catch (Exception e) {
					e.printStackTrace();
					progressBar.setVisibility(View.INVISIBLE);
				}

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.e("UserSignInPassword", error.toString());

				// A null networkResponse means no HTTP reply arrived at all, for example because
				// the connection failed or timed out.
				if (error.networkResponse == null) {
					ErrorUtils.NetworkUnavailable(thisContext);
				} else {
					// 503 is handled separately; any other status, such as 404, is taken to mean
					// the account does not exist, and leads to the sign-up screen.
					if (error.networkResponse.statusCode == 503) {
						ErrorUtils.UnderConstruction(thisContext);
					} else {
						Intent intent_sign_up_add = new Intent(thisContext, UserSignUpPassword.class);
						intent_sign_up_add.putExtra("email", email);
						startActivityForResult(intent_sign_up_add, 1112);
					}
				}

			}
		});

		// The request runs asynchronously on the shared queue, and one of the two listeners above
		// fires later on the main thread.
		VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);

	}

	/**
	 * Confirming the skip finishes with -1 (RESULT_OK); Cancel only closes the dialog.
	 */
	private void skip() {
		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		ad.setTitle(getString(R.string.skip) + "?").setPositiveButton(getString(android.R.string.yes), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				setResult(-1);
				finish();
			}
		}).setNegativeButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
			}
		});
		AlertDialog alert = ad.create();
		alert.show();
	}

	/**
	 * For the three sign-in and sign-up request codes, the child's result code is handed up
	 * unchanged, including 0 when the child was backed out of.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 1112 || requestCode == 1120 || requestCode == 1220) {
			setResult(resultCode);
			finish();
		}

	}

	private void saveUserInfo(String authorization_key, long user_id, String user_email, String user_name) {
		SharedPreferences sp = getSharedPreferences(TSApplication.class.getSimpleName(), Activity.MODE_PRIVATE);
		sp.edit().putString("authorization_key", authorization_key).putLong("user_id", user_id).putString("user_email", user_email).putString("user_name", user_name).commit();
		((TSApplication) getApplication()).restoreUserInfo();
	}

	private boolean isEmailValid(CharSequence email) {
		return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	@Override
	public void onDestroy() {
		// Drops the view references before the superclass teardown.
		emailEditText = null;
		nextButton = null;
		skipButton = null;
		super.onDestroy();
		System.gc();
	}

}

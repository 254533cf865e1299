/*
 * Requests a password-reset mail for an email address that is prefilled from the launching
 * intent's "email" extra. The reset button is enabled only while the field matches Android's email
 * pattern. A click posts the current language to the reset endpoint for that address and finishes
 * on success. The back key and a child result of 888 both finish this activity with result code
 * 777.
 */
package com.dalrenex.Timetable2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dalrenex.Timetable2.util.ErrorUtils;
import com.dalrenex.Timetable2.util.VolleySingleton;

import java.net.URLEncoder;

import org.json.JSONObject;

public class UserResetPassword extends Activity implements View.OnClickListener {
	private boolean isEmailValid(CharSequence email) {
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	private EditText emailEditText;
	private Button resetButton;
	private ProgressBar progressBar;
	private Context thisContext;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_reset_password);

		// For Analytics
		AbstractMain.setupAppview("UserResetPassword");

		thisContext = getApplicationContext();

		String email = getIntent().getExtras().getString("email");

		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		resetButton = (Button) findViewById(R.id.button_reset);
		emailEditText = (EditText) findViewById(R.id.edittext_email);

		resetButton.setOnClickListener(this);
		// The text watcher is attached after this prefill, so the prefilled value does not run the
		// validity check; the button keeps its layout state until the text is edited.
		emailEditText.setText(email);

		emailEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (isEmailValid(s)) {
					resetButton.setEnabled(true);
				} else
					resetButton.setEnabled(false);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// keep the soft keyboard hidden
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	private void resetPassword() {
		progressBar.setVisibility(View.VISIBLE);

		try {
			String new_email = emailEditText.getText().toString();
			
			StringBuffer sb = new StringBuffer();
			// The address is URL-encoded into the path, so "@" becomes "%40".
			sb.append("http://api.schedule.example/v2/accounts/").append(URLEncoder.encode(new_email, "UTF-8")).append("/").append("reset-password");
			String resetPasswordUrl = sb.toString();
			
			JSONObject params = new JSONObject();
			// The body carries only the language value read from
			// aaMainDrawerActivity.currentLanguage.
			params.put("lang", aaMainDrawerActivity.currentLanguage);	
			
			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.POST, resetPasswordUrl, params,
					new Response.Listener<JSONObject>() {

						@Override
						public void onResponse(JSONObject response) {
							// For Analytics
							AbstractMain.setupEvent("User", "Reset Password", "");

							try {
								// flash message
								Toast.makeText(
										thisContext,
										getString(R.string.success_reset_mail_sent),
										Toast.LENGTH_SHORT).show();

								AbstractMain.setupEvent("Password", "Reset", "");

							
								finish();

							} catch (Exception e) {
								e.printStackTrace();
							}
							progressBar.setVisibility(View.INVISIBLE);
							
						}
			
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
				        	Log.e("UserForgotPassword",error.toString());
				        	// No HTTP reply gives the network-unavailable handling and 503 the
				        	// maintenance handling; other codes are only logged. The activity
				        	// stays open in every case, so the user can retry.
				        	if(error.networkResponse == null)
								ErrorUtils.NetworkUnavailable(thisContext);
				        	else if(error.networkResponse.statusCode == 503) {
				        		ErrorUtils.UnderConstruction(thisContext);
				        	}
				        	
							progressBar.setVisibility(View.INVISIBLE);
						}
					});

			VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// when reset button clicked...
		if (v == resetButton) {
			// An empty field gets a prompt; any other text starts the request.
			if (emailEditText.getText().toString().equals(""))
				Toast.makeText(this, getString(R.string.input_email),
						Toast.LENGTH_SHORT).show();
			else
				resetPassword();
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent e) {

		// Both the down and up events of the back key are consumed, and only the down event
		// finishes, returning 777 instead of the default result.
		if (e.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (e.getAction() == KeyEvent.ACTION_DOWN) {
				setResult(777);
				finish();
			}

			return true;
		}
		return super.dispatchKeyEvent(e);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// When a child activity returns 888, this activity also closes and passes 777 up to its
		// own caller.
		if (resultCode == 888) {
			setResult(777);
			finish();
		}
	}

	@Override
	public void onDestroy() {
		// The field reference is dropped before the framework teardown.
		emailEditText = null;
		super.onDestroy();
		System.gc();
	}
}

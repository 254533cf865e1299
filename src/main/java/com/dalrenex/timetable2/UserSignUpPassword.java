/*
 * Final sign-up step. It takes the email from the extras and the name and password from the
 * fields, posts them as JSON to the accounts endpoint, and on success records the returned
 * identity in the local database, in static fields of aaMainDrawerActivity and in private
 * SharedPreferences. It then opens UserUpdateKeywords. Next is enabled only when the name is
 * non-empty and the password has 8 to 32 characters; the password is sent as a salted MD5 hex
 * digest. Back returns 0, and a -1 from the keywords screen is passed upward.
 */
package com.dalrenex.Timetable2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dalrenex.Timetable2.util.ErrorUtils;
import com.dalrenex.Timetable2.util.VolleySingleton;

import java.math.BigInteger;
import java.security.MessageDigest;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSignUpPassword extends Activity implements View.OnClickListener {

	private Context thisContext;
	/**
	 * Comes from the "email" extra; it is shown read-only and sent in the request body.
	 */
	private String email;
	private Button nextButton;
	private EditText nameEditText, passwordEditText;

	private TextView emailTextView, termsTextView;
	private ProgressBar progressBar;
	private ImageButton backButton;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_sign_up_password);
		AbstractMain.setupAppview("UserSignUpPassword");

		Bundle extras = getIntent().getExtras();
		email = extras.getString("email");

		thisContext = getApplicationContext();

		// code to make links in textviw clickable
		termsTextView = (TextView) findViewById(R.id.textview_terms);

		// Builds the terms sentence from HTML with two grey links whose locale parameter is the
		// current language in lower case. removeUnderlines then restyles the link spans.
		termsTextView.setText(removeUnderlines((Spannable) Html.fromHtml(getString(R.string.terms1) + "&nbsp;" + "<font color=\"#727272\">" + "<a href=\"http://www.calendar-service.example/web/terms/mobileTerms/calendar/?locale=" + aaMainDrawerActivity.currentLanguage.toLowerCase() + "\">" + getString(R.string.terms2) + "</a></font>" + "&nbsp;" + getString(R.string.terms3) + "&nbsp;<font color=\"#727272\">"
				+ "<a href=\"http://www.calendar-service.example/web/terms/mobilePrivacy/calendar/?locale=" + aaMainDrawerActivity.currentLanguage.toLowerCase() + "\">" + getString(R.string.terms4) + "</a></font>" + "&nbsp;" + getString(R.string.terms5))));
		// Without LinkMovementMethod the spans would render but taps would not open them.
		termsTextView.setMovementMethod(LinkMovementMethod.getInstance());

		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		emailTextView = (TextView) findViewById(R.id.textview_email);
		nextButton = (Button) findViewById(R.id.button_next);
		backButton = (ImageButton) findViewById(R.id.button_back);
		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);

		nameEditText = (EditText) findViewById(R.id.edittext_name);
		passwordEditText = (EditText) findViewById(R.id.edittext_password);

		// Each watcher enables Next only if its own field passes and the other field passes too,
		// and disables it when its own field fails. With the name "A" and a 7-character password,
		// Next stays disabled; typing an 8th character enables it.
		passwordEditText.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.length() >= 8) {
					if (nameEditText.getText().length() >= 1) {
						nextButton.setEnabled(true);
					}
				} else {
					nextButton.setEnabled(false);
				}
			}

			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
		});

		nameEditText.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.length() >= 1) {
					if (passwordEditText.getText().length() >= 8) {
						nextButton.setEnabled(true);
					}
				} else {
					nextButton.setEnabled(false);
				}
			}

			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
		});

		emailTextView.setText(email);

		InputFilter[] FilterArray = new InputFilter[1]; // 32자 이상은 읽지 않도록 필터 설정
		// With the 8-character minimum above, this keeps passwords between 8 and 32 characters.
		FilterArray[0] = new InputFilter.LengthFilter(32);
		passwordEditText.setFilters(FilterArray);

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

	}

	public void onClick(View v) {
		if (v == nextButton) {
			// A click with an empty field disables the button instead of sending a request.
			if (nameEditText.getText().length() == 0 || passwordEditText.getText().length() == 0) {
				nextButton.setEnabled(false);
			} else {
				signUp();
			}
		}
		if (v == backButton) {
			// 0 (RESULT_CANCELED) is forwarded by the email screen, and UserSignUpGetStarted
			// ignores it, so the user lands back on the welcome screen.
			setResult(0);
			finish();
		}
	}

	// salted MD5 as 32 hex digits
	private String getPassword(String password) {

		// The salt is prepended before hashing, so the server always receives the digest of salt
		// plus password.
		String user_password = "PASSWORD_SALT_PLACEHOLDER" + password;

		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			// getBytes uses the default charset, which is UTF-8 on Android, so non-ASCII passwords
			// are hashed as UTF-8 bytes.
			byte[] messageDigest = md.digest(user_password.getBytes());
			// Signum 1 reads the digest as positive. toString(16) drops leading zeros, so a digest
			// whose first byte is 0x0a gives 31 digits, and the loop pads it back to 32.
			user_password = new BigInteger(1, messageDigest).toString(16);

			while (user_password.length() < 32) {
				user_password = "0" + user_password;
			}

		} catch (Exception e) {
			e.printStackTrace();
			try {
				return "";
			} catch (Exception e2) {
				e2.printStackTrace();
				return "";
			}
		}

		return user_password;

	}

	/**
	 * Writes four keys into the preferences file named after TSApplication. commit writes
	 * synchronously, so restoreUserInfo reads the new values.
	 */
	private void saveUserInfo(String authorization_key, long user_id, String user_email, String user_name) {
		SharedPreferences sp = getSharedPreferences(TSApplication.class.getSimpleName(), Activity.MODE_PRIVATE);
		sp.edit().putString("authorization_key", authorization_key).putLong("user_id", user_id).putString("user_email", user_email).putString("user_name", user_name).commit();
		((TSApplication) getApplication()).restoreUserInfo();
	}

	private void signUp() {

		progressBar.setVisibility(View.VISIBLE);

		JSONObject params = new JSONObject();
		try {
			params.put("email", email);
			params.put("name", nameEditText.getText().toString());
			params.put("password", getPassword(passwordEditText.getText().toString()));
			params.put("lang", aaMainDrawerActivity.currentLanguage);
			params.put("country", aaMainDrawerActivity.currentCountry);
		} catch (Exception e) {
			e.printStackTrace();
		}

		String url = "https://api.calendar-service.example/v2/accounts/";
		// The JSON object is the POST body; the success listener runs only if the reply parses as
		// a JSON object.
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, params, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				Toast.makeText(thisContext, getString(R.string.signup_completed), Toast.LENGTH_SHORT).show();
				AbstractMain.setupEvent("User", "SignUp", "");

				try {
					// All four fields are required. A missing one throws JSONException, which
					// hides the progress bar and leaves the user on this screen.
					long user_id = response.getLong("id");
					String authorization_key = response.getString("authorization_key");
					String user_name = response.getString("name");
					String user_email = response.getString("email");

					// Login state is written in three places, in this order: database rows, the
					// static fields on aaMainDrawerActivity, then preferences.
					AbstractMain.dbHelper.updatePrefUserLogin(AbstractMain.db, 1);
					AbstractMain.dbHelper.updatePrefUserLoginAuto(AbstractMain.db, user_email, user_id, user_name);

					aaMainDrawerActivity.user_login = 1;
					aaMainDrawerActivity.user_id = user_id;
					aaMainDrawerActivity.user_email = user_email;
					aaMainDrawerActivity.user_name = user_name;
					saveUserInfo(authorization_key, user_id, user_email, user_name);

					progressBar.setVisibility(View.INVISIBLE);

					try {
						// A failure of this database write is only logged and does not stop the
						// move to the keywords screen.
						AbstractMain.dbHelper.updateNews(AbstractMain.db, "registerPush", 1);
					} catch (Exception e) {
						e.printStackTrace();
					}
					aaMainDrawerActivity.hasRegisterdPush = false;

					Intent intent_sign_up_add = new Intent(thisContext, UserUpdateKeywords.class);
					// onActivityResult checks only the result code, so request code 1220 is not
					// tested here.
					startActivityForResult(intent_sign_up_add, 1220);

				} catch (JSONException e) {
					e.printStackTrace();
					progressBar.setVisibility(View.INVISIBLE);
				}

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.e("UserSignUpPassword", error.toString());
				if (error.networkResponse == null) {
					ErrorUtils.NetworkUnavailable(thisContext);
				} else {
					if (error.networkResponse.statusCode == 503) {
						ErrorUtils.UnderConstruction(thisContext);
					} else {
						// For example, a 400 reply with a text body shows that text; an empty body
						// falls back to VolleyError's own description.
						byte[] body = error.networkResponse.data;
						String message = (body != null && body.length > 0) ? new String(body) : error.toString();
						Toast.makeText(thisContext, message, Toast.LENGTH_LONG).show();
					}
				}
				// Runs after every error branch, so the spinner never stays visible after a failed
				// request.
				progressBar.setVisibility(View.INVISIBLE);
			}
		});

		// Access the RequestQueue through your singleton class.
		VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest);

	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only -1 closes this screen; any other result from the keywords screen leaves the user
		// here.
		if (resultCode == -1) { // from UserUpdateKeywords
			setResult(-1);
			finish();
		}
	}

	@Override
	public void onDestroy() {
		passwordEditText = null;
		nextButton = null;
		backButton = null;
		super.onDestroy();
		System.gc();
	}

	/**
	 * Works in place: each URLSpan is removed and replaced over the same start and end, and the
	 * same Spannable is returned.
	 */
	public Spannable removeUnderlines(Spannable text) {
		URLSpan[] spans = text.getSpans(0, text.length(), URLSpan.class);

		for (URLSpan span : spans) {
			int start = text.getSpanStart(span);
			int end = text.getSpanEnd(span);
			text.removeSpan(span);
			span = new URLSpanNoUnderline(span.getURL());
			text.setSpan(span, start, end, 0);
		}

		return text;
	}

	/**
	 * Calls the parent first to get the default link styling, then turns the underline off and
	 * sets the same grey as the font tags in the terms HTML.
	 */
	public class URLSpanNoUnderline extends URLSpan {
		public URLSpanNoUnderline(String url) {
			super(url);
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			ds.setUnderlineText(false);
			ds.setColor(Color.parseColor("#727272"));
		}
	}

}

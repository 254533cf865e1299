/*
 * First step of the account flow, reached with either an email or a Facebook login. For an email,
 * a GET on the account lookup decides the next screen: UserSignInPassword when the account exists,
 * or UserSignUpPassword on a 404. For Facebook, updateUI posts the profile once the session is
 * open and the profile has been fetched. It stores the returned user the same way the password
 * sign-in does, then opens UserUpdateKeywords or finishes with 555. Results from every child
 * screen are forwarded to this activity's caller.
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
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.facebook.AppEventsLogger;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphUser;
import com.facebook.widget.FacebookDialog;
import com.facebook.widget.LoginButton;
import com.dalrenex.Timetable2.util.ErrorUtils;
import com.dalrenex.Timetable2.util.VolleySingleton;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSignUpEmail extends Activity implements View.OnClickListener {
	private Context thisContext;

	/**
	 * Every lifecycle callback is forwarded to this helper: create, resume, pause, save state,
	 * activity result and destroy.
	 */
	private UiLifecycleHelper uiHelper;

	/**
	 * Every Facebook session state change ends up in updateUI.
	 */
	private Session.StatusCallback callback = new Session.StatusCallback() {
		@Override
		public void call(Session session, SessionState state, Exception err) {
			onSessionStateChange(session, state, err);
		}
	};
	/**
	 * Only logs. It is handed to uiHelper for activity results that this screen does not handle
	 * itself.
	 */
	private FacebookDialog.Callback dialogCallback = new FacebookDialog.Callback() {
		@Override
		public void onError(FacebookDialog.PendingCall pendingCall,
				Exception error, Bundle data) {
			Log.d("DalreNex", String.format("Error: %s", error.toString()));
		}

		@Override
		public void onComplete(FacebookDialog.PendingCall pendingCall,
				Bundle data) {
			Log.d("DalreNex", "Success!");
		}
	};

	private ProgressBar progressBar;
	private EditText emailEditText;
	private Button nextButton;
	private LoginButton facebookButton;
	private Button skipButton;

	/**
	 * Null until LoginButton has fetched the profile. updateUI posts nothing while it is null.
	 */
	private GraphUser user;
	/**
	 * Set once and never reset here, so each activity instance posts the Facebook profile at most
	 * once, even though updateUI runs many times.
	 */
	private boolean signInSent = false;
	/**
	 * Kept so that onDestroy can cancel a pending lookup.
	 */
	private StringRequest accountRequest;

	private String type = "main";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_sign_up_email);

		AbstractMain.setupAppview("UserSignUpEmail");

		thisContext = getApplicationContext();

		uiHelper = new UiLifecycleHelper(this, callback);
		uiHelper.onCreate(savedInstanceState);

		Intent mIntent = getIntent();
		Bundle mBundle = mIntent.getExtras();
		// The intent must carry a type extra, or type.equals below throws. Only backup, friends
		// and community change the welcome text; any other value gets the default text.
		type = mBundle.getString("type");

		if (type.equals("backup")) {
			((TextView) findViewById(R.id.textview_welcome)).setText(getString(R.string.enter_your_email_backup));
		} else if (type.equals("friends")) {
			((TextView) findViewById(R.id.textview_welcome)).setText(getString(R.string.enter_your_email_friends));
		} else if (type.equals("community")) {
			((TextView) findViewById(R.id.textview_welcome)).setText(getString(R.string.enter_your_email_community));
		} else {
			((TextView) findViewById(R.id.textview_welcome)).setText(getString(R.string.enter_your_email));
		}

		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		facebookButton = (LoginButton) findViewById(R.id.button_facebook);
		nextButton = (Button) findViewById(R.id.button_next);
		skipButton = (Button) findViewById(R.id.button_skip);

		skipButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		emailEditText = (EditText) findViewById(R.id.edittext_email);
		emailEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Next is enabled only while the text matches Patterns.EMAIL_ADDRESS.
				if (isEmailValid(s))
					nextButton.setEnabled(true);
				else
					nextButton.setEnabled(false);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		facebookButton.setReadPermissions(Arrays.asList(
				"user_birthday", "public_profile", "email",
				"user_friends"));
		facebookButton.setUserInfoChangedCallback(new LoginButton.UserInfoChangedCallback() {
			@Override
			public void onUserInfoFetched(GraphUser user) {
				// Storing the profile and calling updateUI is what can start the Facebook post.
				UserSignUpEmail.this.user = user;
				updateUI();
			}
		});

		// Clears any existing Facebook session each time the screen is created. The user therefore
		// has to log in again before updateUI will post anything.
		callFacebookLogout(this);

		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	/**
	 * With no active session, one is created and made active, only so that its cached token can be
	 * cleared.
	 */
	public static void callFacebookLogout(Context context) {
		Session session = Session.getActiveSession();
		if (session != null) {
			if (!session.isClosed()) {
				session.closeAndClearTokenInformation();
			}
		} else {
			session = new Session(context);
			Session.setActiveSession(session);
			session.closeAndClearTokenInformation();
		}
	}

	private void onSessionStateChange(Session session, SessionState state, Exception exception) {
		updateUI();
	}

	@Override
	protected void onResume() {
		super.onResume();
		uiHelper.onResume();
		AppEventsLogger.activateApp(this);

		// Catches a session that opened while this screen was paused, for example after returning
		// from the Facebook login.
		updateUI();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		uiHelper.onSaveInstanceState(outState);
	}

	@Override
	public void onClick(View v) {
		if (v == skipButton) {
			skip();
		}

		if (v == nextButton) {
			getAccount();
		}
	}

	// Existing account opens the sign-in screen; 404 opens the sign-up screen
	private void getAccount() {
		// The email is URL-encoded into the path. Any successful reply means the account exists,
		// and its body is ignored.
		progressBar.setVisibility(View.VISIBLE);

		StringBuffer sb = new StringBuffer();
		sb.append("https://api.service.example/v2/accounts/")
				.append(Uri.encode(emailEditText.getText().toString()));
		String accountsVIAeNuriUrl = sb.toString();

		StringRequest stringRequest = new StringRequest(Method.GET, accountsVIAeNuriUrl,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						try {
							Intent intent_sign_up_add = new Intent(thisContext, UserSignInPassword.class);
							intent_sign_up_add.putExtra("email", emailEditText.getText().toString());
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
						Log.e("UserSignUpEmail", error.toString());

						if(error.networkResponse == null) {
							ErrorUtils.NetworkUnavailable(thisContext);
						} else {
							if (error.networkResponse.statusCode == 503) {
								ErrorUtils.UnderConstruction(thisContext);
							}

							else if (error.networkResponse.statusCode == 404) {
								// A 404 means there is no account, so the sign-up screen opens
								// with the typed email.
								Intent intent_sign_up_add = new Intent(thisContext, UserSignUpPassword.class);
								intent_sign_up_add.putExtra("email", emailEditText.getText().toString());
								startActivityForResult(intent_sign_up_add, 1112);
							}

							else {
								// Any other status ends this screen with RESULT_OK, the same
								// result the skip confirmation gives.
								Toast.makeText(thisContext, getString(R.string.err_network),Toast.LENGTH_SHORT).show();
								setResult(Activity.RESULT_OK);
								finish();
							}
						}
					}
				});

		accountRequest = stringRequest;
		VolleySingleton.getInstance(this).addToRequestQueue(
				stringRequest);
	}

	private void skip() {
		// Asks for confirmation before finishing with RESULT_OK. Cancel just closes the dialog.
		AlertDialog.Builder ad = new AlertDialog.Builder(UserSignUpEmail.this);
		ad.setTitle(getString(R.string.skip) + "?")
				.setPositiveButton(
						getString(android.R.string.yes),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								setResult(Activity.RESULT_OK);
								finish();
							}
						})
				.setNegativeButton(
						getString(android.R.string.cancel),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int whichButton) {
								dialog.dismiss();
							}
						});
		AlertDialog alert = ad.create();
		alert.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Results from the sign-up, sign-in and keywords screens end this screen with their code
		// unchanged. Any other code is passed to uiHelper only when it is RESULT_OK, and is
		// ignored otherwise.
		boolean resultReceived = false;
		if (requestCode == 1112) {
			resultReceived = true;
		} else if (requestCode == 1120) {
			resultReceived = true;
		} else if (requestCode == 1220) {
			resultReceived = true;
		}

		if (resultReceived) {
			setResult(resultCode);
			finish();
		} else {
			if (resultCode == RESULT_OK) {
				uiHelper.onActivityResult(requestCode, resultCode, data,	dialogCallback);
			}
		}
	}

	/**
	 * Writes the same keys to the same preferences file as UserSignInPassword, then has the
	 * application reload them.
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
    
	private void updateUI() {
		Session session = Session.getActiveSession();
		// The post happens only when three things hold: the session is open, the profile has
		// arrived, and nothing has been sent yet.
		boolean enableButtons = (session != null && session.isOpened());

		if (enableButtons && user != null && !signInSent) {
			signInSent = true;
			progressBar.setVisibility(View.VISIBLE);
			// These default to empty. If the profile has no id, getString throws, and the URL is
			// built with an empty id.
			String facebook_id = "";
			String locale = "";
			String email = "";
			String name = "";

			try {
				JSONObject json = user.getInnerJSONObject();
				facebook_id = json.getString("id");
				name = json.optString("name");
				locale = json.optString("locale");
				email = json.optString("email");
			} catch (JSONException e) {
				e.printStackTrace();
			}

			StringBuffer sb = new StringBuffer();
			sb.append("https://api.service.example/v2/accounts/")
					.append(facebook_id).append("/")
					.append("facebook");
			String accountsVIAfacebookUrl = sb.toString();

			JSONObject params = new JSONObject();
			try {
				params.put("name", name);

				if ((locale.equals("")) || (locale == null)) {
					// Falls back to the app's current language when Facebook gives no locale.
					params.put("lang", aaMainDrawerActivity.currentLanguage);
				} else {
					params.put("lang", locale);
				}

				params.put("country", aaMainDrawerActivity.currentCountry);

				if (email.equals("") || email != null) {
					params.put("email", email);
				}

				JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
						Method.POST, accountsVIAfacebookUrl, params,
						new Response.Listener<JSONObject>() {
							@Override
							public void onResponse(JSONObject response) {
								AbstractMain.setupEvent("User",
										"SignUp via Facebook", "");
								try {
									long user_id = response.getLong("id");
									String authorization_key = response.getString("authorization_key");
									String user_name = response.getString("name");
									String user_email = "";
									// A null email in the reply is stored as an empty string.
									if (response.isNull("email")) {
										user_email = "";
									} else {
										user_email = response.optString("email");
									}

									long school_id = 0;
									long concentration_id = 0;
									long job_id = 0;

									// Same rule as the password sign-in: a school takes precedence
									// over a job, and the concentration is read only when there is
									// a school.
									if (!response.isNull("school")) {
										school_id = response.getJSONObject("school").getLong("id");
										if (!response.isNull("concentration")) {
											concentration_id = response.getJSONObject("concentration").getLong("id");
										}
									} else if (!response.isNull("job")) {
										job_id = response.getJSONObject("job").getLong("id");
									}


									AbstractMain.dbHelper.updatePrefUserLogin(AbstractMain.db, 1);
									AbstractMain.dbHelper.updatePrefUserLoginAuto(AbstractMain.db, user_email, user_id,	user_name);
									aaMainDrawerActivity.user_login = 1;
									aaMainDrawerActivity.user_id = user_id;
									aaMainDrawerActivity.user_email = user_email;
									aaMainDrawerActivity.user_name = user_name;
									
									saveUserInfo(authorization_key, user_id, user_email, user_name);

									progressBar.setVisibility(View.INVISIBLE);
									
									try {
										AbstractMain.dbHelper.updateNews(AbstractMain.db, "registerPush", 1);
									} catch (Exception e) {
										e.printStackTrace();
									}
									aaMainDrawerActivity.hasRegisterdPush = false;

									// The keywords screen opens unless there is a job, or both a
									// school and a concentration. Its result comes back through
									// request code 1220.
									if ((job_id == 0) && (school_id == 0 || concentration_id == 0)) {
										Intent intent_sign_up_add = new Intent(thisContext, UserUpdateKeywords.class);
										startActivityForResult(intent_sign_up_add, 1220);
									} else {
										setResult(555);
										finish();
									}
								} catch (JSONException e) {
									e.printStackTrace();
									progressBar.setVisibility(View.INVISIBLE);
									setResult(555);
									finish();
								}
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								Log.e("UserSignUpPassword", error.toString());

								// A message is shown only when no reply arrived or the server
								// returned 503. Every error still finishes with 555.
								if(error.networkResponse == null) {
									ErrorUtils.NetworkUnavailable(thisContext);
								} else {
									if (error.networkResponse.statusCode == 503) {
										ErrorUtils.UnderConstruction(thisContext);
									}
								}

								progressBar.setVisibility(View.INVISIBLE);
								setResult(555);
								finish();
							}
						});

				VolleySingleton.getInstance(this).addToRequestQueue(
						jsonObjectRequest);
			} catch (Exception e) {
				e.printStackTrace();
				setResult(555);
				finish();
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		uiHelper.onPause();
		AppEventsLogger.deactivateApp(this);
	}

	private boolean isEmailValid(CharSequence email) {
		return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	@Override
	public void onDestroy() {
		// Cancelling stops Volley from delivering the lookup's callbacks, so they cannot start
		// screens after this one is gone. The Facebook post is not kept, so it is not cancelled.
		if (accountRequest != null) {
			accountRequest.cancel();
		}
		emailEditText = null;
		nextButton = null;
		skipButton = null;
		super.onDestroy();
		// The helper is torn down after super.onDestroy, completing the set of lifecycle calls it
		// receives.
		uiHelper.onDestroy();
		System.gc();
	}

}

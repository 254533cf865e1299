/*
 * A settings screen turns push notifications on or off by saving a preference flag and then
 * registering or unregistering the device's Google Cloud Messaging ID. Both paths first require
 * background data, an active network and working Play Services. They then read the stored
 * registration ID, which counts only if it was saved under the current app versionCode, and hand
 * it to a backend service. The shared fields gcm and regid are filled by these steps and read by
 * the send methods and the background tasks. While the lock screen is active, the static
 * settingsNotification field points at the live instance until onDestroy clears it.
 */
package com.dalrenex.timetable2.v2.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.TSApplication;
import com.dalrenex.timetable2.manager.Manager;
import com.dalrenex.timetable2.services.RegisterGCMService;
import com.dalrenex.timetable2.services.UnregisterGCMService;
import com.dalrenex.timetable2.util.SharedPreferencesUtil;
import com.dalrenex.timetable2.util.tspreference.PrefTimetable;
import com.dalrenex.timetable2.v2.main.MainActivity;

import java.io.IOException;

public class SettingsNotification extends Activity implements View.OnClickListener {

    /**
     * Tag used on log messages.
     */
    private final String TAG = "SettingsNotification";
	
	private ImageButton backButton;
	private Button onButton;
	private Button offButton;
	
	/**
	 * Application context captured in onCreate, passed to the registration lookup and to the
	 * background tasks.
	 */
	private Context thisContext;
	
    /**
     * Key in the GCM preferences file under which the registration ID is stored.
     */
    public final static String PROPERTY_REG_ID = "registration_id";
    /**
     * Key for the versionCode saved next to the ID; a mismatch makes getRegistrationId report no
     * ID.
     */
    private static final String PROPERTY_APP_VERSION = "appVersion";
    /**
     * Request code handed to the Play Services error dialog.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    public static final String EXTRA_MESSAGE = "message";

    /**
     * Set by each register or unregister path before use; the background tasks create it from
     * their context only if it is still null.
     */
    private GoogleCloudMessaging gcm;
    /**
     * Filled from preferences by getRegistrationId and overwritten by a fresh registration, so the
     * send methods always use the latest value.
     */
    private String regid;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Held while the lock screen is on, so the lock screen can close this screen.
        if (com.dalrenex.timetable2.v2.main.MainActivity.Companion.getHasLockscreen()) settingsNotification = this;
        setContentView(R.layout.settings_notification);
        
    	TSApplication.sendFirebaseLogEvent("screen_view", "Settings-Notification");
    	
    	thisContext = getApplicationContext();
    	
        backButton = (ImageButton)findViewById(R.id.btnBack);
        onButton = (Button)findViewById(R.id.button_on);
        offButton = (Button)findViewById(R.id.button_off);
        
        backButton.setOnClickListener(this);
        onButton.setOnClickListener(this);
        offButton.setOnClickListener(this);
    }

	@Override
	public void onClick(View v) {
		if (v == backButton)
			onBackPressed();
		// The flag and the registerPush marker are saved before any network check, so they stay
		// set even when registration is skipped.
		if (v == onButton) {
			PrefTimetable.Companion.setNotificationOn(1);
			SharedPreferencesUtil.Companion.putSharedPreference(this, "registerPush", 1);			
			registerGCM();
		}
		if (v == offButton) {
			// The flag is cleared before the network check, so it is off even if unregistration
			// cannot run.
			PrefTimetable.Companion.setNotificationOn(0);			
			unregisterPush();
		}		
	}

	private void unregisterPush () {
		boolean isAvailable = false;
		ConnectivityManager cm;
		cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		// Without background data and an active network the method does nothing: no toast, and the
		// screen stays open.
		if (cm.getBackgroundDataSetting() && cm.getActiveNetworkInfo() != null)
			isAvailable = true;
		
		if (isAvailable) {
			// Check device for Play Services APK. If check succeeds, proceed with GCM unregistration.
			if (checkPlayServices()) {
		        gcm = GoogleCloudMessaging.getInstance(this);
		        regid = getRegistrationId(thisContext);

		        // An empty ID, meaning none stored or a version change, starts no service, but the
		        // toast and finish still happen.
		        if (!regid.isEmpty()) {
		        	sendUnregistrationIdToBackend();
		        }	
		        
		        Toast.makeText(this, getString(R.string.off), Toast.LENGTH_SHORT).show();
		        finish();
		    } else {
		        Log.i(TAG, "No valid Google Play Services APK found.");
		    }
		}		
	}
	
	/**
	 * Unlike unregisterPush, this also revokes the ID with the GCM servers, in a background task.
	 */
	private void unregisterGCM() {

		boolean isAvailable = false;
		ConnectivityManager cm;
		cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm.getBackgroundDataSetting() && cm.getActiveNetworkInfo() != null)
			isAvailable = true;
		
		if (isAvailable) {
			// Check device for Play Services APK. If check succeeds, proceed with GCM unregistration.
			if (checkPlayServices()) {
		        gcm = GoogleCloudMessaging.getInstance(this);
		        regid = getRegistrationId(thisContext);

		        if (!regid.isEmpty()) {
		            unregisterInBackground(thisContext);
		        }
		    } else {
		        Log.i(TAG, "No valid Google Play Services APK found.");
		    }
		}
	}
	
	private void unregisterInBackground(final Context mApplicationContext) {
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				String msg = "";
				try {
					if (gcm == null) {
						gcm = GoogleCloudMessaging.getInstance(mApplicationContext);
					}
					
					// unregister is a blocking network call, which is why it runs off the UI
					// thread; on IOException the backend is not told and msg holds the error.
					gcm.unregister();
					
					msg = "Device unregistered, unregistration ID=" + regid;
					sendUnregistrationIdToBackend();
					Toast.makeText(SettingsNotification.this, getString(R.string.off), Toast.LENGTH_SHORT).show();
					finish();

				} catch (IOException ex) {
					msg = "Error :" + ex.getMessage();
				}
				return msg;
			}

			@Override
			protected void onPostExecute(String msg) {
				// Runs on the UI thread after doInBackground and logs and toasts the same text
				// whatever msg holds.
				Log.i(TAG, "Unregisterd for GCM");
				Toast.makeText(mApplicationContext, "Unregistered for GCM", Toast.LENGTH_SHORT).show();
			}
		}.execute(null, null, null);
	}
	
	private void sendUnregistrationIdToBackend() {
		if (!regid.isEmpty()) {
			// The token travels under the "push_token" extra; the empty check repeats the callers'
			// guard.
			Intent mServiceIntent = new Intent(this, UnregisterGCMService.class);
			mServiceIntent.putExtra("push_token", regid);
			startService(mServiceIntent);	
		}
	}
	
	private void registerGCM() {

		boolean isAvailable = false;
		ConnectivityManager cm;
		cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm.getBackgroundDataSetting() && cm.getActiveNetworkInfo() != null)
			isAvailable = true;
		
		if (isAvailable) {
			// Check device for Play Services APK. If check succeeds, proceed with GCM Sign up.
			if (checkPlayServices()) {
		        gcm = GoogleCloudMessaging.getInstance(this);
		        regid = getRegistrationId(thisContext);

		        // An empty ID triggers a new registration; otherwise the existing ID is sent
		        // again, so each tap on the on button re-notifies the backend.
		        if (regid.isEmpty()) {
		            registerInBackground(thisContext);
		        } else {
		        	sendRegistrationIdToBackend();
				}
		        
		        // The toast and finish run at once, before any background registration has
		        // finished.
		        Toast.makeText(this, getString(R.string.on), Toast.LENGTH_SHORT).show();
		        finish();
		    } else {
		        Log.i(TAG, "No valid Google Play Services APK found.");
		    }
		}
	}
	
	private boolean checkPlayServices() {
	    // Returns true only on SUCCESS; a recoverable error shows the resolution dialog and keeps
	    // the screen open, any other error closes it.
	    int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
	    if (resultCode != ConnectionResult.SUCCESS) {
	        if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
	            GooglePlayServicesUtil.getErrorDialog(resultCode, this,
	                    PLAY_SERVICES_RESOLUTION_REQUEST).show();
	        } else {
	            Log.i(TAG, "This device is not supported.");
	            finish();
	        }
	        return false;
	    }
	    return true;
	}
	
	/**
     * Gets the current registration ID for application on GCM service, if there is one.
     * <p>
     * If result is empty, the app needs to register.
     *
     * @return registration ID, or empty string if there is no existing
     *         registration ID.
     */
    private String getRegistrationId(Context context) {
        final SharedPreferences prefs = getGCMPreferences();
        String registrationId = prefs.getString(PROPERTY_REG_ID, "");
        if (registrationId.isEmpty()) {
            Log.i(TAG, "Registration not found.");
            return "";
        }
        // Check if app was updated; if so, it must clear the registration ID
        // since the existing regID is not guaranteed to work with the new
        // app version.
        int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
        int currentVersion = getAppVersion(context);
        if (registeredVersion != currentVersion) {
            Log.i(TAG, "App version changed.");
            return "";
        }
        return registrationId;
    }

    /**
     * @return Application's {@code SharedPreferences}.
     */
    private SharedPreferences getGCMPreferences() {
        // The file is named after MainActivity's simple name, so any code opening that name sees
        // the same ID.
        return getSharedPreferences(MainActivity.class.getSimpleName(), Context.MODE_PRIVATE);
    }

    /**
     * @return Application's version code from the {@code PackageManager}.
     */
    private static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // should never happen
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * Registers the application with GCM servers asynchronously.
     * <p>
     * Stores the registration ID and the app versionCode in the application's
     * shared preferences.
     */
    private void registerInBackground(final Context mApplicationContext) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String msg = "";
                try {
                    if (gcm == null) {
                        gcm = GoogleCloudMessaging.getInstance(mApplicationContext);
                    }
                    // The sender ID comes from the project_number string resource.
                    String SENDER_ID = getString(R.string.project_number);
                    // A blocking call; the new ID replaces regid before
                    // sendRegistrationIdToBackend reads it.
                    regid = gcm.register(SENDER_ID);
                    msg = "Device registered, registration ID=" + regid;

                    // Persist the regID - no need to register again.
                    sendRegistrationIdToBackend();
                    // Stored only after the backend service is started; on IOException nothing is
                    // saved, so the next tap registers again.
                    storeRegistrationId(mApplicationContext, regid);
                } catch (IOException ex) {
                    msg = "Error :" + ex.getMessage();
                }
                return msg;
            }

            @Override
            protected void onPostExecute(String msg) {
                Log.i("Main", "Registerd for GCM");
                Toast.makeText(mApplicationContext, "Registered for GCM", Toast.LENGTH_SHORT).show();
            }
        }.execute(null, null, null);
    }

    /**
     * Stores the registration ID and the app versionCode in the application's
     * {@code SharedPreferences}.
     *
     * @param context application's context.
     * @param regId registration ID
     */
    private void storeRegistrationId(Context context, String regId) {
        final SharedPreferences prefs = getGCMPreferences();
        int appVersion = getAppVersion(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PROPERTY_REG_ID, regId);
        editor.putInt(PROPERTY_APP_VERSION, appVersion);
        // commit writes synchronously, here on the background thread, and its result is not
        // checked.
        editor.commit();
    }
	
	private void sendRegistrationIdToBackend() {
        if (!regid.isEmpty()) {

            Intent mServiceIntent = new Intent(this, RegisterGCMService.class);
            // The backend gets 1 when Manager.User reports a logged-in user and 0 otherwise.
            mServiceIntent.putExtra("user_login", Manager.User.INSTANCE.isLogin() ? 1 : 0);
            mServiceIntent.putExtra("push_token", regid);
            startService(mServiceIntent);
        }
    }
	
    @Override
    public void onDestroy() {

        super.onDestroy();
        // Clears the static reference so the lock-screen path does not keep a destroyed activity.
        settingsNotification = null;

        System.gc();
    }    

    /**
     * Set in onCreate only when MainActivity reports a lock screen, and null otherwise.
     */
    public static SettingsNotification settingsNotification;
}

/*
 * Runs the in-app purchase of the SKU_PREMIUM item and records whether the user owns it. onCreate
 * seeds mIsPremium from MainActivity.is_premium, builds an IabHelper and starts setup; a
 * successful setup queries the inventory, and mGotInventoryListener sets the flag from whether the
 * premium purchase is present. Tapping the button launches the purchase flow, whose result comes
 * back through onActivityResult to mPurchaseFinishedListener. Both paths go through saveData,
 * which mirrors the flag into MainActivity.is_premium and the database, and through updateUi,
 * which closes the screen with result 8282 once the user is premium.
 */
package com.dalrenex.Timetable2.v2.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.dalrenex.Timetable2.R;
import com.dalrenex.Timetable2.TSApplication;
import com.dalrenex.billing.util.IabHelper;
import com.dalrenex.billing.util.IabResult;
import com.dalrenex.billing.util.Inventory;
import com.dalrenex.billing.util.Purchase;

public class UpgradeActivity extends Activity implements View.OnClickListener {

	private Button upgradeButton;

	// Debug tag, for logging
	static final String TAG = "UpgradeActivity";

	// Does the user have the premium upgrade?
    boolean mIsPremium = false;
    int is_premium = 0;
    
	// The helper object
	IabHelper mHelper;

	// Callback for when a purchase is finished
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);
			Log.d(TAG, "getResponse() = " + result.getResponse());
			Log.d(TAG, "getMessage() = " + result.getMessage());

			// if the helper is gone, quit.
			if (mHelper == null) return;

			// A failed purchase shows an error dialog whose OK closes the whole screen.
			if (result.isFailure()) {
				complain("Error purchasing: " + result);
				setWaitScreen(false);
				return;
			}
			if (!verifyDeveloperPayload(purchase)) {
				complain("Error purchasing. Authenticity verification failed.");
				setWaitScreen(false);
				return;
			}

			Log.d(TAG, "Purchase successful.");

			// Only the premium SKU is handled; a successful purchase of any other SKU leaves the
			// flag and the screen unchanged.
			if (purchase.getSku().equals(SKU_PREMIUM)) {
				// bought the premium upgrade!
				Log.d(TAG, "Purchase is premium upgrade. Congratulating user.");
				alert("Thank you for upgrading to premium!");
				mIsPremium = true;
				saveData();
				updateUi();
				setWaitScreen(false);
			}
		}
	};

	// Listener that's called when we finish querying the items and subscriptions we own
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			Log.d(TAG, "Query inventory finished.");

			if (mHelper == null) return;
			if (result.isFailure()) {
				complain("Failed to query inventory: " + result);
				return;
			}
			Log.d(TAG, "Query inventory was successful.");

			// Do we have the premium upgrade?
			Purchase premiumPurchase = inventory.getPurchase(SKU_PREMIUM);
			// Premium only when the inventory holds the premium purchase and it passes
			// verifyDeveloperPayload; otherwise the flag is cleared, overriding what loadData
			// read.
			mIsPremium = (premiumPurchase != null && verifyDeveloperPayload(premiumPurchase));
			saveData();

			Log.d(TAG, "User is " + (mIsPremium ? "PREMIUM" : "NOT PREMIUM"));
			updateUi();

			setWaitScreen(false);
			Log.d(TAG, "Initial inventory query finished; enabling main UI.");
		}
	};

	/**
	 * Request code handed to launchPurchaseFlow; the purchase result comes back with it through
	 * onActivityResult.
	 */
	static final int RC_REQUEST = 10001;
	
	static final String SKU_PREMIUM = "ad_free";
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upgrade);
		TSApplication.setupAppview("Upgrade");

		upgradeButton = (Button) findViewById(R.id.upgradeButton);
		upgradeButton.setOnClickListener(this);

		// Seeds mIsPremium from the value MainActivity already holds, before the billing service
		// has answered.
		loadData();

        String rsaKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

        Log.d(TAG, "Creating IAB helper.");
		mHelper = new IabHelper(this, rsaKey);

		// enable debug logging
		mHelper.enableDebugLogging(true);

		// Start setup; the listener is called once setup completes.
		Log.d(TAG, "Starting setup.");
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				Log.d(TAG, "Setup finished.");

				// If setup fails the inventory is never queried, and the error dialog's OK closes
				// the screen.
				if (!result.isSuccess()) {
					complain("Problem setting up in-app billing: " + result);
					return;
				}

				if (mHelper == null) return;

				Log.d(TAG, "Setup successful. Querying inventory.");
				mHelper.queryInventoryAsync(mGotInventoryListener);
			}
		});
		
	}

	@Override
	public void onClick(View v) {

		if (v == upgradeButton) {
			Log.d(TAG, "Upgrade button clicked; launching purchase flow for upgrade.");
			setWaitScreen(true);

			String payload = "";
			mHelper.launchPurchaseFlow(this, SKU_PREMIUM, RC_REQUEST, mPurchaseFinishedListener, payload);
		}
	}

	boolean verifyDeveloperPayload(Purchase p) {
		p.getDeveloperPayload();
		return true; //여기다가 구현해야 됨.
	}

	/**
	 * Once premium, hides the button, writes 9 to the preference again, sets result 8282 and
	 * closes the screen; otherwise the button stays visible for a purchase.
	 */
	public void updateUi() {
		if (mIsPremium) {
			upgradeButton.setVisibility(View.GONE);
			saveData();
			setResult(8282);
			TSApplication.dbHelper.updatePrefIsPremium(TSApplication.db, 9);
			finish();
		}
		else {
			upgradeButton.setVisibility(View.VISIBLE);
		}
	}

	void setWaitScreen(boolean set) {
	}

	void complain(String message) {
		Log.e(TAG, "**** Upgrade Error: " + message);
		alert("Error: " + message);
	}

	void alert(String message) {
		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		bld.setMessage(message);
		// OK finishes the activity, so any alert, whether success or error, ends this screen.
		bld.setNegativeButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});

		Log.d(TAG, "Showing alert dialog: " + message);
		bld.create().show();
	}

	void saveData() {
		// Stored as 9 for premium and 0 otherwise; loadData treats only 9 as premium.
		if (mIsPremium) MainActivity.is_premium = 9;
		else MainActivity.is_premium = 0;
		TSApplication.dbHelper.updatePrefIsPremium(TSApplication.db, MainActivity.is_premium);

		Log.d(TAG, "Saved data: isPremium = " + String.valueOf(mIsPremium));
	}

	void loadData() {
		if (MainActivity.is_premium == 9) mIsPremium = true;
		else mIsPremium = false;
		Log.d(TAG, "Loaded data: isPremium = " + String.valueOf(mIsPremium));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Pass on the activity result to the helper for handling
		Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
		// Gives the helper first look at every activity result, which is how the purchase flow
		// started in onClick reports back.
		if (mHelper!=null) {
			if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
				super.onActivityResult(requestCode, resultCode, data);
			}
			else {
				Log.d(TAG, "onActivityResult handled by IABUtil.");
			}
		}
	}

	@Override 
	public void onDestroy() {
		super.onDestroy();
		System.gc();
	}
}

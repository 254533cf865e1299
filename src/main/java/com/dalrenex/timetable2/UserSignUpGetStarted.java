/*
 * Welcome screen for first use. On creation it writes 0 to the "FirstMeet" news entry. Get Started
 * opens the email-entry step with type "main", choosing UserSignUpEmail on Honeycomb and later,
 * and UserSignUpEmailWithoutFacebook on older releases. Any result other than cancel is passed up
 * and this screen closes. Back is intercepted so that leaving requires confirming a skip.
 */
package com.dalrenex.Timetable2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

public class UserSignUpGetStarted extends Activity implements View.OnClickListener {

	private Button getStartedButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_sign_up_get_started);
		AbstractMain.setupAppview("UserSignUpGetStarted");

		getStartedButton = (Button) findViewById(R.id.button_get_started);
		getStartedButton.setOnClickListener(this);

		// This write runs on every creation, so the entry holds 0 whenever this screen has been
		// shown.
		AbstractMain.dbHelper.updateNews(AbstractMain.db, "FirstMeet", 0);

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

	}

	public void onClick(View v) {
		if (v == getStartedButton) {
			Intent intent_sign_up;
			// HONEYCOMB is API level 11; older devices get the email screen without Facebook.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				intent_sign_up = new Intent(this, UserSignUpEmail.class);
			} else {
				intent_sign_up = new Intent(this, UserSignUpEmailWithoutFacebook.class);
			} 
			intent_sign_up.putExtra("type", "main");
			startActivityForResult(intent_sign_up, 1111);
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 0 is RESULT_CANCELED: a child that was backed out of leaves this screen open to try
		// again. -1 or any other code closes it and is forwarded.
		if (resultCode != 0) {
			setResult(resultCode);
			finish();
		}

	}

	/**
	 * Back is consumed on both key-down and key-up, so the default finish never runs. The dialog
	 * opens only on key-down, so one press shows one dialog.
	 */
	public boolean dispatchKeyEvent(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (e.getAction() == KeyEvent.ACTION_DOWN) {
				skip();
			}
			return true;
		} else {
			return super.dispatchKeyEvent(e);
		}
	}

	private void skip() {
		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		ad.setTitle(getString(R.string.skip) + "?").setPositiveButton(getString(android.R.string.yes), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// -1 is RESULT_OK, so the caller gets the same result as a completed sign-up.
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

	@Override
	public void onDestroy() {
		getStartedButton = null;
		super.onDestroy();
		System.gc();
	}

}

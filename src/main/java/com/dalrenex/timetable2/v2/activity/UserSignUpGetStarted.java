/*
 * Welcome screen shown before sign-up. Each time it is created, it sets the "FirstMeet" news entry
 * to 0. Get Started opens an email screen with type "main" under request code 1111: the full email
 * screen on API level 11 and above, and the version without Facebook on older devices. Any result
 * other than RESULT_CANCELED is passed up and this screen finishes, so cancelling on the email
 * screen comes back here. The back key never leaves directly and always asks whether to skip.
 */
package com.dalrenex.Timetable2.v2.activity;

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

import com.dalrenex.Timetable2.R;
import com.dalrenex.Timetable2.TSApplication;

public class UserSignUpGetStarted extends Activity implements View.OnClickListener {

    private Button getStartedButton = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.user_sign_up_get_started);
        TSApplication.setupAppview("UserSignUpGetStarted");

        this.getStartedButton = (Button) findViewById(R.id.button_get_started);
        this.getStartedButton.setOnClickListener(this);
        // Runs on every creation, including recreation after a configuration change, so the entry
        // is written 0 each time.
        TSApplication.dbHelper.updateNews(TSApplication.db, "FirstMeet", 0);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void onClick(View v) {
        if(v == this.getStartedButton) {
            Intent intent_sign_up;
            // Devices below API level 11 get the email screen that has no Facebook option.
            if(Build.VERSION.SDK_INT >= 11){
                intent_sign_up = new Intent(this, UserSignUpEmail.class);
            } else {
                intent_sign_up = new Intent(this, UserSignUpEmailWithoutFacebook.class);
            }
            intent_sign_up.putExtra("type", "main");
            startActivityForResult(intent_sign_up, 1111);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards RESULT_OK from a completed sign-up or from a skip confirmed on the next screen.
        // A plain cancel leaves the user here.
        if (resultCode != RESULT_CANCELED) {
            setResult(resultCode);
            finish();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent e) {
        // Starts as true so the back key counts as handled for both its down and up events. The
        // platform's default back handling therefore never finishes this screen.
        boolean dispatchComplete = true;

        if (e.getKeyCode() == KeyEvent.KEYCODE_BACK){
            // Reacting only to ACTION_DOWN opens one dialog per press rather than one per event.
            if(e.getAction() == KeyEvent.ACTION_DOWN) {
                skip();
            }
        } else {
            dispatchComplete = super.dispatchKeyEvent(e);
        }

        return dispatchComplete;
    }

    /**
     * Yes ends with RESULT_OK, the same result a finished sign-up returns, so the caller cannot
     * tell a skip from a sign-up. Cancel only closes the dialog.
     */
    private void skip(){
        AlertDialog.Builder ad = new AlertDialog.Builder(this);

        ad.setTitle(getString(R.string.skip) + "?")
                .setPositiveButton(getString(android.R.string.yes),new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        setResult(RESULT_OK);
                        finish();
                    }
                })
                .setNegativeButton(getString(android.R.string.cancel),new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    } });

        AlertDialog alert = ad.create();
        alert.show();
    }

    @Override
    public void onDestroy() {
        this.getStartedButton = null;
        super.onDestroy();
        System.gc();
    }

}

/*
 * Asks for an email address and turns Next on only while the text matches the platform email
 * pattern. Next sends a GET for the account resource named by that address. A successful response
 * opens the sign-in password screen, and any HTTP error other than 503 opens the sign-up password
 * screen. Whatever result those screens return is passed back to this screen's caller, and this
 * screen then finishes. Skip asks for confirmation and finishes with RESULT_OK. The "type" extra
 * only chooses the prompt text.
 */
package com.dalrenex.Timetable2.v2.activity;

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

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dalrenex.Timetable2.R;
import com.dalrenex.Timetable2.TSApplication;
import com.dalrenex.Timetable2.util.ErrorUtils;
import com.dalrenex.Timetable2.util.VolleySingleton;

public class UserSignUpEmailWithoutFacebook extends Activity implements View.OnClickListener{

    private Context thisContext;
    /**
     * The "main" default is always overwritten in onCreate by the intent's "type" extra, so the
     * launching intent must carry that extra.
     */
    private String type = "main";

    private Button nextButton	= null;
    private Button skipButton	= null;
    private EditText emailEditText = null;
    private ProgressBar progressBar	= null;

    /*
     * Override Functions
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.user_sign_up_email_without_facebook);
        TSApplication.setupAppview("UserSignUpEmailWithoutFacebook");

        thisContext = getApplicationContext();
        // Precondition: the intent has extras and a non-null "type" string, because the
        // comparisons below call equals on it.
        type = getIntent().getExtras().getString("type");

        // "backup" and "friends" choose their own prompts. Any other value, including "main",
        // falls through to the general prompt.
        if(type.equals("backup")) {
            TextView welcomeTextView = (TextView) findViewById(R.id.textview_welcome);
            welcomeTextView.setText(getString(R.string.enter_your_email_backup));
        } else if(type.equals("friends")) {
            TextView welcomeTextView = (TextView) findViewById(R.id.textview_welcome);
            welcomeTextView.setText(getString(R.string.enter_your_email_friends));
        } else {
            TextView welcomeTextView = (TextView) findViewById(R.id.textview_welcome);
            welcomeTextView.setText(getString(R.string.enter_your_email));
        }

        progressBar = (ProgressBar) findViewById(R.id.progressbar);

        this.nextButton = (Button) findViewById(R.id.button_next);
        this.skipButton = (Button) findViewById(R.id.button_skip);
        this.skipButton.setOnClickListener(this);
        this.nextButton.setOnClickListener(this);

        this.emailEditText = (EditText) findViewById(R.id.edittext_email);
        emailEditText.addTextChangedListener(new TextWatcher(){
            public void afterTextChanged(Editable s){
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after){
            }
            public void onTextChanged(CharSequence s, int start, int before, int count){
                if(isEmailValid(s)){
                    nextButton.setEnabled(true);
                } else {
                    nextButton.setEnabled(false);
                }
            }
        });

        // Keeps the soft keyboard from opening on its own when this window takes focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        // Compares views by identity. The two checks are independent, and the click source can
        // match only one button.
        if(v == this.skipButton) {
            skip();
        }

        if(v == this.nextButton) {
            getAccount();
        }
    }

    /**
     * Starts an asynchronous lookup and returns at once. The listeners choose the next screen, and
     * request codes 1120 and 1112 tie their results back to onActivityResult.
     */
    private void getAccount() {

        progressBar.setVisibility(View.VISIBLE);

        // look up the account by the entered email
        final String email = emailEditText.getText().toString();
        StringBuffer sb = new StringBuffer();
        sb.append("https://api.calendar-service.example/v2/accounts/").append(Uri.encode(email));

        // an existing account goes to sign-in, an unknown one to sign-up
        final StringRequest myRequest = new StringRequest
                (Request.Method.GET, sb.toString(), new Response.Listener<String>(){
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Any successful response counts as an existing account, and its body
                            // is never read. Only the email is passed on.
                            Intent intent_sign_up_add = new Intent(thisContext, UserSignInPassword.class);
                            intent_sign_up_add.putExtra("email",email);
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
                        // No networkResponse means no HTTP reply arrived at all, for example on a
                        // timeout or with no connection.
                        if (error.networkResponse == null) {
                            ErrorUtils.NetworkUnavailable(thisContext);
                        } else if (error.networkResponse.statusCode == 503) {
                            ErrorUtils.UnderConstruction(thisContext);

                        } else {
                            // Any other status, for example 404, is treated as "no such account"
                            // and leads to sign-up under request code 1112.
                            Intent intent_sign_up_add = new Intent(thisContext, UserSignUpPassword.class);
                            intent_sign_up_add.putExtra("email", email);
                            startActivityForResult(intent_sign_up_add, 1112);
                        }
                    }
                });

        // Volley runs the request off the main thread and calls the listeners back on the main
        // thread, so they may touch views directly.
        VolleySingleton.getInstance(this).addToRequestQueue(myRequest);

    }

    /**
     * Yes ends this screen with RESULT_OK, the same result a finished sign-up returns. Cancel only
     * closes the dialog.
     */
    private void skip(){
        AlertDialog.Builder ad = new AlertDialog.Builder(this);

        ad.setTitle(getString(R.string.skip) + "?")
                .setPositiveButton(getString(android.R.string.yes),new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        UserSignUpEmailWithoutFacebook.this.setResult(RESULT_OK);
                        UserSignUpEmailWithoutFacebook.this.finish();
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results under these request codes are forwarded unchanged, RESULT_CANCELED included, and
        // this screen then closes. Backing out of a password screen therefore also leaves this
        // one.
        if (requestCode == 1112 || requestCode == 1120 || requestCode == 1220 ){
            setResult(resultCode);
            finish();
        }
    }

    /*
     * Accessory Functions
     */

    private void saveUserInfo(String authorization_key, long user_id, String user_email, String user_name) {
        // Stores the four values in private preferences named after the application class. commit
        // writes them before returning, so restoreUserInfo on the next line reads the new values.
        SharedPreferences sp = this.getSharedPreferences(TSApplication.class.getSimpleName(), Context.MODE_PRIVATE);
        sp.edit().putString("authorization_key", authorization_key).putLong("user_id", user_id).putString("user_email", user_email).putString("user_name", user_name).commit();
        ((TSApplication) getApplication()).restoreUserInfo();
    }

    /*
     * Validation Testers
     */

    private boolean isEmailValid(CharSequence email){
        // matches() needs the whole sequence to fit the pattern, so an address with extra text
        // around it is rejected.
        return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /*
     * Default Functions
     */

    @Override
    public void onDestroy() {
        // Drops the view references before the platform tears the activity down.
        this.emailEditText = null;
        this.nextButton = null;
        this.skipButton = null;

        super.onDestroy();
        System.gc();
    }

}

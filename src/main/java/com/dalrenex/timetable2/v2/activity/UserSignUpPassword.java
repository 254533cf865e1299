/*
 * Collects a name and password for the email address passed in, shows a terms sentence with two
 * links, and POSTs a JSON sign-up body. On success it records the returned identity in three
 * places: the database helper, static MainActivity fields and shared preferences. It then opens
 * the keyword screen under request code 1220. A RESULT_OK from any child ends this screen with
 * RESULT_OK. The back button ends it with RESULT_CANCELED, which the email screen forwards to its
 * own caller.
 */
package com.dalrenex.Timetable2.v2.activity;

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
import android.text.Spanned;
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

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dalrenex.Timetable2.R;
import com.dalrenex.Timetable2.TSApplication;
import com.dalrenex.Timetable2.util.ErrorUtils;
import com.dalrenex.Timetable2.util.VolleySingleton;

import java.math.BigInteger;
import java.security.MessageDigest;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSignUpPassword extends Activity implements View.OnClickListener {
    /**
     * Comes from the "email" extra. It is shown read-only and sent unchanged in the sign-up body.
     */
    private String email;
    private Context thisContext;

    private ImageButton backButton = null;
    private Button nextButton = null;
    private EditText nameEditText = null;
    private EditText passwordEditText = null;
    private ProgressBar progressBar	= null;
    private TextView emailTextView = null;
    private TextView termsTextView = null;

    /**
     * Keeps a link clickable but draws it without an underline in a fixed grey.
     */
    public class URLSpanNoUnderline extends URLSpan {
        public URLSpanNoUnderline(String p_Url) {
            super(p_Url);
        }
        @Override public void updateDrawState(TextPaint p_DrawState) {
            // The parent sets the link colour and underline first, and the two lines below then
            // override both.
            super.updateDrawState(p_DrawState);
            p_DrawState.setUnderlineText(false);
            p_DrawState.setColor(Color.parseColor("#727272"));

        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_sign_up_password);
        TSApplication.setupAppview("UserSignUpPassword");

        // Precondition: the intent carries an "email" extra, because the rest of the screen shows
        // and sends it.
        email = getIntent().getExtras().getString("email");
        thisContext = getApplicationContext();

        // build one sentence with links to the terms and the privacy policy
        termsTextView= (TextView) this.findViewById(R.id.textview_terms);
        String terms1 = getString(R.string.terms1);
        // The locale parameter is MainActivity.currentLanguage in lower case, so that field must
        // be set before this screen opens.
        String terms2 = "<a href=\"http://www.calendar-service.example/web/terms/mobileTerms/app/?locale="+MainActivity.currentLanguage.toLowerCase()+"\">"+getString(R.string.terms2)+"</a>";
        String terms3 = getString(R.string.terms3);
        String terms4 = "<a href=\"http://www.calendar-service.example/web/terms/mobilePrivacy/app/?locale="+MainActivity.currentLanguage.toLowerCase()+"\">"+getString(R.string.terms4)+"</a>";
        String terms5 = getString(R.string.terms5);
        // Non-breaking spaces join the five pieces, and the grey font tags wrap only the two link
        // pieces.
        String html = terms1 + "&nbsp;" + "<font color=\"#727272\">" + terms2 + "</font>" + "&nbsp;" + terms3 + "&nbsp;" + "<font color=\"#727272\">" + terms4 + "</font>" + "&nbsp;" + terms5;
        Spanned result = Html.fromHtml(html);
        // The cast depends on the platform's Html.fromHtml result being mutable, because
        // removeUnderlines swaps spans in place.
        result= removeUnderlines((Spannable) result);
        termsTextView.setText(result);
        // LinkMovementMethod is what makes taps on the link spans open their URLs. Without it the
        // links are only styled text.
        termsTextView.setMovementMethod(LinkMovementMethod.getInstance());

        progressBar = (ProgressBar) findViewById(R.id.progressbar);

        this.emailTextView = (TextView) findViewById(R.id.textview_email);

        this.nextButton = (Button) findViewById(R.id.button_next);

        this.backButton = (ImageButton) findViewById(R.id.button_back);
        this.backButton.setOnClickListener(this);

        this.nextButton.setOnClickListener(this);

        this.nameEditText = (EditText) findViewById(R.id.edittext_name);

        this.passwordEditText = (EditText) findViewById(R.id.edittext_password);
        passwordEditText.addTextChangedListener(new TextWatcher(){
            public void afterTextChanged(Editable s){
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after){
            }

            // Turns Next on only when the password has at least 8 characters and the name is not
            // empty. For example, with name "A", typing the 8th character enables Next and
            // deleting back to 7 disables it.
            public void onTextChanged(CharSequence s, int start, int before, int count){
                if(s.length() >= 8){
                    if(nameEditText.getText().length() >= 1) {
                        nextButton.setEnabled(true);
                    }
                } else {
                    nextButton.setEnabled(false);
                }
            }
        });

        nameEditText.addTextChangedListener(new TextWatcher(){
            public void afterTextChanged(Editable s){
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after){
            }

            // Mirror of the password watcher: Next needs at least one name character and a
            // password of at least 8.
            public void onTextChanged(CharSequence s, int start, int before, int count){
                if(s.length() >= 1){
                    if(passwordEditText.getText().length() >= 8) {
                        nextButton.setEnabled(true);
                    }
                } else {
                    nextButton.setEnabled(false);
                }
            }
        });

        emailTextView.setText(email);

        InputFilter[] FilterArray = new InputFilter[1];
        // Caps the password at 32 characters, so together with the watchers an accepted password
        // has 8 to 32 characters.
        FilterArray[0] = new InputFilter.LengthFilter(32);
        passwordEditText.setFilters(FilterArray);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

    @Override
    public void onClick(View v) {
        if(v == this.nextButton) {
            // Extra guard in case Next is pressed with an empty field. It disables the button
            // instead of sending a request.
            if(this.nameEditText.getText().length() == 0 || this.passwordEditText.getText().length() == 0) {
                this.nextButton.setEnabled(false);
            } else {
                signUp();
            }
        }

        if(v == this.backButton) {
            this.setResult(RESULT_CANCELED);
            finish();
        }
    }

    /**
     * Puts a fixed prefix before the password, takes the MD5 digest of the default-charset bytes,
     * and returns it as 32 lower-case hex digits. If the digest cannot be computed, it logs the
     * error and returns an empty string.
     */
    private String getPassword(String user_password){
        user_password = "PASSWORD_SALT_PLACEHOLDER" + user_password;
        try {
            MessageDigest md;
            md = MessageDigest.getInstance("MD5");
            byte[] messageDigest = md.digest(user_password.getBytes());
            // Signum 1 reads the digest as a positive number, so a first byte of 0x80 or above
            // does not produce a minus sign.
            BigInteger number = new BigInteger(1, messageDigest);
            String md5 = number.toString(16);
            // toString(16) drops leading zeros. For example, a digest starting with byte 0x0a
            // yields 31 digits, and this loop restores the missing 0.
            while (md5.length() < 32)
                md5 = "0" + md5;
            user_password = md5;
        } catch (Exception e) {
            e.printStackTrace();
            user_password = "";
        }
        return user_password;
    }

    /**
     * Stores the four values in private preferences named after the application class. commit
     * writes them before restoreUserInfo reloads them on the next line.
     */
    private void saveUserInfo(String authorization_key, long user_id, String user_email, String user_name) {
        SharedPreferences sp = this.getSharedPreferences(TSApplication.class.getSimpleName(), Context.MODE_PRIVATE);
        sp.edit().putString("authorization_key", authorization_key).putLong("user_id", user_id).putString("user_email", user_email).putString("user_name", user_name).commit();
        ((TSApplication) getApplication()).restoreUserInfo();
    }

    /**
     * Shows the progress bar, then sends the request asynchronously. Progress is hidden in each
     * listener except on a successful navigation's failure paths noted below.
     */
    private void signUp() {
        progressBar.setVisibility(View.VISIBLE);

        JSONObject params = new JSONObject();
        try {
            params.put("email", email);
            params.put("name", nameEditText.getText().toString());
            // The server receives the hex string from getPassword, never the typed password.
            params.put("password", getPassword(passwordEditText.getText().toString()));
            params.put("lang", MainActivity.currentLanguage);
            params.put("country", MainActivity.currentCountry);
        } catch (Exception e) {
            e.printStackTrace();
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (Request.Method.POST, "https://api.calendar-service.example/v2/accounts/", params, new Response.Listener<JSONObject>(){
                    @Override
                    public void onResponse(JSONObject response) {
                        // The toast and event come before the body is parsed. If "id",
                        // "authorization_key", "name" or "email" is missing, the JSONException
                        // path only hides progress and stays on this screen.
                        Toast.makeText(thisContext, getString(R.string.signup_completed), Toast.LENGTH_SHORT).show();
                        TSApplication.setupEvent("User", "SignUp", "");
                        try {
                            long user_id = response.getLong("id");
                            String authorization_key = response.getString("authorization_key");
                            String user_name = response.getString("name");
                            String user_email = response.getString("email");
                            // The same identity is written to the database helper, the static
                            // MainActivity fields and shared preferences. All three should change
                            // together when the response format changes.
                            TSApplication.dbHelper.updatePrefUserLogin(TSApplication.db, 1);
                            TSApplication.dbHelper.updatePrefUserLoginAuto(TSApplication.db,
                                    user_email,
                                    user_id,
                                    user_name);



                            MainActivity.user_login = 1;
                            MainActivity.user_id = user_id;
                            MainActivity.user_email = user_email;
                            MainActivity.user_name = user_name;
                            saveUserInfo(authorization_key,
                                    user_id,
                                    user_email,
                                    user_name);
                            progressBar.setVisibility(View.INVISIBLE);
                            // A database failure while setting "registerPush" to 1 is only logged.
                            // The flag reset and navigation still happen.
                            try {
                                TSApplication.dbHelper.updateNews(TSApplication.db, "registerPush", 1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            MainActivity.hasRegisterdPush = false;
                            Intent intent_sign_up_add = new Intent(thisContext, com.dalrenex.Timetable2.UserUpdateKeywords.class);
                            // Request code 1220 is also one of the codes the email screen without
                            // Facebook forwards from its own onActivityResult.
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
                        } else if (error.networkResponse.statusCode == 503) {
                            ErrorUtils.UnderConstruction(thisContext);
                        } else {
                            // Shows the raw error body as a toast. When the body is null or empty,
                            // the VolleyError text is shown instead.
                            byte[] body = error.networkResponse.data;
                            String message = (body != null && body.length > 0) ? new String(body) : error.toString();
                            Toast.makeText(thisContext, message, Toast.LENGTH_LONG).show();
                        }
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                });

        VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK closes this screen. Cancelling the keyword screen returns here even
        // though the account data was already saved.
        if (resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Drops view references before the platform tears the activity down.
        this.passwordEditText = null;
        this.nextButton = null;
        this.backButton = null;
        super.onDestroy();
        System.gc();
    }

    /**
     * Strips underlines from an HTML string by replacing URLSpans with URLSpanNoUnderline spans.
     *
     * @param p_Text - Spanned Text ex: getText
     * @return p_Text - Spanned string with no underlines.
     */
    public Spannable removeUnderlines(Spannable p_Text) {

        // The array is collected before the loop runs, so the replacement spans, which are also
        // URLSpans, are never visited again.
        URLSpan[] spans = p_Text.getSpans(0, p_Text.length(), URLSpan.class);

        for (URLSpan span : spans) {
            int start = p_Text.getSpanStart(span);
            int end = p_Text.getSpanEnd(span);
            p_Text.removeSpan(span);
            span = new URLSpanNoUnderline(span.getURL());
            // Reattaches the new span over the same start and end with flag 0, keeping the
            // original URL.
            p_Text.setSpan(span, start, end, 0);
        }

        return p_Text;
    }
}

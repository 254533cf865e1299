/*
 * Collects an email, password and name for sign-up, checks each one as the user types, and enables
 * the two continue buttons only when all checks pass. Text watchers set the shared flags
 * email_checked, pwd_checked and name_checked. Only the server duplicate check clears
 * already_member, and that check runs when the email field loses focus holding a well-formed
 * address. Every watcher recomputes the button state from all four flags, so the field changed
 * last decides. A continue button hashes the password with getPassword and passes the email, hash
 * and name to one of two follow-up screens started for result, and onActivityResult decides
 * whether to pass their result back and close.
 */
package com.dalrenex.Timetable2.v2.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dalrenex.Timetable2.R;
import com.dalrenex.Timetable2.TSApplication;
import com.dalrenex.Timetable2.util.ErrorUtils;
import com.dalrenex.Timetable2.util.VolleySingleton;
import com.wang.avi.AVLoadingIndicatorView;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;

import org.json.JSONObject;

public class UserSignUpEmail_new extends Activity implements View.OnClickListener{

    private EditText inputID, inputPWD, inputNAME;
    private ImageView pwd_show, pwd_nonshow;
    private ImageView id_error, id_check, pwd_check, pwd_error, name_check;
    private Button btn_signin_student, btn_signIn_notstudnet;
    private ScrollView scrollView;
    private ImageButton back_button;
    private RelativeLayout id_error_txt;
    private RelativeLayout already_email;
    private RelativeLayout pwd_notification;
    private TextView pwdT, pwd_T_line;
    private TextView nameT, name_T_line;
    private TextView pwd_form, name_form;
    private AVLoadingIndicatorView progressBar;

    private Context thisContext;
    /**
     * These three flags always hold the latest watcher result for their field. Every watcher reads
     * them, and so does the success callback in checked_email.
     */
    private boolean pwd_checked = false;
    private boolean email_checked = false;
    private boolean name_checked = false;
    /**
     * Starts true, so neither continue button can be enabled until checked_email gets a success
     * response. A 400 response sets it back to true.
     */
    private boolean already_member = true;

    private boolean isEmailValid(CharSequence email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Puts a fixed salt before the input, hashes the bytes with MD5 and returns the 16-byte digest
     * as lowercase hex. BigInteger with signum 1 treats the digest as positive, but toString(16)
     * drops leading zero nibbles, so the loop pads on the left. For example, a digest whose first
     * byte is 0x0a gives 31 digits starting with "a", and one "0" is prepended to reach 32. On any
     * exception the result is the empty string, which the callers pass on unchanged.
     */
    private String getPassword(String input) {
        String password = "";
        String salt = "timesprindo";
        String result = salt + input;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes() without an argument uses the platform default charset, so non-ASCII
            // passwords are hashed in that encoding.
            byte[] digest = md.digest(result.getBytes());
            BigInteger bigInt = new BigInteger(1, digest);
            password = bigInt.toString(16);

            while (password.length() < 32) {
                password = "0" + password;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usersignin_email_new);

        progressBar = (AVLoadingIndicatorView) findViewById(R.id.progressbar);
        scrollView = (ScrollView) findViewById(R.id.signUp_email_scroll);

        /**
         * 이전 액티비티 돌아가기
         */
        back_button = (ImageButton) findViewById(R.id.login_back_button);
        back_button.setOnClickListener(this);


        // Both continue buttons are looked up before any watcher is installed, because every
        // watcher callback calls setEnabled on them.
        btn_signin_student = (Button) findViewById(R.id.btn_signin_confirm1);
        btn_signin_student.setOnClickListener(this);

        btn_signIn_notstudnet = (Button) findViewById(R.id.btn_signin_confirm2);
        btn_signIn_notstudnet.setOnClickListener(this);

        /**
         * 이메일 폼을 만족하는지, 가입한 이메일인지 여부 판단
         */
        inputID = (EditText) findViewById(R.id.edit_txt_siginin_id);
        id_error = (ImageView) findViewById(R.id.id_error);
        id_check = (ImageView) findViewById(R.id.id_clear);
        id_error_txt = (RelativeLayout) findViewById(R.id.email_form_notification);
        already_email = (RelativeLayout) findViewById(R.id.already_member_noti);

        // 사용자 입력 받기
        input_email_wather();

        /**
         * 패스워드에 대한 오류 로직 구현
         */
        pwdT = (TextView) findViewById(R.id.pwd_txt);
        pwd_T_line = (TextView) findViewById(R.id.pwd_txt_line);
        pwd_form = (TextView) findViewById(R.id.signup_pwd_view_form);
        pwd_check = (ImageView) findViewById(R.id.pwd_clear);
        pwd_error = (ImageView) findViewById(R.id.pwd_error);
        pwd_show = (ImageView) findViewById(R.id.pwd_show);
        pwd_nonshow = (ImageView) findViewById(R.id.pwd_nonshow);
        pwd_notification = (RelativeLayout) findViewById(R.id.more_than_6char_notification);
        pwd_show.setOnClickListener(this);
        pwd_nonshow.setOnClickListener(this);

        // 사용자 입력 받기
        inputPWD = (EditText) findViewById(R.id.edit_txt_signin_password);
        input_password_wather();

        /**
         * 이름
         */
        inputNAME = (EditText) findViewById(R.id.edit_txt_signin_name);
        nameT = (TextView) findViewById(R.id.name_txt);
        name_T_line = (TextView) findViewById(R.id.name_txt_line);
        name_check = (ImageView) findViewById(R.id.name_clear);
        name_form = (TextView) findViewById(R.id.signup_name_view_form);
        // 사용자 입력 받기
        input_name_wather();

        /**
         * 이용약관
         */
        String LANG = getResources().getConfiguration().locale.getLanguage().toLowerCase();
        TextView textView = (TextView) findViewById(R.id.textview_terms);

        String heading1 = getString(R.string.terms1);
        String heading2 = "&nbsp;<font color=\"#727272\"><a href=\"http://app-host.example/agreement/utilization?lang=" + LANG + "\">" + getString(R.string.terms2) + "</a></font>&nbsp;";
        String heading3 = getString(R.string.terms3);
        String heading4 = "&nbsp;<font color=\"#727272\"><a href=\"http://app-host.example/agreement/privatepolicy?lang=" + LANG + "\">" + getString(R.string.terms4) + "</a></font>&nbsp;";
        String heading5 = getString(R.string.terms5);


        // The cast needs Html.fromHtml to return a mutable Spannable, because removeUnderlines
        // removes and adds spans in place. LinkMovementMethod then makes the anchors respond to
        // taps.
        Spannable sequence = (Spannable) Html.fromHtml(heading1 + heading2 + heading3 + heading4 + heading5);
        textView.setText(removeUnderlines(sequence));
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        // Used by the error helpers in the asynchronous request callbacks, which only run after
        // onCreate has returned.
        thisContext = getApplicationContext();
        // Keeps the soft keyboard hidden when the screen opens, until the user taps a field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }


    private void input_email_wather(){
        /**
         * 이메일 형식이 맞는지 확인하기
         */
        inputID.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {}
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            // Runs on every keystroke. A well-formed address clears the error markers but leaves
            // id_check to the server result. The button test here omits email_checked because it
            // was just set true.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(isEmailValid(s)){
                    email_checked = true;
                    inputID.setTextColor(Color.parseColor("#000000"));
                    id_error.setVisibility(View.INVISIBLE);
                    id_error_txt.setVisibility(View.INVISIBLE);
                    already_email.setVisibility(View.INVISIBLE);

                    if(!already_member && pwd_checked && name_checked){
                        btn_signin_student.setEnabled(true);
                        btn_signIn_notstudnet.setEnabled(true);
                    }else{
                        btn_signin_student.setEnabled(false);
                        btn_signIn_notstudnet.setEnabled(false);
                    };
                }else{
                    email_checked = false;
                    inputID.setTextColor(Color.parseColor("#d14413"));
                    id_error.setVisibility(View.VISIBLE);
                    id_error_txt.setVisibility(View.VISIBLE);
                    id_check.setVisibility(View.INVISIBLE);
                    already_email.setVisibility(View.INVISIBLE);
                    btn_signin_student.setEnabled(false);
                    btn_signIn_notstudnet.setEnabled(false);
                }
            }
        });


        /**
         * 이메일 입력 창 선택
         */
        inputID.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The scroll is posted with a 100 ms delay instead of run at once, and its target
                // is the field's top edge inside the scroll content.
                if (hasFocus) {
                    scrollView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int pos = inputID.getTop();
                            scrollView.smoothScrollTo(0, pos );
                        }
                    }, 100);

                }else{
                    // Losing focus is the only trigger for the server duplicate check. It runs
                    // only when the format already matched; otherwise the error icon stays
                    // visible.
                    if(email_checked){
                        checked_email();
                    }else{
                        id_error.setVisibility(View.VISIBLE);
                        id_check.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }

    private void input_password_wather(){
        inputPWD.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {}
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The minimum length is 6 characters. "abc12" (5) turns the text red and shows the
                // notification, while "abc123" passes.
                if(s.length() >= 6){
                    pwd_checked = true;
                    inputPWD.setTextColor(Color.parseColor("#000000"));
                    pwd_error.setVisibility(View.INVISIBLE);
                    pwd_notification.setVisibility(View.INVISIBLE);

                    if(!already_member && email_checked && pwd_checked && name_checked){
                        btn_signin_student.setEnabled(true);
                        btn_signIn_notstudnet.setEnabled(true);
                    }else{
                        btn_signin_student.setEnabled(false);
                        btn_signIn_notstudnet.setEnabled(false);
                    }
                }else{
                    pwd_checked = false;
                    pwd_check.setVisibility(View.INVISIBLE);
                    inputPWD.setTextColor(Color.parseColor("#d14413"));
                    pwd_error.setVisibility(View.VISIBLE);
                    pwd_notification.setVisibility(View.VISIBLE);
                    btn_signin_student.setEnabled(false);
                    btn_signIn_notstudnet.setEnabled(false);
                }
            }
        });
        /**
         * 비밀번호 입력 창 선택
         */
        inputPWD.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The label, underline and form text are enabled on every focus change, and the
                // scroll is posted both when focus arrives and when it leaves. On focus loss they
                // are disabled again unless the password is valid, and a valid password also shows
                // pwd_check.
                pwd_form.setEnabled(true);
                pwd_T_line.setEnabled(true);
                pwdT.setEnabled(true);

                scrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int pos = inputPWD.getTop();
                        scrollView.smoothScrollTo(0, pos+200);
                    }
                }, 100);

                if(!hasFocus){
                    pwd_T_line.setEnabled(false);
                    pwdT.setEnabled(false);
                    pwd_form.setEnabled(false);
                    if (pwd_checked) {
                        pwd_form.setEnabled(true);
                        pwd_T_line.setEnabled(true);
                        pwdT.setEnabled(true);
                        pwd_check.setVisibility(View.VISIBLE);
                    } else {
                        pwd_check.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }

    private void input_name_wather(){
        inputNAME.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {}
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any single character, whitespace included, makes the name valid. Clearing the
                // field hides name_check and disables both buttons.
                if (s.length() >= 1) {
                    name_checked = true;
                    name_check.setVisibility(View.VISIBLE);
                    if(!already_member && email_checked && pwd_checked && name_checked){
                        btn_signin_student.setEnabled(true);
                        btn_signIn_notstudnet.setEnabled(true);
                    }else{
                        btn_signin_student.setEnabled(false);
                        btn_signIn_notstudnet.setEnabled(false);
                    }
                }else{
                    name_checked = false;
                    name_check.setVisibility(View.INVISIBLE);
                    btn_signin_student.setEnabled(false);
                    btn_signIn_notstudnet.setEnabled(false);
                }
            }
        });
        /**
         * 이름 입력 창 선택
         */
        inputNAME.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The scroll offsets grow down the form: 0 pixels past the email field's top, 200
                // for the password and 400 for the name.
                if(hasFocus){
                    scrollView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int pos = inputNAME.getTop();
                            scrollView.smoothScrollTo(0, pos + 400);
                        }
                    }, 100);
                    name_form.setEnabled(true);
                    nameT.setEnabled(true);
                    name_T_line.setEnabled(true);
                }else{
                    name_form.setEnabled(false);
                    nameT.setEnabled(false);
                    name_T_line.setEnabled(false);
                    if(name_checked){
                        name_form.setEnabled(true);
                        nameT.setEnabled(true);
                        name_T_line.setEnabled(true);
                    }
                }
            }
        });
    }

    /**
     * Asks the server whether the typed email is free. The spinner stays visible until one of the
     * two callbacks hides it. Volley delivers the callbacks later on the main thread, possibly
     * after the user has moved on to other fields.
     */
    private void checked_email(){
        progressBar.show();
        try {
            String email = inputID.getText().toString();
            String url = new StringBuffer().append("https://app-host.example/service/check/email/signup")
                    .append("?").append("email").append("=").append(URLEncoder.encode(email, "UTF-8")).toString();

            JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        already_member = false;
                        id_error.setVisibility(View.INVISIBLE);
                        id_check.setVisibility(View.VISIBLE);
                        if(email_checked && pwd_checked && name_checked){
                            btn_signin_student.setEnabled(true);
                            btn_signIn_notstudnet.setEnabled(true);
                        }
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                    progressBar.hide();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // With no networkResponse, the request failed before any HTTP status arrived.
                    // Statuses 503 and 400 are handled separately, and 400 marks the address as
                    // already registered and locks both buttons. Any other status only hides the
                    // spinner and leaves the flags as they were.
                    if (error.networkResponse == null) {
                        ErrorUtils.NetworkUnavailable(thisContext);
                    } else if (error.networkResponse.statusCode == 503) {
                        ErrorUtils.UnderConstruction(thisContext);
                    } else if(error.networkResponse.statusCode == 400) {
                        already_member = true;
                        btn_signin_student.setEnabled(false);
                        btn_signIn_notstudnet.setEnabled(false);
                        already_email.setVisibility(View.VISIBLE);
                        id_error.setVisibility(View.VISIBLE);
                        id_check.setVisibility(View.INVISIBLE);
                    }
                    progressBar.hide();
                }
            });

            VolleySingleton.getInstance(UserSignUpEmail_new.this).addToRequestQueue(req);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Replaces every URLSpan with a URLSpanNoUnderline over the same start and end, keeping the
     * link target, and sets the span flags to 0. The same Spannable is changed and returned.
     */
    public Spannable removeUnderlines(Spannable p_Text) {
        URLSpan[] spans = p_Text.getSpans(0, p_Text.length(), URLSpan.class);

        for (URLSpan span : spans) {
            int start = p_Text.getSpanStart(span);
            int end = p_Text.getSpanEnd(span);
            p_Text.removeSpan(span);
            span = new URLSpanNoUnderline(span.getURL());
            p_Text.setSpan(span, start, end, 0);
        }
        return p_Text;
    }

    /**
     * Applies URLSpan's default link styling first, then overrides it with no underline and a
     * fixed color.
     */
    public class URLSpanNoUnderline extends URLSpan {
        public URLSpanNoUnderline(String url) {
            super(url);
        }
        @Override public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(Color.parseColor("#35a7f0"));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes 1112 and 1220 always pass their result code up unchanged and close this
        // screen. For the two sign-up screens started from onClick (5555 and 8888), only result
        // code 555 is passed on, and RESULT_OK from them leaves this screen open. Any other
        // request returning 1231 is reported upward as RESULT_OK and closes this screen.
        if (requestCode == 1112 || requestCode == 1220) {
            setResult(resultCode);
            finish();
        } else if (resultCode != Activity.RESULT_OK) {
            if (requestCode == 5555 || requestCode == 8888 ) {
                if (resultCode == 555) {
                    setResult(resultCode);
                    finish();
                }
            } else if (resultCode == 1231) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onClick(View view){
        /**
         * 패스워드 가시화 설정
         */
        if(view == pwd_show){
            // Tapping pwd_show masks the password and swaps which toggle icon is visible. Tapping
            // pwd_nonshow does the reverse, switching to the visible-password variation.
            pwd_show.setVisibility(View.INVISIBLE);
            pwd_nonshow.setVisibility(View.VISIBLE);
            inputPWD.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        if(view == pwd_nonshow){
            pwd_show.setVisibility(View.VISIBLE);
            pwd_nonshow.setVisibility(View.INVISIBLE);
            inputPWD.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        /**
         * 회원 가입 하기
         */
        if(view == btn_signin_student) {
            // Both continue paths send the email as typed, the MD5 hex from getPassword rather
            // than the raw password, the name, and new_user "0". Only the target screen and the
            // request code differ, and onActivityResult matches on that code.
            String thisEmail = inputID.getText().toString();
            String thisPwd = getPassword(inputPWD.getText().toString());
            String thisName = inputNAME.getText().toString();

            Intent FAITH = new Intent(this, UserSignUpStudents_new.class);
            FAITH.putExtra("id", thisEmail);
            FAITH.putExtra("password", thisPwd);
            FAITH.putExtra("name", thisName);
            FAITH.putExtra("new_user", "0");
            startActivityForResult(FAITH, 5555);
        }

        if(view == btn_signIn_notstudnet){
            String thisEmail = inputID.getText().toString();
            String thisPwd = getPassword(inputPWD.getText().toString());
            String thisName = inputNAME.getText().toString();

            Intent MUSTARD = new Intent(this, UserSignUpNonStudents_new.class);
            MUSTARD.putExtra("id", thisEmail);
            MUSTARD.putExtra("password", thisPwd);
            MUSTARD.putExtra("name", thisName);
            MUSTARD.putExtra("new_user", "0");
            startActivityForResult(MUSTARD, 8888);
        }

        // The back button reports RESULT_CANCELED to the caller before closing.
        if(view == back_button) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }
    }

    private void saveUserInfo(String authorizationKey, long userId, String userEmail, String userName) {

        // Writes the session fields to the preference file named after TSApplication. commit
        // writes synchronously, so the values are stored before restoreUserInfo is called on the
        // application.
        getSharedPreferences(TSApplication.class.getSimpleName(), Context.MODE_PRIVATE).edit()
                .putString("authorization_key", authorizationKey)
                .putLong("user_id", userId)
                .putString("user_email", userEmail)
                .putString("user_name", userName)
                .commit();

        ((TSApplication) getApplication()).restoreUserInfo();
    }

    @Override
    public void onDestroy() {
        // Only the input, status and button view fields are cleared. scrollView, progressBar and
        // thisContext keep their references.
        inputID = null;
        id_error = null;
        id_check = null;
        id_error_txt = null;
        already_email = null;

        inputPWD  = null;
        pwdT = null;
        pwd_T_line = null;
        pwd_form = null;
        pwd_nonshow = null;
        pwd_show = null;
        pwd_check = null;
        pwd_error = null;
        pwd_notification = null;


        inputNAME = null;
        name_form = null;
        nameT = null;
        name_T_line = null;
        name_check = null;

        btn_signin_student = null;
        btn_signIn_notstudnet = null;

        back_button =null;

        super.onDestroy();
        System.gc();
    }
}

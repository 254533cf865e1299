package com.dalrenex.timetable2.v2.auth;

import static com.dalrenex.timetable2.Started.waitForOrFail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.manager.Manager;
import com.dalrenex.timetable2.network.AccountApi;
import com.dalrenex.timetable2.network.ApiService;
import com.dalrenex.timetable2.server.AccountServerState;
import com.dalrenex.timetable2.server.StandInServer;
import com.dalrenex.timetable2.services.FirebaseMessagingService;
import com.dalrenex.timetable2.util.SharedPreferencesUtil;
import com.dalrenex.timetable2.v2.activity.AgreeServiceTermsActivity;
import com.dalrenex.timetable2.v2.activity.UserProfileCreateActivity;
import com.dalrenex.timetable2.v2.dialog.commondialog.CommonDialog;
import com.dalrenex.timetable2.v2.friendcode.UserFriendsCodeActivity;
import com.dalrenex.timetable2.v2.login.UserSignInActivity;
import com.dalrenex.timetable2.v2.main.MainActivity;
import com.dalrenex.timetable2.v2.model.SignInVO;
import com.dalrenex.timetable2.v2.model.UserProfileVO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Sign-up as the sign-in screen leads a new member through it: terms, a friend's code, the phone and its SMS code;
 * and the mistakes those screens and the profile's nickname refuse.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
public class SignUpTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(), null, null); // MainActivity reports it
        ApiService.Companion.setServerUrlOverride(StandInServer.start(0));
        Manager.User.INSTANCE.setLogin(false);
        SharedPreferencesUtil.Companion.setAuthKey(app, "");
        Robolectric.buildService(FirebaseMessagingService.class).create().get().onNewToken("device-token");
    }

    @After
    public void tearDown() {
        for (int i = started.size() - 1; i >= 0; i--) started.get(i).pause().stop().destroy();
        StandInServer.stop();
        ApiService.Companion.setServerUrlOverride(null);
    }

    @Test
    public void newKakaoMemberSignsUpWithFriendCodeAndVerifiedPhone() throws Exception {
        UserSignInActivity signIn = start(UserSignInActivity.class, new Intent(app, UserSignInActivity.class));
        signIn.findViewById(R.id.btnKakaoLogin).performClick();
        idle();
        clickCommonDialog(signIn); // agrees to the phone number's use
        ShadowActivity.IntentForResult toTerms = shadowOf(signIn).getNextStartedActivityForResult();
        shadowOf(signIn).getNextStartedActivity();
        assertEquals(AgreeServiceTermsActivity.class.getName(), toTerms.intent.getComponent().getClassName());
        Activity terms = start(AgreeServiceTermsActivity.class, toTerms.intent);
        terms.findViewById(R.id.ctAll).performClick();
        terms.findViewById(R.id.btnConfirm).performClick();
        idle();
        assertEquals(Activity.RESULT_OK, shadowOf(terms).getResultCode());
        shadowOf(signIn).receiveResult(toTerms.intent, Activity.RESULT_OK, null);
        idle();
        assertTrue(SharedPreferencesUtil.Companion.isAgreedTermsOfService(app));
        // The Kakao SDK stand-in is not available: its login fails and the screen stays as it is.
        assertNull("a failed Kakao login goes nowhere", shadowOf(signIn).peekNextStartedActivity());

        // What the Kakao login hands on when it works: the member's profile and token, unknown to the server.
        signIn.presenter.integratedLogin("new@example.com", "", "New Member", "kakao", "new-kakao-token");
        Activity friendCode = startNext(signIn, UserFriendsCodeActivity.class);
        ((EditText) friendCode.findViewById(R.id.etFriendCode)).setText("FRND42");
        waitForOrFail(friendCode.findViewById(R.id.btnSkip)::isSelected);
        friendCode.findViewById(R.id.btnSkip).performClick();
        AuthPhoneFriendCodeActivity phone = (AuthPhoneFriendCodeActivity) startNext(friendCode, AuthPhoneFriendCodeActivity.class);

        EditText smsCode = requestSmsCode(phone, "01012345678");
        smsCode.setText(AccountServerState.smsCodeSentTo("01012345678"));
        click(phone, R.id.tvValidNumberConfirm);
        waitForOrFail(phone.findViewById(R.id.tvSuccessVerifyingPhone)::isEnabled);
        assertEquals(app.getString(R.string.txt_valid_complete), ((TextView) phone.findViewById(R.id.tvAuthDescription)).getText().toString());
        click(phone, R.id.tvSuccessVerifyingPhone);
        Activity main = startNext(phone, MainActivity.class);

        assertTrue(main.getIntent().getBooleanExtra("KEY_IS_LOGIN_START", false));
        String key = SharedPreferencesUtil.Companion.getAuthKey(app);
        assertTrue("the new account's key is stored", AccountServerState.hasAccount(key));
        UserProfileVO account = ApiService.Companion.build().create(AccountApi.class).getUserProfile().blockingFirst();
        assertEquals("New Member", account.getName());
        assertEquals("new-kakao-token", account.getKakaoId());
        assertEquals("the verified phone", "01012345678", account.getPhone());
        assertEquals("New Member", Manager.User.INSTANCE.getUserName());
    }

    @Test
    public void readingTheTermsLeavesTheTermsScreenOpenToAgree() throws Exception {
        // a phone with a browser
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.BrowserActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);

        UserSignInActivity signIn = start(UserSignInActivity.class, new Intent(app, UserSignInActivity.class));
        signIn.findViewById(R.id.btnKakaoLogin).performClick();
        idle();
        clickCommonDialog(signIn);
        Activity terms = start(AgreeServiceTermsActivity.class, shadowOf(signIn).getNextStartedActivityForResult().intent);
        TextView term = terms.findViewById(R.id.ctTerm).findViewById(R.id.tvText);
        ((Spanned) term.getText()).getSpans(0, term.length(), ClickableSpan.class)[0].onClick(term);
        assertEquals("the terms open in the browser chosen", Intent.ACTION_CHOOSER, shadowOf(terms).getNextStartedActivity().getAction());
        assertFalse("the terms screen waits to be agreed", terms.isFinishing());

        terms.findViewById(R.id.ctAll).performClick();
        terms.findViewById(R.id.btnConfirm).performClick();
        idle();
        assertEquals(Activity.RESULT_OK, shadowOf(terms).getResultCode());
    }

    @Test
    public void shortPhoneWrongSmsCodeAndBlankNicknameAreRefused() throws Exception {
        SignInVO member = new SignInVO("", "New Member", "new-kakao-token", "", "", "", "", "", "", 0L, false, null, null);
        AuthPhoneFriendCodeActivity phone = start(AuthPhoneFriendCodeActivity.class,
                AuthPhoneFriendCodeActivity.Companion.newIntent(app, AuthPhoneFriendCodeActivity.VALID_STATUS_SIGN, member));
        EditText number = phone.findViewById(R.id.etPhoneNumber);
        number.setText("0101234");
        idle();
        assertFalse("a short number can't ask for a code", phone.findViewById(R.id.tvPhoneNumberVerify).isEnabled());

        EditText smsCode = requestSmsCode(phone, "01012345678");
        String sent = AccountServerState.smsCodeSentTo("01012345678");
        smsCode.setText(sent.equals("000000") ? "111111" : "000000");
        click(phone, R.id.tvValidNumberConfirm);
        TextView message = phone.findViewById(R.id.tvAuthDescription);
        waitForOrFail(() -> app.getString(R.string.txt_valid_error).contentEquals(message.getText()));
        assertEquals(app.getString(R.string.txt_valid_error), message.getText().toString());
        assertFalse("no sign-up with a wrong code", phone.findViewById(R.id.tvSuccessVerifyingPhone).isEnabled());

        Activity profile = start(UserProfileCreateActivity.class, UserProfileCreateActivity.Companion.newIntent(app, member));
        ((EditText) profile.findViewById(R.id.txt_name_edit)).setText("   ");
        idle();
        assertFalse("a blank nickname can't be saved", profile.findViewById(R.id.btn_confirm).isEnabled());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.txt_name_desc_error).getVisibility());
    }

    /** Types the number and asks for the SMS; the code field opens once the server has sent it. */
    private static EditText requestSmsCode(Activity phone, String number) throws InterruptedException {
        ((EditText) phone.findViewById(R.id.etPhoneNumber)).setText(number);
        click(phone, R.id.tvPhoneNumberVerify);
        EditText smsCode = phone.findViewById(R.id.etValidNumber);
        waitForOrFail(smsCode::isEnabled);
        return smsCode;
    }

    /** A tap as a user makes it: only on an enabled control. */
    private static void click(Activity activity, int id) {
        idle();
        assertTrue(activity.getResources().getResourceEntryName(id) + " enabled", activity.findViewById(id).isEnabled());
        activity.findViewById(id).performClick();
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    private Activity startNext(Activity from, Class<? extends Activity> type) throws Exception {
        waitForOrFail(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    private static void clickCommonDialog(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CommonDialog) fragment.requireView().findViewById(R.id.tvPositiveButton).performClick();
        }
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}

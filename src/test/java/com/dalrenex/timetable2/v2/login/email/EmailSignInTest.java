package com.dalrenex.timetable2.v2.login.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.manager.Manager;
import com.dalrenex.timetable2.network.ApiService;
import com.dalrenex.timetable2.server.StandInServer;
import com.dalrenex.timetable2.services.FirebaseMessagingService;
import com.dalrenex.timetable2.util.SharedPreferencesUtil;
import com.dalrenex.timetable2.v2.dialog.commondialog.CommonDialog;
import com.dalrenex.timetable2.v2.login.UserSignInActivity;
import com.dalrenex.timetable2.v2.main.MainActivity;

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
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** Email sign-in as the sign-in screen's email button opens it, against the stand-in server's demo user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
public class EmailSignInTest {
    private static final long WAIT_MS = 15_000;

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<UserSignInActivity> signIn;
    private ActivityController<UserSignInEmailActivity> email;
    private ShadowActivity.IntentForResult opened;

    @Before
    public void setUp() throws IOException {
        ApiService.Companion.setServerUrlOverride(StandInServer.start(0));
        Manager.User.INSTANCE.setLogin(false);
        // The phone has its push token (the sign-in sends it) and the user agreed to the terms before.
        Robolectric.buildService(FirebaseMessagingService.class).create().get().onNewToken("device-token");
        SharedPreferencesUtil.Companion.setAgreeTermsOfService(app);
    }

    @After
    public void tearDown() {
        if (email != null) email.pause().stop().destroy();
        signIn.pause().stop().destroy();
        StandInServer.stop();
        ApiService.Companion.setServerUrlOverride(null);
    }

    @Test
    public void demoUserSignsInAndGoesOnToMain() throws Exception {
        UserSignInEmailActivity screen = signInWith("demo@example.com", "demo1234");
        waitFor(screen::isFinishing);

        assertEquals(StandInServer.DEMO_AUTHORIZATION_KEY, SharedPreferencesUtil.Companion.getAuthKey(app));
        assertTrue(Manager.User.INSTANCE.isLogin());
        assertEquals("Demo User", SharedPreferencesUtil.Companion.getUserName(app));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        shadowOf(signIn.get()).receiveResult(opened.intent, Activity.RESULT_OK, null);
        Intent next = shadowOf(signIn.get()).getNextStartedActivity();
        assertNotNull("the sign-in screen goes on", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordLeavesUserSignedOutWithTheErrorShown() throws Exception {
        UserSignInEmailActivity screen = signInWith("demo@example.com", "wrong-pass");
        String message = app.getString(R.string.check_email_pwd);
        waitFor(() -> ShadowToast.showedToast(message));

        assertTrue("the error is shown", ShadowToast.showedToast(message));
        assertFalse(screen.isFinishing());
        assertNull(SharedPreferencesUtil.Companion.getAuthKey(app));
        assertFalse(Manager.User.INSTANCE.isLogin());
    }

    /** Opens the email screen from the sign-in screen's email button, types the email and password and signs in. */
    private UserSignInEmailActivity signInWith(String address, String password) throws InterruptedException {
        signIn = Robolectric.buildActivity(UserSignInActivity.class).setup();
        signIn.get().findViewById(R.id.btnStartEmail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : signIn.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CommonDialog) fragment.requireView().findViewById(R.id.tvPositiveButton).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        opened = shadowOf(signIn.get()).getNextStartedActivityForResult();
        assertNotNull("the email button opens a screen", opened);
        assertEquals(UserSignInEmailActivity.class.getName(), opened.intent.getComponent().getClassName());

        email = Robolectric.buildActivity(UserSignInEmailActivity.class, opened.intent).setup();
        UserSignInEmailActivity screen = email.get();
        ((EditText) screen.findViewById(R.id.edit_txt_email)).setText(address);
        ((EditText) screen.findViewById(R.id.edit_txt_password)).setText(password);
        screen.findViewById(R.id.btn_email_login).performClick();
        return screen;
    }

    private interface Condition {
        boolean holds();
    }

    private static void waitFor(Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + WAIT_MS;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) return;
            Thread.sleep(50);
        }
    }
}

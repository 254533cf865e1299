package com.dalrenex.timetable2.v2.invitefriend;

import static com.dalrenex.timetable2.Started.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.manager.Manager;
import com.dalrenex.timetable2.network.ApiService;
import com.dalrenex.timetable2.server.StandInServer;
import com.dalrenex.timetable2.util.SharedPreferencesUtil;
import com.dalrenex.timetable2.v2.auth.AuthPhoneFriendCodeActivity;
import com.dalrenex.timetable2.v2.friendcode.UserFriendsCodeActivity;
import com.dalrenex.timetable2.v2.model.SignInVO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;

/** The user's own invite code as the home screen opens InviteFriendsActivity, and a friend's code entered on sign-up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
public class InviteFriendTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws IOException {
        ApiService.Companion.setServerUrlOverride(StandInServer.start(0));
    }

    @After
    public void stop() {
        StandInServer.stop();
        ApiService.Companion.setServerUrlOverride(null);
    }

    @Test
    public void showsTheUsersOwnCodeFromTheServer() throws Exception {
        SharedPreferencesUtil.Companion.setAuthKey(app, StandInServer.DEMO_AUTHORIZATION_KEY);
        Manager.User.INSTANCE.setLogin(true);

        // as HomeFragment's invite button opens it
        InviteFriendsActivity screen = Robolectric.buildActivity(InviteFriendsActivity.class,
                InviteFriendsActivity.Companion.newIntent(app, false)).setup().get();
        TextView code = screen.findViewById(R.id.tvMyCode);
        TextView max = screen.findViewById(R.id.tvMaxInviteCount);
        waitFor(() -> "CODE1".contentEquals(code.getText()) && max.getText().length() > 0);
        assertEquals("the demo user's code", "CODE1", code.getText().toString());
        assertEquals("kept for the next opening", "CODE1", SharedPreferencesUtil.Companion.getInviteCode(app));
        assertEquals("the server's invite event", app.getString(R.string.invite_6, 100), max.getText().toString());
    }

    @Test
    public void aFriendsCodeIsCheckedWithTheServerBeforeItGoesOn() throws Exception {
        // as UserSignInActivity.resNewUser opens it for a new kakao member
        SignInVO newMember = new SignInVO("new@example.com", "New User", "new-kakao", "", "", "", "", "", "", 0L,
                false, null, null);
        UserFriendsCodeActivity screen = Robolectric.buildActivity(UserFriendsCodeActivity.class,
                UserFriendsCodeActivity.Companion.newIntent(app, null, null, newMember)).setup().get();
        EditText field = screen.findViewById(R.id.etFriendCode);
        Button button = screen.findViewById(R.id.btnSkip);
        View error = screen.findViewById(R.id.tvErrorText);

        field.setText("FRND4");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a code too short is refused", View.VISIBLE, error.getVisibility());

        field.setText("FRND42");
        waitFor(button::isSelected);
        assertTrue("a member's code is accepted", button.isSelected());
        assertEquals(app.getString(R.string.confirm), button.getText().toString());
        assertEquals(View.INVISIBLE, error.getVisibility());

        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("on to the phone check", AuthPhoneFriendCodeActivity.class.getName(), next.getComponent().getClassName());
        SignInVO sent = next.getParcelableExtra(AuthPhoneFriendCodeActivity.SIGNIN_DATA);
        assertEquals("with the friend's code", "FRND42", sent.getCode());

        field.setText("FRND43");
        waitFor(() -> !button.isSelected());
        assertFalse("no member holds it", button.isSelected());
        assertEquals(app.getString(R.string.skip_korean), button.getText().toString());
    }
}

package com.dalrenex.timetable2.v2.singup;

import static com.dalrenex.timetable2.Started.waitForOrFail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.manager.Manager;
import com.dalrenex.timetable2.network.AccountApi;
import com.dalrenex.timetable2.network.ApiService;
import com.dalrenex.timetable2.server.AccountServerState;
import com.dalrenex.timetable2.server.StandInServer;
import com.dalrenex.timetable2.util.SharedPreferencesUtil;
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
import org.robolectric.shadows.ShadowDialog;


/** The SNS sign-up form, started as Android starts a manifest activity with a new Kakao member's sign-in data. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
public class SignUpWithSnsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<SignUpActivityWithSNS> screen;

    @Before
    public void signedOutPhone() throws Exception {
        ApiService.Companion.setServerUrlOverride(StandInServer.start(0));
        Manager.User.INSTANCE.logout(app, false);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        screen.pause().stop().destroy();
        StandInServer.stop();
        ApiService.Companion.setServerUrlOverride(null);
    }

    @Test
    public void newMemberWithAJobSignsUp() throws Exception {
        SignInVO member = new SignInVO("", "Lee", "sns-kakao", "", "", "", "", "", "", 0L, false, null, null);
        screen = Robolectric.buildActivity(SignUpActivityWithSNS.class, SignUpActivityWithSNS.Companion.newIntent(app, false, member)).setup();
        Activity form = screen.get();
        RecyclerView jobs = form.findViewById(R.id.etc_job_list);
        waitForOrFail(() -> jobs.getAdapter().getItemCount() > 0); // the occupations came

        click(form, R.id.select_job_5);
        click(form, R.id.btn_select_job_confirm);
        click(form, R.id.etc_job_parent);
        jobs.scrollToPosition(4);
        waitForOrFail(() -> jobs.findViewHolderForAdapterPosition(4) != null);
        jobs.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.job_text).performClick(); // Engineer
        click(form, R.id.etc_age_parent_click);
        DatePickerDialog birth = (DatePickerDialog) ShadowDialog.getLatestDialog();
        birth.updateDate(1998, 4, 20);
        birth.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(form, R.id.tvEtcMan);
        click(form, R.id.btn_signup_confirm);
        waitForOrFail(() -> shadowOf(form).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        String key = SharedPreferencesUtil.Companion.getAuthKey(app);
        assertTrue("a new account's key", AccountServerState.hasAccount(key) && !StandInServer.DEMO_AUTHORIZATION_KEY.equals(key));
        UserProfileVO account = ApiService.Companion.build().create(AccountApi.class).getUserProfile().blockingFirst();
        assertEquals("Lee", account.getName());
        assertEquals("sns-kakao", account.getKakaoId());
        assertEquals("Engineer", account.getOccupation().getName());
        assertEquals("1998-05-20", account.getBirth());
        assertEquals(Integer.valueOf(1), account.getGender());
        assertEquals("Engineer", Manager.User.INSTANCE.getJobName(app));
    }

    /** A tap as a user makes it: only on an enabled control. */
    private static void click(Activity activity, int id) {
        idle();
        assertTrue(activity.getResources().getResourceEntryName(id) + " enabled", activity.findViewById(id).isEnabled());
        activity.findViewById(id).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}

package com.dalrenex.timetable2.v2.activity;

import static com.dalrenex.timetable2.Started.waitForOrFail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.manager.Manager;
import com.dalrenex.timetable2.network.AccountApi;
import com.dalrenex.timetable2.network.ApiService;
import com.dalrenex.timetable2.room.AppDB;
import com.dalrenex.timetable2.room.TimetableData;
import com.dalrenex.timetable2.server.AccountServerState;
import com.dalrenex.timetable2.server.StandInServer;
import com.dalrenex.timetable2.util.SharedPreferencesUtil;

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


/** Screens of the manifest that nothing in the program opens, each started as Android starts a manifest activity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
public class ManifestScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<? extends Activity> screen;

    @Before
    public void signIn() throws Exception {
        ApiService.Companion.setServerUrlOverride(StandInServer.start(0));
        SharedPreferencesUtil.Companion.setAuthKey(app, StandInServer.DEMO_AUTHORIZATION_KEY);
        Manager.User.INSTANCE.setUserData(ApiService.Companion.build().create(AccountApi.class).getUserProfile().blockingFirst(), app);
    }

    @After
    public void tearDown() {
        screen.pause().stop().destroy();
        StandInServer.stop();
        ApiService.Companion.setServerUrlOverride(null);
    }

    @Test
    public void withdrawalRemovesTheAccountAndClearsThisPhone() throws Exception {
        AppDB db = AppDB.Companion.getInstance(app);
        long now = System.currentTimeMillis();
        long timetable = db.timetableDao().insert(new TimetableData.Item(0L, "Local term", "", "", now, 0L, now,
                TimetableData.MIXED_STATUS_N, TimetableData.OWN_STATUS_Y, false, false));
        Activity withdrawal = start(UserWithdrawal.class);
        assertEquals("1,500", ((TextView) withdrawal.findViewById(R.id.withdrawal_point)).getText().toString());

        withdrawal.findViewById(R.id.chk_reason2_layout).performClick();
        withdrawal.findViewById(R.id.chk_complete_layout).performClick();
        idle();
        assertTrue("a reason and the notice confirmed", withdrawal.findViewById(R.id.btn_withdrawal).isEnabled());
        withdrawal.findViewById(R.id.btn_withdrawal).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_withdrawal).performClick();
        waitForOrFail(() -> withdrawal.findViewById(R.id.after_withdrawal_layout).isShown());

        assertFalse("the account is gone", AccountServerState.hasAccount(StandInServer.DEMO_AUTHORIZATION_KEY));
        assertEquals(app.getString(R.string.withdrawal_reason_2), AccountServerState.withdrawalReason(StandInServer.DEMO_AUTHORIZATION_KEY));
        assertEquals("", SharedPreferencesUtil.Companion.getAuthKey(app));
        assertFalse(Manager.User.INSTANCE.isLogin());
        waitForOrFail(() -> db.timetableDao().selectById(timetable) == null);
        withdrawal.findViewById(R.id.btn_go_to_login).performClick();
        idle();
        assertTrue(withdrawal.isFinishing());
        assertEquals("the caller goes on to sign-in", Activity.RESULT_OK, shadowOf(withdrawal).getResultCode());
    }

    @Test
    public void batteryOptimizationGuideShowsItsStepsAndCloses() throws Exception {
        Activity guide = start(BatteryOptimizationActivity.class);
        assertTrue(((TextView) guide.findViewById(R.id.tvDialogTitle)).getText().toString().contains("\"OFF\""));
        ImageView picture = guide.findViewById(R.id.imgDialog);
        waitForOrFail(() -> picture.getDrawable() != null); // the guide's animation from res/raw
        guide.findViewById(R.id.tvDialogCloseBtn).performClick();
        assertTrue(guide.isFinishing());
    }

    private Activity start(Class<? extends Activity> type) {
        screen = Robolectric.buildActivity(type, new Intent(app, type)).setup();
        return screen.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}

package com.dalrenex.timetable2.v2.home;

import static com.dalrenex.timetable2.Started.waitForOrFail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TimePicker;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.manager.Manager;
import com.dalrenex.timetable2.network.ApiService;
import com.dalrenex.timetable2.room.AppDB;
import com.dalrenex.timetable2.room.TimetableData;
import com.dalrenex.timetable2.server.StandInServer;
import com.dalrenex.timetable2.util.SharedPreferencesUtil;
import com.dalrenex.timetable2.v2.activity.UserLogout;
import com.dalrenex.timetable2.v2.inapp.InAppSecondActivity;
import com.dalrenex.timetable2.v2.livebroadcast.db.LiveBroadcastDatabase;
import com.dalrenex.timetable2.v2.livebroadcast.web.LiveBroadcastWebViewModel;
import com.dalrenex.timetable2.v2.login.UserSignInActivity;
import com.dalrenex.timetable2.v2.missionalarm.db.MissionAlarmDatabase;
import com.dalrenex.timetable2.v2.missionalarm.register.MissionAlarmRegisterActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Logout from the my-page settings screen: the server is told, the user's data on this device is cleared, sign-in opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
public class LogoutTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        ApiService.Companion.setServerUrlOverride(StandInServer.start(0));
    }

    @After
    public void stopServer() {
        StandInServer.stop();
        ApiService.Companion.setServerUrlOverride(null);
    }

    @Test
    public void confirmedLogoutClearsLocalDataAndOpensSignIn() throws Exception {
        SharedPreferencesUtil.Companion.setAuthKey(app, StandInServer.DEMO_AUTHORIZATION_KEY);
        Manager.User.INSTANCE.setLogin(true);
        AppDB db = AppDB.Companion.getInstance(app);
        long now = System.currentTimeMillis();
        long timetable = db.timetableDao().insert(new TimetableData.Item(0L, "Local term", "", "", now, 0L, now,
                TimetableData.MIXED_STATUS_N, TimetableData.OWN_STATUS_Y, false, false));
        MissionAlarmRegisterActivity register = Robolectric.buildActivity(MissionAlarmRegisterActivity.class,
                MissionAlarmRegisterActivity.Companion.newIntent(app, false, -1)).setup().get();
        waitForOrFail(() -> !register.getViewModel().getAlarmItem().getRingtoneName().isEmpty());
        ((TimePicker) register.findViewById(R.id.tpAlarmTime)).setHour(7);
        register.findViewById(R.id.tvAlarmSave).performClick();
        waitForOrFail(register::isFinishing);
        assertFalse(shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms().isEmpty());
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> new LiveBroadcastWebViewModel().saveLiveBroadcastViewTime("live-1", 30_000L, now, c));

        // As MainActivity opens it from the my page.
        Activity settings = Robolectric.buildActivity(InAppSecondActivity.class,
                InAppSecondActivity.Companion.newIntent(app, R.string.mypage_settings)).setup().get();
        settings.findViewById(R.id.btn_logout).performClick();
        Intent toLogout = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(UserLogout.class.getName(), toLogout.getComponent().getClassName());
        Activity logout = Robolectric.buildActivity(UserLogout.class, toLogout).setup().get();
        logout.findViewById(R.id.btnLogout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_logout).performClick();
        waitForOrFail(logout::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(logout).getResultCode());

        String key = SharedPreferencesUtil.Companion.getAuthKey(app);
        assertTrue(key == null || key.isEmpty());
        assertFalse(Manager.User.INSTANCE.isLogin());
        waitForOrFail(() -> db.timetableDao().selectById(timetable) == null);
        waitForOrFail(() -> shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms().isEmpty());
        waitForOrFail(() -> LogoutTest.<List<?>>blocking((scope, c) -> MissionAlarmDatabase.Companion.getInstance(app).missionAlarmDao()
                .getAllList(c)).isEmpty());
        waitForOrFail(() -> blocking((scope, c) -> LiveBroadcastDatabase.Companion.getInstance().liveBroadcastViewTimeDAO()
                .getLiveBroadcastViewTime("live-1", c)) == null);

        shadowOf(settings).receiveResult(toLogout, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult signIn = shadowOf(settings).getNextStartedActivityForResult();
        assertNotNull("the sign-in screen starts", signIn);
        assertEquals(UserSignInActivity.class.getName(), signIn.intent.getComponent().getClassName());
    }

    private static <T> T blocking(Function2<CoroutineScope, Continuation<? super T>, Object> call) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, call);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}

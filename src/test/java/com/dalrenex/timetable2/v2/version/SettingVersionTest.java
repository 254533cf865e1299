package com.dalrenex.timetable2.v2.version;

import static com.dalrenex.timetable2.Started.waitForOrFail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.manager.Manager;
import com.dalrenex.timetable2.network.ApiService;
import com.dalrenex.timetable2.server.AccountServerState;
import com.dalrenex.timetable2.server.StandInServer;
import com.dalrenex.timetable2.util.SharedPreferencesUtil;
import com.dalrenex.timetable2.v2.gate.GateActivity;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** A push that this version can't handle opens the app, which offers the update: the version screen and the market. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
public class SettingVersionTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    @Before
    public void signIn() throws Exception {
        shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(), null, null);
        ApiService.Companion.setServerUrlOverride(StandInServer.start(0));
        SharedPreferencesUtil.Companion.setAuthKey(app, StandInServer.DEMO_AUTHORIZATION_KEY);
        Manager.User.INSTANCE.setLogin(true);
    }

    @After
    public void tearDown() {
        for (int i = started.size() - 1; i >= 0; i--) started.get(i).pause().stop().destroy();
        StandInServer.stop();
        ApiService.Companion.setServerUrlOverride(null);
    }

    @Test
    public void newerReleaseIsOfferedOnTheVersionScreen() throws Exception {
        AccountServerState.publishRelease(61400000, "6.14.0.0");
        // The notification of a push with a tab this version doesn't know, as FirebaseMessagingService builds it.
        Activity front = start(GateActivity.class, new Intent(app, GateActivity.class).putExtra("tab", "new_feature_detail"));
        while (!(front instanceof MainActivity)) front = startNext(front); // Gate, Splash, Main
        waitForOrFail(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonSecond).performClick();
        Activity version = startNext(front);
        assertEquals(SettingVersionActivity.class, version.getClass());

        assertEquals(app.getString(R.string.update_current_version) + " 6.13.11.0", text(version, R.id.tvVersion));
        assertEquals(app.getString(R.string.update_recent_version) + " 6.14.0.0", text(version, R.id.tvRecentVersion));
        assertTrue("an update is offered", version.findViewById(R.id.tvUpdate).isEnabled());
        version.findViewById(R.id.tvUpdate).performClick();
        Intent market = shadowOf(version).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.dalrenex.timetable2", market.getDataString());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Activity startNext(Activity from) throws Exception {
        waitForOrFail(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }
}

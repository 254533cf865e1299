package com.dalrenex.timetable2.v2.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.manager.Manager;
import com.dalrenex.timetable2.network.ApiService;
import com.dalrenex.timetable2.server.StandInServer;
import com.dalrenex.timetable2.util.SharedPreferencesUtil;
import com.dalrenex.timetable2.v2.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

/** The splash's error paths and the lock screen ad interval that it fetches once; StartTest has the happy paths. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
public class SplashTest {
    private static final long WAIT_MS = 15_000;
    private static final String INTERVAL = SharedPreferencesUtil.SHARED_KEY_BATTERY_POPUP_DELAY_TIME;

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<SplashActivity>> started = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<SplashActivity> controller : started) {
            controller.pause().stop().destroy();
        }
        StandInServer.stop();
        ApiService.Companion.setServerUrlOverride(null);
    }

    @Test
    public void signedInUserMovesOnToMainWhenServerIsUnreachable() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        ApiService.Companion.setServerUrlOverride("http://127.0.0.1:" + closedPort + "/");
        SharedPreferencesUtil.Companion.setAuthKey(app, StandInServer.DEMO_AUTHORIZATION_KEY);
        Manager.User.INSTANCE.setLogin(true);

        Intent next = nextActivityOf(startSplash());

        assertNotNull("the splash moves on though the version and profile requests fail", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue("the failed version request is told", ShadowToast.showedToast(app.getString(R.string.toast_network_error_message)));
    }

    @Test
    public void lockScreenAdIntervalIsFetchedOnceAndStored() throws Exception {
        ApiService.Companion.setServerUrlOverride(StandInServer.start(0));

        nextActivityOf(startSplash());
        waitFor(() -> SharedPreferencesUtil.Companion.getIntSharedPreference(app, INTERVAL, -1) >= 0);
        assertEquals("the server's interval is stored", 180, SharedPreferencesUtil.Companion.getIntSharedPreference(app, INTERVAL, -1));
        assertTrue("the first popup time is seeded",
                SharedPreferencesUtil.Companion.getLongSharedPreference(app, SharedPreferencesUtil.SHARED_KEY_BATTERY_POPUP_OPEN_TIME, 0L) > 0);

        SharedPreferencesUtil.Companion.putSharedPreference(app, INTERVAL, 60);
        assertNotNull(nextActivityOf(startSplash()));
        long end = System.currentTimeMillis() + 1_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("a stored interval is not fetched again", 60, SharedPreferencesUtil.Companion.getIntSharedPreference(app, INTERVAL, -1));
    }

    private SplashActivity startSplash() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        started.add(controller);
        return controller.get();
    }

    /** Waits for the activity that the splash starts once its requests (on Schedulers.io) have answered. */
    private static Intent nextActivityOf(SplashActivity splash) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return next[0];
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

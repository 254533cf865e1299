package com.dalrenex.timetable2.v2.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.manager.Manager;
import com.dalrenex.timetable2.network.ApiService;
import com.dalrenex.timetable2.server.StandInServer;
import com.dalrenex.timetable2.util.SharedPreferencesUtil;
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen;
import com.dalrenex.timetable2.v2.lockscreen.service.LockScreenService;
import com.dalrenex.timetable2.v2.lockscreen.utils.LockScreen;
import com.dalrenex.timetable2.v2.lockscreen.v2.ui.LockScreenActivityV2;
import com.dalrenex.timetable2.v2.repository.UserRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

/** Unlock for cash: boxes earned away from the phone, opened with the pig button, paid by the server; then the swipe. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
public class LockScreenCashTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<LockScreenService> service;

    @Before
    public void signIn() throws Exception {
        ApiService.Companion.setServerUrlOverride(StandInServer.start(0));
        SharedPreferencesUtil.Companion.setAuthKey(app, StandInServer.DEMO_AUTHORIZATION_KEY);
        // the phone sets its time automatically (else the lock screen takes the user for a cheat and pays nothing)
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        // as the start does: the profile from the server stored (fever time, today's available points)
        AtomicBoolean stored = new AtomicBoolean();
        UserRepository.INSTANCE.getUserProfile().subscribe(profile -> {
            Manager.User.INSTANCE.setUserData(profile, app);
            stored.set(true);
        });
        waitFor(stored::get);
    }

    @After
    public void stop() {
        if (service != null) service.destroy();
        StandInServer.stop();
        ApiService.Companion.setServerUrlOverride(null);
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private Intent screenOff() {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, 500, 0);
        event.setLocation(x, 500);
        view.dispatchTouchEvent(event);
    }

    @Test
    public void pigButtonTurnsBoxesEarnedAwayIntoCashAndSwipeUnlocks() throws Exception {
        PrefLockscreen.Companion.setHasLockscreen(true);
        LockScreen.INSTANCE.active();
        service = Robolectric.buildService(LockScreenService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        Intent lock = screenOff();
        shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(true); // the phone locks as the screen goes off
        // two fever times (180 minutes each, from the server) away from the phone
        NonUseTimeForPoint.INSTANCE.setNonUseStartTime(System.currentTimeMillis() - 2 * 180 * 60_000L - 5_000L);

        ActivityController<LockScreenActivityV2> screen = Robolectric.buildActivity(LockScreenActivityV2.class, lock).setup();
        TextView cash = screen.get().findViewById(R.id.tvLockscreenCash);
        waitFor(() -> "1,500".contentEquals(cash.getText()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the fever timer ticks
        TextView boxes = screen.get().findViewById(R.id.tvAvailableCash);
        assertEquals("two boxes earned", "2", boxes.getText().toString());

        View pig = screen.get().findViewById(R.id.viewBoxCash);
        pig.performClick();
        pig.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", boxes.getText().toString());
        waitFor(() -> "1,502".contentEquals(cash.getText()));
        assertEquals("one point a box, from the server", "1,502", cash.getText().toString());
        assertEquals(298, SharedPreferencesUtil.Companion.getTodayAvailablePoint());

        // the swipe on the background unlocks: the lock screen goes to the back, marked as the user's unlock
        View background = screen.get().findViewById(R.id.lockScreenView);
        touch(background, MotionEvent.ACTION_DOWN, 100);
        touch(background, MotionEvent.ACTION_MOVE, 900);
        touch(background, MotionEvent.ACTION_UP, 900);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(PrefLockscreen.Companion.getUserUnLocking());

        // the next screen off asks the server for the fever time once a day: the worker stores what it has
        SharedPreferencesUtil.Companion.setFeverTime(app, 15);
        app.getSharedPreferences("fever_time_pref", Context.MODE_PRIVATE).edit().clear().commit();
        screenOff();
        waitFor(() -> {
            try {
                List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosByTag("LOCK_SCREEN_REQUEST_FEVER_TIME_TAG").get();
                return !work.isEmpty() && work.get(0).getState().isFinished() && SharedPreferencesUtil.Companion.getFeverTime(app) == 180;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(180, SharedPreferencesUtil.Companion.getFeverTime(app));
        screen.pause().stop().destroy();
    }
}

package com.dalrenex.timetable2.v2.lockscreen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.dalrenex.timetable2.manager.Manager;
import com.dalrenex.timetable2.network.ApiService;
import com.dalrenex.timetable2.server.StandInServer;
import com.dalrenex.timetable2.util.SharedPreferencesUtil;
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen;
import com.dalrenex.timetable2.v2.lockscreen.service.LockScreenService;
import com.dalrenex.timetable2.v2.lockscreen.utils.LockScreen;
import com.dalrenex.timetable2.v2.lockscreen.v2.ui.LockScreenActivityV2;
import com.dalrenex.timetable2.v2.repository.UserRepository;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import io.reactivex.Single;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * The demo user signed in on the stand-in server as the start leaves it (the profile stored: fever time, today's
 * available points), on a phone that sets its time automatically; {@link #open()} switches the lock screen on and
 * turns the screen off, as LockScreenTest does, and shows the lock screen that the service opens.
 */
public class SignedInLockScreen extends ExternalResource {
    final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<LockScreenService> service;
    private ActivityController<LockScreenActivityV2> screen;

    @Override
    protected void before() throws Throwable {
        // A phone starts each run in a new process; this JVM still holds WorkManager's instance for the previous
        // test's application, so it is started for this one as WorkManagerInitializer starts it (as QuizTest does).
        for (String name : new String[]{"sDelegatedInstance", "sDefaultInstance"}) {
            Field instance = WorkManagerImpl.class.getDeclaredField(name);
            instance.setAccessible(true);
            instance.set(null, null);
        }
        WorkManager.initialize(app, new Configuration.Builder().build());
        ApiService.Companion.setServerUrlOverride(StandInServer.start(0));
        SharedPreferencesUtil.Companion.setAuthKey(app, StandInServer.DEMO_AUTHORIZATION_KEY);
        // else the lock screen takes the user for one who moves the clock, and pays nothing
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        AtomicBoolean stored = new AtomicBoolean();
        UserRepository.INSTANCE.getUserProfile().subscribe(profile -> {
            Manager.User.INSTANCE.setUserData(profile, app);
            stored.set(true);
        });
        waitFor(stored::get);
    }

    @Override
    protected void after() {
        if (screen != null) screen.pause().stop().destroy();
        if (service != null) service.destroy();
        StandInServer.stop();
        ApiService.Companion.setServerUrlOverride(null);
    }

    /** Switched on as the home screen does, the screen turned off for the given time: the lock screen activity, shown. */
    LockScreenActivityV2 open(long awayMillis) throws InterruptedException {
        switchOn();
        Intent lock = screenOff();
        NonUseTimeForPoint.INSTANCE.setNonUseStartTime(System.currentTimeMillis() - awayMillis);
        return show(lock);
    }

    /** The lock screen setting on and its service started, as the home screen's switch does. */
    void switchOn() {
        PrefLockscreen.Companion.setHasLockscreen(true);
        LockScreen.INSTANCE.active();
        service = Robolectric.buildService(LockScreenService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
    }

    /** The lock screen activity that the app started with this intent, shown over the locked phone. */
    LockScreenActivityV2 show(Intent lock) throws InterruptedException {
        shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        screen = Robolectric.buildActivity(LockScreenActivityV2.class, lock).setup();
        waitFor(() -> false, 500);
        return screen.get();
    }

    ActivityController<LockScreenActivityV2> controller() {
        return screen;
    }

    Intent screenOff() {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /** The answer of a call that the app delivers on the main thread. */
    static <T> T answer(Single<T> call) throws InterruptedException {
        AtomicReference<T> answer = new AtomicReference<>();
        call.subscribe(answer::set);
        waitFor(() -> answer.get() != null);
        return answer.get();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        waitFor(condition, 10_000);
    }

    /** Runs the main looper until the condition holds (answers from the server come on other threads). */
    static void waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}

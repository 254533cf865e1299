package com.dalrenex.timetable2.v2.lockscreen;

import static com.dalrenex.timetable2.Started.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.server.SignedInUser;
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen;
import com.dalrenex.timetable2.v2.lockscreen.service.LockScreenService;
import com.dalrenex.timetable2.v2.lockscreen.utils.LockScreen;
import com.dalrenex.timetable2.v2.lockscreen.v2.ui.LockScreenActivityV2;

import androidx.work.WorkManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/** The lock screen: switched on as the home screen does it, its service opens LockScreenActivityV2 when the screen goes off. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
public class LockScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<LockScreenService> service;

    @Rule
    public final SignedInUser signedIn = new SignedInUser();

    @After
    public void stop() {
        if (service != null) service.destroy();
    }

    /** As the home screen's switch does once the server accepts: the setting on, then the service started. */
    private void switchOn() {
        PrefLockscreen.Companion.setHasLockscreen(true);
        LockScreen.INSTANCE.active();
        Intent start = shadowOf(app).getNextStartedService();
        assertNotNull("switching on starts the lock screen service", start);
        assertEquals(LockScreenService.class.getName(), start.getComponent().getClassName());
        service = Robolectric.buildService(LockScreenService.class, start).create().startCommand(0, 1);
    }

    private Intent screenOff() {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void screenOffOpensLockScreenWhichReachesItsFirstScreen() throws Exception {
        switchOn();
        Intent lock = screenOff();
        assertNotNull("screen off opens the lock screen", lock);
        assertEquals(LockScreenActivityV2.class.getName(), lock.getComponent().getClassName());
        assertEquals(PrefLockscreen.Companion.getScreenOffTime().longValue(), lock.getLongExtra("Screen Off Time", -1));

        ActivityController<LockScreenActivityV2> screen = Robolectric.buildActivity(LockScreenActivityV2.class, lock).setup();
        shadowOf(Looper.getMainLooper()).idle();
        TextView cash = screen.get().findViewById(R.id.tvLockscreenCash);
        waitFor(() -> "1,500".contentEquals(cash.getText()));
        assertEquals("the user's cash from the server", "1,500", cash.getText().toString());
        assertFalse(screen.get().isFinishing());

        // The next screen off, with the lock screen open, queues the lock-screen quiz fetch.
        screenOff();
        assertFalse("screen off queues the quiz fetch", WorkManager.getInstance(app)
                .getWorkInfosByTag("LOCK_SCREEN_REQUEST_QUIZ_TIME_TAG").get().isEmpty());
        screen.pause().stop().destroy();
    }

    @Test
    public void noLockScreenDuringACallOrWhenSwitchedOff() {
        switchOn();
        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertNull("no lock screen over a ringing call", screenOff());

        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_IDLE);
        PrefLockscreen.Companion.setHasLockscreen(false);
        assertNull("no lock screen once switched off in settings", screenOff());
    }
}

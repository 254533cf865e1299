package com.dalrenex.timetable2.v2.lockscreen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dalrenex.timetable2.util.tspreference.PrefLockscreen;
import com.dalrenex.timetable2.Started;
import com.dalrenex.timetable2.v2.lockscreen.service.LockScreenService;
import com.dalrenex.timetable2.v2.lockscreen.utils.LockScreen;
import com.dalrenex.timetable2.v2.lockscreen.v2.ui.LockScreenActivityV2;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/** The lock screen as the phone brings it: switched on, its service opens it when the screen goes off. */
public final class LockScreenOpen {
    public final ServiceController<LockScreenService> service;
    public final ActivityController<LockScreenActivityV2> screen;

    public LockScreenOpen() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        PrefLockscreen.Companion.setHasLockscreen(true);
        LockScreen.INSTANCE.active();
        Intent start;
        do start = shadowOf(app).getNextStartedService(); while (!LockScreenService.class.getName().equals(start.getComponent().getClassName()));
        service = Robolectric.buildService(LockScreenService.class, start).create().startCommand(0, 1);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        screen = Robolectric.buildActivity(LockScreenActivityV2.class, Started.next(LockScreenActivityV2.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void close() {
        screen.pause().stop().destroy();
        service.destroy();
    }
}

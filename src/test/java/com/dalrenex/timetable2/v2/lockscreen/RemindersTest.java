package com.dalrenex.timetable2.v2.lockscreen;

import static com.dalrenex.timetable2.v2.lockscreen.SignedInLockScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.util.CommonUtils;
import com.dalrenex.timetable2.util.LockScreenIdleController;
import com.dalrenex.timetable2.util.SharedPreferencesUtil;
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen;
import com.dalrenex.timetable2.v2.lockscreen.v2.ui.LockScreenActivityV2;
import com.dalrenex.timetable2.v2.main.MainActivity;
import com.dalrenex.timetable2.v2.utils.CashNotificationBroadCastReceiver;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.concurrent.TimeUnit;

/** The lock screen's reminders: the idle reminders after 1, 3 and 5 days, and the night's cash reminder while boxes wait. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
public class RemindersTest {
    private static final long DAY = TimeUnit.DAYS.toMillis(1);

    @Rule
    public final SignedInLockScreen lockScreen = new SignedInLockScreen();
    private final AlarmManager alarmManager = lockScreen.app.getSystemService(AlarmManager.class);
    private final NotificationManager notifications = lockScreen.app.getSystemService(NotificationManager.class);

    @Test
    public void idleRemindersAfterOneThreeAndFiveDaysUntilTheLockScreenShows() throws Exception {
        long now = System.currentTimeMillis();
        new LockScreenIdleController(lockScreen.app).startLSIdleAlarm();
        ShadowAlarmManager.ScheduledAlarm dayOne = shadowOf(alarmManager).peekNextScheduledAlarm();
        assertEquals(now + DAY, dayOne.getTriggerAtMs(), 1_000);
        assertEquals(3, shadowOf(alarmManager).getScheduledAlarms().size());

        dayOne.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Notification reminder = shadowOf(notifications).getNotification(99924 - 500);
        assertNotNull(reminder);
        assertEquals(lockScreen.app.getString(R.string.noti_title_day1), shadowOf(reminder).getContentTitle().toString());
        Intent opens = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("notification_home", opens.getAction());
        assertEquals(1, opens.getIntExtra("idle_day", 0));
        assertTrue(SharedPreferencesUtil.Companion.getSharedPreference(lockScreen.app, SharedPreferencesUtil.SHARED_KEY_IDLE_LS, "").contains("99926"));
        assertTrue("the fired one is off the stored list",
                !SharedPreferencesUtil.Companion.getSharedPreference(lockScreen.app, SharedPreferencesUtil.SHARED_KEY_IDLE_LS, "").contains("99924"));

        // the lock screen shown again: the other reminders are called off
        lockScreen.open(0);
        assertEquals("", SharedPreferencesUtil.Companion.getSharedPreference(lockScreen.app, SharedPreferencesUtil.SHARED_KEY_IDLE_LS, "x"));
        assertTrue(shadowOf(alarmManager).getScheduledAlarms().stream().noneMatch(alarm ->
                shadowOf(alarm.operation).getSavedIntent().hasExtra("idle_id")));
    }

    @Test
    public void cashReminderAtNightWhileBoxesWaitOpensTheLockScreen() throws Exception {
        lockScreen.switchOn();
        SharedPreferencesUtil.Companion.setSubscribeCashNotifiaction(lockScreen.app, true);
        PrefLockscreen.Companion.setNewLockScreenBadge(2); // two boxes not opened yet
        CashNotificationBroadCastReceiver.Companion.setAlarm(lockScreen.app, CashNotificationBroadCastReceiver.Companion.getNOTI_CLOCK_TIME());
        ShadowAlarmManager.ScheduledAlarm tonight = shadowOf(alarmManager).peekNextScheduledAlarm();
        assertEquals("23:30 today", CommonUtils.INSTANCE.getClockTimeCalendar(23, 30), tonight.getTriggerAtMs());

        tonight.operation.send();
        waitFor(() -> shadowOf(notifications).getNotification(1234) != null);
        Notification reminder = shadowOf(notifications).getNotification(1234);
        assertEquals(lockScreen.app.getString(R.string.getcash_push_title), shadowOf(reminder).getContentTitle().toString());
        waitFor(() -> shadowOf(alarmManager).peekNextScheduledAlarm().getTriggerAtMs() > tonight.getTriggerAtMs());
        assertEquals("again tomorrow", tonight.getTriggerAtMs() + DAY, shadowOf(alarmManager).peekNextScheduledAlarm().getTriggerAtMs());

        // tapped, it opens the lock screen
        reminder.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(lockScreen.app).getNextStartedActivity();
        assertEquals(LockScreenActivityV2.class.getName(), opened.getComponent().getClassName());
    }
}

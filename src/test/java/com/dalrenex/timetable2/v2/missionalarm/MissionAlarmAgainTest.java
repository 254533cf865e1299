package com.dalrenex.timetable2.v2.missionalarm;

import static com.dalrenex.timetable2.Started.waitForOrFail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.dalrenex.timetable2.BuildConfig;
import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.network.ApiService;
import com.dalrenex.timetable2.server.StandInServer;
import com.dalrenex.timetable2.util.DateTimeUtils;
import com.dalrenex.timetable2.v2.lockscreen.utils.SpannableUtil;
import com.dalrenex.timetable2.v2.missionalarm.db.MissionAlarmDao;
import com.dalrenex.timetable2.v2.missionalarm.db.MissionAlarmDatabase;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Executors;

/** Mission alarms set again: after a boot the stored alarms that are on and ahead are registered with AlarmManager. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
public class MissionAlarmAgainTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final MissionAlarmDao dao = MissionAlarmDatabase.Companion.getInstance(app).missionAlarmDao();
    private final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));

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
    public void bootAndAppUpdateRegisterTheStoredAlarmsThatAreOnAgain() throws Exception {
        Executors.newSingleThreadExecutor().submit(dao::deleteAll).get();
        MissionAlarmModel tomorrow = store(1, 7, true);
        MissionAlarmModel later = store(3, 9, true);
        store(2, 8, false);
        store(-1, 8, true);

        setAgainOn(new Intent(Intent.ACTION_BOOT_COMPLETED), tomorrow, later);
        // The ongoing notice names the next one.
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        waitForOrFail(() -> text(notifications).contains(":"));
        String week = new SpannableUtil().getWeekFirstCharacter(tomorrow.getNextTimeWeekInt(), app);
        assertEquals(app.getString(R.string.mission_alarm_notification_default_description, tomorrow.getNextTimeMonth() + 1,
                tomorrow.getNextTimeDay(), week, app.getString(R.string.mission_alarm_am_kr), 7, 0), text(notifications));

        // An update clears the app's alarms too; Android then tells the app's own package (its application id).
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) app.getSystemService(AlarmManager.class).cancel(alarm.operation);
        setAgainOn(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(BuildConfig.APPLICATION_ID), tomorrow, later);
    }

    @Test
    public void theRegisterServiceStopsOnceTheAlarmsAreSetAgain() throws Exception {
        MissionAlarmController.Companion.startRegisterService("boot_receiver_register_alarm_notification_deleted");
        Intent started = shadowOf(app).getNextStartedService();
        MissionAlarmRegisterService register = Robolectric.buildService(MissionAlarmRegisterService.class, started).create().startCommand(0, 1).get();
        waitForOrFail(() -> shadowOf(register).isStoppedBySelf());
    }

    /**
     * Sends the broadcast as Android does, runs the services that its receivers start, and checks the alarms registered.
     * The app's own BootReceiver, registered in onCreate, gets a boot here too, so two registrations run.
     */
    private void setAgainOn(Intent broadcast, MissionAlarmModel... expected) throws Exception {
        app.sendBroadcast(broadcast);
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            String service = started.getComponent().getClassName();
            if (service.equals(MissionAlarmRegisterService.class.getName())) {
                // Each run ends by leaving the foreground; the next starts after it, as the shadow AlarmManager is not thread-safe.
                MissionAlarmRegisterService register = Robolectric.buildService(MissionAlarmRegisterService.class, started).create().startCommand(0, 1).get();
                waitForOrFail(() -> shadowOf(register).isForegroundStopped());
            } else if (service.equals(MissionAlarmService.class.getName())) {
                Robolectric.buildService(MissionAlarmService.class, started).create().startCommand(0, 1);
            }
        }
        waitForOrFail(() -> missionAlarmTimes().size() == expected.length);
        for (MissionAlarmModel alarm : expected) assertTrue(missionAlarmTimes().contains(alarm.getNextAlarmTime()));
    }

    /** The trigger times of the scheduled alarms that ring a mission alarm (the boot sets others too). */
    private List<Long> missionAlarmTimes() {
        List<Long> times = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(MissionAlarmBroadcastReceiver.class.getName())) {
                times.add(alarm.getTriggerAtMs());
            }
        }
        return times;
    }

    private static String text(NotificationManager notifications) {
        for (Notification n : shadowOf(notifications).getAllNotifications()) {
            CharSequence text = n.extras.getCharSequence(Notification.EXTRA_TEXT);
            if (text != null) return text.toString();
        }
        return "";
    }

    /** Stores an alarm at the hour, days from today, without registering it (AlarmManager forgets all on a reboot). */
    private MissionAlarmModel store(int days, int hour, boolean on) throws Exception {
        Calendar at = Calendar.getInstance();
        at.add(Calendar.DATE, days);
        at.set(Calendar.HOUR_OF_DAY, hour);
        at.set(Calendar.MINUTE, 0);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        MissionAlarmModel alarm = new MissionAlarmModel();
        alarm.setHour(hour);
        alarm.setMinute(0);
        alarm.setDate(DateTimeUtils.toMissionAlarmDateString(at));
        alarm.setOnOff(on);
        alarm.setTimeOfNextAlarm(DateTimeUtils.toMissionAlarmNextAlarmTimeString(at));
        alarm.setIdx((int) (long) (Long) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> dao.insert(alarm, cont)));
        return alarm;
    }
}

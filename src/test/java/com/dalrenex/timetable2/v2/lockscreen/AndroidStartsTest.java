package com.dalrenex.timetable2.v2.lockscreen;

import static com.dalrenex.timetable2.v2.lockscreen.SignedInLockScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.dalrenex.timetable2.BuildConfig;
import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.room.AppDB;
import com.dalrenex.timetable2.room.LockAlarmData;
import com.dalrenex.timetable2.util.LockScreenIdleController;
import com.dalrenex.timetable2.util.SharedPreferencesUtil;
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen;
import com.dalrenex.timetable2.v2.lockscreen.service.LockScreenService;
import com.dalrenex.timetable2.v2.lockscreen.v2.LockingHelper;
import com.dalrenex.timetable2.v2.lockscreen.v2.PhoneTimeHelper;
import com.dalrenex.timetable2.v2.lockscreen.v2.model.PhoneTimeVO;
import com.dalrenex.timetable2.v2.lockscreen.v2.util.LockScreenAdInfoWorker;
import com.dalrenex.timetable2.v2.missionalarm.MissionAlarmRegisterService;
import com.dalrenex.timetable2.v2.quiz.LiveBroadcastLiveApiWorker;
import com.dalrenex.timetable2.v2.receiver.LcAlarmBroadcastReceiver;
import com.dalrenex.timetable2.v2.receiver.LockScreenIdleReceiver;
import com.dalrenex.timetable2.v2.receiver.LockingAlarmReceiver;
import com.dalrenex.timetable2.v2.receiver.PackageReceiver;
import com.dalrenex.timetable2.v2.utils.LockServiceBroadcastReceiver;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.List;

/** What Android starts: BOOT_COMPLETED, the shutdown, MY_PACKAGE_REPLACED, and the lock screen's workers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
public class AndroidStartsTest {
    private static final long MIN = 60_000L;

    @Rule
    public final SignedInLockScreen lockScreen = new SignedInLockScreen();
    private final AlarmManager alarmManager = lockScreen.app.getSystemService(AlarmManager.class);

    @Before
    public void noLockOrRecordStored() {
        // AppDB is one instance for all tests in the JVM
        AppDB.Companion.getInstance(lockScreen.app).lockAlarmDataDao().deleteAllRewardLocking();
        AppDB.Companion.getInstance(lockScreen.app).phoneTimeDataDao().deleteUploadCompletedDatas(Long.MAX_VALUE);
    }

    private int focusLockEndingIn(long millis) {
        LockAlarmData.Item lock = LockAlarmData.INSTANCE.getDefaultItem();
        lock.setStartTime(System.currentTimeMillis() - 10 * MIN);
        lock.setEndTime(System.currentTimeMillis() + millis);
        lock.setMySetting(true);
        lock.setRewardPossible(true);
        return LockingHelper.INSTANCE.insertLockAlarm(lockScreen.app, lock);
    }

    /** The scheduled alarms that broadcast to this receiver, as AlarmManager holds them. */
    private List<ShadowAlarmManager.ScheduledAlarm> alarmsFor(Class<?> receiver) {
        List<ShadowAlarmManager.ScheduledAlarm> found = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
            ComponentName target = shadowOf(alarm.operation).getSavedIntent().getComponent();
            if (target != null && target.getClassName().equals(receiver.getName())) found.add(alarm);
        }
        return found;
    }

    private List<String> startedServices() {
        List<String> started = new ArrayList<>();
        for (Intent service = shadowOf(lockScreen.app).getNextStartedService(); service != null; service = shadowOf(lockScreen.app).getNextStartedService()) {
            started.add(service.getComponent().getClassName());
        }
        return started;
    }

    @Test
    public void bootStartsTheLockScreenAndSetsItsAlarmsAgainAndThePauseEndsOnItsAlarm() throws Exception {
        // before the reboot: the lock screen paused for 4 hours an hour ago, a focus lock running, the idle reminders set
        PrefLockscreen.Companion.setHasLockscreen(false);
        PrefLockscreen.Companion.setLockScreenOffType(1);
        PrefLockscreen.Companion.setLockScreenOffTime(System.currentTimeMillis() - 60 * MIN);
        long pausedAt = PrefLockscreen.Companion.getLockScreenOffTime();
        int lock = focusLockEndingIn(50 * MIN);
        new LockScreenIdleController(lockScreen.app).startLSIdleAlarm();
        // the reboot empties AlarmManager
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) alarmManager.cancel(alarm.operation);

        lockScreen.app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        List<String> started = startedServices();
        assertTrue(started.toString(), started.contains(LockScreenService.class.getName()));
        assertTrue(started.toString(), started.contains(MissionAlarmRegisterService.class.getName()));
        assertEquals("the focus lock's end", LockingHelper.INSTANCE.getTotalTimeLockAlarmList(lockScreen.app).get(0).getEndTime(),
                alarmsFor(LockingAlarmReceiver.class).get(0).getTriggerAtMs());
        assertEquals(50000 + lock, shadowOf(alarmsFor(LockingAlarmReceiver.class).get(0).operation).getSavedIntent().getIntExtra("alarm_id", 0));
        assertEquals("the 1, 3 and 5 day reminders", 3, alarmsFor(LockScreenIdleReceiver.class).size());
        ShadowAlarmManager.ScheduledAlarm pauseEnd = alarmsFor(LcAlarmBroadcastReceiver.class).get(0);
        assertEquals("4 hours after the pause", pausedAt + 4 * 60 * MIN, pauseEnd.getTriggerAtMs());

        // the pause's alarm: the lock screen is switched on again with the server
        pauseEnd.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(PrefLockscreen.Companion::getHasLockscreen);
        assertTrue(PrefLockscreen.Companion.getHasLockscreen());
        assertEquals(0L, PrefLockscreen.Companion.getLockScreenOffTime());
        assertEquals(-1, PrefLockscreen.Companion.getLockScreenOffType());
    }

    @Test
    public void bootSetsTheAlarmsOfAFocusLockStartingLaterAndStoresTheirIds() throws Exception {
        LockAlarmData.Item later = LockAlarmData.INSTANCE.getDefaultItem();
        later.setStartTime(System.currentTimeMillis() + 10 * MIN);
        later.setEndTime(System.currentTimeMillis() + 50 * MIN);
        later.setMySetting(true);
        later.setRewardPossible(true);
        int lock = LockingHelper.INSTANCE.insertLockAlarm(lockScreen.app, later);

        lockScreen.app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        LockAlarmData.Item stored = LockingHelper.INSTANCE.getTotalTimeLockAlarmList(lockScreen.app).get(0);
        assertEquals("the alarm of its start", 30000 + lock, stored.getStartAlarmId());
        assertEquals("the alarm of its end", 50000 + lock, stored.getEndAlarmId());

        // the start's alarm, which finds the lock by the id stored for it
        ShadowAlarmManager.ScheduledAlarm start = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarmsFor(LockingAlarmReceiver.class)) {
            if (shadowOf(alarm.operation).getSavedIntent().getBooleanExtra("isStart", false)) start = alarm;
        }
        assertEquals(later.getStartTime(), start.getTriggerAtMs());
        assertEquals(30000 + lock, shadowOf(start.operation).getSavedIntent().getIntExtra("alarm_id", 0));
    }

    @Test
    public void shutdownEndsTheFocusLocksAndKeepsTheTimeAwayUpToIt() {
        lockScreen.switchOn();
        focusLockEndingIn(50 * MIN);
        // the screen went off half an hour ago and the phone lies unused since (the fever time runs)
        long screenOff = PrefLockscreen.Companion.setScreenOffTime(System.currentTimeMillis() - 30 * MIN);
        LockScreenService.changeFeverTimeFinish(false);
        long before = System.currentTimeMillis();
        lockScreen.app.sendBroadcast(new Intent(Intent.ACTION_SHUTDOWN));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue("focus locks end with the phone", LockingHelper.INSTANCE.getTotalTimeLockAlarmList(lockScreen.app).isEmpty());
        long off = PrefLockscreen.Companion.getDeviceOffTime();
        assertTrue(off >= before);
        // the time since the screen went off, not used, up to the shutdown
        assertTrue(PhoneTimeHelper.INSTANCE.getNotYetSendPhoneTimeRecord(lockScreen.app).stream().anyMatch(record ->
                record.getTimeType() == 0 && record.getStartTime() == screenOff && record.getEndTime() >= before && record.getEndTime() <= off));
    }

    @Test
    public void packageReplacedTurnsTheLockScreenOnAgain() throws Exception {
        PrefLockscreen.Companion.setHasLockscreen(true);
        PrefLockscreen.Companion.setLockScreenOffType(1);
        // as the phone delivers it to the installed app (its package is BuildConfig.APPLICATION_ID)
        Intent replaced = new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(BuildConfig.APPLICATION_ID)
                .setComponent(new ComponentName(BuildConfig.APPLICATION_ID, PackageReceiver.class.getName()));
        new PackageReceiver().onReceive(lockScreen.app, replaced);
        assertTrue(startedServices().contains(LockScreenService.class.getName()));
        assertEquals(1, alarmsFor(LockServiceBroadcastReceiver.class).size());
        waitFor(() -> PrefLockscreen.Companion.getLockScreenOffType() == -1
                && SharedPreferencesUtil.Companion.getIntSharedPreference(lockScreen.app, SharedPreferencesUtil.SHARED_KEY_BATTERY_POPUP_DELAY_TIME, 0) == 180);
        assertEquals("the server took the lock screen as on", -1, PrefLockscreen.Companion.getLockScreenOffType());
        assertEquals("the server's ad interval", 180,
                SharedPreferencesUtil.Companion.getIntSharedPreference(lockScreen.app, SharedPreferencesUtil.SHARED_KEY_BATTERY_POPUP_DELAY_TIME, 0));
    }

    private void runOnce(OneTimeWorkRequest request) throws Exception {
        WorkManager.getInstance(lockScreen.app).enqueue(request);
        waitFor(() -> {
            try {
                return WorkManager.getInstance(lockScreen.app).getWorkInfoById(request.getId()).get().getState().isFinished();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(WorkInfo.State.SUCCEEDED, WorkManager.getInstance(lockScreen.app).getWorkInfoById(request.getId()).get().getState());
    }

    @Test
    public void lockScreenWorkersStoreWhatTheServerAnswers() throws Exception {
        // the ad networks' order for the lock screen's slots
        runOnce(new OneTimeWorkRequest.Builder(LockScreenAdInfoWorker.class).build());
        waitFor(() -> !SharedPreferencesUtil.Companion.getSharedPreference(lockScreen.app, SharedPreferencesUtil.SHARED_KEY_ADLIST_SQUARE_ORDER, "").isEmpty());
        assertEquals("MOMENTO_N, COUPANG_S", SharedPreferencesUtil.Companion.getSharedPreference(lockScreen.app, SharedPreferencesUtil.SHARED_KEY_ADLIST_SQUARE_ORDER, ""));
        assertEquals("ADPIE_N, MOMENTO_N, CAULY_L", SharedPreferencesUtil.Companion.getSharedPreference(lockScreen.app, SharedPreferencesUtil.SHARED_KEY_ADLIST_BOTTOM_ORDER, ""));

        // the live broadcasts on now (none on the stand-in), and when to ask again
        long before = System.currentTimeMillis();
        runOnce(new OneTimeWorkRequest.Builder(LiveBroadcastLiveApiWorker.class).build());
        waitFor(() -> SharedPreferencesUtil.Companion.getLongSharedPreference(lockScreen.app, SharedPreferencesUtil.SHARED_KEY_LIVE_BROADCAST_REQUEST_TIME, 0L) > before);
        assertEquals("[]", SharedPreferencesUtil.Companion.getSharedPreference(lockScreen.app, SharedPreferencesUtil.SHARED_KEY_LIVE_BROADCAST_LS_LIST, ""));
        assertTrue(SharedPreferencesUtil.Companion.getLongSharedPreference(lockScreen.app, SharedPreferencesUtil.SHARED_KEY_LIVE_BROADCAST_REQUEST_TIME, 0L) >= before + 10 * MIN);
    }
}

package com.dalrenex.timetable2.v2.missionalarm;

import static com.dalrenex.timetable2.Started.waitForOrFail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.network.ApiService;
import com.dalrenex.timetable2.server.AccountServerState;
import com.dalrenex.timetable2.server.StandInServer;
import com.dalrenex.timetable2.util.DateTimeUtils;
import com.dalrenex.timetable2.util.SharedPreferencesUtil;
import com.dalrenex.timetable2.v2.missionalarm.alarm.MissionAlarmAlarmService;
import com.dalrenex.timetable2.v2.missionalarm.alarm.MissionAlarmIngAlarmActivity;
import com.dalrenex.timetable2.v2.missionalarm.db.MissionAlarmDao;
import com.dalrenex.timetable2.v2.missionalarm.db.MissionAlarmDatabase;
import com.dalrenex.timetable2.v2.missionalarm.delay.MissionAlarmDelayService;
import com.dalrenex.timetable2.v2.missionalarm.delay.MissionAlarmIngDelayActivity;
import com.dalrenex.timetable2.v2.missionalarm.list.MissionAlarmListActivity;
import com.dalrenex.timetable2.v2.missionalarm.mission.MissionAlarmIngMissionActivity;
import com.dalrenex.timetable2.v2.missionalarm.util.MissionAlarmUtils;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** A scheduled mission alarm fires: its service opens the ringing screen, where the user stops or snoozes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
public class MissionAlarmRingTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final MissionAlarmDao dao = MissionAlarmDatabase.Companion.getInstance(app).missionAlarmDao();
    private final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
    private static final MissionAlarmController.Companion WEEK = MissionAlarmController.Companion;
    private static final String EVERY_DAY = WEEK.getALARM_REPEAT_SUNDAY() + WEEK.getALARM_REPEAT_MONDAY() + WEEK.getALARM_REPEAT_TUESDAY()
            + WEEK.getALARM_REPEAT_WEDNESDAY() + WEEK.getALARM_REPEAT_THURSDAY() + WEEK.getALARM_REPEAT_FRIDAY() + WEEK.getALARM_REPEAT_SATURDAY();

    @Before
    public void startServer() throws Exception {
        ApiService.Companion.setServerUrlOverride(StandInServer.start(0));
        SharedPreferencesUtil.Companion.setAuthKey(app, StandInServer.DEMO_AUTHORIZATION_KEY);
    }

    @After
    public void stopServer() {
        StandInServer.stop();
        ApiService.Companion.setServerUrlOverride(null);
    }

    @Test
    public void missionAlarmStopsWhenItsMissionIsClearedAndRingsAgainNextDay() throws Exception {
        MissionAlarmModel alarm = daily(true);

        // Its stop button only opens the mission: nothing is scheduled until the mission is cleared.
        press(ring(alarm, 0), R.id.tvCloseAlarm);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MissionAlarmIngMissionActivity.class.getName(), opened.getComponent().getClassName());
        // The user breaks the ice once the count shows, within the time limit (Robolectric moves the clock 16 ms
        // for each of the screen's animation frames, so the limit runs out within the first idle).
        ActivityController<MissionAlarmIngMissionActivity> mission = Robolectric.buildActivity(MissionAlarmIngMissionActivity.class, opened);
        Handler main = new Handler(Looper.getMainLooper());
        Runnable[] breakIce = new Runnable[1];
        breakIce[0] = () -> {
            View ice = mission.get().findViewById(R.id.btnBreakIce);
            if (!"5".contentEquals(mission.get().<TextView>findViewById(R.id.tvCount2).getText())) main.postDelayed(breakIce[0], 100);
            else for (int i = 0; i < 2 * alarm.getMissionCount(); i++) {
                ice.dispatchTouchEvent(MotionEvent.obtain(0, 0, i % 2 == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, 0, 0, 0));
            }
        };
        main.postDelayed(breakIce[0], 1000);
        mission.setup();

        // Cleared: the reward is offered; declining it closes the mission.
        waitForOrFail(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.ivDoNotReceivedCash).performClick();
        waitForOrFail(mission.get()::isFinishing);
        mission.pause().stop().destroy();
        assertFalse(MissionAlarmController.Companion.isIngAlarmOrMission());
        assertRegisteredAgain(alarm);
        // The ring and the mission each told the server, which keeps today for the user.
        String today = java.time.LocalDate.now().toString();
        waitForOrFail(() -> StandInServer.missionAlarmDays(StandInServer.DEMO_AUTHORIZATION_KEY, false).contains(today)
                && StandInServer.missionAlarmDays(StandInServer.DEMO_AUTHORIZATION_KEY, true).contains(today));
    }

    @Test
    public void plainAlarmSnoozesDelayMinuteLaterAndStopsOffOrOnItsNextDay() throws Exception {
        Calendar at = Calendar.getInstance();
        at.add(Calendar.HOUR_OF_DAY, 1);
        MissionAlarmModel once = store(at, DateTimeUtils.toMissionAlarmDateString(at), "", false);

        // Snooze: scheduled delayMinute from now, its repeat count raised by one, and the snooze screen shown.
        ActivityController<MissionAlarmIngAlarmActivity> screen = ring(once, 0);
        long before = System.currentTimeMillis();
        press(screen, R.id.tvDelayAlarm);
        ShadowAlarmManager.ScheduledAlarm snooze = alarms.peekNextScheduledAlarm();
        long delay = once.getDelayMinute() * 60_000L;
        assertTrue(snooze.getTriggerAtMs() >= before + delay && snooze.getTriggerAtMs() <= System.currentTimeMillis() + delay);
        assertEquals(1, shadowOf(snooze.operation).getSavedIntent().getIntExtra(WEEK.getMISSION_ALARM_DELAY_REPEAT_COUNT(), -1));
        assertEquals(MissionAlarmIngDelayActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The snoozed ring stopped: a one-off alarm is switched off, nothing stays scheduled.
        press(ring(once, 1), R.id.tvCloseAlarm);
        assertFalse(MissionAlarmController.Companion.isIngAlarm());
        assertFalse(load(once.getIdx()).getOnOff());
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        // A repeating one stopped is registered for its next day.
        MissionAlarmModel daily = daily(false);
        press(ring(daily, 0), R.id.tvCloseAlarm);
        assertRegisteredAgain(daily);
    }

    @Test
    public void snoozeWaitsOnTheDelayScreenAndRingsAgainAfterTheDelay() throws Exception {
        Calendar at = Calendar.getInstance();
        at.add(Calendar.HOUR_OF_DAY, 1);
        MissionAlarmModel once = store(at, DateTimeUtils.toMissionAlarmDateString(at), "", false);
        press(ring(once, 0), R.id.tvDelayAlarm);

        // The delay screen, as the snooze opens it, counts down to the snoozed ring and keeps the snooze notice.
        ActivityController<MissionAlarmIngDelayActivity> delay = Robolectric.buildActivity(MissionAlarmIngDelayActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        TextView left = delay.get().findViewById(R.id.tvTime);
        String fullDelay = String.format("%02d : 00", once.getDelayMinute());
        waitForOrFail(() -> !fullDelay.contentEquals(left.getText()));
        assertTrue(left.getText().toString().startsWith(String.format("%02d : ", once.getDelayMinute() - 1)));
        Intent noticeService = shadowOf(app).getNextStartedService();
        while (!MissionAlarmDelayService.class.getName().equals(noticeService.getComponent().getClassName())) {
            noticeService = shadowOf(app).getNextStartedService();
        }
        MissionAlarmDelayService notice = Robolectric.buildService(MissionAlarmDelayService.class, noticeService).create().startCommand(0, 1).get();

        // The snooze time comes: the alarm rings again with its repeat count; the delay screen and its notice close.
        ring(once, 1);
        assertTrue(delay.get().isFinishing());
        assertTrue(shadowOf(notice).isStoppedBySelf());
        delay.pause().stop().destroy();
    }

    @Test
    public void alarmOffOnHolidaysStaysSilentOnOneAndWaitsForItsNextDay() throws Exception {
        // The operators declare today a holiday; the alarm list downloads the holiday file as it opens.
        AccountServerState.declareHoliday(new SimpleDateFormat("yyyyMMdd", Locale.US).format(Calendar.getInstance().getTime()), "Temporary holiday");
        ActivityController<MissionAlarmListActivity> list = Robolectric.buildActivity(MissionAlarmListActivity.class,
                MissionAlarmListActivity.Companion.newIntent(app, false)).setup();
        waitForOrFail(() -> !MissionAlarmUtils.INSTANCE.canMissionAlarmHolidayUpdate(app));
        waitForOrFail(() -> shadowOf(app).peekNextStartedActivity() != null); // the list has loaded and opened its tutorial
        list.pause().stop().destroy();
        MissionAlarmModel alarm = daily(false);
        alarm.setHolidayOff(true);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> dao.update(alarm, cont));

        // It fires today: the screen closes by itself without ringing, and the alarm waits for tomorrow.
        ActivityController<MissionAlarmIngAlarmActivity> screen = fire(0);
        waitForOrFail(screen.get()::isFinishing);
        screen.pause().stop().destroy();
        assertNull("no ring screen starts again", shadowOf(app).peekNextStartedActivity());
        assertTrue(shadowOf(MissionAlarmController.Companion.getInstanceAlarmService()).isStoppedBySelf());
        assertFalse(MissionAlarmController.Companion.isIngAlarm());
        assertRegisteredAgain(alarm);
    }

    /** Every day at the minute just passed: it rings next tomorrow. */
    private MissionAlarmModel daily(boolean mission) throws Exception {
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MINUTE, -1);
        next.add(Calendar.DATE, 1);
        return store(next, "", EVERY_DAY, mission);
    }

    /** Stores and registers an alarm without ringtone, ringing at the given time. */
    private MissionAlarmModel store(Calendar at, String date, String repeat, boolean mission) throws Exception {
        MissionAlarmModel alarm = new MissionAlarmModel();
        alarm.setHour(at.get(Calendar.HOUR_OF_DAY));
        alarm.setMinute(at.get(Calendar.MINUTE));
        alarm.setDate(date);
        alarm.setRepeatDayOfWeek(repeat);
        alarm.setMission(mission ? "break_ice" : "");
        alarm.setMissionOnOff(mission);
        alarm.setRingtoneOnOff(false);
        alarm.setTimeOfNextAlarm(DateTimeUtils.toMissionAlarmNextAlarmTimeString(at));
        alarm.setIdx((int) (long) (Long) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> dao.insert(alarm, cont)));
        alarm.register(app);
        return alarm;
    }

    private MissionAlarmModel load(int idx) throws Exception {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> dao.getWithAlarmIdx(idx, cont));
    }

    /** Still on, and stored and scheduled for the same next day's time. */
    private void assertRegisteredAgain(MissionAlarmModel alarm) throws Exception {
        MissionAlarmModel stored = load(alarm.getIdx());
        assertTrue(stored.getOnOff());
        assertEquals(alarm.getNextAlarmTime(), stored.getNextAlarmTime());
        assertEquals(alarm.getNextAlarmTime(), alarms.peekNextScheduledAlarm().getTriggerAtMs());
    }

    /** Fires the alarm as AlarmManager does and opens the screen that its service starts, once it rings. */
    private ActivityController<MissionAlarmIngAlarmActivity> ring(MissionAlarmModel alarm, int repeatCount) throws Exception {
        ActivityController<MissionAlarmIngAlarmActivity> screen = fire(repeatCount);
        waitForOrFail(() -> screen.get().getViewModel().getAlarmItem().getIdx() == alarm.getIdx());
        assertTrue(MissionAlarmController.Companion.isIngAlarm());
        return screen;
    }

    /** Fires the next scheduled alarm as AlarmManager does and opens the screen that its service starts. */
    private ActivityController<MissionAlarmIngAlarmActivity> fire(int repeatCount) throws Exception {
        while (shadowOf(app).getNextStartedService() != null) { } // earlier ones: the next-alarm notice
        while (shadowOf(app).getNextStartedActivity() != null) { } // and the alarm list's tutorial
        alarms.getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildService(MissionAlarmAlarmService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        waitForOrFail(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(repeatCount, started.getIntExtra(WEEK.getMISSION_ALARM_DELAY_REPEAT_COUNT(), -1));
        return Robolectric.buildActivity(MissionAlarmIngAlarmActivity.class, started).setup();
    }

    /** The user presses a button of the ringing screen, which closes. */
    private static void press(ActivityController<MissionAlarmIngAlarmActivity> screen, int button) throws InterruptedException {
        screen.get().findViewById(button).performClick();
        waitForOrFail(screen.get()::isFinishing);
        screen.pause().stop().destroy();
    }

    @Test
    public void twoAlarmsFiringTogetherEachOpenTheirOwnScreen() throws Exception {
        MissionAlarmModel first = daily(false), second = daily(false);
        while (shadowOf(app).getNextStartedActivity() != null) { }
        MissionAlarmController.Companion.setInstanceAlarmActivity(null); // no ring screen open (the snooze case leaves one)
        // Both ring at the same minute: the service gets their two starts back to back.
        Robolectric.buildService(MissionAlarmAlarmService.class, MissionAlarmAlarmService.Companion.newIntent(app, 0, first.getIdx(), false))
                .create().startCommand(0, 1).withIntent(MissionAlarmAlarmService.Companion.newIntent(app, 0, second.getIdx(), false)).startCommand(0, 2);
        java.util.Set<Integer> opened = new java.util.HashSet<>();
        com.dalrenex.timetable2.Started.waitFor(() -> {
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) opened.add(i.getIntExtra(WEEK.getMISSION_ALARM_IDX(), -1));
            return opened.size() == 2;
        });
        assertEquals(java.util.Set.of(first.getIdx(), second.getIdx()), opened);
    }
}

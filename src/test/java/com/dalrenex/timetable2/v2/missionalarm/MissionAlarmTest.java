package com.dalrenex.timetable2.v2.missionalarm;

import static com.dalrenex.timetable2.Started.waitForOrFail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Activity;
import android.app.Application;
import android.widget.CompoundButton;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.Started;
import com.dalrenex.timetable2.server.AccountServerState;
import com.dalrenex.timetable2.server.SignedInUser;
import com.dalrenex.timetable2.v2.missionalarm.db.MissionAlarmDao;
import com.dalrenex.timetable2.v2.missionalarm.db.MissionAlarmDatabase;
import com.dalrenex.timetable2.v2.missionalarm.list.MissionAlarmListActivity;
import com.dalrenex.timetable2.v2.missionalarm.register.MissionAlarmRegisterActivity;
import com.dalrenex.timetable2.v2.missionalarm.register.holiday.MissionAlarmSetHolidayActivity;
import com.dalrenex.timetable2.v2.missionalarm.util.MissionAlarmUtils;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

/** Mission alarms: the register screen stores an alarm and schedules it at its next time; holidays move that time. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
public class MissionAlarmTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public final SignedInUser signedIn = new SignedInUser();

    @Test
    public void alarmSavedOnRegisterScreenIsStoredAndScheduledUntilUnregistered() throws Exception {
        // The database is one instance for all tests in the JVM: others' alarms go first, off the main thread.
        MissionAlarmDao dao = MissionAlarmDatabase.Companion.getInstance(app).missionAlarmDao();
        Executors.newSingleThreadExecutor().submit(dao::deleteAll).get();
        // As the alarm list opens it for a new alarm: index -1, which gets the Monday-to-Friday defaults.
        MissionAlarmRegisterActivity screen = Robolectric.buildActivity(MissionAlarmRegisterActivity.class,
                MissionAlarmRegisterActivity.Companion.newIntent(app, false, -1)).setup().get();
        waitForOrFail(() -> !screen.getViewModel().getAlarmItem().getRingtoneName().isEmpty());
        TimePicker picker = screen.findViewById(R.id.tpAlarmTime);
        picker.setHour(23);
        picker.setMinute(30);
        screen.findViewById(R.id.tvAlarmSave).performClick();
        waitForOrFail(screen::isFinishing);

        List<MissionAlarmModel> stored = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> dao.getAllList(cont));
        assertEquals(1, stored.size());
        MissionAlarmModel alarm = stored.get(0);
        assertEquals(23, alarm.getHour());
        assertEquals(30, alarm.getMinute());

        // The next Monday-to-Friday day whose 23:30 is still ahead: today on a weekday (the test runs at noon).
        Calendar expected = Calendar.getInstance();
        expected.set(Calendar.HOUR_OF_DAY, 23);
        expected.set(Calendar.MINUTE, 30);
        expected.set(Calendar.SECOND, 0);
        expected.set(Calendar.MILLISECOND, 0);
        while (!expected.after(Calendar.getInstance()) || expected.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY
                || expected.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            expected.add(Calendar.DATE, 1);
        }
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm scheduled = alarms.peekNextScheduledAlarm();
        assertEquals(expected.getTimeInMillis(), scheduled.getTriggerAtMs());
        assertEquals(alarm.getIdx(), shadowOf(scheduled.operation).getSavedIntent()
                .getIntExtra(MissionAlarmController.Companion.getMISSION_ALARM_IDX(), -1));

        // The alarm list shows it, and again once the user is back from another screen.
        ActivityController<MissionAlarmListActivity> list = Robolectric.buildActivity(MissionAlarmListActivity.class,
                MissionAlarmListActivity.Companion.newIntent(app, false)).setup();
        RecyclerView rows = list.get().findViewById(R.id.rvAlarmList);
        waitForOrFail(() -> rows.getChildCount() == 1);
        Object shown = list.get().getViewModel().getMissionAlarms().getValue();
        list.pause().stop().restart().resume();
        waitForOrFail(() -> list.get().getViewModel().getMissionAlarms().getValue() != shown);
        waitForOrFail(() -> !rows.isLayoutRequested() && rows.getChildCount() == 1);
        list.pause().stop().destroy();

        alarm.unregister(app);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertFalse(new MissionAlarmController(app).getInstance().isRegisterAlarm(alarm.getIdx()));
    }

    @Test
    public void holidaySettingOfTheRegisterScreenSkipsAHolidayFromTheServer() throws Exception {
        MissionAlarmDao dao = MissionAlarmDatabase.Companion.getInstance(app).missionAlarmDao();
        Executors.newSingleThreadExecutor().submit(dao::deleteAll).get();
        // The operators declare the next weekday a holiday; the alarm list downloads the holiday file as it opens.
        Calendar holiday = Calendar.getInstance();
        do holiday.add(Calendar.DATE, 1); while (holiday.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || holiday.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY);
        AccountServerState.declareHoliday(new SimpleDateFormat("yyyyMMdd", Locale.US).format(holiday.getTime()), "Temporary holiday");
        ActivityController<MissionAlarmListActivity> list = Robolectric.buildActivity(MissionAlarmListActivity.class,
                MissionAlarmListActivity.Companion.newIntent(app, false)).setup();
        waitForOrFail(() -> !MissionAlarmUtils.INSTANCE.canMissionAlarmHolidayUpdate(app));

        // A new Monday-to-Friday alarm at 11:00, which has passed today: it rings next on the holiday unless holidays are off.
        list.get().findViewById(R.id.ivCreate).performClick();
        MissionAlarmRegisterActivity screen = Robolectric.buildActivity(MissionAlarmRegisterActivity.class,
                Started.next(MissionAlarmRegisterActivity.class)).setup().get();
        waitForOrFail(() -> !screen.getViewModel().getAlarmItem().getRingtoneName().isEmpty());
        TimePicker picker = screen.findViewById(R.id.tpAlarmTime);
        picker.setHour(11);
        picker.setMinute(0);
        // The holiday row opens the holiday setting with its two choices; holidays are switched off there and saved.
        screen.findViewById(R.id.incMissionHoliday).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(screen).getNextStartedActivityForResult();
        Activity setting = Robolectric.buildActivity(MissionAlarmSetHolidayActivity.class, opened.intent).setup().get();
        waitForOrFail(() -> ((RecyclerView) setting.findViewById(R.id.rvContent)).getAdapter().getItemCount() == 2);
        setting.findViewById(R.id.switchUse).performClick();
        setting.findViewById(R.id.tvSave).performClick();
        shadowOf(screen).receiveResult(opened.intent, shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
        assertTrue("the register screen shows holidays off", ((CompoundButton) screen.findViewById(R.id.incMissionHoliday).findViewById(R.id.switchOff)).isChecked());
        screen.findViewById(R.id.tvAlarmSave).performClick();
        waitForOrFail(screen::isFinishing);

        Calendar expected = (Calendar) holiday.clone();
        do expected.add(Calendar.DATE, 1); while (expected.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || expected.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY);
        expected.set(Calendar.HOUR_OF_DAY, 11);
        expected.set(Calendar.MINUTE, 0);
        expected.set(Calendar.SECOND, 0);
        expected.set(Calendar.MILLISECOND, 0);
        assertEquals(expected.getTimeInMillis(), shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm().getTriggerAtMs());
        list.pause().stop().destroy();
    }

    @Test
    public void holidayOffSkipsHolidaysAndSubstituteOnesOnlyWhenIncluded() throws Exception {
        // An every-day 00:00 alarm rings next tomorrow; tomorrow is a substitute holiday, the day after a holiday.
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.US);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        Calendar dayAfter = (Calendar) tomorrow.clone();
        dayAfter.add(Calendar.DATE, 1);
        Calendar third = (Calendar) dayAfter.clone();
        third.add(Calendar.DATE, 1);
        String json = "{\"holidays\":[{\"locdate\":\"" + day.format(tomorrow.getTime()) + "\",\"dateName\":\""
                + app.getString(R.string.mission_alarm_substitute_holiday) + "\",\"isHoliday\":\"Y\"},"
                + "{\"locdate\":\"" + day.format(dayAfter.getTime()) + "\",\"dateName\":\"Holiday\",\"isHoliday\":\"Y\"}]}";
        try (FileOutputStream out = new FileOutputStream(app.getFilesDir() + "/holiday.json")) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        MissionAlarmModel alarm = new MissionAlarmModel();
        alarm.setHour(0);
        alarm.setMinute(0);
        MissionAlarmController.Companion week = MissionAlarmController.Companion;
        alarm.setRepeatDayOfWeek(week.getALARM_REPEAT_SUNDAY() + week.getALARM_REPEAT_MONDAY() + week.getALARM_REPEAT_TUESDAY()
                + week.getALARM_REPEAT_WEDNESDAY() + week.getALARM_REPEAT_THURSDAY() + week.getALARM_REPEAT_FRIDAY()
                + week.getALARM_REPEAT_SATURDAY());

        alarm.setHolidayOff(true);
        alarm.setHolidayTempInclude(false);
        assertEquals(day.format(tomorrow.getTime()), day.format(alarm.getRepeatWeekNextAlarmWithOutTimeWithHolidayCalendar(app).getTime()));
        alarm.setHolidayTempInclude(true);
        assertEquals(day.format(third.getTime()), day.format(alarm.getRepeatWeekNextAlarmWithOutTimeWithHolidayCalendar(app).getTime()));
        alarm.setHolidayOff(false);
        assertEquals(day.format(tomorrow.getTime()), day.format(alarm.getRepeatWeekNextAlarmWithOutTimeWithHolidayCalendar(app).getTime()));
    }

    @Test
    public void holidayFileCutShortMakesNoDayAHoliday() throws Exception {
        // A download broke off: the file holds the start of the holiday list only.
        try (FileOutputStream out = new FileOutputStream(app.getFilesDir() + "/holiday.json")) {
            out.write("{\"holidays\":[{\"locdate\":\"20".getBytes(StandardCharsets.UTF_8));
        }
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(Calendar.getInstance().getTime());
        assertFalse(new MissionAlarmController(app).getInstance().isHoliday(today, false));
    }

    @Test
    public void editScreenDeletesTheCheckedAlarmAfterAnotherIsDraggedPastIt() throws Exception {
        MissionAlarmDao dao = MissionAlarmDatabase.Companion.getInstance(app).missionAlarmDao();
        Executors.newSingleThreadExecutor().submit(dao::deleteAll).get();
        for (int i = 0; i < 2; i++) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> dao.insert(new MissionAlarmModel(), cont));
        ActivityController<com.dalrenex.timetable2.v2.missionalarm.list.edit.MissionAlarmListEditActivity> edit = Robolectric.buildActivity(
                com.dalrenex.timetable2.v2.missionalarm.list.edit.MissionAlarmListEditActivity.class,
                com.dalrenex.timetable2.v2.missionalarm.list.edit.MissionAlarmListEditActivity.Companion.newIntent(app, false)).setup();
        RecyclerView rows = edit.get().findViewById(R.id.rvAlarmList);
        waitForOrFail(() -> !rows.isLayoutRequested() && rows.getChildCount() == 2);
        MissionAlarmModel dragged = edit.get().getViewModel().getMissionAlarms().getValue().get(0);
        // The second row is checked, the first is dragged below it (as ItemTouchHelper reports it), then the checked are deleted.
        rows.getChildAt(1).findViewById(R.id.cvContent).performClick();
        edit.get().getViewModel().onItemMove(0, 1);
        edit.get().findViewById(R.id.clAlarmDelete).performClick();
        waitForOrFail(() -> edit.get().getViewModel().getMissionAlarms().getValue().size() == 1);
        assertEquals(dragged, edit.get().getViewModel().getMissionAlarms().getValue().get(0));
        edit.pause().stop().destroy();
    }
}

package com.dalrenex.timetable2.v2.receiver;

import static com.dalrenex.timetable2.Started.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.room.AppDB;
import com.dalrenex.timetable2.room.CourseData;
import com.dalrenex.timetable2.room.SessionData;
import com.dalrenex.timetable2.room.TimetableData;
import com.dalrenex.timetable2.util.AlarmController;
import com.dalrenex.timetable2.util.tspreference.PrefTimetable;
import com.dalrenex.timetable2.v2.activity.AlarmSettingActivity;
import com.dalrenex.timetable2.v2.gate.GateActivity;
import com.dalrenex.timetable2.v2.main.MainActivity;
import com.dalrenex.timetable2.v2.utility.TimetableFormActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

/**
 * Class reminders: the course form's alarm button opens AlarmSettingActivity, the lead picked there is saved with the
 * session, AlarmController sets an alarm at the class's time less the lead, and the alarm's broadcast to
 * CourseNotificationReceiver posts a reminder that opens the Timetable tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
public class ClassReminderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppDB db = AppDB.Companion.getInstance(app);
    private final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
    private long timetable;

    @Before
    public void storeTimetable() {
        long now = System.currentTimeMillis();
        timetable = db.timetableDao().insert(new TimetableData.Item(0L, "Mine", "", "", now, 0L, now,
                TimetableData.MIXED_STATUS_N, TimetableData.OWN_STATUS_Y, false, false));
    }

    @Test
    public void leadPickedInTheFormRemindsBeforeTheClassAndOpensTheTimetableTab() throws Exception {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        int day = tomorrow.get(Calendar.DAY_OF_WEEK);
        Activity form = Robolectric.buildActivity(TimetableFormActivity.class, TimetableFormActivity.newIntent(app,
                timetable, 0L, 1, 7, null, 9, 10, "Mine", day, day, null, 0L, false)).setup().get();

        // The alarm button opens the lead list; the user picks "15 minutes before".
        form.findViewById(R.id.alarm_button).performClick();
        Intent open = shadowOf(form).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(AlarmSettingActivity.class, open).setup().get();
        RecyclerView leads = picker.findViewById(R.id.rvList);
        leads.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        leads.layout(0, 0, 1080, leads.getMeasuredHeight());
        leads.getChildAt(2).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(form).receiveResult(open, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("15 minutes before", ((Button) form.findViewById(R.id.alarm_button)).getText().toString());

        ((EditText) form.findViewById(R.id.et_title)).setText("Geometry");
        ((EditText) form.findViewById(R.id.et_place)).setText("A101");
        form.findViewById(R.id.confirm_button).performClick();
        waitFor(() -> reminder("Geometry") != null);

        ShadowAlarmManager.ScheduledAlarm alarm = reminder("Geometry");
        tomorrow.set(Calendar.HOUR_OF_DAY, 8);
        tomorrow.set(Calendar.MINUTE, 45);
        tomorrow.set(Calendar.SECOND, 0);
        tomorrow.set(Calendar.MILLISECOND, 0);
        assertEquals("tomorrow 9:00 less 15 minutes", tomorrow.getTimeInMillis(), alarm.getTriggerAtMs());

        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        Notification reminder = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Geometry (15 minutes before) - A101", shadowOf(reminder).getContentText().toString());
        Intent tap = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(GateActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(MainActivity.VAL_TAB_TIMETABLE, tap.getStringExtra(MainActivity.KEY_TAB_INDEX));
    }

    @Test
    public void leadsReachBackAcrossMidnightAndWeeksAndEachRingSetsTheNextOne() throws Exception {
        Calendar midnight = Calendar.getInstance();
        int today = midnight.get(Calendar.DAY_OF_WEEK);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        // Ethics is today at 0:00, a week's lead (8): this week's and next week's reminders have passed.
        session("Ethics", today, 0, 8);
        // Drama is in two days at 0:10, 15 minutes' lead (2): the evening before.
        session("Drama", (today + 1) % 7 + 1, 10, 2);
        // A session without a reminder (-1) gets no alarm.
        session("Free period", today % 7 + 1, 600, -1);
        new AlarmController(app).updateAlarm();
        waitFor(() -> reminder("Drama") != null && reminder("Ethics") != null);

        Calendar eveningBefore = (Calendar) midnight.clone();
        eveningBefore.add(Calendar.DATE, 1);
        eveningBefore.set(Calendar.HOUR_OF_DAY, 23);
        eveningBefore.set(Calendar.MINUTE, 55);
        assertEquals(eveningBefore.getTimeInMillis(), reminder("Drama").getTriggerAtMs());
        Calendar nextWeek = (Calendar) midnight.clone();
        nextWeek.add(Calendar.DATE, 7);
        assertEquals(nextWeek.getTimeInMillis(), reminder("Ethics").getTriggerAtMs());
        assertNull(reminder("Free period"));

        // Ethics' alarm rings with class notifications switched off: nothing is posted, and its next one is set again.
        PrefTimetable.Companion.setNotificationOn(0);
        try {
            alarms.fireAlarm(reminder("Ethics"));
            assertNull(reminder("Ethics"));
            waitFor(() -> reminder("Ethics") != null);
        } finally {
            PrefTimetable.Companion.setNotificationOn(1);
        }
        assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
        assertEquals(nextWeek.getTimeInMillis(), reminder("Ethics").getTriggerAtMs());
    }

    /** The reminder alarm set for this class, or null. AppDB is one for all tests in the JVM: others' classes have theirs. */
    private ShadowAlarmManager.ScheduledAlarm reminder(String title) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (alarm.operation != null && title.equals(shadowOf(alarm.operation).getSavedIntent()
                    .getStringExtra(CourseNotificationReceiver.KEY_TITLE))) return alarm;
        }
        return null;
    }

    private void session(String title, int dayOfWeek, int startMinute, int lead) {
        long now = System.currentTimeMillis();
        long course = db.courseDao().insert(new CourseData.Item(0, timetable, title, "", 0, 1, now, 0, -1));
        db.sessionDao().insert(new SessionData.Item(0L, course, "", dayOfWeek, startMinute, startMinute + 50, lead, 0L, now, 0));
    }
}

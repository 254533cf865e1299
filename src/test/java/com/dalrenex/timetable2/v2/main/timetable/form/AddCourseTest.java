package com.dalrenex.timetable2.v2.main.timetable.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;
import android.widget.EditText;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.room.AppDB;
import com.dalrenex.timetable2.room.CourseData;
import com.dalrenex.timetable2.room.SessionData;
import com.dalrenex.timetable2.room.TimetableData;
import com.dalrenex.timetable2.v2.main.timetable.sessions.SessionsListDialog;
import com.dalrenex.timetable2.v2.utility.TimetableFormActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The course form's overlap rule: the timetable tab's drag-to-add opens TimetableFormActivity with its intent
 * (TimetableFragment.startAddCourseActivity), the user types title and place and saves; a session that overlaps a
 * stored one on its day is refused. No user is signed in, so the saves stay local. (Adding a course from the tab is
 * v2/utility/TimetableGridTest.) A touch over more than one stored session opens their list
 * (TimetableFragment.showCourseListPopup), whose delete-all removes them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
public class AddCourseTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppDB db = AppDB.Companion.getInstance(app);

    private long storedTimetable() {
        long now = System.currentTimeMillis();
        return db.timetableDao().insert(new TimetableData.Item(0L, "Mine", "", "", now, 0L, now,
                TimetableData.MIXED_STATUS_N, TimetableData.OWN_STATUS_Y, false, false));
    }

    /** Opens the form as a drag over day..day, startHour..endHour on a Sunday-first timetable, fills it and saves. */
    private Activity save(long timetable, int day, int startHour, int endHour, String title, String place)
            throws InterruptedException {
        Activity form = Robolectric.buildActivity(TimetableFormActivity.class, TimetableFormActivity.newIntent(app,
                timetable, 0L, 1, 7, null, startHour, endHour, "Mine", day, day, null, 0L, false)).setup().get();
        ((EditText) form.findViewById(R.id.et_title)).setText(title);
        ((EditText) form.findViewById(R.id.et_place)).setText(place);
        form.findViewById(R.id.confirm_button).performClick();
        long end = System.currentTimeMillis() + 5_000;
        while (!form.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return form;
    }

    @Test
    public void overlappingSessionIsRefusedOnItsDayOnly() throws InterruptedException {
        long timetable = storedTimetable();
        save(timetable, 2, 9, 11, "Math", "A101");

        Activity refused = save(timetable, 2, 10, 12, "Art", "B202");
        assertFalse("the form stays open", refused.isFinishing());
        assertEquals(app.getString(R.string.cannot_overlap2), ShadowToast.getTextOfLatestToast());
        assertEquals(1, db.courseDao().selectByTimetableId(timetable).size());

        // The same hours on Tuesday, and right after the first session on Monday, don't overlap.
        assertTrue(save(timetable, 3, 10, 12, "Art", "B202").isFinishing());
        assertTrue(save(timetable, 2, 11, 12, "Music", "C303").isFinishing());
        assertEquals(3, db.courseDao().selectByTimetableId(timetable).size());
        assertEquals(3, db.sessionDao().selectByTimetableIdSortStartMinute(timetable).size());
    }

    @Test
    public void deletingAllSessionsOfTheListClosesItAndKeepsTheCoursesOtherDay() throws InterruptedException {
        long timetable = storedTimetable();
        long now = System.currentTimeMillis();
        long math = db.courseDao().insert(new CourseData.Item(0, timetable, "Math", "Kim", 0, 0, now, 0, -1));
        db.sessionDao().insert(new SessionData.Item(0L, math, "A101", 2, 540, 600, 0, 0L, now, 0));
        db.sessionDao().insert(new SessionData.Item(0L, math, "A101", 2, 600, 660, 0, 0L, now, 0));
        db.sessionDao().insert(new SessionData.Item(0L, math, "A101", 3, 540, 600, 0, 0L, now, 0));

        // A touch over Monday 9:00-11:00 finds both Monday sessions (TouchTimetableActions) and opens their list.
        ArrayList<SessionData.Item> touched = new ArrayList<>(db.sessionDao().selectOverlapped(timetable, 2, 540, 660));
        HashMap<Long, CourseData.Item> courses = new HashMap<>();
        courses.put(math, db.courseDao().select(math));
        Activity list = Robolectric.buildActivity(SessionsListDialog.class,
                SessionsListDialog.newIntent(app, 0L, timetable, touched, courses)).setup().get();
        list.findViewById(R.id.btnDeleteAll).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        long end = System.currentTimeMillis() + 5_000;
        while (!list.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the list closes", list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        List<SessionData.Item> left = db.sessionDao().selectByCourseId(math);
        assertEquals(1, left.size());
        assertEquals("Tuesday's stays", 3, left.get(0).getDayOfWeek());
    }
}

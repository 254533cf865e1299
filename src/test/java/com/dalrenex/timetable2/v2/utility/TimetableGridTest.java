package com.dalrenex.timetable2.v2.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.network.ApiService;
import com.dalrenex.timetable2.network.TimetableApi;
import com.dalrenex.timetable2.room.AppDB;
import com.dalrenex.timetable2.room.CourseData;
import com.dalrenex.timetable2.util.tspreference.PrefTimetable;
import com.dalrenex.timetable2.v2.model.TimetableItemCoursesVO;
import com.dalrenex.timetable2.v2.utils.DrawColorUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Courses on the Timetable tab's grid, signed in: a drag over empty cells opens the course form with that day and
 * those hours; the course saved there in the colour chosen is drawn at once and kept with that colour, on the phone
 * and on the server, beside the course already there, painted in the theme's colour of the button tapped (the form's default, the first), under a today label in the theme's top colour; a drag on a stored course, down or up,
 * opens that course's form; a drag one column left opens the form with both days.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
public class TimetableGridTest {
    @Rule
    public final TimetableTab tab = new TimetableTab();
    private final AppDB db = AppDB.Companion.getInstance(tab.app);

    private static String title(Activity form) {
        return ((EditText) form.findViewById(R.id.et_title)).getText().toString();
    }

    @Test
    public void dragAddsACourseInTheChosenColourAndOpensAStoredOne() throws Exception {
        long spring = TimetableTab.upload("Spring", "Servo Wiring", 2, 600, 690); // Monday 10:00-11:30
        tab.open();
        tab.selectInPopup("Spring");
        TimetableTab.waitFor(() -> tab.grid().equals("Servo Wiring"));

        Intent add = tab.drag(3, 9, 11); // Tuesday 9:00-11:00, empty
        Activity form = Robolectric.buildActivity(TimetableFormActivity.class, add).setup().get();
        assertEquals("", title(form));
        assertTrue("Tuesday", ((CheckBox) form.findViewById(R.id.chkWeek3)).isChecked());
        ((EditText) form.findViewById(R.id.et_title)).setText("Robotics");
        form.findViewById(R.id.radioColor5).performClick();
        form.findViewById(R.id.confirm_button).performClick();
        TimetableTab.waitFor(form::isFinishing);
        shadowOf(tab.main.get()).receiveResult(add, shadowOf(form).getResultCode(), null);
        TimetableTab.waitFor(() -> tab.grid().equals("Servo WiringRobotics"));
        Intent plain = tab.drag(4, 13, 15); // Wednesday 13:00-15:00, left at the form's default colour
        Activity plainForm = Robolectric.buildActivity(TimetableFormActivity.class, plain).setup().get();
        ((EditText) plainForm.findViewById(R.id.et_title)).setText("Lab");
        plainForm.findViewById(R.id.confirm_button).performClick();
        TimetableTab.waitFor(plainForm::isFinishing);
        shadowOf(tab.main.get()).receiveResult(plain, shadowOf(plainForm).getResultCode(), null);
        TimetableTab.waitFor(() -> tab.grid().equals("Servo WiringRoboticsLab"));
        List<Integer> colours = tab.colours(); // Servo Wiring's block, then Robotics', then Lab's
        DrawColorUtils theme = new DrawColorUtils(tab.app, PrefTimetable.Companion.getTimetableTheme());
        assertEquals("the fifth colour button's", theme.getRectColors()[4], (int) colours.get(1));
        assertEquals("the first colour, not a mix tint", theme.getRectColors()[0], (int) colours.get(2));
        int top = theme.getTopColor(); // the today label's, half see-through
        assertEquals(Color.argb(127, Color.red(top), Color.green(top), Color.blue(top)), ((TextView) tab.fragment().requireView().findViewById(R.id.textview_today_label)).getCurrentTextColor());

        List<CourseData.WithSessionItem> stored = db.courseDao().selectWithSessionsByTimetableId(db.timetableDao().selectByUniKey(spring).getId());
        assertEquals("Servo Wiring", stored.get(0).getCourse().getTitle());
        CourseData.WithSessionItem robotics = stored.get(1);
        assertEquals(4, robotics.getCourse().getColor());
        assertEquals(3, robotics.getSessions().get(0).getDayOfWeek());
        assertEquals(540, robotics.getSessions().get(0).getStartMinute());
        assertEquals(660, robotics.getSessions().get(0).getEndMinute());
        List<TimetableItemCoursesVO> onServer = ApiService.Companion.build().create(TimetableApi.class).getTimetableInfo(spring)
                .blockingFirst().getTimetable().getCourses();
        assertEquals("Servo Wiring", onServer.get(0).getTitle());
        assertEquals("Robotics", onServer.get(1).getTitle());
        assertEquals(4, (int) onServer.get(1).getColor());

        Intent open = tab.drag(2, 10, 11); // Monday 10:00, Servo Wiring's
        assertEquals("Servo Wiring", title(Robolectric.buildActivity(TimetableFormActivity.class, open).setup().get()));
        Intent up = tab.drag(2, 12, 2, 10); // Monday 12:00 up to 10:00, over Servo Wiring
        assertEquals("Servo Wiring", title(Robolectric.buildActivity(TimetableFormActivity.class, up).setup().get()));
        Activity both = Robolectric.buildActivity(TimetableFormActivity.class, tab.drag(7, 11, 6, 9)).setup().get(); // Saturday 11:00 to Friday 9:00
        assertTrue("Friday and Saturday", ((CheckBox) both.findViewById(R.id.chkWeek6)).isChecked() && ((CheckBox) both.findViewById(R.id.chkWeek7)).isChecked());
    }
}

package com.dalrenex.timetable2.v2.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;

import android.widget.EditText;
import android.widget.TextView;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.network.ApiService;
import com.dalrenex.timetable2.network.TimetableApi;
import com.dalrenex.timetable2.room.AppDB;
import com.dalrenex.timetable2.room.TimetableData;
import com.dalrenex.timetable2.v2.model.TimetablesVO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Managing timetables from the Timetable tab, signed in: the title's popup lists the server's timetables and adds
 * one, the tab's menu renames, copies and deletes the shown one; each change reaches the server and timetable_data,
 * and the grid draws the selected timetable's courses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
public class ManageTimetablesTest {
    @Rule
    public final TimetableTab tab = new TimetableTab();
    private final AppDB db = AppDB.Companion.getInstance(tab.app);

    /** The server's timetable with this title, or null. */
    private static TimetablesVO onServer(String title) {
        for (TimetablesVO timetable : ApiService.Companion.build().create(TimetableApi.class).getTimetables().blockingFirst().getTimetables()) {
            if (timetable.getTitle().equals(title)) return timetable;
        }
        return null;
    }

    private String shown() {
        return ((TextView) tab.fragment().requireView().findViewById(R.id.tv_timetable_title)).getText().toString();
    }

    private void waitShown(String title) throws InterruptedException {
        TimetableTab.waitFor(() -> shown().equals(title));
    }

    @Test
    public void createRenameSelectCopyAndDelete() throws Exception {
        TimetableTab.upload("Spring", "Math", 2, 600, 690);
        tab.open();

        tab.popup().addTimetableButton.performClick(); // create
        TimetableTab.idle();
        tab.typeAndConfirm("Autumn");
        waitShown("Autumn");
        TimetableData.Item autumn = db.timetableDao().selectByUniKey(onServer("Autumn").getId());
        assertEquals("Autumn", autumn.getTitle());
        assertEquals("", tab.grid());

        tab.menu(3); // rename
        tab.typeAndConfirm("Autumn 2026");
        waitShown("Autumn 2026");
        assertEquals(autumn.getUniKey(), onServer("Autumn 2026").getId());
        assertEquals("Autumn 2026", db.timetableDao().selectById(autumn.getId()).getTitle());

        tab.selectInPopup("Spring"); // select: downloaded from the server and drawn
        waitShown("Spring");
        assertEquals("Math", tab.grid());

        tab.menu(2); // copy, under the first free title
        EditText title = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.et_title);
        TimetableTab.waitFor(() -> title.getText().toString().equals("Spring(2)"));
        tab.confirm();
        waitShown("Spring(2)");
        TimetableData.Item copy = db.timetableDao().selectByUniKey(onServer("Spring(2)").getId());
        assertEquals("Math", db.courseDao().selectWithSessionsByTimetableId(copy.getId()).get(0).getCourse().getTitle());
        assertEquals("Math", tab.grid());

        tab.menu(4); // delete, once confirmed
        tab.confirm();
        TimetableTab.waitFor(() -> db.timetableDao().selectById(copy.getId()) == null);
        assertNull(onServer("Spring(2)"));
        assertTrue(ShadowToast.showedToast("시간표를 삭제하였습니다."));
        waitShown("Spring"); // the newest one left is shown
        assertEquals("Math", tab.grid());
    }

    @Test
    public void popupOfMoreThanFourTimetablesIsCappedToTheListHeight() throws Exception {
        for (String title : new String[]{"One", "Two", "Three", "Four", "Five"}) TimetableTab.upload(title, "Math", 2, 600, 690);
        tab.open();
        int listHeight = tab.app.getResources().getDimensionPixelSize(R.dimen.list_height);
        assertEquals(listHeight, tab.popup().getContentView().getRootView().getLayoutParams().height);
    }
}

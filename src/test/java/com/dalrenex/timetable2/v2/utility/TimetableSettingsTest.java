package com.dalrenex.timetable2.v2.utility;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.TSApplication;
import com.dalrenex.timetable2.network.ApiService;
import com.dalrenex.timetable2.network.CommonApi;
import com.dalrenex.timetable2.network.TimetableApi;
import com.dalrenex.timetable2.room.AppDB;
import com.dalrenex.timetable2.room.CourseData;
import com.dalrenex.timetable2.room.SessionData;
import com.dalrenex.timetable2.room.TimetableData;
import com.dalrenex.timetable2.util.tspreference.PrefTimetable;
import com.dalrenex.timetable2.v2.model.TimetableItemVO;
import com.dalrenex.timetable2.v2.model.TimetableUploadVO;
import com.dalrenex.timetable2.v2.inapp.InAppSecondActivity;
import com.dalrenex.timetable2.v2.utils.DrawColorUtils;

import java.util.Calendar;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The timetable's look: the Timetable tab's menu "settings" opens SettingsFragment in InAppSecondActivity
 * (TIMETABLE_SETTING_FRAGMENT); a theme, a first hour and a first day chosen there are kept in PrefTimetable, and back
 * on the tab the grid is drawn again with them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
public class TimetableSettingsTest {
    @Rule
    public final TimetableTab tab = new TimetableTab();

    @Test
    public void chosenThemeHoursAndDaysAreKeptAndRedrawn() throws Exception {
        TimetableTab.upload("Spring", "Math", 2, 600, 690);
        tab.open();
        tab.selectInPopup("Spring");
        TimetableTab.waitFor(() -> tab.grid().equals("Math"));
        View shown = tab.fragment().requireView();
        assertEquals("hours 8 to 20", "8910111212345678", TimetableTab.texts(shown.findViewById(R.id.layout_left)));
        assertEquals("SMTWTFS", TimetableTab.texts(shown.findViewById(R.id.layout_top)));

        Activity settings = openSettings();
        settings.findViewById(R.id.rb_theme3).performClick();
        settings.findViewById(R.id.btnSPlus).performClick();
        settings.findViewById(R.id.rg_start_day_group).findViewById(Calendar.MONDAY).performClick(); // its days' ids are Calendar's
        TimetableTab.idle();
        assertEquals(203, PrefTimetable.Companion.getTimetableTheme());
        assertEquals(9, PrefTimetable.Companion.getStartHour());
        assertEquals(2, PrefTimetable.Companion.getStartDayOfWeek());

        settings.findViewById(R.id.backButton).performClick();
        tab.main.restart().resume();
        TimetableTab.idle();
        View grid = tab.fragment().requireView();
        assertEquals("hours 9 to 20", "910111212345678", TimetableTab.texts(grid.findViewById(R.id.layout_left)));
        assertEquals("Monday to Saturday", "MTWTFS", TimetableTab.texts(grid.findViewById(R.id.layout_top)));
        assertEquals(new DrawColorUtils(tab.main.get(), 203).getTableColors().getBgColor(),
                ((ColorDrawable) grid.findViewById(R.id.layout_main).getBackground()).getColor());
        assertEquals("Math", tab.grid());
    }

    /** The settings' sync sends a timetable that only this phone has to the server, which keeps it with its course. */
    @Test
    public void syncSendsTheLocalTimetableToTheServer() throws Exception {
        AppDB db = AppDB.Companion.getInstance(tab.app);
        long now = System.currentTimeMillis();
        long local = db.timetableDao().insert(new TimetableData.Item(0L, "Offline", "", "", now, 0L, now,
                TimetableData.MIXED_STATUS_N, TimetableData.OWN_STATUS_Y, false, false));
        long course = db.courseDao().insert(new CourseData.Item(0, local, "Art", "Lee", 0, 0, now, 0, -1));
        db.sessionDao().insert(new SessionData.Item(0L, course, "B2", 3, 540, 630, 0, 0L, now, 0));
        tab.open();

        openSettings().findViewById(R.id.tv_sync).performClick();
        String done = tab.app.getString(R.string.sync_timetable_complete_message);
        TimetableTab.waitFor(() -> ShadowToast.showedToast(done));
        TimetableData.Item synced = db.timetableDao().selectById(local);
        TimetableItemVO onServer = ApiService.Companion.build().create(TimetableApi.class).getTimetableInfo(synced.getUniKey())
                .blockingFirst().getTimetable();
        assertEquals("Offline", onServer.getTitle());
        assertEquals(onServer.getKey(), synced.getKey());
        assertEquals("Art", onServer.getCourses().get(0).getTitle());
        assertEquals(540, (int) onServer.getCourses().get(0).getSessions().get(0).getStart_minute());
    }

    /** A timetable that the server keeps with no course yet has nothing to send: the sync ends, and can be run again. */
    @Test
    public void syncOfATimetableOnTheServerWithNoCourseEnds() throws Exception {
        ApiService.Companion.build().create(CommonApi.class).uploadTimetable(new TimetableUploadVO("Autumn",
                TSApplication.getAuthorizationKey(), "", Collections.emptyList())).blockingFirst();
        tab.open();
        tab.selectInPopup("Autumn");

        Activity settings = openSettings();
        String done = tab.app.getString(R.string.sync_timetable_complete_message);
        settings.findViewById(R.id.tv_sync).performClick();
        TimetableTab.waitFor(() -> ShadowToast.showedToast(done));
        ShadowToast.reset();
        settings.findViewById(R.id.tv_sync).performClick();
        TimetableTab.waitFor(() -> ShadowToast.showedToast(done));
    }

    /** Opens the settings from the tab's menu, as InAppSecondActivity with the screen id the menu gives it. */
    private Activity openSettings() throws InterruptedException {
        tab.menu(0);
        Intent opened = tab.started(InAppSecondActivity.class.getName());
        assertEquals(TimetableFragment.TIMETABLE_SETTING_FRAGMENT, opened.getIntExtra(InAppSecondActivity.EXTRA_PARAM_ID, 0));
        tab.main.pause().stop();
        return Robolectric.buildActivity(InAppSecondActivity.class, opened).setup().get();
    }
}

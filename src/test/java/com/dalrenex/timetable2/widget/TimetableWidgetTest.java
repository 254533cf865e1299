package com.dalrenex.timetable2.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.Items.TodayWidgetListItem;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.room.AppDB;
import com.dalrenex.timetable2.room.CourseData;
import com.dalrenex.timetable2.room.SessionData;
import com.dalrenex.timetable2.room.TimetableData;
import com.dalrenex.timetable2.room.TodayWidgetData;
import com.dalrenex.timetable2.v2.widget_today.Provider_WidgetToday;
import com.dalrenex.timetable2.v2.widget_today.Service_WidgetToday;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

/**
 * The home-screen today widget (Provider_WidgetToday, with its list service Service_WidgetToday) as a launcher runs
 * it: a widget bound to the provider, its timetable and day saved as the widget's settings screen saves them
 * (ConfigureWigetTodayPresenter.insertWidget) and the update broadcast that screen sends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class, shadows = TimetableWidgetTest.HostAppWidgetManager.class)
public class TimetableWidgetTest {
    /**
     * The provider first sends null views, which a phone's widget service takes (the widget keeps showing what it
     * had) and Robolectric's shadow can't apply; the host takes it the same way.
     */
    @Implements(AppWidgetManager.class)
    public static class HostAppWidgetManager extends ShadowAppWidgetManager {
        @Implementation
        @Override
        protected void updateAppWidget(int appWidgetId, RemoteViews views) {
            if (views != null) super.updateAppWidget(appWidgetId, views);
        }
    }

    private Application app;
    private AppDB db;
    private ShadowAppWidgetManager widgets;
    private long timetable;
    private final int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
    private final int tomorrow = today % 7 + 1;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        db = AppDB.Companion.getInstance(app);
        widgets = shadowOf(AppWidgetManager.getInstance(app));
        long now = System.currentTimeMillis();
        timetable = db.timetableDao().insert(new TimetableData.Item(0L, "Mine", "", "", now, 0L, now,
                TimetableData.MIXED_STATUS_N, TimetableData.OWN_STATUS_Y, false, false));
        long physics = db.courseDao().insert(new CourseData.Item(0, timetable, "Physics", "Kim", 0, 1, now, 0, -1));
        long chemistry = db.courseDao().insert(new CourseData.Item(0, timetable, "Chemistry", "Lee", 0, 2, now, 0, -1));
        // Physics runs all day today, so it is the class in progress whenever the test runs.
        db.sessionDao().insert(new SessionData.Item(0L, physics, "Lab 3", today, 0, 1439, 0, 0L, now, 0));
        db.sessionDao().insert(new SessionData.Item(0L, chemistry, "B202", tomorrow, 600, 690, 0, 0L, now, 0));
    }

    private int configuredWidget(int dayOfWeek) {
        int id = widgets.createWidget(Provider_WidgetToday.class, R.layout.appwidget_timetable_horizontal);
        db.todayWidgetDao().insert(new TodayWidgetData.Item(id, timetable, 100, dayOfWeek, Color.BLACK));
        return id;
    }

    private void send(String action, int id) throws InterruptedException {
        int before = db.todayWidgetDao().select(id).getDayOfWeek();
        app.sendBroadcast(new Intent(action, null, app, Provider_WidgetToday.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        // The day buttons store the new day on the IO pool, then redraw on the main thread.
        for (int i = 0; i < 100 && db.todayWidgetDao().select(id).getDayOfWeek() == before; i++) Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RemoteViewsService.RemoteViewsFactory list(int id, TodayWidgetListItem... given) {
        // As the provider hands it to setRemoteAdapter: the widget id as one Int under EXTRA_APPWIDGET_IDS.
        Intent intent = new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, id);
        // Rows handed in with the intent are listed before the database's.
        if (given.length > 0) intent.putParcelableArrayListExtra("sessionItems", new ArrayList<>(Arrays.asList(given)));
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.setupService(Service_WidgetToday.class)
                .onGetViewFactory(intent);
        factory.onCreate();
        factory.onDataSetChanged();
        return factory;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void configuredWidgetShowsTheClassInProgress() throws InterruptedException {
        int id = configuredWidget(today);
        send(Provider_WidgetToday.Companion.getACTION_REPEAT_UPDATE(), id);

        View shown = widgets.getViewFor(id);
        assertEquals("Physics", text(shown, R.id.title_txt00));
        assertEquals("Lab 3", text(shown, R.id.place_txt00));
    }

    @Test
    public void dayButtonsWrapAroundTheWeekAndTheListShowsThatDaysClasses() throws InterruptedException {
        int id = configuredWidget(Calendar.SATURDAY);
        send("CLICK2", id);
        assertEquals("next day after Saturday", Calendar.SUNDAY, db.todayWidgetDao().select(id).getDayOfWeek());
        send("CLICK1", id);
        assertEquals("day before Sunday", Calendar.SATURDAY, db.todayWidgetDao().select(id).getDayOfWeek());

        // Another day lists all of that day's classes, and none of today's.
        db.todayWidgetDao().updateDayOfWeek(id, tomorrow);
        RemoteViewsService.RemoteViewsFactory factory = list(id);
        assertEquals(1, factory.getCount());
        View row = factory.getViewAt(0).apply(app, null);
        assertEquals("Chemistry", text(row, R.id.title_txt));
        assertEquals("B202", text(row, R.id.place_txt));
        assertEquals("10:00", text(row, R.id.start_time_txt));
        assertEquals("11:30", text(row, R.id.end_time_txt));

        // Today's list leaves out the class in progress, which the widget shows on its own above the list.
        db.todayWidgetDao().updateDayOfWeek(id, today);
        assertEquals(0, list(id).getCount());
    }

    private static TodayWidgetListItem given(int today) {
        return new TodayWidgetListItem("Biology", "C1", "08:00", "09:00", 0, today, 480, 540, Color.BLACK);
    }

    @Test
    public void itemsGivenWithTheIntentAreListedOnceAfterEveryRefresh() {
        int id = configuredWidget(tomorrow);
        RemoteViewsService.RemoteViewsFactory factory = list(id, given(0));
        factory.onDataSetChanged();
        assertEquals("the given item and Chemistry", 2, factory.getCount());
    }

    @Test
    public void aListWithRowsOfBothDayKindsDeclaresBothLayouts() {
        int id = configuredWidget(tomorrow);
        RemoteViewsService.RemoteViewsFactory factory = list(id, given(1));
        Set<Integer> layouts = new HashSet<>();
        for (int i = 0; i < factory.getCount(); i++) layouts.add(factory.getViewAt(i).getLayoutId());
        assertEquals("row layouts in use", layouts.size(), factory.getViewTypeCount());
    }
}

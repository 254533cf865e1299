package com.dalrenex.timetable2.widget;

import static com.dalrenex.timetable2.Started.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.dalrenex.timetable2.AppWidget1;
import com.dalrenex.timetable2.AppWidget2;
import com.dalrenex.timetable2.AppWidget3;
import com.dalrenex.timetable2.AppWidget4;
import com.dalrenex.timetable2.AppWidget4HD;
import com.dalrenex.timetable2.AppWidget5;
import com.dalrenex.timetable2.AppWidget6;
import com.dalrenex.timetable2.AppWidgetConfigureTimetable;
import com.dalrenex.timetable2.AppWidgetProviderTimetable;
import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.manager.Manager;
import com.dalrenex.timetable2.network.ApiService;
import com.dalrenex.timetable2.network.CommonApi;
import com.dalrenex.timetable2.room.AppDB;
import com.dalrenex.timetable2.room.CourseData;
import com.dalrenex.timetable2.room.SessionData;
import com.dalrenex.timetable2.room.TimetableData;
import com.dalrenex.timetable2.server.StandInServer;
import com.dalrenex.timetable2.util.SharedPreferencesUtil;
import com.dalrenex.timetable2.util.tspreference.PrefTimetable;
import com.dalrenex.timetable2.v2.gate.GateActivity;
import com.dalrenex.timetable2.v2.main.MainActivity;
import com.dalrenex.timetable2.v2.model.TimetableUploadCourseVO;
import com.dalrenex.timetable2.v2.model.TimetableUploadSessionVO;
import com.dalrenex.timetable2.v2.model.TimetableUploadVO;
import com.dalrenex.timetable2.v2.utils.DrawColorUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppWidgetManager;

import org.xmlpull.v1.XmlPullParser;

import java.util.Calendar;
import java.util.List;

/**
 * The timetable widgets as a launcher places them: the widget bound to its provider and the provider's first update
 * (with the weekly widget's configure screen first), then a tap on the widget; and their redraw when MainActivity comes
 * back. The grid widgets draw a bitmap, in which a course shows by its colour.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class, shadows = TimetableWidgetsTest.HostAppWidgetManager.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TimetableWidgetsTest {
    /** The widget service puts a provider's views on each of its widgets, as a phone's does. */
    @Implements(AppWidgetManager.class)
    public static class HostAppWidgetManager extends TimetableWidgetTest.HostAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            for (int id : getAppWidgetIds(provider)) updateAppWidget(id, views);
        }

        /** And tells the provider of a widget's new options. */
        @Implementation
        @Override
        protected void updateAppWidgetOptions(int id, Bundle options) {
            super.updateAppWidgetOptions(id, options);
            Application app = RuntimeEnvironment.getApplication();
            app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED).setClass(app, getAppWidgetProviderFor(id).getClass())
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id).putExtra(AppWidgetManager.EXTRA_APPWIDGET_OPTIONS, options));
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppDB db = AppDB.Companion.getInstance(app);
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
    private final int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
    private final int tomorrow = today % 7 + 1;

    @Before
    public void storeMainTimetable() {
        long now = System.currentTimeMillis();
        long timetable = db.timetableDao().insert(new TimetableData.Item(0L, "Mine", "", "", now, 0L, now,
                TimetableData.MIXED_STATUS_N, TimetableData.OWN_STATUS_Y, false, false));
        long physics = db.courseDao().insert(new CourseData.Item(0, timetable, "Physics", "Kim", 0, 1, now, 0, -1));
        long chemistry = db.courseDao().insert(new CourseData.Item(0, timetable, "Chemistry", "Lee", 0, 2, now, 0, -1));
        db.sessionDao().insert(new SessionData.Item(0L, physics, "Lab 3", today, 0, 1439, -1, 0L, now, 0));
        db.sessionDao().insert(new SessionData.Item(0L, chemistry, "B202", tomorrow, 600, 690, -1, 0L, now, 0));
        PrefTimetable.Companion.setMainTimetableId(timetable);
        PrefTimetable.Companion.setStartDayOfWeek(Calendar.SUNDAY);
        PrefTimetable.Companion.setEndDayOfWeek(Calendar.SATURDAY);
        PrefTimetable.Companion.setStartHour(9);
        PrefTimetable.Companion.setEndHour(18);
    }

    @Test
    public void eachWidgetShowsTheMainTimetable() throws Exception {
        Class<?>[] drawn = {AppWidget4.class, AppWidget4HD.class, AppWidget5.class, AppWidget6.class};
        for (Class<?> type : drawn) {
            int id = place(type.asSubclass(AppWidgetProvider.class));
            waitFor(() -> ((ImageView) widgets.getViewFor(id).findViewById(R.id.imgTimetable)).getDrawable() != null);
            int chemistry = new DrawColorUtils(app, PrefTimetable.Companion.getTimetableTheme()).getRectColors()[2];
            assertTrue(type.getSimpleName(), pixels(widgets.getViewFor(id).findViewById(R.id.imgTimetable), chemistry) > 100);
        }
        int list = place(AppWidget1.class);
        waitFor(() -> "Physics".contentEquals(((TextView) widgets.getViewFor(list).findViewById(R.id.title00)).getText()));
        assertEquals("Lab 3", ((TextView) widgets.getViewFor(list).findViewById(R.id.place00)).getText().toString());
        int large = place(AppWidget2.class);
        int small = place(AppWidget3.class);
        int[] titles = {R.id.sun_title_0, R.id.mon_title_0, R.id.tue_title_0, R.id.wed_title_0, R.id.thu_title_0, R.id.fri_title_0, R.id.sat_title_0};
        for (int id : new int[]{large, small}) {
            waitFor(() -> "Chemistry".contentEquals(((TextView) widgets.getViewFor(id).findViewById(titles[tomorrow - 1])).getText()));
            assertEquals("Chemistry", ((TextView) widgets.getViewFor(id).findViewById(titles[tomorrow - 1])).getText().toString());
        }

        widgets.getViewFor(list).findViewById(R.id.button_widget).performClick();
        Intent tap = shadowOf(app).getNextStartedActivity();
        assertEquals(GateActivity.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void todayListShowsTheClassesNotOverInTheOrderTheyStart() throws Exception {
        long now = System.currentTimeMillis();
        long timetable = db.timetableDao().insert(new TimetableData.Item(0L, "Today", "", "", now, 0L, now,
                TimetableData.MIXED_STATUS_N, TimetableData.OWN_STATUS_Y, false, false));
        // Added in this order: a late class, one that ended at midnight, one that runs all day.
        String[] titles = {"Late", "Over", "Early"};
        int[][] minutes = {{1430, 1439}, {0, 0}, {0, 1439}};
        for (int i = 0; i < titles.length; i++) {
            long course = db.courseDao().insert(new CourseData.Item(0, timetable, titles[i], "", 0, i, now, 0, -1));
            db.sessionDao().insert(new SessionData.Item(0L, course, "", today, minutes[i][0], minutes[i][1], -1, 0L, now, 0));
        }
        PrefTimetable.Companion.setMainTimetableId(timetable);

        View shown = widgets.getViewFor(place(AppWidget1.class));
        waitFor(() -> !"".contentEquals(((TextView) shown.findViewById(R.id.title00)).getText()));
        assertEquals("Early", ((TextView) shown.findViewById(R.id.title00)).getText().toString());
        assertEquals("Late", ((TextView) shown.findViewById(R.id.title01)).getText().toString());
        assertEquals("", ((TextView) shown.findViewById(R.id.title02)).getText().toString());
    }

    @Test
    public void weeklyWidgetIsSetUpOnAServerTimetableAndRedrawnWhenTheAppComesBack() throws Exception {
        ApiService.Companion.setServerUrlOverride(StandInServer.start(0));
        SharedPreferencesUtil.Companion.setAuthKey(app, StandInServer.DEMO_AUTHORIZATION_KEY);
        Manager.User.INSTANCE.setLogin(true);
        try {
            // The user's timetable on the server, with Music (colour 4) tomorrow from 10:00 to 11:30.
            TimetableUploadCourseVO music = new TimetableUploadCourseVO("Music", "Park", 4, 0.0, 0, -1,
                    List.of(new TimetableUploadSessionVO(null, tomorrow, 600, 690, "Hall", -1L, 0)), List.of());
            ApiService.Companion.build().create(CommonApi.class).uploadTimetable(new TimetableUploadVO("Spring 2026",
                    StandInServer.DEMO_AUTHORIZATION_KEY, "", List.of(music))).blockingFirst();

            // The launcher binds the widget and opens the configure screen its widget info names for it.
            int id = place(AppWidgetProviderTimetable.class);
            Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                    .setClass(app, AppWidgetConfigureTimetable.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
            ActivityController<AppWidgetConfigureTimetable> screen = Robolectric.buildActivity(AppWidgetConfigureTimetable.class, configure).setup();
            screen.get().findViewById(R.id.widgetTimetableButton).performClick();
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            assertEquals("Spring 2026", ((TextView) screen.get().findViewById(R.id.widgetTimetableTitle)).getText().toString());
            screen.get().findViewById(R.id.button_ok).performClick();

            // The timetable is not on the phone yet: it is downloaded, kept as the widget's, and drawn.
            waitFor(screen.get()::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(screen.get()).getResultCode());
            assertEquals(id, shadowOf(screen.get()).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
            long timetable = db.widgetDao().select(id).getTimetableId();
            assertEquals("Spring 2026", db.timetableDao().selectById(timetable).getTitle());
            int[] colors = new DrawColorUtils(app, PrefTimetable.Companion.getTimetableTheme()).getRectColors();
            ImageView image = widgets.getViewFor(id).findViewById(R.id.imgTimetable);
            waitFor(() -> image.getDrawable() != null && pixels(image, colors[4]) > 100);
            assertTrue("Music", pixels(image, colors[4]) > 100);

            // A course added in the app shows when MainActivity comes back.
            long art = db.courseDao().insert(new CourseData.Item(0, timetable, "Art", "", 0, 5, 0L, 0, -1));
            db.sessionDao().insert(new SessionData.Item(0L, art, "Studio", tomorrow, 720, 810, -1, 0L, 0L, 0));
            assertEquals(0, pixels(image, colors[5]));
            shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(), null, null); // as installed
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
            waitFor(() -> pixels(image, colors[5]) > 100);
            assertTrue("Art", pixels(image, colors[5]) > 100);
            main.pause().stop().destroy();
        } finally {
            StandInServer.stop();
            ApiService.Companion.setServerUrlOverride(null);
        }
    }

    @Test
    public void eachWeeklyWidgetsSettingsButtonOpensItsOwnSettings() throws Exception {
        int[] ids = new int[2];
        for (int k = 0; k < ids.length; k++) {
            int id = place(AppWidgetProviderTimetable.class);
            Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                    .setClass(app, AppWidgetConfigureTimetable.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
            AppWidgetConfigureTimetable screen = Robolectric.buildActivity(AppWidgetConfigureTimetable.class, configure).setup().get();
            waitFor(() -> "Mine".contentEquals(((TextView) screen.findViewById(R.id.widgetTimetableTitle)).getText()));
            screen.findViewById(R.id.button_ok).performClick();
            waitFor(() -> ((ImageView) widgets.getViewFor(id).findViewById(R.id.imgTimetable)).getDrawable() != null);
            ids[k] = id;
        }
        for (int id : ids) {
            widgets.getViewFor(id).findViewById(R.id.button_settings).performClick();
            Intent settings = shadowOf(app).getNextStartedActivity();
            assertEquals(AppWidgetConfigureTimetable.class.getName(), settings.getComponent().getClassName());
            assertEquals(id, settings.getIntExtra("appwidget_id", 0));
        }
    }

    /** Places a widget of this provider as a launcher does, with the first layout of the widget info its receiver registers. */
    private int place(Class<? extends AppWidgetProvider> provider) throws Exception {
        ActivityInfo receiver = app.getPackageManager().getReceiverInfo(new ComponentName(app, provider), PackageManager.GET_META_DATA);
        XmlResourceParser info = app.getResources().getXml(receiver.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER));
        while (info.getEventType() != XmlPullParser.START_TAG) info.next();
        return widgets.createWidget(provider, info.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "initialLayout", 0));
    }

    private static int pixels(ImageView image, int color) {
        return image.getDrawable() == null ? 0 : pixels(((BitmapDrawable) image.getDrawable()).getBitmap(), color);
    }

    /** The bitmap's pixels of this colour, as near as its 4 bits a channel hold it. */
    private static int pixels(Bitmap bitmap, int color) {
        int[] all = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(all, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        int count = 0;
        for (int pixel : all) {
            if (Math.abs(Color.red(pixel) - Color.red(color)) < 18 && Math.abs(Color.green(pixel) - Color.green(color)) < 18
                    && Math.abs(Color.blue(pixel) - Color.blue(color)) < 18) count++;
        }
        return count;
    }
}

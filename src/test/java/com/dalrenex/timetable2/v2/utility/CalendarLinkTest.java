package com.dalrenex.timetable2.v2.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.format.DateUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dalrenex.timetable2.CalendarEventsListDialog;
import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.util.SharedPreferencesUtil;
import com.dalrenex.timetable2.v2.activity.UpdateCalendarEventActivity;
import com.dalrenex.timetable2.v2.fragment.CalendarEventsFragment;
import com.dalrenex.timetable2.v2.timetable.TimetableLinkageCalendarActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.temporal.TemporalAdjusters;
import java.util.TimeZone;

/**
 * The device-calendar link: the Timetable tab's calendar button (calendar permissions held, no calendar chosen yet)
 * opens TimetableLinkageCalendarActivity; the calendar the user picks there is kept, and the tab turns to calendar
 * mode: a week of the calendar's events (CalendarEventsFragment pages) over the grid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
public class CalendarLinkTest {
    @Rule
    public final TimetableTab tab = new TimetableTab();

    /** The all-day event on the phone's calendar (its start, midnight UTC, as calendars keep all-day events), or none. */
    private static long allDayEventStart = -1;
    /** The timed event on the phone's calendar, instead of the all-day one (its start and end), or none. */
    private static long timedEventStart = -1, timedEventEnd;
    /** What the app last wrote to the event, or null. */
    private static ContentValues written;

    /** The phone's calendar provider, for this test: one Google calendar that the user owns, without events or with the all-day event. */
    public static class PhoneCalendars extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.getPath().startsWith("/events")) return events(cursor, projection, selection, selectionArgs);
            if (!uri.getPath().startsWith("/calendars")) return cursor;
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case CalendarContract.Calendars._ID: row[i] = 7L; break;
                    case CalendarContract.Calendars.CALENDAR_COLOR: row[i] = 0xff3366cc; break;
                    case CalendarContract.Calendars.ACCOUNT_TYPE: row[i] = "com.google"; break;
                    case CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL: row[i] = CalendarContract.Calendars.CAL_ACCESS_OWNER; break;
                    default: row[i] = "me@example.com";
                }
            }
            cursor.addRow(row);
            return cursor;
        }

        /** The timed event or the all-day event, unless the query asks for the other kind only. */
        private static Cursor events(MatrixCursor cursor, String[] projection, String selection, String[] selectionArgs) {
            boolean timed = timedEventStart >= 0;
            int allDay = selection == null ? -1 : selection.indexOf("allDay = ?");
            if (!timed && allDayEventStart < 0 || allDay >= 0 && (timed ? "1" : "0").equals(selectionArgs[selection.substring(0, allDay).replaceAll("[^?]", "").length()])) return cursor;
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case CalendarContract.Events._ID: row[i] = 41L; break;
                    case CalendarContract.Events.TITLE: row[i] = "Sports day"; break;
                    case CalendarContract.Events.DTSTART: row[i] = timed ? timedEventStart : allDayEventStart; break;
                    case CalendarContract.Events.DTEND: row[i] = timed ? timedEventEnd : allDayEventStart + DateUtils.DAY_IN_MILLIS; break;
                    case CalendarContract.Events.ALL_DAY: row[i] = timed ? 0 : 1; break;
                    case CalendarContract.Events.CALENDAR_ID: row[i] = 7L; break;
                    case CalendarContract.Events.CALENDAR_COLOR: row[i] = 0xff3366cc; break;
                    default: row[i] = null;
                }
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            written = values;
            return 1;
        }
    }

    @Before
    public void givePhoneCalendar() {
        shadowOf(tab.app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        Robolectric.setupContentProvider(PhoneCalendars.class, CalendarContract.AUTHORITY);
    }

    @After
    public void calendarOff() {
        TimetableFragment.isCalendarOn = false; // static: the next test's tab starts without calendar mode
        allDayEventStart = -1;
        timedEventStart = -1;
        written = null;
    }

    @Test
    public void chosenCalendarTurnsTheTabToCalendarMode() throws Exception {
        View shown = tab.open().requireView();
        shown.findViewById(R.id.calendar_button).performClick();
        TimetableTab.idle();
        ShadowActivity.IntentForResult opened = shadowOf(tab.main.get()).getNextStartedActivityForResult();
        assertEquals(TimetableLinkageCalendarActivity.class.getName(), opened.intent.getComponent().getClassName());

        Activity linkage = Robolectric.buildActivity(TimetableLinkageCalendarActivity.class, opened.intent).setup().get();
        ListView calendars = linkage.findViewById(R.id.listview); // the second page lists the owned Google calendars
        calendars.performItemClick(null, 0, 0);
        assertTrue(linkage.isFinishing());
        assertEquals(7L, SharedPreferencesUtil.Companion.getTimetableLinkageCalendarId(tab.app));
        shadowOf(tab.main.get()).receiveResult(opened.intent, shadowOf(linkage).getResultCode(), null);
        TimetableTab.idle();

        ViewPager week = shown.findViewById(R.id.pager);
        assertEquals(View.VISIBLE, week.getVisibility());
        assertEquals(View.GONE, shown.findViewById(R.id.add_button).getVisibility());
        assertEquals(10, week.getCurrentItem()); // this week
        Fragment page = tab.fragment().getChildFragmentManager().getFragments().get(0);
        assertTrue(page instanceof CalendarEventsFragment);
    }

    @Test
    public void anAllDayEventOpensOnItsOwnDayOnAPhoneWestOfUtc() throws Exception {
        TimeZone phoneZone = TimeZone.getDefault();
        ZoneId newYork = ZoneId.of("America/New_York");
        TimeZone.setDefault(TimeZone.getTimeZone(newYork));
        try {
            LocalDate day = LocalDate.now(newYork);
            allDayEventStart = day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
            SharedPreferencesUtil.Companion.setTimetableLinkageCalendarId(tab.app, 7L); // linked before
            View shown = tab.open().requireView();
            shown.findViewById(R.id.calendar_button).performClick();
            TimetableTab.idle();

            shown.findViewById(R.id.button_day_0).performClick(); // the day's all-day events
            Intent list = shadowOf(tab.main.get()).getNextStartedActivityForResult().intent;
            assertEquals(CalendarEventsListDialog.class.getName(), list.getComponent().getClassName());
            Activity events = Robolectric.buildActivity(CalendarEventsListDialog.class, list).setup().get();
            ListView rows = events.findViewById(R.id.listview_events);
            rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
            Intent edit = shadowOf(events).getNextStartedActivityForResult().intent;
            assertEquals(UpdateCalendarEventActivity.class.getName(), edit.getComponent().getClassName());

            Activity update = Robolectric.buildActivity(UpdateCalendarEventActivity.class, edit).setup().get();
            String date = DateUtils.formatDateTime(tab.app, day.atStartOfDay(newYork).toInstant().toEpochMilli(),
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_WEEKDAY);
            assertEquals("the event's own day", date, ((Button) update.findViewById(R.id.button_date)).getText().toString());
            assertEquals("its last day, the same", date, ((Button) update.findViewById(R.id.button_date_until)).getText().toString());
        } finally {
            TimeZone.setDefault(phoneZone);
        }
    }

    @Test
    public void aTimedEventOverSeveralDaysKeepsItsEndWhenSavedUnchanged() throws Exception {
        LocalDate monday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        timedEventStart = monday.atTime(9, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        timedEventEnd = monday.plusDays(2).atTime(17, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        SharedPreferencesUtil.Companion.setTimetableLinkageCalendarId(tab.app, 7L);
        View shown = tab.open().requireView();
        shown.findViewById(R.id.calendar_button).performClick();
        TimetableTab.idle();
        tab.grid(); // lays the week's page out

        View touch = null;
        for (Fragment page : tab.fragment().getChildFragmentManager().getFragments()) {
            if (page instanceof CalendarEventsFragment && page.getView() != null) touch = page.requireView().findViewById(R.id.layout_touch);
        }
        touch.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0)); // a tap on the event
        touch.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        Intent edit = shadowOf(tab.main.get()).getNextStartedActivityForResult().intent;
        assertEquals(UpdateCalendarEventActivity.class.getName(), edit.getComponent().getClassName());

        Activity update = Robolectric.buildActivity(UpdateCalendarEventActivity.class, edit).setup().get();
        update.findViewById(R.id.btnSave).performClick(); // nothing changed
        assertEquals("Wednesday 17:00, its end on the phone's calendar", timedEventEnd, (long) written.getAsLong(CalendarContract.Events.DTEND));
    }

    @Test
    public void aLinkedCalendarGoneFromThePhoneIsChosenAgain() throws Exception {
        SharedPreferencesUtil.Companion.setTimetableLinkageCalendarId(tab.app, 9L); // linked before, since removed
        View shown = tab.open().requireView();
        shown.findViewById(R.id.calendar_button).performClick();
        TimetableTab.idle();
        Intent walkthrough = shadowOf(tab.main.get()).getNextStartedActivityForResult().intent;
        assertEquals(TimetableLinkageCalendarActivity.class.getName(), walkthrough.getComponent().getClassName());
        SharedPreferencesUtil.Companion.setTimetableLinkageCalendarId(tab.app, 7L); // the calendar picked there
        shadowOf(tab.main.get()).receiveResult(walkthrough, Activity.RESULT_OK, null);
        TimetableTab.idle();
        assertEquals("this week of the calendar", 10, ((ViewPager) shown.findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void anAllDayEventMarksOnlyItsOwnDayOnAPhoneAtUtc() throws Exception {
        TimeZone phoneZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            LocalDate monday = LocalDate.now(ZoneOffset.UTC).with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY)).plusDays(1);
            allDayEventStart = monday.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
            SharedPreferencesUtil.Companion.setTimetableLinkageCalendarId(tab.app, 7L);
            View shown = tab.open().requireView();
            shown.findViewById(R.id.calendar_button).performClick();
            TimetableTab.idle();
            tab.grid(); // lays the screen out
            Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
            ((ViewGroup) shown.findViewById(R.id.layout_top_date)).getChildAt(0).draw(canvas); // the week's dates
            int bands = 0;
            for (int i = 0; i < shadowOf(canvas).getRectPaintHistoryCount(); i++) {
                if (Color.alpha(shadowOf(canvas).getDrawnRect(i).paint.getColor()) == 160) bands++; // an all-day band
            }
            assertEquals("Monday's band, not Sunday's too", 1, bands);
        } finally {
            TimeZone.setDefault(phoneZone);
        }
    }
}

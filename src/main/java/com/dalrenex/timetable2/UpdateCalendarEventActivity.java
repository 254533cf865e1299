/*
 * Lets the user edit or delete one event in the Android calendar provider. onCreate loads the
 * event's title, location, description, times and colour by calendar id and event id, fills the
 * form and builds a paged colour picker. The time and date buttons launch picker activities, and
 * onActivityResult, routed by request code, updates the shared startMillis/endMillis and
 * hour/minute fields from their results. Save normalises the times and writes them with the chosen
 * colour back to the event row, and delete removes the row after confirmation; both finish with
 * result code 779 carrying the caller's list position. All-day events are handled in UTC with an
 * exclusive end one day after the last day, while timed events use the device time zone.
 */
package com.dalrenex.Timetable2;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.support.v4.view.ViewPager;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.Calendar;
import java.util.TimeZone;

@TargetApi(14)
public class UpdateCalendarEventActivity extends Activity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    /**
     * Column order matters: onCreate reads values by index (1, 2, 3, 5, 6, 8 and 9), so inserting
     * or reordering entries here shifts what each field receives. EVENT_COLOR appears at both 4
     * and 8, and only index 8 is read.
     */
    public static final String[] EVENTS_PROJECTION = new String[] {
        Events._ID,
        Events.TITLE,
        Events.DTSTART,
        Events.DTEND,
        Events.EVENT_COLOR,
        Events.EVENT_LOCATION,
        Events.DESCRIPTION,
        Events.ALL_DAY,
        Events.EVENT_COLOR,
        Calendars.CALENDAR_COLOR
    };

    /**
     * Number of colour swatches per pager page; it sets the page count cnt and which page opens on
     * the event's current colour.
     */
    private final int NUM_PAGES = 6;
    /**
     * Palette shown in the pager: index 0 is the calendar's own colour, and the rest come from the
     * app theme.
     */
    private int[] rectColor;
    private ViewPager colorPager;
    private ColorPagerAdapter colorPagerAdapter;
    private Button prev_colorsButton, next_colorsButton;
    private Button dateButton, dateUntilButton;
    private Button time_fromButton, time_untilButton;
    private EditText titleEditText, locationEditText, descriptionEditText;
    private LinearLayout notAllDayLayout;
    private ContentResolver cr;
    private Context thisContext;
    /**
     * Shared by onCreate and onActivityResult to split millis into hour and minute. Its time zone
     * is chosen once in onCreate: UTC for all-day events and the device zone otherwise.
     */
    private Calendar tmpCal;
    /**
     * Colour the event has on load; it picks the pager's opening page and is passed to the
     * adapter.
     */
    private int org_color;
    private Uri uri_events;
    private long startMillis, endMillis, eventID, calID;
    /**
     * startHour/startMin and endHour/endMin mirror startMillis/endMillis so a newly picked date
     * can be combined with the existing times. allDay is 1 for all-day events, and position is the
     * caller's list position, echoed back in the result.
     */
    private int startHour, endHour, startMin, endMin, allDay, position;
    /**
     * cnt is the number of colour pages; calColor is the calendar's colour read from the event
     * row.
     */
    private int cnt, calColor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.calendar_event_update_activity);
        AbstractMain.setupAppview("Update Calendar Event");
        thisContext = getApplicationContext();
        Bundle bundle = getIntent().getExtras();
        // Extras supplied by the caller; for a missing key, getInt and getLong return 0.
        position = bundle.getInt("position");
        calID = bundle.getLong("calID");
        eventID = bundle.getLong("calendar_event_id");
        allDay = bundle.getInt("allDay");
        titleEditText = (EditText) this.findViewById(R.id.edtTitle);
        locationEditText = (EditText) this.findViewById(R.id.edtLocation);
        descriptionEditText = (EditText) this.findViewById(R.id.edtDescription);
        dateButton = (Button) this.findViewById(R.id.button_date);
        dateButton.setOnClickListener(this);
        time_untilButton = (Button) this.findViewById(R.id.button_time_until);
        time_untilButton.setOnClickListener(this);
        time_fromButton = (Button) this.findViewById(R.id.button_time_from);
        time_fromButton.setOnClickListener(this);
        notAllDayLayout = (LinearLayout) this.findViewById(R.id.layout_not_allday);
        dateUntilButton = (Button) this.findViewById(R.id.button_date_until);
        dateUntilButton.setOnClickListener(this);

        cr = this.getContentResolver();
        uri_events = Events.CONTENT_URI;
        // Both ids are bound as selection arguments, so the query matches at most the one event in
        // the given calendar.
        String[] selectionArgs = new String[] {String.valueOf(calID), String.valueOf(eventID)};
        try {
            String selection = "((" + Events.CALENDAR_ID + " = ?) " +
                "AND (" + Events._ID + " = ? ))";
            Cursor cur = cr.query(uri_events, EVENTS_PROJECTION, selection,
                selectionArgs, null);
            // An empty result is turned into an exception so the catch below skips filling the
            // form; fields such as startMillis, endMillis and org_color then keep their default of
            // 0.
            if (cur.getCount() == 0) {
                throw (new Exception());
            }
            cur.moveToFirst();
            titleEditText.setText(cur.getString(1));
            locationEditText.setText(cur.getString(5));
            descriptionEditText.setText(cur.getString(6));
            startMillis = cur.getLong(2);
            endMillis = cur.getLong(3);
            calColor = cur.getInt(9);
            // a stored event colour of 0 means the event uses its calendar's colour
            if (cur.getInt(8) == 0) {
                org_color = calColor;
            } else {
                org_color = cur.getInt(8);
            }
            cur.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (startHour > endHour) {
            int tmp = startHour;
            startHour = endHour;
            endHour = tmp;
        }

        // All-day events are stored as UTC midnights, so reading them in UTC keeps the hour,
        // minute and shown date from sliding to a neighbouring day in zones off UTC.
        tmpCal = Calendar.getInstance(allDay == 1 ? TimeZone.getTimeZone("UTC") : TimeZone.getDefault());
        tmpCal.setTimeInMillis(startMillis);
        startHour = tmpCal.get(Calendar.HOUR_OF_DAY);
        startMin = tmpCal.get(Calendar.MINUTE);
        time_fromButton.setText(DateUtils.formatDateTime(this, tmpCal.getTimeInMillis(),
            DateUtils.FORMAT_SHOW_TIME));
        // FORMAT_UTC is added only for all-day events, matching the zone tmpCal uses.
        dateButton.setText(DateUtils.formatDateTime(this, tmpCal.getTimeInMillis(),
            DateUtils.FORMAT_ABBREV_WEEKDAY|DateUtils.FORMAT_SHOW_WEEKDAY|DateUtils.FORMAT_SHOW_DATE
            | (allDay == 1 ? DateUtils.FORMAT_UTC : 0)));
        // The same calendar object is reused for the end time, so from here on tmpCal holds
        // endMillis.
        tmpCal.setTimeInMillis(endMillis);
        endHour = tmpCal.get(Calendar.HOUR_OF_DAY);
        endMin = tmpCal.get(Calendar.MINUTE);
        time_untilButton.setText(DateUtils.formatDateTime(this, tmpCal.getTimeInMillis(),
            DateUtils.FORMAT_SHOW_TIME));
        // All-day events show a second date button instead of the time row; timed events show
        // times and a single date.
        if (allDay == 1) {
            dateUntilButton.setVisibility(View.VISIBLE);
            notAllDayLayout.setVisibility(View.GONE);
            // all-day events end at midnight of the following day
            dateUntilButton.setText(DateUtils.formatDateTime(this,
                tmpCal.getTimeInMillis() - DateUtils.DAY_IN_MILLIS,
                DateUtils.FORMAT_ABBREV_WEEKDAY |
                DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_UTC));
        } else {
            dateUntilButton.setVisibility(View.GONE);
            notAllDayLayout.setVisibility(View.VISIBLE);
        }

        prev_colorsButton = (Button) this.findViewById(R.id.button_prev_colors);
        prev_colorsButton.setOnClickListener(this);
        next_colorsButton = (Button) this.findViewById(R.id.button_next_colors);
        next_colorsButton.setOnClickListener(this);
        colorPager = (ViewPager) this.findViewById(R.id.colorPager);
        // One extra slot at the front holds the calendar colour, drawn at alpha 130 of 255.
        rectColor = new int[aaMainDrawerActivity.rectColors.length+1];
        rectColor[0] = Color.argb(130, Color.red(calColor), Color.green(calColor),
            Color.blue(calColor));
        int i;
        for (i = 1; i < rectColor.length; i++) {
            if (aaMainDrawerActivity.theme == 104)
                rectColor[i] = aaMainDrawerActivity.rectSubColors[i-1];
            else
                rectColor[i] = aaMainDrawerActivity.rectColors[i-1];
        }
        // Ceiling division: for example, 13 swatches give 13/6 = 2 with 1 left over, so cnt
        // becomes 3 pages.
        cnt = rectColor.length/NUM_PAGES;
        if (rectColor.length-cnt*NUM_PAGES > 0)
            cnt++;
        int col_page = 0;
        colorPagerAdapter = new ColorPagerAdapter(this, cnt, rectColor, org_color, true);
        // Compares only red, green and blue, so the semi-transparent calendar colour at index 0
        // still matches an event that uses its calendar's colour. The loop does not stop at a
        // match, so the last matching swatch decides the page; a match at index 7 opens page 7/6 =
        // 1. With no match, the pager starts on page 0.
        for (i = 0; i < rectColor.length; i++) {
            if (Color.red(rectColor[i]) == Color.red(org_color) &&
                    Color.green(rectColor[i]) == Color.green(org_color) &&
                    Color.blue(rectColor[i]) == Color.blue(org_color)) {
                col_page = i/NUM_PAGES;
            }
        }
        colorPager.setAdapter(colorPagerAdapter);
        colorPager.setOnPageChangeListener(this);
        colorPager.setCurrentItem(col_page);

        this.findViewById(R.id.button_delete).setOnClickListener(this);
        this.findViewById(R.id.btnSave).setOnClickListener(this);
        this.findViewById(R.id.btnCancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The checks below are separate ifs, not else-ifs; each compares v with one view, so only
        // the matching branch runs.
        if (v == prev_colorsButton) {
            colorPager.setCurrentItem(colorPager.getCurrentItem()-1);
        }
        if (v == next_colorsButton) {
            colorPager.setCurrentItem(colorPager.getCurrentItem()+1);
        }
        if (v == time_fromButton) {
            Intent intent_time_picker = new Intent(this, TimePickerDialog.class);
            intent_time_picker.putExtra("millis", startMillis);
            // Request codes 457 to 460 tell onActivityResult which picker returned: start time,
            // end time, start date and end date.
            this.startActivityForResult(intent_time_picker, 456+1);
        }
        if (v == time_untilButton) {
            Intent intent_time_picker = new Intent(this, TimePickerDialog.class);
            intent_time_picker.putExtra("millis", endMillis);
            this.startActivityForResult(intent_time_picker, 456+2);
        }
        if (v == dateButton) {
            Intent intent_date_picker = new Intent(this, DatePickerDialog.class);
            // For all-day events, the stored UTC midnight is shifted by the device offset so it
            // reads as local midnight of the same date. In UTC+2, 00:00 UTC on the 5th becomes
            // 22:00 UTC on the 4th, which is 00:00 local on the 5th. onActivityResult adds the
            // offset back.
            intent_date_picker.putExtra("millis", allDay == 1 ? startMillis - TimeZone.getDefault().getOffset(startMillis) : startMillis);
            this.startActivityForResult(intent_date_picker, 456+3);
        }
        if (v == dateUntilButton) {
            Intent intent_date_picker = new Intent(this, DatePickerDialog.class);
            // The stored end is exclusive, so one day is taken off to show the last included day,
            // then it gets the same local shift as the start date.
            intent_date_picker.putExtra("millis",
                endMillis-DateUtils.DAY_IN_MILLIS-TimeZone.getDefault().getOffset(endMillis-DateUtils.DAY_IN_MILLIS));
            this.startActivityForResult(intent_date_picker, 456+4);
        }
        if (v == this.findViewById(R.id.button_delete)) {
            AlertDialog.Builder ad = new AlertDialog.Builder(this);
            // The event is deleted only after the user confirms; the negative button just closes
            // the dialog and leaves this screen open.
            ad.setTitle(getString(R.string.sure_delete))
                .setPositiveButton(getString(android.R.string.yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        AbstractMain.setupEvent("CalendarEvent", "Delete", "");
                        Uri deleteUri = ContentUris.withAppendedId(Events.CONTENT_URI,
                            eventID);
                        getContentResolver().delete(deleteUri, null, null);
                        Intent data = new Intent();
                        data.putExtra("position", position);
                        // Saving sends the same result code 779 with the list position, so the
                        // caller gets one signal for both delete and update.
                        setResult(779, data);
                        finish();
                    }
                }).setNegativeButton(getString(android.R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });
            AlertDialog alert = ad.create();
            alert.show();
        }
        if (v == this.findViewById(R.id.btnSave)) {
            AbstractMain.setupEvent("CalendarEvent", "Update", "");
            if (allDay != 1) {
                // For timed events, an end of exactly 00:00 is first pushed a day later, so a
                // 22:00 to 00:00 event on one date no longer ends before it starts.
                if (endHour == 0 && endMin == 0) {
                    endMillis += DateUtils.DAY_IN_MILLIS;
                }
                // A midnight end that was already after the start gets that day taken back off,
                // so a 22:00 to 00:00 event keeps its two hours and an event over several days
                // keeps its own end.
                if (endHour == 0 && endMin == 0 && endMillis - startMillis > DateUtils.DAY_IN_MILLIS) {
                    endMillis -= DateUtils.DAY_IN_MILLIS;
                }
                // A zero-length timed event gets one hour, and an end before the start is swapped
                // rather than rejected: a 10:00 start with a 09:00 end becomes 09:00 to 10:00.
                if (startMillis == endMillis) {
                    endMillis = startMillis + 60 * 60 * 1000;
                } else if (endMillis < startMillis) {
                    long tmp = endMillis;
                    endMillis = startMillis;
                    startMillis = tmp;
                }
            } else if (startMillis == endMillis) {
                endMillis = startMillis + DateUtils.DAY_IN_MILLIS;
            } else if (endMillis < startMillis) {
                long tmp = endMillis;
                endMillis = startMillis;
                startMillis = tmp;
            }
            ContentValues values = new ContentValues();
            values.put("title", titleEditText.getText().toString());
            values.put("eventLocation", locationEditText.getText().toString());
            values.put("description", descriptionEditText.getText().toString());
            values.put("dtstart", startMillis);
            values.put("dtend", endMillis);
            // allDay is stored in its string form, "0" or "1".
            values.put("allDay", String.valueOf(allDay));

            // The pager's current page and the adapter's checked index pick the colour. It is
            // saved fully opaque, so choosing the calendar swatch stores the calendar colour at
            // alpha 255 rather than an eventColor of 0.
            int new_color = (int) rectColor[colorPagerAdapter.getCheckedId(
                colorPager.getCurrentItem())];
            values.put("eventColor", Color.argb(0xff, Color.red(new_color),
                Color.green(new_color), Color.blue(new_color)));
            Uri updateUri = ContentUris.withAppendedId(
                Events.CONTENT_URI, eventID);
            getContentResolver().update(updateUri, values, null, null);
            Intent data = new Intent();
            data.putExtra("position", position);
            setResult(779, data);
            finish();
        }
        if (v == this.findViewById(R.id.btnCancel)) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch acts only on RESULT_OK, so a cancelled picker leaves the times unchanged.
        // The hour and minute fields are refreshed so a later date change keeps the new time.
        if (requestCode == 456+1) {
            if (resultCode == RESULT_OK) {
                startMillis = data.getLongExtra("millis", startMillis);
                tmpCal.setTimeInMillis(startMillis);
                startHour = tmpCal.get(Calendar.HOUR_OF_DAY);
                startMin = tmpCal.get(Calendar.MINUTE);
                time_fromButton.setText(DateUtils.formatDateTime(this,
                    tmpCal.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME));
            }
        }
        if (requestCode == 456+2) {
            if (resultCode == RESULT_OK) {
                endMillis = data.getLongExtra("millis", endMillis);
                tmpCal.setTimeInMillis(endMillis);
                endHour = tmpCal.get(Calendar.HOUR_OF_DAY);
                endMin = tmpCal.get(Calendar.MINUTE);
                time_untilButton.setText(DateUtils.formatDateTime(this, endMillis,
                    DateUtils.FORMAT_SHOW_TIME));
            }
        }
        if (requestCode == 456+3) {
            if (resultCode == RESULT_OK) {
                // Picking a date keeps the clock times: a timed event from 09:00 to 10:30 moved to
                // the 12th starts on the 12th at 09:00 and ends on the 12th at 10:30. For all-day
                // events, the device offset is added back, undoing the shift made in onClick, and
                // only the start moves.
                long millis = data.getLongExtra("millis", startMillis);
                tmpCal.setTimeInMillis(allDay == 1 ? millis + TimeZone.getDefault().getOffset(millis) : millis);
                tmpCal.set(Calendar.HOUR_OF_DAY, startHour);
                tmpCal.set(Calendar.MINUTE, startMin);
                startMillis = tmpCal.getTimeInMillis();
                if (allDay != 1) {
                    tmpCal.set(Calendar.HOUR_OF_DAY, endHour);
                    tmpCal.set(Calendar.MINUTE, endMin);
                    endMillis = tmpCal.getTimeInMillis();
                }
                dateButton.setText(DateUtils.formatDateTime(this, tmpCal.getTimeInMillis(),
                    DateUtils.FORMAT_ABBREV_WEEKDAY |
                    DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE
                    | (allDay == 1 ? DateUtils.FORMAT_UTC : 0)));
            }
        }
        if (requestCode == 456+4) {
            if (resultCode == RESULT_OK) {
                long millis = data.getLongExtra("millis", endMillis);
                // Undoes the local shift and adds one day, restoring the exclusive end at midnight
                // after the chosen last day; the label then takes that day off again.
                endMillis = millis+TimeZone.getDefault().getOffset(millis)+DateUtils.DAY_IN_MILLIS;
                tmpCal.setTimeInMillis(endMillis);
                dateUntilButton.setText(DateUtils.formatDateTime(this,
                    tmpCal.getTimeInMillis() - DateUtils.DAY_IN_MILLIS,
                    DateUtils.FORMAT_ABBREV_WEEKDAY |
                    DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_UTC));
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent e) {
        // Key code 4 is KeyEvent.KEYCODE_BACK and action 0 is ACTION_DOWN. The screen finishes on
        // the press, and both press and release are consumed, so the default back handling never
        // runs.
        if (e.getKeyCode() == 4) {
            if (e.getAction() == 0) {
                finish();
            }
            return true;
        } else {
            return super.dispatchKeyEvent(e);
        }
    }

    @Override
    public void onDestroy() {
        // Drops references to these views before the activity is torn down.
        titleEditText = null;
        locationEditText = null;
        time_untilButton = null;
        time_fromButton = null;
        super.onDestroy();
        System.gc();
    }

    public void onPageScrollStateChanged(int state) {}
    public void onPageScrolled(int position, float positionOffset,
        int positionOffsetPixels) {}
    /**
     * The parameter is the pager page, not the position field. The previous arrow hides on the
     * first page and the next arrow on the last page, cnt - 1; with a single page, both are
     * hidden.
     */
    public void onPageSelected(int position) {
        if (position == 0) {
            prev_colorsButton.setVisibility(View.GONE);
            if (cnt == 1) {
                next_colorsButton.setVisibility(View.GONE);
            } else {
                next_colorsButton.setVisibility(View.VISIBLE);
            }
        } else {
            prev_colorsButton.setVisibility(View.VISIBLE);
            if (position < cnt-1) {
                next_colorsButton.setVisibility(View.VISIBLE);
            } else {
                next_colorsButton.setVisibility(View.GONE);
            }
        }
    }
}

/*
 * Shows the events of one calendar that overlap a time window and have a given all-day flag, and
 * lets the user open one for editing or delete them all. onCreate reads the calendar id, the
 * window bounds, the all-day flag and a position from the launching intent, then queries the
 * system calendar provider. It turns each row into a CalendarEventItem in calendarEventsArr, and
 * the inner adapter draws times, title, location and a colour circle from that list. Tapping a row
 * starts the editor with request code 37, and a 778 result from it is passed upward. The close
 * button, the back key and delete-all each end with result 779 carrying the unchanged position.
 */
package com.dalrenex.timetable2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract.Events;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrenex.timetable2.Items.CalendarEventItem;
import com.dalrenex.timetable2.v2.activity.UpdateCalendarEventActivity;

import java.util.ArrayList;
import java.util.Calendar;

public class CalendarEventsListDialog extends Activity {
    /**
     * Set to this activity in onCreate and used as the context for the confirm dialog, the toast,
     * date formatting and DrawCircle; cleared in onDestroy.
     */
    public Context thisContext;
    protected final int STATE_MEMO = 0;
    public int pos;
    /** The projection to use when querying events to build the list of chosen calendar events */
    public static final String[] EVENTS_PROJECTION = new String[] {
        Events._ID, 		//0
        Events.TITLE, 		//1
        Events.DTSTART, 	//2
        Events.DTEND, 		//3
        Events.EVENT_COLOR, //4
        Events.EVENT_LOCATION, //5
        Events.DESCRIPTION,  //6
        Events.ALL_DAY,
        Events.EVENT_COLOR,
        Events.CALENDAR_COLOR
    };

    /**
     * Window bounds in epoch milliseconds from the intent extras; an event is listed only if it
     * overlaps this range (see the selection in onCreate).
     */
    private long t_startMillis;
    private long t_endMillis;
    private long calID;
    /**
     * Scratch holder for the id of the cursor row being read; after the loop it holds the last
     * row's id, and no other method reads it.
     */
    private long calEventID;
    /**
     * Passed back untouched in every 779 result and forwarded to the editor, so the caller can
     * tell which of its entries this list belonged to.
     */
    private int position;
    /**
     * 0 or 1; it filters the query and also picks the adapter's time format, which is consistent
     * because every listed row has the same flag.
     */
    private int allDay;
    /**
     * Pixel size of the square colour circle drawn in each row.
     */
    private int color_circle_width;

    private ListView d_List;
    private Button btnDeleteAll;
    private Button closeButton;
    /**
     * Number of rows the query returned; every row is added to calendarEventsArr, so this equals
     * the list size and is the loop bound for delete-all.
     */
    public int count;
    private ContentResolver cr;

    private ArrayList<CalendarEventItem> calendarEventsArr;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendar_events_dialog_list);

        // On API level 26 this call does nothing, because of the setRequestedOrientation override
        // below.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Intent t_intent = getIntent();
        Bundle t_bundle = t_intent.getExtras();
        // The launching intent must carry extras; a key missing from them reads as 0.
        t_startMillis = t_bundle.getLong("t_startMillis");
        t_endMillis = t_bundle.getLong("t_endMillis");
        position = t_bundle.getInt("position");
        calID = t_bundle.getLong("calID");
        allDay = t_bundle.getInt("allDay");
        cr = getContentResolver();

        color_circle_width = getResources().getDimensionPixelSize(R.dimen.color_circle_width);

        btnDeleteAll = (Button)findViewById(R.id.btnDeleteAll);
        closeButton = (Button)findViewById(R.id.button_close);
        thisContext = this;

        d_List = (ListView)findViewById(R.id.listview_events);

        Uri uri = Events.CONTENT_URI;
        Cursor cursor = null;

        // Matches events in calendar calID with the given all-day flag that are not marked
        // deleted, and that overlap the window in one of three ways: covering it, starting inside
        // [start, end), or ending inside (start, end]. For a 09:00–10:00 window, 08:00–11:00,
        // 09:30–11:00 and 08:00–09:30 all match. Events that only touch an edge, such as
        // 08:00–09:00 or 10:00–11:00, match none of the three conditions.
        String selection = "((" + Events.CALENDAR_ID + " = ?) AND ("
                + Events.ALL_DAY + " = ?)AND ("
                + Events.DELETED + " = ?)AND (("
                + Events.DTSTART + " <= ? AND "+Events.DTEND+" >= ?) OR ("
                + Events.DTSTART + " >= ? AND "+Events.DTSTART+" < ?) OR ("
                + Events.DTEND + " > ? AND "+Events.DTEND+" <= ?) ))";


        // Arguments bind in placeholder order: calendar id, all-day flag, 0 for the deleted flag,
        // and then the start/end pair three times, once for each overlap test.
        String[] selectionArgs = new String[] { 
                String.valueOf(calID),
                String.valueOf(allDay),0 + "", 
                String.valueOf(t_startMillis), String.valueOf(t_endMillis), 
                String.valueOf(t_startMillis), String.valueOf(t_endMillis), 
                String.valueOf(t_startMillis), String.valueOf(t_endMillis) 
        };


        // Ascending start time puts the rows in chronological order; the row index then doubles as
        // the list index used by the click handler and delete-all.
        String sortOrder = Events.DTSTART + " ASC";
        cursor = cr.query(uri, EVENTS_PROJECTION, selection, selectionArgs, sortOrder);
        calendarEventsArr = new ArrayList<CalendarEventItem>(cursor.getCount());
        count = cursor.getCount();


        while (cursor.moveToNext())
        {
            calEventID = cursor.getLong(0);
            int t_color;
            // Column 8 is EVENT_COLOR (the projection lists it twice, at 4 and 8). When it reads
            // 0, column 9, the calendar's own colour, is used instead.
            if (cursor.getInt(8) == 0)
                t_color = cursor.getInt(9);
            else
                t_color = cursor.getInt(8);

            // Fields are taken from the projection as id 0, DTSTART 2, DTEND 3, title 1, location
            // 5 and description 6; the ALL_DAY column at 7 is not read.
            CalendarEventItem calEventItem = new CalendarEventItem(
                    calEventID, cursor.getLong(2), cursor.getLong(3), cursor.getString(1), cursor.getString(5), cursor.getString(6), t_color);

            calendarEventsArr.add(calEventItem);
        }

        cursor.close();

        // Both branches attach an adapter over the same list. A non-empty list also gets text
        // filtering, focusable items and single-choice mode, while an empty list just shows no
        // rows.
        if(calendarEventsArr.isEmpty() == false)
        {
            d_List.setAdapter(new dailyListAdapter(this, R.layout.calendar_events_dialog_list_item, calendarEventsArr));
            d_List.setTextFilterEnabled(true);
            d_List.setItemsCanFocus(true);
            d_List.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        }
        else
        {
            d_List.setAdapter(new dailyListAdapter(this, R.layout.calendar_events_dialog_list_item, calendarEventsArr));
        }

        // The clicked row index equals the index in calendarEventsArr because the adapter reads
        // that same list; this parameter shadows the position field.
        d_List.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> a, View v, int position, long id)
            {
                GoModify(calendarEventsArr.get(position).getCalEventID());
                v.invalidate();
            }
        });


        // Delete-all asks for confirmation first; only the positive button changes anything, and
        // cancel just closes the alert.
        btnDeleteAll.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View arg0) {
                AlertDialog.Builder alert_confirm = new AlertDialog.Builder(thisContext);
                alert_confirm.setTitle(getString(R.string.sure_delete)).setPositiveButton(getString(android.R.string.yes),
                        new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 확인 버튼 클릭시 설정
                        int count=0;
                        try{
                            // The bound is the outer field count, the query's row count, which
                            // matches the list length.
                            for(int i=0;i<CalendarEventsListDialog.this.count;i++)
                            {
                                // Each event is removed through its own item URI,
                                // Events.CONTENT_URI with the event id appended.
                                Uri deleteEventUri = ContentUris.withAppendedId(Events.CONTENT_URI, calendarEventsArr.get(i).getCalEventID());
                                CalendarEventsListDialog.this.getContentResolver().delete(deleteEventUri, null, null);
                                count++;
                                // Observers of the events table are notified after every single
                                // delete, not once at the end.
                                getApplicationContext().getContentResolver().notifyChange(Events.CONTENT_URI, null);
                            }
                        }catch(Exception e){}
                        Toast toast3 = Toast.makeText(thisContext, String.valueOf(count)+getString(R.string.google_calendar_deleteall), Toast.LENGTH_SHORT);
                        toast3.show();

                        // Reports 779 with the position even when some deletes failed, so the
                        // caller cannot tell how many succeeded.
                        Intent intent = new Intent();
                        intent.putExtra("position", position);
                        setResult(779, intent);
                        finish();
                    }
                }).setNegativeButton(getString(android.R.string.cancel),
                        new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 취소 버튼 클릭시 설정
                    }
                });
                alert_confirm.create().show();
            }

        });

        // Closing gives the same 779 result as the back key.
        closeButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("position", position);
                setResult(779, intent);
                finish();
            }


        });
    }









    /**
     * Opens the editor for one event, passing the calendar id, the event id, the position and the
     * all-day flag; request code 37 identifies the call.
     */
    public void GoModify(long _calEventID)
    {
        Intent intent = new Intent(this, UpdateCalendarEventActivity.class);
        intent.putExtra("calID", calID);
        intent.putExtra("calendar_event_id", _calEventID);
        intent.putExtra("position", position);
        intent.putExtra("allDay", allDay);
        startActivityForResult(intent, 37);
    }



    /**
     * Only the result code is checked, not the request code. A 778 is forwarded without the
     * position extra and this list closes; any other result keeps the list as it was, since the
     * rows are built only in onCreate.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if(resultCode == 778)
        {
            setResult(778);
            finish();
        }

    } 

    /**
     * The back key is consumed on both down and up, but finishing happens only on down so it runs
     * once. Returning true stops the default back handling from replacing the 779 result.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) 
    {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) 
        {
            if (event.getAction() == KeyEvent.ACTION_DOWN) 
            {
                Intent intent = new Intent();
                intent.putExtra("position", position);
                setResult(779, intent);
                finish();
            }
            return true;
        }
        else
            return super.dispatchKeyEvent(event);
    }

    /**
     * Drops view and list references before the base teardown.
     */
    @Override
    public void onDestroy()
    {
        d_List = null;
        calendarEventsArr = null;

        thisContext = null;   
        btnDeleteAll = null;
        closeButton = null;
        super.onDestroy();
    }

    /**
     * The requested orientation is applied on every API level except 26 (O), where the call is
     * silently dropped.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    /**
     * Binds each CalendarEventItem to a row view; it reads the outer allDay, thisContext and
     * color_circle_width.
     */
    private class dailyListAdapter extends BaseAdapter {

        private int layout;
        private ArrayList<CalendarEventItem> list;
        private LayoutInflater inflater;
        /**
         * One field reused across getView calls, so it only ever refers to the circle made for the
         * most recent row.
         */
        private DrawCircle circle;

        public dailyListAdapter(Context _context, int _layout, ArrayList<CalendarEventItem> _list) {
            inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layout = _layout;
            list = _list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Returns the row index, not the calendar event id, so the click listener's id
            // argument is also an index.
            return position;
        }


        /**
         * Reuses convertView when given, so every text field and the circle container is reset on
         * each call.
         */
        @Override
        public View getView(int pos, View convertView, ViewGroup parent)
        {
            final int position = pos;
            View v;

            if(convertView == null)
                v = inflater.inflate(layout, parent, false);
            else
                v = convertView;



            // All-day rows show dates only. The end is shown one day (86400000 ms) earlier and
            // left blank when that equals the start, so a one-day event shows just its start date.
            // An event stored from day 1 to day 4 shows day 1 to day 3.
            if(allDay == 1)
            {        
                ((TextView)v.findViewById(R.id.daily_txtSTime)).setText(DateUtils.formatDateTime(thisContext, this.list.get(position).getStartMillis(),
                        DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR
                        | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_ALL));

                // All-day events end at midnight of the following day
                if(this.list.get(position).getStartMillis() != this.list.get(position).getEndMillis()-86400000L)
                {
                    ((TextView)v.findViewById(R.id.daily_txtETime)).setText(DateUtils.formatDateTime(thisContext, this.list.get(position).getEndMillis()-86400000L,
                            DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR
                            | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_ALL));
                }
                else
                    ((TextView)v.findViewById(R.id.daily_txtETime)).setText("");      


            }
            else
            {
                ((TextView)v.findViewById(R.id.daily_txtSTime)).setText(DateUtils.formatDateTime(thisContext, this.list.get(position).getStartMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_NO_YEAR | DateUtils.FORMAT_ABBREV_MONTH));


                // Compares the calendar day of start and end in the default time zone. A
                // 22:00–23:30 event shows only "23:30" for its end, while a 22:00–01:00 event
                // shows its end with a date.
                Calendar st = Calendar.getInstance();
                st.setTimeInMillis(this.list.get(position).getStartMillis());
                int st_year = st.get(Calendar.YEAR);
                int st_month = st.get(Calendar.MONTH);
                int st_day = st.get(Calendar.DATE);       

                st.setTimeInMillis(this.list.get(position).getEndMillis());
                int en_year = st.get(Calendar.YEAR);
                int en_month = st.get(Calendar.MONTH);
                int en_day = st.get(Calendar.DATE); 


                if(st_year == en_year && st_month == en_month && st_day == en_day)
                {
                    ((TextView)v.findViewById(R.id.daily_txtETime)).setText(DateUtils.formatDateTime(thisContext, this.list.get(position).getEndMillis(),
                            DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_MONTH));
                }
                else
                {
                    ((TextView)v.findViewById(R.id.daily_txtETime)).setText(DateUtils.formatDateTime(thisContext, this.list.get(position).getEndMillis(),
                            DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_NO_YEAR | DateUtils.FORMAT_ABBREV_MONTH));
                }


            }

            ((TextView)v.findViewById(R.id.daily_txtTitle)).setText(this.list.get(position).getTitle());
            ((TextView)v.findViewById(R.id.daily_txtPlace)).setText(this.list.get(position).getLocation());

            ((RelativeLayout)v.findViewById(R.id.layout_circle)).removeAllViews();
            // The container was emptied just before, so a recycled row holds one circle, not one
            // per bind; the new circle is a square of color_circle_width pixels in the event's
            // colour.
            circle = new DrawCircle(thisContext, this.list.get(position).getColor());
            ViewGroup.LayoutParams flp = 
                    new ViewGroup.LayoutParams(color_circle_width, color_circle_width);
            circle.setLayoutParams(flp);
            ((RelativeLayout)v.findViewById(R.id.layout_circle)).addView(circle);

            return v;
        }
    }




}

/*
 * Shows one page of a calendar grid: a DrawCalendarEvents view draws the linked calendar's events
 * between the page's start and end times, and a transparent TouchView on top lets the user drag
 * across cells to pick days and hours. Cell sizes arrive through updateTimetableSize and are
 * copied into RowSize and DaySize on each TouchView draw; onTouch then uses them to snap the
 * finger to cells. On release the picked range becomes milliseconds, the calendar provider is
 * queried for overlapping non-all-day events, and the parent fragment opens an edit screen, a list
 * or an add screen depending on how many match.
 */
package com.dalrenex.timetable2.v2.fragment;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalrenex.timetable2.CalendarEventsListDialog;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.util.L;
import com.dalrenex.timetable2.util.SharedPreferencesUtil;
import com.dalrenex.timetable2.v2.activity.AddCalendarEventActivity;
import com.dalrenex.timetable2.v2.activity.UpdateCalendarEventActivity;
import com.dalrenex.timetable2.v2.main.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CalendarEventsFragment extends Fragment implements View.OnTouchListener {

    public static final String KEY_POSITION = "position";
    public static final String KEY_START_MILLIS = "startMillis";
    public static final String KEY_END_MILLIS = "endMillis";
    public static final String KEY_START_HOUR = "startHour";

    /**
     * Only column 0, the event _ID, is read from query results here.
     */
    private static final String[] EVENTS_PROJECTION =
            new String[]{CalendarContract.Events._ID, CalendarContract.Events.TITLE, CalendarContract.Events.DTSTART, CalendarContract.Events.DTEND, CalendarContract.Events.EVENT_COLOR, CalendarContract.Events.EVENT_LOCATION, CalendarContract.Events.DESCRIPTION, CalendarContract.Events.ALL_DAY, CalendarContract.Events.EVENT_COLOR, CalendarContract.Calendars.CALENDAR_COLOR};

    private String[] testProject = {CalendarContract.Colors.COLOR_KEY, CalendarContract.Colors.COLOR};

    private ContentResolver cr;

    private Paint paint;

    private TouchView touchView;
    /**
     * Kept so refreshCalendarEvents can ask the drawn event view to reload.
     */
    private DrawCalendarEvents drawEvents;

    private int touchX;
    private int touchY;

    /**
     * Selection rectangle in touch-layout pixels, snapped to cell edges; while dragging left of
     * the start cell sX ends up greater than eX, and ACTION_UP swaps them.
     */
    private int sX;
    private int sY;
    private int eX;
    private int eY;

    /**
     * RowSize and DaySize are what onTouch divides by; TouchView.onDraw fills them from rowSize
     * and daySize, turning 0 into 1.
     */
    private int RowSize;
    private int DaySize;
    private int rowSize;
    private int daySize;

    /**
     * Top-left pixel of the cell pressed on ACTION_DOWN, kept as the anchor while ACTION_MOVE
     * rebuilds the rectangle.
     */
    private int tmpSX = 0;
    private int tmpSY = 0;

    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; TouchView draws the rectangle only
     * while it is set.
     */
    private boolean touchDownState = false;

    private int position;
    private int calColor;

    /**
     * Clock hour of the grid's first row; row indexes are added to it to get hours.
     */
    private int timetableStartHour;

    private long startMillis;
    private long endMillis;
    private long calID;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        // The fragment must be created with an arguments bundle carrying these keys.
        position = arguments.getInt(KEY_POSITION);
        startMillis = arguments.getLong(KEY_START_MILLIS);
        endMillis = arguments.getLong(KEY_END_MILLIS);
        timetableStartHour = arguments.getInt(KEY_START_HOUR);
        calColor = MainActivity.Companion.getCalColor();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.calendar_events_fragment, container, false);

        // Calendar id used both to draw events and to filter the query in onTouch.
        calID = SharedPreferencesUtil.Companion.getTimetableLinkageCalendarId(getContext());

        RelativeLayout containerEvents = rootView.findViewById(R.id.container_events);

        try {
            containerEvents.addView(drawEvents = new DrawCalendarEvents(getActivity(), calID, startMillis, endMillis));

            RelativeLayout layoutTouchView = rootView.findViewById(R.id.layout_touch);
            layoutTouchView.addView(touchView = new TouchView(getActivity()));
            // The fragment handles touches on the layout holding TouchView, so coordinates are
            // relative to that layout.
            layoutTouchView.setOnTouchListener(this);

            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);

            cr = getActivity().getContentResolver();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    /**
     * Only stores the sizes; they take effect when TouchView next draws, which invalidate()
     * requests if the view exists.
     */
    public void updateTimetableSize(int daySize, int rowSize) {
        this.daySize = daySize;
        this.rowSize = rowSize;

        if (touchView != null)
            touchView.invalidate();
    }

    // 드래그로 칸 범위를 선택하고, 손을 떼면 해당 범위의 일정 화면을 연다
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        touchX = (int) event.getX();
        touchY = (int) event.getY();

        int action = event.getAction();

        // Column and row of the finger, e.g. x=250 with DaySize=100 gives XX=2.
        int XX = touchX / (DaySize == 0 ? 1 : DaySize);
        int YY = touchY / (RowSize == 0 ? 1 : RowSize);

        switch (action) {

            case MotionEvent.ACTION_DOWN:
                // A press selects exactly the touched cell: XX=2, YY=3 with 100-pixel cells gives
                // (200,300)-(300,400).
                sX = XX * DaySize;
                sY = YY * RowSize;

                tmpSX = sX;
                tmpSY = sY;

                eX = (XX + 1) * DaySize;
                eY = (YY + 1) * RowSize;

                touchDownState = true;
                break;

            case MotionEvent.ACTION_MOVE:
                // Each move rebuilds the rectangle from the anchor to the far edge of the cell
                // under the finger.
                sX = tmpSX;
                sY = tmpSY;

                eX = (XX + 1) * DaySize;
                eY = (YY + 1) * RowSize;

                // Finger left of the anchor: start becomes the anchor's right edge and end the
                // finger cell's left edge, e.g. anchor 200 and finger in column 0 give sX=300,
                // eX=0.
                if (sX >= eX) {
                    sX = tmpSX + DaySize;
                    eX = XX * DaySize;
                }
                // Finger above the anchor: the rectangle runs from the finger cell's top to the
                // anchor's bottom, so sY stays below eY.
                if (sY >= eY) {
                    sY = YY * RowSize;
                    eY = tmpSY + RowSize;
                }

                break;

            case MotionEvent.ACTION_UP:

                L.Companion.d("touchY=" + touchY + "\ntouchX=" + touchX + "\nXX=" + XX + "\nYY=" + YY + "\nsX=" + sX + "\nsY=" + sY + "\nRowSize=" + RowSize);

                touchDownState = false;

                // eY is a bottom edge, so one selected row gives endHour = startHour + 1.
                int startHour = (sY / RowSize) + timetableStartHour;
                int endHour = (eY / RowSize) + timetableStartHour;

                //두 좌표 교체
                if (sX > eX) {
                    int tmpX = sX;
                    sX = eX;
                    eX = tmpX;
                } else if (sX == eX) //같은 것을 드래그했다면(=한칸)
                {
                    // A zero-width range is widened by one column, rightward at the first column
                    // and leftward elsewhere.
                    if (sX == 0)
                        eX = eX + DaySize;
                    else
                        sX = sX - DaySize;
                }

                int startDay, endDay;
                // Day numbers are 1-based and inclusive: sX=200, eX=300 with DaySize=100 give
                // startDay=3, endDay=3.
                if (startHour < 24) {
                    startDay = (sX / DaySize) + 1;
                    endDay = (eX / DaySize);
                } else {
                    // Adding one day and removing 24 hours cancel in the sums below: with first
                    // hour 9, startHour 25 on day 3 gives 2 days plus 16 hours either way.
                    startDay = (sX / DaySize) + 2;
                    endDay = (eX / DaySize) + 1;

                    startHour = startHour - 24;
                    endHour = endHour - 24;
                }

                // Offset from startMillis by whole days for the column and by hours past the first
                // grid hour for the row; startDay 3, startHour 12, first hour 9 give startMillis
                // plus 2 days and 3 hours.
                long t_StartMillis = startMillis + (86400000L * (startDay - 1)) + ((startHour - timetableStartHour) * 3600000L);
                long t_EndMillis = startMillis + (86400000L * (endDay - 1)) + ((endHour - timetableStartHour) * 3600000L);

                int edit_cnt = 0;
                long event_id = -1;

                try {
                    Uri uri = CalendarContract.Events.CONTENT_URI;

                    // Truncated to whole seconds before being used as query bounds and passed to
                    // the next screen.
                    t_StartMillis = (t_StartMillis / 1000) * 1000;
                    t_EndMillis = (t_EndMillis / 1000) * 1000;

                    // Matches this calendar's events that are neither deleted nor all-day and
                    // overlap the range: spanning it, starting in [start, end), or ending in
                    // (start, end].
                    String selection = "((" + CalendarContract.Events.CALENDAR_ID + " = ?)" + " AND (" + CalendarContract.Events.DELETED + " = ?)" + "AND (" + CalendarContract.Events.ALL_DAY + " = ?)" + "AND ((dtstart <= ? AND dtend >= ?) OR (dtstart >= ? AND dtstart < ?) OR (dtend > ? AND dtend <= ?) )" + ")";
                    String[] selectionArgs = new String[]{String.valueOf(calID), "0", "0", String.valueOf(t_StartMillis), String.valueOf(t_EndMillis), String.valueOf(t_StartMillis), String.valueOf(t_EndMillis), String.valueOf(t_StartMillis), String.valueOf(t_EndMillis)};

                    SimpleDateFormat simpleDate1 = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.KOREA);
                    String allDay = simpleDate1.format(new Date(t_StartMillis));
                    String allDay2 = simpleDate1.format(new Date(startMillis));

                    L.Companion.d("dtime=" + allDay + "\nstartDay=" + startDay + "\nstartHour=" + startHour + "\ntimetableStartHour=" + timetableStartHour + "\n정상 시간 = " + allDay2);

                    Cursor cur = cr.query(uri, EVENTS_PROJECTION, selection, selectionArgs, null);

                    // Only the count and the first row's id are used; with exactly one match that
                    // id names the event to edit.
                    if (cur.getCount() != 0) {
                        edit_cnt = cur.getCount();
                        cur.moveToFirst();
                        event_id = cur.getInt(0);
                    }
                    cur.close();
                } catch (Exception e) {
                    // A failed query leaves edit_cnt at 0, so the add screen opens below.
                    e.printStackTrace();
                }

                L.Companion.d("edit_cnt=" + edit_cnt);
                // 조건에 일치하는 이벤트 갯수가 하나면 바로 수정창으로
                if (edit_cnt == 1) {
                    Intent intent = new Intent(getActivity(), UpdateCalendarEventActivity.class);
                    intent.putExtra("calID", calID);
                    intent.putExtra("calendar_event_id", event_id);
                    intent.putExtra("position", position);
                    intent.putExtra("allDay", 0);

                    // Started from the parent fragment with request code 1003, so results go to
                    // the parent; this fragment must be nested in another fragment.
                    getParentFragment().startActivityForResult(intent, 1003);
                }
                // 이벤트가 여럿이면 이벤트 목록
                else if (edit_cnt > 1) {
                    Intent intent = new Intent(getActivity(), CalendarEventsListDialog.class);
                    intent.putExtra("calID", calID);
                    intent.putExtra("position", position);
                    // The list screen gets the selected range so it can show every overlapping
                    // event.
                    intent.putExtra("t_startMillis", t_StartMillis);
                    intent.putExtra("t_endMillis", t_EndMillis);
                    intent.putExtra("allDay", 0);

                    getParentFragment().startActivityForResult(intent, 1003);
                }
                // 이벤트가 하나도 없으면 이벤트 등록으로
                else {
                    Intent j = new Intent(getActivity(), AddCalendarEventActivity.class);
                    j.putExtra("position", position);
                    j.putExtra("calID", calID);
                    // The add screen is prefilled with the selected range and the calendar colour.
                    j.putExtra("startMillis", t_StartMillis);
                    j.putExtra("endMillis", t_EndMillis);
                    j.putExtra("calColor", calColor);
                    getParentFragment().startActivityForResult(j, 1003);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                touchDownState = false;
                break;

            default:
                break;
        }

        // Requests a redraw of the touched layout after every event type.
        v.invalidate();
        // Returning true consumes ACTION_DOWN, so later move and up events keep reaching this
        // listener.
        return true;
    }

    public void refreshCalendarEvents() {
        // Does nothing until onCreateView has built the event view.
        if(drawEvents != null) drawEvents.refreshEvents();
    }

    public class TouchView extends View {

        private Rect rect = new Rect();

        public TouchView(Context context) {
            super(context);

        }

        @Override
        protected void onDraw(Canvas canvas) {

            // Refreshed on every draw, so onTouch uses the sizes current at the last draw.
            RowSize = rowSize == 0 ? 1 : rowSize;
            DaySize = daySize == 0 ? 1 : daySize;
            paint.setColor(Color.argb(150, 51, 181, 229));

            //화면 터치시 사각형 그려주기
            if (touchDownState) {
                rect.set(sX, sY, eX, eY);
                canvas.drawRect(rect, paint);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Adds a placeholder entry to the saved state; nothing in this class reads it back.
        outState.putBoolean("dummy", true);
    }
}

/*
 * Edits one existing calendar provider event, chosen by the calID and calendar_event_id extras.
 * onCreate loads the event's text, color and times into the form. The date and time buttons open
 * picker activities, and onActivityResult uses their results to rewrite startMillis and endMillis
 * through the shared tmpCal. Save and Delete write to the provider and return result code 779 with
 * the caller's position extra. All-day events (allDay == 1) are handled in UTC with an exclusive
 * end date, while timed events use the default time zone.
 */
package com.dalrenex.timetable2.v2.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.dalrenex.timetable2.DatePickerDialog;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.TimePickerDialog;
import com.dalrenex.timetable2.util.L;
import com.dalrenex.timetable2.v2.adapter.ColorPagerAdapter;
import com.dalrenex.timetable2.v2.lockscreen.LockScreenBaseActivity;
import com.dalrenex.timetable2.v2.main.MainActivity;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 달력 일정을 수정하는 클래스
 */
public class UpdateCalendarEventActivity extends LockScreenBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * 잠금화면 사용 시 현재 실행 중인 인스턴스
     */
    public static UpdateCalendarEventActivity updateCalendarEventActivity = null;
    /**
     * The positional cursor reads in onCreate depend on this order: 1 title, 2 start, 3 end, 4
     * color key, 5 location, 6 description, 8 event color, 9 calendar color. Inserting or
     * reordering a column shifts every one of them.
     */
    public static final String[] EVENTS_PROJECTION = new String[]{
            CalendarContract.Events._ID,
            CalendarContract.Events.TITLE,
            CalendarContract.Events.DTSTART,
            CalendarContract.Events.DTEND,
            CalendarContract.Events.EVENT_COLOR_KEY,
            CalendarContract.Events.EVENT_LOCATION,
            CalendarContract.Events.DESCRIPTION,
            CalendarContract.Events.ALL_DAY,
            CalendarContract.Events.EVENT_COLOR,
            CalendarContract.Events.CALENDAR_COLOR,
            CalendarContract.Events.DELETED,
    }; // 달력 일정을 수정하기 위해 달력 DB의 필요한 열들의 이름들

    private long calID; // 달력 아이디
    /**
     * Epoch milliseconds that save writes back as DTSTART and DTEND. For all-day events they sit
     * on UTC midnights.
     */
    private long startMillis; // 일정 시작 시간
    private long endMillis; // 일정 끝 시간
    /**
     * These hold the hour and minute of startMillis and endMillis as read from tmpCal. Picking a
     * new date uses them to keep the time of day, and save uses them to test for a 00:00 end.
     */
    private int startHour; // 일정 시작 시
    private int startMin; // 일정 시작 분
    private int endHour; // 일정 끝 시
    private int endMin; // 일정 끝 분
    /**
     * 1 marks an all-day event; any other value is handled as a timed event.
     */
    private int allDay; // 종일 쿼리

    /**
     * Shared by onCreate and every picker result. Its zone is fixed once in onCreate, so every
     * hour and date read from it follows the event's all-day mode.
     */
    private Calendar tmpCal; // 달력 객체

    private EditText titleEditText; // 제목
    private EditText locationEditText; // 장소
    private EditText descriptionEditText; // 설명

    /**
     * Number of color pages: 12 colors divided by NUM_PAGES gives 2. onPageSelected uses it to
     * decide when the next button hides.
     */
    private int cnt; // 핑크식 색상가지수
    private int[] rectColor; // 핑크식 색상가지들
    private Button prev_colorsButton; // 이전 색상가지 가는 버튼
    private Button next_colorsButton; // 다음 색상가지 가는 버튼
    private ColorPagerAdapter colorPagerAdapter; // viewPager 어댑터
    private ViewPager colorPager; // 핑크식 색상을 보여주는 viewPager

    /**
     * Indexed in step with googleDefaultColorKey, so the swatch at a pager index maps to the
     * provider color key at the same index. Index 0 stands for the calendar's own color.
     */
    private int[] googleDefaultColorList; // 구글 달력 기본 색상 12가지
    private int[] googleDefaultColorKey; // 구글 달력 기본 색상 12가지(Key)
    private int eventKey; // 색상 key
    /**
     * Set to the event's own EVENT_COLOR, or to the calendar color when that column reads 0.
     */
    private int org_color; // 원래 색상 칼라

    private Button time_fromButton; // 일정 시작시간 버튼
    private Button time_untilButton; // 일정 끝 시간 버튼
    private Button dateButton; // 일정 날짜 버튼
    private Button dateUntilButton; // 종일일때의 일정 끝 날짜 버튼

    /**
     * Passed in by the caller and handed back unchanged in the result intent, so the caller can
     * tell which of its entries changed.
     */
    private int position; // 어디서 부터 왔는지
    private long eventID; // 일정 아이디

    private Uri uri_events;
    private ContentResolver cr;

    /**
     * CALENDAR_COLOR of the event's calendar. It previews swatch 0, and it is written as the event
     * color when swatch 0 is saved.
     */
    private int calColor;

    private LinearLayout notAllDayLayout; // 종일일때 사라지는 레이아웃

    /**
     * Colors per pager page; the page for a color index is index / NUM_PAGES.
     */
    private final int NUM_PAGES = 6; // viewpager 한 페이지에 보이는 색상 수

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Setting Color Array
        googleDefaultColorKey = new int[]{0, 11, 3, 1, 9, 7, 2, 10, 5, 6, 4, 8};
        googleDefaultColorList = new int[]{0, Color.parseColor("#D50000"), Color.parseColor("#D297FF"), Color.parseColor("#96ADFE"),
                Color.parseColor("#426DEC"), Color.parseColor("#3ECED5"), Color.parseColor("#6CE4B1"),
                Color.parseColor("#44AC38"), Color.parseColor("#FAD14A"), Color.parseColor("#FCAB63"),
                Color.parseColor("#FB716B"), Color.parseColor("#DBDBDB")};

        setContentView(R.layout.calendar_event_update_activity);

        // 잠금화면 설정 했을 경우
        if (MainActivity.Companion.getHasLockscreen()) {
            // Set only when the app lock screen is enabled, and cleared again in onDestroy.
            updateCalendarEventActivity = this;
        }

        // 수정을 어디서 했는지 받음(position)
        Bundle extra = getIntent().getExtras();
        // getInt and getLong return 0 for a missing key, so an absent allDay extra makes the event
        // timed.
        position = extra.getInt("position");
        calID = extra.getLong("calID");
        eventID = extra.getLong("calendar_event_id");
        allDay = extra.getInt("allDay");

        // 일정,장소,설명,시간(시작,끝),날짜(시작,끝)
        titleEditText = findViewById(R.id.edtTitle);
        locationEditText = findViewById(R.id.edtLocation);
        descriptionEditText = findViewById(R.id.edtDescription);
        dateButton = findViewById(R.id.button_date);
        dateButton.setOnClickListener(this);
        time_untilButton = findViewById(R.id.button_time_until);
        time_untilButton.setOnClickListener(this);
        time_fromButton = findViewById(R.id.button_time_from);
        time_fromButton.setOnClickListener(this);
        notAllDayLayout = findViewById(R.id.layout_not_allday);
        dateUntilButton = findViewById(R.id.button_date_until);
        dateUntilButton.setOnClickListener(this);
        cr = getContentResolver();
        uri_events = CalendarContract.Events.CONTENT_URI;

        // Matches only the one event of this calendar that is not marked deleted. The ids go in as
        // bound arguments rather than inlined text.
        String selectionEvent = "((" + CalendarContract.Events.CALENDAR_ID + " = ?) AND (" + CalendarContract.Events._ID + " = ? )" + "AND (" + CalendarContract.Events.DELETED + " = ? ))";
        String[] selectionArgEvent = new String[]{
                String.valueOf(calID),
                String.valueOf(eventID),
                "0"
        };

        try {
            // 구글 달력 일정 쿼리(이전 정보들 보여주기 위해)
            Cursor eventCursor = cr.query(uri_events, EVENTS_PROJECTION, selectionEvent, selectionArgEvent, null);
            // An empty result throws into the catch below, which skips filling the form. The text
            // fields then stay empty and the times, color and key stay at 0.
            if (eventCursor.getCount() == 0) {
                throw new Exception();
            }
            eventCursor.moveToFirst();
            titleEditText.setText(eventCursor.getString(1));
            locationEditText.setText(eventCursor.getString(5));
            descriptionEditText.setText(eventCursor.getString(6));
            startMillis = eventCursor.getLong(2);
            endMillis = eventCursor.getLong(3);
            calColor = eventCursor.getInt(9);
            eventKey = eventCursor.getInt(4);

            Log.d("구글 캘린더 타이틀 : ", titleEditText.getText().toString());
            Log.d("구글 캘린더 장소 : ", locationEditText.getText().toString());
            Log.d("구글 캘린더 설명 : ", descriptionEditText.getText().toString());
            Log.d("구글 캘린더 시작 : ", String.valueOf(startMillis));
            Log.d("구글 캘린더 끝 : ", String.valueOf(endMillis));
            Log.d("구글 캘린더 색상 : ", String.valueOf(calColor));

            // 구글 달력 기본 색상이면
            if (eventCursor.getInt(8) == 0) {
                org_color = calColor;
            }
            // 구글 달력 사용자 지정 색상이면
            else {
                org_color = eventCursor.getInt(8);
            }
            eventCursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 만약 시작시가 끝시보다 커졌을때 설정
        if (startHour > endHour) {
            int temp = startHour;
            startHour = endHour;
            endHour = temp;
        }

        // 달력 시간 정의
        tmpCal = Calendar.getInstance(allDay == 1 ? TimeZone.getTimeZone("UTC") : TimeZone.getDefault());

        // 시작 시간 설정 으로 보여줌
        tmpCal.setTimeInMillis(startMillis);
        startHour = tmpCal.get(Calendar.HOUR_OF_DAY);
        startMin = tmpCal.get(Calendar.MINUTE);
        time_fromButton.setText(DateUtils.formatDateTime(this, tmpCal.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME));
        dateButton.setText(DateUtils.formatDateTime(this, tmpCal.getTimeInMillis(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_WEEKDAY | (allDay == 1 ? DateUtils.FORMAT_UTC : 0)));

        // 끝 시간 설정으로 보여줌
        tmpCal.setTimeInMillis(endMillis);
        endHour = tmpCal.get(Calendar.HOUR_OF_DAY);
        endMin = tmpCal.get(Calendar.MINUTE);
        time_untilButton.setText(DateUtils.formatDateTime(this, tmpCal.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME));

        // 만약 종일 일정이면 다르게 설정
        if (allDay == 1) {
            // Provider all-day events end at the midnight after their last day. A one-day event on
            // the 5th has DTEND at 00:00 UTC on the 6th, so the until button shows one day less:
            // the 5th.
            dateUntilButton.setVisibility(View.VISIBLE);
            notAllDayLayout.setVisibility(View.GONE);
            // 끝 날짜는 -1일 해줌(달력 오류?)
            dateUntilButton.setText(DateUtils.formatDateTime(this, tmpCal.getTimeInMillis() - 86400000, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_WEEKDAY | DateUtils.FORMAT_UTC));
        } else {
            dateUntilButton.setVisibility(View.GONE);
            notAllDayLayout.setVisibility(View.VISIBLE);
        }

        // 색상 좌우 넘기기
        prev_colorsButton = (Button) findViewById(R.id.button_prev_colors);
        prev_colorsButton.setOnClickListener(this);
        next_colorsButton = (Button) findViewById(R.id.button_next_colors);
        next_colorsButton.setOnClickListener(this);

        colorPager = (ViewPager) findViewById(R.id.colorPager);

        // Swatch 0 previews the calendar color at alpha 130 of 255.
        googleDefaultColorList[0] = Color.argb(130, Color.red(calColor), Color.green(calColor), Color.blue(calColor));
        cnt = googleDefaultColorList.length / NUM_PAGES;
        int defualtPosition = 0;

        // 구글 색상 인덱스 구함
        for (int colorCount = 0; colorCount < googleDefaultColorKey.length; colorCount++) {
            // Finds the pager index whose key equals the event's current color key; when none
            // matches, index 0 (the calendar color) stays preselected. For example, key 5 sits at
            // index 8, so page 8 / 6 = 1 opens.
            if (eventKey == googleDefaultColorKey[colorCount]) {
                defualtPosition = colorCount;
                break;
            }
        }
        colorPagerAdapter = new ColorPagerAdapter(this, cnt, googleDefaultColorList, defualtPosition, true);
        colorPager.setAdapter(colorPagerAdapter);
        colorPager.addOnPageChangeListener(this);
        colorPager.setCurrentItem(defualtPosition / NUM_PAGES);


        // 버튼 클릭 설정
        findViewById(R.id.button_delete_edit).setOnClickListener(this);
        findViewById(R.id.btnSave).setOnClickListener(this);
        findViewById(R.id.btnCancel).setOnClickListener(this);
    }

    /**
     * The keyguard flags are added only when the app lock screen is enabled, letting this screen
     * appear over the lock screen.
     */
    @Override
    public void onAttachedToWindow() {
        // 잠금화면 위에 표시
        if (MainActivity.Companion.getHasLockscreen())
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        super.onAttachedToWindow();
    }

    /**
     * Each branch tests the clicked view by identity. The picker buttons start activities with
     * request codes 457 (start time), 458 (end time), 459 (start date) and 460 (end date), and
     * onActivityResult handles their results.
     */
    @Override
    public void onClick(View v) {
        // Prev_colorsButton
        if (v == prev_colorsButton)
            colorPager.setCurrentItem(colorPager.getCurrentItem() - 1);

        //Next_colorsButton
        if (v == next_colorsButton)
            colorPager.setCurrentItem(colorPager.getCurrentItem() + 1);

        //Time_fromButton
        if (v == time_fromButton) {
            Intent intent = new Intent(this, TimePickerDialog.class);
            intent.putExtra("millis", startMillis);
            startActivityForResult(intent, 457);
        }

        if (v == time_untilButton) {
            Intent intent = new Intent(this, TimePickerDialog.class);
            intent.putExtra("millis", endMillis);
            startActivityForResult(intent, 458);
        }

        if (v == dateButton) {
            Intent intent = new Intent(this, DatePickerDialog.class);
            // For all-day events, startMillis is a UTC midnight; subtracting the local offset
            // turns it into local midnight of the same date, so the picker shows that date. At
            // UTC+9, 00:00 UTC on the 5th is 09:00 local; minus 9 hours gives 00:00 local on the
            // 5th. onActivityResult adds the offset back.
            intent.putExtra("millis", allDay == 1 ? startMillis - TimeZone.getDefault().getOffset(startMillis) : startMillis);
            startActivityForResult(intent, 459);
        }

        if (v == dateUntilButton) {
            Intent intent = new Intent(this, DatePickerDialog.class);
            // Steps back one day from the exclusive end to the last included day, then converts it
            // to that day's local midnight, the same way as the start date.
            intent.putExtra("millis", endMillis - 86400000 - TimeZone.getDefault().getOffset(endMillis - 86400000));
            startActivityForResult(intent, 460);
        }

        // 일정 삭제
        if (v == findViewById(R.id.button_delete_edit)) {
            // Deletion asks for confirmation first. Only the positive button removes the event by
            // eventID and returns result 779 with position.
            new AlertDialog.Builder(UpdateCalendarEventActivity.this).setTitle(getString(R.string.sure_delete))
                    .setPositiveButton(getString(android.R.string.yes), new DialogInterface.OnClickListener() {

                        // 일정 삭제 소스
                        public void onClick(DialogInterface dialog, int whichButton) {

                            try {
                                // Create the Uri that points to the item that is to be deleted.
                                // This items _ID value is stored in the variable eventID.
                                // eventId를 따라 달력 삭제

                                Uri deleteUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventID);
                                // Delete the event.删除
                                getApplicationContext().getContentResolver().delete(deleteUri, null, null);
                                // Notify the calendar provider to force a sync so the event is deleted from the server and on all devices.

                                //백그라운드 작업에게 변경사항 전달
                                getApplicationContext().getContentResolver().notifyChange(CalendarContract.Events.CONTENT_URI, null);
                            } catch (Exception e) {

                            }
                            //호출한 화면으로 결과 전달
                            Intent mIntent = new Intent();
                            mIntent.putExtra("position", position);
                            Log.d("Position 삭제:", String.valueOf(position));
                            // Delete and save both use result code 779, so the caller gets the
                            // same code either way and can refresh the entry at position.
                            setResult(779, mIntent);
                            finish();
                        }
                    })
                    .setNegativeButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    }).show();
        }

        // Save
        if (v == findViewById(R.id.btnSave)) {
            if (allDay != 1) {
                // endHour and endMin were last read from endMillis in local time, so this checks
                // whether the end being saved falls exactly on a local midnight.
                if ((endHour == 0) && (endMin == 0)) {
                    endMillis = endMillis + 86400000;
                }
                // A 00:00 end that was already after the start gets that day taken back off, so
                // 22:00 to the next 00:00 stays two hours and an event over several days keeps its
                // own end.
                if ((endHour == 0) && (endMin == 0) && (endMillis - startMillis) > 86400000) {
                    endMillis = endMillis - 86400000;
                }
                // A zero-length timed event gets a one-hour end; for example, 14:00 to 14:00 saves
                // as 14:00 to 15:00. Otherwise a reversed range is swapped, so DTEND does not
                // precede DTSTART.
                if (startMillis == endMillis) {
                    endMillis = startMillis + 3600000;
                } else {
                    if (endMillis < startMillis) {
                        long temp = startMillis;
                        startMillis = endMillis;
                        endMillis = temp;
                    }
                }
            } else {
                // A zero-length all-day range becomes one day. Picking a start date moves only the
                // start of an all-day event, so a start pushed past the end is swapped here.
                if (startMillis == endMillis) {
                    endMillis = startMillis + 86400000;
                } else {
                    if (endMillis < startMillis) {
                        long temp = startMillis;
                        startMillis = endMillis;
                        endMillis = temp;
                    }
                }
            }

            //구글 달력에 일정을 갱신함.
            //수정 Task 시작
            ContentValues values = new ContentValues();

            values.put(CalendarContract.Events.TITLE, titleEditText.getText().toString());
            values.put(CalendarContract.Events.EVENT_LOCATION, locationEditText.getText().toString());
            values.put(CalendarContract.Events.DESCRIPTION, descriptionEditText.getText().toString());
            values.put(CalendarContract.Events.DTSTART, startMillis);
            values.put(CalendarContract.Events.DTEND, endMillis);
            // Written as the text form of allDay: 1 for all-day, otherwise the value received in
            // the extras.
            values.put(CalendarContract.Events.ALL_DAY, String.valueOf(allDay));

            // The adapter's checked entry for the current page is used as an index into
            // googleDefaultColorKey, so the chosen swatch's key is saved, not its color value.
            int colorKey = googleDefaultColorKey[colorPagerAdapter.getCheckedId(colorPager.getCurrentItem())];
            L.Companion.d("colorKEy=" + colorKey);

            // 색상 키가 0이 아니면
            // 구글 달력 기본 색상(1~11) 키로 저장
            if (colorKey != 0) {
                values.put(CalendarContract.Events.EVENT_COLOR_KEY, colorKey);
            }
            // 색상 키가 0이면
            // 달력 색상으로 저장
            else {
                // Alpha is forced to 255, so the saved color is opaque even though the swatch 0
                // preview is translucent.
                values.put(CalendarContract.Events.EVENT_COLOR,
                        Color.argb(255, Color.red(calColor), Color.green(calColor), Color.blue(calColor)));
            }

            //수정시킬 달력 eventUri
            Uri eventUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventID);
            //수정 Task 끝
            getContentResolver().update(eventUri, values, null, null);

            Intent intent = new Intent();

            intent.putExtra("position", position);
            setResult(779, intent);
            finish();
        }

        // 취소
        if (v == findViewById(R.id.btnCancel))
            finish();
    }



    // 여기서 시작해서 여기에 종료해서 시작부터 끝시간까지 설정해줌
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 시작 시간일때
        if (requestCode == 457) {
            if (resultCode == Activity.RESULT_OK) {
                // The picker's millis replace the whole start instant, date included. The hour and
                // minute are then re-read so that a later date change keeps this time.
                startMillis = data.getLongExtra("millis", startMillis);

                tmpCal.setTimeInMillis(startMillis);

                startHour = tmpCal.get(Calendar.HOUR_OF_DAY);
                startMin = tmpCal.get(Calendar.MINUTE);

                time_fromButton.setText(DateUtils.formatDateTime(this, tmpCal.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME));
            }
        }
        // 끝 시간일때
        if (requestCode == 458) {
            if (resultCode == Activity.RESULT_OK) {
                // Like the start time, the picked end replaces endMillis whole, and endHour and
                // endMin follow it for the 00:00 check on save.
                endMillis = data.getLongExtra("millis", endMillis);

                tmpCal.setTimeInMillis(endMillis);

                endHour = tmpCal.get(Calendar.HOUR_OF_DAY);
                endMin = tmpCal.get(Calendar.MINUTE);

                time_untilButton.setText(DateUtils.formatDateTime(this, endMillis, DateUtils.FORMAT_SHOW_TIME));
            }
        }
        // 시작 날짜일때
        if (requestCode == 459) {
            if (resultCode == Activity.RESULT_OK) {
                long date = data.getLongExtra("millis", startMillis);

                // For all-day events the picker returns local midnight, and adding the offset
                // gives the UTC midnight of that date. Setting the hour and minute, both 0 under
                // UTC, then leaves it unchanged. Timed events keep the picked date with the stored
                // start time.
                tmpCal.setTimeInMillis(allDay == 1 ? date + TimeZone.getDefault().getOffset(date) : date);
                tmpCal.set(Calendar.HOUR_OF_DAY, startHour);
                tmpCal.set(Calendar.MINUTE, startMin);
                startMillis = tmpCal.getTimeInMillis();

                // Timed events move the end to the same picked date with its own hour and minute.
                // For example, a start at 09:00 and an end at 10:00 stay an hour apart on any new
                // date.
                if (allDay != 1) {
                    tmpCal.set(Calendar.HOUR_OF_DAY, endHour);
                    tmpCal.set(Calendar.MINUTE, endMin);
                    endMillis = tmpCal.getTimeInMillis();
                }

                dateButton.setText(DateUtils.formatDateTime(this, tmpCal.getTimeInMillis(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_WEEKDAY | (allDay == 1 ? DateUtils.FORMAT_UTC : 0)));
            }
        }
        // 끝 날짜일때
        if (requestCode == 460) {
            if (resultCode == Activity.RESULT_OK) {
                long date = data.getLongExtra("millis", endMillis);

                // 달력 오류 수정
                endMillis = date + TimeZone.getDefault().getOffset(date) + 86400000;

                tmpCal.setTimeInMillis(endMillis);
                dateUntilButton.setText(DateUtils.formatDateTime(this, tmpCal.getTimeInMillis() - DateUtils.DAY_IN_MILLIS, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_WEEKDAY | DateUtils.FORMAT_UTC));
            }
        }
    }

    // 뒤로가기 버튼 눌렀을 때
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is consumed on both press and release, and the activity finishes on the press only.
        // With no setResult, the caller receives RESULT_CANCELED.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                finish();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    // 종료될떄
    @Override
    public void onDestroy() {
        // View references are dropped first; after the superclass teardown, the static instance is
        // cleared so the finished screen is no longer reachable through
        // updateCalendarEventActivity.
        titleEditText = null;
        locationEditText = null;
        time_untilButton = null;
        time_fromButton = null;

        super.onDestroy();

        // 정적 참조 해제
        updateCalendarEventActivity = null;

        System.gc();
    }

    //ViewPager 이벤트(구글 컬러)

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        // With cnt at 2, page 0 shows only the next button and page 1 shows only the previous
        // button. With a single page, both buttons hide.
        if (position == 0) {
            prev_colorsButton.setVisibility(View.GONE);
            if (cnt == 1)
                next_colorsButton.setVisibility(View.GONE);
            else
                next_colorsButton.setVisibility(View.VISIBLE);
        } else {
            prev_colorsButton.setVisibility(View.VISIBLE);
            if (position < (cnt - 1)) {
                next_colorsButton.setVisibility(View.VISIBLE);
            } else {
                next_colorsButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

}

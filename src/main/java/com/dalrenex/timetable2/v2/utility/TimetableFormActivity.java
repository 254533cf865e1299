/*
 * Add-or-edit form for one timetable session: its title, place, instructor, days, start and end
 * time, color, alarm, screen-lock flag and memos. onCreate runs initDatas and then initComponents,
 * because the form is built from the fields initDatas fills from the launch extras. clickConFirm
 * checks the input and asks TimetableFormPresenter to check for overlaps. The presenter answers
 * through the contract callbacks: showPopupCheckSameCourse, addCourse or updateCourse, then
 * resAddCourse, and drawMemoList for memos. The time fields are shared state: the pickers, the
 * lock check and the confirm step all read and change startHour, startMin, endHour and endMin.
 */
package com.dalrenex.timetable2.v2.utility;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.dalrenex.timetable2.Items.ReceiveCourseItem;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.TSApplication;
import com.dalrenex.timetable2.room.CourseData;
import com.dalrenex.timetable2.room.LockAlarmData;
import com.dalrenex.timetable2.room.NoteData;
import com.dalrenex.timetable2.room.SessionData;
import com.dalrenex.timetable2.tracking.LockScreenTracking;
import com.dalrenex.timetable2.util.AlarmController;
import com.dalrenex.timetable2.util.CommonUtils;
import com.dalrenex.timetable2.util.DLog;
import com.dalrenex.timetable2.util.SharedPreferencesUtil;
import com.dalrenex.timetable2.util.SharedUtilAlertPref;
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen;
import com.dalrenex.timetable2.util.tspreference.PrefTimetable;
import com.dalrenex.timetable2.v2.activity.AlarmSettingActivity;
import com.dalrenex.timetable2.v2.base.BaseActivity;
import com.dalrenex.timetable2.v2.lockscreen.v2.ui.LockScreenActivityV2;
import com.dalrenex.timetable2.v2.main.MainActivity;
import com.dalrenex.timetable2.v2.main.timetable.form.TimetableFormContract;
import com.dalrenex.timetable2.v2.main.timetable.form.TimetableFormPresenter;
import com.dalrenex.timetable2.v2.memo.MemoDialog;
import com.dalrenex.timetable2.v2.model.Note;
import com.dalrenex.timetable2.v2.utils.DrawColorUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class TimetableFormActivity  extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, TimetableFormContract.View {

    /**
     * Extra keys shared by the newIntent overloads, which write them, and initDatas, which reads
     * them; the two sides must use the same constant for each value.
     */
    private static String KEY_COURSEWORK_ID = "KEY_COURSEWORK_ID";
    private static String KEY_COURSE_ITEM = "KEY_COURSE_ITEM";
    private static String KEY_DEFAULT_DAY_OF_WEEK_DAY = "KEY_DEFAULT_DAY_OF_WEEK_DAY";
    private static String KEY_END_DAY = "KEY_END_DAY";
    private static String KEY_END_HOUR = "KEY_END_HOUR";
    private static String KEY_END_WEEK_DAY = "KEY_END_WEEK_DAY";
    private static String KEY_SESSION_ITEM = "KEY_SESSION_ITEM";
    private static String KEY_START_DAY = "KEY_START_DAY";
    private static String KEY_START_HOUR = "KEY_START_HOUR";
    private static String KEY_START_WEEK_DAY = "KEY_START_WEEK_DAY";
    private static String KEY_TIMETABLE_TITLE = "KEY_TIMETABLE_TITLE";
    private static String KEY_TIME_TABLE_ID = "KEY_TIME_TABLE_ID";
    private static String KEY_TIME_TABLE_LOCAL_ID = "KEY_TIME_TABLE_LOCAL_ID";

    private Gson gson;
    private ReceiveCourseItem courseItem;
    List<Note> notes;
    Button button_start_time;
    Button button_end_time;
    Button alarmButton;
    private Calendar calendar;

    private LinearLayout ll_time_button;
    private LinearLayout  ll_time_text;
    private TextView timeView;

    EditText etTitle;
    EditText etPlace;
    EditText etInstructor;
    EditText etMemo;

    HorizontalScrollView hsv_color;
    /**
     * Hour and minute of the session bounds; hours come from the launcher or picker as 0–23, but
     * clickConFirm may set endHour to 24 for a range ending at midnight.
     */
    private int startHour;
    private int startMin;
    private int endHour;
    private int endMin;
    /**
     * Calendar day number (1 = Sunday … 7 = Saturday) of an edited session; it is used as
     * chkDay[day_of_week - 1], and 0 means no session was passed.
     */
    private int day_of_week;
    /**
     * Index 0–17 into radioColors, not a color value; the ARGB value for the current choice is
     * kept in currentColor instead.
     */
    int color;
    // 최초 시작 시간
    private int start_minute;
    // 최초 종료 시간
    private int end_minute;

    TextView tv_timetable_form_title;

    RelativeLayout lockingLayout;
    CheckBox chkLocking;

    LinearLayout ll_bottom;
    Button deleteButton;

    ScrollView sv_content;

    LinearLayout ll_memo;

    private int startWeekDay;
    /**
     * chkDay[i] always stands for Calendar day i + 1 (index 0 is Sunday), whatever the on-screen
     * order, so loops can match a Calendar DAY_OF_WEEK to a box by subtracting one.
     */
    private String[] strWeek = new String[7];
    private CheckBox[] chkDay = new CheckBox[7];
    CheckBox chkWeek1, chkWeek2, chkWeek3, chkWeek4, chkWeek5, chkWeek6, chkWeek7;

    RadioGroup rg_color;
    /**
     * Eighteen color choices; the position of each button matches the same position in
     * colorUtils.getRectColors(), and the saved color is that position.
     */
    private RadioButton[] radioColors = new RadioButton[18];

    RadioButton currentColorButton;

    private long timetableId;
    private long timetableLocalId;
    /**
     * Zero means the form adds a new course; any other value means an existing session is being
     * edited, which changes the title, delete button, memo loading and the presenter call used on
     * confirm.
     */
    private long private_course_id;
    private long session_id;
    private String title;
    private String instructor;
    private String dayOfWeekDay;
    /**
     * Position in the alarm_name string array, or -1 for no alarm.
     */
    private int alarmIndex = -1;
    private int coursework_id = 0;
    /**
     * Lock flag of the session as 0 or 1; dstLocking keeps the loaded value so updateCourse can
     * tell whether the user turned locking on or off.
     */
    private int isLocking = 0;
    private int dstLocking = 0;
    DrawColorUtils colorUtils;

    /**
     * Calendar day numbers for the first and last day of the selected range; the range may wrap
     * past the end of the week.
     */
    private int sDay, eDay;
    /**
     * ARGB color of the checked radio button; it tints the day boxes and memo bubbles.
     */
    private int currentColor;
    private String place;

    private TimetableFormPresenter presenter = new TimetableFormPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // takeView comes before initDatas, which already calls the presenter to load the lock
        // list, and initDatas comes before initComponents, which reads every field it sets.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.timetable_form_activity);
        presenter.takeView(this);
        initDatas();
        initComponents();
    }

    @Override
    public void onAttachedToWindow() {
        // When a lock screen is active, these flags let the form show over the keyguard and
        // dismiss it, so it can be used on top of the lock screen.
        if (MainActivity.Companion.getHasLockscreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        }
        super.onAttachedToWindow();
    }

    @Override
    public void onBackPressed() {
        // Asks for confirmation before leaving; Yes finishes without saving and Cancel only closes
        // the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(thisContext);
        builder.setTitle(getString(R.string.sure_delete)
                )
                .setPositiveButton(getString(android.R.string.yes), (dialog, which) -> {
                    finish();
                })
                .setNegativeButton(getString(android.R.string.cancel), (dialog, which) -> dialog.cancel()
                );
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void initDatas(){
        colorUtils = new DrawColorUtils(this, PrefTimetable.Companion.getTimetableTheme());
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            // A missing int or long extra reads as 0, so launches without hours start both times
            // at 00:00 unless a session extra replaces them.
            timetableLocalId = bundle.getLong(KEY_TIME_TABLE_LOCAL_ID);
            timetableId = bundle.getLong(KEY_TIME_TABLE_ID);
            startHour = bundle.getInt(KEY_START_HOUR);
            endHour = bundle.getInt(KEY_END_HOUR);
            sDay = bundle.getInt(KEY_START_DAY);
            eDay = bundle.getInt(KEY_END_DAY);
            startWeekDay = bundle.getInt(KEY_START_WEEK_DAY);
            // newIntent stores this id as a long, so it is read with getLong and narrowed to int;
            // it is 0 when absent.
            coursework_id = (int) bundle.getLong(KEY_COURSEWORK_ID, 0);
            dayOfWeekDay = bundle.getString(KEY_DEFAULT_DAY_OF_WEEK_DAY);
        }
        // Orders the hours so the start comes first; for example a drag from 15 to 9 gives 9 to
        // 15.
        if(startHour > endHour) {
            int tmpHour = startHour;
            startHour = endHour;
            endHour = tmpHour;
        }
        if (bundle != null) {
            SessionData.Item item = bundle.getParcelable(KEY_SESSION_ITEM);
            CourseData.Item courseItem = bundle.getParcelable(KEY_COURSE_ITEM);

            // A session extra means edit mode; the course fields are read from the course extra,
            // so that extra is expected whenever a session is passed, as the first and third
            // newIntent overloads supply both.
            if(item != null) {
                private_course_id = item.getCourseId();
                session_id = item.getId();
                day_of_week = item.getDayOfWeek();
                start_minute = item.getStartMinute();
                end_minute = item.getEndMinute();
                color = courseItem.getColor();
                title = courseItem.getTitle().trim();
                instructor = courseItem.getInstructor();
                place = item.getPlace();
                alarmIndex = item.getAlarm();
                isLocking = item.getLocking();
                dstLocking = isLocking;
                // calculate
                startHour = start_minute / 60;
                startMin = start_minute % 60;
                endHour = end_minute / 60;
                endMin = end_minute % 60;
            }
        }
        thisContext = this;

        // 우선순위 판단을 위해 시간표 잠금 전체 목록을 담는다.
        timeTableList = getTotalTimeLockAlarmList();
    }

    private void initComponents() {
        ll_time_button = (LinearLayout) findViewById(R.id.ll_time_button);
        ll_time_text = (LinearLayout)findViewById(R.id.ll_time_text);
        timeView = (TextView) findViewById(R.id.txt_time);
        hsv_color = (HorizontalScrollView) findViewById(R.id.hsv_color);

        tv_timetable_form_title = (TextView) findViewById(R.id.tv_timetable_form_title);
        // 요일 체크박스
        sv_content = (ScrollView) findViewById(R.id.sv_content);
        chkWeek1 = (CheckBox)findViewById(R.id.chkWeek1);
        chkWeek2 = (CheckBox)findViewById(R.id.chkWeek2);
        chkWeek3 = (CheckBox)findViewById(R.id.chkWeek3);
        chkWeek4 = (CheckBox)findViewById(R.id.chkWeek4);
        chkWeek5 = (CheckBox)findViewById(R.id.chkWeek5);
        chkWeek6 = (CheckBox)findViewById(R.id.chkWeek6);
        chkWeek7 = (CheckBox)findViewById(R.id.chkWeek7);

        // Each branch puts the seven boxes into chkDay so that index i is Calendar day i + 1:
        // chkWeek1 is Sunday here, Saturday in the Saturday-first order, and Monday otherwise. In
        // all three branches a non-empty dayOfWeekDay checks the box for Monday, chkDay[1].
        if(startWeekDay == 1) {
            chkDay[0] = chkWeek1;
            chkDay[1] = chkWeek2;
            chkDay[2] = chkWeek3;
            chkDay[3] = chkWeek4;
            chkDay[4] = chkWeek5;
            chkDay[5] = chkWeek6;
            chkDay[6] = chkWeek7;
            if(!TextUtils.isEmpty(dayOfWeekDay))
                chkWeek2.setChecked(true);
        } else if(startWeekDay == Calendar.SATURDAY) {
            chkDay[0] = chkWeek2;
            chkDay[1] = chkWeek3;
            chkDay[2] = chkWeek4;
            chkDay[3] = chkWeek5;
            chkDay[4] = chkWeek6;
            chkDay[5] = chkWeek7;
            chkDay[6] = chkWeek1;
            if(!TextUtils.isEmpty(dayOfWeekDay))
                chkWeek3.setChecked(true);
        } else {
            chkDay[0] = chkWeek7;
            chkDay[1] = chkWeek1;
            chkDay[2] = chkWeek2;
            chkDay[3] = chkWeek3;
            chkDay[4] = chkWeek4;
            chkDay[5] = chkWeek5;
            chkDay[6] = chkWeek6;
            // In the Monday-first layout, chkWeek1 maps to index 1.
            if(!TextUtils.isEmpty(dayOfWeekDay))
                chkWeek1.setChecked(true);
        }

        // DateUtils.getDayOfWeekString(1, DateUtils.LENGTH_MEDIUM) returns SUN
        for (int i = 0; i < 7; i++) {
            strWeek[i] = DateUtils.getDayOfWeekString(i + 1, DateUtils.LENGTH_MEDIUM);
            // Labels are set through chkDay, so each box gets the name of the Calendar day it
            // stands for, even though its position on screen follows the layout.
            chkDay[i].setText(strWeek[i]);
        }

        // sDay ~ eDay 구간의 요일을 체크한다.
        if(startWeekDay == 1) {
            // Sunday-first: a range ending on Sunday that starts later wraps around. For example
            // sDay 6 and eDay 1 check Sunday plus i = 4 and 5, which are Friday and Saturday.
            // Otherwise every day from sDay to eDay inclusive is checked; for example 2 to 4
            // checks Monday to Wednesday.
            if(eDay == 1 && sDay > 1) {
                chkDay[0].setChecked(true);
                for (int i = 0; i < 6; i++) {
                    if (i + 2 >= sDay && i+2 <= 7) {
                        chkDay[i + 1].setChecked(true);
                    }
                }
            } else {
                for (int i = 0; i < 7; i++) {
                    if ((i + 1) >= sDay && i+1 <= eDay) {
                        chkDay[i].setChecked(true);
                    }
                }
            }
        } else if(startWeekDay == Calendar.SATURDAY) {
            // Saturday-first: a range ending on Saturday is a plain range, so 5 to 7 checks
            // Thursday to Saturday. A range starting on Saturday checks Saturday and then days 1
            // to eDay, so 7 to 2 checks Saturday, Sunday and Monday. Any other range checks sDay
            // to eDay among Sunday to Friday.
            if(eDay == Calendar.SATURDAY && sDay < Calendar.SATURDAY) {
                for (int i = 0; i < 7; i++) {
                    if ((i + 1) >= sDay && i+1 <= eDay) {
                        chkDay[i].setChecked(true);
                    }
                }
            } else if(sDay == Calendar.SATURDAY) {
                chkDay[6].setChecked(true);
                if(eDay != Calendar.SATURDAY) {
                    for (int i = 0; i < 6; i++) {
                        if (i + 1 <= eDay) {
                            chkDay[i].setChecked(true);
                        }
                    }
                }
            } else {
                for (int i = 0; i < 6; i++) {
                    if ((i + 1) >= sDay && i+1 <= eDay) {
                        chkDay[i].setChecked(true);
                    }
                }
            }

        } else {
            // Monday-first: a range ending on Monday checks Sunday and Monday, plus sDay to
            // Saturday unless it starts on Sunday. For example 6 to 2 checks Friday, Saturday,
            // Sunday and Monday. A start on Sunday checks only Sunday. An end on Sunday checks
            // Sunday plus sDay to Saturday. Otherwise Monday to Saturday are checked between sDay
            // and eDay.
            if(sDay != 2 && eDay == 2) {
                chkDay[0].setChecked(true);
                chkDay[1].setChecked(true);
                if(sDay != 1) {
                    for (int i = 0; i < 5; i++) {
                        if (i + 3 >= sDay && i + 3 <= 7) {
                            chkDay[i + 2].setChecked(true);
                        }
                    }
                }
            } else if(sDay == 1) {
                chkDay[0].setChecked(true);
            } else if(eDay == 1) {
                chkDay[0].setChecked(true);
                for (int i = 0; i < 6; i++) {
                    if (i + 2 >= sDay && i+2 <= 7) {
                        chkDay[i + 1].setChecked(true);
                    }
                }
            } else {
                for (int i = 0; i < 6; i++) {
                    if ((i + 2) >= sDay && i+2 <= eDay) {
                        chkDay[i + 1].setChecked(true);
                    }
                }
            }
        }


        // 색 관련 코딩
        rg_color = (RadioGroup)findViewById(R.id.rg_color);
        // The listener is registered before the color is preselected further down, so that
        // setChecked call already runs onCheckedChanged, sets currentColor and tints the day
        // boxes.
        rg_color.setOnCheckedChangeListener(this);
        // set colors
        radioColors[0] = (RadioButton)findViewById(R.id.radioColor1);
        radioColors[1] = (RadioButton)findViewById(R.id.radioColor2);
        radioColors[2] = (RadioButton)findViewById(R.id.radioColor3);
        radioColors[3] = (RadioButton)findViewById(R.id.radioColor4);
        radioColors[4] = (RadioButton)findViewById(R.id.radioColor5);
        radioColors[5] = (RadioButton)findViewById(R.id.radioColor6);
        radioColors[6] = (RadioButton)findViewById(R.id.radioColor7);
        radioColors[7] = (RadioButton)findViewById(R.id.radioColor8);
        radioColors[8] = (RadioButton)findViewById(R.id.radioColor9);
        radioColors[9] = (RadioButton)findViewById(R.id.radioColor10);
        radioColors[10] = (RadioButton)findViewById(R.id.radioColor11);
        radioColors[11] = (RadioButton)findViewById(R.id.radioColor12);
        radioColors[12] = (RadioButton)findViewById(R.id.radioColor13);
        radioColors[13] = (RadioButton)findViewById(R.id.radioColor14);
        radioColors[14] = (RadioButton)findViewById(R.id.radioColor15);
        radioColors[15] = (RadioButton)findViewById(R.id.radioColor16);
        radioColors[16] = (RadioButton)findViewById(R.id.radioColor17);
        radioColors[17] = (RadioButton)findViewById(R.id.radioColor18);

        // Paints each radio button with the theme color at the same index.
        drawThemeColors();

        // 알람
        alarmButton = (Button)findViewById(R.id.alarm_button);
        alarmButton.setOnClickListener(this);

        // 과목명 관련 코딩
        etTitle = (EditText)findViewById(R.id.et_title);
        etPlace = (EditText)findViewById(R.id.et_place);
        etInstructor = (EditText)findViewById(R.id.et_instructor);
        etMemo = (EditText)findViewById(R.id.et_memo);

        // 시간 버튼 코딩
        button_start_time = (Button)findViewById(R.id.button_start_time);
        button_end_time = (Button)findViewById(R.id.button_end_time);

        // Only the hour and minute of this shared calendar are ever set, and only to format button
        // text; the date stays at today.
        calendar = Calendar.getInstance(TimeZone.getDefault());
        calendar.set(Calendar.HOUR_OF_DAY, startHour);
        calendar.set(Calendar.MINUTE, startMin);
        button_start_time.setText(DateUtils.formatDateTime(this, calendar.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME));

        calendar.set(Calendar.HOUR_OF_DAY, endHour);
        calendar.set(Calendar.MINUTE, endMin);
        button_end_time.setText(DateUtils.formatDateTime(this, calendar.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME));

        button_start_time.setOnClickListener(this);
        button_end_time.setOnClickListener(this);

        // 확인 & 취소 버튼
        findViewById(R.id.confirm_button).setOnClickListener(this);
        findViewById(R.id.back_button).setOnClickListener(this);


        //과목 정보 set
        etTitle.setText(title);
        etPlace.setText(place);
        etInstructor.setText(instructor);
        String[] alarmName= getResources().getStringArray(R.array.alarm_name);   // 알람음 배열
        // Maps the stored index to the alarm name array; -1 shows the "none" text.
        if(alarmIndex >= 0)
            alarmButton.setText(String.format(alarmName[alarmIndex]));
        else
            alarmButton.setText(getResources().getString(R.string.none));

        // Checks the color saved with the session, or index 0 when adding. Through the group
        // listener this also sets currentColor, before ll_memo exists.
        radioColors[color].setChecked(true);
        currentColorButton = radioColors[color];
        // Adds the session's own weekday to any days already checked from the sDay to eDay range.
        if(day_of_week != 0)
            chkDay[day_of_week - 1].setChecked(true);
        // The listener is never removed, so each layout pass scrolls again to leave the chosen
        // color about two button widths from the left edge.
        hsv_color.getViewTreeObserver().addOnGlobalLayoutListener(() ->
                    hsv_color.scrollTo(currentColorButton.getLeft() - (currentColorButton.getWidth()*2), 0)
                );

        ll_bottom = (LinearLayout)findViewById(R.id.ll_bottom);
        deleteButton = (Button)findViewById(R.id.delete_button);

        ll_memo = (LinearLayout)findViewById(R.id.ll_memo);
        // Add mode hides the delete button and never gives it a click listener. Edit mode asks the
        // presenter for memos, whose answer comes back in drawMemoList, and wires the delete
        // button.
        if(private_course_id == 0) {
            tv_timetable_form_title.setText(getString(R.string.add));
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            deleteButton.setVisibility(View.GONE);
        } else {
            // 메모
            presenter.getMemoList(private_course_id);

            tv_timetable_form_title.setText(getString(R.string.edit));
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            etMemo.requestFocus();
            findViewById(R.id.delete_button).setOnClickListener(this);
        }


        lockingLayout = (RelativeLayout) findViewById(R.id.locking_parent);
        chkLocking = (CheckBox) findViewById(R.id.check_locking);
        lockingLayout.setVisibility(View.VISIBLE);
        // The stored state is applied before the listener is attached, so loading a locked session
        // does not start an overlap check.
        if(isLocking == 1) {
            chkLocking.setChecked(true);
        } else {
            chkLocking.setChecked(false);
        }

        chkLocking.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only turning locking on is checked. The range is built on today's date; seconds
                // and milliseconds keep the current instant's values. An overlap unchecks the box,
                // which calls this listener again with false and does nothing. A separate toast
                // warns when no lock screen is enabled.
                if(isChecked) {
                    Calendar calStartTime = Calendar.getInstance();
                    calStartTime.set(Calendar.HOUR_OF_DAY, startHour);
                    calStartTime.set(Calendar.MINUTE, startMin);

                    Calendar calEndTime = Calendar.getInstance();
                    calEndTime.set(Calendar.HOUR_OF_DAY, endHour);
                    calEndTime.set(Calendar.MINUTE, endMin);

                    if (checkPreviousTimetableLocking(calStartTime.getTimeInMillis(), calEndTime.getTimeInMillis())) {
                        Toast.makeText(thisContext, R.string.locking_lock_screen_overlab, Toast.LENGTH_SHORT).show();
                        chkLocking.setChecked(false);
                    }
                    if(!PrefLockscreen.Companion.getHasLockscreen())
                        Toast.makeText(thisContext, R.string.txt_locking_has_lockscreen, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Returns true if the candidate range overlaps any stored lock marked getMySetting on a
     * checked weekday equal to the weekday of that lock's start time. Every item and day is tested
     * without stopping early. A null or empty list gives false. Example: a lock from 10:00 to
     * 11:00 on a checked Monday and a candidate from 10:30 to 12:00 on the same date overlap,
     * since 10:30 < 11:00 and 12:00 > 10:00.
     */
    private boolean checkPreviousTimetableLocking(Long startCheckTime, Long endCheckTime) {
        boolean result = false;

        if (timeTableList != null && timeTableList.size() > 0) {

            Iterator<LockAlarmData.Item> it = timeTableList.iterator();

            while (it.hasNext()) {
                LockAlarmData.Item item = it.next();
                if (item.getMySetting()) {
                    DLog.d("******* startTime     = " +  CommonUtils.INSTANCE.convertDateToString(startCheckTime, "hh:mm:ss") );
                    DLog.d("******* endTime       = " +  CommonUtils.INSTANCE.convertDateToString(endCheckTime, "hh:mm:ss") );
                    DLog.d("******* getStartTime  = " +  CommonUtils.INSTANCE.convertDateToString(item.getStartTime(), "hh:mm:ss") );
                    DLog.d("******* getEndTime    = " +  CommonUtils.INSTANCE.convertDateToString(item.getEndTime(), "hh:mm:ss") );
                    DLog.d("*******---------------------------------");
                    for (int iWeekCnt = 1; iWeekCnt < 8; iWeekCnt++) {
                        if (chkDay[iWeekCnt - 1].isChecked()) {
                            Calendar calConditionTime = Calendar.getInstance();
                            calConditionTime.setTimeInMillis(item.getStartTime());
                            if (iWeekCnt == calConditionTime.get(Calendar.DAY_OF_WEEK)) {
                                // The overlap test is strict on both the stored end and the
                                // stored start. For example, a new range ending exactly when a
                                // lock starts does not count as overlapping, nor does one starting
                                // exactly at a lock's end.
                                if (startCheckTime < item.getEndTime() && endCheckTime > item.getStartTime()) {
                                    result = true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    private List<LockAlarmData.Item> getTotalTimeLockAlarmList() {
        List<LockAlarmData.Item> list;
        try {
            // Any exception from the presenter is logged and turned into a null list rather than
            // stopping the activity.
            list = presenter.getLockingDatas();
        } catch (Exception e) {
            list = null;
            e.printStackTrace();
        }
        return list;
    }

    private void clickConFirm() {

        // Checks run in order: a non-blank title, then a checked day. The loop body runs once, for
        // the first checked box found, and always returns. When no box is checked the loop
        // finishes and the "insert week day" toast is shown.
        if (TextUtils.isEmpty(etTitle.getText().toString().trim())) {
            CommonUtils.INSTANCE.showToast(this, getString(R.string.insert_title));
            return;
        }

        for (CheckBox box : chkDay) {
            if (box.isChecked()) {

                if (chkLocking.isChecked()) {
                    Calendar calStartTime = Calendar.getInstance();
                    calStartTime.set(Calendar.HOUR_OF_DAY, startHour);
                    calStartTime.set(Calendar.MINUTE, startMin);

                    Calendar calEndTime = Calendar.getInstance();
                    calEndTime.set(Calendar.HOUR_OF_DAY, endHour);
                    calEndTime.set(Calendar.MINUTE, endMin);

                    // The shared locking flag is cleared first, so a lock overlap, which returns
                    // right after, leaves it false.
                    SharedPreferencesUtil.Companion.putSharedPreference(this, SharedPreferencesUtil.Companion.getSHARED_KEY_TIME_TABLE_LOCKING(), false);

                    if (checkPreviousTimetableLocking(calStartTime.getTimeInMillis(), calEndTime.getTimeInMillis())) {
                        Toast.makeText(thisContext, R.string.locking_lock_screen_overlab, Toast.LENGTH_SHORT).show();
                        chkLocking.setChecked(false);
                        return;
                    }
                    // 오늘 요일이 체크되어 있고 지금이 그 시간 안이면 잠금 플래그를 켠다.
                    for (int iWeekCnt = 1; iWeekCnt < 8; iWeekCnt++) {
                        if (chkDay[iWeekCnt - 1].isChecked()) {
                            if (iWeekCnt == calStartTime.get(Calendar.DAY_OF_WEEK)) {
                                if (calStartTime.getTimeInMillis() <= System.currentTimeMillis()
                                        && calEndTime.getTimeInMillis() > System.currentTimeMillis()) {
                                    SharedPreferencesUtil.Companion.putSharedPreference(this, SharedPreferencesUtil.Companion.getSHARED_KEY_TIME_TABLE_LOCKING(), true);
                                }
                            }
                        }
                    }
                } else {
                    SharedPreferencesUtil.Companion.putSharedPreference(this, SharedPreferencesUtil.Companion.getSHARED_KEY_TIME_TABLE_LOCKING(), false);
                }

                // Identical start and end are rejected before the midnight adjustment below.
                if (startHour == endHour && startMin == endMin) {
                    CommonUtils.INSTANCE.showToast(this, getString(R.string.no_same_time));
                    return;
                }

                // An end of 00:00 means midnight at the end of the day. For example 22:00–00:00
                // becomes 22:00–24:00, so addCourse stores 1320 to 1440 minutes.
                if(endHour == 0 && endMin == 0)
                    endHour = 24;
                // Swaps both hour and minute when the start is not before the end; for example
                // 15:00–9:30 becomes 9:30–15:00. These values stay in the fields that addCourse
                // later reads.
                if(startHour == endHour && startMin >= endMin || startHour > endHour) {
                    int temp = endHour;
                    endHour = startHour;
                    startHour = temp;
                    temp = endMin;
                    endMin = startMin;
                    startMin = temp;
                }

                // Seven flags in chkDay order, so position i is Calendar day i + 1.
                ArrayList<Boolean> listForCheckStatusOfDays = new ArrayList<>();
                for (CheckBox checkBox : chkDay) {
                    listForCheckStatusOfDays.add(checkBox.isChecked());
                }

                // New courses go through checkOverlapSession with the title; edits go through
                // checkOverlayAnotherSession with the session id. Each first sends a tracking
                // event chosen by whether a lock screen is present.
                if(private_course_id == 0) {
                    if (MainActivity.Companion.getHasLockscreen()) {
                        TimetableTracking.Companion.LS_Timetable_Add();
                    } else {
                        TimetableTracking.Companion.IA_Timetable_Add();
                    }
                    presenter.checkOverlapSession(timetableLocalId, startHour, endHour, startMin, endMin, listForCheckStatusOfDays, etTitle.getText().toString().trim());
                } else {
                    if (MainActivity.Companion.getHasLockscreen()) {
                        TimetableTracking.Companion.LS_Timetable_Edit();
                    } else {
                        TimetableTracking.Companion.IA_Timetable_Edit();
                    }
                    presenter.checkOverlayAnotherSession(timetableLocalId, startHour, endHour, startMin, endMin, listForCheckStatusOfDays, session_id);
                }
                return;
            }
        }

        CommonUtils.INSTANCE.showToast(thisContext, thisContext.getString(R.string.insert_week_day));
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by identity, and the confirm, back and delete buttons are looked
        // up again on every click.
        if (v == findViewById(R.id.confirm_button)) {
            clickConFirm();
        } else if (v == findViewById(R.id.back_button)) {
            this.finish();
        } else if(v == findViewById(R.id.delete_button)) {
            deleteSession();
        } else if (v == button_start_time) {
            // showDialog passes the ids to onCreateDialog, which builds the matching time picker.
            showDialog(START_HOUR_DIALOG);
        } else if(v == alarmButton) {
            // 알람 관련 액티비티 띄우기
            Intent alarmIntent = new Intent(this, AlarmSettingActivity.class);
            alarmIntent.putExtra("alarm_index", alarmIndex);
            // Request code 10000 is handled in onActivityResult, which reads the chosen index
            // back.
            startActivityForResult(alarmIntent, 10000);
        } else if (v == button_end_time) {
            showDialog(END_HOUR_DIALOG);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the checked button id to its position and then to the theme color. If no button
        // matches, for example when the group is cleared, currentColor stays 0.
        currentColor = 0;
        for (int i = 0; i < radioColors.length; i++) {
            if(radioColors[i].getId() == checkedId) {
                currentColor = colorUtils.getRectColors()[i];
            }
        }
        changeDayCheckBackground(currentColor);
    }

    private void changeDayCheckBackground(int color) {
        for (int i = 0; i < chkDay.length; i++) {
            changeBackground(chkDay[i], color);
        }
        // ll_memo is still null when the first color selection fires during initComponents, so
        // memo bubbles are tinted only once the row container exists. Each memo row needs an
        // iv_bubble view.
        if (ll_memo != null) {
            for(int i=0; i<ll_memo.getChildCount(); i++) {
                View memoView = ll_memo.getChildAt(i);
                changeBackground((ImageView)memoView.findViewById(R.id.iv_bubble), color);
            }
        }
    }

    /**
     * Dialog ids understood by onCreateDialog.
     */
    private static final int START_HOUR_DIALOG = 0;
    private static final int END_HOUR_DIALOG = 1;

    /**
     * Stores the new start time, updates its button, and when locking is on repeats the lock
     * overlap check, unchecking locking on a conflict.
     */
    private TimePickerDialog.OnTimeSetListener mTimeSetListener0 = new TimePickerDialog.OnTimeSetListener() {
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            startHour = hourOfDay;
            startMin = minute;
            calendar.set(Calendar.HOUR_OF_DAY, startHour);
            calendar.set(Calendar.MINUTE, startMin);
            button_start_time.setText(DateUtils.formatDateTime(thisContext, calendar.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME));
            if(chkLocking.isChecked()) {
                Calendar calStartTime = Calendar.getInstance();
                calStartTime.set(Calendar.HOUR_OF_DAY, startHour);
                calStartTime.set(Calendar.MINUTE, startMin);

                Calendar calEndTime = Calendar.getInstance();
                calEndTime.set(Calendar.HOUR_OF_DAY, endHour);
                calEndTime.set(Calendar.MINUTE, endMin);

                if (checkPreviousTimetableLocking(calStartTime.getTimeInMillis(), calEndTime.getTimeInMillis())) {
                    Toast.makeText(thisContext, R.string.locking_lock_screen_overlab, Toast.LENGTH_SHORT).show();
                    chkLocking.setChecked(false);
                }

            }
        }
    };

    /**
     * Same as the start listener, but for the end time.
     */
    private TimePickerDialog.OnTimeSetListener mTimeSetListener1 = new TimePickerDialog.OnTimeSetListener() {

        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            endHour = hourOfDay;
            endMin = minute;
            calendar.set(Calendar.HOUR_OF_DAY, endHour);
            calendar.set(Calendar.MINUTE, endMin);
            button_end_time.setText(DateUtils.formatDateTime(thisContext, calendar.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME));
            if(chkLocking.isChecked()) {
                Calendar calStartTime = Calendar.getInstance();
                calStartTime.set(Calendar.HOUR_OF_DAY, startHour);
                calStartTime.set(Calendar.MINUTE, startMin);

                Calendar calEndTime = Calendar.getInstance();
                calEndTime.set(Calendar.HOUR_OF_DAY, endHour);
                calEndTime.set(Calendar.MINUTE, endMin);

                if (checkPreviousTimetableLocking(calStartTime.getTimeInMillis(), calEndTime.getTimeInMillis())) {
                    Toast.makeText(thisContext, R.string.locking_lock_screen_overlab, Toast.LENGTH_SHORT).show();
                    chkLocking.setChecked(false);
                }
            }
        }
    };


    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case START_HOUR_DIALOG:
                // The false argument selects the 12-hour picker; an unknown id yields null.
                return new TimePickerDialog(this, mTimeSetListener0, startHour, startMin, false);
            case END_HOUR_DIALOG:
                return new TimePickerDialog(this, mTimeSetListener1, endHour, endMin, false);
        }
        return null;
    }


    /**
     * Counts "No" answers to the same-course popups.
     */
    private int walker = 0;
    @Override
    public void showPopupCheckSameCourse(String items, String time, int duplicatedCoursesCount, long private_course) {
        // walker is reset each time a popup is shown. "Yes" attaches the new session to
        // private_course. Each "No" increments walker, and when it reaches duplicatedCoursesCount
        // a new course is created with addCourse(-1). For example, with two duplicates answered No
        // twice, walker goes 1, 2 and a new course is added. The skip box stores the chosen answer
        // through SharedUtilAlertPref.
        walker = 0;

        View sameSession = getLayoutInflater().inflate(R.layout.dialog_textview, null);
        TextView textView = (TextView) sameSession.findViewById(R.id.textview);
        TextView txt = (TextView) sameSession.findViewById(R.id.textview_title);
        TextView times = (TextView) sameSession.findViewById(R.id.textview_times);
        final CheckBox skip = (CheckBox) sameSession.findViewById(R.id.skip);

        textView.setText(getString(R.string.is_it_same_session));
        txt.setText(items);
        times.setText(time);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false)
                .setView(sameSession)
                .setPositiveButton(getString(R.string.yes), (dialog, which) -> {
                    if(skip.isChecked())
                        SharedUtilAlertPref.INSTANCE.setSameSession(this);
                    addCourse(private_course);
                })
                .setNegativeButton(getString(R.string.no), (dialog, which) -> {
                    if(skip.isChecked())
                        SharedUtilAlertPref.INSTANCE.setDifferSession(this);
                    walker++;
                    if(walker == duplicatedCoursesCount)
                        addCourse(-1);
                });
        builder.create().show();
    }

    @Override
    public void updateCourse(int calcStart, int calcEnd, int calcSMin, int calcEMin, List<Boolean> listForCheckStatusOfDays) {
        // Scheduled alarms are cancelled before saving; resAddCourse sets them up again once the
        // presenter is done.
        new AlarmController(this).cancelAlarm();
        int tStart = calcStart;
        int tEnd = calcEnd;
        int tSMin = calcSMin;
        int tEMin = calcEMin;
        String title = etTitle.getText().toString().trim();
        String place = etPlace.getText().toString().trim();
        String instructor = etInstructor.getText().toString();
        int radioButtonID = rg_color.getCheckedRadioButtonId();
        // The saved color is the position of the checked radio button. If nothing matches, the
        // previous index stays, and any value outside 0–17 falls back to 0.
        for (int i = 0; i < radioColors.length; i++) {
            if(radioColors[i].getId() == radioButtonID)
                color = i;
        }
        if(color < 0 || color > 17) {
            color = 0;
        }

        // Tracking fires only when the lock state changes from the loaded dstLocking: on for a
        // newly locked session, off for one that was unlocked.
        if (chkLocking.isChecked() && dstLocking == 0) {
            LockScreenTracking.Companion.postTimeTableFocusLockAdd();
        } else if(!chkLocking.isChecked() && dstLocking == 1) {
            LockScreenTracking.Companion.postTimeTableFocusLockDel();
        }
        int checkLocking = 0;
        if(chkLocking.isChecked()) {
            checkLocking = 1;
        }

        presenter.updateCourse(
                private_course_id,
                title,
                instructor,
                color,
                coursework_id,
                timetableLocalId,
                timetableId,
                session_id,
                tStart,
                tEnd,
                tSMin,
                tEMin,
                place,
                alarmIndex,
                listForCheckStatusOfDays,
                checkLocking,
                dstLocking,
                etMemo.getText().toString().trim()
        );
    }

    @Override
    public void addCourse(long private_course) {
        new AlarmController(this).cancelAlarm();
        long calcCurrent = System.currentTimeMillis();
        // Times become minutes since midnight; for example 9:30 gives 570 and an end of 24:00
        // gives 1440.
        int calcStart = startHour * 60 + startMin;
        int calcEnd = endHour * 60 + endMin;
        String title = etTitle.getText().toString().trim();
        String memo = etMemo.getText().toString().trim();
        String instructor = etInstructor.getText().toString();
        String place = etPlace.getText().toString().trim();
        int radioButtonID = rg_color.getCheckedRadioButtonId();
        for (int i = 0; i < radioColors.length; i++) {
            if(radioColors[i].getId() == radioButtonID) {
                color = i;
                break;
            }
        }

        ArrayList<Boolean> listForCheckStatusOfDays = new ArrayList<>();
        for (CheckBox checkBox : chkDay) {
            listForCheckStatusOfDays.add(checkBox.isChecked());
        }

        // A real course id adds sessions to that existing course. -1 builds a new course from the
        // form and adds it with its sessions, sending the lock-add tracking event only in that
        // case.
        if(private_course != -1) {
            presenter.addSession(timetableId
                    , timetableLocalId
                    , listForCheckStatusOfDays
                    , place
                    , calcStart
                    , calcEnd
                    , alarmIndex
                    , chkLocking.isChecked() ? 1 : 0
                    , memo
                    , private_course);

        } else {
            if (chkLocking.isChecked()) {
                LockScreenTracking.Companion.postTimeTableFocusLockAdd();
            }
            CourseData.Item course = new CourseData.Item(0, timetableLocalId, title, instructor, 0, color, calcCurrent, coursework_id, -1);
            presenter.addPrivateCourse(timetableLocalId, listForCheckStatusOfDays, place, calcStart, calcEnd, alarmIndex, chkLocking.isChecked() ? 1 : 0, memo, course);
        }
    }

    @Override
    public void resAddCourse() {
        // Once the presenter has updated the timetable's timestamp, the callback reschedules
        // alarms, syncs alarm data, returns RESULT_OK and closes the form. The callback's return
        // value is null.
        presenter.updatePrivateTimetableUpdateAt(timetableLocalId, () -> {
            new AlarmController(this).updateAlarm();
            presenter.updateAlarmDataToTimetableData();
            setResult(RESULT_OK);
            this.finish();
            updateTimetableSignal();
            return null;
        });
    }

    private void updateTimetableSignal() {
    }

    private void deleteSession() {
        // Asks for confirmation and logs a delete event chosen by lock-screen presence, then lets
        // the presenter delete the session using both timetable ids, the course id and the session
        // id.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.sure_delete)
        )
                .setPositiveButton(getString(android.R.string.yes), (dialog, which) -> {
                    if (MainActivity.Companion.getHasLockscreen()) {
                        TSApplication.sendFirebaseLogEvent("LockTable_edit_table", "잠금화면 일정 삭제");
                    } else {
                        TSApplication.sendFirebaseLogEvent("edit_table", "일정 삭제");
                    }
                    presenter.deleteSession(timetableId, timetableLocalId, private_course_id, session_id);
                });
        builder.create().show();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes both the down and up events of the back key and finishes on the down event
        // only, so one press closes the form once, without a dialog.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                this.finish();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void drawMemoList(List<NoteData.Item> notes, final String course_title) {
        // 메모 수가 줄었으면 과목을 서버에 다시 올린다.
        if(ll_memo.getChildCount() != 0 && ll_memo.getChildCount() > notes.size())
            presenter.updateCourseToServer(timetableLocalId, timetableId, private_course_id);

        // The list is rebuilt from scratch each time. The first note uses the start layout; a
        // single note counts as first, so it gets only the start layout. The last note uses the
        // end layout and all others the middle layout.
        ll_memo.removeAllViews();
        if(notes.size() > 0) {
            LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            int idx = 0;
            for (final NoteData.Item item : notes) {
                View view;
                if(idx == 0) {
                    // 1. 맨 처음 view 가 오는 경우 - row_memo_start_item.xml
                    view = inflater.inflate(R.layout.row_memo_start_item, null);
                } else if(idx == (notes.size() - 1)) {
                    // 2. 맨 마지막 view 가 오는 경우 - row_memo_end_item.xml
                    view = inflater.inflate(R.layout.row_memo_end_item, null);
                } else {
                    // 3. normal 다리 부분
                    view = inflater.inflate(R.layout.row_memo_normal_item, null);
                }

                TextView tv_title = (TextView)view.findViewById(R.id.tv_course_title);
                TextView tv_time = (TextView)view.findViewById(R.id.tv_created_at);
                TextView tv_memo = (TextView)view.findViewById(R.id.tv_content);

                tv_title.setText(course_title);
                tv_memo.setText(item.getContent());


                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(item.getCreatedAt());

                SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
                tv_time.setText(format.format(calendar.getTime()));

                // Each row is tagged with its position. A click opens MemoDialog with request code
                // 3000, and a successful result reloads the memos through onActivityResult.
                view.setTag(idx++);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivityForResult(MemoDialog.newIntent(TimetableFormActivity.this, item, timetableLocalId, MainActivity.Companion.getHasLockscreen(), color, course_title), 3000);
                    }
                });

                ll_memo.addView(view);
            }
            // New rows are tinted with the current color and the delete button is shown; after
            // drawing, the keyboard is hidden from all four text fields.
            changeDayCheckBackground(currentColor);
            deleteButton.setVisibility(View.VISIBLE);
        }
        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etTitle.getWindowToken(),0);
        imm.hideSoftInputFromWindow(etPlace.getWindowToken(),0);
        imm.hideSoftInputFromWindow(etInstructor.getWindowToken(),0);
        imm.hideSoftInputFromWindow(etMemo.getWindowToken(),0);

    }

    private void drawThemeColors() {
        // getRectColors must return at least 18 entries, one for each radio button.
        int[] rectColors = colorUtils.getRectColors();
        for (int i = 0; i < radioColors.length; i++) {
            changeBackground(radioColors[i], rectColors[i]);
        }
    }

    private void changeBackground(View v, int color) {
        // Handles two kinds of background. For a layer list, every GradientDrawable inside each
        // state list layer takes the color. For a plain state list, only the first child, at index
        // 0, is recolored if it is a GradientDrawable. Any other background is left as it is.
        if (v.getBackground() instanceof android.graphics.drawable.LayerDrawable) {
            android.graphics.drawable.LayerDrawable layerDrawable = (android.graphics.drawable.LayerDrawable) v.getBackground();
            for (int i = 0; i < layerDrawable.getNumberOfLayers(); i++) {
                if (layerDrawable.getDrawable(i) instanceof android.graphics.drawable.StateListDrawable) {
                    android.graphics.drawable.StateListDrawable stateListDrawable = (android.graphics.drawable.StateListDrawable)layerDrawable.getDrawable(i);
                    android.graphics.drawable.DrawableContainer.DrawableContainerState drawableContainerState = (android.graphics.drawable.DrawableContainer.DrawableContainerState)stateListDrawable.getConstantState();
                    Drawable[] children = drawableContainerState.getChildren();
                    for (int j = 0; j < children.length; j++) {
                        if (children[j] instanceof android.graphics.drawable.GradientDrawable) {
                            android.graphics.drawable.GradientDrawable gradientDrawable = (android.graphics.drawable.GradientDrawable)children[j];
                            gradientDrawable.setColor(color);
                        } else if(children[j] instanceof android.graphics.drawable.BitmapDrawable) {
                            android.graphics.drawable.BitmapDrawable bitmapDrawable = (android.graphics.drawable.BitmapDrawable)children[j];
                        }
                    }
                }
            }
        } else {
            if (v.getBackground() instanceof android.graphics.drawable.StateListDrawable) {

                android.graphics.drawable.StateListDrawable stateListDrawable = (StateListDrawable)v.getBackground();
                android.graphics.drawable.DrawableContainer.DrawableContainerState drawableContainerState = (android.graphics.drawable.DrawableContainer.DrawableContainerState)stateListDrawable.getConstantState();
                Drawable[] children = drawableContainerState.getChildren();
                for (int j = 0; j < children.length; j++) {
                    if (children[j] instanceof android.graphics.drawable.GradientDrawable) {
                        android.graphics.drawable.GradientDrawable gradientDrawable = (android.graphics.drawable.GradientDrawable)children[j];
                        if(j == 0)
                            gradientDrawable.setColor(color);
                    } else if (children[j] instanceof android.graphics.drawable.BitmapDrawable) {
                        android.graphics.drawable.BitmapDrawable bitmapDrawable = (android.graphics.drawable.BitmapDrawable)children[j];
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 3000 (memo dialog) reloads the memo list; code 10000 (alarm screen) takes the new
        // alarm index, -1 meaning none, and updates the button text.
        if(resultCode == RESULT_OK) {
            if (requestCode == 3000) {
                presenter.getMemoList(private_course_id);
            }
        }
        if (requestCode == 10000 && resultCode == RESULT_OK) {
            alarmIndex = data.getIntExtra("alarmIndex", -1);

            if (alarmIndex >= 0) {
                String[] alarmName = getResources().getStringArray(R.array.alarm_name);
                alarmButton.setText(String.format(alarmName[alarmIndex]));
            } else {
                alarmButton.setText(getResources().getString(R.string.none));
            }
        }
    }

    @Override
    protected void onResume() {
        // While the form is visible it marks the app as live and the user as unlocking; onPause
        // clears both.
        TSApplication.setActivityLive(true);
        PrefLockscreen.Companion.setUserUnLocking(true);
        super.onResume();
    }

    @Override
    protected void onPause() {
        TSApplication.setActivityLive(false);
        PrefLockscreen.Companion.setUserUnLocking(false);
        // If a lock-screen activity instance is registered, its locking timer restarts when this
        // form leaves the foreground.
        LockScreenActivityV2 context = LockScreenActivityV2.Companion.getLockScreenActivityV2Context();
        if(context != null) {
            context.lockingTimerStart();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Records that the last screen was this form; commit writes it before the activity is torn
        // down.
        SharedPreferences previousView = getSharedPreferences("previous_view", 0);
        SharedPreferences.Editor edit = previousView.edit();
        edit.putString("previous_view", "timetable_add_session");
        edit.commit();
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Turns off the exit animation for every way this activity closes.
        overridePendingTransition(0, 0);
    }

    private List<LockAlarmData.Item> timeTableList;
    /**
     * Set in initDatas; the toasts and dialogs in listeners and callbacks use it.
     */
    private Context thisContext;

    /**
     * Launch with both a session and its course. No hours are passed, so the times come from the
     * session, or stay at 00:00 without one. It also sets the default-day text and the day range.
     */
    public static Intent newIntent(Context context,
                                    long timetableLocalId,
                                    long timetableId,
                                    int startWeekDay,
                                    int endWeekDay,
                                    String dayOfWeekDay,
                                    String title, int startWeekImplicitDay, int endWeekImplicitDay, SessionData.Item item, boolean isOnLockscreen, CourseData.Item courseItem) {

        Intent intent = new Intent(context, TimetableFormActivity.class);

        intent.putExtra(KEY_TIME_TABLE_LOCAL_ID, timetableLocalId);
        intent.putExtra(KEY_TIME_TABLE_ID, timetableId);
        intent.putExtra(KEY_START_WEEK_DAY, startWeekDay);
        intent.putExtra(KEY_END_WEEK_DAY, endWeekDay);
        intent.putExtra(KEY_DEFAULT_DAY_OF_WEEK_DAY, dayOfWeekDay);
        intent.putExtra(KEY_START_DAY, startWeekImplicitDay);
        intent.putExtra(KEY_END_DAY, endWeekImplicitDay);
        intent.putExtra(KEY_TIMETABLE_TITLE, title);
        intent.putExtra(KEY_SESSION_ITEM, item);
        intent.putExtra(KEY_COURSE_ITEM, courseItem);
        intent.putExtra("is_lock_screen_start", isOnLockscreen);

        return intent;
    }

    /**
     * Launch for a new slot with explicit start and end hours and a coursework id stored as a
     * long. No course extra is passed.
     */
    public static Intent newIntent(Context context,
                                    long timetableLocalId,
                                    long timetableId,
                                    int startWeekDay,
                                    int endWeekDay,
                                    String dayOfWeekDay,
                                    int startHour, int endHour,
                                    String title, int startWeekImplicitDay, int endWeekImplicitDay,
                                    SessionData.Item item, long coursework_id, boolean isOnLockscreen) {
        Intent intent = new Intent(context, TimetableFormActivity.class);

        intent.putExtra(KEY_TIME_TABLE_LOCAL_ID, timetableLocalId);
        intent.putExtra(KEY_TIME_TABLE_ID, timetableId);
        intent.putExtra(KEY_START_WEEK_DAY, startWeekDay);
        intent.putExtra(KEY_END_WEEK_DAY, endWeekDay);
        intent.putExtra(KEY_DEFAULT_DAY_OF_WEEK_DAY, dayOfWeekDay);
        intent.putExtra(KEY_START_HOUR, startHour);
        intent.putExtra(KEY_END_HOUR, endHour);
        intent.putExtra(KEY_START_DAY, startWeekImplicitDay);
        intent.putExtra(KEY_END_DAY, endWeekImplicitDay);
        intent.putExtra(KEY_TIMETABLE_TITLE, title);
        intent.putExtra(KEY_SESSION_ITEM, item);
        intent.putExtra(KEY_COURSEWORK_ID, coursework_id);
        intent.putExtra("is_lock_screen_start", isOnLockscreen);

        return intent;
    }

    /**
     * Shortest launch: only ids, session and course, so no day range or preset Monday is applied
     * and startWeekDay reads as 0, which selects the Monday-first order.
     */
    public static Intent newIntent(Context context,
                                    long timetableLocalId,
                                    long timetableId, SessionData.Item item, boolean isOnLockscreen, CourseData.Item courseItem) {
        Intent intent = new Intent(context, TimetableFormActivity.class);

        intent.putExtra(KEY_TIME_TABLE_LOCAL_ID, timetableLocalId);
        intent.putExtra(KEY_TIME_TABLE_ID, timetableId);
        intent.putExtra(KEY_SESSION_ITEM, item);
        intent.putExtra(KEY_COURSE_ITEM, courseItem);
        intent.putExtra("is_lock_screen_start", isOnLockscreen);

        return intent;
    }
}

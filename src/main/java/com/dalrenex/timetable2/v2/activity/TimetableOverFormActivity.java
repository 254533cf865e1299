/*
 * Shows a form for adding or editing one weekly session in a private timetable (title, place,
 * instructor, color, weekdays, start and end time) and writes it to TSApplication.db through
 * TSApplication.dbHelper. onCreate first reads launch extras into fields (initDatas), then wires
 * the widgets from those fields (initComponents); a SessionItem extra fills the form and gives a
 * nonzero private_course_id, which switches the screen to edit mode. Confirm goes to regist or
 * update, and regist may end in add; each of these checks every checked weekday for overlapping
 * sessions before inserting, marks the timetable through updatePrivateTimetableCreatedAt, sets
 * result 778 and finishes. Typing in the title shows tappable suggestion bubbles. In edit mode the
 * course's notes are listed, open MemoDialog when tapped, and are redrawn when it returns.
 */
package com.dalrenex.Timetable2.v2.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer.DrawableContainerState;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnFocusChangeListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.dalrenex.Timetable2.Items.SessionItem;
import com.dalrenex.Timetable2.R;
import com.dalrenex.Timetable2.TSApplication;
import com.dalrenex.Timetable2.util.DatabaseHelper;
import com.dalrenex.Timetable2.v2.adapter.ColorPagerAdapter;
import com.dalrenex.Timetable2.v2.model.Note;
import com.dalrenex.Timetable2.v2.utils.DrawColorUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class TimetableOverFormActivity extends Activity implements View.OnClickListener, OnCheckedChangeListener {
    private Context thisContext;
    private Calendar calendar;
    /**
     * Medium weekday names filled in initComponents; index i holds the DateUtils name for day i +
     * 1, the same numbering chkDay uses.
     */
    private String[] strWeek = new String[7];
    private final int NUM_PAGES = 6;
    private DatabaseHelper dataBaseHelper;

    /**
     * Counts "No" answers across the same-title dialogs opened by regist; a new course is created
     * only when it reaches the number of matching courses.
     */
    private int walker = 0;

    /**
     * session_id through place are filled only from a SessionItem extra; a private_course_id of 0
     * means add mode, and any other value means edit mode.
     */
    private long session_id;
    private long private_course_id;
    private long main_timetable_id;
    private long created_at;
    private int day_of_week;
    private int start_minute;
    private int end_minute;
    private int org_start_minute;
    private int org_end_minute;
    /**
     * Color index of the session. On load it may be 0..17 and is folded onto the seven radio
     * buttons; on save it is rewritten as 0..6 from the checked button.
     */
    int color;
    private String title;
    private String instructor;
    private String place;

    TextView tv_timetable_form_title;
    CheckBox chkWeek1;
    CheckBox chkWeek2;
    CheckBox chkWeek3;
    CheckBox chkWeek4;
    CheckBox chkWeek5;
    CheckBox chkWeek6;
    CheckBox chkWeek7;
    /**
     * The same seven checkboxes, reordered so chkDay[i] always means day i + 1 (the day passed to
     * DateUtils and stored as day_of_week), whatever order the layout shows them in.
     */
    private CheckBox[] chkDay = new CheckBox[7];
    private int cnt;
    RadioGroup rg_color;
    EditText et_title;
    EditText et_place;
    EditText et_instructor;
    EditText et_memo;
    RadioButton radioColor1;
    RadioButton radioColor2;
    RadioButton radioColor3;
    RadioButton radioColor4;
    RadioButton radioColor5;
    RadioButton radioColor6;
    RadioButton radioColor7;
    /**
     * The seven color buttons in index order, so radioColors[i] matches color value i and
     * getRectColors()[i].
     */
    private RadioButton[] radioColors = new RadioButton[7];

    /**
     * Chosen times as hour and minute; they are combined as hour * 60 + minute when saved, so 9:30
     * becomes 570.
     */
    private int startHour, startMin, endHour, endMin;
    /**
     * sDay and eDay give the weekday range the form opens with, and StartDay gives the first
     * weekday of the displayed week; all three are 0 when no extras are passed.
     */
    private int sDay, eDay, StartDay;
    Button button_start_time;
    Button button_end_time;
    String[] colors = { "#97d84f", "#50d2c2", "#5da7ff", "#8c88ff", "#d667cd", "#ff4484", "#ffa13b" };

    private ColorPagerAdapter colorPagerAdapter;
    private ViewPager colorPager;

    LinearLayout ll_bottom;
    LinearLayout ll_memo;
    ScrollView sv_content;

    LinearLayout ll_suggest;
    TextView tv_suggest;

    /**
     * Notes of the edited course, loaded by drawMemoList; each memo row's tag is its index in this
     * list.
     */
    List<Note> notes;

    DrawColorUtils colorUtils;
    /**
     * Theme color of the last checked radio button, kept so drawMemoList can tint newly built memo
     * bubbles with it.
     */
    private int currentColor;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.timetable_form_activity);
        TSApplication.setupAppview("Add Session");

        dataBaseHelper = new DatabaseHelper(this);

        // initDatas must run first, because initComponents reads the hours, days, color and texts
        // it sets.
        initDatas();
        initComponents();
    }

    private void initDatas() {
        // Supplies the theme palette through getRectColors; the color radios, day boxes and memo
        // bubbles are all tinted from its first seven entries.
        colorUtils = new DrawColorUtils(this, TSApplication.db, MainActivity.theme, 100);

        dataBaseHelper = new DatabaseHelper(this);

        main_timetable_id = MainActivity.main_timetable_id;

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            // Bundle.getInt returns 0 for a missing key, so a missing hour or day is read as 0.
            startHour = (int) extras.getInt("startHour");
            endHour = (int) extras.getInt("endHour");
            sDay = (int) extras.getInt("startDay");
            eDay = (int) extras.getInt("endDay");
            StartDay = (int) extras.getInt("StartDay");

            System.out.println("startHour : " + startHour + ", endHour : "
                    + endHour + ", StartDay : " + StartDay + ", sDay : " + sDay
                    + ", eDay : " + eDay);

        }

        if (extras != null) {
            // A parcelled SessionItem means an existing session is being edited; its stored values
            // replace the hour values read above.
            SessionItem sessionItem = extras.getParcelable("session_item");

            if (sessionItem != null) {
                private_course_id = sessionItem.getCourse_id();
                session_id = sessionItem.getSession_id();
                day_of_week = sessionItem.getDay_of_week();
                start_minute = sessionItem.getStart_minute();
                end_minute = sessionItem.getEnd_minute();
                color = sessionItem.getColor();
                title = sessionItem.getTitle();
                instructor = sessionItem.getInstructor();
                place = sessionItem.getPlace();
                created_at = sessionItem.getCreated_at();
                // Stored times are minutes from midnight; for example, 570 splits into hour 9 and
                // minute 30.
                startHour = start_minute / 60;
                startMin = start_minute % 60;
                endHour = end_minute / 60;
                endMin = end_minute % 60;
            }
        }

        // Kept for the time-set listeners and dialog callbacks, where "this" is the anonymous
        // class rather than the activity.
        thisContext = this;
    }

    private void initComponents() {

        tv_timetable_form_title = (TextView) findViewById(R.id.tv_timetable_form_title);

        sv_content = (ScrollView) findViewById(R.id.sv_content);

        chkWeek1 = (CheckBox) findViewById(R.id.chkWeek1);
        chkWeek2 = (CheckBox) findViewById(R.id.chkWeek2);
        chkWeek3 = (CheckBox) findViewById(R.id.chkWeek3);
        chkWeek4 = (CheckBox) findViewById(R.id.chkWeek4);
        chkWeek5 = (CheckBox) findViewById(R.id.chkWeek5);
        chkWeek6 = (CheckBox) findViewById(R.id.chkWeek6);
        chkWeek7 = (CheckBox) findViewById(R.id.chkWeek7);
        // The layout shows chkWeek1..7 from left to right. StartDay 1 puts day 1 first. StartDay 7
        // puts day 7 in chkWeek1, followed by days 1..6. Any other value puts days 2..7 first and
        // day 1 last in chkWeek7.
        if (StartDay == 1) {
            chkDay[0] = (CheckBox) findViewById(R.id.chkWeek1);
            chkDay[1] = (CheckBox) findViewById(R.id.chkWeek2);
            chkDay[2] = (CheckBox) findViewById(R.id.chkWeek3);
            chkDay[3] = (CheckBox) findViewById(R.id.chkWeek4);
            chkDay[4] = (CheckBox) findViewById(R.id.chkWeek5);
            chkDay[5] = (CheckBox) findViewById(R.id.chkWeek6);
            chkDay[6] = (CheckBox) findViewById(R.id.chkWeek7);
        } else if (StartDay == 7) {
            chkDay[0] = (CheckBox) findViewById(R.id.chkWeek2);
            chkDay[1] = (CheckBox) findViewById(R.id.chkWeek3);
            chkDay[2] = (CheckBox) findViewById(R.id.chkWeek4);
            chkDay[3] = (CheckBox) findViewById(R.id.chkWeek5);
            chkDay[4] = (CheckBox) findViewById(R.id.chkWeek6);
            chkDay[5] = (CheckBox) findViewById(R.id.chkWeek7);
            chkDay[6] = (CheckBox) findViewById(R.id.chkWeek1);
        } else {
            chkDay[0] = (CheckBox) findViewById(R.id.chkWeek7);
            chkDay[1] = (CheckBox) findViewById(R.id.chkWeek1);
            chkDay[2] = (CheckBox) findViewById(R.id.chkWeek2);
            chkDay[3] = (CheckBox) findViewById(R.id.chkWeek3);
            chkDay[4] = (CheckBox) findViewById(R.id.chkWeek4);
            chkDay[5] = (CheckBox) findViewById(R.id.chkWeek5);
            chkDay[6] = (CheckBox) findViewById(R.id.chkWeek6);
        }

        // Labels are set through chkDay, so each box shows the name of the day number it stands
        // for, whichever position it has in the layout.
        for (int i = 0; i < 7; i++) {
            strWeek[i] = DateUtils.getDayOfWeekString(i + 1,
                    DateUtils.LENGTH_MEDIUM);
            chkDay[i].setText(strWeek[i]);
        }

        // Pre-checks the day range sDay..eDay, wrapping past the end of the displayed week. With
        // StartDay 1, sDay 6 and eDay 1, days 1, 6 and 7 are checked. Without wrapping, for
        // example sDay 2 and eDay 4, days 2..4 are checked.
        if (StartDay == 1) {
            if (eDay == 1 && sDay > 1) {
                chkDay[0].setChecked(true);
                for (int i = 0; i < 6; i++) {
                    if (i + 2 >= sDay && i + 2 <= 7) {
                        chkDay[i + 1].setChecked(true);
                    }
                }
            } else {
                for (int i = 0; i < 7; i++) {
                    if (i + 1 >= sDay && i + 1 <= eDay) {
                        chkDay[i].setChecked(true);
                    }
                }
            }
        } else if (StartDay == 7) {
            // Saturday-first week: a range ending on day 7 checks sDay..7. A range starting on day
            // 7 checks day 7 plus days 1..eDay, so sDay 7 and eDay 2 gives 7, 1, 2. Otherwise days
            // sDay..eDay within 1..6 are checked.
            if (eDay == 7 && sDay < 7) {
                for (int i = 0; i < 7; i++) {
                    if (i + 1 >= sDay && i + 1 <= eDay) {
                        chkDay[i].setChecked(true);
                    }
                }
            } else if (sDay == 7) {
                chkDay[6].setChecked(true);
                if (eDay != 7) {
                    for (int i = 0; i < 6; i++) {
                        if (i + 1 <= eDay) {
                            chkDay[i].setChecked(true);
                        }
                    }
                }
            } else {
                for (int i = 0; i < 6; i++) {
                    if (i + 1 >= sDay && i + 1 <= eDay) {
                        chkDay[i].setChecked(true);
                    }
                }
            }
        } else {
            // Week with day 1 displayed last. A range ending on day 2 checks days 1 and 2 plus
            // sDay..7 (sDay 6 gives 6, 7, 1, 2). sDay 1 checks only day 1. eDay 1 checks day 1
            // plus sDay..7. Otherwise days sDay..eDay among 2..7 are checked. When no extras were
            // passed, all three values are 0, the last case runs and no day is checked.
            if (sDay != 2 && eDay == 2) {
                chkDay[0].setChecked(true);
                chkDay[1].setChecked(true);
                if (sDay != 1) {
                    for (int i = 0; i < 5; i++) {
                        if (i + 3 >= sDay && i + 3 <= 7) {
                            chkDay[i + 2].setChecked(true);
                        }
                    }
                }
            } else if (sDay == 1) {
                chkDay[0].setChecked(true);
            } else if (eDay == 1) {
                chkDay[0].setChecked(true);
                for (int i = 0; i < 6; i++) {
                    if (i + 2 >= sDay && i + 2 <= 7) {
                        chkDay[i + 1].setChecked(true);
                    }
                }
            } else {
                for (int i = 0; i < 6; i++) {
                    if (i + 2 >= sDay && i + 2 <= eDay) {
                        chkDay[i + 1].setChecked(true);
                    }
                }
            }
        }

        rg_color = (RadioGroup) findViewById(R.id.rg_color);
        // The listener is set before any radio is checked, so the color switch further down
        // already fires onCheckedChanged and tints the day boxes.
        rg_color.setOnCheckedChangeListener(this);
        radioColor1 = (RadioButton) findViewById(R.id.radioColor1);
        radioColor2 = (RadioButton) findViewById(R.id.radioColor2);
        radioColor3 = (RadioButton) findViewById(R.id.radioColor3);
        radioColor4 = (RadioButton) findViewById(R.id.radioColor4);
        radioColor5 = (RadioButton) findViewById(R.id.radioColor5);
        radioColor6 = (RadioButton) findViewById(R.id.radioColor6);
        radioColor7 = (RadioButton) findViewById(R.id.radioColor7);

        radioColors[0] = radioColor1;
        radioColors[1] = radioColor2;
        radioColors[2] = radioColor3;
        radioColors[3] = radioColor4;
        radioColors[4] = radioColor5;
        radioColors[5] = radioColor6;
        radioColors[6] = radioColor7;

        // Paints each color button with its theme color before the initial selection is made.
        drawThemeColors();
        
        et_title = (EditText) findViewById(R.id.et_title);
        // Focusing the title shows the suggestion strip, and leaving it hides the strip.
        et_title.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                activateSuggestMode(hasFocus);
            }
        });

        et_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rebuilds the suggestion bubbles on every edit, including edits made by setText
                // when a bubble is tapped.
                drawSuggestKeywords();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {}
        });

        et_place = (EditText) findViewById(R.id.et_place);
        et_instructor = (EditText) findViewById(R.id.et_instructor);
        et_memo = (EditText) findViewById(R.id.et_memo);
        et_memo.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The flag is inverted: focusing the memo field hides the suggestion strip, and
                // leaving it calls activateSuggestMode(true), which shows the strip and scrolls
                // the form.
                activateSuggestMode(!hasFocus);
            }
        });

        button_start_time = (Button) findViewById(R.id.button_start_time);
        button_end_time = (Button) findViewById(R.id.button_end_time);

        // Shared with both time-set listeners; only its hour and minute are changed before
        // formatting, so only the time of day appears on the buttons.
        calendar = Calendar.getInstance(TimeZone.getDefault());
        calendar.set(Calendar.HOUR_OF_DAY, startHour);
        calendar.set(Calendar.MINUTE, startMin);

        button_start_time.setText(DateUtils.formatDateTime(this,
                calendar.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME));

        calendar.set(Calendar.HOUR_OF_DAY, endHour);
        calendar.set(Calendar.MINUTE, endMin);

        button_end_time.setText(DateUtils.formatDateTime(this,
                calendar.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME));

        ll_suggest = (LinearLayout) findViewById(R.id.ll_suggest);
        tv_suggest = (TextView) findViewById(R.id.tv_suggest);

        button_start_time.setOnClickListener(this);
        button_end_time.setOnClickListener(this);

        findViewById(R.id.confirm_button).setOnClickListener(this);
        findViewById(R.id.back_button).setOnClickListener(this);

        et_title.setText(title);
        et_place.setText(place);
        et_instructor.setText(instructor);

        // Folds stored values 0..17 onto the seven buttons as value mod 7; for example, 9 checks
        // radioColor3. Any other value checks radioColor1.
        switch (color) {
        case 0:
            radioColor1.setChecked(true);
            break;
        case 1:
            radioColor2.setChecked(true);
            break;
        case 2:
            radioColor3.setChecked(true);
            break;
        case 3:
            radioColor4.setChecked(true);
            break;
        case 4:
            radioColor5.setChecked(true);
            break;
        case 5:
            radioColor6.setChecked(true);
            break;
        case 6:
            radioColor7.setChecked(true);
            break;
        case 7:
            radioColor1.setChecked(true);
            break;
        case 8:
            radioColor2.setChecked(true);
            break;
        case 9:
            radioColor3.setChecked(true);
            break;
        case 10:
            radioColor4.setChecked(true);
            break;
        case 11:
            radioColor5.setChecked(true);
            break;
        case 12:
            radioColor6.setChecked(true);
            break;
        case 13:
            radioColor7.setChecked(true);
            break;
        case 14:
            radioColor1.setChecked(true);
            break;
        case 15:
            radioColor2.setChecked(true);
            break;
        case 16:
            radioColor3.setChecked(true);
            break;
        case 17:
            radioColor4.setChecked(true);
            break;
        default:
            radioColor1.setChecked(true);
            break;
        }
        
        // day_of_week runs from 1 to 7 and maps onto chkDay index day_of_week - 1; 0, the add-mode
        // default, checks nothing extra.
        if(day_of_week != 0) {
            chkDay[day_of_week-1].setChecked(true);
        }

        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        ll_memo = (LinearLayout) findViewById(R.id.ll_memo);

        // Add mode hides the bottom memo area and resizes for the keyboard. Edit mode lists the
        // notes, starts with the keyboard hidden, focuses the memo field and wires the delete
        // button, which only edit mode listens to.
        if (private_course_id == 0) {
            tv_timetable_form_title.setText(getString(R.string.add));
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            ll_bottom.setVisibility(View.INVISIBLE);
        } else {
            drawMemoList();

            tv_timetable_form_title.setText(getString(R.string.edit));
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            et_memo.requestFocus();
            findViewById(R.id.delete_button).setOnClickListener(this);
        }

    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by identity against findViewById; any other clicked view is taken to
        // be a memo row whose Integer tag is its index in notes.
        if (v == findViewById(R.id.confirm_button)) {
            if (private_course_id == 0) {
                regist();
            } else {
                update();
            }
        }

        else if (v == findViewById(R.id.back_button)) {
            // 778 is the result code every save, delete and back-button path returns to the
            // caller.
            setResult(778);
            finish();
        }

        else if (v == findViewById(R.id.delete_button)) {
            delete();
        }

        else if (v == button_start_time) {
            // Ids 0 and 1 are resolved in onCreateDialog into the start and end time pickers.
            showDialog(0);
        }

        else if (v == button_end_time) {
            showDialog(1);
        } else {
            Intent intent = new Intent(this, MemoDialog.class);

            System.out.println(v.getTag());

            int position = (int) v.getTag();
            Note note = notes.get(position);

            intent.putExtra("note", note);
            // Request code 3000 is matched in onActivityResult to redraw the memo list after the
            // dialog closes.
            startActivityForResult(intent, 3000);
        }

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Reset first so an unrecognized id tints with 0 instead of keeping the previous color.
        currentColor = 0;

        switch (checkedId) {
        case R.id.radioColor1:
            currentColor = colorUtils.getRectColors()[0];
            break;
        case R.id.radioColor2:
            currentColor = colorUtils.getRectColors()[1];
            break;
        case R.id.radioColor3:
            currentColor = colorUtils.getRectColors()[2];
            break;
        case R.id.radioColor4:
            currentColor = colorUtils.getRectColors()[3];
            break;
        case R.id.radioColor5:
            currentColor = colorUtils.getRectColors()[4];
            break;
        case R.id.radioColor6:
            currentColor = colorUtils.getRectColors()[5];
            break;
        case R.id.radioColor7:
            currentColor = colorUtils.getRectColors()[6];
            break;

        default:

        }

        changeDayCheckBackground(currentColor);
    }

    /**
     * Applies the chosen theme color to every day checkbox and to each memo row's bubble image;
     * ll_memo is still null when this first runs from initComponents, which the null check covers.
     */
    private void changeDayCheckBackground(int color) {
        for (int i = 0; i < chkDay.length; i++) {
            changeBackground(chkDay[i], color);
        }

        if (ll_memo != null) {
            for (int i = 0; i < ll_memo.getChildCount(); i++) {
                ImageView iv_bubble = (ImageView) ll_memo.getChildAt(i).findViewById(R.id.iv_bubble);
                changeBackground(iv_bubble, color);
            }
        }
    }

    /**
     * With showDialog the platform calls this only once per id and then reuses the same dialog, so
     * each picker opens with the hour and minute current when it was first built. The false
     * argument selects the 12-hour picker.
     */
    protected Dialog onCreateDialog(int id) {
        TimePickerDialog tpd = null;

        switch (id) {
        case 0:
            tpd = new TimePickerDialog(this, mTimeSetListener0, startHour, startMin, false);
            return tpd;
        case 1:
            tpd = new TimePickerDialog(this, mTimeSetListener1, endHour, endMin, false);
            return tpd;
        }

        return null;
    }

    /**
     * Stores the picked start time and relabels the start button through the shared calendar.
     */
    private TimePickerDialog.OnTimeSetListener mTimeSetListener0 = new TimePickerDialog.OnTimeSetListener() {
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            startHour = hourOfDay;
            startMin = minute;
            calendar.set(Calendar.HOUR_OF_DAY, startHour);
            calendar.set(Calendar.MINUTE, startMin);

            button_start_time.setText(DateUtils.formatDateTime(thisContext,
                    calendar.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME));
        }
    };

    /**
     * Same as the start listener, but for the end time and end button.
     */
    private TimePickerDialog.OnTimeSetListener mTimeSetListener1 = new TimePickerDialog.OnTimeSetListener() {
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            endHour = hourOfDay;
            endMin = minute;
            calendar.set(Calendar.HOUR_OF_DAY, endHour);
            calendar.set(Calendar.MINUTE, endMin);

            button_end_time.setText(DateUtils.formatDateTime(thisContext,
                    calendar.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME));
        }
    };

    /**
     * Saves a new session. The checked radio is turned into color index 0..6. If the timetable
     * already has courses with the same title, one confirmation dialog per match is shown, listing
     * that course's sessions. Without any match, add is called directly.
     */
    private void regist() {
        TSApplication.setupEvent("Session", "Add", "");
        long created_at = System.currentTimeMillis();
        
        int radioButtonID = rg_color.getCheckedRadioButtonId();
        switch (radioButtonID) {
        case R.id.radioColor1:
            color = 0;
            break;
        case R.id.radioColor2:
            color = 1;
            break;
        case R.id.radioColor3:
            color = 2;
            break;
        case R.id.radioColor4:
            color = 3;
            break;
        case R.id.radioColor5:
            color = 4;
            break;
        case R.id.radioColor6:
            color = 5;
            break;
        case R.id.radioColor7:
            color = 6;
            break;
        default:
            color = 0;
            break;
        }

        RadioButton checkedRadioButton = (RadioButton) rg_color.findViewById(radioButtonID);

        final String title = et_title.getText().toString();
        final String place = et_place.getText().toString();
        final String instructor = et_instructor.getText().toString();

        // Single quotes in the title are doubled so the title can sit inside the SQL string
        // literal.
        Cursor c1 = TSApplication.db.rawQuery("SELECT * FROM private_courses WHERE private_timetable_id = " + String.valueOf(main_timetable_id) + " AND title = '" + title.replaceAll("'", "''") + "';", null);
        final int count = c1.getCount();

        // Every dialog is built and shown inside this loop without waiting for answers, so all of
        // them are open at once.
        if (count != 0) {
            while (c1.moveToNext()) {
                long private_course_id = c1.getLong(c1.getColumnIndex("id"));
                
                String times = "";

                Cursor c2 = TSApplication.db.rawQuery("SELECT * FROM private_sessions WHERE private_course_id = " + private_course_id + ";", null);
                for (int i = 0; i < c2.getCount(); i++) {
                    c2.moveToNext();
                    int day_of_week = c2.getInt(c2.getColumnIndex("day_of_week"));
                    int start_minute = c2.getInt(c2.getColumnIndex("start_minute"));
                    
                    // Uses the current week, with the stored weekday and time, only to format a
                    // label such as weekday and time on one line per session.
                    Calendar tmpCal = Calendar.getInstance();
                    tmpCal.set(Calendar.DAY_OF_WEEK, day_of_week);
                    tmpCal.set(Calendar.HOUR_OF_DAY, start_minute/60);
                    tmpCal.set(Calendar.MINUTE, start_minute%60);
                    
                    times += DateUtils.formatDateTime(thisContext, tmpCal.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_ALL) + "\n";
                }
                
                LayoutInflater inflater = getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.dialog_textview, null);
                
                TextView textView = (TextView) dialogView.findViewById(R.id.textview);
                TextView titleTextView = (TextView) dialogView.findViewById(R.id.textview_title);
                TextView timesTextView = (TextView) dialogView.findViewById(R.id.textview_times);
                
                textView.setText(getString(R.string.is_it_same_session));
                titleTextView.setText(c1.getString(c1.getColumnIndex("title")));
                timesTextView.setText(times);

                AlertDialog.Builder ad = new AlertDialog.Builder(this);

                ad.setCancelable(false).setView(dialogView)
                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        String errMsg = "";

                        for (int i = 0; i < 7; i++) {
                            if (chkDay[i].isChecked()) {
                                int start_minute = startHour * 60 + startMin;
                                int end_minute = endHour * 60 + endMin;

                                // Overlap test for one day in this timetable: an existing session
                                // overlaps if it starts in [start, end), ends in (start, end], or
                                // encloses the whole span. For a new 540..600, an existing
                                // 570..630 overlaps, while 600..660 does not, so back-to-back
                                // sessions are allowed.
                                Cursor c = TSApplication.db.rawQuery("SELECT * FROM private_sessions a INNER JOIN private_courses b ON a.private_course_id = b.id INNER JOIN private_timetables c ON b.private_timetable_id = c.id WHERE a.day_of_week = " + String.valueOf(i + 1) + " AND b.private_timetable_id = " + String.valueOf(main_timetable_id) + " AND ((a.start_minute >= " + start_minute + " AND a.start_minute < " + end_minute +  ") OR (a.end_minute > " + start_minute + " AND a.end_minute <= " + end_minute + ") OR (a.start_minute < " + start_minute + " AND a.end_minute > " + end_minute + "));", null);

                                if (c.getCount() == 0) {
                                    // Only free days get a session; overlapping days are skipped.
                                    TSApplication.dbHelper.insertPrivateSession(TSApplication.db, private_course_id, place, i + 1, start_minute, end_minute, created_at);
                                } else {
                                    String str = DateUtils.getDayOfWeekString(i + 1,
                                            DateUtils.LENGTH_MEDIUM);
                                    errMsg += " " + str;
                                }

                                c.close();

                            }
                        }

                        c1.close();
                        
                        TSApplication.dbHelper.updatePrivateTimetableCreatedAt(TSApplication.db, main_timetable_id);
                        
                        setResult(778);
                        finish();

                    }
                }).setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        // A new course is added only after the user has answered "No" to every
                        // same-title dialog, which is when walker equals count.
                        walker++;
                        if (walker == count)
                            add(title, instructor, place, color, created_at);

                    }
                });

                AlertDialog alert = ad.create();
                alert.show();
            }
        } else {
            add(title, instructor, place, color, created_at);
        }

    }

    /**
     * Saves edits to an existing session. The course row is updated, one new session is inserted
     * for each checked day that has no conflict, and the original session is removed only if at
     * least one insert succeeded.
     */
    private void update() {
        TSApplication.setupEvent("Session", "Update", "");
        // If the end is not after the start, the two times are swapped; for example, 14:00..9:30
        // is saved as 9:30..14:00. Equal times swap to the same values.
        if ((startHour == endHour && startMin >= endMin) || startHour > endHour) {
            int tmp = startHour;
            startHour = endHour;
            endHour = tmp;
            tmp = startMin;
            startMin = endMin;
            endMin = tmp;
        }

        String errMsg = "";

        String title = et_title.getText().toString();
        String place = et_place.getText().toString();
        String instructor = et_instructor.getText().toString();

        int radioButtonID = rg_color.getCheckedRadioButtonId();

        switch (radioButtonID) {
        case R.id.radioColor1:
            color = 0;
            break;
        case R.id.radioColor2:
            color = 1;
            break;
        case R.id.radioColor3:
            color = 2;
            break;
        case R.id.radioColor4:
            color = 3;
            break;
        case R.id.radioColor5:
            color = 4;
            break;
        case R.id.radioColor6:
            color = 5;
            break;
        case R.id.radioColor7:
            color = 6;
            break;
        default:
            color = 0;
            break;
        }
        
        if(color < 0 || color > 17)
            color = 0;

        // Title, instructor and color belong to the course row; place is stored on each inserted
        // session.
        TSApplication.dbHelper.updatePrivateCourse(TSApplication.db, private_course_id, title, instructor, color);
        
        boolean isAdded = false;
        
        for (int i = 0; i < 7; i++) {
            if (chkDay[i].isChecked()) {
                int start_minute = startHour * 60 + startMin;
                int end_minute = endHour * 60 + endMin;
                
                // Same overlap test as in regist, plus a.id != session_id, so the session being
                // edited never conflicts with itself.
                Cursor c = TSApplication.db.rawQuery("SELECT * FROM private_sessions a INNER JOIN private_courses b ON a.private_course_id = b.id INNER JOIN private_timetables c ON b.private_timetable_id = c.id WHERE a.day_of_week = " + String.valueOf(i + 1) + " AND b.private_timetable_id = " + String.valueOf(main_timetable_id) + " AND ((a.start_minute >= " + start_minute + " AND a.start_minute < " + end_minute +  ") OR (a.end_minute > " + start_minute + " AND a.end_minute <= " + end_minute + ") OR (a.start_minute < " + start_minute + " AND a.end_minute > " + end_minute + ")) AND a.id != " + session_id + ";", null);

                if (c.getCount() == 0) {
                    long created_at = System.currentTimeMillis();
                    
                    TSApplication.dbHelper.insertPrivateSession(TSApplication.db, private_course_id, place, i + 1, start_minute, end_minute, created_at);
                    isAdded = true;
                } else {
                    String str = DateUtils.getDayOfWeekString(i + 1,
                            DateUtils.LENGTH_MEDIUM);
                    errMsg += " " + str;
                }
            }
        }
        
        // Editing works as replace: the old row goes only when a new one took its place, so an
        // edit that conflicts on every day keeps the original session.
        if(isAdded) TSApplication.dbHelper.deletePrivateSession(TSApplication.db, session_id);
        
        if (!errMsg.equals(""))
            Toast.makeText(this, getString(R.string.cannot_overlap) + errMsg, Toast.LENGTH_LONG).show();

        // Non-empty memo text is saved as a new note of the course.
        if (!et_memo.getText().toString().equals("")) {
            TSApplication.dbHelper.insertPrivateNote(TSApplication.db, private_course_id, et_memo.getText().toString());
        }
        
        TSApplication.dbHelper.updatePrivateTimetableCreatedAt(TSApplication.db, main_timetable_id);
        
        setResult(778);
        finish();
    }

    /**
     * Creates a course, then tries to add sessions for it on every checked day. The course must be
     * inserted first, because its generated id is needed for the session rows.
     */
    private void add(String title, String instructor, String place, int color, long created_at) {

        long private_course_id = TSApplication.dbHelper.insertPrivateCourse(TSApplication.db, main_timetable_id, title, instructor, color, created_at);

        boolean isAdded = false;
        String errMsg = "";

        for (int i = 0; i < 7; i++) {
            if (chkDay[i].isChecked()) {
                int start_minute = startHour * 60 + startMin;
                int end_minute = endHour * 60 + endMin;
                
                // First check for one checked day: is that day free from start_minute to 1440, the
                // end of the day?
                Cursor c = TSApplication.db.rawQuery("SELECT * FROM private_sessions a INNER JOIN private_courses b ON a.private_course_id=b.id INNER JOIN private_timetables c ON b.private_timetable_id=c.id WHERE a.day_of_week = " + String.valueOf(i+1) + " AND b.private_timetable_id = " + String.valueOf(main_timetable_id) + " AND ((a.start_minute >= " + start_minute + " AND a.start_minute < 1440) OR (a.end_minute > " + start_minute + " AND a.end_minute <= 1440) OR (a.start_minute < " + start_minute + " AND a.end_minute > 1440));", null);

                if (c.getCount() == 0) {
                    
                    int next_day_of_week;
                    
                    // The following day wraps from day 7 back to day 1.
                    if(i+1 == 7) next_day_of_week = 1;
                    else next_day_of_week = i+2;
                    
                    // Second check: is the following day free from 0 to end_minute?
                    c = TSApplication.db.rawQuery("SELECT * FROM private_sessions a INNER JOIN private_courses b ON a.private_course_id=b.id INNER JOIN private_timetables c ON b.private_timetable_id=c.id WHERE a.day_of_week = " + next_day_of_week + " AND b.private_timetable_id = " + String.valueOf(main_timetable_id) + " AND ((a.start_minute >= 0 AND a.start_minute < " + end_minute + ") OR (a.end_minute > 0 AND a.end_minute <= " + end_minute + ") OR (a.start_minute < 0 AND a.end_minute > " + end_minute + "));", null);
                    
                    if (c.getCount() == 0) {
                    
                        // Both spans are free, so two sessions are stored: start_minute..1440 on
                        // the checked day and 0..end_minute on the following day.
                        TSApplication.dbHelper.insertPrivateSession(TSApplication.db, private_course_id, place, i + 1, start_minute, 1440, created_at);
                        TSApplication.dbHelper.insertPrivateSession(TSApplication.db, private_course_id, place, next_day_of_week, 0, end_minute, created_at);
                        isAdded = true;
                    } else {                   
                        // A conflict on the following day is reported with that day's name; a
                        // conflict on the checked day itself is reported with its own name below.
                        String str = DateUtils.getDayOfWeekString(next_day_of_week,
                                                                  DateUtils.LENGTH_MEDIUM);
                        errMsg += " " + str;                        
                    }
                } else {
                    String str = DateUtils.getDayOfWeekString(i + 1,
                            DateUtils.LENGTH_MEDIUM);
                    errMsg += " " + str;
                }
                
                c.close();
            }
        }
        
        if(!isAdded) { //개설된 강의가 하나도 없으면 생성된 수강과목도 지운다.
            TSApplication.dbHelper.deletePrivateCourse(TSApplication.db, private_course_id);
        } else { //개설된 강의가 하나라도 있으면 주제를 생성해준다.
            TSApplication.dbHelper.insertPrivateNote(TSApplication.db, private_course_id);
        }

        if (errMsg != "")
            Toast.makeText(this, getString(R.string.cannot_overlap) + errMsg, Toast.LENGTH_SHORT).show();

        TSApplication.dbHelper.updatePrivateTimetableCreatedAt(TSApplication.db, main_timetable_id);
        
        setResult(778);
        finish();

    }

    /**
     * Asks for confirmation, then deletes this session and also deletes its course if no session
     * of that course remains.
     */
    private void delete() {
        android.app.AlertDialog.Builder ad = new android.app.AlertDialog.Builder(
                this);
        ad.setTitle(getString(R.string.sure_delete))
                .setPositiveButton(getString(android.R.string.yes),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            	TSApplication.setupEvent("Session", "Delete", "");

                                // The session row is deleted before the count, so the count below
                                // sees only the course's other sessions.
                                TSApplication.dbHelper.deletePrivateSession(TSApplication.db, session_id);

                                Cursor c1 = TSApplication.db.rawQuery("SELECT * FROM private_sessions WHERE private_course_id = " + private_course_id + ";", null);

                                if (c1.getCount() == 0) {
                                    TSApplication.dbHelper.deletePrivateCourse(TSApplication.db, private_course_id);
                                    System.out.println("delete course: " + title);
                                }
                                
                                c1.close();

                                setResult(778);
                                finish();
                            }
                        })
                .setNegativeButton(getString(android.R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                    int whichButton) {
                                /* User clicked Cancel */
                            }
                        });
        AlertDialog alert = ad.create();
        alert.show();
    }

    /**
     * Back key finishes on key down and consumes both down and up. No result code is set here, so
     * the caller gets the default result instead of 778.
     */
    public boolean dispatchKeyEvent(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (e.getAction() == KeyEvent.ACTION_DOWN)
                finish();
            return true;
        }
        return super.dispatchKeyEvent(e);
    }

    /**
     * Builds an unattached TextView with the bubble background, used only to render one suggestion
     * as an image.
     */
    protected TextView createItemTextView(String text) {
        int res = 0;

        res = R.drawable.bubble_text;

        TextView tv = new TextView(getApplicationContext());
        tv.setText(text);
        tv.setBackgroundResource(res);

        return tv;
    }

    /**
     * Measures the view with UNSPECIFIED specs so it takes its natural size, lays it out at that
     * size, then renders it. The result is a mutable ARGB copy of the drawing cache, with bounds
     * set to the bitmap size so an ImageSpan can size itself from it.
     */
    protected BitmapDrawable convertViewToDrawable(View view) {
        int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap b = Bitmap.createBitmap(view.getMeasuredWidth(),
                view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.translate(-view.getScrollX(), -view.getScrollY());
        view.draw(c);
        view.setDrawingCacheEnabled(true);
        Bitmap cacheBmp = view.getDrawingCache();
        Bitmap viewBmp = cacheBmp.copy(Bitmap.Config.ARGB_8888, true);
        view.destroyDrawingCache();
        BitmapDrawable bd = new BitmapDrawable(getResources(), viewBmp);
        bd.setBounds(0, 0, viewBmp.getWidth(), viewBmp.getHeight());
        return bd;
    }

    /**
     * Text put between suggestion bubbles, so neighboring spans never touch.
     */
    protected String getDelimiter() {
        return " ";
    }

    /**
     * Fills the suggestion strip with course titles returned by getCourses for the current title
     * text. Each keyword is appended as plain text, then covered by a BubbleSpan that draws it as
     * the rendered bubble and a ClickableSpan that makes it tappable.
     */
    private void drawSuggestKeywords() {
        ll_suggest.setVisibility(View.VISIBLE);

        List<String> suggestKeywords = dataBaseHelper.getCourses(et_title.getText().toString());

        SpannableStringBuilder sb = new SpannableStringBuilder();

        for (int i = 0; i < suggestKeywords.size(); i++) {
            final String keyword = suggestKeywords.get(i);

            TextView tv = createItemTextView(keyword);

            tv.setTextColor(Color.parseColor("#4d4d4d"));
            tv.setBackgroundResource(R.drawable.bubble_text);
            tv.setClickable(true);

            BitmapDrawable bd = convertViewToDrawable(tv);

            sb.append(keyword);

            // Span range of the keyword just appended; for example, after "Math " plus "Art" the
            // length is 8, so start is 5 and end is 8.
            final int start = sb.length() - keyword.length();
            final int end = sb.length();

            sb.setSpan(new BubbleSpan(bd, keyword), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    // setText fires the title watcher, which rebuilds the strip and makes it
                    // visible. Hiding it must therefore come after this call, or the strip would
                    // stay open.
                    et_title.setText(keyword);
                    et_title.setSelection(et_title.getText().length());
                    ll_suggest.setVisibility(View.INVISIBLE);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            sb.append(getDelimiter());
        }

        tv_suggest.setText(sb);
        // LinkMovementMethod is what sends taps to the ClickableSpans; without it the bubbles
        // would not respond.
        tv_suggest.setMovementMethod(LinkMovementMethod.getInstance());
        tv_suggest.scrollTo(0, 0);
    }

    /**
     * Enabling builds and shows the strip and, after 500 ms, scrolls the form to y = 250, once the
     * layout and keyboard have had time to settle. Disabling hides the strip and clears its text.
     */
    private void activateSuggestMode(boolean isEnable) {
        if (isEnable) {
            sv_content.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sv_content.scrollTo(0, 250);
                }
            }, 500);

            ll_suggest.setVisibility(View.VISIBLE);
            drawSuggestKeywords();
        } else {
            ll_suggest.setVisibility(View.INVISIBLE);
            tv_suggest.setText("");
        }
    }

    /**
     * ImageSpan that may skip drawing when it is called for only part of its range.
     */
    private static class BubbleSpan extends ImageSpan {
        public BubbleSpan(Drawable d, String source) {
            super(d, source);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end,
                float x, int top, int y, int bottom, Paint paint) {
            // For spannable text it takes the last ImageSpan in the array returned by getSpans
            // from 0 to end, and draws only when that span ends exactly at this call's end. Plain
            // text is drawn normally.
            if (text instanceof Spannable) {
                Spannable spanned = (Spannable) text;
                ImageSpan[] includingSpans = spanned.getSpans(0, end,
                        ImageSpan.class);

                if (includingSpans.length == 0) {
                    /* DO NOTHING */
                } else {
                    ImageSpan lastSpan = includingSpans[includingSpans.length - 1];
                    int endPoint = spanned.getSpanEnd(lastSpan);

                    if (end == endPoint) {
                        super.draw(canvas, text, start, end, x, top, y, bottom,
                                paint);
                    }
                }
            } else {
                super.draw(canvas, text, start, end, x, top, y, bottom, paint);
            }
        }
    }

    /**
     * Rebuilds the memo rows from the notes of the edited course. The first row uses the start
     * layout, the last uses the end layout and the rest use the normal one; a single note gets the
     * start layout because index 0 is tested first.
     */
    private void drawMemoList() {
        ll_memo.removeAllViews();

        if (private_course_id != 0) {
            LayoutInflater inflater = (LayoutInflater) getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            notes = dataBaseHelper.getNotesByCourseId(TSApplication.db, private_course_id);

            if (notes.size() != 0) {
                for (int i = 0; i < notes.size(); i++) {
                    Note note = notes.get(i);

                    View row_memo_item;

                    if (i == 0) {
                        row_memo_item = inflater.inflate(
                                R.layout.row_memo_start_item, null);
                    } else if (i == notes.size() - 1) {
                        row_memo_item = inflater.inflate(
                                R.layout.row_memo_end_item, null);
                    } else {
                        row_memo_item = inflater.inflate(
                                R.layout.row_memo_normal_item, null);
                    }

                    TextView tv_course_title = (TextView) row_memo_item
                            .findViewById(R.id.tv_course_title);
                    TextView tv_created_at = (TextView) row_memo_item
                            .findViewById(R.id.tv_created_at);
                    TextView tv_content = (TextView) row_memo_item
                            .findViewById(R.id.tv_content);
                    ImageView view = (ImageView) row_memo_item
                            .findViewById(R.id.iv_bubble);

                    tv_course_title.setText(note.courseTitle);

                    Calendar createCal = Calendar.getInstance();
                    createCal.setTimeInMillis(note.createdAt);

                    // Each note's creation time in milliseconds is shown as year.month.day in the
                    // default time zone.
                    SimpleDateFormat formatter = new SimpleDateFormat(
                            "yyyy.MM.dd");
                    tv_created_at.setText(formatter.format(createCal.getTime()));

                    tv_content.setText(note.content);

                    ll_memo.addView(row_memo_item);

                    // The tag is the row's index in notes, which onClick uses to find the note to
                    // open.
                    row_memo_item.setTag(i);
                    row_memo_item.setOnClickListener(this);
                }

                // New rows are tinted with the last chosen color, and the bottom area is shown
                // only when at least one note exists.
                changeDayCheckBackground(currentColor);

                ll_bottom.setVisibility(View.VISIBLE);
            }
        }

        // Hides the keyboard for each input field after redrawing, whichever field had focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_title.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(et_place.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(et_instructor.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(et_memo.getWindowToken(), 0);
    }

    /**
     * Assumes getRectColors holds at least seven colors, one for each radio button.
     */
    private void drawThemeColors() {
        int[] rectColors = colorUtils.getRectColors();

        for (int i = 0; i < radioColors.length; i++) {
            changeBackground(radioColors[i], rectColors[i]);
        }
    }

    /**
     * Recolors a view's background in place by editing the children of its drawable's constant
     * state. In a LayerDrawable, every GradientDrawable child of each StateListDrawable layer gets
     * the color. In a plain StateListDrawable, only child 0 does. Any other background is left
     * unchanged.
     */
    private void changeBackground(View button, int backgroundColor) {
        if (button.getBackground() instanceof LayerDrawable) {
            LayerDrawable drawable = (LayerDrawable) button.getBackground();

            for (int i = 0; i < drawable.getNumberOfLayers(); i++) {
                if (drawable.getDrawable(i) instanceof StateListDrawable) {
                    StateListDrawable stateListDrawable = (StateListDrawable) drawable
                            .getDrawable(i);

                    DrawableContainerState drawableContainerState = (DrawableContainerState) stateListDrawable
                            .getConstantState();
                    Drawable[] children = drawableContainerState
                            .getChildren();

                    for (int j = 0; j < children.length; j++) {
                        if (children[j] instanceof GradientDrawable) {

                            GradientDrawable selectedItem = (GradientDrawable) children[j];
                            selectedItem.setColor(backgroundColor);

                        } else if (children[j] instanceof BitmapDrawable) {
                            BitmapDrawable drawable1 = (BitmapDrawable) children[j];
                        }
                    }
                }
            }
        } else if (button.getBackground() instanceof StateListDrawable) {
            StateListDrawable stateListDrawable = (StateListDrawable) button
                    .getBackground();

            DrawableContainerState drawableContainerState = (DrawableContainerState) stateListDrawable
                    .getConstantState();
            Drawable[] children = drawableContainerState
                    .getChildren();

            for (int j = 0; j < children.length; j++) {
                if (children[j] instanceof GradientDrawable) {
                    if (j == 0) {
                        GradientDrawable selectedItem = (GradientDrawable) children[j];
                        selectedItem.setColor(backgroundColor);
                    }

                } else if (children[j] instanceof BitmapDrawable) {
                    BitmapDrawable drawable = (BitmapDrawable) children[j];
                }
            }
        }
    }

    /**
     * A return from MemoDialog (request 3000) always redraws the notes, whatever result code it
     * sends.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 3000) {
            drawMemoList();
        }
    }
}

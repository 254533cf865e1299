/*
 * Shows and edits the timetable display settings: first and last day of the week, start and end
 * hour, 12/24-hour format, theme, text colour, current-time display and notification status.
 * Values are read from PrefTimetable into fields, mirrored into radio buttons and labels, changed
 * by the click and checked-change handlers, and persisted through presenter.saveSetting with all
 * six layout values at once. The views must exist before the presenter is attached, and the
 * presenter must be attached before the saved values are loaded. Through setSettingData, the
 * presenter's view callback, the class pushes flags to MainActivity and notifies the home-screen
 * widget.
 */
package com.dalrenex.timetable2.v2.fragment;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrenex.timetable2.AppWidgetProviderTimetable;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.TSApplication;
import com.dalrenex.timetable2.util.tspreference.PrefTimetable;
import com.dalrenex.timetable2.v2.activity.SettingsNotification;
import com.dalrenex.timetable2.v2.base.BaseFragmentMVP;
import com.dalrenex.timetable2.v2.lockscreen.v2.util.HomeKeyUtils;
import com.dalrenex.timetable2.v2.main.MainActivity;
import com.dalrenex.timetable2.v2.main.timetable.setting.TimetableSettingContract;
import com.dalrenex.timetable2.v2.main.timetable.setting.TimetableSettingPresenter;

/**
 * Serves as the single listener for clicks, radio-group changes and compound-button changes,
 * telling sources apart by identity or view id.
 */
public class SettingsFragment extends BaseFragmentMVP implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener, TimetableSettingContract.View {

    /**
     * Holds the widget id read from the hosting activity's intent in showAppWidget; it is reset to
     * 0 on each call.
     */
    int mAppWidgetId;
    private TextView txtSHour, txtEHour;
    private ImageButton btnSMinus, btnSPlus, btnEMinus, btnEPlus;
    private RelativeLayout btn_notification;

    /**
     * Working copy of the settings; the day fields hold Calendar day-of-week values (1 Sunday, 2
     * Monday, 6 Friday, 7 Saturday), startHour stays in 0..23 and endHour in 1..47, where 24 and
     * above means the next day.
     */
    private int startDayOfWeek, endDayOfWeek, startHour, endHour, hourFormat, notifications_on;
    private String strSHour, strEHour;
    private boolean display_time = true;

    /**
     * Index order matches theme codes 2, 201, 202 … 208 as used in updateSetting and
     * drawThemeRadio.
     */
    private RadioButton[] rbThemes = new RadioButton[9];
    private HorizontalScrollView hsv_theme;
    private RadioButton currentThemeButton;
    /**
     * Each array holds three buttons; the loop in initView relies on all three being the same
     * length.
     */
    private RadioButton[] endday = new RadioButton[3], startday = new RadioButton[3], theme_text_color = new RadioButton[3];
    private RadioGroup rg_date_format, current_time_onoff, rg_start_day_group, rg_end_day_group, rg_text_color_group;
    private int theme;
    private TextView tv_notification, tv_sync;
    private TimetableSettingPresenter presenter = new TimetableSettingPresenter();

    public SettingsFragment(){}

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        HomeKeyUtils.samsung(getActivity());

        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);

        // The last-viewed screen name is sent as a parameter of the analytics event; when none is
        // stored it defaults to this screen's own name.
        SharedPreferences sharedpreferences = getActivity().getSharedPreferences("previous_view", Context.MODE_PRIVATE);
        String previous_view = sharedpreferences.getString("previous_view", "timetable_setting");

        Bundle bundle = new Bundle();
        bundle.putString("previous_view", previous_view);
        TSApplication.sendFirebaseLogEvent("timetable_setting", bundle);

        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();

        // Views must be bound first because initData writes to tv_notification and checks the
        // radio groups.
        initView(rootView);

        // The presenter is attached before initData because updateSetting checks rg_date_format,
        // whose listener is already set and immediately calls presenter.saveSetting.
        presenter.takeView(this);

        initData();

        return rootView;
    }

    /**
     * Reloads every setting from preferences and redraws the screen; it also runs again when the
     * notification settings screen returns.
     */
    private void initData(){
        startDayOfWeek = PrefTimetable.Companion.getStartDayOfWeek();
        endDayOfWeek = PrefTimetable.Companion.getEndDayOfWeek();
        startHour = PrefTimetable.Companion.getStartHour();
        endHour = PrefTimetable.Companion.getEndHour();
        hourFormat = PrefTimetable.Companion.getHourFormat();
        theme = PrefTimetable.Companion.getTimetableTheme();

        notifications_on = PrefTimetable.Companion.getNotificationOn();

        // 알림
        if (notifications_on == 0) {
            tv_notification.setText(getActivity().getString(R.string.off));
        } else {
            tv_notification.setText(getActivity().getString(R.string.on));
        }

        updateSetting();
    }

    private void initView(View rootView){
        hsv_theme = (HorizontalScrollView) rootView.findViewById(R.id.hsv_theme);

        rbThemes[0] = (RadioButton) rootView.findViewById(R.id.rb_theme0);
        rbThemes[1] = (RadioButton) rootView.findViewById(R.id.rb_theme1);
        rbThemes[2] = (RadioButton) rootView.findViewById(R.id.rb_theme2);
        rbThemes[3] = (RadioButton) rootView.findViewById(R.id.rb_theme3);
        rbThemes[4] = (RadioButton) rootView.findViewById(R.id.rb_theme4);
        rbThemes[5] = (RadioButton) rootView.findViewById(R.id.rb_theme5);
        rbThemes[6] = (RadioButton) rootView.findViewById(R.id.rb_theme6);
        rbThemes[7] = (RadioButton) rootView.findViewById(R.id.rb_theme7);
        rbThemes[8] = (RadioButton) rootView.findViewById(R.id.rb_theme8);

        for(RadioButton rb : rbThemes){
            rb.setOnClickListener(this);
        }

        theme_text_color[0] = (RadioButton) rootView.findViewById(R.id.rb_text_color_black);
        theme_text_color[1] = (RadioButton) rootView.findViewById(R.id.rb_text_color_white);
        theme_text_color[2] = (RadioButton) rootView.findViewById(R.id.rb_text_color_gray);
        // Replaces the layout ids with the text-colour codes kept in MainActivity, so checking the
        // group by the stored code on the next line selects the right button; the ids must be set
        // before that check.
        theme_text_color[0].setId(2222);
        theme_text_color[1].setId(3333);
        theme_text_color[2].setId(4444);

        rg_text_color_group = (RadioGroup) rootView.findViewById(R.id.rg_text_color_group);
        rg_text_color_group.check(MainActivity.Companion.getTheme_text_color());

        startday[0] = (RadioButton) rootView.findViewById(R.id.rb_start_day1);
        startday[1] = (RadioButton) rootView.findViewById(R.id.rb_start_day2);
        startday[2] = (RadioButton) rootView.findViewById(R.id.rb_start_day3);

        endday[0] = (RadioButton) rootView.findViewById(R.id.rb_end_day1);
        endday[1] = (RadioButton) rootView.findViewById(R.id.rb_end_day2);
        endday[2] = (RadioButton) rootView.findViewById(R.id.rb_end_day3);

        // DateUtils takes Calendar day constants: start choices are Saturday, Sunday and Monday,
        // and end choices are Friday, Saturday and Sunday.
        startday[0].setText(DateUtils.getDayOfWeekString(7, DateUtils.LENGTH_MEDIUM));
        startday[1].setText(DateUtils.getDayOfWeekString(1, DateUtils.LENGTH_MEDIUM));
        startday[2].setText(DateUtils.getDayOfWeekString(2, DateUtils.LENGTH_MEDIUM));

        endday[0].setText(DateUtils.getDayOfWeekString(6, DateUtils.LENGTH_MEDIUM));
        endday[1].setText(DateUtils.getDayOfWeekString(7, DateUtils.LENGTH_MEDIUM));
        endday[2].setText(DateUtils.getDayOfWeekString(1, DateUtils.LENGTH_MEDIUM));

        // the view ids double as Calendar day-of-week values
        startday[0].setId(7);
        startday[1].setId(1);
        startday[2].setId(2);

        rg_start_day_group = (RadioGroup) rootView.findViewById(R.id.rg_start_day_group);
        rg_end_day_group = (RadioGroup) rootView.findViewById(R.id.rg_end_day_group);

        // The id values 7 and 1 also appear in the start group; each RadioGroup.check looks only
        // among its own buttons, so the two groups do not collide.
        endday[0].setId(6);
        endday[1].setId(7);
        endday[2].setId(1);

        // Day and colour buttons use click listeners rather than checked-change listeners, so
        // programmatic check() calls in updateSetting and onClick do not trigger them.
        for (int i = 0; i < 3; i++) {
            endday[i].setOnClickListener(this);
            startday[i].setOnClickListener(this);
            theme_text_color[i].setOnClickListener(this);

        }

        btnSMinus = (ImageButton) rootView.findViewById(R.id.btnSMinus);
        btnSPlus = (ImageButton) rootView.findViewById(R.id.btnSPlus);
        btnEMinus = (ImageButton) rootView.findViewById(R.id.btnEMinus);
        btnEPlus = (ImageButton) rootView.findViewById(R.id.btnEPlus);
        btnSMinus.setOnClickListener(this);
        btnSPlus.setOnClickListener(this);
        btnEMinus.setOnClickListener(this);
        btnEPlus.setOnClickListener(this);

        txtSHour = (TextView) rootView.findViewById(R.id.txtSHour);
        txtEHour = (TextView) rootView.findViewById(R.id.txtEHour);

        // 12/24시간 선택
        rg_date_format = (RadioGroup) rootView.findViewById(R.id.rg_date_format);
        rg_date_format.setOnCheckedChangeListener(this);

        // 캡쳐 시 현재시간 표시 On/Off
        current_time_onoff = (RadioGroup) rootView.findViewById(R.id.currenttime_onoff);

        // The group is checked from the stored flag before its listener is attached on the
        // following lines, so this initial selection does not save anything.
        display_time = MainActivity.Companion.getCurrentTime();
        if (MainActivity.Companion.getCurrentTime()) {
            current_time_onoff.check(R.id.currenttime_on);
        } else {
            current_time_onoff.check(R.id.currenttime_off);
        }
        current_time_onoff.setOnCheckedChangeListener(this);

        btn_notification = (RelativeLayout) rootView.findViewById(R.id.btn_notification);
        btn_notification.setOnClickListener(this);
        tv_notification = (TextView) rootView.findViewById(R.id.tv_notification);

        // 동기화
        tv_sync = (TextView) rootView.findViewById(R.id.tv_sync);
        tv_sync.setOnClickListener(this);
    }

    /**
     * Pushes the field values into the widgets; checking the day groups by day value works only
     * because the button ids were set to those values in initView.
     */
    private void updateSetting() {
        rg_start_day_group.check(startDayOfWeek);
        rg_end_day_group.check(endDayOfWeek);

        if (hourFormat == 0) {
            rg_date_format.check(R.id.rb_format1);
        } else {
            rg_date_format.check(R.id.rb_format2);
        }

        // Maps the stored theme code to its button, for example 205 selects rbThemes[5]; an
        // unknown code selects the first button, and the text-colour fallback then checks nothing.
        switch (theme) {
            case 2:
                rbThemes[0].setChecked(true);
                currentThemeButton = rbThemes[0];
                CheckedThemeTextColor(theme);

                break;
            case 201:
                rbThemes[1].setChecked(true);
                currentThemeButton = rbThemes[1];
                CheckedThemeTextColor(theme);

                break;
            case 202:
                rbThemes[2].setChecked(true);
                currentThemeButton = rbThemes[2];
                CheckedThemeTextColor(theme);

                break;
            case 203:
                rbThemes[3].setChecked(true);
                currentThemeButton = rbThemes[3];
                CheckedThemeTextColor(theme);

                break;
            case 204:
                rbThemes[4].setChecked(true);
                currentThemeButton = rbThemes[4];
                CheckedThemeTextColor(theme);

                break;
            case 205:
                rbThemes[5].setChecked(true);
                currentThemeButton = rbThemes[5];
                CheckedThemeTextColor(theme);

                break;
            case 206:
                rbThemes[6].setChecked(true);
                currentThemeButton = rbThemes[6];
                CheckedThemeTextColor(theme);

                break;
            case 207:
                rbThemes[7].setChecked(true);
                currentThemeButton = rbThemes[7];
                CheckedThemeTextColor(theme);

                break;
            case 208:
                rbThemes[8].setChecked(true);
                currentThemeButton = rbThemes[8];
                CheckedThemeTextColor(theme);

                break;
            default:
                rbThemes[0].setChecked(true);
                currentThemeButton = rbThemes[0];
                CheckedThemeTextColor(theme);

                break;
        }

        // Button positions are 0 until layout has run, so the scroll to the selected theme waits
        // for a global layout pass; the listener stays registered and scrolls again on each later
        // pass.
        ViewTreeObserver vto = hsv_theme.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                hsv_theme.scrollTo(currentThemeButton.getLeft(), 0);
            }
        });

        // 시작 시간, 종료 시간 표시
        drawStartEndHours();
    }

    /**
     * Every click, whatever its source, ends by saving all six layout values, so the handlers
     * above only need to update fields.
     */
    @Override
    public void onClick(View v) {
        if(v == tv_sync){
            presenter.syncTimetable();
        }
        if (v == theme_text_color[0]) {
            // Stores the colour code in MainActivity; it is the same value as the button's id
            // assigned in initView.
            MainActivity.Companion.setTheme_text_color(2222);
            rg_text_color_group.getCheckedRadioButtonId();
        }
        if (v == theme_text_color[1]) {
            MainActivity.Companion.setTheme_text_color(3333);
            rg_text_color_group.getCheckedRadioButtonId();
        }
        if (v == theme_text_color[2]) {
            MainActivity.Companion.setTheme_text_color(4444);
            rg_text_color_group.getCheckedRadioButtonId();
        }

        // A RadioButton toggles before its click listener runs, so both groups already reflect the
        // tap when they are read here.
        for (int i = 0; i < 3; i++) {
            if (v == startday[i]) {
                startDayOfWeek = rg_start_day_group.getCheckedRadioButtonId();
                endDayOfWeek = rg_end_day_group.getCheckedRadioButtonId();
                break;
            } else if (v == endday[i]) {
                startDayOfWeek = rg_start_day_group.getCheckedRadioButtonId();
                endDayOfWeek = rg_end_day_group.getCheckedRadioButtonId();
                break;
            }
        }

        // The rules below keep the week range consistent. A Saturday start forces a Friday end. A
        // Sunday start with a Sunday end moves the end to Saturday. A Saturday end with a Saturday
        // start moves the start to Sunday. A Sunday end moves any other start to Monday. For
        // example, start 7 and a tap on end Saturday gives start 1 and end 7.
        if (v == startday[0]) {
            rg_end_day_group.check(6);
            startDayOfWeek = rg_start_day_group.getCheckedRadioButtonId();
            endDayOfWeek = rg_end_day_group.getCheckedRadioButtonId();
        }
        if (v == startday[1] && rg_end_day_group.getCheckedRadioButtonId() == 1) {
            rg_end_day_group.check(7);
            startDayOfWeek = rg_start_day_group.getCheckedRadioButtonId();
            endDayOfWeek = rg_end_day_group.getCheckedRadioButtonId();
        }
        if (v == endday[1] && rg_start_day_group.getCheckedRadioButtonId() == 7) {
            rg_start_day_group.check(1);
            startDayOfWeek = rg_start_day_group.getCheckedRadioButtonId();
            endDayOfWeek = rg_end_day_group.getCheckedRadioButtonId();
        }
        // 월, 일
        if (v == endday[2] && rg_start_day_group.getCheckedRadioButtonId() != 2) {
            rg_start_day_group.check(2);
            startDayOfWeek = rg_start_day_group.getCheckedRadioButtonId();
            endDayOfWeek = rg_end_day_group.getCheckedRadioButtonId();
        }

        // Each step keeps the span endHour - startHour between 1 and 24 by dragging the other
        // bound. For example, start 9 and end 10 with SPlus gives 10 and 11, and start 0 and end
        // 24 with EPlus gives 1 and 25.
        if (v == btnSPlus || v == btnSMinus || v == btnEPlus || v == btnEMinus) {

            if (v == btnSMinus) {
                if (startHour > 0) {
                    startHour--;
                    if (endHour - startHour == 25)
                        endHour--;
                }
            }

            if (v == btnSPlus) {
                if (startHour < 23) {
                    startHour++;
                    if (endHour - startHour == 0)
                        endHour++;
                }
            }

            if (v == btnEMinus) {
                // endHour never drops below 1; if it meets startHour, which is then at least 1,
                // the start moves down and stays non-negative.
                if (endHour > 1) {
                    endHour--;
                    if (endHour - startHour == 0)
                        startHour--;
                }
            }

            if (v == btnEPlus) {
                if (endHour < 47) {
                    endHour++;
                    if (endHour - startHour == 25)
                        startHour++;
                }
            }

            drawStartEndHours();
        }

        if (v == btn_notification) {
            Intent intent_n = new Intent(getActivity(), SettingsNotification.class);
            // Request code 9080 is matched in onActivityResult so the notification label is
            // reloaded on return.
            startActivityForResult(intent_n, 9080);
        }

        drawThemeRadio(v);

        // Reached for every click, including sync and notification taps, so the current field
        // values are written each time.
        presenter.saveSetting(theme, startDayOfWeek, endDayOfWeek, startHour, endHour, hourFormat);
    }

    /**
     * Checks the theme button whose id equals the clicked view's id, sets the matching theme code
     * and checks a default text colour; the default applies only when no colour code is stored.
     */
    private void drawThemeRadio(View v){
        for (RadioButton rb : rbThemes) {
            if (rb.getId() == v.getId()) {
                rb.setChecked(true);
                int id = v.getId();
                if (id == R.id.rb_theme0) {
                    theme = 2;

                    CheckingThemeTextColor(1);
                } else if (id == R.id.rb_theme1) {
                    theme = 201;

                    CheckingThemeTextColor(0);
                } else if (id == R.id.rb_theme2) {
                    theme = 202;

                    CheckingThemeTextColor(0);
                } else if (id == R.id.rb_theme7) {
                    theme = 207;

                    CheckingThemeTextColor(0);
                } else if (id == R.id.rb_theme3) {
                    theme = 203;

                    CheckingThemeTextColor(1);
                } else if (id == R.id.rb_theme4) {
                    theme = 204;

                    CheckingThemeTextColor(1);
                } else if (id == R.id.rb_theme5) {
                    theme = 205;

                    CheckingThemeTextColor(1);
                } else if (id == R.id.rb_theme6) {
                    theme = 206;

                    CheckingThemeTextColor(1);
                } else if (id == R.id.rb_theme8) {
                    theme = 208;

                    CheckingThemeTextColor(0);
                } else {
                    theme = 2;

                    CheckingThemeTextColor(0);
                }
            } else {
                rb.setChecked(false);
            }
        }
    }

    /**
     * A stored colour code 2222, 3333 or 4444 wins; otherwise the button at index num is checked,
     * so num must be 0, 1 or 2.
     */
    private void CheckingThemeTextColor(int num){
        if (MainActivity.Companion.getTheme_text_color() == 2222) {
            theme_text_color[0].setChecked(true);
        } else if (MainActivity.Companion.getTheme_text_color() == 3333) {
            theme_text_color[1].setChecked(true);
        } else if (MainActivity.Companion.getTheme_text_color() == 4444) {
            theme_text_color[2].setChecked(true);
        } else {
            theme_text_color[num].setChecked(true);
        }
    }

    /**
     * Like CheckingThemeTextColor, but derives the fallback from the theme code: 201, 202, 207 and
     * 208 give index 0, while 2 and 203 to 206 give index 1; any other code checks no button.
     */
    private void CheckedThemeTextColor(int theme) {
        if (MainActivity.Companion.getTheme_text_color() == 2222) {
            theme_text_color[0].setChecked(true);
        } else if (MainActivity.Companion.getTheme_text_color() == 3333) {
            theme_text_color[1].setChecked(true);
        } else if (MainActivity.Companion.getTheme_text_color() == 4444) {
            theme_text_color[2].setChecked(true);
        } else {
            if (theme == 201) {
                theme_text_color[0].setChecked(true);
            } else if (theme == 202) {
                theme_text_color[0].setChecked(true);
            } else if (theme == 207) {
                theme_text_color[0].setChecked(true);
            } else if (theme == 208) {
                theme_text_color[0].setChecked(true);
            } else if (theme == 2) {
                theme_text_color[1].setChecked(true);
            } else if (theme == 203) {
                theme_text_color[1].setChecked(true);
            } else if (theme == 204) {
                theme_text_color[1].setChecked(true);
            } else if (theme == 205) {
                theme_text_color[1].setChecked(true);
            } else if (theme == 206) {
                theme_text_color[1].setChecked(true);
            }
        }
    }

    /**
     * Contract callback: copies the current-time choice into MainActivity, forces today's display
     * on and notifies the widget.
     */
    @Override
    public void setSettingData() {
        MainActivity.Companion.setDisplay_c_time(display_time);
        MainActivity.Companion.setDisplay_today(true);

        showAppWidget();
    }

    /**
     * Sets strings for startHour and endHour.
     */
    private void drawStartEndHours() {
        // With hourFormat 0, start 13 becomes "1 PM", end 24 becomes the next-day label plus "12
        // AM" and end 40 the next-day label plus "4 PM". Otherwise plain hours are used, so end 26
        // becomes the next-day label plus "2". If a value falls outside every branch, the previous
        // string is kept.
        if (hourFormat == 0) {
            // start hour
            if (startHour == 0) strSHour = "12 AM";
            else if (startHour <= 11) strSHour = String.valueOf(startHour) + " AM";
            else if (startHour == 12) strSHour = "12 PM";
            else if (startHour <= 23) strSHour = String.valueOf(startHour - 12) + " PM";
            // end hour
            if (endHour <= 11) strEHour = String.valueOf(endHour) + " AM";
            else if (endHour == 12) strEHour = "12 PM";
            else if (endHour <= 23) strEHour = String.valueOf(endHour - 12) + " PM";
            else if (endHour == 24) strEHour = getString(R.string.next_day) + " 12 AM";
            else if (endHour <= 36) strEHour = getString(R.string.next_day) + " " + String.valueOf(endHour - 24) + " AM";
            else if (endHour <= 47) strEHour = getString(R.string.next_day) + " " + String.valueOf(endHour - 36) + " PM";
        } else {
            // start hour
            strSHour = String.valueOf(startHour);
            // end hour
            if(endHour >= 24){
                strEHour = getString(R.string.next_day) + " " + String.valueOf(endHour - 24);
            }else {
                strEHour = String.valueOf(endHour);
            }
        }
        txtSHour.setText(strSHour);
        txtEHour.setText(strEHour);
    }

    /**
     * Redraws the hour labels after any group change, because switching between 12- and 24-hour
     * format changes how they are formatted.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group.getId() == R.id.rg_date_format) {
            if (checkedId == R.id.rb_format1) {
                hourFormat = 0;
                presenter.saveSetting(theme, startDayOfWeek, endDayOfWeek, startHour, endHour, hourFormat);
            } else if (checkedId == R.id.rb_format2) {
                hourFormat = 1;
                presenter.saveSetting(theme, startDayOfWeek, endDayOfWeek, startHour, endHour, hourFormat);
            }
        } else if (group.getId() == R.id.currenttime_onoff) {
            if (checkedId == R.id.currenttime_on) {
                // Turning the time display on sets only display_time here; the MainActivity
                // display flag follows when setSettingData copies it, while turning it off clears
                // that flag at once.
                MainActivity.Companion.setCurrentTime(true);
                display_time = true;

                presenter.saveSetting(theme, startDayOfWeek, endDayOfWeek, startHour, endHour, hourFormat);
            } else if (checkedId == R.id.currenttime_off) {
                MainActivity.Companion.setCurrentTime(false);
                MainActivity.Companion.setDisplay_c_time(false);
                display_time = false;

                presenter.saveSetting(theme, startDayOfWeek, endDayOfWeek, startHour, endHour, hourFormat);
            }
        }

        drawStartEndHours();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        for (RadioButton rb : rbThemes) {
            if (rb.getId() != buttonView.getId()) {
                if (isChecked) {
                    rb.setChecked(!isChecked);
                }
            } else {
                if (isChecked) {
                    int id = rb.getId();
                    if (id == R.id.rb_theme0) {
                        theme = 2;
                    } else if (id == R.id.rb_theme1) {
                        theme = 201;
                    } else if (id == R.id.rb_theme2) {
                        theme = 202;
                    } else if (id == R.id.rb_theme7) {
                        theme = 207;
                    } else if (id == R.id.rb_theme3) {
                        theme = 203;
                    } else if (id == R.id.rb_theme4) {
                        theme = 204;
                    } else if (id == R.id.rb_theme5) {
                        theme = 205;
                    } else if (id == R.id.rb_theme6) {
                        theme = 206;
                    } else if (id == R.id.rb_theme8) {
                        theme = 208;
                    } else {
                        theme = 2;
                    }

                    presenter.saveSetting(theme, startDayOfWeek, endDayOfWeek, startHour, endHour, hourFormat);
                }
            }
        }
    }

    /**
     * Without intent extras nothing is sent; with extras but no widget id, the broadcast carries
     * AppWidgetManager.INVALID_APPWIDGET_ID.
     */
    private void showAppWidget() {
        mAppWidgetId = 0;

        Bundle extras = getActivity().getIntent().getExtras();
        if (extras != null) {
            mAppWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

            Intent cancelResultValue = new Intent(getActivity(), AppWidgetProviderTimetable.class);
            cancelResultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
            cancelResultValue.setAction(AppWidgetProviderTimetable.Companion.getACTION_CONFIG_ACTIVITY());
            // Sends the widget provider its configuration action together with the widget id, so
            // it can react to the new settings.
            getActivity().sendBroadcast(cancelResultValue);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is ignored, so settings are reloaded on both confirm and cancel.
        if (requestCode == 9080) {
            initData();
        }
    }

    @Override
    public void onDestroy() {
        // Detaches the presenter before the activity reference is used below; super.onDestroy runs
        // last.
        presenter.dropView();

        SharedPreferences sharedpreferences = getActivity().getSharedPreferences("previous_view", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        // Writing this screen's name here means the next analytics event reports it as the
        // previous view unless other code overwrites the key; commit writes synchronously before
        // the fragment goes away.
        editor.putString("previous_view", "timetable_setting");
        editor.commit();

        super.onDestroy();
    }
}

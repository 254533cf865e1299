/*
 * Shows a timetable overlay in two modes: the whole week, with every session drawn onto one grid,
 * or a single weekday, with the user's column beside a horizontally scrolling strip of friends'
 * columns. onCreateView reads display preferences, stacks the week-mode layers and selects today,
 * then render picks the mode from the static currentIdx and asks MixPresenter for data. The
 * MixContract.View callbacks resMixSessions and refresh draw the results into views that
 * onCreateView and render created. Closing the day popup re-runs render, and the lifecycle methods
 * switch the host activity's sliding menu on and off.
 */
package com.dalrenex.timetable2.v2.utility;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrenex.timetable2.Items.SessionItem;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.TSApplication;
import com.dalrenex.timetable2.room.CourseData;
import com.dalrenex.timetable2.util.L;
import com.dalrenex.timetable2.util.tspreference.PrefTimetable;
import com.dalrenex.timetable2.v2.base.BaseFragmentMVP;
import com.dalrenex.timetable2.v2.base.SlidingSecondActivity;
import com.dalrenex.timetable2.v2.fragment.RightMenuFragment;
import com.dalrenex.timetable2.v2.main.timetable.mix.MixContract;
import com.dalrenex.timetable2.v2.main.timetable.mix.MixPresenter;
import com.dalrenex.timetable2.v2.utils.DrawColorUtils;
import com.dalrenex.timetable2.v2.view.DayOfWeekPopupWindow;
import com.dalrenex.timetable2.v2.view.DrawMixSessions;
import com.dalrenex.timetable2.v2.view.DrawMixTable;
import com.dalrenex.timetable2.v2.view.DrawMixTableMe;
import com.dalrenex.timetable2.v2.view.DrawTableLeftHours;
import com.dalrenex.timetable2.v2.view.DrawTableTable;
import com.dalrenex.timetable2.v2.view.DrawTableTopDayOfWeeks;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MixFragment extends BaseFragmentMVP implements View.OnClickListener, MixContract.View{

    private Context context;

    /**
     * Week-mode session layer, kept so resMixSessions can draw into it; it is null until
     * onCreateView has run.
     */
    private DrawMixSessions drawtime0;
    private RightMenuFragment rightMenu;

    private RelativeLayout layout_timetable;
    private LinearLayout layout_timetable_day_of_week;
    private RelativeLayout layout_timetable_left;
    private RelativeLayout layout_timetable_top;
    private RelativeLayout layout_timetable_table;
    private RelativeLayout layout_timetable_timetable;
    private HorizontalScrollView scrollView;
    private RelativeLayout layout_friends;
    private LinearLayout layout_top_name;
    private LinearLayout layout_me;
    private TextView tv_timetable_title;
    /**
     * At most one popup is kept; popupTimetable dismisses the previous one before showing another.
     */
    private DayOfWeekPopupWindow dayOfWeekPopupWindow;
    /**
     * True once render has built layout_me, scrollView, layout_friends and layout_top_name for the
     * current view; onCreateView resets it so a new view gets new containers.
     */
    private boolean hasLoaded = false;

    /**
     * Selected popup position: 0 means the whole week, 1 to 7 index dayOfWeeks and map to
     * dayOfWeekNums[currentIdx - 1]. Being static, it outlives this fragment instance and is what
     * the popup's dismiss listener re-reads.
     */
    public static int currentIdx;
    /**
     * Calendar.DAY_OF_WEEK value shown in day mode, or 0 in week mode; only render sets it.
     */
    private int day_of_week;
    private int start_day_of_week;
    private int startHour;
    private int endHour;
    private int theme;
    private int hourFormat;
    /**
     * Display width in pixels minus the mode_width dimension, the room shared by the user's and
     * friends' columns.
     */
    private int availableWidth;
    /**
     * Width of one day-mode column; it stays 0 until the first refresh, so render's first layout
     * of layout_me is resized there.
     */
    private int friend_w;
    private int friends_padding_end;
    private int num_friends;

    private List<String> dayOfWeeks;

    private int name_text_color;
    /**
     * Maps list position 0 to 6 to Calendar.DAY_OF_WEEK values in the configured week order, e.g.
     * a Monday start gives 2,3,4,5,6,7,1.
     */
    private int[] dayOfWeekNums = new int[7];
    private String showingTimetableTitle;
    private long showingTimetableLocalId;
    /**
     * Argument keys written by newInstance and read back in onCreateView.
     */
    private static final String KEY_SHOWING_TILETABLE_TITLE = "KEY_SHOWING_TILETABLE_TITLE";
    private static final String KEY_SHOWING_TILETABLE_LOCAL_ID = "KEY_SHOWING_TILETABLE_LOCAL_ID";

    /**
     * takeView in onCreateView and dropView in onDestroy attach and detach this fragment as the
     * presenter's view.
     */
    private MixPresenter presenter = new MixPresenter();

    public MixFragment() {
    }

    /**
     * The way to build this fragment: onCreateView reads the arguments without a null check.
     * localId is unboxed for putLong, so it must not be null.
     */
    public static MixFragment newInstance(String title, Long localId){
        Bundle args = new Bundle();
        args.putString(KEY_SHOWING_TILETABLE_TITLE, title);
        args.putLong(KEY_SHOWING_TILETABLE_LOCAL_ID, localId);
        MixFragment fragment = new MixFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity().getApplicationContext();
        presenter.takeView(this);
        // Logs the screen shown before this one, defaulting to overlay when nothing was saved;
        // onDestroy later writes overlay under the same key.
        SharedPreferences previousView = getActivity().getSharedPreferences("previous_view", Context.MODE_PRIVATE);
        String string = previousView.getString("previous_view", "overlay");
        Bundle params_overlay = new Bundle();
        params_overlay.putString("previous_view", string);
        TSApplication.sendFirebaseLogEvent("overlay", params_overlay);
        View view = inflater.inflate(R.layout.fragment_mix, container, false);
        // Turns on the sliding right menu; onPause and onDestroy switch it off again.
        setMenuMode(1);

        Bundle args = getArguments();

        showingTimetableTitle = args.getString(KEY_SHOWING_TILETABLE_TITLE);
        // Falls back to 0 when the key is absent.
        showingTimetableLocalId = args.getLong(KEY_SHOWING_TILETABLE_LOCAL_ID, 0L);

        tv_timetable_title = view.findViewById(R.id.tv_timetable_title);
        start_day_of_week = PrefTimetable.Companion.getStartDayOfWeek();
        int end_day_of_week = PrefTimetable.Companion.getEndDayOfWeek();
        startHour = PrefTimetable.Companion.getStartHour();
        endHour = PrefTimetable.Companion.getEndHour();
        theme = PrefTimetable.Companion.getTimetableTheme();
        hourFormat = PrefTimetable.Companion.getHourFormat();

        // A stored start day of 0 is treated as Sunday (Calendar value 1), which also selects the
        // Sunday-first order in initDayOfWeekSpinner.
        if (start_day_of_week == 0)
            start_day_of_week = 1;

        L.Companion.d("startHour=" + startHour + "\nendHour=" + endHour);

        // dayOfWeeks lives as long as the fragment instance, so labels and today's selection are
        // set only the first time; a rebuilt view keeps the earlier currentIdx.
        if(dayOfWeeks == null) {
            initDayOfWeekSpinner();
            Calendar calendar = Calendar.getInstance();
            int today_dow = calendar.get(Calendar.DAY_OF_WEEK);
            int dates[] = new int[7];  // 날짜(date) 변수 선언
            for (int i = today_dow - 1; i < today_dow + 6; i++) {
                if (i >= 7) {
                    dates[i - 7] = calendar.get(Calendar.DATE);
                } else {
                    dates[i] = calendar.get(Calendar.DATE);
                }
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            // Selects today's position: with a Monday start dayOfWeekNums is 2,3,4,5,6,7,1, so on
            // a Wednesday (4) the match is i = 2 and currentIdx becomes 3, the Wednesday label. A
            // fresh instance therefore opens on today rather than on the week view.
            for (int i = 0; i < 7; i++) {
                if (today_dow == dayOfWeekNums[i]) {
                    currentIdx = i + 1; // [0] = [1]요일
                }
            }
        }
        layout_timetable = view.findViewById(R.id.layout_timetable);
        layout_timetable_left = view.findViewById(R.id.layout_timetable_left);
        layout_timetable_top = view.findViewById(R.id.layout_timetable_top);
        layout_timetable_table = view.findViewById(R.id.layout_timetable_table);
        layout_timetable_timetable = view.findViewById(R.id.layout_timetable_timetable);
        layout_timetable_day_of_week = view.findViewById(R.id.layout_times);

        // Must follow the lookups above, since it paints layout_timetable.
        initTheme();
        // Week-mode layers: grid, session layer, day header and hour column, each in its own
        // container and shown or hidden together by render.
        layout_timetable_table.addView(new DrawTableTable(context, theme));
        drawtime0 = new DrawMixSessions(context, start_day_of_week, end_day_of_week, startHour, endHour, theme);
        layout_timetable_timetable.addView(drawtime0);
        layout_timetable_top.addView(new DrawTableTopDayOfWeeks(context, 0, theme));
        layout_timetable_left.addView(new DrawTableLeftHours(context, startHour, endHour, hourFormat, theme));


        int mode_width = getResources().getDimensionPixelSize(R.dimen.mode_width);
        WindowManager wm = getActivity().getWindow().getWindowManager();
        Display d = wm.getDefaultDisplay();
        availableWidth = d.getWidth() - mode_width;
        friends_padding_end = getResources().getDimensionPixelSize(R.dimen.draw_friends_padding_end);
        // Title is the label at the current selection, e.g. index 0 gives the all label.
        tv_timetable_title.setText(dayOfWeeks.get(currentIdx));

        view.findViewById(R.id.overlay_option_button).setOnClickListener(this);
        view.findViewById(R.id.select_timetable_button).setOnClickListener(this);

        // Forces render to build new day-mode containers inside this freshly inflated view.
        hasLoaded = false;
        render();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.dropView();
        // Disables the sliding menu and logs the select-timetable event before the preference
        // below is written.
        setMenuMode(100);
        SharedPreferences previousView = getActivity().getSharedPreferences("previous_view", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = previousView.edit();
        // Marks overlay as the previous screen for whatever reads this key next; commit writes
        // synchronously.
        editor.putString("previous_view", "overlay");
        editor.commit();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sliding is disabled whenever the fragment pauses; within this class it is re-enabled
        // only in onCreateView.
        setMenuMode(100);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Redraws day mode from the user's sessions and each friend's sessions, with friends_name and
     * friends_arr in matching order. It writes into layout_me, layout_friends and layout_top_name,
     * which exist only after render has taken its day branch.
     */
    @Override
    public void refresh(ArrayList<SessionItem> me, ArrayList<String> friends_name, ArrayList<ArrayList<SessionItem>> friends_arr) {

        // Column width: with 0 or 1 friend the space is split among everyone, otherwise into three
        // so the user and two friends fit on screen and the rest scroll. E.g. 1000px wide with
        // 40px padding: 1 friend gives 960/2 = 480, while 5 friends give 320 each and a 1600px
        // friends table.
        if(friends_name.size() < 2) {
            friend_w = (availableWidth - friends_padding_end) / (friends_name.size() + 1);
        }else {
            friend_w = (availableWidth - friends_padding_end) / 3;
        }

        // removeAllViewsInLayout clears children without requesting a layout pass; the
        // setLayoutParams call that follows does request one.
        layout_me.removeAllViewsInLayout();
        LinearLayout.LayoutParams p1 = new LinearLayout.LayoutParams(friend_w, LayoutParams.MATCH_PARENT);
        layout_me.setLayoutParams(p1);
        DrawMixTableMe drawmixtime = new DrawMixTableMe(context, day_of_week, me, theme, showingTimetableTitle, startHour, endHour);
        ViewGroup.LayoutParams p2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        drawmixtime.setLayoutParams(p2);
        layout_me.addView(drawmixtime);

        if(friends_name.size() != 0){

            layout_friends.removeAllViewsInLayout();
            // One view draws all friends' columns, sized to friend_w times the number of friends
            // so it can extend past the screen inside scrollView.
            DrawMixTable drawmixtables = new DrawMixTable(
                    context, day_of_week, friend_w, friends_name.size(),
                    me, friends_arr, theme, startHour, endHour);
            ViewGroup.LayoutParams p3 = new ViewGroup.LayoutParams(friend_w * friends_name.size(), LayoutParams.MATCH_PARENT);
            drawmixtables.setLayoutParams(p3);
            layout_friends.addView(drawmixtables);

            // The name row is cleared and added again after the table, so it is the later child
            // and draws above it in layout_friends.
            layout_top_name.removeAllViewsInLayout();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelSize(R.dimen.mode_height));
            layout_top_name.setLayoutParams(layoutParams);
            layout_friends.addView(layout_top_name);

            for(int i = 0; i< friends_name.size(); i++) {
                TextView tv = new TextView(context);
                ViewGroup.LayoutParams layoutParams1 = new ViewGroup.LayoutParams(friend_w, LayoutParams.MATCH_PARENT);
                tv.setLayoutParams(layoutParams1);
                tv.setSingleLine();
                tv.setPadding(getResources()
                        .getDimensionPixelSize(R.dimen.friends_name_text_padding_horizontal), 0,
                        getResources().getDimensionPixelSize(R.dimen.friends_name_text_padding_horizontal), 0);
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setGravity(Gravity.CENTER);
                tv.setText(friends_name.get(i));
                layout_top_name.addView(tv);
                // getDimension returns pixels while setTextSize takes scaled pixels, so the value
                // is multiplied by 160 and divided by TSApplication.densityDpi; a 42px dimension
                // with a densityDpi of 480 becomes 14.
                tv.setTextSize(getResources().getDimension(R.dimen.friends_name_text) * 160 / TSApplication.densityDpi);
                tv.setTextColor(name_text_color);
            }
        } else {
            // With no friends only an empty name row remains, while layout_me keeps the full width
            // computed above.
            layout_friends.removeAllViewsInLayout();
            layout_top_name.removeAllViewsInLayout();
            layout_friends.addView(layout_top_name);
        }
    }

    @Override
    public void resMixSessions(ArrayList<CourseData.WithSessionItem> sessions) {
        // Week-mode result; ignored if the session layer has not been created.
        if(drawtime0 != null){
            drawtime0.drawSessions(sessions);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.overlay_option_button:
                popupTimetable(view);
                break;

            case R.id.select_timetable_button:
                ((SlidingSecondActivity) getActivity()).getSlidingMenu().toggle();
                break;
        }
    }

    private void initTheme(){
        // The application context is cast here, which relies on it being a ContextWrapper.
        DrawColorUtils drawColorUtils = new DrawColorUtils((ContextWrapper) context, theme);
        int bg_color = drawColorUtils.getTableColors().getBgColor();
        name_text_color = drawColorUtils.getTableColors().getWeekdaysColor();
        // Themes 101, 103 and 104 use a tiled drawable and their own fixed name colour in place of
        // the colours from DrawColorUtils; every other theme keeps those colours on a plain
        // background.
        switch (theme) {
            case 101:
                layout_timetable.setBackgroundResource(R.drawable.bg_repeat_101);
                name_text_color = Color.rgb(111, 76, 52);
                break;
            case 103:
                layout_timetable.setBackgroundResource(R.drawable.bg_repeat_103);
                name_text_color = Color.rgb(47, 47, 47);
                break;
            case 104:
                layout_timetable.setBackgroundResource(R.drawable.bg_repeat_104);
                name_text_color = Color.rgb(103, 103, 103);
                break;
            default:
                layout_timetable.setBackgroundColor(bg_color);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initDayOfWeekSpinner() {
        // Position 0 is the all label and positions 1 to 7 the long weekday names in display
        // order, so dayOfWeeks.get(n) and dayOfWeekNums[n - 1] describe the same day.
        dayOfWeeks = new ArrayList<>(8);
        dayOfWeeks.add(getString(R.string.all));
        // Only a Monday (2) or Saturday (7) start changes the order; any other value falls through
        // to Sunday first.
        if (start_day_of_week == 2) {
            dayOfWeekNums[6] = 1;
            for (int i = 0; i < 6; i++) {
                dayOfWeekNums[i] = i + 2;
            }
            dayOfWeeks.add(DateUtils.getDayOfWeekString(Calendar.MONDAY, DateUtils.LENGTH_LONG));
            dayOfWeeks.add(DateUtils.getDayOfWeekString(Calendar.TUESDAY, DateUtils.LENGTH_LONG));
            dayOfWeeks.add(DateUtils.getDayOfWeekString(Calendar.WEDNESDAY, DateUtils.LENGTH_LONG));
            dayOfWeeks.add(DateUtils.getDayOfWeekString(Calendar.THURSDAY, DateUtils.LENGTH_LONG));
            dayOfWeeks.add(DateUtils.getDayOfWeekString(Calendar.FRIDAY, DateUtils.LENGTH_LONG));
            dayOfWeeks.add(DateUtils.getDayOfWeekString(Calendar.SATURDAY, DateUtils.LENGTH_LONG));
            dayOfWeeks.add(DateUtils.getDayOfWeekString(Calendar.SUNDAY, DateUtils.LENGTH_LONG));

        } else if (start_day_of_week == 7) {
            // Saturday start gives 7,1,2,3,4,5,6: the loop fills positions 2 to 6 with their own
            // index.
            dayOfWeekNums[0] = 7;
            dayOfWeekNums[1] = 1;
            for (int i = 2; i <= 6; i++) {
                dayOfWeekNums[i] = i;
            }
            dayOfWeeks.add(DateUtils.getDayOfWeekString(Calendar.SATURDAY, DateUtils.LENGTH_LONG));
            dayOfWeeks.add(DateUtils.getDayOfWeekString(Calendar.SUNDAY, DateUtils.LENGTH_LONG));
            dayOfWeeks.add(DateUtils.getDayOfWeekString(Calendar.MONDAY, DateUtils.LENGTH_LONG));
            dayOfWeeks.add(DateUtils.getDayOfWeekString(Calendar.TUESDAY, DateUtils.LENGTH_LONG));
            dayOfWeeks.add(DateUtils.getDayOfWeekString(Calendar.WEDNESDAY, DateUtils.LENGTH_LONG));
            dayOfWeeks.add(DateUtils.getDayOfWeekString(Calendar.THURSDAY, DateUtils.LENGTH_LONG));
            dayOfWeeks.add(DateUtils.getDayOfWeekString(Calendar.FRIDAY, DateUtils.LENGTH_LONG));

        } else {
            for (int i = 0; i < 7; i++) {
                dayOfWeekNums[i] = i + 1;
            }
            dayOfWeeks.add(DateUtils.getDayOfWeekString(Calendar.SUNDAY, DateUtils.LENGTH_LONG));
            dayOfWeeks.add(DateUtils.getDayOfWeekString(Calendar.MONDAY, DateUtils.LENGTH_LONG));
            dayOfWeeks.add(DateUtils.getDayOfWeekString(Calendar.TUESDAY, DateUtils.LENGTH_LONG));
            dayOfWeeks.add(DateUtils.getDayOfWeekString(Calendar.WEDNESDAY, DateUtils.LENGTH_LONG));
            dayOfWeeks.add(DateUtils.getDayOfWeekString(Calendar.THURSDAY, DateUtils.LENGTH_LONG));
            dayOfWeeks.add(DateUtils.getDayOfWeekString(Calendar.FRIDAY, DateUtils.LENGTH_LONG));
            dayOfWeeks.add(DateUtils.getDayOfWeekString(Calendar.SATURDAY, DateUtils.LENGTH_LONG));
        }
    }


    private void popupTimetable(View view){
        // Dismisses and drops any earlier popup so only one is showing; dismissing it also fires
        // its own dismiss listener, which renders once more before the new popup opens.
        if(dayOfWeekPopupWindow != null)
        {
            if(dayOfWeekPopupWindow.isShowing())
            {
                dayOfWeekPopupWindow.dismiss();
            }
            dayOfWeekPopupWindow = null;
        }

        dayOfWeekPopupWindow = new DayOfWeekPopupWindow(getActivity(), dayOfWeeks);
        // Offsets are in pixels from the anchor's bottom-left corner.
        dayOfWeekPopupWindow.showAsDropDown(view, -80,-30);

        // Any dismissal, with or without a new choice, re-renders and refreshes the title from the
        // static currentIdx.
        dayOfWeekPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                MixFragment.this.render();
                tv_timetable_title.setText(dayOfWeeks.get(MixFragment.currentIdx));
            }
        });
    }

    //[0]일주일, [1]요일..
    public void render() {
        L.Companion.d("day_of_week=" + day_of_week +
                "\nMixFragment.currentIdx=" + MixFragment.currentIdx);
        // Week mode shows the stacked grid layers, hides the day container and asks for all
        // sessions, which arrive through resMixSessions.
        if(MixFragment.currentIdx == 0) {
            day_of_week = 0;
            layout_timetable_top.setVisibility(View.VISIBLE);
            layout_timetable_table.setVisibility(View.VISIBLE);
            layout_timetable_timetable.setVisibility(View.VISIBLE);
            layout_timetable_day_of_week.setVisibility(View.GONE);

            presenter.reqMixSessions();

        }else {
            // Selection n maps to dayOfWeekNums[n - 1]; with a Monday start, n = 7 gives 1,
            // Sunday.
            day_of_week = dayOfWeekNums[MixFragment.currentIdx - 1];
            layout_timetable_top.setVisibility(View.GONE);
            layout_timetable_table.setVisibility(View.GONE);
            layout_timetable_timetable.setVisibility(View.GONE);
            layout_timetable_day_of_week.setVisibility(View.VISIBLE);

            // Day-mode containers are built once per view: layout_me on the left, then a
            // horizontal scroll view holding layout_friends, whose width wraps the friends table
            // so it can exceed the screen. friend_w is still 0 on the first pass; refresh sets the
            // real widths.
            if(!hasLoaded) {
                hasLoaded = true;
                RelativeLayout.LayoutParams p4 = new RelativeLayout.LayoutParams(friend_w, LayoutParams.MATCH_PARENT);
                layout_me = new LinearLayout(context);
                layout_me.setLayoutParams(p4);
                layout_timetable_day_of_week.addView(layout_me);

                scrollView = new HorizontalScrollView(context);
                scrollView.setHorizontalFadingEdgeEnabled(false);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                scrollView.setLayoutParams(layoutParams);
                layout_timetable_day_of_week.addView(scrollView);

                layout_friends = new RelativeLayout(context);
                RelativeLayout.LayoutParams p5 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                layout_friends.setLayoutParams(p5);
                scrollView.addView(layout_friends);

                layout_top_name = new LinearLayout(context);
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        getResources().getDimensionPixelSize(R.dimen.mode_height));
                layout_top_name.setLayoutParams(layoutParams1);
                // The friends' name row; refresh clears and re-adds it each time.
                layout_friends.addView(layout_top_name);

            }

            // Asks for the shown timetable's sessions on the selected weekday, passing endHour
            // along.
            presenter.reqSessions(showingTimetableLocalId, endHour, day_of_week);

        }
    }

    /*
     * mode == 1, right slidebar
     * mode == 100, overlay_select_timetable
     */
    private void setMenuMode(int mode) {
        // Fails unless the host activity is a SlidingSecondActivity.
        SlidingSecondActivity slidingSecondActivity = (SlidingSecondActivity) getActivity();
        // Mode 1 enables sliding and installs a new RightMenuFragment in right_menu_frame on every
        // call; any other value disables sliding and logs RightMenuFragment.select_timetable.
        if (mode == 1) {
            slidingSecondActivity.getSlidingMenu().setSlidingEnabled(true);
            rightMenu = new RightMenuFragment();
            slidingSecondActivity.getSupportFragmentManager().beginTransaction().replace(R.id.right_menu_frame, rightMenu).commit();
        } else {
            slidingSecondActivity.getSlidingMenu().setSlidingEnabled(false);
            Bundle params_overlay_select_timetable = new Bundle();
            params_overlay_select_timetable.putInt("overlay_select_timetable", RightMenuFragment.select_timetable);
            TSApplication.sendFirebaseLogEvent("overlay_select_timetable", params_overlay_select_timetable);
        }
    }
}

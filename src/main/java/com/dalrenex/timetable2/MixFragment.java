/*
 * Shows the main timetable next to every other timetable flagged is_mixed, in one of two modes
 * chosen by a day-of-week spinner. Position 0 shows the week grid with a DrawMixSessions view. Any
 * other position picks one day, loads its sessions with loadMyArray and loadFriendsArray, and lays
 * out a "me" column beside a horizontally scrolling strip of friend columns topped by their names.
 * The first day selection builds those containers and sets hasLoaded; later selections and returns
 * from MixListDialog go through refreshAll, which clears and refills the same containers.
 * day_of_week, num_friends, friend_w and the session lists are shared fields written by the
 * loaders and read by the drawing code, so loading always comes before layout.
 */
package com.dalrenex.Timetable2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalrenex.Timetable2.Items.SessionItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MixFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    public boolean flag_refresh = false;

    //widgets
    private ImageButton menuButton, listButton;

    //android utils
    private Context thisContext;

    /**
     * Containers found in onCreateView; top, table and timetable make up the week view, and
     * layout_timetable_day_of_week (declared below) holds the single-day columns, so the two sets
     * are shown and hidden in opposite pairs.
     */
    private RelativeLayout layout_timetable, layout_timetable_left, layout_timetable_top, layout_timetable_table, layout_timetable_timetable, layout_friends;
    private LinearLayout layout_timetable_day_of_week, layout_top_name;
    private LinearLayout layout_me;
    private HorizontalScrollView scrollView;

    /**
     * Set after the first non-zero spinner selection has created layout_me, layout_friends and
     * layout_top_name; refreshAll relies on those existing.
     */
    private boolean hasLoaded = false;

    //array
    private ArrayList<SessionItem> mySessionsList = null;
    /**
     * Reassigned for every friend in loadFriendsArray, so after a load it holds only the last
     * friend's sessions; the full per-friend data lives in lst_friends.
     */
    private ArrayList<SessionItem> friendsSessionsList = null;
    /**
     * One session list per friend timetable, in the order the friends query returned them,
     * matching the order of names.
     */
    private ArrayList<ArrayList<SessionItem>> lst_friends;

    //개수
    private int day_of_week, friend_w, num_friends;

    //DrawUtils
    private int availableWidth, friends_padding_end;

    //day of week spinner
    private int[] dayOfWeekNums = new int[7];
    /**
     * Spinner labels: entry 0 is the "all" string, entries 1 to 7 are weekday names in the order
     * held by dayOfWeekNums.
     */
    private List<String> dayOfWeeks;
    private Spinner dayOfWeekSpinner;

    //theme
    private int name_text_color, theme;
    /**
     * Titles of the friend timetables, indexed like lst_friends and used as column headers by
     * setFriendsName.
     */
    private String[] names;

    /**
     * Becomes true once MixListDialog returns RESULT_OK and stays true; it is passed back to the
     * dialog on each later launch.
     */
    private boolean hasRefreshed = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The application context is used for every view built here and for the dialog intent.
        thisContext = getActivity().getApplicationContext();

        AbstractMain.setupAppview("Mix");

        View rootView = inflater.inflate(
                R.layout.mix_fragment, container, false);

        //init variables
        theme = aaMainDrawerActivity.theme;

        //spinner
        dayOfWeekSpinner = (Spinner) rootView.findViewById(R.id.spinner_day_of_week);
        // Must run before the selection loop at the end of this method, which reads dayOfWeekNums.
        initDayOfWeekSpinner();

        //widgets
        menuButton = (ImageButton) rootView.findViewById(R.id.menu_button);
        menuButton.setOnClickListener(this);

        listButton = (ImageButton) rootView.findViewById(R.id.list_button);
        listButton.setOnClickListener(this);

        //layout
        layout_timetable = (RelativeLayout) rootView.findViewById(R.id.layout_timetable);
        layout_timetable_left = (RelativeLayout) rootView.findViewById(R.id.layout_timetable_left);
        layout_timetable_top = (RelativeLayout) rootView.findViewById(R.id.layout_timetable_top);
        layout_timetable_table = (RelativeLayout) rootView.findViewById(R.id.layout_timetable_table);
        layout_timetable_timetable = (RelativeLayout) rootView.findViewById(R.id.layout_timetable_timetable);
        layout_timetable_day_of_week = (LinearLayout) rootView.findViewById(R.id.layout_times);

        // Needs layout_timetable, so it comes after the layouts are looked up.
        initTheme();

        // dates of the coming week, starting today
        Calendar c = Calendar.getInstance();
        int c_day_of_week = c.get(Calendar.DAY_OF_WEEK);
        int[] c_days = new int[7];
        // Fills c_days by Calendar day number minus 1, starting from today and wrapping past index
        // 6. Example: today is Thursday (5), so i runs 4 to 10; indexes 4, 5, 6 get today's date
        // through today+2, then i 7 to 10 map to indexes 0 to 3 and get today+3 through today+6.
        for (int i = c_day_of_week - 1; i < c_day_of_week + 6; i++) {
            if (i >= 7) {
                c_days[i - 7] = c.get(Calendar.DATE);
            } else {
                c_days[i] = c.get(Calendar.DATE);
            }
            c.add(Calendar.DATE, 1);
        }

        //table
        layout_timetable_table.addView(new DrawTableTable(thisContext, aaMainDrawerActivity.theme));

        DrawMixSessions drawtime0 = new DrawMixSessions(thisContext);
        layout_timetable_timetable.addView(drawtime0);

        int top_abbr_x = 0;
        layout_timetable_top.addView(new DrawTableTopDayOfWeeks(thisContext, top_abbr_x, aaMainDrawerActivity.theme));

        layout_timetable_left.addView(new DrawTableLeftHours(thisContext, aaMainDrawerActivity.start_hour, aaMainDrawerActivity.end_hour, aaMainDrawerActivity.hour_format, aaMainDrawerActivity.theme));

        // availableWidth is the screen width minus the mode_width dimension; the day-mode columns
        // are carved out of what remains.
        int left_mode_width = getResources().getDimensionPixelSize(R.dimen.mode_width);
        int width = getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth();
        availableWidth = width - left_mode_width;
        friends_padding_end = getResources().getDimensionPixelSize(R.dimen.draw_friends_padding_end);

        // Finds today's Calendar day in the spinner order and selects it; the +1 skips the "all"
        // entry at position 0. Example: week starts on Monday (dayOfWeekNums [2,3,4,5,6,7,1]) and
        // today is Sunday (1), so i is 6 and position 7 is chosen, which reaches onItemSelected
        // and draws that day.
        for (int i = 0; i < 7; i++) {
            if (c_day_of_week == dayOfWeekNums[i]) {
                dayOfWeekSpinner.setSelection(i + 1);
            }
        }

        return rootView;
    }

    /**
     * Fills mySessionsList with the main timetable's sessions for day_of_week. Any exception is
     * only printed, so mySessionsList can stay null or keep the previous day's list. The cursor
     * is closed once its rows are read.
     */
    private void loadMyArray() {

        try {
            Cursor c;
            // When end_hour exceeds 24 the day view also takes the following day's sessions. Day 7
            // needs its own query because day_of_week + 1 would be 8, so its next day is written
            // as 1. Example: day_of_week 3 matches days 3 or 4; day 7 matches days 7 or 1.
            if (aaMainDrawerActivity.end_hour > 24) {
                if (day_of_week == 7) {
                    c = AbstractMain.db.rawQuery("SELECT a.*,b.title,b.instructor,b.color FROM private_sessions a INNER JOIN private_courses b ON a.private_course_id = b.id " +
                            "INNER JOIN private_timetables c ON b.private_timetable_id = c.id " +
                            "WHERE b.private_timetable_id = " + String.valueOf(aaMainDrawerActivity.main_timetable_id) + " AND (a.day_of_week = 7 OR a.day_of_week = 1);", null);
                } else {
                    c = AbstractMain.db.rawQuery("SELECT a.*,b.title,b.instructor,b.color FROM private_sessions a INNER JOIN private_courses b ON a.private_course_id = b.id " +
                            "INNER JOIN private_timetables c ON b.private_timetable_id = c.id " +
                            "WHERE b.private_timetable_id = " + String.valueOf(aaMainDrawerActivity.main_timetable_id) + " AND (a.day_of_week = " + String.valueOf(day_of_week) + " OR a.day_of_week = " + String.valueOf(day_of_week + 1) + ");", null);
                }
            } else {
                c = AbstractMain.db.rawQuery("SELECT a.*,b.title,b.instructor,b.color FROM private_sessions a INNER JOIN private_courses b ON a.private_course_id = b.id " +
                        "INNER JOIN private_timetables c ON b.private_timetable_id = c.id " +
                        "WHERE b.private_timetable_id = " + String.valueOf(aaMainDrawerActivity.main_timetable_id) + " AND (a.day_of_week = " + String.valueOf(day_of_week) + ");", null);
            }

            // A fresh list replaces the old one only after the query succeeds, sized to the row
            // count.
            mySessionsList = new ArrayList<SessionItem>(c.getCount());

            while (c.moveToNext()) {

                // The timetable id is taken from main_timetable_id rather than from a column,
                // since every row belongs to the main timetable.
                SessionItem item = new SessionItem(aaMainDrawerActivity.main_timetable_id, c.getLong(c.getColumnIndex("private_course_id")),
                        c.getLong(c.getColumnIndex("id")), c.getInt(c.getColumnIndex("day_of_week")),
                        c.getInt(c.getColumnIndex("start_minute")), c.getInt(c.getColumnIndex("end_minute")),
                        c.getInt(c.getColumnIndex("color")), c.getString(c.getColumnIndex("title")),
                        c.getString(c.getColumnIndex("instructor")), c.getString(c.getColumnIndex("place")),
                        c.getLong(c.getColumnIndex("created_at")));

                mySessionsList.add(item);
            }
            c.close();

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    private void loadFriendsArray() {
        // Every mixed timetable except the main one counts as a friend. num_friends, names and
        // lst_friends are all sized from this count. Unlike loadMyArray there is no try/catch
        // here, so a query error goes to the caller.
        Cursor c1 = AbstractMain.db.rawQuery("SELECT * FROM private_timetables WHERE is_mixed = 1 AND id != " + aaMainDrawerActivity.main_timetable_id + ";", null);
        num_friends = c1.getCount();
        lst_friends = new ArrayList<ArrayList<SessionItem>>(num_friends);
        names = new String[num_friends];
        int walker = 0;
        while (c1.moveToNext()) {
            names[walker++] = c1.getString(c1.getColumnIndex("title"));
            int private_timetable_id = c1.getInt(c1.getColumnIndex("id"));
            // Each session query below follows the same day rules as loadMyArray, including the
            // wrap from day 7 to day 1 when end_hour exceeds 24.
            if (private_timetable_id != 0) {
                Cursor c;
                if (aaMainDrawerActivity.end_hour > 24) {
                    if (day_of_week == 7) {
                        c = AbstractMain.db.rawQuery("SELECT a.*,b.title,b.instructor,b.color,b.private_timetable_id FROM private_sessions a INNER JOIN private_courses b ON a.private_course_id = b.id " +
                                "INNER JOIN private_timetables c ON b.private_timetable_id = c.id " +
                                "WHERE b.private_timetable_id = " + String.valueOf(private_timetable_id) + " AND (a.day_of_week = 7 OR a.day_of_week = 1);", null);
                    } else {
                        c = AbstractMain.db.rawQuery("SELECT a.*,b.title,b.instructor,b.color,b.private_timetable_id FROM private_sessions a INNER JOIN private_courses b ON a.private_course_id = b.id " +
                                "INNER JOIN private_timetables c ON b.private_timetable_id = c.id " +
                                "WHERE b.private_timetable_id = " + String.valueOf(private_timetable_id) + " AND (a.day_of_week = " + String.valueOf(day_of_week) + " OR a.day_of_week = " + String.valueOf(day_of_week + 1) + ");", null);
                    }
                } else {
                    c = AbstractMain.db.rawQuery("SELECT a.*,b.title,b.instructor,b.color,b.private_timetable_id FROM private_sessions a INNER JOIN private_courses b ON a.private_course_id = b.id " +
                            "INNER JOIN private_timetables c ON b.private_timetable_id = c.id " +
                            "WHERE b.private_timetable_id = " + String.valueOf(private_timetable_id) + " AND (a.day_of_week = " + String.valueOf(day_of_week) + ");", null);
                }

                System.out.println("friend: " + private_timetable_id + " / " + c.getCount());

                // A new list is made per friend so lists already stored in lst_friends are not
                // changed by later friends.
                friendsSessionsList = new ArrayList<SessionItem>(c.getCount());

                while (c.moveToNext()) {
                    // Here the timetable id comes from b.private_timetable_id, which the query
                    // adds to the selected columns for this purpose.
                    friendsSessionsList.add(new SessionItem(c.getLong(c.getColumnIndex("private_timetable_id")),
                            c.getLong(c.getColumnIndex("private_course_id")),
                            c.getLong(c.getColumnIndex("id")), c.getInt(c.getColumnIndex("day_of_week")),
                            c.getInt(c.getColumnIndex("start_minute")), c.getInt(c.getColumnIndex("end_minute")),
                            c.getInt(c.getColumnIndex("color")), c.getString(c.getColumnIndex("title")),
                            c.getString(c.getColumnIndex("instructor")), c.getString(c.getColumnIndex("place")),
                            c.getLong(c.getColumnIndex("created_at"))));
                }
                c.close();
                // Added in the same loop pass as the name, which keeps lst_friends aligned with
                // names.
                lst_friends.add(friendsSessionsList);
            }
        }
        c1.close();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Position 0 is the "all" entry: day_of_week becomes 0, the week view is shown, the day
        // columns are hidden, and the week drawing is rebuilt.
        if (position == 0)
        {
            day_of_week = 0;
            layout_timetable_top.setVisibility(View.VISIBLE);
            layout_timetable_table.setVisibility(View.VISIBLE);
            layout_timetable_timetable.setVisibility(View.VISIBLE);
            layout_timetable_day_of_week.setVisibility(View.GONE);
            refreshMix();
        } else {

            // Positions 1 to 7 map to Calendar day numbers through dayOfWeekNums; position 1 is
            // whatever day the week starts on.
            day_of_week = dayOfWeekNums[position - 1];
            layout_timetable_top.setVisibility(View.GONE);
            layout_timetable_table.setVisibility(View.GONE);
            layout_timetable_timetable.setVisibility(View.GONE);
            layout_timetable_day_of_week.setVisibility(View.VISIBLE);

            if (hasLoaded)
            {
                refreshAll();
            } else {
                loadMyArray();
                loadFriendsArray();
                // Column width is split among "me" plus up to two friends, so at most three
                // columns fill the screen. Example: availableWidth 1000 and padding 40 gives 960
                // with no friends, 480 with one, and 320 for two or more.
                if (num_friends < 2) {
                    friend_w = (availableWidth - friends_padding_end) / (num_friends + 1);
                } else {
                    friend_w = (availableWidth - friends_padding_end) / 3;
                }

                // With no friends only the "me" column is drawn; the scroll view, friend container
                // and empty name bar are still created so refreshAll can reuse them if friends
                // appear later.
                if (num_friends == 0) {
                    layout_me = new LinearLayout(thisContext);
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(friend_w, ViewGroup.LayoutParams.MATCH_PARENT);
                    layout_me.setLayoutParams(lp);
                    layout_timetable_day_of_week.addView(layout_me);
                    DrawMixTableMe v2 = new DrawMixTableMe(thisContext, day_of_week, mySessionsList, aaMainDrawerActivity.theme);
                    v2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    layout_me.addView(v2);

                    scrollView = new HorizontalScrollView(thisContext);
                    RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    scrollView.setLayoutParams(lp1);
                    layout_timetable_day_of_week.addView(scrollView);

                    layout_friends = new RelativeLayout(thisContext);
                    RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    layout_friends.setLayoutParams(lp2);
                    scrollView.addView(layout_friends);

                    /////Friends' names
                    layout_top_name = new LinearLayout(thisContext);
                    LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.mode_height));
                    layout_top_name.setLayoutParams(llp);
                    layout_friends.addView(layout_top_name);
                } else {
                    layout_me = new LinearLayout(thisContext);
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(friend_w, ViewGroup.LayoutParams.MATCH_PARENT);
                    layout_me.setLayoutParams(lp);
                    layout_timetable_day_of_week.addView(layout_me);
                    DrawMixTableMe v2 = new DrawMixTableMe(thisContext, day_of_week, mySessionsList, aaMainDrawerActivity.theme);
                    v2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    layout_me.addView(v2);

                    scrollView = new HorizontalScrollView(thisContext);
                    RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    scrollView.setLayoutParams(lp1);
                    layout_timetable_day_of_week.addView(scrollView);

                    layout_friends = new RelativeLayout(thisContext);
                    RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    layout_friends.setLayoutParams(lp2);
                    scrollView.addView(layout_friends);

                    DrawMixTable v = new DrawMixTable(thisContext, day_of_week, friend_w, num_friends, mySessionsList, lst_friends, aaMainDrawerActivity.theme);
                    // The friend strip is friend_w times num_friends wide, so it scrolls once it
                    // is wider than the screen. Example: four friends at 320 give 1280.
                    RelativeLayout.LayoutParams lllp = new RelativeLayout.LayoutParams(friend_w * num_friends, ViewGroup.LayoutParams.MATCH_PARENT);
                    v.setLayoutParams(lllp);
                    layout_friends.addView(v);

                    /////Friends' names
                    layout_top_name = new LinearLayout(thisContext);
                    LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.mode_height));
                    layout_top_name.setLayoutParams(llp);
                    // The name bar is added after the table, so it is drawn above it inside the
                    // RelativeLayout.
                    layout_friends.addView(layout_top_name);
                    setFriendsName();
                }
                hasLoaded = true;
            }
        }
    }


    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Reloads both lists for the current day_of_week, recomputes friend_w with the same rule as
     * onItemSelected, and rebuilds the children of the existing containers instead of creating new
     * containers. The friend count can change between calls, so either branch may follow a layout
     * built by the other.
     */
    public void refreshAll() {
        loadMyArray();
        loadFriendsArray();

        if (num_friends < 2) {
            friend_w = (availableWidth - friends_padding_end) / (num_friends + 1);
        } else {
            friend_w = (availableWidth - friends_padding_end) / 3;
        }

        if (num_friends == 0) {
            // layout_me is cleared and resized because friend_w may have changed with the friend
            // count.
            layout_me.removeAllViewsInLayout();
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(friend_w, ViewGroup.LayoutParams.MATCH_PARENT);
            layout_me.setLayoutParams(lp);
            DrawMixTableMe v2 = new DrawMixTableMe(thisContext, day_of_week, mySessionsList, aaMainDrawerActivity.theme);
            v2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            layout_me.addView(v2);

            // Clearing layout_friends also detaches layout_top_name, so the name bar is emptied
            // and added back to keep it ready for later refreshes.
            layout_friends.removeAllViewsInLayout();
            layout_top_name.removeAllViewsInLayout();
            layout_friends.addView(layout_top_name);
        } else {
            layout_me.removeAllViewsInLayout();
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(friend_w, ViewGroup.LayoutParams.MATCH_PARENT);
            layout_me.setLayoutParams(lp);
            DrawMixTableMe v2 = new DrawMixTableMe(thisContext, day_of_week, mySessionsList, aaMainDrawerActivity.theme);
            v2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            layout_me.addView(v2);

            // The old DrawMixTable and name bar are removed together; the new table is added first
            // and the name bar after, matching the order used in onItemSelected.
            layout_friends.removeAllViewsInLayout();
            DrawMixTable v = new DrawMixTable(thisContext, day_of_week, friend_w, num_friends, mySessionsList, lst_friends, aaMainDrawerActivity.theme);
            v.setLayoutParams(new ViewGroup.LayoutParams(friend_w * num_friends, ViewGroup.LayoutParams.MATCH_PARENT));
            layout_friends.addView(v);

            /////Friends' names
            layout_top_name.removeAllViewsInLayout();
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.mode_height));
            layout_top_name.setLayoutParams(llp);
            layout_friends.addView(layout_top_name);
            setFriendsName();
        }
    }

    /**
     * Adds one single-line, end-ellipsized label per friend, each friend_w wide so the labels line
     * up over the friend columns. Call it only after loadFriendsArray has filled names and
     * layout_top_name has been cleared.
     */
    void setFriendsName() {
        for (int i = 0; i < num_friends; i++) {
            TextView textView = new TextView(thisContext);
            textView.setLayoutParams(new ViewGroup.LayoutParams(friend_w, ViewGroup.LayoutParams.MATCH_PARENT));
            textView.setSingleLine();
            textView.setPadding(getResources().getDimensionPixelSize(R.dimen.friends_name_text_padding_horizontal), 0, getResources().getDimensionPixelSize(R.dimen.friends_name_text_padding_horizontal), 0);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            textView.setText(names[i]);
            layout_top_name.addView(textView);
            // getDimension returns pixels, and setTextSize without a unit takes sp, so the value
            // is scaled by 160 over densityDpi. Example: a 14dp dimension at densityDpi 320 is 28
            // px, and 28 * 160 / 320 gives 14.
            textView.setTextSize(getResources().getDimension(R.dimen.friends_name_text) * 160f / AbstractMain.densityDpi);
            textView.setTextColor(name_text_color);
        }
    }

    /**
     * Rebuilds only the week-mode drawing with a new DrawMixSessions; the day-mode containers are
     * left untouched.
     */
    public void refreshMix() {
        layout_timetable_timetable.removeAllViews();
        DrawMixSessions drawtime0 = new DrawMixSessions(thisContext);
        layout_timetable_timetable.addView(drawtime0);
    }

    @Override
    public void onClick(View v) {

        if (v == menuButton) {
            aaMainDrawerActivity.openDrawer();
        }

        // Opens MixListDialog for a result; request code 849 is checked again in onActivityResult.
        if (v == listButton) {
            Intent intent_list = new Intent(thisContext, MixListDialog.class);
            intent_list.putExtra("hasRefreshed", hasRefreshed);
            startActivityForResult(intent_list, 849);
        }
    }

    /**
     * Name text color starts as the table's weekday color. Themes 101, 103 and 104 replace the
     * background with a tiled drawable and fix their own name color; every other theme keeps that
     * color and uses the table background color.
     */
    private void initTheme() {
        DrawColorUtils color = new DrawColorUtils((ContextWrapper)thisContext, AbstractMain.db, theme, 100);
        int bg_color = color.getTableColors().getBgColor();

        name_text_color = color.getTableColors().getWeekdaysColor();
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
        // The mix is redrawn after every return from the dialog, whatever the result, in whichever
        // mode the spinner is currently showing.
        if (requestCode == 849) {
            System.out.println("resultCode: " + resultCode);
            if (resultCode == Activity.RESULT_OK) {
                hasRefreshed = true;
            }
            if (dayOfWeekSpinner.getSelectedItemPosition() == 0) {
                refreshMix();
            } else {
                refreshAll();
            }
        }
    }

    /**
     * Builds the position-to-day map dayOfWeekNums and the matching labels, using Calendar
     * numbering where 1 is Sunday. Example: start 2 gives [2,3,4,5,6,7,1], start 7 gives
     * [7,1,2,3,4,5,6], and any other value gives [1..7].
     */
    private void initDayOfWeekSpinner() {
        dayOfWeeks = new ArrayList<String>(8);
        dayOfWeeks.add(getString(R.string.all));

        if (aaMainDrawerActivity.start_day_of_week == 2) {
            dayOfWeekNums[6] = 1;
            for (int i = 0; i < 6; i++) {
                dayOfWeekNums[i] = i + 2;
            }
            dayOfWeeks.add(DateUtils.getDayOfWeekString(2, DateUtils.LENGTH_LONG));
            dayOfWeeks.add(DateUtils.getDayOfWeekString(3, DateUtils.LENGTH_LONG));
            dayOfWeeks.add(DateUtils.getDayOfWeekString(4, DateUtils.LENGTH_LONG));
            dayOfWeeks.add(DateUtils.getDayOfWeekString(5, DateUtils.LENGTH_LONG));
            dayOfWeeks.add(DateUtils.getDayOfWeekString(6, DateUtils.LENGTH_LONG));
            dayOfWeeks.add(DateUtils.getDayOfWeekString(7, DateUtils.LENGTH_LONG));
            dayOfWeeks.add(DateUtils.getDayOfWeekString(1, DateUtils.LENGTH_LONG));
        } else if (aaMainDrawerActivity.start_day_of_week == 7) {
            dayOfWeekNums[0] = 7;
            dayOfWeekNums[1] = 1;
            // The loop writes dayOfWeekNums[i] = i, which gives Monday (2) through Friday (6) at
            // positions 2 to 6 after Saturday and Sunday.
            for (int i = 2; i <= 6; i++) {
                dayOfWeekNums[i] = i;
            }
            dayOfWeeks.add(DateUtils.getDayOfWeekString(7, DateUtils.LENGTH_LONG));
            dayOfWeeks.add(DateUtils.getDayOfWeekString(1, DateUtils.LENGTH_LONG));
            dayOfWeeks.add(DateUtils.getDayOfWeekString(2, DateUtils.LENGTH_LONG));
            dayOfWeeks.add(DateUtils.getDayOfWeekString(3, DateUtils.LENGTH_LONG));
            dayOfWeeks.add(DateUtils.getDayOfWeekString(4, DateUtils.LENGTH_LONG));
            dayOfWeeks.add(DateUtils.getDayOfWeekString(5, DateUtils.LENGTH_LONG));
            dayOfWeeks.add(DateUtils.getDayOfWeekString(6, DateUtils.LENGTH_LONG));
        } else {
            for (int i = 0; i < 7; i++) {
                dayOfWeekNums[i] = i + 1;
            }
            dayOfWeeks.add(DateUtils.getDayOfWeekString(1, DateUtils.LENGTH_LONG));
            dayOfWeeks.add(DateUtils.getDayOfWeekString(2, DateUtils.LENGTH_LONG));
            dayOfWeeks.add(DateUtils.getDayOfWeekString(3, DateUtils.LENGTH_LONG));
            dayOfWeeks.add(DateUtils.getDayOfWeekString(4, DateUtils.LENGTH_LONG));
            dayOfWeeks.add(DateUtils.getDayOfWeekString(5, DateUtils.LENGTH_LONG));
            dayOfWeeks.add(DateUtils.getDayOfWeekString(6, DateUtils.LENGTH_LONG));
            dayOfWeeks.add(DateUtils.getDayOfWeekString(7, DateUtils.LENGTH_LONG));
        }


        ArrayAdapter<String> adapter = new ArrayAdapter<String>(thisContext,
                R.layout.mix_day_of_week_spinner_item, dayOfWeeks);

        adapter.setDropDownViewResource(R.layout.community_channel_spinner_dropdown_item);
        dayOfWeekSpinner.setAdapter(adapter);

        // The listener is set last, once the adapter and the day map exist, because onItemSelected
        // reads dayOfWeekNums.
        dayOfWeekSpinner.setOnItemSelectedListener(this);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        // Asks the VM to run garbage collection after the fragment is destroyed.
        System.gc();

    }

}

/*
 * Renders a large list-style timetable home-screen widget from a started Service and pushes it to
 * AppWidgetManager. onStart reads one row of display preferences from the local SQLite database,
 * builds a DrawColorUtils from the theme and transparency values, and fills a grid of seven days
 * by five session slots from the chosen timetable. It then paints a shared background bitmap and
 * shows one of three settings-button groups picked by the start and end day preferences. The
 * fields carry state between steps: initTheme, initRectColors and initButtons all read values that
 * onStart must set first, so the order of calls inside onStart matters.
 */
package com.dalrenex.Timetable2;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.dalrenex.Timetable2.util.DatabaseHelper;
import com.dalrenex.Timetable2.v2.activity.MainActivity;

import java.util.Calendar;
import java.util.TimeZone;

public class AppWidgetServiceListLarge extends Service {

    private int bg_color;
    private int text_color;
    private int rect_line_color;
    /**
     * Palettes from colorUtils; a session's stored color value is used directly as an index into
     * rectColorSub when its slot is painted.
     */
    private int[] rectColor;
    private int[] rectColorSub;

    private com.dalrenex.Timetable2.v2.utils.DrawColorUtils colorUtils;

    private int day_of_week;
    private int start_minute;
    private int color;
    private String title;
    private String strWeek[] = new String[7];
    private String strTime;
    public Calendar c;
    /**
     * Screen density in dpi, used to size the background bitmap in pixels.
     */
    private int density;
    private int widget_timetable_id;
    private int theme;
    private int new_color_bg;
    private int new_color_top_text;
    private int widget_transparent;
    /**
     * Start and end day preferences; together they choose the layout resource and which
     * settings-button group is visible.
     */
    private int start_day_of_week;
    private int end_day_of_week;
    private DatabaseHelper dbHelper;
    private SQLiteDatabase db;
    /**
     * Only the hour and minute of this calendar are changed per session, so formatted times keep
     * today's date and default time zone.
     */
    private Calendar tmpCal;

    /**
     * Must run after colorUtils is built, because every field it sets comes from
     * colorUtils.getTableColors().
     */
    private void initTheme() {
        // BG
        bg_color = colorUtils.getTableColors().getBgColor();

        // 구분선
        rect_line_color = colorUtils.getTableColors().getHorizontalColor();

        // 시간 텍스트 & 분류 텍스트
        text_color = colorUtils.getTableColors().getHoursColor();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // Each call rebuilds the whole widget from the database, so no state from an earlier start
        // is relied on except what is reassigned here.
        density = getResources().getDisplayMetrics().densityDpi;
        c = Calendar.getInstance();
        int[] weeks = {R.id.sun, R.id.mon, R.id.tue, R.id.wed, R.id.thu, R.id.fri, R.id.sat};
        int[] bgs = {R.id.imgSun2, R.id.imgMon2, R.id.imgTue2, R.id.imgWed2, R.id.imgThu2, R.id.imgFri2, R.id.imgSat2};
        int[][] timesIds = {{R.id.sun_time_0, R.id.sun_time_1, R.id.sun_time_2, R.id.sun_time_3, R.id.sun_time_4},
                {R.id.mon_time_0, R.id.mon_time_1, R.id.mon_time_2, R.id.mon_time_3, R.id.mon_time_4},
                {R.id.tue_time_0, R.id.tue_time_1, R.id.tue_time_2, R.id.tue_time_3, R.id.tue_time_4},
                {R.id.wed_time_0, R.id.wed_time_1, R.id.wed_time_2, R.id.wed_time_3, R.id.wed_time_4},
                {R.id.thu_time_0, R.id.thu_time_1, R.id.thu_time_2, R.id.thu_time_3, R.id.thu_time_4},
                {R.id.fri_time_0, R.id.fri_time_1, R.id.fri_time_2, R.id.fri_time_3, R.id.fri_time_4},
                {R.id.sat_time_0, R.id.sat_time_1, R.id.sat_time_2, R.id.sat_time_3, R.id.sat_time_4}};
        int[][] titlesIds = {{R.id.sun_title_0, R.id.sun_title_1, R.id.sun_title_2, R.id.sun_title_3, R.id.sun_title_4},
                {R.id.mon_title_0, R.id.mon_title_1, R.id.mon_title_2, R.id.mon_title_3, R.id.mon_title_4},
                {R.id.tue_title_0, R.id.tue_title_1, R.id.tue_title_2, R.id.tue_title_3, R.id.tue_title_4},
                {R.id.wed_title_0, R.id.wed_title_1, R.id.wed_title_2, R.id.wed_title_3, R.id.wed_title_4},
                {R.id.thu_title_0, R.id.thu_title_1, R.id.thu_title_2, R.id.thu_title_3, R.id.thu_title_4},
                {R.id.fri_title_0, R.id.fri_title_1, R.id.fri_title_2, R.id.fri_title_3, R.id.fri_title_4},
                {R.id.sat_title_0, R.id.sat_title_1, R.id.sat_title_2, R.id.sat_title_3, R.id.sat_title_4}};
        int[][] linesIds = {{R.id.sun_line_0, R.id.sun_line_1, R.id.sun_line_2, R.id.sun_line_3, R.id.sun_line_4},
                {R.id.mon_line_0, R.id.mon_line_1, R.id.mon_line_2, R.id.mon_line_3, R.id.mon_line_4},
                {R.id.tue_line_0, R.id.tue_line_1, R.id.tue_line_2, R.id.tue_line_3, R.id.tue_line_4},
                {R.id.wed_line_0, R.id.wed_line_1, R.id.wed_line_2, R.id.wed_line_3, R.id.wed_line_4},
                {R.id.thu_line_0, R.id.thu_line_1, R.id.thu_line_2, R.id.thu_line_3, R.id.thu_line_4},
                {R.id.fri_line_0, R.id.fri_line_1, R.id.fri_line_2, R.id.fri_line_3, R.id.fri_line_4},
                {R.id.sat_line_0, R.id.sat_line_1, R.id.sat_line_2, R.id.sat_line_3, R.id.sat_line_4}};
        String[][] titles = new String[7][5];
        String[][] times = new String[7][5];
        int[][] colors = new int[7][5];
        // walker[i] counts how many of the five slots for day i are filled so far.
        int[] walker = new int[7];
        int[] lines = new int[]{R.id.sun_line, R.id.mon_line, R.id.tue_line, R.id.wed_line, R.id.thu_line, R.id.fri_line, R.id.sat_line};

        dbHelper = new DatabaseHelper(this);
        db = dbHelper.getWritableDatabase();
        tmpCal = Calendar.getInstance(TimeZone.getDefault());

        // An empty preferences table throws and is caught, leaving theme, day range, timetable id
        // and transparency at 0. With several rows, the last row read wins.
        try {
            Cursor co = db.rawQuery("select * from preferences", null);
            if (co.getCount() == 0) {
                throw new Exception();
            } else {
                while (co.moveToNext()) {
                    theme = co.getInt(co.getColumnIndex("theme"));
                    start_day_of_week = co.getInt(co.getColumnIndex("start_day_of_week"));
                    end_day_of_week = co.getInt(co.getColumnIndex("end_day_of_week"));
                    widget_timetable_id = co.getInt(co.getColumnIndex("widget_timetable_id"));
                    widget_transparent = co.getInt(co.getColumnIndex("widget_transparent"));
                }
            }
            co.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // color
        if (theme == 999) {
            try {
                // Reads the colors table by column position (1 and 6); as with preferences, the
                // last row read wins.
                Cursor c = db.rawQuery("SELECT * FROM colors;", null);
                if (c.getCount() == 0) {
                    throw new Exception();
                } else {
                    while (c.moveToNext()) {
                        new_color_bg = c.getInt(1);
                        new_color_top_text = c.getInt(6);
                    }
                }
                c.close();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // colorUtils must exist before initTheme and initRectColors, which both read from it.
        colorUtils = new com.dalrenex.Timetable2.v2.utils.DrawColorUtils(this, db, theme, widget_transparent);

        initTheme();

        // Rect Colors init
        initRectColors();

        RemoteViews view;
        // Picks the layout resource from start_day_of_week alone: 7 and 1 each have their own
        // layout, and every other value uses the default one.
        if (start_day_of_week == 7)
            view = new RemoteViews(getPackageName(), R.layout.appwidget_list_large_6);
        else if (start_day_of_week == 1)
            view = new RemoteViews(getPackageName(), R.layout.appwidget_list_large_7);
        else
            view = new RemoteViews(getPackageName(), R.layout.appwidget_list_large);

        Intent newintent = new Intent(this, MainActivity.class);
        newintent.putExtra("goTo", "main");
        newintent.setAction(Intent.ACTION_MAIN);
        newintent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Request code 0 keeps this PendingIntent apart from the settings one (request code 2);
        // the two intents differ only in their "goTo" extra, which PendingIntent matching ignores.
        PendingIntent pending = PendingIntent.getActivity(this, 0, newintent, PendingIntent.FLAG_UPDATE_CURRENT);
        view.setOnClickPendingIntent(R.id.btnWidget, pending);

        // Every one of the 35 slots starts blank with a transparent line, so a day with fewer than
        // five sessions shows empty rows.
        for (int i = 0; i < 7; i++) {
            for (int j = 0; j < 5; j++) {
                titles[i][j] = "";
                times[i][j] = "";
                view.setTextViewText(timesIds[i][j], times[i][j]);
                view.setTextViewText(titlesIds[i][j], titles[i][j]);
                view.setInt(linesIds[i][j], "setBackgroundColor", Color.TRANSPARENT);
            }
            walker[i] = 0;
        }

        //db처리
        try {
            String strSQL;
            // Joins sessions to their course for title and color, restricted to the widget's
            // timetable. Ordering by start_minute puts each day's slots in time order.
            strSQL = "SELECT a.*,b.title,b.instructor,b.color FROM private_sessions a INNER JOIN private_courses b ON a.private_course_id = b.id INNER JOIN private_timetables c ON b.private_timetable_id = c.id WHERE b.private_timetable_id = " + String.valueOf(widget_timetable_id) + " ORDER BY a.start_minute ASC;";
            Cursor cur = db.rawQuery(strSQL, null);
            // No sessions throws and is caught, so the widget is still drawn with all slots blank.
            if (cur.getCount() == 0) throw new Exception();
            while (cur.moveToNext()) {
                day_of_week = cur.getInt(cur.getColumnIndex("day_of_week"));
                start_minute = cur.getInt(cur.getColumnIndex("start_minute"));
                color = cur.getInt(cur.getColumnIndex("color"));
                title = cur.getString(cur.getColumnIndex("title"));
                // start_minute counts minutes from midnight; for example 570 gives hour 570 / 60 =
                // 9 and minute 570 % 60 = 30, formatted as 24-hour time 9:30.
                tmpCal.set(Calendar.HOUR_OF_DAY, start_minute / 60);
                tmpCal.set(Calendar.MINUTE, start_minute % 60);
                strTime = DateUtils.formatDateTime(this, tmpCal.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_24HOUR);
                // Only the first five sessions of a day, in start-time order, are kept; later ones
                // are silently dropped. day_of_week must be 1 to 7 to index these arrays.
                if (walker[day_of_week - 1] < 5) {
                    titles[day_of_week - 1][walker[day_of_week - 1]] = title;
                    times[day_of_week - 1][walker[day_of_week - 1]] = strTime;
                    colors[day_of_week - 1][walker[day_of_week - 1]] = color;
                    walker[day_of_week - 1]++;
                }
            }
            cur.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Integer arithmetic runs left to right, so precision is lost at each step. For densityDpi
        // 480: 480*39/240 = 78, *3 = 234, /2 = 117 px wide; height 480*80/240 = 160, *3 = 480, /2
        // = 240 px.
        int w = density * 39 / 240 * 3 / 2;//분모인 240(hdpi값) 은 고정으로, 분자인 다른 밀도에서의 값을 넣음
        int h = density * 80 / 240 * 3 / 2;

        // 배경 초기화
        Drawable drawable;
        // Themes 101, 103 and 104 use a scaled drawable resource as background; every other theme
        // uses the flat bg_color from colorUtils.
        if (theme == 101) {
            Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.bg_widget_101), w, h, false);
            drawable = new BitmapDrawable(bitmap);
        } else if (theme == 103) {
            Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.bg_widget_103), w, h, false);
            drawable = new BitmapDrawable(bitmap);
        } else if (theme == 104) {
            Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.bg_widget_104), w, h, false);
            drawable = new BitmapDrawable(bitmap);
        } else {
            drawable = new ColorDrawable(bg_color);
        }

        // Maps transparency levels 0 to 4 onto alpha 255, 180, 120, 60 and 0; any other value
        // leaves the drawable's own alpha.
        switch (widget_transparent) {
            case 0:
                drawable.setAlpha(255);
                break;
            case 1:
                drawable.setAlpha(180);
                break;
            case 2:
                drawable.setAlpha(120);
                break;
            case 3:
                drawable.setAlpha(60);
                break;
            case 4:
                drawable.setAlpha(0);
                break;
        }

        // One bitmap is drawn once and reused as the background of all seven day columns and the
        // visible button group.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);

        for (int i = 0; i < 7; i++) {
            strWeek[i] = DateUtils.getDayOfWeekString(i + 1, DateUtils.LENGTH_MEDIUM);
            for (int j = 0; j < walker[i]; j++) {
                view.setTextColor(timesIds[i][j], text_color);
                view.setTextColor(titlesIds[i][j], text_color);
                // Titles end up in text_color's red, green and blue at alpha 170 of 255, so they
                // read lighter than the times.
                view.setTextColor(titlesIds[i][j], Color.argb(170, Color.red(text_color), Color.green(text_color), Color.blue(text_color)));
                view.setTextViewText(timesIds[i][j], times[i][j]);
                view.setTextViewText(titlesIds[i][j], titles[i][j]);
                // The session's stored color is an index into rectColorSub; a value outside the
                // array's range would throw here, outside any try block.
                view.setInt(linesIds[i][j], "setBackgroundColor", rectColorSub[colors[i][j]]);
            }
            view.setTextViewText(weeks[i], strWeek[i]);
            view.setTextColor(weeks[i], text_color);
            view.setImageViewBitmap(bgs[i], bitmap);
            view.setInt(lines[i], "setBackgroundColor", rect_line_color);
        }

        // All three button groups are hidden first so that at most one is shown by the branches
        // below.
        view.setViewVisibility(R.id.buttons_1, View.INVISIBLE);
        view.setViewVisibility(R.id.buttons_2, View.INVISIBLE);
        view.setViewVisibility(R.id.buttons_3, View.INVISIBLE);

        // Outcomes by preference: start 7 shows group 3 with both weekend columns. Start 1 shows
        // group 2 and hides Saturday when end is 6, otherwise group 3. Any other start shows group
        // 3 for end 1, group 2 without Sunday for end 7, and group 1 without either weekend column
        // for end 6.
        if (start_day_of_week == 7) {
            view.setViewVisibility(R.id.sun3, View.VISIBLE);
            view.setViewVisibility(R.id.sat3, View.VISIBLE);
            view.setViewVisibility(R.id.buttons_3, View.VISIBLE);
            view.setImageViewBitmap(R.id.imgButtons3, bitmap);
            initButtons(view, R.id.button_settings_3);
        } else if (start_day_of_week == 1) {
            if (end_day_of_week == 6) {
                view.setViewVisibility(R.id.sun3, View.VISIBLE);
                view.setViewVisibility(R.id.sat3, View.INVISIBLE);
                view.setViewVisibility(R.id.buttons_2, View.VISIBLE);
                view.setImageViewBitmap(R.id.imgButtons2, bitmap);
                initButtons(view, R.id.button_settings_2);
            } else {
                view.setViewVisibility(R.id.sun3, View.VISIBLE);
                view.setViewVisibility(R.id.sat3, View.VISIBLE);
                view.setViewVisibility(R.id.buttons_3, View.VISIBLE);
                view.setImageViewBitmap(R.id.imgButtons3, bitmap);
                initButtons(view, R.id.button_settings_3);
            }
        } else {
            if (end_day_of_week == 1) {
                view.setViewVisibility(R.id.sun3, View.VISIBLE);
                view.setViewVisibility(R.id.sat3, View.VISIBLE);
                view.setViewVisibility(R.id.buttons_3, View.VISIBLE);
                view.setImageViewBitmap(R.id.imgButtons3, bitmap);
                initButtons(view, R.id.button_settings_3);
            } else if (end_day_of_week == 7) {
                view.setViewVisibility(R.id.sat3, View.VISIBLE);
                view.setViewVisibility(R.id.sun3, View.INVISIBLE);
                view.setViewVisibility(R.id.buttons_2, View.VISIBLE);
                view.setImageViewBitmap(R.id.imgButtons2, bitmap);
                initButtons(view, R.id.button_settings_2);
            } else if (end_day_of_week == 6) {
                view.setViewVisibility(R.id.sat3, View.INVISIBLE);
                view.setViewVisibility(R.id.sun3, View.INVISIBLE);
                view.setViewVisibility(R.id.buttons_1, View.VISIBLE);
                view.setInt(R.id.line_1, "setBackgroundColor", rect_line_color);
                view.setImageViewBitmap(R.id.imgButtons1, bitmap);
                // For any other end day with a start other than 1 or 7, no branch matches, so
                // every button group stays hidden and initButtons is not called.
                initButtons(view, R.id.button_settings_1);
            }
        }

        AppWidgetManager manager = AppWidgetManager.getInstance(this);
        // Updating by ComponentName applies the same views to every placed instance of that widget
        // provider.
        ComponentName widget = new ComponentName("com.dalrenex.Timetable2", "com.dalrenex.Timetable2.AppWidget2");
        manager.updateAppWidget(widget, view);
    }

    /**
     * Sets the settings button's image and click target inside the chosen button group. It reads
     * theme and db, so it must run after onStart has set both.
     */
    private void initButtons(RemoteViews view, int id_button_settings) {
        if (theme == 2) {
            view.setInt(id_button_settings, "setImageResource", R.drawable.top_settings_alpha_50);
        } else {
            try {
                // Only the first row of storedimages is used. An empty table, a null blob or a
                // failed decode throws, and the catch falls back to the built-in settings icon.
                Cursor c = db.rawQuery("SELECT img_decor,img_settings FROM storedimages;", null);
                byte[] bb_decor;
                byte[] bb_settings;
                Bitmap b_settings;
                Bitmap b_decor;

                c.moveToNext();
                bb_decor = c.getBlob(c.getColumnIndex("img_decor"));
                bb_settings = c.getBlob(c.getColumnIndex("img_settings"));
                b_settings = BitmapFactory.decodeByteArray(bb_settings, 0, bb_settings.length);
                b_decor = BitmapFactory.decodeByteArray(bb_decor, 0, bb_decor.length);
                c.close();

                view.setBitmap(id_button_settings, "setImageBitmap", b_settings);
            } catch (Exception e) {
                e.printStackTrace();
                view.setInt(id_button_settings, "setImageResource", R.drawable.top_settings_alpha_50);
            }
        }

        Intent intent_settings = new Intent(this, MainActivity.class);
        intent_settings.putExtra("goTo", "settings");
        intent_settings.setAction(Intent.ACTION_MAIN);
        intent_settings.addCategory(Intent.CATEGORY_LAUNCHER);
        // Request code 2 keeps this PendingIntent separate from the main one, so the "settings"
        // extra is not overwritten by FLAG_UPDATE_CURRENT on the "main" intent.
        view.setOnClickPendingIntent(id_button_settings, PendingIntent.getActivity(this, 2, intent_settings, PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /**
     * Reads both palettes from colorUtils, so it must run after colorUtils is built in onStart.
     */
    private void initRectColors() {
        rectColor = colorUtils.getRectColors();
        rectColorSub = colorUtils.getRectSubColors();
    }

    /**
     * Returning null means clients can only start this service, never bind to it.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

/*
 * Draws a timetable bitmap and applies it to every placed AppWidget6 widget whenever the service
 * is started. onStart loads the display settings from the preferences table, turns them into row
 * and day counts and an opacity percentage, and sizes the bitmap in pixels from density and
 * orientation. DrawAppWidgetUtils then paints the background, headers, grid and the sessions of
 * the selected timetable onto one canvas. A single database connection serves the preference read,
 * both drawing helpers and the session query, and it is closed once drawing ends.
 */
package com.dalrenex.Timetable2;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.IBinder;
import android.view.View;
import android.widget.RemoteViews;

import com.dalrenex.Timetable2.Items.SessionItem;
import com.dalrenex.Timetable2.util.DatabaseHelper;
import com.dalrenex.Timetable2.v2.activity.MainActivity;
import com.dalrenex.Timetable2.v2.utils.DrawAppWidgetUtils;
import com.dalrenex.Timetable2.v2.utils.DrawColorUtils;

import java.util.ArrayList;

public class AppWidgetService5 extends Service {

    private SQLiteDatabase db;
    private DatabaseHelper dbHelper;

    /**
     * Pixel dimensions of the rendered bitmap, recomputed on every start.
     */
    int w, h;

    private ArrayList<SessionItem> sessionsList;
    private Paint paint, text_paint, place_paint;
    private int widget_timetable_id, widget_transparent,
                start_hour = 8, end_hour = 21, start_day_of_week = 1, end_day_of_week = 7,
                hour_format, theme;
    /**
     * Evaluated from the defaults as 21 - 8 = 13 rows; Days begins at 0.
     */
    private int Rows = end_hour - start_hour, Days;
    private int widget_alpha;
    private int densityDpi, appwidgetHeaderHeight;
    private DrawAppWidgetUtils drawAppWidget;

    /**
     * Both branches are plain dp-to-pixel conversions using densityDpi / 160: at 320 dpi,
     * landscape gives 320 * 296 / 160 = 592 and portrait gives 880.
     */
    private int initWidth() {
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return densityDpi * 296 / 160;
        } else {
            return densityDpi * 440 / 160;
        }
    }

    /**
     * At 320 dpi, landscape gives 320 * 424 / 160 = 848 and portrait gives 320 * 541 / 160 = 1082;
     * integer division truncates any remainder.
     */
    private int initHeight() {
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return densityDpi * 424 / 160;
        } else {
            return densityDpi * 541 / 160;
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onStart(Intent intent, int startId) {

        // Each start opens a fresh writable connection, which later calls in this method rely on
        // until the close near the end.
        dbHelper = new DatabaseHelper(this);
        db = dbHelper.getWritableDatabase();

        // 밀집도 구하기
        densityDpi = getResources().getDisplayMetrics().densityDpi;
        appwidgetHeaderHeight = getResources().getDimensionPixelSize(R.dimen.appwidget_header_height);

        try {
            Cursor c = db.rawQuery("SELECT * FROM preferences;", null);
            // With no preferences row, control goes straight to the catch, leaving every setting,
            // Rows and Days at their current field values.
            if (c.getCount() == 0) throw new Exception();
            // Each row overwrites the fields, so with duplicates the final row decides.
            while (c.moveToNext()) {
                theme = c.getInt(c.getColumnIndex("theme"));
                start_day_of_week = c.getInt(c.getColumnIndex("start_day_of_week"));
                end_day_of_week = c.getInt(c.getColumnIndex("end_day_of_week"));
                start_hour = c.getInt(c.getColumnIndex("start_hour"));
                end_hour = c.getInt(c.getColumnIndex("end_hour"));
                widget_timetable_id = c.getInt(c.getColumnIndex("widget_timetable_id"));
                widget_transparent = c.getInt(c.getColumnIndex("widget_transparent"));
                hour_format = c.getInt(c.getColumnIndex("hour_format"));
            }
            c.close();

            Rows = end_hour - start_hour;
            // Start 2 counts up to the end value minus one, with end 1 wrapping to all 7; start 1
            // counts end - start + 1, so 1 to 7 gives 7. Start 7 is fixed at 7, and other starts
            // keep the previous Days.
            if (start_day_of_week == 2) {
                if (end_day_of_week == 1)
                    Days = 7;
                else
                    Days = end_day_of_week - 1;
            } else if (start_day_of_week == 1) {
                Days = end_day_of_week - start_day_of_week + 1;
            } else if (start_day_of_week == 7) {
                Days = 7;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Setting 3 becomes 20 percent opacity and 4 becomes 0; out-of-range values are treated
        // like 0.
        switch (widget_transparent) {
            case 0:
                widget_alpha = 100;
                break;
            case 1:
                widget_alpha = 80;
                break;
            case 2:
                widget_alpha = 50;
                break;
            case 3:
                widget_alpha = 20;
                break;
            case 4:
                widget_alpha = 0;
                break;
            default:
                widget_alpha = 100;
                break;
        }

        // These must follow the densityDpi read, since both sizes scale with it.
        h = initHeight();
        w = initWidth();

        // Built only after layout values are final, since the helper receives them by value
        // together with the open database.
        drawAppWidget = new DrawAppWidgetUtils(this, db, 0, start_day_of_week, end_day_of_week, start_hour, end_hour, theme, hour_format, widget_alpha, Days, Rows, w, h, 5);

        RemoteViews view = new RemoteViews(getPackageName(), R.layout.appwidget_timetable);
        Intent newintent = new Intent(this, MainActivity.class);
        newintent.putExtra("goTo", "main");
        // FLAG_UPDATE_CURRENT refreshes the extras of any existing PendingIntent with the same
        // request code 0 and target.
        PendingIntent pending = PendingIntent.getActivity(AppWidgetService5.this, 0, newintent, PendingIntent.FLAG_UPDATE_CURRENT);
        view.setOnClickPendingIntent(R.id.btnWidget, pending);

        int color1 = Color.parseColor("#F6F6F6");
        // Converts the percentage to a 0 to 255 alpha in integer math, for example 50 * 255 / 100
        // = 127.
        int color = widget_alpha * 255 / 100;
        int bgcolor = 0;

        DrawColorUtils drawUtils = new DrawColorUtils(this, db, theme, widget_alpha);

        if(theme == 2) {
            bgcolor = Color.argb(color, Color.red(color1), Color.green(color1), Color.blue(color1));
        }
        else {
            bgcolor = Color.argb(color, Color.red(drawUtils.getTableColors().getBgColor()), Color.green(drawUtils.getTableColors().getBgColor()), Color.blue(drawUtils.getTableColors().getBgColor()));
        }

        // Only full opacity with theme 101, 103 or 104 shows a tiled drawable behind the image;
        // all other combinations hide the bg view.
        if(widget_alpha == 100) {
            if(theme == 101) {
                view.setViewVisibility(R.id.bg, View.VISIBLE);
                view.setInt(R.id.bg, "setBackgroundResource", R.drawable.bg_repeat_101);
            } else if(theme == 103) {
                view.setViewVisibility(R.id.bg, View.VISIBLE);
                view.setInt(R.id.bg, "setBackgroundResource", R.drawable.bg_repeat_103);
            } else if(theme == 104) {
                view.setViewVisibility(R.id.bg, View.VISIBLE);
                view.setInt(R.id.bg, "setBackgroundResource", R.drawable.bg_repeat_104);
            } else {
                view.setViewVisibility(R.id.bg, View.INVISIBLE);
            }
        } else {
            view.setViewVisibility(R.id.bg, View.INVISIBLE);

            if(theme == 101 || theme == 103 || theme == 104) {
                int bgcolor_slide_color = Color.argb(color, Color.red(drawUtils.getTableColors().getSessionBgColor()), Color.green(drawUtils.getTableColors().getSessionBgColor()), Color.blue(drawUtils.getTableColors().getSessionBgColor()));
            }
        }

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTypeface(Typeface.DEFAULT_BOLD);

        text_paint = new Paint();
        text_paint.setAntiAlias(true);

        place_paint = new Paint();
        place_paint.setAntiAlias(true);

        // ARGB_4444 uses 4 bits per channel, half the memory of ARGB_8888 at the cost of color and
        // alpha precision.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);

        // Order is significant because each call paints over the last: background, left and top
        // headers, grid, and then the sessions below.
        drawAppWidget.drawTableBg(canvas, paint);
        drawAppWidget.drawTableLeft(canvas, text_paint);
        drawAppWidget.drawTableTop(canvas, text_paint);
        drawAppWidget.drawTableTable(canvas, paint);

        try {
            // Joins sessions to their courses for title, instructor and color, and to timetables
            // so that only courses with an existing timetable row are returned, limited to the
            // widget's timetable id.
            Cursor c = db.rawQuery("SELECT a.*,b.title,b.instructor,b.color FROM private_sessions a " +
                    "INNER JOIN private_courses b ON a.private_course_id = b.id " +
                    "INNER JOIN private_timetables c ON b.private_timetable_id = c.id " +
                    "WHERE b.private_timetable_id = " + String.valueOf(widget_timetable_id) + ";", null);
            // Created after the query call returns, so a failure there leaves any earlier list (or
            // null) in place for drawSessions.
            sessionsList = new ArrayList<>();
            while (c.moveToNext()) {
                SessionItem item = new SessionItem(widget_timetable_id,
                        c.getLong(c.getColumnIndex("private_course_id")),
                        c.getLong(c.getColumnIndex("id")),
                        c.getInt(c.getColumnIndex("day_of_week")),
                        c.getInt(c.getColumnIndex("start_minute")),
                        c.getInt(c.getColumnIndex("end_minute")),
                        c.getInt(c.getColumnIndex("color")),
                        c.getString(c.getColumnIndex("title")),
                        c.getString(c.getColumnIndex("instructor")),
                        c.getString(c.getColumnIndex("place")),
                        c.getLong(c.getColumnIndex("created_at")));
                sessionsList.add(item);
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        drawAppWidget.drawSessions(canvas, sessionsList, paint, place_paint);

        // Must come after drawSessions, because the drawing and color helpers hold this same
        // connection.
        db.close();

        view.setImageViewBitmap(R.id.imgTimetable, bitmap);

        AppWidgetManager manager = AppWidgetManager.getInstance(this);
        ComponentName widget = new ComponentName("com.dalrenex.Timetable2", "com.dalrenex.Timetable2.AppWidget6");
        // Pushes the views to all instances of the named provider in one call.
        manager.updateAppWidget(widget, view);

    };

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so this service works only through startService.
        return null;
    }

}

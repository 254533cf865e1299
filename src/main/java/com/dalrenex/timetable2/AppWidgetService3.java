/*
 * Renders a timetable as one bitmap and sends it to every placed instance of the AppWidget5
 * provider each time the service is started. onStart reads the display preferences row and turns
 * it into day and hour counts and an opacity percentage. It hands these to DrawAppWidgetUtils,
 * then draws the background, the left and top headers, the grid and finally the sessions of the
 * chosen timetable onto one Canvas. The database handle opened at the start is shared with the
 * drawing and color helpers and closed only after the last draw. The finished bitmap and a tap
 * action that opens MainActivity are set on a RemoteViews and published through AppWidgetManager.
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

public class AppWidgetService3 extends Service {

	private SQLiteDatabase db;
	private DatabaseHelper dbHelper;
	private int theme;
	private int widget_transparent, widget_alpha;
	private int hour_format;
	/**
	 * Defaults that stay in force when the preferences table is empty or unreadable: days 1 to 7,
	 * hours 8 to 21.
	 */
	private int start_day_of_week = 1, end_day_of_week = 7;
	private int start_hour = 8, end_hour = 21;
	/**
	 * Rows starts at 13 from the defaults and is recomputed once preferences load; Days has no
	 * initializer and stays 0 unless one of the start-day branches sets it.
	 */
	private int Days, Rows = end_hour - start_hour;
	private int h, w;
	private int widget_timetable_id;
	private ArrayList<SessionItem> sessionsList;
    private int densityDpi;
    private Paint paint, text_paint, place_paint;
    private int appwidgetHeaderHeight;
    private DrawAppWidgetUtils drawAppWidget;

	/**
	 * Bitmap width in pixels, a dp size scaled by densityDpi/160; portrait at 320 dpi gives
	 * 260*320/160 = 520. It reads densityDpi, so it must run after onStart has set that field.
	 */
	private int initWidth() {
		int orientation = getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE){
			return 296*densityDpi/160;
		}else{
			return 260*densityDpi/160;
		}
	}
	
	/**
	 * Same scaling for the height; portrait at 320 dpi gives 318*320/160 = 636 pixels.
	 */
	private int initHeight() {
		int orientation = getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE){
			return 424*densityDpi/160;
		}else{
			return 318*densityDpi/160;
		}
	}

	/**
	 * Started-only service: binding is not supported, so null is returned.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	/**
	 * Runs the whole read, draw and publish sequence on every start; the fields are overwritten
	 * each time rather than reused.
	 */
	@Override
	public void onStart(Intent intent, int startId) {
		dbHelper = new DatabaseHelper(this);
		db = dbHelper.getWritableDatabase();

        densityDpi = getResources().getDisplayMetrics().densityDpi;
        
        appwidgetHeaderHeight = getResources().getDimensionPixelSize(R.dimen.appwidget_header_height_3);
        
        try {
            // With several rows the loop keeps the values of the last one; an empty table throws
            // into the catch below, so every field keeps its default and Days stays 0.
            Cursor c = db.rawQuery("SELECT * FROM preferences;", null);
            if(c.getCount() == 0) {
                throw new Exception();
            }
            while(c.moveToNext()){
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

            // Hour rows span end_hour minus start_hour, e.g. 8 to 21 gives 13.
            Rows = end_hour - start_hour;

            // Day count depends on the starting day: start 2 with end 6 gives 6-1 = 5, start 2
            // with end 1 wraps to all 7, start 1 counts inclusively so end 7 gives 7, and start 7
            // always shows 7; any other start leaves Days unchanged.
            if(start_day_of_week == 2) {
                //first day = Monday
                if (end_day_of_week == 1){
                    //first day = Monday, last day = Sunday
                    Days = 7;
                }else {
                    Days = end_day_of_week-1;
                }
            }else if (start_day_of_week == 1){
                Days = end_day_of_week - start_day_of_week + 1;
            }else if (start_day_of_week == 7){
                Days = 7;
            }

        } catch(Exception e) {
            e.printStackTrace();
        }

        // Maps the stored transparency step 0 to 4 to an opacity percentage; any other value falls
        // back to fully opaque.
        switch (widget_transparent){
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

        // Must follow the densityDpi read above, since both sizes scale by it.
        h = initHeight();
        w = initWidth();

        // Receives the open db and every layout value computed above, so it has to be built after
        // preferences, alpha and bitmap size are settled.
        drawAppWidget = new DrawAppWidgetUtils(this, db, 0, start_day_of_week, end_day_of_week, start_hour, end_hour, theme, hour_format, widget_alpha, Days, Rows, w, h, 3);

        RemoteViews view = new RemoteViews(getPackageName(), R.layout.appwidget_timetable);

        Intent newintent = new Intent(this, MainActivity.class);
        newintent.putExtra("goTo", "main");
        // Request code 0 with FLAG_UPDATE_CURRENT keeps one PendingIntent for this target and
        // refreshes its goTo extra on each start.
        PendingIntent pending = PendingIntent.getActivity(this, 0, newintent, PendingIntent.FLAG_UPDATE_CURRENT);
        view.setOnClickPendingIntent(R.id.btnWidget, pending);

        int bg_color = 0xFFF6F6F6;
        // Converts the percentage to an 8-bit alpha: 80 becomes 80*255/100 = 204 and 50 becomes
        // 127 after integer division.
        int widget_transparent255 = widget_alpha * 255 / 100;
        DrawColorUtils mDrawColorUtils = new DrawColorUtils(this, db, theme, widget_alpha);

        // Theme 2 keeps the fixed light grey; other themes take the table background from
        // DrawColorUtils, each with the alpha applied.
        if (theme==2){
            bg_color = Color.argb(widget_transparent255, Color.red(bg_color), Color.green(bg_color), Color.blue(bg_color));
        }else{
            bg_color = Color.argb(widget_transparent255, Color.red(mDrawColorUtils.getTableColors().getBgColor()), Color.green(mDrawColorUtils.getTableColors().getBgColor()), Color.blue(mDrawColorUtils.getTableColors().getBgColor()));
        }

        // Repeating background images appear only at full opacity and only for themes 101, 103 and
        // 104; any transparency hides the image view.
        if (widget_alpha == 100){
            //background image
            if (theme == 101){
                view.setViewVisibility(R.id.bg, View.VISIBLE);
                view.setInt(R.id.bg, "setBackgroundResource", R.drawable.bg_repeat_101);
            }else if (theme == 103){
                view.setViewVisibility(R.id.bg, View.VISIBLE);
                view.setInt(R.id.bg, "setBackgroundResource", R.drawable.bg_repeat_103);
            }else if (theme == 104){
                view.setViewVisibility(R.id.bg, View.VISIBLE);
                view.setInt(R.id.bg, "setBackgroundResource", R.drawable.bg_repeat_104);
            }else{
                view.setViewVisibility(R.id.bg, View.INVISIBLE);
            }
        }else{
            //set bg color
            view.setViewVisibility(R.id.bg, View.INVISIBLE);
            // With transparency, the image themes switch bg_color to their session background
            // color instead.
            if (theme == 101 || theme == 103 || theme == 104){
                bg_color = Color.argb(widget_transparent255,
                        Color.red(mDrawColorUtils.getTableColors().getSessionBgColor()),
                        Color.green(mDrawColorUtils.getTableColors().getSessionBgColor()),
                        Color.blue(mDrawColorUtils.getTableColors().getSessionBgColor()) );
            }
        }

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTypeface(Typeface.DEFAULT_BOLD);

        text_paint = new Paint();
        text_paint.setAntiAlias(true);

        place_paint = new Paint();
        place_paint.setAntiAlias(true);

        // ARGB_4444 stores two bytes per pixel, so 520 x 636 at 320 dpi takes about 661 KB.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);

        // Drawn in this order on one canvas, so each later layer paints over the earlier ones.
        drawAppWidget.drawTableBg(canvas, paint);

        drawAppWidget.drawTableLeft(canvas, text_paint);

        drawAppWidget.drawTableTop(canvas, text_paint);

        drawAppWidget.drawTableTable(canvas, paint);


		try {
            // Joins each session with its course title, instructor and color, limited to the
            // timetable chosen in preferences; the inner join on private_timetables also drops
            // courses whose timetable row is absent.
            Cursor c = db.rawQuery("SELECT a.*,b.title,b.instructor,b.color FROM " +
                    "private_sessions a " +
                    "INNER JOIN private_courses b ON a.private_course_id = b.id " +
                    "INNER JOIN private_timetables c ON b.private_timetable_id = c.id " +
                    "WHERE b.private_timetable_id = " + String.valueOf(widget_timetable_id) + ";", null);
            sessionsList = new ArrayList<SessionItem>();
            while(c.moveToNext()){
                // Each SessionItem gets widget_timetable_id rather than a column value, since the
                // WHERE clause already fixes it.
                SessionItem item = new SessionItem(
                        widget_timetable_id,
                        c.getLong(c.getColumnIndex("private_course_id")),
                        c.getLong(c.getColumnIndex("id")),
                        c.getInt(c.getColumnIndex("day_of_week")),
                        c.getInt(c.getColumnIndex("start_minute")),
                        c.getInt(c.getColumnIndex("end_minute")),
                        c.getInt(c.getColumnIndex("color")),
                        c.getString(c.getColumnIndex("title")),
                        c.getString(c.getColumnIndex("instructor")),
                        c.getString(c.getColumnIndex("place")),
                        c.getLong(c.getColumnIndex("created_at"))
                );
                sessionsList.add(item);
            }
            c.close();
		} catch(Exception e) {
			e.printStackTrace();
		}

        // Sessions go on last so they sit above the grid.
        drawAppWidget.drawSessions(canvas, sessionsList, paint, place_paint);

        // Closed only after every call that was handed db, including drawSessions.
        db.close();

        view.setImageViewBitmap(R.id.imgTimetable,bitmap);

        AppWidgetManager manager = AppWidgetManager.getInstance(this);
        // Package and class are named explicitly, and updateAppWidget with a ComponentName
        // replaces the views of every placed AppWidget5 instance at once.
        ComponentName widget = new ComponentName("com.dalrenex.Timetable2", "com.dalrenex.Timetable2.AppWidget5");
        manager.updateAppWidget(widget, view);
	}

}

/*
 * Builds and pushes the "today" list widget each time the service is started. It reads the theme,
 * widget timetable id and transparency from the preferences table, then resolves colors through
 * DrawColorUtils. It queries today's sessions that have not yet ended and fills four fixed rows of
 * RemoteViews. It then draws background bitmaps sized from screen density and hands the views to
 * the AppWidget1 provider. All state lives in fields set during onStart, and initTheme and
 * initRectColors must run only after colorUtils has been built from the preference values.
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
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.text.format.DateUtils;
import android.widget.RemoteViews;

import com.dalrenex.Timetable2.util.DatabaseHelper;
import com.dalrenex.Timetable2.v2.activity.MainActivity;

import java.util.Calendar;
import java.util.TimeZone;

public class AppWidgetServiceListToday extends Service {
	public Calendar c;
	private SQLiteDatabase db;
	private DatabaseHelper dbHelper;
    private int density;
	private int theme;
	private int widget_timetable_id;
	private int widget_transparent;
	private String title;
	private String place;
	private int start_minute;
	private int end_minute;
	private String strTime;
	private String strTime1;
	private Calendar tmpCal;
	private String[] strWeek = new String[7];
	private com.dalrenex.Timetable2.v2.utils.DrawColorUtils colorUtils;

	private int bg_color;
	private int table_bg_color;
	private int rect_line_color;
	private int text_color;

    private int new_color_bg;
    private int new_color_table_bg;
    private int new_color_rect;
    private int new_color_top_text;
    private int new_color_event_text;

	private int color;
	private int[] rectColor;
	private int[] rectColorSub;
	private int rectColorText;

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind, so the service only runs when started.
		return null;
	}

	/**
	 * Copies the background, horizontal-line and hours colors from colorUtils into fields used for
	 * the outer background, each row's top line and all text; colorUtils must already exist or
	 * this throws.
	 */
	private void initTheme() {
		// テーマごとに色定義
		bg_color = colorUtils.getTableColors().getBgColor();
		rect_line_color = colorUtils.getTableColors().getHorizontalColor();
		text_color = colorUtils.getTableColors().getHoursColor();
	}

	@Override
	public void onStart(Intent intent, int startId) {

        // Dots per inch, used further down to scale the background bitmaps.
        density = getResources().getDisplayMetrics().densityDpi;

		c = Calendar.getInstance();
		tmpCal = Calendar.getInstance(TimeZone.getDefault());

		// Four parallel arrays of view ids, where index i in each names a part of the same row;
		// their length of 4 caps how many sessions can appear.
		int[] titles = {R.id.title00, R.id.title01, R.id.title02, R.id.title03};
		int[] places = {R.id.place00, R.id.place01, R.id.place02, R.id.place03};
		int[] times  = {R.id.time00, R.id.time01, R.id.time02, R.id.time03};
		int[] times1  = {R.id.time10, R.id.time11, R.id.time12, R.id.time13};
		int[] top_lines = {R.id.top_line_00, R.id.top_line_01, R.id.top_line_02, R.id.top_line_03};
		int[] lines = {R.id.line00, R.id.line01, R.id.line02, R.id.line03};

		// Calendar numbers Sunday as 1 through Saturday as 7, and this value is compared directly
		// with a.day_of_week in the query, so stored days must use the same numbering.
		int today_day_of_week = c.get(Calendar.DAY_OF_WEEK);

		// リソースより文字列取得
		for (int i = 0; i < 7; i++)
			strWeek[i] = DateUtils.getDayOfWeekString(i + 1, DateUtils.LENGTH_MEDIUM);
		// DB操作
		dbHelper = new DatabaseHelper(this);
		db = dbHelper.getWritableDatabase();

		// テーマ、時間割固有ID
		try {
			Cursor cu = db.rawQuery("select * from preferences", null);
			// An empty preferences table jumps to the catch, leaving theme, timetable id and
			// transparency at their default of 0; with several rows, the last row's values win.
			if(cu.getCount() == 0) throw new Exception();
			while(cu.moveToNext()) {
				theme 	= cu.getInt(cu.getColumnIndex("theme"));
				widget_timetable_id = cu.getInt(cu.getColumnIndex("widget_timetable_id"));
				widget_transparent = cu.getInt(cu.getColumnIndex("widget_transparent"));
			}
			cu.close();
		} catch(Exception e) {
			e.printStackTrace();
		}

        // Theme 999 reads the colors table by column position (1, 2, 3, 6 and 8), and the last row
        // wins if there are several.
        if (theme == 999) {
            try {
                Cursor c = db.rawQuery("SELECT * FROM colors;", null);
                if (c.getCount() == 0) throw new Exception();

                // 変更後カラー
                while (c.moveToNext()) {
                    new_color_bg = c.getInt(1);
                    new_color_table_bg = c.getInt(2);
                    new_color_rect = c.getInt(3);
                    new_color_top_text = c.getInt(6);
                    new_color_event_text = c.getInt(8);
                }
                c.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Built only after theme and transparency are known, because both are passed to
        // DrawColorUtils.
        colorUtils = new com.dalrenex.Timetable2.v2.utils.DrawColorUtils(this, db, theme, widget_transparent);

		// テーマごとの処理
		initTheme();

        // 矩形の色
        // rectColor    : 背景色
        // rectColorSub : サブ・枠線の色
        initRectColors();

		RemoteViews view = new RemoteViews(getPackageName(), R.layout.appwidget_list_today);

		// リソース設定
		Intent newintent = new Intent(this, MainActivity.class);
		newintent.setAction(Intent.ACTION_MAIN);
		newintent.putExtra("goTo", "main");
		newintent.addCategory(Intent.CATEGORY_LAUNCHER);
		// Request codes 0, 1 and 2 keep the three PendingIntents distinct, since intents that
		// differ only in extras would otherwise match and FLAG_UPDATE_CURRENT would overwrite one
		// with another.
		PendingIntent pending = PendingIntent.getActivity(this, 0, newintent, PendingIntent.FLAG_UPDATE_CURRENT);
		view.setOnClickPendingIntent(R.id.button_widget, pending);

		Intent intent_decor = new Intent(this, MainActivity.class);
		intent_decor.putExtra("goTo", "settings");
		intent_decor.setAction(Intent.ACTION_MAIN);
		intent_decor.addCategory(Intent.CATEGORY_LAUNCHER);
		view.setOnClickPendingIntent(R.id.button_decor, PendingIntent.getActivity(this, 1, intent_decor, PendingIntent.FLAG_UPDATE_CURRENT));

		Intent intent_settings = new Intent(this, MainActivity.class);
		intent_settings.putExtra("goTo", "settings");
		intent_settings.setAction(Intent.ACTION_MAIN);
		intent_settings.addCategory(Intent.CATEGORY_LAUNCHER);
		view.setOnClickPendingIntent(R.id.button_settings, PendingIntent.getActivity(this, 2, intent_settings, PendingIntent.FLAG_UPDATE_CURRENT));

		// 歯車・ペイントボタン変更
		if(theme == 2) {
			// Only theme 2 swaps the gear and paint buttons for their half-alpha drawables.
			view.setInt(R.id.button_settings, "setImageResource", R.drawable.top_settings_alpha_50);
			view.setInt(R.id.button_decor,  "setImageResource", R.drawable.top_decor_alpha_50);
		}

		view.setTextViewText(R.id.txtToday, DateUtils.formatDateTime(this, c.getTimeInMillis(), DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH));

		// 初期化
		for(int i=0; i<4; i++) {
			// Every row is blanked first so a row filled by an earlier update with more sessions
			// does not linger; a background color of 0 is fully transparent.
			view.setTextViewText(times[i], "");
			view.setTextViewText(times1[i], "");
			view.setTextViewText(titles[i], "");
			view.setTextViewText(places[i], "");
			view.setInt(top_lines[i], "setBackgroundColor", 0);
			view.setInt(lines[i], "setBackgroundColor", 0);
		}
		
		try {
			// Minutes since midnight, so 13:45 gives 825; sessions with end_minute of 825 or more
			// are kept, which means a session already in progress still shows.
			int current_minute = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
			// Joins sessions to their course (for title and color) and course to timetable,
			// limited to the widget's timetable and today, earliest start first.
			Cursor cur = db.rawQuery("SELECT a.*,b.title,b.instructor,b.color FROM private_sessions a INNER JOIN private_courses b ON a.private_course_id = b.id INNER JOIN private_timetables c ON b.private_timetable_id = c.id WHERE b.private_timetable_id = " + String.valueOf(widget_timetable_id) + " AND a.day_of_week = " + today_day_of_week + " AND a.end_minute >= " + current_minute + " ORDER BY a.start_minute ASC;" , null);
			// 表示枠は4つまで
			for(int i=0; i < cur.getCount() && i < times.length; i++) {
				// The cursor starts before the first row, so it is advanced before each read; the
				// loop bound keeps this within the row count.
				cur.moveToNext();
				start_minute 	= cur.getInt(cur.getColumnIndex("start_minute"));
				end_minute 		= cur.getInt(cur.getColumnIndex("end_minute"));
				color 			= cur.getInt(cur.getColumnIndex("color"));
				title 			= cur.getString(cur.getColumnIndex("title")); 
				place 			= cur.getString(cur.getColumnIndex("place"));

                // A color index outside rectColor falls back to 0; for example, 12 with ten colors
                // becomes 0. The same index is used on rectColorSub, so that array needs at least
                // as many entries.
                if ( color < 0 || color >= rectColor.length ) color = 0;

				// 時刻文字列を取得
				tmpCal.set(Calendar.HOUR_OF_DAY, start_minute / 60);
				// tmpCal keeps today's date and only hour and minute are replaced, so start_minute
				// 545 becomes 9:05, formatted in the device's 12- or 24-hour style.
				tmpCal.set(Calendar.MINUTE, start_minute % 60);
				strTime = DateUtils.formatDateTime(this, tmpCal.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME);
				tmpCal.set(Calendar.HOUR_OF_DAY, end_minute / 60);
				tmpCal.set(Calendar.MINUTE, end_minute % 60);
				strTime1 = DateUtils.formatDateTime(this, tmpCal.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME);
				
				// ビューに入力
				view.setTextViewText(times[i], strTime);
				view.setTextViewText(times1[i], strTime1);
				view.setTextViewText(titles[i], title);
				view.setTextViewText(places[i], place);
                view.setTextColor(times[i], text_color);
                view.setTextColor(times1[i], text_color);
                view.setTextColor(titles[i], text_color);
                view.setTextColor(places[i], text_color);
                view.setInt(top_lines[i], "setBackgroundColor", rect_line_color);
				// The side line takes the course's sub color, while the top line uses the theme's
				// line color.
				view.setInt(lines[i], "setBackgroundColor", rectColorSub[color]);

			}
			cur.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		view.setTextColor(R.id.txtToday, text_color);

		// 背景・テーブル背景のデザイン・テーマを設定
        int w = 160*density/240;
        // Integer math that scales a 160 by 200 base by density/240 and then by 3/2; at 480 dpi
        // this gives 320×3/2 = 480 wide and 400×3/2 = 600 high.
        w = w*3/2;
        int h = 200*density/240;
        h = h*3/2;

        Bitmap bitmap;

        Drawable drawable = null;
        // Themes 101, 103 and 104 use a picture stretched to w by h without filtering, and every
        // other theme uses a flat bg_color fill.
        if ( theme == 101 ) {
            bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.bg_widget_101), w, h, false);
            drawable = new BitmapDrawable(bitmap);
        } else if ( theme == 103 ) {
            bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.bg_widget_103), w, h, false);
            drawable = new BitmapDrawable(bitmap);
        } else if ( theme == 104 ) {
            bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.bg_widget_104), w, h, false);
            drawable = new BitmapDrawable(bitmap);
        } else {
            drawable = new ColorDrawable(bg_color);
        }
        // Values 0 to 4 map to alpha 255, 180, 120, 60 and 0; any other value leaves the
        // drawable's alpha as it was.
        switch (widget_transparent) {
            case 0:
                drawable.setAlpha(0xff);
                break;	// 0%
            case 1:
                drawable.setAlpha(0xb4);
                break;	// 30%
            case 2:
                drawable.setAlpha(0x78);
                break;	// 50%
            case 3:
                drawable.setAlpha(0x3c);
                break;	// 70%
            case 4:
                drawable.setAlpha(0x00);
                break;	// 100%
        }
		// The drawable is rendered into a new ARGB bitmap, because RemoteViews is given a bitmap
		// here rather than a drawable.
		bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        view.setImageViewBitmap(R.id.bg, bitmap);

        // The table background repeats the same size and alpha steps using table_bg_color.
        drawable = new ColorDrawable(table_bg_color);
        switch (widget_transparent) {
            case 0:
                drawable.setAlpha(0xff);
                break;	// 0%
            case 1:
                drawable.setAlpha(0xb4);
                break;	// 30%
            case 2:
                drawable.setAlpha(0x78);
                break;	// 50%
            case 3:
                drawable.setAlpha(0x3c);
                break;	// 70%
            case 4:
                drawable.setAlpha(0x00);
                break;	// 100%
        }
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        view.setImageViewBitmap(R.id.table_bg, bitmap);

		AppWidgetManager manager = AppWidgetManager.getInstance(this);
		// Updating by component name applies this one view to every placed instance of the
		// AppWidget1 provider.
		ComponentName widget = new ComponentName("com.dalrenex.Timetable2",
				"com.dalrenex.Timetable2.AppWidget1");
		manager.updateAppWidget(widget, view);
	}
	
	/**
	 * Loads the per-course background and sub colors and the text color from colorUtils; rectColor
	 * sets the valid range for a session's color index.
	 */
	private void initRectColors() {
		rectColor = colorUtils.getRectColors();
		rectColorSub = colorUtils.getRectSubColors();
		rectColorText = colorUtils.getRectTextColor();
	}

}

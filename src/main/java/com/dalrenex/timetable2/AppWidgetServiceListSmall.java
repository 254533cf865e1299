/*
 * Renders a compact week-list home-screen widget from the app's SQLite database and pushes it to
 * the widget host whenever the service is started. onStart reads the settings row from preferences
 * and builds the color palette from the theme and transparency. It then loads the chosen
 * timetable's sessions in start-time order, keeping up to four per weekday. Finally it paints one
 * shared background bitmap, fills the day columns, shows one settings-button panel and hands the
 * RemoteViews to AppWidgetManager. The fields hold state that passes between onStart, initTheme,
 * initRectColors and initButtons within one run.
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
import android.view.View;
import android.widget.RemoteViews;

import com.dalrenex.Timetable2.util.DatabaseHelper;
import com.dalrenex.Timetable2.v2.activity.MainActivity;
import com.dalrenex.Timetable2.v2.utils.DrawColorUtils;

import java.util.Calendar;
import java.util.TimeZone;

public class AppWidgetServiceListSmall extends Service {
	private DatabaseHelper dbHelper;
	private SQLiteDatabase db;

	/**
	 * Scratch calendar reused for every session; only hour and minute are set, so the date stays
	 * at the moment the service ran.
	 */
	private Calendar tmpCal;
	private String strTime;

	private int theme;
	private int bg_color;
	private int text_color;
	private int widget_transparent;

	private int new_color_bg;
	private int rect_line_color;
	private int new_color_top_text;

	private int start_day_of_week;
	private int end_day_of_week;
	private int widget_timetable_id;
	private int day_of_week;
	private int start_minute;
	private String title;
	private int color;

	private int density;

	/**
	 * Palettes from DrawColorUtils; a course's stored color value is used directly as an index
	 * into rectColorSub when the day lines are tinted.
	 */
	private int[] rectColor;
	private int[] rectColorSub;
	private DrawColorUtils colorUtils;

	public Calendar c;
	private String[] strWeek = new String[7];

	/**
	 * Must run after colorUtils is created in onStart, since all three values come from its table
	 * colors.
	 */
	private void initTheme() {
		bg_color = colorUtils.getTableColors().getBgColor();
		rect_line_color = colorUtils.getTableColors().getHorizontalColor();
		text_color = colorUtils.getTableColors().getHoursColor();
	}

	/**
	 * Binding is not supported; the service only does work through onStart.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onStart(Intent intent, int startId) {
		density = this.getResources().getDisplayMetrics().densityDpi;
		c = Calendar.getInstance();
		int[] weeks = {R.id.sun, R.id.mon, R.id.tue, R.id.wed, R.id.thu, R.id.fri, R.id.sat};
		int[] bgs = {R.id.imgSun2, R.id.imgMon2, R.id.imgTue2, R.id.imgWed2, R.id.imgThu2, R.id.imgFri2, R.id.imgSat2};
		int[][] timesIds = {
				{R.id.sun_time_0, R.id.sun_time_1, R.id.sun_time_2, R.id.sun_time_3},
				{R.id.mon_time_0, R.id.mon_time_1, R.id.mon_time_2, R.id.mon_time_3},
				{R.id.tue_time_0, R.id.tue_time_1, R.id.tue_time_2, R.id.tue_time_3},
				{R.id.wed_time_0, R.id.wed_time_1, R.id.wed_time_2, R.id.wed_time_3},
				{R.id.thu_time_0, R.id.thu_time_1, R.id.thu_time_2, R.id.thu_time_3},
				{R.id.fri_time_0, R.id.fri_time_1, R.id.fri_time_2, R.id.fri_time_3},
				{R.id.sat_time_0, R.id.sat_time_1, R.id.sat_time_2, R.id.sat_time_3}
		};
		int[][] titlesIds = {
				{R.id.sun_title_0, R.id.sun_title_1, R.id.sun_title_2, R.id.sun_title_3},
				{R.id.mon_title_0, R.id.mon_title_1, R.id.mon_title_2, R.id.mon_title_3},
				{R.id.tue_title_0, R.id.tue_title_1, R.id.tue_title_2, R.id.tue_title_3},
				{R.id.wed_title_0, R.id.wed_title_1, R.id.wed_title_2, R.id.wed_title_3},
				{R.id.thu_title_0, R.id.thu_title_1, R.id.thu_title_2, R.id.thu_title_3},
				{R.id.fri_title_0, R.id.fri_title_1, R.id.fri_title_2, R.id.fri_title_3},
				{R.id.sat_title_0, R.id.sat_title_1, R.id.sat_title_2, R.id.sat_title_3}
		};
		int[][] linesIds = {
				{R.id.sun_line_0, R.id.sun_line_1, R.id.sun_line_2, R.id.sun_line_3},
				{R.id.mon_line_0, R.id.mon_line_1, R.id.mon_line_2, R.id.mon_line_3},
				{R.id.tue_line_0, R.id.tue_line_1, R.id.tue_line_2, R.id.tue_line_3},
				{R.id.wed_line_0, R.id.wed_line_1, R.id.wed_line_2, R.id.wed_line_3},
				{R.id.thu_line_0, R.id.thu_line_1, R.id.thu_line_2, R.id.thu_line_3},
				{R.id.fri_line_0, R.id.fri_line_1, R.id.fri_line_2, R.id.fri_line_3},
				{R.id.sat_line_0, R.id.sat_line_1, R.id.sat_line_2, R.id.sat_line_3}
		};
		// Per-day buffers indexed [day][slot], with day 0 as Sunday to match the id tables above;
		// walker[i] counts how many of the four slots of day i are filled.
		String[][] titles = new String[7][4];
		String[][] times = new String[7][4];
		int[][] colors = new int[7][4];
		int[] walker = new int[7];
		int[] lines = {R.id.sun_line, R.id.mon_line, R.id.tue_line, R.id.wed_line, R.id.thu_line, R.id.fri_line, R.id.sat_line};

		dbHelper = new DatabaseHelper(this);
		db = dbHelper.getWritableDatabase();

		tmpCal = Calendar.getInstance(TimeZone.getDefault());

		Cursor co;
		try {
			co = db.rawQuery("select * from preferences", null);
			
			// An empty preferences table jumps to the catch, leaving theme, day range, timetable
			// id and transparency at their default of 0. If there are several rows, the last one
			// read wins.
			if (co.getCount() == 0)
				throw new Exception();

			while (co.moveToNext()) {
				theme = co.getInt(co.getColumnIndex("theme"));
				start_day_of_week = co.getInt(co.getColumnIndex("start_day_of_week"));
				end_day_of_week = co.getInt(co.getColumnIndex("end_day_of_week"));
				widget_timetable_id = co.getInt(co.getColumnIndex("widget_timetable_id"));
				widget_transparent = co.getInt(co.getColumnIndex("widget_transparent"));
			}
			co.close();
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		// Colors can be built only after the preferences are read, because theme and transparency
		// are passed in here.
		colorUtils = new DrawColorUtils(this, db, theme, widget_transparent);
		initTheme();
		initRectColors();

		RemoteViews view;
		// The layout depends only on the start day: 7 and 1 each have their own layout, and any
		// other value uses the default one.
		if (start_day_of_week == 7) {
			view = new RemoteViews(getPackageName(), R.layout.appwidget_list_small_6);
		}
		else if (start_day_of_week == 1) {
			view = new RemoteViews(getPackageName(), R.layout.appwidget_list_small_7);
		}
		else {
			view = new RemoteViews(getPackageName(), R.layout.appwidget_list_small);
		}

		Intent newintent = new Intent(this, MainActivity.class);
		newintent.putExtra("goTo", "main");
		newintent.setAction(Intent.ACTION_MAIN);
		newintent.addCategory(Intent.CATEGORY_LAUNCHER);
		// Request code 0 keeps this PendingIntent apart from the settings one (code 2). Both
		// intents differ only in extras, so sharing a code with FLAG_UPDATE_CURRENT would make
		// them overwrite each other.
		PendingIntent pending = PendingIntent.getActivity(this, 0, newintent, PendingIntent.FLAG_UPDATE_CURRENT);	
		view.setOnClickPendingIntent(R.id.btnWidget, pending);

		// Clears all 28 slots (text empty, line color 0) so entries from an earlier update don't
		// remain when a day now has fewer sessions.
		for (int i = 0; i < 7; i++) {
			for (int j = 0; j < 4; j++) {
				titles[i][j] = "";
				times[i][j] = "";
				view.setTextViewText(timesIds[i][j], times[i][j]);
				view.setTextViewText(titlesIds[i][j], titles[i][j]);
				view.setInt(linesIds[i][j], "setBackgroundColor", 0);
			}
			walker[i] = 0;
		}

		try {
			// ORDER BY start_minute means the four slots kept per day are that day's earliest
			// sessions. An empty result, or any other exception in the loop, ends the fill
			// silently and keeps the slots filled so far.
			Cursor cur = db.rawQuery("SELECT a.*,b.title,b.instructor,b.color FROM private_sessions a INNER JOIN private_courses b ON a.private_course_id = b.id INNER JOIN private_timetables c ON b.private_timetable_id = c.id WHERE b.private_timetable_id = " + widget_timetable_id + " ORDER BY a.start_minute ASC;", null);
			if (cur.getCount() == 0)
				throw new Exception();

			while (cur.moveToNext()) {
				day_of_week = cur.getInt(cur.getColumnIndex("day_of_week"));
				start_minute = cur.getInt(cur.getColumnIndex("start_minute"));
				color = cur.getInt(cur.getColumnIndex("color"));
				title = cur.getString(cur.getColumnIndex("title"));

				// start_minute counts minutes from midnight; for example, 570 gives hour 570 / 60
				// = 9 and minute 570 % 60 = 30.
				tmpCal.set(Calendar.HOUR_OF_DAY, start_minute / 60);
				tmpCal.set(Calendar.MINUTE, start_minute % 60);
				strTime = DateUtils.formatDateTime(this, tmpCal.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_24HOUR);
				
				// day_of_week runs 1 to 7 and is shifted to a 0-based index. Sessions past the
				// fourth in a day are dropped.
				if (walker[day_of_week - 1] < 4) {
					titles[day_of_week - 1][walker[day_of_week - 1]] = title;
					times[day_of_week - 1][walker[day_of_week - 1]] = strTime;
					colors[day_of_week - 1][walker[day_of_week - 1]] = color;
					walker[day_of_week - 1]++;
				}
			}
			cur.close();
		}
		catch (Exception e) {}

		// Background size scales with screen density using integer math. At densityDpi 480: w =
		// 59*480/240 = 118, then 118*3/2 = 177; h = 60*480/240 = 120, then 180.
		int w = 59 * density / 240;
		w = w * 3 / 2;
		int h = 60 * density / 240;
		h = h * 3 / 2;

		Drawable drawable;

		// Three theme codes use a scaled image resource as the background; every other theme uses
		// a flat fill of bg_color.
		if (theme == 101) {
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_widget_101);
			bitmap = Bitmap.createScaledBitmap(bitmap, w, h, false);
			drawable = new BitmapDrawable(bitmap);
		}
		else if (theme == 103) {
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_widget_103);
			bitmap = Bitmap.createScaledBitmap(bitmap, w, h, false);
			drawable = new BitmapDrawable(bitmap);
		}
		else if (theme == 104) {
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_widget_104);
			bitmap = Bitmap.createScaledBitmap(bitmap, w, h, false);
			drawable = new BitmapDrawable(bitmap);
		}
		else
			drawable = new ColorDrawable(bg_color);

		// Maps transparency levels 0 to 4 onto alpha 255, 180, 120, 60 and 0. Any other value
		// leaves the drawable's default alpha.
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

		// The drawable, with its alpha applied, is drawn once into this bitmap, which is then
		// reused for every day cell and for whichever button panel is shown.
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);

		for (int i = 0; i < 7; i++) {
			// getDayOfWeekString takes a Calendar day constant where Sunday is 1, so i + 1 lines
			// up with the Sunday-first id arrays.
			strWeek[i] = DateUtils.getDayOfWeekString(i + 1, DateUtils.LENGTH_MEDIUM);
			
			// Only filled slots get text and a colored line; the rest keep the cleared values set
			// earlier.
			for (int j = 0; j < walker[i]; j++) {
				view.setTextColor(timesIds[i][j], text_color);
				view.setTextColor(titlesIds[i][j], text_color);
				view.setTextViewText(timesIds[i][j], times[i][j]);
				view.setTextViewText(titlesIds[i][j], titles[i][j]);
				view.setInt(linesIds[i][j], "setBackgroundColor", rectColorSub[colors[i][j]]);
			}

			view.setTextViewText(weeks[i], strWeek[i]);
			view.setTextColor(weeks[i], text_color);

			view.setImageViewBitmap(bgs[i], bitmap);
			view.setInt(lines[i], "setBackgroundColor", rect_line_color);
		}

		// 버튼 초기화
		view.setViewVisibility(R.id.buttons_1, View.INVISIBLE);
		view.setViewVisibility(R.id.buttons_2, View.INVISIBLE);
		view.setViewVisibility(R.id.buttons_3, View.INVISIBLE);

		if (start_day_of_week == 7) {
			view.setViewVisibility(R.id.sun3, View.VISIBLE);
			view.setViewVisibility(R.id.sat3, View.VISIBLE);

			view.setViewVisibility(R.id.buttons_3, View.VISIBLE);
			view.setImageViewBitmap(R.id.imgButtons3, bitmap);
			initButtons(view, R.id.button_settings_3);
		}
		else if (start_day_of_week == 1) {
			// With start day 1, end day 6 hides the sat3 column and uses the second button panel;
			// any other end day shows both columns and the third panel.
			if (end_day_of_week == 6) {
				view.setViewVisibility(R.id.sun3, View.VISIBLE);
				view.setViewVisibility(R.id.sat3, View.INVISIBLE);

				view.setViewVisibility(R.id.buttons_2, View.VISIBLE);
				view.setImageViewBitmap(R.id.imgButtons2, bitmap);
				initButtons(view, R.id.button_settings_2);
			}
			else {
				view.setViewVisibility(R.id.sun3, View.VISIBLE);
				view.setViewVisibility(R.id.sat3, View.VISIBLE);

				view.setViewVisibility(R.id.buttons_3, View.VISIBLE);
				view.setImageViewBitmap(R.id.imgButtons3, bitmap);
				initButtons(view, R.id.button_settings_3);
			}
		}
		else {
			if (end_day_of_week == 1) {
				view.setViewVisibility(R.id.sat3, View.VISIBLE);
				view.setViewVisibility(R.id.sun3, View.VISIBLE);

				view.setViewVisibility(R.id.buttons_3, View.VISIBLE);
				view.setImageViewBitmap(R.id.imgButtons3, bitmap);
				initButtons(view, R.id.button_settings_3);
			}
			else if (end_day_of_week == 7) {
				view.setViewVisibility(R.id.sat3, View.VISIBLE);
				view.setViewVisibility(R.id.sun3, View.INVISIBLE);

				view.setViewVisibility(R.id.buttons_2, View.VISIBLE);
				view.setImageViewBitmap(R.id.imgButtons2, bitmap);
				initButtons(view, R.id.button_settings_2);
			}
			else if (end_day_of_week == 6) {
				view.setViewVisibility(R.id.sat3, View.INVISIBLE);
				view.setViewVisibility(R.id.sun3, View.INVISIBLE);

				view.setViewVisibility(R.id.buttons_1, View.VISIBLE);
				view.setImageViewBitmap(R.id.imgButtons1, bitmap);
				initButtons(view, R.id.button_settings_1);
			}
		}

		AppWidgetManager manager = AppWidgetManager.getInstance(this);
		// Sends the views to every instance of this one provider component, replacing each whole
		// layout.
		ComponentName widget = new ComponentName("com.dalrenex.Timetable2", "com.dalrenex.Timetable2.AppWidget3");
		manager.updateAppWidget(widget, view);
	}

	private void initButtons(RemoteViews view, int id) {
		// Theme 2 always uses the bundled settings icon. Other themes try the settings image
		// stored in the database.
		if (theme == 2) {
			view.setInt(id, "setImageResource", R.drawable.top_settings_alpha_50);
		}
		else {
			Bitmap bm_decor;
			Bitmap bm_settings;

			try {
				// Reads only the first row of storedimages. With no row, or a null blob, the
				// exception leads to the bundled icon in the catch.
				Cursor c = db.rawQuery("SELECT img_decor,img_settings FROM storedimages;", null);
				c.moveToNext();
				byte[] bb_decor = c.getBlob(c.getColumnIndex("img_decor"));
				byte[] bb_settings = c.getBlob(c.getColumnIndex("img_settings"));
				bm_settings = BitmapFactory.decodeByteArray(bb_settings, 0, bb_settings.length);
				bm_decor = BitmapFactory.decodeByteArray(bb_decor, 0, bb_decor.length);
				c.close();

				view.setBitmap(id, "setImageBitmap", bm_settings);
			}
			catch (Exception e) {
				e.printStackTrace();
				view.setInt(id, "setImageResource", R.drawable.top_settings_alpha_50);
			}
		}

		Intent intent_settings = new Intent(this, MainActivity.class);
		intent_settings.putExtra("goTo", "settings");
		intent_settings.setAction(Intent.ACTION_MAIN);
		intent_settings.addCategory(Intent.CATEGORY_LAUNCHER);
		// Request code 2 keeps this intent's "settings" extra apart from the main click intent's
		// "main".
		PendingIntent pending_settings = PendingIntent.getActivity(this, 2, intent_settings, PendingIntent.FLAG_UPDATE_CURRENT);
		view.setOnClickPendingIntent(id, pending_settings);
	}

	/**
	 * Must run after colorUtils exists; rectColorSub must be set before onStart tints the session
	 * lines.
	 */
	private void initRectColors() {
		rectColor = colorUtils.getRectColors();
		rectColorSub = colorUtils.getRectSubColors();
	}
}

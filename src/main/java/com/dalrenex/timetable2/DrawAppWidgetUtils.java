/*
 * Draws a home-screen timetable widget onto a caller-supplied Canvas: background, hour labels down
 * the left, weekday names across the top, the grid, and one rounded block per session with wrapped
 * title and place text. The constructor fixes all geometry and colours once, from resource
 * dimensions, the widget's size, header height and alpha, and the colour set from DrawColorUtils.
 * After that, each public draw method reads only those fields. The draw methods share one mutable
 * Paint from the caller, and each one leaves its colour, alignment and text size changed.
 * drawSessions also draws the outer table border, so it should come after drawTableTable. Sessions
 * are placed by converting minutes to pixels over the start_hour..end_hour span. When end_hour
 * reaches past 24, sessions before start_hour are drawn a second time in the previous day's
 * column.
 */
package com.dalrenex.Timetable2;

import android.content.ContextWrapper;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.format.DateUtils;

import com.dalrenex.Timetable2.Items.SessionItem;
import com.dalrenex.Timetable2.Items.TableColorsItem;

import java.util.ArrayList;

public class DrawAppWidgetUtils {
	private Resources resources;
	private ContextWrapper contextWrapper;
	private SQLiteDatabase db;
	private int appWidgetHeaderHeight;
	/**
	 * Visible hour range. The constructor replaces these defaults. end_hour may go past 24, and
	 * the label, midnight-line and overnight logic all treat values of 24 and above as the next
	 * day's hours.
	 */
	private int start_hour = 8;
	private int end_hour = 21;
	/**
	 * Widget pixel size, plus a size code that picks which dimension set initDimens loads: 3, 4,
	 * or anything else, which gets the size-5 set.
	 */
	private int w, h, appwidget_size;
	/**
	 * Pixel height of one hour row and pixel width of one day column; both are filled in by
	 * initDimens from w, h, Days and Rows.
	 */
	private int RowSize, DaysWidth;
	private int left_first_y;
	private int left_h;
	private int left_w;
	/**
	 * Y of the table's top edge, measured from the canvas top; initDimens adds
	 * appWidgetHeaderHeight to it, so everything below the header is offset by it.
	 */
	private int top_h;
	private int top_text_y;
	private int top_text_size;
	private int theme;
	private int left_hour_x;
	private int left_text_size;
	private int start_day_of_week = 1;
	/**
	 * Session fill colours indexed by the session's colour id, plus a parallel array used for the
	 * theme-104 outline; drawSessions maps out-of-range ids to index 0.
	 */
	private int[] rectColors, rectSubColors;
	private int rectTextColor;
	/**
	 * Number of day columns and hour rows. Session blocks spread the start_hour..end_hour span
	 * over Rows*RowSize pixels, while labels and clamping step one hour per row, so the two agree
	 * only when Rows equals end_hour - start_hour.
	 */
	private int Days, Rows;

	private int stroke_width;

	/**
	 * Left and right x of the column being drawn; these are per-session scratch values overwritten
	 * for each session and again in the overnight pass.
	 */
	private int sDay, eDay;
	/**
	 * One RectF reused for every rounded block to avoid allocating per session.
	 */
	private RectF rectF = new RectF();

	private int col_bg;
	private int col_table_bg;
	private int col_horizontal;
	private int col_rect;
	private int col_left_text;
	private int col_top_text;
	private int col_top_sun;
	private int col_top_sat;

	private int tableBgColor;
	private int sessionBgColor;

	/**
	 * Alpha values derived from widget_alpha in the constructor. The first scales fills. The
	 * second is 255 only for a fully opaque widget and 0 otherwise, which turns the session shadow
	 * layers off on translucent widgets.
	 */
	private int widget_alpha, widget_transparent_255, widget_transparent_255_0;
	/**
	 * Table background colour read from the colors table for theme 999; it stays 0 if that read
	 * fails.
	 */
	private int new_color_table_bg;

	/**
	 * Corner radius in pixels for the widget background and session blocks; it also sets the width
	 * of the hour tick marks and how far the opaque-mode block is shortened.
	 */
	private float r;

	private float title_text_size, title_text_size_tmp;
	private float place_text_size;
	private float text_size_offset;
	private float title_text_size_min;
	private float place_text_size_min;
	/**
	 * Ascending height thresholds, set in initDimens, that decide how many title and place lines
	 * fit in a session block.
	 */
	private int h0, h1, h2, h3, h4, h5;
	/**
	 * 0 selects 12-hour labels; any other value gives 24-hour labels.
	 */
	private int hour_format;

	public DrawAppWidgetUtils(ContextWrapper contextWrapper, SQLiteDatabase db,
							  int appWidgetHeaderHeight, int start_day_of_week, int end_day_of_week,
							  int start_hour, int end_hour, int theme, int hour_format, int widget_alpha,
							  int Days, int Rows, int w, int h, int appwidget_size) {
		this.resources = contextWrapper.getResources();
		this.contextWrapper = contextWrapper;
		this.db = db;
		this.appWidgetHeaderHeight = appWidgetHeaderHeight;
		this.start_day_of_week = start_day_of_week;
		this.start_hour = start_hour;
		this.end_hour = end_hour;
		this.theme = theme;
		this.hour_format = hour_format;
		this.widget_alpha = widget_alpha;
		this.Days = Days;
		this.Rows = Rows;
		this.w = w;
		this.h = h;
		this.appwidget_size = appwidget_size;

		// New theme: Background Color
		if(theme == 999){
			try{
				// Every row is read and column 2 of the last row wins. An empty table throws on
				// purpose, so the catch skips the loop, and new_color_table_bg keeps its default
				// of 0.
				Cursor c = db.rawQuery("SELECT * FROM colors;", null);
				if(c.getCount() == 0) throw new Exception();
				while (c.moveToNext()) {
					new_color_table_bg = c.getInt(2);
				}
				c.close();
			}catch(Exception e) {
				e.printStackTrace();
			}
		}

		// initDimens needs w, h, Days, Rows, appwidget_size and the header height already stored.
		// initRectColors needs theme, widget_alpha and db. The assignments above therefore have to
		// come first.
		initDimens();
		initRectColors();

		// Percent to 0..255 alpha, for example 60 gives 60*255/100 = 153 with shadows off (second
		// value 0), while 100 gives 255 for both.
		if(widget_alpha == 100){
			widget_transparent_255 = 255;
			widget_transparent_255_0 = 255;
		}else{
			widget_transparent_255 = widget_alpha * 255 / 100;
			widget_transparent_255_0 = 0;
		}

	}

	/**
	 * Paints the whole widget background, using a theme bitmap for themes 101, 103 and 104, or a
	 * rounded rect in col_bg otherwise, both at the widget alpha.
	 */
	public void drawTableBg(Canvas canvas, Paint paint) {
		if(theme == 103) {
			paint.setAlpha(widget_transparent_255);
			// a bit smaller
			Bitmap bm = Bitmap.createScaledBitmap(
					BitmapFactory.decodeResource(resources, R.drawable.bg_widget_103),
					w - 2, h - 2, false);
			// The bitmap is scaled to w-2 by h-2 and drawn at (1,1), leaving a 1 px margin on
			// every side; it is decoded and scaled again on every call.
			canvas.drawBitmap(bm, 1, 1, paint);
			
		}else if(theme == 101) {
			paint.setAlpha(widget_transparent_255);
			Bitmap bm = Bitmap.createScaledBitmap(
					BitmapFactory.decodeResource(resources, R.drawable.bg_widget_101),
					w - 2, h - 2, false);
			canvas.drawBitmap(bm, 1, 1, paint);
			
		}else if(theme == 104) {
			paint.setAlpha(widget_transparent_255);
			Bitmap bm = Bitmap.createScaledBitmap(
					BitmapFactory.decodeResource(resources, R.drawable.bg_widget_104),
					w - 2, h - 2, false);
			canvas.drawBitmap(bm, 1, 1, paint);
			
		}else{
			// Only col_bg's RGB is kept; its own alpha is replaced by the widget alpha.
			paint.setColor(Color.argb(widget_transparent_255, Color.red(col_bg), Color.green(col_bg), Color.blue(col_bg)));
			canvas.drawRoundRect(new RectF(0, 0, w, h), r, r, paint);
		}
	}

	/**
	 * Draws one hour number per row, right-aligned against the left column and placed just below
	 * each row's top line.
	 */
	public void drawTableLeft(Canvas canvas, Paint paint) {
		paint.setStyle(Style.FILL);
		paint.setStrokeWidth(1);
		paint.setTextSize(left_text_size);
		paint.setTextAlign(Align.CENTER);
		
		for (int i = 0; i < Rows; i++) {
			// This local shadows the widget height field h inside the loop.
			int h = start_hour + i;

			paint.setTextAlign(Align.CENTER);
			// In 12-hour mode the hour is folded into 1..12, e.g. start_hour 8 with i 16 gives 24,
			// minus 24 is 0, shown as 12; 25 becomes 1 and 37 becomes 1.
			if(hour_format == 0) { // 12h
				if (h >= 37) {
					h -= 36;
				} else if (h >= 25) {
					h -= 24;
				} else if (h >= 13) {
					h -= 12;
				}
				if (h == 0) {
					h = 12;
				}
			}else{ // 24h
				// In 24-hour mode only one wrap is applied, so 25 shows as 1.
				if (h >= 24) {
					h -= 24;
				}
			}

			// This RIGHT alignment overrides the CENTER set above, so labels end at left_hour_x,
			// which is a third of the text size left of the grid.
			paint.setTextAlign(Align.RIGHT);
			paint.setColor(col_left_text);

			String str = String.valueOf(h);
			// The baseline sits left_first_y (a third of the label size) below the row's top edge,
			// so the number hangs just under the hour line.
			canvas.drawText(str, left_hour_x, top_h + left_first_y + RowSize * i, paint);
		}
	}

	/**
	 * Draws short weekday names centred over each column, ordered by start_day_of_week, with
	 * Saturday and Sunday in their own colours. Any start value other than 1, 2 or 7 draws no
	 * names.
	 */
	public void drawTableTop(Canvas canvas, Paint paint) {
		paint.setTextSize(top_text_size);
		paint.setTextAlign(Align.CENTER);
		paint.setColor(col_top_text);

		String str;
		int day_of_week;
		// Saturday-first layout: column 0 is Saturday (7), column 1 Sunday (1), and columns 2..6
		// use i directly, giving Monday (2) through Friday (6).
		if(start_day_of_week == 7) {
			for(int i = 0; i < Days; i ++) {
				if(i == 0) {
					paint.setColor(col_top_sat);
					str = DateUtils.getDayOfWeekString(7, DateUtils.LENGTH_SHORTEST);
				}else if(i == 1) {
					paint.setColor(col_top_sun);
					str = DateUtils.getDayOfWeekString(1, DateUtils.LENGTH_SHORTEST);
				}else {
					day_of_week = i;
					str = DateUtils.getDayOfWeekString(day_of_week, DateUtils.LENGTH_SHORTEST);
				}
				// The x is the centre of column i, and the colour is reset afterwards so only the
				// weekend columns get the special colours.
				canvas.drawText(str, left_w + DaysWidth / 2 + DaysWidth * i, top_text_y, paint);
				paint.setColor(col_top_text);
			}
		}else if(start_day_of_week == 2) {
			for(int i = 0; i < Days; i ++) {
				if(i == 6) {
					paint.setColor(col_top_sun);
					str = DateUtils.getDayOfWeekString(1, DateUtils.LENGTH_SHORTEST);
				}else if(i == 5) {
					paint.setColor(col_top_sat);
					str = DateUtils.getDayOfWeekString(7, DateUtils.LENGTH_SHORTEST);
				}else {
					day_of_week = i + 2;
					str = DateUtils.getDayOfWeekString(day_of_week, DateUtils.LENGTH_SHORTEST);
				}
				canvas.drawText(str, left_w + DaysWidth / 2 + DaysWidth * i, top_text_y, paint);
				paint.setColor(col_top_text);
			}
		}else if(start_day_of_week == 1) {
			for(int i = 0; i < Days; i ++) {
				if(i == 0) {
					paint.setColor(col_top_sun);
					str = DateUtils.getDayOfWeekString(1, DateUtils.LENGTH_SHORTEST);
				}else if(i == 6) {
					paint.setColor(col_top_sat);
					str = DateUtils.getDayOfWeekString(7, DateUtils.LENGTH_SHORTEST);
				}else {
					day_of_week = i + 1;
					str = DateUtils.getDayOfWeekString(day_of_week, DateUtils.LENGTH_SHORTEST);
				}
				canvas.drawText(str, left_w + DaysWidth / 2 + DaysWidth * i, top_text_y, paint);
				paint.setColor(col_top_text);
			}
		}
	}

	/**
	 * Fills the grid area and draws the hour and day lines; the fill alpha is half the colour's
	 * own alpha scaled by the widget alpha.
	 */
	public void drawTableTable(Canvas canvas, Paint paint) {
		if(theme == 999) {
			// For example, a colour alpha of 255 on an opaque widget gives 255*255/255/2 = 127,
			// and at 60% (153) it gives 255*153/255/2 = 76.
			paint.setColor(Color.argb(Color.alpha(new_color_table_bg) * widget_transparent_255 / 255 / 2,
					Color.red(new_color_table_bg),
					Color.green(new_color_table_bg),
					Color.blue(new_color_table_bg)));
		}else {
			paint.setColor(Color.argb(Color.alpha(col_table_bg) * widget_transparent_255 / 255 / 2,
					Color.red(col_table_bg), Color.green(col_table_bg), Color.blue(col_table_bg)));
		}

		// Themes 102, 105 and 106 stretch a bitmap over exactly Days*DaysWidth by Rows*RowSize.
		// The paint colour set above still supplies the alpha used when the bitmap is drawn.
		try {
			if(theme == 102) {
				Bitmap bm = Bitmap.createScaledBitmap(
						BitmapFactory.decodeResource(resources, R.drawable.table_102_bg),
						Days * DaysWidth, Rows * RowSize, false);
				canvas.drawBitmap(bm, left_w, top_h, paint);
			}else if(theme == 105) {
				Bitmap bm = Bitmap.createScaledBitmap(
						BitmapFactory.decodeResource(resources, R.drawable.table_105_bg),
						Days * DaysWidth, Rows * RowSize, false);
				canvas.drawBitmap(bm, left_w, top_h, paint);
			}else if(theme == 106) {
				Bitmap bm = Bitmap.createScaledBitmap(
						BitmapFactory.decodeResource(resources, R.drawable.table_106_bg),
						Days * DaysWidth, Rows * RowSize, false);
				canvas.drawBitmap(bm, left_w, top_h, paint);
			}else {
				Rect rect = new Rect(left_w, top_h, left_w + Days * DaysWidth, top_h + Rows * RowSize);
				canvas.drawRect(rect, paint);
			}
		}catch (OutOfMemoryError e) {
			// If decoding or scaling the bitmap runs out of memory, the same area is filled with
			// the flat colour instead.
			Rect rect = new Rect(left_w, top_h, left_w + Days * DaysWidth, top_h + Rows * RowSize);
			canvas.drawRect(rect, paint);
		}

		paint.setColor(col_horizontal);
		// One 1 px line at the top of every row except the first; the table's top edge is drawn
		// later by drawSessions.
		for(int i = 1; i < Rows; i ++) {
			canvas.drawRect(left_w, top_h + RowSize * i - 1, left_w + Days * DaysWidth, top_h + RowSize * i, paint);
			// The line where the hour reaches 24 (midnight) gets an extra half-transparent layer
			// in the hour-label colour. For example, with start_hour 8 that is the line at i 16.
			if(start_hour + i == 24) {
				// bold
				paint.setColor(Color.argb(127, Color.red(col_left_text), Color.green(col_left_text), Color.blue(col_left_text)));
				canvas.drawRect(left_w, top_h + RowSize * i - 1, left_w + Days * DaysWidth, top_h + RowSize * i, paint);
				paint.setColor(col_horizontal);
			}
		}
		paint.setColor(col_horizontal);
		// Vertical 1 px separators at the left edge of every column except the first.
		for(int i = 1; i < Days; i ++) {
			canvas.drawRect(left_w + DaysWidth * i - 1, top_h, left_w + DaysWidth * i, top_h + Rows * RowSize, paint);
		}
	}

	/**
	 * For each session, maps its minutes to a y range and its weekday to a column, then draws the
	 * block and up to three title and three place lines sized to fit. Any exception aborts the
	 * remaining sessions but still lets the border be drawn.
	 */
	public void drawSessions(Canvas canvas, ArrayList<SessionItem> SessionsList, Paint paint, Paint place_paint) {
		try {
			// Pixel height of all hour rows, which the minute-to-pixel mapping spreads over
			// end_hour - start_hour hours.
			int height = RowSize * Rows;
			paint.setStyle(Style.FILL);
			
			// The line buffers are allocated once and cleared for each session, so no text leaks
			// from the previous session.
			String[] title = new String[3];
			String[] place = new String[3];
			for(int z = 0; z < SessionsList.size(); z ++) {
				int day_of_week = SessionsList.get(z).getDay_of_week();
				int start_minute = SessionsList.get(z).getStart_minute();
				int end_minute = SessionsList.get(z).getEnd_minute();
				int col_id = SessionsList.get(z).getColor();
				String strTitle = SessionsList.get(z).getTitle();
				String strWhere = SessionsList.get(z).getPlace();

				// An unknown colour id falls back to the first colour rather than indexing outside
				// the array.
				if(col_id < 0 || col_id >= rectColors.length) {
					col_id = 0;
				}

				// Integer mapping from minutes to pixels. For example, start_hour 8, end_hour 21,
				// Rows 13 and RowSize 40 give height 520, so a 10:00 start (600) gives 120*520/780
				// = 80 and sY = top_h+79. An 11:30 end gives eY = top_h+139.
				int sY = top_h + (start_minute - start_hour * 60) * height / ((end_hour - start_hour) * 60) - 1;
				int eY = top_h + (end_minute - start_hour * 60) * height / ((end_hour - start_hour) * 60) - 1;
				title[0] = "";
				title[1] = "";
				title[2] = "";
				
				place[0] = "";
				place[1] = "";
				place[2] = "";
				
				paint.setTextSize(title_text_size);
				place_paint.setTextSize(place_text_size);

				// The title is cut into at most three lines that each fit DaysWidth -
				// text_size_offset at the current text size, and anything after the third line is
				// dropped. If breakText returns 0, the loop still ends after three empty lines.
				int CHECK_COUNT = 0;
				while (strTitle.length() > 0) {
					if (CHECK_COUNT >= 3) {
						break;
					}
					int line = paint.breakText(strTitle, true, (DaysWidth - text_size_offset), null);
					title[CHECK_COUNT] = strTitle.substring(0, line);
					strTitle = strTitle.substring(line, strTitle.length());
					CHECK_COUNT ++;
				}

				CHECK_COUNT = 0;
				while (strWhere.length() > 0) {
					if (CHECK_COUNT >= 3) {
						break;
					}
					int line = place_paint.breakText(strWhere, true, (DaysWidth - text_size_offset), null);
					place[CHECK_COUNT] = strWhere.substring(0, line);
					strWhere = strWhere.substring(line, strWhere.length());
					CHECK_COUNT ++;
				}
				
				int rectHeight = eY - sY;
				paint.setTextAlign(Align.CENTER);
				paint.setColor(rectColors[col_id]);
				place_paint.setTextAlign(Align.CENTER);
				place_paint.setColor(rectTextColor);

				// Column from weekday, matching drawTableTop. Monday-first puts Sunday (1) in
				// column 6 and others at day-2; Saturday-first puts Saturday in 0, Sunday in 1 and
				// others at their own number; otherwise day-1.
				if(start_day_of_week == 2) {
					if(day_of_week == 1) sDay = left_w + DaysWidth * 6;
					else sDay = left_w + (day_of_week - 2) * DaysWidth;
				}else if(start_day_of_week == 7) {
					if(day_of_week == 7) sDay = left_w;
					else if(day_of_week == 1) sDay = left_w + DaysWidth;
					else sDay = left_w + DaysWidth * day_of_week;
				}else {
					sDay = left_w + (day_of_week - 1) * DaysWidth;
				}
				// The right edge stops 1 px short of the next column so the vertical separator
				// stays visible.
				eDay = sDay + DaysWidth - 1;
				int event_x = sDay + DaysWidth / 2;
				
				// Draw Event Rect
				if(end_minute < start_hour * 60) {
					// Exceed Overnight Area
				}else {
					// The block is clipped to the grid: a start before start_hour is pulled up to
					// the top edge and an end past end_hour is pulled to the last grid pixel.
					if(sY < top_h) sY = top_h;
					if(eY > top_h + (end_hour - start_hour) * RowSize - 1) eY = top_h + (end_hour - start_hour) * RowSize - 1;
					// The block is skipped when the clipped range lies wholly above or below the
					// grid.
					if(eY > top_h - 1 && sY < top_h + (end_hour - start_hour) * RowSize) {
						rectHeight = eY - sY;
						paint.setStyle(Style.FILL);
						paint.setColor(rectColors[col_id]);
						rectF.set(sDay, sY, eDay, eY);
						// Shadow
						paint.setStyle(Style.FILL);
						paint.setColor(rectColors[col_id]);
						// A table background whose R+G+B sum is under 205 counts as dark. Dark
						// tables get a full-strength base and a stronger black overlay (68/255);
						// light tables get 204/255 base and a 17/255 overlay. Both layers have
						// alpha 0 unless the widget is opaque.
						if(Color.red(tableBgColor) + Color.green(tableBgColor) + Color.blue(tableBgColor) < 205) {
							// Dark
							paint.setColor(Color.argb(widget_transparent_255_0, Color.red(rectColors[col_id]), Color.green(rectColors[col_id]), Color.blue(rectColors[col_id])));
							canvas.drawRoundRect(rectF, r, r, paint);
							paint.setColor(Color.argb(widget_transparent_255_0 * 68 / 255, 0, 0, 0));
							canvas.drawRoundRect(rectF, r, r, paint);
						}else {
							// Light
							paint.setColor(Color.argb(widget_transparent_255_0 * 204 / 255, Color.red(rectColors[col_id]), Color.green(rectColors[col_id]), Color.blue(rectColors[col_id])));
							canvas.drawRoundRect(rectF, r, r, paint);
							paint.setColor(Color.argb(widget_transparent_255_0 * 17 / 255, 0, 0, 0));
							canvas.drawRoundRect(rectF, r, r, paint);
						}
						
						// Opaque widget
						if (widget_transparent_255 == 255) {
							// In opaque mode the main block is shortened by two thirds of the
							// radius, so the shadow drawn above shows as a strip along its bottom.
							rectF.set(sDay, sY, eDay, eY - r * 2 / 3);
							
							paint.setColor(sessionBgColor);
							// The opaque table background is painted first so the session colour
							// goes over a solid base instead of blending with the shadow.
							paint.setColor(Color.argb(widget_transparent_255, Color.red(tableBgColor),
									Color.green(tableBgColor), Color.blue(tableBgColor)));
							canvas.drawRoundRect(rectF, r, r, paint);
							paint.setColor(rectColors[col_id]);
							canvas.drawRoundRect(rectF, r, r, paint);

							// Hour separator lines
							if (end_minute % 60 > 0 || rectHeight > RowSize) {
								paint.setColor(Color.argb(204, Color.red(rectColors[col_id]), Color.green(rectColors[col_id]), Color.blue(rectColors[col_id])));
								// Hour ticks mark each full hour inside the session. For example,
								// 10:00-12:30 (600-750) gives sHour 10 and eHour 12, with ticks at
								// 11 and 12; an exact 12:00 end would lower eHour to 11.
								int sHour = start_minute / 60;
								int eHour = end_minute / 60;
								if (end_minute % 60 == 0) {
									eHour -= 1;
								}
								for (int i = sHour + 1; i <= eHour; i++) {
									// No tick is drawn at start_hour or above the grid, since
									// those rows begin at or before the top edge.
									if (i != start_hour && i >= start_hour) {
										// Each tick is r wide at the block's left edge and 3 px
										// tall, straddling the hour line.
										canvas.drawRect(sDay, top_h + (i - start_hour) * RowSize - 2, sDay + r, top_h + (i - start_hour) * RowSize + 1, paint);
									}
								}
							}
							paint.setColor(rectColors[col_id]);
							
						} else {
							// On a translucent widget the block is a single rounded rect at full
							// height with no shadow strip or ticks.
							rectF.set(sDay, sY, eDay, eY);
							paint.setColor(rectColors[col_id]);
							canvas.drawRoundRect(rectF, r, r, paint);
						}
						// Theme 104 adds an outline in the sub-colour, inset by half the stroke
						// width so the stroke stays inside the block.
						if(theme == 104) {
							paint.setColor(rectSubColors[col_id]);
							paint.setStyle(Style.STROKE);
							paint.setStrokeWidth(stroke_width);
							int stroke_width_2 = stroke_width / 2;
							canvas.drawRect(sDay + stroke_width_2, sY + stroke_width_2, eDay - stroke_width_2, eY - stroke_width_2, paint);
							paint.setStyle(Style.FILL);
							paint.setColor(rectColors[col_id]);
						}
						paint.setColor(rectTextColor);
						place_paint.setColor(rectTextColor);

						// Draw Text
						int streak = 0;
						// Layout code: the tens digit is how many title lines get drawn and the
						// ones digit how many place lines. Taller blocks (each hN band) admit more
						// lines, and lines that breakText left empty are not counted.
						if(rectHeight < h0) {
							streak = 0;
						}else if(rectHeight < h1) {
							if(title[0].equals("")) {
								if(place[0].equals("")) {
									streak = 0;
								}else {
									streak = 1;
								}
							}else {
								streak = 10;
							}
						}else if(rectHeight < h2) {
							// From h1 to h2 the block fits a title line with one place line, or up
							// to two place lines when there is no title.
							if(title[0].equals("")) {
								if(place[0].equals("")) {
									streak = 0;
								}else if(place[1].equals("")){
									streak = 1;
								}else{
									streak = 2;
								}
							}else {
								if(place[0].equals("")) {
									streak = 10;
								}else {
									streak = 11;
								}
							}
						}else if(rectHeight < h3) {
							// From h2 to h3, two title lines can appear. With two title lines, at
							// most one place line is kept; with one title line, up to two place
							// lines.
							if(title[0].equals("")) {
								if(place[0].equals("")) {
									streak = 0;
								}else if(place[1].equals("")){
									streak = 1;
								}else if(place[2].equals("")){
									streak = 2;
								}else{
									streak = 3;
								}
							}else {
								if(title[1].equals("")) {
									if(place[0].equals("")) {
										streak = 10;
									}else if(place[1].equals("")) {
										streak = 11;
									}else {
										streak = 12;
									}
								}else {
									if(place[0].equals("")) {
										streak = 20;
									}else {
										streak = 21;
									}
								}
							}
						}else if(rectHeight < h4) {
							// From h3 to h4, three title lines are drawn only when there is no
							// place text. Otherwise the code falls back to 21 or 22, which keeps
							// two title lines.
							if(title[0].equals("")) {
								if(place[0].equals("")) {
									streak = 0;
								}else if(place[1].equals("")){
									streak = 1;
								}else if(place[2].equals("")){
									streak = 2;
								}else{
									streak = 3;
								}
							}else {
								if(title[1].equals("")) {
									if(place[0].equals("")) {
										streak = 10;
									}else if(place[1].equals("")) {
										streak = 11;
									}else if(place[2].equals("")) {
										streak = 12;
									}else {
										streak = 13;
									}
								}else {
									if(title[2].equals("")) {
										if(place[0].equals("")) {
											streak = 20;
										}else if(place[1].equals("")) {
											streak = 21;
										}else {
											streak = 22;
										}
									}else {
										if(place[0].equals("")) {
											streak = 30;
										}else if(place[1].equals("")) {
											streak = 21;
										}else {
											streak = 22;
										}
									}
								}
							}
						}else if(rectHeight < h5) {
							if(title[0].equals("")) {
								if(place[0].equals("")) {
									streak = 0;
								}else if(place[1].equals("")){
									streak = 1;
								}else if(place[2].equals("")){
									streak = 2;
								}else{
									streak = 3;
								}
							}else {
								if(title[1].equals("")) {
									if(place[0].equals("")) {
										streak = 10;
									}else if(place[1].equals("")) {
										streak = 11;
									}else if(place[2].equals("")) {
										streak = 12;
									}else {
										streak = 13;
									}
								}else {
									if(title[2].equals("")) {
										if(place[0].equals("")) {
											streak = 20;
										}else if(place[1].equals("")) {
											streak = 21;
										}else {
											streak = 22;
										}
									}else {
										if(place[0].equals("")) {
											streak = 30;
										}else if(place[1].equals("")){
											streak = 31;
										}else{
											streak = 32;
										}
									}
								}
							}
						}else {
							if(title[0].equals("")) {
								if(place[0].equals("")) {
									streak = 0;
								}else if(place[1].equals("")){
									streak = 1;
								}else if(place[2].equals("")){
									streak = 2;
								}else{
									streak = 3;
								}
							}else {
								if(title[1].equals("")) {
									if(place[0].equals("")) {
										streak = 10;
									}else if(place[1].equals("")) {
										streak = 11;
									}else if(place[2].equals("")) {
										streak = 12;
									}else {
										streak = 13;
									}
								}else {
									if(title[2].equals("")) {
										if(place[0].equals("")) {
											streak = 20;
										}else if(place[1].equals("")) {
											streak = 21;
										}else {
											streak = 22;
										}
									}else {
										if(place[0].equals("")) {
											streak = 30;
										}else if(place[1].equals("")){
											streak = 31;
										}else if(place[2].equals("")){
											streak = 32;
										}else{
											streak = 33;
										}
									}
								}
							}
						}

						// If nothing fits, the first title line may still be drawn at the smaller
						// place size, or at 91% of it, when the block is taller than that size
						// plus a twelfth of the offset. For example, with offset 12 and place 9, a
						// 15 px block qualifies, since 1 + 9 = 10.
						title_text_size_tmp = title_text_size;
						if(streak == 0) {
							if(rectHeight > text_size_offset * 1 / 12 + place_text_size) {
								title_text_size_tmp = place_text_size;
								streak = 10;
							}else if(rectHeight > text_size_offset * 1 / 12 + place_text_size * 0.91) {
								title_text_size_tmp = place_text_size * 0.91f;
								streak = 10;
							}
						}
						boolean lineSpaceSmall = false;
						// A single title line is upgraded to title plus place with a tight gap
						// when the block reaches h0 + title/6 + place. For example, with h0 20,
						// title 10 and place 9, that means 31 px or more, filling the gap just
						// below h1.
						if(streak == 10) {
							if(rectHeight >= h0 + title_text_size / 6 + place_text_size
									&& !place[0].equals("")) {
								streak = 11;
								lineSpaceSmall = true;
							}
						}
						// title_text_size_tmp differs from title_text_size only after the streak-0
						// fallback above.
						paint.setTextSize(title_text_size_tmp);

						 // Center -> Top
						float SPACE = title_text_size / 3;
						// The text block is centred vertically. H is its total height: n lines at
						// pitch size*6/5 give size*(1 + 6/5*(n-1)), i.e. 11/5 for two lines and
						// 17/5 for three, plus SPACE between the title group and the place group.
						float H = 0;
						float y = 0;
						switch (streak) {
							case 0:
								break;
							case 1:
								H = place_text_size;
								// Baseline of the first line: block centre, minus half of H, plus
								// two thirds of the text size as an ascent estimate, plus a third
								// of the offset. For example, sY 100, height 40, place 9 and
								// offset 12 give 100+20-4.5+6+4 = 125.5.
								y = sY + (rectHeight / 2) - (H / 2) + place_text_size * 2 / 3 + text_size_offset / 3;
								canvas.drawText(place[0], event_x, y, place_paint);
								break;
							case 2:
								H = place_text_size * 11 / 5;
								y = sY + (rectHeight / 2) - (H / 2) + place_text_size * 2 / 3 + text_size_offset / 3;
								canvas.drawText(place[0], event_x, y, place_paint);
								canvas.drawText(place[1], event_x, y + place_text_size * 6 / 5, place_paint);
								break;
							case 3:
								H = place_text_size * 17 / 5;
								y = sY + (rectHeight / 2) - (H / 2) + place_text_size * 2 / 3 + text_size_offset / 3;
								canvas.drawText(place[0], event_x, y, place_paint);
								canvas.drawText(place[1], event_x, y + place_text_size * 6 / 5, place_paint);
								canvas.drawText(place[2], event_x, y + place_text_size * 12 / 5, place_paint);
								break;
							case 10:
								H = title_text_size;
								y = sY + (rectHeight / 2) - (H / 2) + title_text_size * 2 / 3 + text_size_offset / 3;
								canvas.drawText(title[0], event_x, y, paint);
								break;
							case 11:
								// The tight variant uses a gap of a twelfth of the title size
								// instead of a third, so title and place fit the shorter blocks
								// that qualified above.
								if(lineSpaceSmall) {
									SPACE = title_text_size / 12;
									H = title_text_size + SPACE + place_text_size;
									y = sY + (rectHeight / 2) - (H / 2) + title_text_size * 2 / 3 + text_size_offset / 3;
									canvas.drawText(title[0], event_x, y, paint);
									canvas.drawText(place[0], event_x, y + title_text_size + SPACE, place_paint);
								}else {
									SPACE = title_text_size / 3;
									H = title_text_size + SPACE + place_text_size;
									y = sY + (rectHeight / 2) - (H / 2) + title_text_size * 2 / 3 + text_size_offset / 3;
									canvas.drawText(title[0], event_x, y, paint);
									canvas.drawText(place[0], event_x, y + title_text_size + SPACE, place_paint);
								}
								break;
							case 12:
								SPACE = title_text_size / 3;
								H = title_text_size + SPACE + place_text_size * 11 / 5;
								y = sY + (rectHeight / 2) - (H / 2) + title_text_size * 2 / 3 + text_size_offset / 3;
								canvas.drawText(title[0], event_x, y, paint);
								canvas.drawText(place[0], event_x, y + title_text_size + SPACE, place_paint);
								canvas.drawText(place[1], event_x, y + title_text_size + SPACE + place_text_size * 6 / 5, place_paint);
								break;
							case 13:
								SPACE = title_text_size / 3;
								H = title_text_size + SPACE + place_text_size * 17 / 5;
								y = sY + (rectHeight / 2) - (H / 2) + title_text_size * 2 / 3 + text_size_offset / 3;
								canvas.drawText(title[0], event_x, y, paint);
								canvas.drawText(place[0], event_x, y + title_text_size + SPACE, place_paint);
								canvas.drawText(place[1], event_x, y + title_text_size + SPACE + place_text_size * 6 / 5, place_paint);
								canvas.drawText(place[2], event_x, y + title_text_size + SPACE + place_text_size * 12 / 5, place_paint);
								break;
							case 20:
								// Two title lines with no place; the second baseline sits 6/5 of
								// the title size below the first.
								H = title_text_size * 11 / 5;
								y = sY + (rectHeight / 2) - (H / 2) + title_text_size * 2 / 3 + text_size_offset / 3;
								canvas.drawText(title[0], event_x, y, paint);
								canvas.drawText(title[1], event_x, y + title_text_size * 6 / 5, paint);
								break;
							case 21:
								SPACE = title_text_size / 3;
								H = title_text_size * 11 / 5 + SPACE + place_text_size;
								y = sY + (rectHeight / 2) - (H / 2) + title_text_size * 2 / 3 + text_size_offset / 3;
								canvas.drawText(title[0], event_x, y, paint);
								canvas.drawText(title[1], event_x, y + title_text_size * 6 / 5, paint);
								canvas.drawText(place[0], event_x, y + title_text_size * 11 / 5 + SPACE, place_paint);
								break;
							case 22:
								SPACE = title_text_size / 3;
								H = title_text_size * 11 / 5 + SPACE + place_text_size * 11 / 5;
								y = sY + (rectHeight / 2) - (H / 2) + title_text_size * 2 / 3 + text_size_offset / 3;
								canvas.drawText(title[0], event_x, y, paint);
								canvas.drawText(title[1], event_x, y + title_text_size * 6 / 5, paint);
								canvas.drawText(place[0], event_x, y + title_text_size * 11 / 5 + SPACE, place_paint);
								canvas.drawText(place[1], event_x, y + title_text_size * 11 / 5 + SPACE + place_text_size * 6 / 5, place_paint);
								break;
							case 23:
								SPACE = title_text_size / 3;
								H = title_text_size * 11 / 5 + SPACE + place_text_size * 17 / 5;
								y = sY + (rectHeight / 2) - (H / 2) + title_text_size * 2 / 3 + text_size_offset / 3;
								canvas.drawText(title[0], event_x, y, paint);
								canvas.drawText(title[1], event_x, y + title_text_size * 6 / 5, paint);
								canvas.drawText(place[0], event_x, y + title_text_size * 11 / 5 + SPACE, place_paint);
								canvas.drawText(place[1], event_x, y + title_text_size * 11 / 5 + SPACE + place_text_size * 6 / 5, place_paint);
								canvas.drawText(place[2], event_x, y + title_text_size * 11 / 5 + SPACE + place_text_size * 12 / 5, place_paint);
								break;
							case 30:
								H = title_text_size * 17 / 5;
								y = sY + (rectHeight / 2) - (H / 2) + title_text_size * 2 / 3 + text_size_offset / 3;
								canvas.drawText(title[0], event_x, y, paint);
								canvas.drawText(title[1], event_x, y + title_text_size * 6 / 5, paint);
								canvas.drawText(title[2], event_x, y + title_text_size * 12 / 5, paint);
								break;
							case 31:
								SPACE = title_text_size / 3;
								H = title_text_size * 17 / 5 + SPACE + place_text_size;
								y = sY + (rectHeight / 2) - (H / 2) + title_text_size * 2 / 3 + text_size_offset / 3;
								canvas.drawText(title[0], event_x, y, paint);
								canvas.drawText(title[1], event_x, y + title_text_size * 6 / 5, paint);
								canvas.drawText(title[2], event_x, y + title_text_size * 12 / 5, paint);
								canvas.drawText(place[0], event_x, y + title_text_size * 17 / 5 + SPACE, place_paint);
								break;
							case 32:
								SPACE = title_text_size / 3;
								H = title_text_size * 17 / 5 + SPACE + place_text_size * 11 / 5;
								y = sY + (rectHeight / 2) - (H / 2) + title_text_size * 2 / 3 + text_size_offset / 3;
								canvas.drawText(title[0], event_x, y, paint);
								canvas.drawText(title[1], event_x, y + title_text_size * 6 / 5, paint);
								canvas.drawText(title[2], event_x, y + title_text_size * 12 / 5, paint);
								canvas.drawText(place[0], event_x, y + title_text_size * 17 / 5 + SPACE, place_paint);
								canvas.drawText(place[1], event_x, y + title_text_size * 17 / 5 + SPACE + place_text_size * 6 / 5, place_paint);
								break;
							case 33:
								SPACE = title_text_size / 3;
								H = title_text_size * 17 / 5 + SPACE + place_text_size * 17 / 5;
								y = sY + (rectHeight / 2) - (H / 2) + title_text_size * 2 / 3 + text_size_offset / 3;
								canvas.drawText(title[0], event_x, y, paint);
								canvas.drawText(title[1], event_x, y + title_text_size * 6 / 5, paint);
								canvas.drawText(title[2], event_x, y + title_text_size * 12 / 5, paint);
								canvas.drawText(place[0], event_x, y + title_text_size * 17 / 5 + SPACE, place_paint);
								canvas.drawText(place[1], event_x, y + title_text_size * 17 / 5 + SPACE + place_text_size * 6 / 5, place_paint);
								canvas.drawText(place[2], event_x, y + title_text_size * 17 / 5 + SPACE + place_text_size * 12 / 5, place_paint);
								break;
							default:
								break;
						}
					}
				}
				
				// Overnight
				paint.setColor(rectColors[col_id]);
				// Recomputed without clipping so the overnight pass starts from the raw positions.
				sY = top_h + (start_minute - start_hour * 60) * height / ((end_hour - start_hour) * 60) - 1;
				eY = top_h + (end_minute - start_hour * 60) * height / ((end_hour - start_hour) * 60) - 1;

				// Only a grid reaching past midnight can show early-morning time again. Such
				// sessions are redrawn 24 rows further down, in the previous weekday's column.
				if(end_hour >= 24) {
					if(start_minute < start_hour * 60) {
						// For example, start_hour 8, end_hour 26, Rows 18 and RowSize 40 (height
						// 720): a 01:00-02:00 session gives sY top_h-281 and eY top_h-241. Adding
						// 960 moves them to top_h+679 and top_h+719, the last row.
						sY += RowSize * 24;
						eY += RowSize * 24;

						if(eY > top_h + (end_hour - start_hour) * RowSize - 1)
							eY = top_h + (end_hour - start_hour) * RowSize - 1;
						// Unlike the main pass, sY is not clipped to the top here; the block is
						// skipped only when it ends above the canvas or starts below the grid.
						if(eY > -1 && sY < top_h + (end_hour - start_hour) * RowSize) {
							// Shown in the previous day's column
							if(start_day_of_week == 2) {
								// Previous-day column, Monday-first: Monday goes to Sunday's
								// column 6, Sunday to Saturday's column 5, and others to day-3.
								if(day_of_week == 2) sDay = left_w + DaysWidth * 6;
								else if(day_of_week == 1) sDay = left_w + DaysWidth * 5;
								else sDay = left_w + (day_of_week - 3) * DaysWidth;
							}else if(start_day_of_week == 7) {
								if(day_of_week == 7) sDay = left_w + DaysWidth * 6;
								else sDay = left_w + (day_of_week - 1) * DaysWidth;
							}else {
								// Saturday-first puts Saturday's early hours under Friday (column
								// 6) and others at day-1, e.g. Sunday at column 0. Sunday-first
								// puts Sunday under Saturday (column 6) and others at day-2.
								if(day_of_week == 1) sDay = left_w + DaysWidth * 6;
								else sDay = left_w + (day_of_week - 2) * DaysWidth;
							}
							eDay = sDay + DaysWidth - 1;
							event_x = sDay + DaysWidth / 2;
							rectHeight = eY - sY;
							paint.setStyle(Style.FILL);
							paint.setColor(rectColors[col_id]);
							rectF.set(sDay, sY, eDay, eY);
							// Shadow
							paint.setStyle(Style.FILL);
							paint.setColor(rectColors[col_id]);
							if(Color.red(tableBgColor) + Color.green(tableBgColor) + Color.blue(tableBgColor) < 205) {
								// Dark
								paint.setColor(Color.argb(widget_transparent_255_0, Color.red(rectColors[col_id]), Color.green(rectColors[col_id]), Color.blue(rectColors[col_id])));
								canvas.drawRoundRect(rectF, r, r, paint);
								paint.setColor(Color.argb(widget_transparent_255_0 * 68 / 255, 0, 0, 0));
								canvas.drawRoundRect(rectF, r, r, paint);
							}else {
								// Light
								paint.setColor(Color.argb(widget_transparent_255_0 * 204 / 255, Color.red(rectColors[col_id]), Color.green(rectColors[col_id]), Color.blue(rectColors[col_id])));
								canvas.drawRoundRect(rectF, r, r, paint);
								paint.setColor(Color.argb(widget_transparent_255_0 * 17 / 255, 0, 0, 0));
								canvas.drawRoundRect(rectF, r, r, paint);
							}
							// Opaque widget
							if (widget_transparent_255 == 255) {
								rectF.set(sDay, sY, eDay, eY - r * 2 / 3);
								
								paint.setColor(sessionBgColor);
								paint.setColor(Color.argb(widget_transparent_255, Color.red(tableBgColor),
										Color.green(tableBgColor), Color.blue(tableBgColor)));
								canvas.drawRoundRect(rectF, r, r, paint);
								paint.setColor(rectColors[col_id]);
								canvas.drawRoundRect(rectF, r, r, paint);

								// Hour separator lines
								if (end_minute % 60 > 0 || rectHeight > RowSize) {
									paint.setColor(Color.argb(204, Color.red(rectColors[col_id]), Color.green(rectColors[col_id]), Color.blue(rectColors[col_id])));
									int sHour = start_minute / 60;
									int eHour = end_minute / 60;
									if (end_minute % 60 == 0) {
										eHour -= 1;
									}
									for (int i = sHour + 1; i <= eHour; i++) {
										// Tick positions are shifted down 24 rows to match the
										// moved block.
										if (i != start_hour) {
											canvas.drawRect(sDay, top_h + (i - start_hour + 24) * RowSize - 2, sDay + r, top_h + (i - start_hour + 24) * RowSize + 1, paint);
										}
									}
								}
								paint.setColor(rectColors[col_id]);
								
							} else {
								rectF.set(sDay, sY, eDay, eY);
								paint.setColor(rectColors[col_id]);
								canvas.drawRoundRect(rectF, r, r, paint);
							}
							if(theme == 104) {
								paint.setColor(rectSubColors[col_id]);
								paint.setStyle(Style.STROKE);
								paint.setStrokeWidth(stroke_width);
								int stroke_width_2 = stroke_width / 2;
								canvas.drawRect(sDay + stroke_width_2, sY + stroke_width_2, eDay - stroke_width_2, eY - stroke_width_2, paint);
								paint.setStyle(Style.FILL);
								paint.setColor(rectColors[col_id]);
							}
							paint.setColor(rectTextColor);
							place_paint.setColor(rectTextColor);
							// Text fitting reuses the title and place lines wrapped in the main
							// pass and applies the same height bands to this block's height.
							int streak = 0;

							// Draw Text
							if(rectHeight < h0) {
								streak = 0;
							}else if(rectHeight < h1) {
								if(title[0].equals("")) {
									if(place[0].equals("")) {
										streak = 0;
									}else {
										streak = 1;
									}
								}else {
									streak = 10;
								}
							}else if(rectHeight < h2) {
								if(title[0].equals("")) {
									if(place[0].equals("")) {
										streak = 0;
									}else if(place[1].equals("")){
										streak = 1;
									}else{
										streak = 2;
									}
								}else {
									if(place[0].equals("")) {
										streak = 10;
									}else {
										streak = 11;
									}
								}
							}else if(rectHeight < h3) {
								if(title[0].equals("")) {
									if(place[0].equals("")) {
										streak = 0;
									}else if(place[1].equals("")){
										streak = 1;
									}else if(place[2].equals("")){
										streak = 2;
									}else{
										streak = 3;
									}
								}else {
									if(title[1].equals("")) {
										if(place[0].equals("")) {
											streak = 10;
										}else if(place[1].equals("")) {
											streak = 11;
										}else {
											streak = 12;
										}
									}else {
										if(place[0].equals("")) {
											streak = 20;
										}else {
											streak = 21;
										}
									}
								}
							}else if(rectHeight < h4) {
								if(title[0].equals("")) {
									if(place[0].equals("")) {
										streak = 0;
									}else if(place[1].equals("")){
										streak = 1;
									}else if(place[2].equals("")){
										streak = 2;
									}else{
										streak = 3;
									}
								}else {
									if(title[1].equals("")) {
										if(place[0].equals("")) {
											streak = 10;
										}else if(place[1].equals("")) {
											streak = 11;
										}else if(place[2].equals("")) {
											streak = 12;
										}else {
											streak = 13;
										}
									}else {
										if(title[2].equals("")) {
											if(place[0].equals("")) {
												streak = 20;
											}else if(place[1].equals("")) {
												streak = 21;
											}else {
												streak = 22;
											}
										}else {
											if(place[0].equals("")) {
												streak = 30;
											}else if(place[1].equals("")) {
												streak = 21;
											}else {
												streak = 22;
											}
										}
									}
								}
							}else if(rectHeight < h5) {
								if(title[0].equals("")) {
									if(place[0].equals("")) {
										streak = 0;
									}else if(place[1].equals("")){
										streak = 1;
									}else if(place[2].equals("")){
										streak = 2;
									}else{
										streak = 3;
									}
								}else {
									if(title[1].equals("")) {
										if(place[0].equals("")) {
											streak = 10;
										}else if(place[1].equals("")) {
											streak = 11;
										}else if(place[2].equals("")) {
											streak = 12;
										}else {
											streak = 13;
										}
									}else {
										if(title[2].equals("")) {
											if(place[0].equals("")) {
												streak = 20;
											}else if(place[1].equals("")) {
												streak = 21;
											}else {
												streak = 22;
											}
										}else {
											if(place[0].equals("")) {
												streak = 30;
											}else if(place[1].equals("")){
												streak = 31;
											}else{
												streak = 32;
											}
										}
									}
								}
							}else {
								if(title[0].equals("")) {
									if(place[0].equals("")) {
										streak = 0;
									}else if(place[1].equals("")){
										streak = 1;
									}else if(place[2].equals("")){
										streak = 2;
									}else{
										streak = 3;
									}
								}else {
									if(title[1].equals("")) {
										if(place[0].equals("")) {
											streak = 10;
										}else if(place[1].equals("")) {
											streak = 11;
										}else if(place[2].equals("")) {
											streak = 12;
										}else {
											streak = 13;
										}
									}else {
										if(title[2].equals("")) {
											if(place[0].equals("")) {
												streak = 20;
											}else if(place[1].equals("")) {
												streak = 21;
											}else {
												streak = 22;
											}
										}else {
											if(place[0].equals("")) {
												streak = 30;
											}else if(place[1].equals("")){
												streak = 31;
											}else if(place[2].equals("")){
												streak = 32;
											}else{
												streak = 33;
											}
										}
									}
								}
							}

							title_text_size_tmp = title_text_size;
							if(streak == 0) {
								if(rectHeight > text_size_offset * 1 / 12 + place_text_size) {
									title_text_size_tmp = place_text_size;
									streak = 10;
								}else if(rectHeight > text_size_offset * 1 / 12 + place_text_size * 0.91) {
									title_text_size_tmp = place_text_size * 0.91f;
									streak = 10;
								}
							}
							boolean lineSpaceSmall = false;
							if(streak == 10) {
								if(rectHeight >= h0 + title_text_size / 6 + place_text_size
										&& !place[0].equals("")) {
									streak = 11;
									lineSpaceSmall = true;
								}
							}
							paint.setTextSize(title_text_size_tmp);

							// Center -> Top
							float SPACE = title_text_size / 3;
							float H = 0;
							float y = 0;
							switch (streak) {
								case 0:
									break;
								case 1:
									H = place_text_size;
									y = sY + (rectHeight / 2) - (H / 2) + place_text_size * 2 / 3 + text_size_offset / 3;
									canvas.drawText(place[0], event_x, y, place_paint);
									break;
								case 2:
									H = place_text_size * 11 / 5;
									y = sY + (rectHeight / 2) - (H / 2) + place_text_size * 2 / 3 + text_size_offset / 3;
									canvas.drawText(place[0], event_x, y, place_paint);
									canvas.drawText(place[1], event_x, y + place_text_size * 6 / 5, place_paint);
									break;
								case 3:
									H = place_text_size * 17 / 5;
									y = sY + (rectHeight / 2) - (H / 2) + place_text_size * 2 / 3 + text_size_offset / 3;
									canvas.drawText(place[0], event_x, y, place_paint);
									canvas.drawText(place[1], event_x, y + place_text_size * 6 / 5, place_paint);
									canvas.drawText(place[2], event_x, y + place_text_size * 12 / 5, place_paint);
									break;
								case 10:
									H = title_text_size;
									y = sY + (rectHeight / 2) - (H / 2) + title_text_size * 2 / 3 + text_size_offset / 3;
									canvas.drawText(title[0], event_x, y, paint);
									break;
								case 11:
									if(lineSpaceSmall) {
										SPACE = title_text_size / 12;
										H = title_text_size + SPACE + place_text_size;
										y = sY + (rectHeight / 2) - (H / 2) + title_text_size * 2 / 3 + text_size_offset / 3;
										canvas.drawText(title[0], event_x, y, paint);
										canvas.drawText(place[0], event_x, y + title_text_size + SPACE, place_paint);
									}else {
										SPACE = title_text_size / 3;
										H = title_text_size + SPACE + place_text_size;
										y = sY + (rectHeight / 2) - (H / 2) + title_text_size * 2 / 3 + text_size_offset / 3;
										canvas.drawText(title[0], event_x, y, paint);
										canvas.drawText(place[0], event_x, y + title_text_size + SPACE, place_paint);
									}
									break;
								case 12:
									SPACE = title_text_size / 3;
									H = title_text_size + SPACE + place_text_size * 11 / 5;
									y = sY + (rectHeight / 2) - (H / 2) + title_text_size * 2 / 3 + text_size_offset / 3;
									canvas.drawText(title[0], event_x, y, paint);
									canvas.drawText(place[0], event_x, y + title_text_size + SPACE, place_paint);
									canvas.drawText(place[1], event_x, y + title_text_size + SPACE + place_text_size * 6 / 5, place_paint);
									break;
								case 13:
									SPACE = title_text_size / 3;
									H = title_text_size + SPACE + place_text_size * 17 / 5;
									y = sY + (rectHeight / 2) - (H / 2) + title_text_size * 2 / 3 + text_size_offset / 3;
									canvas.drawText(title[0], event_x, y, paint);
									canvas.drawText(place[0], event_x, y + title_text_size + SPACE, place_paint);
									canvas.drawText(place[1], event_x, y + title_text_size + SPACE + place_text_size * 6 / 5, place_paint);
									canvas.drawText(place[2], event_x, y + title_text_size + SPACE + place_text_size * 12 / 5, place_paint);
									break;
								case 20:
									H = title_text_size * 11 / 5;
									y = sY + (rectHeight / 2) - (H / 2) + title_text_size * 2 / 3 + text_size_offset / 3;
									canvas.drawText(title[0], event_x, y, paint);
									canvas.drawText(title[1], event_x, y + title_text_size * 6 / 5, paint);
									break;
								case 21:
									SPACE = title_text_size / 3;
									H = title_text_size * 11 / 5 + SPACE + place_text_size;
									y = sY + (rectHeight / 2) - (H / 2) + title_text_size * 2 / 3 + text_size_offset / 3;
									canvas.drawText(title[0], event_x, y, paint);
									canvas.drawText(title[1], event_x, y + title_text_size * 6 / 5, paint);
									canvas.drawText(place[0], event_x, y + title_text_size * 11 / 5 + SPACE, place_paint);
									break;
								case 22:
									SPACE = title_text_size / 3;
									H = title_text_size * 11 / 5 + SPACE + place_text_size * 11 / 5;
									y = sY + (rectHeight / 2) - (H / 2) + title_text_size * 2 / 3 + text_size_offset / 3;
									canvas.drawText(title[0], event_x, y, paint);
									canvas.drawText(title[1], event_x, y + title_text_size * 6 / 5, paint);
									canvas.drawText(place[0], event_x, y + title_text_size * 11 / 5 + SPACE, place_paint);
									canvas.drawText(place[1], event_x, y + title_text_size * 11 / 5 + SPACE + place_text_size * 6 / 5, place_paint);
									break;
								case 23:
									SPACE = title_text_size / 3;
									H = title_text_size * 11 / 5 + SPACE + place_text_size * 17 / 5;
									y = sY + (rectHeight / 2) - (H / 2) + title_text_size * 2 / 3 + text_size_offset / 3;
									canvas.drawText(title[0], event_x, y, paint);
									canvas.drawText(title[1], event_x, y + title_text_size * 6 / 5, paint);
									canvas.drawText(place[0], event_x, y + title_text_size * 11 / 5 + SPACE, place_paint);
									canvas.drawText(place[1], event_x, y + title_text_size * 11 / 5 + SPACE + place_text_size * 6 / 5, place_paint);
									canvas.drawText(place[2], event_x, y + title_text_size * 11 / 5 + SPACE + place_text_size * 12 / 5, place_paint);
									break;
								case 30:
									H = title_text_size * 17 / 5;
									y = sY + (rectHeight / 2) - (H / 2) + title_text_size * 2 / 3 + text_size_offset / 3;
									canvas.drawText(title[0], event_x, y, paint);
									canvas.drawText(title[1], event_x, y + title_text_size * 6 / 5, paint);
									canvas.drawText(title[2], event_x, y + title_text_size * 12 / 5, paint);
									break;
								case 31:
									SPACE = title_text_size / 3;
									H = title_text_size * 17 / 5 + SPACE + place_text_size;
									y = sY + (rectHeight / 2) - (H / 2) + title_text_size * 2 / 3 + text_size_offset / 3;
									canvas.drawText(title[0], event_x, y, paint);
									canvas.drawText(title[1], event_x, y + title_text_size * 6 / 5, paint);
									canvas.drawText(title[2], event_x, y + title_text_size * 12 / 5, paint);
									canvas.drawText(place[0], event_x, y + title_text_size * 17 / 5 + SPACE, place_paint);
									break;
								case 32:
									SPACE = title_text_size / 3;
									H = title_text_size * 17 / 5 + SPACE + place_text_size * 11 / 5;
									y = sY + (rectHeight / 2) - (H / 2) + title_text_size * 2 / 3 + text_size_offset / 3;
									canvas.drawText(title[0], event_x, y, paint);
									canvas.drawText(title[1], event_x, y + title_text_size * 6 / 5, paint);
									canvas.drawText(title[2], event_x, y + title_text_size * 12 / 5, paint);
									canvas.drawText(place[0], event_x, y + title_text_size * 17 / 5 + SPACE, place_paint);
									canvas.drawText(place[1], event_x, y + title_text_size * 17 / 5 + SPACE + place_text_size * 6 / 5, place_paint);
									break;
								case 33:
									SPACE = title_text_size / 3;
									H = title_text_size * 17 / 5 + SPACE + place_text_size * 17 / 5;
									y = sY + (rectHeight / 2) - (H / 2) + title_text_size * 2 / 3 + text_size_offset / 3;
									canvas.drawText(title[0], event_x, y, paint);
									canvas.drawText(title[1], event_x, y + title_text_size * 6 / 5, paint);
									canvas.drawText(title[2], event_x, y + title_text_size * 12 / 5, paint);
									canvas.drawText(place[0], event_x, y + title_text_size * 17 / 5 + SPACE, place_paint);
									canvas.drawText(place[1], event_x, y + title_text_size * 17 / 5 + SPACE + place_text_size * 6 / 5, place_paint);
									canvas.drawText(place[2], event_x, y + title_text_size * 17 / 5 + SPACE + place_text_size * 12 / 5, place_paint);
									break;
								default:
									break;
							}
						}
					}
				}
			}
		}catch (Exception e) {
			// The border below is still drawn when a session throws.
			e.printStackTrace();
		}
		
		// The 1 px frame is drawn in col_rect after all sessions so it sits on top of any block
		// touching the grid edge.
		paint.setStrokeWidth(1);
		paint.setStyle(Style.FILL);
		paint.setColor(col_rect);
		// Left, top, bottom and right edges in that order; the left and top edges start 1 px
		// outside the grid.
		canvas.drawRect(left_w - 1, top_h - 1, left_w, top_h + RowSize * Rows, paint);
		canvas.drawRect(left_w - 1, top_h - 1, left_w + Days * DaysWidth, top_h, paint);
		canvas.drawRect(left_w, top_h + Rows * RowSize - 1, left_w + Days * DaysWidth, top_h + Rows * RowSize, paint);
		canvas.drawRect(left_w + Days * DaysWidth - 1, top_h, left_w + Days * DaysWidth, top_h + Rows * RowSize, paint);
	}

	/**
	 * Loads the size-specific dimensions, derives column and row sizes from the widget size, and
	 * computes the text-fit thresholds. It uses w, h, Days, Rows, appwidget_size and
	 * appWidgetHeaderHeight, so those must be set first.
	 */
	private void initDimens() {
		this.stroke_width = resources.getDimensionPixelSize(R.dimen.draw_event_stroke_width);
		this.r = resources.getDimension(R.dimen.roundrect_r);
		// The bottom of the grid is one pixel above the widget's bottom edge.
		this.left_h = h - 1;

		if(appwidget_size == 3) {
			this.left_text_size = resources.getDimensionPixelSize(R.dimen.draw_left_text_size_appwidget_3);
			this.left_w = resources.getDimensionPixelSize(R.dimen.draw_left_w_appwidget_3);
			// Each size scales its header height and pushes the day-name baseline down by a
			// fraction of it. For example, a size-3 value of 36 becomes 40, and top_text_y gains
			// 40/9 = 4.
			this.top_h = resources.getDimensionPixelSize(R.dimen.draw_top_h_appwidget_3) * 10 / 9;
			this.left_hour_x = left_w - left_text_size / 3;
			this.top_text_y = resources.getDimensionPixelSize(R.dimen.draw_top_text_y_appwidget_3) + top_h / 9;
			this.top_text_size = resources.getDimensionPixelSize(R.dimen.draw_top_text_size_appwidget_3);
			this.left_first_y = left_text_size / 3;

			title_text_size = resources.getDimension(R.dimen.draw_event_title_text_size_max_appwidget_3);
			place_text_size = resources.getDimension(R.dimen.draw_event_place_text_size_max_appwidget_3);
			text_size_offset = resources.getDimension(R.dimen.draw_event_text_size_offset_appwidget_3);
			title_text_size_min = resources.getDimension(R.dimen.draw_event_title_text_size_min_appwidget_3);
			place_text_size_min = resources.getDimension(R.dimen.draw_event_place_text_size_min_appwidget_3);
			
		}else if(appwidget_size == 4) {
			this.left_text_size = resources.getDimensionPixelSize(R.dimen.draw_left_text_size_appwidget_4);
			this.left_w = resources.getDimensionPixelSize(R.dimen.draw_left_w_appwidget_4);
			this.top_h = resources.getDimensionPixelSize(R.dimen.draw_top_h_appwidget_4) * 5 / 4;
			this.left_hour_x = left_w - left_text_size / 3;
			this.top_text_y = resources.getDimensionPixelSize(R.dimen.draw_top_text_y_appwidget_4) + top_h / 5;
			this.top_text_size = resources.getDimensionPixelSize(R.dimen.draw_top_text_size_appwidget_4);
			this.left_first_y = left_text_size / 3;

			title_text_size = resources.getDimension(R.dimen.draw_event_title_text_size_max_appwidget_4);
			place_text_size = resources.getDimension(R.dimen.draw_event_place_text_size_max_appwidget_4);
			text_size_offset = resources.getDimension(R.dimen.draw_event_text_size_offset_appwidget_4);
			title_text_size_min = resources.getDimension(R.dimen.draw_event_title_text_size_min_appwidget_4);
			place_text_size_min = resources.getDimension(R.dimen.draw_event_place_text_size_min_appwidget_4);
			
		}else {
			this.left_text_size = resources.getDimensionPixelSize(R.dimen.draw_left_text_size_appwidget_5);
			this.left_w = resources.getDimensionPixelSize(R.dimen.draw_left_w_appwidget_5);
			this.top_h = resources.getDimensionPixelSize(R.dimen.draw_top_h_appwidget_5) * 4 / 3;
			this.left_hour_x = left_w - left_text_size / 3;
			this.top_text_y = resources.getDimensionPixelSize(R.dimen.draw_top_text_y_appwidget_5) + top_h / 4;
			this.top_text_size = resources.getDimensionPixelSize(R.dimen.draw_top_text_size_appwidget_5);
			this.left_first_y = left_text_size / 3;

			title_text_size = resources.getDimension(R.dimen.draw_event_title_text_size_max_appwidget_5);
			place_text_size = resources.getDimension(R.dimen.draw_event_place_text_size_max_appwidget_5);
			text_size_offset = resources.getDimension(R.dimen.draw_event_text_size_offset_appwidget_5);
			title_text_size_min = resources.getDimension(R.dimen.draw_event_title_text_size_min_appwidget_5);
			place_text_size_min = resources.getDimension(R.dimen.draw_event_place_text_size_min_appwidget_5);
		}

		// The widget header sits above everything, so both the day-name baseline and the grid top
		// move down by its height.
		top_text_y += appWidgetHeaderHeight;
		top_h += appWidgetHeaderHeight;

		// Width is shared evenly after the hour column and a 1 px border. For example, w 700 and
		// left_w 40 give 659/7 = 94 per day, and the remainder is left unused.
		int top_w = w - left_w;
		int table_w = top_w - 1;
		this.DaysWidth = table_w / Days;
		// For example, h 600 (left_h 599) with top_h 60 and 13 rows gives 539/13 = 41 px per hour.
		this.RowSize = (left_h - top_h) / Rows;

		// Use the minimum text sizes
		title_text_size = title_text_size_min;
		place_text_size = place_text_size_min;
		
		// Thresholds for 1..6 stacked lines, each cast to int before the arithmetic. For example,
		// offset 12, title 10 and place 9 give h0 20, h1 20+3+9 = 32, h2 44, h3 54, h4 66 and h5
		// 76.
		this.h0 = (int)text_size_offset * 5 / 6 + (int)title_text_size;
		this.h1 = this.h0 + (int)(title_text_size / 3) + (int)place_text_size;
		this.h2 = this.h1 + (int)title_text_size * 6 / 5;
		this.h3 = this.h2 + (int)place_text_size * 6 / 5;
		this.h4 = this.h3 + (int)title_text_size * 6 / 5;
		this.h5 = this.h4 + (int)place_text_size * 6 / 5;
	}

	/**
	 * Copies the theme's colours out of DrawColorUtils into fields once, so the draw methods never
	 * query it again.
	 */
	private void initRectColors() {
		DrawColorUtils drawColorUtils = new DrawColorUtils(contextWrapper, db, theme, widget_alpha);
		rectColors = drawColorUtils.getRectColors();
		rectSubColors = drawColorUtils.getRectSubColors();
		rectTextColor = drawColorUtils.getRectTextColor();

		TableColorsItem item = drawColorUtils.getTableColors();
		col_bg = item.getBgColor();
		col_table_bg = item.getTableBgColor();
		col_horizontal = item.getHorizontalColor();
		col_rect = item.getRectColor();
		col_left_text = item.getHoursColor();
		col_top_text = item.getWeekdaysColor();
		col_top_sun = item.getSundaynColor();
		col_top_sat = item.getSaturdayColor();

		// The same table colour is also held as tableBgColor, which drawSessions uses to pick the
		// dark or light shadow style and to underpaint opaque blocks.
		tableBgColor = item.getTableBgColor();
		sessionBgColor = item.getSessionBgColor();
	}
}

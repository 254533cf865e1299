/*
 * Draws the timetable grid as a custom View: a background fill, one-pixel row and column lines, a
 * separate colour where a row boundary falls on midnight, a border line on the last row and
 * column, and an optional highlighted column for today. Row count, hour range, week start and the
 * current weekday and hour are copied from static fields of aaMainDrawerActivity when the view is
 * built, while the column count Days is read again on each onDraw. setTheme reloads the colours
 * and refreshToday toggles the highlight; both call invalidate so onDraw repaints with the new
 * state.
 */
package com.dalrenex.Timetable2;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.dalrenex.Timetable2.Items.TableColorsItem;

import java.util.Calendar;

public class DrawTableTable extends View {
	private Context context;
	private int theme;
	// dimensions
	private int h, w;
	// date
	private boolean flag_today = false;
	/**
	 * Number of grid rows; onDraw divides the height by it, so it must not be 0.
	 */
	private int Rows = 1;
	// colors
	private int bg_color;
	private int line_horizontal_color, line_vertical_color;
	private int rect_line_color;
	private int midnight_color;
	// paint
	private Paint paint;
	private int start_day_of_week;
	private int start_hour;
	private int end_hour;
	private int c_day_of_week;
	private int c_hour;

	/**
	 * Takes the today flag from aaMainDrawerActivity.display_today, while the other constructor
	 * takes it as an argument. initTheme has to run before the first draw because onDraw reads the
	 * colour fields it fills.
	 */
	public DrawTableTable(Context context, int theme) {
		super(context);
		this.context = context;
		this.theme = theme;
		flag_today = aaMainDrawerActivity.display_today;
		Rows = aaMainDrawerActivity.Rows;
		start_day_of_week = aaMainDrawerActivity.start_day_of_week;
		start_hour = aaMainDrawerActivity.start_hour;
		end_hour = aaMainDrawerActivity.end_hour;
		c_day_of_week = aaMainDrawerActivity.c_day_of_week;
		c_hour = aaMainDrawerActivity.c_hour;
		initTheme();
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStrokeWidth(1);
		paint.setStyle(Paint.Style.FILL);
	}
	
	public DrawTableTable(Context context, boolean flag_today, int theme) {
		super(context);
		this.context = context;
		this.theme = theme;
		this.flag_today = flag_today;
		Rows = aaMainDrawerActivity.Rows;
		start_day_of_week = aaMainDrawerActivity.start_day_of_week;
		start_hour = aaMainDrawerActivity.start_hour;
		end_hour = aaMainDrawerActivity.end_hour;
		c_day_of_week = aaMainDrawerActivity.c_day_of_week;
		c_hour = aaMainDrawerActivity.c_hour;
		initTheme();
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStrokeWidth(1);
		paint.setStyle(Paint.Style.FILL);
	}
	
	public void setTheme(int theme) {
		this.theme = theme;
		
		initTheme();
		
		invalidate();
	}
	
	/**
	 * Loads the grid colours for the current theme through DrawColorUtils. For themes 102, 105 and
	 * 106 it also sets a drawable background, which onDraw leaves visible by not filling the grid
	 * area.
	 */
	private void initTheme() {
		DrawColorUtils draw_colors = new DrawColorUtils((ContextWrapper)context, AbstractMain.db, theme, 100);
		TableColorsItem table_colors = draw_colors.getTableColors();
		
		bg_color = table_colors.getTableBgColor();
		
		line_horizontal_color = table_colors.getHorizontalColor();
		line_vertical_color = table_colors.getVerticalColor();
		rect_line_color = table_colors.getRectColor();
		
		midnight_color = table_colors.getMidnightColor();
		
		switch (theme) {
		case 102:
			setBackgroundResource(R.drawable.table_102_bg);
			break;
		case 105:
			setBackgroundResource(R.drawable.table_105_bg);
			break;
		case 106:
			setBackgroundResource(R.drawable.table_106_bg);
			break;
		default:
			break;
		}
	}
	
	public void refreshToday(boolean flag_today) {
		this.flag_today = flag_today;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		h = this.getHeight();
		w = this.getWidth();
		
		int Days = aaMainDrawerActivity.Days;
		
		// Integer division can leave a remainder strip: with w = 703 and Days = 7, DaySize is 100
		// and the grid ends at x = 700, so 3 px on the right lie outside it.
		int RowSize = h / Rows;
		int DaySize = w / Days;
		
		// draw background color
		paint.setColor(bg_color);
		// Drawable-background themes get only the leftover right and bottom strips filled; other
		// themes fill the grid rectangle itself.
		if (theme == 102 || theme == 105 || theme == 106) {
			// right
			canvas.drawRect(Days*DaySize, 0, w, h, paint);
			// bottom
			canvas.drawRect(0, Rows*RowSize, w, h, paint);
		} else {
			canvas.drawRect(0, 0, Days*DaySize, Rows*RowSize, paint);
		}
		
		// draw horizontal line
		paint.setColor(line_horizontal_color);
		for (int i=1; i<Rows; i++) {
			canvas.drawRect(0, i*RowSize-1, Days*DaySize, i*RowSize, paint);
			// The boundary below row i is at hour start_hour + i. With start_hour = 20, the line
			// at i = 4 is 24:00, so it is redrawn in the midnight colour over the normal one, and
			// the normal colour is then restored for the remaining rows.
			if (start_hour + i == 24) {
				// draw line color (00:00) for midnight 
				paint.setColor(midnight_color);
				canvas.drawRect(0, i*RowSize-1, Days*DaySize, i*RowSize, paint);
				// change to default color
				paint.setColor(line_horizontal_color);
			}
		}
		// paint last line
		paint.setColor(rect_line_color);
		canvas.drawRect(0, Rows*RowSize-1, Days*DaySize, Rows*RowSize, paint);
		
		// draw vertical line
		paint.setColor(line_vertical_color);
		for (int i=1; i<Days; i++) {
			canvas.drawRect(i*DaySize-1, 0, i*DaySize, Rows*RowSize, paint);
		}
		// paint last line
		paint.setColor(rect_line_color);
		canvas.drawRect(Days*DaySize-1, 0, Days*DaySize, Rows*RowSize, paint);
		
		// today
		if (flag_today) {
			paint.setColor(Color.parseColor("#1098B9EA"));
			
			float sX = 0;
			
			// Maps Calendar.DAY_OF_WEEK (Sunday = 1 to Saturday = 7) to a column for each week
			// start. When end_hour passes 24 and the current hour is below end_hour - 24, the hour
			// belongs to the previous day's rows, so the column moves back one. Example: Monday
			// start, end_hour = 26, c_hour = 1, Tuesday (3) gives (3-3) = column 0, Monday, not
			// column 1.
			if (start_day_of_week == Calendar.MONDAY) {
				if (end_hour > 24 && c_hour < end_hour - 24) {
					if (c_day_of_week == Calendar.MONDAY) {
						sX = 6*DaySize;
					} else if (c_day_of_week== Calendar.SUNDAY) {
						sX = 5*DaySize;
					} else {
						sX = (c_day_of_week-3)*DaySize;
					}
				} else {
					if (c_day_of_week== Calendar.SUNDAY) {
						sX = 6*DaySize;
					} else {
						sX = (c_day_of_week-2)*DaySize;
					}
				}
			} else if (start_day_of_week == Calendar.SATURDAY) {
				if (end_hour > 24 && c_hour < end_hour - 24) {
					if (c_day_of_week== Calendar.SATURDAY) {
						sX = 6*DaySize;
					} else if (c_day_of_week == Calendar.SUNDAY) {
						sX = 0;
					} else {
						sX = (c_day_of_week-1)*DaySize;
					}
				} else {
					if (c_day_of_week== Calendar.SATURDAY) {
						sX = 0;
					} else if (c_day_of_week == Calendar.SUNDAY) {
						sX = DaySize;
					} else {
						sX = c_day_of_week*DaySize;
					}
				}
			} else if (start_day_of_week == Calendar.SUNDAY) {
				if (end_hour > 24 && c_hour < end_hour - 24) {
					if (c_day_of_week == Calendar.SUNDAY) {
						sX = 6*DaySize;
					} else {
						sX = (c_day_of_week-2)*DaySize;
					}
				} else {
					if (c_day_of_week == Calendar.SUNDAY) {
						sX = 0;
					} else {
						sX = (c_day_of_week-1)*DaySize;
					}
				}
			}
			
			canvas.drawRect(sX, 0, sX + DaySize, Rows*RowSize, paint);
		}
	}
}

/*
 * Draws the header row above the day columns: for each column a day-of-month and weekday label, a
 * month name, and a coloured bar at the bottom of each day that has all-day calendar events. The
 * constructor and refreshDate both query the Android calendar provider for all-day events of
 * calendar calID over the seven days from first_time, filling hasAllDayEvents and m_lst; onDraw
 * then reads those fields. Days, the week start and today's weekday are copied from static fields
 * of aaMainDrawerActivity at construction. refreshDate moves the view to another week and calls
 * invalidate to repaint.
 */
package com.dalrenex.Timetable2;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.format.DateUtils;
import android.view.View;

import com.dalrenex.Timetable2.Items.CalendarEventItem;
import com.dalrenex.Timetable2.Items.TableColorsItem;

import java.util.ArrayList;
import java.util.Calendar;

@TargetApi(14)
public class DrawTableTopDate extends View {
	private Context context;
	private int theme;
	// dimensions
	private int h, w;
	// date
	private boolean flag_today = false;
	/**
	 * Month tracking for onDraw's month labels. prev_month is reset to -1 after each draw, so
	 * without the today flag the first column always gets a month name.
	 */
	private int prev_month = -1, 
			c_month= -1, 
			today_month = -1;
	// text color
	private int text_colors[];
	// offsets for drawing text
	private int abbr_x, abbr_w;
	// paint
	private Paint paint;
	private int text_size, text_month_size, top_text_y, top_text_month_y, text_offset_y, today_height, allday_height;
	// Events
	public static final String[] EVENTS_PROJECTION = new String[] {CalendarContract.Events._ID, CalendarContract.Events.TITLE,
			CalendarContract.Events.DTSTART, CalendarContract.Events.DTEND, CalendarContract.Events.EVENT_COLOR,
			CalendarContract.Events.EVENT_LOCATION, CalendarContract.Events.DESCRIPTION, CalendarContract.Events.ALL_DAY,
			CalendarContract.Events.EVENT_COLOR, CalendarContract.Events.CALENDAR_COLOR};
	private ContentResolver cr;
	/**
	 * Day boundaries for the seven days from first_time: day i covers [startMillis[i],
	 * endMillis[i]), and hasAllDayEvents[i] is set when an all-day event touches that day.
	 */
	private long[] startMillis = new long[7];
	private long[] endMillis = new long[7];
	private boolean[] hasAllDayEvents = new boolean[7];
	private long calID;
	private int calColor;
	private long first_time;
	/**
	 * Events found by the last query, with their colours already given a fixed alpha; rebuilt on
	 * each query.
	 */
	private ArrayList<CalendarEventItem> m_lst;
	private int end_hour;
	private int Days;
	private int start_day_of_week;
	private int c_day_of_week;

	/**
	 * abbr_x is the x offset where the first day column starts, and every column position in
	 * onDraw is shifted by it. flag_today starts true here and changes only through refreshDate.
	 */
	public DrawTableTopDate(Context context, int abbr_x, long first_time,
			int theme) {
		super(context);
		this.context = context;
		// x offset of the first day column
		this.abbr_x = abbr_x;
		this.first_time = first_time;
		this.theme = theme;

		calID = aaMainDrawerActivity.calID;
		calColor = aaMainDrawerActivity.calColor;

		flag_today = true;
		
		end_hour = aaMainDrawerActivity.end_hour;
		Days = aaMainDrawerActivity.Days; 
		start_day_of_week = aaMainDrawerActivity.start_day_of_week;
		c_day_of_week = aaMainDrawerActivity.c_day_of_week;
		
		// set text sizes / offsets
		top_text_month_y = getResources().getDimensionPixelSize(R.dimen.draw_top_date_text_month_y);
		top_text_y = getResources().getDimensionPixelSize(R.dimen.draw_top_date_text_y);
		text_size = getResources().getDimensionPixelSize(R.dimen.draw_top_date_text_size);
		text_month_size = getResources().getDimensionPixelSize(R.dimen.draw_top_date_text_size);
		
		text_offset_y = context.getResources().getDimensionPixelSize(R.dimen.draw_top_text_offset_y);
		today_height = context.getResources().getDimensionPixelSize(R.dimen.draw_top_today_height);
		allday_height = context.getResources().getDimensionPixelSize(R.dimen.draw_top_allday_height);

		try {
			cr = context.getContentResolver();
			// The query window starts at first_time cut to whole seconds. The per-day boundaries
			// below also have hour and minute set to 0.
			long start_time = first_time / 1000 * 1000;	// drop milliseconds
			Calendar cal = Calendar.getInstance();	// for adding 1 day
			cal.setTimeInMillis(start_time);
			cal.set(Calendar.HOUR_OF_DAY, 0);
			cal.set(Calendar.MINUTE, 0);
			// cal.add(Calendar.DATE, 1) steps by calendar date rather than a fixed number of
			// milliseconds, so each boundary keeps the same clock time across a daylight-saving
			// change.
			for (int i = 0 ; i < 7; i++) {
				startMillis[i] = cal.getTimeInMillis();
				cal.add(Calendar.DATE, 1);
				endMillis[i] = cal.getTimeInMillis();
				hasAllDayEvents[i] = false; // reset
			}
			long end_time = endMillis[6];

			// Construct the query with the desired date range.
			String[] selectionArgs = new String[] { String.valueOf(calID), "1",
					String.valueOf(start_time), String.valueOf(end_time), String.valueOf(start_time), String.valueOf(end_time), String.valueOf(start_time), String.valueOf(end_time)};
			Uri uri_events = CalendarContract.Events.CONTENT_URI;
			// An event matches if it starts inside the window, ends inside it, or starts before
			// and ends after it. Together these three tests cover every event that overlaps
			// [start_time, end_time).
			String selection =
					"((" + CalendarContract.Events.CALENDAR_ID + " = ?) AND (" + CalendarContract.Events.ALL_DAY + " = ?) AND ((("
					+ CalendarContract.Events.DTSTART + " >= ?) AND (" + CalendarContract.Events.DTSTART + " < ?)) OR (("
					+ CalendarContract.Events.DTEND + " > ?) AND (" + CalendarContract.Events.DTEND + " <= ?)) OR (("
					+ CalendarContract.Events.DTSTART + " < ?) AND (" + CalendarContract.Events.DTEND + " > ?))))";

			// If query throws, m_lst keeps its earlier value (null in the constructor), and the
			// day flags keep whatever values they have so far.
			Cursor cur = cr.query(uri_events, EVENTS_PROJECTION, selection, selectionArgs, null);

			m_lst = new ArrayList<CalendarEventItem>();

			// Use the cursor to step through the returned records
			while (cur.moveToNext())
			{
				long eventStart = cur.getLong(2);
				long eventEnd = cur.getLong(3);
				// Example: an event from the start of day 2 to the start of day 4 marks day 2
				// because it starts there, and day 3 because it spans it. It does not mark day 4,
				// since it neither starts in day 4 nor reaches endMillis[4].
				for (int i = 0 ; i < 7; i++) {
					// A day is marked if the event starts inside it (start inclusive, end
					// exclusive), or spans it entirely.
					if ((eventStart >= startMillis[i] && eventStart < endMillis[i]) ||
							(eventStart <= startMillis[i] && eventEnd >= endMillis[i])) {
						hasAllDayEvents[i] = true;
					}
				}

				int event_color;
				// Projection index 8 is EVENT_COLOR and index 9 is CALENDAR_COLOR, so an event
				// colour of 0 falls back to the calendar colour.
				if (cur.getInt(8) == 0) {
					// get calendar color
					event_color = cur.getInt(9);
				} else {
					// get event color
					event_color = cur.getInt(8);
				}
				// Keeps the RGB channels and sets alpha to 130 out of 255.
				event_color = Color.argb(130, Color.red(event_color), Color.green(event_color), Color.blue(event_color));
				String title = cur.getString(1);
				String location = cur.getString(5);
				String description = cur.getString(6);
				CalendarEventItem item = new CalendarEventItem(cur.getLong(0), eventStart, eventEnd, title,
						location, description, event_color);
				m_lst.add(item);
			}
			cur.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Runs after the query so that text_colors exists before the first onDraw. The paint below
		// is centre-aligned, so each drawText x is the centre of a column.
		initTheme();

		// init
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(text_size);
		paint.setTypeface(Typeface.DEFAULT);
	}
	
	/**
	 * Fills text_colors indexed by Calendar.DAY_OF_WEEK - 1: 0 is Sunday, 1 to 5 are Monday to
	 * Friday and 6 is Saturday. onDraw uses it to pick each column's label colour.
	 */
	private void initTheme() {
		text_colors = new int[7];
		
		DrawColorUtils draw_colors = new DrawColorUtils((ContextWrapper)context, AbstractMain.db, theme, 100);
		TableColorsItem table_colors = draw_colors.getTableColors();

		for (int i=1; i<6; i++) {
			text_colors[i] = table_colors.getWeekdaysColor();
		}

		text_colors[0] = table_colors.getSundaynColor();
		text_colors[6] = table_colors.getSaturdayColor();	
	}

	/**
	 * Repeats the constructor's seven-day query for the week starting at the new first_time,
	 * replaces the day flags and m_lst, then repaints. It does not reload the theme or the
	 * settings copied at construction.
	 */
	public void refreshDate(long first_time, boolean flag_today) {
		this.first_time = first_time;
		this.flag_today = flag_today;
		
		// reset all-day event
		try {
			cr = context.getContentResolver();
			long start_time = first_time / 1000 * 1000;	// drop milliseconds
			Calendar cal = Calendar.getInstance();	// for adding 1 day
			cal.setTimeInMillis(start_time);
			cal.set(Calendar.HOUR_OF_DAY, 0);
			cal.set(Calendar.MINUTE, 0);
			for (int i = 0 ; i < 7; i++) {
				startMillis[i] = cal.getTimeInMillis();
				cal.add(Calendar.DATE, 1);
				endMillis[i] = cal.getTimeInMillis();
				hasAllDayEvents[i] = false; // reset
			}
			long end_time = endMillis[6];
			
			// Construct the query with the desired date range.
			String[] selectionArgs = new String[] { String.valueOf(calID), "1",
					String.valueOf(start_time), String.valueOf(end_time), String.valueOf(start_time), String.valueOf(end_time), String.valueOf(start_time), String.valueOf(end_time)};
			Uri uri_events = CalendarContract.Events.CONTENT_URI;
			String selection =
					"((" + CalendarContract.Events.CALENDAR_ID + " = ?) AND (" + CalendarContract.Events.ALL_DAY + " = ?) AND ((("
					+ CalendarContract.Events.DTSTART + " >= ?) AND (" + CalendarContract.Events.DTSTART + " < ?)) OR (("
					+ CalendarContract.Events.DTEND + " > ?) AND (" + CalendarContract.Events.DTEND + " <= ?)) OR (("
					+ CalendarContract.Events.DTSTART + " < ?) AND (" + CalendarContract.Events.DTEND + " > ?))))";

			Cursor cur = cr.query(uri_events, EVENTS_PROJECTION, selection, selectionArgs, null);

			m_lst = new ArrayList<CalendarEventItem>();

			// Use the cursor to step through the returned records
			while (cur.moveToNext())
			{
				long eventStart = cur.getLong(2);
				long eventEnd = cur.getLong(3);
				for (int i = 0 ; i < 7; i++) {
					if ((eventStart >= startMillis[i] && eventStart < endMillis[i]) ||
							(eventStart <= startMillis[i] && eventEnd >= endMillis[i])) {
						hasAllDayEvents[i] = true;
					}
				}

				int event_color;
				if (cur.getInt(8) == 0) {
					// get calendar color
					event_color = cur.getInt(9);
				} else {
					// get event color
					event_color = cur.getInt(8);
				}
				event_color = Color.argb(130, Color.red(event_color), Color.green(event_color), Color.blue(event_color));
				String title = cur.getString(1);
				String location = cur.getString(5);
				String description = cur.getString(6);
				CalendarEventItem item = new CalendarEventItem(cur.getLong(0), eventStart, eventEnd, title,
						location, description, event_color);
				m_lst.add(item);
			}
			cur.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		w = getWidth();
		h = getHeight();
		// Columns share the width to the right of abbr_x. With w = 730, abbr_x = 30 and Days = 7,
		// DaySize is 100 and column i is centred at 30 + 50 + 100*i.
		int DaySize = (w - abbr_x) / Days;
		abbr_w = DaySize / 3;

		Calendar c = Calendar.getInstance();
		// c moves forward one day per column from first_time, so each column's labels come from
		// its own date.
		c.setTimeInMillis(first_time);

		// Each branch handles one week start. They differ only in how a column index maps to a
		// text colour and to today's weekday.
		if (start_day_of_week == Calendar.MONDAY) {
			for (int i=0; i<Days; i++) {
				// set color
				if (i == 6)
					paint.setColor(text_colors[0]); // sunday
				else
					paint.setColor(text_colors[i+1]); // 1=monday

				// The label is the day of month, a space, then DateUtils' shortest weekday name.
				String strDate = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
				strDate += " " + DateUtils.getDayOfWeekString(c.get(Calendar.DAY_OF_WEEK), DateUtils.LENGTH_SHORTEST);
				
				c_month = c.get(Calendar.MONTH);
				String strMonth;
				// With the today flag, a month name goes over today's column and over other
				// columns only when their month differs from both the previous column's month and
				// today_month. Without the flag it goes on the first column and wherever the month
				// changes; for example, a week from the 29th to the 4th shows names over the 29th
				// and the 1st.
				if (flag_today) {
					if (i == 0) {
						// On the first column, a pre-pass walks the seven days to set today_month
						// to the month of the day before today (or to prev_month's value on entry
						// if today is the first day), then steps c back 7 days. It also leaves
						// prev_month at the seventh day's month. Example: for a week wholly in
						// month M with today on Thursday, today_month becomes M, so M is drawn
						// only over Thursday.
						for (int j=0; j<7; j++) {
							c_month = c.get(Calendar.MONTH);
							if ( (j != 6 && c_day_of_week == j+2) || (j == 6 && c_day_of_week == Calendar.SUNDAY) ) {
								today_month = prev_month;
							}
							prev_month = c_month;
							c.add(Calendar.DAY_OF_MONTH, 1);
						}
						c.add(Calendar.DAY_OF_MONTH, -7);
						c_month = c.get(Calendar.MONTH);
					} 
					
					// Column i is today when c_day_of_week equals i + 2 (Calendar.MONDAY = 2) for
					// columns 0 to 5, or equals Calendar.SUNDAY for column 6. The bold typeface
					// set here also applies to the date label drawn after it.
					if ( (i != 6 && c_day_of_week == i+2) || (i == 6 && c_day_of_week == Calendar.SUNDAY) ) {
						paint.setTypeface(Typeface.DEFAULT_BOLD);
						today_month = prev_month;
						
						strMonth = DateUtils.getMonthString(c_month, DateUtils.LENGTH_SHORT);
						paint.setTextSize(text_month_size);
						canvas.drawText(strMonth, abbr_x + DaySize/2 + DaySize*i, top_text_month_y, paint);
					} else {
						paint.setTypeface(Typeface.DEFAULT);
						if ( (c_month != today_month) && (c_month != prev_month)) {
							strMonth = DateUtils.getMonthString(c_month, DateUtils.LENGTH_SHORT);
							paint.setTextSize(text_month_size);
							canvas.drawText(strMonth, abbr_x + DaySize/2 + DaySize*i, top_text_month_y, paint);
						}
					} 
				} else {
					paint.setTypeface(Typeface.DEFAULT);
					if (c_month != prev_month) {
						strMonth = DateUtils.getMonthString(c_month, DateUtils.LENGTH_SHORT);
						paint.setTextSize(text_month_size);
						canvas.drawText(strMonth, abbr_x + DaySize/2 + DaySize*i, top_text_month_y, paint);
					}
				}
				
				// Drops a trailing period from the label, so "12 X." becomes "12 X".
				if (strDate.substring(strDate.length()-1 , strDate.length()).equals(".")) {
					strDate = strDate.substring(0, strDate.length()-1);
				}
				paint.setTextSize(text_size);
				canvas.drawText(strDate, abbr_x + DaySize/2 + DaySize*i, top_text_y, paint);
				
				prev_month = c_month;
				c.add(Calendar.DAY_OF_MONTH, 1);
			}
			
			// Cleared so the next draw starts with no previous month.
			prev_month = -1;
			
		} else if (start_day_of_week == Calendar.SATURDAY) {
			// Saturday start: column 0 is Saturday, column 1 is Sunday, and each column i from 2
			// on uses colour index i - 1, so column 2 takes text_colors[1], Monday.
			for (int i=0; i<Days; i++) {
				// set color
				if (i == 0)
					paint.setColor(text_colors[6]);	// saturday
				else if (i == 1)
					paint.setColor(text_colors[0]); // sunday
				else	// 2=monday
					paint.setColor(text_colors[i-1]); 

				String strDate = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
				strDate += " " + DateUtils.getDayOfWeekString(c.get(Calendar.DAY_OF_WEEK), DateUtils.LENGTH_SHORTEST);
				
				c_month = c.get(Calendar.MONTH);
				String strMonth;
				if (flag_today) {
					if (i == 0) {
						for (int j=0; j<7; j++) {
							c_month = c.get(Calendar.MONTH);
							if ( (j == 0 && c_day_of_week == Calendar.SATURDAY) || (j != 0 && j == c_day_of_week) ) {
								today_month = prev_month;
							}
							prev_month = c_month;
							c.add(Calendar.DAY_OF_MONTH, 1);
						}
						c.add(Calendar.DAY_OF_MONTH, -7);
						c_month = c.get(Calendar.MONTH);
					} 
					
					// Here column i from 1 to 6 is today when i equals c_day_of_week (Sunday = 1
					// to Friday = 6), and Saturday (7) is column 0.
					if ( (i == 0 && c_day_of_week == Calendar.SATURDAY) || (i != 0 && i == c_day_of_week) ) {
						paint.setTypeface(Typeface.DEFAULT_BOLD);
						today_month = prev_month;
						
						strMonth = DateUtils.getMonthString(c_month, DateUtils.LENGTH_SHORT);
						paint.setTextSize(text_month_size);
						canvas.drawText(strMonth, abbr_x + DaySize/2 + DaySize*i, top_text_month_y, paint);
					} else {
						paint.setTypeface(Typeface.DEFAULT);
						if ( (c_month != today_month) && (c_month != prev_month)) {
							strMonth = DateUtils.getMonthString(c_month, DateUtils.LENGTH_SHORT);
							paint.setTextSize(text_month_size);
							canvas.drawText(strMonth, abbr_x + DaySize/2 + DaySize*i, top_text_month_y, paint);
						}
					} 
				} else {
					paint.setTypeface(Typeface.DEFAULT);
					if (c_month != prev_month) {
						strMonth = DateUtils.getMonthString(c_month, DateUtils.LENGTH_SHORT);
						paint.setTextSize(text_month_size);
						canvas.drawText(strMonth, abbr_x + DaySize/2 + DaySize*i, top_text_month_y, paint);
					}
				}
				
				if (strDate.substring(strDate.length()-1 , strDate.length()).equals(".")) {
					strDate = strDate.substring(0, strDate.length()-1);
				}
				paint.setTextSize(text_size);
				canvas.drawText(strDate, abbr_x + DaySize/2 + DaySize*i, top_text_y, paint);
				
				prev_month = c_month;
				c.add(Calendar.DAY_OF_MONTH, 1);
			}
			
			prev_month = -1;
			
		} else if (start_day_of_week == Calendar.SUNDAY) {
			// Sunday start: column i is weekday i + 1, so both the colour index and the today test
			// c_day_of_week == i + 1 follow from the column index directly.
			for (int i=0; i<Days; i++) {
				// set color
				paint.setColor(text_colors[i]); // 0=sunday

				String strDate = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
				strDate += " " + DateUtils.getDayOfWeekString(c.get(Calendar.DAY_OF_WEEK), DateUtils.LENGTH_SHORTEST);
				
				c_month = c.get(Calendar.MONTH);
				String strMonth;
				if (flag_today) {
					if (i == 0) {
						for (int j=0; j<7; j++) {
							c_month = c.get(Calendar.MONTH);
							if ( (c_day_of_week == j+1) ) {
								today_month = prev_month;
							}
							prev_month = c_month;
							c.add(Calendar.DAY_OF_MONTH, 1);
						}
						c.add(Calendar.DAY_OF_MONTH, -7);
						c_month = c.get(Calendar.MONTH);
					} 
					
					if (c_day_of_week == i+1) {
						paint.setTypeface(Typeface.DEFAULT_BOLD);
						today_month = prev_month;
						
						strMonth = DateUtils.getMonthString(c_month, DateUtils.LENGTH_SHORT);
						paint.setTextSize(text_month_size);
						canvas.drawText(strMonth, abbr_x + DaySize/2 + DaySize*i, top_text_month_y, paint);
					} else {
						paint.setTypeface(Typeface.DEFAULT);
						if ( (c_month != today_month) && (c_month != prev_month)) {
							strMonth = DateUtils.getMonthString(c_month, DateUtils.LENGTH_SHORT);
							paint.setTextSize(text_month_size);
							canvas.drawText(strMonth, abbr_x + DaySize/2 + DaySize*i, top_text_month_y, paint);
						}
					} 
				} else {
					paint.setTypeface(Typeface.DEFAULT);
					if (c_month != prev_month) {
						strMonth = DateUtils.getMonthString(c_month, DateUtils.LENGTH_SHORT);
						paint.setTextSize(text_month_size);
						canvas.drawText(strMonth, abbr_x + DaySize/2 + DaySize*i, top_text_month_y, paint);
					}
				}
				
				if (strDate.substring(strDate.length()-1 , strDate.length()).equals(".")) {
					strDate = strDate.substring(0, strDate.length()-1);
				}
				paint.setTextSize(text_size);
				canvas.drawText(strDate, abbr_x + DaySize/2 + DaySize*i, top_text_y, paint);
				
				prev_month = c_month;
				c.add(Calendar.DAY_OF_MONTH, 1);
			}
			
			prev_month = -1;
			
		}

		// draw allday event rectangles
		paint.setColor(Color.argb(160, Color.red(calColor), Color.green(calColor), Color.blue(calColor)));
		// Bars use the calendar colour at alpha 160, cover the bottom allday_height pixels of each
		// marked day's column and stop 1 px short of the next column. The loop always covers the
		// seven queried days, whatever Days is.
		for (int i=0; i < 7; i++) {
			if (hasAllDayEvents[i])
				canvas.drawRect(abbr_x + DaySize*i, h-allday_height, abbr_x + (i+1)*DaySize - 1, h, paint);
		}
		
		// separate line color
		paint.setStrokeWidth(1);
		paint.setStyle(Paint.Style.FILL);
		if (theme == 2) {
			paint.setColor(Color.rgb(210, 210, 208));
		}  else if (theme == 3) {
			paint.setColor(getResources().getColor(R.color.col_03_rect));
		} else if (theme == 105) {
			paint.setColor(getResources().getColor(R.color.col_105_rect));
		} else{
			paint.setColor(text_colors[3]);
		} 
	}
}

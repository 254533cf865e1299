/*
 * Draws a week grid's timed calendar events, read from the Android Calendar provider, as colored
 * boxes with wrapped title and location text. The constructor reads the visible days and hours
 * from preferences and queries one calendar's events inside a millis window. It splits events that
 * cross midnight into two items and gives each item an overlap count and sequence, so overlapping
 * events share a day column side by side. onDraw turns each item into a column slot and a vertical
 * span, picks how many title and place lines fit, and draws them. refreshEvents repeats the query
 * and layout into m_lst, which onDraw reads on each draw.
 */
package com.dalrenex.timetable2.v2.fragment;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.view.View;

import com.dalrenex.timetable2.Items.CalendarEventDrawItem;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.util.L;
import com.dalrenex.timetable2.util.tspreference.PrefTimetable;
import com.dalrenex.timetable2.v2.main.MainActivity;
import com.dalrenex.timetable2.v2.utility.TimetableFragment;

import java.util.ArrayList;
import java.util.Calendar;

@SuppressWarnings("ResourceType")
public class DrawCalendarEvents extends View {

	/**
	 * Columns are read by position below, so this order is a contract: 0 id, 1 title, 2 start
	 * millis, 3 end millis, 5 location, 6 description, 7 all-day flag, 8 the second eventColor
	 * entry and 9 the calendar color. Reordering or inserting names shifts every getX(index) call
	 * in both loading loops.
	 */
	public static final String[] EVENTS_PROJECTION = new String[] { "_id", "title", "dtstart", "dtend", "eventColor", "eventLocation", "description", "allDay","eventColor","calendar_color", "deleted"};
	/**
	 * paint draws boxes, hour ticks, the note dot and title text, and onDraw changes its color,
	 * style, size and alpha for each item; place_paint only draws location text.
	 */
	private Paint paint, place_paint;

	/**
	 * Pixel height of one hour row and pixel width of one day column; onDraw recomputes both from
	 * the view size on each draw, so the DaysWidth copied in the constructor is only a starting
	 * value.
	 */
	private int RowSize;
	private int DaysWidth;
	private int rectTextColor;

	/**
	 * Scratch copies of the item being drawn, overwritten for each entry of m_lst inside onDraw;
	 * no value carries meaning from one item to the next.
	 */
	private int day_of_week, sHour, sMin, eHour, eMin, color, overlapCount, overlapSeq;
	private String title, place, note;
	private float title_text_size;
	private float place_text_size;
	private long start_time, end_time;
	private float triangle_width;
	private int stroke_width;
	private float r;
	private RectF rectF;
	private float text_size_offset;
	/**
	 * First and last visible hour of the grid from preferences; an end_hour of 24 or more enables
	 * the after-midnight redraw at the end of onDraw.
	 */
	private int start_hour, end_hour;
	/**
	 * Calendar.DAY_OF_WEEK numbers, 1 Sunday to 7 Saturday, for the grid's first and last day;
	 * they decide the column count and how a weekday maps to a column.
	 */
	private int start_day_of_week, end_day_of_week;
	/**
	 * Number of day columns; 7 unless a start-day branch in the constructor changes it, and a
	 * result of 0 is forced back to 7 because onDraw divides the view width by it.
	 */
	private int totalDayCount = 7;
	private int sDay, eDay;
	private Context thisContext;
	/**
	 * Visible hour count, end_hour minus start_hour; onDraw divides the view height by it, so a
	 * value of 0 ends in the fallback message of onDraw's catch block.
	 */
	private int Rows;
	private long calID;
	/**
	 * Draw items built from the query, where a midnight-crossing event is held as two items;
	 * refreshEvents replaces the whole list.
	 */
	private ArrayList<CalendarEventDrawItem> m_lst;

	private ContentResolver cr;

	/**
	 * Configured title text size, kept so onDraw can restore title_text_size after shrinking it
	 * for a short box.
	 */
	private float org_title_text_size;

	/**
	 * Height thresholds in pixels, rising from h0 to h5, that onDraw compares a box's height with
	 * to decide how many title and place lines fit; set once at the end of the constructor.
	 */
	private int h0;
	private int h1;
	private int h2;
	private int h3;
	private int h4;
	private int h5;

	/**
	 * Holds the color of the row being read; it only matters inside the query loops.
	 */
	private int event_color;
	
	/**
	 * Re-runs the constructor's query and overlap layout for the same calendar and millis window,
	 * replacing m_lst. It does not request a redraw itself, so the caller has to invalidate the
	 * view for the new items to appear.
	 */
	public void refreshEvents() {
		
		try {
			ContentResolver contentResolver = getContext().getContentResolver();
			// Matches rows of this calendar that are not deleted and not all-day, and that either
			// start inside [start_time, end_time) or end inside (start_time, end_time]; the seven
			// arguments below fill the placeholders in that order, with deleted and all-day passed
			// as the string "0".
			final String SELECTION = "((" + CalendarContract.Events.CALENDAR_ID + " = ?)  AND ("
					+ CalendarContract.Events.DELETED + " = ?) AND (" + CalendarContract.Events.ALL_DAY + " = ?) AND ((" + CalendarContract.Events.DTSTART
					+ " >= ? AND " + CalendarContract.Events.DTSTART + " < " + "?) OR (" + CalendarContract.Events.DTEND + " > ? AND " + CalendarContract.Events.DTEND
					+ " <= ?" + ")))";
			String[] selArgs = new String[] { String.valueOf(calID), "0", "0", String.valueOf(start_time), String.valueOf(end_time), String.valueOf(start_time), String.valueOf(end_time) };
			// If the query call throws, m_lst keeps its previous list, because the new list is
			// only created on the next line, and the overlap passes below then run again on the
			// old items.
			Cursor cur = contentResolver.query(CalendarContract.Events.CONTENT_URI, EVENTS_PROJECTION, SELECTION, selArgs, null);

			// Created after the query, so a null cursor still leaves an empty list: the
			// NullPointerException from moveToNext is caught below.
			m_lst = new ArrayList<CalendarEventDrawItem>();

			while (cur.moveToNext()) {
				long start_millis = cur.getLong(2);
				long end_millis = cur.getLong(3);

				// Weekday, hour and minute come from a Calendar in the device's default time zone,
				// so an item's column and span follow local wall-clock time.
				Calendar c = Calendar.getInstance();
				c.setTimeInMillis(start_millis);
				int d = c.get(Calendar.DAY_OF_WEEK);
				int sh = c.get(Calendar.HOUR_OF_DAY);
				int sm = c.get(Calendar.MINUTE);

				c.setTimeInMillis(end_millis);
				int eh = c.get(Calendar.HOUR_OF_DAY);
				int em = c.get(Calendar.MINUTE);

				// An eventColor of 0 falls back to the calendar's color. Either way the alpha is
				// then replaced by 51 of 255 while the RGB is kept, so each item's tint is
				// translucent.
				if(cur.getInt(8) == 0)
					event_color = cur.getInt(9);
				else
					event_color = cur.getInt(8);
				event_color = Color.argb(51, Color.red(event_color), Color.green(event_color), Color.blue(event_color));

				// Title, location and description may be null here; onDraw turns nulls into empty
				// strings before wrapping them.
				String temp_title = cur.getString(1);
				String temp_place = cur.getString(5);
				String temp_note = cur.getString(6);
				boolean isAllDay = false;
				// The all-day flag is read as text and compared with "1"; a null value throws here
				// and is caught below, ending the loop with the items added so far.
				if(cur.getString(7).equals("1")){
					isAllDay = true;
				} else {
					isAllDay = false;
				}

				// For any positive duration an end hour of 0 becomes 24, so a box ending at local
				// midnight reaches the bottom of its day. The minutes are kept, so 22:00 to 00:30
				// becomes one item from 22:00 to 24:30 and is not split.
				if (end_millis > start_millis) {
					if (eh == 0)
						eh = 24;
				}

				// The event fits within one day when it ends at or after its start time of day.
				// Otherwise it wraps past midnight and is split into two items: start..24:00 and
				// 00:00..end. The second half is on the next day of the week; both halves carry the
				// same millis and the same title.
				if (sh <= eh && !(sh == eh && sm > em)) {
					// The event id is parsed from its string column, so a non-numeric id throws
					// and is caught below. Example: 09:15 to 10:45 passes weekday d, 9, 15, 10, 45
					// and becomes one item in column d.
					CalendarEventDrawItem item = new CalendarEventDrawItem(null, (int) calID, Integer.parseInt(cur.getString(0)), 0, d, sh, sm, eh, em, event_color, temp_title, temp_place, temp_note, start_millis, end_millis, 1, -1, isAllDay);
					m_lst.add(item);
				} else {
					CalendarEventDrawItem item = new CalendarEventDrawItem(null, (int) calID, Integer.parseInt(cur.getString(0)), 0, d, sh, sm, 24, 0, event_color, temp_title, temp_place, temp_note, start_millis, end_millis, 1, -1, isAllDay);
					m_lst.add(item);

					// d % 7 + 1 advances the weekday with wrap-around, so Saturday 7 becomes
					// Sunday 1. Example: Saturday 23:00 to 02:00 gives a Saturday item 23:00 to
					// 24:00 and a Sunday item 00:00 to 02:00.
					item = new CalendarEventDrawItem(null, (int) calID, Integer.parseInt(cur.getString(0)), 0, d % 7 + 1, 0, 0, eh, em, event_color, temp_title, temp_place, temp_note, start_millis, end_millis, 1, -1, isAllDay);
					m_lst.add(item);
				}
			}

			cur.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Overlap layout: for each timed item, count the other timed items whose millis range
		// intersects its own and find the highest sequence among them; the item's sequence becomes
		// that maximum plus one, so items placed later move right of those placed earlier. Because
		// the tests use whole-event millis, both halves of a split event meet the same neighbours.
		int size = m_lst.size();
		for(int i = 0 ; i < size ; i++){
			int temp_seq = -1;
			int temp_count = 1;
			for(int j = 0 ; j < size ; j++){
				if(i != j && !m_lst.get(i).isAllDay() && !m_lst.get(j).isAllDay()){
					long sTime1 = m_lst.get(i).getStartMillis();
					long eTime1 = m_lst.get(i).getEndMillis();
					long sTime2 = m_lst.get(j).getStartMillis();
					long eTime2 = m_lst.get(j).getEndMillis();
					// Items with equal millis and equal title are not counted, which keeps the two
					// halves of a split event, or a duplicated row, from overlapping each other;
					// TextUtils.equals also treats two null titles as equal.
					if(sTime1 == sTime2 && eTime1 == eTime2 && TextUtils.equals(m_lst.get(i).getTitle(), m_lst.get(j).getTitle()))
						continue;
					// True when item i lies inside j, or starts at or before j and ends after j
					// starts, or starts before j ends and ends at or after j's end. Ranges that
					// only touch, such as 9:00-10:00 and 10:00-11:00, fail all three tests.
					if((sTime1 >= sTime2 && eTime1 <= eTime2) || (sTime1 <= sTime2 && eTime1 > sTime2) || (sTime1 < eTime2 && eTime1 >= eTime2)){
						if(temp_seq < m_lst.get(j).getOverlapSeq())
							temp_seq = m_lst.get(j).getOverlapSeq();
						temp_count += 1;
					}
				}
			}
			// Example, if neighbours not yet visited still hold a negative sequence: A 9:00-10:00
			// then B 9:30-10:30. A sees only B, so count 2 and sequence 0; B then sees A's
			// sequence 0, so count 2 and sequence 1, and A takes the left half of the column while
			// B takes the right.
			m_lst.get(i).setOverlapCount(temp_count);
			m_lst.get(i).setOverlapSeq(++temp_seq);
			// temp_count now holds the number of overlapping neighbours. When the sequence is
			// larger than that, the item was pushed past the slots its group has, and the loop
			// below pulls it back left and adjusts the neighbours.
			temp_count -= 1;
			if(temp_count < temp_seq){
				for(int j = 0 ; j < size ; j++){
					if(i != j && !m_lst.get(i).isAllDay() && !m_lst.get(j).isAllDay()){
						long sTime1 = m_lst.get(i).getStartMillis();
						long eTime1 = m_lst.get(i).getEndMillis();
						long sTime2 = m_lst.get(j).getStartMillis();
						long eTime2 = m_lst.get(j).getEndMillis();
						if((sTime1 >= sTime2 && eTime1 <= eTime2) || (sTime1 <= sTime2 && eTime1 > sTime2) || (sTime1 < eTime2 && eTime1 >= eTime2)){
							// Lowers item i's sequence until it is below j's; since it only
							// decreases, after the loop it is below the sequence of each
							// overlapping neighbour compared here.
							while(m_lst.get(j).getOverlapSeq() <= m_lst.get(i).getOverlapSeq()){
								m_lst.get(i).setOverlapSeq(m_lst.get(i).getOverlapSeq() - 1);
							}
							// A neighbour whose count is at least its own sequence loses one from
							// its count, narrowing the slots its column is divided into.
							if(m_lst.get(j).getOverlapCount() >= m_lst.get(j).getOverlapSeq())
								m_lst.get(j).setOverlapCount(m_lst.get(j).getOverlapCount() - 1);
						}
					}
				}
			}
		}
		
		// Final clamp so each sequence is a valid slot index of at most count - 1; otherwise
		// onDraw would move the box past the right edge of its column. Example: count 2 with
		// sequence 3 becomes sequence 1.
		for(int i = 0 ; i < size ; i++){
			if(m_lst.get(i).getOverlapCount() - 1 < m_lst.get(i).getOverlapSeq()){
				m_lst.get(i).setOverlapSeq(m_lst.get(i).getOverlapCount() - 1);
			}
		}
		
		
	}

	/**
	 * Reads the grid preferences, loads and lays out events for calendar calID between start_time
	 * and end_time in epoch millis, then prepares paints, text sizes and the height thresholds
	 * that onDraw uses. The view keeps showing this data until refreshEvents runs.
	 */
	public DrawCalendarEvents(Context context, long calID, long start_time, long end_time) {
		super(context);
		this.calID = calID;
		this.start_time = start_time;
		this.end_time = end_time;
		thisContext = context;
		// Transparent, so only the event boxes cover whatever lies behind this view.
		setBackgroundColor(Color.TRANSPARENT);

		start_day_of_week = PrefTimetable.Companion.getStartDayOfWeek();
		end_day_of_week = PrefTimetable.Companion.getEndDayOfWeek();

		start_hour = PrefTimetable.Companion.getStartHour();
		end_hour = PrefTimetable.Companion.getEndHour();

		DaysWidth = TimetableFragment.DaysWidth;
		// Text color for the labels of all items, read once here.
		rectTextColor = MainActivity.Companion.getRectTextColor();

		// Example: hours 8 to 22 give 14 rows; an end_hour of 26 runs the grid two rows past
		// midnight.
		Rows = (end_hour - start_hour);
		// Monday-first grid: a last day of Sunday (1) means seven columns, otherwise the count is
		// end_day_of_week - 1, so Monday to Friday (6) gives 5.
		if (start_day_of_week == 2) {
			Calendar c = Calendar.getInstance();
			int weekday = c.get(Calendar.DAY_OF_WEEK);
			if (weekday != Calendar.MONDAY) {
				if (weekday == Calendar.SUNDAY) {
					int days = 6;
					c.add(Calendar.DATE, -days);
				} else {
					c.add(Calendar.DATE, -(weekday - 2));
				}
			}
			if (end_day_of_week == 1) {
				totalDayCount = 7;
			} else {
				totalDayCount = (end_day_of_week - 1);
			}

		} else if (start_day_of_week == 7) {
			Calendar c = Calendar.getInstance();
			int weekday = c.get(Calendar.DAY_OF_WEEK);
			if (weekday != Calendar.SATURDAY) {
				c.add(Calendar.DATE, -weekday);
			}
			totalDayCount = 7;

		} else if (start_day_of_week == 1) {
			Calendar c = Calendar.getInstance();
			int weekday = c.get(Calendar.DAY_OF_WEEK);
			if (weekday != Calendar.SUNDAY) {
				c.add(Calendar.DATE, -(weekday - 1));
			}
			totalDayCount = end_day_of_week - start_day_of_week + 1;
		}
		// Guards the width division in onDraw for any branch that yields 0 columns.
		if (totalDayCount == 0)
			totalDayCount = 7;

		try {
			
			// The resolver is kept in cr; refreshEvents fetches its own from getContext().
			cr = context.getContentResolver();
			// Same filter and arguments as in refreshEvents. Here the list is created before the
			// query, so a failing query leaves m_lst empty and non-null for onDraw.
			final String SELECTION = "((" + CalendarContract.Events.CALENDAR_ID + " = ?)  AND ("
					+ CalendarContract.Events.DELETED + " = ?) AND (" + CalendarContract.Events.ALL_DAY + " = ?) AND ((" + CalendarContract.Events.DTSTART
					+ " >= ? AND " + CalendarContract.Events.DTSTART + " < " + "?) OR (" + CalendarContract.Events.DTEND + " > ? AND " + CalendarContract.Events.DTEND
					+ " <= ?" + ")))";
			String[] selArgs = new String[] { String.valueOf(calID), "0", "0", String.valueOf(start_time), String.valueOf(end_time), String.valueOf(start_time), String.valueOf(end_time) };
			m_lst = new ArrayList<CalendarEventDrawItem>();
			Cursor cur = cr.query(CalendarContract.Events.CONTENT_URI, EVENTS_PROJECTION, SELECTION, selArgs, null);

			while (cur.moveToNext()) {
				long start_millis = cur.getLong(2);
				long end_millis = cur.getLong(3);

				Calendar c = Calendar.getInstance();
				c.setTimeInMillis(start_millis);
				int d = c.get(Calendar.DAY_OF_WEEK);
				int sh = c.get(Calendar.HOUR_OF_DAY);
				int sm = c.get(Calendar.MINUTE);

				c.setTimeInMillis(end_millis);
				int eh = c.get(Calendar.HOUR_OF_DAY);
				int em = c.get(Calendar.MINUTE);

				if(cur.getInt(8) == 0)
					event_color = cur.getInt(9);
				else
					event_color = cur.getInt(8);
				event_color = Color.argb(51, Color.red(event_color), Color.green(event_color), Color.blue(event_color));

				String temp_title = cur.getString(1);
				String temp_place = cur.getString(5);
				String temp_note = cur.getString(6);
				boolean isAllDay = false;
				if(cur.getString(7).equals("1")){
					isAllDay = true;
				} else {
					isAllDay = false;
				}

				// Titles are made non-null because the overlap pass below compares them with
				// equals on the first title.
				if (temp_title == null) {
					temp_title = "";
				}

				// Same midnight rules as in refreshEvents: an end in hour 0 becomes 24, and a
				// start later in the day than the end splits the event at 24:00 into this
				// weekday's item and the next weekday's item.
				if (end_millis > start_millis) {
					if (eh == 0)
						eh = 24;
				}

				if (sh <= eh && !(sh == eh && sm > em)) {
					CalendarEventDrawItem item = new CalendarEventDrawItem(null, (int) calID, Integer.parseInt(cur.getString(0)), 0, d, sh, sm, eh, em, event_color, temp_title, temp_place, temp_note, start_millis, end_millis, 1, -1, isAllDay);
					m_lst.add(item);
				} else {
					CalendarEventDrawItem item = new CalendarEventDrawItem(null, (int) calID, Integer.parseInt(cur.getString(0)), 0, d, sh, sm, 24, 0, event_color, temp_title, temp_place, temp_note, start_millis, end_millis, 1, -1, isAllDay);
					m_lst.add(item);

					item = new CalendarEventDrawItem(null, (int) calID, Integer.parseInt(cur.getString(0)), 0, d % 7 + 1, 0, 0, eh, em, event_color, temp_title, temp_place, temp_note, start_millis, end_millis, 1, -1, isAllDay);
					m_lst.add(item);
				}
			}

			cur.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Same overlap layout as refreshEvents, run here so the first draw already has counts and
		// sequences.
		int size = m_lst.size();
		for(int i = 0 ; i < size ; i++){
			int temp_seq = -1;
			int temp_count = 1;
			for(int j = 0 ; j < size ; j++){
				if(i != j && !m_lst.get(i).isAllDay() && !m_lst.get(j).isAllDay()){
					long sTime1 = m_lst.get(i).getStartMillis();
					long eTime1 = m_lst.get(i).getEndMillis();
					long sTime2 = m_lst.get(j).getStartMillis();
					long eTime2 = m_lst.get(j).getEndMillis();
					// equals on getTitle needs a non-null title, which the null check above
					// ensures for the items built in this loop.
					if(sTime1 == sTime2 && eTime1 == eTime2 && m_lst.get(i).getTitle().equals(m_lst.get(j).getTitle()))
						continue;
					if((sTime1 >= sTime2 && eTime1 <= eTime2) || (sTime1 <= sTime2 && eTime1 > sTime2) || (sTime1 < eTime2 && eTime1 >= eTime2)){
						if(temp_seq < m_lst.get(j).getOverlapSeq())
							temp_seq = m_lst.get(j).getOverlapSeq();
						temp_count += 1;
					}
				}
			}
			m_lst.get(i).setOverlapCount(temp_count);
			m_lst.get(i).setOverlapSeq(++temp_seq);
			temp_count -= 1;
			if(temp_count < temp_seq){
				for(int j = 0 ; j < size ; j++){
					if(i != j && !m_lst.get(i).isAllDay() && !m_lst.get(j).isAllDay()){
						long sTime1 = m_lst.get(i).getStartMillis();
						long eTime1 = m_lst.get(i).getEndMillis();
						long sTime2 = m_lst.get(j).getStartMillis();
						long eTime2 = m_lst.get(j).getEndMillis();
						if((sTime1 >= sTime2 && eTime1 <= eTime2) || (sTime1 <= sTime2 && eTime1 > sTime2) || (sTime1 < eTime2 && eTime1 >= eTime2)){
							while(m_lst.get(j).getOverlapSeq() <= m_lst.get(i).getOverlapSeq()){
								m_lst.get(i).setOverlapSeq(m_lst.get(i).getOverlapSeq() - 1);
							}
							if(m_lst.get(j).getOverlapCount() >= m_lst.get(j).getOverlapSeq())
								m_lst.get(j).setOverlapCount(m_lst.get(j).getOverlapCount() - 1);
						}
					}
				}
			}
		}
		
		for(int i = 0 ; i < size ; i++){
			if(m_lst.get(i).getOverlapCount() - 1 < m_lst.get(i).getOverlapSeq()){
				m_lst.get(i).setOverlapSeq(m_lst.get(i).getOverlapCount() - 1);
			}
		}
		
		// Title and shape paint: bold, antialiased and filled; onDraw resets its text size for
		// each item.
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStrokeWidth(1);
		paint.setStyle(Style.FILL);
		paint.setTypeface(Typeface.DEFAULT_BOLD);

		// Place paint: antialiased with the default typeface; its size is set for each item in
		// onDraw.
		place_paint = new Paint();
		place_paint.setAntiAlias(true);

		// Pixel sizes from resources: box stroke, the base size of the note dot, maximum title and
		// place text sizes, and the vertical text offset.
		stroke_width = context.getResources().getDimensionPixelSize(R.dimen.draw_event_stroke_width);
		triangle_width = context.getResources().getDimensionPixelSize(R.dimen.draw_event_triangle_width);
		title_text_size = context.getResources().getDimension(R.dimen.draw_event_title_text_size_max);
		place_text_size = context.getResources().getDimension(R.dimen.draw_event_place_text_size_max);
		text_size_offset = context.getResources().getDimension(R.dimen.draw_event_text_size_offset);

		// Corner radius of rounded boxes; it is also the width of the hour ticks and sets the
		// height of the band at a box's bottom.
		r = context.getResources().getDimension(R.dimen.roundrect_r);

		// The place text size is the minimum dimension chosen by column count, with 5 and 6
		// columns having their own values; for any other count the text offset switches to its
		// seven-column value instead.
		float temp = context.getResources().getDimension(R.dimen.draw_event_place_text_size_min);
		if (totalDayCount == 5) {
			temp = context.getResources().getDimension(R.dimen.draw_event_place_text_size_min_5);
		} else if (totalDayCount == 6) {
			temp = context.getResources().getDimension(R.dimen.draw_event_place_text_size_min_6);
		} else {
			text_size_offset = context.getResources().getDimension(R.dimen.draw_event_text_size_offset_7);
		}

		place_text_size = temp;

		org_title_text_size = title_text_size;

		// The casts truncate before integer arithmetic. Example with offset 12, title 30 and place
		// 24: h0 = 10 + 30 = 40, h1 = 40 + 10 + 24 = 74, h2 = 74 + 37 = 111, h3 = 111 + 30 = 141,
		// h4 = 141 + 37 = 178, h5 = 178 + 30 = 208. Each step adds room for one more title line
		// (5/4 of its size) or place line, with h1 also adding the gap between title and place.
		h0 = (int) text_size_offset * 5 / 6 + (int) org_title_text_size;
		h1 = h0 + (int) org_title_text_size / 3 + (int) temp;
		h2 = h1 + (int) org_title_text_size * 5 / 4;
		h3 = h2 + (int) temp * 5 / 4;
		h4 = h3 + (int) org_title_text_size * 5 / 4;
		h5 = h4 + (int) temp * 5 / 4;

		// One instance, reused for each rounded box drawn in onDraw.
		rectF = new RectF();
	}
	/**
	 * Draws each item of m_lst. It maps the weekday to a column and the hours to a vertical span,
	 * narrows the column when items overlap, wraps title and place into at most three lines each,
	 * paints the box in one of two styles, then picks a text layout by height and draws it. Any
	 * exception stops drawing and shows a fallback message.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		try {
			// Example: a 1400 px tall view with 14 rows gives RowSize 100; integer division drops
			// leftover pixels, so the grid can end slightly above the bottom edge.
			RowSize = getHeight() / Rows;
			DaysWidth = getWidth() / totalDayCount;

			// Up to three wrapped lines each of title and place; an empty string marks an unused
			// line, and the layout choice below tests for those empties.
			String title_str[] = new String[3];
			String place_str[] = new String[3];

			for (int i = 0; i < m_lst.size(); i++) {
				day_of_week = m_lst.get(i).getDay();
				sHour = m_lst.get(i).getShour();
				sMin = m_lst.get(i).getSmin();
				eHour = m_lst.get(i).getEhour();
				eMin = m_lst.get(i).getEmin();
				color = m_lst.get(i).getColor();
				title = m_lst.get(i).getTitle();
				place = m_lst.get(i).getPlace();
				note = m_lst.get(i).getMemo();
				overlapCount = m_lst.get(i).getOverlapCount();
				overlapSeq = m_lst.get(i).getOverlapSeq();

				L.Companion.d("event log : " + "hour=" + sHour + "\n" + "smin=" + sMin + "\n" + "title=" + title + "\n" + "place=" + place + "\n" + "note=" + note + "\n" + "eHour="
						+ eHour + "\n");

				// Null fields become empty strings so breakText, substring and the equals tests
				// below can run on them.
				if (place == null) {
					place = "";
				}
				if (title == null) {
					title = "";
				}
				if (note == null) {
					note = "";
				}

				// Example: start_hour 8, RowSize 120 and a start of 9:30 give top 120 + 60 = 180;
				// an end of 11:15 gives bottom 360 + 30 - 1 = 389. Hours before start_hour give
				// negative values, clamped further down.
				int top = (sHour - start_hour) * RowSize + sMin * RowSize / 60;
				int bottom = (eHour - start_hour) * RowSize + eMin * RowSize / 60 - 1;

				// Cleared for each item because the arrays are shared across items and the layout
				// tests read all three slots.
				title_str[0] = "";
				title_str[1] = "";
				title_str[2] = "";

				place_str[0] = "";
				place_str[1] = "";
				place_str[2] = "";

				int overflow_code = -1;

				// Restores the full title size, which the short-box fallback further down may have
				// shrunk for the previous item.
				title_text_size = org_title_text_size;

				paint.setTextSize(title_text_size);
				place_paint.setTextSize(place_text_size);

				// Weekday to column: on a Monday-first grid Sunday is column 6 and Monday column
				// 0; on a Saturday-first grid Saturday is 0, Sunday 1 and Monday onward keep their
				// weekday number; any other start uses weekday - 1.
				if (start_day_of_week == 2) {
					if (day_of_week == 1) {
						sDay = 6 * DaysWidth;
					} else {
						sDay = (day_of_week - 2) * DaysWidth;
					}
				} else if (start_day_of_week == 7) {
					if (day_of_week == 7) {
						sDay = 0;
					} else if (day_of_week == 1) {
						sDay = 1 * DaysWidth;
					} else {
						sDay = day_of_week * DaysWidth;
					}

				} else {
					sDay = (day_of_week - 1) * DaysWidth;
				}
				// eDay is the last pixel of the column, and center is the x where both
				// CENTER-aligned paints anchor their text.
				eDay = sDay + DaysWidth - 1;
				int center = sDay + DaysWidth / 2;

				paint.setTextAlign(Align.CENTER);
				place_paint.setTextAlign(Align.CENTER);

				// Overlapping items share the column: it is divided into overlapCount slots and
				// the item takes slot overlapSeq. Example: DaysWidth 150, count 2, sequence 1 give
				// a slot width of 74, so sDay moves 74 px right, eDay = sDay + 73 and center =
				// sDay + 37.
				if (overlapCount > 1) {
					int divideValue = (eDay - sDay) / overlapCount;
					sDay = sDay + overlapSeq * divideValue;
					eDay = sDay + divideValue - 1;
					center = sDay + divideValue / 2;
					
					int b = 0;
					// Greedy wrap: breakText returns how many characters fit in the slot width
					// minus the offset, and that many are cut off as one line; at most three lines
					// are kept and leftover text is dropped. If not even one character fits, the
					// size is 0 and the lines stay empty, while b still advances so the loop ends.
					while(title.length() > 0 && b < 3){
						int size = paint.breakText(title, true, divideValue - text_size_offset, null);
						title_str[b++] = title.substring(0, size);
						title = title.substring(size, title.length());
						// Drops one leading space after a cut so the next line does not start with
						// a blank.
						if(title.length() > 0 && title.charAt(0) == ' ')
							title = title.substring(1, title.length());
					}
					b = 0;
					while(place.length() > 0 && b < 3){
						int size = place_paint.breakText(place, true, divideValue - text_size_offset, null);
						place_str[b++] = place.substring(0, size);
						place = place.substring(size, place.length());
						if(place.length() > 0 && place.charAt(0) == ' ')
							place = place.substring(1, place.length());
					}
					
				} else {
					// Items alone in their column wrap against the full column width; here leading
					// spaces after a cut are kept.
					int b = 0;
					while(title.length() > 0 && b < 3){
						int size = paint.breakText(title, true, DaysWidth - text_size_offset, null);
						title_str[b++] = title.substring(0, size);
						title = title.substring(size, title.length());
					}
					b = 0;
					while(place.length() > 0 && b < 3){
						int size = place_paint.breakText(place, true, DaysWidth - text_size_offset, null);
						place_str[b++] = place.substring(0, size);
						place = place.substring(size, place.length());
					}
				}

				// Moves the top up one pixel to match the -1 already applied to bottom, so the box
				// shifts up by one pixel with its height unchanged.
				top = top - 1;

				// Items ending before the first visible hour skip this block; they can appear only
				// through the after-midnight redraw below.
				if (eHour >= start_hour) {

					// Clamps to the grid: top to 0 and bottom to the last pixel of the last row; a
					// box wholly above or below the grid fails the next test and is not drawn.
					if (top < 0) {
						top = 0;
					}
					if (bottom > (end_hour - start_hour) * RowSize - 1) {
						bottom = (end_hour - start_hour) * RowSize - 1;
					}
					if (bottom > -1 && top < (end_hour - start_hour) * RowSize) {
						int height = bottom - top;

						// Theme 104 draws a half-transparent white rectangle outlined in the item
						// color; the stroke is inset by half its width so the whole line stays
						// inside the box.
						paint.setStyle(Paint.Style.FILL);
						if (PrefTimetable.Companion.getTimetableTheme() == 104) {
							paint.setColor(Color.argb(127, 255, 255, 255));
							canvas.drawRect(sDay, top, eDay, bottom, paint);
							paint.setColor(color);
							paint.setStyle(Style.STROKE);
							paint.setStrokeWidth(stroke_width);
							int temp = stroke_width / 2;
							canvas.drawRect(sDay + temp, top + temp, eDay - temp, bottom - temp, paint);
							paint.setStyle(Style.FILL);
						} else {
							// Other themes draw layered rounded boxes. On a dark background, where
							// the background's R + G + B is below 205, the item color is covered
							// by black at alpha 68; otherwise the color is redrawn at alpha 204
							// and shaded by black at alpha 17.
							paint.setColor(color);
							rectF.set(sDay, top, eDay, bottom);
							if (Color.red(MainActivity.Companion.getBgColor()) + Color.green(MainActivity.Companion.getBgColor()) + Color.blue(MainActivity.Companion.getBgColor()) < 205) {
								paint.setColor(color);
								canvas.drawRoundRect(rectF, r, r, paint);
								paint.setColor(Color.argb(68, 0, 0, 0));
								canvas.drawRoundRect(rectF, r, r, paint);
							} else {
								paint.setColor(Color.argb(255 * 4 / 5, Color.red(color), Color.green(color), Color.blue(color)));
								canvas.drawRoundRect(rectF, r, r, paint);
								paint.setColor(Color.argb(255 / 15, 0, 0, 0));
								canvas.drawRoundRect(rectF, r, r, paint);
							}

							// A further layer in the item color stops 2r/3 above the bottom,
							// leaving a band of that height covered only by the layers beneath it.
							rectF.set(sDay, top, eDay, bottom - r * 2 / 3);
							paint.setColor(color);
							canvas.drawRoundRect(rectF, r, r, paint);

							/**
							 * Draw hour line on event for event which is longer
							 * than 1 hour
							 */
							if (eMin > 0 || height > RowSize) {
								// Ticks r wide and about 3 px tall are drawn at each whole hour
								// after sHour; when the item ends on the hour, that hour is
								// skipped since it is the box's bottom edge. Example: 9:30 to
								// 11:00 gets a tick at 10 only, while 9:30 to 11:15 gets ticks at
								// 10 and 11.
								paint.setColor(Color.argb(255 * 4 / 5, Color.red(color), Color.green(color), Color.blue(color)));
								int last_hr = eHour;
								if (eMin == 0) {
									--last_hr;
								}
								for (int drawLine_hr = sHour + 1 - 24 * 0; drawLine_hr <= last_hr; drawLine_hr++) {
									canvas.drawRect(sDay, (drawLine_hr - start_hour) * RowSize - 2, r + sDay, (drawLine_hr - start_hour) * RowSize + 1, paint);
								}
							}

							paint.setColor(color);
						}

						// Items with a description get a dot near the top-left corner, sized from
						// triangle_width and drawn in the item color at alpha 204; the previous
						// alpha is then restored. Boxes under 12 px tall get no dot.
						if (height >= 12) {
							if (!TextUtils.isEmpty(note)) {
								int alpha = paint.getAlpha();
								paint.setAlpha(255 * 4 / 5);
								canvas.drawCircle(sDay + triangle_width * 3 / 5, top + triangle_width * 3 / 5, triangle_width / 4, paint);
								paint.setAlpha(alpha);
							}
						}

						// From here both paints draw text in rectTextColor.
						paint.setTypeface(Typeface.DEFAULT_BOLD);

						paint.setColor(rectTextColor);
						place_paint.setColor(rectTextColor);

						// Chooses overflow_code from the height band h0..h5 and from which wrapped
						// lines are non-empty; each taller band allows more lines, with title
						// lines used first and place lines fitted into what is left. Example with
						// the thresholds above: a 120 px box lies in band h2..h3, and a two-line
						// title with any place gives 21.
						if (height >= h0) {
							if (height >= h1) {
								if (height >= h2) {
									if (height >= h3) {
										if (height >= h4) {
											// Band h4..h5: a three-line title keeps at most two
											// place lines (31 or 32), and a one-line title may
											// take three place lines (13).
											if (height < h5) {
												if (!title_str[0].equals("")) {
													if (!title_str[1].equals("")) {
														if (!title_str[2].equals("")) {
															if (!place_str[0].equals("")) {
																if (place_str[1].equals("")) {
																	overflow_code = 31;
																} else {
																	overflow_code = 32;
																}
															} else {
																overflow_code = 30;
															}
														} else {
															if (place_str[0].equals("")) {
																overflow_code = 20;
															} else if (!place_str[1].equals("")) {
																overflow_code = 22;
															} else {
																overflow_code = 21;
															}
														}
													} else {
														if (place_str[0].equals("")) {
															overflow_code = 10;
														} else if (!place_str[1].equals("")) {
															if (!place_str[2].equals("")) {
																overflow_code = 13;
															} else {
																overflow_code = 12;
															}
														} else {
															overflow_code = 11;
														}
													}
												} else {
													if (!place_str[0].equals("")) {
														if (place_str[1].equals("")) {
															overflow_code = 1;
														} else if (!place_str[2].equals("")) {
															overflow_code = 3;
														} else {
															overflow_code = 2;
														}
													} else {
														overflow_code = 0;
													}
												}
											} else {
												// Band h5 and above: all combinations fit, up to
												// three title and three place lines (33).
												if (!title_str[0].equals("")) {
													if (!title_str[1].equals("")) {
														if (!title_str[2].equals("")) {
															if (!place_str[0].equals("")) {
																if (place_str[1].equals("")) {
																	overflow_code = 31;
																} else {
																	if (!place_str[2].equals("")) {
																		overflow_code = 33;
																	} else {
																		overflow_code = 32;
																	}
																}
															} else {
																overflow_code = 30;
															}
														} else {
															if (place_str[0].equals("")) {
																overflow_code = 20;
															} else if (!place_str[1].equals("")) {
																overflow_code = 22;
															} else {
																overflow_code = 21;
															}
														}
													} else {
														if (place_str[0].equals("")) {
															overflow_code = 10;
														} else if (!place_str[1].equals("")) {
															if (!place_str[2].equals("")) {
																overflow_code = 13;
															} else {
																overflow_code = 12;
															}
														} else {
															overflow_code = 11;
														}
													}
												} else {
													if (!place_str[0].equals("")) {
														if (place_str[1].equals("")) {
															overflow_code = 1;
														} else if (!place_str[2].equals("")) {
															overflow_code = 3;
														} else {
															overflow_code = 2;
														}
													} else {
														overflow_code = 0;
													}
												}
											}
										} else {
											// Band h3..h4: a three-line title with a place is cut
											// to two title lines (21 or 22); without a place it
											// keeps three (30).
											if (title_str[0].equals("")) {
												if (place_str[0].equals("")) {
													overflow_code = 0;
												} else if (place_str[1].equals("")) {
													overflow_code = 1;
												} else if (!place_str[2].equals("")) {
													overflow_code = 3;
												} else {
													overflow_code = 2;
												}
											} else {
												if (!title_str[1].equals("")) {
													if (title_str[2].equals("")) {
														if (place_str[0].equals("")) {
															overflow_code = 20;
														} else if (!place_str[1].equals("")) {
															overflow_code = 22;
														} else {
															overflow_code = 21;
														}
													} else {
														if (place_str[0].equals("")) {
															overflow_code = 30;
														} else if (!place_str[1].equals("")) {
															overflow_code = 22;
														} else {
															overflow_code = 21;
														}
													}
												} else {
													if (place_str[0].equals("")) {
														overflow_code = 10;
													} else if (!place_str[1].equals("")) {
														if (!place_str[2].equals("")) {
															overflow_code = 13;
														} else {
															overflow_code = 12;
														}
													} else {
														overflow_code = 11;
													}
												}
											}
										}
									} else {
										// Band h2..h3: three lines in total, such as two title
										// lines and one place line (21), one title line and two
										// place lines (12), or up to three place lines alone.
										if (title_str[0].equals("")) {
											if (place_str[0].equals("")) {
												overflow_code = 0;
											} else if (place_str[1].equals("")) {
												overflow_code = 1;
											} else if (!place_str[2].equals("")) {
												overflow_code = 3;
											} else {
												overflow_code = 2;
											}
										} else {
											if (!title_str[1].equals("")) {
												if (place_str[0].equals("")) {
													overflow_code = 20;
												} else {
													overflow_code = 21;
												}
											} else {
												if (place_str[0].equals("")) {
													overflow_code = 10;
												} else if (!place_str[1].equals("")) {
													overflow_code = 12;
												} else {
													overflow_code = 11;
												}
											}
										}
									}
								} else {
									// Band h1..h2: two lines at most, either one title line with
									// one place line (11), two title lines (20), one title line
									// (10), or up to two place lines.
									if (!title_str[0].equals("")) {
										if (!place_str[0].equals("")) {
											overflow_code = 11;
										} else {
											if (!title_str[1].equals("")) {
												overflow_code = 20;
											} else {
												overflow_code = 10;
											}
										}
									} else {
										if (!place_str[0].equals("")) {
											if (!place_str[1].equals("")) {
												overflow_code = 2;
											} else {
												overflow_code = 1;
											}
										} else {
											overflow_code = 0;
										}
									}
								}
							} else {
								// Band h0..h1: a single line, the title when there is one, else
								// the place.
								if (!title_str[0].equals("")) {
									overflow_code = 10;
								} else {
									if (!place_str[0].equals("")) {
										overflow_code = 1;
									} else {
										overflow_code = 0;
									}
								}
							}
						} else {
							// Below h0 nothing fits at full size; the fallback below may still
							// show a smaller title.
							overflow_code = 0;
						}

						// Short-box fallback: a box taller than offset/12 plus the place size
						// draws the title at place size, and one taller than offset/12 plus 91 %
						// of that size draws it at the 91 % size. Example: offset 12 and place 24
						// give cut-offs of 25 and about 22.8 px. The line keeps the break made at
						// the larger size, so it stays inside the slot; when there is no title,
						// the empty first line is drawn.
						if (overflow_code == 0) {
							if (height > (text_size_offset * 1 / 12 + 1 * place_text_size)) {
								title_text_size = place_text_size;
								overflow_code = 10;
							} else if (height > (text_size_offset * 1 / 12 + place_text_size * 0.91)) {
								title_text_size = place_text_size * 0.91F;
								overflow_code = 10;
							}
						}

						// A one-line title box with room for a place line below it, at least h0 +
						// title/6 + place tall, becomes 11 with tighter spacing; isDefaultCode10
						// marks that path for the switch.
						boolean isDefaultCode10 = false;
						if (overflow_code == 10) {
							if (height >= (h0 + title_text_size / 6 + place_text_size) && !place_str[0].equals("")) {
								isDefaultCode10 = true;
								overflow_code = 11;
							}
						}

						// The gap between the title block and the place block is a third of the
						// title size, or a twelfth for a code-11 box no taller than h1 + title/6.
						paint.setTextSize(title_text_size);
						float title_padding_val = title_text_size / 3;

						if (overflow_code == 11 && height <= (h1 + (int) title_text_size / 6)) {
							title_padding_val = title_text_size / 12;
						}

						/**
						 * overflow_code: tens digit = title lines, units digit = place lines
						 */
						switch (overflow_code) {
							// Each case centers its block of lines in the box: the first baseline
							// is top + height/2 minus half the block height, plus 2/3 of the first
							// line's size and a share of the text offset. Lines advance by 6/5 of
							// their size, so two lines span 11/5 and three span 17/5. Example for
							// 20 with title 30, offset 12, top 0 and height 100: baselines at 50 -
							// 33 + 20 + 6 = 43 and 43 + 36 = 79.
							case 1:
								// small 1/3
								canvas.drawText(place_str[0], center, top + height / 2 - place_text_size / 2 + place_text_size * 2 / 3 + text_size_offset / 2, place_paint);
								break;
							case 2:
								// small 2/3
								canvas.drawText(place_str[0], center, top + height / 2 - place_text_size * 11 / 5 / 2 + place_text_size * 2 / 3 + text_size_offset / 3, place_paint);
								canvas.drawText(place_str[1], center, top + height / 2 - place_text_size * 11 / 5 / 2 + place_text_size * 2 / 3 + text_size_offset / 3 + place_text_size * 6 / 5, place_paint);
								break;
							case 3:
								// small 3/3
								canvas.drawText(place_str[0], center, top + height / 2 - place_text_size * 17 / 5 / 2 + place_text_size * 2 / 3 + text_size_offset / 3, place_paint);
								canvas.drawText(place_str[1], center, top + height / 2 - place_text_size * 17 / 5 / 2 + place_text_size * 2 / 3 + text_size_offset / 3 + place_text_size * 6 / 5, place_paint);
								canvas.drawText(place_str[2], center, top + height / 2 - place_text_size * 17 / 5 / 2 + place_text_size * 2 / 3 + text_size_offset / 3 + place_text_size * 12 / 5, place_paint);
								break;
							case 10:
								// big 1/3
								canvas.drawText(title_str[0], center, top + height / 2 - title_text_size / 2 + title_text_size * 2 / 3 + text_size_offset / 2, paint);
								break;
							// On the isDefaultCode10 path the place baseline sits title + title/16
							// below the title baseline, while the block height used for centering
							// counts a gap of title/12.
							case 11:
								// big 1/3 small 1/3
								if (isDefaultCode10) {
									canvas.drawText(title_str[0], center, top + height / 2 - (title_text_size + title_text_size / 12 + place_text_size) / 2 + title_text_size * 2 / 3 + text_size_offset / 3, paint);
									canvas.drawText(place_str[0], center, top + height / 2 - (title_text_size + title_text_size / 12 + place_text_size) / 2 + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size + title_text_size / 16, place_paint);
								} else {
									canvas.drawText(title_str[0], center, top + height / 2 - (title_text_size + title_padding_val + place_text_size) / 2 + title_text_size * 2 / 3 + text_size_offset / 3, paint);
									canvas.drawText(place_str[0], center, top + height / 2 - (title_text_size + title_padding_val + place_text_size) / 2 + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size + title_padding_val, place_paint);
								}
								break;
							case 12:
								// big 1/3 small 2/3
								canvas.drawText(title_str[0], center, top + height / 2 - (title_text_size + title_padding_val + place_text_size * 11 / 5) / 2 + title_text_size * 2 / 3 + text_size_offset / 3, paint);
								canvas.drawText(place_str[0], center, top + height / 2 - (title_text_size + title_padding_val + place_text_size * 11 / 5) / 2 + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size + title_padding_val, place_paint);
								canvas.drawText(place_str[1], center, top + height / 2 - (title_text_size + title_padding_val + place_text_size * 11 / 5) / 2 + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size + title_padding_val + place_text_size * 6 / 5,
										place_paint);
								break;
							case 13:
								// big 1/3 small 3/3
								canvas.drawText(title_str[0], center, top + height / 2 - (title_text_size + title_padding_val + place_text_size * 17 / 5) / 2 + title_text_size * 2 / 3 + text_size_offset / 3, paint);
								canvas.drawText(place_str[0], center, top + height / 2 - (title_text_size + title_padding_val + place_text_size * 17 / 5) / 2 + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size + title_padding_val, place_paint);
								canvas.drawText(place_str[1], center, top + height / 2 - (title_text_size + title_padding_val + place_text_size * 17 / 5) / 2 + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size + title_padding_val + place_text_size * 6 / 5,
										place_paint);
								canvas.drawText(place_str[2], center, top + height / 2 - (title_text_size + title_padding_val + place_text_size * 17 / 5) / 2 + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size + title_padding_val + place_text_size * 12 / 5,
										place_paint);
								break;
							case 20:
								// big 2/3
								canvas.drawText(title_str[0], center, top + height / 2 - title_text_size * 11 / 5 / 2 + title_text_size * 2 / 3 + text_size_offset / 2, paint);
								canvas.drawText(title_str[1], center, top + height / 2 - title_text_size * 11 / 5 / 2 + title_text_size * 2 / 3 + text_size_offset / 2 + title_text_size * 6 / 5, paint);
								break;
							case 21:
								// big 2/3 small 1/3
								canvas.drawText(title_str[0], center, top + height / 2 - (title_text_size * 11 / 5 + title_padding_val + place_text_size) / 2 + title_text_size * 2 / 3 + text_size_offset / 3, paint);
								canvas.drawText(title_str[1], center, top + height / 2 - (title_text_size * 11 / 5 + title_padding_val + place_text_size) / 2 + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size * 6 / 5, paint);
								canvas.drawText(place_str[0], center, top + height / 2 - (title_text_size * 11 / 5 + title_padding_val + place_text_size) / 2 + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size * 11 / 5 + title_padding_val, place_paint);
								break;
							case 22:
								// big 2/3 small 2/3
								canvas.drawText(title_str[0], center, top + height / 2 - (title_text_size * 11 / 5 + title_padding_val + place_text_size * 11 / 5) / 2 + title_text_size * 2 / 3 + text_size_offset / 3, paint);
								canvas.drawText(title_str[1], center, top + height / 2 - (title_text_size * 11 / 5 + title_padding_val + place_text_size * 11 / 5) / 2 + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size * 6 / 5, paint);
								canvas.drawText(place_str[0], center, top + height / 2 - (title_text_size * 11 / 5 + title_padding_val + place_text_size * 11 / 5) / 2 + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size * 11 / 5 + title_padding_val, place_paint);
								canvas.drawText(place_str[1], center, top + height / 2 - (title_text_size * 11 / 5 + title_padding_val + place_text_size * 11 / 5) / 2 + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size * 11 / 5 + title_padding_val + place_text_size * 6 / 5,
										place_paint);
								break;
							case 23:
								// big 2/3 small 3/3
								canvas.drawText(title_str[0], center, top + height / 2 - (title_text_size * 11 / 5 + title_padding_val + place_text_size * 17 / 5) / 2 + title_text_size * 2 / 3 + text_size_offset / 3, paint);
								canvas.drawText(title_str[1], center, top + height / 2 - (title_text_size * 11 / 5 + title_padding_val + place_text_size * 17 / 5) / 2 + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size * 6 / 5, paint);
								canvas.drawText(place_str[0], center, top + height / 2 - (title_text_size * 11 / 5 + title_padding_val + place_text_size * 17 / 5) / 2 + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size * 11 / 5 + title_padding_val, place_paint);
								canvas.drawText(place_str[1], center, top + height / 2 - (title_text_size * 11 / 5 + title_padding_val + place_text_size * 17 / 5) / 2 + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size * 11 / 5 + title_padding_val + place_text_size * 6 / 5,
										place_paint);
								canvas.drawText(place_str[2], center, top + height / 2 - (title_text_size * 11 / 5 + title_padding_val + place_text_size * 17 / 5) / 2 + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size * 11 / 5 + title_padding_val + place_text_size * 12 / 5,
										place_paint);
								break;
							case 30:
								// big 3/3
								canvas.drawText(title_str[0], center, top + height / 2 - title_text_size * 17 / 5 / 2 + title_text_size * 2 / 3 + text_size_offset / 3, paint);
								canvas.drawText(title_str[1], center, top + height / 2 - title_text_size * 17 / 5 / 2 + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size * 6 / 5, paint);
								canvas.drawText(title_str[2], center, top + height / 2 - title_text_size * 17 / 5 / 2 + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size * 12 / 5, paint);
								break;
							case 31:
								// big 3/3 small 1/3
								canvas.drawText(title_str[0], center, top + height / 2 - (title_text_size * 17 / 5 + title_padding_val + place_text_size) / 2 + title_text_size * 2 / 3 + text_size_offset / 3, paint);
								canvas.drawText(title_str[1], center, top + height / 2 - (title_text_size * 17 / 5 + title_padding_val + place_text_size) / 2 + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size * 6 / 5, paint);
								canvas.drawText(title_str[2], center, top + height / 2 - (title_text_size * 17 / 5 + title_padding_val + place_text_size) / 2 + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size * 12 / 5, paint);
								canvas.drawText(place_str[0], center, top + height / 2 - (title_text_size * 17 / 5 + title_padding_val + place_text_size) / 2 + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size * 17 / 5 + title_padding_val, place_paint);
								break;
							case 32:
								// big 3/3 small 2/3
								canvas.drawText(title_str[0], center, top + height / 2 - (title_text_size * 17 / 5 + title_padding_val + place_text_size * 11 / 5) / 2 + title_text_size * 2 / 3 + text_size_offset / 3, paint);
								canvas.drawText(title_str[1], center, top + height / 2 - (title_text_size * 17 / 5 + title_padding_val + place_text_size * 11 / 5) / 2 + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size * 6 / 5, paint);
								canvas.drawText(title_str[2], center, top + height / 2 - (title_text_size * 17 / 5 + title_padding_val + place_text_size * 11 / 5) / 2 + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size * 12 / 5, paint);
								canvas.drawText(place_str[0], center, top + height / 2 - (title_text_size * 17 / 5 + title_padding_val + place_text_size * 11 / 5) / 2 + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size * 17 / 5 + title_padding_val, place_paint);
								canvas.drawText(place_str[1], center, top + height / 2 - (title_text_size * 17 / 5 + title_padding_val + place_text_size * 11 / 5) / 2 + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size * 17 / 5 + title_padding_val + place_text_size * 6 / 5,
										place_paint);
								break;
							case 33:
								// big 3/3 small 3/3
								canvas.drawText(title_str[0], center, top + height / 2 - (title_text_size * 17 / 5 + title_padding_val + place_text_size * 17 / 5) / 2 + title_text_size * 2 / 3 + text_size_offset / 3, paint);
								canvas.drawText(title_str[1], center, top + height / 2 - (title_text_size * 17 / 5 + title_padding_val + place_text_size * 17 / 5) / 2 + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size * 6 / 5, paint);
								canvas.drawText(title_str[2], center, top + height / 2 - (title_text_size * 17 / 5 + title_padding_val + place_text_size * 17 / 5) / 2 + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size * 12 / 5, paint);
								canvas.drawText(place_str[0], center, top + height / 2 - (title_text_size * 17 / 5 + title_padding_val + place_text_size * 17 / 5) / 2 + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size * 17 / 5 + title_padding_val, place_paint);
								canvas.drawText(place_str[1], center, top + height / 2 - (title_text_size * 17 / 5 + title_padding_val + place_text_size * 17 / 5) / 2 + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size * 17 / 5 + title_padding_val + place_text_size * 6 / 5,
										place_paint);
								canvas.drawText(place_str[2], center, top + height / 2 - (title_text_size * 17 / 5 + title_padding_val + place_text_size * 17 / 5) / 2 + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size * 17 / 5 + title_padding_val + place_text_size * 12 / 5,
										place_paint);
								break;
						}
					}

					paint.setColor(color);
				}

				/**
				 * When the grid runs past midnight, events before start_hour
				 * are also drawn after midnight in the previous day's column
				 */

				int sHour_realToggle = sHour;
				// Spans are recomputed from the unclamped hours because top and bottom above were
				// shifted and clamped.
				int eHour_realToggle = eHour;
				int sMin_realToggle = sMin;
				int eMin_realToggle = eMin;

				int top_real = (sHour_realToggle - start_hour) * RowSize + sMin_realToggle * RowSize / 60;
				int bottom_real = (eHour_realToggle - start_hour) * RowSize + eMin_realToggle * RowSize / 60 - 1;

				// Example: start_hour 8, end_hour 26, RowSize 50 and an item from 01:00 to 02:00
				// give top_real -350 and bottom_real -301; shifted by 24 rows, these become 850
				// and 899, which fit the 900 px grid, so the box lands in the after-midnight rows
				// of the previous day's column.
				if (end_hour >= 24) {
					if (sHour_realToggle < start_hour) {

						int next_top = top_real + 24 * RowSize;
						int next_bottom = bottom_real + 24 * RowSize;

						if (next_bottom > ((end_hour - start_hour) * RowSize - 1)) {
							next_bottom = (end_hour - start_hour) * RowSize - 1;
						}
						// A shifted box wholly outside the grid is skipped, and continue moves on
						// to the next item.
						if (next_bottom <= -1 || next_top >= (end_hour - start_hour) * RowSize) {
							continue;
						}

						// Previous-day column: on a Monday-first grid Monday maps to column 6
						// (Sunday), Sunday to 5 (Saturday) and others to weekday - 3; on a
						// Saturday-first grid Saturday maps to 6 (Friday) and others to weekday -
						// 1; on other grids Sunday maps to 6 and others to weekday - 2.
						if (start_day_of_week == 2) {
							if (day_of_week == 2) {
								sDay = 6 * DaysWidth;
							} else if (day_of_week == 1) {
								sDay = 5 * DaysWidth;
							} else {
								sDay = (day_of_week - 3) * DaysWidth;
							}
						} else if (start_day_of_week == 7) {
							if (day_of_week == 7) {
								sDay = 6 * DaysWidth;
							} else {
								sDay = (day_of_week - 1) * DaysWidth;
							}
						} else {
							if (day_of_week == 1) {
								sDay = 6 * DaysWidth;
							} else {
								sDay = (day_of_week - 2) * DaysWidth;
							}
						}
						eDay = sDay + DaysWidth - 1;
						center = sDay + DaysWidth / 2;

						// Height comes from the shifted span. The text layout below reuses the
						// lines wrapped earlier for this item, at the width used then, while this
						// box spans the full column.
						int height = next_bottom - next_top;

						paint.setStyle(Paint.Style.FILL);
						// Box styles follow the same theme and background rules as the first pass.
						if (PrefTimetable.Companion.getTimetableTheme() == 104) {
							paint.setColor(Color.argb(127, 255, 255, 255));
							canvas.drawRect(sDay, top_real, eDay, bottom_real, paint);
							paint.setColor(color);
							paint.setStyle(Style.STROKE);
							paint.setStrokeWidth(stroke_width);
							int temp = stroke_width / 2;
							canvas.drawRect(sDay + temp, next_top + temp, eDay - temp, next_bottom - temp, paint);
							paint.setStyle(Style.FILL);
						} else {
							paint.setColor(color);
							rectF.set(sDay, next_top, eDay, next_bottom);

							if (Color.red(MainActivity.Companion.getBgColor()) + Color.green(MainActivity.Companion.getBgColor()) + Color.blue(MainActivity.Companion.getBgColor()) < 205) {
								paint.setColor(color);
								canvas.drawRoundRect(rectF, r, r, paint);
								paint.setColor(Color.argb(68, 0, 0, 0));
								canvas.drawRoundRect(rectF, r, r, paint);
							} else {
								paint.setColor(Color.argb(255 * 4 / 5, Color.red(color), Color.green(color), Color.blue(color)));
								canvas.drawRoundRect(rectF, r, r, paint);
								paint.setColor(Color.argb(255 / 15, 0, 0, 0));
								canvas.drawRoundRect(rectF, r, r, paint);
							}

							rectF.set(sDay, next_top, eDay, next_bottom - r * 2 / 3);
							paint.setColor(color);
							canvas.drawRoundRect(rectF, r, r, paint);

							/**
							 * Draw hour line on event for event which is longer
							 * than 1 hour
							 */
							if (eMin_realToggle > 0 || height > RowSize) {
								paint.setColor(Color.argb(255 * 4 / 5, Color.red(color), Color.green(color), Color.blue(color)));
								int last_hr = eHour;
								if (eMin_realToggle == 0) {
									--last_hr;
								}
								for (int drawLine_hr = sHour + 1 - 24 * 0; drawLine_hr <= last_hr; drawLine_hr++) {
									canvas.drawRect(sDay, (drawLine_hr - start_hour) * RowSize - 2, r + sDay, (drawLine_hr - start_hour) * RowSize + 1, paint);
								}
							}

							paint.setColor(color);
						}

						if (height >= 12) {
							if (!TextUtils.isEmpty(note)) {
								int alpha = paint.getAlpha();
								paint.setAlpha(255 * 4 / 5);
								canvas.drawCircle(sDay + triangle_width * 3 / 5, top_real + triangle_width * 3 / 5, triangle_width / 4, paint);
								paint.setAlpha(alpha);
							}
						}

						paint.setTypeface(Typeface.DEFAULT_BOLD);
						paint.setColor(rectTextColor);
						place_paint.setColor(rectTextColor);

						// Bands the shifted height against h0..h5 to pick overflow_code for this
						// copy of the item.
						if (height >= h0) {
							if (height >= h1) {
								if (height >= h2) {
									if (height >= h3) {
										if (height >= h4) {
											if (height < h5) {
												if (!title_str[0].equals("")) {
													if (!title_str[1].equals("")) {
														if (!title_str[2].equals("")) {
															if (!place_str[0].equals("")) {
																if (place_str[1].equals("")) {
																	overflow_code = 31;
																} else {
																	overflow_code = 32;
																}
															} else {
																overflow_code = 30;
															}
														} else {
															if (place_str[0].equals("")) {
																overflow_code = 20;
															} else if (!place_str[1].equals("")) {
																overflow_code = 22;
															} else {
																overflow_code = 21;
															}
														}
													} else {
														if (place_str[0].equals("")) {
															overflow_code = 10;
														} else if (!place_str[1].equals("")) {
															if (!place_str[2].equals("")) {
																overflow_code = 13;
															} else {
																overflow_code = 12;
															}
														} else {
															overflow_code = 11;
														}
													}
												} else {
													if (place_str[0].equals("")) {
														overflow_code = 0;
													} else if (place_str[1].equals("")) {
														overflow_code = 1;
													} else if (!place_str[2].equals("")) {
														overflow_code = 3;
													} else {
														overflow_code = 2;
													}
												}
											} else {
												if (!title_str[0].equals("")) {
													if (!title_str[1].equals("")) {
														if (!title_str[2].equals("")) {
															if (!place_str[0].equals("")) {
																if (place_str[1].equals("")) {
																	overflow_code = 31;
																} else {
																	if (!place_str[2].equals("")) {
																		overflow_code = 33;
																	} else {
																		overflow_code = 32;
																	}
																}
															} else {
																overflow_code = 30;
															}
														} else {
															if (place_str[0].equals("")) {
																overflow_code = 20;
															} else if (!place_str[1].equals("")) {
																overflow_code = 22;
															} else {
																overflow_code = 21;
															}
														}
													} else {
														if (place_str[0].equals("")) {
															overflow_code = 10;
														} else if (!place_str[1].equals("")) {
															if (!place_str[2].equals("")) {
																overflow_code = 13;
															} else {
																overflow_code = 12;
															}
														} else {
															overflow_code = 11;
														}
													}
												} else {
													if (!place_str[0].equals("")) {
														if (place_str[1].equals("")) {
															overflow_code = 1;
														} else if (!place_str[2].equals("")) {
															overflow_code = 3;
														} else {
															overflow_code = 2;
														}
													} else {
														overflow_code = 0;
													}
												}
											}
										} else {
											if (title_str[0].equals("")) {
												if (place_str[0].equals("")) {
													overflow_code = 0;
												} else if (place_str[1].equals("")) {
													overflow_code = 1;
												} else if (!place_str[2].equals("")) {
													overflow_code = 3;
												} else {
													overflow_code = 2;
												}
											} else {
												if (!title_str[1].equals("")) {
													if (title_str[2].equals("")) {
														if (place_str[0].equals("")) {
															overflow_code = 20;
														} else if (!place_str[1].equals("")) {
															overflow_code = 22;
														} else {
															overflow_code = 21;
														}
													} else {
														if (place_str[0].equals("")) {
															overflow_code = 30;
														} else if (!place_str[1].equals("")) {
															overflow_code = 22;
														} else {
															overflow_code = 21;
														}
													}
												} else {
													if (place_str[0].equals("")) {
														overflow_code = 10;
													} else if (place_str[1].equals("")) {
														overflow_code = 11;
													} else if (place_str[2].equals("")) {
														overflow_code = 12;
													} else {
														overflow_code = 13;
													}
												}
											}
										}
									} else {
										if (!title_str[0].equals("")) {
											if (title_str[1].equals("")) {
												if (place_str[0].equals("")) {
													overflow_code = 10;
												} else if (place_str[1].equals("")) {
													overflow_code = 11;
												} else {
													overflow_code = 12;
												}
											} else {
												if (place_str[0].equals("")) {
													overflow_code = 20;
												} else {
													overflow_code = 21;
												}
											}
										} else {
											if (place_str[0].equals("")) {
												overflow_code = 0;
											} else if (place_str[1].equals("")) {
												overflow_code = 1;
											} else if (place_str[2].equals("")) {
												overflow_code = 2;
											} else {
												overflow_code = 3;
											}
										}
									}
								} else {
									if (!title_str[0].equals("")) {
										if (place_str[0].equals("")) {
											overflow_code = 10;
										} else {
											overflow_code = 11;
										}
									} else {
										if (place_str[0].equals("")) {
											overflow_code = 0;
										} else if (place_str[1].equals("")) {
											overflow_code = 1;
										} else {
											overflow_code = 2;
										}
									}
								}
							} else {
								if (!title_str[0].equals("")) {
									overflow_code = 10;
								} else {
									if (place_str[0].equals("")) {
										overflow_code = 0;
									} else {
										overflow_code = 1;
									}
								}
							}
						} else {
							overflow_code = 0;
						}

						// Same short-box fallback as the first pass, applied to the shifted
						// height.
						if (overflow_code == 0) {
							if (height > (text_size_offset * (float) 1 / 12 + 1 * place_text_size)) {
								overflow_code = 10;
								title_text_size = place_text_size;
							} else if (height > (text_size_offset * (float) 1 / 12 + place_text_size * 0.91)) {
								overflow_code = 10;
								title_text_size = place_text_size * 0.91F;
							}
						}

						boolean isDefaultCode10 = false;
						if (overflow_code == 10) {
							if (height >= (h0 + title_text_size / 6 + place_text_size) && !place_str[0].equals("")) {
								isDefaultCode10 = true;
								overflow_code = 11;
							}
						}

						paint.setTextSize(title_text_size);
						float title_padding_val = title_text_size / 3;

						if (overflow_code == 11 && height <= (h1 + (int) title_text_size / 6)) {
							title_padding_val = title_text_size / 12;
						}

						/**
						 * overflow_code: tens digit = title lines, units digit = place lines
						 */
						switch (overflow_code) {
							// Baselines here are measured from next_top, the shifted top, with the
							// same centering rule as the first pass.
							case 1:
								// small 1/3
								canvas.drawText(place_str[0], center, next_top + height / 2 - place_text_size / 2 + place_text_size * 2 / 3 + text_size_offset / 2, place_paint);
								break;
							case 2:
								// small 2/3
								canvas.drawText(place_str[0], center, next_top + height / 2 - place_text_size * 11 / 5 / 2 + place_text_size * 2 / 3 + text_size_offset / 3, place_paint);
								canvas.drawText(place_str[1], center, next_top + height / 2 - place_text_size * 11 / 5 / 2 + place_text_size * 2 / 3 + text_size_offset / 3 + place_text_size * 6 / 5, place_paint);
								break;
							case 3:
								// small 3/3
								canvas.drawText(place_str[0], center, next_top + height / 2 - place_text_size * 17 / 5 / 2 + place_text_size * 2 / 3 + text_size_offset / 3, place_paint);
								canvas.drawText(place_str[1], center, next_top + height / 2 - place_text_size * 17 / 5 / 2 + place_text_size * 2 / 3 + text_size_offset / 3 + place_text_size * 6 / 5, place_paint);
								canvas.drawText(place_str[2], center, next_top + height / 2 - place_text_size * 17 / 5 / 2 + place_text_size * 2 / 3 + text_size_offset / 3 + place_text_size * 12 / 5, place_paint);
								break;
							case 10:
								// big 1/3
								canvas.drawText(title_str[0], center, next_top + height / 2 - title_text_size / 2 + title_text_size * 2 / 3 + text_size_offset / 2, paint);
								break;
							// On the isDefaultCode10 path the place baseline sits title + title/12
							// below the title baseline.
							case 11:
								// big 1/3 small 1/3
								if (isDefaultCode10) {
									canvas.drawText(title_str[0], center, next_top + height / 2 - (title_text_size + title_text_size / 12 + place_text_size) / 2 + title_text_size * 2 / 3 + text_size_offset / 3, paint);
									canvas.drawText(place_str[0], center, next_top + height / 2 - (title_text_size + title_text_size / 12 + place_text_size) / 2 + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size + title_text_size / 12, place_paint);
								} else {
									canvas.drawText(title_str[0], center, next_top + height / 2 - (title_text_size + title_padding_val + place_text_size) / 2 + title_text_size * 2 / 3 + text_size_offset / 3, paint);
									canvas.drawText(place_str[0], center, next_top + height / 2 - (title_text_size + title_padding_val + place_text_size) / 2 + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size + title_padding_val, place_paint);
								}
								break;
							case 12:
								// big 1/3 small 2/3
								canvas.drawText(title_str[0], center, next_top + height / 2 - (title_text_size + title_padding_val + place_text_size * 11 / 5) / 2 + title_text_size * 2 / 3 + text_size_offset / 3, paint);
								canvas.drawText(place_str[0], center, next_top + height / 2 - (title_text_size + title_padding_val + place_text_size * 11 / 5) / 2 + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size + title_padding_val, place_paint);
								canvas.drawText(place_str[1], center, next_top + height / 2 - (title_text_size + title_padding_val + place_text_size * 11 / 5) / 2 + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size + title_padding_val + place_text_size * 6 / 5,
										place_paint);
								break;
							case 13:
								// big 1/3 small 3/3
								canvas.drawText(title_str[0], center, next_top + height / 2 - (title_text_size + title_padding_val + place_text_size * 17 / 5) / 2 + title_text_size * 2 / 3 + text_size_offset / 3, paint);
								canvas.drawText(place_str[0], center, next_top + height / 2 - (title_text_size + title_padding_val + place_text_size * 17 / 5) / 2 + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size + title_padding_val, place_paint);
								canvas.drawText(place_str[1], center, next_top + height / 2 - (title_text_size + title_padding_val + place_text_size * 17 / 5) / 2 + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size + title_padding_val + place_text_size * 6 / 5,
										place_paint);
								canvas.drawText(place_str[2], center, next_top + height / 2 - (title_text_size + title_padding_val + place_text_size * 17 / 5) / 2 + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size + title_padding_val + place_text_size * 12 / 5,
										place_paint);
								break;
							case 20:
								// big 2/3
								canvas.drawText(title_str[0], center, next_top + height / 2 - title_text_size * 11 / 5 / 2 + title_text_size * 2 / 3 + text_size_offset / 3, paint);
								canvas.drawText(title_str[1], center, next_top + height / 2 - title_text_size * 11 / 5 / 2 + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size * 6 / 5, paint);
								break;
							case 21:
								// big 2/3 small 1/3
								canvas.drawText(title_str[0], center, next_top + height / 2 - (title_text_size * 11 / 5 + title_padding_val + place_text_size) / 2 + title_text_size * 2 / 3 + text_size_offset / 3, paint);
								canvas.drawText(title_str[1], center, next_top + height / 2 - (title_text_size * 11 / 5 + title_padding_val + place_text_size) / 2 + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size * 6 / 5, paint);
								canvas.drawText(place_str[0], center, next_top + height / 2 - (title_text_size * 11 / 5 + title_padding_val + place_text_size) / 2 + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size * 11 / 5 + title_padding_val, place_paint);
								break;
							case 22:
								// big 2/3 small 2/3
								canvas.drawText(title_str[0], center, next_top + height / 2 - (title_text_size * 11 / 5 + title_padding_val + place_text_size * 11 / 5) / 2 + title_text_size * 2 / 3 + text_size_offset / 3, paint);
								canvas.drawText(title_str[1], center, next_top + height / 2 - (title_text_size * 11 / 5 + title_padding_val + place_text_size * 11 / 5) / 2 + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size * 6 / 5, paint);
								canvas.drawText(place_str[0], center, next_top + height / 2 - (title_text_size * 11 / 5 + title_padding_val + place_text_size * 11 / 5) / 2 + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size * 11 / 5 + title_padding_val, place_paint);
								canvas.drawText(place_str[1], center, next_top + height / 2 - (title_text_size * 11 / 5 + title_padding_val + place_text_size * 11 / 5) / 2 + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size * 11 / 5 + title_padding_val + place_text_size * 6 / 5,
										place_paint);
								break;
							case 23:
								// big 2/3 small 3/3
								canvas.drawText(title_str[0], center, next_top + height / 2 - (title_text_size * 11 / 5 + title_padding_val + place_text_size * 17 / 5) / 2 + title_text_size * 2 / 3 + text_size_offset / 3, paint);
								canvas.drawText(title_str[1], center, next_top + height / 2 - (title_text_size * 11 / 5 + title_padding_val + place_text_size * 17 / 5) / 2 + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size * 6 / 5, paint);
								canvas.drawText(place_str[0], center, next_top + height / 2 - (title_text_size * 11 / 5 + title_padding_val + place_text_size * 17 / 5) / 2 + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size * 11 / 5 + title_padding_val, place_paint);
								canvas.drawText(place_str[1], center, next_top + height / 2 - (title_text_size * 11 / 5 + title_padding_val + place_text_size * 17 / 5) / 2 + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size * 11 / 5 + title_padding_val + place_text_size * 6 / 5,
										place_paint);
								canvas.drawText(place_str[2], center, next_top + height / 2 - (title_text_size * 11 / 5 + title_padding_val + place_text_size * 17 / 5) / 2 + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size * 11 / 5 + title_padding_val + place_text_size * 12 / 5,
										place_paint);
								break;
							case 30:
								// big 3/3
								canvas.drawText(title_str[0], center, next_top + height / 2 - title_text_size * 17 / 5 / 2 + title_text_size * 2 / 3 + text_size_offset / 3, paint);
								canvas.drawText(title_str[1], center, next_top + height / 2 - title_text_size * 17 / 5 / 2 + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size * 6 / 5, paint);
								canvas.drawText(title_str[2], center, next_top + height / 2 - title_text_size * 17 / 5 / 2 + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size * 12 / 5, paint);
								break;
							case 31:
								// big 3/3 small 1/3
								canvas.drawText(title_str[0], center, next_top + height / 2 - (title_text_size * 17 / 5 + title_padding_val + place_text_size) / 2 + title_text_size * 2 / 3 + text_size_offset / 3, paint);
								canvas.drawText(title_str[1], center, next_top + height / 2 - (title_text_size * 17 / 5 + title_padding_val + place_text_size) / 2 + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size * 6 / 5, paint);
								canvas.drawText(title_str[2], center, next_top + height / 2 - (title_text_size * 17 / 5 + title_padding_val + place_text_size) / 2 + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size * 12 / 5, paint);
								canvas.drawText(place_str[0], center, next_top + height / 2 - (title_text_size * 17 / 5 + title_padding_val + place_text_size) / 2 + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size * 17 / 5 + title_padding_val, place_paint);
								break;
							case 32:
								// big 3/3 small 2/3
								canvas.drawText(title_str[0], center, next_top + height / 2 - (title_text_size * 17 / 5 + title_padding_val + place_text_size * 11 / 5) / 2 + title_text_size * 2 / 3 + text_size_offset / 3, paint);
								canvas.drawText(title_str[1], center, next_top + height / 2 - (title_text_size * 17 / 5 + title_padding_val + place_text_size * 11 / 5) / 2 + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size * 6 / 5, paint);
								canvas.drawText(title_str[2], center, next_top + height / 2 - (title_text_size * 17 / 5 + title_padding_val + place_text_size * 11 / 5) / 2 + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size * 12 / 5, paint);
								canvas.drawText(place_str[0], center, next_top + height / 2 - (title_text_size * 17 / 5 + title_padding_val + place_text_size * 11 / 5) / 2 + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size * 17 / 5 + title_padding_val, place_paint);
								canvas.drawText(place_str[1], center, next_top + height / 2 - (title_text_size * 17 / 5 + title_padding_val + place_text_size * 11 / 5) / 2 + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size * 17 / 5 + title_padding_val + place_text_size * 6 / 5,
										place_paint);
								break;
							case 33:
								// big 3/3 small 3/3
								canvas.drawText(title_str[0], center, next_top + height / 2 - (title_text_size * 17 / 5 + title_padding_val + place_text_size * 17 / 5) / 2 + title_text_size * 2 / 3 + text_size_offset / 3, paint);
								canvas.drawText(title_str[1], center, next_top + height / 2 - (title_text_size * 17 / 5 + title_padding_val + place_text_size * 17 / 5) / 2 + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size * 6 / 5, paint);
								canvas.drawText(title_str[2], center, next_top + height / 2 - (title_text_size * 17 / 5 + title_padding_val + place_text_size * 17 / 5) / 2 + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size * 12 / 5, paint);
								canvas.drawText(place_str[0], center, next_top + height / 2 - (title_text_size * 17 / 5 + title_padding_val + place_text_size * 17 / 5) / 2 + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size * 17 / 5 + title_padding_val, place_paint);
								canvas.drawText(place_str[1], center, next_top + height / 2 - (title_text_size * 17 / 5 + title_padding_val + place_text_size * 17 / 5) / 2 + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size * 17 / 5 + title_padding_val + place_text_size * 6 / 5,
										place_paint);
								canvas.drawText(place_str[2], center, next_top + height / 2 - (title_text_size * 17 / 5 + title_padding_val + place_text_size * 17 / 5) / 2 + title_text_size * 2 / 3 + text_size_offset / 3 + title_text_size * 17 / 5 + title_padding_val + place_text_size * 12 / 5,
										place_paint);
								break;
						}
					}
				}
			}
		} catch (Exception e) {
			// Any exception during drawing, such as division by zero when Rows is 0, abandons the
			// remaining items. The paint is then reset to a filled, left-aligned style so an
			// orange notice can be drawn near the top-left at the title size.
			e.printStackTrace();
			paint.setStrokeWidth(1);
			paint.setStyle(Style.FILL);
			paint.setColor(Color.rgb(0xff, 0xa9, 0x0));
			paint.setTextAlign(Align.LEFT);
			paint.setTextSize(title_text_size);
			canvas.drawText("Oops, app off and relaunch :)", title_text_size, title_text_size, paint);
		}
	}
}

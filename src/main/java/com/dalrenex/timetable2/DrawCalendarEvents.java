/*
 * Draws one calendar's timed events as see-through blocks on a week grid of hour rows and day
 * columns, as an Android View laid over the timetable. The constructor and refreshEvents both
 * query CalendarContract for one calendar id inside a millisecond window. Each row becomes one
 * CalendarEventDrawItem, or two when the event crosses midnight, and every piece then gets an
 * overlap count and column slot so clashing events share a day column side by side. Grid settings
 * such as the first weekday, visible hours, day count and text colour are copied from static
 * fields of aaMainDrawerActivity, while its theme and bgColor are read again on every draw. onDraw
 * turns each piece's day and hour-minute span into a rectangle, wraps title and place into at most
 * three lines each and picks a text layout from the box height. When the grid runs past 24:00, it
 * repeats early-morning pieces at the bottom of the previous day's column.
 */
package com.dalrenex.Timetable2;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;
import android.view.View;

import com.dalrenex.Timetable2.Items.CalendarEventDrawItem;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * CalendarContract, used for the event query, exists from API level 14 (Ice Cream Sandwich), which
 * this annotation declares as the target level for lint.
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class DrawCalendarEvents extends View{
	/**
	 * Grid settings copied from aaMainDrawerActivity at construction; DaysWidth is recomputed from
	 * the view width in each onDraw, and start_hour and end_hour set both the row count and the
	 * clipping of every block.
	 */
	private int start_day_of_week, start_hour, end_hour, Days, DaysWidth, rectTextColor;
	/**
	 * The calendar id and the window start and end, in epoch milliseconds, form the selection
	 * arguments of every event query, so refreshEvents reuses them unchanged.
	 */
	private long calID;
	private long start_time;
	private long end_time;
	/**
	 * Kept from the constructor so refreshEvents can query again without a Context.
	 */
	private ContentResolver cr;
	/**
	 * Pieces to draw. Each query replaces it with a new list, and onDraw walks it in order, so
	 * later pieces paint over earlier ones where they touch.
	 */
	private ArrayList<CalendarEventDrawItem> m_lst;
	
	/**
	 * Column order fixes the cursor indexes read below: 0 id, 1 title, 2 start, 3 end, 5 location,
	 * 6 description, 7 all-day flag, 8 event colour and 9 calendar colour. EVENT_COLOR sits at
	 * both 4 and 8, and the loaders read index 8.
	 */
	public static final String[] EVENTS_PROJECTION = new String[] { 
	    CalendarContract.Events._ID,
	    CalendarContract.Events.TITLE,
	    CalendarContract.Events.DTSTART,
	    CalendarContract.Events.DTEND,
	    CalendarContract.Events.EVENT_COLOR,
	    CalendarContract.Events.EVENT_LOCATION,
	    CalendarContract.Events.DESCRIPTION,
	    CalendarContract.Events.ALL_DAY,
	    CalendarContract.Events.EVENT_COLOR,
	    CalendarContract.Events.CALENDAR_COLOR
	};
	
	/**
	 * p paints block fills, outlines and bold title text; pp paints the place lines. Both keep
	 * their text size and alignment from one piece to the next, so onDraw sets them again for each
	 * piece.
	 */
	private Paint p,pp;
	
	/**
	 * Rows is the visible hour count, end_hour minus start_hour; RowSize is the pixel height of
	 * one hour, recomputed in each onDraw from the view height.
	 */
	private int Rows, RowSize;
	
	/**
	 * Takes the calendar id and the window bounds in milliseconds; calName is used only in the log
	 * line. The steps run in a fixed order: read grid settings, load and split events, assign
	 * overlap slots, then build the paints and the height thresholds h0 to h5, which depend on the
	 * text sizes chosen just before them.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public DrawCalendarEvents(Context context, long cal_id, String calName, long s_time, long e_time) {
		super(context);
		
		calID = cal_id;
		start_time = s_time;
		end_time = e_time;
		// A transparent background lets the timetable grid behind this view show between event
		// blocks.
		setBackgroundColor(Color.TRANSPARENT);
		start_day_of_week = aaMainDrawerActivity.start_day_of_week;
		start_hour = aaMainDrawerActivity.start_hour;
		end_hour = aaMainDrawerActivity.end_hour;
		Days = aaMainDrawerActivity.Days;
		DaysWidth = aaMainDrawerActivity.DaysWidth;
		rectTextColor = aaMainDrawerActivity.rectTextColor;
		
		// For example, start_hour 9 and end_hour 22 give 13 rows. onDraw divides the view height
		// by this value.
		Rows = end_hour - start_hour;
		
		int day_of_week;
		if(start_day_of_week == 2) {
			Calendar c = Calendar.getInstance();
			day_of_week = c.get(Calendar.DAY_OF_WEEK);
			if(day_of_week != 2) {
				if(day_of_week == 1) c.add(Calendar.DAY_OF_MONTH, -6);
				else c.add(Calendar.DAY_OF_MONTH, -(day_of_week-2));
			}
		} else if(start_day_of_week == 7) {
			Calendar c = Calendar.getInstance();
			day_of_week = c.get(Calendar.DAY_OF_WEEK);
			if(day_of_week != 7) c.add(Calendar.DAY_OF_MONTH, -day_of_week);
		} else if(start_day_of_week == 1) { //일요일
			Calendar c = Calendar.getInstance();
			day_of_week = c.get(Calendar.DAY_OF_WEEK);
			if(day_of_week != 1) c.add(Calendar.DAY_OF_MONTH, -(day_of_week-1));
		}
		
		
		// Any failure while querying or reading the cursor is printed and swallowed, leaving m_lst
		// with whatever pieces were added before it, so the overlap pass below still runs on a
		// partial or empty list.
		try {
			//EVENT
			cr = context.getContentResolver();
			
			// The six values fill the six ? marks in order: the calendar id, the all-day flag 0 so
			// only timed events return, then the window twice, once for the start test and once
			// for the end test.
			String[] selectionArgs = new String[] {String.valueOf(calID), "0", String.valueOf(start_time), String.valueOf(end_time), String.valueOf(start_time), String.valueOf(end_time)};
			System.out.println(String.valueOf(calID) + ": " + calName);
			Uri uri_events = CalendarContract.Events.CONTENT_URI;
			
			// An event matches when it starts within [start_time, end_time) or ends within
			// (start_time, end_time]; an event ending exactly at start_time is left out.
			String selection = "((calendar_id = ?) AND (allDay = ?) AND ((dtstart >= ? AND dtstart < ?) OR (dtend > ? AND dtend <= ?)))";
			m_lst = new ArrayList<CalendarEventDrawItem>();
			Cursor cur = cr.query(uri_events, EVENTS_PROJECTION, selection, selectionArgs, null);

		    // Columns are read by position, so the order of EVENTS_PROJECTION and these indexes
		    // must change together.
		    while(cur.moveToNext()) {
		    	// Calendar converts the start and end milliseconds into day of week, hour and
		    	// minute in the device's default time zone.
		    	long startMillis = cur.getLong(2);
		    	long endMillis = cur.getLong(3);
		    	
		    	Calendar c = Calendar.getInstance();
	            c.setTimeInMillis(startMillis);
	            day_of_week = c.get(Calendar.DAY_OF_WEEK);
	            // These locals shadow the fields start_hour and end_hour inside the loop, so the
	            // fields keep the grid's visible range.
	            int start_hour = c.get(Calendar.HOUR_OF_DAY);
	            int start_min = c.get(Calendar.MINUTE);
	            c.setTimeInMillis(endMillis);
	            int end_hour = c.get(Calendar.HOUR_OF_DAY);
	            int end_min = c.get(Calendar.MINUTE);
	            
	            // An event colour of zero means the event has none of its own, so the calendar's
	            // colour is used instead.
	            if(cur.getInt(8)==0){
	            	event_color =  cur.getInt(9);
	            }
	            else {
	            	event_color = cur.getInt(8);
	            }
	            // Alpha is forced to 130 of 255 whatever the source alpha, so the stored colour is
	            // partly see-through; onDraw swaps in alpha 204 for some layers.
	            event_color = Color.argb(130, Color.red(event_color), Color.green(event_color), Color.blue(event_color));
		    	String title = cur.getString(1);
		    	String location = cur.getString(5);
		    	String description = cur.getString(6);
		    	// A null title becomes empty because the overlap pass calls equals on titles and
		    	// onDraw measures and slices them.
		    	if(title == null) title = "";
		    	boolean allDay;
		    	// The all-day column is compared as the text "1"; any other value counts as a
		    	// timed event.
		    	if(cur.getString(7).equals("1")) allDay = true;
		    	else allDay = false;
	            
	            // An event ending exactly at midnight after it started gets end hour 24. A 22:00
	            // to 00:00 event therefore stays one piece running to the bottom of its own day,
	            // with no empty next-day piece.
	            if(endMillis > startMillis && end_hour == 0) end_hour = 24;

	            //일정시간이 같은 날일 때
	            if(start_hour<=end_hour && !(start_hour==end_hour && start_min>end_min))
	            {
	            	// Same-day piece, chosen when the end hour is at least the start hour and, for
	            	// equal hours, the end minute is not earlier; 10:30 to 11:15 becomes one
	            	// piece. The item gets the calendar id cast to int and the event _ID parsed
	            	// from its text.
	            	CalendarEventDrawItem ce = new CalendarEventDrawItem(null, (int)calID, Integer.parseInt(cur.getString(0)), 0,
	      				day_of_week, start_hour, start_min, end_hour, end_min, event_color,
	      				title, location, description, startMillis, endMillis, 1, -1, allDay);
	            	m_lst.add(ce);
	            }
	            //일정시간이 서로 다른 날일 때
	            else
	            {
	            	//새벽0:00 경계선 기준으로 쪼개기
	            	CalendarEventDrawItem ce1 = new CalendarEventDrawItem(null, (int)calID, Integer.parseInt(cur.getString(0)), 0,
		      				day_of_week, start_hour, start_min, 24, 0, event_color,
		      				title, location, description, startMillis, endMillis, 1, -1, allDay);
	            	// Both halves keep the event's full start and end milliseconds and its title,
	            	// which the overlap pass relies on to recognise them as one event.
	            	m_lst.add(ce1);
	            	// Second half: it runs from 00:00 to the end time on the next weekday, where
	            	// day_of_week % 7 + 1 wraps Saturday 7 to Sunday 1. A Saturday 23:00 to 02:00
	            	// event becomes Saturday 23:00–24:00 and Sunday 00:00–02:00.
	            	CalendarEventDrawItem ce2 = new CalendarEventDrawItem(null, (int)calID, Integer.parseInt(cur.getString(0)), 0,
		      				day_of_week % 7 + 1, 0, 0, end_hour, end_min, event_color,
		      				title, location, description, startMillis, endMillis, 1, -1, allDay);
	            	m_lst.add(ce2);
	            }
		    }
		    cur.close();
 
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		//시간이 겹치는 부분 계산 : 포함관계도 겹치는걸로 계산
		int ccount1 = m_lst.size();
		// For each piece i, every other timed piece j whose millisecond span meets i's adds one to
		// i's count, and i takes the slot one above the highest slot among those j. Pieces are
		// visited in list order, so earlier pieces settle first and later ones stack to the right.
		// If unvisited pieces report slot -1, A 9:00–11:00 gets count 2 and slot 0 from B
		// 10:00–12:00, then B sees A's 0 and gets count 2, slot 1.
		for(int i=0; i<ccount1; ++i) {
			// These starting values match the 1 and -1 passed to each item's constructor just
			// before allDay, so a piece with no overlaps ends with count 1 and slot 0.
			int overlapCount = 1;
			int overlapSeq = -1;
			for(int j=0; j<ccount1; ++j) {
				if(i != j && !m_lst.get(i).isAllDay() && !m_lst.get(j).isAllDay()) {
					long i_s = m_lst.get(i).getStartMillis();
					long i_e = m_lst.get(i).getEndMillis();
					long j_s = m_lst.get(j).getStartMillis();
					long j_e = m_lst.get(j).getEndMillis();
					
					// Pieces with identical start, end and title are skipped. This includes the
					// two halves of a split event, since both carry the whole event's
					// milliseconds; without the skip each half would count the other.
					if( (i_s==j_s && i_e==j_e && m_lst.get(i).getTitle().equals(m_lst.get(j).getTitle())) ) continue; //완전히 같은 일정이 있다는 뜻... 처리 안하도록

					// The three tests cover i lying inside j, i starting no later than j and
					// running past j's start, and i starting before j's end and running to or past
					// it. Spans that only touch, such as 9–10 and 10–11, fail all three and do not
					// overlap.
					if( (i_s>=j_s && i_e<=j_e) || (i_s<=j_s && i_e>j_s) || (i_s<j_e && i_e>=j_e) ) {
						if(overlapSeq < m_lst.get(j).getOverlapSeq()) overlapSeq = m_lst.get(j).getOverlapSeq();
						++overlapCount;
					}
				}
			}
			
			m_lst.get(i).setOverlapCount(overlapCount);
			m_lst.get(i).setOverlapSeq(overlapSeq+1);
			
			//seq가 count를 넘으면 겹치는 일정들의 seq, count를 줄여서 맞춤
			if(overlapCount-1 < overlapSeq+1) {
				for(int j=0; j<ccount1; ++j) {
					if(i != j && !m_lst.get(i).isAllDay() && !m_lst.get(j).isAllDay()) {
						long i_s = m_lst.get(i).getStartMillis();
						long i_e = m_lst.get(i).getEndMillis();
						long j_s = m_lst.get(j).getStartMillis();
						long j_e = m_lst.get(j).getEndMillis();
						if( (i_s>=j_s && i_e<=j_e) || (i_s<=j_s && i_e>j_s) || (i_s<j_e && i_e>=j_e) ) {
							// The loop stops once i's slot is one below j's, so i moves left of
							// every neighbour whose slot was at or below its own.
							while(m_lst.get(j).getOverlapSeq() <= m_lst.get(i).getOverlapSeq())
								m_lst.get(i).setOverlapSeq(m_lst.get(i).getOverlapSeq()-1);
							// j gives up one column when its count is at least its slot; in the
							// example above B's count 3 against slot 1 drops to 2.
							if(m_lst.get(j).getOverlapCount() >= m_lst.get(j).getOverlapSeq())
								m_lst.get(j).setOverlapCount(m_lst.get(j).getOverlapCount()-1);
						}
					}
				}
			}
		}
		//seq는 count-1을 넘지 않도록
		for(int i=0; i<ccount1; ++i) {
			// For example, count 2 with slot 3 becomes slot 1, so the piece lands in the right
			// half instead of past its day column.
			if(m_lst.get(i).getOverlapCount()-1 < m_lst.get(i).getOverlapSeq()) {
				m_lst.get(i).setOverlapSeq(m_lst.get(i).getOverlapCount()-1);
			}
		}
		
		// p starts bold and filled; onDraw switches it to stroke only for the outlined theme and
		// then back to fill.
		p = new Paint();
		p.setAntiAlias(true);
		p.setStrokeWidth(1);
		p.setStyle(Paint.Style.FILL);
		p.setTypeface(Typeface.DEFAULT_BOLD);
		
		pp = new Paint();
		pp.setAntiAlias(true);
		
		// Pixel sizes come from dimension resources, so they scale with screen density. The place
		// size read here is replaced just below by a minimum that depends on the day count.
		stroke_width = context.getResources().getDimensionPixelSize(R.dimen.draw_event_stroke_width);
		triangle_width = context.getResources().getDimensionPixelSize(R.dimen.draw_event_triangle_width);
		title_text_size = context.getResources().getDimension(R.dimen.draw_event_title_text_size_max);
		place_text_size = context.getResources().getDimension(R.dimen.draw_event_place_text_size_max);
		text_size_offset = context.getResources().getDimension(R.dimen.draw_event_text_size_offset);
		
		r = context.getResources().getDimension(R.dimen.roundrect_r);
		
		float place_text_size_min = context.getResources().getDimension(R.dimen.draw_event_place_text_size_min);
		// Five- and six-day grids take their own minimum place size. Any other day count keeps the
		// general minimum but uses a separate text offset, which shifts every baseline and narrows
		// the wrap width.
		if(Days == 5) {
			place_text_size_min = context.getResources().getDimension(R.dimen.draw_event_place_text_size_min_5);
		} else if(Days == 6) {
			place_text_size_min = context.getResources().getDimension(R.dimen.draw_event_place_text_size_min_6);
		} else {
			text_size_offset = context.getResources().getDimension(R.dimen.draw_event_text_size_offset_7);
		}
		// Place text is drawn at this minimum size, never at the maximum read above.
		place_text_size = place_text_size_min;
		
		// onDraw may shrink title_text_size for a cramped piece and resets it from this copy
		// before the next one.
		org_title_text_size = title_text_size;
		
		// h0 to h5 are the block heights at which each further text line fits: h0 one title line,
		// h1 a title plus a place line, and each later step adds a title or place line at 5/4 of
		// its size. With title 30, place 24 and offset 12 px: h0 40, h1 74, h2 111, h3 141, h4
		// 178, h5 208. Integer casts drop fractions before each sum.
		h0 = (int)text_size_offset * 5 / 6 + (int)title_text_size;
		h1 = h0 + (int)title_text_size / 3 + (int)place_text_size;
		h2 = h1 + (int)title_text_size * 5 / 4;
		h3 = h2 + (int)place_text_size * 5 / 4;
		h4 = h3 + (int)title_text_size * 5 / 4;
		h5 = h4 + (int)place_text_size * 5 / 4;
		 
		// One RectF is reused for every rounded block, so onDraw allocates no rectangles.
		rectF = new RectF();
	}
	
	/**
	 * Per-piece scratch fields, overwritten for each item in onDraw; no values from them are read
	 * across frames.
	 */
	private int eHour;
	private int eMin;
	private int sHour;
	private int sMin;
	private int color;
	private int event_color;
	private String title, place, note;
	/**
	 * title_text_size changes per piece in onDraw; org_title_text_size holds the resource value it
	 * is reset to.
	 */
	private float title_text_size, place_text_size, text_size_offset, r, org_title_text_size;
	private int sDay, eDay;
	/**
	 * Height thresholds computed once in the constructor and compared against each block's pixel
	 * height.
	 */
	private int h0, h1, h2, h3, h4, h5;
	private int day_of_week, overlapCount, overlapSeq;
	private RectF rectF;
	private float triangle_width;
	private int stroke_width;
	
	/**
	 * Re-runs the constructor's query and overlap pass with the same calendar id and window, and
	 * swaps in a fresh m_lst. It does not request a redraw, so the caller has to invalidate the
	 * view for the new pieces to appear. It needs cr, which only the constructor sets.
	 */
	public void refreshEvents() {
		System.out.println("refreshEvents");
		
		try {
			String[] selectionArgs = new String[] {String.valueOf(calID), "0", String.valueOf(start_time), String.valueOf(end_time), String.valueOf(start_time), String.valueOf(end_time)};
			Uri uri_events = CalendarContract.Events.CONTENT_URI;
			
			String selection = "((calendar_id = ?) AND (allDay = ?) AND ((dtstart >= ? AND dtstart < ?) OR (dtend > ? AND dtend <= ?)))";
			Cursor cur = cr.query(uri_events, EVENTS_PROJECTION, selection, selectionArgs, null);

			// The list is replaced only after the query returns, so if the query throws, the
			// previous pieces stay and the overlap pass below reruns on them.
			m_lst = new ArrayList<CalendarEventDrawItem>();
			
		    while(cur.moveToNext()) {
		    	long startMillis = cur.getLong(2);
		    	long endMillis = cur.getLong(3);
		    	
		    	Calendar c = Calendar.getInstance();
	            c.setTimeInMillis(startMillis);
	            // These locals shadow the fields of the same names, so the grid's start_hour and
	            // end_hour fields are not touched here.
	            int day_of_week = c.get(Calendar.DAY_OF_WEEK);
	            int start_hour = c.get(Calendar.HOUR_OF_DAY);
	            int start_min = c.get(Calendar.MINUTE);
	            c.setTimeInMillis(endMillis);
	            int end_hour = c.get(Calendar.HOUR_OF_DAY);
	            int end_min = c.get(Calendar.MINUTE);
	            
	            if(cur.getInt(8)==0){
	            	event_color =  cur.getInt(9);
	            }
	            else {
	            	event_color = cur.getInt(8);
	            }
	            event_color = Color.argb(130, Color.red(event_color), Color.green(event_color), Color.blue(event_color));
		    	String title = cur.getString(1);
		    	String location = cur.getString(5);
		    	String description = cur.getString(6);
		    	if(title == null) title = "";
		    	boolean allDay;
		    	if(cur.getString(7).equals("1")) allDay = true;
		    	else allDay = false;
	            
	            if(endMillis > startMillis && end_hour == 0) end_hour = 24;

	            //일정시간이 같은 날일 때
	            if(start_hour<=end_hour && !(start_hour==end_hour && start_min>end_min))
	            {
	            	CalendarEventDrawItem ce = new CalendarEventDrawItem(null, (int)calID, Integer.parseInt(cur.getString(0)), 0,
	      				day_of_week, start_hour, start_min, end_hour, end_min, event_color,
	      				title, location, description, startMillis, endMillis, 1, -1, allDay);
	            	m_lst.add(ce);
	            }
	            //일정시간이 서로 다른 날일 때
	            else
	            {
	            	//새벽0:00 경계선 기준으로 쪼개기
	            	CalendarEventDrawItem ce1 = new CalendarEventDrawItem(null, (int)calID, Integer.parseInt(cur.getString(0)), 0,
		      				day_of_week, start_hour, start_min, 24, 0, event_color,
		      				title, location, description, startMillis, endMillis, 1, -1, allDay);
	            	m_lst.add(ce1);
	            	CalendarEventDrawItem ce2 = new CalendarEventDrawItem(null, (int)calID, Integer.parseInt(cur.getString(0)), 0,
		      				day_of_week % 7 + 1, 0, 0, end_hour, end_min, event_color,
		      				title, location, description, startMillis, endMillis, 1, -1, allDay);
	            	m_lst.add(ce2);
	            }
		    }
		    cur.close();
 
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		//시간이 겹치는 부분 계산 : 포함관계도 겹치는걸로 계산
		int ccount1 = m_lst.size();
		// Same slot assignment as in the constructor: each piece's count and slot are rebuilt from
		// scratch, but they read the current slots of other pieces, which for a fresh list are the
		// values those pieces were built with.
		for(int i=0; i<ccount1; ++i) {
			int overlapCount = 1;
			int overlapSeq = -1;
			for(int j=0; j<ccount1; ++j) {
				if(i != j && !m_lst.get(i).isAllDay() && !m_lst.get(j).isAllDay()) {
					long i_s = m_lst.get(i).getStartMillis();
					long i_e = m_lst.get(i).getEndMillis();
					long j_s = m_lst.get(j).getStartMillis();
					long j_e = m_lst.get(j).getEndMillis();
					
					if( (i_s==j_s && i_e==j_e && m_lst.get(i).getTitle().equals(m_lst.get(j).getTitle())) ) continue; //완전히 같은 일정이 있다는 뜻... 처리 안하도록

					if( (i_s>=j_s && i_e<=j_e) || (i_s<=j_s && i_e>j_s) || (i_s<j_e && i_e>=j_e) ) {
						if(overlapSeq < m_lst.get(j).getOverlapSeq()) overlapSeq = m_lst.get(j).getOverlapSeq();
						++overlapCount;
					}
				}
			}
			
			m_lst.get(i).setOverlapCount(overlapCount);
			m_lst.get(i).setOverlapSeq(overlapSeq+1);
			
			//seq가 count를 넘으면 겹치는 일정들의 seq, count를 줄여서 맞춤
			if(overlapCount-1 < overlapSeq+1) {
				for(int j=0; j<ccount1; ++j) {
					if(i != j && !m_lst.get(i).isAllDay() && !m_lst.get(j).isAllDay()) {
						long i_s = m_lst.get(i).getStartMillis();
						long i_e = m_lst.get(i).getEndMillis();
						long j_s = m_lst.get(j).getStartMillis();
						long j_e = m_lst.get(j).getEndMillis();
						if( (i_s>=j_s && i_e<=j_e) || (i_s<=j_s && i_e>j_s) || (i_s<j_e && i_e>=j_e) ) {
							while(m_lst.get(j).getOverlapSeq() <= m_lst.get(i).getOverlapSeq())
								m_lst.get(i).setOverlapSeq(m_lst.get(i).getOverlapSeq()-1);
							if(m_lst.get(j).getOverlapCount() >= m_lst.get(j).getOverlapSeq())
								m_lst.get(j).setOverlapCount(m_lst.get(j).getOverlapCount()-1);
						}
					}
				}
			}
		}
		//seq는 count-1을 넘지 않도록
		for(int i=0; i<ccount1; ++i) {
			if(m_lst.get(i).getOverlapCount()-1 < m_lst.get(i).getOverlapSeq()) {
				m_lst.get(i).setOverlapSeq(m_lst.get(i).getOverlapCount()-1);
			}
		}
	}
	
	//ondraw: draws the graphic
	@Override
	protected void onDraw(Canvas canvas) {
		try {	
			// Row height and column width come from the current view size on each draw; integer
			// division leaves any remainder pixels empty at the bottom and right. 780 px over 13
			// rows gives 60 px per hour. A Rows of 0 makes this division throw, which the catch
			// below turns into the error notice.
			RowSize = getHeight() / Rows;
			DaysWidth = getWidth() / Days;
			
			// Wrapped title and place lines, at most three each, reused for every piece and
			// cleared before wrapping.
			String[] titles = new String[3];
			String[] places = new String[3];
			
			for(int i=0; i<m_lst.size(); ++i)
			{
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

				if(m_lst.get(i).getOverlapCount() > 1) {
					System.out.println("draw title: " + m_lst.get(i).getTitle());
					System.out.println("overlapCount: " + m_lst.get(i).getOverlapCount());
					System.out.println("overlapSeq: " + m_lst.get(i).getOverlapSeq());
				}
				
				// Minutes map linearly into the row: with start_hour 9 and RowSize 60, 10:30–11:15
				// gives sY 90 and eY 134, so the block ends one pixel above the 11:15 position.
				int sY = (sHour-start_hour)*RowSize + RowSize*sMin/60;
				int eY = (eHour-start_hour)*RowSize + RowSize*eMin/60 - 1;

				titles[0] = ""; titles[1] = ""; titles[2] = "";
				places[0] = ""; places[1] = ""; places[2] = "";
				
				// Sizes are reset here because the previous piece may have shrunk the title size.
				title_text_size = org_title_text_size;
				p.setTextSize(title_text_size);
				pp.setTextSize(place_text_size);
				
				//start_day_of_week 설정에 따라 열 위치 계산
				if(start_day_of_week == 2) {
					// Maps Calendar.DAY_OF_WEEK (Sunday 1 to Saturday 7) to a column. With a
					// Monday start, Monday is column 0 and Sunday 6; with a Saturday start,
					// Saturday is 0, Sunday 1 and Monday to Friday 2 to 6; otherwise Sunday is 0.
					if(day_of_week == 1) sDay = DaysWidth * 6;
					else sDay = (day_of_week-2)*DaysWidth;
				} else if(start_day_of_week == 7) {
					if(day_of_week == 7) sDay = 0;
					else if(day_of_week == 1) sDay = DaysWidth;
					else sDay = day_of_week*DaysWidth;
				} else { //sunday
					sDay = (day_of_week-1)*DaysWidth;
				}
				// eDay is the inclusive right pixel, one short of the next column's left edge.
				eDay = sDay + DaysWidth - 1;
				
				p.setTextAlign(Align.CENTER);
				pp.setTextAlign(Align.CENTER);
				// Text is centred on this x, since both paints use centre alignment.
				int event_x = sDay + DaysWidth/2;
				
				if(overlapCount > 1) {
					// Clashing pieces split the column into equal strips: with DaysWidth 100, eDay
					// - sDay is 99, so two pieces get 49 px each and slot 1 starts 49 px to the
					// right.
					int tmpWidth = (eDay-sDay) / overlapCount;
					sDay = sDay + overlapSeq*tmpWidth;
					eDay = sDay + tmpWidth - 1;
					event_x = sDay + tmpWidth/2;

					// breakText returns how many leading characters fit in the strip width minus
					// text_size_offset; that prefix becomes a line and the rest is wrapped again.
					// A leading space on the remainder is dropped so the next line does not start
					// blank. The walker bound ends the loop even when breakText returns 0 for a
					// too-narrow strip, and text past the third line is not drawn.
					for(int walker = 0; title.length()>0 && walker<3; ++walker) {
						int end = p.breakText(title, true, tmpWidth-text_size_offset, null);
						titles[walker] = title.substring(0, end);
						title = title.substring(end, title.length());

						if(title.length()>0 && title.charAt(0) == ' ') {
							title = title.substring(1, title.length());
						}
					}

					for(int walker = 0; place.length()>0 && walker<3; ++walker) {
						int end = pp.breakText(place, true, tmpWidth-text_size_offset, null);
						places[walker] = place.substring(0, end);
						place = place.substring(end, place.length());

						if(place.length()>0 && place.charAt(0) == ' ') {
							place = place.substring(1, place.length());
						}
					}
				} else { //overlap 없을땐
					// Full-width wrapping uses DaysWidth and keeps leading spaces on continuation
					// lines.
					for(int walker = 0; title.length()>0 && walker<3; ++walker) {
						int end = p.breakText(title, true, DaysWidth-text_size_offset, null);
						titles[walker] = title.substring(0, end);
						title = title.substring(end, title.length());
					}

					for(int walker = 0; place.length()>0 && walker<3; ++walker) {
						int end = pp.breakText(place, true, DaysWidth-text_size_offset, null);
						places[walker] = place.substring(0, end);
						place = place.substring(end, place.length());
					}
				}
				
				// Height is taken before clipping, then recomputed once sY and eY are clamped to
				// the visible rows.
				int rectHeight = eY-sY;
				
				--sY;
				
				// Pieces ending before start_hour are skipped here. sY is clamped to the top, and
				// eY to the last pixel of the last visible row; 13 rows of 60 px cap eY at 779.
				if(eHour >= start_hour) {
					if(sY < 0) sY = 0;
					if(eY>(end_hour - start_hour) * RowSize - 1) eY = (end_hour - start_hour) * RowSize - 1;
					
					if(eY>-1 && sY<(end_hour - start_hour) * RowSize) //화면 범위 안에 있을 때만 그림
					{
	                	rectHeight = eY - sY;
	                	
	                	p.setStyle(Paint.Style.FILL);
	                	// Theme 104 draws a half-transparent white box with a coloured outline.
	                	// The outline is inset by half the stroke width because a stroke is
	                	// centred on its path, which keeps it inside the box.
	                	if(aaMainDrawerActivity.theme == 104) {
	                		p.setColor(Color.argb(127, 255, 255, 255));
	                		canvas.drawRect(sDay, sY, eDay, eY, p);
	                		p.setColor(color);
	                		p.setStyle(Paint.Style.STROKE);
	                		p.setStrokeWidth(stroke_width);
	                		int o = stroke_width/2;
	                		canvas.drawRect(sDay+o, sY+o, eDay-o, eY-o, p);
	                		p.setStyle(Paint.Style.FILL);
	                	} else {
	                		p.setColor(color);
	                		rectF.set(sDay, sY, eDay, eY);
	                		// Brightness test on the background's summed RGB (0 to 765). Below
	                		// 205, the stored colour is darkened by a 68-alpha black layer;
	                		// otherwise the colour at alpha 204 gets a faint 17-alpha black layer.
	                		if(Color.red(aaMainDrawerActivity.bgColor)+Color.green(aaMainDrawerActivity.bgColor)+Color.blue(aaMainDrawerActivity.bgColor) < 205) { //배경이 어두운 색일 때
								p.setColor(color);
								canvas.drawRoundRect(rectF, r, r, p);
								p.setColor(Color.argb(68, 0, 0, 0));
								canvas.drawRoundRect(rectF, r, r, p);
							} else {
								p.setColor(Color.argb(204, Color.red(color), Color.green(color), Color.blue(color)));
								canvas.drawRoundRect(rectF, r, r, p);
								p.setColor(Color.argb(17, 0, 0, 0));
								canvas.drawRoundRect(rectF, r, r, p);
							}

	                		// The top part, ending r*2/3 above the bottom, is painted first in the
	                		// background colour and then in the event colour. The event colour
	                		// carries alpha 130, so the background coat stops the darker layer
	                		// from showing through there. Only a bottom band of height r*2/3 keeps
	                		// the darker shade.
	                		rectF.set(sDay, sY, eDay, eY - r*2/3);
	                		p.setColor(aaMainDrawerActivity.bgColor);
	                		canvas.drawRoundRect(rectF, r, r, p); //drawRect을 취소해주기 위해 bg색과 동일하게 해 빈 공간 위에 덧씌울 색을 그려줌 (의도적 색=color)
	                		p.setColor(color);
	                		canvas.drawRoundRect(rectF, r, r, p);

	                		// Small ticks at the left edge mark each whole hour crossed inside the
	                		// block, skipping the last hour when the block ends exactly on it:
	                		// 9:00–11:30 gets ticks at 10 and 11, and 9:00–11:00 only at 10. Each
	                		// tick is r wide and spans from 2 px above to 1 px below the hour
	                		// line.
	                		if(eMin>0 || rectHeight > RowSize) {
	                			p.setColor(Color.argb(204, Color.red(color), Color.green(color), Color.blue(color)));
	                			int end = eHour;
	                			if(eMin == 0) end = eHour-1;
	                			for(int k=sHour+1; k<=end; ++k) {
	                				canvas.drawRect(sDay, (k-start_hour)*RowSize-2, sDay+r, (k-start_hour)*RowSize+1, p);
	                			}
	                		}
	                		p.setColor(color);
	                	}

					    // A dot near the top-left marks a piece with a description, drawn only on
					    // blocks at least 12 px tall. Alpha is saved and restored around it.
					    int alpha = p.getAlpha();
						if(rectHeight>=12) {
							if(!note.equals("")) { //this is the case that the event has note
								p.setAlpha(204);
								canvas.drawCircle(sDay+triangle_width*(float)3/5, sY+triangle_width*(float)3/5, triangle_width/4, p);
								p.setAlpha(alpha);
							}
						}
	                	
	                	p.setTypeface(Typeface.DEFAULT_BOLD);
	                	p.setColor(rectTextColor);
		                pp.setColor(rectTextColor);
		                
		                // text_type encodes the layout as title lines times ten plus place lines,
		                // so 21 is two title lines over one place line. Each height band from h0
		                // to h5 allows more lines, and within a band the count of non-empty
		                // wrapped lines picks the layout; a block shorter than h0 gets 0.
		                int text_type = 0;
	                	if(rectHeight<h0) {
	                		text_type = 0;
	                	} else if(rectHeight<h1) {
	                		if(titles[0].equals("")) {
		                		if(places[0].equals("")) {
		                			text_type = 0;
		                		} else {
		                			text_type = 1;
								}
	                		} else {
	                			text_type = 10;
							}
	                	} else if (rectHeight<h2){
	                		if(titles[0].equals("")) {
		                		if(places[0].equals("")) {
		                			text_type = 0;
		                		} else if(places[1].equals("")) {
		                			text_type = 1;
								} else {
		                			text_type = 2;
								}
	                		} else {
	                			if(places[0].equals("")) {
	                				if(titles[1].equals("")) {
	                					text_type = 10;
									} else {
		                				text_type = 20;
									}
								} else {
	                				text_type = 11;
								} 
	                		}
	                	} else if (rectHeight<h3){
	                		if(titles[0].equals("")) {
		                		if(places[0].equals("")) {
		                			text_type = 0;
		                		} else if(places[1].equals("")) {
		                			text_type = 1;
								} else if(places[2].equals("")) {
		                			text_type = 2;
								} else {
		                			text_type = 3;
								}
	                		} else if(titles[1].equals("")) {
	                			if(places[0].equals("")) {
		                			text_type = 10;
								} else if(places[1].equals("")) {
		                			text_type = 11;
								} else {
		                			text_type = 12;
		                		} 
	                		} else {
	                			if(places[0].equals("")) {
	                				text_type = 20;
	                			} else {
	                				text_type = 21;
	                			}
	                		} 
	                	} else if (rectHeight<h4){
	                		if(titles[0].equals("")) {
		                		if(places[0].equals("")) {
		                			text_type = 0;
		                		} else if(places[1].equals("")) {
		                			text_type = 1;
								} else if(places[2].equals("")) {
		                			text_type = 2;
								} else {
		                			text_type = 3;
								}
	                		} else if(titles[1].equals("")) {
	                			if(places[0].equals("")) {
		                			text_type = 10;
								} else if(places[1].equals("")) {
		                			text_type = 11;
								} else if(places[2].equals("")) {
		                			text_type = 12;
								} else {
		                			text_type = 13;
		                		}
	                		} else if(titles[2].equals("")) {
	                			if(places[0].equals("")) {
		                			text_type = 20;
								} else if(places[1].equals("")){
		                			text_type = 21;
								} else {
		                			text_type = 22;
								}
	                		} else {
	                			if(places[0].equals("")) {
	                				text_type = 30;
	                			} else if(places[1].equals("")) {
		                			text_type = 21;
								} else {
		                			text_type = 22;
	                			}
	                		} 
	                	} else if (rectHeight<h5) {
	                		if(titles[0].equals("")) {
	                			if(places[0].equals("")) {
		                			text_type = 0;
								} else if(places[1].equals("")) {
		                			text_type = 1;
								} else if(places[2].equals("")) {
		                			text_type = 2;
								} else {
		                			text_type = 3;
								}
	                		} else if(titles[1].equals("")) {
	                			if(places[0].equals("")) {
		                			text_type = 10;
								} else if(places[1].equals("")) {
		                			text_type = 11;
								} else if(places[2].equals("")) {
		                			text_type = 12;
								} else {
		                			text_type = 13;
		                		}
	                		} else if(titles[2].equals("")) {
	                			if(places[0].equals("")) {
		                			text_type = 20;
								} else if(places[1].equals("")) {
		                			text_type = 21;
								} else {
		                			text_type = 22;
								}
	                		} else {
	                			if(places[0].equals("")) {
	                				text_type = 30;
	                			} else if(places[1].equals("")) {
		                			text_type = 31;
								} else {
		                			text_type = 32;
	                			}
	                		} 
	                	} else { 
	                		if(titles[0].equals("")) {
	                			if(places[0].equals("")) {
		                			text_type = 0;
								} else if(places[1].equals("")) {
		                			text_type = 1;
								} else if(places[2].equals("")) {
		                			text_type = 2;
								} else {
		                			text_type = 3;
								}
	                		} else if(titles[1].equals("")) {
	                			if(places[0].equals("")) {
		                			text_type = 10;
								} else if(places[1].equals("")) {
		                			text_type = 11;
								} else if(places[2].equals("")) {
		                			text_type = 12;
								} else {
		                			text_type = 13;
		                		}
	                		} else if(titles[2].equals("")) {
	                			if(places[0].equals("")) {
		                			text_type = 20;
								} else if(places[1].equals("")) {
		                			text_type = 21;
								} else {
		                			text_type = 22;
								}
	                		} else {
	                			if(places[0].equals("")) {
	                				text_type = 30;
	                			} else if(places[1].equals("")) {
		                			text_type = 31;
								} else if(places[2].equals("")) {
		                			text_type = 32;
								} else {
		                			text_type = 33;
	                			}
	                		}
	                	}
		                
		                //don't change this position!
		                if(text_type == 0) {
		                	// When nothing fits or there is no text, a block tall enough for one
		                	// place-sized line still shows the first title line at the place size,
		                	// or at 91% of it. For place 24 and offset 12, heights over 25 use 24,
		                	// and heights over 22.84 use 21.84.
		                	if(rectHeight > text_size_offset*(float)1/12+place_text_size) {
		                		title_text_size = place_text_size;
		                		text_type = 10;
		                	} else if(rectHeight > text_size_offset*(float)1/12+place_text_size*0.91) {
		                		title_text_size = place_text_size*(float)0.91;
		                		text_type = 10;
		                	}
		                }
		                
		                boolean small_line_space = false;
		                // A single-title layout becomes title plus place when the height covers
		                // h0, a sixth of the title size and one place line; small_line_space marks
		                // the tighter spacing used then.
		                if(text_type == 10 && rectHeight >= h0+title_text_size/(float)6 + place_text_size && !places[0].equals("")) {
	                		text_type = 11;
	                		small_line_space = true;
	                	}
		                
		                p.setTextSize(title_text_size);
	                	float title_place_space = title_text_size/(float)3;
	                	// The normal title-to-place gap is a third of the title size. A
	                	// title-plus-place block no taller than h1 plus a sixth of the title size
	                	// uses a twelfth instead.
	                	if(text_type == 11 && rectHeight<=h1+(int)title_text_size/6) {
	                		title_place_space = title_text_size/(float)12;
	                	}
		                
		                float f_y, sy, sy2, s_f_y, ss_f_y;
		                
		                //f_y: 전체 글자 높이의 절반만큼 올려서 가운데 정렬한 첫 줄 위치
	                	switch(text_type) {
	                	case 0: break;
	                	case 1: f_y = rectHeight / 2 + sY - place_text_size / (float)2 + (place_text_size / (float)3)*2 + text_size_offset / (float)2;
	                			canvas.drawText(places[0], event_x, f_y, pp);
	                			break;
	                	case 2: f_y = rectHeight / 2 + sY - pp.getTextSize() * 11/(float)5/2 +
	                						(pp.getTextSize() / (float)3)*2 + text_size_offset / (float)3;
	                			s_f_y = pp.getTextSize()*6/(float)5;
	                			canvas.drawText(places[0], event_x, f_y, pp);
	                			canvas.drawText(places[1], event_x, f_y+s_f_y, pp);
	                			break;
	                	case 3: f_y = rectHeight / 2 + sY - place_text_size*17/(float)5/2 + place_text_size*2/(float)3 + text_size_offset / (float)3;
	                			s_f_y = place_text_size*6/(float)5;
	                			ss_f_y = s_f_y*2;
	                			canvas.drawText(places[0], event_x, f_y, pp);
	                			canvas.drawText(places[1], event_x, f_y+s_f_y, pp);
	                			canvas.drawText(places[2], event_x, f_y+ss_f_y, pp);
	                			break;
	                	case 10: f_y = rectHeight / 2 + sY - title_text_size / (float)2 + title_text_size * 2/(float)3 + text_size_offset / (float)2;
	                			canvas.drawText(titles[0], event_x, f_y, p);
	                			break;
	                	// The small-spacing variant centres as if the gap were title/12 but places
	                	// the place line a title/16 gap below the title.
	                	case 11: if(small_line_space) {
	                				f_y = rectHeight / 2 + sY - (title_text_size + title_text_size/(float)12 + place_text_size)/2 +
	                						title_text_size*2/(float)3 + text_size_offset / (float)3;
	                				sy = title_text_size + title_text_size/(float)16;
	                			} else {
	                				f_y = rectHeight / 2 + sY - (title_text_size + title_place_space + place_text_size)/2 + 
	                						title_text_size*2/(float)3 + text_size_offset / (float)3;
	                				sy = title_text_size + title_place_space;
	                			}
	                			canvas.drawText(titles[0], event_x, f_y, p);
	                			canvas.drawText(places[0], event_x, f_y+sy, pp);
	                			break;
	                	case 12: f_y = rectHeight / 2 + sY - (title_text_size + title_place_space + place_text_size*11/(float)5)/2
	                			+ title_text_size*2/(float)3 + text_size_offset / (float)3;
	                			sy = title_text_size + title_place_space;
	                			s_f_y = place_text_size*6/(float)5;
	                			canvas.drawText(titles[0], event_x, f_y, p);
	                			canvas.drawText(places[0], event_x, f_y+sy, pp);
	                			canvas.drawText(places[1], event_x, f_y+sy+s_f_y, pp);
	                			break;
	                	case 13: f_y = rectHeight / 2 + sY - (title_text_size + title_place_space + place_text_size*17/(float)5)/2
	                			+ title_text_size*2/(float)3 + text_size_offset / (float)3;
	                			sy = title_text_size + title_place_space;
	                			s_f_y = place_text_size*6/(float)5;
	                			ss_f_y = s_f_y*2;
	                			canvas.drawText(titles[0], event_x, f_y, p);
	                			canvas.drawText(places[0], event_x, f_y+sy, pp);
	                			canvas.drawText(places[1], event_x, f_y+sy+s_f_y, pp);
	                			canvas.drawText(places[2], event_x, f_y+sy+ss_f_y, pp);
	                			break;
	                	case 20: f_y = rectHeight / 2 + sY - title_text_size*11/(float)5/2 + title_text_size*2/(float)3 + text_size_offset / (float)2;
	                			s_f_y = title_text_size*6/(float)5;
	                			canvas.drawText(titles[0], event_x, f_y, p);
	                			canvas.drawText(titles[1], event_x, f_y+s_f_y, p);
	                			break;
	                	case 21: f_y = rectHeight / 2 + sY - (title_text_size*11/(float)5 + title_place_space + place_text_size)/2
	                			+ title_text_size*2/(float)3 + text_size_offset / (float)3;
	                			sy2 = title_text_size*11/(float)5;
	                			s_f_y = title_text_size*6/(float)5;
	                			canvas.drawText(titles[0], event_x, f_y, p);
	                			canvas.drawText(titles[1], event_x, f_y+s_f_y, p);
	                			// The place line starts after both title lines, 11/5 of the title
	                			// size below the first baseline, plus the title-to-place gap.
	                			canvas.drawText(places[0], event_x, f_y+sy2+title_place_space, pp);
	                			break;
	                	case 22: f_y = rectHeight / 2 + sY - (title_text_size*11/(float)5 + title_place_space + place_text_size*11/(float)5)/2
	                			+ title_text_size*2/(float)3 + text_size_offset / (float)3;
	                			sy2 = title_text_size*11/(float)5;
	                			s_f_y = title_text_size*6/(float)5;
	                			ss_f_y = place_text_size*6/(float)5;
	                			canvas.drawText(titles[0], event_x, f_y, p);
	                			canvas.drawText(titles[1], event_x, f_y+s_f_y, p);
	                			canvas.drawText(places[0], event_x, f_y+sy2+title_place_space, pp);
	                			canvas.drawText(places[1], event_x, f_y+sy2+title_place_space+ss_f_y, pp);
	                			break;
	                	case 23: f_y = rectHeight / 2 + sY - (title_text_size*11/(float)5 + title_place_space + place_text_size*17/(float)5)/2
	                			+ title_text_size*2/(float)3 + text_size_offset / (float)3;
	                			sy2 = title_text_size*11/(float)5;
	                			s_f_y = title_text_size*6/(float)5;
	                			ss_f_y = place_text_size*12/(float)5;
	                			canvas.drawText(titles[0], event_x, f_y, p);
	                			canvas.drawText(titles[1], event_x, f_y+s_f_y, p);
	                			canvas.drawText(places[0], event_x, f_y+sy2+title_place_space, pp);
	                			canvas.drawText(places[1], event_x, f_y+sy2+title_place_space+place_text_size*6/(float)5, pp);
	                			canvas.drawText(places[2], event_x, f_y+sy2+title_place_space+ss_f_y, pp);
	                			break;
	                	case 30: f_y = rectHeight / 2 + sY - title_text_size*17/(float)5/2 + title_text_size*2/(float)3 + text_size_offset / (float)3;
	                			s_f_y = title_text_size*6/(float)5;
	                			ss_f_y = title_text_size*12/(float)5;
	                			canvas.drawText(titles[0], event_x, f_y, p);
	                			canvas.drawText(titles[1], event_x, f_y+s_f_y, p);
	                			canvas.drawText(titles[2], event_x, f_y+ss_f_y, p);
	                			break;
	                	case 31: f_y = rectHeight / 2 + sY - (title_text_size*17/(float)5 + title_place_space + place_text_size)/2
	                			+ title_text_size*2/(float)3 + text_size_offset / (float)3;
	                			sy2 = title_text_size*17/(float)5;
	                			s_f_y = title_text_size*6/(float)5;
	                			ss_f_y = title_text_size*12/(float)5;
	                			canvas.drawText(titles[0], event_x, f_y, p);
	                			canvas.drawText(titles[1], event_x, f_y+s_f_y, p);
	                			canvas.drawText(titles[2], event_x, f_y+ss_f_y, p);
	                			canvas.drawText(places[0], event_x, f_y+sy2+title_place_space, pp);
	                			break;
	                	case 32: f_y = rectHeight / 2 + sY - (title_text_size*17/(float)5 + title_place_space + place_text_size*11/(float)5)/2
	                			+ title_text_size*2/(float)3 + text_size_offset / (float)3;
	                			sy2 = title_text_size*17/(float)5;
	                			s_f_y = title_text_size*6/(float)5;
	                			ss_f_y = title_text_size*12/(float)5;
	                			canvas.drawText(titles[0], event_x, f_y, p);
	                			canvas.drawText(titles[1], event_x, f_y+s_f_y, p);
	                			canvas.drawText(titles[2], event_x, f_y+ss_f_y, p);
	                			canvas.drawText(places[0], event_x, f_y+sy2+title_place_space, pp);
	                			canvas.drawText(places[1], event_x, f_y+sy2+title_place_space+place_text_size*6/(float)5, pp);
	                			break;
	                	case 33: f_y = rectHeight / 2 + sY - (title_text_size*17/(float)5 + title_place_space + place_text_size*17/(float)5)/2
	                			+ title_text_size*2/(float)3 + text_size_offset / (float)3;
	                			sy2 = title_text_size*17/(float)5;
	                			s_f_y = title_text_size*6/(float)5;
	                			ss_f_y = title_text_size*12/(float)5;
	                			canvas.drawText(titles[0], event_x, f_y, p);
	                			canvas.drawText(titles[1], event_x, f_y+s_f_y, p);
	                			canvas.drawText(titles[2], event_x, f_y+ss_f_y, p);
	                			canvas.drawText(places[0], event_x, f_y+sy2+title_place_space, pp);
	                			canvas.drawText(places[1], event_x, f_y+sy2+title_place_space+place_text_size*6/(float)5, pp);
	                			canvas.drawText(places[2], event_x, f_y+sy2+title_place_space+place_text_size*12/(float)5, pp);
	                			break;
	                	}
	                }
					// Sets the fill colour back after the text colour, ready for the wrap-around
					// pass below.
					p.setColor(color);
				}
				
				// Coordinates are recomputed unclipped because the first pass clamped sY and eY.
				sY = (sHour-start_hour)*RowSize + RowSize*sMin/60;
				eY = (eHour-start_hour)*RowSize + RowSize*eMin/60 - 1;
				
				//start_hour 이전 일정은 전날 열의 24시 이후 부분에 그림
				if(end_hour >= 24 && sHour < start_hour) {
					// With start_hour 9 and end_hour 26, a 00:00–02:00 piece starts 9 rows above
					// the grid. Adding 24 rows puts it at row 15, the 24:00 line, and its end at
					// row 17 is the grid's last row.
					sY = sY + RowSize*24;
					eY = eY + RowSize*24;
					
					if(eY>(end_hour - start_hour) * RowSize - 1) eY = (end_hour - start_hour) * RowSize - 1;
					
					if(eY>-1 && sY<(end_hour - start_hour) * RowSize) //화면 범위 안에 있을 때만 그림
					{
						// Picks the previous day's column for each start setting. With a Monday
						// start, Tuesday maps to 0, Monday to 6 and Sunday to 5; with a Saturday
						// start, Saturday maps to 6 and Sunday to 0; with a Sunday start, Sunday
						// maps to 6.
						if(start_day_of_week == 2) {
							if(day_of_week == 2) sDay = DaysWidth * 6;
							else if(day_of_week == 1) sDay = DaysWidth * 5;
							else sDay = (day_of_week-3)*DaysWidth;
						} else if(start_day_of_week == 7) {
							if(day_of_week == 7) sDay = DaysWidth * 6;
							else sDay = (day_of_week-1)*DaysWidth;
						} else { //sunday
							if(day_of_week == 1) sDay = DaysWidth * 6;
							else sDay = (day_of_week-2)*DaysWidth;
						}
						eDay = sDay + DaysWidth - 1;
						// This pass uses the full column width and centre, not the overlap strip,
						// while reusing the lines wrapped in the first pass.
						event_x = sDay + DaysWidth/2;
						
	                	// From here the block drawing and layout choice follow the first pass,
	                	// applied to the shifted rectangle.
	                	rectHeight = eY - sY;
	                	
	                	p.setStyle(Paint.Style.FILL);
	                	if(aaMainDrawerActivity.theme == 104) {
	                		p.setColor(Color.argb(127, 255, 255, 255));
	                		canvas.drawRect(sDay, sY, eDay, eY, p);
	                		p.setColor(color);
	                		p.setStyle(Paint.Style.STROKE);
	                		p.setStrokeWidth(stroke_width);
	                		int o = stroke_width/2;
	                		canvas.drawRect(sDay+o, sY+o, eDay-o, eY-o, p);
	                		p.setStyle(Paint.Style.FILL);
	                	} else {
	                		p.setColor(color);
	                		rectF.set(sDay, sY, eDay, eY);
	                		if(Color.red(aaMainDrawerActivity.bgColor)+Color.green(aaMainDrawerActivity.bgColor)+Color.blue(aaMainDrawerActivity.bgColor) < 205) { //배경이 어두운 색일 때
								p.setColor(color);
								canvas.drawRoundRect(rectF, r, r, p);
								p.setColor(Color.argb(68, 0, 0, 0));
								canvas.drawRoundRect(rectF, r, r, p);
							} else {
								p.setColor(Color.argb(204, Color.red(color), Color.green(color), Color.blue(color)));
								canvas.drawRoundRect(rectF, r, r, p);
								p.setColor(Color.argb(17, 0, 0, 0));
								canvas.drawRoundRect(rectF, r, r, p);
							}

	                		rectF.set(sDay, sY, eDay, eY - r*2/3);
	                		p.setColor(aaMainDrawerActivity.bgColor);
	                		canvas.drawRoundRect(rectF, r, r, p); //drawRect을 취소해주기 위해 bg색과 동일하게 해 빈 공간 위에 덧씌울 색을 그려줌 (의도적 색=color)
	                		p.setColor(color);
	                		canvas.drawRoundRect(rectF, r, r, p);

	                		if(eMin>0 || rectHeight > RowSize) {
	                			p.setColor(Color.argb(204, Color.red(color), Color.green(color), Color.blue(color)));
	                			int end = eHour;
	                			if(eMin == 0) end = eHour-1;
	                			for(int k=sHour+1; k<=end; ++k) {
	                				canvas.drawRect(sDay, (k-start_hour)*RowSize-2, sDay+r, (k-start_hour)*RowSize+1, p);
	                			}
	                		}
	                		p.setColor(color);
	                	}

					    int alpha = p.getAlpha();
						if(rectHeight>=12) {
							if(!note.equals("")) { //this is the case that the event has note
								p.setAlpha(204);
								canvas.drawCircle(sDay+triangle_width*(float)3/5, sY+triangle_width*(float)3/5, triangle_width/4, p);
								p.setAlpha(alpha);
							}
						}
	                	
	                	p.setTypeface(Typeface.DEFAULT_BOLD);
	                	p.setColor(rectTextColor);
		                pp.setColor(rectTextColor);
		                
		                int text_type = 0;
	                	if(rectHeight<h0) {
	                		text_type = 0;
	                	} else if(rectHeight<h1) {
	                		if(titles[0].equals("")) {
		                		if(places[0].equals("")) {
		                			text_type = 0;
		                		} else {
		                			text_type = 1;
								}
	                		} else {
	                			text_type = 10;
							}
	                	} else if (rectHeight<h2){
	                		if(titles[0].equals("")) {
		                		if(places[0].equals("")) {
		                			text_type = 0;
		                		} else if(places[1].equals("")) {
		                			text_type = 1;
								} else {
		                			text_type = 2;
								}
	                		} else {
	                			if(places[0].equals("")) {
		                			text_type = 10;
								} else {
	                				text_type = 11;
								} 
	                		}
	                	} else if (rectHeight<h3){
	                		if(titles[0].equals("")) {
		                		if(places[0].equals("")) {
		                			text_type = 0;
		                		} else if(places[1].equals("")) {
		                			text_type = 1;
								} else if(places[2].equals("")) {
		                			text_type = 2;
								} else {
		                			text_type = 3;
								}
	                		} else if(titles[1].equals("")) {
	                			if(places[0].equals("")) {
		                			text_type = 10;
								} else if(places[1].equals("")) {
		                			text_type = 11;
								} else {
		                			text_type = 12;
		                		} 
	                		} else {
	                			if(places[0].equals("")) {
	                				text_type = 20;
	                			} else {
	                				text_type = 21;
	                			}
	                		} 
	                	} else if (rectHeight<h4){
	                		if(titles[0].equals("")) {
		                		if(places[0].equals("")) {
		                			text_type = 0;
		                		} else if(places[1].equals("")) {
		                			text_type = 1;
								} else if(places[2].equals("")) {
		                			text_type = 2;
								} else {
		                			text_type = 3;
								}
	                		} else if(titles[1].equals("")) {
	                			if(places[0].equals("")) {
		                			text_type = 10;
								} else if(places[1].equals("")) {
		                			text_type = 11;
								} else if(places[2].equals("")) {
		                			text_type = 12;
								} else {
		                			text_type = 13;
		                		}
	                		} else if(titles[2].equals("")) {
	                			if(places[0].equals("")) {
		                			text_type = 20;
								} else if(places[1].equals("")){
		                			text_type = 21;
								} else {
		                			text_type = 22;
								}
	                		} else {
	                			if(places[0].equals("")) {
	                				text_type = 30;
	                			} else if(places[1].equals("")) {
		                			text_type = 21;
								} else {
		                			text_type = 22;
	                			}
	                		} 
	                	} else if (rectHeight<h5) {
	                		if(titles[0].equals("")) {
	                			if(places[0].equals("")) {
		                			text_type = 0;
								} else if(places[1].equals("")) {
		                			text_type = 1;
								} else if(places[2].equals("")) {
		                			text_type = 2;
								} else {
		                			text_type = 3;
								}
	                		} else if(titles[1].equals("")) {
	                			if(places[0].equals("")) {
		                			text_type = 10;
								} else if(places[1].equals("")) {
		                			text_type = 11;
								} else if(places[2].equals("")) {
		                			text_type = 12;
								} else {
		                			text_type = 13;
		                		}
	                		} else if(titles[2].equals("")) {
	                			if(places[0].equals("")) {
		                			text_type = 20;
								} else if(places[1].equals("")) {
		                			text_type = 21;
								} else {
		                			text_type = 22;
								}
	                		} else {
	                			if(places[0].equals("")) {
	                				text_type = 30;
	                			} else if(places[1].equals("")) {
		                			text_type = 31;
								} else {
		                			text_type = 32;
	                			}
	                		} 
	                	} else { 
	                		if(titles[0].equals("")) {
	                			if(places[0].equals("")) {
		                			text_type = 0;
								} else if(places[1].equals("")) {
		                			text_type = 1;
								} else if(places[2].equals("")) {
		                			text_type = 2;
								} else {
		                			text_type = 3;
								}
	                		} else if(titles[1].equals("")) {
	                			if(places[0].equals("")) {
		                			text_type = 10;
								} else if(places[1].equals("")) {
		                			text_type = 11;
								} else if(places[2].equals("")) {
		                			text_type = 12;
								} else {
		                			text_type = 13;
		                		}
	                		} else if(titles[2].equals("")) {
	                			if(places[0].equals("")) {
		                			text_type = 20;
								} else if(places[1].equals("")) {
		                			text_type = 21;
								} else {
		                			text_type = 22;
								}
	                		} else {
	                			if(places[0].equals("")) {
	                				text_type = 30;
	                			} else if(places[1].equals("")) {
		                			text_type = 31;
								} else if(places[2].equals("")) {
		                			text_type = 32;
								} else {
		                			text_type = 33;
	                			}
	                		}
	                	}
		                
		                //don't change this position!
		                if(text_type == 0) {
		                	// Same small-box fallback as in the first pass; a shrunken title size
		                	// stays in title_text_size until the next piece resets it.
		                	if(rectHeight > text_size_offset*(float)1/12+place_text_size) {
		                		title_text_size = place_text_size;
		                		text_type = 10;
		                	} else if(rectHeight > text_size_offset*(float)1/12+place_text_size*0.91) {
		                		title_text_size = place_text_size*(float)0.91;
		                		text_type = 10;
		                	}
		                }
		                
		                boolean small_line_space = false;
		                if(text_type == 10 && rectHeight >= h0+title_text_size/(float)6 + place_text_size && !places[0].equals("")) {
	                		text_type = 11;
	                		small_line_space = true;
	                	}
		                
		                p.setTextSize(title_text_size);
	                	float title_place_space = title_text_size/(float)3;
	                	if(text_type == 11 && rectHeight<=h1+(int)title_text_size/6) {
	                		title_place_space = title_text_size/(float)12;
	                	}
		                
		                float f_y, sy, sy2, s_f_y, ss_f_y;
		                
	                	switch(text_type) {
	                	case 0: break;
	                	case 1: f_y = rectHeight / 2 + sY - place_text_size / (float)2 + (place_text_size / (float)3)*2 + text_size_offset / (float)2;
	                			canvas.drawText(places[0], event_x, f_y, pp);
	                			break;
	                	case 2: f_y = rectHeight / 2 + sY - place_text_size * 11/(float)5/2 + 
	                						(place_text_size / (float)3)*2 + text_size_offset / (float)3;
	                			s_f_y = place_text_size*6/(float)5;
	                			canvas.drawText(places[0], event_x, f_y, pp);
	                			canvas.drawText(places[1], event_x, f_y+s_f_y, pp);
	                			break;
	                	case 3: f_y = rectHeight / 2 + sY - place_text_size*17/(float)5/2 + place_text_size*2/(float)3 + text_size_offset / (float)3;
	                			s_f_y = place_text_size*6/(float)5;
	                			ss_f_y = s_f_y*2;
	                			canvas.drawText(places[0], event_x, f_y, pp);
	                			canvas.drawText(places[1], event_x, f_y+s_f_y, pp);
	                			canvas.drawText(places[2], event_x, f_y+ss_f_y, pp);
	                			break;
	                	case 10: f_y = rectHeight / 2 + sY - title_text_size / (float)2 + title_text_size * 2/(float)3 + text_size_offset / (float)2;
	                			canvas.drawText(titles[0], event_x, f_y, p);
	                			break;
	                	case 11: if(small_line_space) {
	                				f_y = rectHeight / 2 + sY - (title_text_size + title_text_size/(float)12 + place_text_size)/2 + 
			                			title_text_size*2/(float)3 + text_size_offset / (float)3;
	                				sy = title_text_size + title_text_size/(float)12;
	                			} else {
	                				f_y = rectHeight / 2 + sY - (title_text_size + title_place_space + place_text_size)/2 + 
	                						title_text_size*2/(float)3 + text_size_offset / (float)3;
	                				sy = title_text_size + title_place_space;
	                			}
	                			
	                			canvas.drawText(titles[0], event_x, f_y, p);
	                			canvas.drawText(places[0], event_x, f_y+sy, pp);
	                			break;
	                	case 12: f_y = rectHeight / 2 + sY - (title_text_size + title_place_space + place_text_size*11/(float)5)/2
	                			+ title_text_size*2/(float)3 + text_size_offset / (float)3;
	                			sy = title_text_size + title_place_space;
	                			s_f_y = place_text_size*6/(float)5;
	                			canvas.drawText(titles[0], event_x, f_y, p);
	                			canvas.drawText(places[0], event_x, f_y+sy, pp);
	                			canvas.drawText(places[1], event_x, f_y+sy+s_f_y, pp);
	                			break;
	                	case 13: f_y = rectHeight / 2 + sY - (title_text_size + title_place_space + place_text_size*17/(float)5)/2
	                			+ title_text_size*2/(float)3 + text_size_offset / (float)3;
	                			sy = title_text_size + title_place_space;
	                			s_f_y = place_text_size*6/(float)5;
	                			ss_f_y = s_f_y*2;
	                			canvas.drawText(titles[0], event_x, f_y, p);
	                			canvas.drawText(places[0], event_x, f_y+sy, pp);
	                			canvas.drawText(places[1], event_x, f_y+sy+s_f_y, pp);
	                			canvas.drawText(places[2], event_x, f_y+sy+ss_f_y, pp);
	                			break;
	                	case 20: f_y = rectHeight / 2 + sY - title_text_size*11/(float)5/2 + title_text_size*2/(float)3 + text_size_offset / (float)3;
	                			s_f_y = title_text_size*6/(float)5;
	                			canvas.drawText(titles[0], event_x, f_y, p);
	                			canvas.drawText(titles[1], event_x, f_y+s_f_y, p);
	                			break;
	                	case 21: f_y = rectHeight / 2 + sY - (title_text_size*11/(float)5 + title_place_space + place_text_size)/2
	                			+ title_text_size*2/(float)3 + text_size_offset / (float)3;
	                			sy2 = title_text_size*11/(float)5;
	                			s_f_y = title_text_size*6/(float)5;
	                			canvas.drawText(titles[0], event_x, f_y, p);
	                			canvas.drawText(titles[1], event_x, f_y+s_f_y, p);
	                			canvas.drawText(places[0], event_x, f_y+sy2+title_place_space, pp);
	                			break;
	                	case 22: f_y = rectHeight / 2 + sY - (title_text_size*11/(float)5 + title_place_space + place_text_size*11/(float)5)/2
	                			+ title_text_size*2/(float)3 + text_size_offset / (float)3;
	                			sy2 = title_text_size*11/(float)5;
	                			s_f_y = title_text_size*6/(float)5;
	                			ss_f_y = place_text_size*6/(float)5;
	                			canvas.drawText(titles[0], event_x, f_y, p);
	                			canvas.drawText(titles[1], event_x, f_y+s_f_y, p);
	                			canvas.drawText(places[0], event_x, f_y+sy2+title_place_space, pp);
	                			canvas.drawText(places[1], event_x, f_y+sy2+title_place_space+ss_f_y, pp);
	                			break;
	                	case 23: f_y = rectHeight / 2 + sY - (title_text_size*11/(float)5 + title_place_space + place_text_size*17/(float)5)/2
	                			+ title_text_size*2/(float)3 + text_size_offset / (float)3;
	                			sy2 = title_text_size*11/(float)5;
	                			s_f_y = title_text_size*6/(float)5;
	                			ss_f_y = place_text_size*12/(float)5;
	                			canvas.drawText(titles[0], event_x, f_y, p);
	                			canvas.drawText(titles[1], event_x, f_y+s_f_y, p);
	                			canvas.drawText(places[0], event_x, f_y+sy2+title_place_space, pp);
	                			canvas.drawText(places[1], event_x, f_y+sy2+title_place_space+place_text_size*6/(float)5, pp);
	                			canvas.drawText(places[2], event_x, f_y+sy2+title_place_space+ss_f_y, pp);
	                			break;
	                	case 30: f_y = rectHeight / 2 + sY - title_text_size*17/(float)5/2 + title_text_size*2/(float)3 + text_size_offset / (float)3;
	                			s_f_y = title_text_size*6/(float)5;
	                			ss_f_y = title_text_size*12/(float)5;
	                			canvas.drawText(titles[0], event_x, f_y, p);
	                			canvas.drawText(titles[1], event_x, f_y+s_f_y, p);
	                			canvas.drawText(titles[2], event_x, f_y+ss_f_y, p);
	                			break;
	                	case 31: f_y = rectHeight / 2 + sY - (title_text_size*17/(float)5 + title_place_space + place_text_size)/2
	                			+ title_text_size*2/(float)3 + text_size_offset / (float)3;
	                			sy2 = title_text_size*17/(float)5;
	                			s_f_y = title_text_size*6/(float)5;
	                			ss_f_y = title_text_size*12/(float)5;
	                			canvas.drawText(titles[0], event_x, f_y, p);
	                			canvas.drawText(titles[1], event_x, f_y+s_f_y, p);
	                			canvas.drawText(titles[2], event_x, f_y+ss_f_y, p);
	                			canvas.drawText(places[0], event_x, f_y+sy2+title_place_space, pp);
	                			break;
	                	case 32: f_y = rectHeight / 2 + sY - (title_text_size*17/(float)5 + title_place_space + place_text_size*11/(float)5)/2
	                			+ title_text_size*2/(float)3 + text_size_offset / (float)3;
	                			sy2 = title_text_size*17/(float)5;
	                			s_f_y = title_text_size*6/(float)5;
	                			ss_f_y = title_text_size*12/(float)5;
	                			canvas.drawText(titles[0], event_x, f_y, p);
	                			canvas.drawText(titles[1], event_x, f_y+s_f_y, p);
	                			canvas.drawText(titles[2], event_x, f_y+ss_f_y, p);
	                			canvas.drawText(places[0], event_x, f_y+sy2+title_place_space, pp);
	                			canvas.drawText(places[1], event_x, f_y+sy2+title_place_space+place_text_size*6/(float)5, pp);
	                			break;
	                	case 33: f_y = rectHeight / 2 + sY - (title_text_size*17/(float)5 + title_place_space + place_text_size*17/(float)5)/2
	                			+ title_text_size*2/(float)3 + text_size_offset / (float)3;
	                			sy2 = title_text_size*17/(float)5;
	                			s_f_y = title_text_size*6/(float)5;
	                			ss_f_y = title_text_size*12/(float)5;
	                			canvas.drawText(titles[0], event_x, f_y, p);
	                			canvas.drawText(titles[1], event_x, f_y+s_f_y, p);
	                			canvas.drawText(titles[2], event_x, f_y+ss_f_y, p);
	                			canvas.drawText(places[0], event_x, f_y+sy2+title_place_space, pp);
	                			canvas.drawText(places[1], event_x, f_y+sy2+title_place_space+place_text_size*6/(float)5, pp);
	                			canvas.drawText(places[2], event_x, f_y+sy2+title_place_space+place_text_size*12/(float)5, pp);
	                			break;
	                	}
	                	
					}
				}
			}
			
			
		} catch (Exception e) {
			// Any exception while drawing ends the frame early. The paint is reset, and an orange
			// notice is drawn near the top-left, with title_text_size as both its text size and
			// its offset.
			e.printStackTrace();
			p.setStrokeWidth(1);
			p.setStyle(Paint.Style.FILL);
			p.setColor(Color.rgb(255, 169, 0));
			p.setTextAlign(Align.LEFT);
			p.setTextSize(title_text_size);
			canvas.drawText("Oops, app off and relaunch :)", title_text_size, title_text_size, p);
		}
	}
}

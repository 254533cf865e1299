/*
 * Shows one page of calendar events as a grid of day columns and hour rows, and turns taps and
 * drags on that grid into calendar actions. onCreate reads the page's time range and calendar from
 * the arguments, and onCreateView stacks a DrawCalendarEvents view under a TouchView overlay.
 * onTouch snaps each touch to grid cells. On release it queries the calendar provider for
 * non-all-day events at the touched instant (memo state) or overlapping the selected block (edit
 * state), then starts the matching dialog or activity. The mode, first hour and cell sizes come
 * from static fields of aaHomeFragment, and TouchView.onDraw copies the sizes that onTouch divides
 * by, so a draw must happen before touches are handled.
 */
package com.dalrenex.Timetable2;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class CalendarEventsFragment extends Fragment implements View.OnTouchListener{
    /**
     * Cursors built with this projection are read by position, e.g. 0 id, 1 title, 2 start, 3 end,
     * 5 location, 6 description, 8 event colour and 9 calendar colour, so reordering it changes
     * what onTouch reads.
     */
    public static final String[] EVENTS_PROJECTION = new String[] {
        Events._ID,
        Events.TITLE,
        Events.DTSTART,
        Events.DTEND, Events.EVENT_COLOR, Events.EVENT_LOCATION,
        Events.DESCRIPTION, Events.ALL_DAY,
        Events.EVENT_COLOR, Events.CALENDAR_COLOR
    };
    private long calID;
    private long startMillis;
    private long endMillis;
    private String calendar_name;
    private int calColor;
    private DrawCalendarEvents drawEvents;
    
    private ContentResolver cr;
    
    private TouchView touchView;
    
    /**
     * Last touch point, in pixels relative to the touch layout.
     */
    private int touchX;
    private int touchY;
    /**
     * Edges of the highlighted cell block, in pixels and snapped to cell boundaries; sX/sY is one
     * corner and eX/eY the opposite one.
     */
    private int eX;
    private int eY;
    private int sX;
    private int sY;
    
    /**
     * Compared against aaHomeFragment.state to pick tap handling (memo) or range selection (edit).
     */
    protected final int STATE_MEMO = 0;
    protected final int STATE_EDIT = 1; 
    /**
     * Top-left corner of the cell under ACTION_DOWN, kept as the fixed anchor while dragging in
     * edit state.
     */
    private int tmpSX = 0;
    private int tmpSY = 0;
    
    private int densityDpi;
        
    /**
     * Column width and row height in pixels, refreshed from aaHomeFragment on every TouchView
     * draw.
     */
    private int DaySize;
    private int RowSize;
        
    private int position;
    
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; the overlay draws feedback only
     * while it is set.
     */
    private boolean touchDownState = false;
    
    private Paint paint;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Bundle args = getArguments();
		position = args.getInt("position");
		startMillis = args.getLong("startMillis");
		// Drops the milliseconds so times computed from it fall on whole seconds, e.g. 1234567
		// becomes 1234000.
		startMillis = startMillis/1000*1000;
		endMillis = args.getLong("endMillis");
		calID = args.getLong("calID");
		calendar_name = args.getString("calendar_name");
		calColor = aaMainDrawerActivity.calColor;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.calendar_events_fragment, container, false);
		RelativeLayout container_events = (RelativeLayout) rootView.findViewById(R.id.container_events);
		// If any setup step throws, the trace is printed and the layout is still returned, with
		// later fields such as cr left unset.
		try {
			drawEvents = new DrawCalendarEvents(getActivity(), calID, calendar_name, startMillis, endMillis);
			
			container_events.addView(drawEvents);
			
			RelativeLayout layout_touch = (RelativeLayout) rootView.findViewById(R.id.layout_touch);
			touchView = new TouchView(getActivity());
			layout_touch.addView(touchView);
			// The listener is on the layout, so event coordinates are relative to it and line up
			// with the cell grid.
			layout_touch.setOnTouchListener(this);
		
			paint = new Paint();
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.FILL);
			densityDpi = AbstractMain.densityDpi;	

			cr = getActivity().getContentResolver();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rootView;
	}
	
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouch (View v, MotionEvent event) {
		touchX = (int) event.getX();
		touchY = (int) event.getY(); 
		
		int touchAction = event.getAction();
		
		// Column and row of the touched cell, e.g. touchX 250 with DaySize 100 gives column 2,
		// spanning 200 to 300.
		int XX = touchX / DaySize;
		int YY = touchY / RowSize;
		if (touchAction == MotionEvent.ACTION_DOWN) {
			sX = DaySize * XX;
			sY = RowSize * YY;
			tmpSX = sX;
			tmpSY = sY;
			eX = DaySize * (XX+1);
			eY = RowSize * (YY+1);
			touchDownState = true;
		}
		if (touchAction == MotionEvent.ACTION_MOVE) {
			// In edit state the start stays at the cell first touched so a drag grows a block; in
			// memo state the highlight follows the finger.
			sX = aaHomeFragment.state == STATE_EDIT ? tmpSX : DaySize * XX;
			sY = aaHomeFragment.state == STATE_EDIT ? tmpSY : RowSize * YY;
			eX = DaySize * (XX+1);
			eY = RowSize * (YY+1);
			
			// When dragging up or left the cell edges would invert; the far edge of the cell first
			// touched is kept as one end and the current cell as the other.
			if (sX >= eX) {
				// Example: anchor tmpSX 300, DaySize 100, drag into column 1 gives sX 400 and eX
				// 100; the ACTION_UP handling below swaps them.
				sX = tmpSX + DaySize;
				eX = DaySize * XX;
			}
			if (sY >= eY) {
				sY = RowSize * YY;
				eY = tmpSY + RowSize;
			}
		}
		
		if  (touchAction == MotionEvent.ACTION_CANCEL) {
			touchDownState = false;
		}
		if (touchAction == MotionEvent.ACTION_UP) {		
			touchDownState = false;
			if (aaHomeFragment.state == STATE_MEMO) {
				// Rows are counted from start_hour; a row at hour 24 or later belongs to the next
				// day, so the hour wraps and the day advances.
				int shour = sY/RowSize + aaHomeFragment.start_hour;
				int tday, thour, tmin;
				if (shour < 24) { thour = shour;
					// eX/DaySize is the 1-based day, e.g. column 0 gives eX 100 and tday 1.
					tday = eX/DaySize;
				} else {
					thour = shour - 24;
					tday = eX/DaySize + 1;
				}
				// Minutes into the row from its top: touchY - eY + RowSize equals touchY - sY,
				// e.g. 45 px into a 60 px row gives 45.
				tmin = ((touchY-eY + RowSize) * 60)/RowSize;
				try {
					// Example: start_hour 8, row 3, column 0, tmin 15 gives startMillis + 3 h 15
					// min.
					long t_time = startMillis + (tday-1) * 24L * 60 * 60 * 1000
								+ ((long) thour - aaHomeFragment.start_hour) * 60 * 60 * 1000
								+ (long) tmin * 60 * 1000;
					
					String[] selectionArgs = new String[] {String.valueOf(calID), String.valueOf(0), String.valueOf(t_time), String.valueOf(t_time)};
					Uri uri_events = CalendarContract.Events.CONTENT_URI;
					// Matches non-all-day events in this calendar that start at or before the
					// instant and end at or after it.
					String selection = ("(("+Events.CALENDAR_ID+" = ?) AND ("+Events.ALL_DAY+" = ?)AND ("
									+Events.DTSTART+" <= ? AND "+Events.DTEND+" >= ?))");
					
					Cursor cur = (Cursor) cr.query(uri_events, EVENTS_PROJECTION, selection, selectionArgs, null);
					// No match jumps to the catch, so nothing is opened.
					if (cur.getCount() == 0) throw new Exception();
					int edit_cnt = cur.getCount();
					cur.moveToNext();
					// Several events at the instant open a list to choose from; a single one opens
					// its description directly.
					if (edit_cnt > 1) {
						Intent intent_events_list = new Intent(getActivity(), CalendarEventsListDialog.class);
						intent_events_list.putExtra("calID", aaMainDrawerActivity.calID);
						intent_events_list.putExtra("position", position);
						intent_events_list.putExtra("t_startMillis", t_time);
						intent_events_list.putExtra("t_endMillis", t_time);
						intent_events_list.putExtra("allDay", 0);
						startActivityForResult(intent_events_list, 55);
					}
					else if (edit_cnt == 1) {
						Intent intent_description = new Intent(getActivity(), CalendarEventDescriptionDialog.class);
						intent_description.putExtra("position", position);
						intent_description.putExtra("allDay", 0);
						intent_description.putExtra("calID", calID);
						intent_description.putExtra("eventID",cur.getLong(0));
						intent_description.putExtra("startMillis", cur.getLong(2));
						intent_description.putExtra("endMillis", cur.getLong(3));
						// Uses the event's own colour, falling back to the calendar colour when
						// that column is 0.
						if (cur.getInt(8) == 0) intent_description.putExtra("color", cur.getInt(9));
						else intent_description.putExtra("color", cur.getInt(8));
						intent_description.putExtra("title", cur.getString(1));
						intent_description.putExtra("location", cur.getString(5));
						intent_description.putExtra("description", cur.getString(6));
						getParentFragment().startActivityForResult(intent_description, 37);
					}
					cur.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (aaHomeFragment.state == STATE_EDIT) {
				// eY is the bottom edge, so ehour is the hour just past the last selected row.
				int shour = sY/RowSize + aaHomeFragment.start_hour;
				int ehour = eY/RowSize + aaHomeFragment.start_hour;
				if (sX > eX) {
					int tmp = sX;
					sX = eX;
					eX = tmp;
				}
				else if (sX == eX) {
					if (sX == 0) eX += DaySize;
					else sX -= DaySize;
				}
				int startDay, endDay, startHour, endHour;
				// The start column is 0-based and the end edge exclusive, so sX 100, eX 300 with
				// DaySize 100 give days 2 to 3.
				if (shour < 24) {
					int tmp = sX/DaySize;
					startDay = tmp + 1;
					endDay = eX/DaySize;
					startHour = shour;
					endHour = ehour;
				}
				else {
					startDay = sX/DaySize + 2;
					endDay = eX/DaySize + 1;
					startHour = shour - 24;
					endHour = ehour - 24;
				}
				int edit_cnt = 0;	
				long calendar_event_id = -1;
				// Both times default to the page start in case the computation below throws.
				long t_startMillis = startMillis;
				long t_endMillis = startMillis;
				try {
					Uri uri_events = CalendarContract.Events.CONTENT_URI;
					// Example: startDay 2, startHour 10, start_hour 8 gives startMillis + 1 day +
					// 2 h.
					t_startMillis = startMillis + (long) (startDay - 1) * 24 * 60 * 60 * 1000 
								+ (long) (startHour - aaHomeFragment.start_hour) * 60 * 60 * 1000;
					
					t_endMillis = startMillis + (long) (endDay - 1) * 24 * 60 * 60 * 1000 
								+ (long) (endHour - aaHomeFragment.start_hour) * 60 * 60 * 1000;
					t_startMillis = t_startMillis/1000*1000;
					t_endMillis = t_endMillis/1000*1000;
					String[] selectionArgs = new String[] {String.valueOf(calID), String.valueOf(0),
							String.valueOf(t_startMillis), String.valueOf(t_endMillis), 
							String.valueOf(t_startMillis), String.valueOf(t_endMillis),
							String.valueOf(t_startMillis), String.valueOf(t_endMillis)};
					// Overlap test: an event covers the whole range, starts inside it, or ends
					// inside it.
					String selection = ("(("+Events.CALENDAR_ID+" = ?) AND ("+Events.ALL_DAY+" = ?)AND ("
											+"("+Events.DTSTART+" <= ? AND "+Events.DTEND+" >= ?) OR "
											+"("+Events.DTSTART+" >= ? AND "+Events.DTSTART+" < ?) OR "
											+"("+Events.DTEND+" > ? AND "+Events.DTEND+" <= ?) ))");
					Cursor cur = (Cursor) cr.query(uri_events, EVENTS_PROJECTION, selection, selectionArgs, null);
					// An empty result, or any failure in this block, leaves edit_cnt 0 and falls
					// through to adding a new event.
					if (cur.getCount() == 0) throw new Exception();
					edit_cnt = cur.getCount();
					cur.moveToFirst();
					calendar_event_id = cur.getInt(0);
					cur.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// One overlapping event opens it for update, several open a chooser for the range,
				// and none opens an add screen prefilled with the range.
				if (edit_cnt == 1) {
					Intent intent_edit = new Intent(getActivity(), UpdateCalendarEventActivity.class);
					intent_edit.putExtra("calID", calID);
					intent_edit.putExtra("calendar_event_id", calendar_event_id);
					intent_edit.putExtra("position", position);
					intent_edit.putExtra("allDay", 0);
					getParentFragment().startActivityForResult(intent_edit, 37);
				}
				else if (edit_cnt > 1) {
					Intent intent_events_list = new Intent(getActivity(), CalendarEventsListDialog.class);
					intent_events_list.putExtra("calID", calID);
					intent_events_list.putExtra("position", position);
					intent_events_list.putExtra("t_startMillis", t_startMillis);
					intent_events_list.putExtra("t_endMillis", t_endMillis);
					intent_events_list.putExtra("allDay", 0);
					getParentFragment().startActivityForResult(intent_events_list, 55);
				}
				else {
					Intent intent_add = new Intent(getActivity(), AddCalendarEventActivity.class);
					intent_add.putExtra("position", position);
					intent_add.putExtra("calID", calID);
					intent_add.putExtra("startMillis", t_startMillis);
					intent_add.putExtra("endMillis", t_endMillis);
					intent_add.putExtra("calColor", calColor);
					getParentFragment().startActivityForResult(intent_add, 33);
				}
			}
		}
		// Requests a redraw of the touched layout so the overlay can follow the new touch state;
		// returning true keeps the rest of the gesture coming here.
		v.invalidate();
		return true;
	}
	
	/**
	 * Overlay that draws touch feedback from the fragment's fields: a translucent orange dot at
	 * the finger in memo state, or a translucent blue rectangle over the selected cells in edit
	 * state, and only while touchDownState is set.
	 */
	public class TouchView extends View {
        public TouchView (Context context) {
                super(context);
        }
        private Rect rect = new Rect();    
        @Override
        protected void onDraw(Canvas canvas) {
        	// Copies the current cell sizes into the fragment, where onTouch divides by them.
        	RowSize = aaHomeFragment.RowSize;
    		DaySize = aaHomeFragment.DaySize;
        	if (aaHomeFragment.state == STATE_MEMO) {
        		paint.setColor(Color.argb(150, 255, 124, 36));        		
        		// Radius scales with screen density, e.g. 480 dpi gives 16 px.
        		if (touchDownState) 
        			canvas.drawCircle(touchX, touchY, densityDpi/30, paint);         		
        	} 
        	if (aaHomeFragment.state == STATE_EDIT) {
        		paint.setColor(Color.argb(150, 51, 181, 229));  
        		if (touchDownState) {
        			rect.set(sX, sY, eX, eY);
        			canvas.drawRect(rect, paint);        		
        		}
        	}
        }
	}
	
	/**
	 * drawEvents is set in onCreateView, so this works only after the view has been created.
	 */
	public void refreshCalendarEvents() {
		drawEvents.refreshEvents();
	}
	
	  @Override
	    public void onSaveInstanceState(Bundle outState) {
	        super.onSaveInstanceState(outState);

	        // Always store one (non-default) value so that the saved state is non-null.
	        outState.putBoolean("dummy", true);
	    }
	
}

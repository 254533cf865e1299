package com.dalrenex.timetable2.v2.utility;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CalendarContract;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dalrenex.timetable2.CalendarEventsListDialog;
import com.dalrenex.timetable2.Items.MyTimetableItem;
import com.dalrenex.timetable2.Items.SessionItem;
import com.dalrenex.timetable2.NoteDialog;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.TSApplication;
import com.dalrenex.timetable2.WalkthroughCalendarActivity;
import com.dalrenex.timetable2.util.SharedPreferencesUtil;
import com.dalrenex.timetable2.util.VolleySingleton;
import com.dalrenex.timetable2.v2.main.MainActivity;
import com.dalrenex.timetable2.v2.repository.TimetableRepository;
import com.dalrenex.timetable2.v2.activity.MemoListActivity;
import com.dalrenex.timetable2.v2.activity.MyPageShareTimetable;
import com.dalrenex.timetable2.v2.activity.TimetableOverFormActivity;
import com.dalrenex.timetable2.v2.activity.UserSignUpEmail;
import com.dalrenex.timetable2.v2.activity.UserSignUpEmailWithoutFacebook;
import com.dalrenex.timetable2.v2.adapter.SimpleAdapter;
import com.dalrenex.timetable2.v2.dialog.DialogPlus;
import com.dalrenex.timetable2.v2.dialog.Holder;
import com.dalrenex.timetable2.v2.fragment.CalendarEventsFragment;
import com.dalrenex.timetable2.v2.dialog.ListHolder;
import com.dalrenex.timetable2.v2.dialog.OnItemClickListener;
import com.dalrenex.timetable2.v2.dialog.ViewHolder;
import com.dalrenex.timetable2.v2.fragment.BaseFragment;
import com.dalrenex.timetable2.v2.utils.DrawColorUtils;
import com.dalrenex.timetable2.v2.utils.ErrorUtils;
import com.dalrenex.timetable2.v2.view.DrawSessions;
import com.dalrenex.timetable2.v2.view.DrawTableLeftHours;
import com.dalrenex.timetable2.v2.view.DrawTableTable;
import com.dalrenex.timetable2.v2.view.DrawTableTopDate;
import com.dalrenex.timetable2.v2.view.DrawTableTopDayOfWeeks;
import com.dalrenex.timetable2.v2.main.timetable.sessions.SessionsListDialog;
import com.dalrenex.timetable2.v2.view.TimetablePopupWindow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TimetableFragment extends BaseFragment implements View.OnTouchListener, View.OnClickListener {

	private Context context;

	private ImageButton moreButton;
	private ImageButton calendarButton;
	private ImageButton addButton;
	private ImageButton memoButton;

	private RelativeLayout timetable;
	private View drawtime0;
	private DrawTableTable drawThemeTable;
	private DrawTableTopDayOfWeeks drawThemeTop;
	private DrawTableTopDate drawThemeTopDate = null;
	private RelativeLayout dateContainer;

	private Handler handler = new Handler();

	private EditText et_title;

	private TextView tv_timetable_title;

	private RelativeLayout layout_main;

	private int bgColor = Color.WHITE;


	private final int TOOLBAR_MORE = 1;
	private final int NEW_TIMETABLE = 2;
	private final int MODIFY_TIMETABLE_NAME = 3;

	private Paint paint;
	private int sX, sY, tmpSX, tmpSY, eX, eY; //Start X , Start Y, End X, End Y
	private boolean touchDownState = false;
	private int touchX, touchY;
	/**
	 * Both cell sizes start at 1 so onTouch can divide by them before touchView has drawn once;
	 * touchView.onDraw then overwrites them with the real row height and day width.
	 */
	public static int RowSize = 1;
	public static int DaySize = 1;


	private int densityDpi;


	public static int start_day_of_week;
	public static int end_day_of_week;
	public static int start_hour;
	public static int end_hour;
	private int theme;

	// for touch
	protected static final int STATE_EDIT = 1;
	protected static final int STATE_MEMO = 0;
	public static int state = STATE_EDIT;




	private TimetablePopupWindow timetablePopup;

	private int c_day_of_week;

	// for google calendar
	private int top_abbr_x;
	/**
	 * initCalendar reads columns by these indexes: 0 is the id, 2 the display name, 4 the color
	 * and 7 the access level.
	 */
	public static final String[] EVENT_PROJECTION = new String[] {
		CalendarContract.Calendars._ID,           // 0
		CalendarContract.Calendars.ACCOUNT_NAME,  // 1
		CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, //2
		CalendarContract.Calendars.OWNER_ACCOUNT, // 3
		CalendarContract.Calendars.CALENDAR_COLOR, //4
		CalendarContract.Calendars.NAME, // 5
		CalendarContract.Calendars.ACCOUNT_TYPE, // 6
		CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL // 7
	};	

	public static final String[] EVENTS_PROJECTION = new String[] {
		CalendarContract.Instances._ID,           // 0
		CalendarContract.Instances.TITLE,         // 1
		CalendarContract.Instances.DTSTART,       // 2
		CalendarContract.Instances.DTEND,         // 3
		CalendarContract.Instances.EVENT_COLOR,   // 4
		CalendarContract.Instances.EVENT_LOCATION,// 5
		CalendarContract.Instances.DESCRIPTION,   // 6
		CalendarContract.Instances.ALL_DAY,       // 7
		CalendarContract.Instances.EVENT_COLOR,   // 8
		CalendarContract.Instances.CALENDAR_COLOR // 9
	};

	public static String calendar_name = null;

	// Screen ids for InAppSecondActivity: the string resource is also the screen's title.
	public static final int TIMETABLE_MIX_FRAGMENT = R.string.mixing;
	public static final int TIMETABLE_SETTING_FRAGMENT = R.string.settings;




	private ArrayList<MyTimetableItem> timetablesList;

	private String title, key; private long tableId;

	private LinearLayout top_date_buttonsLayout;

	private int[] c_days = new int[7]; // [day_of_week] => [day_of_month]
	private String[] strWeek = new String[7];
	private Button top_date_buttons[] = new Button[7];

	private RelativeLayout layout_ad;


	private ContentResolver cr;

	private Bitmap cal_onBitmap;
	private Bitmap cal_offBitmap;


	private FragmentPagerAdapter calendarAdapter;
	private ViewPager calendarPager;
	private int NUM_CALENDAR_PAGES = 40;


	private long[] startMillis = new long[7];
	private long[] endMillis = new long[7];





	private ArrayList<CalendarEventsFragment> calendarFragmentsArr = new ArrayList<CalendarEventsFragment>(NUM_CALENDAR_PAGES); 


	private Calendar tmpCal;	
	private Calendar cCal; //current Calendar
	private TextView todayTextView;
	private TextView todayLabelTextView;
	private LinearLayout todayContainer;
	private float c_time_height;
	private float c_time_r;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		/* Get Context */
		context = getActivity().getApplicationContext();

		/* Layout Inflate */
		View rootView = inflater.inflate(R.layout.fragment_timetable, container, false);
		rootView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

		setMenuMode(0);

		initValuabels();

		drawTimetable(rootView); //최대한 view 작업 수행

		return rootView;
	}


	private void initValuabels() {

		top_abbr_x = getResources().getDimensionPixelSize(R.dimen.mode_width);

		densityDpi = TSApplication.densityDpi;

		start_day_of_week = MainActivity.start_day_of_week;
		end_day_of_week = MainActivity.end_day_of_week;
		start_hour = MainActivity.start_hour;
		end_hour = MainActivity.end_hour;
		theme = MainActivity.theme;

		c_time_height = getResources().getDimension(R.dimen.draw_c_time_height);
		c_time_r = getResources().getDimension(R.dimen.draw_c_time_r);



		for(int i = 0; i < 7; i++)
			strWeek[i] = DateUtils.getDayOfWeekString((i+1), DateUtils.LENGTH_MEDIUM);


		cCal = Calendar.getInstance();


		DrawColorUtils colors = new DrawColorUtils(getActivity(), theme);
		bgColor = colors.getTableColors().getBgColor();
	}


	private void drawTimetable(View rootView) {

		/* set layout */

		layout_main = (RelativeLayout) rootView.findViewById(R.id.layout_main);
		layout_main.setBackgroundColor(bgColor);

		/* initiate */
		moreButton = (ImageButton) rootView.findViewById(R.id.more_button);
		moreButton.setOnClickListener(this);

		rootView.findViewById(R.id.timetable_button).setOnClickListener(this);

		tv_timetable_title = (TextView) rootView.findViewById(R.id.tv_timetable_title);
		selectMainTimetableTitle();

		addButton = (ImageButton) rootView.findViewById(R.id.add_button); addButton.setOnClickListener(this);
		memoButton = (ImageButton) rootView.findViewById(R.id.memo_button); memoButton.setOnClickListener(this);

		calendarPager = (ViewPager) rootView.findViewById(R.id.pager);
		calendarButton = (ImageButton) rootView.findViewById(R.id.calendar_button);

		dateContainer = (RelativeLayout) rootView.findViewById(R.id.layout_top_date);
		todayTextView = (TextView) rootView.findViewById(R.id.textview_today);
		todayLabelTextView = (TextView) rootView.findViewById(R.id.textview_today_label);
		todayContainer = (LinearLayout) rootView.findViewById(R.id.container_today); todayContainer.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// Page 10 is the current week, so this jumps back to today.
				calendarPager.setCurrentItem(10);
			}
		});

		RelativeLayout layout_left = (RelativeLayout) rootView.findViewById(R.id.layout_left);
		RelativeLayout layout_top = (RelativeLayout) rootView.findViewById(R.id.layout_top); 
		RelativeLayout layout_table = (RelativeLayout) rootView.findViewById(R.id.layout_table); 
		RelativeLayout layout_touch = (RelativeLayout) rootView.findViewById(R.id.layout_touch);
		top_date_buttonsLayout = (LinearLayout) rootView.findViewById(R.id.layout_top_date_buttons);

		top_date_buttons[0] = (Button) rootView.findViewById(R.id.button_day_0);
		top_date_buttons[1] = (Button) rootView.findViewById(R.id.button_day_1);
		top_date_buttons[2] = (Button) rootView.findViewById(R.id.button_day_2);
		top_date_buttons[3] = (Button) rootView.findViewById(R.id.button_day_3);
		top_date_buttons[4] = (Button) rootView.findViewById(R.id.button_day_4);
		top_date_buttons[5] = (Button) rootView.findViewById(R.id.button_day_5);
		top_date_buttons[6] = (Button) rootView.findViewById(R.id.button_day_6);

		for(int i = 0; i < 7; i++) 
			top_date_buttons[i].setOnClickListener(this);


		cr = getActivity().getContentResolver();

		String todayText = DateUtils.formatDateTime(getActivity(), cCal.getTimeInMillis(),
				DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_WEEKDAY | DateUtils.FORMAT_NUMERIC_DATE);
		((TextView) rootView.findViewById(R.id.textview_today_label)).setTextColor(MainActivity.topColor);
		// Alpha 127 draws the today texts at about half opacity of the top color.
		todayTextView.setTextColor(Color.argb(127, Color.red(MainActivity.topColor), Color.green(MainActivity.topColor), Color.blue(MainActivity.topColor)));
		todayLabelTextView.setTextColor(Color.argb(127, Color.red(MainActivity.topColor), Color.green(MainActivity.topColor), Color.blue(MainActivity.topColor)));
		todayTextView.setText(todayText);

		c_day_of_week = cCal.get(Calendar.DAY_OF_WEEK);

		// This fills c_days by Calendar day-of-week minus 1, starting at today and wrapping
		// around. For example, on a Wednesday (4) i runs 3..9, so indexes 3..6 get today through
		// Saturday and 0..2 get Sunday through Tuesday of the next week. cCal is advanced 7 days
		// as a side effect.
		for(int i = c_day_of_week-1; i < c_day_of_week + 6; i++){
			if(i >= 7) c_days[i-7] = cCal.get(Calendar.DAY_OF_MONTH);
			else c_days[i] = cCal.get(Calendar.DAY_OF_MONTH);
			cCal.add(Calendar.DATE, 1);
		}

		drawThemeTable = new DrawTableTable(context, MainActivity.theme);
		layout_table.removeAllViews();
		layout_table.addView(drawThemeTable);
		timetable = (RelativeLayout) rootView.findViewById(R.id.timetable);
		drawtime0 = new DrawSessions(context, MainActivity.main_timetable_id, MainActivity.theme);
		timetable.removeAllViews();
		timetable.addView(drawtime0);
		layout_left.removeAllViews();
		layout_left.addView(new DrawTableLeftHours(context, MainActivity.start_hour, MainActivity.end_hour, MainActivity.hour_format, MainActivity.theme));                              	
		drawThemeTop = new DrawTableTopDayOfWeeks(context, top_abbr_x, MainActivity.theme);
		layout_top.removeAllViews();
		layout_top.addView(drawThemeTop);

		layout_touch.removeAllViews();
		layout_touch.addView(new touchView(context));
		layout_touch.setOnTouchListener(this);



		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);


		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			if(MainActivity.calID == -2L) {
				calendarButton.setVisibility(View.GONE);
				MainActivity.isCalendarOn = false;
			}
			else {

				tmpCal = Calendar.getInstance();

				// This moves tmpCal back to the first day of the configured week. For example,
				// with a Monday start on a Sunday it goes back 6 days; with a Saturday start on a
				// Wednesday (4) it goes back 4 days to Saturday. Any other start value leaves
				// today as the week start.
				if(start_day_of_week == 1) {
					int c_day_of_week = tmpCal.get(Calendar.DAY_OF_WEEK);
					if(c_day_of_week == Calendar.SUNDAY) ;
					else tmpCal.add(Calendar.DATE, -(c_day_of_week - 1));
				} 
				else if(start_day_of_week == 2) {
					int c_day_of_week = tmpCal.get(Calendar.DAY_OF_WEEK);
					if(c_day_of_week == Calendar.MONDAY) ;
					else if(c_day_of_week == Calendar.SUNDAY) tmpCal.add(Calendar.DATE, -6);
					else tmpCal.add(Calendar.DATE, -(c_day_of_week - 2));
				} 
				else if(start_day_of_week == 7) {
					int c_day_of_week = tmpCal.get(Calendar.DAY_OF_WEEK);
					if(c_day_of_week == Calendar.SATURDAY) ;
					else if(c_day_of_week == Calendar.SUNDAY) tmpCal.add(Calendar.DATE, -1);
					else tmpCal.add(Calendar.DATE, -c_day_of_week);
				}
				tmpCal.set(Calendar.HOUR_OF_DAY, 0);
				tmpCal.set(Calendar.MINUTE, 0);
				tmpCal.set(Calendar.SECOND, 0);


				calendarPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

					@Override
					public void onPageSelected(int position) {
						TSApplication.setupEvent("Calendar", "Swipe", "");

						// Page 10 is the week that contains today, and each page step moves the
						// start by exactly 7 days. For example, position 12 gives the week start
						// plus start_hour hours plus 14 days, and position 9 gives one week back.
						long start_time = tmpCal.getTimeInMillis() + start_hour * 60L * 60L * 1000L + ((position-10) * 7L * 24 * 60 * 60 * 1000);

						// for all day event
						Calendar cal = Calendar.getInstance();
						cal.setTimeInMillis(start_time);

						// The time is pulled back to midnight so the per-day windows below cover
						// whole days, which is what all-day events need. Seconds stay as set on
						// tmpCal.
						cal.set(Calendar.HOUR_OF_DAY, 0);
						cal.set(Calendar.MINUTE, 0);


						// startMillis[i] and endMillis[i] bound day i of the shown week as
						// [midnight, next midnight). showAllDayEvents reads them by the button
						// index.
						for(int i = 0; i < 7; i++) {
							startMillis[i] = cal.getTimeInMillis();
							cal.add(Calendar.DATE, 1);
							endMillis[i] = cal.getTimeInMillis();
						}

						// Only page 10 shows the today highlights and the red current-time line.
						// Every other page shows a "today" link pointing back toward page 10.
						if(position == 10){
							todayContainer.setVisibility(View.INVISIBLE);
							drawThemeTopDate.refreshDate(start_time, true);
							drawThemeTop.refreshToday(true);
							drawThemeTable.refreshToday(true);

							MainActivity.display_c_time = true;
						} else {
							if(position > 10) todayLabelTextView.setText("< " + getString(R.string.today));
							else todayLabelTextView.setText(getString(R.string.today) + " >");
							todayContainer.setVisibility(View.VISIBLE);
							drawThemeTopDate.refreshDate(start_time, false);
							drawThemeTop.refreshToday(false);
							drawThemeTable.refreshToday(false);


							MainActivity.display_c_time = false;
						}
					}

					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {}

					@Override
					public void onPageScrollStateChanged(int arg0) {}
				});


				calendarButton.setOnClickListener(this);


				initCalendar();
			} 
		}
		else {
			calendarButton.setVisibility(View.GONE);
			MainActivity.isCalendarOn = false;
		}

		boolean goCommunity = MainActivity.goCommunity;

	}

	@Override
	public void onClick(View v) {

		for(int i = 0; i < 7; i++) {
			if(v == top_date_buttons[i]) showAllDayEvents(i);
		}		

		switch (v.getId()) {

		case R.id.timetable_button:
			popupTimetable(v);
			break;

		case R.id.add_button:
			Intent intent_add = new Intent (context, TimetableFormActivity.class);
			intent_add.putExtra("StartDay", start_day_of_week);
			intent_add.putExtra("EndDay", end_day_of_week);
			startActivityForResult(intent_add, 33);
			break;

		case R.id.memo_button:
			Intent memoIntent = new Intent(context, MemoListActivity.class);
			startActivity(memoIntent);
			break;

		case R.id.calendar_button:
			if(MainActivity.isCalendarOn == false) 
			{
				TSApplication.setupEvent("Calendar", "On", "");

				MainActivity.isCalendarOn = true;
			}
			else 
			{
				TSApplication.setupEvent("Calendar", "Off", "");

				MainActivity.isCalendarOn = false;
			}
			initCalendar();
			break;

		case R.id.more_button:
			showDialog(TOOLBAR_MORE, Gravity.BOTTOM, false, false, false);
			break;

		default:
			break;
		}
	}


	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	private void showAllDayEvents(int i) {
		Uri uri_events;
		String selection;
		String[] selectionArgs = new String[] {};

		try
		{
			// Run query


			String allDay = "1";
			// This matches all-day events that start inside day i or span across it.
			selection = "((calendar_id = ?) AND (allDay = ?) AND ((dtstart >= ? AND dtstart <= ?) OR (dtstart <= ? AND dtend >= ?)))";
			selectionArgs = new String[] {
					String.valueOf(MainActivity.calID),
					allDay,
					String.valueOf(startMillis[i]),
					String.valueOf(endMillis[i]),
					String.valueOf(startMillis[i]),
					String.valueOf(endMillis[i])
			};

			uri_events = CalendarContract.Events.CONTENT_URI;

			Cursor cur = cr.query(uri_events, EVENTS_PROJECTION, selection, selectionArgs, null);

			int edit_cnt = cur.getCount();

			// The list screen opens only when at least one all-day event exists for that day.
			if(edit_cnt >= 1) {
				//EventsList

				Intent intent_events_list = new Intent (getActivity(), CalendarEventsListDialog.class);
				intent_events_list.putExtra("calID", MainActivity.calID);
				intent_events_list.putExtra("position", 0);
				intent_events_list.putExtra("t_startMillis", startMillis[i]);
				intent_events_list.putExtra("t_endMillis", endMillis[i]);
				intent_events_list.putExtra("allDay", 1);

				startActivityForResult(intent_events_list, 55);
			} 

			cur.close();
		}  
		catch(Exception e){
			e.printStackTrace();
		}
	}



	@Override
	public boolean onTouch(View v, MotionEvent event) {

		touchX = (int) event.getX();
		touchY = (int) event.getY();

		int touchAction = event.getAction();

		// This converts the touch position to a zero-based column and row. The cell edges below
		// are multiples of DaySize and RowSize, so the highlight always snaps to whole cells.
		int XX = touchX / DaySize; //current
		int YY = touchY / RowSize;

		if(touchAction == MotionEvent.ACTION_DOWN) {

			sX = XX * DaySize;
			sY = YY * RowSize;

			tmpSX = sX; tmpSY = sY;

			eX = (XX + 1) * DaySize;
			eY = (YY + 1) * RowSize;

			touchDownState = true;
		}

		if(touchAction == MotionEvent.ACTION_MOVE) {
			eX = (XX + 1) * DaySize;
			eY = (YY + 1) * RowSize;

			// When the drag moves left of the starting cell, the start becomes the right edge of
			// the first cell and the end becomes the left edge of the current one. This keeps the
			// rectangle covering both cells. The vertical case below works the same way.
			if(sX > eX) {
				sX = tmpSX + DaySize;
				eX = XX * DaySize;
			}

			if(sY > eY) {
				sY = tmpSY + RowSize;
				eY = YY * RowSize;
			}

		}

		if(touchAction == MotionEvent.ACTION_CANCEL) {
			touchDownState = false;
		}

		if(touchAction == MotionEvent.ACTION_UP) {
			touchDownState = false;

			if(state == STATE_MEMO) {
				// In memo mode eX is the right edge of the touched column, so eX / DaySize is a
				// 1-based column. Hours of 24 and above belong to the next day's column, so the
				// day moves forward and the hour wraps.
				int shour = (sY / RowSize + start_hour);

				int startDay, startHour;


				if(shour < 24){
					startDay = eX / DaySize;
					startHour = shour;
				} else {
					startDay = (eX / DaySize) + 1;
					startHour = shour - 24;
				}

				// A column past the seventh wraps to the first day.
				if(startDay == 8)
					startDay = 1;

				// The column number is remapped to a Calendar day-of-week value. With a Monday
				// start, column 1 becomes 2 (Monday) and column 7 becomes 1 (Sunday). With a
				// Saturday start, column 1 becomes 7, column 2 becomes 1 and the rest drop by one.
				if(start_day_of_week == 2){
					if(startDay == 7)
						startDay = 1;
					else
						startDay = startDay + 1;

				}else if(start_day_of_week == 7){
					if(startDay == 1)
						startDay = 7;
					else if(startDay == 2)
						startDay = 1;
					else
						startDay = startDay - 1;

				}


				//get min
				int min = (touchY - eY + RowSize) * 60 / RowSize;
				// min is the offset inside the touched row, scaled to 0..60. For example, with
				// RowSize 120, touchY 330 and eY 360: (330 - 360 + 120) * 60 / 120 = 45, so
				// t_minute is startHour * 60 + 45. The session picked is the one whose start and
				// end minutes enclose that moment.
				int t_minute = startHour * 60 + min;

				try
				{
					Cursor c = TSApplication.db.rawQuery("SELECT a.*,b.title,b.instructor,b.color FROM private_sessions a" +
							" INNER JOIN private_courses b" +
							" ON a.private_course_id = b.id" +
							" INNER JOIN private_timetables c" +
							" ON b.private_timetable_id = c.id" +
							" WHERE b.private_timetable_id = " + String.valueOf(MainActivity.main_timetable_id) + " AND a.day_of_week = " + startDay + 
							" AND (start_minute <= " + t_minute + " AND end_minute >= " + t_minute + ");", 
							null);
					// Only the first matching session opens, even if several overlap this minute.
					if(c.getCount() != 0)
					{
						c.moveToNext();

						Intent intent_note = new Intent (context, NoteDialog.class);
						SessionItem schedule_item = new SessionItem(
								MainActivity.main_timetable_id,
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
						intent_note.putExtra("session_item", schedule_item);
						startActivityForResult(intent_note, 37);
					}

					c.close();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}





			if(state == STATE_EDIT) {
				int shour = (sY / RowSize + start_hour);
				int ehour = (eY / RowSize + start_hour);

				// The selection is normalised to left-to-right. A zero-width selection is widened
				// by one cell, to the right in the first column and to the left otherwise.
				if(sX > eX) {
					int tmp = sX;
					sX = eX;
					eX = tmp;
				} else if(sX == eX) {
					if(sX == 0)
						eX = eX + DaySize;
					else
						sX = sX - DaySize;
				}

				int startDay, endDay, startHour, endHour;

				// sX is a left edge, so +1 gives its 1-based column; eX is a right edge, so it is
				// already 1-based. Rows at hour 24 or later shift both days forward one and drop
				// 24 from the hours.
				if(shour < 24){
					startDay = (sX / DaySize + 1);
					endDay = (eX / DaySize);
					startHour = shour;
					endHour = ehour;
				} else {
					startDay = (sX / DaySize + 2);
					endDay = (eX / DaySize + 1);
					startHour = shour - 24;
					endHour = ehour - 24;
				}

				// This maps 1-based columns to Calendar day-of-week values for the configured week
				// start, using the same scheme as the memo branch. The default branch handles only
				// the wrap of 8 to 1.
				if(start_day_of_week == 2){
					if(startDay >= 7)
						startDay = startDay - 6;
					else
						startDay = startDay + 1;

					if(endDay >= 7)
						endDay = endDay - 6;
					else
						endDay = endDay + 1;

				}else if(start_day_of_week == 7){
					if(startDay == 1)
						startDay = 7;
					else if(startDay == 2)
						startDay = 1;
					else
						startDay = startDay - 1;

					if(endDay == 1)
						endDay = 7;
					else if(endDay == 2)
						endDay = 1;
					else
						endDay = endDay - 1;

				} else {
					if(startDay == 8)
						startDay = 1;

					if(endDay == 8)
						endDay = 1;
				}

				// Sessions are stored as minutes from midnight, so only whole hours from the drawn
				// selection are compared.
				int start_minute = startHour * 60;
				int end_minute = endHour * 60;

				try
				{
					Cursor c;

					// When a Saturday or Friday start wraps past the end of the week, the day
					// range is split into the end of the week plus Sunday..endDay, because a plain
					// >= / <= range would be empty.
					if(startDay == Calendar.SATURDAY && Calendar.SATURDAY > endDay) {
						c = TSApplication.db.rawQuery("SELECT a.*,b.title,b.instructor,b.color FROM private_sessions a" +
								" INNER JOIN private_courses b" +
								" ON a.private_course_id = b.id" +
								" INNER JOIN private_timetables c" +
								" ON b.private_timetable_id = c.id" +
								" WHERE b.private_timetable_id = " + String.valueOf(MainActivity.main_timetable_id) + 
								" AND (a.day_of_week = " + Calendar.SATURDAY + " OR (a.day_of_week >= " + Calendar.SUNDAY +" AND a.day_of_week <=" + endDay + "))" +
								" AND (a.start_minute > "+ end_minute +" AND a.end_minute <= "+ start_minute +");", 
								null);
					} else if(startDay == Calendar.FRIDAY && Calendar.FRIDAY > endDay) {
						c = TSApplication.db.rawQuery("SELECT a.*,b.title,b.instructor,b.color FROM private_sessions a" +
								" INNER JOIN private_courses b" +
								" ON a.private_course_id = b.id" +
								" INNER JOIN private_timetables c" +
								" ON b.private_timetable_id = c.id" +
								" WHERE b.private_timetable_id = " + String.valueOf(MainActivity.main_timetable_id) + 
								" AND (a.day_of_week = " + Calendar.FRIDAY + " OR a.day_of_week = " + Calendar.SATURDAY + " OR (a.day_of_week >= " + Calendar.SUNDAY +" AND a.day_of_week <=" + endDay + "))" +
								" AND (a.start_minute > "+ end_minute +" AND a.end_minute <= "+ start_minute +");", 
								null);
					} else {
						// This matches any session that covers the selection start, covers the
						// selection end, or lies wholly inside the selection.
						c = TSApplication.db.rawQuery("SELECT a.*,b.title,b.instructor,b.color FROM private_sessions a" +
								" INNER JOIN private_courses b" +
								" ON a.private_course_id = b.id" +
								" INNER JOIN private_timetables c" +
								" ON b.private_timetable_id = c.id" +
								" WHERE b.private_timetable_id = " + String.valueOf(MainActivity.main_timetable_id) + " AND (a.day_of_week >= " + startDay + " AND a.day_of_week <= " + endDay + ")" +
								" AND ((a.start_minute <= "+ start_minute +" AND a.end_minute > "+ start_minute +")" +
								" OR (a.start_minute < "+ end_minute +" AND a.end_minute >= "+ end_minute +")" +
								" OR (a.start_minute >= "+ start_minute +" AND a.end_minute <= "+ end_minute +"));", 
								null);
					}



					int edit_cnt = c.getCount();	

					// No overlap opens a new-session form. End hours 0..24 use the normal form;
					// anything outside that range is an overnight span and uses the over-form with
					// request 35.
					if(edit_cnt == 0)
					{

						if( endHour <= 24 && endHour >= 0) {

							Intent intent_add = new Intent (context, TimetableFormActivity.class);
							intent_add.putExtra("StartDay", start_day_of_week);
							intent_add.putExtra("EndDay", end_day_of_week);
							intent_add.putExtra("startDay", startDay);
							intent_add.putExtra("endDay", endDay);

							// A single-row selection has equal start and end hours, so it is sent
							// as a one-hour span.
							if(startHour == endHour) {
								intent_add.putExtra("startHour", startHour);
								intent_add.putExtra("endHour", endHour + 1);
							} else {
								intent_add.putExtra("startHour", startHour);
								intent_add.putExtra("endHour", endHour);
							}

							startActivityForResult(intent_add, 33);

						} else { // over 24

							Intent intent_add = new Intent (context, TimetableOverFormActivity.class);
							intent_add.putExtra("StartDay", start_day_of_week);
							intent_add.putExtra("EndDay", end_day_of_week);
							intent_add.putExtra("startDay", startDay);
							intent_add.putExtra("endDay", endDay);

							// A negative end hour means the range was reversed, so the two hours
							// swap and the start moves back into 0..23 by adding 24.
							if(endHour < 0) {
								intent_add.putExtra("endHour", startHour);
								intent_add.putExtra("startHour", endHour + 24);
							}
							else {
								intent_add.putExtra("startHour", startHour);
								intent_add.putExtra("endHour", endHour - 24);
							}

							startActivityForResult(intent_add, 35);
						}
					}

					else if(edit_cnt == 1)
					{

						c.moveToFirst();

						Intent intent_edit = new Intent (context, TimetableFormActivity.class);
						SessionItem schedule_item = new SessionItem(
								MainActivity.main_timetable_id,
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
						intent_edit.putExtra("session_item", schedule_item);
						intent_edit.putExtra("StartDay", start_day_of_week);
						intent_edit.putExtra("EndDay", end_day_of_week);
						intent_edit.putExtra("startDay", startDay);
						intent_edit.putExtra("endDay", endDay);							
						startActivityForResult(intent_edit, 37);

					} else {//edit_cnt > 1

						ArrayList<SessionItem> sessionsList = new ArrayList<SessionItem> (edit_cnt);
						// The cursor starts before the first row, so moveToNext visits every row
						// here.
						while(c.moveToNext())
						{
							SessionItem schedule_item = new SessionItem(
									MainActivity.main_timetable_id,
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
							sessionsList.add(schedule_item);
						}

						Intent intent_editlist = new Intent (context, SessionsListDialog.class); 
						intent_editlist.putParcelableArrayListExtra("sessionsList", sessionsList);
						startActivityForResult(intent_editlist, 55);
					}

					c.close();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}				
		}

		// Redrawing the touched view updates or clears the selection highlight after every event.
		v.invalidate();

		return true;
	}


	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	private void initCalendar() {

		if(MainActivity.isCalendarOn == true)
		{
			// Calendar mode forces a full 7-day week. The previous day count is kept in orgDays,
			// and the off branch restores orgEndDay and orgDays. For example, a Monday start with
			// end 6 gives orgDays 5, and end 1 (Sunday) gives 7.
			if(MainActivity.start_day_of_week == 1) {
				MainActivity.orgDays = MainActivity.end_day_of_week - MainActivity.start_day_of_week + 1;
				MainActivity.end_day_of_week = 7;
			} else if(MainActivity.start_day_of_week == 2) {

				if(MainActivity.end_day_of_week == 1) MainActivity.orgDays = 7; 
				else MainActivity.orgDays = MainActivity.end_day_of_week - 1;
				MainActivity.end_day_of_week = 1;
			}
			else if(MainActivity.start_day_of_week == 7) {
				MainActivity.orgDays = 7;
				MainActivity.end_day_of_week = 6;
			}
			MainActivity.Days = 7;

			calendarButton.setImageResource(R.drawable.google_calender_switch_on);

			addButton.setVisibility(View.GONE);
			memoButton.setVisibility(View.GONE);

			moreButton.setVisibility(View.INVISIBLE);

			drawThemeTop.setVisible(false);
			top_date_buttonsLayout.setVisibility(View.VISIBLE);
			calendarPager.setVisibility(View.VISIBLE);
			dateContainer.setVisibility(View.VISIBLE);			

			((DrawSessions)drawtime0).setBg(true);

			// A calID of -1 means no calendar has been chosen yet, so the walkthrough opens
			// instead; its result comes back as request 1610.
			if(MainActivity.calID != -1L) {
				Uri uri;
				String selection;
				String[] selectionArgs = new String[] {};

				// Run query
				uri = CalendarContract.Calendars.CONTENT_URI;   
				selection = "((account_type = ?))";
				selectionArgs = new String[] {"com.google"};	            	

				String orderBy = CalendarContract.Calendars.ACCOUNT_NAME + " ASC";

				Cursor cur = cr.query(uri, EVENT_PROJECTION, selection, selectionArgs, orderBy);        

				// Use the cursor to step through the returned records
				boolean hasSelectedCalendar = false;
				// Only a calendar that matches the saved calID and that the user owns is accepted.
				// If none matches, calID resets to -1 and the walkthrough runs again.
				for (int i = 0; i <cur.getCount();i++)
				{
					cur.moveToNext();

					long calID = 0;
					String calendarDisplayName = "";
					int calColor = -1;
					int calendarAccessLevel = 0;

					calID = cur.getLong(0);
					calendarDisplayName = cur.getString(2);
					calColor = cur.getInt(4);
					calendarAccessLevel = cur.getInt(7);


					if(calID == MainActivity.calID && calendarAccessLevel == CalendarContract.Calendars.CAL_ACCESS_OWNER) {
						calendar_name = calendarDisplayName;
						hasSelectedCalendar = true;
						MainActivity.calColor = calColor;
					}

				}
				cur.close();
				if(!hasSelectedCalendar) {

					MainActivity.calID = -1;

					Intent intent_tutorial_calendar = new Intent(context, WalkthroughCalendarActivity.class);
					intent_tutorial_calendar.putExtra("position", 0);
					startActivityForResult(intent_tutorial_calendar, 594);
				}
				else {
					drawThemeTopDate = new DrawTableTopDate(context, top_abbr_x, tmpCal.getTimeInMillis(), MainActivity.theme);
					dateContainer.removeAllViews();
					dateContainer.addView(drawThemeTopDate);

					for(int i=0;i<NUM_CALENDAR_PAGES ;i++) {
						CalendarEventsFragment fragment = new CalendarEventsFragment();

						// This builds NUM_CALENDAR_PAGES week pages with page 10 as the current
						// week. Each page covers start_hour on its first day to end_hour six days
						// later. For example, with start_hour 9 and end_hour 18, page 10 spans
						// Monday 09:00 to Sunday 18:00 for a Monday start.
						long start_time = tmpCal.getTimeInMillis() + start_hour * 60 * 60 * 1000 + ((i-10) * 7L * 24 * 60 * 60 * 1000);
						long end_time = tmpCal.getTimeInMillis() + 6 * 24 * 60 *60 * 1000 + end_hour * 60 * 60 * 1000
								+ ((i-10) * 7L * 24 * 60 * 60 * 1000);

						Bundle args = new Bundle();
						args.putInt("position", i);
						args.putLong("startMillis", start_time);
						args.putLong("endMillis", end_time);
						args.putLong("calID", MainActivity.calID);
						args.putString("calendar_name", calendar_name);
						fragment.setArguments(args);

						// The list is appended to, so each call that reaches this point adds
						// another full set of pages.
						calendarFragmentsArr.add(fragment);
					}

					calendarAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {

						@Override
						public int getCount() {
							return NUM_CALENDAR_PAGES;
						}

						@Override
						public Fragment getItem(int position) {
							return calendarFragmentsArr.get(position);
						}
					};

					calendarPager.setAdapter(calendarAdapter);
					// The pager opens on page 10, the week that holds today.
					calendarPager.setCurrentItem(10);
				}
			}


			else { // MainActivity.calID == -1L
				Intent intent_tutorial_calendar = new Intent(context, com.dalrenex.Timetable2.v2.activity.WalkthroughCalendarActivity.class);
				intent_tutorial_calendar.putExtra("position", 0);
				startActivityForResult(intent_tutorial_calendar, 1610);
			}



		} else {

			MainActivity.end_day_of_week = MainActivity.orgEndDay;
			MainActivity.Days = MainActivity.orgDays;

			calendarButton.setImageResource(R.drawable.google_calender_switch_off);

			addButton.setVisibility(View.VISIBLE);
			memoButton.setVisibility(View.VISIBLE);

			moreButton.setVisibility(View.VISIBLE);
			drawThemeTop.setVisible(true);
			top_date_buttonsLayout.setVisibility(View.INVISIBLE);
			calendarPager.setVisibility(View.INVISIBLE);
			dateContainer.setVisibility(View.INVISIBLE);
			todayContainer.setVisibility(View.INVISIBLE);

			((DrawSessions)drawtime0).setBg(false);

		}

		refreshTimetable();
	}

	public class touchView extends View {
		private Rect rect = new Rect();
		private int h, w;

		public touchView(Context context) {
			super(context);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			h = getHeight();
			w = getWidth();

			// These sizes are stored in static fields that onTouch reads, so touch mapping always
			// uses the sizes from the latest draw.
			RowSize = h / MainActivity.Rows;
			DaySize = w / MainActivity.Days;

			if(state == STATE_MEMO) {
				paint.setColor(Color.argb(150, 255, 124, 36));


				if(touchDownState == true) {
					canvas.drawCircle(touchX, touchY, densityDpi/30, paint);
				}
			}

			if(state == STATE_EDIT) {
				paint.setColor(Color.argb(150, 51, 181, 229));


				if(touchDownState == true) {
					rect.set(sX, sY, eX, eY);
					canvas.drawRect(rect, paint);



				}
			}

			if(MainActivity.display_c_time) {

				paint.setStrokeWidth(c_time_height);
				paint.setColor(Color.RED);

				float Y = 0;
				float sDay = 0;

				// The red line marks the current time. When the table runs past midnight (end_hour
				// > 24) and the clock is still before end_hour - 24, the line is drawn in the
				// previous day's column at hour + 24. For example, with a Monday start and
				// end_hour 26, 01:00 on Wednesday (4) draws in column 1 (Tuesday) at row 25 -
				// start_hour.
				if(MainActivity.start_day_of_week == 2) {
					if(MainActivity.end_hour > 24 && MainActivity.c_hour < MainActivity.end_hour - 24) {
						if(MainActivity.c_day_of_week == 2) sDay = 6;
						else if(MainActivity.c_day_of_week == 1) sDay = 5;
						else sDay = MainActivity.c_day_of_week - 3;

						Y = RowSize * (MainActivity.c_hour + 24 - start_hour + MainActivity.c_min/60f );
					}else {
						if(MainActivity.c_day_of_week == 1) sDay = 6;
						else sDay = MainActivity.c_day_of_week - 2;

						Y = RowSize * (MainActivity.c_hour - start_hour + MainActivity.c_min/60f );
					}
				} else if(MainActivity.start_day_of_week == 7) {
					if(MainActivity.end_hour > 24 && MainActivity.c_hour < MainActivity.end_hour - 24) {
						sDay = MainActivity.c_day_of_week - 1;
						Y = RowSize * (MainActivity.c_hour + 24 - start_hour + MainActivity.c_min/60f );
					} else {
						if(MainActivity.c_day_of_week == 7) sDay = 0;
						else sDay = MainActivity.c_day_of_week;

						Y = RowSize * (MainActivity.c_hour - start_hour + MainActivity.c_min/60f );
					}
				} else if(MainActivity.start_day_of_week == 1) {
					if(MainActivity.end_hour > 24 && MainActivity.c_hour < MainActivity.end_hour - 24) {
						if(MainActivity.c_day_of_week == 1) sDay = 6;
						else sDay = MainActivity.c_day_of_week - 2;

						Y = RowSize * (MainActivity.c_hour + 24 - start_hour + MainActivity.c_min/60f );
					} else {
						sDay = MainActivity.c_day_of_week - 1;

						Y = RowSize * (MainActivity.c_hour - start_hour + MainActivity.c_min/60f );
					}
				}

				canvas.drawLine(DaySize * sDay, Y, DaySize * sDay + DaySize, Y, paint);
				canvas.drawCircle(DaySize * sDay, Y, c_time_r, paint);


			}
		}
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 778 reloads sessions. 779 reloads the calendar page named by the "position"
		// extra. 555 saves data and then starts an upload.
		if(resultCode == 778)
			refreshTimetable();
		if(resultCode == 779) {
			calendarFragmentsArr.get(data.getExtras().getInt("position")).refreshCalendarEvents(); 
			calendarAdapter.notifyDataSetChanged();
		}
		if(requestCode == 1610) { // results from walkthrough calendar activity
			// The walkthrough stores a non-negative calID when the user picks a calendar.
			// Otherwise calendar mode turns off.
			if(MainActivity.calID >= 0){
				MainActivity.isCalendarOn = true;
				drawThemeTopDate = new DrawTableTopDate(context, top_abbr_x, tmpCal.getTimeInMillis(), MainActivity.theme);
				dateContainer.removeAllViews();
				dateContainer.addView(drawThemeTopDate);



				((MainActivity)getActivity()).saveData();
			}
			else MainActivity.isCalendarOn = false;
			initCalendar();
		}

		if(resultCode == 555) {
			if(getActivity() instanceof MainActivity) {
				((MainActivity) getActivity()).saveData();
			}

			uploadTimetable();
		}

		((MainActivity)getActivity()).refreshLeftMenu();
	}

	protected void refreshTimetable() {
		if(drawtime0 != null){
			((DrawSessions)drawtime0).private_timetable_id = MainActivity.main_timetable_id;
			((DrawSessions)drawtime0).initSessions();
			drawtime0.invalidate();
		}
		updateAllWidgets();
	}

	// MainActivity calls this once the server timetables are stored.
	public void initTimetableValues() {
		if (!isAdded()) return;
		initValuabels();
		refreshTimetable();
	}

	// The server adds the shared timetable to the user's; MainActivity then downloads the user's timetables.
	public void downloadPublicTimetable(String publicTimetableCode) {
		String authKey = SharedPreferencesUtil.Companion.getAuthKey(getActivity());
		if (authKey == null || authKey.isEmpty()) return;
		TimetableRepository.INSTANCE.downloadPublicTimetable(authKey, publicTimetableCode, 0).subscribe(vo -> {
			if (vo.getStatus() == 201) {
				Toast.makeText(getActivity(), R.string.already_download_public_timetable, Toast.LENGTH_SHORT).show();
			} else if (getActivity() instanceof MainActivity) {
				((MainActivity) getActivity()).initFirstUserTimeTable();
			}
		}, Throwable::printStackTrace);
	}

	private void selectMainTimetableTitle() {
		String currentTimetableTitle = null;

		// The last matching row wins. If the saved main id has no own timetable, the newest own
		// timetable becomes the main one and the sessions are redrawn.
		Cursor c = TSApplication.db.rawQuery("SELECT * FROM private_timetables WHERE id='" + MainActivity.main_timetable_id + "' AND is_own = 1 ORDER BY created_at DESC;", null);

		while(c.moveToNext()){
			currentTimetableTitle = c.getString(c.getColumnIndex("title"));
		}
		c.close();

		// case when main_timetableID exists but not in DB
		if(currentTimetableTitle == null){
			Cursor current = TSApplication.db.rawQuery("SELECT * FROM private_timetables WHERE is_own = 1 ORDER BY created_at DESC limit 1", null);
			if(current.getCount() == 1 ){

				if(current.moveToNext()) {
					currentTimetableTitle = current.getString(current.getColumnIndex("title"));
					MainActivity.main_timetable_id = current.getInt(current.getColumnIndex("id"));
					MainActivity.main_timetable_title = currentTimetableTitle;
					refreshTimetable();
				}
			}
			current.close();
		}

		tv_timetable_title.setText(currentTimetableTitle);
	}

	private int getTimetableCount() {
		int tableCount = 0;
		Cursor c = TSApplication.db.rawQuery("select count(*) as cnt FROM private_timetables WHERE is_own = 1 ORDER BY created_at DESC;", null);

		while(c.moveToNext()){
			tableCount = c.getInt(c.getColumnIndex("cnt"));
		}

		c.close();
		return tableCount;
	}

	private void popupTimetable(View view) {
		if(timetablePopup != null){
			if(timetablePopup.isShowing())
				timetablePopup.dismiss();
			timetablePopup = null;

		}

		timetablePopup = new TimetablePopupWindow(getActivity(), MainActivity.main_timetable_id);

		// The fixed pixel offsets place the popup relative to the title button.
		timetablePopup.showAsDropDown(view, -80, -30);

		timetablePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				// -1: show the new timetable form
				if(timetablePopup.currentPrivateTimetableId == -1){
					showDialog(NEW_TIMETABLE, Gravity.CENTER, false, false, false);
				} else {
					MainActivity.main_timetable_id = timetablePopup.currentPrivateTimetableId;
					MainActivity.main_timetable_title = timetablePopup.currentPrivateTimetableTitle;

					// The chosen id is also written to preferences so the selection survives a
					// restart.
					TSApplication.dbHelper.updatePrefMainTimetableId(TSApplication.db, timetablePopup.currentPrivateTimetableId);

					selectMainTimetableTitle();

					refreshTimetable();

				}
			}
		});
	}


	
	private void showDialog(final int code, int gravity, boolean showHeader, boolean showFooter, boolean expanded) {
		Holder holder;

		switch (code) {
		case TOOLBAR_MORE:
			holder = new ListHolder();
			break;
		case NEW_TIMETABLE:
			holder = new ViewHolder(R.layout.timetable_add_form);
			break;
		case MODIFY_TIMETABLE_NAME:
			holder = new ViewHolder(R.layout.timetable_modify_form);
			break;
		default:
			holder = null;
		}
	    boolean isGrid = false;
		BaseAdapter adapter;
		com.dalrenex.timetable2.v2.dialog.OnClickListener clickListener;
		OnItemClickListener itemClickListener;

		clickListener = new com.dalrenex.timetable2.v2.dialog.OnClickListener() {
		@Override
		public void onClick(DialogPlus dialog, View view) {
			
			switch (view.getId()) {
			case R.id.ll_add:
				// et_title is kept in a field because addTimetable and modifyTimetable use it
				// afterwards to hide the keyboard.
				et_title = (EditText) view.getRootView().findViewById(R.id.et_title);
				addTimetable(et_title.getText().toString());
				break;
			
			case R.id.ll_modify:
				et_title = (EditText) view.getRootView().findViewById(R.id.et_title);
				modifyTimetable(et_title.getText().toString());
				break;
			default:
				break;
			}
			dialog.dismiss();
			}
		};

		itemClickListener = new OnItemClickListener() {
			@Override
			public void onItemClick(DialogPlus dialog, Object item, View view,
					int position) {
				TextView textView = (TextView) view.findViewById(R.id.text_view);
				String clickedAppName = textView.getText().toString();

				if(clickedAppName.equals(getActivity().getString(R.string.publish))) {
					uploadTimetable();
				}
				else if(clickedAppName.equals(getActivity().getString(R.string.export))) {
					saveTimetableImage("export");
				}
				else if(clickedAppName.equals(getActivity().getString(R.string.share))) {
					saveTimetableImage("share");
				}
				else if(clickedAppName.equals(getActivity().getString(R.string.modify_timetable_name))) {
					modifyTimetableName();
				}
				else if(clickedAppName.equals(getActivity().getString(R.string.delete))) {
					deleteTimetable();
				}
				dialog.dismiss();
			}
		};

		adapter = new SimpleAdapter(getActivity().getApplicationContext(), isGrid);

		/* Choose need to show which dialog type */
		showOnlyContentDialog(holder, gravity, adapter, clickListener, itemClickListener, expanded, code);
	}
	
	private void showOnlyContentDialog(
			Holder holder, 
		    int gravity, 
		    BaseAdapter adapter, 
		    com.dalrenex.timetable2.v2.dialog.OnClickListener clickListener,
		    OnItemClickListener itemClickListener, 
		    boolean expanded, final int code) {
			
			  /* DialogPlus newDialog method centralized all custom DialogPlus specifications */
		    dialog = DialogPlus.newDialog(getActivity())
		        .setContentHolder(holder)
		        .setGravity(gravity)
		        .setAdapter(adapter)
		        .setOnClickListener(clickListener)
		        .setOnItemClickListener(itemClickListener)
		        .setExpanded(expanded)
		        .setCancelable(true)
		        .create();
			
		    if(code == MODIFY_TIMETABLE_NAME){
		    	// The title is filled in and the dialog shown after 500 ms, when the holder view
		    	// can be looked up.
		    	handler.postDelayed(new Runnable() {
		    	    @Override
		    	    public void run() {
					    EditText et_title = (EditText) dialog.getHolderView().findViewById(R.id.et_title);
					    et_title.setText(MainActivity.main_timetable_title);
					    dialog.show();
		    	    }
		    	}, 500);}
		    else {
		    	dialog.show(); 
		    }

	}

	private void addTimetable(String title) {

		TSApplication.setupEvent("Timetable", "Add", "");

		// The new timetable starts with an empty key, which marks it as not yet uploaded.
		long private_timetable_id = TSApplication.dbHelper.insertPrivateTimetableOwn(TSApplication.db, "", title, System.currentTimeMillis());

		MainActivity.main_timetable_id = private_timetable_id;
		MainActivity.main_timetable_title = title;

		TSApplication.dbHelper.updatePrefMainTimetableId(TSApplication.db, private_timetable_id);

		selectMainTimetableTitle();

		refreshTimetable();

		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(et_title.getWindowToken(), 0);
	}

	private void modifyTimetable(String title) {

		TSApplication.setupEvent("Timetable", "Modify", "");

		TSApplication.dbHelper.updatePrivateTimetableTitle(TSApplication.db, MainActivity.main_timetable_id, title);
		MainActivity.main_timetable_title = title;

		selectMainTimetableTitle();
		refreshTimetable();

		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(et_title.getWindowToken(), 0);
	}

	private void uploadTimetable() {


		// USER LOGIN CHECK
		if(MainActivity.user_login == 0){
			// IF USER IS NOT SIGNED IN
			// GO TO SIGN UP
			Intent intent_sign_up;

			// Devices before Honeycomb get the sign-up screen without Facebook.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) 
				intent_sign_up =new Intent(getActivity(), UserSignUpEmail.class);
			else 
				intent_sign_up =new Intent(getActivity(), UserSignUpEmailWithoutFacebook.class);

			intent_sign_up.putExtra("type", "backup");
			startActivityForResult(intent_sign_up, 1111);

		} else {
			// title, key and tableId are stored in fields so the dialog callback can pass them on.
			Cursor c = TSApplication.db.rawQuery("SELECT * FROM private_timetables WHERE id='" + MainActivity.main_timetable_id + "' AND is_own = 1 ORDER BY created_at DESC;", null);
			while(c.moveToNext()){
				tableId = c.getLong(c.getColumnIndex("id"));
				title = c.getString(c.getColumnIndex("title"));
				key = c.getString(c.getColumnIndex("timetable_key"));
			}

			c.close();

			if(title != null) {
				AlertDialog.Builder ad = new AlertDialog.Builder(getActivity());
				ad.setTitle(getString(R.string.save))
				.setPositiveButton(getString(android.R.string.yes),new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						uploadTimetable(title, key, tableId);
					}
				}).setNegativeButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {}
				});
				AlertDialog alert = ad.create();
				alert.show();
			}
		}

	}

	public void uploadTimetable(String title, String key, final long private_timetable_id) {
		try {
			JSONObject params = new JSONObject();
			params.put("title", title);
			// An empty key means this is a first upload. A stored key sends an update of the
			// timetable already on the server.
			if(!key.equals("")) { //case when edit timetable
				params.put("key", key);
			}

			Cursor c = TSApplication.db.rawQuery("SELECT * FROM private_courses WHERE private_timetable_id = " + String.valueOf(private_timetable_id) + ";", null);
			if (c.getCount() != 0)
			{	
				JSONArray courses = new JSONArray();
				while(c.moveToNext()){
					long private_course_id = c.getLong(c.getColumnIndex("id"));
					JSONObject course = new JSONObject();
					course.put("title", c.getString(c.getColumnIndex("title")));
					course.put("instructor", c.getString(c.getColumnIndex("instructor")));
					course.put("color", c.getInt(c.getColumnIndex("color")));

					Cursor c1 = TSApplication.db.rawQuery("SELECT * FROM private_notes WHERE private_course_id = " + String.valueOf(private_course_id) + ";", null); 
					JSONArray notes = new JSONArray();
					while(c1.moveToNext()) {
						JSONObject note = new JSONObject();
						note.put("content", c1.getString(c1.getColumnIndex("content")));
						// Note times are stored in milliseconds and sent in seconds.
						note.put("created_at", c1.getLong(c1.getColumnIndex("created_at"))/1000L);
						note.put("updated_at", c1.getLong(c1.getColumnIndex("updated_at"))/1000L);
						notes.put(note);
					}

					c1 = TSApplication.db.rawQuery("SELECT * FROM private_sessions WHERE private_course_id = " + String.valueOf(private_course_id) + ";", null);
					JSONArray sessions = new JSONArray();
					while(c1.moveToNext()) {
						JSONObject session = new JSONObject();
						session.put("day_of_week", c1.getInt(c1.getColumnIndex("day_of_week")));
						session.put("start_minute", c1.getInt(c1.getColumnIndex("start_minute")));
						session.put("end_minute", c1.getInt(c1.getColumnIndex("end_minute")));
						session.put("place", c1.getString(c1.getColumnIndex("place")));
						sessions.put(session);
					}

					c1.close();

					course.put("notes", notes);
					course.put("sessions", sessions);
					courses.put(course);
				}

				params.put("courses", courses);
				c.close();


				JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://api.timetable-cloud.example/v2/timetables/", params,
						new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {

						TSApplication.setupEvent("Timetable", "Upload", "");

						try {
							String timetable_key = response.getString("key");
							// The key returned by the server is saved so the next upload of this
							// timetable includes it.
							TSApplication.dbHelper.updatePrivateTimetableTimetableKey(TSApplication.db, private_timetable_id, timetable_key);

							Toast.makeText(getActivity(), "Upload Complete.", Toast.LENGTH_SHORT).show();

						} catch (Exception e) {
							e.printStackTrace();
						}

						refresh();
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.e("MyPage", error.toString());

						if(error.networkResponse == null) {
							ErrorUtils.INSTANCE.networkUnavailable(getActivity());
						}
						else if(error.networkResponse.statusCode == 503)
							ErrorUtils.INSTANCE.underConstruction(getActivity());
						else if(error.networkResponse.statusCode == 401) // UNAUTHORIZED 
							ErrorUtils.INSTANCE.logout(getActivity());
						else
							Toast.makeText(getActivity(), "Retry please, Upload Failed.", Toast.LENGTH_SHORT).show();
					}
				}) {
					@Override
					public Map<String, String> getHeaders() throws AuthFailureError {
						Map<String,String> params = new HashMap<String,String>();
						params.put("Authorization", TSApplication.getAuthorizationKey());
						return params;
					}
				};

				VolleySingleton.getInstance(getActivity()).addToRequestQueue(jsonObjectRequest);
			} else {
				Toast.makeText(getActivity(), title + " " + getString(R.string.is_empty), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}

	private void refresh(){
		try{

			Cursor c = TSApplication.db.rawQuery("SELECT * FROM private_timetables WHERE is_own = 1 ORDER BY created_at DESC;", null);

			// With no own timetables, throwing skips the rebuild and leaves timetablesList as it
			// was.
			if(c.getCount() == 0)
				throw new Exception();

			timetablesList = new ArrayList<MyTimetableItem>();

			while(c.moveToNext()) {
				timetablesList.add(new MyTimetableItem(c.getLong(c.getColumnIndex("id"))
						,0L
						,c.getString(c.getColumnIndex("timetable_key"))
						,c.getString(c.getColumnIndex("title"))
						,c.getLong(c.getColumnIndex("created_at"))
						,false));
			}

			c.close();

			boolean hasSessionKey = MainActivity.hasSessionKey;


		}catch(Exception e){
			e.printStackTrace();
		}
	}


	private void saveTimetableImage(String flag){
		Intent intent = new Intent(getActivity(), MyPageShareTimetable.class);
		// CLEAR_TOP with SINGLE_TOP reuses an existing share screen instead of stacking a new one.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("private_timetable_id", MainActivity.main_timetable_id);
		intent.putExtra("flag", flag);
		startActivityForResult(intent, 427);
	}

	private void modifyTimetableName() {
		showDialog(MODIFY_TIMETABLE_NAME, Gravity.CENTER, false, false, false);
	}

	private void deleteTimetable() {
		AlertDialog.Builder ad = new AlertDialog.Builder(getActivity());
		ad.setTitle(getString(R.string.sure_delete_))
		.setPositiveButton(getString(android.R.string.yes),new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {

				// The last own timetable cannot be deleted. After a delete,
				// selectMainTimetableTitle falls back to the newest remaining one.
				if(getTimetableCount() <= 1)
					Toast.makeText(getActivity(), getString(R.string.at_least_one), Toast.LENGTH_SHORT).show();
				else {
					TSApplication.dbHelper.deletePrivateTimetable(TSApplication.db, MainActivity.main_timetable_id);
					refresh();
					selectMainTimetableTitle();
				}
			}
		}).setNegativeButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {}
		});
		AlertDialog alert = ad.create();
		alert.show();
	}

}

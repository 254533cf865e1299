/*
 * Shows the user's main timetable as a touchable week grid, with the timetable menu and an
 * optional overlay of a linked Google Calendar. onCreateView reads the grid preferences into
 * fields and static values. drawTimetable then stacks drawing views for the table lines, sessions,
 * hour labels and day names under a transparent touchView, which draws the touch selection and the
 * current-time line. Touches and menu choices become TimetablePresenter calls, and the presenter
 * answers through the TimetableContract.View methods at the end of the class, which store the
 * selected timetable, draw its sessions or open the course form. Calendar mode is switched through
 * TimetableFragmentPermissionsDispatcher; it widens the grid to seven days and shows a ViewPager
 * of weekly event pages, while onActivityResult uses request and result codes to reload sessions,
 * calendar pages or the timetable list.
 */
package com.dalrenex.timetable2.v2.utility;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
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
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrenex.timetable2.CalendarEventsListDialog;
import com.dalrenex.timetable2.Items.MyTimetableItem;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.TSApplication;
import com.dalrenex.timetable2.room.AppDB;
import com.dalrenex.timetable2.room.CourseData;
import com.dalrenex.timetable2.room.SessionData;
import com.dalrenex.timetable2.room.TimetableData;
import com.dalrenex.timetable2.util.RequestSubscriber;
import com.dalrenex.timetable2.util.SharedPreferencesUtil;
import com.dalrenex.timetable2.util.tspreference.PrefTimetable;
import com.dalrenex.timetable2.v2.login.UserSignInActivity;
import com.dalrenex.timetable2.v2.main.MainActivity;
import com.dalrenex.timetable2.v2.main.timetable.TimetableContract;
import com.dalrenex.timetable2.v2.main.timetable.TimetablePresenter;
import com.dalrenex.timetable2.v2.activity.MyPageShareTimetable;
import com.dalrenex.timetable2.v2.adapter.TimetableSettingsMenuAdapter;
import com.dalrenex.timetable2.v2.base.SlidingSecondActivity;
import com.dalrenex.timetable2.v2.inapp.InAppSecondActivity;
import com.dalrenex.timetable2.v2.lockscreen.activity.LockScreenUtilityActivity;
import com.dalrenex.timetable2.v2.fragment.CalendarEventsFragment;
import com.dalrenex.timetable2.v2.fragment.BaseFragment;
import com.dalrenex.timetable2.v2.timetable.TimetableLinkageCalendarActivity;
import com.dalrenex.timetable2.v2.utils.DrawColorUtils;
import com.dalrenex.timetable2.v2.view.DrawMixSessions;
import com.dalrenex.timetable2.v2.view.DrawTableLeftHours;
import com.dalrenex.timetable2.v2.view.DrawTableTable;
import com.dalrenex.timetable2.v2.view.DrawTableTopDate;
import com.dalrenex.timetable2.v2.view.DrawTableTopDayOfWeeks;
import com.dalrenex.timetable2.v2.main.timetable.sessions.SessionsListDialog;
import com.dalrenex.timetable2.v2.view.TimetablePopupWindow;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the view side of TimetableContract and as its own click and touch listener. Grid touches
 * and menu rows turn into presenter requests, and the presenter's answers arrive through the
 * overridden res, select, show and start methods.
 */
public class TimetableFragment extends BaseFragment implements View.OnTouchListener, View.OnClickListener, TimetableContract.View {

	/**
	 * takeView in onCreateView and dropView in onDestroy mark the span in which the presenter
	 * talks to this fragment.
	 */
	private final TimetablePresenter presenter = new TimetablePresenter();
	/**
	 * Gathers the subscriptions the presenter hands over through addDisposable, so that onDestroy
	 * can end them all at once.
	 */
	private final CompositeDisposable compositeDisposable = new CompositeDisposable();

	// The shown timetable: local id, server id (uniKey) and title, set by selectTimetableData.
	private long main_timetable_id;
	private long main_timetable_uni_key;
	private String main_timetable_title;
	/**
	 * Only read when the copy dialog passes it to copyTimetable.
	 */
	private String main_timetable_semester;

	// Column width of the table, read by DrawCalendarEvents and DrawMixSessions.
	public static int DaysWidth = 1;

	// Calendar mode: the linked calendar (-1 none chosen, -2 none available), the day count shown
	// and the one to restore when calendar mode ends.
	public static long calID = -1L;
	/**
	 * Static, so it outlives the fragment. If it is still true when drawTimetable runs, calendar
	 * mode is entered again through the permission check instead of being switched off.
	 */
	public static boolean isCalendarOn = false;
	/**
	 * Rows is the hour count, e.g. 9 to 18 gives 9 rows. orgEndDay keeps the end day from
	 * preferences, because initCalendar overwrites end_day_of_week while calendar mode is on.
	 */
	public static int Days = 7, Rows = 1, orgDays = 7, orgEndDay;
	/**
	 * Set at each draw of the current-time line; only used there.
	 */
	private int c_hour, c_min;
	/**
	 * Set by popupTimetable and cleared by resTimetableList, so only the list answer that follows
	 * a popup request opens the popup.
	 */
	private View timetablePopupAnchor;

	private Context context;

	private ImageButton moreButton;
	private ImageButton calendarButton;
	private ImageButton addButton;
	private ImageButton memoButton;

	private RelativeLayout timetable;
	private DrawMixSessions drawtime0;
	private DrawTableTable drawThemeTable;
	private DrawTableTopDayOfWeeks drawThemeTop;
	/**
	 * Stays null until calendar mode finds the linked calendar or the linking screen returns a
	 * calendar id.
	 */
	private DrawTableTopDate drawThemeTopDate = null;
	private RelativeLayout dateContainer;

	private Handler handler = new Handler();

	private EditText et_title;

	private TextView tv_timetable_title;

	private RelativeLayout layout_main;

	/**
	 * Filled from the theme's table colors in initValuabels and painted behind layout_main.
	 */
	private int bgColor = Color.WHITE;


	/**
	 * Codes that showDialog switches on to pick the menu or one of the three title forms.
	 */
	private final int TOOLBAR_MORE = 1;
	private final int NEW_TIMETABLE = 2;
	private final int MODIFY_TIMETABLE_NAME = 3;
	private final int COPY_TIMETABLE = 4;

	private Paint paint;
	/**
	 * The selection rectangle in overlay pixels, always on cell edges. tmpSX and tmpSY keep the
	 * corner of the cell first touched, so a drag to the left or upward can be mirrored around
	 * that cell.
	 */
	private int sX, sY, tmpSX, tmpSY, eX, eY; //Start X , Start Y, End X, End Y
	private boolean touchDownState = false;
	/**
	 * Raw position of the last touch: the memo circle is drawn there, and memo mode turns touchY
	 * into the minute within the hour.
	 */
	private int touchX, touchY;
	/**
	 * Cell height and width in pixels. touchView's onDraw recomputes them at every draw, and
	 * onTouch divides by them to find the touched cell.
	 */
	public static int RowSize = 1;
	public static int DaySize = 1;


	/**
	 * Sets the size of the memo-mode touch circle: its radius is densityDpi / 30.
	 */
	private int densityDpi;


	/**
	 * Day values use Calendar numbering (1 Sunday to 7 Saturday). The column-to-day mappings here
	 * have branches for start days 1, 2 and 7.
	 */
	public static int start_day_of_week;
	public static int end_day_of_week;
	/**
	 * The hours may pass 24: rows past midnight stay in the same column, and the touch and
	 * time-line code move them to the next day.
	 */
	public static int start_hour;
	public static int end_hour;
	private int theme;
	private int hourFormat;

	// for touch
	protected static final int STATE_EDIT = 1;
	protected static final int STATE_MEMO = 0;
	/**
	 * Static, so the mode set by memo_button is shared by every instance. It decides whether a
	 * touch up selects a range (STATE_EDIT) or opens the touched course (STATE_MEMO).
	 */
	public static int state = STATE_EDIT;




	/**
	 * Rebuilt each time the list arrives; popupTimetable dismisses and drops the previous one.
	 */
	private TimetablePopupWindow timetablePopup;

	/**
	 * Today's weekday, taken once in drawTimetable. The current-time line uses it to pick its
	 * column.
	 */
	private int c_day_of_week;

	// for google calendar
	private int top_abbr_x;
	/**
	 * initCalendar reads its rows by position: id (0), display name (2), color (4) and access
	 * level (7).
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

	/**
	 * showAllDayEvents uses only the number of rows this query returns.
	 */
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

	/**
	 * Display name of the linked calendar, found in initCalendar and handed to every weekly page.
	 */
	public static String calendar_name = null;

	// Screen ids for InAppSecondActivity: the string resource is also the screen's title.
	public static final int TIMETABLE_MIX_FRAGMENT = R.string.mixing;
	public static final int TIMETABLE_SETTING_FRAGMENT = R.string.settings;




	/**
	 * The last list from resTimetableList; a popup row is looked up in it by its position.
	 */
	private ArrayList<MyTimetableItem> timetablesList;

	/**
	 * Filled by uploadTimetable() before the confirm dialog, whose click listener reads them
	 * later.
	 */
	private String title, key; private long tableId;

	private LinearLayout top_date_buttonsLayout;

	private int[] c_days = new int[7]; // [day_of_week] => [day_of_month]
	/**
	 * Medium day names, index 0 being Sunday, because DateUtils counts days from Calendar.SUNDAY
	 * (1).
	 */
	private String[] strWeek = new String[7];
	/**
	 * One header button per column in calendar mode. onClick passes the button's index to
	 * showAllDayEvents.
	 */
	private Button top_date_buttons[] = new Button[7];

	private RelativeLayout layout_ad;


	private ContentResolver cr;

	private Bitmap cal_onBitmap;
	private Bitmap cal_offBitmap;


	private FragmentPagerAdapter calendarAdapter;
	private ViewPager calendarPager;
	/**
	 * Page 10 is the current week, so the pager reaches 10 weeks back and 29 weeks ahead.
	 */
	private int NUM_CALENDAR_PAGES = 40;


	/**
	 * Midnight-to-midnight bounds of each of the seven days on the selected page, written in
	 * onPageSelected.
	 */
	private long[] startMillis = new long[7];
	private long[] endMillis = new long[7];





	/**
	 * One CalendarEventsFragment per page index, refilled in initCalendar and kept current by the
	 * adapter's instantiateItem.
	 */
	private ArrayList<CalendarEventsFragment> calendarFragmentsArr = new ArrayList<CalendarEventsFragment>(NUM_CALENDAR_PAGES); 


	/**
	 * Midnight of the first shown day of the current week; every page's time range is an offset
	 * from it.
	 */
	private Calendar tmpCal;	
	/**
	 * Today when initValuabels runs; the day-of-month loop in drawTimetable leaves it seven days
	 * later.
	 */
	private Calendar cCal; //current Calendar
	private TextView todayTextView;
	private TextView todayLabelTextView;
	private LinearLayout todayContainer;
	/**
	 * Stroke thickness and end-dot radius of the red current-time line.
	 */
	private float c_time_height;
	private float c_time_r;


	/**
	 * takeView comes first because drawTimetable already asks the presenter for the main
	 * timetable, and initValuabels must fill the sizes, hours and days before drawTimetable builds
	 * views from them.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		/* Get Context */
		context = getActivity().getApplicationContext();

		/* Layout Inflate */
		View rootView = inflater.inflate(R.layout.fragment_timetable, container, false);
		rootView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

		presenter.takeView(this);

		initValuabels();

		drawTimetable(rootView); //최대한 view 작업 수행

		// MainActivity's deep link hands the code to a page that was not made yet; it is used once.
		String publicTimetableCode = getArguments() == null ? null : getArguments().getString("public_timetable_code");
		if (publicTimetableCode != null) {
			getArguments().remove("public_timetable_code");
			downloadPublicTimetable(publicTimetableCode);
		}

		return rootView;
	}


	/**
	 * Reloads every grid setting from PrefTimetable, the linked calendar id and the theme colors.
	 * onCreateView, onResume after a settings change, and initTimetableValues call it, and it also
	 * resets cCal to now.
	 */
	private void initValuabels() {

		top_abbr_x = getResources().getDimensionPixelSize(R.dimen.mode_width);

		densityDpi = TSApplication.densityDpi;

		start_day_of_week = PrefTimetable.Companion.getStartDayOfWeek();
		end_day_of_week = PrefTimetable.Companion.getEndDayOfWeek();
		start_hour = PrefTimetable.Companion.getStartHour();
		end_hour = PrefTimetable.Companion.getEndHour();
		theme = PrefTimetable.Companion.getTimetableTheme();
		hourFormat = PrefTimetable.Companion.getHourFormat();
		main_timetable_id = PrefTimetable.Companion.getMainTimetableId();
		calID = SharedPreferencesUtil.Companion.getTimetableLinkageCalendarId(context);
		orgEndDay = end_day_of_week;
		// When end_day_of_week is before start_day_of_week in any other combination, e.g. start 3
		// and end 2 giving 0, the guard below falls back to a whole week.
		Rows = end_hour - start_hour;
		// Column count as DrawTableTable counts it: a Saturday start, or a Monday start ending on
		// Sunday (1), shows the whole week.
		Days = orgDays = (start_day_of_week == 7 || (start_day_of_week == 2 && end_day_of_week == 1)) ? 7 : end_day_of_week - start_day_of_week + 1;
		if (Days <= 0) Days = orgDays = 7;

		c_time_height = getResources().getDimension(R.dimen.draw_c_time_height);
		c_time_r = getResources().getDimension(R.dimen.draw_c_time_r);



		// strWeek[0] is Sunday, up to strWeek[6] for Saturday.
		for(int i = 0; i < 7; i++)
			strWeek[i] = DateUtils.getDayOfWeekString((i+1), DateUtils.LENGTH_MEDIUM);


		cCal = Calendar.getInstance();


		DrawColorUtils colors = new DrawColorUtils(getActivity(), theme);
		bgColor = colors.getTableColors().getBgColor();
	}


	/**
	 * Builds or rebuilds every view of the grid. Each container is emptied before its view is
	 * added, so a second run from onResume replaces the old drawing views instead of stacking new
	 * ones. It ends by preparing the calendar pager and entering or leaving calendar mode.
	 */
	private void drawTimetable(View rootView) {

		/* set layout */

		layout_main = (RelativeLayout) rootView.findViewById(R.id.layout_main);
		layout_main.setBackgroundColor(bgColor);

		/* initiate */
		moreButton = (ImageButton) rootView.findViewById(R.id.more_button);
		moreButton.setOnClickListener(this);

		rootView.findViewById(R.id.timetable_button).setOnClickListener(this);

		tv_timetable_title = (TextView) rootView.findViewById(R.id.tv_timetable_title);
		// The presenter answers through selectTimetableData, which sets the title text and the
		// main timetable fields.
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
				// Page 10 is the current week, so this container jumps back to today.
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

		// Today's weekday and numeric date, abbreviated, for the "today" box shown when another
		// week is on screen.
		String todayText = DateUtils.formatDateTime(getActivity(), cCal.getTimeInMillis(),
				DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_WEEKDAY | DateUtils.FORMAT_NUMERIC_DATE);
		((TextView) rootView.findViewById(R.id.textview_today_label)).setTextColor(MainActivity.Companion.getTopColor());
		// Both labels use the top color at half opacity (alpha 127 of 255).
		todayTextView.setTextColor(Color.argb(127, Color.red(MainActivity.Companion.getTopColor()), Color.green(MainActivity.Companion.getTopColor()), Color.blue(MainActivity.Companion.getTopColor())));
		todayLabelTextView.setTextColor(Color.argb(127, Color.red(MainActivity.Companion.getTopColor()), Color.green(MainActivity.Companion.getTopColor()), Color.blue(MainActivity.Companion.getTopColor())));
		todayTextView.setText(todayText);

		c_day_of_week = cCal.get(Calendar.DAY_OF_WEEK);

		// Fills c_days by weekday index from today on, wrapping past Saturday. With today
		// Wednesday (4) the 10th: indexes 3 to 6 get 10 to 13, then 0, 1 and 2 get 14, 15 and 16.
		for(int i = c_day_of_week-1; i < c_day_of_week + 6; i++){
			if(i >= 7) c_days[i-7] = cCal.get(Calendar.DAY_OF_MONTH);
			else c_days[i] = cCal.get(Calendar.DAY_OF_MONTH);
			cCal.add(Calendar.DATE, 1);
		}

		// drawtime0 is the view that later receives the courses in resCourseWithSession; the other
		// three draw the fixed parts of the grid.
		drawThemeTable = new DrawTableTable(context, theme);
		layout_table.removeAllViews();
		layout_table.addView(drawThemeTable);
		timetable = (RelativeLayout) rootView.findViewById(R.id.timetable);
		drawtime0 = new DrawMixSessions(context, start_day_of_week, end_day_of_week, start_hour, end_hour, theme);
		timetable.removeAllViews();
		timetable.addView(drawtime0);
		layout_left.removeAllViews();
		layout_left.addView(new DrawTableLeftHours(context, start_hour, end_hour, hourFormat, theme));                              	
		drawThemeTop = new DrawTableTopDayOfWeeks(context, top_abbr_x, theme);
		layout_top.removeAllViews();
		layout_top.addView(drawThemeTop);

		layout_touch.removeAllViews();
		// Touches land on this overlay and go to onTouch below, and it paints the selection and
		// the current-time line above the sessions.
		layout_touch.addView(new touchView(context));
		layout_touch.setOnTouchListener(this);



		// Shared by touchView for the selection, the memo circle and the time line; each draw sets
		// its color.
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);


		// CalendarContract exists from API 14, so on older devices calendar mode stays off and its
		// button is hidden.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			if(calID == -2L) {
				calendarButton.setVisibility(View.GONE);
				isCalendarOn = false;
			}
			else {

				// Moves tmpCal back to the first shown day of this week. With a Monday start and
				// today Thursday (5), it goes back 5 - 2 = 3 days. A Monday start on a Sunday goes
				// back 6 days, and a Saturday start on a Wednesday (4) goes back 4 days.
				tmpCal = Calendar.getInstance();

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
				// Sets the time to midnight, so page times are whole days plus hours.
				tmpCal.set(Calendar.HOUR_OF_DAY, 0);
				tmpCal.set(Calendar.MINUTE, 0);
				tmpCal.set(Calendar.SECOND, 0);


				// Each page change recomputes the seven day bounds and switches the header between
				// today's week and another week.
				calendarPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

					@Override
					public void onPageSelected(int position) {
						TSApplication.sendFirebaseLogEvent("Calendar", "Swipe");

						// Start of the selected week at start_hour; e.g. position 12 is tmpCal
						// plus start_hour hours plus two weeks, and position 9 is one week back.
						long start_time = tmpCal.getTimeInMillis() + start_hour * 60L * 60L * 1000L + ((position-10) * 7L * 24 * 60 * 60 * 1000);

						// for all day event
						Calendar cal = Calendar.getInstance();
						cal.setTimeInMillis(start_time);

						// Takes the day back to midnight, so each startMillis to endMillis pair
						// below covers one whole calendar day for the all-day query.
						cal.set(Calendar.HOUR_OF_DAY, 0);
						cal.set(Calendar.MINUTE, 0);


						for(int i = 0; i < 7; i++) {
							startMillis[i] = cal.getTimeInMillis();
							cal.add(Calendar.DATE, 1);
							endMillis[i] = cal.getTimeInMillis();
						}

						// Only the current week highlights today and shows the red time line;
						// other weeks show the "today" box instead.
						if(position == 10){
							todayContainer.setVisibility(View.INVISIBLE);
							drawThemeTopDate.refreshDate(start_time, true);
							drawThemeTop.refreshToday(true);
							drawThemeTable.refreshToday(true);

							MainActivity.Companion.setDisplay_c_time(true);
						} else {
							// The arrow points toward today: a later week puts it on the left, an
							// earlier week on the right.
							if(position > 10) todayLabelTextView.setText("< " + getString(R.string.today));
							else todayLabelTextView.setText(getString(R.string.today) + " >");
							todayContainer.setVisibility(View.VISIBLE);
							drawThemeTopDate.refreshDate(start_time, false);
							drawThemeTop.refreshToday(false);
							drawThemeTable.refreshToday(false);


							MainActivity.Companion.setDisplay_c_time(false);
						}
					}

					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {}

					@Override
					public void onPageScrollStateChanged(int arg0) {}
				});


				// The button is only wired when a calendar can be linked (calID is not -2).
				calendarButton.setOnClickListener(this);


				// Coming back in calendar mode goes through the permission check first; otherwise
				// initCalendar lays out the normal grid.
				if(isCalendarOn) TimetableFragmentPermissionsDispatcher.onCalendarViewWithCheck(this);
				else initCalendar();
			} 
		}
		else {
			calendarButton.setVisibility(View.GONE);
			isCalendarOn = false;
		}


	}

	/**
	 * The seven date buttons are found by identity before the switch; their ids fall to the
	 * default case.
	 */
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
			// Opens the course form with no preset day or time range; request 33 reloads the
			// sessions on RESULT_OK.
			startActivityForResult(TimetableFormActivity.newIntent(context, main_timetable_id, main_timetable_uni_key, start_day_of_week, end_day_of_week, null, main_timetable_title, 0, 0, null, false, null), 33);
			break;

		case R.id.memo_button:
			// Memo mode: touching a session opens its course with the course's memos.
			state = state == STATE_MEMO ? STATE_EDIT : STATE_MEMO;
			break;

		case R.id.calendar_button:
			// The dispatcher runs toggleCalendar only once the calendar permissions are held.
			TimetableFragmentPermissionsDispatcher.toggleCalendarWithCheck(this);
			break;

		case R.id.more_button:
			showDialog(TOOLBAR_MORE, Gravity.BOTTOM, false, false, false);
			break;

		default:
			break;
		}
	}


	// Back from the settings screen (TIMETABLE_SETTING_FRAGMENT), which keeps them in PrefTimetable, the grid is
	// drawn again with the new theme, days and hours.
	@Override
	public void onResume() {
		super.onResume();
		// orgEndDay is compared instead of end_day_of_week, which calendar mode overwrites, so
		// being in calendar mode alone does not redraw the grid.
		if (getView() != null && (theme != PrefTimetable.Companion.getTimetableTheme() || hourFormat != PrefTimetable.Companion.getHourFormat()
				|| start_day_of_week != PrefTimetable.Companion.getStartDayOfWeek() || orgEndDay != PrefTimetable.Companion.getEndDayOfWeek()
				|| start_hour != PrefTimetable.Companion.getStartHour() || end_hour != PrefTimetable.Companion.getEndHour())) {
			initValuabels();
			drawTimetable(getView());
		}
	}

	// Run by TimetableFragmentPermissionsDispatcher once the calendar permissions are held.
	void toggleCalendar() {
		// Flips the static flag; initCalendar then lays out whichever mode is now set.
		if(isCalendarOn == false)
		{
			TSApplication.sendFirebaseLogEvent("Calendar", "On");

			isCalendarOn = true;
		}
		else
		{
			TSApplication.sendFirebaseLogEvent("Calendar", "Off");

			isCalendarOn = false;
		}
		initCalendar();
	}

	/**
	 * Reached from drawTimetable when calendar mode was already on, after the permission check.
	 */
	void onCalendarView() {
		initCalendar();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Passes the answer to the dispatcher, which then runs toggleCalendar or onCalendarView if
		// the permissions were granted.
		TimetableFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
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
			// Matches all-day events of the linked calendar that either start within day i, or
			// start at or before its midnight and end at or after the next one.
			selection = "((calendar_id = ?) AND (allDay = ?) AND ((dtstart >= ? AND dtstart <= ?) OR (dtstart <= ? AND dtend >= ?)))";
			selectionArgs = new String[] {
					String.valueOf(calID),
					allDay,
					String.valueOf(startMillis[i]),
					String.valueOf(endMillis[i]),
					String.valueOf(startMillis[i]),
					String.valueOf(endMillis[i])
			};

			uri_events = CalendarContract.Events.CONTENT_URI;

			// Only the row count is used: any match opens the list dialog, which gets the calendar
			// id and day bounds as extras.
			Cursor cur = cr.query(uri_events, EVENTS_PROJECTION, selection, selectionArgs, null);

			int edit_cnt = cur.getCount();

			if(edit_cnt >= 1) {
				//EventsList

				Intent intent_events_list = new Intent (getActivity(), CalendarEventsListDialog.class);
				intent_events_list.putExtra("calID", calID);
				intent_events_list.putExtra("position", 0);
				intent_events_list.putExtra("t_startMillis", startMillis[i]);
				intent_events_list.putExtra("t_endMillis", endMillis[i]);
				intent_events_list.putExtra("allDay", 1);

				// Request 55 reloads the sessions when the dialog returns RESULT_OK.
				startActivityForResult(intent_events_list, 55);
			} 

			cur.close();
		}  
		catch(Exception e){
			e.printStackTrace();
		}
	}



	/**
	 * Tracks one gesture on the overlay. DOWN and MOVE snap a rectangle to whole cells, and UP
	 * turns it into weekdays and minutes, either opening the touched course (memo mode) or handing
	 * a range to the presenter (edit mode).
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		touchX = (int) event.getX();
		touchY = (int) event.getY();

		int touchAction = event.getAction();

		// Cell column and row under the finger, e.g. with 100-pixel cells a touch at (150, 250) is
		// column 1, row 2.
		int XX = touchX / DaySize; //current
		int YY = touchY / RowSize;

		if(touchAction == MotionEvent.ACTION_DOWN) {

			// DOWN selects exactly the touched cell: at (150, 250) that gives sX 100, sY 200, eX
			// 200, eY 300.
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
			sX = tmpSX; sY = tmpSY;

			// A drag left or up mirrors the rectangle around the first cell. Down in column 3 and
			// moving to column 1 gives eX 200 against sX 300, so sX becomes 400 and eX 100,
			// covering columns 1 to 3.
			if(sX >= eX) {
				sX = tmpSX + DaySize;
				eX = XX * DaySize;
			}

			if(sY >= eY) {
				sY = tmpSY + RowSize;
				eY = YY * RowSize;
			}

		}

		// A cancelled gesture just hides the selection; no course is opened or added.
		if(touchAction == MotionEvent.ACTION_CANCEL) {
			touchDownState = false;
		}

		if(touchAction == MotionEvent.ACTION_UP) {
			touchDownState = false;

			if(state == STATE_MEMO) {
				// The hour of the touched row; rows past midnight give 24 or more.
				int shour = (sY / RowSize + start_hour);

				int startDay, startHour;


				// eX / DaySize is the 1-based column. Past midnight the touch belongs to the next
				// day, so the column moves one on and the hour drops by 24.
				if(shour < 24){
					startDay = eX / DaySize;
					startHour = shour;
				} else {
					startDay = (eX / DaySize) + 1;
					startHour = shour - 24;
				}

				// Column 7 pushed past midnight gives 8, which wraps to Sunday (1).
				if(startDay == 8)
					startDay = 1;

				// Monday start: column 1 becomes 2 (Monday) and column 7 becomes 1 (Sunday).
				// Saturday start: column 1 becomes 7, column 2 becomes 1 and column 3 becomes 2.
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
				// min is the offset into the touched row scaled to 60. With RowSize 100 and touchY
				// 250, eY is 300, so min = (250 - 300 + 100) * 60 / 100 = 30 and the query looks
				// for a session covering minute startHour * 60 + 30.
				int t_minute = startHour * 60 + min;

				// The first session of the shown timetable that encloses that minute opens its course.
				List<SessionData.Item> sessions = AppDB.Companion.getInstance(context).sessionDao().selectOverlapped(main_timetable_id, startDay, t_minute, t_minute + 1);
				if(!sessions.isEmpty()) {
					CourseData.Item course = AppDB.Companion.getInstance(context).courseDao().select(sessions.get(0).getCourseId());
					if(course != null) startModifyCourseActivity(startDay, startDay, sessions.get(0), course);
				}
			}





			if(state == STATE_EDIT) {
				// Puts the rows top to bottom, so the start hour is never after the end hour.
				if(sY > eY) {
					int tmp = sY;
					sY = eY;
					eY = tmp;
				}
				int shour = (sY / RowSize + start_hour);
				int ehour = (eY / RowSize + start_hour);

				// The selection is normalised to left-to-right and top-to-bottom (ACTION_MOVE never
				// leaves it zero-wide).
				if(sX > eX) {
					int tmp = sX;
					sX = eX;
					eX = tmp;
				}

				int startDay, endDay, startHour, endHour;

				// startDay is the first selected column plus one and endDay the last. E.g. with
				// 100-pixel cells, sX 100 and eX 400 give days 2 to 4; rows starting past midnight
				// move both one day on and drop 24 hours.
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

				// Monday start: columns 1 to 6 become 2 to 7 and column 7 becomes 1; a
				// past-midnight 8 becomes 2.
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
					// Sunday start already matches Calendar numbering; only the past-midnight 8
					// wraps to 1.
					if(startDay == 8)
						startDay = 1;

					if(endDay == 8)
						endDay = 1;
				}

				// The selection covers whole hours, e.g. rows 11 to 14 give minutes 660 to 840.
				int start_minute = startHour * 60;
				int end_minute = endHour * 60;

				// The presenter looks up the sessions the selection overlaps and answers with
				// startAddCourseActivity, startModifyCourseActivity or showCourseListPopup.
				presenter.touchTimetable(main_timetable_id, startDay, endDay, start_minute, end_minute, startHour, endHour);
			}				
		}

		// Redraws the overlay so the rectangle follows the finger or vanishes after UP or CANCEL.
		v.invalidate();

		// Consuming DOWN is what makes the overlay receive the MOVE and UP events that follow.
		return true;
	}


	/**
	 * Applies isCalendarOn to the whole screen. On, it widens the grid to seven days, hides the
	 * editing buttons, fades the sessions and builds the weekly pages, or opens the linking screen
	 * when no owned calendar matches calID. Off, it restores the day count and buttons.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	private void initCalendar() {

		if(isCalendarOn == true)
		{
			if(start_day_of_week == 1) {
				// orgDays is recomputed here so that leaving calendar mode restores the
				// preference's day count. end_day_of_week becomes the day before the start so that
				// the grid covers a whole week, e.g. a Monday start ends on Sunday (1).
				orgDays = orgEndDay - start_day_of_week + 1;
				end_day_of_week = 7;
			} else if(start_day_of_week == 2) {

				if(orgEndDay == 1) orgDays = 7; 
				else orgDays = orgEndDay - 1;
				end_day_of_week = 1;
			}
			else if(start_day_of_week == 7) {
				orgDays = 7;
				end_day_of_week = 6;
			}
			Days = 7;

			calendarButton.setImageResource(R.drawable.google_calender_switch_on);

			addButton.setVisibility(View.GONE);
			memoButton.setVisibility(View.GONE);

			moreButton.setVisibility(View.INVISIBLE);

			drawThemeTop.setVisible(false);
			top_date_buttonsLayout.setVisibility(View.VISIBLE);
			calendarPager.setVisibility(View.VISIBLE);
			dateContainer.setVisibility(View.VISIBLE);			

			// Sessions fade behind the calendar events.
			drawtime0.setAlpha(0.3f);

			// With no calendar chosen, the linking screen opens at once.
			if(calID != -1L) {
				Uri uri;
				String selection;
				String[] selectionArgs = new String[] {};

				// Run query
				uri = CalendarContract.Calendars.CONTENT_URI;   
				// Only calendars of Google accounts are listed, sorted by account name.
				selection = "((account_type = ?))";
				selectionArgs = new String[] {"com.google"};	            	

				String orderBy = CalendarContract.Calendars.ACCOUNT_NAME + " ASC";

				Cursor cur = cr.query(uri, EVENT_PROJECTION, selection, selectionArgs, orderBy);        

				// Use the cursor to step through the returned records
				boolean hasSelectedCalendar = false;
				// The linked calendar counts only if it is still listed and the user owns it; its
				// name and color are then kept for the pages and the main screen.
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


					if(calID == TimetableFragment.calID && calendarAccessLevel == CalendarContract.Calendars.CAL_ACCESS_OWNER) {
						calendar_name = calendarDisplayName;
						hasSelectedCalendar = true;
						MainActivity.Companion.setCalColor(calColor);
					}

				}
				cur.close();
				if(!hasSelectedCalendar) {

					// Forgets the linked calendar before asking for a new one, so request 1610
					// reads the stored id afresh.
					calID = -1;

					Intent intent_tutorial_calendar = new Intent(context, TimetableLinkageCalendarActivity.class);
					intent_tutorial_calendar.putExtra("position", 0);
					// onActivityResult handles request 1610 by reading the stored id and calling
					// initCalendar again.
					startActivityForResult(intent_tutorial_calendar, 1610);
				}
				else {
					// Header of dates for the current week, refreshed by onPageSelected as pages
					// change.
					drawThemeTopDate = new DrawTableTopDate(context, top_abbr_x, tmpCal.getTimeInMillis(), theme);
					dateContainer.removeAllViews();
					dateContainer.addView(drawThemeTopDate);

					calendarFragmentsArr.clear();
					for(int i=0;i<NUM_CALENDAR_PAGES ;i++) {
						CalendarEventsFragment fragment = new CalendarEventsFragment();

						// Page i spans week i - 10, from start_hour on its first day to end_hour
						// six days later; page 10 is this week and page 0 is ten weeks back.
						long start_time = tmpCal.getTimeInMillis() + start_hour * 60 * 60 * 1000 + ((i-10) * 7L * 24 * 60 * 60 * 1000);
						long end_time = tmpCal.getTimeInMillis() + 6 * 24 * 60 *60 * 1000 + end_hour * 60 * 60 * 1000
								+ ((i-10) * 7L * 24 * 60 * 60 * 1000);

						Bundle args = new Bundle();
						args.putInt("position", i);
						args.putLong("startMillis", start_time);
						args.putLong("endMillis", end_time);
						args.putLong("calID", calID);
						args.putString("calendar_name", calendar_name);
						fragment.setArguments(args);

						// The list is cleared before the loop, so each call that reaches this
						// point holds one full set of pages.
						calendarFragmentsArr.add(fragment);
					}

					// A new adapter each time calendar mode is entered, over the freshly built
					// page list.
					calendarAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {

						@Override
						public int getCount() {
							return NUM_CALENDAR_PAGES;
						}

						@Override
						public Fragment getItem(int position) {
							return calendarFragmentsArr.get(position);
						}

						// A page the child FragmentManager still holds is shown instead of getItem's, so the
						// list keeps the page shown, which the 779 refresh reaches.
						@Override
						public Object instantiateItem(ViewGroup container, int position) {
							CalendarEventsFragment page = (CalendarEventsFragment) super.instantiateItem(container, position);
							calendarFragmentsArr.set(position, page);
							return page;
						}
					};

					calendarPager.setAdapter(calendarAdapter);
					// Opens on the current week, the same page the "today" box returns to.
					calendarPager.setCurrentItem(10);
				}
			}


			else { // calID == -1L
				Intent intent_tutorial_calendar = new Intent(context, TimetableLinkageCalendarActivity.class);
				intent_tutorial_calendar.putExtra("position", 0);
				startActivityForResult(intent_tutorial_calendar, 1610);
			}



		} else {

			// Back to the preference's last day and the day count saved when calendar mode began.
			end_day_of_week = orgEndDay;
			Days = orgDays;

			calendarButton.setImageResource(R.drawable.google_calender_switch_off);

			addButton.setVisibility(View.VISIBLE);
			memoButton.setVisibility(View.VISIBLE);

			moreButton.setVisibility(View.VISIBLE);
			drawThemeTop.setVisible(true);
			top_date_buttonsLayout.setVisibility(View.INVISIBLE);
			calendarPager.setVisibility(View.INVISIBLE);
			dateContainer.setVisibility(View.INVISIBLE);
			todayContainer.setVisibility(View.INVISIBLE);

			drawtime0.setAlpha(1f);

		}

		// Reached in every branch, so the sessions are reloaded even while the linking screen
		// opens.
		refreshTimetable();
	}

	/**
	 * Transparent overlay over the grid. Besides painting, it sets the shared cell sizes that
	 * onTouch relies on.
	 */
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

			// Integer division: 1000 pixels over 17 rows gives 58-pixel rows, leaving 14 pixels
			// unused at the bottom.
			RowSize = h / Rows;
			DaySize = w / Days;
			DaysWidth = DaySize;

			if(state == STATE_MEMO) {
				paint.setColor(Color.argb(150, 255, 124, 36));


				if(touchDownState == true) {
					// Memo mode marks the finger with a circle instead of a rectangle.
					canvas.drawCircle(touchX, touchY, densityDpi/30, paint);
				}
			}

			if(state == STATE_EDIT) {
				paint.setColor(Color.argb(150, 51, 181, 229));


				if(touchDownState == true) {
					// Shows the snapped selection while the finger is down.
					rect.set(sX, sY, eX, eY);
					canvas.drawRect(rect, paint);



				}
			}

			// Set true only while calendar mode shows the current week; the same check governs the
			// normal grid.
			if(MainActivity.Companion.getDisplay_c_time()) {
				Calendar now = Calendar.getInstance();
				c_hour = now.get(Calendar.HOUR_OF_DAY);
				c_min = now.get(Calendar.MINUTE);

				paint.setStrokeWidth(c_time_height);
				paint.setColor(Color.RED);

				float Y = 0;
				float sDay = 0;

				// Picks the column and height of now. Sunday start, hours 9 to 26, Tuesday (3) at
				// 1:30: the time is before 26 - 24 = 2, so it goes in the Monday column (3 - 2 =
				// 1) at 1 + 24 - 9 + 0.5 = 16.5 rows.
				if(start_day_of_week == 2) {
					if(end_hour > 24 && c_hour < end_hour - 24) {
						if(c_day_of_week == 2) sDay = 6;
						else if(c_day_of_week == 1) sDay = 5;
						else sDay = c_day_of_week - 3;

						Y = RowSize * (c_hour + 24 - start_hour + c_min/60f );
					}else {
						if(c_day_of_week == 1) sDay = 6;
						else sDay = c_day_of_week - 2;

						Y = RowSize * (c_hour - start_hour + c_min/60f );
					}
				} else if(start_day_of_week == 7) {
					if(end_hour > 24 && c_hour < end_hour - 24) {
						sDay = c_day_of_week - 1;
						Y = RowSize * (c_hour + 24 - start_hour + c_min/60f );
					} else {
						if(c_day_of_week == 7) sDay = 0;
						else sDay = c_day_of_week;

						Y = RowSize * (c_hour - start_hour + c_min/60f );
					}
				} else if(start_day_of_week == 1) {
					if(end_hour > 24 && c_hour < end_hour - 24) {
						if(c_day_of_week == 1) sDay = 6;
						else sDay = c_day_of_week - 2;

						Y = RowSize * (c_hour + 24 - start_hour + c_min/60f );
					} else {
						sDay = c_day_of_week - 1;

						Y = RowSize * (c_hour - start_hour + c_min/60f );
					}
				}

				// The line spans one column at that height, with its dot on the column's left
				// edge.
				canvas.drawLine(DaySize * sDay, Y, DaySize * sDay + DaySize, Y, paint);
				canvas.drawCircle(DaySize * sDay, Y, c_time_r, paint);


			}
		}
	}


	/**
	 * Handles every result from screens this fragment opened, by request code or result code, and
	 * always ends by refreshing the timetable list.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 778, and RESULT_OK from the course form (33, 37) or its session list (55), reload sessions.
		// 779 reloads the calendar page named by the "position" extra. 555 starts an upload.
		if(resultCode == 778 || resultCode == Activity.RESULT_OK && (requestCode == 33 || requestCode == 37 || requestCode == 55))
			refreshTimetable();
		if(resultCode == 779) {
			// The "position" extra is an index into calendarFragmentsArr.
			calendarFragmentsArr.get(data.getExtras().getInt("position")).refreshCalendarEvents(); 
			calendarAdapter.notifyDataSetChanged();
		}
		if(requestCode == 1610) { // results from walkthrough calendar activity
			calID = SharedPreferencesUtil.Companion.getTimetableLinkageCalendarId(context);
			// A negative id means the linking screen left no calendar, so calendar mode is
			// switched off instead.
			if(calID >= 0){
				isCalendarOn = true;
				drawThemeTopDate = new DrawTableTopDate(context, top_abbr_x, tmpCal.getTimeInMillis(), theme);
				dateContainer.removeAllViews();
				dateContainer.addView(drawThemeTopDate);
			}
			else isCalendarOn = false;
			initCalendar();
		}

		if(resultCode == 555) {
			// Result 555 asks for a backup of the timetable to the server.
			uploadTimetable();
		}

		// The share screen hands back the grid's image; the server gives the timetable a code to send with it.
		if(requestCode == 427 && resultCode == Activity.RESULT_OK && data != null) {
			presenter.createPublicTimetable(main_timetable_uni_key, main_timetable_title, "share", data.getData());
		}

		// The list answer only updates timetablesList here, as no popup anchor is set.
		refresh();
	}

	/**
	 * Sessions are only requested once the grid's session view exists; the widgets are refreshed
	 * in any case.
	 */
	protected void refreshTimetable() {
		if(drawtime0 != null){
			// resCourseWithSession draws the courses once they are loaded.
			presenter.getCourserWithSession(main_timetable_id);
		}
		updateAllWidgets();
	}

	// MainActivity calls this once the server timetables are stored.
	public void initTimetableValues() {
		// initValuabels reads resources, which needs the fragment to be attached to its activity.
		if (!isAdded()) return;
		initValuabels();
		selectMainTimetableTitle();
		refreshTimetable();
	}

	// A shared timetable's code: the server adds a copy to the user's timetables, which the presenter stores and shows.
	public void downloadPublicTimetable(String publicTimetableCode) {
		presenter.downloadPublicTimetable(publicTimetableCode);
	}

	private void selectMainTimetableTitle() {
		// If the saved main id has no timetable, the newest timetable becomes the main one;
		// selectTimetableData then shows its title and sessions.
		TimetableData.Item current = AppDB.Companion.getInstance(context).timetableDao().selectById(main_timetable_id);

		// case when main_timetableID exists but not in DB
		if(current == null) current = AppDB.Companion.getInstance(context).timetableDao().selectAtLatest();

		if(current != null) presenter.selectTimetable(current.getId());
	}

	/**
	 * Counts every timetable in the local database; deleteTimetable refuses to go below one.
	 */
	private int getTimetableCount() {
		return AppDB.Companion.getInstance(context).timetableDao().select().size();
	}

	private void popupTimetable(View view) {
		// Any earlier popup is closed and dropped before a new list is requested.
		if(timetablePopup != null){
			if(timetablePopup.isShowing())
				timetablePopup.dismiss();
			timetablePopup = null;

		}

		// resTimetableList opens the popup at this view once the list is loaded.
		timetablePopupAnchor = view;
		presenter.getTimetableList(main_timetable_id);
	}


	
	/**
	 * Builds and shows either the timetable menu or a title form, chosen by code; an unknown code
	 * shows nothing.
	 */
	private void showDialog(final int code, int gravity, boolean showHeader, boolean showFooter, boolean expanded) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		switch (code) {
		case TOOLBAR_MORE:
			// The timetable menu: a locked device shows it without the share row.
			final boolean isDeviceLocked = ((KeyguardManager) getActivity().getSystemService(Context.KEYGUARD_SERVICE)).isDeviceLocked();
			builder.setAdapter(new TimetableSettingsMenuAdapter(getActivity(), false, isDeviceLocked), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int position) {
				// The locked menu lacks the share row, so its later rows sit one place higher.
				int item = isDeviceLocked && position >= 1 ? position + 1 : position;
				switch (item) {
				case 0:
					startActivity(InAppSecondActivity.Companion.newIntent(getActivity(), TIMETABLE_SETTING_FRAGMENT));
					break;
				case 1:
					SharedPreferencesUtil.Companion.completeClickTimetableSharedFunction(getActivity());
					saveTimetableImage("share");
					break;
				case 2:
					showDialog(COPY_TIMETABLE, Gravity.CENTER, false, false, false);
					break;
				case 3:
					modifyTimetableName();
					break;
				case 4:
					deleteTimetable();
					break;
				case 5:
					startActivity(SlidingSecondActivity.Companion.newIntent(getActivity(), TIMETABLE_MIX_FRAGMENT, getActivity() instanceof LockScreenUtilityActivity, main_timetable_title, main_timetable_id));
					break;
				// Any row after the mixing row exports the grid image.
				default:
					saveTimetableImage("export");
					break;
				}
				dialog.dismiss();
				}
			});
			break;
		case NEW_TIMETABLE:
		case COPY_TIMETABLE:
		case MODIFY_TIMETABLE_NAME:
			// New and copy share the add form; renaming uses its own form, filled with the current
			// title.
			View form = LayoutInflater.from(getActivity()).inflate(code == MODIFY_TIMETABLE_NAME ? R.layout.timetable_modify_form : R.layout.timetable_add_form, null);
			et_title = (EditText) form.findViewById(R.id.et_title);
			if(code == MODIFY_TIMETABLE_NAME) et_title.setText(main_timetable_title);
			// The copy's title is the first free one after this timetable's (resCheckDuplicateName).
			if(code == COPY_TIMETABLE) presenter.checkDuplicateName(main_timetable_title);
			builder.setView(form).setNegativeButton(getString(android.R.string.cancel), null)
			.setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					// The OK button reads et_title, the field of the form on screen.
					if(code == NEW_TIMETABLE) addTimetable(et_title.getText().toString());
					else if(code == COPY_TIMETABLE) presenter.copyTimetable(main_timetable_uni_key, et_title.getText().toString(), main_timetable_semester);
					else modifyTimetable(et_title.getText().toString());
				}
			});
			break;
		default:
			return;
		}
		builder.create().show();
	}

	/**
	 * Creates a timetable with the given title and makes it the main one.
	 */
	private void addTimetable(String title) {

		TSApplication.sendFirebaseLogEvent("Timetable", "Add");

		// Signed in, the server creates it; the presenter then stores and shows it (AddTimetableCallback).
		if(!TextUtils.isEmpty(SharedPreferencesUtil.Companion.getAuthKey(context))) {
			presenter.reqAddTimetable(title, "");
			return;
		}

		// Without an account the timetable is inserted locally only, with empty key and semester;
		// the DAO returns its local id.
		long now = System.currentTimeMillis();
		long private_timetable_id = AppDB.Companion.getInstance(context).timetableDao().insert(new TimetableData.Item(0L, title, "", "", now, 0L, now, TimetableData.MIXED_STATUS_N, TimetableData.OWN_STATUS_Y, false, false));

		main_timetable_id = private_timetable_id;
		main_timetable_title = title;

		// Saved so the new timetable is still the main one at the next launch.
		PrefTimetable.Companion.setMainTimetableId(private_timetable_id);

		selectMainTimetableTitle();

		refreshTimetable();

		// et_title is the field of the dialog that called this, so the keyboard it raised is
		// closed.
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(et_title.getWindowToken(), 0);
	}

	/**
	 * Renames the main timetable and shows the new title.
	 */
	private void modifyTimetable(String title) {

		TSApplication.sendFirebaseLogEvent("Timetable", "Modify");

		// The presenter renames it locally, and on the server when signed in.
		presenter.updateTimetableName(main_timetable_uni_key, main_timetable_id, title);
		main_timetable_title = title;

		selectMainTimetableTitle();
		refreshTimetable();

		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(et_title.getWindowToken(), 0);
	}

	/**
	 * Backs up the main timetable: without an auth key the sign-in screen opens for backup,
	 * otherwise the user confirms a save of the main timetable's title.
	 */
	private void uploadTimetable() {


		// USER LOGIN CHECK
		if(TextUtils.isEmpty(SharedPreferencesUtil.Companion.getAuthKey(context))){
			// IF USER IS NOT SIGNED IN
			// GO TO SIGN UP
			Intent intent_sign_up = new Intent(getActivity(), UserSignInActivity.class);

			intent_sign_up.putExtra("type", "backup");
			startActivityForResult(intent_sign_up, 1111);

		} else {
			TimetableData.Item timetableData = AppDB.Companion.getInstance(context).timetableDao().selectById(main_timetable_id);
			if(timetableData != null){
				tableId = timetableData.getId();
				title = timetableData.getTitle();
				key = timetableData.getKey();
			}

			// The confirm dialog is only shown when a title is known.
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
		// MainActivity's presenter uploads the local timetables that have no server key yet.
		if(getActivity() instanceof MainActivity) {
			((MainActivity) getActivity()).uploadTimetables();
		}
	}

	private void refresh(){
		// resTimetableList keeps the list of timetables.
		presenter.getTimetableList(main_timetable_id);
	}


	/**
	 * Opens the screen that renders the grid as an image for "share" or "export". An OK result
	 * with an image uri comes back as request 427 and becomes a public timetable share.
	 */
	private void saveTimetableImage(String flag){
		Intent intent = new Intent(getActivity(), MyPageShareTimetable.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("private_timetable_id", main_timetable_id);
		intent.putExtra("flag", flag);
		startActivityForResult(intent, 427);
	}

	private void modifyTimetableName() {
		showDialog(MODIFY_TIMETABLE_NAME, Gravity.CENTER, false, false, false);
	}

	/**
	 * Asks for confirmation, then deletes the main timetable locally and on the server through the
	 * presenter.
	 */
	private void deleteTimetable() {
		AlertDialog.Builder ad = new AlertDialog.Builder(getActivity());
		ad.setTitle(getString(R.string.sure_delete_))
		.setPositiveButton(getString(android.R.string.yes),new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {

				// The last own timetable cannot be deleted.
				if(getTimetableCount() <= 1)
					Toast.makeText(getActivity(), getString(R.string.at_least_one), Toast.LENGTH_SHORT).show();
				else {
					// The presenter selects the newest remaining timetable after the delete.
					presenter.reqDeleteTimetable(main_timetable_uni_key, main_timetable_id);
					refresh();
				}
			}
		}).setNegativeButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {}
		});
		AlertDialog alert = ad.create();
		alert.show();
	}

	/**
	 * dropView and clear end the presenter link and dispose every subscription added through
	 * addDisposable; clear keeps the container usable afterwards.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		presenter.dropView();
		clearDisposable();
	}

	@Override
	public void addDisposable(Disposable disposable) {
		compositeDisposable.add(disposable);
	}

	@Override
	public void clearDisposable() {
		compositeDisposable.clear();
	}

	@Override
	public void showToast(String msg) {
		// Uses the application context, so it still works while the fragment is detaching.
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public <T> RequestSubscriber<T> buildSubscriber() {
		return new RequestSubscriber<T>();
	}

	@Override
	public <T> RequestSubscriber<T> buildSubscriber(boolean useLoading) {
		return new RequestSubscriber<T>();
	}

	/**
	 * Keeps the list, then opens the popup only if popupTimetable set an anchor. The anchor is
	 * cleared first, so later list answers from refresh() do not open it again.
	 */
	@Override
	public void resTimetableList(ArrayList<MyTimetableItem> res) {
		timetablesList = res;
		if(timetablePopupAnchor == null || !isAdded()) return;

		View anchor = timetablePopupAnchor;
		timetablePopupAnchor = null;
		timetablePopup = new TimetablePopupWindow(getActivity(), main_timetable_id, anchor, res, new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				timetablePopup.dismiss();
				// The chosen timetable is downloaded if needed, saved as the main one and shown.
				presenter.selectTimetableInPopup(timetablesList.get(position));
			}
		});
		// show the new timetable form
		timetablePopup.addTimetableButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				timetablePopup.dismiss();
				showDialog(NEW_TIMETABLE, Gravity.CENTER, false, false, false);
			}
		});
	}

	/**
	 * The presenter's choice of main timetable. Later calls use its local id and server key, and
	 * the title text is only set once the view exists.
	 */
	@Override
	public void selectTimetableData(TimetableData.Item data) {
		main_timetable_id = data.getId();
		main_timetable_uni_key = data.getUniKey();
		main_timetable_title = data.getTitle();
		main_timetable_semester = data.getSemester();
		if(tv_timetable_title != null) tv_timetable_title.setText(main_timetable_title);
	}

	@Override
	public void resCourseWithSession(List<CourseData.WithSessionItem> res) {
		// Hands a copy of the list to the session view, which draws the courses.
		if(drawtime0 != null) drawtime0.drawCourseSessions(new ArrayList<>(res));
	}

	@Override
	public void resCreatePublicTimetable(String shareType, String publicTimetableCode, Uri imageUri) {
		// The public code is shared with the timetable image.
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_TEXT, publicTimetableCode);
		intent.putExtra(Intent.EXTRA_STREAM, imageUri);
		startActivity(Intent.createChooser(intent, getString(R.string.share)));
	}

	@Override
	public void resDownloadSelectTimetable(long selectTimetableLocalId) {
		presenter.selectTimetable(selectTimetableLocalId);
	}

	@Override
	public void resCheckDuplicateName(String result) {
		// The free title is offered in the title field.
		if(et_title != null) et_title.setText(result);
	}

	@Override
	public void showCourseListPopup(ArrayList<SessionData.Item> sessionItems, HashMap<Long, CourseData.Item> courseData) {
		startActivityForResult(SessionsListDialog.newIntent(context, main_timetable_uni_key, main_timetable_id, sessionItems, courseData), 55);
	}

	@Override
	public void startAddCourseActivity(int startDay, int endDay, int startHour, int endHour) {
		startActivityForResult(TimetableFormActivity.newIntent(context, main_timetable_id, main_timetable_uni_key, start_day_of_week, end_day_of_week, null, startHour, endHour, main_timetable_title, startDay, endDay, null, 0L, false), 33);
	}

	@Override
	public void startModifyCourseActivity(int startDay, int endDay, SessionData.Item sessionItem, CourseData.Item courseData) {
		startActivityForResult(TimetableFormActivity.newIntent(context, main_timetable_id, main_timetable_uni_key, sessionItem, false, courseData), 37);
	}
}

/*
 * Edits one stored timetable session that arrives as a SessionItem. onCreate copies its fields
 * into the form: title, place, instructor, start and end time buttons, one checkbox per weekday
 * and a paged color picker. Modify rewrites the course row, then inserts a fresh session row for
 * every checked day that does not collide with another session of the main timetable, and removes
 * the original only if at least one copy went in. Delete removes the session, and also the course
 * when that was its last session. Every exit sets result code 778 before finishing.
 */
package com.dalrenex.Timetable2.v2.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TimePicker;
import android.widget.Toast;

import com.dalrenex.Timetable2.ColorPagerAdapter;
import com.dalrenex.Timetable2.Items.SessionItem;
import com.dalrenex.Timetable2.R;
import com.dalrenex.Timetable2.TSApplication;

import java.util.Calendar;
import java.util.TimeZone;

public class UpdateSessionActivity extends Activity implements View.OnClickListener, ViewPager.OnPageChangeListener  {
	private long session_id, private_course_id, main_timetable_id;
	private int	day_of_week, start_minute, end_minute, color, org_start_minute, org_end_minute;
	private String title, instructor, place;
	private long created_at;

	private EditText titleEditText, placeEditText, instructorEditText;

	private Button startTimeButton, endTimeButton; 
	/**
	 * Hour and minute of the start and end times as currently shown; the time pickers write them
	 * and Modify reads them, so these, not start_minute and end_minute, are what get saved.
	 */
	private int sHour, sMin, eHour, eMin;
	public int sDay, eDay;
	/**
	 * Scratch calendar used only to turn an hour and minute into millis for DateUtils formatting;
	 * its date part is today's and is never read.
	 */
	private Calendar tmpCal;

	private Context thisContext;
	private ViewPager colorPager;
	private ColorPagerAdapter colorPagerAdapter;
	
	private Button prevColorsButton, nextColorsButton;
	/**
	 * Number of color pages, the ceiling of rectColors.length over NUM_PAGES; decides when the
	 * next-page button hides.
	 */
	private int cnt;
	
	/**
	 * Indexed by day: slot i holds the checkbox for day_of_week i+1, where 1 is Sunday as in
	 * Calendar, whatever layout position that box sits at.
	 */
	private CheckBox[] chkDay = new CheckBox[7];
	private String[] strWeek = new String[7];

	/**
	 * Colors shown per pager page; used both to count pages and to find the page that holds a
	 * color index.
	 */
	private final int NUM_PAGES = 6;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.session_update_activity);
		TSApplication.setupAppview("Update Session");

		main_timetable_id = MainActivity.main_timetable_id;
		Bundle bundle = getIntent().getExtras();
		// The launching intent must carry a SessionItem under this key; missing extras or a
		// missing item fail here or on the next line with a NullPointerException.
		SessionItem sessionItem = bundle.getParcelable("session_item");
		private_course_id = sessionItem.getCourse_id();
		session_id = sessionItem.getSession_id();
		day_of_week = sessionItem.getDay_of_week();
		start_minute = sessionItem.getStart_minute();
		end_minute = sessionItem.getEnd_minute();
		color = sessionItem.getColor();
		title = sessionItem.getTitle();
		instructor = sessionItem.getInstructor();
		place = sessionItem.getPlace();
		created_at = sessionItem.getCreated_at();

		// Week start read from MainActivity: 1 lays the checkboxes out Sunday first, 7 Saturday
		// first, and any other value Monday first.
		int StartDay = MainActivity.start_day_of_week;

		// Splits minutes since midnight into hour and minute, e.g. 615 gives 10:15.
		sHour = start_minute / 60; sMin = start_minute % 60;
		eHour = end_minute / 60; eMin = end_minute % 60;
		org_start_minute = start_minute;
		org_end_minute = end_minute;
		// An out-of-range color falls back to index 0 so the page computed below and the adapter's
		// checked item stay valid.
		if (color < 0 || color >= MainActivity.rectColors.length)  color = 0;

		titleEditText = (EditText) findViewById(R.id.edittext_title);
		placeEditText = (EditText) findViewById(R.id.edittext_place);
		instructorEditText = (EditText) findViewById(R.id.edittext_instructor);

		prevColorsButton = (Button)findViewById(R.id.button_prev_colors);
		nextColorsButton = (Button)findViewById(R.id.button_next_colors);
		prevColorsButton.setOnClickListener(this);
		nextColorsButton.setOnClickListener(this);

		startTimeButton = (Button) findViewById(R.id.button_start_time);
		endTimeButton = (Button) findViewById(R.id.button_end_time);

		startTimeButton.setOnClickListener(this);
		endTimeButton.setOnClickListener(this);


		if(StartDay == 1)
		{
			chkDay[0] = (CheckBox)findViewById(R.id.chkWeek1);
			chkDay[1] = (CheckBox)findViewById(R.id.chkWeek2);
			chkDay[2] = (CheckBox)findViewById(R.id.chkWeek3);
			chkDay[3] = (CheckBox)findViewById(R.id.chkWeek4);
			chkDay[4] = (CheckBox)findViewById(R.id.chkWeek5);
			chkDay[5] = (CheckBox)findViewById(R.id.chkWeek6);
			chkDay[6] = (CheckBox)findViewById(R.id.chkWeek7);
		}
		else if(StartDay == 7)
		{
			// Saturday-first layout: chkWeek1 shows Saturday (slot 6), and chkWeek2 onward show
			// Sunday to Friday.
			chkDay[0] = (CheckBox)findViewById(R.id.chkWeek2);
			chkDay[1] = (CheckBox)findViewById(R.id.chkWeek3);
			chkDay[2] = (CheckBox)findViewById(R.id.chkWeek4);
			chkDay[3] = (CheckBox)findViewById(R.id.chkWeek5);
			chkDay[4] = (CheckBox)findViewById(R.id.chkWeek6);
			chkDay[5] = (CheckBox)findViewById(R.id.chkWeek7);
			chkDay[6] = (CheckBox)findViewById(R.id.chkWeek1);
		}
		else
		{
			// Monday-first layout: Sunday (slot 0) goes to the last box, chkWeek7, and Monday to
			// the first.
			chkDay[0] = (CheckBox)findViewById(R.id.chkWeek7);
			chkDay[1] = (CheckBox)findViewById(R.id.chkWeek1);
			chkDay[2] = (CheckBox)findViewById(R.id.chkWeek2);
			chkDay[3] = (CheckBox)findViewById(R.id.chkWeek3);
			chkDay[4] = (CheckBox)findViewById(R.id.chkWeek4);
			chkDay[5] = (CheckBox)findViewById(R.id.chkWeek5);
			chkDay[6] = (CheckBox)findViewById(R.id.chkWeek6);
		}

		colorPager = (ViewPager) findViewById(R.id.colorPager);
		// Rounds up so a partial last page still counts: 18 colors give 3 pages, 19 give 4.
		cnt = MainActivity.rectColors.length / NUM_PAGES; if (MainActivity.rectColors.length - cnt * NUM_PAGES > 0) cnt++;
		// When MainActivity.theme equals 104 the adapter draws from rectSubColors instead of
		// rectColors, while the page count still comes from rectColors.
		if (MainActivity.theme == 104) colorPagerAdapter = new ColorPagerAdapter(this, cnt, MainActivity.rectSubColors, color);
		else colorPagerAdapter = new ColorPagerAdapter(this, cnt, MainActivity.rectColors, color);
		colorPager.setAdapter(colorPagerAdapter);
		// Page that holds the stored color, e.g. color 13 at six per page opens on page 2.
		int position = color / NUM_PAGES; 
		// The block below repeats onPageSelected's button logic, because a jump to page 0, already
		// the current page, may fire no page change.
		colorPager.setOnPageChangeListener(this);
		colorPager.setCurrentItem(position);
		if (position == 0)  {
			prevColorsButton.setVisibility(View.GONE);
			if (cnt == 1) nextColorsButton.setVisibility(View.GONE);
			else nextColorsButton.setVisibility(View.VISIBLE);
		}
		else {
			prevColorsButton.setVisibility(View.VISIBLE);
			if (position < cnt-1)  nextColorsButton.setVisibility(View.VISIBLE);
			else nextColorsButton.setVisibility(View.GONE);
		}
		tmpCal = Calendar.getInstance(TimeZone.getDefault());

		titleEditText.setText(title);
		placeEditText.setText(place);
		instructorEditText.setText(instructor);
		// Only hour and minute are set, and the label formats the time part alone.
		tmpCal = Calendar.getInstance(TimeZone.getDefault());
		tmpCal.set(Calendar.HOUR_OF_DAY, sHour);
		tmpCal.set(Calendar.MINUTE, sMin);
		startTimeButton.setText(DateUtils.formatDateTime(this, tmpCal.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME));
		tmpCal.set(Calendar.HOUR_OF_DAY, eHour);
		tmpCal.set(Calendar.MINUTE, eMin);
		endTimeButton.setText(DateUtils.formatDateTime(this, tmpCal.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME));
		
		// getDayOfWeekString takes Calendar day numbers, so i+1 runs from Sunday (1) to Saturday
		// (7), matching the slot order of chkDay.
		for (int i=0; i<7; i++) {
			strWeek[i] = DateUtils.getDayOfWeekString(i+1, DateUtils.LENGTH_MEDIUM);
			chkDay[i].setText(strWeek[i]);
		}
		// Only the session's own day starts checked, and day_of_week must be 1 to 7 or this index
		// throws. Checking more days makes Modify copy the session onto each of them.
		chkDay[day_of_week-1].setChecked(true); //체크
		
		findViewById(R.id.button_modify).setOnClickListener(this);
		findViewById(R.id.button_delete).setOnClickListener(this);
		findViewById(R.id.button_cancel).setOnClickListener(this);
	}


	public void onPageScrollStateChanged(int arg0) {}
	public void onPageScrolled(int arg0, float arg1, int arg2) {}
	/**
	 * Runs on swipes and on nav-button moves: it marks the page's selection in the adapter, hides
	 * prev on the first page and hides next on the last.
	 */
	public void onPageSelected(int position) {
		colorPagerAdapter.check(position);
		if (position == 0)  {
			prevColorsButton.setVisibility(View.GONE);
			if (cnt == 1) nextColorsButton.setVisibility(View.GONE);
			else nextColorsButton.setVisibility(View.VISIBLE);
		}
		else {
			prevColorsButton.setVisibility(View.VISIBLE);
			if (position < cnt-1)  nextColorsButton.setVisibility(View.VISIBLE);
			else nextColorsButton.setVisibility(View.GONE);
		}
	}

	/*
	 * TimePicker를 담은 다이얼로그를 생성해서 반환해준다.
	 */
	@Override

	protected Dialog onCreateDialog(int id) {

		Dialog dialog = null;



		// Id 0 opens the start-time picker and 1 the end-time picker, both seeded from the current
		// fields; any other id yields null.
		switch(id) {
		case 0:
			dialog = new TimePickerDialog(this, mTimeSetListener0, sHour, sMin, false);
			break;
		case 1:

			dialog = new TimePickerDialog(this, mTimeSetListener1, eHour, eMin, false);

			break;


		}

		return dialog;

	}

	/**
	 * Stores the picked start time and relabels the start button, and the end listener below does
	 * the same for the end time. Nothing is written to the database until Modify.
	 */
	private TimePickerDialog.OnTimeSetListener mTimeSetListener0 = new TimePickerDialog.OnTimeSetListener() {
		public void onTimeSet(TimePicker view, int tt, int mm) {

			sHour = tt;  sMin = mm;
			tmpCal.set(Calendar.HOUR_OF_DAY, sHour);
			tmpCal.set(Calendar.MINUTE, sMin);
			startTimeButton.setText(DateUtils.formatDateTime(thisContext, tmpCal.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_12HOUR));
		}
	};

	private TimePickerDialog.OnTimeSetListener mTimeSetListener1 = new TimePickerDialog.OnTimeSetListener() {
		public void onTimeSet(TimePicker view, int tt, int mm) {
			eHour = tt;  eMin = mm;
			tmpCal.set(Calendar.HOUR_OF_DAY, eHour);
			tmpCal.set(Calendar.MINUTE, eMin);
			endTimeButton.setText(DateUtils.formatDateTime(thisContext, tmpCal.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_12HOUR));
		}
	};

	public void onClick(View v) {

		if (v == prevColorsButton) {
			// Moves the pager by one page; the resulting onPageSelected then updates the nav
			// buttons.
			colorPager.setCurrentItem(colorPager.getCurrentItem() - 1);
		}
		if (v == nextColorsButton) {
			colorPager.setCurrentItem(colorPager.getCurrentItem() + 1);
		}

		if (v == startTimeButton)    showDialog(0);
		if (v == endTimeButton)  	showDialog(1);

		if (v == findViewById(R.id.button_delete)) {
			AlertDialog.Builder ad = new AlertDialog.Builder(this);
			ad.setTitle(getString(R.string.sure_delete))
			.setPositiveButton(getString(android.R.string.yes), new DialogInterface.OnClickListener() {
				public void	onClick(DialogInterface dialog, int id)           {
					TSApplication.setupEvent("Session", "Delete", "");
					// Once the session is gone, counts the course's remaining sessions; at zero
					// the course row is removed too, so this path leaves no course without
					// sessions.
					TSApplication.dbHelper.deletePrivateSession(TSApplication.db, session_id);
					
					Cursor c1 = TSApplication.db.rawQuery("SELECT * FROM private_sessions WHERE private_course_id = " + private_course_id + ";", null);
					if (c1.getCount()==0) {
						TSApplication.dbHelper.deletePrivateCourse(TSApplication.db, private_course_id);
						System.out.println("delete course: " + title);
					}
					c1.close();
					// Every exit from this screen, including cancel and back, sets 778, so the
					// caller gets the same code however it closes.
					setResult(778);
					finish();
				}
			})
			.setNegativeButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {}
			});
			AlertDialog alert = ad.create();
			alert.show();
		}

		if (v == findViewById(R.id.button_cancel)) {
			setResult(778);
			finish();
		}

		if(v == findViewById(R.id.button_modify)){

			TSApplication.setupEvent("Session", "Update", "");
			//수정 합니다.
			if( (sHour == eHour && sMin >= eMin) || (sHour > eHour) ) {

				// A start at or after the end is swapped rather than rejected: 14:30 to 13:00
				// becomes 13:00 to 14:30. Equal times stay equal and give a zero-length session.
				int tmp = sHour; sHour = eHour; eHour = tmp;
				tmp = sMin; sMin = eMin; eMin = tmp;
			}
			String errMsg = "";
			//db 삽입 
			String title = titleEditText.getText().toString();
			String place = placeEditText.getText().toString();
			String instructor = instructorEditText.getText().toString();

			// The saved color is the one the adapter reports as checked on the page currently
			// shown; values outside 0 to 17 become 0.
			int color = colorPagerAdapter.getCheckedId(colorPager.getCurrentItem());
			if (color < 0 || color > 17) color = 0;

			//Update Course Data
			TSApplication.dbHelper.updatePrivateCourse(TSApplication.db, private_course_id, title, instructor, color);

			//Insert Session Data
			boolean isAdded = false;
			// Each checked day becomes its own new session row with the same course, place and
			// times and a fresh created_at.
			for(int i = 0 ; i < 7 ; i++){
				if(chkDay[i].isChecked())
				{
					int start_minute = sHour * 60 + sMin;
					int end_minute = eHour * 60 + eMin;

					// Looks on that day in the main timetable for a session that starts inside the
					// new range, ends inside it or encloses it, skipping this session's own row.
					// Touching ends do not collide: an existing 540 to 600 against a new 600 to
					// 690 fails all three tests.
					Cursor c = TSApplication.db.rawQuery("SELECT * FROM private_sessions a INNER JOIN private_courses b ON a.private_course_id = b.id INNER JOIN private_timetables c ON b.private_timetable_id = c.id " +
							"WHERE a.day_of_week = " + String.valueOf(i+1) + " AND b.private_timetable_id = " + String.valueOf(main_timetable_id) + " AND ((a.start_minute >= " + start_minute + " AND a.start_minute < " + end_minute + ") OR (a.end_minute > " + start_minute + " AND a.end_minute <= " + end_minute + ") OR (a.start_minute < " + start_minute + " AND a.end_minute > " + end_minute + ")) AND a.id != " + session_id + ";", null);
					if (c.getCount() == 0) {
						long created_at = System.currentTimeMillis();
						TSApplication.dbHelper.insertPrivateSession(TSApplication.db, private_course_id, place, i+1, start_minute, end_minute, created_at);
						// Setting this lets the original session be deleted after the loop. If no
						// day was inserted the old row stays, but the course has already taken the
						// new title, instructor and color.
						isAdded = true;
					}
					else {
						// Colliding days are collected by name into one toast instead of failing
						// the whole update.
						String str = DateUtils.getDayOfWeekString(i+1, DateUtils.LENGTH_MEDIUM);
						errMsg += " " + str;
					}
				}
			}
			
			//원래 있던거 삭제.
			if (isAdded) TSApplication.dbHelper.deletePrivateSession(TSApplication.db, session_id);
			if (!errMsg.equals("")) {
				Toast.makeText(this, getString(R.string.cannot_overlap) + errMsg, Toast.LENGTH_LONG).show();
			}

			TSApplication.dbHelper.updatePrivateTimetableCreatedAt(TSApplication.db, main_timetable_id);
			setResult(778);
			finish();
		}
	}

	@Override 
	public boolean dispatchKeyEvent(KeyEvent e) {
		// Back is consumed on both press and release so the default handling never runs; the
		// activity finishes on the press with the same 778 result.
		if (e.getKeyCode()==KeyEvent.KEYCODE_BACK) {
			if (e.getAction()==KeyEvent.ACTION_DOWN) { 
				setResult(778);
				finish();
			} 
			return true;
		}
		return super.dispatchKeyEvent(e);
	}

	@Override 
	public void onDestroy() {
		placeEditText = null;
		titleEditText = null;
		place = null;
		title = null;
		endTimeButton = null;
		startTimeButton = null;
		chkDay = null; 
		super.onDestroy();
		System.gc();
	}

}

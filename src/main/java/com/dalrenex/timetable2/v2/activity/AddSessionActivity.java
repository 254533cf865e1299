/*
 * A screen for adding a class session to the current timetable. It prefills the time buttons and
 * day checkboxes from the hour and day range passed in the launching intent, and offers a paged
 * color palette. On Add, the time range is normalized and the title is looked up among the
 * timetable's courses. If a course with that title exists, a confirmation dialog per match can
 * attach the sessions to that course; otherwise add() creates a new course. Either way, a checked
 * day gets a session row only if no session of this timetable overlaps it on that day, and days
 * that are turned down are named in a toast.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.dalrenex.Timetable2.R;
import com.dalrenex.Timetable2.TSApplication;
import com.dalrenex.Timetable2.util.DatabaseHelper;
import com.dalrenex.Timetable2.v2.adapter.ColorPagerAdapter;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class AddSessionActivity extends Activity implements View.OnClickListener, ViewPager.OnPageChangeListener{
	/**
	 * Index i stands for Calendar day i + 1 (index 0 is Calendar.SUNDAY), and that same i + 1 is
	 * stored as day_of_week. onCreate decides which layout checkbox each index is bound to.
	 */
	private CheckBox[]				chkDay			=	new CheckBox[7];
	private String[]				strWeek			=	new String[7];

	private AutoCompleteTextView	titleEditText;
	private EditText				placeEditText;
	private EditText				instructorEditText;
	private Button					startTimeButton;
	private Button					endTimeButton;
	private Button					prevColorsButton;
	private Button					nextColorsButton;
	private ViewPager				colorPager;
	private ColorPagerAdapter		colorPagerAdapter;

	/**
	 * Copied from MainActivity's static field in onCreate; every lookup, overlap check and insert
	 * is limited to this timetable.
	 */
	private long					main_timetable_id;

	/**
	 * startMin and endMin stay 0 until a time picker sets them, so the initial range is always on
	 * the hour.
	 */
	private int						startHour;
	private int						startMin;
	private int						endHour;
	private int						endMin;
	/**
	 * sDay and eDay are the preselected day range from the intent, as 1..7 day numbers. StartDay
	 * is the first day of the displayed week and selects both the checkbox mapping and the
	 * preselection branch.
	 */
	private int						sDay;
	private int						eDay;
	private int						StartDay;

	/**
	 * Shared by onCreate and both time listeners. Only hour and minute are ever set, which is all
	 * the time-only formatting reads.
	 */
	private Calendar				tmpCal;

	private ArrayAdapter<String>	courseAdapter;
	private Context					thisContext;
	private final int NUM_PAGES = 6;
	/**
	 * Number of palette pages, the color count divided by NUM_PAGES and rounded up; onPageSelected
	 * uses it to hide the next button on the last page.
	 */
	private int cnt;
	private DatabaseHelper dataBaseHelper;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.session_add_activity);
		TSApplication.setupAppview("Add Session");
		dataBaseHelper	=	new DatabaseHelper(this);
		main_timetable_id	=	MainActivity.main_timetable_id;
		
		Bundle bundle	=	getIntent().getExtras();
		startHour = bundle.getInt("startHour");
		endHour = bundle.getInt("endHour");
		sDay = (int) bundle.getInt("startDay");
		eDay = (int) bundle.getInt("endDay");
		StartDay = (int) bundle.getInt("StartDay");
		
		thisContext		=	this;

		List<String> courseList = dataBaseHelper.getCourses();

		courseAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, courseList);
		
		titleEditText = (AutoCompleteTextView) findViewById(R.id.edittext_title);
		// Suggestions from the stored course titles appear after one typed character.
		titleEditText.setThreshold(1);
		titleEditText.setAdapter(courseAdapter);
		placeEditText	=	(EditText) findViewById(R.id.edittext_place);
		
		instructorEditText	=	(EditText) findViewById(R.id.edittext_instructor);
		
		// The layout boxes chkWeek1..7 are filled left to right. Rotating the mapping makes the
		// label order start at StartDay: with 7, chkWeek1 holds day 7; with any other value,
		// chkWeek1 holds day 2 and chkWeek7 holds day 1.
		if (StartDay == 1) {
			chkDay[0] = (CheckBox) findViewById(R.id.chkWeek1);
			chkDay[1] = (CheckBox) findViewById(R.id.chkWeek2);
			chkDay[2] = (CheckBox) findViewById(R.id.chkWeek3);
			chkDay[3] = (CheckBox) findViewById(R.id.chkWeek4);
			chkDay[4] = (CheckBox) findViewById(R.id.chkWeek5);
			chkDay[5] = (CheckBox) findViewById(R.id.chkWeek6);
			chkDay[6] = (CheckBox) findViewById(R.id.chkWeek7);
		} else if (StartDay == 7) {
			chkDay[0] = (CheckBox) findViewById(R.id.chkWeek2);
			chkDay[1] = (CheckBox) findViewById(R.id.chkWeek3);
			chkDay[2] = (CheckBox) findViewById(R.id.chkWeek4);
			chkDay[3] = (CheckBox) findViewById(R.id.chkWeek5);
			chkDay[4] = (CheckBox) findViewById(R.id.chkWeek6);
			chkDay[5] = (CheckBox) findViewById(R.id.chkWeek7);
			chkDay[6] = (CheckBox) findViewById(R.id.chkWeek1);
		} else {
			chkDay[0] = (CheckBox) findViewById(R.id.chkWeek7);
			chkDay[1] = (CheckBox) findViewById(R.id.chkWeek1);
			chkDay[2] = (CheckBox) findViewById(R.id.chkWeek2);
			chkDay[3] = (CheckBox) findViewById(R.id.chkWeek3);
			chkDay[4] = (CheckBox) findViewById(R.id.chkWeek4);
			chkDay[5] = (CheckBox) findViewById(R.id.chkWeek5);
			chkDay[6] = (CheckBox) findViewById(R.id.chkWeek6);
		}
		
		colorPager	=	(ViewPager) findViewById(R.id.colorPager);
		// Ceiling division, for example 14 colors give 14 / 6 = 2 with remainder 2, so cnt becomes
		// 3.
		cnt	=	MainActivity.rectColors.length / NUM_PAGES;
		if (MainActivity.rectColors.length - cnt * NUM_PAGES > 0) {
			cnt++;		
		}
		// For this theme the adapter gets rectSubColors, but cnt is still computed from
		// rectColors.
		if(MainActivity.theme == 104)
		{
			colorPagerAdapter	=	new ColorPagerAdapter(this, cnt, MainActivity.rectSubColors);
		}
		else
		{
			colorPagerAdapter	=	new ColorPagerAdapter(this, cnt, MainActivity.rectColors);
		}
		colorPager.setAdapter(colorPagerAdapter);
		colorPager.setCurrentItem(0);
		colorPager.setOnPageChangeListener(this);
		colorPagerAdapter.init();
		
		// A drag made upward arrives with start after end, for example 15 and 9. The swap gives 9
		// to 15 so the buttons show a forward range.
		if(startHour > (endHour)) {
			int tmp = startHour;
			startHour = endHour;
			endHour = tmp;
		}
		
		startTimeButton	=	(Button) findViewById(R.id.button_start_time);
		endTimeButton = (Button) findViewById(R.id.button_end_time);
		prevColorsButton	=	(Button) findViewById(R.id.button_prev_colors);
		nextColorsButton	=	(Button) findViewById(R.id.button_next_colors);
		startTimeButton.setOnClickListener(this);
		endTimeButton.setOnClickListener(this);
		prevColorsButton.setOnClickListener(this);
		nextColorsButton.setOnClickListener(this);
		
		tmpCal	=	Calendar.getInstance(TimeZone.getDefault());
		tmpCal.set(Calendar.HOUR_OF_DAY, startHour);
		tmpCal.set(Calendar.MINUTE, 0);
		startTimeButton.setText(DateUtils.formatDateTime(this, tmpCal.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME));
		
		tmpCal.set(Calendar.HOUR_OF_DAY, endHour);
		tmpCal.set(Calendar.MINUTE, 0);
		endTimeButton.setText(DateUtils.formatDateTime(this, tmpCal.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME));
		
		for (int i = 0; i < 7; i++) {
			// The labels follow the index, not the layout position, so each box shows the name of
			// day i + 1 wherever it sits.
			strWeek[i]	=	DateUtils.getDayOfWeekString(i + 1, DateUtils.LENGTH_MEDIUM);
			chkDay[i].setText(strWeek[i]);
		}
		// Checks the days from sDay to eDay. A range that runs past the end of the displayed week
		// wraps around: with StartDay 1, sDay 5 and eDay 1 check days 5, 6, 7 and 1.
		if (StartDay == 1) {
			if (eDay == 1 && sDay > 1) {
				chkDay[0].setChecked(true);
				for (int i = 0 ; i < 6; i++) {
					if (i + 2 >= sDay && i + 2 <= 7) {
						chkDay[i+1].setChecked(true);
					}
				}
			} else{
				for (int i = 0 ; i < 7; i++) {
					if (i + 1 >= sDay && i + 1 <= eDay) {
						chkDay[i].setChecked(true);
					}
				}
			}
		} else if (StartDay == 7) {
			// The week starts on day 7 here, so a range ending on day 7 is a plain sDay..7 run. A
			// range starting on day 7 checks day 7 plus days 1..eDay.
			if (eDay == 7 && sDay < 7){
				for (int i = 0 ; i < 7; i++) {
					if (i + 1 >= sDay && i + 1 <= eDay) {
						chkDay[i].setChecked(true);
					}
				}
			} else if (sDay == 7) {
				chkDay[6].setChecked(true);
				if (eDay == 7){}
				else{
					for (int i = 0; i < 6; i++) {
						if (i + 1 <= eDay) {
							chkDay[i].setChecked(true);
						}
					}
				}
			} else {
				for (int i = 0; i < 6; i++) {
					if (i + 1 >= sDay && i + 1 <= eDay) {
						chkDay[i].setChecked(true);
					}
				}
			}
		} else {
			// For a week that starts on day 2, eDay 2 with a different sDay means the range
			// wrapped. Days 1 and 2 are checked, then sDay..7 unless sDay is 1.
			if (sDay != 2 && eDay == 2) {
				chkDay[0].setChecked(true);
				chkDay[1].setChecked(true);
				if (sDay == 1) {}
				else{
					for (int i=0; i<5; i++) {
						if (i + 3 >= sDay && i + 3 <= 7)
							chkDay[i + 2].setChecked(true);
					}
				}
			} else {
				if(sDay == 1){
					chkDay[0].setChecked(true);
				} else{
					// eDay 1 after a later sDay is also a wrap: day 1 plus sDay..7. For example,
					// sDay 6 checks days 6, 7 and 1.
					if(eDay == 1){
						chkDay[0].setChecked(true);
						for (int i=0; i<6; i++) {
							if (i + 2 >= sDay && i + 2 <= 7)
								chkDay[i + 1].setChecked(true);
						}
					} else {
						for (int i=0; i<6; i++) {
							if (i + 2 >= sDay && i + 2 <= eDay)
								chkDay[i + 1].setChecked(true);
						}
					}
				}
			}
		}
		
		findViewById(R.id.button_add).setOnClickListener(this);
		findViewById(R.id.button_cancel).setOnClickListener(this);
	}
	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}
	
	@Override
	public void onPageSelected(int pos) {
		// Tells the adapter which page is now shown before the nav buttons are updated.
		colorPagerAdapter.check(pos);
		// The prev button is hidden on the first page and next on the last. With cnt 3, page 0
		// shows only next, page 2 only prev.
		if (pos == 0) {
			prevColorsButton.setVisibility(View.GONE);
			if(cnt == 1) {
				nextColorsButton.setVisibility(View.GONE);	
			} else {
				nextColorsButton.setVisibility(View.VISIBLE);
			}
		} else {
			prevColorsButton.setVisibility(View.VISIBLE);
			if (pos < cnt - 1) {
				nextColorsButton.setVisibility(View.VISIBLE);
			} else {
				nextColorsButton.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		// Id 0 edits the start time and id 1 the end time; each dialog opens at the current hour
		// and minute fields and reports back through its listener.
		switch (id) {
			case 0:
				// The false argument shows the picker in 12-hour mode with AM/PM.
				dialog = new TimePickerDialog(this, mTimeSetListener0, startHour, startMin, false);
				break;
				
			case 1:
				dialog = new TimePickerDialog(this, mTimeSetListener1, endHour, endMin, false);
				break;
		}
		return dialog;
	}
	
	public void onClick(View v) {
		if (v == prevColorsButton)
		{
			// Needs no bounds check because onPageSelected hides these buttons at the first and
			// last page.
			colorPager.setCurrentItem(colorPager.getCurrentItem() - 1);
		}
		if (v == nextColorsButton)
		{
			colorPager.setCurrentItem(colorPager.getCurrentItem() + 1);
		}
		
		if (v == startTimeButton) {
			showDialog(0);
		}
		
		if (v == endTimeButton) {
			showDialog(1);
		}
		
		if (v == findViewById(R.id.button_add)) {
			TSApplication.setupEvent("Session", "Add", "");
			// An end of 00:00 is read as the end of the day, giving 24 * 60 = 1440 minutes so that
			// a late start still lies before it.
			if (endHour == 0 && endMin == 0){
				endHour = 24;
			}
			// Equal or reversed times are swapped. For example, 14:30 to 9:15 becomes 9:15 to
			// 14:30.
			if ((startHour == endHour && startMin >= endMin) || startHour > endHour) {
				int tmp = startHour;
				startHour = endHour;
				endHour = tmp;
				
				tmp = startMin;
				startMin = endMin;
				endMin = tmp;
			}
			// One timestamp is shared by the course, its sessions and the note written in this
			// add.
			final long created_at = System.currentTimeMillis();
			
			// Reads the color that is checked on the palette page now shown.
			final int color	=	colorPagerAdapter.getCheckedId(colorPager.getCurrentItem());
			
			final String title = titleEditText.getText().toString();
			final String place = placeEditText.getText().toString();
			final String instructor = instructorEditText.getText().toString();
			
			final Cursor c1;
			// Doubling single quotes keeps a title such as O'Neil a valid SQL string literal.
			c1 = TSApplication.db.rawQuery("SELECT * FROM private_courses WHERE private_timetable_id = " + String.valueOf(main_timetable_id) + " AND title = '" + title.replaceAll("'", "''") + "';", null);
			final int count = c1.getCount();
			// One confirmation dialog is built and shown per matching course. They appear
			// together, and walker counts the ones answered No.
			if (count != 0) {
				while (c1.moveToNext()) {
				final long private_course_id = c1.getLong(c1.getColumnIndex("id"));
				String res = "";
				Cursor c2 = TSApplication.db.rawQuery("SELECT * FROM private_sessions WHERE private_course_id = " + private_course_id + ";", null);
				for (int i = 0; i < c2.getCount(); i++) {						
					c2.moveToNext();
					int day_of_week = c2.getInt(c2.getColumnIndex("day_of_week"));
					int start_minute = c2.getInt(c2.getColumnIndex("start_minute"));
					
					Calendar tmpCal = Calendar.getInstance();
					tmpCal.set(Calendar.DAY_OF_WEEK, day_of_week);
					// start_minute holds minutes from midnight, for example 570 becomes 9:30. Each
					// of the course's sessions becomes one weekday-and-time line in the dialog.
					tmpCal.set(Calendar.HOUR_OF_DAY, start_minute / 60);
					tmpCal.set(Calendar.MINUTE, start_minute % 60);
					
					res += DateUtils.formatDateTime(thisContext, tmpCal.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_ALL) + "\n";
				}
				final LayoutInflater inflater = getLayoutInflater();
				final View dialogView = inflater.inflate(R.layout.dialog_textview, null);
				TextView textView = (TextView) dialogView.findViewById(R.id.textview);
				TextView titleTextView = (TextView) dialogView.findViewById(R.id.textview_title);
				TextView timesTextView = (TextView) dialogView.findViewById(R.id.textview_times);
				textView.setText(getString(R.string.is_it_same_session));
				titleTextView.setText(c1.getString(c1.getColumnIndex("title")));
				timesTextView.setText(res);
				
				AlertDialog.Builder ad = new AlertDialog.Builder(this);
				// Not cancelable, so each dialog ends in Yes or No; otherwise walker could never
				// reach count.
				ad.setCancelable(false)
					.setView(dialogView)
					.setPositiveButton(getString(R.string.yes),
						new DialogInterface.OnClickListener() {
							// Adds sessions to the matched course instead of creating a new one.
							// Days that overlap an existing session are skipped and named in a
							// toast.
							public void onClick(DialogInterface dialog, int id) {	
								String errMsg = "";
								for (int i = 0; i < 7; i++) {
									if (chkDay[i].isChecked()) {
										int start_minute = startHour * 60 + startMin;
										int end_minute = endHour * 60 + endMin;
										// The three clauses match any existing session on that day
										// that starts inside the new range, ends inside it, or
										// covers it. A new 540–630 meets 600–660 by the first
										// clause but not 480–540, so back-to-back sessions are
										// allowed.
										Cursor c = TSApplication.db.rawQuery("SELECT * FROM private_sessions a INNER JOIN private_courses b ON a.private_course_id = b.id INNER JOIN private_timetables c ON b.private_timetable_id = c.id " +
												"WHERE a.day_of_week = " + String.valueOf(i + 1) + " AND b.private_timetable_id = " + String.valueOf(main_timetable_id) + " " +
													"AND ((a.start_minute >= " + start_minute + " AND a.start_minute < " + end_minute + ") OR " +
													"(a.end_minute > " + start_minute + " AND a.end_minute <= " + end_minute + ") OR " +
													"(a.start_minute < " + start_minute + " AND a.end_minute > " + end_minute + "));", null);
										if (c.getCount() == 0) {
											TSApplication.dbHelper.insertPrivateSession(TSApplication.db, private_course_id, place, i + 1, start_minute, end_minute, created_at);
										}
										else {
											String str = DateUtils.getDayOfWeekString(i + 1, 20);
											errMsg += " " + str;
										}
										c.close();
									}
								}
								if (errMsg != "") {
									Toast.makeText(AddSessionActivity.this, getString(R.string.cannot_overlap) + errMsg, Toast.LENGTH_SHORT).show();
								}
								c1.close();
								
								TSApplication.dbHelper.updatePrivateTimetableCreatedAt(TSApplication.db, main_timetable_id);
								
								setResult(778);
								finish();
							}
						}
					)
					.setNegativeButton(getString(R.string.no),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// A new course is created only after every matching course has
								// been turned down. With two matches, the second No brings walker
								// to 2 and calls add().
								walker++;
								if (walker == count) {
									add(title, instructor, place, color, created_at);
								}
							}
						}
					);
				
				AlertDialog alert = ad.create();
				alert.show();
				}
			}
			else {
				add(title, instructor, place, color, created_at);
			}
		}
		
		if (v == findViewById(R.id.button_cancel)) {
			finish();
		}
	}
	
	private void add(String title, String instructor, String place, int color, long created_at) {
		// The course row is inserted first because each session needs its id. It is deleted again
		// below if no day could be inserted.
		long private_course_id = TSApplication.dbHelper.insertPrivateCourse(TSApplication.db, main_timetable_id, title, instructor, color, created_at);
		boolean isAdded = false;
		String errMsg = "";
		
		for (int i  =0 ; i < 7; i++) {
			if (chkDay[i].isChecked()) {
				int start_minute = startHour * 60 + startMin;
				int end_minute = endHour * 60 + endMin;
				
				/* Schedule들의 조건에 overlap되지 않은 것들만 필터해서 session들을 삽입한다. */
				Cursor c = TSApplication.db.rawQuery("SELECT * FROM private_sessions a INNER JOIN private_courses b ON a.private_course_id = b.id INNER JOIN private_timetables c ON b.private_timetable_id = c.id " +
						"WHERE a.day_of_week = " + String.valueOf(i + 1) + " AND b.private_timetable_id = " + String.valueOf(main_timetable_id) + " " +
							"AND ((a.start_minute >= " + start_minute + " AND a.start_minute < " + end_minute + ") OR " +
							"(a.end_minute > " + start_minute + " AND a.end_minute <= " + end_minute + ") OR " +
							"(a.start_minute < " + start_minute + " AND a.end_minute > " + end_minute + "));", null);
				System.out.println("add count: " + c.getCount());
				if (c.getCount() == 0) {
					// isAdded records that at least one session was stored, which decides whether
					// the course is kept.
					TSApplication.dbHelper.insertPrivateSession(TSApplication.db, private_course_id, place, i + 1, start_minute, end_minute, created_at);
					isAdded = true;
				}
				else {
					String str ;
					if(i == 6) {
						str = DateUtils.getDayOfWeekString(1, 20);	
					}
					else {
						str = DateUtils.getDayOfWeekString(i + 2, 20);
					}
					errMsg += " " + str;
				}
			}
		}
		
		// A course with no sessions is removed; a kept course also gets a note row.
		if (!isAdded) {
			TSApplication.dbHelper.deletePrivateCourse(TSApplication.db, private_course_id);
		}
		else {
			TSApplication.dbHelper.insertPrivateNote(TSApplication.db, private_course_id);
		}
		
		if (errMsg != "") {
			Toast.makeText(this, getString(R.string.cannot_overlap) + errMsg, Toast.LENGTH_SHORT).show();
		}
		
		// Both add paths touch the timetable's timestamp before returning the same result code to
		// the caller.
		TSApplication.dbHelper.updatePrivateTimetableCreatedAt(TSApplication.db, main_timetable_id);
		
		setResult(778);
		finish();
	}
	
	private TimePickerDialog.OnTimeSetListener mTimeSetListener0 = new TimePickerDialog.OnTimeSetListener() {
		// Stores the picked start time and redraws its button; the range is only normalized when
		// Add is pressed.
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			startHour = hourOfDay;
			startMin = minute;
			
			tmpCal.set(Calendar.HOUR_OF_DAY, startHour);
			tmpCal.set(Calendar.MINUTE, startMin);
			startTimeButton.setText(DateUtils.formatDateTime(thisContext, tmpCal.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME));
		}
	};
	
	private TimePickerDialog.OnTimeSetListener mTimeSetListener1 = new TimePickerDialog.OnTimeSetListener() {
		// Stores the picked end time; an end of 00:00 set here is turned into 24:00 when Add is
		// pressed.
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			endHour = hourOfDay;
			endMin = minute;
			
			tmpCal.set(Calendar.HOUR_OF_DAY, endHour);
			tmpCal.set(Calendar.MINUTE, endMin);
			endTimeButton.setText(DateUtils.formatDateTime(thisContext, tmpCal.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME));
		}
	};
	
	/**
	 * Counts No answers across the duplicate-title dialogs. It is compared with the number of
	 * matching courses.
	 */
	private int walker = 0;

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back is consumed on both down and up so that the default handling never runs, and the
		// screen is finished on the key-down only.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN)
				finish();
			return true;
		}
		return super.dispatchKeyEvent(event);
	}
	
	public void onDestroy() {
		// Drops the view references before the superclass teardown, then asks for a garbage
		// collection.
		titleEditText	=	null;
		placeEditText	=	null;
		startTimeButton	=	null;
		endTimeButton	=	null;
		chkDay	=	null;
		super.onDestroy();
		System.gc();
	}
}

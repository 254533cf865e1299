/*
 * Lets the user create a timetable session from a time range and day span passed in the launching
 * intent, and stores it in the private tables through TSApplication's database. onCreate maps the
 * seven day checkboxes so that index i always means Calendar day i+1, pre-checks the days in the
 * incoming span, and fills in the time buttons and the color pager. The time picker listeners and
 * the color pager update shared fields that onClick reads when Add is pressed. Add either creates
 * a new course through add() or, when courses with the same title exist, asks for each one whether
 * to attach the sessions to it. Both paths skip days that overlap existing sessions, then set
 * result 778 and finish.
 */
package com.dalrenex.Timetable2;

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

import com.dalrenex.Timetable2.util.DatabaseHelper;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class AddSessionActivity extends Activity implements
		View.OnClickListener, ViewPager.OnPageChangeListener {

	/**
	 * Holds the activity so the anonymous listeners can pass it to DateUtils and Toast.
	 */
	private Context thisContext;
	/**
	 * Every lookup and insert in this activity is scoped to this timetable id.
	 */
	private long main_timetable_id;

	private EditText placeEditText, instructorEditText;
	private AutoCompleteTextView titleEditText;
	private Button startTimeButton, endTimeButton, prevColorsButton,
			nextColorsButton;
	private ViewPager colorPager;
	/**
	 * Index i always stands for Calendar day i+1 (1 = Sunday); onCreate decides which layout
	 * checkbox fills each slot.
	 */
	private CheckBox[] chkDay = new CheckBox[7];
	/**
	 * Hours and minutes of the session as currently chosen; the minutes start at 0 and change only
	 * through the time pickers. sDay and eDay are the intent's day span in Calendar numbering, and
	 * StartDay picks the checkbox order.
	 */
	private int startHour, endHour, startMin, endMin, sDay, eDay, StartDay;
	private String[] strWeek = new String[7];
	/**
	 * Shared scratch calendar; only its hour and minute are set before formatting, so its date
	 * stays today.
	 */
	private Calendar tmpCal;
	private ColorPagerAdapter colorPagerAdapter;
	private ArrayAdapter<String> courseAdapter;
	private int cnt;
	private final int NUM_PAGES = 6;
	private DatabaseHelper dataBaseHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.session_add_activity);
		TSApplication.setupAppview("Add Session");
		dataBaseHelper = new DatabaseHelper(this);

		main_timetable_id = aaMainDrawerActivity.main_timetable_id;

		// The intent must carry extras; any absent key reads as 0.
		Bundle extras = getIntent().getExtras();
		startHour = extras.getInt("startHour");
		endHour = extras.getInt("endHour");
		sDay = extras.getInt("startDay");
		eDay = extras.getInt("endDay");
		StartDay = extras.getInt("StartDay");

		thisContext = this;

		// init autocomplete
		List<String> courseList = dataBaseHelper.getCourses();
		courseAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_dropdown_item_1line, courseList);
		titleEditText = (AutoCompleteTextView) findViewById(R.id.edittext_title);
		// Suggestions, drawn from existing course titles, appear after one typed character.
		titleEditText.setThreshold(1);
		titleEditText.setAdapter(courseAdapter);

		// init editText
		placeEditText = (EditText) findViewById(R.id.edittext_place);
		instructorEditText = (EditText) findViewById(R.id.edittext_instructor);

		// connect checkbox with variable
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

		colorPager = (ViewPager) findViewById(R.id.colorPager);

		// initialize preview color pager
		cnt = aaMainDrawerActivity.rectColors.length / NUM_PAGES;
		int margin = aaMainDrawerActivity.rectColors.length - cnt * NUM_PAGES;
		if (margin > 0) {
			cnt += 1;
		}

		// theme 104 uses its own color set
		if(aaMainDrawerActivity.theme == 104){
			colorPagerAdapter = new ColorPagerAdapter(this, cnt, aaMainDrawerActivity.rectSubColors);
		}
		else{
			colorPagerAdapter = new ColorPagerAdapter(this, cnt, aaMainDrawerActivity.rectColors);
		}
		colorPager.setAdapter(colorPagerAdapter);
		colorPager.setCurrentItem(0);
		colorPager.setOnPageChangeListener(this);
		colorPagerAdapter.init();

		// Puts the earlier hour first, so hours 15 and 9 become 9 to 15.
		if (startHour > endHour) {
			int tmp = startHour;
			startHour = endHour;
			endHour = tmp;
		}

		startTimeButton = (Button) findViewById(R.id.button_start_time);
		endTimeButton = (Button) findViewById(R.id.button_end_time);
		prevColorsButton = (Button) findViewById(R.id.button_prev_colors);
		nextColorsButton = (Button) findViewById(R.id.button_next_colors);

		startTimeButton.setOnClickListener(this);
		endTimeButton.setOnClickListener(this);
		prevColorsButton.setOnClickListener(this);
		nextColorsButton.setOnClickListener(this);

		// init button
		tmpCal = Calendar.getInstance(TimeZone.getDefault());
		tmpCal.set(Calendar.HOUR_OF_DAY, startHour);
		tmpCal.set(Calendar.MINUTE, 0);
		startTimeButton.setText(DateUtils.formatDateTime(this,
				tmpCal.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME));

		tmpCal.set(Calendar.HOUR_OF_DAY, endHour);
		tmpCal.set(Calendar.MINUTE, 0);
		endTimeButton.setText(DateUtils.formatDateTime(this,
				tmpCal.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME));

		// Labels come from the array index, not the layout order, which is what ties chkDay[i] to
		// day i+1.
		for (int i = 0; i < 7; i++) {
			strWeek[i] = DateUtils.getDayOfWeekString(i + 1,
					DateUtils.LENGTH_MEDIUM);
			chkDay[i].setText(strWeek[i]);
		}

		// check days
		if (StartDay == 1) {
			if (eDay == 1 && sDay > 1) {
				chkDay[0].setChecked(true);
				for (int i = 0; i < 6; i++) {
					if (i + 2 >= sDay && i + 2 <= 7)
						chkDay[i + 1].setChecked(true);
				}
			} else {
				for (int i = 0; i < 7; i++) {
					if (i + 1 >= sDay && i + 1 <= eDay)
						chkDay[i].setChecked(true);
				}
			}
		} else if (StartDay == 7) {
			if (eDay == 7 && sDay < 7) {
				for (int i = 0; i < 7; i++) {
					if (i + 1 >= sDay && i + 1 <= eDay)
						chkDay[i].setChecked(true);
				}
			} else if (sDay == 7) {
				// A span starting on Saturday wraps here: sDay 7 and eDay 3 check Saturday plus
				// days 1 to 3.
				chkDay[6].setChecked(true);

				// check 1~eDay except eDay == sDay == 7
				if (eDay != 7) {
					for (int i = 0; i < 6; i++) {
						if (i + 1 <= eDay)
							chkDay[i].setChecked(true);
					}
				}
			} else {
				// Only days 1 to 6 are considered, since Saturday was handled above.
				for (int i = 0; i < 6; i++) {
					if (i + 1 >= sDay && i + 1 <= eDay)
						chkDay[i].setChecked(true);
				}
			}
		} else {
			// In this branch the layout begins on Monday, so a span ending on Monday wraps: sDay 5
			// and eDay 2 check days 5 to 7, then 1 and 2, while sDay 1 checks just Sunday and
			// Monday.
			if (sDay != 2 && eDay == 2) {
				chkDay[0].setChecked(true);
				chkDay[1].setChecked(true);

				// check 3~7
				if (sDay != 1) {
					for (int i = 0; i < 5; i++) {
						if (i + 3 >= sDay && i + 3 <= 7) {
							chkDay[i + 2].setChecked(true);
						}
					}
				}
			} else if (sDay == 1) {
				// A span starting on Sunday, which sits last in this order, checks Sunday alone.
				chkDay[0].setChecked(true);
			} else if (eDay == 1) {
				chkDay[0].setChecked(true);
				// check 2~7
				for (int i = 0; i < 6; i++) {
					if (i + 2 >= sDay && i + 2 <= 7)
						chkDay[i + 1].setChecked(true);
				}
			} else {
				// A plain span inside Monday to Saturday: sDay 3 and eDay 5 check days 3 to 5.
				for (int i = 0; i < 6; i++) {
					if (i + 2 >= sDay && i + 2 <= eDay) {
						chkDay[i + 1].setChecked(true);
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
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageSelected(int position) {
		// Passes the new page to the adapter's check before updating the arrows. The arrows hide
		// at either end, and both hide when cnt is 1.
		colorPagerAdapter.check(position);
		if (position == 0) { // first
			prevColorsButton.setVisibility(View.GONE);
			if (cnt == 1) {
				nextColorsButton.setVisibility(View.GONE);
			} else {
				nextColorsButton.setVisibility(View.VISIBLE);
			}
		} else {
			prevColorsButton.setVisibility(View.VISIBLE);
			if (position < cnt - 1) {
				nextColorsButton.setVisibility(View.VISIBLE);
			} else {
				nextColorsButton.setVisibility(View.GONE);
			}
		}
	}

	// ----- Time picker

	// Listeners for the start and end time picker dialogs
	private TimePickerDialog.OnTimeSetListener mTimeSetListener0 = new TimePickerDialog.OnTimeSetListener() {

		// Stores the chosen start and reuses tmpCal to format it; the end listener below does the
		// same for the end fields.
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			startHour = hourOfDay;
			startMin = minute;

			// Set the button text
			tmpCal.set(Calendar.HOUR_OF_DAY, startHour);
			tmpCal.set(Calendar.MINUTE, startMin);
			startTimeButton.setText(DateUtils.formatDateTime(thisContext,
					tmpCal.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME));
		}
	};

	private TimePickerDialog.OnTimeSetListener mTimeSetListener1 = new TimePickerDialog.OnTimeSetListener() {

		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			endHour = hourOfDay;
			endMin = minute;

			// Set the button text.
			tmpCal.set(Calendar.HOUR_OF_DAY, endHour);
			tmpCal.set(Calendar.MINUTE, endMin);
			endTimeButton.setText(DateUtils.formatDateTime(thisContext,
					tmpCal.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME));
		}
	};

	@Override
	protected Dialog onCreateDialog(int id) {
		// Id 0 builds the start picker and id 1 the end picker, each seeded from the current
		// fields in 12-hour mode. showDialog keeps a dialog it has created for an id and shows it
		// again later.
		switch (id) {
		case 0:
			return new TimePickerDialog(this, mTimeSetListener0, startHour,
					startMin, false);
		case 1:
			return new TimePickerDialog(this, mTimeSetListener1, endHour,
					endMin, false);
		}
		return null;
	}

	@Override
	public void onClick(View v) {
		// Arrow clicks move one page, and onPageSelected then updates the arrows.
		if (v == prevColorsButton)
			colorPager.setCurrentItem(colorPager.getCurrentItem() - 1);
		if (v == nextColorsButton)
			colorPager.setCurrentItem(colorPager.getCurrentItem() + 1);
		if (v == startTimeButton)
			showDialog(0);
		if (v == endTimeButton)
			showDialog(1);
		if (v == findViewById(R.id.button_add)) {
			TSApplication.setupEvent("Session", "Add", "");

			// With this, end_minute becomes 24*60 = 1440 rather than 0, which keeps it after any
			// start.
			if (endHour == 0 && endMin == 0) { // midnight end means end of day
				endHour = 24;
			}
			// Reorders a reversed range, so 15:30 to 10:00 becomes 10:00 to 15:30. Equal times
			// also swap, which leaves them unchanged.
			if ((startHour == endHour && startMin >= endMin)
					|| startHour > endHour) {
				// swap
				int tmp = startHour;
				startHour = endHour;
				endHour = tmp;
				tmp = startMin;
				startMin = endMin;
				endMin = tmp;
			}

			final long created_at = System.currentTimeMillis(); // current time stamp

			// The color is whatever the adapter reports as checked on the page now showing.
			final int color = colorPagerAdapter.getCheckedId(colorPager
					.getCurrentItem());
			final String title = titleEditText.getText().toString();
			final String place = placeEditText.getText().toString();
			final String instructor = instructorEditText.getText().toString();
			
			// Looks for courses in this timetable with exactly this title; single quotes are
			// doubled so they stay inside the SQL string literal.
			final Cursor c1 = TSApplication.db.rawQuery("SELECT * FROM private_courses WHERE private_timetable_id = " + String.valueOf(main_timetable_id) + " AND title = '" + title.replaceAll("'", "''") + "';", null);
			final int count = c1.getCount();
			// With no namesake a new course is created directly; otherwise one dialog per matching
			// course is built and shown, all in the same pass.
			if (count == 0) {
				add(title, instructor, place, color, created_at);
			} else {
				while(c1.moveToNext()) {
					final long private_course_id = c1.getLong(c1.getColumnIndex("id"));
					String times = "";
					
					// Lists that course's sessions as weekday and start time, one per line. The
					// local tmpCal shadows the field, so the button calendar is left untouched.
					Cursor c2 = TSApplication.db.rawQuery("SELECT * FROM private_sessions WHERE private_course_id = " + private_course_id + ";", null);
					for(int i = 0; i < c2.getCount(); i++) {
						c2.moveToNext();
						int day_of_week = c2.getInt(c2.getColumnIndex("day_of_week"));
						int start_minute = c2.getInt(c2.getColumnIndex("start_minute"));
						Calendar tmpCal = Calendar.getInstance();
						// Setting DAY_OF_WEEK moves the date within the current week only so that
						// the formatted weekday matches. start_minute splits into hour and minute,
						// so 615 gives 10:15.
						tmpCal.set(Calendar.DAY_OF_WEEK, day_of_week);
						tmpCal.set(Calendar.HOUR_OF_DAY, start_minute/60);
						tmpCal.set(Calendar.MINUTE, start_minute%60);
						times += DateUtils.formatDateTime(thisContext,
								tmpCal.getTimeInMillis(),
								DateUtils.FORMAT_SHOW_TIME |
								DateUtils.FORMAT_SHOW_WEEKDAY |
								DateUtils.FORMAT_ABBREV_ALL) + "\n";
					}
					
					// Inflating dialog layout
					LayoutInflater inflater = getLayoutInflater();
					View dialogview = inflater.inflate(
							R.layout.dialog_textview, null);
					
					TextView tv = (TextView) dialogview.findViewById(R.id.textview);
					TextView tv_title = (TextView) dialogview.findViewById(R.id.textview_title);
					TextView tv_times = (TextView) dialogview.findViewById(R.id.textview_times);

					tv.setText(getString(R.string.is_it_same_session));
					tv_title.setText(c1.getString(c1.getColumnIndex("title")));
					tv_times.setText(times);
					
					AlertDialog.Builder ad = new AlertDialog.Builder(this);
		    		// The dialog cannot be cancelled, so the user must answer Yes or No.
		    		ad.setCancelable(false)
		    		.setView(dialogview)
					.setPositiveButton(getString(R.string.yes),new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {						
							String errMsg = "";
							// Yes attaches the checked days to this existing course, skipping any
							// day that overlaps a session already in the timetable.
							for (int i = 0; i < 7; i++) {
								if (chkDay[i].isChecked()) {
									int start_minute = startHour * 60 + startMin;
									int end_minute = endHour * 60 + endMin;
									
									// An existing session on that day matches when its start lies
									// in [start, end), its end lies in (start, end], or it covers
									// the whole new range. A new 600..700 hits an existing
									// 550..650 through the second clause, while an existing
									// 700..760 only touches it and does not match.
									Cursor c = TSApplication.db.rawQuery("SELECT * FROM private_sessions a INNER JOIN private_courses b ON a.private_course_id = b.id INNER JOIN private_timetables c ON b.private_timetable_id = c.id WHERE a.day_of_week = " + String.valueOf(i + 1) + " AND b.private_timetable_id = " + String.valueOf(main_timetable_id) + " AND ((a.start_minute >= " + start_minute + " AND a.start_minute < " + end_minute + ") OR (a.end_minute > " + start_minute + " AND a.end_minute <= " + end_minute + ") OR (a.start_minute < " + start_minute + " AND a.end_minute > " + end_minute + "));", null);
									if (c.getCount() == 0) {
										TSApplication.dbHelper.insertPrivateSession(
												TSApplication.db,
												private_course_id, place, i + 1,
												start_minute, end_minute,
												created_at);
									} else {
										String str = DateUtils.getDayOfWeekString(i + 1, DateUtils.LENGTH_MEDIUM);
										errMsg += " " + str;
									}
									c.close();
								}
							}
							if (!errMsg.equals("")) {
								Toast.makeText(thisContext, getString(R.string.cannot_overlap) + errMsg,
										Toast.LENGTH_SHORT)
										.show();
							}
							c1.close();
							// Updates the timetable's created_at through the helper before
							// returning result 778 to the caller.
							TSApplication.dbHelper.updatePrivateTimetableCreatedAt(TSApplication.db, main_timetable_id);
							setResult(778);
							finish();
						}// end onClick() method
					})
					.setNegativeButton(getString(R.string.no),new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							// walker counts No answers across all the dialogs; only once every
							// matching course has been refused does add() create a new course.
							walker++;
							if(walker == count)
								add(title, instructor, place, color, created_at);
						}
					});
					
					AlertDialog alert = ad.create();
					alert.show();
				}
				
			}
		}
		if (v == findViewById(R.id.button_cancel)) {
			finish();
		}
	}
	
	/**
	 * Creates the course first to get its id, then inserts one session for each checked day that
	 * passes the same overlap test as the Yes path. If no day was inserted, the course is deleted
	 * again; otherwise a note row is created for it. Either way the timetable is updated and the
	 * activity finishes with result 778.
	 */
	private void add(String title, String instructor, String place, int color, long created_at) {
		boolean isAdded = false;
		long private_course_id = TSApplication.dbHelper
			.insertPrivateCourse(
				TSApplication.db,
				main_timetable_id, title,
				instructor, color, created_at);
		// Collects the names of days rejected for overlap, shown together in one toast.
		String errMsg = "";
		for (int i = 0; i < 7; i++) {
			if (chkDay[i].isChecked()) {
				int start_minute = startHour * 60 + startMin;
				int end_minute = endHour * 60 + endMin;

				// check overlap
				Cursor c = TSApplication.db.rawQuery("SELECT * FROM private_sessions a INNER JOIN private_courses b ON a.private_course_id = b.id INNER JOIN private_timetables c ON b.private_timetable_id = c.id WHERE a.day_of_week = " + String.valueOf(i + 1) + " AND b.private_timetable_id = " + String.valueOf(main_timetable_id) + " AND ((a.start_minute >= " + start_minute + " AND a.start_minute < " + end_minute + ") OR (a.end_minute > " + start_minute + " AND a.end_minute <= " + end_minute + ") OR (a.start_minute < " + start_minute + " AND a.end_minute > " + end_minute + "));", null);
				System.out.println("add count: " + c.getCount());
				if (c.getCount() == 0) {
					TSApplication.dbHelper.insertPrivateSession(
							TSApplication.db,
							private_course_id, place, i + 1,
							start_minute, end_minute,
							created_at);
					isAdded = true;
				} else {
					String str;
					if (i == 6) {
						str = DateUtils.getDayOfWeekString(1, DateUtils.LENGTH_MEDIUM);
					} else {
						str = DateUtils.getDayOfWeekString(i + 2, DateUtils.LENGTH_MEDIUM);
					}
					errMsg += " " + str;
				}
			}
		}

		// This keeps a course that got no sessions from being left in the table.
		if (!isAdded) {
			TSApplication.dbHelper.deletePrivateCourse(TSApplication.db, 
					private_course_id);
		} else {
			TSApplication.dbHelper.insertPrivateNote(
					TSApplication.db, private_course_id);
		}

		if (errMsg != "") {
			Toast.makeText(this, getString(R.string.cannot_overlap) + errMsg, 
					Toast.LENGTH_SHORT)
					.show();
		}
		TSApplication.dbHelper.updatePrivateTimetableCreatedAt(TSApplication.db, 
				main_timetable_id);
		setResult(778);
		finish();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// The back key is always consumed: on key-down the activity finishes, and the matching
		// key-up also returns true without reaching super.
		boolean rtn = true;
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_BACK: {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				finish();
			}
			break;
		}
		default: {
			rtn = super.dispatchKeyEvent(event);
			break;
		}
		}
		return rtn;
	}
	
	@Override
	public void onDestroy() {
		// Activity destroy
		titleEditText = null;
		placeEditText = null;
		startTimeButton = null;
		endTimeButton = null;
		chkDay = null;
		
		super.onDestroy();
		System.gc();
	}
	// number of "No" answers given to the same-session dialogs
	private int walker=0;
}

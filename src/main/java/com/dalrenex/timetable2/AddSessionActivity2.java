/*
 * Adds a weekly session that crosses midnight to the current private timetable, storing each
 * selected day as two rows: one from the start time to minute 1440 on that day, and one from
 * minute 0 to the end time on the following day. onCreate reads hours and a day range from the
 * launching Intent, orders the day checkboxes by the week-start setting, pre-checks the day range
 * and builds a paged color chooser. onClick drives the flow: the time buttons open pickers whose
 * listeners write the hour and minute fields. The add button either creates a new course or, when
 * courses with the same title exist, asks for each one whether the new session belongs to it. All
 * add paths share one overlap check, skip clashing days with a toast naming them, and end by
 * setting result code 778 and finishing.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Serves as the click listener for its own buttons and as the color pager's page listener; of the
 * pager callbacks, only onPageSelected does any work.
 */
public class AddSessionActivity2 extends Activity implements View.OnClickListener, ViewPager.OnPageChangeListener {
	/**
	 * Picked times in 24-hour form. The hours come from the Intent extras, but both minute fields
	 * stay 0 until a picker sets them, so start_minute = startHour * 60 + startMin.
	 */
	public int startHour;
	public int startMin;
	public int endHour;
	public int endMin;
	public int color;
	/**
	 * Calendar day constants (SUNDAY = 1 to SATURDAY = 7) read from the extras and used only to
	 * decide which checkboxes start checked.
	 */
	public int sDay;
	public int eDay;
	public String note;
	/**
	 * Copied from the drawer activity's static field during onCreate; every query and insert here
	 * is scoped to this timetable id.
	 */
	public long main_timetable_id;
	private EditText titleEditText;
	private EditText placeEditText;
	private EditText instructorEditText;
	private Button startTimeButton;
	private Button endTimeButton;
	private Button prevColorsButton;
	private Button nextColorsButton;
	/**
	 * chkDay[i] always holds the checkbox for Calendar day i + 1, whatever its position on screen,
	 * so the day_of_week stored for index i is i + 1.
	 */
	public CheckBox[] chkDay = new CheckBox[7];
	private String[] strWeek = new String[7];
	/**
	 * Shared by onCreate and both time listeners for formatting; it is created in onCreate, before
	 * any picker can fire.
	 */
	private Calendar tmpCal;
	private Context thisContext;
	private ViewPager colorPager;
	private ColorPagerAdapter colorPagerAdapter;
	/**
	 * Number of color pages, rounded up in onCreate; onPageSelected compares against it to hide
	 * the next arrow on the last page.
	 */
	private int cnt;
	/**
	 * Divides the color count in onCreate, so it acts as the number of colors per page.
	 */
	private final int NUM_PAGES  = 6;
	public int day;
	/**
	 * Week-start setting from the extra "StartDay", which is separate from "startDay"; it picks
	 * both the checkbox order and the pre-check rules.
	 */
	private int StartDay;
		
	/**
	 * Needs the int extras startHour, endHour, StartDay, startDay and endDay; any that is missing
	 * reads as 0.
	 */
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	setContentView(R.layout.session_add_activity);
    	AbstractMain.setupAppview("Add Session");

    	Bundle extras  = getIntent().getExtras();
    	main_timetable_id = aaMainDrawerActivity.main_timetable_id;
        startHour = extras.getInt("startHour");
        endHour = extras.getInt("endHour");
        StartDay = extras.getInt("StartDay");
        sDay = extras.getInt("startDay");
        eDay = extras.getInt("endDay");
    	thisContext = this;

    	// Show the next-day indicator
		findViewById(R.id.next_day).setVisibility(View.VISIBLE);

		titleEditText = (EditText)findViewById(R.id.edittext_title);
		placeEditText = (EditText)findViewById(R.id.edittext_place);
		instructorEditText = (EditText)findViewById(R.id.edittext_instructor);
		startTimeButton = (Button) findViewById(R.id.button_start_time);
		endTimeButton = (Button) findViewById(R.id.button_end_time);
		prevColorsButton = (Button) findViewById(R.id.button_prev_colors);
		nextColorsButton = (Button) findViewById(R.id.button_next_colors);

		startTimeButton.setOnClickListener(this);
		endTimeButton.setOnClickListener(this);
		prevColorsButton.setOnClickListener(this);
		nextColorsButton.setOnClickListener(this);

		// Sunday-first layout puts Sunday on chkWeek1. Saturday-first puts Saturday (index 6) on
		// chkWeek1, and any other setting puts Monday first with Sunday (index 0) on chkWeek7.
		if (StartDay == Calendar.SUNDAY) {
			chkDay[0] = (CheckBox) findViewById(R.id.chkWeek1);
			chkDay[1] = (CheckBox) findViewById(R.id.chkWeek2);
			chkDay[2] = (CheckBox) findViewById(R.id.chkWeek3);
			chkDay[3] = (CheckBox) findViewById(R.id.chkWeek4);
			chkDay[4] = (CheckBox) findViewById(R.id.chkWeek5);
			chkDay[5] = (CheckBox) findViewById(R.id.chkWeek6);
			chkDay[6] = (CheckBox) findViewById(R.id.chkWeek7);
		} else if (StartDay == Calendar.SATURDAY) {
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

		colorPager = (ViewPager)findViewById(R.id.colorPager);
		// Rounds up. For example, 14 colors give 14 / 6 = 2 full pages with a remainder of 2, so
		// cnt becomes 3.
		cnt = aaMainDrawerActivity.rectColors.length/NUM_PAGES;
		if (aaMainDrawerActivity.rectColors.length - cnt*NUM_PAGES > 0)
			cnt = cnt + 1;

		// The page count always comes from rectColors, while theme 104 gives the adapter
		// rectSubColors as its palette.
		if (aaMainDrawerActivity.theme == 104) {
			colorPagerAdapter = new ColorPagerAdapter(this, cnt, aaMainDrawerActivity.rectSubColors);
		} else {
			colorPagerAdapter = new ColorPagerAdapter(this, cnt, aaMainDrawerActivity.rectColors);
		}
		colorPager.setAdapter(colorPagerAdapter);
		colorPager.setCurrentItem(0);
		colorPager.setOnPageChangeListener(this);	
		// The listener is registered after setCurrentItem(0), so it is not told about that first
		// selection; the arrow buttons keep their layout visibility until the page first changes.
		colorPagerAdapter.init();

		// Both buttons show the whole hour from the extras, matching startMin and endMin of 0.
		tmpCal = Calendar.getInstance(TimeZone.getDefault());
		tmpCal.set(Calendar.HOUR_OF_DAY, startHour);
		tmpCal.set(Calendar.MINUTE, 0);
		startTimeButton.setText(DateUtils.formatDateTime(this, tmpCal.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME));
		tmpCal.set(Calendar.HOUR_OF_DAY, endHour);
		tmpCal.set(Calendar.MINUTE, 0);
		endTimeButton.setText(DateUtils.formatDateTime(this, tmpCal.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME));
		// Labels use Calendar day numbers i + 1, so every checkbox shows its own day in any layout
		// order.
		for (int i=0; i<7; i++) {
			// This function returns a minimum 3-letter abbreviation.
			strWeek[i] = DateUtils.getDayOfWeekString(i+1, DateUtils.LENGTH_MEDIUM);
			chkDay[i].setText(strWeek[i]);
		}
		if (StartDay == Calendar.SUNDAY) {
			// Sunday-first week ending on Sunday after a later start checks Sunday and sDay to
			// Saturday; for example, sDay = 4 and eDay = 1 check indexes 0 and 3 to 6.
			if ((eDay == Calendar.SUNDAY) && (sDay > Calendar.SUNDAY)) {
				chkDay[0].setChecked(true);
				for (int i=0; i<6; i++)
					if ((i+2 >= sDay)&&(i+2 <= Calendar.SATURDAY))
						chkDay[i+1].setChecked(true);
			} else {
				// Plain range: checks each index whose day i + 1 lies in sDay..eDay, and checks
				// nothing when sDay > eDay.
				for (int i=0; i<7; i++)
					if ((i+1 >= sDay)&&(i+1 <= eDay))
						chkDay[i].setChecked(true);
			}
		} else if (StartDay == Calendar.SATURDAY) {
			// Saturday-first week ending on Saturday checks sDay through Saturday; for example,
			// sDay = 2 checks indexes 1 to 6.
			if ((eDay == Calendar.SATURDAY) && (sDay < Calendar.SATURDAY)) {
				for (int i=0; i<7; i++)
					if ((i+1 >= sDay)&&(i+1 <= eDay))
						chkDay[i].setChecked(true);
			} else {
				// A range starting on Saturday checks index 6, then Sunday through eDay unless
				// eDay is also Saturday.
				if (sDay == Calendar.SATURDAY) {
					chkDay[6].setChecked(true);
					if (eDay != Calendar.SATURDAY) {
						for (int i=0; i<6; i++)
							if (i+1 <= eDay)
								chkDay[i].setChecked(true);
					}
				} else {
					// Otherwise checks sDay..eDay among Sunday to Friday (indexes 0 to 5).
					for (int i=0; i<6; i++)
						if ((i+1 >= sDay)&&(i+1 <= eDay))
							chkDay[i].setChecked(true);
				}
			}
		} else {
			// Monday-first week ending on Monday with another start: Sunday and Monday are
			// checked, plus sDay to Saturday unless sDay is Sunday; for example, sDay = 6 checks
			// indexes 0, 1, 5 and 6.
			if ((sDay != Calendar.MONDAY) && (eDay == Calendar.MONDAY)) {
				chkDay[0].setChecked(true);
				chkDay[1].setChecked(true);
				if (sDay != Calendar.SUNDAY)
					for (int i=0; i<5; i++)
						if ((i+3 >= sDay)&&(i+3 <= Calendar.SATURDAY))
							chkDay[i+2].setChecked(true);
			} else {
				// eDay cannot be Monday here, so a Sunday start checks only Sunday.
				if (sDay == Calendar.SUNDAY) {
					chkDay[0].setChecked(true);
				} else {
					// An end on Sunday checks Sunday plus sDay to Saturday; otherwise sDay..eDay
					// among Monday to Saturday is checked.
					if (eDay == Calendar.SUNDAY) {
						chkDay[0].setChecked(true);
						for (int i=0; i<6; i++)
							if ((i+2 >= sDay)&&(i+2 <= Calendar.SATURDAY))
								chkDay[i+1].setChecked(true);
					} else {
						for (int i=0; i<6; i++)
							if ((i+2 >= sDay)&&(i+2 <= eDay))
								chkDay[i+1].setChecked(true);
					}
				}
			}
		}

		final View okButton		= findViewById(R.id.button_add);
		final View cancelButton = findViewById(R.id.button_cancel);

		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}
	
	/**
	 * Passes the page to the adapter, then shows the previous arrow on every page but the first
	 * and the next arrow on every page but the last; with cnt = 1, both arrows stay hidden.
	 */
	public void onPageSelected(int index) {
		colorPagerAdapter.check(index);
		if (index == 0) {
			prevColorsButton.setVisibility(View.GONE);
			if (cnt == 1) {
				nextColorsButton.setVisibility(View.GONE);
			} else {
				nextColorsButton.setVisibility(View.VISIBLE);
			}
		} else {
			prevColorsButton.setVisibility(View.VISIBLE);
			if (index < cnt - 1) {
				nextColorsButton.setVisibility(View.VISIBLE);
			} else {
				nextColorsButton.setVisibility(View.GONE);
			}
		}
	}
	
	public void onPageScrolled(int a, float b, int c) {}
	public void onPageScrollStateChanged(int state) {}

	/**
	 * Reached through showDialog, which builds each id's dialog once and reuses it afterwards, so
	 * these initial hour and minute values only apply the first time. Id 0 edits the start time
	 * and id 1 the end time; the false flag selects a 12-hour picker.
	 */
	protected Dialog onCreateDialog(int id) {
		Dialog pickerDialog = null;
		switch (id) {
		case 0:
			pickerDialog = new TimePickerDialog(this, startTimeSetListener, startHour, startMin, false);
			break;
		case 1:
			pickerDialog = new TimePickerDialog(this, endTimeSetListener, endHour, endMin, false);
			break;
		}
		return pickerDialog;
	}

	/**
	 * Stores the picked start time and reformats the button through the shared tmpCal; the values
	 * are read only when the add button is pressed.
	 */
	private TimePickerDialog.OnTimeSetListener startTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			startHour = hourOfDay;
			startMin = minute;

			tmpCal.set(Calendar.HOUR_OF_DAY, startHour);
			tmpCal.set(Calendar.MINUTE, startMin);
			startTimeButton.setText(DateUtils.formatDateTime(thisContext, tmpCal.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME));
		}
	};

	/**
	 * Nothing compares this with the start time; every add path stores the end as minutes after
	 * midnight on the following day.
	 */
	private TimePickerDialog.OnTimeSetListener endTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			endHour = hourOfDay;
			endMin = minute;

			tmpCal.set(Calendar.HOUR_OF_DAY, endHour);
			tmpCal.set(Calendar.MINUTE, endMin);
			endTimeButton.setText(DateUtils.formatDateTime(thisContext, tmpCal.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME));
		}
	};

	/**
	 * Each branch compares against one specific view, so a click runs at most one branch.
	 */
	public void onClick(View v) {
		if (v == startTimeButton) {
			showDialog(0);
		}

		if (v == endTimeButton) {
			showDialog(1);
		}

		if (v == findViewById(R.id.button_add)) {
	    	// Track the "Add" button click as an analytics event.
			AbstractMain.setupEvent("Session", "Add", "");

			// One timestamp is shared by the course and all of its session rows.
			final long created_at = System.currentTimeMillis();
			// Asks the adapter for the color on the page currently shown.
			final int color = colorPagerAdapter.getCheckedId(colorPager.getCurrentItem());
			final String title 			= titleEditText.getText().toString();
			final String place 			= placeEditText.getText().toString();
			final String instructor 	= instructorEditText.getText().toString();

			// Finds courses in this timetable with exactly the same title; doubling single quotes
			// keeps a title such as Today's Lab inside the SQL string literal.
			final Cursor c1 = AbstractMain.db.rawQuery(
				"SELECT * FROM private_courses " +
				"WHERE private_timetable_id = " + String.valueOf(main_timetable_id) + " AND " +
				"title = '" + title.replaceAll("'", "''") + "';", null);
			
			final int count = c1.getCount();
			// No course has this title: the course is inserted first so its id can own the session
			// rows, and it is deleted again if no day could be added.
			if (count == 0) {
				final long private_course_id = AbstractMain.dbHelper.insertPrivateCourse(
					AbstractMain.db, main_timetable_id, title, instructor, color, created_at);

				boolean isAdded = false;
				String errMsg = "";
				for (int i=0; i<7; i++) {
					if (chkDay[i].isChecked()) {
						// Example: 22:30 to 01:15 gives start_minute 1350 and end_minute 75.
						final int start_minute 	= (startHour * 60 + startMin);
						final int end_minute 	= (endHour * 60 + endMin);
						// Finds sessions on day i + 1 that overlap [start_minute, 1440): one that
						// starts inside it, one that ends inside it, or one that spans it.
						Cursor c = AbstractMain.db.rawQuery(
							"SELECT * FROM private_sessions a " +
							"INNER JOIN private_courses b ON a.private_course_id=b.id " +
							"INNER JOIN private_timetables c ON b.private_timetable_id=c.id " +
							"WHERE " +
							"a.day_of_week = " + String.valueOf(i + 1) + " AND b.private_timetable_id = " + String.valueOf(main_timetable_id) + " AND " +
							"((a.start_minute >= " + start_minute + " AND a.start_minute < 1440) OR " +
							"(a.end_minute > " + start_minute + " AND a.end_minute <= 1440) OR " +
							"(a.start_minute < " + start_minute + " AND a.end_minute > 1440));", null);
						if (c.getCount() == 0) {
							// The day after i + 1, wrapping Saturday (7) to Sunday (1).
							final int next_day_of_week = (i + 1 == 7) ? 1 : i + 2;
							// The second query filters on next_day_of_week while it checks the
							// range from 0 to end_minute.
							c = AbstractMain.db.rawQuery(
								"SELECT * FROM private_sessions a " +
								"INNER JOIN private_courses b ON a.private_course_id=b.id " +
								"INNER JOIN private_timetables c ON b.private_timetable_id=c.id " +
								"WHERE " +
								"a.day_of_week = " + String.valueOf(next_day_of_week) + " AND b.private_timetable_id = " + String.valueOf(main_timetable_id) + " AND " +
								"((a.start_minute >= 0 AND a.start_minute < " + end_minute + ") OR " +
								"(a.end_minute > 0 AND a.end_minute <= " + end_minute + ") OR " +
								"(a.start_minute < 0 AND a.end_minute > " + end_minute + "));", null);
							// Both parts are free, so the day gets start_minute to 1440 and the
							// next day gets 0 to end_minute; for example, 1350 to 1440 on Friday
							// (6) and 0 to 75 on Saturday (7).
							if (c.getCount() == 0) {
								AbstractMain.dbHelper.insertPrivateSession(
									AbstractMain.db, private_course_id, place, i + 1, 			start_minute, 			24 * 60, 	created_at);
								AbstractMain.dbHelper.insertPrivateSession(
									AbstractMain.db, private_course_id, place, next_day_of_week, 0, 					end_minute, 		created_at);
								isAdded = true;
							} else {
								// A clash on the following day reports that day's name, not the
								// checked day's name.
								String str = DateUtils.getDayOfWeekString(next_day_of_week, DateUtils.LENGTH_MEDIUM);
								errMsg += " " + str;
							}
						} else {
							String str = DateUtils.getDayOfWeekString(i + 1, DateUtils.LENGTH_MEDIUM);
							errMsg += " " + str;
						}
						c.close();
					}
				}
				// isAdded is set only after both rows for some day were inserted, so a course with
				// no sessions is removed; a note row is created only for a course that keeps
				// sessions.
				if (!isAdded) {
					AbstractMain.dbHelper.deletePrivateCourse(AbstractMain.db, private_course_id);
				} else {
					AbstractMain.dbHelper.insertPrivateNote(AbstractMain.db, private_course_id);
				}
				// errMsg is a list of clashing day names, each preceded by a space, shown after
				// the cannot_overlap text.
				if (errMsg != "") {
					Toast.makeText(this, getString(R.string.cannot_overlap) + errMsg, Toast.LENGTH_SHORT).show();
				}
				// Runs whether or not anything was added, then returns result code 778 to the
				// caller.
				AbstractMain.dbHelper.updatePrivateTimetableCreatedAt(AbstractMain.db, main_timetable_id);
				setResult(778);
				finish();
			} else {
				// Builds and shows one dialog for each matching course inside this loop, so
				// several dialogs can be open at once.
				while (c1.moveToNext()){
					final long private_course_id = c1.getLong(c1.getColumnIndex("id"));
					String times = "";
					Cursor c2 = AbstractMain.db.rawQuery(
						"SELECT * FROM private_sessions " +
						"WHERE private_course_id = " + private_course_id + ";", null);
					// Lists each existing session's weekday and start time, one per line, so the
					// user can tell the matching courses apart.
					for (int i=0; i<c2.getCount(); i++) {
						c2.moveToNext();
						final int day_of_week = c2.getInt(c2.getColumnIndex("day_of_week"));
						final int start_minute = c2.getInt(c2.getColumnIndex("start_minute"));
		
						// This local calendar shadows the field; for example, start_minute 1350
						// becomes hour 22, minute 30 on the session's weekday.
						Calendar tmpCal = Calendar.getInstance();
						tmpCal.set(Calendar.DAY_OF_WEEK, day_of_week);
						tmpCal.set(Calendar.HOUR_OF_DAY,start_minute/60);
						tmpCal.set(Calendar.MINUTE,start_minute%60);
						times = times + DateUtils.formatDateTime(thisContext, tmpCal.getTimeInMillis(),
								DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_WEEKDAY) + "\n";
					}
					LayoutInflater inflater = getLayoutInflater();
					View dialogView = inflater.inflate(R.layout.dialog_textview, null);
					TextView textView = (TextView)dialogView.findViewById(R.id.textview);
					TextView titleTextView = (TextView)dialogView.findViewById(R.id.textview_title);
					TextView timesTextView = (TextView)dialogView.findViewById(R.id.textview_times);
					textView.setText(getString(R.string.is_it_same_session));
					titleTextView.setText(c1.getString(c1.getColumnIndex("title")));
					timesTextView.setText(times);
					AlertDialog.Builder ad = new AlertDialog.Builder(this);
					// Not cancelable, so the user must answer yes or no.
					ad.setCancelable(false)
					.setView(dialogView)
					.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
						// Yes: adds the checked days to this existing course with the same two
						// overlap queries as the new-course path, without inserting or deleting
						// any course or note.
						public void onClick(DialogInterface dialog, int id) {
							String errMsg = "";
							for (int i=0; i<7; i++) {
								if (chkDay[i].isChecked()) {
									final int start_minute 	= (startHour * 60 + startMin);
									final int end_minute 	= (endHour * 60 + endMin);
									Cursor c = AbstractMain.db.rawQuery(
										"SELECT * FROM private_sessions a " +
										"INNER JOIN private_courses b ON a.private_course_id = b.id " +
										"INNER JOIN private_timetables c ON b.private_timetable_id = c.id " +
										"WHERE " +
										"a.day_of_week = " + String.valueOf(i + 1) + " AND b.private_timetable_id = " + String.valueOf(main_timetable_id) + " AND " +
										"((a.start_minute >= " + start_minute + " AND a.start_minute < 1440) OR " +
										"(a.end_minute > " + start_minute + " AND a.end_minute <= 1440) OR " +
										"(a.start_minute < " + start_minute + " AND a.end_minute > 1440));", null);
									if (c.getCount() == 0) {
										final int next_day_of_week = (i + 1 == 7) ? 1 : i + 2;
										c = AbstractMain.db.rawQuery(
											"SELECT * FROM private_sessions a " +
											"INNER JOIN private_courses b ON a.private_course_id = b.id " +
											"INNER JOIN private_timetables c ON b.private_timetable_id = c.id " +
											"WHERE " +
											"a.day_of_week = " + String.valueOf(next_day_of_week) + " AND b.private_timetable_id = " + String.valueOf(main_timetable_id) + " AND " +
											"((a.start_minute >= 0 AND a.start_minute < " + end_minute + ") OR " +
											"(a.end_minute > 0 AND a.end_minute <= " + end_minute + ") OR " +
											"(a.start_minute < 0 AND a.end_minute > " + end_minute + "));", null);
										if (c.getCount() == 0) {
											AbstractMain.dbHelper.insertPrivateSession(
												AbstractMain.db, private_course_id, place, i + 1, 			start_minute, 			24 * 60, 	created_at);
											AbstractMain.dbHelper.insertPrivateSession(
												AbstractMain.db, private_course_id, place, next_day_of_week, 0, 					end_minute, 		created_at);
										} else {
											String str = DateUtils.getDayOfWeekString(next_day_of_week, DateUtils.LENGTH_MEDIUM);
											errMsg += " " + str;
										}
									} else {
										String str = DateUtils.getDayOfWeekString(i + 1, DateUtils.LENGTH_MEDIUM);
										errMsg += " " + str;
									}
									c.close();
								}
							}
							if (errMsg != "") {
								Toast.makeText(AddSessionActivity2.this, getString(R.string.cannot_overlap) + errMsg, Toast.LENGTH_SHORT).show();
							}
							// Closes the title cursor, then updates the timetable and finishes as
							// the new-course path does.
							c1.close();
							AbstractMain.dbHelper.updatePrivateTimetableCreatedAt(AbstractMain.db, main_timetable_id);
							setResult(778);
							finish();
						}
					})
					.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							// walker counts declined dialogs; only after all count matching
							// courses are declined is a new course with this title created through
							// add.
							walker++;
							if (walker == count) {
								add(title, instructor, place, color, created_at);
							}
						}
					});
					AlertDialog alert = ad.create();
					alert.show();
				}
			}
		}

		// Cancel leaves without writing anything.
		if (v == findViewById(R.id.button_cancel)) {
			finish();
		}
	}
    
	/**
	 * Repeats the no-duplicate branch of onClick: it creates the course, adds both halves for each
	 * checked day that passes both overlap queries, deletes the course if no day did, reports
	 * clashing days, and finishes with result 778. It is called only from the last declined
	 * dialog.
	 */
	private void add(String title, String instructor, String place, int color, long created_at) {
		final long private_course_id = AbstractMain.dbHelper.insertPrivateCourse(
			AbstractMain.db, main_timetable_id, title, instructor, color, created_at);

		boolean isAdded = false;
		String errMsg = "";
		for (int i=0; i<7; i++) {
			if (chkDay[i].isChecked()) {
				final int start_minute 	= (startHour * 60 + startMin);
				final int end_minute 	= (endHour * 60 + endMin);
				Cursor c = AbstractMain.db.rawQuery(
					"SELECT * FROM private_sessions a " +
					"INNER JOIN private_courses b ON a.private_course_id=b.id " +
					"INNER JOIN private_timetables c ON b.private_timetable_id=c.id " +
					"WHERE " +
					"a.day_of_week = " + String.valueOf(i + 1) + " AND b.private_timetable_id = " + String.valueOf(main_timetable_id) + " AND " +
					"((a.start_minute >= " + start_minute + " AND a.start_minute < 1440) OR " +
					"(a.end_minute > " + start_minute + " AND a.end_minute <= 1440) OR " +
					"(a.start_minute < " + start_minute + " AND a.end_minute > 1440));", null);
				if (c.getCount() == 0) {
					final int next_day_of_week = (i + 1 == 7) ? 1 : i + 2;
					c = AbstractMain.db.rawQuery(
						"SELECT * FROM private_sessions a " +
						"INNER JOIN private_courses b ON a.private_course_id=b.id " +
						"INNER JOIN private_timetables c ON b.private_timetable_id=c.id " +
						"WHERE " +
						"a.day_of_week = " + String.valueOf(next_day_of_week) + " AND b.private_timetable_id = " + String.valueOf(main_timetable_id) + " AND " +
						"((a.start_minute >= 0 AND a.start_minute < " + end_minute + ") OR " +
						"(a.end_minute > 0 AND a.end_minute <= " + end_minute + ") OR " +
						"(a.start_minute < 0 AND a.end_minute > " + end_minute + "));", null);
					if (c.getCount() == 0) {
						AbstractMain.dbHelper.insertPrivateSession(
							AbstractMain.db, private_course_id, place, i + 1, 			start_minute, 			24 * 60, 	created_at);
						AbstractMain.dbHelper.insertPrivateSession(
							AbstractMain.db, private_course_id, place, next_day_of_week, 0, 					end_minute, 		created_at);
						isAdded = true;
					} else {
						String str = DateUtils.getDayOfWeekString(next_day_of_week, DateUtils.LENGTH_MEDIUM);
						errMsg += " " + str;
					}
				} else {
					String str = DateUtils.getDayOfWeekString(i + 1, DateUtils.LENGTH_MEDIUM);
					errMsg += " " + str;
				}
				c.close();
			}
		}
		if (!isAdded) {
			AbstractMain.dbHelper.deletePrivateCourse(AbstractMain.db, private_course_id);
		} else {
			AbstractMain.dbHelper.insertPrivateNote(AbstractMain.db, private_course_id);
		}
		if (errMsg != "") {
			Toast.makeText(this, getString(R.string.cannot_overlap) + errMsg, Toast.LENGTH_SHORT).show();
		}
		AbstractMain.dbHelper.updatePrivateTimetableCreatedAt(AbstractMain.db, main_timetable_id);
		setResult(778);
		finish();
	}
	
	/**
	 * Consumes the back key on both press and release but finishes only on the press; because true
	 * is returned, the default back handling never runs. Other keys go to the superclass.
	 */
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean ret = false;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
      			finish();
      		}
			ret = true;
		}
		else {
	 		ret = super.dispatchKeyEvent(event);
		}
		return ret;
	}
	
	/**
	 * Counts "no" answers across the duplicate-title dialogs of this activity instance; the
	 * negative button handler compares it with count.
	 */
	private int walker = 0;

    /**
     * Clears the views and the checkbox array held in fields before the superclass teardown, then
     * requests a garbage collection.
     */
    public void onDestroy() {
    	titleEditText = null;
    	placeEditText = null;
    	startTimeButton = null;
    	endTimeButton = null;
    	chkDay = null;
    	note = null;
        super.onDestroy();
        System.gc();
    }
}

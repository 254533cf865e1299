/*
 * Collects a new timetable session that crosses midnight and stores each checked day as two rows:
 * one from the start time to minute 1440 on that day, and one from minute 0 to the end time on the
 * following day. onCreate reads the touched hours and day range from the intent, lays out and
 * pre-checks the weekday boxes, and fills the color pager. Pressing add either opens one
 * confirmation dialog per existing course with the same title in the timetable, or goes straight
 * to add(). Every path that saves data ends with setResult(778) and finish().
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.dalrenex.Timetable2.R;
import com.dalrenex.Timetable2.TSApplication;
import com.dalrenex.Timetable2.v2.adapter.ColorPagerAdapter;

import java.util.Calendar;
import java.util.TimeZone;

public class AddSessionActivity2 extends Activity implements View.OnClickListener,
		ViewPager.OnPageChangeListener {
	// variables get data and save data
	private EditText titleEditText, placeEditText, instructorEditText;
	private Button startTimeButton, endTimeButton, prevColorsButton,
			nextColorsButton;
	private ViewPager colorPager;
	/**
	 * Holds one box per weekday, indexed by Calendar day number minus one (0 is Sunday, 6 is
	 * Saturday), whichever layout slot each box occupies.
	 */
	public CheckBox[] chkDay = new CheckBox[7];
	private String[] strWeek = new String[7];

	/**
	 * The hour fields start from the intent extras, and both minute fields start at 0 because
	 * onCreate never reads them. The time listeners overwrite all four.
	 */
	public int color, day, startHour, startMin, endHour, endMin, eDay, sDay;
	public String note;
	public long main_timetable_id;
	/**
	 * Sets the first weekday of the layout row (1, 7 or anything else), unlike sDay and eDay,
	 * which hold the touched range.
	 */
	private int StartDay;

	// dialog variables
	private Calendar tmpCal;

	private Context thisContext;
	private ColorPagerAdapter colorPagerAdapter;
	/**
	 * Number of color pages, worked out in onCreate and used by onPageSelected to decide whether
	 * the next-page button shows.
	 */
	private int cnt;
	private final int NUM_PAGES = 6;

	/**
	 * Stores the picked start time and relabels the start button through the shared tmpCal, whose
	 * date part is ignored because only the time is formatted.
	 */
	private TimePickerDialog.OnTimeSetListener mTimeSetListener0 = new TimePickerDialog.OnTimeSetListener() {
		public void onTimeSet(TimePicker view, int tt, int mm) {
			startHour = tt;
			startMin = mm;
			tmpCal.set(Calendar.HOUR_OF_DAY, startHour);
			tmpCal.set(Calendar.MINUTE, startMin);
			startTimeButton.setText(DateUtils.formatDateTime(thisContext,
					tmpCal.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME));
		}
	};
	/**
	 * The end-time counterpart of mTimeSetListener0, writing endHour and endMin.
	 */
	private TimePickerDialog.OnTimeSetListener mTimeSetListener1 = new TimePickerDialog.OnTimeSetListener() {
		public void onTimeSet(TimePicker view, int tt, int mm) {
			endHour = tt;
			endMin = mm;
			tmpCal.set(Calendar.HOUR_OF_DAY, endHour);
			tmpCal.set(Calendar.MINUTE, endMin);
			endTimeButton.setText(DateUtils.formatDateTime(thisContext,
					tmpCal.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME));
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.session_add_activity);
		TSApplication.setupAppview("Add Session");

		// Reads the extras without a null check, so the activity must be started with startHour,
		// endHour, StartDay, startDay and endDay.
		Bundle bundle = this.getIntent().getExtras();
		main_timetable_id = MainActivity.main_timetable_id;
		startHour = bundle.getInt("startHour");
		endHour = bundle.getInt("endHour");
		StartDay = bundle.getInt("StartDay");
		sDay = bundle.getInt("startDay");
		eDay = bundle.getInt("endDay");
		thisContext = this;

		// Show the next-day label
		findViewById(R.id.next_day).setVisibility(View.VISIBLE);

		titleEditText = (EditText) findViewById(R.id.edittext_title);
		placeEditText = (EditText) findViewById(R.id.edittext_place);
		instructorEditText = (EditText) findViewById(R.id.edittext_instructor);
		startTimeButton = (Button) findViewById(R.id.button_start_time);
		endTimeButton = (Button) findViewById(R.id.button_end_time);
		prevColorsButton = (Button) findViewById(R.id.button_prev_colors);
		nextColorsButton = (Button) findViewById(R.id.button_next_colors);

		startTimeButton.setOnClickListener(this);
		endTimeButton.setOnClickListener(this);
		prevColorsButton.setOnClickListener(this);
		nextColorsButton.setOnClickListener(this);

		// Reassign the days-check boxes so that they can be matched up with the
		// startDay
		// if statement is used to change the order of Check-boxes
		if (StartDay == 1) {
			// With StartDay 1 the layout slots follow Calendar order, so the first slot gets
			// Sunday.
			chkDay[0] = (CheckBox) findViewById(R.id.chkWeek1);
			chkDay[1] = (CheckBox) findViewById(R.id.chkWeek2);
			chkDay[2] = (CheckBox) findViewById(R.id.chkWeek3);
			chkDay[3] = (CheckBox) findViewById(R.id.chkWeek4);
			chkDay[4] = (CheckBox) findViewById(R.id.chkWeek5);
			chkDay[5] = (CheckBox) findViewById(R.id.chkWeek6);
			chkDay[6] = (CheckBox) findViewById(R.id.chkWeek7);
		} else if (StartDay == 7) {
			// With StartDay 7 the first layout slot gets Saturday (chkDay[6]) and the rest follow
			// from Sunday.
			chkDay[0] = (CheckBox) findViewById(R.id.chkWeek2);
			chkDay[1] = (CheckBox) findViewById(R.id.chkWeek3);
			chkDay[2] = (CheckBox) findViewById(R.id.chkWeek4);
			chkDay[3] = (CheckBox) findViewById(R.id.chkWeek5);
			chkDay[4] = (CheckBox) findViewById(R.id.chkWeek6);
			chkDay[5] = (CheckBox) findViewById(R.id.chkWeek7);
			chkDay[6] = (CheckBox) findViewById(R.id.chkWeek1);
		} else {
			// In every other case the last layout slot gets Sunday, so the row begins with Monday.
			chkDay[0] = (CheckBox) findViewById(R.id.chkWeek7);
			chkDay[1] = (CheckBox) findViewById(R.id.chkWeek1);
			chkDay[2] = (CheckBox) findViewById(R.id.chkWeek2);
			chkDay[3] = (CheckBox) findViewById(R.id.chkWeek3);
			chkDay[4] = (CheckBox) findViewById(R.id.chkWeek4);
			chkDay[5] = (CheckBox) findViewById(R.id.chkWeek5);
			chkDay[6] = (CheckBox) findViewById(R.id.chkWeek6);
		}

		// ViewPager setup
		colorPager = (ViewPager) findViewById(R.id.colorPager);
		// Ceiling division: for example 14 colors give 14 / 6 = 2 with remainder 2, so cnt becomes
		// 3 pages.
		cnt = MainActivity.rectColors.length / NUM_PAGES;
		if (MainActivity.rectColors.length - cnt * NUM_PAGES > 0)
			cnt++;

		// Theme 104 shows the sub-color array, but the page count still comes from rectColors.
		if (MainActivity.theme == 104)
			colorPagerAdapter = new ColorPagerAdapter(this, cnt,
					MainActivity.rectSubColors);
		else
			colorPagerAdapter = new ColorPagerAdapter(this, cnt,
					MainActivity.rectColors);

		colorPager.setAdapter(colorPagerAdapter);
		colorPager.setCurrentItem(0);
		colorPager.setOnPageChangeListener(this);
		// init() runs only after the adapter is attached and page 0 is current.
		colorPagerAdapter.init();

		// initilize for startTimeButton and endTimeButton
		tmpCal = Calendar.getInstance(TimeZone.getDefault());
		// Both buttons start on the whole hour, matching the minute fields that default to 0.
		tmpCal.set(Calendar.HOUR_OF_DAY, startHour);
		tmpCal.set(Calendar.MINUTE, 0);
		startTimeButton.setText(DateUtils.formatDateTime(this,
				tmpCal.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME));
		tmpCal.set(Calendar.HOUR_OF_DAY, endHour);
		tmpCal.set(Calendar.MINUTE, 0);
		endTimeButton.setText(DateUtils.formatDateTime(this,
				tmpCal.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME));

		// Set the Choices for Dates with respect to StartDay
		for (int i = 0; i < 7; i++) {
			// DateUtils takes Calendar day numbers 1 to 7, so label i is the day whose index in
			// chkDay is i.
			strWeek[i] = DateUtils.getDayOfWeekString(i + 1,
					DateUtils.LENGTH_MEDIUM);
			chkDay[i].setText(strWeek[i]);
		}

		// Check-box auto-setup according to user's touch in time-line
		if (StartDay == 1) {
			// A range ending on Sunday wraps around the week
			if (eDay == 1 && sDay > 1) {
				// Range wraps past Saturday into Sunday, for example sDay 5 and eDay 1 checks
				// Thursday, Friday, Saturday and Sunday.
				chkDay[0].setChecked(true);
				for (int i = 0; i < 6; i++) {
					// For i from 0 to 5, i + 2 runs over days 2 to 7, and only days on or after
					// sDay are checked.
					if (i + 2 >= sDay && i + 2 <= 7)
						chkDay[i + 1].setChecked(true);
				}
			} else
				for (int i = 0; i < 7; i++) {
					// Without a wrap, days sDay through eDay inclusive are checked.
					if (i + 1 >= sDay && i + 1 <= eDay)
						chkDay[i].setChecked(true);
				}
		} else if (StartDay == 7) {
			// In a Saturday-first row, a range ending on Saturday runs forward from sDay and does
			// not wrap.
			if (eDay == 7 && sDay < 7) {
				for (int i = 0; i < 7; i++) {
					if (i + 1 >= sDay && i + 1 <= eDay)
						chkDay[i].setChecked(true);
				}
			} else {
				// A range starting on Saturday wraps: sDay 7 and eDay 2 checks Saturday, Sunday
				// and Monday.
				if (sDay == 7) {
					chkDay[6].setChecked(true);
					if (eDay != 7) {
						for (int i = 0; i < 6; i++) {
							if (i + 1 <= eDay)
								chkDay[i].setChecked(true);
						}
					}
				} else {
					// Otherwise both ends lie between Sunday and Friday, so only indices 0 to 5
					// are tested.
					for (int i = 0; i < 6; i++) {
						if (i + 1 >= sDay && i + 1 <= eDay) {
							chkDay[i].setChecked(true);
						}
					}
				}
			}

		} else {
			// A range ending on Monday wraps around the week
			if (sDay != 2 && eDay == 2) {
				// In a Monday-first row, Sunday and Monday sit at the end of a range that ends on
				// Monday, so both are checked.
				chkDay[0].setChecked(true);
				chkDay[1].setChecked(true);
				// When sDay is Sunday, only Sunday and Monday apply. Otherwise i + 3 covers days 3
				// to 7 from sDay onward, for example sDay 6 adds Friday and Saturday.
				if (sDay != 1) {
					for (int i = 0; i < 5; i++) {
						if (i + 3 >= sDay && i + 3 <= 7) {
							chkDay[i + 2].setChecked(true);
						}
					}
				}
			} else {
				// A range starting on Sunday, the last slot in this row, checks only Sunday.
				if (sDay == 1)
					chkDay[0].setChecked(true);
				else if (eDay == 1) {
					// A range ending on Sunday checks Sunday plus every day from sDay through
					// Saturday.
					chkDay[0].setChecked(true);
					for (int i = 0; i < 6; i++) {
						if (i + 2 >= sDay && i + 2 <= 7)
							chkDay[i + 1].setChecked(true);
					}
				} else {
					// Plain range inside Monday to Saturday, using indices 1 to 6.
					for (int i = 0; i < 6; i++) {
						if (i + 2 >= sDay && i + 2 <= eDay) {
							chkDay[i + 1].setChecked(true);
						}
					}
				}
			}
		}

		// Add and Cancel buttons
		findViewById(R.id.button_add).setOnClickListener(this);
		findViewById(R.id.button_cancel).setOnClickListener(this);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		// Lets the adapter refresh the selection on the newly shown page. onClick later reads the
		// color from the current page only.
		colorPagerAdapter.check(position);

		// The previous button hides on the first page and the next button hides on the last, so
		// with cnt 3 page 1 shows both and page 2 only the previous one.
		if (position == 0) {
			prevColorsButton.setVisibility(View.GONE);
			if (cnt == 1)
				nextColorsButton.setVisibility(View.GONE);
			else
				nextColorsButton.setVisibility(View.VISIBLE);
		} else {
			prevColorsButton.setVisibility(View.VISIBLE);
			if (position < cnt - 1)
				nextColorsButton.setVisibility(View.VISIBLE);
			else
				nextColorsButton.setVisibility(View.GONE);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		// Managed dialogs are built once per id and then reused, so the picker keeps its own last
		// value. The false argument picks 12-hour mode.
		switch (id) {
		case 0:// startTimeButton
			dialog = new TimePickerDialog(this, mTimeSetListener0, startHour,
					startMin, false);
			break;
		case 1:// endTimeButton
			dialog = new TimePickerDialog(this, mTimeSetListener1, endHour,
					endMin, false);
			break;
		}

		return dialog;
	}

	public void onClick(View v) {
		// Ids 0 and 1 must match the cases in onCreateDialog.
		if (v == startTimeButton) {
			showDialog(0);
		}
		if (v == endTimeButton) {
			showDialog(1);
		}
		if (v == this.findViewById(R.id.button_add)) {
			TSApplication.setupEvent("Session", "Add", "");
			// One timestamp is shared by the course and by every session row written in this
			// click.
			final long created_at = System.currentTimeMillis();
			// Asks the adapter which color is checked on the page now showing.
			final int color = colorPagerAdapter.getCheckedId(colorPager
					.getCurrentItem());
			final String title = titleEditText.getText().toString();
			final String place = placeEditText.getText().toString();
			final String instructor = instructorEditText.getText().toString();

			// If there is same course title, warn and add after the answer
			final Cursor c1 = TSApplication.db
					.rawQuery(
							"SELECT * FROM private_courses WHERE private_timetable_id = "
									+ String.valueOf(main_timetable_id)
									+ " AND title = '"
									+ title.replaceAll("'", "''") + "';", null);
			// A zero count skips the dialogs and calls add() at once. A non-zero count opens one
			// dialog per matching course, all at the same time.
			final int count = c1.getCount();
			if (count != 0)
				while (c1.moveToNext()) {
					// Yes in this dialog attaches the sessions to this existing course id, not to
					// a new course.
					final long private_course_id = c1.getLong(c1
							.getColumnIndex("id"));

					// Show the data of the same course to help users compare
					String times = "";

					// Collects the matching course's session start times so the user can compare
					// them with the new one.
					Cursor c2 = TSApplication.db
							.rawQuery(
									"SELECT * FROM private_sessions WHERE private_course_id = "
											+ private_course_id + ";", null);
					for (int i = 0; i < c2.getCount(); i++) {
						c2.moveToNext();
						int day_of_week = c2.getInt(c2
								.getColumnIndex("day_of_week"));
						int start_minute = c2.getInt(c2
								.getColumnIndex("start_minute"));

						// Uses the current week with the weekday and time replaced, so only
						// weekday and time are shown after formatting.
						Calendar tmpCal = Calendar.getInstance();
						tmpCal.set(Calendar.DAY_OF_WEEK, day_of_week);
						tmpCal.set(Calendar.HOUR_OF_DAY, start_minute / 60);
						tmpCal.set(Calendar.MINUTE, start_minute % 60);

						times += DateUtils.formatDateTime(
								thisContext,
								tmpCal.getTimeInMillis(),
								DateUtils.FORMAT_SHOW_TIME
										| DateUtils.FORMAT_SHOW_WEEKDAY
										| DateUtils.FORMAT_ABBREV_ALL)
								+ "\n";
					}

					LayoutInflater inflater = getLayoutInflater();
					View layout = inflater.inflate(
							R.layout.dialog_textview, null);
					TextView textView = (TextView) layout
							.findViewById(R.id.textview);
					TextView titleTextView = (TextView) layout
							.findViewById(R.id.textview_title);
					TextView timesTextView = (TextView) layout
							.findViewById(R.id.textview_times);
					textView.setText(getString(R.string.is_it_same_session));
					titleTextView.setText(c1.getString(c1
							.getColumnIndex("title")));
					timesTextView.setText(times);

					// Not cancelable, so the user must answer yes or no, and each answer feeds
					// walker or finishes the activity.
					AlertDialog.Builder ad = new AlertDialog.Builder(this);
					ad.setCancelable(false)
							.setView(layout)
							.setPositiveButton(getString(R.string.yes),
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {

											// Same per-day overlap check and split insert as
											// add(), but against the existing course, with no new
											// course row and no note.
											String errMsg = "";
											for (int i = 0; i < 7; i++) {
												if (chkDay[i].isChecked()) {
													// For example 22:30 to 01:15 gives start_minute 1350
													// and end_minute 75.
													final int start_minute = startHour
															* 60 + startMin;
													final int end_minute = endHour
															* 60 + endMin;

													// Check overlap from the
													// start time to midnight
													Cursor c = TSApplication.db
															.rawQuery(
																	"SELECT * FROM private_sessions a INNER JOIN private_courses b ON a.private_course_id = b.id INNER JOIN private_timetables c ON b.private_timetable_id = c.id WHERE a.day_of_week = "
																			+ String.valueOf(i + 1)
																			+ " AND b.private_timetable_id = "
																			+ String.valueOf(main_timetable_id)
																			+ " AND ((a.start_minute >= "
																			+ start_minute
																			+ " AND a.start_minute < 1440) OR (a.end_minute > "
																			+ start_minute
																			+ " AND a.end_minute <= 1440) OR (a.start_minute < "
																			+ start_minute
																			+ " AND a.end_minute > 1440));",
																	null);
													// No row overlaps from the start time to midnight on
													// day i + 1, so the next day is checked next.
													if (c.getCount() == 0) {
														// it is possible to add
														// new session
														int next_day_of_week;
														// Saturday (7) wraps to Sunday (1). Otherwise the
														// next day is i + 2.
														if (i + 1 == 7)
															next_day_of_week = 1;
														else
															next_day_of_week = i + 2;
														// Checks the early part of the next day, from minute
														// 0 up to end_minute.
														c = TSApplication.db
																.rawQuery(
																		"SELECT * FROM private_sessions a INNER JOIN private_courses b ON a.private_course_id = b.id INNER JOIN private_timetables c ON b.private_timetable_id = c.id WHERE a.day_of_week = "
																				+ String.valueOf(next_day_of_week)
																				+ " AND b.private_timetable_id = "
																				+ String.valueOf(main_timetable_id)
																				// check
																				// next
																				// day
																				+ " AND ((a.start_minute >= 0 AND a.start_minute < "
																				+ end_minute
																				+ ") OR (a.end_minute > 0 AND a.end_minute <= "
																				+ end_minute
																				+ ") OR (a.start_minute < 0 AND a.end_minute > "
																				+ end_minute
																				+ "));",
																		null);
														// Both halves are free, so the day is stored as two
														// rows: for Monday 22:30 to 01:15 these are (2,
														// 1350, 1440) and (3, 0, 75).
														if (c.getCount() == 0) {
															// divide the
															// days
															// and add it.
															TSApplication.dbHelper
																	.insertPrivateSession(
																			TSApplication.db,
																			private_course_id,
																			place,
																			i + 1,
																			start_minute,
																			1440,
																			created_at);
															TSApplication.dbHelper
																	.insertPrivateSession(
																			TSApplication.db,
																			private_course_id,
																			place,
																		 next_day_of_week,
																			0,
																			end_minute,
																			created_at);
														} else {
															// it is
															// impossible
															// to
															// add
															// new
															// session
															String str = DateUtils
																	.getDayOfWeekString(
																			next_day_of_week,
																			DateUtils.LENGTH_MEDIUM);
															errMsg += " " + str;
														}
													} else {
														// it is impossible to
														// add new session
														String str = DateUtils
																.getDayOfWeekString(
																		i + 1,
																		DateUtils.LENGTH_MEDIUM);
														errMsg += " " + str;
													}

													c.close();
												}
											}
											// c1 is closed only here, after its last use by the
											// chosen dialog.
											c1.close();

											// notify the days that overlap
											if (errMsg != "")
												Toast.makeText(AddSessionActivity2.this,
														getString(R.string.cannot_overlap) + errMsg,
														Toast.LENGTH_SHORT).show();

											// Runs even when every day collided. The calling
											// screen gets result code 778 either way.
											TSApplication.dbHelper
													.updatePrivateTimetableCreatedAt(
															TSApplication.db,
															main_timetable_id);
											setResult(778);
											finish();
										}
									})
							.setNegativeButton(getString(R.string.no),
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int whichButton) {
											// Counts the No answers across all open same-title
											// dialogs. Only when every match is declined does a
											// new course get created.
											walker++;
											if (walker == count) {
												add(title, instructor, place,
														color, created_at);
											}
										}
									});
					AlertDialog alert = ad.create();
					alert.show();
				}
			else
				add(title, instructor, place, color, created_at);
		}
		if (v == this.findViewById(R.id.button_cancel)) {
			finish();
		}
	}

	/**
	 * Starts at 0 for each activity instance and is never reset, so it tallies No answers across
	 * the dialogs of one add press.
	 */
	private int walker = 0;

	/**
	 * Creates a new course and tries to store the session split at midnight for every checked day.
	 * Days that collide on either side are collected in errMsg.
	 */
	private void add(String title, String instructor, String place, int color,
			long created_at) {
		// The course is inserted first so its id can be used for the session rows, and it is
		// removed again if no day succeeds.
		long private_course_id = TSApplication.dbHelper.insertPrivateCourse(
				TSApplication.db, main_timetable_id, title, instructor, color,
				created_at);

		boolean isAdded = false;
		String errMsg = "";
		for (int i = 0; i < 7; i++) {
			if (chkDay[i].isChecked()) {
				// The same minute values apply to every checked day.
				final int start_minute = startHour * 60 + startMin;

				final int end_minute = endHour * 60 + endMin;

				// Check if there are overlappings with other sessions in the
				// same time.
				Cursor c = TSApplication.db
						.rawQuery(
								"SELECT * FROM private_sessions a INNER JOIN private_courses b ON a.private_course_id=b.id INNER JOIN private_timetables c ON b.private_timetable_id=c.id WHERE a.day_of_week = "
										+ String.valueOf(i + 1)
										+ " AND b.private_timetable_id = "
										+ String.valueOf(main_timetable_id)
										// from the start time to midnight
										+ " AND ((a.start_minute >= "
										+ start_minute
										+ " AND a.start_minute < 1440) OR (a.end_minute > "
										+ start_minute
										+ " AND a.end_minute <= 1440) OR (a.start_minute < "
										+ start_minute
										+ " AND a.end_minute > 1440));", null);
				// A count of zero means nothing in this timetable overlaps between start_minute
				// and midnight on day i + 1.
				if (c.getCount() == 0) {
					// it is possible to add new session
					int next_day_of_week;
					// The second half of the session lands on the next weekday, wrapping Saturday
					// to Sunday.
					if (i + 1 == 7)
						next_day_of_week = 1;
					else
						next_day_of_week = i + 2;
					c = TSApplication.db
							.rawQuery(
									"SELECT * FROM private_sessions a INNER JOIN private_courses b ON a.private_course_id=b.id INNER JOIN private_timetables c ON b.private_timetable_id=c.id WHERE a.day_of_week = "
											+ String.valueOf(next_day_of_week)
											+ " AND b.private_timetable_id = "
											+ String.valueOf(main_timetable_id)
											// check next day
											+ " AND ((a.start_minute >= 0 AND a.start_minute < "
											+ end_minute
											+ ") OR (a.end_minute > 0 AND a.end_minute <= "
											+ end_minute
											+ ") OR (a.start_minute < 0 AND a.end_minute > "
											+ end_minute + "));", null);
					// Inserts both halves only when the next day is also free from minute 0 to
					// end_minute.
					if (c.getCount() == 0) {
						// divide the days and add it.
						TSApplication.dbHelper.insertPrivateSession(
								TSApplication.db, private_course_id, place,
								i + 1, start_minute, 1440, created_at);
						TSApplication.dbHelper.insertPrivateSession(
								TSApplication.db, private_course_id, place,
							next_day_of_week, 0, end_minute, created_at);
						// Set by one successful day, which is enough to keep the course.
						isAdded = true;
					} else {
						// it is impossible to add new session
						String str = DateUtils.getDayOfWeekString(
								next_day_of_week, DateUtils.LENGTH_MEDIUM);
						errMsg += " " + str;
					}
				} else {
					// it is impossible to add new session
					String str = DateUtils.getDayOfWeekString(i + 1,
							DateUtils.LENGTH_MEDIUM);
					errMsg += " " + str;
				}

				c.close();
			}
		}

		// Removes the course if no day could be stored, and otherwise gives it a note row.
		if (!isAdded)
			TSApplication.dbHelper.deletePrivateCourse(TSApplication.db,
					private_course_id);
		else
			TSApplication.dbHelper.insertPrivateNote(TSApplication.db,
					private_course_id);

		// notify the days that overlap
		if (errMsg != "")
			Toast.makeText(this,
					getString(R.string.cannot_overlap) + errMsg,
					Toast.LENGTH_SHORT).show();

		// Called whether or not sessions were added, before returning result 778.
		TSApplication.dbHelper.updatePrivateTimetableCreatedAt(
				TSApplication.db, main_timetable_id);
		setResult(778);
		finish();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// The back key ends the activity on key-down without saving.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN)
				finish();
			// Returns true for both key-down and key-up, so the default back handling never runs.
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onDestroy() {
		// Clears view references and the checkbox array before the superclass teardown, then asks
		// for garbage collection.
		this.titleEditText = null;
		this.placeEditText = null;
		this.startTimeButton = null;
		this.endTimeButton = null;
		this.chkDay = null;
		this.note = null;
		super.onDestroy();
		System.gc();
	}
}

/*
 * Lets the user create one event in the device calendar. onCreate reads the calendar id and color,
 * start time, all-day flag and list position from the intent extras, then sets up a paged color
 * picker and date and time buttons. Picker activities send back millis through onActivityResult,
 * which rewrites startMillis, endMillis and their cached hour and minute, with tmpCal as a shared
 * scratch calendar. The add button fixes up the range, inserts the event through the calendar
 * provider and returns the position as the result.
 */
package com.dalrenex.timetable2.v2.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.CalendarContract.Events;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.dalrenex.timetable2.DatePickerDialog;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.TimePickerDialog;
import com.dalrenex.timetable2.util.L;
import com.dalrenex.timetable2.v2.adapter.ColorPagerAdapter;
import com.dalrenex.timetable2.v2.lockscreen.LockScreenBaseActivity;
import com.dalrenex.timetable2.v2.main.MainActivity;

import java.util.Calendar;
import java.util.TimeZone;

public class AddCalendarEventActivity extends LockScreenBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener
{
	/**
	 * Event range in epoch millis. Both start out equal, and the add button turns an equal pair
	 * into a one-hour event, or a one-day event when all-day.
	 */
	private long calID, startMillis, endMillis;
	private EditText titleEditText, locationEditText, descriptionEditText;
	private RadioButton untilButton, fromButton;
	/**
	 * The hour and minute fields cache the clock time of startMillis and endMillis, so a newly
	 * picked date keeps the chosen times. allDay is 1 for an all-day event, and cnt is the number
	 * of color pages.
	 */
	private int position, startHour, startMin, endHour, endMin, cnt, calColor, allDay;
	private Button prev_colorsButton, next_colorsButton, time_untilButton, date_untilButton, time_fromButton, date_fromButton;
	private RadioGroup date_timeGroup;
	private LinearLayout date_time_untilContainer, date_time_fromContainer;
	private ViewPager colorPager;
	/**
	 * Set only when a lock screen is enabled and cleared in onDestroy, so it can be null while
	 * this screen is open.
	 */
	public static AddCalendarEventActivity addCalendarEventActivity;
	private Calendar tmpCal;

	private ColorPagerAdapter colorPagerAdapter;
	/**
	 * Colors per page: the 12-entry color list gives cnt = 12 / 6 = 2 pages.
	 */
	private final int NUM_PAGES = 6;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calendar_event_add_activity);
		if (MainActivity.Companion.getHasLockscreen()) addCalendarEventActivity = this;

		// 전달받은 일정정보 가져오기
		Bundle extras = getIntent().getExtras();

		// These reads assume the launching intent carries extras; getExtras returns null
		// otherwise.
		position = extras.getInt("position");

		calID = extras.getLong("calID");
		calColor = extras.getInt("calColor");
		startMillis = extras.getLong("startMillis");
		allDay = extras.getInt("allDay");
		// End starts at the start, so unless an until time is picked the event gets the default
		// length on add.
		endMillis = startMillis;

		L.Companion.d("calID=" + calID + "\n" + "position=" + position  + "\n" + "startMillis=" + startMillis
				+ "\n" + "endMillis=" + endMillis + "\n" + "allDay=" + allDay + "\n");
		
		colorPager = (ViewPager) findViewById(R.id.colorPager);
		
		// Slot 0, whose color key is 0, shows the calendar's own color at alpha 130.
		googleDefaultColorList[0] = Color.argb(130,Color.red(calColor),Color.green(calColor),Color.blue(calColor));
		
		cnt = googleDefaultColorList.length / NUM_PAGES;
		
		colorPagerAdapter = new ColorPagerAdapter(this, cnt, googleDefaultColorList, true);
		colorPager.setAdapter(colorPagerAdapter);
		// The page listener is added after this call, so onPageSelected does not run for the first
		// page and the arrows keep their layout visibility until the page changes.
		colorPager.setCurrentItem(0);
		colorPager.addOnPageChangeListener(this);
		colorPagerAdapter.init();
		

		prev_colorsButton = (Button) findViewById(R.id.button_prev_colors);
		prev_colorsButton.setOnClickListener(this);
		next_colorsButton = (Button) findViewById(R.id.button_next_colors);
		next_colorsButton.setOnClickListener(this);
		date_time_untilContainer = (LinearLayout) findViewById(R.id.container_date_time_until);
		date_time_fromContainer = (LinearLayout) findViewById(R.id.container_date_time_from);
		date_untilButton = (Button) findViewById(R.id.button_date_until);
		date_untilButton.setOnClickListener(this);
		time_untilButton = (Button) findViewById(R.id.button_time_until);
		time_untilButton.setOnClickListener(this);
		date_fromButton = (Button) findViewById(R.id.button_date_from);
		date_fromButton.setOnClickListener(this);
		time_fromButton = (Button) findViewById(R.id.button_time_from);
		time_fromButton.setOnClickListener(this);

		date_timeGroup=(RadioGroup)findViewById(R.id.group_date_time);
		date_timeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int selectedId) {
				if(selectedId==0) {
					date_time_untilContainer.setVisibility(View.VISIBLE);
					date_time_fromContainer.setVisibility(View.INVISIBLE);
				} else {
					date_time_untilContainer.setVisibility(View.INVISIBLE);
					date_time_fromContainer.setVisibility(View.VISIBLE);
				}
			}
		});
		untilButton= (RadioButton) findViewById(R.id.button_until);
		fromButton= (RadioButton) findViewById(R.id.button_from);
		// The ids are replaced with 0 and 1 to match the listener's selectedId test and check(1);
		// check(1) selects the from button and shows the from container.
		untilButton.setId(0); fromButton.setId(1);
		date_timeGroup.check(1);

		// 일정추가화면 입력값 위치설정
		titleEditText = (EditText) findViewById(R.id.edtTitle);
		locationEditText = (EditText) findViewById(R.id.edtLocation);
		descriptionEditText = (EditText) findViewById(R.id.edtDescription);


		//처음 타이머 지정
		if(startHour>endHour) {
			startHour ^= endHour;	endHour ^= startHour;	startHour ^= endHour;
		}
		// Start hour and minute come from startMillis in the default time zone.
		tmpCal= Calendar.getInstance(TimeZone.getDefault());
		tmpCal.setTimeInMillis(startMillis);
		startHour = tmpCal.get(Calendar.HOUR_OF_DAY);
		startMin = tmpCal.get(Calendar.MINUTE);

		// endMillis still equals startMillis, so all four buttons show the start date and time.
		tmpCal.setTimeInMillis(endMillis);
		date_untilButton.setText(DateUtils.formatDateTime(this, tmpCal.getTimeInMillis(),DateUtils.FORMAT_SHOW_DATE
				| DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_WEEKDAY));
		time_untilButton.setText(DateUtils.formatDateTime(this, tmpCal.getTimeInMillis(),DateUtils.FORMAT_SHOW_TIME));
		date_fromButton.setText(DateUtils.formatDateTime(this, tmpCal.getTimeInMillis(),DateUtils.FORMAT_SHOW_DATE
				| DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_WEEKDAY));
		time_fromButton.setText(DateUtils.formatDateTime(this, tmpCal.getTimeInMillis(),DateUtils.FORMAT_SHOW_TIME));

		tmpCal.setTimeInMillis(endMillis);

		endHour = tmpCal.get(Calendar.HOUR_OF_DAY);
		endMin = tmpCal.get(Calendar.MINUTE);

		// 리스너 처리
		findViewById(R.id.btnAdd).setOnClickListener(this);
		findViewById(R.id.btnCancel).setOnClickListener(this);

	}

	/**
	 * Event colors by index; index 0 is overwritten in onCreate.
	 */
	private int[] googleDefaultColorList = {
            0,
            Color.parseColor("#D4051D"),
            Color.parseColor("#D297FF"),
            Color.parseColor("#96ADFE"),
            Color.parseColor("#426DEC"),
            Color.parseColor("#3ECED5"),
            Color.parseColor("#6CE4B1"),
            Color.parseColor("#44AC38"),
            Color.parseColor("#FAD14A"),
            Color.parseColor("#FCAB63"),
            Color.parseColor("#FB716B"),
            Color.parseColor("#DBDBDB")};
	/**
	 * Parallel to googleDefaultColorList: the entry at the same index is written as the event
	 * color key, and 0 writes none.
	 */
	private int[] googleDefaultColorKey = {
            0,
            11,
            3,
            1,
            9,
            7,
            2,
            10,
            5,
            6,
            4,
            8
    };
	@Override
	public void onClick(View v)
	{
		if (v == prev_colorsButton) {
			colorPager.setCurrentItem(colorPager.getCurrentItem() - 1);
		}
		if (v == next_colorsButton) {
			colorPager.setCurrentItem(colorPager.getCurrentItem() + 1);
		}

		if (v ==  date_fromButton|| v == date_untilButton)
		{
			Intent i = new Intent(AddCalendarEventActivity.this, DatePickerDialog.class);
			// tmpCal holds the millis last set by onCreate or onActivityResult, so each picker
			// opens at the most recently handled time.
			i.putExtra("millis", tmpCal.getTimeInMillis());
			startActivityForResult(i,TIME_DATE_PICK_REQUEST_CODE);
		}

		
			if (v == time_untilButton)
			{
            
				Intent i = new Intent(AddCalendarEventActivity.this,TimePickerDialog.class);
				i.putExtra("millis",tmpCal.getTimeInMillis());
				startActivityForResult(i, UNTIL_TIME_PICK_REQUEST_CODE);
			}
			if(v == time_fromButton) {
				Intent i = new Intent(AddCalendarEventActivity.this,TimePickerDialog.class);
				i.putExtra("millis",tmpCal.getTimeInMillis());
				startActivityForResult(i, FROM_TIME_PICK_REQUEST_CODE);
			}

		if (v == findViewById(R.id.btnAdd))
		{
				if(allDay!=1) {
				// A timed event that ends at 00:00 is read as ending at the midnight after that
				// day, so 24 hours are added; start 00:00 and end 00:00 on the same day become a
				// 24-hour event, because the difference is exactly 86400000 and the loop below
				// does not run.
				if (endHour == 0 && endMin == 0) {
					endMillis += 86400000;
				}
				// Cuts the range to at most one day: start 09:00 with end 10:00 the next day (25
				// h) loses one day and becomes 1 h.
				while (endMillis-startMillis>86400000) {
					endMillis -= 86400000;
				}

					if (startMillis == endMillis) { //durtaion should be longer than 1 millisecond.
						endMillis = startMillis + 3600000;
					} else if(endMillis<startMillis) {
						// XOR swap of the two longs, so a range picked backwards is stored in
						// order.
						endMillis ^= startMillis;	startMillis ^= endMillis;	endMillis ^= startMillis;
					}
				} else {
					// All-day events skip the midnight and one-day rules; equal times become
					// exactly one day.
					if(startMillis==endMillis) {
						endMillis = startMillis + 86400000;
					} else if(endMillis<startMillis) {
						endMillis ^= startMillis;	startMillis ^= endMillis;	endMillis ^= startMillis;
					}
				}

			// The adapter's checked id for the visible page indexes both color arrays below, so it
			// must be 0 to 11; this plus-one value is only logged.
			int eventColorkey = colorPagerAdapter.getCheckedId(colorPager.getCurrentItem()) + 1;
			L.Companion.d("eventColorkey="+eventColorkey);

			TimeZone tz = TimeZone.getDefault();
			ContentResolver cr = getContentResolver();
			ContentValues values = new ContentValues();
			values.put(Events.DTSTART, startMillis);
			values.put(Events.DTEND, endMillis);
			values.put(Events.TITLE, titleEditText.getText().toString());
			values.put(Events.EVENT_LOCATION, locationEditText.getText()
					.toString());
			values.put(Events.DESCRIPTION,descriptionEditText.getText().toString()+ " ");
			values.put(Events.CALENDAR_ID, calID);
			// The calendar provider needs a time zone, calendar id and start for inserted events;
			// the default zone matches the one tmpCal used.
			values.put(Events.EVENT_TIMEZONE, tz.getID());
			int eventColor = googleDefaultColorList[colorPagerAdapter.getCheckedId(colorPager.getCurrentItem())];
			int eventColorIndex = googleDefaultColorKey[colorPagerAdapter.getCheckedId(colorPager.getCurrentItem())];
			L.Companion.d("colorKEy="+eventColorIndex);
			// Index 0 has key 0, so the calendar's own color is chosen by leaving the event color
			// key unset.
			if(eventColorIndex!=0) {
				values.put(Events.EVENT_COLOR_KEY, eventColorIndex);
			}

			cr.insert(Events.CONTENT_URI, values);
			Intent intent = new Intent();
			// The position from the extras goes back to the caller unchanged.
			intent.putExtra("position", position);
			setResult(Activity.RESULT_OK, intent);
			finish();
		}

		// 요청취소
		if (v == findViewById(R.id.btnCancel))
		{
			finish();
		}

	}
	/**
	 * Distinct codes let onActivityResult tell the two time pickers and the date picker apart.
	 */
	public static final int UNTIL_TIME_PICK_REQUEST_CODE =20001;
	public static final int FROM_TIME_PICK_REQUEST_CODE =20002;
	public static final int TIME_DATE_PICK_REQUEST_CODE =10002;
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// An until time sets only the end and its cached clock fields; only the time label is
		// refreshed.
		if(requestCode == UNTIL_TIME_PICK_REQUEST_CODE && resultCode == Activity.RESULT_OK){
			endMillis = data.getLongExtra("millis", endMillis);
			tmpCal.setTimeInMillis(endMillis);
			endHour = tmpCal.get(Calendar.HOUR_OF_DAY);
			endMin = tmpCal.get(Calendar.MINUTE);
			time_untilButton.setText(DateUtils.formatDateTime(this, tmpCal.getTimeInMillis(),DateUtils.FORMAT_SHOW_TIME));
		}
		if(requestCode == FROM_TIME_PICK_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
			startMillis = data.getLongExtra("millis", startMillis);
			tmpCal.setTimeInMillis(startMillis);
			startHour = tmpCal.get(Calendar.HOUR_OF_DAY);
			startMin = tmpCal.get(Calendar.MINUTE);
			time_fromButton.setText(DateUtils.formatDateTime(this, tmpCal.getTimeInMillis(),DateUtils.FORMAT_SHOW_TIME));
		}
		// The picked millis supply only the date. Start takes the cached start time, and a timed
		// event's end gets the same date with the cached end time, so 09:30 to 11:00 becomes 09:30
		// to 11:00 on the new date. An all-day end equals the start.
		if(requestCode == TIME_DATE_PICK_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
			startMillis = data.getLongExtra("millis", startMillis);
			tmpCal.setTimeInMillis(startMillis);
			tmpCal.set(Calendar.HOUR_OF_DAY, startHour);
			tmpCal.set(Calendar.MINUTE, startMin);
			startMillis = tmpCal.getTimeInMillis();
			if(allDay!=1) {
				tmpCal.set(Calendar.HOUR_OF_DAY, endHour);
				tmpCal.set(Calendar.MINUTE, endMin);
				endMillis = tmpCal.getTimeInMillis();
			} else {
				endMillis = startMillis;
			}

			date_fromButton.setText(DateUtils.formatDateTime(this, tmpCal.getTimeInMillis(),DateUtils.FORMAT_SHOW_DATE
					| DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_WEEKDAY));
			date_untilButton.setText(DateUtils.formatDateTime(this, tmpCal.getTimeInMillis(),DateUtils.FORMAT_SHOW_DATE
					| DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_WEEKDAY));

		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		int keyCode = event.getKeyCode();
		switch (keyCode)
		{
			case KeyEvent.KEYCODE_BACK:
				// Back is consumed on both down and up and finishes on down without setResult, so
				// the caller gets a cancel result.
				if (event.getAction() == KeyEvent.ACTION_DOWN)
				{
					finish();
				}
				return true;
		}

		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onDestroy()
	{
		titleEditText = null;
		locationEditText = null;
		date_untilButton = null;
		date_fromButton = null;
		time_untilButton = null;
		time_fromButton = null;

		super.onDestroy();
		addCalendarEventActivity = null;
		System.gc();
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int position) {
		// With 2 pages, page 0 shows only the next arrow and page 1 only the previous one; with
		// one page both are hidden.
		if(position==0) {
			prev_colorsButton.setVisibility(Button.GONE);
			if(cnt==1) {
				next_colorsButton.setVisibility(Button.GONE);
			} else {
				next_colorsButton.setVisibility(Button.VISIBLE);
			}
		} else {
			prev_colorsButton.setVisibility(Button.VISIBLE);
			if(position < cnt-1) {
				next_colorsButton.setVisibility(Button.VISIBLE);
			} else {
				next_colorsButton.setVisibility(Button.GONE);
			}
		}
	}
}

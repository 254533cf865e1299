/*
 * Collects a title, place, description, time and colour for a new event and inserts it into the
 * calendar provider under the calendar id passed in. The caller supplies position, calID, calColor
 * and startMillis as extras. The date and time buttons open picker activities whose results update
 * one shared instant, which all four buttons show. A radio choice says whether that instant is the
 * event's start or its end, and on Add the other edge is set one hour away. The colour pager shows
 * the calendar colour first, then the drawer's palette, six per page, and onPageSelected keeps the
 * arrow buttons in step.
 */
package com.dalrenex.Timetable2;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.support.v4.view.ViewPager;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.Calendar;
import java.util.TimeZone;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class AddCalendarEventActivity extends Activity implements View.OnClickListener, ViewPager.OnPageChangeListener {
	
	private EditText titleEditText;
	private EditText locationEditText;
	private Button date_untilButton;
	private Button date_fromButton;
	private Button time_untilButton;
	private Button time_fromButton;
	private EditText descriptionEditText;
	/**
	 * Holds the picked instant; the pickers open at it and the four buttons display it.
	 */
	private Calendar tmpCal;
	/**
	 * Start and end of the event; both hold the same picked instant until Add derives one from the
	 * other.
	 */
	private long startMillis;
	private long endMillis;
	private RadioButton untilButton;
	private RadioButton fromButton;
	private RadioGroup date_timeGroup;
	private LinearLayout date_time_untilContainer;
	private LinearLayout date_time_fromContainer;
	private int calColor;
	private long calID;
	/**
	 * Echoed back under the same key in the result intent on a successful add.
	 */
	private int position;
	private int startHour;
	private int endHour;
	private Button next_colorsButton;
	private Button prev_colorsButton;
	private ViewPager colorPager;
	private ColorPagerAdapter colorPagerAdapter;
	private final int NUM_PAGES = 6;
	/**
	 * Number of colour pages, always at least one because rectColor holds the calendar colour in
	 * slot 0.
	 */
	private int cnt;
	private int[] rectColor;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set our main content view
		setContentView(com.dalrenex.Timetable2.R.layout.calendar_event_add_activity);

		AbstractMain.setupAppview("Add Calendar Event");
		Bundle b = this.getIntent().getExtras();
		// These reads throw if the caller sent no extras, so every launch must carry them.
		position = b.getInt("position");
		calID = b.getLong("calID");
		calColor = b.getInt("calColor");
		startMillis = b.getLong("startMillis");
		// End starts equal to start; the radio choice decides on Add which one is kept.
		endMillis = startMillis;
		
		colorPager = (ViewPager)this.findViewById(R.id.colorPager);
		
		rectColor = new int[aaMainDrawerActivity.rectColors.length + 1];
		// Slot 0 is the calendar's own colour at alpha 130 out of 255. The rest copy the drawer
		// palette shifted up by one, taken from rectSubColors when theme is 104.
		rectColor[0] = Color.argb(130, Color.red(calColor), Color.green(calColor), Color.blue(calColor));
		for(int i = 1; i < rectColor.length; i++){
			if(aaMainDrawerActivity.theme == 104){
				rectColor[i] = aaMainDrawerActivity.rectSubColors[i - 1];
			}
			else{
				rectColor[i] = aaMainDrawerActivity.rectColors[i - 1];
			}
		}		
		// Ceiling division by NUM_PAGES: 18 colours give exactly 3 pages, while 19 give 3 plus one
		// partial page, so 4.
		cnt = rectColor.length / NUM_PAGES;
		if(rectColor.length - NUM_PAGES * cnt > 0)	cnt++;
	    colorPagerAdapter = new ColorPagerAdapter(this, cnt, rectColor, true);
	    colorPager.setAdapter(colorPagerAdapter);
		colorPager.setCurrentItem(0);
	    colorPager.setOnPageChangeListener(this);
	    colorPagerAdapter.init();
		
		prev_colorsButton = (Button)this.findViewById(R.id.button_prev_colors);
	    prev_colorsButton.setOnClickListener(this);
	    next_colorsButton = (Button)this.findViewById(R.id.button_next_colors);
	    next_colorsButton.setOnClickListener(this);
		
		date_time_untilContainer = (LinearLayout) this.findViewById(R.id.container_date_time_until);
		date_time_fromContainer = (LinearLayout) this.findViewById(R.id.container_date_time_from);
		
		date_untilButton = (Button) this.findViewById(R.id.button_date_until);
		date_untilButton.setOnClickListener(this);
		time_untilButton = (Button) this.findViewById(R.id.button_time_until);
		time_untilButton.setOnClickListener(this);
		
		date_fromButton = (Button) this.findViewById(R.id.button_date_from);
		date_fromButton.setOnClickListener(this);
		time_fromButton = (Button) this.findViewById(R.id.button_time_from);
		time_fromButton.setOnClickListener(this);
		
		date_timeGroup = (RadioGroup) this.findViewById(R.id.group_date_time);
		date_timeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The radio buttons are given ids 0 and 1 below, so 0 means until mode and any
				// other id means from mode.
				if(checkedId == 0){
					date_time_untilContainer.setVisibility(View.VISIBLE);
					date_time_fromContainer.setVisibility(View.INVISIBLE);
				}
				else{
					date_time_untilContainer.setVisibility(View.INVISIBLE);
					date_time_fromContainer.setVisibility(View.VISIBLE);
				}
			}
		});
	
		untilButton = (RadioButton) this.findViewById(R.id.button_until);
		fromButton = (RadioButton) this.findViewById(R.id.button_from);
		// Replacing the layout ids with 0 and 1 lets this listener and the Add branch compare
		// against fixed numbers; check(1) then starts the screen in from mode.
		untilButton.setId(0);
		fromButton.setId(1);
		date_timeGroup.check(1);
		
		titleEditText = (EditText) this.findViewById(R.id.edtTitle);
		locationEditText = (EditText) this.findViewById(R.id.edtLocation);
		descriptionEditText = (EditText) this.findViewById(R.id.edtDescription);

		if(startHour > endHour){
			int tmp = startHour;
			startHour = endHour;
			endHour = tmp;
		}
		
		// Both rows show the same instant at start because startMillis and endMillis are equal
		// here.
		tmpCal = Calendar.getInstance(TimeZone.getDefault());
		tmpCal.setTimeInMillis(endMillis);
	    
	    date_untilButton.setText(DateUtils.formatDateTime(this, tmpCal.getTimeInMillis(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_WEEKDAY));
	    time_untilButton.setText(DateUtils.formatDateTime(this, tmpCal.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME));
	    date_fromButton.setText(DateUtils.formatDateTime(this, tmpCal.getTimeInMillis(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_WEEKDAY));
	    time_fromButton.setText(DateUtils.formatDateTime(this, tmpCal.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME));
	    
	    endHour = tmpCal.get(Calendar.HOUR_OF_DAY);
		
		this.findViewById(R.id.btnAdd).setOnClickListener(this);
		this.findViewById(R.id.btnCancel).setOnClickListener(this);
	}

	public void onClick(View v) {
		
		// ViewPager clamps an out-of-range page, and onPageSelected hides the arrow at either end.
		if(v == prev_colorsButton){
			colorPager.setCurrentItem(colorPager.getCurrentItem() - 1);
		}
		
		if(v == next_colorsButton){
			colorPager.setCurrentItem(colorPager.getCurrentItem() + 1);
		}
		
		// Both date buttons open the same picker at the shared instant. Request 459 marks a date
		// result and 457 a time result, and onActivityResult handles the two alike.
		if(v == date_untilButton || v == date_fromButton){
			Intent intent_date_time_picker = new Intent(this, DatePickerDialog.class);
			intent_date_time_picker.putExtra("millis", tmpCal.getTimeInMillis());	
			this.startActivityForResult(intent_date_time_picker, 459);
		}
		
		if(v == time_untilButton || v == time_fromButton){
			Intent intent_date_time_picker = new Intent(this, TimePickerDialog.class);
			intent_date_time_picker.putExtra("millis", tmpCal.getTimeInMillis());	
			this.startActivityForResult(intent_date_time_picker, 457);
		}
		
		if (v == findViewById(R.id.btnAdd)) {
			
			AbstractMain.setupEvent("CalendarEvent", "Add", "");
			// Id 0 is until mode: the picked instant is the end, and the start is one hour
			// earlier. Otherwise the instant is the start and the end is one hour later, so 10:00
			// gives 10:00 to 11:00.
			if(date_timeGroup.getCheckedRadioButtonId() == 0){
				startMillis = endMillis - 60 * 60 * 1000;
			}
			else{
				endMillis = startMillis + 60 * 60 * 1000;
			}
			TimeZone tz = TimeZone.getDefault();

			ContentResolver cr = this.getContentResolver();
			ContentValues values = new ContentValues();
			values.put(CalendarContract.Events.DTSTART, startMillis);
			values.put(CalendarContract.Events.DTEND, endMillis);
			values.put(CalendarContract.Events.TITLE, titleEditText.getText().toString());
			values.put(CalendarContract.Events.EVENT_LOCATION, locationEditText.getText().toString());
			values.put(CalendarContract.Events.DESCRIPTION, descriptionEditText.getText().toString());
			values.put(CalendarContract.Events.CALENDAR_ID, calID);
			values.put(CalendarContract.Events.EVENT_TIMEZONE, tz.getID());
			// getCheckedId yields an index into rectColor for the current page. Alpha is forced to
			// 255, so the calendar colour in slot 0 is stored opaque even though it is shown at
			// 130.
			int color = rectColor[colorPagerAdapter.getCheckedId(colorPager.getCurrentItem())];
			values.put(CalendarContract.Events.EVENT_COLOR, Color.argb(255, Color.red(color), Color.green(color), Color.blue(color)));
			// insert may return null, for example without calendar write permission, and then no
			// event was added and no result is set.
			Uri uri = cr.insert(CalendarContract.Events.CONTENT_URI, values);
			if (uri == null) {
				return;
			}
				
			Long.parseLong(uri.getLastPathSegment());
			
			// Result code 779 with the position reports an added event; Cancel and Back finish
			// with no result set.
			Intent intent = new Intent();
			intent.putExtra("position", position);
			setResult(779, intent);
			finish();
		}
		if (v == findViewById(R.id.btnCancel)) {
			finish();
		}
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Either picker's instant becomes both start and end. The until and from rows therefore
		// always show the same value, and only the radio choice on Add tells them apart.
		if (requestCode == 457 && resultCode == RESULT_OK) {
			endMillis = data.getLongExtra("millis", endMillis);
			startMillis = endMillis;
			tmpCal.setTimeInMillis(endMillis);
			
			date_untilButton.setText(DateUtils.formatDateTime(this, tmpCal.getTimeInMillis(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_WEEKDAY));
		    time_untilButton.setText(DateUtils.formatDateTime(this, tmpCal.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME));
		    date_fromButton.setText(DateUtils.formatDateTime(this, tmpCal.getTimeInMillis(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_WEEKDAY));
		    time_fromButton.setText(DateUtils.formatDateTime(this, tmpCal.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME));
		}
		if (requestCode == 459 && resultCode == RESULT_OK) {
			endMillis = data.getLongExtra("millis", endMillis);
			startMillis = endMillis;
			tmpCal.setTimeInMillis(endMillis);
			
			date_untilButton.setText(DateUtils.formatDateTime(this, tmpCal.getTimeInMillis(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_WEEKDAY));
		    time_untilButton.setText(DateUtils.formatDateTime(this, tmpCal.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME));
		    date_fromButton.setText(DateUtils.formatDateTime(this, tmpCal.getTimeInMillis(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_WEEKDAY));
		    time_fromButton.setText(DateUtils.formatDateTime(this, tmpCal.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME));
		}
	}
	
	@Override
    public boolean dispatchKeyEvent(KeyEvent event) {
    	boolean handled = false;
        // Back is consumed on both down and up so the framework does not handle it too; finish
        // runs only on the down event, once per press.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
        	handled = true;
	    	if(event.getAction() == KeyEvent.ACTION_DOWN){
	    		finish();        
	    	}
        }
        else{
        	handled = super.dispatchKeyEvent(event);
        }
      return handled;
    }
	
	@Override
	public void onDestroy(){
		titleEditText = null;
		locationEditText = null;
		date_untilButton = null;
		date_fromButton = null;
		time_untilButton = null;
		time_fromButton = null;
		super.onDestroy();
		System.gc();
	}
	
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	/**
	 * For cnt = 3, page 0 hides prev and shows next, page 1 shows both arrows, and page 2 hides
	 * next; with a single page both arrows stay hidden.
	 */
	public void onPageSelected(int position) {
		
		if(position == 0){
			prev_colorsButton.setVisibility(View.GONE);
			if(cnt == 1){
				next_colorsButton.setVisibility(View.GONE);
			}
			else{
				next_colorsButton.setVisibility(View.VISIBLE);
			}
		}
		else{
			prev_colorsButton.setVisibility(View.VISIBLE);
			if(position < cnt - 1){
				next_colorsButton.setVisibility(View.VISIBLE);
			}
			else{
				next_colorsButton.setVisibility(View.GONE);
			}
		}
	}

	public void onPageScrollStateChanged(int state) {
	}
}

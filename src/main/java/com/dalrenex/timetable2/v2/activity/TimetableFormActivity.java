/*
 * Runs the add-or-edit form for one timetable session. It reads either a dragged day and hour
 * range or an existing SessionItem from the launching intent, and lays out the weekday checkboxes
 * in the order set by StartDay. The user then picks the times, one of 18 theme colors, a title
 * with suggestions, a place, an instructor and a memo. Confirm goes to regist when
 * private_course_id is 0 and to update otherwise; both write courses, sessions and notes through
 * TSApplication.dbHelper and skip any checked day that overlaps another session of the timetable.
 * In edit mode it also lists the course's notes, opens MemoDialog for one and offers delete;
 * initDatas must fill the fields before initComponents reads them.
 */
package com.dalrenex.Timetable2.v2.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.dalrenex.Timetable2.Items.SessionItem;
import com.dalrenex.Timetable2.R;
import com.dalrenex.Timetable2.TSApplication;
import com.dalrenex.Timetable2.util.DatabaseHelper;
import com.dalrenex.Timetable2.v2.adapter.ColorPagerAdapter;
import com.dalrenex.Timetable2.v2.model.Note;
import com.dalrenex.Timetable2.v2.utils.DrawColorUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class TimetableFormActivity extends Activity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
	/**
	 * Timetable that every query and insert here is scoped to; it is copied from MainActivity's
	 * static field, not from the intent.
	 */
	private long main_timetable_id;
	/**
	 * Form times as 24-hour clock parts; session rows store their minute totals, hour * 60 + min,
	 * so 13:30 is saved as 810.
	 */
	private int startHour, endHour, startMin, endMin;
	private String title, instructor, place;
	/**
	 * sDay and eDay are Calendar weekday numbers (SUNDAY 1 to SATURDAY 7) bounding the dragged
	 * range; StartDay is the first weekday of the grid and decides which checkbox view holds which
	 * day.
	 */
	private int sDay, eDay, StartDay;
	private long created_at;
	/**
	 * Stored palette index 0 to 17, matching radioColor1 to radioColor18; regist and update derive
	 * it again from the checked radio button before saving.
	 */
	int color;
	/**
	 * ARGB value from the theme palette for the checked color, used to tint the day checkboxes and
	 * the memo bubbles.
	 */
	private int currentColor;
	EditText et_title, et_place, et_instructor, et_memo;
	
	private String[] strWeek = new String[7];
	private int cnt;
	
	CheckBox chkWeek1;
	CheckBox chkWeek2;
	CheckBox chkWeek3;
	CheckBox chkWeek4;
	CheckBox chkWeek5;
	CheckBox chkWeek6;
	CheckBox chkWeek7;
	private int org_start_minute;
	private int org_end_minute;
	private Calendar calendar;
	Button button_start_time;
	Button button_end_time;
	/**
	 * Counts the "No" answers in regist's same-title dialogs; a new course is created only once
	 * this equals the number of matching courses.
	 */
	private int walker;
	private Context thisContext;
	private int day_of_week;
	private int start_minute;
	private int end_minute;
	/**
	 * Both stay 0 in add mode; a nonzero private_course_id is what switches the form, the confirm
	 * button and delete into edit behavior.
	 */
	private long session_id;
	private long private_course_id;
	final private int NUM_PAGES = 6;
	/**
	 * Indexed by Calendar weekday minus one, so chkDay[0] is Sunday whatever the position of its
	 * view; the day_of_week stored for a session is index + 1.
	 */
	private CheckBox[] chkDay = new CheckBox[7];
	
	private ViewPager colorPager;
	private ColorPagerAdapter colorPagerAdapter;
	RadioGroup rg_color;
	RadioButton radioColor1;
	RadioButton radioColor2;
	RadioButton radioColor3;
	RadioButton radioColor4;
	RadioButton radioColor5;
	RadioButton radioColor6;
	RadioButton radioColor7;
	RadioButton radioColor8;
	RadioButton radioColor9;
	RadioButton radioColor10;
	RadioButton radioColor11;
	RadioButton radioColor12;
	RadioButton radioColor13;
	RadioButton radioColor14;
	RadioButton radioColor15;
	RadioButton radioColor16;
	RadioButton radioColor17;
	RadioButton radioColor18;
	RadioButton currentColorButton;
	/**
	 * Same buttons as radioColor1 to radioColor18 in palette order, so the button at index i is
	 * painted with getRectColors()[i].
	 */
	private RadioButton[] radioColors = new RadioButton[18];
	HorizontalScrollView hsv_color;
	DrawColorUtils colorUtils;
	
	TextView tv_suggest;
	LinearLayout ll_suggest;
	
	TextView tv_timetable_form_title;
	LinearLayout ll_bottom, ll_memo;
	ScrollView sv_content;
	private DatabaseHelper dataBaseHelper;
	/**
	 * Notes of the open course in the order drawn; each memo row's tag is its index here, and
	 * onClick uses it to pick the note to open.
	 */
	List<Note> notes;
	
	String[] colors = new String[]{
			"#97d84f",	// Green //
			"#50d2c2",	// Mint //
			"#5da7ff",	// Blue //
			"#8c88ff",
			"#d667cd",	// Purple //
			"#ff4484",
			"#ffa13b"	// Orange //
	};
	
	/**
	 * Order matters: initDatas fills the times, ids and color index that initComponents then
	 * pushes into the views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.timetable_form_activity);

	    TSApplication.setupAppview("Add Session");
	    
	    dataBaseHelper = new DatabaseHelper(this);
	    initDatas();
	    initComponents();
	}
	
	private void initDatas() {
		// Palette source for the 18 color buttons; it must exist before initComponents calls
		// drawThemeColors.
		colorUtils = new DrawColorUtils(this, TSApplication.db, MainActivity.theme, 100);
		dataBaseHelper = new DatabaseHelper(this);
	    
		// 현재 시간표 ID는 MainActivity에서 가져온다.
	    Intent i = getIntent();
	    main_timetable_id = MainActivity.main_timetable_id; 
	    
	    // 이전 Activity에서 넘어온 값들
	    Bundle extras = i.getExtras();
	    if(extras != null) {
	    	startHour = extras.getInt("startHour");
	    	endHour = extras.getInt("endHour");
	    	sDay = extras.getInt("startDay");
	    	eDay = extras.getInt("endDay");
	    	StartDay = extras.getInt("StartDay");
	    }
	    
	    // A range dragged upward arrives with start after end; swapping keeps startHour the
	    // earlier one. A session item read below overwrites both.
	    if(startHour > endHour) {
	    	int tmp = startHour;
	    	startHour = endHour;
	    	endHour = tmp;
	    }
	    
	    if(extras != null) {
	    	// An edit launch carries the session under "session_item"; its minute totals replace
	    	// the hour extras, and its course id puts the form into edit mode.
	    	SessionItem sessionItem = extras.getParcelable("session_item");
	    	if(sessionItem != null) {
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
	    		
	    		// start_minute으로 startHour, startMin 채우기
	    		startHour = start_minute / 60;
	    		// Together with the line above, splits the minute totals into hour and minute,
	    		// e.g. start_minute 810 gives 13 and 30, end_minute 1440 gives 24 and 0.
	    		startMin = start_minute % 60;
	    		endHour = end_minute / 60;
	    		endMin = end_minute % 60;
	    	}
	    }
	    
	    // Kept so the anonymous time listeners and dialog callbacks can format times with this
	    // activity as the context.
	    thisContext = this;
	}
	
	/**
	 * Binds every view, maps weekdays to checkboxes, checks the days of the incoming range, fills
	 * the text and time fields, selects the color and then chooses the add or edit layout; the day
	 * and color steps depend on values set by initDatas.
	 */
	private void initComponents() {
		hsv_color = (HorizontalScrollView) findViewById(R.id.hsv_color);
		tv_timetable_form_title = (TextView) findViewById(R.id.tv_timetable_form_title);
		sv_content = (ScrollView) findViewById(R.id.sv_content);
		
		chkWeek1 = (CheckBox) findViewById(R.id.chkWeek1);
		chkWeek2 = (CheckBox) findViewById(R.id.chkWeek2);
		chkWeek3 = (CheckBox) findViewById(R.id.chkWeek3);
		chkWeek4 = (CheckBox) findViewById(R.id.chkWeek4);
		chkWeek5 = (CheckBox) findViewById(R.id.chkWeek5);
		chkWeek6 = (CheckBox) findViewById(R.id.chkWeek6);
		chkWeek7 = (CheckBox) findViewById(R.id.chkWeek7);

		// A Sunday start puts Sunday in chkWeek1; a Saturday start puts Saturday there and Sunday
		// in chkWeek2; any other start puts Monday there and Sunday in chkWeek7.
		if(StartDay == Calendar.SUNDAY) {
			chkDay[0] = (CheckBox)findViewById(R.id.chkWeek1);
			chkDay[1] = (CheckBox)findViewById(R.id.chkWeek2);
			chkDay[2] = (CheckBox)findViewById(R.id.chkWeek3);
			chkDay[3] = (CheckBox)findViewById(R.id.chkWeek4);
			chkDay[4] = (CheckBox)findViewById(R.id.chkWeek5);
			chkDay[5] = (CheckBox)findViewById(R.id.chkWeek6);
			chkDay[6] = (CheckBox)findViewById(R.id.chkWeek7);
		}
		else if(StartDay == Calendar.SATURDAY){
			chkDay[0] = (CheckBox)findViewById(R.id.chkWeek2);
			chkDay[1] = (CheckBox)findViewById(R.id.chkWeek3);
			chkDay[2] = (CheckBox)findViewById(R.id.chkWeek4);
			chkDay[3] = (CheckBox)findViewById(R.id.chkWeek5);
			chkDay[4] = (CheckBox)findViewById(R.id.chkWeek6);
			chkDay[5] = (CheckBox)findViewById(R.id.chkWeek7);
			chkDay[6] = (CheckBox)findViewById(R.id.chkWeek1);
		}
		else{
			chkDay[0] = (CheckBox)findViewById(R.id.chkWeek7);
			chkDay[1] = (CheckBox)findViewById(R.id.chkWeek1);
			chkDay[2] = (CheckBox)findViewById(R.id.chkWeek2);
			chkDay[3] = (CheckBox)findViewById(R.id.chkWeek3);
			chkDay[4] = (CheckBox)findViewById(R.id.chkWeek4);
			chkDay[5] = (CheckBox)findViewById(R.id.chkWeek5);
			chkDay[6] = (CheckBox)findViewById(R.id.chkWeek6);
		}
		
		for(int i = 0; i < 7; i++) {
			// Labels follow the index, not the view position, so chkDay[i] always shows the name
			// of Calendar day i + 1.
			strWeek[i] = DateUtils.getDayOfWeekString(i + 1, DateUtils.LENGTH_MEDIUM); // Day로 받아오는 영어(MON, TUE, ...)에 해당하는 string을 받아온다.
			chkDay[i].setText(strWeek[i]);
		}
		
		// Checks the days from sDay to eDay; where the range crosses the end of the displayed
		// week, both ends are checked separately. With a Sunday start and sDay 5, eDay 1, Sunday
		// plus Thursday to Saturday are checked.
		if(StartDay == Calendar.SUNDAY) {
			if(eDay == Calendar.SUNDAY && sDay > Calendar.SUNDAY) {
				chkDay[0].setChecked(true);
				for(int i = 0; i < 6; i++) { if(i + 2 >= sDay && i + 2 <= 7) chkDay[i + 1].setChecked(true); }
			} 
			else{
				// Plain range: sDay 2 and eDay 4 check Monday to Wednesday; with no extras both
				// are 0 and nothing is checked.
				for(int i = 0; i < 7; i++) {
					if(i + 1 >= sDay && i + 1 <= eDay) chkDay[i].setChecked(true);
				}
			}
		}
		else if(StartDay == Calendar.SATURDAY){
			// On a Saturday-start grid, Saturday is last in numbers but first on screen; a range
			// ending on it checks sDay up to Saturday, e.g. sDay 3 gives Tuesday to Saturday.
			if(eDay == Calendar.SATURDAY && sDay < Calendar.SATURDAY){
				for(int i = 0; i < 7; i++) {
					if(i + 1 >= sDay && i + 1 <= eDay) chkDay[i].setChecked(true);
				}
			}
			else if(sDay == Calendar.SATURDAY){
				// A range starting on Saturday wraps: Saturday is checked and, unless the range
				// also ends there, Sunday up to eDay as well, e.g. eDay 2 adds Sunday and Monday.
				chkDay[6].setChecked(true);
				
				if(eDay == Calendar.SATURDAY){
					
				}
				else{
					for(int i = 0; i < 6; i++){
						if(i + 1 <= eDay) chkDay[i].setChecked(true);
					}
				}
			}
			else{
				// Range inside Sunday to Friday; Saturday, index 6, is covered by the branches
				// above.
				for(int i = 0; i < 6; i++){
					if(i + 1 >= sDay && i + 1 <= eDay) chkDay[i].setChecked(true);
				}
			}
		}
		else{
			// On a Monday-start grid Sunday sits last on screen. This branch takes ranges that
			// start on Monday or do not end on it: sDay Sunday checks Sunday alone, and eDay
			// Sunday checks Sunday plus sDay to Saturday.
			if(sDay == Calendar.MONDAY || eDay != Calendar.MONDAY){
				if(sDay == Calendar.SUNDAY){
					chkDay[0].setChecked(true);
				}
				else if(eDay == Calendar.SUNDAY){
					chkDay[0].setChecked(true);
					for(int i = 0; i < 6; i++){
						if(i + 2 >= sDay && i + 2 <= 7) chkDay[i + 1].setChecked(true);
					}
				}
				else{
					for(int i = 0; i < 6; i++) {
						// Range inside Monday to Saturday; index i + 1 is day i + 2, so sDay 3 and
						// eDay 5 check Tuesday to Thursday.
						if(i + 2 >= sDay && i + 2 <= eDay) chkDay[i + 1].setChecked(true);
					}
				}
			}
			else{
				// Range ends on Monday but starts later in the displayed week, so it wraps: Sunday
				// and Monday are checked, plus sDay to Saturday, e.g. sDay 6 adds Friday and
				// Saturday.
				chkDay[0].setChecked(true);
				chkDay[1].setChecked(true);
				
				if(sDay == Calendar.SUNDAY){
					
				}
				else{
					for(int i = 0; i < 5; i++){
						if(i + 3 >= sDay && i + 3 <= 7) chkDay[i + 2].setChecked(true);
					}
				}
			}
		}
		
		rg_color = (RadioGroup) findViewById(R.id.rg_color);
		// Attached before any button is checked below, so the initial selection also runs
		// onCheckedChanged, which sets currentColor and the day tints.
		rg_color.setOnCheckedChangeListener(this);
		
		radioColor1 = (RadioButton) findViewById(R.id.radioColor1);
		radioColor2 = (RadioButton) findViewById(R.id.radioColor2);
		radioColor3 = (RadioButton) findViewById(R.id.radioColor3);
		radioColor4 = (RadioButton) findViewById(R.id.radioColor4);
		radioColor5 = (RadioButton) findViewById(R.id.radioColor5);
		radioColor6 = (RadioButton) findViewById(R.id.radioColor6);
		radioColor7 = (RadioButton) findViewById(R.id.radioColor7);
		radioColor8 = (RadioButton) findViewById(R.id.radioColor8);
		radioColor9 = (RadioButton) findViewById(R.id.radioColor9);
		radioColor10 = (RadioButton) findViewById(R.id.radioColor10);
		radioColor11 = (RadioButton) findViewById(R.id.radioColor11);
		radioColor12 = (RadioButton) findViewById(R.id.radioColor12);
		radioColor13 = (RadioButton) findViewById(R.id.radioColor13);
		radioColor14 = (RadioButton) findViewById(R.id.radioColor14);
		radioColor15 = (RadioButton) findViewById(R.id.radioColor15);
		radioColor16 = (RadioButton) findViewById(R.id.radioColor16);
		radioColor17 = (RadioButton) findViewById(R.id.radioColor17);
		radioColor18 = (RadioButton) findViewById(R.id.radioColor18);
		
		radioColors[0] = radioColor1;
		radioColors[1] = radioColor2;
		radioColors[2] = radioColor3;
		radioColors[3] = radioColor4;
		radioColors[4] = radioColor5;
		radioColors[5] = radioColor6;
		radioColors[6] = radioColor7;
		radioColors[7] = radioColor8;
		radioColors[8] = radioColor9;
		radioColors[9] = radioColor10;
		radioColors[10] = radioColor11;
		radioColors[11] = radioColor12;
		radioColors[12] = radioColor13;
		radioColors[13] = radioColor14;
		radioColors[14] = radioColor15;
		radioColors[15] = radioColor16;
		radioColors[16] = radioColor17;
		radioColors[17] = radioColor18;
		
		// Paints all 18 buttons before one is checked, so their backgrounds already show the theme
		// colors.
		drawThemeColors();
		
		et_title = (EditText) findViewById(R.id.et_title);
		// Suggestions appear while the title has focus and are rebuilt on every keystroke.
		et_title.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				activateSuggestMode(hasFocus);
			}
		});
		et_title.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				drawSuggestKeywords();
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		et_place = (EditText) findViewById(R.id.et_place);
		et_instructor = (EditText) findViewById(R.id.et_instructor);
		et_memo = (EditText) findViewById(R.id.et_memo);
		// Inverted: the memo gaining focus hides the suggestion strip, and losing focus calls
		// activateSuggestMode(true), which shows and rebuilds the strip.
		et_memo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				activateSuggestMode(!hasFocus);
			}
		});
		
		button_start_time = (Button)findViewById(R.id.button_start_time);
		button_end_time = (Button)findViewById(R.id.button_end_time);
		
		// One shared Calendar is used only to format hour and minute; its date stays today and is
		// never saved.
		calendar = Calendar.getInstance(TimeZone.getDefault());
		calendar.set(Calendar.HOUR_OF_DAY, startHour);
		calendar.set(Calendar.MINUTE, startMin);
		button_start_time.setText(DateUtils.formatDateTime(this, calendar.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME));
		// An endHour of 24 from a session ending at midnight makes the lenient Calendar roll to
		// the next day's 00:00; only the time is shown, so the label reads midnight.
		calendar.set(Calendar.HOUR_OF_DAY, endHour);
		calendar.set(Calendar.MINUTE, endMin);
		button_end_time.setText(DateUtils.formatDateTime(this, calendar.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME));
		
		ll_suggest = (LinearLayout) findViewById(R.id.ll_suggest);
		tv_suggest = (TextView) findViewById(R.id.tv_suggest);
		
		button_start_time.setOnClickListener(this);
		button_end_time.setOnClickListener(this);
		findViewById(R.id.confirm_button).setOnClickListener(this);
		findViewById(R.id.back_button).setOnClickListener(this);
		
		et_title.setText(title);
		et_place.setText(place);
		et_instructor.setText(instructor);
		
		// The stored index selects the button: add mode leaves color at 0, the first button, and
		// values outside 0 to 17 also fall back to it. currentColorButton is kept for the scroll
		// below.
		switch(color) {
			case 0 : radioColor1.setChecked(true);currentColorButton = radioColor1;break;
			case 1 : radioColor2.setChecked(true);currentColorButton = radioColor2;break;
			case 2 : radioColor3.setChecked(true);currentColorButton = radioColor3;break;
			case 3 : radioColor4.setChecked(true);currentColorButton = radioColor4;break;
			case 4 : radioColor5.setChecked(true);currentColorButton = radioColor5;break;
			case 5 : radioColor6.setChecked(true);currentColorButton = radioColor6;break;
			case 6 : radioColor7.setChecked(true);currentColorButton = radioColor7;break;
			case 7 : radioColor8.setChecked(true);currentColorButton = radioColor8;break;
			case 8 : radioColor9.setChecked(true);currentColorButton = radioColor9;break;
			case 9 : radioColor10.setChecked(true);currentColorButton = radioColor10;break;
			case 10 : radioColor11.setChecked(true);currentColorButton = radioColor11;break;
			case 11 : radioColor12.setChecked(true);currentColorButton = radioColor12;break;
			case 12 : radioColor13.setChecked(true);currentColorButton = radioColor13;break;
			case 13 : radioColor14.setChecked(true);currentColorButton = radioColor14;break;
			case 14 : radioColor15.setChecked(true);currentColorButton = radioColor15;break;
			case 15 : radioColor16.setChecked(true);currentColorButton = radioColor16;break;
			case 16 : radioColor17.setChecked(true);currentColorButton = radioColor17;break;
			case 17 : radioColor18.setChecked(true);currentColorButton = radioColor18;break;
			default : radioColor1.setChecked(true);currentColorButton = radioColor1;
		}
		
		// In edit mode the session's own day is checked as well, e.g. day_of_week 4 (Wednesday)
		// checks chkDay[3].
		if(day_of_week != 0) {
			chkDay[day_of_week - 1].setChecked(true);
		}
		
		// Scrolls the color strip after layout, when button positions are known, leaving about two
		// button widths before the selected one: left 500 and width 60 give scroll x 380. The
		// listener is never removed, so every layout pass repeats the scroll.
		ViewTreeObserver vto = hsv_color.getViewTreeObserver(); 
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() { 
			@Override 
			public void onGlobalLayout() { 
				int left = currentColorButton.getLeft();
				int width = currentColorButton.getWidth();
				int goal = left - 2 * width;
				hsv_color.scrollTo(goal,  0);
			} 
		}); 
		
		ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom); 
		ll_memo = (LinearLayout) findViewById(R.id.ll_memo); 
		// No course id means a new session: there is no memo list or delete area, and the window
		// resizes for the keyboard. Otherwise the memos are drawn, the keyboard starts hidden and
		// the delete button is wired; in add mode it has no listener.
		if(private_course_id == 0) { // 추가인 경우
			tv_timetable_form_title.setText(getString(R.string.add));
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			ll_bottom.setVisibility(View.INVISIBLE);
		}
		else { // 수정인 경우 
			drawMemoList();
			tv_timetable_form_title.setText(getString(R.string.edit));
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
			et_memo.requestFocus();
			findViewById(R.id.delete_button).setOnClickListener(this);
		}
	}
	
	/**
	 * Dispatches by comparing with the found views. Any other clicked view is taken to be a memo
	 * row from drawMemoList, whose Integer tag indexes notes; MemoDialog returns with request
	 * 3000, and onActivityResult then redraws the memos.
	 */
	@Override
	public void onClick(View v) {
		if(v == findViewById(R.id.confirm_button)) {
			if(private_course_id == 0) regist();
			else update();
		}
		else if(v == findViewById(R.id.back_button)) {
			// Result code 778 is what every save, delete and cancel path here hands back to the
			// caller; the hardware back key finishes without setting it.
			setResult(778);
			finish();
		}
		else if(v == findViewById(R.id.delete_button)) {
			delete();
		}
		else if(v == button_start_time) {
			// Ids 0 and 1 are the start and end time pickers built in onCreateDialog.
			showDialog(0);
		}
		else if(v == button_end_time) {
			showDialog(1);
		}
		else { // memo_item_layout을 터치했을 때 일어난다.
			Intent intent = new Intent(this, MemoDialog.class);
			System.out.println(v.getTag());
			int position = ((Integer) v.getTag()).intValue();
			Note note = notes.get(position);
			intent.putExtra("note", note);
			startActivityForResult(intent, 3000);
		}
	}
	
	/**
	 * Resets to 0 first, so an id outside the 18 buttons leaves no stale color; otherwise it takes
	 * the palette entry at the button's position and re-tints the days and memo bubbles.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		currentColor = 0;
		switch(checkedId) {
			case R.id.radioColor1: 	currentColor = colorUtils.getRectColors()[0];	break;
			case R.id.radioColor2: 	currentColor = colorUtils.getRectColors()[1];	break;
			case R.id.radioColor3:	currentColor = colorUtils.getRectColors()[2];	break;
			case R.id.radioColor4:	currentColor = colorUtils.getRectColors()[3];	break;
			case R.id.radioColor5:	currentColor = colorUtils.getRectColors()[4];	break;
			case R.id.radioColor6:	currentColor = colorUtils.getRectColors()[5];	break;
			case R.id.radioColor7:	currentColor = colorUtils.getRectColors()[6];	break;
			case R.id.radioColor8:	currentColor = colorUtils.getRectColors()[7];	break;
			case R.id.radioColor9:	currentColor = colorUtils.getRectColors()[8];	break;
			case R.id.radioColor10:	currentColor = colorUtils.getRectColors()[9];	break;
			case R.id.radioColor11:	currentColor = colorUtils.getRectColors()[10];	break;
			case R.id.radioColor12:	currentColor = colorUtils.getRectColors()[11];	break;
			case R.id.radioColor13:	currentColor = colorUtils.getRectColors()[12];	break;
			case R.id.radioColor14:	currentColor = colorUtils.getRectColors()[13];	break;		
			case R.id.radioColor15:	currentColor = colorUtils.getRectColors()[14];	break;
			case R.id.radioColor16:	currentColor = colorUtils.getRectColors()[15];	break;
			case R.id.radioColor17:	currentColor = colorUtils.getRectColors()[16];	break;
			case R.id.radioColor18:	currentColor = colorUtils.getRectColors()[17];	break;
		}    
		changeDayCheckBackground(currentColor); 
	}
	
	/**
	 * Tints all seven day checkboxes and, once the memo list exists, the bubble image of each memo
	 * row; drawMemoList calls it again so newly inflated rows get the color.
	 */
	private void changeDayCheckBackground(int color) { 
		for(int i = 0; i < chkDay.length; i++) {
			changeBackground(chkDay[i], color);
		}
		
		if(ll_memo != null) {
			for(int i = 0; i < ll_memo.getChildCount(); i++) {
				ImageView iv_bubble = (ImageView) ll_memo.getChildAt(i).findViewById(R.id.iv_bubble);
				changeBackground(iv_bubble, color);
			}
		}
	}

	/*
	 * OnTimeSetListener에서 time dialog에서 완료버튼을 누를 때 작동하는 구문.
	 */
	private TimePickerDialog.OnTimeSetListener mTimeSetListener0 =
	new TimePickerDialog.OnTimeSetListener() {
		// Start picker result: stores the new start and relabels its button; start and end are
		// only put in order when saving.
		@Override
		public void onTimeSet(TimePicker view, int pHour, int pMinute) {
			startHour = pHour;
			startMin = pMinute;
			calendar.set(Calendar.HOUR_OF_DAY, startHour);
			calendar.set(Calendar.MINUTE, startMin);
			button_start_time.setText(DateUtils.formatDateTime(thisContext, calendar.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME));
		}
	};
	
	/**
	 * End picker counterpart; each listener sets both hour and minute before formatting, so the
	 * shared calendar carries no value from one to the other.
	 */
	private TimePickerDialog.OnTimeSetListener mTimeSetListener1 =
	new TimePickerDialog.OnTimeSetListener() {
		@Override
		public void onTimeSet(TimePicker view, int pHour, int pMinute) {
			endHour = pHour;
			endMin = pMinute;
			calendar.set(Calendar.HOUR_OF_DAY, endHour);
			calendar.set(Calendar.MINUTE, endMin);
			button_end_time.setText(DateUtils.formatDateTime(thisContext, calendar.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME));
		}
	};
	
	/*
	 * Time다이얼로그를 생성하는 메소드. 그리고 이 다이얼로그의 완료버튼을 누를 때의 메소드가 위의 OnTimeSetListener.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		// Managed dialogs: the platform creates one per id on the first showDialog and reuses it,
		// so the time first shown comes from the fields at first opening. The false argument
		// requests a 12-hour picker.
		Dialog dialog = null;
		switch(id) {
			case 0: 
				dialog = new TimePickerDialog(this, mTimeSetListener0, startHour, startMin, false);
				break;
			case 1:
				dialog = new TimePickerDialog(this, mTimeSetListener1, endHour, endMin, false);
				break;
		} return dialog;
	}
	
	/**
	 * Saves a new session. If the timetable already has a course with the same title, it asks once
	 * per match whether this is that course: Yes adds the checked days to it, and No on every
	 * match creates a new course through add. Without a match it calls add directly.
	 */
	private void regist() {
		TSApplication.setupEvent("Session", "Add", "");		
		
		// An end of 00:00, which an unset end also gives, becomes 24:00 so the session runs to
		// midnight, i.e. end minute 1440; 22:00 to 00:00 thus saves as 1320 to 1440.
		if(endHour == 0 && endMin == 0) endHour = 24; // 종료시간 미입력시 혹은 00:00인경우
		// Same hour with the start minute not before the end minute: swap, e.g. 10:50 to 10:20
		// becomes 10:20 to 10:50.
		if(startHour == endHour) { if(startMin >= endMin) { int tmp = startHour; startHour = endHour; endHour = tmp; tmp = startMin; startMin = endMin; endMin = tmp; } } // startminute와 endminute 뒤집는 작업 시작 시간이 종료시간보다 늦을때
		// Hours in the wrong order: swap whole times, e.g. 15:00 to 13:30 becomes 13:30 to 15:00.
		// This runs after the 24:00 rule, so an end of 00:00 is never swapped to the front here.
		if(startHour > endHour) { int tmp = startHour; startHour = endHour; endHour = tmp; tmp = startMin; startMin = endMin; endMin = tmp; } // startminute와 endminute 뒤집는 작업 시작 시간이 종료시간보다 늦을때
		
		// Timestamp shared by the course and all sessions made by this save; it shadows the field,
		// which keeps the value read from the session item.
		long created_at = System.currentTimeMillis();

		// Palette index comes from the checked button; an unchecked group returns -1 and falls to
		// 0.
		int radioButtonID = rg_color.getCheckedRadioButtonId();
		switch(radioButtonID) {
			case R.id.radioColor1: 	color = 0;	break;
			case R.id.radioColor2: 	color = 1;	break;
			case R.id.radioColor3:	color = 2;	break;
			case R.id.radioColor4:	color = 3;	break;
			case R.id.radioColor5:	color = 4;	break;
			case R.id.radioColor6:	color = 5;	break;
			case R.id.radioColor7:	color = 6;	break;
			case R.id.radioColor8:	color = 7;	break;
			case R.id.radioColor9:	color = 8;	break;
			case R.id.radioColor10:	color = 9;	break;
			case R.id.radioColor11:	color = 10;	break;
			case R.id.radioColor12:	color = 11;	break;
			case R.id.radioColor13:	color = 12;	break;
			case R.id.radioColor14:	color = 13;	break;		
			case R.id.radioColor15:	color = 14;	break;
			case R.id.radioColor16:	color = 15;	break;
			case R.id.radioColor17:	color = 16;	break;
			case R.id.radioColor18:	color = 17;	break;
			default:				color = 0;
		}
		RadioButton selectedRadioButton = (RadioButton) rg_color.findViewById(radioButtonID); // 방금 추가된 강의(또는 정보 변경된 강의)의 색상정보
		final String title = et_title.getText().toString();
		String place = et_place.getText().toString();
		final String instructor = et_instructor.getText().toString();
		
		/*------------- SQL Query -------------*/
		String sqlQuery = "SELECT * FROM private_courses WHERE private_timetable_id = " + String.valueOf(main_timetable_id) + " AND title = '" + title.replaceAll("'", "''") + "';";
		
		// Course titles in the current timetable that match exactly; single quotes in the title
		// are doubled so they stay inside the SQL literal.
		Cursor c1 = TSApplication.db.rawQuery(sqlQuery, null);
		int count = c1.getCount();
		
		// 같은 강의명이 이미 시간표에 있으면 해당 강의와 그 시간대들을 보여주고 같은 강의인지 묻는다.
		if(count != 0) {
			// This loop creates and shows one dialog per matching course, so several can stack;
			// each lists that course's session times.
			while(c1.moveToNext()) {
				long private_course_id = c1.getLong(c1.getColumnIndex("id"));
				
				/*------------- SQL Query -------------*/
				String sqlQuery2 = "SELECT * FROM private_sessions WHERE private_course_id = " + private_course_id + ";";
				
				Cursor c2 = TSApplication.db.rawQuery(sqlQuery2, null);
				String times = "";
				
				// Each session becomes one line with the abbreviated weekday and time, formatted
				// from a Calendar moved to that day of the current week; e.g. day 2 with start 540
				// reads as Monday 9:00 in the locale's format.
				for(int i = 0; i < c2.getCount(); i++) {
					c2.moveToNext();
					int day_of_week = c2.getInt(c2.getColumnIndex("day_of_week"));
					int start_minute = c2.getInt(c2.getColumnIndex("start_minute"));
					
					Calendar tmpCal = Calendar.getInstance();
					tmpCal.set(Calendar.DAY_OF_WEEK, day_of_week);
					tmpCal.set(Calendar.HOUR_OF_DAY, start_minute / 60);
					tmpCal.set(Calendar.MINUTE, start_minute % 60);
					times += DateUtils.formatDateTime(thisContext, tmpCal.getTimeInMillis(), DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_TIME) + "\n";
				}
				
				LayoutInflater inflater = getLayoutInflater();
				View dialogView = inflater.inflate(R.layout.dialog_textview, null);
				TextView textView = (TextView) dialogView.findViewById(R.id.textview);
				TextView titleTextView = (TextView) dialogView.findViewById(R.id.textview_title);
				TextView timesTextView = (TextView) dialogView.findViewById(R.id.textview_times);
				textView.setText(getString(R.string.is_it_same_session));
				titleTextView.setText(c1.getString(c1.getColumnIndex("title")));
				timesTextView.setText(times);
				
				AlertDialog.Builder ad = new AlertDialog.Builder(this);
				ad.setCancelable(false)
				.setView(dialogView).setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						// Yes: the checked days become sessions of the matched course, whose id is
						// the loop variable captured when this dialog was built.
						String errMsg = "";
						
						for(int i = 0; i < 7; i++) {
							if(chkDay[i].isChecked()) {
								int start_minute = startHour * 60 + startMin;
								int end_minute = endHour * 60 + endMin;
								
								/*------------- SQL Query -------------*/
								String sqlQuery3 = "SELECT * FROM private_sessions a INNER JOIN private_courses b ON a.private_course_id = b.id INNER JOIN private_timetables c ON b.private_timetable_id = c.id WHERE a.day_of_week = " + String.valueOf(i + 1) + " AND b.private_timetable_id = " + String.valueOf(main_timetable_id) + 
										" AND ((a.start_minute >= " + start_minute + " AND a.start_minute < " + end_minute + ") OR (a.end_minute > " + start_minute + " AND a.end_minute <= " + end_minute + ") OR (a.start_minute < " + start_minute + " AND a.end_minute > " + end_minute + "));";
								
								// Overlap test against every session of the timetable on day i +
								// 1: an existing start inside [start, end), an existing end inside
								// (start, end], or an existing session spanning the new one. New
								// 600–690 meets existing 540–630 by the second rule; touching
								// 690–750 matches none.
								Cursor c3 = TSApplication.db.rawQuery(sqlQuery3, null);
								
								// A free day gets a session; an overlapping day is skipped and
								// only its name collected.
								if(c3.getCount() == 0) { // 해당 요일에 동일시간이 없을 때(오버랩되는 시간이 없을 때)
									/*------------- db_access_helper method -------------*/
									TSApplication.dbHelper.insertPrivateSession(TSApplication.db, private_course_id, place, i + 1, start_minute, end_minute, created_at);
								}
								else { // 해당 요일에 동일시간대가 이미 insert되어있을때, 해당 요일은 저장하지 않는다.
									String str = DateUtils.getDayOfWeekString(i + 1, DateUtils.LENGTH_MEDIUM);
									errMsg += " " + str; 
								}
								c3.close();
							}
						}
						c1.close();
						
						// Touches the timetable's created_at after the change; add and update end
						// with the same call.
						TSApplication.dbHelper.updatePrivateTimetableCreatedAt(TSApplication.db, main_timetable_id);
						
						setResult(778);
						finish();
					}
				}).setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						// No: counts the refusal, and only when every matching course has been
						// refused is a new course created from the values captured here, including
						// regist's local created_at.
						walker++; 
						if(walker == count) add(title, instructor, place, color, created_at);
						
					}
				});
				AlertDialog alert = ad.create();
				alert.show();
			}
		}
		else { // 같은 강의명이 없으면 course를 새로 insert한다.
			// No same-title course exists, so a new one is created with the checked days.
			add(title, instructor, place, color, created_at);
		}
	}
	
	/**
	 * Edits the open session. The course's title, instructor and color are updated in place, then
	 * each checked day gets a new session at the form times unless it overlaps another session. If
	 * at least one was inserted, the original session row is deleted, so one session can become
	 * several.
	 */
	private void update() {
		TSApplication.setupEvent("Session", "Update", "");
		
		// Same ordering swaps as regist but without the 00:00-to-24:00 rule, so here 22:00 to
		// 00:00 is swapped into 00:00 to 22:00.
		if(startHour == endHour) { if(startMin >= endMin) { int tmp = startHour; startHour = endHour; endHour = tmp; tmp = startMin; startMin = endMin; endMin = tmp; } } // startminute와 endminute 뒤집는 작업 시작 시간이 종료시간보다 늦을때
		if(startHour > endHour) { int tmp = startHour; startHour = endHour; endHour = tmp; tmp = startMin; startMin = endMin; endMin = tmp; } // startminute와 endminute 뒤집는 작업 시작 시간이 종료시간보다 늦을때
		
		// 1. 기본정보 수정 (course 즉 강의 정보 업데이트)
		// 2. 시간대 추가/변경... 같은 sessionID를 가지고있고 같은 courseID(강의)를 가지고있는 session(시간대)을 insert
		String errMsg = "";
		
		String title = et_title.getText().toString();
		String place = et_place.getText().toString();
		String instructor = et_instructor.getText().toString();
		
		int radioButtonID = rg_color.getCheckedRadioButtonId();
		switch(radioButtonID) {
			case R.id.radioColor1: 	color = 0;	break;
			case R.id.radioColor2: 	color = 1;	break;
			case R.id.radioColor3:	color = 2;	break;
			case R.id.radioColor4:	color = 3;	break;
			case R.id.radioColor5:	color = 4;	break;
			case R.id.radioColor6:	color = 5;	break;
			case R.id.radioColor7:	color = 6;	break;
			case R.id.radioColor8:	color = 7;	break;
			case R.id.radioColor9:	color = 8;	break;
			case R.id.radioColor10:	color = 9;	break;
			case R.id.radioColor11:	color = 10;	break;
			case R.id.radioColor12:	color = 11;	break;
			case R.id.radioColor13:	color = 12;	break;
			case R.id.radioColor14:	color = 13;	break;		
			case R.id.radioColor15:	color = 14;	break;
			case R.id.radioColor16:	color = 15;	break;
			case R.id.radioColor17:	color = 16;	break;
			case R.id.radioColor18:	color = 17;	break;
			default:				color = 0;
		}
		// Range guard on the stored index: anything outside 0 to 17 is saved as 0.
		if(color < 0 || color > 17) { color = 0; }
		
		// Place is not part of the course row; it goes into each newly inserted session.
		TSApplication.dbHelper.updatePrivateCourse(TSApplication.db, private_course_id, title, instructor, color);
		
		boolean isAdded = false;
		
		for(int i = 0; i < 7; i++) {
			if(chkDay[i].isChecked()) {
				int start_minute = startHour * 60 + startMin;
				int end_minute = endHour * 60 + endMin;
				
				/*------------- SQL Query -------------*/
				String sqlQuery3 = "SELECT * FROM private_sessions a INNER JOIN private_courses b ON a.private_course_id = b.id INNER JOIN private_timetables c ON b.private_timetable_id = c.id WHERE a.day_of_week = " + String.valueOf(i + 1) + " AND b.private_timetable_id = " + String.valueOf(main_timetable_id) +
						" AND ((a.start_minute >= " + start_minute + " AND a.start_minute < " + end_minute + ") OR (a.end_minute > " + start_minute + " AND a.end_minute <= " + end_minute + ") OR (a.start_minute < " + start_minute + " AND a.end_minute > " + end_minute + ")) AND a.id != " + session_id + ";";
								
				// Same overlap rule as in regist, plus a.id != session_id so the session being
				// edited never blocks its own day and time.
				Cursor c = TSApplication.db.rawQuery(sqlQuery3, null);
				
				if(c.getCount() == 0) { // 해당 요일에 새로 추가될 세션(시간대)과 동일시간이 이미 저장되어있지 않을 때 : insert(기존 세션을 지운 것이니까. 사실 insert가 아니다.)
					long created_at = System.currentTimeMillis();

					/*------------- db_access_helper method -------------*/
					TSApplication.dbHelper.insertPrivateSession(TSApplication.db, private_course_id, place, i + 1, start_minute, end_minute, created_at);
					isAdded = true; // 기존 session을 지워야할까? : 수정(갱신)이니까 지울 필요가 있다. 아래에서 지운다. 
				}
				else { // 해당 요일에 새로 추가될 세션(시간대)과 동일시간이 이미 다른 세션에 저장되어있을 때 : error 메시지 보내주고 insert하지 않는다.
					String str = DateUtils.getDayOfWeekString(i + 1, DateUtils.LENGTH_MEDIUM);
					errMsg += " " + str; 
				}
			}
		} if(isAdded) TSApplication.dbHelper.deletePrivateSession(TSApplication.db, session_id);

		// Conflicting day names are appended to the cannot_overlap text, e.g. " Mon Wed"; a
		// non-empty memo is then saved as a new note on the course either way.
		if(!errMsg.equals("")) { // 새로 추가한 세션과 시간이 겹치는 세션이 존재할 때
			String str = getString(R.string.cannot_overlap);
			Toast.makeText(this, str + errMsg, Toast.LENGTH_LONG).show();
		} if(!et_memo.getText().toString().equals("")) {
			TSApplication.dbHelper.insertPrivateNote(TSApplication.db, private_course_id, et_memo.getText().toString());
		}
		
		TSApplication.dbHelper.updatePrivateTimetableCreatedAt(TSApplication.db, main_timetable_id);
		
		setResult(778);
		finish();
	}
	
	/**
	 * Creates the course row first because the sessions need its id, then inserts a session for
	 * each checked day that has no overlap, all with the same created_at. If none fit, the course
	 * row is deleted again, so no course without sessions is left; the memo is saved only when a
	 * session was added.
	 */
	private void add(String title, String instructor, String place, int color, long created_at) { // 여기서의 params들은 이 메소드 내에서만 유효한 local변수이므로 이름 상관없다.
		long private_course_id = TSApplication.dbHelper.insertPrivateCourse(TSApplication.db, main_timetable_id, title, instructor, color, created_at);
		
		boolean isAdded = false;
		String errMsg = "";
		
		for(int i = 0; i < 7; i++) { // 중복된 시간대가 있는 요일은 추가하지 않는다. i는 순서대로 요일을 나타내는 변수
			if(chkDay[i].isChecked()) {
				int start_minute = startHour * 60 + startMin;
				int end_minute = endHour * 60 + endMin;
				
				/*------------- SQL Query -------------*/
				String sqlQuery3 = "SELECT * FROM private_sessions a INNER JOIN private_courses b ON a.private_course_id = b.id INNER JOIN private_timetables c ON b.private_timetable_id = c.id WHERE a.day_of_week = " + String.valueOf(i + 1) + " AND b.private_timetable_id = " + String.valueOf(main_timetable_id) + 
						" AND ((a.start_minute >= " + start_minute + " AND a.start_minute < " + end_minute + ") OR (a.end_minute > " + start_minute + " AND a.end_minute <= " + end_minute + ") OR (a.start_minute < " + start_minute + " AND a.end_minute > " + end_minute + "));";
				
				// Overlap test identical to regist's; the printed count is the number of clashing
				// sessions on day i + 1.
				Cursor c = TSApplication.db.rawQuery(sqlQuery3, null);
				System.out.println("add count: " + c.getCount());
				if(c.getCount() == 0) {
					/*------------- table_query_helper method -------------*/
					TSApplication.dbHelper.insertPrivateSession(TSApplication.db, private_course_id, place, i + 1, start_minute, end_minute, created_at);
					isAdded = true;
				}
				else{
					String str = DateUtils.getDayOfWeekString(i + 1, DateUtils.LENGTH_MEDIUM);
					errMsg += " " + str; 
				} 
			}
		}
		if(!isAdded) { // 한 세션도 추가되지 못했다면 처음에 임시로 추가한 course테이블에서의 course행을 삭제해야한다. course선언은 했지만 session을 못넣은 상황이다.
			TSApplication.dbHelper.deletePrivateCourse(TSApplication.db, private_course_id);
		}
		else { // 세션이 추가된 경우 메모 등록
			if(!et_memo.getText().toString().equals("")) {
				TSApplication.dbHelper.insertPrivateNote(TSApplication.db, private_course_id, et_memo.getText().toString());
			}
		} if(errMsg != "") {
			// Conflicting days are shown in a short toast here; update uses a long one.
			String str = getString(R.string.cannot_overlap);
			Toast.makeText(this, str + errMsg, Toast.LENGTH_SHORT).show();
		}
		
		TSApplication.dbHelper.updatePrivateTimetableCreatedAt(TSApplication.db, main_timetable_id);
		
		setResult(778);
		finish();
	}
	
	/**
	 * Asks first. On confirmation it removes the open session, then counts the sessions left on
	 * the course and deletes the course when none remain, which is why the count query must run
	 * after the session delete.
	 */
	private void delete() {
		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		ad.setTitle(getString(R.string.sure_delete))
		.setPositiveButton(getString(android.R.string.yes), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				TSApplication.setupEvent("Session", "Delete", "");
				
				TSApplication.dbHelper.deletePrivateSession(TSApplication.db, session_id); // 해당 세션ID를 가진 session(시간대)를 삭제한다.

				/*------------- SQL Query -------------*/
				String sqlQuery1 = "SELECT * FROM private_sessions WHERE private_course_id = " + private_course_id + ";";
				
				Cursor c1 = TSApplication.db.rawQuery(sqlQuery1, null);
				if(c1.getCount() == 0) { // course에 남은 session이 없으면 course를 삭제한다.
					TSApplication.dbHelper.deletePrivateCourse(TSApplication.db, private_course_id);
					System.out.println("delete course: " + title);
				} c1.close();

				setResult(778);
				finish();
			}
		}).setNegativeButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) { 
		
			}
		});
		AlertDialog alert = ad.create();
		alert.show();
	}
	
	/**
	 * Consumes both the press and the release of the back key and finishes on the press; unlike
	 * the back button, no result code is set.
	 */
	@Override
	public boolean dispatchKeyEvent (KeyEvent e) { // getKeyCode() : 해당 버튼 번호
		boolean handled;
		if(e.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if(e.getAction() == KeyEvent.ACTION_DOWN) finish(); 
			handled = true;
		} else handled = super.dispatchKeyEvent(e);
		return handled;
	}
	
	/**
	 * Builds an offscreen bubble-styled label for one suggestion; it is only rendered to a bitmap
	 * and never attached.
	 */
	protected TextView createItemTextView(String text) {
		final int bubbleDrawableResource = R.drawable.bubble_text;
		TextView tv = new TextView(getApplicationContext());
		tv.setText(text);
		tv.setBackgroundResource(bubbleDrawableResource);
		return tv;
	}

	/**
	 * Measures with UNSPECIFIED specs so the view takes its natural size, lays it out at that
	 * size, and returns a drawable made from a mutable copy of its drawing cache. Bounds equal the
	 * bitmap size because ImageSpan sizes itself from the drawable's bounds.
	 */
	protected BitmapDrawable convertViewToDrawable(View textView) {
		int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		textView.measure(spec, spec);
		textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
		Bitmap b = Bitmap.createBitmap(textView.getMeasuredWidth(), textView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		c.translate(-textView.getScrollX(), -textView.getScrollY());
		textView.draw(c);
		textView.setDrawingCacheEnabled(true);
		Bitmap cacheBmp = textView.getDrawingCache();
		// Copied before destroyDrawingCache, which releases the cache bitmap.
		Bitmap viewBmp = cacheBmp.copy(Bitmap.Config.ARGB_8888, true);
		textView.destroyDrawingCache();
		BitmapDrawable bd = new BitmapDrawable(getResources(), viewBmp);
		bd.setBounds(0, 0, viewBmp.getWidth(), viewBmp.getHeight());
		return bd;
	}
	
	/**
	 * Separator appended after each suggestion; no span covers it, so a tap on it reaches no
	 * keyword.
	 */
	protected String getDelimiter() {
		return " ";
	}
	
	/**
	 * Rebuilds the strip from the current title: each course name from getCourses becomes a bubble
	 * image span plus a clickable span over the same characters, followed by a space.
	 * LinkMovementMethod is what routes taps to the ClickableSpans.
	 */
	private void drawSuggestKeywords() {
		ll_suggest.setVisibility(View.VISIBLE);
		
		List<String> suggestKeywords = dataBaseHelper.getCourses(et_title.getText().toString());
		SpannableStringBuilder sb = new SpannableStringBuilder();
		
		for(int i = 0; i < suggestKeywords.size(); i++) {
			final String keyword = suggestKeywords.get(i);
			
			TextView tv; 
			tv = createItemTextView(keyword);
			tv.setTextColor(Color.parseColor("#4d4d4d"));
			tv.setBackgroundResource(R.drawable.bubble_text);
			tv.setClickable(true);
			
			BitmapDrawable bd = convertViewToDrawable(tv);
			sb.append(keyword);
			int start = sb.length() - keyword.length();
			int end = sb.length();
			// The span covers exactly the keyword just appended: with sb "Math " and keyword
			// "Art", start is 5 and end is 8.
			sb.setSpan(new BubbleSpan(bd, keyword), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			// 추천 키워드를 누르면 제목에 채워 넣는다.
			ClickableSpan clickableSpan = new ClickableSpan() {
				@Override
				public void onClick(View widget) {
					// setText fires the title watcher, which rebuilds and shows the strip; hiding
					// it after this call is what leaves it hidden.
					et_title.setText(keyword);
					et_title.setSelection(et_title.getText().length());
					ll_suggest.setVisibility(View.INVISIBLE);
				}
			};
			sb.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
			sb.append(getDelimiter()); // " "
			
		}
		tv_suggest.setText(sb);
		tv_suggest.setMovementMethod(LinkMovementMethod.getInstance());
		// Returns to the first suggestion after each rebuild.
		tv_suggest.scrollTo(0, 0);
	}
	
	/**
	 * Showing posts a scroll of the form to y 250 half a second later, then shows and fills the
	 * strip; hiding also empties its text.
	 */
	private void activateSuggestMode(final boolean isEnable) {
		if(isEnable) {
			sv_content.postDelayed(new Runnable() {
				public void run() {
					sv_content.scrollTo(0, 250);
				}
			}, 500);
			ll_suggest.setVisibility(View.VISIBLE);
			drawSuggestKeywords();
		}
		else{
			ll_suggest.setVisibility(View.INVISIBLE);
			tv_suggest.setText("");
		}
	}
	
	/**
	 * ImageSpan that renders a suggestion's bubble bitmap in place of the keyword text.
	 */
	private static class BubbleSpan extends ImageSpan {
		public BubbleSpan(Drawable d, String source) {
			super(d, source);
		}
		
		/**
		 * For Spannable text it draws only when the last ImageSpan reported from offset 0 to this
		 * span's end also ends at end; otherwise it draws nothing. Non-Spannable text is drawn
		 * unconditionally.
		 */
		@Override
		public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
			if (text instanceof Spannable) { // public interface Spannable extends CharSequence : 텍스트에 스타일을 줄 수 있다.
				Spannable spanned = (Spannable) text;
				ImageSpan[] includingSpans = spanned.getSpans(0, end, ImageSpan.class); // spanned에 대해 span의 영역의 시작 및 끝을 찾을 수 있다.
				if(includingSpans.length != 0) {
					ImageSpan lastSpan = includingSpans[includingSpans.length - 1]; // 현재 draw하려는 span이 마지막 span이라면 draw하고, 아니라면 draw하지 않는다.
					int endPoint = spanned.getSpanEnd(lastSpan);
					if(end == endPoint) {
						super.draw(canvas, text, start, end, x, top, y, bottom, paint);
					}
				}
			}
			else{
				super.draw(canvas, text, start, end, x, top, y, bottom, paint);
			}
	    }
	}
	
	/*-- Memo --*/
	private void drawMemoList() {
		// Clears and refills the memo rows: the first note uses the start layout, the last the end
		// layout and the rest the normal one; a single note gets the start layout because index 0
		// is tested first. Dates show as yyyy.MM.dd in local time.
		ll_memo.removeAllViews();
		if(private_course_id != 0) {
			LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			notes = dataBaseHelper.getNotesByCourseId(TSApplication.db, private_course_id);
			
			if(notes.size() != 0) { 
				for(int i = 0; i < notes.size(); i++) {
					Note note = notes.get(i);
				
					View row_memo_item;
					if(i == 0) row_memo_item = inflater.inflate(R.layout.row_memo_start_item, null);
					else if(i == notes.size() - 1) row_memo_item = inflater.inflate(R.layout.row_memo_end_item, null);
					else row_memo_item = inflater.inflate(R.layout.row_memo_normal_item, null);
					
					TextView tv_course_title = (TextView) row_memo_item.findViewById(R.id.tv_course_title);
					TextView tv_created_at = (TextView) row_memo_item.findViewById(R.id.tv_created_at);
					TextView tv_content = (TextView) row_memo_item.findViewById(R.id.tv_content);
					ImageView view = (ImageView) row_memo_item.findViewById(R.id.iv_bubble);
				
					tv_course_title.setText(note.courseTitle);
					
					java.util.Calendar createCal = java.util.Calendar.getInstance();
					createCal.setTimeInMillis(note.createdAt);
					java.text.SimpleDateFormat formatter = new java.text.SimpleDateFormat("yyyy.MM.dd");
					tv_created_at.setText(formatter.format(createCal.getTime()));
					tv_content.setText(note.content);
					
					ll_memo.addView(row_memo_item);
					// The tag is the index into notes that onClick reads to open MemoDialog.
					row_memo_item.setTag(i);
					row_memo_item.setOnClickListener(this);
				}
				
				// Newly inflated rows have untinted bubbles, so they are recolored here and the
				// bottom area made visible; with no notes, ll_bottom keeps its visibility.
				changeDayCheckBackground(currentColor);
				ll_bottom.setVisibility(View.VISIBLE);
			}
		} 
		// Hides the keyboard from each text field, whether or not any notes were drawn.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(et_title.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(et_place.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(et_instructor.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(et_memo.getWindowToken(), 0);
	}
	
	/**
	 * Paints button i with palette entry i for all 18 buttons, so getRectColors must supply at
	 * least 18 values.
	 */
	private void drawThemeColors() {
		int[] rectColors = colorUtils.getRectColors();
		for(int i = 0; i < radioColors.length; i++) { 
			changeBackground(radioColors[i], rectColors[i]); 
		}
	}
	
	/**
	 * Recolors a view's background in place. In a layer list, every GradientDrawable state of each
	 * selector layer is filled; in a bare selector only the first state, index 0, is filled,
	 * leaving the other states as defined. Bitmap states and other background types are left
	 * unchanged.
	 */
	private void changeBackground(View button, int backgroundColor) { 
		if(button.getBackground() instanceof LayerDrawable) { // 배경이 2가지 이상으로 이루어진 경우
			LayerDrawable drawable = (LayerDrawable)button.getBackground();
			for(int i = 0; i < drawable.getNumberOfLayers(); i++) { 
				if(drawable.getDrawable(i) instanceof StateListDrawable) { // 각각의 layer에서 하나의 selector가 사용되었으므로 각각의 layer에 대해 selector를 JAVA로 구현한다.
					StateListDrawable stateListDrawable = (StateListDrawable) drawable.getDrawable(i); // 이 안에 normal이아닌 eventdrawable의 경우도 들어있다.
					DrawableContainer.DrawableContainerState drawableContainerState = (DrawableContainer.DrawableContainerState) stateListDrawable.getConstantState();
					Drawable[] children = drawableContainerState.getChildren(); 
					
					for(int j = 0; j < children.length; j++) { // selector에서 정의된 각각의 (state, 색상) 쌍들에 대해, 각각 새로운 색상을 입혀준다.
						if(children[j] instanceof GradientDrawable) { 
							GradientDrawable selectedItem = (GradientDrawable) children[j];
							selectedItem.setColor(backgroundColor); // Paint style를  Fill 로 설정하고, 색을 입힌다.
						} else if(children[j] instanceof BitmapDrawable) {
							BitmapDrawable bitmapDrawable = (BitmapDrawable) children[j];
						}
					}
				}
			}
		} 
		else if(button.getBackground() instanceof StateListDrawable) {
			StateListDrawable stateListDrawable = (StateListDrawable) button.getBackground(); // 이 안에 normal이아닌 eventdrawable의 경우도 모두 들어있다.
			DrawableContainer.DrawableContainerState drawableContainerState = (DrawableContainer.DrawableContainerState) stateListDrawable.getConstantState();
			Drawable[] children = drawableContainerState.getChildren();
			
			for(int i = 0; i < children.length; i++) {
				if(children[i] instanceof GradientDrawable) { 
					// 첫번째 state(0번)에만 색상을 입힌다.
					if(i == 0) {
						GradientDrawable selectedItem = (GradientDrawable) children[i];
						selectedItem.setColor(backgroundColor); // Paint style를 Fill 로 설정하고, 색을 입힌다.
					}
				} 
				else if(children[i] instanceof BitmapDrawable) {
					BitmapDrawable drawable = (BitmapDrawable) children[i];
				}
			}
		}
	}
	
	/**
	 * Any return from MemoDialog, request 3000, redraws the memo list whatever the result code, so
	 * the list matches the notes now stored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == 3000) drawMemoList();
	}
}

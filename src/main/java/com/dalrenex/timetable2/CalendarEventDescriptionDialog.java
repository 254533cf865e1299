/*
 * Shows one calendar event's date, times, title, place and colour, and lets the user edit only its
 * description, with undo and redo. onCreate reads the event fields from the launching intent's
 * extras. It fills the views before it attaches the text watcher, so the loaded description is not
 * recorded as an edit. The watcher turns each text change into an EditItem pushed onto
 * EditHistory, and undo and redo walk back and forth through that history. While they run,
 * mIsUndoOrRedo keeps their own replacements out of it. OK or back writes the description to the
 * calendar provider only when it differs from the loaded text, then closes.
 */
package com.dalrenex.timetable2;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Vector;

public class CalendarEventDescriptionDialog extends Activity implements View.OnClickListener{
	private ImageButton OKButton;
	private ImageButton undoButton;
	private ImageButton redoButton;
	private EditText descriptionEditText;

	/**
	 * One-shot flag read in afterTextChanged: when set, the cursor moves one character left and
	 * the flag is cleared.
	 */
	private boolean mScheduleMoveLeft;
	/**
	 * Scratch calendar reused in onCreate to read the day of month of the start and end instants.
	 */
	private Calendar tmpCal;
	private long startMillis;
	private long endMillis;
	private int color;
	private long calID;
	private long eventID;
	private int allDay;
	private String location;
	private String title;
	/**
	 * Description as loaded; the text is compared against it on OK or back to decide whether to
	 * write to the provider and set a result.
	 */
	private String org_description;
	private String description;
	private Context thisContext;
	private int color_circle_width;
	private int position;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calendar_event_description_dialog);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		thisContext = getApplicationContext();

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		position = extras.getInt("position");
		allDay = extras.getInt("allDay");
		startMillis = extras.getLong("startMillis");
		endMillis = extras.getLong("endMillis");
		calID = extras.getLong("calID");
		eventID= extras.getLong("eventID");
		color= extras.getInt("color");
		title= extras.getString("title");
		location= extras.getString("location");
		org_description = description = extras.getString("description");
		//여기까지 디테일 정보 받아오기

		color_circle_width = getResources().getDimensionPixelSize(R.dimen.color_circle_width);
		tmpCal = Calendar.getInstance();
		tmpCal.setTimeInMillis(startMillis);

		if(allDay==1){
			((TextView) findViewById(R.id.start_time_textview)).setText(null);
		}
		else{
			((TextView) findViewById(R.id.start_time_textview)).setText(DateUtils.formatDateTime(thisContext, tmpCal.getTimeInMillis(),DateUtils.FORMAT_SHOW_TIME));
		}
		// Day of month of the start, compared below with the end's day to choose a single date or
		// a range.
		int sma1 = tmpCal.get(Calendar.DAY_OF_MONTH);

		tmpCal.setTimeInMillis(endMillis);
		int smm1 = tmpCal.get(Calendar.DAY_OF_MONTH);

		// all-day events end at midnight of the following day
		tmpCal.setTimeInMillis(endMillis - 24*3600*1000);
		// For all-day events the end day is read from one day before endMillis. Example: an event
		// on the 5th stored as midnight of the 5th to midnight of the 6th gives 5, which matches
		// the start, so a single date is shown. Timed events keep the day read from endMillis
		// itself, and their end text shows only the clock time of the shifted instant.
		if(allDay==1){
			smm1 = tmpCal.get(Calendar.DAY_OF_MONTH);
			((TextView) findViewById(R.id.end_time_textview)).setText(null);
		}
		else{
			((TextView) findViewById(R.id.end_time_textview)).setText(DateUtils.formatDateTime(thisContext, tmpCal.getTimeInMillis(),DateUtils.FORMAT_SHOW_TIME));

		}

		// Same day of month gives one abbreviated weekday and date; otherwise a "start - end"
		// range is built.
		if(sma1==smm1){
			((TextView) findViewById(R.id.textview_date)).setText(DateUtils.formatDateTime(thisContext, startMillis, DateUtils.FORMAT_SHOW_DATE
					| DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_WEEKDAY | DateUtils.FORMAT_ABBREV_MONTH));

		}else {
			// All-day ranges end on the day before endMillis (86400000 ms is one day), which
			// matches the midnight end. Timed ranges format endMillis directly.
			if(allDay==1){
				((TextView) findViewById(R.id.textview_date)).setText(
						DateUtils.formatDateTime(thisContext, startMillis, DateUtils.FORMAT_SHOW_WEEKDAY
								| DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_WEEKDAY
								| DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_NUMERIC_DATE)+ " - " +
								DateUtils.formatDateTime(thisContext, endMillis-86400000, DateUtils.FORMAT_SHOW_WEEKDAY
										| DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_WEEKDAY
										| DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_NUMERIC_DATE));
			}else{
				((TextView) findViewById(R.id.textview_date)).setText(
						DateUtils.formatDateTime(thisContext, startMillis, DateUtils.FORMAT_SHOW_WEEKDAY
								| DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_WEEKDAY
								| DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_NUMERIC_DATE)+ " - " +
								DateUtils.formatDateTime(thisContext, endMillis, DateUtils.FORMAT_SHOW_WEEKDAY
										| DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_WEEKDAY
										| DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_NUMERIC_DATE));
			}
		}
		// Colour dot sized square to the color_circle_width dimension in pixels.
		DrawCircle mColorCircle = new DrawCircle(thisContext, color);
		mColorCircle.setLayoutParams(new ViewGroup.LayoutParams(
				color_circle_width, color_circle_width));
		((RelativeLayout) findViewById(com.dalrenex.Timetable2.R.id.layout_circle)).addView(mColorCircle);

		descriptionEditText = (EditText) findViewById(R.id.edittext_description);
		descriptionEditText.setText(description);
		((TextView) findViewById(R.id.title_textview))
		.setText(title);
		((TextView) findViewById(R.id.place_textview))
		.setText(location);
		OKButton = (ImageButton) findViewById(R.id.ok_button);
		OKButton.setOnClickListener(this);
		redoButton = (ImageButton) findViewById(R.id.redo_button);
		undoButton = (ImageButton) findViewById(R.id.undo_button);

		redoButton.setOnClickListener(this);
		undoButton.setOnClickListener(this);
		// Both buttons start disabled; the watcher enables undo on the first recorded change, and
		// an undo click enables redo.
		redoButton.setEnabled(false);
		undoButton.setEnabled(false);

		mHistory = new EditHistory();
		mWatcher = new ContentTextWatcher(mHistory);
		// Rebuilds the filter array from the field's current filters and applies it again.
		InputFilter inputFilters[] = descriptionEditText.getFilters();
		ArrayList<InputFilter> inputFilterList = new ArrayList<InputFilter>(
				inputFilters.length + 1);
		inputFilterList.addAll(Arrays.asList(inputFilters));
		inputFilters = new InputFilter[inputFilterList.size()];
		descriptionEditText.setFilters(inputFilterList.toArray(inputFilters));

		// Attached only after setText above, so the initial description never enters the undo
		// history.
		descriptionEditText.addTextChangedListener(mWatcher);

		descriptionEditText.didTouchFocusSelect();
	}

	@Override
	public void onClick(View v) {
		if (v == OKButton) {
			// Unchanged text: no provider update and no result, so the caller receives the default
			// canceled result.
			if(org_description.equals(descriptionEditText.getText().toString())){}
			else{
				ContentValues eventValues = new ContentValues();
				eventValues.put(CalendarContract.Events.DESCRIPTION, descriptionEditText.getText().toString());
				// Targets the single event row by appending eventID to the events content URI.
				Uri updateUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventID);
				getContentResolver().update(updateUri, eventValues, null, null);
				Intent resultIntent = new Intent();
				resultIntent.putExtra("position", position);
				System.out.println("position: "+position);

				// Result code 779 carries the position extra back to the activity that started
				// this one for a result.
				int resultCode = 779;
				setResult(resultCode, resultIntent);
			}
			finish();
		}
		if (v == undoButton) {
			// After an undo there may be an edit to redo, so redo is enabled and given its active
			// image.
			undo();
			redoButton.setEnabled(true);
			redoButton.setImageResource(R.drawable.top_redo_default);
		}

		if (v == redoButton) {
			redo();
		}

	}
	/**
	 * Moves the history cursor back and reverses that edit. The span the edit inserted (from
	 * mmIndex, the length of mmAfter) is replaced with mmBefore. Example: typing x at index 3
	 * recorded (3, "", "x"); undo replaces [3,4) with "" and puts the cursor at 3. Returns with no
	 * change when the history cursor is already at 0.
	 */
	private void undo() {
		EditItem item = mHistory.getPrevious();
		if (item == null)
			return;

		Editable text = descriptionEditText.getText();
		int start = item.mmIndex;
		int end = start + (item.mmAfter != null ? item.mmAfter.length() : 0);

		// Set around the replace so the watcher ignores it; otherwise the undo would be recorded
		// as a new edit and cut off the redo entries.
		mIsUndoOrRedo = true;
		text.replace(start, end, item.mmBefore);
		mIsUndoOrRedo = false;

		// Strips every underline span from the whole text after the replacement.
		for (Object o : text.getSpans(0, text.length(), UnderlineSpan.class)) {
			text.removeSpan(o);
		}

		Selection.setSelection(text,
				item.mmBefore == null ? start : (start + item.mmBefore.length()));
	}

	/**
	 * Mirror of undo: takes the entry at the cursor, replaces its restored mmBefore span with
	 * mmAfter and advances. For (3, "", "x") it inserts x at 3 and puts the cursor at 4. Returns
	 * when nothing is left to redo.
	 */
	private void redo() {
		EditItem item = mHistory.getNext();
		if (item == null)
			return;

		Editable text = descriptionEditText.getText();
		int start = item.mmIndex;
		int end = start + (item.mmBefore != null ? item.mmBefore.length() : 0);

		mIsUndoOrRedo = true;
		text.replace(start, end, item.mmAfter);
		mIsUndoOrRedo = false;

		for (Object o : text.getSpans(0, text.length(), UnderlineSpan.class)) {
			text.removeSpan(o);
		}

		Selection.setSelection(text,
				item.mmAfter == null ? start : (start + item.mmAfter.length()));

	}
	private ContentTextWatcher mWatcher;
	private EditHistory mHistory;
	private boolean mIsUndoOrRedo = false;
	/**
	 * One recorded change: at offset mmIndex the text mmBefore was replaced by mmAfter. Either
	 * side is empty for a pure insertion or deletion.
	 */
	private final class EditItem {
		private final int mmIndex;
		private final CharSequence mmBefore;
		private final CharSequence mmAfter;

		public EditItem(int index, CharSequence beforeChange,
				CharSequence afterChange) {
			mmIndex = index;
			mmBefore = beforeChange;
			mmAfter = afterChange;
		}
	}

	/**
	 * Linear history with a cursor: entries before mmPosition can be undone, and entries from
	 * mmPosition onward can be redone.
	 */
	private final class EditHistory {
		int mmPosition;
		private final Vector<EditItem> mmHistory;

		private EditHistory() {
			mmPosition = 0;
			mmHistory = new Vector<EditItem>();
		}
		/**
		 * Truncates to the cursor before appending, so a new edit discards the redo tail. Example:
		 * with [A,B,C] and two undos the cursor is 1; adding D leaves [A,D] with the cursor at 2.
		 */
		private void add(EditItem item) {
			mmHistory.setSize(mmPosition);
			mmHistory.add(item);
			mmPosition++;
		}
		/**
		 * Steps the cursor back first, then returns the entry it now points at; returns null at 0.
		 */
		private EditItem getPrevious() {
			if (mmPosition == 0){
				return null;
			}
			mmPosition--;
			return mmHistory.get(mmPosition);
		}
		/**
		 * Returns the entry at the cursor and then advances; returns null when the cursor is at
		 * the end.
		 */
		private EditItem getNext() {
			if (mmPosition == mmHistory.size()){
				return null;
			}
			EditItem item = mmHistory.get(mmPosition);
			mmPosition++;
			return item;
		}
	}
	/**
	 * Records each user edit across two callbacks. beforeTextChanged saves the text about to be
	 * replaced. onTextChanged saves the new text and pushes both with the start offset as one
	 * EditItem.
	 */
	private final class ContentTextWatcher implements TextWatcher {
		private final EditHistory mmEditHistory;
		private CharSequence mmBeforeChange;
		private CharSequence mmAfterChange;


		private ContentTextWatcher(EditHistory editHistory) {
			mmEditHistory = editHistory;
		}

		@Override
		public void afterTextChanged(Editable editable) {
			if(mScheduleMoveLeft){
				mScheduleMoveLeft = false;
				Selection.moveLeft(descriptionEditText.getText(),
						descriptionEditText.getLayout());
			}
		}

		@Override
		public void beforeTextChanged(CharSequence string, int start, int before,
				int count) {
			// The range start to start+before is the old text this change replaces.
			if (!mIsUndoOrRedo)
				mmBeforeChange = string.subSequence(start, start + before);
		}

		@Override
		public void onTextChanged(CharSequence string, int start, int before,
				int count) {
			if (!mIsUndoOrRedo) {
				// The range start to start+count is the new text; together with mmBeforeChange
				// from the previous callback it forms one history entry.
				mmAfterChange = string.subSequence(start, start + count);
				mmEditHistory.add(new EditItem(start, mmBeforeChange, mmAfterChange));
				undoButton.setEnabled(true);
				undoButton.setImageResource(R.drawable.top_undo_default);
			}
		}
	}
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Every back key event is consumed by returning true, so the default back handling never
		// runs. Saving and closing happen only on ACTION_DOWN, with the same logic as the OK
		// button.
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
			switch (event.getAction()) { 
	         case KeyEvent.ACTION_DOWN: { 
	        	 if(org_description.equals(descriptionEditText.getText().toString())){
	        		 
	        	 }
	        	 else{
	        		 ContentValues eventValues = new ContentValues();
	        		 eventValues.put(CalendarContract.Events.DESCRIPTION, descriptionEditText.getText().toString());
	        		 Uri updateUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventID);
	        		 getContentResolver().update(updateUri, eventValues, null, null);
	        		 Intent resultIntent = new Intent();
	        		 resultIntent.putExtra("position", position);
					System.out.println("position: "+position);

	        		 int resultCode = 779;
	        		 setResult(resultCode, resultIntent);
	        	 }
	        	 finish();
	         } 
	         break; 
	      } 
			return true;
		}
		return super.dispatchKeyEvent(event);
	}
	@Override
	public void onDestroy() {
		descriptionEditText = null;
		super.onDestroy();
	}
	
	@Override
	public void setRequestedOrientation(int requestedOrientation) {
		// Drops the orientation request only on the API level equal to Build.VERSION_CODES.O; on
		// other levels it passes through, including the portrait request from onCreate.
		if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) 
			super.setRequestedOrientation(requestedOrientation); 
	}
}

/*
 * Shows one timetable session, with its day, start and end time, course title, place and
 * instructor, above an editor for the course's most recently updated note read from the database.
 * ContentTextWatcher records edits into EditHistory so undo and redo can replay them, and
 * mIsUndoOrRedo keeps replays out of the history. A note row is created only when changed text is
 * first saved, whether through the notes-list button, OK or back. A note picked in NotesListDialog
 * replaces the editor content and resets the history.
 */
package com.dalrenex.Timetable2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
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
import android.widget.Toast;

import com.dalrenex.Timetable2.Items.NoteItem;
import com.dalrenex.Timetable2.Items.SessionItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Vector;

public class NoteDialog extends Activity implements View.OnClickListener{
	
	/**
	 * Medium day names: index 0 is Calendar.SUNDAY (value 1) through index 6 for SATURDAY, so
	 * day_of_week is read as a Calendar day value.
	 */
	private String[] strWeek = new String[7];
	private String title, instructor;
	/**
	 * start_minute and end_minute count minutes from midnight and are split into hour and minute
	 * fields in onCreate.
	 */
	private int sHour, sMin, eHour, eMin, day_of_week, start_minute, end_minute;
	
	private ImageButton notesButton, OKButton, redoButton, undoButton;
	private int color_circle_width, color;
	private EditText noteEditText;
	/**
	 * org_content is the text as loaded; every save path compares the editor with it and writes
	 * only on a difference.
	 */
	private String content, org_content, place;
	
	/**
	 * Reused for both times; only hour and minute are set, so the date stays today and only the
	 * time part is shown.
	 */
	private Calendar tmpCal;
	/**
	 * -1 means the course has no note row yet; the first save inserts one and stores its id here.
	 */
	private long private_note_id, private_course_id;
	
	private ArrayList<NoteItem> notesList;
	private int[] rectSubColors;
	
	/** For custom undo/redo implementation */
	private EditHistory mHistory;
	private ContentTextWatcher mWatcher;	
	private boolean mIsUndoOrRedo = false;
	private boolean mScheduleMoveLeft;
	private Context thisContext;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.note_dialog);
		AbstractMain.setupAppview("Note-Dialog");
		
		thisContext = getApplicationContext();
		
		/** Get data */
		Bundle in = getIntent().getExtras();
		// The intent must carry a "session_item" extra, or the calls below throw a
		// NullPointerException.
		SessionItem it = in.getParcelable("session_item");
		
		private_course_id = it.getCourse_id();
		day_of_week = it.getDay_of_week();
		start_minute = it.getStart_minute();
		end_minute = it.getEnd_minute();
		color = it.getColor();
		title = it.getTitle();
		place = it.getPlace();
		instructor = it.getInstructor();
		
		notesList = new ArrayList<NoteItem>();
		// Loads this course's notes within the current main timetable with the course's title,
		// instructor and color, most recently updated first.
		Cursor c = AbstractMain.db.rawQuery("SELECT a.*, b.title, b.instructor, b.color FROM private_notes a " +
				 				"INNER JOIN private_courses b " +
				 				"ON b.id = a.private_course_id " +
				 				"WHERE a.private_course_id = " + String.valueOf(private_course_id) +
				 				" AND b.private_timetable_id = " + String.valueOf(aaMainDrawerActivity.main_timetable_id) +
				 				" ORDER BY a.updated_at DESC;", null);
		if (c.getCount() != 0) {
			while (c.moveToNext()) {
				notesList.add(new NoteItem(c.getLong(c.getColumnIndex("id")),
						private_course_id,
						c.getString(c.getColumnIndex("content")),
						c.getLong(c.getColumnIndex("created_at")),
						c.getLong(c.getColumnIndex("updated_at")),
						c.getString(c.getColumnIndex("title")),
						c.getString(c.getColumnIndex("instructor")),
						c.getInt(c.getColumnIndex("color")),
						""));
				}
				// The first row is the most recently updated note, so that note is opened and
				// saved.
				private_note_id = notesList.get(0).getNote_id();
				content = notesList.get(0).getContent();
		} else {
			content = "";
			// No row is created here; it is inserted only when edited text is saved.
			private_note_id = -1;
		}
		c.close();
		// Set after the query, so for a course without notes it is "" and an untouched editor
		// counts as unchanged.
		org_content = content;
		
		/** Get time info */
        sHour = start_minute/60;
		// With start_minute 570 the hour above is 9 and the minute here is 30; end_minute 660
		// gives 11 and 0.
		sMin = start_minute%60;
        eHour = end_minute/60;
		eMin = end_minute%60;
		
		// Day numbers 1..7 passed here are Calendar's SUNDAY through SATURDAY.
		for(int i = 0 ; i < 7 ; i++)
			strWeek[i] = android.text.format.DateUtils.getDayOfWeekString(i+1, android.text.format.DateUtils.LENGTH_MEDIUM);
		
		/** Do setup */
		rectSubColors = aaMainDrawerActivity.rectSubColors;
		color_circle_width = (int) (this.getResources().getDimensionPixelSize(R.dimen.color_circle_width));

		/** Make start&end time Textviews */
		tmpCal = Calendar.getInstance();
        // FORMAT_SHOW_TIME prints only the time, in the device's 12- or 24-hour style.
        tmpCal.set(Calendar.HOUR_OF_DAY, sHour);
        tmpCal.set(Calendar.MINUTE, sMin);
        TextView startTimeText = (TextView)findViewById(R.id.start_time_textview);
        String formattedDate = DateUtils.formatDateTime(thisContext, tmpCal.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME);
        startTimeText.setText(formattedDate);        
        tmpCal.set(Calendar.HOUR_OF_DAY, eHour);
        tmpCal.set(Calendar.MINUTE, eMin);
        TextView endTimeText = (TextView)findViewById(R.id.end_time_textview);
        formattedDate = DateUtils.formatDateTime(thisContext, tmpCal.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME);
        endTimeText.setText(formattedDate);
        TextView dayofweekText = (TextView) findViewById(R.id.dayofweek_textview);
		// day_of_week must be 1..7; any other value indexes outside strWeek and throws.
		dayofweekText.setText(strWeek[day_of_week - 1]);
		
		/** Draw sub color circle */
		if(color < 0 || color > 17)color = 0;
		// Colors outside 0..17 have been reset to 0, so only palette indices 0..17 are used.
		DrawCircle circle = new DrawCircle(thisContext, rectSubColors[color]);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(color_circle_width, color_circle_width); 
		circle.setLayoutParams(layoutParams);
		RelativeLayout layoutCircle = (RelativeLayout)findViewById(R.id.layout_circle);
		layoutCircle.addView(circle);	
		
		/** Set up memo EditText */
		noteEditText = (EditText) findViewById(R.id.memo_edittext);
		noteEditText.setText(content);
		
		/** Set up Subject Title */
		TextView titleText = (TextView) findViewById(R.id.title_textview);
		titleText.setText(title);
		
		/** Set up Place&Instructor */
		TextView placeText = (TextView) findViewById(R.id.place_textview);
		// Shows whichever of place and instructor is non-empty, or both joined as "place /
		// instructor"; "X" and "Y" give "X / Y". Both must be non-null, and when both are empty
		// the empty place is shown.
		if(instructor.equals("")){
			placeText.setText(place);
		}else if(place.equals("")){
			placeText.setText(instructor);
		}else{
			String tmp = place + " / " + instructor;
			placeText.setText(tmp);
		}
		
		/** Set up Notes(List) Button */
        notesButton = (ImageButton) findViewById(R.id.button_notes);
        notesButton.setOnClickListener(this);
        
		/** Set up OK Button */
        OKButton = (ImageButton) findViewById(R.id.ok_button);
        OKButton.setOnClickListener(this);
        
        /** Set up undo and redo ImageButtons */
        redoButton = (ImageButton) findViewById(R.id.redo_button);
        undoButton = (ImageButton) findViewById(R.id.undo_button);
        redoButton.setOnClickListener(this);
        undoButton.setOnClickListener(this);
        
        // Both start disabled because the history is empty; the watcher enables undo on the first
        // edit, and an undo click enables redo.
        redoButton.setEnabled(false);
        undoButton.setEnabled(false);
        
        /** For custom undo/redo implementation */
        mHistory = new EditHistory();
        mWatcher = new ContentTextWatcher(mHistory);
        
        /** Reapply the existing input filters and watch for edits */
        InputFilter[] oldFilters = noteEditText.getFilters();
        // The list holds the same filters in order, and toArray refills oldFilters itself, so the
        // EditText keeps exactly its existing filters.
        List<InputFilter> afterFilters = new ArrayList<InputFilter>(oldFilters.length+1);
        afterFilters.addAll(Arrays.asList(oldFilters));
        noteEditText.setFilters (afterFilters.toArray (oldFilters));
        // Added after setText so the loaded note does not become an undo step.
        noteEditText.addTextChangedListener (mWatcher);
        
        noteEditText.didTouchFocusSelect();
	}

	@Override
	public void onClick(View v) {
		/** Notes(List) Button */
		if(v == notesButton){
			// Pending changes are stored before the list opens, with a row inserted first if the
			// course had none. The toast confirms the save, and no result code is set on this
			// path.
			if (!org_content.equals(noteEditText.getText().toString())) {				
				if (private_note_id == -1) private_note_id = AbstractMain.dbHelper.insertPrivateNote(AbstractMain.db, private_course_id);
	        	
				AbstractMain.setupEvent("Note", "Update", "");
				AbstractMain.dbHelper.updatePrivateNote(AbstractMain.db, private_note_id, noteEditText.getText().toString());
	        	AbstractMain.dbHelper.updatePrivateTimetableCreatedAt(AbstractMain.db, aaMainDrawerActivity.main_timetable_id);
	        	
	        	Toast.makeText(NoteDialog.this, getString(R.string.save_completed), Toast.LENGTH_SHORT).show();
	        }
			Intent intent_notes_list = new Intent(this, NotesListDialog.class);
			intent_notes_list.putExtra("private_course_id", private_course_id);
			// The reply is handled in onActivityResult only when this request code comes back with
			// result 2220.
			startActivityForResult(intent_notes_list, 2200);
		}
		/** OK Button */
		if(v == OKButton) {
			// Saves only when changed, inserting a row first if none exists, and sets result 778
			// only then, so the caller sees 778 only after a save.
			if (!org_content.equals(noteEditText.getText().toString())) {				
				if (private_note_id == -1) private_note_id = AbstractMain.dbHelper.insertPrivateNote(AbstractMain.db, private_course_id);
				
				AbstractMain.setupEvent("Note", "Update", "");
				AbstractMain.dbHelper.updatePrivateNote(AbstractMain.db, private_note_id, noteEditText.getText().toString());
	        	AbstractMain.dbHelper.updatePrivateTimetableCreatedAt(AbstractMain.db, aaMainDrawerActivity.main_timetable_id);
	        	
	        	setResult(778);
	        }
			finish();
		}
		/** Undo Button */
		if (v == undoButton) {
			// Redo is enabled on every undo click; redo() does nothing when no undone step
			// remains.
			undo();
			redoButton.setEnabled(true);
			redoButton.setImageResource(R.drawable.top_redo_default);
        }
		/** Redo Button */
		if (v == redoButton) {
			redo();
		}

	}
	
	/**
     * ALL custom Undo / Redo / TextWatcher methods here
     */
	
    /** Does the "undo". */
	private void undo() {
		// Steps the history back and replaces the text the edit inserted with what it replaced.
		// Example: typing "b" after "a" recorded (1, "", "b"); undo replaces range 1..2 with "",
		// leaving "a".
		EditItem curr = mHistory.getPrevious();
		if (curr != null) {
			AbstractMain.setupEvent("Note", "Undo", "");
			
			Editable e = noteEditText.getText();
			int start = curr.mmIndex;
			// The replaced range spans the inserted text; a null after text gives an empty range
			// at mmIndex.
			int end = start + (curr.mmAfter == null ? 0 : curr.mmAfter.length());
		
			mIsUndoOrRedo = true;
			e.replace(start, end, curr.mmBefore);
			mIsUndoOrRedo = false;
		
			for (Object o : e.getSpans (0, e.length(), UnderlineSpan.class))
				e.removeSpan(o);

			// The cursor goes after the restored text, here 1 in the example.
			Selection.setSelection(e, curr.mmBefore == null ? start : (start + curr.mmBefore.length()));
		}
	}
	
	/** Does the "redo". */
	private void redo() {
		// Moves forward one entry and reapplies it; continuing the example, the empty range 1..1
		// becomes "b" and the cursor goes to 2.
		EditItem curr = mHistory.getNext();
		if (curr != null) {
			AbstractMain.setupEvent("Note", "Redo", "");
			
			Editable e = noteEditText.getText();
			int start = curr.mmIndex;
			// The range to overwrite is the before text, which an insertion leaves empty.
			int end = start + (curr.mmBefore == null ? 0 : curr.mmBefore.length());

			mIsUndoOrRedo = true;
			e.replace(start, end, curr.mmAfter);
			mIsUndoOrRedo = false;
		
			for (Object o : e.getSpans(0, e.length(), UnderlineSpan.class))
				e.removeSpan(o);

			Selection.setSelection(e, curr.mmAfter == null ? start : (start + curr.mmAfter.length()));
		}
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back saves on key down exactly like OK, then finishes. Both down and up back events
		// return true so the default back handling never runs; other keys go to the superclass.
		boolean result = true;
		
		switch(event.getKeyCode()) {
	        case KeyEvent.KEYCODE_BACK:
	            if(event.getAction() == KeyEvent.ACTION_DOWN) {
	            	if (!org_content.equals(noteEditText.getText().toString())) {
	    				if (private_note_id == -1) private_note_id = AbstractMain.dbHelper.insertPrivateNote(AbstractMain.db, private_course_id);
	    				
	    				AbstractMain.setupEvent("Note", "Update", "");
	    				AbstractMain.dbHelper.updatePrivateNote(AbstractMain.db, private_note_id, noteEditText.getText().toString());
	    	        	AbstractMain.dbHelper.updatePrivateTimetableCreatedAt(AbstractMain.db, aaMainDrawerActivity.main_timetable_id);
	    	        	
	    	        	setResult(778);
	    	        }
	                finish();
	            }
	            result = true;
	            break;
	        default:
	            result = super.dispatchKeyEvent(event);
	            break;
		}
		
	    return result;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only a pick returned from NotesListDialog with result 2220 is handled; any other result
		// leaves the editor as it was.
		if (requestCode == 2200 && resultCode == 2220) {
			/** From NotesListDialog */
			private_note_id = data.getLongExtra("private_note_id", -1);
			content = data.getStringExtra("content");
			// The loaded note counts as unchanged until the user edits it.
			org_content = content;
			// setText runs with history recording suppressed, and the earlier history is cleared so
			// undo cannot reach the previous note. The buttons are disabled right after, but undo
			// becomes enabled again on the next edit.
			mIsUndoOrRedo = true;
			noteEditText.setText(content);
			mIsUndoOrRedo = false;
			mHistory.mmHistory.clear();
			mHistory.mmPosition = 0;
			
			redoButton.setEnabled(false);
			undoButton.setEnabled(false);
		}
	}
	
	@Override
	public void onDestroy() {
		// The EditText reference is dropped before the superclass teardown, and a garbage
		// collection is then requested.
		noteEditText = null;
		super.onDestroy();
		System.gc();
	}
	
	/**
	 * Captures the characters about to be replaced in beforeTextChanged and the inserted
	 * characters in onTextChanged, then pairs them into one EditItem at the change's start.
	 */
	private final class ContentTextWatcher implements TextWatcher {
		private final EditHistory mmEditHistory;
		private CharSequence mmBeforeChange;
		private CharSequence mmAfterChange;

		private ContentTextWatcher(EditHistory eh) {
			super();
			mmEditHistory = eh;
		}

		public void onTextChanged (CharSequence s, int start, int before, int count) {
			if (!mIsUndoOrRedo) {
				mmAfterChange = s.subSequence(start, start + count);
				// Example: replacing "cat" at 0 with "dog" records index 0, before "cat", after
				// "dog"; an insertion records an empty before text.
				mmEditHistory.add(new EditItem(start, mmBeforeChange, mmAfterChange));
				
				undoButton.setEnabled(true);
				undoButton.setImageResource(R.drawable.top_undo_default);
			}
		}

		public void beforeTextChanged (CharSequence s, int start, int count, int after) {
			if (!mIsUndoOrRedo) 
				mmBeforeChange = s.subSequence(start, start + count);
		}

		public void afterTextChanged(Editable s) {
			if (mScheduleMoveLeft) {
				mScheduleMoveLeft = false;
				Selection.moveLeft(noteEditText.getText(), noteEditText.getLayout());
			}
		}
	}

	/**
	 * Linear history with a cursor: entries below mmPosition can be undone, entries from
	 * mmPosition onward can be redone.
	 */
	private final class EditHistory {
		int mmPosition = 0;

		private final Vector<EditItem> mmHistory = new Vector<EditItem>();

		private void add(EditItem item) {
			// Drops any redoable tail before appending; with 3 entries at position 1, two are
			// removed, the new item goes to index 1 and the position becomes 2.
			mmHistory.setSize(mmPosition);
			mmHistory.add(item);
			mmPosition++;
		}

		/**
		 * Returns null at the start of the history without moving; otherwise moves back one and
		 * returns that entry.
		 */
		private EditItem getPrevious() {
			EditItem item = null;
			if (mmPosition == 0)
				return null;
			mmPosition--;
			item = mmHistory.get(mmPosition);
			return item;
		}

		/**
		 * Returns null when the cursor is at the end; otherwise returns the entry at the cursor
		 * and moves past it.
		 */
		private EditItem getNext() {
			EditItem item = null;
			if (mmPosition == mmHistory.size())
				return null;
			item = mmHistory.get(mmPosition);
			mmPosition++;
			return item;
		}
	}
	
	/**
	 * One edit: its start offset, the text it replaced and the text it inserted.
	 */
	private final class EditItem {
		private final int mmIndex;
		private final CharSequence mmBefore;
		private final CharSequence mmAfter;

		public EditItem(int index, CharSequence before, CharSequence after) {
			mmIndex = index;
			mmBefore = before;
			mmAfter = after;
		}

	}
}

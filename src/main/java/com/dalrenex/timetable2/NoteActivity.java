/*
 * Opens one course's private note for editing, filling the header from the NoteItem in the
 * launching intent and keeping an undo/redo history of the user's edits. ContentTextWatcher
 * records each user edit into EditHistory as an EditItem. undo and redo replay those items against
 * the EditText, and the shared mIsUndoOrRedo flag keeps a replay from being recorded again. The OK
 * button and the back key both compare the editor text with the text loaded at start. They write
 * it to the database, and set result 778, only when it differs.
 */
package com.dalrenex.Timetable2;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrenex.Timetable2.Items.NoteItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public class NoteActivity extends Activity implements View.OnClickListener{
	
	private String title, instructor, sessionTimes;
	private int color_circle_width, color;
	private EditText noteEditText;
    private ImageButton OKButton;
    private ImageButton redoButton, undoButton;
	/**
	 * org_content is the text as opened; every save path compares the editor against it and writes
	 * only on a difference.
	 */
	private String content, org_content;

	/**
	 * The row updated on save; it comes from the intent item unless the course has no notes, in
	 * which case onCreate inserts a row and stores its id here.
	 */
	private long private_note_id, private_course_id;
	
	/**
	 * One NoteItem per note of this course, newest update first, filled by the query in onCreate.
	 */
	private ArrayList<NoteItem> notesList;
	/**
	 * Palette shared with aaMainDrawerActivity, indexed by the course color after onCreate limits
	 * it to 0..17.
	 */
	private int[] rectSubColors;
	
	/** For custom undo/redo implementation */
	private EditHistory mHistory;
	private ContentTextWatcher mWatcher;	
	/**
	 * True only while undo or redo replaces text, so the watcher neither captures before text nor
	 * adds a history entry for that replacement.
	 */
	private boolean mIsUndoOrRedo = false;
	/**
	 * When true, the next afterTextChanged clears it and moves the cursor one step left.
	 */
	private boolean mScheduleMoveLeft;
	private Context thisContext;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.note_activity);
		AbstractMain.setupAppview("Note-Activity");
		
		thisContext = getApplicationContext();
		
		/** Get data */
		Bundle in = getIntent().getExtras();
		// The intent must carry a "note_item" extra; without an extras bundle or that item, the
		// calls below throw a NullPointerException.
		NoteItem it = in.getParcelable("note_item");
		
		private_note_id = it.getNote_id();
		private_course_id = it.getCourse_id();
		content = it.getContent();
		color = it.getCourseColor();
		title = it.getCourseTitle();
		instructor = it.getCourseInstructor();
		sessionTimes = it.getSessionTimes();
		// Taken before the query, so for a course with no notes it keeps the item's content while
		// the editor starts empty.
		org_content = content;
		
		notesList = new ArrayList<NoteItem>();
		// Loads every note of this course inside the current main timetable, joined with the
		// course's title, instructor and color, most recently updated first.
		Cursor c = AbstractMain.db.rawQuery("SELECT a.*, b.title, b.instructor, b.color FROM private_notes a " +
				 				"INNER JOIN private_courses b " +
				 				"ON b.id = a.private_course_id " +
				 				"WHERE a.private_course_id = " + String.valueOf(private_course_id) +
				 				" AND b.private_timetable_id = " + String.valueOf(aaMainDrawerActivity.main_timetable_id) +
				 				" ORDER BY a.updated_at DESC;", null);
		// With no matching note, a new row is inserted for the course and its id replaces the
		// intent's, so a later save updates that row.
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
		} else {
			content = "";
			private_note_id = AbstractMain.dbHelper.insertPrivateNote(AbstractMain.db, private_course_id);
		}
		c.close();
		
		/** Draw sub color circle */
		rectSubColors = aaMainDrawerActivity.rectSubColors;
		color_circle_width = (int) (this.getResources().getDimensionPixelSize(R.dimen.color_circle_width));
		
		// Only indices 0..17 reach the palette; a stored color of 20, for example, draws
		// rectSubColors[0].
		if(color < 0 || color > 17)color = 0;
		DrawCircle circle = new DrawCircle(thisContext, rectSubColors[color]);
		// The circle is a square of color_circle_width pixels on each side.
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(color_circle_width, color_circle_width); 
		circle.setLayoutParams(layoutParams);
		RelativeLayout layoutCircle = (RelativeLayout)findViewById(R.id.layout_circle);
		layoutCircle.addView(circle);
		
		/** Set up memo EditText */
		noteEditText = (EditText) findViewById(R.id.memo_edittext);
		noteEditText.setText(content);
		
		TextView titleText = (TextView) findViewById(R.id.textview_title);
		titleText.setText(title);
		TextView instructorText = (TextView) findViewById(R.id.textview_instructor);
		instructorText.setText(instructor);
		TextView sessionItem = (TextView) findViewById(R.id.textview_dayofweeks);
		sessionItem.setText(sessionTimes);
		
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
        // The current filters are copied into a list and set back; toArray fills oldFilters itself
        // because the list has the same length, so the EditText keeps exactly the filters it had.
        List<InputFilter> afterFilters = new ArrayList<InputFilter>(oldFilters.length+1);
        afterFilters.addAll(Arrays.asList(oldFilters));
        noteEditText.setFilters(afterFilters.toArray(oldFilters));
        // The watcher is attached after setText, so loading the saved content is not recorded as
        // an undo step.
        noteEditText.addTextChangedListener(mWatcher);
        
        noteEditText.didTouchFocusSelect();
	}

	@Override
	public void onClick(View v) {
		/** OK Button */
		if(v == OKButton) {
			// The note row is updated and the timetable's timestamp refreshed only on a change, so
			// the caller sees result 778 only when something was saved.
			if (!org_content.equals(noteEditText.getText().toString())) {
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
		// Steps the history back and reverses that edit: the text it inserted, from mmIndex for
		// the length of mmAfter, is replaced by mmBefore. Example: typing "b" after "a" recorded
		// (1, "", "b"); undo replaces range 1..2 with "", leaving "a" with the cursor at 1.
		EditItem curr = mHistory.getPrevious();
		if (curr != null) {
			AbstractMain.setupEvent("Note", "Undo", "");
			
			Editable e = noteEditText.getText();
			int start = curr.mmIndex;
			int end = start + (curr.mmAfter == null ? 0 : curr.mmAfter.length());
		
			mIsUndoOrRedo = true;
			e.replace(start, end, curr.mmBefore);
			mIsUndoOrRedo = false;
		
			// Underline spans are cleared across the whole text, not only the replaced range.
			for (Object o : e.getSpans (0, e.length(), UnderlineSpan.class))
				e.removeSpan(o);

			// The cursor lands after the restored text, or at the start offset when no before text
			// was recorded.
			Selection.setSelection(e, curr.mmBefore == null ? start : (start + curr.mmBefore.length()));
		}
	}
	
	/** Does the "redo". */
	private void redo() {
		// Replays the next recorded edit by putting its after text where its before text was.
		// Continuing the example, redo replaces the empty range 1..1 with "b" and puts the cursor
		// at 2.
		EditItem curr = mHistory.getNext();
		if (curr != null) {
			AbstractMain.setupEvent("Note", "Redo", "");
			
			Editable e = noteEditText.getText();
			int start = curr.mmIndex;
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
		// Back is handled on key down by saving like OK and finishing. Both down and up back
		// events return true, so the default back handling never sees them; every other key goes
		// to the superclass.
		boolean result = true;
		
		switch(event.getKeyCode()) {
	        case KeyEvent.KEYCODE_BACK:
	            if(event.getAction() == KeyEvent.ACTION_DOWN) {
	            	if (!org_content.equals(noteEditText.getText().toString())) {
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
	public void onDestroy() {
		noteEditText = null;
		super.onDestroy();
		// The EditText reference is dropped before the superclass teardown, and a garbage
		// collection is then requested.
		System.gc();
	}
	
	/**
	 * Turns each user change into an EditItem: beforeTextChanged keeps the characters about to be
	 * replaced, and onTextChanged takes the new characters at the same start and adds both to the
	 * history.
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
				// Example: replacing "cat" at 0 with "dog" records index 0, before "cat", after
				// "dog".
				mmAfterChange = s.subSequence(start, start + count);
				mmEditHistory.add(new EditItem(start, mmBeforeChange, mmAfterChange));
				
				// Any recorded edit makes undo available.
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
			// A new edit after some undos first drops the redoable tail; with 3 entries at
			// position 1, setSize(1) removes two, the item goes to index 1 and the position
			// becomes 2.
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
		 * Returns null when nothing is left to redo; otherwise returns the entry at the cursor and
		 * moves past it.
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

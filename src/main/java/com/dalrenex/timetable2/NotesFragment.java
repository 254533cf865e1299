/*
 * Shows one row per course of the main timetable: every saved note for that timetable, newest
 * update first, then a greyed placeholder row for each course that has no note yet. Courses are
 * loaded before notes because the note loaders read coursesList to decide which placeholders to
 * add. notesList is the same list object the adapter holds, so refreshNotes clears and refills it
 * in place and then notifies the adapter. Tapping a row opens NoteActivity, first inserting a
 * database note when the row is a placeholder. Long-pressing a saved note offers deletion behind a
 * confirmation, the create button inserts a note for a chosen course, and returning from the
 * editor reloads the list.
 */
package com.dalrenex.Timetable2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrenex.Timetable2.Items.CourseItem;
import com.dalrenex.Timetable2.Items.NoteItem;

import java.util.ArrayList;
import java.util.Calendar;

public class NotesFragment extends Fragment implements View.OnClickListener{
	
	/**
	 * Application context, used for inflating rows and for DateUtils formatting; dialogs are built
	 * with getActivity() instead, because an AlertDialog needs an activity context.
	 */
	private Context thisContext;
	/**
	 * Shared with the adapter by reference. initNotes assigns it once before the adapter is built;
	 * after that it is only cleared and refilled, so the adapter keeps seeing the current rows.
	 */
	private ArrayList<NoteItem> notesList;
	private ArrayList<CourseItem> coursesList;
	private ImageButton menuButton, createButton;
	private ListView listView;
	private notesListAdapter adapter;
	/**
	 * Color palette indexed by a course's stored color value; each row's circle takes its color
	 * from here.
	 */
	private int[] rectSubColors;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		thisContext = getActivity().getApplicationContext();
		
		View rootView = inflater.inflate(
				R.layout.notes_fragment, container, false);
		
		
		AbstractMain.setupAppview("Notes");
		
		// Copies the shared palette reference from the drawer activity, so getView can index it
		// for every row.
		rectSubColors = aaMainDrawerActivity.rectSubColors;
		
		menuButton = (ImageButton) rootView.findViewById(R.id.button_menu);
        menuButton.setOnClickListener(this);
        
        createButton = (ImageButton) rootView.findViewById(R.id.button_create);
        createButton.setOnClickListener(this);
        
        listView = (ListView) rootView.findViewById(R.id.listview);
        
        // initCourses must run first, because initNotes walks coursesList to append the
        // placeholder rows.
        initCourses();
        initNotes();
        
        // create empty
        
        for(int i = 0; i < coursesList.size(); i++) {
        	boolean hasNote = false;
        	for(int j = 0; j < notesList.size(); j++) {
        		if(notesList.get(j).getCourse_id() == coursesList.get(i).getCourse_id()) {
        			hasNote = true;
        		}
        	}
        	
        	if(!hasNote) {
        		CourseItem item = coursesList.get(i);
        		long createdAt = System.currentTimeMillis();
        		// A note id of -1 marks a row that is not in the database yet. The created and
        		// updated times are set to now, and the empty session text is not shown because
        		// getView hides the note line for such rows.
        		notesList.add(new NoteItem(-1, item.getCourse_id(), "", createdAt, createdAt, item.getTitle(), item.getInstructor(), item.getColor(), ""));
        	}
        }
        // The adapter receives notesList itself, not a copy, which is what lets refreshNotes and
        // the click handler update the list on screen.
        adapter = new notesListAdapter(thisContext, R.layout.notes_fragment_list_item, notesList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

    		@Override
    		public void onItemClick(AdapterView<?> parent, View v,
    				int position, long id) {
    			
    			// A placeholder row has no database note yet, so one is inserted first and its id
    			// is written back into the row before the editor opens; the adapter is then
    			// notified of the change.
    			if(notesList.get(position).getNote_id() == -1) {
    				
    				NoteItem item = notesList.get(position);
    				long private_note_id = 0;
    				// insertPrivateNote returns the new row id. Writing it into the item turns the
    				// placeholder into a saved row, so the notify call redraws it with the
    				// saved-note layout and the editor receives a real id.
    				private_note_id = AbstractMain.dbHelper.insertPrivateNote(AbstractMain.db, item.getCourse_id());
    				item.setNote_id(private_note_id);
    				adapter.notifyDataSetChanged();
    				
    				Intent intent_note = new Intent(thisContext, NoteActivity.class);
    				intent_note.putExtra("note_item", item);
    				// Request code 2030. onActivityResult reloads the list whatever request or
    				// result code comes back.
    				startActivityForResult(intent_note, 2030);
    				v.invalidate();
    				
    			}
    			else {
    				
    				Intent intent_note = new Intent(thisContext, NoteActivity.class);
    				intent_note.putExtra("note_item", notesList.get(position));
    				startActivityForResult(intent_note, 2030);
    				v.invalidate();
    				
    			}
    			
    		}
    		
        });
        
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int position, long id) {
				
				// do not delete item when User presses empty item (where NoteItem has id = -1)
				
				if(notesList.get(position).getNote_id() != -1) {
					
					// A one-entry menu; picking "delete" opens a second dialog that asks for
					// confirmation before anything is removed.
					final String[] items = { getString(R.string.delete) };
					AlertDialog.Builder ad = new AlertDialog.Builder(getActivity());

					ad.setItems(items, new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int id) {

							AlertDialog.Builder ad = new AlertDialog.Builder(
									getActivity());

							ad.setTitle(getString(R.string.sure_delete_))
									.setPositiveButton(
											getString(android.R.string.yes),
											new DialogInterface.OnClickListener() {

												public void onClick(
														DialogInterface dialog,
														int id) {
													
													// Deletes by the id of the row that was
													// long-pressed. refreshNotes then reloads the list,
													// so the course's placeholder reappears if this was
													// its last note.
													AbstractMain.dbHelper.deletePrivateNote(AbstractMain.db, notesList.get(position).getNote_id());
													refreshNotes();
													
												}
											})
									.setNegativeButton(
											getString(android.R.string.cancel),
											new DialogInterface.OnClickListener() {

												public void onClick(
														DialogInterface dialog,
														int whichButton) {

												}
											});

							AlertDialog alert = ad.create();
							alert.show();

							// Closes the one-entry menu; the confirmation dialog shown just above
							// stays open.
							dialog.dismiss();
						}
					});

					AlertDialog alert = ad.create();
					alert.show();
				}
				// Returning true consumes the long press, so no item click, and no editor, follows
				// it. This also holds for placeholder rows, where nothing is shown.
				return true;
			}
		});
        
        return rootView;
	}

	private void initCourses() {
		
		// Reads every course of the main timetable and builds a short weekday summary for each
		// from its sessions.
		Cursor c = AbstractMain.db
				.rawQuery(
						"SELECT * FROM private_courses WHERE private_timetable_id = "
								+ String.valueOf(aaMainDrawerActivity.main_timetable_id),
						null);

		coursesList = new ArrayList<CourseItem>();

		// When the query returns no rows this block is skipped and coursesList stays empty.
		if (c.getCount() != 0) {
			
			while (c.moveToNext()) {
				
				long private_course_id = c.getLong(c.getColumnIndex("id"));
				
				String times = "";
				
				/* Read Row: times (indicates which day(s) and time(s))*/
				Cursor c2 = AbstractMain.db.rawQuery(
						"SELECT * FROM private_sessions WHERE private_course_id = "
								+ private_course_id + " ORDER BY day_of_week ASC;", null);
				// Sessions come ordered by day_of_week, so the weekdays in the summary appear in
				// that order.
				for (int j = 0; j < c2.getCount(); j++) {
					c2.moveToNext();

					int day_of_week = c2.getInt(c2.getColumnIndex("day_of_week"));
					int start_minute = c2.getInt(c2.getColumnIndex("start_minute"));
					
					Calendar tmpCal = Calendar.getInstance();
					// Only the weekday is formatted below, so the hour and minute do not change
					// the text. For example, a start_minute of 570 sets 9:30, because 570 / 60 = 9
					// and 570 % 60 = 30.
					tmpCal.set(Calendar.DAY_OF_WEEK, day_of_week);
					tmpCal.set(Calendar.HOUR_OF_DAY, start_minute / 60);
					tmpCal.set(Calendar.MINUTE, start_minute % 60);
					
					// The contains check skips a weekday that is already in the text. For example,
					// sessions on Mon, Mon and Wed build "Mon, Wed, ".
					if (!times.contains(DateUtils.formatDateTime(
							thisContext,
							tmpCal.getTimeInMillis(),
							DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_ALL
					)))
					
						times += DateUtils.formatDateTime(
								thisContext,
								tmpCal.getTimeInMillis(),
								DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_ALL
						) + ", ";
				}
				c2.close();
				// Strips the trailing ", ", turning "Mon, Wed, " into "Mon, Wed". A course with no
				// sessions keeps "".
				if (times.length() >= 2)
					times = times.substring(0, times.length() - 2);
				
				/* etc. info */
				coursesList.add(new CourseItem(
						c.getLong(c.getColumnIndex("private_timetable_id")),
						c.getLong(c.getColumnIndex("id")),
						c.getInt(c.getColumnIndex("color")),
						c.getString(c.getColumnIndex("title")),
						c.getString(c.getColumnIndex("instructor")), 
						c.getLong(c.getColumnIndex("created_at")),
						times
				));
			}
		}
		c.close();
		
		
		
	}

	/**
	 * Joins each note with its course to get the title, instructor and color, limited to the main
	 * timetable and ordered by newest update. Each row's weekday summary is then rebuilt from its
	 * course's sessions.
	 */
	private void initNotes() {
		notesList = new ArrayList<NoteItem>();
		
		Cursor c = AbstractMain.db
				.rawQuery(
						"SELECT a.*, b.title, b.instructor, b.color FROM private_notes a INNER JOIN private_courses b ON b.id = a.private_course_id  WHERE b.private_timetable_id = "
								+ String.valueOf(aaMainDrawerActivity.main_timetable_id)
								+ " ORDER BY a.updated_at DESC;",
						null);
		
		int i = 0;
		
		while(c.moveToNext()) {
			
			System.out.println("updated_at: " + String.valueOf(c.getLong(c.getColumnIndex("updated_at"))));
			System.out.println("updated_at: " + String.valueOf(DateUtils.formatDateTime(thisContext, c.getLong(c.getColumnIndex("updated_at")), DateUtils.FORMAT_SHOW_TIME)));
			
			// The weekday summary comes from this course id, so two notes of the same course get
			// the same text.
			long private_course_id = c.getLong(c.getColumnIndex("private_course_id"));
			String times = "";
			/* Read Row: times (indicates which day(s) and time(s))*/
			Cursor c2 = AbstractMain.db.rawQuery(
					"SELECT * FROM private_sessions WHERE private_course_id = "
							+ private_course_id + " ORDER BY day_of_week ASC;", null);
			for (i = 0; i < c2.getCount(); i++) {
				c2.moveToNext();

				int day_of_week = c2.getInt(c2.getColumnIndex("day_of_week"));
				int start_minute = c2.getInt(c2.getColumnIndex("start_minute"));
				
				Calendar tmpCal = Calendar.getInstance();
				tmpCal.set(Calendar.DAY_OF_WEEK, day_of_week);
				tmpCal.set(Calendar.HOUR_OF_DAY, start_minute / 60);
				tmpCal.set(Calendar.MINUTE, start_minute % 60);
				
				// don't show same day(s)
				if (!times.contains(DateUtils.formatDateTime(
						thisContext,
						tmpCal.getTimeInMillis(),
						DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_ALL
				)))
				
					times += DateUtils.formatDateTime(
							thisContext,
							tmpCal.getTimeInMillis(),
							DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_ALL
					) + ", ";
			}
			c2.close();
			if (times.length() >= 2)
				times = times.substring(0, times.length() - 2);
			
			
			notesList.add(new NoteItem(
					c.getLong(c.getColumnIndex("id")),
					c.getLong(c.getColumnIndex("private_course_id")),
					c.getString(c.getColumnIndex("content")),
					c.getLong(c.getColumnIndex("created_at")),
					c.getLong(c.getColumnIndex("updated_at")),
					c.getString(c.getColumnIndex("title")),
					c.getString(c.getColumnIndex("instructor")),
					c.getInt(c.getColumnIndex("color")),
					times
			));
			
		}
		
		c.close();
		
		 // Placeholders go after all saved notes, in coursesList order, one for each course that
		 // has no saved note.
		 for(i = 0; i < coursesList.size(); i++) {
	        	boolean hasNote = false;
	        	for(int j = 0; j < notesList.size(); j++) {
	        		if(notesList.get(j).getCourse_id() == coursesList.get(i).getCourse_id()) {
	        			hasNote = true;
	        		}
	        	}
	        	
	        	if(!hasNote) {
	        		CourseItem item = coursesList.get(i);
	        		long createdAt = System.currentTimeMillis();
	        		notesList.add(new NoteItem(-1, item.getCourse_id(), "", createdAt, createdAt, item.getTitle(), item.getInstructor(), item.getColor(), ""));
	        	}
	        }
	}
	
	/**
	 * Same query and placeholder pass as initNotes, but it clears the existing list instead of
	 * creating a new one, so the adapter's reference stays valid.
	 */
	private void refreshNotes() {
		notesList.clear();
		
		
		Cursor c = AbstractMain.db
				.rawQuery(
						"SELECT a.*, b.title, b.instructor, b.color FROM private_notes a INNER JOIN private_courses b ON b.id = a.private_course_id  WHERE b.private_timetable_id = "
								+ String.valueOf(aaMainDrawerActivity.main_timetable_id)
								+ " ORDER BY a.updated_at DESC;",
						null);
		
		int i = 0;
		
		while(c.moveToNext()) {
			
			long private_course_id = c.getLong(c.getColumnIndex("private_course_id"));
			String times = "";
			/* Read Row: times (indicates which day(s) and time(s))*/
			Cursor c2 = AbstractMain.db.rawQuery(
					"SELECT * FROM private_sessions WHERE private_course_id = "
							+ private_course_id + " ORDER BY day_of_week ASC;", null);
			for (i = 0; i < c2.getCount(); i++) {
				c2.moveToNext();

				int day_of_week = c2.getInt(c2.getColumnIndex("day_of_week"));
				int start_minute = c2.getInt(c2.getColumnIndex("start_minute"));
				
				Calendar tmpCal = Calendar.getInstance();
				tmpCal.set(Calendar.DAY_OF_WEEK, day_of_week);
				tmpCal.set(Calendar.HOUR_OF_DAY, start_minute / 60);
				tmpCal.set(Calendar.MINUTE, start_minute % 60);
				
				// don't show same day(s)
				if (!times.contains(DateUtils.formatDateTime(
						thisContext,
						tmpCal.getTimeInMillis(),
						DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_ALL
				)))
				
					times += DateUtils.formatDateTime(
							thisContext,
							tmpCal.getTimeInMillis(),
							DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_ALL
					) + ", ";
			}
			c2.close();
			if (times.length() >= 2)
				times = times.substring(0, times.length() - 2);
			
			
			notesList.add(new NoteItem(
					c.getLong(c.getColumnIndex("id")),
					c.getLong(c.getColumnIndex("private_course_id")),
					c.getString(c.getColumnIndex("content")),
					c.getLong(c.getColumnIndex("created_at")),
					c.getLong(c.getColumnIndex("updated_at")),
					c.getString(c.getColumnIndex("title")),
					c.getString(c.getColumnIndex("instructor")),
					c.getInt(c.getColumnIndex("color")),
					times
			));
			
		}
		
		c.close();
		
		 for(i = 0; i < coursesList.size(); i++) {
	        	boolean hasNote = false;
	        	for(int j = 0; j < notesList.size(); j++) {
	        		if(notesList.get(j).getCourse_id() == coursesList.get(i).getCourse_id()) {
	        			hasNote = true;
	        		}
	        	}
	        	
	        	if(!hasNote) {
	        		CourseItem item = coursesList.get(i);
	        		long createdAt = System.currentTimeMillis();
	        		notesList.add(new NoteItem(-1, item.getCourse_id(), "", createdAt, createdAt, item.getTitle(), item.getInstructor(), item.getColor(), ""));
	        	}
	        }
		
		// Without this call the ListView would keep drawing stale rows from the changed list.
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public void onResume() {
	    // No reload happens here; the list is refreshed in onActivityResult and after each insert
	    // or delete.
	    super.onResume();
	    
	}
	
	 @Override
	 public void onClick(View v) {
	    // A view matches at most one of these two checks.
	    if (v == createButton){
	    	
	    	createNote();
	    }
	    
	    if (v == menuButton){
	    	
	    	aaMainDrawerActivity.openDrawer();
	    }
	 }
	 
	 private void createNote()
	 {
		// With no courses in the timetable there is nothing to attach a note to, so no dialog is
		// shown.
		if(coursesList.size() > 0) {
			
			AlertDialog.Builder ad = new AlertDialog.Builder(getActivity());
			
			String[] items = new String[coursesList.size()];
			
			
			for(int i = 0; i < items.length; i++) {
				// Each label is the course title followed by its weekday summary, for example
				// "Title (Mon, Wed)".
				items[i] = coursesList.get(i).getTitle() + " (" + coursesList.get(i).getSessionTimes() + ")";
			}
			
			ad.setItems(items, new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int id) {

					// The dialog index equals the coursesList index because the labels were built
					// in that order. After the insert, refreshNotes replaces the course's
					// placeholder with the saved note.
					AbstractMain.dbHelper.insertPrivateNote(AbstractMain.db, coursesList.get(id).getCourse_id());
					
					refreshNotes();
					
					dialog.dismiss();
				}
			});

			AlertDialog alert = ad.create();
			alert.show();
			
		}
		 
	 }
	 
	 @Override
	 public void onActivityResult(int requestCode, int resultCode, Intent data) {
		 
	        // Reloads regardless of request code, result code or data, so edits made in
	        // NoteActivity appear.
	        refreshNotes();
	 }
	 
	 
	 /*
	  * Custom NotesFragmentListAdapter
	  */
	 
	 private class notesListAdapter extends BaseAdapter {
		 /**
		  * The same object as the fragment's notesList, so changes made there show after
		  * notifyDataSetChanged.
		  */
		 private ArrayList<NoteItem> list;
	    private int layout;
	    private LayoutInflater inflater; 
	    private DrawCircle circle;
	    
	    public notesListAdapter(Context _context, int _layout, ArrayList<NoteItem> _list) {
	            inflater = (LayoutInflater)_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	            layout = _layout;
	            list = _list;        
	    }
	    @Override
	    public int getCount() {
	            return list.size();
	    }
	    
	    @Override
	    public Object getItem(int position) {
	            return list.get(position);
	    }
	
	    @Override
	    public long getItemId(int position) {
	            // The id is only the position, so a row's id changes whenever the list is
	            // reloaded.
	            return position;
	    }
	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	    	
	    	// Views are recycled, so each branch below sets every background, color and visibility
	    	// the row depends on, and leaves nothing from a previous row.
	    	if(convertView == null) {
	        	convertView = inflater.inflate(layout, parent, false);
	    	}
	    	if(list.get(position).getNote_id() == -1) {
	        	
	    		((RelativeLayout) convertView.findViewById(R.id.bg)).setBackgroundResource(R.drawable.layer_bg_white_disabled);
            	((TextView) convertView.findViewById(R.id.textview_title)).setTextColor(Color.parseColor("#B5B5B5"));
            	((TextView) convertView.findViewById(R.id.textview_note)).setVisibility(View.GONE);
            	((TextView) convertView.findViewById(R.id.textview_updated_at)).setVisibility(View.GONE);
            	
            	((TextView) convertView.findViewById(R.id.textview_title)).setText(list.get(position).getCourseTitle());
            	
            	// Placeholder rows use the line_empty divider and hide the normal line.
            	convertView.findViewById(R.id.line_empty).setVisibility(View.VISIBLE);
            	convertView.findViewById(R.id.line).setVisibility(View.GONE);
            	
            	// The last row gets no divider.
            	if(position == list.size() - 1) {
            		convertView.findViewById(R.id.line_empty).setVisibility(View.GONE);
            	}
            	
	    	}
	    	else {
	    		
	    		convertView.findViewById(R.id.line_empty).setVisibility(View.GONE);
	    		convertView.findViewById(R.id.line).setVisibility(View.VISIBLE);
	    		
	    		((RelativeLayout) convertView.findViewById(R.id.bg)).setBackgroundResource(R.drawable.layer_bg_white);
            	((TextView) convertView.findViewById(R.id.textview_title)).setTextColor(Color.parseColor("#333333"));
            	((TextView) convertView.findViewById(R.id.textview_title)).setText(list.get(position).getCourseTitle());
            	((TextView) convertView.findViewById(R.id.textview_note)).setVisibility(View.VISIBLE);
            	((TextView) convertView.findViewById(R.id.textview_updated_at)).setVisibility(View.VISIBLE);
            	
            	((TextView) convertView.findViewById(R.id.textview_note)).setText("");
            	
            	// The note line is the weekday summary, three spaces, then the content. For
            	// example, "Mon, Wed   text".
            	SpannableStringBuilder sp1 = new SpannableStringBuilder(list.get(position).getSessionTimes() + "   " + list.get(position).getContent());
    			// Greys only the summary prefix. With "Mon, Wed" that covers characters 0 to 8,
    			// and the content keeps the view's default color.
    			sp1.setSpan(new ForegroundColorSpan(Color.parseColor("#B5B5B5")), 0, list.get(position).getSessionTimes().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            	
            	((TextView) convertView.findViewById(R.id.textview_note)).setText(sp1);
            	
            	// An update time of 0 is shown as an empty date instead of a formatted one.
            	if(list.get(position).getUpdatedAt() == 0) {
            		((TextView) convertView.findViewById(R.id.textview_updated_at)).setText("");
            	}
            	else {
            		Calendar tmpCal = Calendar.getInstance();
            		tmpCal.setTimeInMillis(list.get(position).getUpdatedAt());
            		
            		// Formats only the numeric date, with the year and no time.
            		String offsetText = DateUtils.formatDateTime(
                			thisContext, list.get(position).getUpdatedAt(),
                			DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NUMERIC_DATE
	    			);
            		
            		// Drops a trailing dot, which numeric date formats in some locales end with.
            		if(offsetText.substring(offsetText.length() - 1).equals(".")) {
            			offsetText = offsetText.substring(0, offsetText.length() - 1);
            		}
            		
            		((TextView) convertView.findViewById(R.id.textview_updated_at)).setText(offsetText);
            	}
	    	}
	    	
	    	((DrawCircle)convertView.findViewById(R.id.circle)).setColor(rectSubColors[list.get(position).getCourseColor()]);
	        
	        
            return convertView;
	    	
	    }
	}

}

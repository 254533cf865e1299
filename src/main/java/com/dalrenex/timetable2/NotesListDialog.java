/*
 * Lists the notes of one course, newest update first, and hands the user's choice back to the
 * calling activity. The course comes from the long extra private_course_id. Picking a note
 * finishes with result code 2220 and the extras private_note_id and content. The create button
 * finishes with the same code, id -1 and empty content, so the caller tells a new note from an
 * existing one by the id. The list is read once in onCreate.
 */
package com.dalrenex.Timetable2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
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

import com.dalrenex.Timetable2.Items.NoteItem;

import java.util.ArrayList;
import java.util.Calendar;

public class NotesListDialog extends Activity
                        implements View.OnClickListener{

	private ArrayList<NoteItem> notesList;
	private ListView listView;
	private ImageButton createButton;
	private NotesAdapter adapter;
	
	private Context thisContext;
	/**
	 * The course whose notes are listed; it is set from the intent before the list is loaded.
	 */
	private long private_course_id;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.notes_list_dialog);
		
		AbstractMain.setupAppview("Notes List Dialog");
		
		createButton = (ImageButton) findViewById(R.id.button_create);
        createButton.setOnClickListener(this);
        
        thisContext = getApplicationContext();
        
        // The caller must pass private_course_id in the intent's extras bundle; initNotesList
        // needs it for its query.
        private_course_id = getIntent().getExtras().getLong("private_course_id");
        
        listView = (ListView) findViewById(R.id.listview);
        
        initNotesList();
        
        // end of void onCreate
	}
	
	private void initNotesList() {
		notesList = new ArrayList<NoteItem>();
		// The adapter is built over the still-empty list. Rows added below still appear because
		// the adapter holds the same list and is attached only after the loop.
		adapter = new NotesAdapter(thisContext, R.layout.notes_list_dialog_item, notesList);
		
		Cursor c = AbstractMain.db
				.rawQuery(
						"SELECT * FROM private_notes WHERE private_course_id = "
								+ private_course_id + " ORDER BY updated_at DESC;",
						null);
		while (c.moveToNext()) {
			
			// Course title, instructor, color and session text are left blank or 0, because this
			// screen's adapter reads only the content and the update time.
			NoteItem item = new NoteItem(
					c.getLong(c.getColumnIndex("id")),
					c.getLong(c.getColumnIndex("private_course_id")),
					c.getString(c.getColumnIndex("content")),
					c.getLong(c.getColumnIndex("created_at")),
					c.getLong(c.getColumnIndex("updated_at")),
					"",
					"",
					0,
					""
			);
			
			notesList.add(item);
			
		}
		c.close();
		
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				
				Intent data = new Intent();
				data.putExtra("private_note_id", notesList.get(position).getNote_id());
				data.putExtra("content", notesList.get(position).getContent());
				// The result code is 2220 rather than RESULT_OK, so the caller has to check for
				// that value.
				setResult(2220, data);
				finish();
				
			}
			
		});
	}
	
	@Override
	  public void onClick(View v) {
	    if (v == createButton) {
	    	
	    	Intent data = new Intent();
			// The extra is a long -1, matching the type used when a note is picked, so a reader
			// uses getLongExtra on both paths.
			data.putExtra("private_note_id", -1L);
			data.putExtra("content", "");
			setResult(2220, data);
			finish();
	    }
	  }
	
	
	/*
	 * Custom NotesAdapter
	 */
	 
	private class NotesAdapter extends BaseAdapter {
		private ArrayList<NoteItem> list;
		private int layout;
		private LayoutInflater inflater;

		public NotesAdapter(Context _context, int _layout, ArrayList<NoteItem> _list) {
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
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			if(convertView == null) {
	        	convertView = inflater.inflate(layout, parent, false);
	    	}
			
			((RelativeLayout) convertView.findViewById(R.id.bg)).setBackgroundResource(R.drawable.layer_bg_white);
			
			// With an update time of 0 the row shows only the content, with no date prefix.
			if(list.get(position).getUpdatedAt() == 0) {
        		((TextView) convertView.findViewById(R.id.textview_updated_at)).setText("");
        		((TextView) convertView.findViewById(R.id.textview_note)).setText(list.get(position).getContent());
        	}
        	else {
        		Calendar tmpCal = Calendar.getInstance();
        		tmpCal.setTimeInMillis(list.get(position).getUpdatedAt());
        		
        		String offsetText = DateUtils.formatDateTime(
            			thisContext, list.get(position).getUpdatedAt(),
            			DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NUMERIC_DATE
    			);
        		
        		// Drops a trailing dot, which numeric date formats in some locales end with.
        		if(offsetText.substring(offsetText.length() - 1).equals(".")) {
        			offsetText = offsetText.substring(0, offsetText.length() - 1);
        		}
        		
        		((TextView) convertView.findViewById(R.id.textview_note)).setText("");
        		
        		// The date, three spaces, then the content. setSpan greys only the date, from 0 to
        		// offsetText.length(), and the content keeps the default color.
        		SpannableStringBuilder sp1 = new SpannableStringBuilder(offsetText + "   " + list.get(position).getContent());
    			sp1.setSpan(new ForegroundColorSpan(Color.parseColor("#B5B5B5")), 0, offsetText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        		((TextView) convertView.findViewById(R.id.textview_note)).setText(sp1);
        	}
			
			return convertView;
		}
	}

}

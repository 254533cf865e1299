/*
 * Lists the notes of the main timetable and opens a tapped note in MemoDialog, then reloads the
 * list when that dialog returns. loadNotes queries a fresh list and builds a new adapter over it
 * each time, so the notes field and the adapter rows always share indexes.
 */
package com.dalrenex.Timetable2.v2.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrenex.Timetable2.R;
import com.dalrenex.Timetable2.TSApplication;
import com.dalrenex.Timetable2.v2.adapter.MemoListAdapter;
import com.dalrenex.Timetable2.v2.model.Note;

import java.util.List;

public class MemoListActivity extends Activity implements AdapterView.OnItemClickListener {

    ImageButton back_button;
    ListView lv_memo;
    TextView tv_empty;
    MemoListAdapter adapter;
    List<Note> notes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.memo_list_activity);
        TSApplication.setupAppview("Memo List");

        back_button = (ImageButton) findViewById(R.id.back_button);
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        lv_memo = (ListView) findViewById(R.id.lv_memo);
        tv_empty = (TextView) findViewById(R.id.tv_empty);

        lv_memo.setOnItemClickListener(this);

        loadNotes();
    }

    private void loadNotes() {
        // The query uses whatever MainActivity.main_timetable_id holds at call time, so a reload
        // after that id changes shows the other timetable's notes.
        notes = TSApplication.dbHelper.getNotesByTimetableId(TSApplication.db, MainActivity.main_timetable_id);

        adapter = new MemoListAdapter(this, notes);
        lv_memo.setAdapter(adapter);

        // The empty-state text is shown or hidden by hand on every load, because this code never
        // sets it as the ListView's empty view.
        if (notes.isEmpty()) {
            tv_empty.setVisibility(View.VISIBLE);
        } else {
            tv_empty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, MemoDialog.class);
        // The position indexes the same list the adapter was built from, so it picks the tapped
        // note.
        Note note = notes.get(position);
        intent.putExtra("note", note);
        startActivityForResult(intent, 3000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 3000 triggers a reload for any result code, including a cancelled dialog.
        if (requestCode == 3000) {
            loadNotes();
        }
    }

}

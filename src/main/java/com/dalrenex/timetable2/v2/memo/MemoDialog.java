package com.dalrenex.timetable2.v2.memo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrenex.timetable2.Items.NoteItem;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.TSApplication;
import com.dalrenex.timetable2.v2.model.Note;
import com.dalrenex.timetable2.v2.utils.DrawColorUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Dialog-styled screen that edits or deletes one note passed in as the "note" extra, returning
 * result 778 when it saved or deleted anything.
 */
public class MemoDialog extends Activity implements View.OnClickListener {
    private Calendar tmpCal;
    private String[] strWeek                    = new String[7];
    private EditText noteEditText;
    private String org_content;
    private LinearLayout OKButton, deleteButton;
    public Long privateCourseId, privateNotesId, createdAt, updatedAt;
    public Integer color;
    public String content, courseTitle;
    private ArrayList<NoteItem> notesList;
    private Context thisContext;
    private boolean mScheduleMoveLeft;
    private boolean mIsUndoOrRedo               = false;
    private TextView tv_created_at;
    private ImageView iv_bubble;

    DrawColorUtils colorUtils;
    private int[] rectColors;
    private int color_circle_width;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Held while the lock screen is on, so the lock screen can close this screen.
        if (com.dalrenex.timetable2.v2.main.MainActivity.Companion.getHasLockscreen()) memoDialog = this;
        setContentView(R.layout.memo_dialog);

        colorUtils = new DrawColorUtils(this, TSApplication.db, MainActivity.theme, 100);
        rectColors = colorUtils.getRectColors();

        TSApplication.setupAppview("Note-Dialog");
        thisContext = getApplicationContext();

        Bundle bundle = getIntent().getExtras();
        Note note = bundle.getParcelable("note");

        privateCourseId = note.privateCourseId;
        privateNotesId = note.privateNotesId;
        courseTitle = note.courseTitle;
        color = note.color;
        content = note.content;
        createdAt = note.createdAt;
        updatedAt = note.updatedAt;

        notesList = new ArrayList<NoteItem>();
        // The ids are concatenated into the SQL, so they must be non-null numbers; the timetable
        // filter means a note from another timetable yields no rows.
        Cursor c = TSApplication.db.rawQuery("SELECT a.*, b.title, b.instructor, b.color"
                + " FROM private_notes a"
                + " INNER JOIN private_courses b ON b.id = a.private_course_id"
                + " WHERE a.id=" + privateNotesId +
                " AND a.private_course_id = " + privateCourseId +
                " AND b.private_timetable_id = " + MainActivity.main_timetable_id
                + " ORDER BY a.updated_at DESC;", null);
        // With rows, the first row (newest by updated_at) supplies the course id and content; with
        // no rows the content starts empty and the course id becomes -1.
        if (c.getCount() != 0) {
            while (c.moveToNext()) {
                notesList.add(new NoteItem(c.getLong(c.getColumnIndex("id")),
                        privateCourseId,
                        c.getString(c
                                .getColumnIndex("content")), c
                        .getLong(c
                                .getColumnIndex("created_at")), c
                        .getLong(c
                                .getColumnIndex("updated_at")), c
                        .getString(c
                                .getColumnIndex("title")), c
                        .getString(c
                                .getColumnIndex("instructor")), c
                        .getInt(c
                                .getColumnIndex("color")),
                        ""));
            }
            // This stores the row's note id, not its course id, into privateCourseId, which
            // updateMemo later passes to insertPrivateNote.
            privateCourseId = notesList.get(0).getNote_id();
            content = notesList.get(0).getContent();
        } else {
            content = "";
            privateCourseId = (long) -1;
        }
        // Snapshot of the loaded text; OK only writes to the database when the edited text differs
        // from it.
        org_content = content;

        noteEditText = (EditText) findViewById(R.id.memo_edittext);
        noteEditText.setText(content);

        ((TextView) findViewById(R.id.title_textview)).setText(courseTitle);

        OKButton = (LinearLayout) findViewById(R.id.ok_button);
        OKButton.setOnClickListener(this);

        deleteButton = (LinearLayout) findViewById(R.id.ll_delete);
        deleteButton.setOnClickListener(this);

        // Copies the existing filters into a list of length plus one and sets them back, so the
        // filter set stays the same.
        InputFilter[] oldFilters = noteEditText.getFilters();
        List<InputFilter> filters = new ArrayList<InputFilter>(oldFilters.length + 1);
        filters.addAll(Arrays.asList(oldFilters));

        noteEditText.setFilters(filters.toArray(oldFilters));
        noteEditText.didTouchFocusSelect();

        iv_bubble = (ImageView) findViewById(R.id.iv_bubble);
        tv_created_at = (TextView) findViewById(R.id.tv_created_at);

        // note.color indexes rectColors directly, so it must lie in 0..rectColors.length-1 or this
        // throws.
        changeBackground(iv_bubble, rectColors[note.color]);

        Calendar createCal = Calendar.getInstance();
        // createdAt is unboxed here, so a null createdAt in the parcel throws.
        createCal.setTimeInMillis(createdAt);

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
        tv_created_at.setText(formatter.format(createCal.getTime()));
    }

    @Override
    public void onClick(View v) {
        if (v == OKButton) {
            // Unchanged text leaves the dialog open without a write or a result.
            if (!org_content.equals(noteEditText.getText().toString())) {
                updateMemo();
            }
        } else if (v == deleteButton) {
            AlertDialog.Builder ad = new AlertDialog.Builder(this);
            ad.setTitle(getString(R.string.sure_delete_))
                    .setPositiveButton(getString(android.R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            deleteMemo();

                        }
                    })
                    .setNegativeButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            /* User clicked Cancel */
                        }
                    });

            AlertDialog alert = ad.create();
            alert.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2200 and 2220 are the request and result codes this screen answers to; the returned note
        // becomes the new baseline for change detection.
        if (requestCode == 2200 && resultCode == 2220) {
            privateNotesId = data.getLongExtra("private_note_id", -1);
            content = data.getStringExtra("content");
            org_content = content;
            noteEditText.setText(content);
        }
    }

    @Override
    public void onDestroy() {
        noteEditText = null;
        super.onDestroy();
        memoDialog = null;
    }

    /**
     * Recolours only the first child of a StateListDrawable background, and only if that child is
     * a GradientDrawable; other backgrounds are left as they are.
     */
    private void changeBackground(View button, int backgroundColor) {
        if (button.getBackground() instanceof StateListDrawable) {
            StateListDrawable stateListDrawable = (StateListDrawable) button.getBackground();

            // Children come from the shared constant state, so the colour change can reach other
            // views inflated from the same drawable.
            DrawableContainer.DrawableContainerState drawableContainerState = (DrawableContainer.DrawableContainerState)
                    stateListDrawable.getConstantState();
            Drawable[] children = drawableContainerState.getChildren();

            for (int j = 0; j < children.length; j++) {
                if (children[j] instanceof GradientDrawable) {
                    if (j == 0) {
                        GradientDrawable selectedItem = (GradientDrawable) children[j];
                        selectedItem.setColor(backgroundColor);
                    }
                } else if (children[j] instanceof BitmapDrawable) {
                    BitmapDrawable drawable = (BitmapDrawable) children[j];
                }
            }
        }
    }

    private void updateMemo() {
        // An id of -1 means no row exists yet, so one is inserted before its content is updated.
        if (privateNotesId == -1) {
            privateNotesId = TSApplication.dbHelper.insertPrivateNote(TSApplication.db, privateCourseId);
        }

        TSApplication.setupEvent("Note", "Update", "");
        TSApplication.dbHelper.updatePrivateNote(TSApplication.db, privateNotesId, noteEditText.getText().toString());
        // Touches the timetable's timestamp after any note change.
        TSApplication.dbHelper.updatePrivateTimetableCreatedAt(TSApplication.db, MainActivity.main_timetable_id);

        // The keyboard is hidden before finish so it does not stay up over the calling screen.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(noteEditText.getWindowToken(), 0);
        setResult(778);
        finish();
    }

    /**
     * Deletes by privateNotesId without checking for -1.
     */
    private void deleteMemo() {
        TSApplication.dbHelper.deletePrivateNote(TSApplication.db, privateNotesId);
        TSApplication.setupEvent("Note", "Delete", "");
        setResult(778);
        finish();
    }

    public static MemoDialog memoDialog;
}

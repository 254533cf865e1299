/*
 * Shows one note's text, course title, a coloured bubble and creation date, and lets the user save
 * edited text or delete the note through MemoPresenter. newIntent packs the note's fields into
 * extras, and onCreate reads them back into fields. onClick compares the edit with org_content,
 * then either asks the presenter to update or just closes, and a confirmed delete asks the
 * presenter to delete. The presenter reports both outcomes through resDeleteAndUpdate, which sets
 * RESULT_OK and finishes. A result from request 2200 with code 2220 replaces the note id and text
 * in place.
 */
package com.dalrenex.timetable2.v2.memo;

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
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.room.NoteData;
import com.dalrenex.timetable2.util.tspreference.PrefTimetable;
import com.dalrenex.timetable2.v2.base.BaseActivity;
import com.dalrenex.timetable2.v2.utils.DrawColorUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Dialog-styled screen that edits or deletes one note, returning RESULT_OK when it saved or
 * deleted anything, so that the course form reloads its memos.
 */
public class MemoDialog extends BaseActivity implements View.OnClickListener, MemoContract.View {
    private Calendar tmpCal;
    private String[] strWeek                    = new String[7];
    private EditText noteEditText;
    /**
     * Holds the text as loaded, or as last replaced by onActivityResult. The OK button compares
     * against it to decide whether to save.
     */
    private String org_content;
    private LinearLayout OKButton, deleteButton;
    public Long privateCourseId, privateNotesId, createdAt, updatedAt;
    public Integer color;
    public String content, courseTitle;
    private Long noteUniKey, timetableLocalId;
    private final MemoPresenter presenter = new MemoPresenter();
    /**
     * The open instance, so it can be closed from outside; set in onCreate and cleared in onDestroy.
     */
    public static MemoDialog memoDialog;
    private Context thisContext;
    private boolean mScheduleMoveLeft;
    private boolean mIsUndoOrRedo               = false;
    private TextView tv_created_at;
    private ImageView iv_bubble;

    DrawColorUtils colorUtils;
    private int[] rectColors;
    private int color_circle_width;

    /**
     * item must be non-null because its getters are called directly. color later indexes the
     * theme's rect colours. A lock-screen start also keeps the screen out of the recents list.
     */
    public static Intent newIntent(Context context, NoteData.Item item, long timetableLocalId, boolean isLockScreenStart, int color, String courseTitle) {
        Intent intent = new Intent(context, MemoDialog.class);
        if (isLockScreenStart) {
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        }
        intent.putExtra("is_lock_screen_start", isLockScreenStart);
        intent.putExtra("private_course_id", item.getCourseId());
        intent.putExtra("private_note_id", item.getId());
        intent.putExtra("note_uni_key", item.getUniKey());
        intent.putExtra("content", item.getContent());
        intent.putExtra("created_at", item.getCreatedAt());
        intent.putExtra("updated_at", item.getUpdatedAt());
        intent.putExtra("timetable_local_id", timetableLocalId);
        intent.putExtra("color", color);
        intent.putExtra("course_title", courseTitle);
        return intent;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Held while the lock screen is on, so the lock screen can close this screen.
        if (com.dalrenex.timetable2.v2.main.MainActivity.Companion.getHasLockscreen()) memoDialog = this;
        setContentView(R.layout.memo_dialog);

        // Shown over the lock screen when opened from it; API 27 and later use setShowWhenLocked.
        if (getIntent().getBooleanExtra("is_lock_screen_start", false)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                setShowWhenLocked(true);
            } else {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            }
        }

        colorUtils = new DrawColorUtils(this, PrefTimetable.Companion.getTimetableTheme());
        rectColors = colorUtils.getRectColors();

        // Set again here without the lock-screen check, so memoDialog points to this screen in
        // every case.
        memoDialog = this;
        thisContext = getApplicationContext();
        presenter.takeView(this);

        Intent intent = getIntent();
        // Missing ids read as -1, and a missing key, timetable id or date reads as 0. These values
        // go to the presenter unchanged.
        privateCourseId = intent.getLongExtra("private_course_id", -1);
        privateNotesId = intent.getLongExtra("private_note_id", -1);
        noteUniKey = intent.getLongExtra("note_uni_key", 0);
        timetableLocalId = intent.getLongExtra("timetable_local_id", 0);
        courseTitle = intent.getStringExtra("course_title");
        color = intent.getIntExtra("color", 0);
        content = intent.getStringExtra("content");
        createdAt = intent.getLongExtra("created_at", 0);
        updatedAt = intent.getLongExtra("updated_at", 0);
        // A missing content extra becomes empty text, so org_content and the comparison in onClick
        // never see null.
        if (content == null) {
            content = "";
        }

        org_content = content;

        noteEditText = (EditText) findViewById(R.id.memo_edittext);
        noteEditText.setText(content);

        ((TextView) findViewById(R.id.title_textview)).setText(courseTitle);

        OKButton = (LinearLayout) findViewById(R.id.ok_button);
        OKButton.setOnClickListener(this);

        deleteButton = (LinearLayout) findViewById(R.id.ll_delete);
        deleteButton.setOnClickListener(this);

        // The list holds only the field's existing filters, so setFilters reapplies the same set
        // and adds no new limit.
        InputFilter[] oldFilters = noteEditText.getFilters();
        List<InputFilter> filters = new ArrayList<InputFilter>(oldFilters.length + 1);
        filters.addAll(Arrays.asList(oldFilters));

        noteEditText.setFilters(filters.toArray(oldFilters));
        noteEditText.didTouchFocusSelect();

        iv_bubble = (ImageView) findViewById(R.id.iv_bubble);
        tv_created_at = (TextView) findViewById(R.id.tv_created_at);

        // color indexes rectColors directly, so it must lie in 0..rectColors.length-1 or this
        // throws.
        changeBackground(iv_bubble, rectColors[color]);

        Calendar createCal = Calendar.getInstance();
        // A missing created_at of 0 shows the epoch day.
        createCal.setTimeInMillis(createdAt);

        // The date shows as year.month.day with zero padding, in the device's default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
        tv_created_at.setText(formatter.format(createCal.getTime()));
    }

    @Override
    public void onClick(View v) {
        if (v == OKButton) {
            // Unchanged text closes the dialog without a write or a result.
            if (!org_content.equals(noteEditText.getText().toString())) {
                updateMemo();
            } else {
                finish();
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
        // Only request 2200 returning code 2220 changes anything here, and data must then be
        // non-null.
        if (requestCode == 2200 && resultCode == 2220) {
            privateNotesId = data.getLongExtra("private_note_id", -1);
            content = data.getStringExtra("content");
            // Resetting org_content makes the replaced text count as unchanged, so pressing OK
            // right after this just closes.
            org_content = content;
            noteEditText.setText(content);
        }
    }

    @Override
    public void onDestroy() {
        presenter.dropView();
        memoDialog = null;
        noteEditText = null;
        super.onDestroy();
        memoDialog = null;
    }

    /**
     * Only a StateListDrawable background is changed, and within it only the first child, when
     * that child is a GradientDrawable. Any other background or child keeps its colours.
     */
    private void changeBackground(View button, int backgroundColor) {
        if (button.getBackground() instanceof StateListDrawable) {
            StateListDrawable stateListDrawable = (StateListDrawable) button.getBackground();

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
        // Sends the typed text together with the note's ids. The screen stays open until the
        // presenter calls resDeleteAndUpdate.
        presenter.reqUpdateMemo(timetableLocalId, privateNotesId, noteUniKey, noteEditText.getText().toString(), privateCourseId);

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the soft keyboard as soon as the update request has been sent.
        imm.hideSoftInputFromWindow(noteEditText.getWindowToken(), 0);
    }

    private void deleteMemo() {
        // Deletes by the note's uni key and id. The dialog closes only when the presenter replies.
        presenter.reqDeleteMemo(noteUniKey, privateNotesId);
    }

    /**
     * Called by the presenter once the note is saved or deleted.
     */
    @Override
    public void resDeleteAndUpdate() {
        setResult(RESULT_OK);
        finish();
    }
}

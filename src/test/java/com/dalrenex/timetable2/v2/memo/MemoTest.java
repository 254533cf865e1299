package com.dalrenex.timetable2.v2.memo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.room.AppDB;
import com.dalrenex.timetable2.room.CourseData;
import com.dalrenex.timetable2.room.NoteData;
import com.dalrenex.timetable2.room.TimetableData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/**
 * A course's memo as the timetable form opens it (a memo row's click starts MemoDialog.newIntent with the stored
 * note, the timetable's local id, the course colour and title), signed out: saving an edited memo writes it to
 * AppDB's noteDao, where the form's loadMemoList reads the course's memos, and stamps the timetable with the same
 * time; deleting it removes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
public class MemoTest {
    private AppDB db;
    private long timetable, course;

    @Before
    public void storeCourseWithMemo() {
        db = AppDB.Companion.getInstance(RuntimeEnvironment.getApplication());
        // Another timetable first, so the timetable's id differs from the note's.
        db.timetableDao().insert(new TimetableData.Item(0L, "Other", "", "", 1L, 0L, 1L,
                TimetableData.MIXED_STATUS_N, TimetableData.OWN_STATUS_Y, false, false));
        timetable = db.timetableDao().insert(new TimetableData.Item(0L, "Mine", "", "", 1L, 0L, 1L,
                TimetableData.MIXED_STATUS_N, TimetableData.OWN_STATUS_Y, false, false));
        course = db.courseDao().insert(new CourseData.Item(0, timetable, "Math", "Kim", 0, 0, 1L, 0, -1));
        db.noteDao().insert(new NoteData.Item(0L, course, "Bring ruler", 0L, 1L, 1L));
    }

    private MemoDialog open() {
        NoteData.Item item = db.noteDao().selectByCourseId(course).get(0);
        return Robolectric.buildActivity(MemoDialog.class, MemoDialog.newIntent(RuntimeEnvironment.getApplication(),
                item, timetable, false, 2, "Math")).setup().get();
    }

    private static void waitFinished(MemoDialog dialog) throws InterruptedException {
        for (int i = 0; i < 200 && !dialog.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("the memo screen closes", dialog.isFinishing());
    }

    @Test
    public void editedMemoIsSavedForItsCourseAndDeleted() throws InterruptedException {
        MemoDialog dialog = open();
        assertEquals("Math", ((TextView) dialog.findViewById(R.id.title_textview)).getText().toString());
        EditText text = dialog.findViewById(R.id.memo_edittext);
        assertEquals("Bring ruler", text.getText().toString());

        text.setText("Exam on Friday");
        dialog.findViewById(R.id.ok_button).performClick();
        waitFinished(dialog);
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        List<NoteData.Item> listed = db.noteDao().selectByCourseId(course);
        assertEquals(1, listed.size());
        assertEquals("Exam on Friday", listed.get(0).getContent());
        assertTrue(listed.get(0).getUpdatedAt() > 1L);
        assertEquals(listed.get(0).getUpdatedAt(), db.timetableDao().selectById(timetable).getUpdateAt());

        dialog = open();
        dialog.findViewById(R.id.ll_delete).performClick();
        AlertDialog sure = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        sure.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFinished(dialog);
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        assertTrue(db.noteDao().selectByCourseId(course).isEmpty());
    }

    @Test
    public void unchangedMemoIsNotWritten() throws InterruptedException {
        MemoDialog dialog = open();
        dialog.findViewById(R.id.ok_button).performClick();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("the memo screen stays open", dialog.isFinishing());
        assertEquals(1L, db.noteDao().selectByCourseId(course).get(0).getUpdatedAt());
    }
}

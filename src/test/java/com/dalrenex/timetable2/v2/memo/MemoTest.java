package com.dalrenex.timetable2.v2.memo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.network.ApiService;
import com.dalrenex.timetable2.network.TimetableApi;
import com.dalrenex.timetable2.v2.model.TimetableItemCoursesNotesVO;
import com.dalrenex.timetable2.v2.utility.TimetableFormActivity;
import com.dalrenex.timetable2.v2.utility.TimetableTab;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/**
 * A course's memo, signed in, as the user reaches it: a touch on the course in the Timetable tab opens its form, which
 * lists its memos; a memo's row opens MemoDialog. A memo saved there is changed on the server and in the form's list,
 * a memo deleted there is gone from both; an unchanged memo is not written, and OK closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
public class MemoTest {
    @Rule
    public final TimetableTab tab = new TimetableTab();
    private long spring;
    private Activity form;

    @Before
    public void openCourseWithMemo() throws Exception {
        spring = TimetableTab.upload("Spring", "Math", 2, 600, 690, "Bring ruler");
        tab.open();
        tab.selectInPopup("Spring");
        TimetableTab.waitFor(() -> tab.grid().equals("Math"));
        form = Robolectric.buildActivity(TimetableFormActivity.class, tab.drag(2, 10, 11)).setup().get();
        TimetableTab.waitFor(() -> memos().getChildCount() == 1);
    }

    private ViewGroup memos() {
        return form.findViewById(R.id.ll_memo);
    }

    /** Clicks the form's first memo and gives the memo screen that it opens. */
    private MemoDialog openMemo() {
        memos().getChildAt(0).performClick();
        return Robolectric.buildActivity(MemoDialog.class, shadowOf(form).getNextStartedActivityForResult().intent).setup().get();
    }

    private List<TimetableItemCoursesNotesVO> onServer() {
        return ApiService.Companion.build().create(TimetableApi.class).getTimetableInfo(spring).blockingFirst()
                .getTimetable().getCourses().get(0).getNotes();
    }

    /** Hands the closed memo screen's result to the form, which lists the memos again on RESULT_OK. */
    private void back(MemoDialog memo) {
        shadowOf(form).receiveResult(memo.getIntent(), shadowOf(memo).getResultCode(), null);
    }

    @Test
    public void memoEditedAndDeletedChangesOnTheServer() throws InterruptedException {
        MemoDialog memo = openMemo();
        assertEquals("Math", ((TextView) memo.findViewById(R.id.title_textview)).getText().toString());
        EditText text = memo.findViewById(R.id.memo_edittext);
        assertEquals("Bring ruler", text.getText().toString());
        text.setText("Exam on Friday");
        memo.findViewById(R.id.ok_button).performClick();
        TimetableTab.waitFor(memo::isFinishing);
        assertEquals("Exam on Friday", onServer().get(0).getContent());
        back(memo);
        TimetableTab.waitFor(() -> ((TextView) memos().getChildAt(0).findViewById(R.id.tv_content)).getText().toString().equals("Exam on Friday"));

        memo = openMemo();
        memo.findViewById(R.id.ll_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TimetableTab.waitFor(memo::isFinishing);
        assertTrue(onServer().isEmpty());
        back(memo);
        TimetableTab.waitFor(() -> memos().getChildCount() == 0);
    }

    @Test
    public void unchangedMemoIsNotWritten() throws InterruptedException {
        MemoDialog memo = openMemo();
        memo.findViewById(R.id.ok_button).performClick();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("OK closes the memo screen", memo.isFinishing());
        assertEquals("no result to reload on", Activity.RESULT_CANCELED, shadowOf(memo).getResultCode());
        assertEquals("Bring ruler", onServer().get(0).getContent());
    }
}

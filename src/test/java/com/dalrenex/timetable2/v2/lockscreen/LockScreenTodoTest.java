package com.dalrenex.timetable2.v2.lockscreen;

import static com.dalrenex.timetable2.v2.lockscreen.SignedInLockScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.v2.lockscreen.v2.LockScreenV2Repository;
import com.dalrenex.timetable2.v2.lockscreen.v2.model.Todo;
import com.dalrenex.timetable2.v2.lockscreen.v2.ui.LockScreenActivityV2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The lock screen's day memos (todo): written in TodoAddDialog with a D-day from TodoCalendarDialog, kept on the server, listed, done and deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
public class LockScreenTodoTest {
    @Rule
    public final SignedInLockScreen lockScreen = new SignedInLockScreen();

    private static List<Todo> kept() throws InterruptedException {
        return SignedInLockScreen.answer(LockScreenV2Repository.INSTANCE.getTodoList()).body().getData();
    }

    private static Dialog write(LockScreenActivityV2 screen, String title) {
        screen.findViewById(R.id.buttonTodoAdd).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialogTodoEditText)).setText(title);
        return dialog;
    }

    private static String row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.itemTodoExTextview)).getText().toString();
    }

    @Test
    public void todoWithADDayIsKeptAndListedAnotherDoneThenDeleted() throws Exception {
        LockScreenActivityV2 screen = lockScreen.open(0);
        RecyclerView list = screen.findViewById(R.id.todoRecyclerView);
        screen.findViewById(R.id.ivMemo).performClick();

        // nothing written: the memo is not saved and the dialog stays
        Dialog dialog = write(screen, "  ");
        dialog.findViewById(R.id.dialogTodoCompleteLayout).performClick();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialogTodoCloseButton).performClick();

        // a memo with a D-day: the calendar's OK takes the day shown, today
        dialog = write(screen, "Exam");
        dialog.findViewById(R.id.dialogTodoDdayLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.calendarOkButton).performClick();
        dialog.findViewById(R.id.dialogTodoCompleteLayout).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("D-Day Exam", row(list, 0));
        String today = new SimpleDateFormat("yyyy-M-d", Locale.US).format(new Date());
        assertEquals(today, kept().get(0).getDueDate());

        write(screen, "Buy milk").findViewById(R.id.dialogTodoCompleteLayout).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("the newest first", "Buy milk", row(list, 0));

        // a long press marks it done (the line drawn through it), and the server keeps that
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.itemTodoButton).performLongClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Buy milk", kept().stream().filter(todo -> todo.isCompleted() == 1).findFirst().get().getTitle());
        assertEquals("done ones go last", "Buy milk", row(list, 1));

        // a D-day can't be marked done: the app says so
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.itemTodoButton).performLongClick();
        assertEquals("디데이는 완료 표시를 할 수 없어요.", ShadowToast.getTextOfLatestToast());

        // tapped, the memo opens to be changed or deleted; deleting asks first
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.itemTodoButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogTodoDeleteButtonLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogDeleteTextView).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, kept().size());
        assertEquals("Buy milk", kept().get(0).getTitle());
    }
}

package com.dalrenex.timetable2.v2.main.board;

import static com.dalrenex.timetable2.Started.waitForOrFail;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.manager.Manager;
import com.dalrenex.timetable2.network.AccountApi;
import com.dalrenex.timetable2.network.ApiService;
import com.dalrenex.timetable2.server.StandInServer;
import com.dalrenex.timetable2.util.SharedPreferencesUtil;
import com.dalrenex.timetable2.v2.main.board.my.BoardMyActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

/** The school and job board as Home's board entry opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
public class BoardTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    @Before
    public void signIn() throws Exception {
        ApiService.Companion.setServerUrlOverride(StandInServer.start(0));
        SharedPreferencesUtil.Companion.setAuthKey(app, StandInServer.DEMO_AUTHORIZATION_KEY);
        // As the splash screen does for a signed-in user: the profile from the server is kept.
        Manager.User.INSTANCE.setUserData(ApiService.Companion.build().create(AccountApi.class).getUserProfile().blockingFirst(), app);
    }

    @After
    public void stop() {
        for (int i = started.size() - 1; i >= 0; i--) started.get(i).pause().stop().destroy();
        StandInServer.stop();
        ApiService.Companion.setServerUrlOverride(null);
    }

    @Test
    public void aPostWrittenInItsCategoryIsListedOpenedAnsweredAndAmongMyPosts() throws Exception {
        BoardActivity board = open(BoardActivity.class, new Intent(app, BoardActivity.class));
        TabLayout tabs = board.findViewById(R.id.tabLayout);
        waitForOrFail(() -> tabs.getTabCount() == 4 && shows(board, "Welcome to the school board"));

        // Written on the job board's tab, it is listed there and opened.
        tabs.getTabAt(3).select();
        board.findViewById(R.id.llWrite).performClick();
        Intent toWrite = shadowOf(app).getNextStartedActivity();
        Activity write = open(toWrite);
        write.<EditText>findViewById(R.id.etTitle).setText("Part-time tutor wanted");
        write.<EditText>findViewById(R.id.etContent).setText("Two evenings a week, maths.");
        write.findViewById(R.id.tvWrite).performClick();
        press(dialog(), app.getString(R.string.do_write));
        waitForOrFail(write::isFinishing);
        shadowOf(board).receiveResult(toWrite, shadowOf(write).getResultCode(), shadowOf(write).getResultIntent());
        waitForOrFail(() -> shows(board, "Part-time tutor wanted"));
        Activity post = open(shadowOf(app).getNextStartedActivity());
        waitForOrFail(() -> shows(post, "Part-time tutor wanted") && shows(post, "Two evenings a week, maths."));

        // A comment on it: blank text can't be sent.
        post.findViewById(R.id.tvCommentWrite).performClick();
        Activity replies = open(shadowOf(app).getNextStartedActivity());
        EditText comment = replies.findViewById(R.id.etComment);
        comment.setText("   ");
        assertFalse(replies.findViewById(R.id.tvInput).isEnabled());
        comment.setText("I can do Tuesdays.");
        replies.findViewById(R.id.tvInput).performClick();
        waitForOrFail(() -> shows(replies, "I can do Tuesdays."));

        // A reply to the comment.
        find(replies.getWindow().getDecorView(), R.id.tvCommentReply).performClick();
        Activity thread = open(shadowOf(app).getNextStartedActivity());
        waitForOrFail(() -> shows(thread, "I can do Tuesdays."));
        thread.<EditText>findViewById(R.id.etComment).setText("Great, see you then.");
        thread.findViewById(R.id.tvInput).performClick();
        waitForOrFail(() -> shows(thread, "Great, see you then."));

        // My posts and my comments, as the profile screen opens them.
        Activity mine = open(BoardMyActivity.class, BoardMyActivity.Companion.newIntent(app, BoardMyActivity.TAB_TYPE.Post));
        waitForOrFail(() -> shows(mine, "Part-time tutor wanted"));
        mine.findViewById(R.id.llMyReply).performClick();
        waitForOrFail(() -> shows(mine, "I can do Tuesdays."));
    }

    @Test
    public void anotherMembersPostIsLikedAndReportedOnce() throws Exception {
        BoardActivity board = open(BoardActivity.class, new Intent(app, BoardActivity.class));
        waitForOrFail(() -> shows(board, "Welcome to the school board"));
        tap(find(board.getWindow().getDecorView(), "Welcome to the school board"));
        Activity post = open(shadowOf(app).getNextStartedActivity());
        waitForOrFail(() -> shows(post, "Say hello here."));

        // Liked: the server counts it, and the popular tab (posts liked) lists it.
        post.findViewById(R.id.llLike).performClick();
        waitForOrFail(() -> "1".contentEquals(post.<TextView>findViewById(R.id.tvLikeCnt).getText()));
        Activity again = open(BoardActivity.class, new Intent(app, BoardActivity.class));
        TabLayout tabs = again.findViewById(R.id.tabLayout);
        waitForOrFail(() -> tabs.getTabCount() == 4);
        tabs.getTabAt(1).select();
        waitForOrFail(() -> shows(again, "Welcome to the school board"));

        // Reported with a reason.
        report(post);
        Intent toReport = shadowOf(app).getNextStartedActivity();
        Activity report = open(toReport);
        waitForOrFail(() -> find(report.getWindow().getDecorView(), R.id.llMain) != null);
        find(report.getWindow().getDecorView(), R.id.llMain).performClick();
        report.findViewById(R.id.tvReport).performClick();
        press(dialog(), app.getString(R.string.meals_report));
        waitForOrFail(report::isFinishing);
        shadowOf(post).receiveResult(toReport, shadowOf(report).getResultCode(), shadowOf(report).getResultIntent());

        // A second report is refused with the app's message.
        report(post);
        assertTrue(find(dialog().getWindow().getDecorView(), app.getString(R.string.meals_comment_report_already_title)) != null);
    }

    /** The post's menu: report. */
    private static void report(Activity post) throws InterruptedException {
        shows(post, "Say hello here.");
        find(post.getWindow().getDecorView(), R.id.ivMore).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(post.getWindowManager())).getViews();
        View popup = windows.get(windows.size() - 1);
        shows(popup);
        ListView items = list(popup);
        for (int i = 0; i < items.getCount(); i++) {
            if (post.getString(R.string.meals_report).contentEquals(((MenuItem) items.getItemAtPosition(i)).getTitle())) {
                items.performItemClick(items.getChildAt(i), i, items.getItemIdAtPosition(i));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    @SuppressWarnings("unchecked")
    private Activity open(Intent intent) throws ClassNotFoundException {
        return open((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    private static Dialog dialog() throws InterruptedException {
        waitForOrFail(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks the view that shows the text. */
    private static void press(Dialog dialog, String text) {
        View button = find(dialog.getWindow().getDecorView(), text);
        assertTrue(text, button != null);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean shows(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        shows(root);
        return find(root, text) != null;
    }

    /** Lays the screen out, as a phone's display does, so its lists bind their rows. */
    private static void shows(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
    }

    /** Taps the row or button that holds the view. */
    private static void tap(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListView list(View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static View find(View root, int id) {
        shows(root);
        return root.findViewById(id);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && !(view instanceof EditText) && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}

package com.dalrenex.timetable2.v2.main.board;

import static com.dalrenex.timetable2.Started.next;
import static com.dalrenex.timetable2.Started.waitForOrFail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.manager.Manager;
import com.dalrenex.timetable2.network.AccountApi;
import com.dalrenex.timetable2.network.ApiService;
import com.dalrenex.timetable2.network.BoardApi;
import com.dalrenex.timetable2.server.StandInServer;
import com.dalrenex.timetable2.util.SharedPreferencesUtil;
import com.dalrenex.timetable2.v2.main.board.my.BoardMyActivity;
import com.dalrenex.timetable2.v2.main.board.post.BoardPostActivity;
import com.dalrenex.timetable2.v2.main.board.reply.BoardReplyListActivity;
import com.dalrenex.timetable2.v2.main.board.report.BoardReportActivity;
import com.dalrenex.timetable2.v2.main.board.write.BoardPostWriteActivity;
import com.dalrenex.timetable2.v2.model.BoardItemVO;
import com.dalrenex.timetable2.v2.permission.PermissionUtils;
import com.dalrenex.timetable2.v2.userprofileedit.UserProfileEditActivity;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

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
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPostWrittenInItsCategoryIsListedOpenedAnsweredAndAmongMyPosts() throws Exception {
        BoardActivity board = open(BoardActivity.class, new Intent(app, BoardActivity.class));
        TabLayout tabs = board.findViewById(R.id.tabLayout);
        waitForOrFail(() -> tabs.getTabCount() == 4 && shows(board, "Welcome to the school board"));

        // Written on the job board's tab with a photo, it is listed there and opened, the photo shown.
        tabs.getTabAt(3).select();
        board.findViewById(R.id.llWrite).performClick();
        write(board, shadowOf(app).getNextStartedActivity(), "Part-time tutor wanted", "Two evenings a week, maths.", Color.rgb(30, 140, 220));
        waitForOrFail(() -> shows(board, "Part-time tutor wanted"));
        Activity post = open(shadowOf(app).getNextStartedActivity());
        waitForOrFail(() -> shows(post, "Part-time tutor wanted") && shows(post, "Two evenings a week, maths."));
        ImageView photo = find(post.getWindow().getDecorView(), R.id.rvImages).findViewById(R.id.ivImage);
        waitForOrFail(() -> photo.getDrawable() != null);
        int shown = centreColour(photo);
        // The app sends the photo as a JPEG.
        assertEquals(30, Color.red(shown), 8);
        assertEquals(140, Color.green(shown), 8);
        assertEquals(220, Color.blue(shown), 8);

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
        choose(post, "Say hello here.", R.string.meals_report);
        report(post);

        // A second report is refused with the app's message.
        choose(post, "Say hello here.", R.string.meals_report);
        assertTrue(find(dialog().getWindow().getDecorView(), app.getString(R.string.meals_comment_report_already_title)) != null);
    }

    @Test
    public void aBookmarkIsCountedOnTheProfileAndListedUntilRemoved() throws Exception {
        BoardActivity board = open(BoardActivity.class, new Intent(app, BoardActivity.class));
        BoardPostActivity post = (BoardPostActivity) open(opened(board, "Welcome to the school board"));
        waitForOrFail(() -> shows(post, "Say hello here."));
        post.findViewById(R.id.llArchive).performClick();
        waitForOrFail(() -> !post.getPresenter().isLoading());

        // The profile, opened from the board, counts it; its bookmarks list shows it.
        Activity profile = profile(board);
        waitForOrFail(() -> "1".contentEquals(profile.<TextView>findViewById(R.id.tvMyArchiveCount).getText()));
        profile.findViewById(R.id.llMyArchive).performClick();
        Activity bookmarks = open(next(BoardMyActivity.class));
        waitForOrFail(() -> shows(bookmarks, "Welcome to the school board"));

        // Removed: the count goes back to none.
        post.findViewById(R.id.llArchive).performClick();
        waitForOrFail(() -> !post.getPresenter().isLoading());
        Activity again = profile(board);
        waitForOrFail(() -> "0".contentEquals(again.<TextView>findViewById(R.id.tvMyArchiveCount).getText()));
    }

    @Test
    public void ownPostIsEditedThenDeleted() throws Exception {
        posted("Bike for sale", "Red, barely used.");
        BoardActivity board = open(BoardActivity.class, new Intent(app, BoardActivity.class));
        Activity post = open(opened(board, "Bike for sale"));
        waitForOrFail(() -> shows(post, "Red, barely used."));

        // Edited: the post shows the new title.
        choose(post, "Red, barely used.", R.string.common_modify);
        write(post, next(BoardPostWriteActivity.class), "Bike sold", "Red, barely used.", null);
        waitForOrFail(() -> shows(post, "Bike sold"));

        // Deleted: the post closes and the board's list, refreshed, has it no more.
        choose(post, "Red, barely used.", R.string.meals_comment_delete_confirm);
        press(dialog(), app.getString(R.string.meals_comment_delete_confirm));
        waitForOrFail(post::isFinishing);
        waitForOrFail(() -> shows(board, "Welcome to the school board") && !shows(board, "Bike sold") && !shows(board, "Bike for sale"));
    }

    @Test
    public void ownReplyIsDeleted() throws Exception {
        BoardActivity board = open(BoardActivity.class, new Intent(app, BoardActivity.class));
        Intent toPost = opened(board, "Welcome to the school board");
        Activity post = open(toPost);
        post.findViewById(R.id.tvCommentWrite).performClick();
        Activity replies = open(next(BoardReplyListActivity.class));
        // The member's reply shows the comment made on it.
        waitForOrFail(() -> shows(replies, "Ask me about the clubs."));
        replies.<EditText>findViewById(R.id.etComment).setText("Count me in.");
        replies.findViewById(R.id.tvInput).performClick();
        waitForOrFail(() -> shows(replies, "Count me in."));

        choose(replies, "Count me in.", R.string.meals_comment_delete_confirm);
        press(dialog(), app.getString(R.string.meals_comment_delete_confirm));
        waitForOrFail(() -> !shows(replies, "Count me in."));
        // The server keeps the deletion: the post, opened again, lists the member's reply alone.
        Activity again = open(toPost);
        waitForOrFail(() -> shows(again, "Glad to have you all here."));
        assertFalse(shows(again, "Count me in."));
    }

    @Test
    public void aCommentRefusedForAForbiddenWordStaysToBeEdited() throws Exception {
        BoardActivity board = open(BoardActivity.class, new Intent(app, BoardActivity.class));
        Activity post = open(opened(board, "Welcome to the school board"));
        post.findViewById(R.id.tvCommentWrite).performClick();
        Activity replies = open(next(BoardReplyListActivity.class));
        waitForOrFail(() -> shows(replies, "Glad to have you all here."));
        find(replies.getWindow().getDecorView(), R.id.tvCommentReply).performClick();
        Activity thread = open(shadowOf(app).getNextStartedActivity());
        waitForOrFail(() -> shows(thread, "Ask me about the clubs."));

        EditText comment = thread.findViewById(R.id.etComment);
        comment.setText("What a damn mess.");
        thread.findViewById(R.id.tvInput).performClick();
        assertTrue(find(dialog().getWindow().getDecorView(), app.getString(R.string.popup_forbidden_word_title)) != null);
        assertEquals("What a damn mess.", comment.getText().toString());
    }

    @Test
    public void aBlockedMembersPostsLeaveTheBoard() throws Exception {
        posted("My own notes", "For the exam.");
        BoardActivity board = open(BoardActivity.class, new Intent(app, BoardActivity.class));
        waitForOrFail(() -> shows(board, "My own notes"));
        Intent toPost = opened(board, "Welcome to the school board");
        Activity post = open(toPost);
        waitForOrFail(() -> shows(post, "Say hello here."));

        choose(post, "Say hello here.", R.string.meals_blind);
        press(dialog(), app.getString(R.string.meals_blind_confirm));
        press(dialog(), app.getString(R.string.confirm));
        waitForOrFail(post::isFinishing);
        shadowOf(board).receiveResult(toPost, shadowOf(post).getResultCode(), shadowOf(post).getResultIntent());
        waitForOrFail(() -> shows(board, "My own notes") && !shows(board, "Welcome to the school board"));
    }

    @Test
    public void theMembersReplyIsReportedOnce() throws Exception {
        BoardActivity board = open(BoardActivity.class, new Intent(app, BoardActivity.class));
        Activity post = open(opened(board, "Welcome to the school board"));
        waitForOrFail(() -> shows(post, "Glad to have you all here."));

        choose(post, "Glad to have you all here.", R.string.meals_report);
        BoardItemVO reply = report(post).getParcelableExtra(BoardReportActivity.KEY_REPORT_ITEM);
        // The server keeps it: a second report of the reply is refused (RES_CODE_ALREADY_REPORT).
        assertEquals(BoardApi.RES_CODE_ALREADY_REPORT, board().checkPossibleReplyReport(reply.getId()).blockingFirst().getStatus_code());
    }

    /** Taps the post in the board's list: the post screen's intent. */
    private static Intent opened(BoardActivity board, String title) throws InterruptedException {
        waitForOrFail(() -> shows(board, title));
        tap(find(board.getWindow().getDecorView(), title));
        return next(BoardPostActivity.class);
    }

    /** The profile screen, as the board's profile button opens it. */
    private Activity profile(BoardActivity board) throws Exception {
        board.findViewById(R.id.ivUserProfileImg).performClick();
        return open(next(UserProfileEditActivity.class));
    }

    /** The demo user's post on the job board, as the write screen sends it. */
    private static void posted(String title, String content) {
        MediaType text = MediaType.parse("text/plain");
        board().createPost(null, RequestBody.create("12", text), RequestBody.create(title, text), RequestBody.create(content, text), null).blockingFirst();
    }

    private static BoardApi board() {
        return ApiService.Companion.build().create(BoardApi.class);
    }

    /** The menu (⋮) of the row that shows the text: the entry with the title. */
    private static void choose(Activity activity, String text, int title) throws InterruptedException {
        assertTrue(text, shows(activity, text));
        View row = find(activity.getWindow().getDecorView(), text);
        while (row.findViewById(R.id.ivMore) == null) row = (View) row.getParent();
        row.findViewById(R.id.ivMore).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        View popup = windows.get(windows.size() - 1);
        shows(popup);
        ListView items = list(popup);
        for (int i = 0; i < items.getCount(); i++) {
            if (activity.getString(title).contentEquals(((MenuItem) items.getItemAtPosition(i)).getTitle())) {
                items.performItemClick(items.getChildAt(i), i, items.getItemIdAtPosition(i));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The write screen: the title and content entered, a photo of the colour (if one is given) picked from the gallery, sent, its result handed back. */
    private void write(Activity from, Intent toWrite, String title, String content, Integer photoColour) throws Exception {
        Activity write = open(toWrite);
        write.<EditText>findViewById(R.id.etTitle).setText(title);
        write.<EditText>findViewById(R.id.etContent).setText(content);
        if (photoColour != null) {
            Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(photoColour);
            File photo = new File(app.getCacheDir(), "gallery.png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            shadowOf(app).grantPermissions(PermissionUtils.INSTANCE.getEXTERNAL_STORAGE_PERMISSIONS().toArray(new String[0]));
            write.findViewById(R.id.ivSelectPicture).performClick();
            Intent gallery = shadowOf(write).getNextStartedActivity();
            assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
            shadowOf(write).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        }
        write.findViewById(R.id.tvWrite).performClick();
        press(dialog(), app.getString(R.string.do_write));
        waitForOrFail(write::isFinishing);
        shadowOf(from).receiveResult(toWrite, shadowOf(write).getResultCode(), shadowOf(write).getResultIntent());
    }

    /** The report screen the menu opened: Report off until a reason is chosen (typed text alone is not one), then confirmed; its result handed back to the post. */
    private Intent report(Activity post) throws Exception {
        Intent toReport = next(BoardReportActivity.class);
        Activity report = open(toReport);
        waitForOrFail(() -> find(report.getWindow().getDecorView(), R.id.llMain) != null);
        ((TextView) report.findViewById(R.id.etEtc)).setText("spam");
        assertFalse(report.findViewById(R.id.tvReport).isEnabled());
        find(report.getWindow().getDecorView(), R.id.llMain).performClick();
        assertTrue(report.findViewById(R.id.tvReport).isEnabled());
        report.findViewById(R.id.tvReport).performClick();
        press(dialog(), app.getString(R.string.meals_report));
        waitForOrFail(report::isFinishing);
        shadowOf(post).receiveResult(toReport, shadowOf(report).getResultCode(), shadowOf(report).getResultIntent());
        return toReport;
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

    /** The colour at the view's centre, as the view draws itself. */
    private static int centreColour(View view) {
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        return drawn.getPixel(view.getWidth() / 2, view.getHeight() / 2);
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

package com.dalrenex.timetable2.v2.utility;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.dalrenex.timetable2.Items.MyTimetableItem;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.TSApplication;
import com.dalrenex.timetable2.manager.Manager;
import com.dalrenex.timetable2.network.ApiService;
import com.dalrenex.timetable2.network.CommonApi;
import com.dalrenex.timetable2.room.AppDB;
import com.dalrenex.timetable2.server.StandInServer;
import com.dalrenex.timetable2.util.SharedPreferencesUtil;
import com.dalrenex.timetable2.util.tspreference.PrefTimetable;
import com.dalrenex.timetable2.v2.main.MainActivity;
import com.dalrenex.timetable2.v2.model.TimetableUploadCourseVO;
import com.dalrenex.timetable2.v2.model.TimetableUploadNoteVO;
import com.dalrenex.timetable2.v2.model.TimetableUploadSessionVO;
import com.dalrenex.timetable2.v2.model.TimetableUploadVO;
import com.dalrenex.timetable2.v2.view.TimetablePopupWindow;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The Timetable tab as the user reaches it, for the timetable tests: the demo user signed in on the stand-in server,
 * MainActivity started from the launcher's intent, the tab clicked; its menu, dialogs and popup worked as a user
 * works them. As a test's rule it signs in before each test and stops what the test started after it.
 */
public final class TimetableTab extends ExternalResource {
    public final Application app = RuntimeEnvironment.getApplication();
    public ActivityController<MainActivity> main;

    /** Signs the demo user in; AppDB is one instance for all tests in the JVM, so others' timetables are dropped first. */
    @Override
    protected void before() throws IOException {
        AppDB.Companion.getInstance(app).timetableDao().deleteAll();
        shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(), null, null);
        ApiService.Companion.setServerUrlOverride(StandInServer.start(0));
        SharedPreferencesUtil.Companion.setAuthKey(app, StandInServer.DEMO_AUTHORIZATION_KEY);
        Manager.User.INSTANCE.setLogin(true);
    }

    /** Another member signs in on this phone: the app keeps the key in its preferences and in TSApplication. */
    void signInAs(String authorizationKey) {
        SharedPreferencesUtil.Companion.setAuthKey(app, authorizationKey);
        TSApplication.setAuthorizationkey(authorizationKey);
    }

    @Override
    protected void after() {
        if (main != null) main.pause().stop().destroy();
        TSApplication.setAuthorizationkey(null); // static: the next test reads the key from its own preferences
        StandInServer.stop();
        ApiService.Companion.setServerUrlOverride(null);
    }

    /** Starts MainActivity with the given intent, closing the one started before. */
    void start(Intent intent) {
        if (main != null) main.pause().stop().destroy();
        main = Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /** Starts MainActivity as the launcher does and clicks the Timetable tab. */
    public TimetableFragment open() {
        start(new Intent(app, MainActivity.class));
        main.get().findViewById(R.id.ctTabTimeTable).performClick();
        idle();
        return fragment();
    }

    TimetableFragment fragment() {
        for (Fragment fragment : main.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TimetableFragment) return (TimetableFragment) fragment;
        }
        return null;
    }

    /** Clicks the given row of the timetable menu (the more button's list). */
    void menu(int row) {
        fragment().requireView().findViewById(R.id.more_button).performClick();
        idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(row);
        idle();
    }

    /** Types into the open dialog's title field and confirms. */
    void typeAndConfirm(String title) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.et_title)).setText(title);
        confirm();
    }

    void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Opens the title's popup list of the user's timetables (resTimetableList shows it once the list is loaded). */
    TimetablePopupWindow popup() throws InterruptedException {
        PopupWindow before = shadowOf(app).getLatestPopupWindow();
        fragment().requireView().findViewById(R.id.timetable_button).performClick();
        waitFor(() -> shadowOf(app).getLatestPopupWindow() != before);
        return (TimetablePopupWindow) shadowOf(app).getLatestPopupWindow();
    }

    /** Clicks the popup's row of the timetable with the given title. */
    public void selectInPopup(String title) throws InterruptedException {
        ListView list = popup().getContentView().findViewById(R.id.lv_timetable);
        for (int row = 0; row < list.getAdapter().getCount(); row++) {
            if (((MyTimetableItem) list.getAdapter().getItem(row)).getTitle().equals(title)) list.performItemClick(null, row, row);
        }
        idle();
    }

    /** The course titles that the Timetable tab's grid draws, the screen laid out and drawn as a phone's. */
    public String grid() {
        View root = main.get().getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        root.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888))); // gives the grid its column width
        return texts(fragment().requireView().findViewById(R.id.timetable));
    }

    /** The fill colours of the course blocks that the Timetable tab's grid draws, in drawing order. */
    public List<Integer> colours() {
        grid(); // sizes the grid's cells
        Canvas canvas = drawn(fragment().requireView().findViewById(R.id.timetable));
        List<Integer> colours = new ArrayList<>();
        for (int i = 0; i < shadowOf(canvas).getRoundRectPaintHistoryCount(); i++) colours.add(shadowOf(canvas).getDrawnRoundRect(i).paint.getColor());
        return colours;
    }

    /** A canvas on which a grid (the only child of the given layout) is drawn. */
    private static Canvas drawn(ViewGroup layout) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        layout.getChildAt(0).draw(canvas);
        return canvas;
    }

    /** The texts that a grid (the only child of the given layout) draws, in drawing order. */
    static String texts(ViewGroup layout) {
        Canvas canvas = drawn(layout);
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) texts.append(shadowOf(canvas).getDrawnTextEvent(i).text);
        return texts.toString();
    }

    /**
     * Drags on the grid over the day's cells from startHour to endHour (a week from Sunday, as a new user has it) and
     * gives the course form that the tab opens.
     */
    public Intent drag(int day, int startHour, int endHour) throws InterruptedException {
        return drag(day, startHour, day, endHour - 1);
    }

    /** Drags from the cell of one day and hour to the cell of another, in any direction, and gives the form opened. */
    Intent drag(int fromDay, int fromHour, int toDay, int toHour) throws InterruptedException {
        grid(); // sizes the grid's cells
        View touch = fragment().requireView().findViewById(R.id.layout_touch);
        float first = PrefTimetable.Companion.getStartHour();
        touch.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, (fromDay - 0.5f) * TimetableFragment.DaySize, (fromHour - first + 0.5f) * TimetableFragment.RowSize, 0));
        for (int action : new int[]{MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            touch.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, (toDay - 0.5f) * TimetableFragment.DaySize, (toHour - first + 0.5f) * TimetableFragment.RowSize, 0));
        }
        return started(TimetableFormActivity.class.getName());
    }

    /** The next activity that MainActivity starts with this action (or component class name), passing over others. */
    Intent started(String action) throws InterruptedException {
        Intent[] found = {null};
        waitFor(() -> {
            for (Intent next; found[0] == null && (next = shadowOf(main.get()).getNextStartedActivity()) != null; ) {
                if (action.equals(next.getAction()) || next.getComponent() != null && action.equals(next.getComponent().getClassName())) found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(50);
        }
        idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Puts a timetable with one course (and the course's memos) on the server through CommonApi's upload, as another
     * device of the signed-in user did, and gives its server id.
     */
    public static long upload(String title, String course, int day, int start, int end, String... memos) {
        TimetableUploadSessionVO session = new TimetableUploadSessionVO(null, day, start, end, "A101", 0L, 0);
        List<TimetableUploadNoteVO> notes = new ArrayList<>();
        for (String memo : memos) notes.add(new TimetableUploadNoteVO(null, memo, null, null));
        TimetableUploadCourseVO uploaded = new TimetableUploadCourseVO(course, "Kim", 0, 0.0, 0, -1,
                Collections.singletonList(session), notes);
        return ApiService.Companion.build().create(CommonApi.class).uploadTimetable(new TimetableUploadVO(title,
                TSApplication.getAuthorizationKey(), "", Collections.singletonList(uploaded))).blockingFirst().getTimetable().getId();
    }
}

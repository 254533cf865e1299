package com.dalrenex.timetable2.v2.lockscreen;

import static com.dalrenex.timetable2.v2.lockscreen.SignedInLockScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.util.SharedPreferencesUtil;
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen;
import com.dalrenex.timetable2.v2.dialog.commondialog.CommonDialog;
import com.dalrenex.timetable2.v2.lockscreen.v2.ui.LockScreenActivityV2;
import com.dalrenex.timetable2.v2.lockscreen.v2.ui.minimal.MinimalFragment;
import com.dalrenex.timetable2.v2.lockscreen.v2.ui.minimal.tutorial.TutorialDialog;
import com.dalrenex.timetable2.v2.login.UserSignInActivity;
import com.dalrenex.timetable2.v2.utils.MinimalUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

/** Unlock for cash: boxes earned away from the phone, opened with the pig button, paid by the server; then the swipe. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
public class LockScreenCashTest {
    @Rule
    public final SignedInLockScreen lockScreen = new SignedInLockScreen();

    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 500, 0));
    }

    @Test
    public void pigButtonTurnsBoxesEarnedAwayIntoCashAndSwipeUnlocks() throws Exception {
        // two fever times (180 minutes each, from the server) away from the phone
        LockScreenActivityV2 screen = lockScreen.open(2 * 180 * 60_000L + 5_000L);
        TextView cash = screen.findViewById(R.id.tvLockscreenCash);
        waitFor(() -> "1,500".contentEquals(cash.getText()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the fever timer ticks
        TextView boxes = screen.findViewById(R.id.tvAvailableCash);
        assertEquals("two boxes earned", "2", boxes.getText().toString());

        View pig = screen.findViewById(R.id.viewBoxCash);
        pig.performClick();
        pig.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", boxes.getText().toString());
        waitFor(() -> "1,502".contentEquals(cash.getText()));
        assertEquals("one point a box, from the server", "1,502", cash.getText().toString());
        assertEquals(298, SharedPreferencesUtil.Companion.getTodayAvailablePoint());

        // the swipe on the background unlocks: the lock screen goes to the back, marked as the user's unlock
        View background = screen.findViewById(R.id.lockScreenView);
        touch(background, MotionEvent.ACTION_DOWN, 100);
        touch(background, MotionEvent.ACTION_MOVE, 900);
        touch(background, MotionEvent.ACTION_UP, 900);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(PrefLockscreen.Companion.getUserUnLocking());

        // the next screen off asks the server for the fever time once a day: the worker stores what it has
        SharedPreferencesUtil.Companion.setFeverTime(lockScreen.app, 15);
        lockScreen.app.getSharedPreferences("fever_time_pref", Context.MODE_PRIVATE).edit().clear().commit();
        lockScreen.screenOff();
        waitFor(() -> SharedPreferencesUtil.Companion.getFeverTime(lockScreen.app) == 180);
        List<WorkInfo> work = WorkManager.getInstance(lockScreen.app).getWorkInfosByTag("LOCK_SCREEN_REQUEST_FEVER_TIME_TAG").get();
        assertEquals(WorkInfo.State.SUCCEEDED, work.get(0).getState());
        assertEquals(180, SharedPreferencesUtil.Companion.getFeverTime(lockScreen.app));
    }

    @Test
    public void minimalLockScreenWithoutAnAccountCountsBoxesAndAsksToSignUp() throws Exception {
        SharedPreferencesUtil.Companion.setAuthKey(lockScreen.app, "");
        MinimalUtil.INSTANCE.setFinishedTutorial(true);
        SharedPreferencesUtil.Companion.setMinimalBadgeCount(0);
        NonUseTimeForPoint.INSTANCE.setMinimalNonUseStartTime(System.currentTimeMillis() - 35 * 60_000L);
        LockScreenActivityV2 screen = lockScreen.open(0);
        TextView cash = screen.findViewById(R.id.tvLockscreenCash);
        waitFor(() -> "300".contentEquals(cash.getText()));
        assertEquals("the server's starting cash", "300", cash.getText().toString());
        assertEquals("a box for each 10 minutes away", "3", ((TextView) screen.findViewById(R.id.tvAvailableCash)).getText().toString());

        screen.findViewById(R.id.clRemainingTime).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CommonDialog signUp = (CommonDialog) screen.getSupportFragmentManager().findFragmentByTag(MinimalFragment.class.getName())
                .getChildFragmentManager().findFragmentByTag(UserSignInActivity.class.getSimpleName());
        signUp.getDialog().findViewById(R.id.tvPositiveButton).performClick();
        Intent next = shadowOf(lockScreen.app).getNextStartedActivity();
        assertEquals(UserSignInActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void minimalLockScreenTutorialClosedGoesOnToSignIn() throws Exception {
        SharedPreferencesUtil.Companion.setAuthKey(lockScreen.app, "");
        MinimalUtil.INSTANCE.setFinishedTutorial(false);
        LockScreenActivityV2 screen = lockScreen.open(0);
        TutorialDialog tutorial = (TutorialDialog) screen.getSupportFragmentManager().findFragmentByTag(MinimalFragment.class.getName())
                .getChildFragmentManager().findFragmentByTag(TutorialDialog.class.getName());
        assertNotNull("the first minimal lock screen shows the tutorial", tutorial);

        tutorial.requireView().findViewById(R.id.tvSkip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(lockScreen.app).getNextStartedActivity();
        assertNotNull("closing the tutorial opens sign-in", next);
        assertEquals(UserSignInActivity.class.getName(), next.getComponent().getClassName());
    }
}

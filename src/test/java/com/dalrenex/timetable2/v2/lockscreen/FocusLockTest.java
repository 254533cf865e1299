package com.dalrenex.timetable2.v2.lockscreen;

import static com.dalrenex.timetable2.v2.lockscreen.SignedInLockScreen.answer;
import static com.dalrenex.timetable2.v2.lockscreen.SignedInLockScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.room.AppDB;
import com.dalrenex.timetable2.v2.lockscreen.v2.LockingHelper;
import com.dalrenex.timetable2.v2.lockscreen.v2.ui.LockScreenActivityV2;
import com.dalrenex.timetable2.v2.luckybox.LuckyboxContainerActivity;
import com.dalrenex.timetable2.v2.repository.UserRepository;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Focus lock: started from the lucky box guide, a period and a stake; held to its end it earns a lucky box, left early it costs the stake. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
public class FocusLockTest {
    @Rule
    public final SignedInLockScreen lockScreen = new SignedInLockScreen();

    @Before
    public void noLockStored() {
        // AppDB is one instance for all tests in the JVM
        AppDB.Companion.getInstance(lockScreen.app).lockAlarmDataDao().deleteAllRewardLocking();
    }

    /** As the lucky box guide starts a focus lock: the lock screen opens on the start dialog; 1 hour, the stake added with the +100 button. */
    private LockScreenActivityV2 startFocusLock(int hundreds) throws Exception {
        lockScreen.switchOn();
        guideLockButton().performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtAgree).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent lock = shadowOf(lockScreen.app).getNextStartedActivity();
        assertEquals(LockScreenActivityV2.class.getName(), lock.getComponent().getClassName());
        LockScreenActivityV2 screen = lockScreen.show(lock);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialogLockingStartButton) != null);
        Dialog start = ShadowDialog.getLatestDialog();
        assertEquals("the user's cash, from the server", "1500", ((TextView) start.findViewById(R.id.lockingMaxCash)).getText().toString());
        // no more can be staked than the user has; the refresh button starts again from 0
        start.findViewById(R.id.dialogLockingCashIncrease1000Button).performClick();
        start.findViewById(R.id.dialogLockingCashIncrease1000Button).performClick();
        assertEquals("1500", ((TextView) start.findViewById(R.id.dialogLockingBettingCashTextView)).getText().toString());
        start.findViewById(R.id.dialogLockscreenCashRefreshButton).performClick();
        for (int i = 0; i < hundreds; i++) start.findViewById(R.id.dialogLockingCashIncrease100Button).performClick();
        start.findViewById(R.id.dialogLockingStartButton).performClick();
        waitFor(() -> "Locking start".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, LockingHelper.INSTANCE.getTotalTimeLockAlarmList(lockScreen.app).size());
        return screen;
    }

    /** The lucky box guide as the cash and lucky box screens open it: its button that starts a focus lock. */
    private View guideLockButton() {
        return Robolectric.buildActivity(LuckyboxContainerActivity.class,
                LuckyboxContainerActivity.Companion.newIntent(lockScreen.app, "LUCKYBOX_GUIDANCE", 0)).setup()
                .get().findViewById(R.id.layoutExecuteLockingModeBtn);
    }

    private int cash() throws InterruptedException {
        return answer(UserRepository.INSTANCE.getMyCashAmount()).getPoint();
    }

    @Test
    public void lockHeldToItsEndEarnsALuckyBoxAndKeepsTheStake() throws Exception {
        startFocusLock(1);
        ShadowAlarmManager alarms = shadowOf(lockScreen.app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm end = alarms.peekNextScheduledAlarm();

        // left with the screen on, the lock screen comes back: 3 s later an alarm 2 s on opens it again
        lockScreen.app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        lockScreen.controller().pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ShadowAlarmManager.ScheduledAlarm back = alarms.peekNextScheduledAlarm();
        assertTrue(back.getTriggerAtMs() - System.currentTimeMillis() <= 2_000);
        back.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent again = shadowOf(lockScreen.app).getNextStartedActivity();
        assertEquals(LockScreenActivityV2.class.getName(), again.getComponent().getClassName());
        assertTrue(again.getBooleanExtra("isLocking", false));
        lockScreen.controller().resume();

        // the alarm at the end of the hour
        long hour = end.getTriggerAtMs() - System.currentTimeMillis();
        assertTrue("an hour from now", hour > 59 * 60_000L && hour <= 60 * 60_000L);
        end.operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        waitFor(() -> shadowOf(lockScreen.app).getLatestPopupWindow() != null);
        PopupWindow reward = shadowOf(lockScreen.app).getLatestPopupWindow();
        assertEquals("Locking success get count",
                ((TextView) reward.getContentView().findViewById(R.id.dialogLockingSuccessGetCountTextView)).getText().toString());
        assertTrue("the lock is over", LockingHelper.INSTANCE.getTotalTimeLockAlarmList(lockScreen.app).isEmpty());
        assertEquals("the stake is kept", 1500, cash());
    }

    @Test
    public void lockLeftEarlyCostsTheStake() throws Exception {
        LockScreenActivityV2 screen = startFocusLock(2);
        guideLockButton().performClick();
        assertEquals("no second lock while one runs", "Locking lock screen detail overlab", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.ivUnlocking).performClick();
        waitFor(() -> shadowOf(lockScreen.app).getLatestPopupWindow() != null);
        PopupWindow cancel = shadowOf(lockScreen.app).getLatestPopupWindow();
        assertEquals("200", ((TextView) cancel.getContentView().findViewById(R.id.lockingCancelLossCash)).getText().toString());
        assertEquals("1300", ((TextView) cancel.getContentView().findViewById(R.id.lockingCancelLossAfterCash)).getText().toString());
        cancel.getContentView().findViewById(R.id.lockingCancelButton).performClick();
        waitFor(() -> LockingHelper.INSTANCE.getTotalTimeLockAlarmList(lockScreen.app).isEmpty());
        assertTrue(LockingHelper.INSTANCE.getTotalTimeLockAlarmList(lockScreen.app).isEmpty());
        assertEquals("the stake is lost", 1300, cash());
    }
}

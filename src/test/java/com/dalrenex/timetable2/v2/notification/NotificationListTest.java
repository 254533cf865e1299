package com.dalrenex.timetable2.v2.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.manager.Manager;
import com.dalrenex.timetable2.network.ApiService;
import com.dalrenex.timetable2.server.StandInServer;
import com.dalrenex.timetable2.util.SharedPreferencesUtil;
import com.dalrenex.timetable2.v2.gate.GateActivity;
import com.dalrenex.timetable2.v2.main.MainActivity;
import com.dalrenex.timetable2.v2.mycash.MyCashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The notification tab of MainActivity, reached from the launcher signed in as the stand-in server's demo user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
public class NotificationListTest {
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(), null, null);
        ApiService.Companion.setServerUrlOverride(StandInServer.start(0));
        SharedPreferencesUtil.Companion.setAuthKey(app, StandInServer.DEMO_AUTHORIZATION_KEY);
        Manager.User.INSTANCE.setLogin(true);
    }

    @After
    public void stopServer() {
        for (int i = started.size() - 1; i >= 0; i--) started.get(i).pause().stop().destroy();
        StandInServer.stop();
        ApiService.Companion.setServerUrlOverride(null);
    }

    @Test
    public void tabListsServerNotificationsAndOpeningUnreadOneReadsItMovesThereAndLeavesNoBadge() throws Exception {
        FragmentActivity main = startMain();
        View badge = main.findViewById(R.id.ivNewNotificationBadge);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("an unread notification on the server shows the badge", View.VISIBLE, badge.getVisibility());

        main.findViewById(R.id.ctTabNotification).performClick();
        assertEquals(View.GONE, badge.getVisibility());
        NotificationListFragment tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof NotificationListFragment) tab = (NotificationListFragment) f;
        assertNotNull(tab);
        View page = tab.requireView();
        RecyclerView list = page.findViewById(R.id.rvNotificationList);
        TextView unread = page.findViewById(R.id.tvUnReadCount);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals(2, list.getChildCount());
        assertEquals("1", unread.getText().toString());
        assertEquals("Welcome bonus", title(list, 0));
        assertEquals("Timetable saved", title(list, 1));

        while (shadowOf(main).getNextStartedActivity() != null) { }
        list.getChildAt(0).performClick();
        waitFor(() -> "0".contentEquals(unread.getText()));
        assertEquals("the server's unread count after reading", "0", unread.getText().toString());
        Intent moved = shadowOf(main).getNextStartedActivity();
        assertNotNull("the notification's cash_detail tab opens the cash screen", moved);
        assertEquals(MyCashActivity.class.getName(), moved.getComponent().getClassName());

        FragmentActivity again = startMain();
        View badgeAgain = again.findViewById(R.id.ivNewNotificationBadge);
        idleFor(1_000);
        assertEquals("with none unread the next start shows no badge", View.GONE, badgeAgain.getVisibility());
    }

    @Test
    public void rowDeselectedAfterSelectAllIsNotDeleted() throws Exception {
        FragmentActivity main = startMain();
        main.findViewById(R.id.ctTabNotification).performClick();
        View page = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof NotificationListFragment) page = f.requireView();
        assertNotNull(page);
        RecyclerView list = page.findViewById(R.id.rvNotificationList);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals(2, list.getChildCount());

        page.findViewById(R.id.ivDeleteBtn).performClick();
        idleFor(200);
        list.getChildAt(0).performClick();
        page.findViewById(R.id.layoutSelectAllBtn).performClick();
        idleFor(200);
        list.getChildAt(0).performClick();
        idleFor(200);
        View deleteButton = page.findViewById(R.id.layoutDeleteBtn);
        deleteButton.performClick();
        waitFor(() -> deleteButton.getVisibility() == View.GONE);
        idleFor(1_000);
        assertEquals("only the row still selected is deleted", View.VISIBLE, page.findViewById(R.id.layoutNotificationList).getVisibility());
        assertEquals(1, list.getChildCount());
        assertEquals("Welcome bonus", title(list, 0));
    }

    private static String title(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tvNotificationTitle)).getText().toString();
    }

    /** GateActivity from the launcher, then each activity it and its successors start, until MainActivity. */
    private FragmentActivity startMain() throws Exception {
        Intent next = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), GateActivity.class);
        Activity front = null;
        long end = System.currentTimeMillis() + 15_000;
        while (!(front instanceof MainActivity) && System.currentTimeMillis() < end) {
            if (next != null) {
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
                started.add(controller);
                front = controller.get();
            }
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(front).getNextStartedActivity();
            if (next == null) Thread.sleep(50);
        }
        assertEquals(MainActivity.class, front.getClass());
        return (FragmentActivity) front;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) idleFor(50);
    }

    private static void idleFor(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
    }
}

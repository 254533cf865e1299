package com.dalrenex.timetable2.v2.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.manager.Manager;
import com.dalrenex.timetable2.network.ApiService;
import com.dalrenex.timetable2.server.StandInServer;
import com.dalrenex.timetable2.util.SharedPreferencesUtil;
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen;
import com.dalrenex.timetable2.v2.coupon.CouponActivity;
import com.dalrenex.timetable2.v2.fanplus.FanPlusVoteActivity;
import com.dalrenex.timetable2.v2.gate.GateActivity;
import com.dalrenex.timetable2.v2.main.MainActivity;
import com.dalrenex.timetable2.v2.permission.TransparentPermissionActivity;
import com.dalrenex.timetable2.v2.quiz.QuizMainActivity;
import com.dalrenex.timetable2.v2.todayplayground.TodayPlaygroundActivity;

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

/** The Home tab's entries to the coupons, the gamble, the quiz screen and the fan vote, after the program's start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
public class HomeRewardEntriesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    @Before
    public void signIn() throws Exception {
        shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(), null, null);
        ApiService.Companion.setServerUrlOverride(StandInServer.start(0));
        SharedPreferencesUtil.Companion.setAuthKey(app, StandInServer.DEMO_AUTHORIZATION_KEY);
        Manager.User.INSTANCE.setLogin(true);
        PrefLockscreen.Companion.setHasLockscreen(true); // the quiz screen opens only with the lock screen on
    }

    @After
    public void stop() {
        for (int i = started.size() - 1; i >= 0; i--) started.get(i).pause().stop().destroy();
        StandInServer.stop();
        ApiService.Companion.setServerUrlOverride(null);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private Activity start(Intent intent) throws ClassNotFoundException {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        started.add(controller);
        return controller.get();
    }

    private static Intent next(Activity from) throws InterruptedException {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** The screen that a tap on Home opened, past the permission request that the start shows meanwhile. */
    private static Intent opened(Activity main) throws InterruptedException {
        Intent next = next(main);
        while (next != null && TransparentPermissionActivity.class.getName().equals(next.getComponent().getClassName())) next = next(main);
        return next;
    }

    @Test
    public void homeOpensTheCouponsGambleQuizAndFanVote() throws Exception {
        Activity front = start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, GateActivity.class));
        while (!(front instanceof MainActivity)) front = start(next(front)); // the start: Gate, Splash, Main
        MainActivity main = (MainActivity) front;
        waitFor(() -> home(main) != null);

        home(main).requireView().findViewById(R.id.llMyCouponButton).performClick();
        assertEquals(CouponActivity.class.getName(), opened(main).getComponent().getClassName());

        HomeMenu.tap(main, R.string.home_menu_title_gamble);
        Intent gamble = opened(main);
        assertEquals(TodayPlaygroundActivity.class.getName(), gamble.getComponent().getClassName());
        assertEquals("on its gamble tab", TodayPlaygroundActivity.TAB_GAMBLE, gamble.getIntExtra(TodayPlaygroundActivity.TAB_INDEX, -1));

        // the live broadcast on now takes the quiz item's place; both open the quiz screen
        HomeMenu.tap(main, R.string.home_menu_title_today_quiz, R.string.home_menu_title_live_broadcast);
        assertEquals(QuizMainActivity.class.getName(), opened(main).getComponent().getClassName());

        HomeMenu.tap(main, R.string.home_menu_title_fan_vote);
        assertEquals(FanPlusVoteActivity.class.getName(), opened(main).getComponent().getClassName());
    }

    private static HomeFragment home(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment && fragment.isVisible()) return (HomeFragment) fragment;
        }
        return null;
    }
}

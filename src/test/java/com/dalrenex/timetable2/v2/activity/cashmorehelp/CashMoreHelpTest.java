package com.dalrenex.timetable2.v2.activity.cashmorehelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.Started;
import com.dalrenex.timetable2.server.SignedInUser;
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen;
import com.dalrenex.timetable2.v2.coupon.CouponActivity;
import com.dalrenex.timetable2.v2.inapp.InAppSecondActivity;
import com.dalrenex.timetable2.v2.invitefriend.InviteFriendsActivity;
import com.dalrenex.timetable2.v2.lockscreen.service.LockScreenService;
import com.dalrenex.timetable2.v2.luckybox.intro.LuckyBoxIntroActivity;
import com.dalrenex.timetable2.v2.missionalarm.list.MissionAlarmListActivity;
import com.dalrenex.timetable2.v2.quiz.QuizMainActivity;
import com.dalrenex.timetable2.v2.todayplayground.TodayPlaygroundActivity;
import com.valvidor.sparklemotion.SparkleViewPagerLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

/** The "how to earn cash" pages as the settings and the not-enough-cash dialogs open them: each page's button opens its screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
public class CashMoreHelpTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<CashMoreHelpActivity> help;

    @Rule
    public final SignedInUser signedIn = new SignedInUser();

    @Before
    public void signIn() {
        PrefLockscreen.Companion.setHasLockscreen(false);
        ShadowSettings.setCanDrawOverlays(true);
    }

    @After
    public void stop() {
        if (help != null) help.pause().stop().destroy();
    }

    /** Opens the pages, turns to the page and taps its button; answers the button's label. */
    private String tapOnPage(int position) {
        help = Robolectric.buildActivity(CashMoreHelpActivity.class, new Intent(app, CashMoreHelpActivity.class)).setup();
        ViewPager pager = ((SparkleViewPagerLayout) help.get().findViewById(R.id.sparkleViewPagerLayout)).getViewPager();
        pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        TextView button = help.get().findViewById(R.id.btnNext);
        String label = button.getText().toString();
        button.performClick();
        return label;
    }

    @Test
    public void eachPageOpensTheEarningScreenItNames() throws Exception {
        // the first page switches the lock screen on, on the server too
        assertEquals(app.getString(R.string.goto_lockscreen), tapOnPage(0));
        Started.waitFor(() -> help.get().isFinishing());
        assertTrue("switched on", PrefLockscreen.Companion.getHasLockscreen());
        assertEquals(LockScreenService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        help.pause().stop().destroy();

        Object[][] pages = {{R.string.goto_luckybox, LuckyBoxIntroActivity.class}, {R.string.goto_invite, InviteFriendsActivity.class},
                {R.string.goto_missionalarm, MissionAlarmListActivity.class}, {R.string.goto_store, InAppSecondActivity.class},
                {R.string.goto_gamble, TodayPlaygroundActivity.class}, {R.string.goto_coupon, CouponActivity.class},
                {R.string.goto_quiz, QuizMainActivity.class}};
        for (int i = 0; i < pages.length; i++) {
            assertEquals(app.getString((Integer) pages[i][0]), tapOnPage(i + 2));
            @SuppressWarnings("unchecked") Class<? extends Activity> screen = (Class<? extends Activity>) pages[i][1];
            Started.next(screen);
            help.pause().stop().destroy();
        }
        help = null;
    }
}

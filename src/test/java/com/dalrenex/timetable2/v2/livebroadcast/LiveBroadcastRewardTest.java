package com.dalrenex.timetable2.v2.livebroadcast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.manager.Manager;
import com.dalrenex.timetable2.network.AccountApi;
import com.dalrenex.timetable2.network.ApiService;
import com.dalrenex.timetable2.server.StandInServer;
import com.dalrenex.timetable2.util.SharedPreferencesUtil;
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen;
import com.dalrenex.timetable2.v2.livebroadcast.web.LiveBroadcastWebActivity;
import com.dalrenex.timetable2.v2.quiz.QuizMainActivity;
import com.dalrenex.timetable2.v2.quiz.fragment.QuizFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** A live broadcast on the quiz screen: watched for the server's view time, then left, it pays its cash. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
public class LiveBroadcastRewardTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() throws IOException {
        ApiService.Companion.setServerUrlOverride(StandInServer.start(0));
        SharedPreferencesUtil.Companion.setAuthKey(app, StandInServer.DEMO_AUTHORIZATION_KEY);
        Manager.User.INSTANCE.setLogin(true);
        PrefLockscreen.Companion.setHasLockscreen(true);
    }

    @After
    public void stop() {
        StandInServer.stop();
        ApiService.Companion.setServerUrlOverride(null);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void aBroadcastWatchedForTheViewTimePaysItsCash() throws Exception {
        QuizMainActivity main = Robolectric.buildActivity(QuizMainActivity.class, QuizMainActivity.Companion.newIntent(app, null, null, false)).setup().get();
        TextView title = main.findViewById(R.id.tvBroadcastTitle);
        waitFor(() -> "Morning market live".contentEquals(title.getText()));
        assertEquals("the broadcast on now", "Morning market live", title.getText().toString());
        main.findViewById(R.id.ivBroadcastThumbnail).performClick();
        ShadowActivity.IntentForResult watch = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LiveBroadcastWebActivity.class.getName(), watch.intent.getComponent().getClassName());

        ActivityController<LiveBroadcastWebActivity> live = Robolectric.buildActivity(LiveBroadcastWebActivity.class, watch.intent).setup();
        WebView page = live.get().findViewById(R.id.wvMain);
        assertEquals("https://web.planner.example/broadcast/live-301", shadowOf(page).getLastLoadedUrl());
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl()); // as the page loads
        TextView tooltip = live.get().findViewById(R.id.tvToolTip);
        waitFor(() -> tooltip.getText().length() > 0); // the view time's count starts, with its tooltip
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        live.get().onBackPressed();
        waitFor(() -> live.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(live.get()).getResultCode());

        shadowOf(main).receiveResult(watch.intent, Activity.RESULT_OK, shadowOf(live.get()).getResultIntent());
        Fragment quiz = main.getSupportFragmentManager().getFragments().get(0);
        assertEquals(QuizFragment.class, quiz.getClass());
        waitFor(() -> quiz.getChildFragmentManager().findFragmentByTag("LiveBroadcastRewardDialog") != null);
        assertEquals(LiveBroadcastRewardDialog.class, quiz.getChildFragmentManager().findFragmentByTag("LiveBroadcastRewardDialog").getClass());
        assertEquals("the broadcast's cash from the server", 1510,
                (int) ApiService.Companion.build().create(AccountApi.class).getMyCashSingle().blockingGet().getPoint());
    }
}

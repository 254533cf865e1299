package com.dalrenex.timetable2.v2.cash_collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.Started;
import com.dalrenex.timetable2.manager.Manager;
import com.dalrenex.timetable2.network.ApiService;
import com.dalrenex.timetable2.server.StandInServer;
import com.dalrenex.timetable2.util.SharedPreferencesUtil;
import com.dalrenex.timetable2.v2.cashstation.CashStationActivity;
import com.dalrenex.timetable2.v2.gate.GateActivity;
import com.dalrenex.timetable2.v2.invitefriend.InviteFriendsActivity;
import com.dalrenex.timetable2.v2.lockscreen.LockScreenOpen;
import com.dalrenex.timetable2.v2.main.challenge.ChallengeWebActivity;
import com.dalrenex.timetable2.v2.missionalarm.list.MissionAlarmListActivity;
import com.dalrenex.timetable2.v2.quiz.QuizMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.IOException;

/** The cash collector page as the lock screen's "collect cash" opens it, and the earning screens its links open. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
public class CashCollectTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private LockScreenOpen lock;
    private ActivityController<CashCollectActivity> collector;
    private String server;

    @Before
    public void signIn() throws IOException {
        server = StandInServer.start(0);
        ApiService.Companion.setServerUrlOverride(server);
        SharedPreferencesUtil.Companion.setAuthKey(app, StandInServer.DEMO_AUTHORIZATION_KEY);
        Manager.User.INSTANCE.setLogin(true);
    }

    @After
    public void stop() {
        if (collector != null) collector.pause().stop().destroy();
        if (lock != null) lock.close();
        StandInServer.stop();
        ApiService.Companion.setServerUrlOverride(null);
    }

    @Test
    public void eachLinkOfThePageOpensTheEarningScreenItNames() throws Exception {
        lock = new LockScreenOpen();
        lock.screen.get().findViewById(R.id.ivCollectPoint).performClick();
        collector = Robolectric.buildActivity(CashCollectActivity.class, Started.next(CashCollectActivity.class)).setup();
        WebView page = collector.get().findViewById(R.id.wvContent);
        assertEquals("the page from the stand-in", server + "inapp/cash-collector", shadowOf(page).getLastLoadedUrl());
        String cookie = CookieManager.getInstance().getCookie(server + "inapp/cash-collector");
        assertTrue("with the app's cookie: " + cookie, cookie.startsWith("nudge_community_webview=j:{\"userAppVersion\":\"6.13.11.0\", \"device\": \"android\""));

        Object[][] links = {{"mission_alarm", MissionAlarmListActivity.class}, {"quiz", QuizMainActivity.class},
                {"challenge", ChallengeWebActivity.class}, {"offerwall", CashStationActivity.class},
                {"invite_friend", InviteFriendsActivity.class}, {"lucky_box", GateActivity.class}};
        for (Object[] link : links) {
            // the page's button, as the web view hands its link to the app
            shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "tsapp://open?applink=openApp&page=" + link[0]);
            shadowOf(Looper.getMainLooper()).idle();
            @SuppressWarnings("unchecked") Intent opened = Started.next((Class<? extends Activity>) link[1]);
            if (link[1] != GateActivity.class) assertTrue(link[0] + " above the lock screen", opened.getBooleanExtra("is_lock_screen_start", false));
        }
        assertTrue("the lucky box link closes the page", collector.get().isFinishing());
    }
}

package com.dalrenex.timetable2.v2.main.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.network.ApiService;
import com.dalrenex.timetable2.server.StandInServer;
import com.dalrenex.timetable2.util.SharedPreferencesUtil;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

/** The community: web pages from the community server, asked for with the user's post body and the community cookie. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class, shadows = CommunityTest.ShadowPostingWebView.class)
public class CommunityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private String server;

    @Before
    public void signIn() throws Exception {
        server = StandInServer.start(0);
        ApiService.Companion.setServerUrlOverride(server);
        SharedPreferencesUtil.Companion.setAuthKey(app, StandInServer.DEMO_AUTHORIZATION_KEY);
    }

    @After
    public void stop() {
        StandInServer.stop();
        ApiService.Companion.setServerUrlOverride(null);
    }

    /** Robolectric's WebView runs no page and keeps no post: this one keeps what the code posts. */
    @Implements(WebView.class)
    public static class ShadowPostingWebView extends ShadowWebView {
        String url;
        byte[] body;

        @Implementation
        protected void postUrl(String url, byte[] body) {
            this.url = url;
            this.body = body;
        }
    }

    @Test
    public void homeOpensTheCommunityHomeWithTheUsersPostBodyAndCookie() {
        // As Home's "community" item opens it.
        ActivityController<CommunityActivity> community = Robolectric.buildActivity(CommunityActivity.class,
                CommunityActivity.Companion.newIntent(app, null, null)).setup();
        WebView page = community.get().findViewById(R.id.wvContent);
        ShadowPostingWebView posted = Shadow.extract(page);
        assertEquals("the community home, on the stand-in server", server, posted.url);
        String body = new String(posted.body, StandardCharsets.UTF_8);
        assertTrue(body, body.startsWith("appName=dalrenex&accessToken=" + StandInServer.DEMO_AUTHORIZATION_KEY + "&userAppVersion=61311900&device=android&deviceId="));
        assertTrue(CookieManager.getInstance().getCookie(posted.url).startsWith("nudge_community_webview=j:{\"userAppVersion\":\"6.13.11.0\""));
        community.pause().stop().destroy();
    }
}

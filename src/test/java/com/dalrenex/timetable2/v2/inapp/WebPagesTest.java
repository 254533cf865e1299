package com.dalrenex.timetable2.v2.inapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.Started;
import com.dalrenex.timetable2.network.ApiService;
import com.dalrenex.timetable2.server.StandInServer;
import com.dalrenex.timetable2.util.SharedPreferencesUtil;
import com.dalrenex.timetable2.v2.login.UserSignInActivity;
import com.dalrenex.timetable2.v2.main.challenge.ChallengeOpenWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The app's web pages, opened by the links that the code opens, each loaded from the stand-in as its screen sets it up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class, shadows = ShadowPostingWebView.class)
public class WebPagesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    private String server;

    @Before
    public void startServer() throws IOException {
        server = StandInServer.start(0);
        ApiService.Companion.setServerUrlOverride(server);
        SharedPreferencesUtil.Companion.setAuthKey(app, StandInServer.DEMO_AUTHORIZATION_KEY);
    }

    @After
    public void stop() {
        for (int i = started.size() - 1; i >= 0; i--) started.get(i).pause().stop().destroy();
        StandInServer.stop();
        ApiService.Companion.setServerUrlOverride(null);
    }

    private <T extends Activity> T open(Class<T> type) throws InterruptedException {
        ActivityController<T> controller = Robolectric.buildActivity(type, Started.next(type)).setup();
        started.add(controller);
        return controller.get();
    }

    /** The page's link, as the web view hands it to the app's web view client. */
    private static void follow(WebView page, String link) {
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void linksOpenTheirPagesFromTheStandIn() throws Exception {
        // the sign-in screen's privacy policy link
        ActivityController<UserSignInActivity> signIn = Robolectric.buildActivity(UserSignInActivity.class).setup();
        started.add(signIn);
        TextView notice = signIn.get().findViewById(R.id.tvNoticePrivacyPolicy);
        ((Spanned) notice.getText()).getSpans(0, notice.length(), ClickableSpan.class)[0].onClick(notice);
        NavigationWebViewActivity policy = open(NavigationWebViewActivity.class);
        WebView policyPage = policy.findViewById(R.id.wvContent);
        assertEquals(server + "privacy/privacy.html", shadowOf(policyPage).getLastLoadedUrl());
        assertNull("a plain page: no form posted", ((ShadowPostingWebView) Shadow.extract(policyPage)).getPostedUrl());
        assertEquals("no title: no toolbar", View.GONE, policy.findViewById(R.id.incToolBar).getVisibility());

        // a page's link to another page of the app, with its title
        follow(policyPage, "tsapp://open?openweb=" + android.net.Uri.encode("https://www.planner.example/inapp/event?id=3") + "&tstitle=Event");
        NavigationWebViewActivity event = open(NavigationWebViewActivity.class);
        assertEquals(server + "inapp/event?id=3", shadowOf((WebView) event.findViewById(R.id.wvContent)).getLastLoadedUrl());
        assertEquals("Event", ((TextView) event.findViewById(R.id.incToolBar).findViewById(R.id.tvTitle)).getText().toString());

        // a link to a challenge page: posted with the user's key
        follow(policyPage, "tsapp://open?openweb=" + android.net.Uri.encode("https://www.planner-app.example/inapp/challenge/12"));
        ShadowPostingWebView challenge = Shadow.extract(open(ChallengeOpenWebActivity.class).findViewById(R.id.wvContent));
        assertEquals(server + "inapp/challenge/12", challenge.getPostedUrl());
        assertTrue(challenge.getPostedBody(), challenge.getPostedBody().contains("&accessToken=" + StandInServer.DEMO_AUTHORIZATION_KEY + "&"));

        // a link for the browser on a phone without one: the app's own full-screen page
        shadowOf(app).checkActivities(true);
        follow(policyPage, "dalrenex://open?action=open_browser&url=" + android.net.Uri.encode("https://www.planner.example/inapp/notice"));
        CommonWebviewActivity full = open(CommonWebviewActivity.class);
        WebView fullPage = full.findViewById(R.id.webview);
        assertEquals(server + "inapp/notice", shadowOf(fullPage).getLastLoadedUrl());
        shadowOf(fullPage).setCanGoBack(true);
        full.onBackPressed();
        assertEquals("back goes through the page's history first", 1, shadowOf(fullPage).getGoBackInvocations());
        shadowOf(fullPage).setCanGoBack(false);
        full.onBackPressed();
        assertTrue(full.isFinishing());
    }

    @Test
    public void anIntentLinkForAnAppNotInstalledOpensTheStorePageOfItsPackage() throws Exception {
        // a phone with the store app, without the app that the link names
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(store);
        IntentFilter market = new IntentFilter(Intent.ACTION_VIEW);
        market.addCategory(Intent.CATEGORY_DEFAULT);
        market.addDataScheme("market");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(store, market);
        shadowOf(app).checkActivities(true);

        ActivityController<NavigationWebViewActivity> controller = Robolectric.buildActivity(NavigationWebViewActivity.class,
                NavigationWebViewActivity.Companion.newIntent(app, "https://www.planner.example/inapp/event?id=3", null)).setup();
        started.add(controller);
        follow(controller.get().findViewById(R.id.wvContent),
                "intent://open?from=planner#Intent;scheme=studyapp;package=com.example.studyapp;end;");
        Intent opened = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("market://details?id=com.example.studyapp", opened.getDataString());
    }
}

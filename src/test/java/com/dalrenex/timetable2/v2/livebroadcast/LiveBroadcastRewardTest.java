package com.dalrenex.timetable2.v2.livebroadcast;

import static com.dalrenex.timetable2.Started.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.network.AccountApi;
import com.dalrenex.timetable2.network.ApiService;
import com.dalrenex.timetable2.server.SignedInUser;
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen;
import com.dalrenex.timetable2.v2.dialog.commondialog.CommonDialog;
import com.dalrenex.timetable2.v2.livebroadcast.db.LiveBroadcastDatabase;
import com.dalrenex.timetable2.v2.livebroadcast.web.LiveBroadcastWebActivity;
import com.dalrenex.timetable2.v2.quiz.QuizMainActivity;
import com.dalrenex.timetable2.v2.quiz.fragment.QuizFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** A live broadcast on the quiz screen: watched for the server's view time, then left, it pays its cash. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
public class LiveBroadcastRewardTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public final SignedInUser signedIn = new SignedInUser();

    @Before
    public void signIn() throws InterruptedException {
        PrefLockscreen.Companion.setHasLockscreen(true);
        // the view times kept are one database for all tests in the JVM: start from none
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> LiveBroadcastDatabase.Companion.getInstance().liveBroadcastViewTimeDAO().deleteItem("live-301", c));
    }

    private QuizMainActivity main;
    private ShadowActivity.IntentForResult watch;

    /** Opens the broadcast on now from the quiz screen, watches it for the seconds given and leaves it. */
    private LiveBroadcastWebActivity watchAndLeave(int seconds) throws InterruptedException {
        LiveBroadcastWebActivity live = open();
        WebView page = live.findViewById(R.id.wvMain);
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl()); // as the page loads
        TextView tooltip = live.findViewById(R.id.tvToolTip);
        waitFor(() -> tooltip.getText().length() > 0); // the view time's count starts, with its tooltip
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        live.onBackPressed();
        return live;
    }

    /** Opens the broadcast on now from the quiz screen, its page loading. */
    private LiveBroadcastWebActivity open() throws InterruptedException {
        main = Robolectric.buildActivity(QuizMainActivity.class, QuizMainActivity.Companion.newIntent(app, null, null, false)).setup().get();
        TextView title = main.findViewById(R.id.tvBroadcastTitle);
        waitFor(() -> "Morning market live".contentEquals(title.getText()));
        assertEquals("the broadcast on now", "Morning market live", title.getText().toString());
        main.findViewById(R.id.ivBroadcastThumbnail).performClick();
        watch = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LiveBroadcastWebActivity.class.getName(), watch.intent.getComponent().getClassName());

        LiveBroadcastWebActivity live = Robolectric.buildActivity(LiveBroadcastWebActivity.class, watch.intent).setup().get();
        WebView page = live.findViewById(R.id.wvMain);
        assertEquals("https://web.planner.example/broadcast/live-301", shadowOf(page).getLastLoadedUrl());
        return live;
    }

    private int cash() {
        return ApiService.Companion.build().create(AccountApi.class).getMyCashSingle().blockingGet().getPoint();
    }

    @Test
    public void aBroadcastWatchedForTheViewTimePaysItsCash() throws Exception {
        LiveBroadcastWebActivity live = watchAndLeave(11);
        waitFor(live::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(live).getResultCode());

        shadowOf(main).receiveResult(watch.intent, Activity.RESULT_OK, shadowOf(live).getResultIntent());
        Fragment quiz = main.getSupportFragmentManager().getFragments().get(0);
        assertEquals(QuizFragment.class, quiz.getClass());
        waitFor(() -> quiz.getChildFragmentManager().findFragmentByTag("LiveBroadcastRewardDialog") != null);
        assertEquals(LiveBroadcastRewardDialog.class, quiz.getChildFragmentManager().findFragmentByTag("LiveBroadcastRewardDialog").getClass());
        assertEquals("the broadcast's cash from the server", 1510, cash());
    }

    @Test
    public void leavingBeforeTheViewTimeAsksToStayAndPaysNothing() throws Exception {
        LiveBroadcastWebActivity live = watchAndLeave(4);
        waitFor(() -> stayDialog(live) != null);
        CommonDialog stay = stayDialog(live);
        assertEquals("the offer to watch on", app.getString(R.string.livebroadcast_alert_stop_view_btn_resume),
                ((TextView) stay.requireView().findViewById(R.id.tvPositiveButton)).getText().toString());

        stay.requireView().findViewById(R.id.tvNegativeButton).performClick(); // leave all the same
        waitFor(live::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(live).getResultCode());
        assertFalse("no cash for the quiz screen to show", shadowOf(live).getResultIntent().hasExtra(LiveBroadcastWebActivity.EXTRA_RETURN_CASH));
        assertEquals("no cash", 1500, cash());
    }

    @Test
    public void aShopLinkOnThePageOpensWhatTheSystemPicksForItsAddress() throws Exception {
        LiveBroadcastWebActivity live = open();
        WebView page = live.findViewById(R.id.wvMain);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "intent://item/5#Intent;scheme=shopapp;package=com.example.shop;component=com.example.shop/.ItemActivity;end");
        Intent opened = shadowOf(live).getNextStartedActivity();
        assertEquals("shopapp://item/5", opened.getDataString());
        assertEquals("com.example.shop", opened.getPackage());
        assertNull("no screen named by the page", opened.getComponent());
        assertTrue("as a link from the web", opened.hasCategory(Intent.CATEGORY_BROWSABLE));
    }

    @Test
    public void onlyTheBroadcastsOwnPagesGetTheCameraAndMicrophone() throws Exception {
        LiveBroadcastWebActivity live = open();
        WebChromeClient chrome = shadowOf((WebView) live.findViewById(R.id.wvMain)).getWebChromeClient();
        Asked own = new Asked("https://web.planner.example/");
        Asked other = new Asked("https://other.example/");
        chrome.onPermissionRequest(own);
        chrome.onPermissionRequest(other);
        assertEquals("the broadcast's page", "granted", own.answer);
        assertEquals("another site's page", "denied", other.answer);
    }

    /** A page's request for the camera and microphone, as the web view hands it to the screen. */
    private static class Asked extends PermissionRequest {
        private final Uri origin;
        String answer;

        Asked(String origin) {
            this.origin = Uri.parse(origin);
        }

        @Override public Uri getOrigin() { return origin; }
        @Override public String[] getResources() {
            return new String[] {PermissionRequest.RESOURCE_VIDEO_CAPTURE, PermissionRequest.RESOURCE_AUDIO_CAPTURE};
        }
        @Override public void grant(String[] resources) { answer = "granted"; }
        @Override public void deny() { answer = "denied"; }
    }

    private static CommonDialog stayDialog(LiveBroadcastWebActivity live) {
        for (Fragment fragment : live.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CommonDialog && fragment.getView() != null) return (CommonDialog) fragment;
        }
        return null;
    }
}

package com.dalrenex.timetable2.v2.main.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.Started;
import com.dalrenex.timetable2.manager.Manager;
import com.dalrenex.timetable2.network.ApiService;
import com.dalrenex.timetable2.server.StandInServer;
import com.dalrenex.timetable2.util.SharedPreferencesUtil;
import com.dalrenex.timetable2.v2.home.HomeMenu;
import com.dalrenex.timetable2.v2.inapp.ShadowPostingWebView;
import com.dalrenex.timetable2.v2.timestamp.main.TimeStampActivity;

import org.json.JSONArray;
import org.json.JSONObject;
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

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The challenge pages as Home's challenge button opens them, with the page's calls to the app made as the page makes them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class, shadows = ShadowPostingWebView.class)
public class ChallengeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();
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
        for (int i = started.size() - 1; i >= 0; i--) started.get(i).pause().stop().destroy();
        StandInServer.stop();
        ApiService.Companion.setServerUrlOverride(null);
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    private static ShadowPostingWebView page(Activity screen) {
        return Shadow.extract(screen.findViewById(R.id.wvContent));
    }

    /** The app's object that the page calls as window.__NUDGE_APP__. */
    private static ChallengeWebBridge bridge(Activity screen) {
        return (ChallengeWebBridge) page(screen).getJavascriptInterface(ChallengeWebBridge.BRIDGE_NAME);
    }

    private ChallengeWebActivity openFromHome() throws InterruptedException {
        HomeMenu home = new HomeMenu();
        started.add(home.main);
        home.tap(R.string.home_menu_title_challenge);
        return start(ChallengeWebActivity.class, Started.next(ChallengeWebActivity.class));
    }

    @Test
    public void proofPhotoAskedByThePageIsUploadedAndHandedToTheEditorPage() throws Exception {
        ChallengeWebActivity challenge = openFromHome();
        assertEquals("the challenge home from the stand-in", server + "inapp/challenge/home", page(challenge).getPostedUrl());
        assertTrue("posted with the user's key", page(challenge).getPostedBody().startsWith("appName=dalrenex&accessToken=" + StandInServer.DEMO_AUTHORIZATION_KEY + "&"));

        bridge(challenge).requestOpenTimeStamp("{\"type\":\"camera\",\"challengeBoardId\":\"7\"}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent timeStamp = Started.next(TimeStampActivity.class);
        assertEquals("7", timeStamp.getStringExtra(TimeStampActivity.CHALLENGE_ID));
        assertEquals(TimeStampActivity.TimeStampType.TIMESTAMP_TYPE_CAMERA, timeStamp.getSerializableExtra(TimeStampActivity.EXTRA_TIMESTAMP_TYPE));

        // the time stamp screen saves the photo and hands its path back
        File photo = new File(app.getCacheDir(), "proof.jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        shadowOf(challenge).receiveResult(timeStamp, Activity.RESULT_OK, new Intent().putExtra("SaveImagePath", photo.getPath()));
        Intent editor = Started.next(ChallengeOpenWebActivity.class);
        assertEquals("7", editor.getStringExtra(ChallengeWebActivity.EXTRA_CHALLENGE_ID));
        assertEquals("the uploaded photo", server + "challenges/proofs/7/1-1.jpg", editor.getStringExtra(ChallengeWebActivity.EXTRA_IMAGE_URL));

        ChallengeOpenWebActivity write = start(ChallengeOpenWebActivity.class, editor);
        assertEquals(server + "inapp/challenge/write", page(write).getPostedUrl());
        bridge(write).requestPostTimeStampFileBridge();
        shadowOf(Looper.getMainLooper()).idle();
        String call = page(write).getLastEvaluatedJavascript();
        String prefix = "javascript:window.__NUDGE_APP__.postDalrenexTimeStampFile(";
        assertTrue(call, call.startsWith(prefix) && call.endsWith(")"));
        JSONObject handed = new JSONObject(new JSONArray("[" + call.substring(prefix.length(), call.length() - 1) + "]").getString(0));
        assertEquals("the editor page gets the photo", "7 " + server + "challenges/proofs/7/1-1.jpg",
                handed.getString("challengeBoardId") + " " + handed.getString("imageUrl"));
    }

    @Test
    public void pageRequestsThatEndWithoutAResultLeaveThePageAsItWasAndItsBackSwitchHolds() throws Exception {
        ChallengeWebActivity challenge = openFromHome();
        // an ad: the rewarded video fills nothing, nor does the interstitial tried after it; the page hears no ad was shown
        bridge(challenge).requestDalrenexChallengAd();
        Started.waitFor(() -> page(challenge).getLastEvaluatedJavascript() != null);
        assertEquals("javascript:window.__NUDGE_APP__.getTimespredChallengFinishAd(false)", page(challenge).getLastEvaluatedJavascript());

        // a time stamp closed without a photo: nothing is uploaded and no editor opens
        bridge(challenge).requestOpenTimeStamp("{\"type\":\"gallery\",\"challengeBoardId\":\"7\"}");
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(challenge).receiveResult(Started.next(TimeStampActivity.class), Activity.RESULT_CANCELED, null);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertNotEquals("no editor", ChallengeOpenWebActivity.class.getName(), next.getComponent().getClassName());
        }

        // the page turns the back button off while it shows its own dialog: back stays on the page until it is on again
        bridge(challenge).setBackEnabled(false);
        shadowOf(Looper.getMainLooper()).idle();
        challenge.onBackPressed();
        assertFalse(challenge.isFinishing());
        bridge(challenge).setBackEnabled(true);
        shadowOf(Looper.getMainLooper()).idle();
        challenge.onBackPressed();
        assertTrue(challenge.isFinishing());
    }
}

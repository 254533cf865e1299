package com.dalrenex.timetable2.v2.roulette;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.Started;
import com.dalrenex.timetable2.TSApplication;
import com.dalrenex.timetable2.manager.Manager;
import com.dalrenex.timetable2.network.AccountApi;
import com.dalrenex.timetable2.network.ApiService;
import com.dalrenex.timetable2.server.StandInServer;
import com.dalrenex.timetable2.util.SharedPreferencesUtil;
import com.dalrenex.timetable2.v2.dialog.commondialog.CommonDialog;
import com.dalrenex.timetable2.v2.lockscreen.LockScreenOpen;
import com.dalrenex.timetable2.v2.login.UserSignInActivity;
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

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The sign-up roulette: a user who won on the web roulette and signed up there with Kakao comes into the app and gets the prize. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
public class RouletteTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<UserSignInActivity> signIn;
    private LockScreenOpen lock;
    private ActivityController<MainActivity> main;
    private String server;

    @Before
    public void startServer() throws IOException {
        server = StandInServer.start(0);
        ApiService.Companion.setServerUrlOverride(server);
        SharedPreferencesUtil.Companion.setAuthKey(app, "");
        TSApplication.setAuthorizationkey(""); // nor the key the app keeps in memory (other tests leave theirs)
        Manager.User.INSTANCE.setLogin(false);
        SharedPreferencesUtil.Companion.setAgreeTermsOfService(app);
        shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(), null, null); // as a phone knows it
    }

    @After
    public void stop() {
        if (lock != null) lock.close();
        if (main != null) main.pause().stop().destroy();
        if (signIn != null) signIn.pause().stop().destroy();
        StandInServer.stop();
        ApiService.Companion.setServerUrlOverride(null);
        TSApplication.setAuthorizationkey("");
    }

    /** The web roulette's Kakao sign-up, as its page makes it. */
    private void signUpOnTheWebRoulette(String kakaoId, String name) throws IOException {
        HttpURLConnection post = (HttpURLConnection) new URL(server + "roulette/web/kakao-signup").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        try (OutputStream body = post.getOutputStream()) {
            body.write(("{\"kakao_id\":\"" + kakaoId + "\",\"name\":\"" + name + "\",\"email\":\"" + kakaoId + "@example.com\"}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, post.getResponseCode());
    }

    /** The sign-in screen's Kakao button, with the Kakao account's callback as the SDK would give it (its stand-in signs no one in). */
    private void signInWithKakao(String kakaoId, String name) {
        signIn = Robolectric.buildActivity(UserSignInActivity.class).setup();
        signIn.get().findViewById(R.id.btnKakaoLogin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : signIn.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CommonDialog) fragment.requireView().findViewById(R.id.tvPositiveButton).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        signIn.get().presenter.integratedLogin(kakaoId + "@example.com", "", name, "kakao", kakaoId);
    }

    private static int prizeKept() {
        return SharedPreferencesUtil.Companion.getIntSharedPreference(RuntimeEnvironment.getApplication(), SharedPreferencesUtil.SHARED_KEY_NAVER_PAY_ROULETTE_REWARD, 0);
    }

    @Test
    public void webRouletteWinnerSigningInWithKakaoSeesThePrizeTheServerGave() throws Exception {
        signUpOnTheWebRoulette("roulette-kakao", "Roulette User");
        signInWithKakao("roulette-kakao", "Roulette User");
        main = Robolectric.buildActivity(MainActivity.class, Started.next(MainActivity.class)).setup();
        Started.waitFor(() -> prizeKept() != 0 && "Roulette User".equals(Manager.User.INSTANCE.getUserName()));
        assertTrue("the home screen keeps the user from the server", Manager.User.INSTANCE.isLogin());
        assertEquals("the prize on the server", 1000, (int) ApiService.Companion.build().create(AccountApi.class).getUserProfile().blockingFirst().getPoint());

        lock = new LockScreenOpen();
        RouletteWinBottomSheet sheet = (RouletteWinBottomSheet) lock.screen.get().getSupportFragmentManager().findFragmentByTag("NaverPayRoulette");
        assertEquals("the lock screen shows the prize", "1,000", ((TextView) sheet.requireView().findViewById(R.id.tvNaverPayAmount)).getText().toString());
        sheet.requireView().findViewById(R.id.tvBottomButton).performClick();
        Intent myCash = Started.next(MyCashActivity.class);
        assertTrue("above the lock screen", myCash.getBooleanExtra("is_lock_screen_start", false));
        assertEquals("shown once", 0, prizeKept());
    }

    @Test
    public void thePrizeSheetKeepsThePrizeWhenTheLockScreenIsMadeAgain() throws Exception {
        signUpOnTheWebRoulette("turned-kakao", "Turned User");
        signInWithKakao("turned-kakao", "Turned User");
        main = Robolectric.buildActivity(MainActivity.class, Started.next(MainActivity.class)).setup();
        Started.waitFor(() -> prizeKept() != 0 && "Turned User".equals(Manager.User.INSTANCE.getUserName()));
        lock = new LockScreenOpen();
        lock.screen.recreate(); // as turning the phone does
        shadowOf(Looper.getMainLooper()).idle();
        RouletteWinBottomSheet sheet = (RouletteWinBottomSheet) lock.screen.get().getSupportFragmentManager().findFragmentByTag("NaverPayRoulette");
        assertEquals("the prize still shown", "1,000", ((TextView) sheet.requireView().findViewById(R.id.tvNaverPayAmount)).getText().toString());
    }

    @Test
    public void secondUnverifiedAccountOnThePhoneIsAskedWhichOneKeepsThePhoneNumber() throws Exception {
        signUpOnTheWebRoulette("first-kakao", "First User");
        signInWithKakao("first-kakao", "First User");
        Started.next(MainActivity.class);
        signIn.pause().stop().destroy();
        Manager.User.INSTANCE.logout(app, false); // as the settings' logout does
        signUpOnTheWebRoulette("second-kakao", "Second User");
        signInWithKakao("second-kakao", "Second User");
        Started.waitFor(() -> prizeKept() != 0 && dialogOf(signIn.get()) != null);
        assertTrue("the transfer choice, not the home screen", dialogOf(signIn.get()) != null && !signIn.get().isFinishing());
    }

    private static CommonDialog dialogOf(UserSignInActivity screen) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CommonDialog && fragment.getView() != null && fragment.getView().findViewById(R.id.rvAccountList) != null) return (CommonDialog) fragment;
        }
        return null;
    }
}

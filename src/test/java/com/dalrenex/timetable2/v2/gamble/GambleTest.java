package com.dalrenex.timetable2.v2.gamble;

import static com.dalrenex.timetable2.Started.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.manager.Manager;
import com.dalrenex.timetable2.network.AccountApi;
import com.dalrenex.timetable2.network.ApiService;
import com.dalrenex.timetable2.server.StandInServer;
import com.dalrenex.timetable2.util.SharedPreferencesUtil;
import com.dalrenex.timetable2.v2.coupon.CouponActivity;
import com.dalrenex.timetable2.v2.gamble.service.GambleService;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.security.Permission;
import java.time.Duration;

/**
 * The gamble tab of the home menu's playground (TodayPlaygroundActivity, GambleGoodsListFragment): a draw for goods
 * in GambleActivity, paid with cash or, for the free goods, after an ad; the server decides won or lost.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
public class GambleTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<TodayPlaygroundActivity> playground;

    /** A phone has no su: the host's would make AbuseCheckUtil's Runtime.exec("su") see a rooted phone. */
    private static final SecurityManager NO_SU = new SecurityManager() {
        @Override
        public void checkPermission(Permission permission) {
        }

        @Override
        public void checkExec(String command) {
            if ("su".equals(command)) throw new SecurityException("no su on a phone");
        }
    };

    @Before
    public void signIn() throws IOException {
        System.setSecurityManager(NO_SU);
        ApiService.Companion.setServerUrlOverride(StandInServer.start(0));
        SharedPreferencesUtil.Companion.setAuthKey(app, StandInServer.DEMO_AUTHORIZATION_KEY);
        Manager.User.INSTANCE.setLogin(true);
        Manager.User.INSTANCE.setUserData(ApiService.Companion.build().create(AccountApi.class).getUserProfile().blockingFirst(), app);
    }

    @After
    public void stop() {
        System.setSecurityManager(null);
        StandInServer.stop();
        ApiService.Companion.setServerUrlOverride(null);
    }

    private static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.getChildAt(i);
    }

    private int cash() {
        return ApiService.Companion.build().create(AccountApi.class).getMyCashSingle().blockingGet().getPoint();
    }

    /** Opens the gamble tab as the home menu does and taps the goods named in the list given. */
    private void tapGoods(int listId, String name) throws InterruptedException {
        playground = Robolectric.buildActivity(TodayPlaygroundActivity.class, TodayPlaygroundActivity.Companion.newIntent(app, TodayPlaygroundActivity.TAB_GAMBLE, false)).setup();
        RecyclerView list = playground.get().findViewById(listId);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (name.contentEquals(((TextView) row(list, i).findViewById(R.id.nameTextView)).getText())) row(list, i).performClick();
        }
    }

    /** The draw that the tap started: GambleActivity with its info dialog, ready to start. */
    private ActivityController<GambleActivity> openDraw(String offer) throws InterruptedException {
        waitFor(() -> shadowOf(playground.get()).peekNextStartedActivity() != null);
        Intent draw = shadowOf(playground.get()).getNextStartedActivity();
        assertEquals(GambleActivity.class.getName(), draw.getComponent().getClassName());
        ActivityController<GambleActivity> gamble = Robolectric.buildActivity(GambleActivity.class, draw).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.gambleInfoStartButton) != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.gambleInfoStartButton).isEnabled());
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals(offer, ((TextView) info.findViewById(R.id.gambleInfoCash)).getText().toString());
        info.findViewById(R.id.gambleInfoStartButton).performClick();
        return gamble;
    }

    /**
     * Starts the draw's stopwatch and returns when it runs. The stopwatch reposts itself at once, so the main looper
     * runs one task at a time from here, and the clock moves as a phone's would.
     */
    private static long startStopwatch(ActivityController<GambleActivity> gamble) {
        TextView target = gamble.get().findViewById(R.id.gambleTimeTxt);
        TextView watch = gamble.get().findViewById(R.id.stopwatchTimes);
        for (int i = 0; i < 200 && !target.getText().toString().endsWith("00초"); i++) shadowOf(Looper.getMainLooper()).runOneTask();
        long start = SystemClock.uptimeMillis(); // the 3, 2, 1 countdown has ended: the stopwatch starts
        for (int i = 0; i < 50 && watch.getText().length() == 0; i++) shadowOf(Looper.getMainLooper()).runOneTask();
        return start;
    }

    /** Plays the draw, stopped at the given time, and returns its result dialog. */
    private DialogFragment stopAt(ActivityController<GambleActivity> gamble, long millis) throws InterruptedException {
        long start = startStopwatch(gamble);
        // the tap on stop is handled after the stopwatch's next tick, which comes at the time given
        gamble.get().findViewById(R.id.layoutGambleBtn).performClick();
        ShadowSystemClock.advanceBy(Duration.ofMillis(start + millis - SystemClock.uptimeMillis()));
        for (int i = 0; i < 5; i++) shadowOf(Looper.getMainLooper()).runOneTask();
        waitFor(() -> gamble.get().getSupportFragmentManager().findFragmentByTag("GambleResultOfferwallDialogFragment") != null);
        return (DialogFragment) gamble.get().getSupportFragmentManager().findFragmentByTag("GambleResultOfferwallDialogFragment");
    }

    @Test
    public void aDrawStoppedOnTheGoodsTimeWinsThemForItsCash() throws Exception {
        tapGoods(R.id.GambleGoodsRecyclerView, "Banana Milk");
        ActivityController<GambleActivity> gamble = openDraw("100캐시로 도전");

        View won = stopAt(gamble, 3000).requireView();
        assertEquals("the success side of the result", View.VISIBLE, won.findViewById(R.id.clSuccess).getVisibility());
        assertEquals("the draw's cash taken", 1400, cash());

        won.findViewById(R.id.tvSuccessCoupon).performClick();
        Intent coupons = shadowOf(gamble.get()).getNextStartedActivity();
        assertEquals(CouponActivity.class.getName(), coupons.getComponent().getClassName());
        RecyclerView usable = Robolectric.buildActivity(CouponActivity.class, coupons).setup().get().findViewById(R.id.rvUsable);
        waitFor(() -> usable.getAdapter().getItemCount() > 0);
        assertEquals("the goods won, among the user's coupons", "Banana Milk", ((TextView) row(usable, 0).findViewById(R.id.tvGoodsName)).getText().toString());
    }

    @Test
    public void freeGoodsAreDrawnAfterAnAdThatDoesNotFill() throws Exception {
        tapGoods(R.id.GambleEventGoodsRecyclerView, "Ice Cream");
        // no ad fills, and the interstitial's event lets the draw go on as after an ad
        ActivityController<GambleActivity> gamble = openDraw("공짜로 1번 도전");

        View lost = stopAt(gamble, 2500).requireView();
        assertEquals("the failed side of the result", View.VISIBLE, lost.findViewById(R.id.clFail).getVisibility());
        assertEquals("no cash taken", 1500, cash());
    }

    @Test
    public void aDrawLeftWhileItsStopwatchRunsIsSentLostByGambleService() throws Exception {
        tapGoods(R.id.GambleGoodsRecyclerView, "Banana Milk");
        ActivityController<GambleActivity> gamble = openDraw("100캐시로 도전");
        startStopwatch(gamble);
        gamble.pause().stop().destroy(); // the user leaves and the screen is ended
        TextView watch = gamble.get().findViewById(R.id.stopwatchTimes);
        String shown = watch.getText().toString();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        for (int i = 0; i < 10 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals("the stopwatch ends with its screen", shown, watch.getText().toString());

        Intent sent = shadowOf(gamble.get()).getNextStartedService();
        assertEquals(GambleService.class.getName(), sent.getComponent().getClassName());
        GambleService service = Robolectric.buildService(GambleService.class, sent).create().startCommand(0, 1).get();
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        assertEquals("the draw's cash taken: a draw left is lost", 1400, cash());

        // back on the gamble tab, the next tap tells of the draw left and shows it failed, and takes no more cash
        tapGoods(R.id.GambleGoodsRecyclerView, "Banana Milk");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.failCloseButton) != null);
        assertEquals("진행 중에 이탈한 뽑기가 실패 처리되었습니다.", ShadowToast.getTextOfLatestToast());
        assertNull("no new draw", shadowOf(playground.get()).getNextStartedActivity());
        assertEquals(1400, cash());
    }

    @Test
    public void tooLittleCashForADrawShowsTheCashDialog() throws Exception {
        tapGoods(R.id.GambleGoodsRecyclerView, "Movie Ticket");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.gambleCashConfirmButton) != null);
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.gambleCashConfirmButton).getVisibility());
        assertNull("no draw starts", shadowOf(playground.get()).getNextStartedActivity());
    }
}

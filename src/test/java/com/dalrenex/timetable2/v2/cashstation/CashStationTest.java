package com.dalrenex.timetable2.v2.cashstation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.Started;
import com.dalrenex.timetable2.manager.Manager;
import com.dalrenex.timetable2.network.AccountApi;
import com.dalrenex.timetable2.network.ApiService;
import com.dalrenex.timetable2.server.StandInServer;
import com.dalrenex.timetable2.util.SharedPreferencesUtil;
import com.dalrenex.timetable2.v2.home.HomeMenu;
import com.google.android.material.tabs.TabLayout;
import com.igaworks.adpopcorn.renewal.layout.custom.ApRewardCustomOfferWallLayout;
import com.robinhood.ticker.TickerView;

import kr.evtano.xarvis.OfferwallBridge;
import kr.evtano.xarvis.v2.XarvisFragment;
import kr.evtano.xarvis.v2.common.data.Setting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** The cash station and Tapjoy's game station as the home menu opens them; the offerwall SDKs' stand-ins fill no offer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
public class CashStationTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private HomeMenu home;
    private ActivityController<CashStationActivity> station;

    @Before
    public void signIn() throws IOException {
        ApiService.Companion.setServerUrlOverride(StandInServer.start(0));
        SharedPreferencesUtil.Companion.setAuthKey(app, StandInServer.DEMO_AUTHORIZATION_KEY);
        // as the splash screen does for a signed-in user: the profile from the server is kept
        Manager.User.INSTANCE.setUserData(ApiService.Companion.build().create(AccountApi.class).getUserProfile().blockingFirst(), app);
    }

    @After
    public void stop() {
        if (station != null) station.pause().stop().destroy();
        if (home != null) home.close();
        StandInServer.stop();
        ApiService.Companion.setServerUrlOverride(null);
    }

    /** The fragment shown on the station's page. */
    private Fragment page(int position) {
        return station.get().getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    /** Waits for one more "offerwall failed" toast, the path the app takes when Tapjoy has no content. */
    private static void assertOneMoreTapjoyFailure(int toastsBefore) throws InterruptedException {
        Started.waitFor(() -> ShadowToast.shownToastCount() > toastsBefore);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("one toast", toastsBefore + 1, ShadowToast.shownToastCount());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.offerwall_failed_init), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachOfferwallOpensFromHomeAndShowsWhatItsSdkHandsIt() throws Exception {
        home = new HomeMenu();
        int toasts = ShadowToast.shownToastCount();
        home.tap(R.string.home_menu_title_game_station);
        assertOneMoreTapjoyFailure(toasts);

        toasts = ShadowToast.shownToastCount();
        home.tap(R.string.home_menu_title_cash_station);
        station = Robolectric.buildActivity(CashStationActivity.class, Started.next(CashStationActivity.class)).setup();
        TickerView cash = station.get().findViewById(R.id.tickerCashInfo);
        Started.waitFor(() -> "1,500".equals(cash.getText()));
        assertEquals("the user's points from the server", "1,500", cash.getText());
        assertEquals("the Tapjoy banner's offerwall preloads quietly", toasts, ShadowToast.shownToastCount());

        assertEquals("the AdPopcorn tab, as Home asks", CashStationActivity.TAB_ADDPOPCORN, ((ViewPager2) station.get().findViewById(R.id.vpContents)).getCurrentItem());
        Started.waitFor(() -> page(CashStationActivity.TAB_ADDPOPCORN) != null);
        ViewGroup adPopcorn = page(CashStationActivity.TAB_ADDPOPCORN).requireView().findViewById(R.id.llContainer);
        assertTrue("the AdPopcorn offerwall", adPopcorn.getChildAt(0) instanceof ApRewardCustomOfferWallLayout);

        ((TabLayout) station.get().findViewById(R.id.layoutTab)).getTabAt(CashStationActivity.TAB_XARVIS).select();
        Started.waitFor(() -> page(CashStationActivity.TAB_XARVIS) != null && !page(CashStationActivity.TAB_XARVIS).getChildFragmentManager().getFragments().isEmpty());
        Fragment xarvis = page(CashStationActivity.TAB_XARVIS).getChildFragmentManager().getFragments().get(0);
        assertTrue("the Xarvis offerwall", xarvis instanceof XarvisFragment);
        Setting setting = (Setting) xarvis.requireArguments().getSerializable(XarvisFragment.EXTRA_SETTING_KEY);
        assertEquals("for the user's code", "CODE1", setting.getMediaUserId());

        toasts = ShadowToast.shownToastCount();
        station.get().findViewById(R.id.ivTapJoyBanner).performClick();
        assertOneMoreTapjoyFailure(toasts);
    }

    @Test
    public void decliningTheXarvisDataAgreementOnItsPageClosesTheStation() throws Exception {
        station = Robolectric.buildActivity(CashStationActivity.class,
                CashStationActivity.Companion.newIntent(app, CashStationActivity.TAB_XARVIS, false)).setup();
        Started.waitFor(() -> page(CashStationActivity.TAB_XARVIS) != null && !page(CashStationActivity.TAB_XARVIS).getChildFragmentManager().getFragments().isEmpty());
        WebView offerwall = page(CashStationActivity.TAB_XARVIS).getChildFragmentManager().getFragments().get(0).requireView().findViewById(kr.evtano.xarvis.R.id.webView);
        // the offerwall page's agreement buttons, as the page calls the SDK's bridge
        OfferwallBridge bridge = (OfferwallBridge) shadowOf(offerwall).getJavascriptInterface("__OFFERWALL__");
        bridge.offerwallAgreeInfoCollection(true);
        assertFalse("agreed: the station stays", station.get().isFinishing());
        bridge.offerwallAgreeInfoCollection(false);
        assertTrue("declined: the station closes", station.get().isFinishing());
    }
}

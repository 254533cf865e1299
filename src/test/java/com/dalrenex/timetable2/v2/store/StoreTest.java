package com.dalrenex.timetable2.v2.store;

import static com.dalrenex.timetable2.Started.waitForOrFail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.Started;
import com.dalrenex.timetable2.manager.Manager;
import com.dalrenex.timetable2.network.AccountApi;
import com.dalrenex.timetable2.network.ApiService;
import com.dalrenex.timetable2.network.StoreApi;
import com.dalrenex.timetable2.server.StandInServer;
import com.dalrenex.timetable2.util.SharedPreferencesUtil;
import com.dalrenex.timetable2.v2.coupon.CouponActivity;
import com.dalrenex.timetable2.v2.coupon.detail.CouponDetailsActivity;
import com.dalrenex.timetable2.v2.home.HomeMenu;
import com.dalrenex.timetable2.v2.inapp.InAppSecondActivity;
import com.dalrenex.timetable2.v2.model.CouponVO;
import com.dalrenex.timetable2.v2.store.present.PresentActivity;
import com.google.android.material.tabs.TabLayout;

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
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

/** The store as Home's menu opens it: goods by tab, category and brand, bought with the user's points; gift cards; presents. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
public class StoreTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    private HomeMenu home;

    @Before
    public void signIn() throws IOException {
        ApiService.Companion.setServerUrlOverride(StandInServer.start(0));
        SharedPreferencesUtil.Companion.setAuthKey(app, StandInServer.DEMO_AUTHORIZATION_KEY);
        // As the splash screen does for a signed-in user: the profile from the server is kept.
        Manager.User.INSTANCE.setUserData(ApiService.Companion.build().create(AccountApi.class).getUserProfile().blockingFirst(), app);
    }

    @After
    public void stop() {
        for (int i = started.size() - 1; i >= 0; i--) if (!started.get(i).get().isDestroyed()) started.get(i).pause().stop().destroy();
        if (home != null) home.close();
        StandInServer.stop();
        ApiService.Companion.setServerUrlOverride(null);
    }

    private <T extends Activity> T start(Class<T> type) throws InterruptedException {
        ActivityController<T> controller = Robolectric.buildActivity(type, Started.next(type)).setup();
        started.add(controller);
        return controller.get();
    }

    private static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The names of the goods listed, as shown. */
    private static String names(Activity screen, RecyclerView list) {
        layOut(screen.getWindow().getDecorView());
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) names.append(i == 0 ? "" : ", ").append(text(list.getChildAt(i), R.id.txtProduct));
        return names.toString();
    }

    private int cash() {
        return ApiService.Companion.build().create(AccountApi.class).getMyCashSingle().blockingGet().getPoint();
    }

    /** Opens the store from Home's menu and waits for its tabs: popular, the server's categories and gift cards. */
    private InAppSecondActivity openStore() throws InterruptedException {
        home = new HomeMenu();
        home.tap(R.string.home_menu_title_store);
        InAppSecondActivity store = start(InAppSecondActivity.class);
        TextView cash = store.findViewById(R.id.mycash);
        waitForOrFail(() -> "1,500".contentEquals(cash.getText()));
        TabLayout tabs = store.findViewById(R.id.tabLayout);
        waitForOrFail(() -> tabs.getTabCount() == 4);
        String[] titles = {app.getString(R.string.store_popular), "Cafe", "Convenience store", app.getString(R.string.store_giftcard)};
        for (int i = 0; i < titles.length; i++) assertEquals(titles[i], ((TextView) tabs.getTabAt(i).getCustomView()).getText().toString());
        return store;
    }

    private static Dialog waitForDialog(int viewId) throws InterruptedException {
        waitForOrFail(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Orders the item shown (goods or gift card) through the confirm dialog; answers the success dialog. */
    private static Dialog confirmOrder(String cashLeft) throws InterruptedException {
        Dialog confirm = waitForDialog(R.id.storeOrderConfirmButton);
        assertEquals(cashLeft, text(confirm.findViewById(android.R.id.content), R.id.txtChangeCash));
        confirm.findViewById(R.id.storeOrderConfirmButton).performClick();
        return waitForDialog(R.id.successNameTextView);
    }

    @Test
    public void aCategoryListsItsGoodsAPageAtATimeAndABrandsGoodsAreBought() throws InterruptedException {
        InAppSecondActivity store = openStore();
        ((TabLayout) store.findViewById(R.id.tabLayout)).getTabAt(1).view.performClick();
        RecyclerView brands = store.findViewById(R.id.rvHorizontal);
        RecyclerView goods = store.findViewById(R.id.rvVertical);
        waitForOrFail(() -> brands.getAdapter().getItemCount() == 2 && goods.getAdapter().getItemCount() == 2);
        assertEquals("the category's brands", "2", text(store.getWindow().getDecorView(), R.id.txtBrdCnt));
        assertEquals("its first page", "Iced Americano, Cheese Cake", names(store, goods));
        store.findViewById(R.id.layoutMore).performClick();
        waitForOrFail(() -> goods.getAdapter().getItemCount() == 3);
        assertEquals("Iced Americano, Cheese Cake, Green Tea Latte", names(store, goods));
        assertEquals("no more pages", View.GONE, store.findViewById(R.id.layoutMore).getVisibility());

        assertEquals("Leaf Tea", text(brands.getChildAt(1), R.id.tvBrand));
        brands.getChildAt(1).performClick();
        waitForOrFail(() -> goods.getAdapter().getItemCount() == 1);
        assertEquals("the brand's goods", "Green Tea Latte", names(store, goods));
        goods.getChildAt(0).performClick();
        StoreProductActivity item = start(StoreProductActivity.class);
        waitForOrFail(() -> item.findViewById(R.id.productDetailScrollView).getVisibility() == View.VISIBLE);
        item.findViewById(R.id.btnProductOrder).performClick();
        Dialog success = confirmOrder("100 cash");
        assertEquals("Green Tea Latte", text(success.findViewById(android.R.id.content), R.id.successNameTextView));
        assertEquals("the points after buying", 100, cash());
        List<CouponVO> coupons = ApiService.Companion.build().create(StoreApi.class).getCpnUsableList().blockingFirst().getCoupon_list();
        assertEquals("the bought goods among the user's coupons", "Green Tea Latte", coupons.get(0).getName());
    }

    @Test
    public void tooFewPointsAreRefusedWithTheNotEnoughCashDialog() throws InterruptedException {
        InAppSecondActivity store = openStore();
        RecyclerView list = store.findViewById(R.id.rvVertical);
        waitForOrFail(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        assertEquals("the popular goods by price", "Chocolate Bar, Iced Americano, Green Tea Latte, Cheese Cake", names(store, list));
        list.getChildAt(3).performClick();
        StoreProductActivity item = start(StoreProductActivity.class);
        waitForOrFail(() -> item.findViewById(R.id.productDetailScrollView).getVisibility() == View.VISIBLE);
        item.findViewById(R.id.btnProductOrder).performClick();
        assertNull("no order is confirmed", waitForDialog(R.id.ctCashCollect).findViewById(R.id.storeOrderConfirmButton));
    }

    @Test
    public void aGiftCardOrderWaitsForApprovalAndIsCancelledForThePointsBack() throws InterruptedException {
        InAppSecondActivity store = openStore();
        ((TabLayout) store.findViewById(R.id.tabLayout)).getTabAt(3).view.performClick();
        RecyclerView cards = store.findViewById(R.id.rvVertical);
        waitForOrFail(() -> cards.getAdapter().getItemCount() == 2);
        assertEquals("Gift card 1,000, Gift card 5,000", names(store, cards));
        cards.getChildAt(0).performClick();
        StoreProductActivity card = start(StoreProductActivity.class);
        waitForOrFail(() -> card.findViewById(R.id.btnGiftCardOrder).getVisibility() == View.VISIBLE);
        card.findViewById(R.id.btnGiftCardOrder).performClick();
        waitForDialog(R.id.tvCancel).findViewById(R.id.tvCancel).performClick(); // the warning's order button
        Dialog success = confirmOrder("500 cash");
        assertEquals("Gift card 1,000", text(success.findViewById(android.R.id.content), R.id.successNameTextView));
        assertEquals("paid when ordered", 500, cash());

        home.main.get().findViewById(R.id.llMyCouponButton).performClick();
        CouponActivity coupons = start(CouponActivity.class);
        ((TabLayout) coupons.findViewById(R.id.llTab)).getTabAt(CouponActivity.TAB_AWAIT).view.performClick();
        RecyclerView awaiting = coupons.findViewById(R.id.rvAwait);
        waitForOrFail(() -> awaiting.getAdapter().getItemCount() == 1);
        layOut(coupons.getWindow().getDecorView());
        awaiting.getChildAt(0).performClick();
        CouponDetailsActivity pending = start(CouponDetailsActivity.class);
        assertEquals("cancellable until an hour before its approval", View.VISIBLE, pending.findViewById(R.id.tvOrderCancel).getVisibility());
        pending.findViewById(R.id.tvOrderCancel).performClick();
        waitForDialog(R.id.tvConfirm).findViewById(R.id.tvConfirm).performClick();
        waitForOrFail(pending::isFinishing);
        assertEquals(app.getString(R.string.coupon_cancel_complete), ShadowToast.getTextOfLatestToast());
        assertEquals("the points back", 1500, cash());
    }

    @Test
    public void aCouponIsGivenToAFriendAsAPresent() throws InterruptedException {
        StoreApi storeApi = ApiService.Companion.build().create(StoreApi.class);
        String key = storeApi.getOrderCode(101, null).blockingGet().getData().getOrderInfo().getOrderKey();
        storeApi.postOrderProduct(101, key, false, null, null, null).blockingGet();

        home = new HomeMenu();
        home.main.get().findViewById(R.id.llMyCouponButton).performClick();
        CouponActivity coupons = start(CouponActivity.class);
        RecyclerView usable = coupons.findViewById(R.id.rvUsable);
        waitForOrFail(() -> usable.getAdapter().getItemCount() == 1);
        layOut(coupons.getWindow().getDecorView());
        usable.getChildAt(0).performClick();
        start(CouponDetailsActivity.class).findViewById(R.id.clBtnPresent).performClick();

        PresentActivity present = start(PresentActivity.class);
        RecyclerView cardImages = present.findViewById(R.id.rvCards);
        waitForOrFail(() -> cardImages.getAdapter().getItemCount() == 3);
        ((EditText) present.findViewById(R.id.etRecipient)).setText("Mina");
        ((EditText) present.findViewById(R.id.etMessage)).setText("Happy birthday");
        present.findViewById(R.id.clBtnPresent).performClick();
        // the present is kept and the share goes to Kakao, whose stand-in is not available: the app asks to share again
        waitForOrFail(() -> present.getSupportFragmentManager().findFragmentByTag("presentFailureDialog") != null);
        CouponVO given = storeApi.getCpnUsableList().blockingFirst().getCoupon_list().get(0);
        assertNotNull("the coupon given", given.getPresent());
        assertEquals("Mina", given.getPresent().getRecipient());
        assertEquals("Happy birthday", given.getPresent().getMessage());
        assertFalse("not shared", given.getPresent().getShareSuccess());
    }

    @Test
    public void aPresentGoesWithTheDefaultCardWhenTheCardImagesFailToLoad() throws Exception {
        StoreApi storeApi = ApiService.Companion.build().create(StoreApi.class);
        String key = storeApi.getOrderCode(101, null).blockingGet().getData().getOrderInfo().getOrderKey();
        storeApi.postOrderProduct(101, key, false, null, null, null).blockingGet();
        home = new HomeMenu();
        home.main.get().findViewById(R.id.llMyCouponButton).performClick();
        RecyclerView usable = start(CouponActivity.class).findViewById(R.id.rvUsable);
        waitForOrFail(() -> usable.getAdapter().getItemCount() == 1);
        layOut(usable.getRootView());
        usable.getChildAt(0).performClick();
        start(CouponDetailsActivity.class).findViewById(R.id.clBtnPresent).performClick();

        String server = StandInServer.baseUrl();
        try (ServerSocket closed = new ServerSocket(0)) { // the card images' request finds no server
            ApiService.Companion.setServerUrlOverride("http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        PresentActivity present = start(PresentActivity.class);
        waitForOrFail(() -> present.findViewById(R.id.rvCards).getVisibility() == View.GONE);
        ApiService.Companion.setServerUrlOverride(server);
        ((EditText) present.findViewById(R.id.etRecipient)).setText("Mina");
        present.findViewById(R.id.clBtnPresent).performClick();
        waitForOrFail(() -> present.getSupportFragmentManager().findFragmentByTag("presentFailureDialog") != null);
        assertEquals("Mina", storeApi.getCpnUsableList().blockingFirst().getCoupon_list().get(0).getPresent().getRecipient());
    }
}

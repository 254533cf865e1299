package com.dalrenex.timetable2.v2.store;

import static com.dalrenex.timetable2.Started.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.manager.Manager;
import com.dalrenex.timetable2.network.AccountApi;
import com.dalrenex.timetable2.network.ApiService;
import com.dalrenex.timetable2.server.StandInServer;
import com.dalrenex.timetable2.util.SharedPreferencesUtil;
import com.dalrenex.timetable2.v2.coupon.CouponActivity;
import com.dalrenex.timetable2.v2.home.HomeFragment;
import com.dalrenex.timetable2.v2.inapp.InAppSecondActivity;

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

import java.io.IOException;

/** The store as the home menu opens it: the goods from the server, bought with the user's points. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
public class StoreTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<InAppSecondActivity> store;

    @Before
    public void signIn() throws IOException {
        ApiService.Companion.setServerUrlOverride(StandInServer.start(0));
        SharedPreferencesUtil.Companion.setAuthKey(app, StandInServer.DEMO_AUTHORIZATION_KEY);
        // As the splash screen does for a signed-in user: the profile from the server is kept.
        Manager.User.INSTANCE.setUserData(ApiService.Companion.build().create(AccountApi.class).getUserProfile().blockingFirst(), app);
    }

    @After
    public void stop() {
        if (store != null) store.pause().stop().destroy();
        StandInServer.stop();
        ApiService.Companion.setServerUrlOverride(null);
    }

    private static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Opens the store from the home menu, waits for the listed goods, and opens the item at the position. */
    private ActivityController<StoreProductActivity> openItem(int position) throws InterruptedException {
        Intent fromHomeMenu = InAppSecondActivity.Companion.newIntent(app, HomeFragment.Companion.getSTORE_FRAGMENT());
        store = Robolectric.buildActivity(InAppSecondActivity.class, fromHomeMenu).setup();
        TextView cash = store.get().findViewById(R.id.mycash);
        waitFor(() -> "1,500".contentEquals(cash.getText()));
        assertEquals("the user's points from the server", "1,500", cash.getText().toString());
        RecyclerView list = store.get().findViewById(R.id.rvVertical);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        layOut(store.get().getWindow().getDecorView());
        for (int i = 0; i < 2; i++) { // by price, from the lowest
            assertEquals(i == 0 ? "Iced Americano 1,200" : "Cheese Cake 5,000", text(list.getChildAt(i), R.id.txtProduct) + " " + text(list.getChildAt(i), R.id.txtCash));
        }
        list.getChildAt(position).performClick();
        Intent next = shadowOf(store.get()).getNextStartedActivity();
        assertEquals(StoreProductActivity.class.getName(), next.getComponent().getClassName());
        store.pause().stop();
        ActivityController<StoreProductActivity> item = Robolectric.buildActivity(StoreProductActivity.class, next).setup();
        waitFor(() -> item.get().findViewById(R.id.productDetailScrollView).getVisibility() == View.VISIBLE);
        return item;
    }

    private static Dialog waitForDialog(int viewId) throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void buyingAnItemLowersThePointsAndAddsItToTheUsersCoupons() throws InterruptedException {
        ActivityController<StoreProductActivity> item = openItem(0);

        item.get().findViewById(R.id.btnProductOrder).performClick();
        Dialog confirm = waitForDialog(R.id.storeOrderConfirmButton);
        assertEquals("300 cash", text(confirm.findViewById(android.R.id.content), R.id.txtChangeCash));
        confirm.findViewById(R.id.storeOrderConfirmButton).performClick();
        Dialog success = waitForDialog(R.id.successNameTextView);
        assertEquals("Iced Americano", text(success.findViewById(android.R.id.content), R.id.successNameTextView));
        success.findViewById(R.id.storeCouponButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        item.pause().stop().destroy();

        store.restart().start().resume();
        TextView cash = store.get().findViewById(R.id.mycash);
        waitFor(() -> "300".contentEquals(cash.getText()));
        assertEquals("the points after buying", "300", cash.getText().toString());

        ActivityController<CouponActivity> coupons = Robolectric.buildActivity(CouponActivity.class, new Intent(app, CouponActivity.class)).setup();
        RecyclerView usable = coupons.get().findViewById(R.id.rvUsable);
        waitFor(() -> usable.getAdapter().getItemCount() > 0);
        Thread.sleep(500); // the gift card list, asked for after the coupons, joins the tabs too
        shadowOf(Looper.getMainLooper()).idle();
        layOut(coupons.get().getWindow().getDecorView());
        assertEquals("the bought item, once, among the usable coupons", 1, usable.getAdapter().getItemCount());
        assertEquals("Iced Americano", text(usable.getChildAt(0), R.id.tvGoodsName));
        coupons.pause().stop().destroy();
    }

    @Test
    public void tooFewPointsAreRefusedWithTheNotEnoughCashDialog() throws InterruptedException {
        ActivityController<StoreProductActivity> item = openItem(1);
        item.get().findViewById(R.id.btnProductOrder).performClick();
        assertNull("no order is confirmed", waitForDialog(R.id.ctCashCollect).findViewById(R.id.storeOrderConfirmButton));
        item.pause().stop().destroy();
    }
}

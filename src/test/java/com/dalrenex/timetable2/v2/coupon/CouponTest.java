package com.dalrenex.timetable2.v2.coupon;

import static com.dalrenex.timetable2.Started.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.network.ApiService;
import com.dalrenex.timetable2.network.StoreApi;
import com.dalrenex.timetable2.server.SignedInUser;
import com.dalrenex.timetable2.v2.coupon.detail.CouponDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The user's coupons as the home screen's coupon button opens them: the goods bought in the store, one opened. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
public class CouponTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public final SignedInUser signedIn = new SignedInUser();

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void aBoughtCouponOpensWithItsCode() throws Exception {
        // bought in the store, as StoreProductActivity orders it
        StoreApi store = ApiService.Companion.build().create(StoreApi.class);
        String key = store.getOrderCode(101, null).blockingGet().getData().getOrderInfo().getOrderKey();
        store.postOrderProduct(101, key, false, null, null, null).blockingGet();

        // as HomeFragment's coupon button opens it
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class, new Intent(app, CouponActivity.class)).setup().get();
        RecyclerView usable = coupons.findViewById(R.id.rvUsable);
        waitFor(() -> usable.getAdapter().getItemCount() > 0);
        usable.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        usable.layout(0, 0, 1080, usable.getMeasuredHeight());
        assertEquals("Iced Americano", text(usable.getChildAt(0), R.id.tvGoodsName));
        usable.getChildAt(0).performClick();
        Intent next = shadowOf(coupons).getNextStartedActivity();
        assertEquals(CouponDetailsActivity.class.getName(), next.getComponent().getClassName());

        CouponDetailsActivity detail = Robolectric.buildActivity(CouponDetailsActivity.class, next).setup().get();
        View root = detail.getWindow().getDecorView();
        assertEquals("Iced Americano", text(root, R.id.tvGoodsName));
        assertEquals("Star Cafe", text(root, R.id.tvBrandName));
        assertEquals("Iced Americano from Star Cafe", text(root, R.id.tvProductInfo));
        // the coupon's code image from the server (300 by 100), in place of the 24 by 24 placeholder
        ImageView code = detail.findViewById(R.id.ivCoupon);
        waitFor(() -> code.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) code.getDrawable()).getBitmap().getWidth() != 24);
        Bitmap shown = ((BitmapDrawable) code.getDrawable()).getBitmap();
        assertEquals("its code", 3, shown.getWidth() / shown.getHeight());
    }
}

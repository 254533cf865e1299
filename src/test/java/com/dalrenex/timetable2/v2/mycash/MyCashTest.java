package com.dalrenex.timetable2.v2.mycash;

import static com.dalrenex.timetable2.Started.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.network.ApiService;
import com.dalrenex.timetable2.network.LuckyBoxApi;
import com.dalrenex.timetable2.network.RouletteApi;
import com.dalrenex.timetable2.network.StoreApi;
import com.dalrenex.timetable2.server.SignedInUser;
import com.dalrenex.timetable2.v2.luckybox.model.Luckybox;
import com.dalrenex.timetable2.v2.mycash.detail.MyCashDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The user's cash history as the home screen's cash button opens it, from the point changes the server kept. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
public class MyCashTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public final SignedInUser signedIn = new SignedInUser();

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Row i of a list, once the list has laid it out. */
    private static View item(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.getChildAt(i);
    }

    /** A cash list's row i as "title cash". */
    private static String row(RecyclerView list, int i) {
        View item = item(list, i);
        return item == null ? null : text(item, R.id.tvTitle) + " " + text(item, R.id.tvCash);
    }

    private MyCashActivity open() throws InterruptedException {
        MyCashActivity screen = Robolectric.buildActivity(MyCashActivity.class, MyCashActivity.Companion.newIntent(app, false))
                .setup().get();
        waitFor(() -> ((RecyclerView) screen.findViewById(R.id.rvEarn)).getAdapter().getItemCount() > 0);
        return screen;
    }

    @Test
    public void showsThePointsAndWhatEarnedAndSpentThem() throws Exception {
        // the user buys a coffee in the store and takes a lucky box's cash: 1,500 - 1,200 + 500
        StoreApi store = ApiService.Companion.build().create(StoreApi.class);
        String key = store.getOrderCode(101, null).blockingGet().getData().getOrderInfo().getOrderKey();
        store.postOrderProduct(101, key, false, null, null, null).blockingGet();
        LuckyBoxApi boxes = ApiService.Companion.build().create(LuckyBoxApi.class);
        boxes.putLuckyBox(21, new Luckybox()).blockingGet();
        Luckybox take = new Luckybox();
        take.setOpened(true);
        boxes.putLuckyBox(21, take).blockingGet();

        MyCashActivity screen = open();
        waitFor(() -> "800".equals(text(screen.getWindow().getDecorView(), R.id.tvTotalCash)));
        View root = screen.getWindow().getDecorView();
        assertEquals("the user's points", "800", text(root, R.id.tvTotalCash));
        assertEquals("earned", app.getString(R.string.luckybox_title) + " +500", row(screen.findViewById(R.id.rvEarn), 0));
        assertEquals("spent", app.getString(R.string.my_cash_menu_title_shopping) + " -1,200",
                row(screen.findViewById(R.id.rvConsume), 0));

        screen.findViewById(R.id.ctToggle).performClick();
        assertEquals("the toggle shows all that was earned", "500", text(root, R.id.tvTotalCash));
        screen.findViewById(R.id.ctToggle).performClick();
        assertEquals("and back to the points", "800", text(root, R.id.tvTotalCash));
    }

    @Test
    public void rouletteEntryOpensItsOwnHistory() throws Exception {
        ApiService.Companion.build().create(RouletteApi.class).putRouletteReward().blockingGet();

        MyCashActivity screen = open();
        RecyclerView earned = screen.findViewById(R.id.rvEarn);
        assertEquals(app.getString(R.string.my_cash_menu_title_naver_pay_roulette) + " +1,000", row(earned, 0));
        assertEquals("its arrow shows", View.VISIBLE, earned.getChildAt(0).findViewById(R.id.ivArrowForward).getVisibility());

        earned.getChildAt(0).findViewById(R.id.cvContent).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyCashDetailActivity.class.getName(), next.getComponent().getClassName());
        MyCashDetailActivity detail = Robolectric.buildActivity(MyCashDetailActivity.class, next).setup().get();
        View root = detail.getWindow().getDecorView();
        waitFor(() -> ((RecyclerView) detail.findViewById(R.id.rvCashDetail)).getAdapter() != null);
        assertEquals("the roulette's total", app.getString(R.string.my_cash_detail_total_cash_count, "1,000"),
                text(root, R.id.tvTotalCashCount));
        RecyclerView list = detail.findViewById(R.id.rvCashDetail);
        assertEquals("its one change", 1, list.getAdapter().getItemCount());
        View item = item(list, 0);
        assertEquals("Sign-up roulette ticket +1,000 " + new SimpleDateFormat("yyyy.MM.dd").format(new Date()),
                text(item, R.id.tvTitle) + " " + text(item, R.id.tvCashCount) + " " + text(item, R.id.tvDate));
    }
}

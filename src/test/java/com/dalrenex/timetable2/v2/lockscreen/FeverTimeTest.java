package com.dalrenex.timetable2.v2.lockscreen;

import static com.dalrenex.timetable2.v2.lockscreen.SignedInLockScreen.answer;
import static com.dalrenex.timetable2.v2.lockscreen.SignedInLockScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.room.AppDB;
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen;
import com.dalrenex.timetable2.v2.inapp.InAppSecondActivity;
import com.dalrenex.timetable2.v2.lockscreen.v2.LockScreenV2Repository;
import com.dalrenex.timetable2.v2.lockscreen.v2.PhoneTimeHelper;
import com.dalrenex.timetable2.v2.lockscreen.v2.model.PhoneTimeData;
import com.dalrenex.timetable2.v2.main.MainActivity;
import com.dalrenex.timetable2.v2.usagetime.NonUseTimeStatisticsActivity;
import com.dalrenex.timetable2.v2.utility.fevertime.FeverTimeDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Calendar;

/** Time away from the phone and the points it earned: the phone_usage push's statistics, and the phone usage page with its day chart. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
public class FeverTimeTest {
    private static final long MIN = 60_000L;

    @Rule
    public final SignedInLockScreen lockScreen = new SignedInLockScreen();

    private <T extends Activity> T started(Class<T> type) {
        Intent intent = shadowOf(lockScreen.app).getNextStartedActivity();
        while (intent != null && !intent.getComponent().getClassName().equals(type.getName())) {
            intent = shadowOf(lockScreen.app).getNextStartedActivity();
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void phoneUsagePushShowsThePointsTheLockScreenPaidToday() throws Exception {
        // three boxes opened on the lock screen today, as its pig button sends them
        assertEquals("1503", answer(LockScreenV2Repository.INSTANCE.sendScreenPoint(3)).body().getPoint());

        // the push's intent, which the start hands on to MainActivity (of an app installed as from no store)
        shadowOf(lockScreen.app.getPackageManager()).setInstallSourceInfo(lockScreen.app.getPackageName(), null, null);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(lockScreen.app, MainActivity.class).putExtra("tab", "phone_usage")).setup();
        NonUseTimeStatisticsActivity statistics = started(NonUseTimeStatisticsActivity.class);
        waitFor(() -> text(statistics, R.id.tvTodayCollectPointDescription).length() > 0);
        assertEquals(lockScreen.app.getString(R.string.non_use_time_statistics_today_collect_cash_description, "3"),
                text(statistics, R.id.tvTodayCollectPointDescription));
        waitFor(() -> text(statistics, R.id.tvPurchasableProductDescription).length() > 0);
        assertEquals("what 1,503 points buy at the store", lockScreen.app.getString(R.string.non_use_time_statistics_purchase_product_description, "Iced Americano"),
                text(statistics, R.id.tvPurchasableProductDescription));
        main.pause().stop().destroy();
    }

    @Test
    public void phoneUsagePageSumsTodaysUseAndItsDetailChartsTheDay() throws Exception {
        AppDB.Companion.getInstance(lockScreen.app).phoneTimeDataDao().deleteUploadCompletedDatas(Long.MAX_VALUE);
        PrefLockscreen.Companion.setHasLockscreen(true);
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        long now = System.currentTimeMillis(), today = midnight.getTimeInMillis();
        // two uses of the phone today, 10 minutes each, and the one going on for 5 minutes (less when today has just begun)
        long[][] uses = {{now - 50 * MIN, now - 40 * MIN}, {now - 20 * MIN, now - 10 * MIN}, {now - 5 * MIN, now}};
        long minutes = 0;
        for (long[] use : uses) {
            use[0] = Math.max(use[0], today + 1);
            use[1] = Math.max(use[1], today + 1);
            minutes += use[1] - use[0];
        }
        PhoneTimeHelper.INSTANCE.addPhoneTimeRecord(new PhoneTimeData(uses[0][0], uses[0][1], 1));
        PhoneTimeHelper.INSTANCE.addPhoneTimeRecord(new PhoneTimeData(uses[1][0], uses[1][1], 1));
        PrefLockscreen.Companion.setRecentInitOffTime(uses[2][0]); // when the phone was last unlocked
        minutes /= MIN;

        // the phone usage page, in its host as InAppSecondActivity opens it
        InAppSecondActivity page = Robolectric.buildActivity(InAppSecondActivity.class,
                InAppSecondActivity.Companion.newIntent(lockScreen.app, R.string.title_phone_usage)).setup().get();
        waitFor(() -> text(page, R.id.unlockSumTextView).equals("3회"));
        assertEquals("3회", text(page, R.id.unlockSumTextView));
        assertEquals(String.format("%02d시간 %02d분", minutes / 60, minutes % 60), text(page, R.id.timeSumTextView));

        page.findViewById(R.id.feverTimeDetailActivityButton).performClick();
        FeverTimeDetailActivity detail = started(FeverTimeDetailActivity.class);
        waitFor(() -> !text(detail, R.id.timeBottomTextView).startsWith("-"));
        assertEquals(minutes + "분", text(detail, R.id.timeBottomTextView));
    }

    @Test
    public void phoneUsagePageOfflineStopsLoading() throws Exception {
        shadowOf(lockScreen.app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        InAppSecondActivity page = Robolectric.buildActivity(InAppSecondActivity.class,
                InAppSecondActivity.Companion.newIntent(lockScreen.app, R.string.title_phone_usage)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(((SwipeRefreshLayout) page.findViewById(R.id.feverTimePageRefresh)).isRefreshing());
    }
}

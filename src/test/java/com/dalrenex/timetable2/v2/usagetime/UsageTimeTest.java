package com.dalrenex.timetable2.v2.usagetime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.room.AppDB;
import com.dalrenex.timetable2.server.SignedInUser;
import com.dalrenex.timetable2.v2.lockscreen.v2.PhoneTimeHelper;
import com.dalrenex.timetable2.v2.lockscreen.v2.model.PhoneTimeData;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Calendar;

/** The home menu's phone-time item: today's and the last seven days' time away from the phone, out of the stored screen records. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
public class UsageTimeTest {
    private static final long MIN = 60_000L, HOUR = 60 * MIN, DAY = 24 * HOUR;
    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public final SignedInUser signedIn = new SignedInUser();

    @Before
    public void signIn() {
        // AppDB is one instance for all tests in the JVM: start from no screen records
        AppDB.Companion.getInstance(app).phoneTimeDataDao().deleteUploadCompletedDatas(Long.MAX_VALUE);
    }

    private static long midnight(int daysBack) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -daysBack);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static void record(long start, long end, int type) {
        PhoneTimeHelper.INSTANCE.addPhoneTimeRecord(new PhoneTimeData(start, end, type));
    }

    private String time(long millis) {
        return app.getString(R.string.non_use_time_statistics_time, (int) (millis / HOUR % 24), (int) (millis / MIN % 60));
    }

    private static String text(NonUseTimeStatisticsActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTodayAndSevenDaysAwayFromThePhone() {
        long now = System.currentTimeMillis(), today = midnight(0);
        long todayStart = Math.max(now - 30 * MIN, today), todayEnd = Math.max(now - 10 * MIN, today);
        record(todayStart, todayEnd, 1);
        // three days back: 2h30m used; time not used (0), time switched off (2) and a use with no known start don't count
        record(midnight(3) + 10 * HOUR, midnight(3) + 12 * HOUR + 30 * MIN, 1);
        record(midnight(3) + 12 * HOUR + 30 * MIN, midnight(3) + 20 * HOUR, 0);
        record(midnight(3) + 20 * HOUR, midnight(3) + 23 * HOUR, 2);
        record(0, midnight(3) + 9 * HOUR, 1);
        // a use across midnight counts 1h to two days back and 1h20m to yesterday
        record(midnight(2) + 23 * HOUR, midnight(1) + 80 * MIN, 1);
        // seven days back is out of the statistics
        record(midnight(7) + 5 * HOUR, midnight(7) + 6 * HOUR, 1);

        long before = System.currentTimeMillis();
        NonUseTimeStatisticsActivity screen = Robolectric.buildActivity(NonUseTimeStatisticsActivity.class,
                NonUseTimeStatisticsActivity.Companion.newIntent(app, false)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        long after = System.currentTimeMillis();

        long todayUse = todayEnd - todayStart, pastUse = 150 * MIN + 60 * MIN + 80 * MIN;
        String todayShown = text(screen, R.id.tvTodayTime);
        assertTrue("today: " + todayShown, Arrays.asList(time(before - today - todayUse), time(after - today - todayUse)).contains(todayShown));
        String[] days = {
                text(screen, R.id.tvSixDayAgoTime), text(screen, R.id.tvFiveDayAgoTime), text(screen, R.id.tvFourDayAgoTime),
                text(screen, R.id.tvThreeDayAgoTime), text(screen, R.id.tvTwoDayAgoTime), text(screen, R.id.tvOneDayAgoTime)};
        assertEquals("six days back to yesterday", Arrays.asList("24:00", "24:00", "24:00", "21:30", "23:00", "22:40"), Arrays.asList(days));
        String todayLine = text(screen, R.id.tvTodayTimeDescription);
        assertTrue(todayLine, Arrays.asList(line(R.string.non_use_time_statistics_today_time_description, before - today - todayUse),
                line(R.string.non_use_time_statistics_today_time_description, after - today - todayUse)).contains(todayLine));
        String average = text(screen, R.id.tvSevenDaysTimeDescription);
        assertTrue(average, Arrays.asList(
                line(R.string.non_use_time_statistics_seven_days_time_description, (6 * DAY - pastUse + before - today - todayUse) / 7),
                line(R.string.non_use_time_statistics_seven_days_time_description, (6 * DAY - pastUse + after - today - todayUse) / 7))
                .contains(average));
    }

    private String line(int res, long millis) {
        return app.getString(res, (int) (millis / HOUR % 24), (int) (millis / MIN % 60));
    }
}

package com.dalrenex.timetable2.v2.livebroadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.v2.livebroadcast.db.LiveBroadcastViewTimeEntity;
import com.dalrenex.timetable2.v2.livebroadcast.web.LiveBroadcastWebViewModel;
import com.dalrenex.timetable2.v2.quiz.fragment.QuizFragmentViewModel;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The watched time of a live broadcast as the app keeps it: LiveBroadcastWebActivity saves each session's time
 * through its view model and reads the total back; the quiz tab's view model drops old records on Mondays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
public class LiveBroadcastViewTimeTest {
    private final LiveBroadcastWebViewModel live = new LiveBroadcastWebViewModel();

    @After
    public void systemClock() {
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void sessionsAddUpPerBroadcastAndMondayCleanupDropsOnlyOlderRecords() throws Exception {
        long cutoff = new DateTime(2024, 1, 6, 12, 0).getMillis();
        // Two sessions of one broadcast: the second rewrites its row (REPLACE on liveId) with the sum.
        save("live-1", 30_000L, cutoff);
        save("live-1", 12_000L, cutoff);
        save("live-0", 5_000L, cutoff - 1);
        assertEquals(42_000L, read("live-1").getTime());
        assertEquals(cutoff, read("live-1").getStartDate());
        assertEquals(5_000L, read("live-0").getTime());

        // On a Monday the quiz tab deletes records that started strictly before the cutoff.
        DateTimeUtils.setCurrentMillisFixed(new DateTime(2024, 1, 8, 12, 0).getMillis());
        new QuizFragmentViewModel().deleteBeforeLiveBroadcastViewTime(RuntimeEnvironment.getApplication(), cutoff);
        long end = System.currentTimeMillis() + 5_000;
        while (read("live-0") != null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNull(read("live-0"));
        assertEquals(42_000L, read("live-1").getTime());
    }

    private void save(String id, long time, long startDate) throws InterruptedException {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> live.saveLiveBroadcastViewTime(id, time, startDate, c));
    }

    private LiveBroadcastViewTimeEntity read(String id) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> live.getLiveBroadcastViewTimeDB(id, c));
    }
}

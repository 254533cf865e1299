package com.dalrenex.timetable2.v2.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.network.ApiService;
import com.dalrenex.timetable2.server.StandInServer;
import com.dalrenex.timetable2.util.SharedPreferencesUtil;
import com.dalrenex.timetable2.v2.quiz.model.LsQuizVO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;

/** The lock-screen quiz list: LockScreenQuizWorker as the lock screen enqueues it, run by WorkManager. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
public class QuizTest {
    private static final String LIST = SharedPreferencesUtil.SHARED_KEY_QUIZ_LS_LIST;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws IOException, ReflectiveOperationException {
        // A phone starts each run in a new process; this JVM still holds WorkManager's instance for the previous
        // test's application, so it is started for this one as WorkManagerInitializer starts it in a new process.
        for (String name : new String[]{"sDelegatedInstance", "sDefaultInstance"}) {
            Field instance = WorkManagerImpl.class.getDeclaredField(name);
            instance.setAccessible(true);
            instance.set(null, null);
        }
        WorkManager.initialize(app, new Configuration.Builder().build());
        ApiService.Companion.setServerUrlOverride(StandInServer.start(0));
    }

    @After
    public void stopServer() {
        StandInServer.stop();
        ApiService.Companion.setServerUrlOverride(null);
    }

    /** As LockScreenActPresenter.loadLsQuizItem does; waits until WorkManager has run the worker. */
    private void fetchQuizzes() throws Exception {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(LockScreenQuizWorker.class)
                .addTag("LOCK_SCREEN_REQUEST_QUIZ_TIME_TAG").build();
        WorkManager.getInstance(app).cancelAllWorkByTag("LOCK_SCREEN_REQUEST_QUIZ_TIME_TAG");
        WorkManager.getInstance(app).enqueue(request);
        long end = System.currentTimeMillis() + 10_000;
        WorkInfo info = null;
        while ((info == null || !info.getState().isFinished()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            info = WorkManager.getInstance(app).getWorkInfoById(request.getId()).get();
        }
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
    }

    private List<LsQuizVO> storedQuizzes() {
        return new Gson().fromJson(SharedPreferencesUtil.Companion.getSharedPreference(app, LIST, "[]"),
                new TypeToken<List<LsQuizVO>>() {}.getType());
    }

    @Test
    public void firstFetchStoresTheOpenQuizzesAndRaisesTheBadge() throws Exception {
        long before = System.currentTimeMillis();
        fetchQuizzes();

        List<LsQuizVO> stored = storedQuizzes();
        assertEquals("the locked quiz is left out", 1, stored.size());
        LsQuizVO quiz = stored.get(0);
        assertEquals("quiz-101", quiz.getId());
        assertTrue("running now, in epoch millis", quiz.getStartDateLong() < before && quiz.getEndDateLong() > before);
        assertTrue(SharedPreferencesUtil.Companion.getShouldShowNotificationQuizNewBadge());
        Intent badge = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("action_notification_quiz_new_badge_update", badge.getAction());
        assertEquals(app.getPackageName(), badge.getPackage());
        long next = SharedPreferencesUtil.Companion.getLongSharedPreference(app, SharedPreferencesUtil.SHARED_KEY_QUIZ_REQUEST_TIME, 0L);
        assertTrue("the next fetch waits half an hour", next >= before + 1_800_000L);
    }

    @Test
    public void badgeOnlyForANewQuizIdAndClicksKeptOnlyForListedQuizzes() throws Exception {
        fetchQuizzes();
        SharedPreferencesUtil.Companion.setShouldShowNotificationQuizNewBadge(false);
        QuizClickManager.INSTANCE.addLockscreenQuizClickId(app, "quiz-101");
        QuizClickManager.INSTANCE.addLockscreenQuizClickId(app, "quiz-gone");

        fetchQuizzes();
        assertFalse("the same quiz ids raise no badge", SharedPreferencesUtil.Companion.getShouldShowNotificationQuizNewBadge());
        assertEquals("[\"quiz-101\"]", QuizClickManager.INSTANCE.getLockscreenQuizClickList(app));

        String stored = SharedPreferencesUtil.Companion.getSharedPreference(app, LIST, "[]");
        SharedPreferencesUtil.Companion.putSharedPreference(app, LIST, stored.replace("quiz-101", "quiz-100"));
        fetchQuizzes();
        assertTrue("a quiz id not stored before raises the badge", SharedPreferencesUtil.Companion.getShouldShowNotificationQuizNewBadge());
    }
}

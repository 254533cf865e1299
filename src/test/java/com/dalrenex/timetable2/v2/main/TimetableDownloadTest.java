package com.dalrenex.timetable2.v2.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.manager.Manager;
import com.dalrenex.timetable2.network.ApiService;
import com.dalrenex.timetable2.network.CommonApi;
import com.dalrenex.timetable2.room.AppDB;
import com.dalrenex.timetable2.room.CourseData;
import com.dalrenex.timetable2.room.SessionData;
import com.dalrenex.timetable2.room.TimetableData;
import com.dalrenex.timetable2.server.StandInServer;
import com.dalrenex.timetable2.util.SharedPreferencesUtil;
import com.dalrenex.timetable2.util.tspreference.PrefTimetable;
import com.dalrenex.timetable2.v2.model.TimetableUploadCourseVO;
import com.dalrenex.timetable2.v2.model.TimetableUploadSessionVO;
import com.dalrenex.timetable2.v2.model.TimetableUploadVO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A signed-in user's start of MainActivity (as the sign-in screens start it, KEY_IS_LOGIN_START) downloads the user's
 * timetable from the server into AppDB with its courses and sessions and makes it the main timetable, the one the
 * timetable tab draws. Of two timetables on the server only the latest one comes down.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
public class TimetableDownloadTest {
    private static final long WAIT_MS = 15_000;
    private ActivityController<MainActivity> main;

    @Before
    public void startServer() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(), null, null);
        ApiService.Companion.setServerUrlOverride(StandInServer.start(0));
        SharedPreferencesUtil.Companion.setAuthKey(app, StandInServer.DEMO_AUTHORIZATION_KEY);
        Manager.User.INSTANCE.setLogin(true);
    }

    @After
    public void stopServer() {
        if (main != null) main.pause().stop().destroy();
        StandInServer.stop();
        ApiService.Companion.setServerUrlOverride(null);
    }

    @Test
    public void loginStartDownloadsTheLatestTimetableAsMain() throws Exception {
        upload("Old term", "Biology", 1, 540, 600, "B1");
        Thread.sleep(5);
        upload("Spring 2026", "Math", 2, 600, 690, "A101");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.KEY_IS_LOGIN_START, true);
        main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        AppDB db = AppDB.Companion.getInstance(RuntimeEnvironment.getApplication());
        long end = System.currentTimeMillis() + WAIT_MS;
        while ((db.timetableDao().select().isEmpty() || PrefTimetable.Companion.getMainTimetableId() == 0)
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        for (int i = 0; i < 10; i++) { // a second download, if one were started, lands meanwhile
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        // Other tests in this JVM leave their own timetables in the app's database singleton: only this user's count.
        List<TimetableData.Item> timetables = new ArrayList<>();
        for (TimetableData.Item stored : db.timetableDao().select()) {
            if (stored.getTitle().equals("Old term") || stored.getTitle().equals("Spring 2026")) timetables.add(stored);
        }
        assertEquals("only the latest timetable comes down", 1, timetables.size());
        TimetableData.Item timetable = timetables.get(0);
        assertEquals("Spring 2026", timetable.getTitle());
        assertEquals("the downloaded timetable is the main one", timetable.getId(), PrefTimetable.Companion.getMainTimetableId());

        List<CourseData.WithSessionItem> courses = db.courseDao().selectWithSessionsByTimetableId(timetable.getId());
        assertEquals(1, courses.size());
        assertEquals("Math", courses.get(0).getCourse().getTitle());
        List<SessionData.Item> sessions = db.sessionDao().selectByTimetableIdSortStartMinute(timetable.getId());
        assertEquals(1, sessions.size());
        assertEquals("A101", sessions.get(0).getPlace());
        assertEquals(600, sessions.get(0).getStartMinute());
        assertEquals(690, sessions.get(0).getEndMinute());
    }

    /** Puts a timetable on the server through CommonApi's upload, as the app sends a local one. */
    private static void upload(String title, String course, int day, int start, int end, String place) {
        TimetableUploadSessionVO session = new TimetableUploadSessionVO(null, day, start, end, place, 0L, 0);
        TimetableUploadCourseVO uploaded = new TimetableUploadCourseVO(course, "Kim", 0, 0.0, 0, -1,
                Collections.singletonList(session), Collections.emptyList());
        ApiService.Companion.build().create(CommonApi.class).uploadTimetable(new TimetableUploadVO(title,
                StandInServer.DEMO_AUTHORIZATION_KEY, "", Collections.singletonList(uploaded))).blockingFirst();
    }
}

package com.dalrenex.timetable2.v2.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.manager.Manager;
import com.dalrenex.timetable2.network.ApiService;
import com.dalrenex.timetable2.network.TimetableApi;
import com.dalrenex.timetable2.room.AppDB;
import com.dalrenex.timetable2.room.CourseData;
import com.dalrenex.timetable2.room.SessionData;
import com.dalrenex.timetable2.room.TimetableData;
import com.dalrenex.timetable2.server.StandInServer;
import com.dalrenex.timetable2.util.SharedPreferencesUtil;
import com.dalrenex.timetable2.v2.model.TimetableItemCoursesVO;
import com.dalrenex.timetable2.v2.model.TimetableItemVO;
import com.dalrenex.timetable2.v2.model.TimetablesVO;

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

/**
 * A signed-in user's start of MainActivity (as the sign-in screens start it, KEY_IS_LOGIN_START) with no timetable on
 * the server uploads the local timetables: the server then holds each one with its course and session, and the local
 * row gets the server's id and key. A local timetable without courses is not sent but deleted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
public class TimetableUploadTest {
    private static final long WAIT_MS = 15_000;
    private ActivityController<MainActivity> main;

    @Before
    public void startServer() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // AppDB is one for all tests in the JVM: the timetables other tests left would be uploaded too
        AppDB.Companion.getInstance(app).timetableDao().deleteAll();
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
    public void loginStartUploadsTheLocalTimetableAndKeepsItsServerKey() throws Exception {
        AppDB db = AppDB.Companion.getInstance(RuntimeEnvironment.getApplication());
        long now = System.currentTimeMillis();
        long local = db.timetableDao().insert(new TimetableData.Item(0L, "Local term", "", "", now, 0L, now,
                TimetableData.MIXED_STATUS_N, TimetableData.OWN_STATUS_Y, false, false));
        long course = db.courseDao().insert(new CourseData.Item(0, local, "Math", "Kim", 0, 0, now, 0, -1));
        db.sessionDao().insert(new SessionData.Item(0L, course, "A101", 2, 600, 690, 0, 0L, now, 0));
        long empty = db.timetableDao().insert(new TimetableData.Item(0L, "Empty term", "", "", now, 0L, now,
                TimetableData.MIXED_STATUS_N, TimetableData.OWN_STATUS_Y, false, false));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.KEY_IS_LOGIN_START, true);
        main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        long end = System.currentTimeMillis() + WAIT_MS;
        while ((db.timetableDao().selectById(local).getKey().isEmpty()
                || db.sessionDao().selectByTimetableIdSortStartMinute(local).isEmpty()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        TimetableData.Item stored = db.timetableDao().selectById(local);
        TimetableApi api = ApiService.Companion.build().create(TimetableApi.class);
        TimetableItemVO onServer = api.getTimetableInfo(stored.getUniKey()).blockingFirst().getTimetable();
        assertEquals("Local term", onServer.getTitle());
        assertEquals("the local timetable keeps the server's key", onServer.getKey(), stored.getKey());
        TimetableItemCoursesVO uploaded = onServer.getCourses().get(0);
        assertEquals("Math", uploaded.getTitle());
        assertEquals("A101", uploaded.getSessions().get(0).getPlace());
        assertEquals(600, (int) uploaded.getSessions().get(0).getStart_minute());

        // The local course is replaced by the server's answer, still under the same local timetable.
        assertEquals("Math", db.courseDao().selectWithSessionsByTimetableId(local).get(0).getCourse().getTitle());
        assertEquals("A101", db.sessionDao().selectByTimetableIdSortStartMinute(local).get(0).getPlace());

        assertNull("a timetable without courses is deleted", db.timetableDao().selectById(empty));
        for (TimetablesVO timetable : api.getTimetables().blockingFirst().getTimetables()) {
            assertNotEquals("a timetable without courses is not sent", "Empty term", timetable.getTitle());
        }
    }
}

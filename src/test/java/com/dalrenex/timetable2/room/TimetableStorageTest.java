package com.dalrenex.timetable2.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalrenex.timetable2.HostTSApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The timetable storage that the timetable screens and widgets read, through AppDB as the app opens it: a stored
 * timetable's server key (written by TimetableUploadHandler) reads back by id, and deleteEmptyTimetable (called by
 * TimetableDownloadTask) removes only the timetables that no course belongs to. A course's sessions read back by
 * timetable id, as the timetable screen (loadCourseWithSessions) and the widgets draw them, and go with their course.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
public class TimetableStorageTest {

    @Test
    public void keyReadsBackAndOnlyEmptyTimetablesAreDeleted() {
        AppDB db = AppDB.Companion.getInstance(RuntimeEnvironment.getApplication());
        TimetableData.DAO timetableDao = db.timetableDao();
        long now = System.currentTimeMillis();

        long withCourse = timetableDao.insert(new TimetableData.Item(0L, "Mine", "", "", now, 0L, now,
                TimetableData.MIXED_STATUS_N, TimetableData.OWN_STATUS_Y, false, false));
        long empty = timetableDao.insert(new TimetableData.Item(0L, "Empty", "", "", now, 0L, now,
                TimetableData.MIXED_STATUS_N, TimetableData.OWN_STATUS_Y, false, false));
        long downloaded = timetableDao.insert(new TimetableData.Item(0L, "Downloaded", "", "", now, 0L, now,
                TimetableData.MIXED_STATUS_N, TimetableData.OWN_STATUS_N, true, false));
        timetableDao.updateKey(withCourse, "srv-key-1");
        assertEquals("srv-key-1", timetableDao.selectById(withCourse).getKey());

        db.courseDao().insert(new CourseData.Item(0, withCourse, "Math", "Kim", 0, 0, now, 0, -1));
        db.courseDao().insert(new CourseData.Item(0, downloaded, "Art", "Lee", 0, 0, now, 0, -1));
        timetableDao.deleteEmptyTimetable();
        // Items with id 0 each get a new row (as the app inserts them), so the second course doesn't replace the first.
        assertNotNull("a timetable with a course stays", timetableDao.selectById(withCourse));
        assertNotNull("a timetable with a course stays", timetableDao.selectById(downloaded));
        assertNull("a timetable with no course is deleted", timetableDao.selectById(empty));
    }

    @Test
    public void sessionsReadBackByTimetableIdAndAreDeletedByCourse() throws InterruptedException {
        AppDB db = AppDB.Companion.getInstance(RuntimeEnvironment.getApplication());
        SessionData.DAO sessionDao = db.sessionDao();
        long now = System.currentTimeMillis();
        long timetable = db.timetableDao().insert(new TimetableData.Item(0L, "Mine", "", "", now, 0L, now,
                TimetableData.MIXED_STATUS_N, TimetableData.OWN_STATUS_Y, false, false));
        long course = db.courseDao().insert(new CourseData.Item(0, timetable, "Math", "Kim", 0, 0, now, 0, -1));
        sessionDao.insert(new SessionData.Item(0L, course, "A101", 2, 600, 690, 0, 0L, now, 0));
        sessionDao.insert(new SessionData.Item(0L, course, "B202", 1, 540, 600, 0, 0L, now, 0));

        CourseData.WithSessionItem drawn = db.courseDao().selectWithSessionsByTimetableId(timetable).get(0);
        assertEquals(course, drawn.getCourse().getId());
        assertEquals(2, drawn.getSessions().size());
        assertEquals("B202", sessionDao.selectByTimetableIdSortStartMinute(timetable).get(0).getPlace());

        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> sessionDao.deleteByCourseId(course, cont));
        assertTrue(sessionDao.selectByTimetableIdSortStartMinute(timetable).isEmpty());
    }
}

package com.dalrenex.timetable2.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.dalrenex.timetable2.HostTSApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The timetable storage that the timetable screens and widgets read, through AppDB as the app opens it: a stored
 * timetable's server key (written by TimetableUploadHandler) reads back by id, and deleteEmptyTimetable (called by
 * TimetableDownloadTask) removes only the timetables that no course belongs to.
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
}

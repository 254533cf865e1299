/*
 * Deletes one session locally, then syncs its course based on whether an auth key is stored and
 * whether the course still has sessions. The presenter does the course removal or the server
 * update; this function only chooses which of those calls to make.
 */
package com.dalrenex.timetable2.v2.main.timetable.form

import android.content.Context
import android.text.TextUtils

import com.dalrenex.timetable2.room.AppDB
import com.dalrenex.timetable2.util.SharedPreferencesUtil

internal suspend fun deleteSessionAndSync(
    context: Context,
    courseId: Long,
    view: TimetableFormContract.View,
    sessionId: Long,
    presenter: TimetableFormPresenter,
    timetableUniKey: Long,
    timetableId: Long,
) {
    val authKey = SharedPreferencesUtil.getAuthKey(context) ?: ""
    val course = AppDB.getInstance(context).courseDao().select(courseId)
    val courseUniKey = course?.uniKey ?: 0L

    // Refused before anything is deleted, so a logged-in user never loses a session whose course
    // has no server key.
    if (!TextUtils.isEmpty(authKey) && courseUniKey == 0L) {
        view.showToast("일정 삭제를 실패했습니다. 시간표 설정에서 동기화 버튼을 누르고 다시 시도해주세요.")
        return
    }

    AppDB.getInstance(context).sessionDao().delete(sessionId)
    val sessions = AppDB.getInstance(context).sessionDao().selectByCourseId(courseId)

    // Removing the course's last session removes the whole course.
    if (sessions.isEmpty()) {
        if (TextUtils.isEmpty(authKey)) {
            presenter.deleteLocalCourse(courseId)
        } else {
            presenter.deleteCourseToServer(authKey, timetableUniKey, courseUniKey, courseId)
        }
    } else {
        if (!TextUtils.isEmpty(authKey)) {
            presenter.updateCourseToServer(timetableId, timetableUniKey, courseId)
        }
    }
}

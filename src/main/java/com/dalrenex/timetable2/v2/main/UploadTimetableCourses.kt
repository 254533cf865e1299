/*
 * Collects one local timetable's courses, with their sessions and notes, from the database and
 * turns them into upload objects. All of them go to the server in a single request. A timetable
 * with no courses is not sent: it is deleted locally instead, and the presenter is told the upload
 * is complete. The request runs on an IO thread, and its result is observed on the main thread.
 * There, TimetableUploadHandler receives the result together with the same course list and the
 * local id. The subscription is registered with the view as a disposable.
 */
package com.dalrenex.timetable2.v2.main

import android.content.Context
import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.network.CommonApi
import com.dalrenex.timetable2.room.AppDB
import com.dalrenex.timetable2.room.CourseData
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.model.TimetableUploadCourseVO
import com.dalrenex.timetable2.v2.model.TimetableUploadNoteVO
import com.dalrenex.timetable2.v2.model.TimetableUploadSessionVO
import com.dalrenex.timetable2.v2.model.TimetableUploadVO
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref

internal fun uploadTimetableCourses(
    context: Context,
    localTimetableId: Long,
    presenter: MainPresenter,
    title: String?,
    authKey: String?,
    key: String?,
    view: MainContract.View,
    ) {
    val courseWithSessionsList = AppDB.getInstance(context).courseDao().selectWithSessionsByTimetableId(localTimetableId)
    // An empty timetable makes no network call: it is removed from the local database and treated
    // as uploaded, so the presenter's completion step still runs.
    if (courseWithSessionsList.isEmpty()) {
        AppDB.getInstance(context).timetableDao().delete(localTimetableId)
        presenter.completeUploadTimetable()
        return
    }
    val uploadCourseVOS: MutableList<TimetableUploadCourseVO> = ArrayList()
    for (courseWithSessions in courseWithSessionsList) {
        val uploadSessionVOS: MutableList<TimetableUploadSessionVO> = ArrayList()
        for (session in courseWithSessions.sessions) {
            val uploadSessionVO = TimetableUploadSessionVO(
                null,
                session.dayOfWeek,
                session.startMinute,
                session.endMinute,
                session.place,
                session.alarm.toLong(),
                session.locking,
            )
            uploadSessionVOS.add(uploadSessionVO)
        }

        // Notes are read with one query per course, and a null result is treated as having no
        // notes.
        val notes = AppDB.getInstance(context).noteDao().selectByCourseId(courseWithSessions.course!!.id)
        val uploadNoteVOS: MutableList<TimetableUploadNoteVO> = ArrayList()
        for (note in notes.orEmpty()) {
            val uploadNoteVO = TimetableUploadNoteVO(
                0,
                note.content,
                CommonUtils.convertTimeToLocal(note.createdAt),
                CommonUtils.convertTimeToLocal(note.updatedAt))
            uploadNoteVOS.add(uploadNoteVO)
        }

        val uploadCourseVO = TimetableUploadCourseVO(
            courseWithSessions.course!!.title,
            courseWithSessions.course!!.instructor,
            courseWithSessions.course!!.color,
            CommonUtils.convertTimeToLocal(courseWithSessions.course!!.createdAt),
            courseWithSessions.course!!.workId,
            -1,
            uploadSessionVOS,
            uploadNoteVOS,
        )
        uploadCourseVOS.add(uploadCourseVO)
    }

    val uploadTimetableVO = TimetableUploadVO(title,authKey,key,uploadCourseVOS)
    // Nothing is sent until subscribeWith below subscribes to this chain; after that the view owns
    // the disposable.
    val uploadResultVOObservable = ApiService.build().create(CommonApi::class.java)
        .uploadTimetable(uploadTimetableVO)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    // disposable 추가
    view.addDisposable(uploadResultVOObservable
        .doOnNext(TimetableUploadHandler(presenter, context, Ref.ObjectRef<List<CourseData.WithSessionItem>>().apply { element = courseWithSessionsList }, localTimetableId))
        .doFinally {
        }
        .subscribeWith(view.buildSubscriber(true))
    )
}

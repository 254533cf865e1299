/*
 * Gathers a course's locally stored sessions, notes and course row, packs them into a
 * ReqTimetableAddCourseVO with the token and server timetable id, and sends it through
 * TimetableApi.updateCourse. The request runs on the Rx io scheduler and results are observed on
 * the main thread, where a response goes to CourseSaveHandler, which writes the server's copy back
 * into the database. run returns as soon as the request is subscribed and does not wait for the
 * response.
 */
package com.dalrenex.timetable2.v2.main.timetable.form

import android.content.Context
import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.network.TimetableApi
import com.dalrenex.timetable2.room.AppDB
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.model.ReqTimetableAddCourseVO
import com.dalrenex.timetable2.v2.model.TimetableAddCourseVO
import com.dalrenex.timetable2.v2.model.TimetableAddNoteVO
import com.dalrenex.timetable2.v2.model.TimetableUploadSessionVO
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CourseUploadCoroutine(
    private val context: Context,
    private val localCourseId: Long,
    private val uploadSessionItem: MutableList<TimetableUploadSessionVO>,
    private val uploadNoteItem: MutableList<TimetableAddNoteVO>,
    private val token: String,
    private val timetableId: Long,
    private val view: TimetableFormContract.View,
    private val presenter: TimetableFormPresenter,
    private val localTimetableId: Long
) {

    suspend fun run() {
        // 세션 모음집을 만듦
        val sessions = AppDB.getInstance(context).sessionDao().selectByCourseId(localCourseId)

        // Entries are appended to the caller's list, so anything it already holds is sent as well.
        // Each session's uniKey is sent as its server id.
        sessions.forEach {
            uploadSessionItem.add(TimetableUploadSessionVO(
                id = it.uniKey,
                day_of_week = it.dayOfWeek,
                start_minute = it.startMinute,
                end_minute = it.endMinute,
                place = it.place,
                alarm = it.alarm.toLong(),
                locking = it.locking
            ))
        }

        val notes = AppDB.getInstance(context).noteDao().selectByCourseId(localCourseId)

        // The note query result may be null, in which case no notes are added.
        notes?.forEach {
            uploadNoteItem.add(TimetableAddNoteVO(
                id = it.uniKey,
                created_at = CommonUtils.convertTimeToLocal(it.createdAt),
                updated_at = CommonUtils.convertTimeToLocal(it.updatedAt),
                content = it.content
            ))
        }

        // If no course row exists for localCourseId, no request is made, though both lists have
        // already been filled.
        AppDB.getInstance(context).courseDao().select(localCourseId)?.let {
            val vo = TimetableAddCourseVO(
                id = it.uniKey,
                title = it.title,
                instructor = it.instructor,
                color = it.color,
                lecture_info_id = it.lectureInfoId,
                coursework_id = it.workId,
                sessions = uploadSessionItem,
                notes = uploadNoteItem
            )
            // timetableId is the server-side id sent in the body, while localTimetableId is only
            // passed on to CourseSaveHandler.
            val body = ReqTimetableAddCourseVO(token, timetableId, vo)
            // The disposable is registered with the view so it can be cleared with the screen;
            // successful responses are saved by CourseSaveHandler and errors go to
            // syncErrorHandler.
            ApiService.build().create(TimetableApi::class.java).updateCourse(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(syncErrorHandler(context, view = view))
                .doOnNext(CourseSaveHandler(
                    presenter = presenter,
                    context = context,
                    localTimetableId = localTimetableId,
                    localCourseId = localCourseId,
                    view = view
                ))
                .doFinally {
                }
                .subscribeWith(view.buildSubscriber(true))
                .let { view.addDisposable(it) }
        }

    }
}

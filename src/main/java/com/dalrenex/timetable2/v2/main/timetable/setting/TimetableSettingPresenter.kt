/*
 * Lets the timetable settings screen save display preferences and sync every local timetable, with
 * its courses, sessions and notes, to the server for the signed-in user. syncTimetable sends each
 * timetable that has no server id to uploadTimetable and each linked one to syncCourse, which
 * sends unlinked courses to addCourse and linked ones to updateCourse or deleteCourse. Every
 * server reply rewrites the local rows from the response data. Progress is tracked by two pairs of
 * total and complete counters shared by all branches, and checkSyncComplete ends the sync once
 * both pairs match. All coroutines run under one job that dropView cancels.
 */
package com.dalrenex.timetable2.v2.main.timetable.setting

import android.content.Context
import android.text.TextUtils
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.network.CommonApi
import com.dalrenex.timetable2.network.TimetableApi
import com.dalrenex.timetable2.room.AppDB
import com.dalrenex.timetable2.room.CourseData
import com.dalrenex.timetable2.room.NoteData
import com.dalrenex.timetable2.room.SessionData
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.util.tspreference.PrefTimetable
import com.dalrenex.timetable2.v2.model.ReqTimetableAddCourseVO
import com.dalrenex.timetable2.v2.model.ReqTimetableDeleteCourseVO
import com.dalrenex.timetable2.v2.model.TimetableAddCourseVO
import com.dalrenex.timetable2.v2.model.TimetableAddNoteVO
import com.dalrenex.timetable2.v2.model.TimetableUploadCourseVO
import com.dalrenex.timetable2.v2.model.TimetableUploadNoteVO
import com.dalrenex.timetable2.v2.model.TimetableUploadSessionVO
import com.dalrenex.timetable2.v2.model.TimetableUploadVO
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * @goal 가입된 아이디 별로 시간표를 서버와 동기화하는 것을 목표로 한다.
 */
class TimetableSettingPresenter : TimetableSettingContract.Presenter {
    /**
     * Set by takeView and cleared by dropView; each method reads it again before doing work, so
     * calls made after dropView stop early.
     */
    var view: TimetableSettingContract.View? = null
    /**
     * Parent of every coroutine this presenter launches. Cancelling it in dropView stops them all,
     * and a cancelled job stays cancelled, so later launches on it do not run their bodies.
     */
    private val job: CompletableJob = Job()
    /**
     * Increased once per timetable when uploadTimetable or syncCourse finishes with it; compared
     * against totalSyncTimetableCnt in checkSyncComplete.
     */
    var completeSyncTimetableCnt: Int = 0
    var totalSyncTimetableCnt: Int = 0
    /**
     * Set when a sync starts and cleared only in checkSyncComplete, so a second syncTimetable call
     * during a sync does nothing.
     */
    var isSyncLoading = false
    /**
     * Increased by every course branch: local delete, add reply or error, update reply or error,
     * and a failed server delete.
     */
    var completeSyncCourseCnt: Int = 0
    var totalSyncCourseCnt: Int = 0

    fun saveSetting(
        theme: Int,
        startDayOfWeek: Int,
        endDayOfWeek: Int,
        startHour: Int,
        endHour: Int,
        hourFormat: Int,
    ) {
        // Nothing is written unless a view with a context is attached.
        if (view == null || view?.getContext() == null) return

        PrefTimetable.setTimetableTheme(theme)
        PrefTimetable.setStartDayOfWeek(startDayOfWeek)
        PrefTimetable.setEndDayOfWeek(endDayOfWeek)
        PrefTimetable.setStartHour(startHour)
        PrefTimetable.setEndHour(endHour)
        PrefTimetable.setHourFormat(hourFormat)
        // Called after all six preferences are stored so the view reloads them together.
        view?.setSettingData()
    }

    /**
     * @description : 해당 아이디가 가지고 있는 모든 타임테이블을 서버와 동기화를 시킨다. 동기화 UX 는 enable 비동기로 처리
     * =================================
     * 동기화 과정
     * 1. 모든 타임테이블 데이터를 가져와서 반복문 순회
     * 2. 모든 타임테이블의 id, key 에 따라 동기화 실시
     */
    override fun syncTimetable() {
        // Sync needs a context for the database and a signed-in auth key for every request.
        val context = view?.getContext()
        if (context == null || view == null) {
            return
        }
        val authKey = SharedPreferencesUtil.getAuthKey(context)
        // A null key becomes an empty string, so the isEmpty check below covers both a missing key
        // and a blank one.
        val auth = if (authKey == null) "" else authKey
        if (TextUtils.isEmpty(auth)) {
            view?.showToast("동기화 기능을 사용하려면 로그인이 필요합니다.")
            return
        }

        // Placed after the login check, so a user who is not logged in still sees the toast.
        if (isSyncLoading) return

        isSyncLoading = true
        CoroutineScope(Dispatchers.IO + job).launch {
            val timetables = AppDB.getInstance(context).timetableDao().select()
            // With no timetables nothing else would call checkSyncComplete. For example, if all
            // counters are 0, 0 equals 0 and the completion toast shows right away.
            if (timetables.isEmpty()) checkSyncComplete(context)
            timetables.forEach {
                val key: String = it.key
                val uniKey: Long = it.uniKey
                val localId: Long = it.id
                // A uniKey of 0 or an empty key means the timetable was never linked to the
                // server, so the whole timetable is uploaded. Otherwise its courses are synced one
                // by one.
                if (uniKey == 0L || TextUtils.isEmpty(key)) {
                    // Counted before the request starts, so the totals are larger than the
                    // complete counts while work is still running.
                    totalSyncTimetableCnt++
                    uploadTimetable(it.title, key, localId, auth)
                } else {
                    totalSyncTimetableCnt++
                    syncCourse(localId, uniKey)
                }
            }
        }
    }

    /*
    @goal timetable key 와 uniKey 를 가진 강의 계획서들을 모두 동기화시킨다.
     */
    private fun syncCourse(timetableLocalId: Long, timetableId: Long) {
        // A local copy keeps the same non-null view inside the lambdas below, even if dropView
        // clears the field.
        val view = view
        val context = view?.getContext()
        if (context == null || view == null) {
            return
        }
        val token = SharedPreferencesUtil.getAuthKey(context)
        if (TextUtils.isEmpty(token)) {
            return
        }

        CoroutineScope(Dispatchers.IO + job).launch {
            // A null result skips the loop, and the timetable is still counted complete below.
            AppDB.getInstance(context).courseDao().selectWithSessionsByTimetableId(timetableLocalId)?.forEach {
                // Each course adds one to the total here. Every branch below ends in one increment
                // of completeSyncCourseCnt: through deleteLocalCourse, the add reply or error, or
                // updateCourse.
                totalSyncCourseCnt++
                if (it.course.uniKey == 0L) {
                    // A course with no sessions and no server id is removed locally rather than
                    // uploaded. return@forEach moves on to the next course.
                    if (it.sessions.isEmpty()) {
                        deleteLocalCourse(it.course.id)
                        return@forEach
                    }
                    val timetableSessions = arrayListOf<TimetableUploadSessionVO>()
                    it.sessions.forEach { session ->
                        val sessionVo = TimetableUploadSessionVO(
                            session.uniKey,
                            session.dayOfWeek,
                            session.startMinute,
                            session.endMinute,
                            session.place,
                            session.alarm.toLong(),
                            session.locking
                        )
                        timetableSessions.add(sessionVo)
                    }
                    val noteData = AppDB.getInstance(context).noteDao()
                        .selectByCourseId(it.course.id)
                    val addNotes = arrayListOf<TimetableAddNoteVO>()

                    noteData?.forEach { item ->
                        val addNoteVO = TimetableAddNoteVO(
                            id = item.uniKey,
                            created_at = CommonUtils.convertTimeToLocal(item.createdAt),
                            updated_at = CommonUtils.convertTimeToLocal(item.updatedAt),
                            content = item.content
                        )
                        addNotes.add(addNoteVO)
                    }
                    // lecture_info_id is always sent as -1 on this add path. Null titles and
                    // instructors are sent as empty strings.
                    val course = TimetableAddCourseVO(
                        id = it.course.uniKey,
                        title = it.course.title ?: "",
                        instructor = it.course.instructor ?: "",
                        color = it.course.color,
                        lecture_info_id = -1,
                        coursework_id = it.course.workId,
                        sessions = timetableSessions,
                        notes = addNotes,
                    )
                    val vo = ReqTimetableAddCourseVO(token, timetableId, course)

                    // subscribeOn and observeOn make doOnNext and doOnError run on the main
                    // thread, so the database writes in the reply are moved back to an IO
                    // coroutine.
                    val request = ApiService.build().create(TimetableApi::class.java)
                        .addCourse(vo)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext { response ->
                            if (response.course != null) {
                                CoroutineScope(Dispatchers.IO + job).launch {
                                    // Storing the server id means the next sync sends this course
                                    // to updateCourse instead of adding it again. Sessions and
                                    // notes are deleted and then rebuilt from the response, so the
                                    // local rows carry the server ids.
                                    AppDB.getInstance(context).timetableDao().updateUpdateAt(timetableLocalId, CommonUtils.convertTimeToServer(response.course.updated_at))
                                    AppDB.getInstance(context).courseDao().updateUniKey(it.course.id, response.course.id ?: 0L) //key 업데이트
                                    AppDB.getInstance(context).sessionDao().deleteByCourseId(it.course.id) //session 기본세팅
                                    AppDB.getInstance(context).noteDao().deleteByCourseId(it.course.id) //note 기본세팅
                                    // Null server fields fall back to "" for place, 0 for day and
                                    // minutes, -1 for alarm and 0 for the id. The stored time is
                                    // the current device time.
                                    response.course.sessions.forEach { session ->
                                        val sessionData = SessionData.Item(
                                            0, it.course.id,
                                            session.place ?: "", session.day_of_week ?: 0, session.start_minute
                                                ?: 0, session.end_minute ?: 0, session.alarm ?: -1, session.id
                                                ?: 0, System.currentTimeMillis(), session.locking ?: 0
                                        )
                                        AppDB.getInstance(context).sessionDao().insert(sessionData)
                                    }
                                    response.course.notes.forEach { note ->
                                        val noteData = NoteData.Item(
                                            0, it.course.id, note.content ?: "", note.id ?: 0,
                                            CommonUtils.convertTimeToServer(note.updated_at),
                                            CommonUtils.convertTimeToServer(note.created_at)
                                        )
                                        AppDB.getInstance(context).noteDao().insert(noteData)
                                    }
                                    // The course is counted only after all its database writes
                                    // have run.
                                    completeSyncCourseCnt++
                                    checkSyncComplete(context)
                                }

                            } else {
                                // A reply with no course still counts as complete, so the sync can
                                // finish.
                                completeSyncCourseCnt++
                                checkSyncComplete(context)
                            }
                        }
                        .doOnError {
                            // A failed request is counted as complete too. The local course is
                            // left as it was.
                            completeSyncCourseCnt++
                            checkSyncComplete(context)
                        }
                        .subscribeWith(
                            view.buildSubscriber(true)
                        )

                    // The view owns the subscription's disposable, so its lifetime is tied to the
                    // view and not to job.
                    view.addDisposable(request)
                } else {
                    updateCourse(timetableLocalId, timetableId, it.course.id)
                }
            }
            // The timetable is counted complete once the loop has started every course request,
            // not when those requests finish. The course counters keep checkSyncComplete from
            // firing until the requests end.
            completeSyncTimetableCnt++
            checkSyncComplete(context)
        }
    }

    /**
     * @goal 로컬과 서버에 데이터가 연결되어 있는 강의 계획서의 경우 데이터를 업데이트를 해주는 함수이다.
     */
    private fun updateCourse(localTimetableId: Long, timetableId: Long, localCourseId: Long) {
        val view = view
        val context = view?.getContext()
        if (context == null || view == null) {
            return
        }

        val authKey = SharedPreferencesUtil.getAuthKey(context)
        val auth = if (authKey == null) "" else authKey

        // Without a token the course is skipped but still counted, so the sync can complete.
        if (TextUtils.isEmpty(auth)) {
            completeSyncCourseCnt++
            checkSyncComplete(context)
            return
        }

        val timetableSessions = arrayListOf<TimetableUploadSessionVO>()
        val notes = arrayListOf<TimetableAddNoteVO>()


        CoroutineScope(Dispatchers.IO + job).launch {
            val courseData = AppDB.getInstance(context).courseDao().select(localCourseId)
            val sessionData = AppDB.getInstance(context).sessionDao().selectByCourseId(localCourseId) ?: listOf()
            // A linked course with no sessions is deleted. Its notes and course row are removed
            // locally first, then the server copy is deleted if the course row was found.
            if (sessionData.isEmpty()) {
                AppDB.getInstance(context).noteDao().deleteByCourseId(localCourseId)
                AppDB.getInstance(context).courseDao().delete(localCourseId) //강의삭제
                // With no course row there is no server id to delete with, so the course is only
                // counted.
                if (courseData == null) {
                    completeSyncCourseCnt++
                    checkSyncComplete(context)
                } else {
                    // By this point the local rows are already gone, so the deleteLocalCourse that
                    // follows a server success mainly adds to the count.
                    deleteCourse(auth, courseData.uniKey, timetableId, localCourseId)
                }
                return@launch
            }
            // Sessions keep their server uniKey, so the server can match them on update.
            sessionData.forEach { session ->
                val sessionVo = TimetableUploadSessionVO(
                    session.uniKey,
                    session.dayOfWeek,
                    session.startMinute,
                    session.endMinute,
                    session.place,
                    session.alarm.toLong(),
                    session.locking
                )
                timetableSessions.add(sessionVo)
            }

            val noteData = AppDB.getInstance(context).noteDao().selectByCourseId(localCourseId)
            noteData?.forEach { item ->
                val addNoteVO = TimetableAddNoteVO(
                    id = item.uniKey,
                    created_at = CommonUtils.convertTimeToLocal(item.createdAt),
                    updated_at = CommonUtils.convertTimeToLocal(item.updatedAt),
                    content = item.content
                )
                notes.add(addNoteVO)
            }

            // A missing course row at this point ends the coroutine without a request.
            if (courseData == null) return@launch
            val course = TimetableAddCourseVO(
                id = courseData.uniKey,
                title = courseData.title,
                instructor = courseData.instructor,
                color = courseData.color,
                lecture_info_id = courseData.lectureInfoId,
                coursework_id = courseData.workId,
                sessions = timetableSessions,
                notes = notes,
            )
            val vo = ReqTimetableAddCourseVO(auth, timetableId, course)

            val request = ApiService.build().create(TimetableApi::class.java)
                .updateCourse(vo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { response ->
                    CoroutineScope(Dispatchers.IO + job).launch {
                        // As in the add path, the local sessions and notes are replaced with the
                        // response data. Here a null alarm falls back to 0, and the stored session
                        // time comes from the server's created_at.
                        AppDB.getInstance(context).timetableDao().updateUpdateAt(localTimetableId, CommonUtils.convertTimeToServer(response.course.updated_at))
                        AppDB.getInstance(context).courseDao().updateUniKey(localCourseId, response.course.id ?: 0L)
                        AppDB.getInstance(context).sessionDao().deleteByCourseId(localCourseId)
                        AppDB.getInstance(context).noteDao().deleteByCourseId(localCourseId)
                        response.course.sessions.forEach { session ->
                            AppDB.getInstance(context).sessionDao().insert(SessionData.Item(
                                0, localCourseId,
                                session.place ?: "", session.day_of_week ?: 0, session.start_minute
                                    ?: 0, session.end_minute ?: 0, session.alarm ?: 0, session.id
                                    ?: 0, CommonUtils.convertTimeToServer(session.created_at), session.locking ?: 0
                            ))
                        }
                        response.course.notes.forEach { note ->
                            AppDB.getInstance(context).noteDao().insert(NoteData.Item(
                                0, localCourseId, note.content ?: "", note.id ?: 0L,
                                CommonUtils.convertTimeToServer(note.updated_at),
                                CommonUtils.convertTimeToServer(note.created_at)
                            ))
                        }

                        // Counted after the rewrite so the toast cannot show before the local data
                        // matches the server.
                        completeSyncCourseCnt++
                        checkSyncComplete(context)
                    }
                }
                .doOnError {
                    completeSyncCourseCnt++
                    checkSyncComplete(context)
                }
                .subscribeWith(
                    view.buildSubscriber(true)
                )
            view.addDisposable(request)
        }
    }

    /**
     * @goal 해당 강의 계획서를 서버에서 삭제하는 함수
     */
    private fun deleteCourse(token: String, courseUniKey: Long, timetableUniKey: Long, courseId: Long) {
        val view = view
        // With no view there is no place to register the request, so nothing is done and nothing
        // is counted.
        if (view == null) return

        // An empty token skips the server call. The course is removed locally and counted through
        // deleteLocalCourse.
        if (TextUtils.isEmpty(token)) {
            deleteLocalCourse(courseId)
            return
        }

        // The server identifies the course by the timetable's and the course's server ids, not by
        // the local ids.
        val vo = ReqTimetableDeleteCourseVO(token, timetableUniKey, courseUniKey)
        val request = ApiService.build().create(TimetableApi::class.java)
            .deleteCourse(vo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // The local delete waits for the server's answer. If the request fails, the local
                // course stays and is still counted as complete.
                deleteLocalCourse(courseId)
            }
            .doOnError {
                // The count is checked only if the view still has a context.
                completeSyncCourseCnt++
                view.getContext()?.let { checkSyncComplete(it) }
            }
            .subscribeWith(view.buildSubscriber(true))

        view.addDisposable(request)
    }

    // 로컬 DB 에서 강의와 노트를 지우고 동기화 완료 개수를 올린다.
    private fun deleteLocalCourse(privateCourseId: Long) {
        // The view is read inside the coroutine. If it has been dropped by then, the course is
        // neither deleted nor counted.
        CoroutineScope(Dispatchers.IO + job).launch {
            val context = view?.getContext()
            if (context == null || view == null) return@launch
            // Notes are removed before the course row they belong to.
            AppDB.getInstance(context).noteDao().deleteByCourseId(privateCourseId)
            AppDB.getInstance(context).courseDao().delete(privateCourseId) //강의삭제
            completeSyncCourseCnt++
            checkSyncComplete(context)
        }
    }

    /**
     * @description : 서버로 업로드 후 응답 포맷에 맞춰서 로컬 DB 에 해당 데이터를 바인딩
     * 1. 업로드 응답으로 받은 강의, 노트, 세션들이 타임테이블에 나타나게 된다.
     * 2. 로컬의 기존 강의, 세션, 노트는 삭제한 후 응답 데이터로 다시 저장한다.
     */
    private fun uploadTimetable(
        title: String,
        key: String,
        localId: Long,
        token: String
    ) {
        val view = view
        val context = view?.getContext()
        if (context == null || view == null) {
            return
        }

        if (TextUtils.isEmpty(token)) {
            return
        }

        CoroutineScope(Dispatchers.IO + job).launch {
            // A timetable with no courses is counted complete without any request.
            val courses = AppDB.getInstance(context).courseDao().selectWithSessionsByTimetableId(localId)
            if (courses.isEmpty()) {
                completeSyncTimetableCnt++
                checkSyncComplete(context)
                return@launch
            }
            val uploadCourses = arrayListOf<TimetableUploadCourseVO>()
            courses.forEach { course ->
                val timetableSessions = arrayListOf<TimetableUploadSessionVO>()
                // Sessions and notes are sent with id 0 because none of them exist on the server
                // yet.
                course.sessions.forEach { session ->
                    val sessionData = TimetableUploadSessionVO(
                        0, session.dayOfWeek, session.startMinute, session.endMinute, session.place, session.alarm.toLong(), session.locking
                    )
                    timetableSessions.add(sessionData)
                }
                val notes = arrayListOf<TimetableUploadNoteVO>()

                val noteData = AppDB.getInstance(context).noteDao().selectByCourseId(course.course.id)
                noteData?.forEach { data ->
                    val noteVO = TimetableUploadNoteVO(
                        0, data.content, CommonUtils.convertTimeToLocal(data.createdAt), CommonUtils.convertTimeToLocal(data.updatedAt)
                    )
                    notes.add(noteVO)
                }

                // Each course is sent with lecture info -1, its stored creation time and all its
                // sessions and notes, so a single request carries the whole timetable.
                val courseVo = TimetableUploadCourseVO(
                    course.course.title, course.course.instructor, course.course.color,
                    CommonUtils.convertTimeToLocal(course.course.createdAt),
                    course.course.workId, -1, timetableSessions, notes
                )
                uploadCourses.add(courseVo)
            }

            if (uploadCourses.size == 0) {
                completeSyncTimetableCnt++
                checkSyncComplete(context)
                return@launch
            }

            // The local key goes with the request. The reply supplies the server id and key that
            // are stored below.
            val vo = TimetableUploadVO(title, token, key, uploadCourses)

            val request = ApiService.build().create(CommonApi::class.java)
                .uploadTimetable(vo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { response ->
                    CoroutineScope(Dispatchers.IO + job).launch {
                        val timetableDao = AppDB.getInstance(context).timetableDao()
                        // Every child row is removed before deleteByTimetableId removes the
                        // courses, so no notes or sessions remain without a course.
                        courses.forEach { course ->
                            AppDB.getInstance(context).sessionDao().deleteByCourseId(course.course.id)
                            AppDB.getInstance(context).noteDao().deleteByCourseId(course.course.id)
                        }
                        AppDB.getInstance(context).courseDao().deleteByTimetableId(localId)
                        // Saving the server id and key means the next syncTimetable call sends
                        // this timetable to syncCourse instead of uploading it again.
                        timetableDao.updateUpdateAt(localId, CommonUtils.convertTimeToServer(response.timetable.updated_at))
                        timetableDao.updateUniKey(localId, response.timetable.id ?: 0)
                        timetableDao.updateKey(localId, response.timetable.key ?: "")

                        //== 응답 변환 처리
                        response.timetable.courses.forEach { course ->
                            val courseLocalId = AppDB.getInstance(context).courseDao().insert(
                                CourseData.Item(
                                    0, localId, course.title ?: "", course.instructor ?: "",
                                    course.id ?: 0, course.color ?: 0, CommonUtils.convertTimeToServer(course.created_at),
                                    course.coursework_id ?: 0, course.lecture_info_id
                                )
                            )

                            course.notes.forEach { note ->
                                AppDB.getInstance(context).noteDao().insert(NoteData.Item(
                                    0, courseLocalId, note.content ?: "", note.id
                                        ?: 0, CommonUtils.convertTimeToServer(note.created_at), CommonUtils.convertTimeToServer(
                                        note.updated_at
                                    )
                                ))
                            }

                            // A null alarm becomes 0 after being converted to Int, and the stored
                            // time is the current device time.
                            course.sessions.forEach { session ->
                                val sessionData = SessionData.Item(
                                    0, courseLocalId,
                                    session.place ?: "", session.day_of_week ?: 0, session.start_minute
                                        ?: 0, session.end_minute ?: 0, session.alarm?.toInt() ?: 0, session.id
                                        ?: 0, System.currentTimeMillis(), session.locking ?: 0
                                )
                                AppDB.getInstance(context).sessionDao().insert(sessionData)
                            }
                        }
                        // Courses written on this path only touch the timetable counters, never
                        // the course counters.
                        completeSyncTimetableCnt++
                        checkSyncComplete(context)
                    }
                }
                .doOnError {
                    // A failed upload keeps the existing local rows and still counts the
                    // timetable, so the sync can finish.
                    completeSyncTimetableCnt++
                    checkSyncComplete(context)
                }
                .subscribeWith(
                    view.buildSubscriber(true)
                )
            view.addDisposable(request)
        }
    }


    private fun checkSyncComplete(context: Context) {
        // Completion needs both pairs to match. For example, totals of 2 timetables and 3 courses
        // finish only when the complete counts reach 2 and 3. Any branch that ends can trigger
        // this check.
        if (totalSyncCourseCnt == completeSyncCourseCnt && totalSyncTimetableCnt == completeSyncTimetableCnt) {
            // Runs on the main dispatcher so the flag reset and the toast happen on the UI thread.
            // Because it is launched under job, nothing runs once dropView has cancelled it.
            CoroutineScope(Dispatchers.Main + job).launch {
                isSyncLoading = false
                view?.showToast(context.getString(R.string.sync_timetable_complete_message))
            }
        }
    }

    /**
     * Must be called before saveSetting or syncTimetable; without a view both return early.
     */
    override fun takeView(view: TimetableSettingContract.View) {
        this.view = view
    }

    override fun dropView() {
        // Cancels the coroutines only. RxJava requests were handed to the view through
        // addDisposable and are not affected here.
        job.cancel()
        view = null
    }
}

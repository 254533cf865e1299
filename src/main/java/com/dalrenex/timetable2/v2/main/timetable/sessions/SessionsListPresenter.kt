/*
 * Deletes the chosen sessions from the local Room database, then handles each affected course in
 * one of two ways. A course with no sessions left is removed, on the server first when an auth
 * token exists. A course that still has sessions has them and its notes re-uploaded, and its local
 * rows are then replaced with the server's copy. Database work runs in coroutines on the IO
 * dispatcher under one shared Job, and network results arrive on the main thread through RxJava.
 * The reqCnt and resCnt counters track how many per-course operations are still outstanding, and
 * the view's resSucces() fires once every one has reported through resDelete(). takeView() must
 * come first, since each entry point returns early without a view.
 */
package com.dalrenex.timetable2.v2.main.timetable.sessions

import android.text.TextUtils
import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.network.TimetableApi
import com.dalrenex.timetable2.room.AppDB
import com.dalrenex.timetable2.room.NoteData
import com.dalrenex.timetable2.room.SessionData
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.L
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.model.ReqTimetableAddCourseVO
import com.dalrenex.timetable2.v2.model.ReqTimetableDeleteCourseVO
import com.dalrenex.timetable2.v2.model.TimetableAddCourseVO
import com.dalrenex.timetable2.v2.model.TimetableAddNoteVO
import com.dalrenex.timetable2.v2.model.TimetableUploadSessionVO
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SessionsListPresenter: SessionsListContract.Presenter {

    /**
     * Parent of every coroutine launched here, so cancelling it in dropView() stops pending
     * database work. Rx subscriptions are handed to the view through addDisposable() instead.
     */
    val job = Job()
    private var view: SessionsListContract.View? = null

    private var reqCnt = 0
    private var resCnt = 0

    /**
     * Example: deleting sessions of courses 5, 5 and 7 yields the modified list [5, 7] and adds 2
     * to reqCnt.
     */
    override fun deleteSessions(timetableLocalId: Long, timetableUniKey: Long, sessionList: ArrayList<SessionData.Item>) {
        val context = view?.context?: return
        CoroutineScope(Dispatchers.IO + job).launch {
            // An empty token selects the local-only branches in deleteCourse() and updateCourse().
            val myToken = SharedPreferencesUtil.getAuthKey(context)?:""

            //delete-session
            val modifiedCourseIdList = ArrayList<Long>()
            for(deleteSessionData in sessionList) {
                // A session with id 0 has no local row to delete, but its course is still marked
                // as modified.
                if(deleteSessionData.id != 0L)
                    AppDB.getInstance(context).sessionDao().delete(deleteSessionData.id)

                // The linear search keeps each course once, in first-seen order.
                if(modifiedCourseIdList.find { courseId: Long -> courseId == deleteSessionData.courseId } == null)
                    modifiedCourseIdList.add(deleteSessionData.courseId)
            }

            L.d("modifyCourseIdList=$modifiedCourseIdList")

            //delete-course
            synchronized(this@SessionsListPresenter) { reqCnt += modifiedCourseIdList.size }
            for(modifiedCourseId in modifiedCourseIdList) {
                val remainedSessionList = AppDB.getInstance(context).sessionDao().selectByCourseId(modifiedCourseId)

                L.d("courseId=$modifiedCourseId\nsession size=${remainedSessionList.size}")

                // Counted before the loop so every distinct course expects one resDelete(). If
                // the course row is not found, no response ever arrives and resSucces() is not
                // reached.
                if(remainedSessionList.isEmpty()) {
                    //delete course
                    AppDB.getInstance(context).courseDao().select(modifiedCourseId)?.apply {
                        deleteCourse(myToken, uniKey, timetableUniKey, modifiedCourseId)
                    }
                } else {
                    //update course
                    updateCourse(myToken, timetableLocalId, timetableUniKey, modifiedCourseId)
                }
            }
        }
    }


    /**
     * Notes are removed before their course row. If the view is already gone, it returns before
     * resDelete(), so the count does not advance.
     */
    private fun deleteLocalCourse(privateCourseId: Long) {
        CoroutineScope(Dispatchers.IO + job).launch {
            val context = view?.context?: return@launch
            AppDB.getInstance(context).noteDao().deleteByCourseId(privateCourseId)
            AppDB.getInstance(context).courseDao().delete(privateCourseId)
            resDelete()
        }
    }

    /**
     * With a token, the server delete comes first and the local rows go only in doOnNext. On
     * error, resDelete() is called directly so the batch still completes, while the local course
     * is kept.
     */
    internal fun deleteCourse(token: String, courseUniKey: Long, timetableUniKey: Long, courseId: Long) {
        val myView = view?: return
        if(TextUtils.isEmpty(token)) {
            deleteLocalCourse(courseId)
        } else {
            val reqBody = ReqTimetableDeleteCourseVO(token, timetableUniKey, courseUniKey)
            val subscriber = ApiService.build().create(TimetableApi::class.java).deleteCourse(reqBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { _ ->
                    deleteLocalCourse(courseId)
                }.doOnError {
                    resDelete()
                }.subscribeWith(myView.buildSubscriber(true))
            myView.addDisposable(subscriber)
        }
    }

    /**
     * Without a token, this counts as a response and makes no further change, since the sessions
     * were already deleted locally. If the course row is missing, it returns without calling
     * resDelete().
     */
    internal fun updateCourse(token: String, timetableLocalId: Long, timetableUniKey: Long, courseId: Long) {
        val myView = view?: return
        val context = myView.context?: return

        if(TextUtils.isEmpty(token)) {
            resDelete()
            return
        }
        CoroutineScope(Dispatchers.IO + job).launch {
            val modifiedCourseData = AppDB.getInstance(context).courseDao().select(courseId)?: return@launch

            val sessionList = ArrayList<TimetableUploadSessionVO>()
            // Reads the sessions left after deleteSessions() removed the chosen ones; these become
            // the full session list sent to the server.
            val courseDataSessionList = AppDB.getInstance(context).sessionDao().selectByCourseId(modifiedCourseData.id)
            courseDataSessionList?.apply {
                for(sessionData in this) {
                    sessionList.add(TimetableUploadSessionVO(sessionData.uniKey, sessionData.dayOfWeek, sessionData.startMinute, sessionData.endMinute, sessionData.place, sessionData.alarm.toLong(), sessionData.locking))
                }
            }

            val noteList = ArrayList<TimetableAddNoteVO>()
            val notePrivateIdList = ArrayList<Long>()
            val courseDataNoteList = AppDB.getInstance(context).noteDao().selectByCourseId(modifiedCourseData.id)
            courseDataNoteList?.apply {
                for(note in this) {
                    notePrivateIdList.add(note.id)
                    noteList.add(TimetableAddNoteVO(note.uniKey, CommonUtils.convertTimeToLocal(note.createdAt), CommonUtils.convertTimeToLocal(note.updatedAt), note.content))
                }
            }

            val updateCourse = TimetableAddCourseVO(modifiedCourseData.uniKey, modifiedCourseData.title, modifiedCourseData.instructor, modifiedCourseData.color, modifiedCourseData.lectureInfoId, -1, sessionList, noteList)
            val updateCourseBody = ReqTimetableAddCourseVO(token, timetableUniKey, updateCourse)

            val subscriber = ApiService.build().create(TimetableApi::class.java).updateCourse(updateCourseBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { it ->
                    val courser = it.course
                    //store the server's course locally
                    CoroutineScope(Dispatchers.IO + job).launch {
                        AppDB.getInstance(context).timetableDao().updateUpdateAt(timetableLocalId, CommonUtils.convertTimeToServer(courser.updated_at))
                        AppDB.getInstance(context).sessionDao().deleteByCourseId(courseId)
                        AppDB.getInstance(context).noteDao().deleteByCourseId(courseId)

                        for(updatedSession in courser.sessions) {
                            // New rows get local id 0 and keep the original courseId. Null server
                            // fields become "", 0, or -1 for alarm, and the time stamp is the
                            // current time.
                            val sessionItem = SessionData.Item(0, courseId, updatedSession.place?: "", updatedSession.day_of_week?:0, updatedSession.start_minute?: 0, updatedSession.end_minute?: 0, updatedSession.alarm?: -1, updatedSession.id?: 0, System.currentTimeMillis(), updatedSession.locking?: 0)
                            AppDB.getInstance(context).sessionDao().insert(sessionItem)
                        }

                        for(updatedNote in courser.notes) {
                            val noteItem = NoteData.Item(0, courseId, updatedNote.content?:"", updatedNote.id?: 0, CommonUtils.convertTimeToServer(updatedNote.updated_at), CommonUtils.convertTimeToServer(updatedNote.created_at))
                            AppDB.getInstance(context).noteDao().insert(noteItem)
                        }
                    }
                }.doFinally {
                    // doFinally runs after success or error, so each update is counted exactly
                    // once.
                    resDelete()
                }.subscribeWith(myView.buildSubscriber(true))
            myView.addDisposable(subscriber)
        }
    }

    @Synchronized
    internal fun resDelete() {
        L.d("rescnt=$resCnt\nreqcnt=$reqCnt")
        resCnt++
        if(reqCnt == resCnt) {
            reqCnt = 0
            resCnt = 0
            view?.resSucces()
        }
    }


    override fun takeView(view: SessionsListContract.View) {
        this.view = view
    }

    override fun dropView() {
        // The job is a val, so once cancelled it stays cancelled: coroutines launched with it
        // later are cancelled at once, and this instance does no more database work after
        // dropView().
        job.cancel()
        view = null
    }
}

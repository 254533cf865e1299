/*
 * Presenter for the timetable course form, connecting the form view to the Room database and the
 * timetable REST API. Most public methods read the view's context, launch a coroutine on
 * Dispatchers.IO under the shared `job`, and pass the presenter and view to a helper function that
 * does the database work and reports back. Server calls use RxJava: the request runs on the io
 * scheduler and results arrive on the main thread. The view supplies the subscriber and keeps the
 * disposable. Call takeView before any other method, because with no view every method does
 * nothing. dropView cancels `job`, which cancels every coroutine launched here.
 */
package com.dalrenex.timetable2.v2.main.timetable.form

import android.text.TextUtils
import android.text.format.DateUtils
import android.widget.Toast

import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.network.TimetableApi
import com.dalrenex.timetable2.room.AppDB
import com.dalrenex.timetable2.room.CourseData
import com.dalrenex.timetable2.room.LockAlarmData
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.util.SharedUtilAlertPref
import com.dalrenex.timetable2.util.tspreference.PrefTimetable
import com.dalrenex.timetable2.v2.lockscreen.v2.LockingHelper
import com.dalrenex.timetable2.v2.model.ReqTimetableAddCourseVO
import com.dalrenex.timetable2.v2.model.ReqTimetableDeleteCourseVO
import com.dalrenex.timetable2.v2.model.ResBaseOldVO
import com.dalrenex.timetable2.v2.model.ResTimetableAddCourseVO
import com.dalrenex.timetable2.v2.model.TimetableAddNoteVO
import com.dalrenex.timetable2.v2.model.TimetableUploadSessionVO

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TimetableFormPresenter : TimetableFormContract.Presenter {
    /**
     * Set by takeView and cleared by dropView; each method checks it first and quietly does
     * nothing while it is null.
     */
    private var view: TimetableFormContract.View? = null
    /**
     * Only addCourseToServer sets this to true, so a second add request is ignored while one is in
     * flight; doFinally clears it in both server calls.
     */
    private var isLoading = false
    /**
     * Parent of every CoroutineScope made here. After dropView cancels it, new coroutines launched
     * with it are cancelled at once, so this presenter can't be reused after dropView.
     */
    val job = Job()

    override fun checkOverlayAnotherSession(
        localTimetableId: Long,
        startHour: Int,
        endHour: Int,
        startMin: Int,
        endMin: Int,
        listForCheckStatusOfDays: List<Boolean>,
        sessionId: Long
    ) {
        // The context is read before the launch, but the view is read again inside the coroutine;
        // `view ?: return@launch` drops the work if dropView ran before the coroutine started.
        view?.context?.let { context ->
            CoroutineScope(Dispatchers.IO + job).launch {
                // The helper takes its times in a different order from this method (startHour,
                // startMin, endHour, endMin), so keep the arguments in this order when editing.
                checkOverlayAnotherSession(
                    startHour,
                    startMin,
                    endHour,
                    endMin,
                    listForCheckStatusOfDays,
                    context,
                    localTimetableId,
                    sessionId,
                    view ?: return@launch
                )
            }
        }
    }

    override fun checkOverlapSession(
        localTimetableId: Long,
        startHour: Int,
        endHour: Int,
        startMin: Int,
        endMin: Int,
        listForCheckStatusOfDays: List<Boolean>,
        title: String,
    ) {
        view?.context?.let { context ->
            CoroutineScope(Dispatchers.IO + job).launch {
                // The coroutine's own scope is passed first, so the helper can start follow-up
                // work that is still cancelled together with `job`.
                checkOverlapSession(
                    this,
                    startHour,
                    startMin,
                    endHour,
                    endMin,
                    listForCheckStatusOfDays,
                    context,
                    localTimetableId,
                    this@TimetableFormPresenter,
                    title,
                    view ?: return@launch
                )
            }
        }
    }

    override fun addPrivateCourse(
        localTimetableId: Long,
        listForCheckStatusOfDays: List<Boolean>,
        place: String,
        startMinute: Int,
        endMinute: Int,
        alarmIndex: Int,
        lockedStatus: Int,
        privateNoteContent: String,
        courseData: CourseData.Item
    ){
        view?.context?.let {context ->
            CoroutineScope(Dispatchers.IO + job).launch {
                addPrivateCourse(
                    context,localTimetableId, courseData, listForCheckStatusOfDays, startMinute, endMinute, place,
                    alarmIndex, lockedStatus, privateNoteContent, this@TimetableFormPresenter, view ?: return@launch
                )
            }
        }

    }

     fun addSession(
        timetableId: Long,
        localTimetableId: Long,
        listForCheckStatusOfDays: List<Boolean>,
        place: String,
        startMinute: Int,
        endMinute: Int,
        alarmIndex: Int,
        lockedStatus: Int,
        noteContent: String?,
        localCourseId: Long
    ) {
        view?.context?.let {context ->
            CoroutineScope(Dispatchers.IO + job).launch {
                // Both the server timetableId and the localTimetableId are passed; place,
                // alarmIndex and lockedStatus come last in this helper's signature.
                addSessionAndNote(
                    listForCheckStatusOfDays, context, localTimetableId, startMinute, endMinute,
                    noteContent, localCourseId, this@TimetableFormPresenter, timetableId, view ?: return@launch, place, alarmIndex,
                    lockedStatus
                )
            }
        }

    }

    fun checkSameCourse(
        localTimetableId: Long,
        title: String,
        coroutine: CoroutineScope
    ) {
        // Database queries run directly on the calling thread, so call this from a background
        // coroutine; `coroutine` is used only to post the popup to Main. Single quotes in the
        // title are doubled before the lookup, so "it's" becomes "it''s".
        view?.context?.let { context ->
            val courseList =
                AppDB.getInstance(context).courseDao().selectByTimetableIdAndTitle(
                    localTimetableId,
                    title.replace(Regex("'"), "''")
                )
            // Passed to the popup so the view knows how many courses share this title.
            var courseListSize = courseList.size


            // If no course matches, the view gets addCourse(-1L). If the popup preference is on,
            // one popup is shown per matching course. Otherwise, with the same-session preference
            // each match is passed to addCourse(course.id); without it, addCourse(-1L) is sent
            // once and the loop stops.
            if (courseListSize > 0) {
                for (course in courseList) {
                    if (SharedUtilAlertPref.isShowSameSessionCheckPopup(context)) {

                        var preCheckMessage = ""
                        val sessionList =
                            AppDB.getInstance(context).sessionDao().selectByCourseId(
                                course.id
                            )

                        sessionList.forEach { session ->
                            val calendarForSameCheck = Calendar.getInstance()
                            calendarForSameCheck.set(
                                Calendar.DAY_OF_WEEK,
                                session.dayOfWeek
                            )
                            calendarForSameCheck.set(
                                Calendar.HOUR_OF_DAY,
                                session.startMinute / 60
                            )
                            calendarForSameCheck.set(
                                Calendar.MINUTE,
                                session.startMinute % 60
                            )
                            // Each session adds one line, formatted for the device locale, as an
                            // abbreviated weekday and time.
                            preCheckMessage +=
                                DateUtils.formatDateTime(
                                    context, calendarForSameCheck.timeInMillis,
                                    DateUtils.FORMAT_SHOW_TIME
                                            or DateUtils.FORMAT_SHOW_WEEKDAY
                                            or DateUtils.FORMAT_ABBREV_ALL
                                ) + "\n"
                        }
                        // The popup is UI, so it is posted to the main thread; the message is
                        // built before the launch, so the coroutine only reads it.
                        coroutine.launch(Dispatchers.Main) {
                            view?.showPopupCheckSameCourse(course.title, preCheckMessage, courseListSize, course.id)
                        }
                    } else if (SharedUtilAlertPref?.isSameSession(context)!!) {
                        view?.addCourse(course.id)
                    } else {
                        view?.addCourse(-1L)
                        return
                    }
                }
            } else {
                view?.addCourse(-1L)
                return
            }
        }

    }


    fun addCourseToServer(
        body: ReqTimetableAddCourseVO,
        localCourseId: Long,
        localTimetableId: Long
    ) {
        view?.context?.let { context ->
            if (!TextUtils.isEmpty(SharedPreferencesUtil?.getAuthKey(context)) && !isLoading) {
                isLoading = true
                ApiService.build().create(TimetableApi::class.java)
                    .addCourse(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError({ e ->
                        Toast.makeText(
                            context,
                            context.getString(R.string.need_timetable_sync),
                            Toast.LENGTH_SHORT
                        ).show()
                        // On failure the user is asked to sync, and resAddCourse still runs so the
                        // view is not left waiting for a reply.
                        view?.resAddCourse()
                    })
                    .doOnNext({ vo: ResTimetableAddCourseVO ->
                        // The server's copy of the course replaces the local sessions and notes.
                        CoroutineScope(Dispatchers.IO + job).launch {
                            // The response is handled in an IO coroutine because it writes to the
                            // database; if the view is gone by then, nothing is updated.
                            updateCourseOnServerResponse(context, localTimetableId, vo, localCourseId, this@TimetableFormPresenter, view ?: return@launch)
                        }
                    })
                    .doFinally { isLoading = false }
                    .subscribeWith(
                        view?.buildSubscriber(
                            true
                        )
                    )?.let { view?.addDisposable(it) }


            }
        }
    }

    /**
     * The network call is asynchronous through Rx and nothing here suspends. Only a successful
     * response deletes the course locally; errors go to the view's subscriber.
     */
    suspend fun deleteCourseToServer(
        token: String,
        timetableUniKey: Long,
        courseUniKey: Long,
        courseId: Long
    ) {
        view?.let { view ->
            ApiService?.build()?.create(TimetableApi::class.java)
                ?.deleteCourse(
                    ReqTimetableDeleteCourseVO(
                        token,
                        timetableUniKey,
                        courseUniKey
                    )
                )?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.doOnNext({ item: ResBaseOldVO ->
                    CoroutineScope(Dispatchers.IO + job).launch {
                        // Runs off the main thread because deleteCourseLocally writes to the
                        // database.
                        deleteCourseLocally(this@TimetableFormPresenter, courseId)
                    }
                })
                ?.doFinally { isLoading = false }
                ?.subscribeWith(view?.buildSubscriber(true))
                ?.let { view?.addDisposable(it) }
        }

    }

    /**
     * The course's notes are deleted before the course row. resAddCourse is then posted to Main
     * even when the view had no context.
     */
    suspend fun deleteLocalCourse(
        privateCourseId: Long
    ) {
        view?.context?.let { context ->
            AppDB?.getInstance(context)?.noteDao()?.deleteByCourseId(privateCourseId)

            AppDB?.getInstance(context)?.courseDao()?.delete(privateCourseId)
        }
        // Because `job` is included, this throws CancellationException if dropView has already
        // cancelled the job, and resAddCourse is skipped.
        withContext(Dispatchers.Main + job) {
            view?.resAddCourse()
        }
    }

    override fun deleteSession(
        timetableUniKey: Long,
        timetableId: Long,
        courseId: Long,
        sessionId: Long
    ) {
        view?.context?.let { context ->
            CoroutineScope(Dispatchers.IO + job).launch {
                deleteSessionAndSync(
                    context,
                    courseId,
                    view ?: return@launch,
                    sessionId,
                    this@TimetableFormPresenter,
                    timetableUniKey,
                    timetableId
                )
            }
        }

    }

    override fun updatePrivateTimetableUpdateAt(
        privateTimetableId: Long,
        doCompletion: () -> Unit
    ) {
        // Stores the current time in milliseconds as the timetable's update time.
        CoroutineScope(Dispatchers.IO + job).launch {
            view?.context?.let { context ->
                AppDB?.getInstance(context)?.timetableDao()
                    ?.updateUpdateAt(privateTimetableId, System.currentTimeMillis())
            }
        }.invokeOnCompletion {
            // The completion handler runs when the coroutine ends for any reason, including
            // cancellation by dropView or a database exception. doCompletion therefore always
            // runs, on whichever thread finished the coroutine.
            doCompletion()
        }
    }

    override fun updateCourseToServer(
        localTimetableId: Long,
        timetableId: Long,
        localCourseId: Long
    ) {
        view?.context?.let { context ->
            val token = SharedPreferencesUtil?.getAuthKey(context)
            // Without a token the course is not uploaded, and nothing is reported to the view.
            if (TextUtils.isEmpty(token)) {

            } else {
                // Both lists start empty and are filled inside `CourseUploadCoroutine`.
                val addSessionList = ArrayList<TimetableUploadSessionVO>()
                val addNoteList = ArrayList<TimetableAddNoteVO>()
                CoroutineScope(Dispatchers.IO + job).launch {
                    // The token and view are checked again inside the coroutine; if either is
                    // missing, the upload never starts.
                    CourseUploadCoroutine(
                        context,
                        localCourseId,
                        addSessionList,
                        addNoteList,
                        token ?: return@launch,
                        timetableId,
                        view ?: return@launch,
                        this@TimetableFormPresenter,
                        localTimetableId
                    ).run()
                }
            }
        }

    }

    /**
     * Reads the database on the calling thread. Returns null both when the view is detached and
     * when there are no lock alarm rows, never an empty list.
     */
    override fun getLockingDatas(): List<LockAlarmData.Item>? {
        view?.context?.let {
            val list = AppDB.getInstance(it)?.lockAlarmDataDao()?.getAll()
            if (list!!.size > 0) {
                return list!!
            }
        }
        return null
    }

    override fun updateCourse(
        privateCourseId: Long,
        courseTitle: String,
        courseInstructor: String,
        color: Int,
        courseWorkId: Int,
        localTimetableId: Long,
        timetableId: Long,
        sessionId: Long,
        startHour: Int,
        endHour: Int,
        startMin: Int,
        endMin: Int,
        place: String,
        alarmIndex: Int,
        listForCheckStatusOfDays: List<Boolean>,
        lockedStatus: Int,
        dstLocking: Int,
        noteContent: String
    ) {
        view?.context?.let { context ->
            CoroutineScope(Dispatchers.IO + job).launch {
                // The order here differs from this method's parameters: noteContent comes before
                // the times, and the times go startHour, startMin, endHour, endMin.
                updateCourseAndSessions(
                    context,
                    privateCourseId,
                    view ?: return@launch,
                    courseTitle,
                    courseInstructor,
                    color,
                    courseWorkId,
                    noteContent,
                    startHour,
                    startMin,
                    endHour,
                    endMin,
                    listForCheckStatusOfDays,
                    localTimetableId,
                    sessionId,
                    place,
                    alarmIndex,
                    lockedStatus,
                    dstLocking,
                    this@TimetableFormPresenter,
                    timetableId
                )
            }
        }

    }

    override fun getMemoList(courseId: Long) {
        view?.context?.let { context ->
            CoroutineScope(Dispatchers.IO + job).launch {
                // The helper receives the presenter and view so it can send the loaded memos back
                // to the view.
                loadMemoList(context, courseId, this@TimetableFormPresenter, view ?: return@launch)
            }
        }
    }


    override fun updateAlarmDataToTimetableData() {
        view?.context?.let {
            // Uses the main timetable id stored in preferences, not the timetable being edited in
            // this form.
            LockingHelper.setAlarmDataToTimeTableData(it, PrefTimetable.getMainTimetableId())
        }
    }

    override fun takeView(view: TimetableFormContract.View) {
        this.view = view
    }

    override fun dropView() {
        // The job is cancelled before the view is cleared, so running coroutines stop instead of
        // finding a null view partway through their work.
        job.cancel()
        view = null
    }


}

/*
 * Lets a home-screen "today" widget be configured: it saves the widget's settings in the local
 * Room database, reports a widget's saved settings and timetable back to the view, downloads a
 * chosen timetable with its courses, notes and sessions into local tables, and lists the
 * timetables the server returns. Every method first needs a view set by takeView and that view's
 * context, and does nothing when either is null. Database work runs in coroutines on the IO
 * dispatcher under the shared job, and results go back to the view on Main. Both network requests
 * use RxJava and share the isLoading flag, so only one of them runs at a time.
 */
package com.dalrenex.timetable2.v2.widget_today

import com.dalrenex.timetable2.Items.MyTimetableItem
import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.network.TimetableApi
import com.dalrenex.timetable2.room.AppDB
import com.dalrenex.timetable2.room.CourseData
import com.dalrenex.timetable2.room.NoteData
import com.dalrenex.timetable2.room.SessionData
import com.dalrenex.timetable2.room.TimetableData
import com.dalrenex.timetable2.room.TodayWidgetData
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.L
import com.dalrenex.timetable2.util.tspreference.PrefTimetable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConfigureWigetTodayPresenter: ConfigureWidgetTodayContract.Presenter {

    /**
     * Parent of every coroutine launched here, including each withContext back to Main. After
     * dropView cancels it, coroutines launched under it are cancelled at once, so a presenter that
     * is used again after dropView needs a new Job here.
     */
    var job = Job()

    private var view: ConfigureWidgetTodayContract.View? = null
    /**
     * Shared by downloadSelectTimetable and getTimetableList. It is set before subscribing and
     * cleared in doFinally. A call made while it is set returns without any callback, even when
     * the running request belongs to the other method.
     */
    private var isLoading = false

    override fun takeView(view: ConfigureWidgetTodayContract.View) {
        this.view = view
    }

    /**
     * Cancelling the job stops database work that is still pending and skips any view callback not
     * yet delivered, so a detached view is never called.
     */
    override fun dropView() {
        job.cancel()
        view = null
    }

    /**
     * Stores the settings through the same DAO insert that insertWidget uses; the only difference
     * is that this method calls resUpdateWidget instead of resInsertWidget.
     */
    override fun updateWidget(
        appWidgetId: Int,
        timetableId: Long,
        alpha: Int,
        todayOfWeek: Int,
        textColor: Int
    ) {
        this.view?.let {
            it.context?.let { context ->
                CoroutineScope(Dispatchers.IO + job).launch {
                    AppDB.getInstance(context).todayWidgetDao().insert(TodayWidgetData.Item(appWidgetId, timetableId, alpha, todayOfWeek, textColor))
                    // Runs under job as well, so the view callback is skipped if dropView cancels
                    // the job while the insert is running.
                    withContext(Dispatchers.Main + job) {
                        it.resUpdateWidget(appWidgetId)
                    }
                }
            }
        }
    }

    override fun insertWidget(
        appWidgetId: Int,
        timetableId: Long,
        alpha: Int,
        todayOfWeek: Int,
        textColor: Int
    ) {
        L.d("inserWidget appWidgetId=${appWidgetId},timetableId=${timetableId},alpha=${alpha},todayOfWeek=${todayOfWeek},view=${view}")
        this.view?.let {
            it.context?.let { context ->
                CoroutineScope(Dispatchers.IO + job).launch {
                    AppDB.getInstance(context).todayWidgetDao().insert(TodayWidgetData.Item(appWidgetId, timetableId, alpha, todayOfWeek, textColor))
                    withContext(Dispatchers.Main + job) {
                        it.resInsertWidget(appWidgetId)
                    }
                }
            }
        }
    }

    /**
     * A widgetId of 0 is treated as a widget with no saved row, so the main timetable id from
     * preferences is offered instead. Any other id loads that widget's saved row and reports its
     * alpha, text colour and timetable.
     */
    override fun reqWidgetInfo(widgetId: Int) {
        this.view?.let { fragment ->
            fragment.context?.let { context ->
                CoroutineScope(Dispatchers.IO + job).launch {
                    if (widgetId == 0) {
                        val timetableId = PrefTimetable.getMainTimetableId()
                        val timetableData = AppDB.getInstance(context).timetableDao().selectById(timetableId)
                        withContext(Dispatchers.Main + job) {
                            // When no local timetable has that id, an empty title is sent, but the
                            // id is still passed through.
                            fragment.selectTimetable(timetableData?.title?: "",timetableId)
                        }
                    } else {
                        val widgetData = AppDB.getInstance(context).todayWidgetDao().select((widgetId))
                        // When no row is stored for widgetId, the view receives nothing. Inside
                        // run, timetableId is the saved row's field, not a parameter.
                        widgetData?.run {
                            val timetableData = AppDB.getInstance(context).timetableDao().selectById(timetableId)
                            withContext(Dispatchers.Main+ job) {
                                // The appearance settings are applied before the timetable
                                // selection. Both calls are made in one Main block, so the view
                                // gets them together.
                                fragment.updateWidgetInfo(widgetData.alpha, widgetData.textColor)
                                fragment.selectTimetable(timetableData?.title?: "",timetableId)

                            }
                        }
                    }
               }
            }
        }


    }

    /**
     * Fetches one timetable from the server and copies it into the local tables. The view is told
     * the new local id only after the timetable and all its children are inserted.
     */
    override fun downloadSelectTimetable(timetableId: Long) {
        this.view?.let { view ->
            view.context?.let { context ->
                if (isLoading) {
                    return
                }
                isLoading = true
                // subscribeOn puts the request on an IO thread and observeOn moves doOnNext to the
                // main thread, which is why the database writes are started in their own IO
                // coroutine.
                val disposable = ApiService.build().create(TimetableApi::class.java).getTimetableInfo(timetableId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        // A response without a timetable stores nothing, and resDownTimetable is
                        // not called.
                        it.timetable?.let { timetable ->
                            CoroutineScope(Dispatchers.IO + job).launch {
                                // An existing local copy with the same server id is deleted before
                                // the fresh insert, so downloading the same timetable twice leaves
                                // one row; a missing server id falls back to 0 for both the lookup
                                // and uniKey.
                                AppDB.getInstance(context).timetableDao().selectByUniKey(timetable.id?: 0)?.let { timetableItem ->
                                    AppDB.getInstance(context).timetableDao().delete(timetableItem.id)
                                }
                                // The row id returned by insert becomes the local timetable id.
                                // Each course uses it as its foreign key, while the server id is
                                // kept only in uniKey.
                                val localTimetableId = AppDB.getInstance(context).timetableDao().insert(
                                    TimetableData.Item(
                                        title = timetable.title ?: "",
                                        key = timetable.key ?: "",
                                        semester = timetable.semester ?: "",
                                        updateAt = CommonUtils.convertTimeToServer(timetable.updated_at),
                                        uniKey = timetable.id ?: 0,
                                        createAt = CommonUtils.convertTimeToServer(timetable.created_at),
                                        downloadFromPublicStatus = timetable.from_public == 1
                                    )
                                )

                                // Each course insert returns a local course id, which links that
                                // course's notes and sessions. Missing fields default to empty
                                // strings or 0, except lectureInfoId, which defaults to -1.
                                timetable.courses.forEach { course ->
                                    val localCourseId = AppDB.getInstance(context).courseDao().insert(
                                        CourseData.Item(
                                            id = 0,
                                            timetableId = localTimetableId,
                                            title = course.title ?: "",
                                            instructor = course.instructor ?: "",
                                            uniKey = course.id ?: 0,
                                            color = course.color ?: 0,
                                            createdAt = CommonUtils.convertTimeToServer(course.created_at),
                                            workId = course.coursework_id ?: 0,
                                            lectureInfoId = course.lecture_info_id?: -1
                                        )
                                    )

                                    course.notes.forEach { note ->
                                        AppDB.getInstance(context).noteDao().insert(
                                            NoteData.Item(
                                                id = 0,
                                                courseId = localCourseId,
                                                content = note.content ?: "",
                                                uniKey = note.id ?: 0,
                                                updatedAt = CommonUtils.convertTimeToServer(note.updated_at),
                                                createdAt = CommonUtils.convertTimeToServer(note.created_at)
                                            )
                                        )
                                    }

                                    course.sessions.forEach { session ->
                                        AppDB.getInstance(context).sessionDao().insert(
                                            SessionData.Item(
                                                id = 0,
                                                courseId = localCourseId,
                                                place = session.place ?: "",
                                                dayOfWeek = session.day_of_week ?: 0,
                                                startMinute = session.start_minute ?: 0,
                                                endMinute = session.end_minute ?: 0,
                                                alarm = session.alarm ?: 0,
                                                uniKey = session.id ?: 0,
                                                createAt = CommonUtils.convertTimeToServer(session.created_at),
                                                locking = session.locking ?: 0
                                            )
                                        )
                                    }
                                }
                                // The view gets the local id, not the server id, so it can open
                                // the stored copy.
                                withContext(Dispatchers.Main + job) {
                                    view.resDownTimetable(localTimetableId)
                                }
                            }
                        }
                    }.doFinally {
                        // This runs when the Rx stream ends, which can be before the database
                        // coroutine above has finished.
                        isLoading = false
                    }.subscribeWith(view.buildSubscriber(true))
                // Handing the disposable to the view lets the view dispose the request; dropView
                // does not dispose it.
                view.addDisposable(disposable)
            }
        }
    }

    /**
     * Lists the server's timetables and marks each one with its local id when a local copy with
     * the same uniKey exists, or with 0 when none does.
     */
    override fun getTimetableList(showLocalTimetableId: Long) {
        this.view?.let { view ->
            view.context?.let { context ->
                if (isLoading) {
                    return
                }
                isLoading = true
                val disposable = ApiService.build().create(TimetableApi::class.java).getTimetables()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        // The list is created here, filled only inside the IO coroutine, and
                        // handed to the view on Main after the loop, so no other thread touches
                        // it.
                        val itemList = ArrayList<MyTimetableItem>()
                        CoroutineScope(Dispatchers.IO + job).launch {
                            for (timetableVO in it.timetables) {
                                val timetableItem = AppDB.getInstance(context).timetableDao().selectByUniKey(timetableVO.id.toLong())
                                val item = MyTimetableItem(
                                    timetableItem?.id ?: 0,
                                    timetableVO.id.toLong(),
                                    timetableVO.key,
                                    timetableVO.title,
                                    timetableVO.updatedAt?.toLong() ?: 0,
                                    false,
                                    timetableVO.semester,
                                    timetableVO.from_public == 1,
                                    false
                                )
                                // The local copy whose id equals showLocalTimetableId is moved to
                                // the front. For example, if the server returns A, B and C, and B
                                // is stored locally with id 7, a showLocalTimetableId of 7 gives
                                // B, A, C. A value of 0 never matches, because the check needs a
                                // local row.
                                if (timetableItem != null && showLocalTimetableId == timetableItem.id) {
                                    itemList.add(0, item)
                                } else {
                                    itemList.add(item)
                                }
                            }

                            // Runs under job, so no list is delivered after dropView.
                            withContext(Dispatchers.Main + job) {
                                view.resTimetableList(itemList)
                            }
                        }
                    }.doFinally {
                        isLoading = false
                    }.subscribeWith(view.buildSubscriber(true))
                view.addDisposable(disposable)
            }
        }
    }
}

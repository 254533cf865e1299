/*
 * Configures a home-screen widget: it stores or updates the widget's settings row in the local
 * Room database, loads a widget's saved settings (or the app's default timetable settings) for
 * display, and can download a server timetable into local tables or list the server's timetables.
 * A view is attached with takeView and every request reads it, so nothing runs while none is
 * attached. Database work runs in coroutines on the IO dispatcher under one shared job, then
 * switches to Main to call back into the view. Network requests go through RxJava and share one
 * loading flag, and dropView cancels every pending coroutine.
 */
package com.dalrenex.timetable2.v2

import android.appwidget.AppWidgetManager
import android.content.Context
import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.network.TimetableApi
import com.dalrenex.timetable2.room.AppDB
import com.dalrenex.timetable2.room.CourseData
import com.dalrenex.timetable2.room.NoteData
import com.dalrenex.timetable2.room.SessionData
import com.dalrenex.timetable2.room.TimetableData
import com.dalrenex.timetable2.room.WidgetData
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.tspreference.PrefTimetable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppWidgetConfigureTimetableUpdatePresenter() :
    AppWidgetConfigureTimetableUpdateContract.Presenter {

    /**
     * Shared by downloadSelectTimetable and getTimetableList, so a running request of either kind
     * makes the other return at once; it is cleared in doFinally after completion, error or
     * disposal.
     */
    private var isLoading = false
    private var view: AppWidgetConfigureTimetableUpdateContract.View? = null
    /**
     * The lazy value is fixed on first access for the presenter's lifetime, so if no view context
     * exists at that moment the DAO stays null and the safe calls below skip the database write.
     */
    private val widgetRepo: WidgetData.DAO? by lazy {
        view?.context?.let {
            AppDB.getInstance(it).widgetDao()
        }
    }
    /**
     * Parent of every coroutine launched here, including the Main-thread switches, so cancelling
     * it stops both pending database work and pending view callbacks.
     */
    var job: CompletableJob = Job()

    override fun takeView(view: AppWidgetConfigureTimetableUpdateContract.View) {
        this.view = view
    }

    override fun dropView() {
        // Cancelling is what actually stops callbacks, because the launched blocks already hold
        // the view through apply; clearing the field alone would not reach them.
        job.cancel()
        view = null
    }

    override fun updateWidget(
        appWidgetId: Int,
        timetableId: Long,
        alpha: Int,
        startDay: Int,
        endDay: Int,
        startHour: Int,
        endHour: Int
    ) {
        view?.apply {
            context?.let {
                // The update runs off the main thread, and resUpdateWidget is called only after it
                // returns; if widgetRepo is null the update is skipped but the callback still
                // runs.
                CoroutineScope(Dispatchers.IO + job).launch {
                    widgetRepo?.update(
                        appWidgetId, timetableId, alpha,
                        startDay, endDay, startHour, endHour
                    )
                    withContext(Dispatchers.Main + job) {
                        resUpdateWidget(appWidgetId)
                    }
                }
            }
        }
    }

    override fun insertWidget(
        appWidgetId: Int,
        timetableId: Long,
        alpha: Int,
        startDay: Int,
        endDay: Int,
        startHour: Int,
        endHour: Int
    ) {
        view?.apply {
            // Unlike updateWidget there is no context check here, since widgetRepo resolves the
            // context itself; a null repository skips the insert but still reports success through
            // resInsertWidget.
            CoroutineScope(Dispatchers.IO + job).launch {
                widgetRepo?.insert(
                    WidgetData.Item(
                        appWidgetId, timetableId, alpha,
                        startDay, endDay, startHour, endHour
                    )
                )
                withContext(Dispatchers.Main + job) {
                    resInsertWidget(appWidgetId)
                }
            }
        }
    }

    override fun reqWidgetInfo(widgetId: Int) {
        view?.let { view ->
            view.context?.let { context ->
                CoroutineScope(Dispatchers.IO + job).launch {
                    // With no widget id there is no widget row to read, so all values come from
                    // the timetable preferences and the alpha is fixed at 100.
                    if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
                        // 위젯 ID가 없으면 기본 시간표 설정을 사용한다
                        PrefTimetable.apply {
                            // A missing timetable row still produces a callback, with an empty
                            // title.
                            val timetableItem =
                                AppDB.getInstance(context).timetableDao().selectById(getMainTimetableId())
                            withContext(Dispatchers.Main + job) {
                                view.updateTimetableInfo(
                                    getMainTimetableId(),
                                    timetableItem?.title ?: "",
                                    getStartDayOfWeek(),
                                    getEndDayOfWeek(),
                                    getStartHour(),
                                    getEndHour(),
                                    getHourFormat(),
                                    100
                                )
                            }
                        }
                    } else {
                        // If no row exists for this widget id, the view receives no callback at
                        // all.
                        val widgetItem = AppDB.getInstance(context).widgetDao().select(widgetId)
                        widgetItem?.let { widget ->
                            val timetableItem =
                                AppDB.getInstance(context).timetableDao()
                                    .selectById(widget.timetableId)
                            withContext(Dispatchers.Main + job) {
                                // Days, hours and alpha come from the stored widget row, but the
                                // hour format is always taken from the global preferences.
                                view.updateTimetableInfo(
                                    widget.timetableId,
                                    timetableItem?.title ?: "",
                                    widget.startDayOfWeek,
                                    widget.endDayOfWeek,
                                    widget.startHour,
                                    widget.endHour,
                                    PrefTimetable.getHourFormat(),
                                    widget.alpha
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    override fun downloadSelectTimetable(timetableId: Long) {
        view?.apply {
            context?.let { context ->
                if (isLoading) return

                // Set before subscribing so a second tap during the request is ignored.
                isLoading = true
                // The request runs on the io scheduler and results arrive on the main thread,
                // which is why the database writes below are moved into an IO coroutine; doFinally
                // can therefore clear isLoading before those writes finish.
                ApiService.build().create(TimetableApi::class.java)
                    .getTimetableInfo(timetableId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { resTimetable ->
                        resTimetable.timetable?.apply {
                            // A response without a timetable stores nothing and never calls
                            // resDownTimetable.
                            CoroutineScope(Dispatchers.IO + job).launch {
                                // 받은 시간표가 있으면 지우고 다시 추가한다
                                val deleteTimetable =
                                    AppDB.getInstance(context).timetableDao().selectByUniKey(id ?: 0)
                                // The local copy is matched by the server id kept in uniKey,
                                // deleted and then inserted again, so a re-download gives the
                                // timetable a new local row id.
                                deleteTimetable?.let {
                                    AppDB.getInstance(context).timetableDao().delete(it.id)
                                }
                                // The id of 0 lets the database assign a new row id, and the
                                // returned id links every course below to this timetable.
                                val timetableId = AppDB.getInstance(context).timetableDao().insert(
                                    TimetableData.Item(
                                        id = 0,
                                        title = title ?: "",
                                        key = key ?: "",
                                        semester = semester ?: "",
                                        updateAt = CommonUtils.convertTimeToServer(updated_at),
                                        uniKey = id ?: 0,
                                        createAt = CommonUtils.convertTimeToServer(created_at),
                                        downloadFromPublicStatus = from_public == 1
                                    )
                                )
                                // Order matters: each course is inserted first so its returned row
                                // id can become the courseId of its notes and sessions; a missing
                                // lecture info id is stored as -1, while other missing numbers
                                // become 0.
                                courses.forEach { resCourse ->
                                    val courseId = AppDB.getInstance(context).courseDao().insert(
                                        CourseData.Item(
                                            id = 0,
                                            timetableId = timetableId,
                                            title = resCourse.title ?: "",
                                            instructor = resCourse.instructor ?: "",
                                            uniKey = resCourse.id ?: 0,
                                            color = resCourse.color ?: 0,
                                            createdAt = CommonUtils.convertTimeToServer(resCourse.created_at),
                                            workId = resCourse.coursework_id ?: 0,
                                            lectureInfoId = resCourse.lecture_info_id ?: -1
                                        )
                                    )
                                    // Notes are stored with empty text when the server content is
                                    // null.
                                    resCourse.notes.forEach { resNote ->
                                        AppDB.getInstance(context).noteDao().insert(NoteData.Item(
                                            id = 0,
                                            courseId = courseId,
                                            content = resNote.content ?: "",
                                            uniKey = resNote.id ?: 0,
                                            updatedAt =  CommonUtils.convertTimeToServer(resNote.updated_at),
                                            createdAt = CommonUtils.convertTimeToServer(resNote.created_at)
                                        ))
                                    }
                                    // Missing day, minute, alarm and locking values are all stored
                                    // as 0.
                                    resCourse.sessions.forEach { resSession ->
                                        AppDB.getInstance(context).sessionDao().insert(SessionData.Item(
                                            id = 0,
                                            courseId = courseId,
                                            place = resSession.place ?: "",
                                            dayOfWeek = resSession.day_of_week ?: 0,
                                            startMinute = resSession.start_minute ?: 0,
                                            endMinute = resSession.end_minute ?: 0,
                                            alarm = resSession.alarm ?: 0,
                                            uniKey = resSession.id ?: 0,
                                            createAt = CommonUtils.convertTimeToServer(resSession.created_at),
                                            locking = resSession.locking ?: 0
                                        ))
                                    }
                                }
                                // The view receives the new local row id, not the server id.
                                withContext(Dispatchers.Main + job) {
                                    resDownTimetable(timetableId)
                                }
                            }
                        }
                    }
                    .doFinally { isLoading = false }
                    .subscribeWith(buildSubscriber(true)).let {
                        // The subscription is handed to addDisposable together with the subscriber
                        // from buildSubscriber.
                        addDisposable(it)
                    }
            }
        }
    }

    /**
     * showLocalTimetableId is a local row id; the server timetable stored under that id is placed
     * first in the list.
     */
    override fun getTimetableList(showLocalTimetableId: Long) {
        view?.apply {
            context?.let { context ->
                if (isLoading) return

                isLoading = true
                ApiService.build().create(TimetableApi::class.java)
                    .getTimetables().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { resTimetables ->
                        val timetableList = ArrayList<TimetableData.Item>()
                        // The list is filled only inside this coroutine and read only after it
                        // finishes, on Main.
                        CoroutineScope(Dispatchers.IO + job).launch {
                            resTimetables.timetables.forEach { perTimetable ->
                                val timetableData = AppDB.getInstance(context).timetableDao().selectByUniKey(perTimetable.id.toLong())
                                // Unlike the download path, the server's updatedAt is converted
                                // with toLong instead of convertTimeToServer, and the
                                // public-download flag is always false.
                                val timetableItem = TimetableData.Item(
                                    id = timetableData?.id ?: 0,
                                    title = perTimetable.title,
                                    key = perTimetable.key,
                                    semester = perTimetable.semester,
                                    updateAt = perTimetable.updatedAt?.toLong() ?: 0,
                                    uniKey = perTimetable.id.toLong(),
                                    createAt = timetableData?.createAt ?: 0,
                                    downloadFromPublicStatus = false
                                )
                                // Example: server order A, B, C where B is stored locally with id
                                // 5 and showLocalTimetableId is 5; B goes to index 0, giving B, A,
                                // C.
                                if (timetableData != null && showLocalTimetableId == timetableData.id) {
                                    timetableList.add(0, timetableItem)
                                } else {
                                    timetableList.add(timetableItem)
                                }
                            }
                            // Only the built list goes to the view; nothing here writes to the
                            // database.
                            withContext(Dispatchers.Main + job) {
                                resTimetableList(timetableList)
                            }
                        }
                    }
                    .doFinally { isLoading = false }
                    .subscribeWith(buildSubscriber(true)).let {
                        addDisposable(it)
                    }
            }
        }
    }
}

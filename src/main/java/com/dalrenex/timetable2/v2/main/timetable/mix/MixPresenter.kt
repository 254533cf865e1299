/*
 * Loads sessions from the Room database on the IO dispatcher and returns them to the attached view
 * on the main thread. Each request first reads the view and its context, and does nothing if
 * either is null, so takeView must come first. reqSessions runs getSessions for one timetable and
 * then for each mixed one, while reqMixSessions loads courses with their sessions and recolours
 * them by timetable.
 */
package com.dalrenex.timetable2.v2.main.timetable.mix

import android.content.Context
import com.dalrenex.timetable2.Items.SessionItem
import com.dalrenex.timetable2.room.AppDB
import com.dalrenex.timetable2.room.CourseData
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MixPresenter : MixContract.Presenter{

    private var view: MixContract.View? = null
    /**
     * Parent of every coroutine launched here, including the main-thread deliveries, so cancelling
     * it stops pending loads and their results.
     */
    internal var job: CompletableJob

    init {
        job = Job()
    }

    override fun takeView(view: MixContract.View) {
        this.view = view
    }

    override fun dropView() {
        view = null
    }

    override fun reqFriendSessions(
        timetableId: Long,
        startDay: Int,
        endDay: Int
    ) {
        val context = view?.getContext()
        if (context != null) {
            CoroutineScope(Dispatchers.IO + job).launch {
            }
        }
    }

    /**
     * Normally selects only sessions on OfWeek; when endHour is above 24 it passes both OfWeek and
     * the following day to the DAO. Sessions whose course lookup returns null are skipped.
     */
    private suspend fun getSessions(context: Context, timetableId: Long, endHour :Int,OfWeek:Int):ArrayList<SessionItem>{
        val Sessions = ArrayList<SessionItem>()
        var StartDay = OfWeek
        var EndDay = OfWeek + 1
        // Day 7 wraps to 1, so OfWeek 7 with endHour 26 queries days 7 and 1, while OfWeek 3 with
        // the same endHour queries days 3 and 4.
        if(endHour>24 && OfWeek == 7){
            StartDay = 7
            EndDay = 1
        }else{
            StartDay = OfWeek
            EndDay = OfWeek + 1
        }
        val SessionDatas =
            if (endHour > 24)
                AppDB.getInstance(context).sessionDao().selectByStartDayOrEndDay(timetableId,StartDay,EndDay)
            else AppDB.getInstance(context).sessionDao()
                .selectByDayOfWeek(timetableId, OfWeek)
        // This runs one course query per session row, synchronously, which is why callers invoke
        // it on the IO dispatcher.
        SessionDatas.forEach {
            val CourseData = AppDB.getInstance(context).courseDao()
                .select(it.courseId)
            if (CourseData != null){
                val session = SessionItem(
                    timetableId,
                    CourseData.id,
                    it.id,
                    it.dayOfWeek,
                    it.startMinute,
                    it.endMinute,
                    CourseData.color,
                    CourseData.title,
                    CourseData.instructor,
                    it.place,
                    it.createAt,
                    it.alarm.toLong(),
                    it.locking
                )
                Sessions.add(session)
            }
        }
        return Sessions
    }

    override fun reqMixSessions() {
        // The view is copied to a local so that the null check still holds inside the coroutine.
        val view = this.view
        val context = view?.getContext()
        if (view != null && context != null) {
            CoroutineScope(Dispatchers.IO + job).launch {
                var number = 0
                val mixSessionItems = ArrayList<CourseData.WithSessionItem>()
                val mixTimetables =
                    AppDB.getInstance(context).timetableDao().selectByMixedStatus(1)
                // With number % 19, every course of the first timetable gets color 0, the third
                // timetable's courses get 2, and the twentieth's wrap back to 0.
                mixTimetables.forEach { mixTimetable ->
                    AppDB.getInstance(context).courseDao().selectWithSessionsByTimetableId(mixTimetable.id)
                        .forEach { mixCourse ->
                            // 시간표 순서에 따라 색상 인덱스 지정
                            mixCourse.course.color = number % 19
                            mixSessionItems.add(mixCourse)
                        }
                    number++
                }
                withContext(Dispatchers.Main + job) {
                    view.resMixSessions(mixSessionItems)
                }
            }
        }
    }

    override fun reqSessions(timetableId: Long, endHour: Int, dayOfWeek: Int) {
        val view = this.view
        val context = view?.getContext()
        if (view != null && context != null) {
            CoroutineScope(Dispatchers.IO + job).launch {
                /*
                1. 선 전체 내 세션만 다 들고옴 ( 단순 타임테이블 )
                2. 주/야간 구분
                 */
                val sessions = getSessions(context,timetableId,endHour,dayOfWeek)
                // A title is added for every mixed timetable, but a session list is added only for
                // those with a nonzero id.
                val mixedTitle = ArrayList<String>()
                val mixedSessions = ArrayList<ArrayList<SessionItem>>()
                val mixTimetables = AppDB.getInstance(context).timetableDao().selectByMixedStatus(1)

                // 각각의 Timetable을 검색하면서 session담기
                mixTimetables.forEach { mixTimetable ->
                    mixedTitle.add(mixTimetable.title)
                    mixTimetable.id
                    //각각의 전체 session Items
                    if(mixTimetable.id != 0L){
                        val mixorSessions = getSessions(context, mixTimetable.id,endHour,dayOfWeek)
                        mixedSessions.add(mixorSessions)
                    }
                }
                withContext(Dispatchers.Main+job){
                    // The mixed titles and session lists keep the order in which
                    // selectByMixedStatus returned the timetables.
                    view.refresh(sessions,mixedTitle,mixedSessions)
                }
            }
        }
    }

}

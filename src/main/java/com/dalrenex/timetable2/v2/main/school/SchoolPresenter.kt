/*
 * Drives the school tab: it fetches the weekly timetable, a two-day schedule and a week of meals,
 * and it sends meal votes. Each request runs on the io scheduler, and its result goes to the
 * attached view on the main thread. The view is also handed the disposable for each request.
 * takeView must come before any request, and after dropView the request methods return early on
 * the null view. A loading flag for each request kind skips a call while the same kind is still in
 * flight. timetableNowWhen records which week is shown, so navigation moves only one step among
 * prev, now and next.
 */
package com.dalrenex.timetable2.v2.main.school

import android.text.TextUtils
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.network.LectureApi
import com.dalrenex.timetable2.network.SchoolApi
import com.dalrenex.timetable2.util.L
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.util.tspreference.PrefSchool
import com.dalrenex.timetable2.v2.model.MealsInfoVO
import com.dalrenex.timetable2.v2.model.MealsListVO
import com.dalrenex.timetable2.v2.model.MealsVoteVO
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

class SchoolPresenter: SchoolContract.Presenter {

    private var view: SchoolContract.View? = null
    /**
     * The same yyyyMMdd formatter builds the request dates and the map keys that are compared with
     * each meal's ymd.
     */
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyyMMdd")
    private var job: CompletableJob = Job()

    /**
     * Each flag is set just before its request starts and cleared in doFinally, whether the
     * request succeeds or fails.
     */
    private var isTimetableLoading = false // request guard
    private var isPopularLoading = false
    private var isMealsLoading = false
    private var isScheduleLoading = false
    private var timetableNowWhen = "now" // 이번주 시간표가 나오고 있는상황이면 now, 다음주면 next, 이전 시간표 이면 prev

    /**
     * Starts three independent requests, and each one applies its own guards.
     */
    fun reqData() {
        reqTimetable("now")
        reqMeals()
        reqSchedule()
    }

    /**
     * When the next week is already shown, nothing happens, so the user can move at most one week
     * ahead of the current week.
     */
    fun reqAfterWeekTimetable() {
        when(timetableNowWhen) {
            "now" -> reqTimetable("next")
            "prev" -> reqTimetable("now")
            else -> { }
        }
    }

    /**
     * Mirrors reqAfterWeekTimetable: when the previous week is shown, nothing happens.
     */
    fun reqBeforeWeekTimetable() {
        when(timetableNowWhen) {
            "now" -> reqTimetable("prev")
            "next" -> reqTimetable("now")
            else -> { }
        }
    }

    /**
     * The arrows, the period label and timetableNowWhen are updated before the guards run, so the
     * header changes even when the network request is skipped.
     */
    private fun reqTimetable(whenStr: String) {
        val view = view?: return

        val calendar = Calendar.getInstance()

        timetableNowWhen = whenStr
        when (whenStr) {
            "prev" -> {
                view.updatePeriodImageViewVisible(false, true)
                calendar.add(Calendar.DATE, -7)
            }
            "next" -> {
                view.updatePeriodImageViewVisible(true, false)
                calendar.add(Calendar.DATE, 7)
            }
            else -> view.updatePeriodImageViewVisible(true, true)
        }
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so adding 2 minus that value lands on
        // Monday. For a Wednesday (4) the date moves back 2 days. For a Sunday (1) it moves
        // forward 1 day, to the following Monday.
        calendar.add(Calendar.DATE, -calendar.get(Calendar.DAY_OF_WEEK)+2)

        val period_before = SimpleDateFormat("MM.dd").format(calendar.timeInMillis)
        // Monday plus 4 days is Friday, so the label spans the five weekdays.
        calendar.add(Calendar.DATE, 4)
        val period_after = SimpleDateFormat("MM.dd").format(calendar.timeInMillis)
        val school_timeline_period = "$period_before ~ $period_after"
        view.updateTimetablePeriod(school_timeline_period)

        val context = view.context?: return
        val authKey = SharedPreferencesUtil.getAuthKey(context)?: ""
        L.d("PrefSchool.grade=${PrefSchool.grade}\nclass=${PrefSchool.classRoom}")
        // 인증키가 없다면 들어가지 않도록 함.
        if (TextUtils.isEmpty(authKey)) return

        // 요청중일때 들어오면 안됨
        if (isTimetableLoading) return

        // 학년 정보, 반 정보가 없으면 안됨. 만약 없다면 아래 코드 실행해서 학교 탭에 시간표 초기화 시켜줌.
        if (PrefSchool.grade == 0 || TextUtils.isEmpty(PrefSchool.classRoom )) {
            view.initTimetable()
            return
        }

        isTimetableLoading = true

        // On error the view gets an empty list, so the old timetable is replaced rather than left
        // on screen.
        ApiService.build().create(SchoolApi::class.java).getTimetable(PrefSchool.grade, PrefSchool.classRoom, whenStr, PrefSchool.major)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { view.resTimetable(it) }
            .doOnError { view.resTimetable(emptyList()) }
            .doFinally { isTimetableLoading = false }
            .subscribeWith(view.buildSubscriber(true)).let { view.addDisposable(it) }

    }

    override fun reqTimetable() {
        reqTimetable("now")
    }

    override fun reqSchedule() {
        val view = view?: return
        val context = view.context?: return
        val authKey = SharedPreferencesUtil.getAuthKey(context)?: ""

        // 인증키가 없다면 들어가지 않도록 함.
        if (TextUtils.isEmpty(authKey)) return

        // 요청중일때 들어오면 안됨
        if (isScheduleLoading) return
        isScheduleLoading = true


        // Unlike reqTimetable, this request is not aligned to the week. It always starts from
        // today.
        val calendar = Calendar.getInstance()
        // 2일치 ex) 월이면 월,화
        // 토,일이면 토,일
        val startDate = dateFormat.format(calendar.timeInMillis)
        // Adding 1 to DAY_OF_WEEK advances the date by one day, so the range covers today and
        // tomorrow.
        calendar.add(Calendar.DAY_OF_WEEK, 1)
        val endDate = dateFormat.format(calendar.timeInMillis)

        ApiService.build().create(SchoolApi::class.java).getSchedule(startDate, endDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { view.resSchedule(it) }
                .doFinally { isScheduleLoading = false }
                .subscribeWith(view.buildSubscriber()).let { view.addDisposable(it) }

    }

    override fun reqVote(id: Int, voteContent: Int) {
        val view = view?: return
        val user = Manager.User.getUserId()
        // A user id of 0 means no signed-in user, and the vote is not sent.
        if (user == 0L) return

        // The Long user id is narrowed with toInt before it is sent.
        val vo = MealsVoteVO(null, voteContent, null, user.toInt(), id)

        ApiService.build().create(LectureApi::class.java).reqVote(vo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { }
                .doOnNext { }
                .doFinally { }
                .subscribeWith(view.buildSubscriber()).let { view.addDisposable(it) }
    }

    override fun reqDelVote(id: Int) {
        val view = view?: return
        val user = Manager.User.getUserId()
        if (user == 0L) return

        ApiService.build().create(LectureApi::class.java).reqDelVote(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { L.d("doOnError") }
                .doOnNext { L.d("dontextg") }
                .doFinally { L.d("doFinally") }
                .subscribeWith(view.buildSubscriber()).let { view.addDisposable(it) }
    }

    override fun reqMeals(reqStartDate: String, reqEndDate: String) {
        // The school id sent is the student's id. When that id is missing, it defaults to 0 and
        // the request is skipped.
        val school = Manager.User.info?.student?.id?: 0
        if (school == 0) return

        if (isMealsLoading) return
        isMealsLoading = true
        val view = view?: return

        ApiService.build().create(LectureApi::class.java).getMeals(school, reqStartDate, reqEndDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Only status code 1000 reaches the view. For any other code, the response is
                    // dropped without an update.
                    if (it.status_code == 1000) {
                        it?.data?.let {
                            val startDate = reqStartDate
                            val meals = it.meal_service ?: mutableListOf()
                            val votes = it.vote ?: mutableListOf()
                            val nowMealsInfo = mutableListOf<MealsInfoVO>()//오늘날짜의 메뉴만 저장
                            // Seeds an empty list for each of the seven days, so a day with no
                            // meals still has an entry.
                            val defaultSet = defaultSet(startDate)
                            meals.forEach {
                                // Meals whose ymd falls outside the seven seeded keys are ignored.
                                // A later entry with the same ymd replaces an earlier one.
                                if (defaultSet.containsKey(it.ymd)) {
                                    defaultSet[it.ymd] = it.meal_info.toMutableList()
                                }
                            }
                            // Only the start date's menu is passed to the view. The other six days
                            // stay in the local map.
                            if (defaultSet[startDate] != null) {
                                nowMealsInfo.addAll(defaultSet[startDate] ?: mutableListOf())
                                defaultSet.remove(startDate)
                            }
                            view.resTodayMeals(it.school_name?: "", nowMealsInfo, votes)
                        }
                    }
                }
                .doFinally { isMealsLoading = false }
                .subscribeWith(view.buildSubscriber()).let { view.addDisposable(it) }

    }

    /**
     * Today plus 6 days gives a seven-day inclusive range, which matches the seven keys that
     * defaultSet builds from the same start date.
     */
    override fun reqMeals( ) {
        if (view == null) return
        val calendar = Calendar.getInstance()
        val startDate = dateFormat.format(calendar.time)
        calendar.add(Calendar.DATE, 6)

        reqMeals(startDate, dateFormat.format(calendar.time))
    }
    /**
     * Parses startDate back into a Calendar and steps forward one day at a time. This yields keys
     * for startDate through startDate plus 6, each with an empty list.
     */
    private fun defaultSet(startDate : String) : MutableMap<String, MutableList<MealsInfoVO>> {
        val map = mutableMapOf<String, MutableList<MealsInfoVO>>()
        val calendar = Calendar.getInstance()
        calendar.time = dateFormat.parse(startDate)

        for(day in 1..7){
            map[dateFormat.format(calendar.time)] = mutableListOf()
            calendar.add(Calendar.DATE,1)
        }
        return map
    }
    private fun setAnotherMeals(nowDate : String, meals : Map<String, MutableList<MealsInfoVO>>) : MutableList<MealsListVO>{
        val anotherList = mutableListOf<MealsListVO>()
        meals.forEach {
            if(it.key != nowDate)
                anotherList.add(MealsListVO(it.key,it.value))
        }
        return anotherList
    }


    override fun takeView(view: SchoolContract.View) {
        this.view = view
    }


    /**
     * Cancels the job and detaches the view.
     */
    override fun dropView() {
        job.cancel()
        view = null
    }
}

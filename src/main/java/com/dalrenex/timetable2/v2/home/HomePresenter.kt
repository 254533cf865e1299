/*
 * Builds the home screen's menu list and handles the home screen's side work. It refreshes
 * live-broadcast data through a WorkManager job, redraws the menu when an Rx bus event reports
 * that the job succeeded, drives a TapJoy offerwall, and asks a repository whether lucky-box ads
 * must be watched. Methods that read `view?.context` do nothing, or return false, until `takeView`
 * has been called. `dropView` clears the view and cancels the coroutine scope. `menuList` is
 * shared state: `getHomeMenuList` rebuilds it, and `getLuckyBoxMenuPosition` reads whatever was
 * built last. `initTapJoyOfferwall` must run before `reqTapJoyOfferwall`, because the show call
 * goes through the manager it creates.
 */
package com.dalrenex.timetable2.v2.home

import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tapjoy.TJPlacement
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.livebroadcast.model.LiveBroadcastCurrentData
import com.dalrenex.timetable2.v2.luckybox.LuckyboxRepository
import com.dalrenex.timetable2.v2.offerwall.tapjoy.TapJoyOfferwallListener
import com.dalrenex.timetable2.v2.offerwall.tapjoy.TapJoyOfferwallManager
import com.dalrenex.timetable2.v2.quiz.LiveBroadcastLiveApiEvent
import com.dalrenex.timetable2.v2.quiz.LiveBroadcastLiveApiWorker

import io.reactivex.disposables.CompositeDisposable

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class HomePresenter: HomeContract.Presenter {
    private var view: HomeContract.View? = null
    private val HOME_MENU_REQUEST_LIVE_BROADCAST_TIME_TAG = "HOME_MENU_REQUEST_LIVE_BROADCAST_TIME_TAG"
    /**
     * Created on the first subscription in `observeLiveBroadcastApiEvent` and holds that
     * subscription.
     */
    private val compositeDisposable : CompositeDisposable by lazy { CompositeDisposable() }
    private val luckyBoxRepository = LuckyboxRepository
    /**
     * Coroutines launched here run on the IO pool, so `view` callbacks made from them are not on
     * the main thread. The SupervisorJob keeps one failed child from cancelling the others.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Catches exceptions thrown inside `checkShouldWatchLuckyBoxAds`, such as a failed network
     * call, prints them and shows the network error toast instead of crashing.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        exception.printStackTrace()
        showNetworkErrorToast()
    }
    /**
     * Filled in place by `getHomeMenuList`, which returns this same instance. A caller holding the
     * list therefore sees it change on every rebuild.
     */
    private val menuList = arrayListOf<HomeMenuItem>()

    override fun takeView(view: HomeContract.View) {
        this.view = view
    }

    override fun dropView() {
        this.view = null
        // Once cancelled, the scope stays cancelled, so a later `checkShouldWatchLuckyBoxAds`
        // launches a job that never runs, even after a new `takeView`.
        coroutineScope.cancel()
    }

    override fun observeLiveBroadcastApiEvent() {
        // Listens only for `LiveBroadcastLiveApiEvent`. Events whose `isSuccess` is false are
        // ignored.
        val disposable = TSApplication.rxEventBus.filteredObservable(LiveBroadcastLiveApiEvent::class.java)
            .doOnError { it.printStackTrace() }
            .subscribe({ event ->
                if (event.isSuccess) {
                    (view as? HomeFragment)?.activity?.runOnUiThread {
                        view?.setAdapterHomeMenuListAndCheckNewBadges()
                    }
                }
            }, { it.printStackTrace() })

        compositeDisposable.add(disposable)
    }

    override fun checkLiveBroadcastTime() {
        view?.context?.let { context ->
            val currentTime = System.currentTimeMillis()
            // Stored time after which a refresh is due. For example, a stored 1000 and a current
            // time of 1500 enqueue the worker, while a current time of 900 does not.
            val refreshRequestTIme = SharedPreferencesUtil.getLongSharedPreference(context, SharedPreferencesUtil.SHARED_KEY_LIVE_BROADCAST_HOME_MENU_REQUEST_TIME)
            if (currentTime > refreshRequestTIme) {
                loadLiveBroadcastItem()
            }
        }
    }

    private fun loadLiveBroadcastItem() {
        val inputData = Data.Builder()
        inputData.putInt("WorkerType", 1)
        // The request is tagged so that the cancel on the next line can find earlier requests from
        // this presenter.
        val workRequest = OneTimeWorkRequest.Builder(LiveBroadcastLiveApiWorker::class.java).addTag(HOME_MENU_REQUEST_LIVE_BROADCAST_TIME_TAG).setInputData(inputData.build()).build()
        // Cancelling earlier tagged requests before enqueuing keeps repeated checks from piling up
        // duplicate workers.
        WorkManager.getInstance().cancelAllWorkByTag(HOME_MENU_REQUEST_LIVE_BROADCAST_TIME_TAG)
        WorkManager.getInstance().enqueue(workRequest)
    }

    override fun getHomeMenuList(): ArrayList<HomeMenuItem> {
        // Falls back to the application context, so the list can be built even before `takeView`
        // or after `dropView`.
        val context = view?.context ?: TSApplication.getGlobalApplicationContext()
        val resources = context.resources

        val friendInviteCash = SharedPreferencesUtil.getFriendInviteCash(context)
        // Prefixes the formatted invite reward with "+", for example "+" followed by the converted
        // value; it becomes the invite item's sub text.
        val friendInviteCashString = "+" + CommonUtils.convertWon(friendInviteCash)


        // Clearing first keeps repeated calls from appending duplicate items.
        menuList.clear()
        // 도전! 문제적
        menuList.add(HomeMenuItem(iconRes = R.drawable.icon_home_challenge,
            title = resources.getString(R.string.home_menu_title_challenge),
            description = resources.getString(R.string.home_menu_desc_challenge)))

        // 꼭 가야하는 곳
        menuList.add(HomeMenuItem(iconRes = R.drawable.icon_home_alarm,
            title = resources.getString(R.string.home_menu_title_mission_alarm),
            description = resources.getString(R.string.home_menu_desc_mission_alarm)))

        // 돈 버는 방법
        menuList.add(HomeMenuItem(iconRes = R.drawable.icon_home_offerwall,
            title = resources.getString(R.string.home_menu_title_cash_station),
            description = resources.getString(R.string.home_menu_desc_cash_station)))

        // 시간 기록 하기
        menuList.add(HomeMenuItem(iconRes = R.drawable.icon_home_timestamp,
            title = resources.getString(R.string.home_menu_title_timestamp),
            description = resources.getString(R.string.home_menu_desc_timestamp)))

        // 게임으로 돈 벌기
        menuList.add(HomeMenuItem(iconRes = R.drawable.icon_home_tapjoy,
            title = resources.getString(R.string.home_menu_title_game_station),
            description = resources.getString(R.string.home_menu_desc_game_station)))


        // Either the live or the quiz item fills this slot, so it always sits at index 5.
        if (isLiveBroadcastIng()) {
            // 라이브 중계
            menuList.add(HomeMenuItem(iconRes = R.drawable.icon_home_live,
                title = resources.getString(R.string.home_menu_title_live_broadcast),
                description = resources.getString(R.string.home_menu_desc_live_broadcast)))
        } else {
            // 오늘의 퀴즈
            menuList.add(HomeMenuItem(iconRes = R.drawable.icon_home_quiz,
                title = resources.getString(R.string.home_menu_title_today_quiz),
                description = resources.getString(R.string.home_menu_desc_today_quiz)))
        }

        // 럭키박스
        menuList.add(HomeMenuItem(
            iconRes = R.drawable.icon_home_box,
            title = resources.getString(R.string.home_menu_title_lucky_box),
            description = resources.getString(R.string.home_menu_desc_lucky_box),
            isLuckyBox = true))

        // 친구 초대 하기
        menuList.add(HomeMenuItem(iconRes = R.drawable.icon_home_invite,
            title = resources.getString(R.string.home_menu_title_invite_friend),
            description = resources.getString(R.string.home_menu_desc_invite_friend),
            subDrawableRes = R.drawable.color_brand_color_skyblue_bc_skyblue_400,
            subText = friendInviteCashString
            ))

        // 자판기
        menuList.add(HomeMenuItem(iconRes = R.drawable.icon_home_store,
            title = resources.getString(R.string.home_menu_title_store),
            description = resources.getString(R.string.home_menu_desc_store)))

        // 뽑기 박스
        menuList.add(HomeMenuItem(iconRes = R.drawable.icon_home_random,
            title = resources.getString(R.string.home_menu_title_gamble),
            description = resources.getString(R.string.home_menu_desc_gamble)))

        // 픽픽픽
        menuList.add(HomeMenuItem(iconRes = R.drawable.icon_home_pick,
            title = resources.getString(R.string.home_menu_title_fan_vote),
            description = resources.getString(R.string.home_menu_desc_fan_vote)))

        // 감동을 위한 시간표
        menuList.add(HomeMenuItem(iconRes = R.drawable.icon_home_time,
            title = resources.getString(R.string.home_menu_title_total_time),
            description = resources.getString(R.string.home_menu_desc_total_time)))

        // 구 소통해요
        menuList.add(HomeMenuItem(iconRes = R.drawable.icon_home_talk,
            title = resources.getString(R.string.home_menu_title_old_community),
            description = resources.getString(R.string.home_menu_desc_old_community)))

        // 신 소통해요
        menuList.add(HomeMenuItem(iconRes = R.drawable.icon_home_community,
            title = resources.getString(R.string.home_menu_title_community),
            description = resources.getString(R.string.home_menu_desc_community)))

        // 학교에 자랑하기 (학생에게만 노출)
        if (Manager.User.isStudent()) {
            // The school item appears only for students, so the list has 16 items for other users
            // and 17 for students.
            menuList.add(HomeMenuItem(iconRes = R.drawable.icon_home_school,
                title = resources.getString(R.string.home_menu_title_school),
                description = resources.getString(R.string.home_menu_desc_school)))
        }

        // 공지사항
        menuList.add(HomeMenuItem(iconRes = R.drawable.icon_home_notice,
            title = resources.getString(R.string.home_menu_title_notice),
            description = null))

        // 설정 하기
        menuList.add(HomeMenuItem(iconRes = R.drawable.icon_home_setting,
            title = resources.getString(R.string.home_menu_title_setting),
            description = null))

        // Returns the shared `menuList` itself, not a copy.
        return menuList
    }

    private fun isLiveBroadcastIng(): Boolean {
        // With no view context, this returns false, so the quiz item is shown.
        view?.context?.let { context ->
            val todayTime = System.currentTimeMillis()
            var result = false
            val sharedPref = SharedPreferencesUtil.getSharedPreference(context, SharedPreferencesUtil.SHARED_KEY_LIVE_BROADCAST_LS_LIST)
            // An empty stored string is parsed as "[]", giving an empty list and therefore false.
            val liveBroadcastLSData = Gson().fromJson<ArrayList<LiveBroadcastCurrentData>>(sharedPref.ifEmpty { "[]" }, object : TypeToken<ArrayList<LiveBroadcastCurrentData>>() {}.type)

            if (liveBroadcastLSData.isNotEmpty()) {
                for (item in liveBroadcastLSData) {
                    // Both bounds are strict. With start 100 and end 200, a current time of 150
                    // counts as live, while 100 or 200 does not.
                    if (item.startDateLong < todayTime && item.endDateLong > todayTime) {
                        result = true
                        break
                    }
                }
            }
            return result
        }
        return false
    }

    override fun initTapJoyOfferwall(activity: BaseActivity) {
        // Replaces any earlier manager. The listener hides the loading indicator that
        // `reqTapJoyOfferwall` showed, either on failure, together with a toast, or once content
        // appears.
        offerwallManager = TapJoyOfferwallManager(activity, object : TapJoyOfferwallListener() {
            override fun onFailed() {
                activity.hideLoading()
                activity.showToast(activity.getString(R.string.offerwall_failed_init))
            }

            override fun onContentShow(placement: TJPlacement?) {
                super.onContentShow(placement)
                activity.hideLoading()
            }
        })

        // Connects and loads right away, so content can be ready before the user asks for it.
        offerwallManager?.connectAndLoad()
    }

    override fun reqTapJoyOfferwall(activity: BaseActivity) {
        activity.showLoading()

        // Does nothing if `initTapJoyOfferwall` has not run, because `offerwallManager` is still
        // null.
        offerwallManager?.checkOfferwallEnableAndShow()
    }

    /**
     * Null until `initTapJoyOfferwall` assigns it.
     */
    private var offerwallManager: TapJoyOfferwallManager? = null

    override fun checkShouldWatchLuckyBoxAds() {
        coroutineScope.launch(exceptionHandler) {
            val response = luckyBoxRepository.getShouldWatchAds()

            // Only status 200 counts as success. Any other code, including other 2xx codes, shows
            // the error toast. A missing body is treated as "no ads".
            if (response.code() == 200) {
                val isShowAds = response.body()?.isAvailable ?: false

                // Skipped when the view was dropped while the request was in flight.
                view?.startLuckyBox(isShowAds)
            } else {
                showNetworkErrorToast()
            }
        }
    }

    /**
     * Also called from `exceptionHandler`, so it can run on an IO thread. It does nothing when no
     * view context is available.
     */
    fun showNetworkErrorToast() {
        view?.context?.let { context ->
            val toastMessage = context.getString(R.string.error_network_not_available)
            view?.showToast(toastMessage)
        }
    }

    override fun getLuckyBoxMenuPosition(): Int {
        // Gives 6 after a build, since six items always precede the lucky box. It gives -1 when
        // the list has not been built yet.
        var position = menuList.indexOfFirst { item ->
            item.isLuckyBox
        }

        if (position < 0) {
            position = -1
        }

        return position
    }


}

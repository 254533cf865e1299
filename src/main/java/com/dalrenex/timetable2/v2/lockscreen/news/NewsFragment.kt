/*
 * Drives the lock screen's slide-out drawer: a weather card with dust bars, refresh and image
 * sharing, a news list, a favorite-app row with an installed-app picker dialog, a search bar whose
 * target is kept in PrefLockscreen, a row of menu shortcuts, a popular-posts web view and ad
 * banners. The host activity calls openDrawer and closeDrawer as the drawer moves. openDrawer
 * reloads the web view, banners, profile and weather on every opening, and reloads news and
 * favorites when the network is up. Data arrives through LiveData from NewsViewModel, observed
 * once in initView, and through WeatherManager, which this fragment joins as a java.util.Observer
 * so that update hands each WeatherItemVo to weatherSetting. Permission results come back through
 * onRequestPermissionsResult(requestCode), which the host has to forward, and onActivityResult
 * re-runs the time-stamp permission check after the settings screen.
 */
package com.dalrenex.timetable2.v2.lockscreen.news

import android.Manifest
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.webkit.WebSettings
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.RequestOptions
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission
import com.igaworks.ssp.AdPopcornSSP
import com.igaworks.ssp.SSPErrorCode
import com.igaworks.ssp.part.nativead.binder.AdFitViewBinder
import com.igaworks.ssp.part.nativead.listener.INativeAdEventCallbackListener
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.databinding.FragmentNewsBinding
import com.dalrenex.timetable2.network.CallbackListener
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.tracking.LockScreenTracking
import com.dalrenex.timetable2.tracking.TimeStampTracking
import com.dalrenex.timetable2.tracking.TrackingUtil
import com.dalrenex.timetable2.tracking.WeatherNewsTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.PermissionUtil
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen
import com.dalrenex.timetable2.v2.ads.TouchEventListener
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.base.BaseKotlinFragment
import com.dalrenex.timetable2.v2.dialog.commondialog.CommonDialog
import com.dalrenex.timetable2.v2.gate.GateActivity
import com.dalrenex.timetable2.v2.lockscreen.menu.ChangeBackgroundLockscreenActivity
import com.dalrenex.timetable2.v2.lockscreen.news.search.NewsSearchActivity
import com.dalrenex.timetable2.v2.lockscreen.news.weather.CustomDustBar
import com.dalrenex.timetable2.v2.lockscreen.news.weather.WeatherSharedActivity
import com.dalrenex.timetable2.v2.lockscreen.utils.LockScreen
import com.dalrenex.timetable2.v2.lockscreen.v2.ui.LockScreenActivityV2
import com.dalrenex.timetable2.v2.lockscreen.weather.LocationPermissionActivity
import com.dalrenex.timetable2.v2.lockscreen.weather.WeatherInfo
import com.dalrenex.timetable2.v2.lockscreen.weather.WeatherManager
import com.dalrenex.timetable2.v2.model.LockScreenOverlaySignal
import com.dalrenex.timetable2.v2.model.LockScreenUnlockSignal
import com.dalrenex.timetable2.v2.model.ResNewsItemVo
import com.dalrenex.timetable2.v2.model.WeatherVO
import com.dalrenex.timetable2.v2.permission.PermissionUtils
import com.dalrenex.timetable2.v2.qrcode.QRCodeActivity
import com.dalrenex.timetable2.v2.timestamp.main.TimeStampActivity
import com.dalrenex.timetable2.v2.usagetime.NonUseTimeStatisticsActivity
import com.dalrenex.timetable2.v2.utils.GlideUtil

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date
import java.util.Observable
import java.util.Observer

/**
 * Implements java.util.Observer so WeatherManager can push weather updates into update; the
 * registration is made in weatherRequest and removed in onDestroy.
 */
class NewsFragment() : BaseKotlinFragment<FragmentNewsBinding, NewsViewModel>(),
    Observer {
    override var viewModel: NewsViewModel = NewsViewModel()
    override var layoutResourceId: Int = R.layout.fragment_news
    /**
     * Menu labels in display order; the same list fills the horizontal row built by addMenuTab and
     * the expanded grid set by expandMenuTab, and each label must match a branch in clickMenu or a
     * tap only closes the drawer.
     */
    private val menuTab =
        arrayListOf(
            "통계시간",
            "시간표",
            "용돈퀴즈",
            "게시판",
            "친구초대",
            "오늘의상자",
            "상점",
            "최애투표",
            "뽑기",
            "공지사항",
            "설정",
            "우리학교"
        )
    /**
     * Each adapter receives this fragment.
     */
    private val menuAdapter = NewsMenuItemAdapter(this)
    /**
     * Declared as var because initInstallDialog replaces it with a fresh adapter that is bound to
     * the dialog's RecyclerView.
     */
    private var installAppAdapter = LaunchAppsItemAdapter(this)
    private val favoriteAppItemAdapter = NewsFavoriteAppItemAdapter(this)

    /**
     * Toggled only by clickMenuMore to choose between expanding and collapsing the menu grid.
     */
    private var isExpandedMenu = false

    /**
     * Used both as the request code when asking for location directly and as a when-branch value
     * in onRequestPermissionsResult, so the two have to stay equal.
     */
    var REQUEST_LOCATION_PERMISSION = 100

    private val mWeatherManager: WeatherManager = WeatherManager.getInstance()
    /**
     * Storage permissions that the weather share button checks before capturing the card to a
     * file.
     */
    private val permissions = PermissionUtils.EXTERNAL_STORAGE_PERMISSIONS
    /**
     * Non-null only between startBizBoardTrace and stopBizBoardTrace, and only for users selected
     * by the user-key check.
     */
    private var bizBoardTrace: Trace? = null
    /**
     * Created lazily the first time the installed-app list is emitted, then reused and shown again
     * on each later emission.
     */
    private var installAppDialog: Dialog? = null

    /**
     * Number of text news items given to each NewsListTypeView in initNews.
     */
    private val NEWS_ITEM_TEXT_COUNT = 5
    /**
     * Number of text news items given to every other NewsTypeView in initNews.
     */
    private val NEWS_ITEM_IMAGE_COUNT = 2

    /**
     * initView must run after the view exists because it observes LiveData with viewLifecycleOwner
     * and binds adapters to the inflated views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        addMenuTab()
        initTooltip()
    }

    /**
     * Only REQUEST_TIMESTAMP is handled: coming back from the app settings screen re-checks the
     * time-stamp permissions once more, with isRepeat true so a second denial shows no dialog.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_TIMESTAMP -> goToTimeStamp(true)
            else -> {}
        }
    }

    /**
     * Called on each drawer opening, so every step below reloads content rather than assuming it
     * is still current.
     */
    fun openDrawer() {
        initPopularWebView()
        setBannerView()
        // News and favorites load only when the network is available; otherwise the lists keep
        // whatever they showed before.
        if (LockScreen.isNetworkAvailable()) {
            viewModel.loadFavoriteApp()
            viewModel.getNews()
        }
        reduceSearchTab()
        // Runtime location permissions exist only from API 23, so older devices skip the
        // permission prompt entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity?.let { activity ->
                when {
                    // Takes the permission branch only when both coarse and fine location are
                    // denied; holding either one is enough to request weather.
                    activity.checkSelfPermission(
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_DENIED &&
                        activity.checkSelfPermission(
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_DENIED  -> {
                        // Shows the permission prompt group and hides the weather card and its
                        // capture area until weatherSetting reveals them again.
                        viewDataBinding.groupWeatherPermission.visibility = View.VISIBLE
                        viewDataBinding.llWeather.visibility = View.GONE
                        viewDataBinding.liCaptureLayout.visibility = View.GONE

                        // The listener is re-attached on every opening while permission is
                        // missing, replacing the previous one.
                        viewDataBinding.btnSetting.setOnClickListener {
                            // When the system reports that a rationale should be shown for both
                            // permissions, the request is made directly and its result returns
                            // through onRequestPermissionsResult with REQUEST_LOCATION_PERMISSION;
                            // otherwise LocationPermissionActivity is launched.
                            if (PermissionUtils.shouldShowRequestPermissionRationale(activity, listOf(Manifest.permission.ACCESS_FINE_LOCATION)) &&
                                PermissionUtils.shouldShowRequestPermissionRationale(activity, listOf(Manifest.permission.ACCESS_COARSE_LOCATION))) {
                                PermissionUtils.requestPermission(activity, listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_LOCATION_PERMISSION);
                                TSApplication.rxEventBus.post(LockScreenOverlaySignal(true))
                            } else {
                                startActivityForResult(
                                    Intent(context, LocationPermissionActivity::class.java),
                                    1421
                                )
                                TSApplication.rxEventBus.post(LockScreenOverlaySignal(true))
                            }
                        }
                    }
                    else -> {
                        // Weather views stay hidden until the WeatherManager observer calls
                        // weatherSetting with data, which makes them visible.
                        viewDataBinding.llWeather.visibility = View.GONE
                        viewDataBinding.liCaptureLayout.visibility = View.GONE
                        weatherRequest()
                    }
                }
            }
        } else {
            // Below API 23 weather is requested only if WeatherManager already holds a last
            // result; otherwise the card keeps its current visibility.
            if (WeatherManager.mLastWeatherInfo != null) {
                viewDataBinding.llWeather.visibility = View.GONE
                viewDataBinding.liCaptureLayout.visibility = View.GONE
                weatherRequest()
            }
        }

        // Profile and search-target state are refreshed on every opening, so changes made
        // elsewhere appear the next time the drawer opens.
        initProfile()
        initSearchBrowser()
    }

    /**
     * Expands the app bar, scrolls content to the top and collapses the menu grid so the next
     * opening starts from the top.
     */
    fun closeDrawer() {
        viewDataBinding.apply {
            appbarLayout.setExpanded(true)
            nsContent.scrollTo(0, 0)
        }
        resetMenu()
    }

    /**
     * Requires the host activity to be LockScreenActivityV2; with any other host the cast throws
     * ClassCastException.
     */
    private fun closeNews() {
        (activity as LockScreenActivityV2).closeNewsDrawer()
        resetMenu()
    }

    /**
     * Writes the view's drawing cache as a full-quality PNG to share_capture.png in the app files
     * directory, overwriting the previous capture, and returns that path. The caller must enable
     * the drawing cache before the call and may disable it afterward.
     */
    private fun capturedView(view: View): String {
        var path: String = ""
        view.buildDrawingCache()
        val screenshot: Bitmap? = view.getDrawingCache()

        path = TSApplication.getGlobalApplicationContext().getFilesDir().toString() + "/share_capture.png"

        val fos: FileOutputStream
        val file = File(path);
        try {
            fos = FileOutputStream(file)
            // Quality 100 is the highest PNG setting.
            screenshot!!.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.flush()
            fos.close()
        } catch (e: IOException) {
        }
        return file.toString()
    }

    /**
     * Does nothing without a network; otherwise joins the WeatherManager observers and requests
     * fresh data, and the UI updates later through update rather than through this callback.
     */
    private fun weatherRequest() {
        if (LockScreen.isNetworkAvailable()) {
            mWeatherManager?.run {
                // java.util.Observable.addObserver ignores an observer already in its set, so
                // repeated drawer openings do not add duplicates.
                addObserver(this@NewsFragment)
                refreshStatus()
                refreshWeatherCachingTime()
                // Valid data is saved with isLatestAttemptSucceed set; invalid data and errors
                // both go through onFailed.
                requestWeatherData(object :
                    CallbackListener<WeatherVO.WeatherItemVo> {
                    override fun onSuccess(weatherInfo: WeatherVO.WeatherItemVo) {
                        if (isValidNewWeather(weatherInfo)) {
                            isLatestAttemptSucceed = true
                            saveLatestValidWeather(weatherInfo)
                        } else {
                            onFailed()
                        }
                    }

                    // Falls back in this order: the last cached weather if any, then a secondary
                    // request while attemptCount is at most 4, and otherwise marks the latest
                    // attempt as failed.
                    override fun onFailed() {
                        val temp = WeatherManager.mLastWeatherInfo
                        if (temp != null) {
                            saveLatestValidWeather(temp!!)
                        } else if (attemptCount <= 4) {
                            getSecondaryWeather() // 날씨 재요청
                        } else {
                            isLatestAttemptSucceed = false
                        }
                    }

                    override fun onError(e: Error) {
                        onFailed()
                    }
                })
            }
        }
    }

    /**
     * Wires the refresh and share buttons on the weather card; it loads no data itself.
     */
    private fun initWeather() {
        viewDataBinding.llRefresh.setOnClickListener { view ->

            // 날씨 새로고침 클릭
            WeatherNewsTracking.sendWeatherNewsInfo(
                WeatherNewsTracking.LS_DrawWeather_RefreshClick
            );
            // Default 0 means the first refresh on a device always passes the throttle below.
            var time = SharedPreferencesUtil.getLongSharedPreference(
                TSApplication.getGlobalApplicationContext(),
                SharedPreferencesUtil.KEY_WEATHER_REFRESH_TIME, 0
            )

            var now = Date().time;

            // 300000 ms is 5 minutes: with a stored time of 1,000,000 and now at 1,200,000 the gap
            // is 200,000, so only the toast appears and no request is made.
            if (now - time < 300000) {
                Toast.makeText(
                    context,
                    "날씨 정보를 조금 전에 가져왔어요! 잠시 후 다시 시도해주세요.", Toast.LENGTH_SHORT
                ).show()
            } else {
                // The timestamp is saved as soon as the request starts, and the toast appears
                // before the result arrives.
                weatherRequest()
                SharedPreferencesUtil.putSharedPreference(
                    TSApplication.getGlobalApplicationContext(),
                    SharedPreferencesUtil.KEY_WEATHER_REFRESH_TIME, now
                )
                Toast.makeText(context, "최신 날씨 정보입니다.", Toast.LENGTH_SHORT).show()
            }
        }

        // Any missing storage permission sends the user to a request with code 2003;
        // onRequestPermissionsResult repeats the capture once all are granted.
        viewDataBinding.llShare.setOnClickListener { view ->
            if (permissions.any {
                      ContextCompat.checkSelfPermission(
                          requireContext(),
                          it
                      ) == PackageManager.PERMISSION_DENIED
                  }
            ) {
                WeatherNewsTracking.sendWeatherNewsInfo(
                    WeatherNewsTracking.LS_DrawLocation_SettingClick
                );
                Toast.makeText(
                    context,
                    "날씨 공유를 위해 저장공간에 대한 권한이 필요합니다.",
                    Toast.LENGTH_SHORT
                ).show()
                activity?.apply {
                    PermissionUtils.requestPermission(this, permissions, 2003)
                }
                return@setOnClickListener
            }

            // Capture sequence: enable the drawing cache at high quality, write it to a file, then
            // disable the cache; the same sequence appears in onRequestPermissionsResult.
            viewDataBinding.liCaptureLayout.isDrawingCacheEnabled = true
            viewDataBinding.liCaptureLayout.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
            val temp_path = capturedView(viewDataBinding.liCaptureLayout)

            viewDataBinding.liCaptureLayout.isDrawingCacheEnabled = false;

            // The image path goes to WeatherSharedActivity under the key read from a
            // WeatherSharedActivity instance.
            val intent = Intent(context, WeatherSharedActivity::class.java).also {
                it.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                it.putExtra("is_lock_screen_start", true)
                it.putExtra(WeatherSharedActivity().EXTRA_IMAGE_PATH, temp_path)
            }
            activity?.startActivityForResult(intent, 1421)
            TSApplication.rxEventBus.post(LockScreenOverlaySignal(true))
        }
    }

    /**
     * Reveals the weather card and fills it from one weather item; called through update each time
     * WeatherManager notifies.
     */
    fun weatherSetting(weatherInfo: WeatherVO.WeatherItemVo)  {
        viewDataBinding.groupWeatherPermission.visibility = View.GONE
        viewDataBinding.llWeather.visibility = View.VISIBLE
        viewDataBinding.liCaptureLayout.visibility = View.VISIBLE

        // A code missing from the icon map leaves the previous icon in place.
        WeatherInfo().weatherColorIconMap.get(weatherInfo.code)?.let {
            viewDataBinding.ivWeatherIcon.setImageResource(it)
        }
        viewDataBinding.tvWeatherNowTemp.setText(weatherInfo.temp.toString())
        var compYesterday: String
        // toInt cuts any fraction toward zero: 12.7 against 10.2 gives 2.5, shown as 2 degrees
        // higher, while a gap of -0.6 becomes 0 and takes the same-temperature text.
        val i_compareTemGap = (weatherInfo.temp - weatherInfo.yesterdayTemp).toInt()
        if (i_compareTemGap > 0) {
            compYesterday = "어제보다 " + i_compareTemGap + "°" + " 높음"
        } else if (i_compareTemGap < 0) {
            compYesterday = "어제보다 " + i_compareTemGap * -1 + "°" + " 낮음"
        } else {
            compYesterday = "어제와 온도가 같음"
        }
        viewDataBinding.tvLocation.setText(weatherInfo.locationText)
        viewDataBinding.tvCompareYesterday.setText(compYesterday)
        viewDataBinding.tvMinTemp.setText("최저 " + weatherInfo.minTemp)
        viewDataBinding.tvMaxTemp.setText("최고 " + weatherInfo.maxTemp)

        // Values stay 0 and their valid flags false when reading the field throws
        // NullPointerException, so CustomDustBar can tell missing data apart from a real reading
        // of 0.
        var fineDustValue = 0
        var ultraFineDustValue = 0

        var isFineDustValidValue = false
        var isUltraFindDustValidValue = false
        try {
            fineDustValue = weatherInfo.fineDust
            isFineDustValidValue = true
        } catch (e: NullPointerException) { }
        try {
            ultraFineDustValue = weatherInfo.ultrafineDust
            isUltraFindDustValidValue = true
        } catch (e: NullPointerException) { }

        // The dust bars are rebuilt on every weather update.
        addProgressBar(fineDustValue, ultraFineDustValue, isFineDustValidValue, isUltraFindDustValidValue)
    }

    /**
     * Clears both dust containers before adding new bars so that repeated updates never stack
     * bars.
     */
    private fun addProgressBar(fineDustValue: Int, ultraFineValue: Int, isFineDustValidValue: Boolean, isUltraFindDustValidValue: Boolean) {
        viewDataBinding.flFineDust.removeAllViews()
        viewDataBinding.flUltrafineDust.removeAllViews()

        val customFineDustBar = CustomDustBar(TSApplication.getGlobalApplicationContext())
        val customUltrDustBar = CustomDustBar(TSApplication.getGlobalApplicationContext())
        customFineDustBar.initDustInfo(CustomDustBar.DustCategory.FINE, fineDustValue, isFineDustValidValue)
        customUltrDustBar.initDustInfo(CustomDustBar.DustCategory.ULTRA_FINE, ultraFineValue, isUltraFindDustValidValue)
        viewDataBinding.flFineDust.addView(customFineDustBar)
        viewDataBinding.flUltrafineDust.addView(customUltrDustBar)
    }

    /**
     * Items whose navTitle equals the newspic_navtile string are image items; every other item is
     * a text item.
     */
    private fun isNewsPicItem(item: ResNewsItemVo): Boolean {
        return item.navTitle == getString(R.string.newspic_navtile)
    }

    /**
     * Text items are dealt in layout order to each NewsTypeView child of llNsContent using one
     * shared index, so items are never repeated across views. With 8 text items and children
     * ordered list, other, list, the first view gets items 0 to 4, the second 5 and 6, and the
     * third item 7.
     */
    private fun initNews() {
        viewModel.getNewItems().observe(viewLifecycleOwner) { list ->
            val imagesType = list.filter { isNewsPicItem(it) }
            val textsType = list.filterNot { isNewsPicItem(it) }
            activity?.run {
                val childViews = viewDataBinding.llNsContent.children

                // index is shared across all child views; it is not reset per view.
                var index = 0
                for (view in childViews) {
                    if (view is NewsTypeView) {
                        view.initView()
                        // Only NewsListTypeView children take 5 items; every other NewsTypeView
                        // takes 2.
                        val itemCount =
                            if (view is NewsListTypeView) {
                                NEWS_ITEM_TEXT_COUNT
                            } else {
                                NEWS_ITEM_IMAGE_COUNT
                            }

                        for (i in 0 until itemCount) {
                            // Once the text list runs out the inner loop stops; each later view is
                            // still reset by initView and then stops at its first add.
                            try {
                                view.addItem(textsType[index], this)
                            } catch (e: IndexOutOfBoundsException) {
                                break
                            }
                            index += 1
                        }
                    }
                }
                // Image items go to listType5 only when there are some, so an empty result leaves
                // its previous content.
                if (imagesType.isNotEmpty()) {
                    viewDataBinding.listType5.setItems(imagesType.toMutableList(), this)
                }
            }
        }
    }

    /**
     * Scrolls the menu row to the start and collapses the grid; isExpandedMenu is left unchanged.
     */
    private fun resetMenu() {
        viewDataBinding.hsMenu.scrollTo(0, 0)
        reduceMenuTab()
    }

    /**
     * Closes the installed-app dialog, if open, and reloads favorites so the row reflects a new
     * choice.
     */
    fun refreshFavoriteApp() {
        installAppDialog?.dismiss()
        viewModel.loadFavoriteApp()
    }

    /**
     * Builds the installed-app picker once per view; each emission from getInstallApp refills the
     * adapter and shows the dialog, so viewModel.loadInstallApp effectively opens it.
     */
    private fun initInstallDialog() {
        context?.let { context ->
            val rootView = View.inflate(context, R.layout.dialog_lockscreen_news_launch_apps, null)
            // The new adapter replaces the field value, so later item updates reach the
            // RecyclerView inside the dialog.
            installAppAdapter = LaunchAppsItemAdapter(this)
            rootView.findViewById<RecyclerView>(R.id.rvItems).adapter = installAppAdapter

            viewModel.getInstallApp().observe(viewLifecycleOwner) {
                installAppAdapter.items = it.toMutableList()
                // The Dialog is created only once and reuses the same inflated rootView; later
                // emissions just show it again.
                if (installAppDialog == null) {
                    installAppDialog = Dialog(context).apply {
                        requestWindowFeature(Window.FEATURE_NO_TITLE)
                        window?.setBackgroundDrawable(
                            ColorDrawable(Color.TRANSPARENT)
                        )

                        // These new LayoutParams replace the window attributes wholesale, with the
                        // area behind the dialog dimmed to 0.8.
                        val windowLayoutParams = WindowManager.LayoutParams().apply {
                            flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
                            dimAmount = 0.8f
                        }

                        window?.attributes = windowLayoutParams
                        setContentView(rootView)
                    }
                }
                installAppDialog?.show()
            }
        }
    }

    /**
     * Loads the profile image cropped to a circle, with the default image on error, and shows the
     * name and the point balance formatted by convertWon plus the store_cash suffix.
     */
    private fun initProfile() {
        val glideOption = RequestOptions().circleCrop()
            .error(R.drawable.img_profile_default)
        GlideUtil.loadImage(
            this@NewsFragment,
            glideOption,
            Manager.User.getUserProfileImg(),
            imageView = viewDataBinding.ivUserProfileImg
        )
        viewDataBinding.tvNickName.text = Manager.User.getUserName()
        val point = Manager.User.getUserPoint()
        viewDataBinding.tvPoint.text =
            "${CommonUtils.convertWon(point)} ${getString(R.string.store_cash)}"
    }

    /**
     * Clears all four search options, then marks the stored one and sets the matching icon; a
     * stored value that matches none leaves every option unselected and the icon unchanged.
     */
    private fun initSearchBrowser() {
        resetSearchTextView()
        when (PrefLockscreen.getNewsSearchBrowser()) {
            PrefLockscreen.NEWS_SEARCH_BROWSER_NAVER -> {
                viewDataBinding.tvSearchNaver.isSelected = true
                viewDataBinding.ivSearchBrowser.setImageResource(R.drawable.ic_news_search_naver)
            }
            PrefLockscreen.NEWS_SEARCH_BROWSER_GOOGLE -> {
                viewDataBinding.tvSearchGoogle.isSelected = true
                viewDataBinding.ivSearchBrowser.setImageResource(R.drawable.ic_news_search_google)
            }
            PrefLockscreen.NEWS_SEARCH_BROWSER_YOUTUBE -> {
                viewDataBinding.tvSearchYoutube.isSelected = true
                viewDataBinding.ivSearchBrowser.setImageResource(R.drawable.ic_news_search_youtube)
            }
            PrefLockscreen.NEWS_SEARCH_BROWSER_COUPANG -> {
                viewDataBinding.tvSearchCoupang.isSelected = true
                viewDataBinding.ivSearchBrowser.setImageResource(R.drawable.ic_news_search_coupang)
            }
        }
    }

    /**
     * Reloads the popular-posts page on every drawer opening with LOAD_NO_CACHE; the callback
     * passed to setActivity hides the web view. Requires the host activity to be a BaseActivity.
     */
    private fun initPopularWebView() {
        activity?.run {
            viewDataBinding.wvPopular.setActivity(this as BaseActivity, null, {
                viewDataBinding.wvPopular.visibility = View.GONE
            })
            viewDataBinding.wvPopular.loadUrl("https://community.app.example/inapp/best")
            viewDataBinding.wvPopular.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        }
    }

    /**
     * Runs once per view creation: binds listeners and observers. Content loading happens in
     * openDrawer.
     */
    private fun initView() {
        initWeather()
        initNews()
        initProfile()
        initInstallDialog()

        // Favorites are observed here and reloaded by loadFavoriteApp from openDrawer and
        // refreshFavoriteApp.
        viewModel.getFavoriteApp().observe(viewLifecycleOwner) {
            favoriteAppItemAdapter.items = it.toMutableList()
        }

        viewDataBinding.rvFavorite.adapter = favoriteAppItemAdapter
        viewDataBinding.rvMenu.adapter = menuAdapter

        viewDataBinding.ivScrollUp.setOnClickListener {
            viewDataBinding.nsContent.scrollTo(0, 0)
        }

        // Launches the QR scanner with a slide-in transition; the overlay signal is posted before
        // the screen starts.
        viewDataBinding.ivSearchQr.setOnClickListener {
            TSApplication.rxEventBus.post(LockScreenOverlaySignal(true))
            startActivityForResult(Intent(it.context, QRCodeActivity::class.java), 1421)
            activity?.overridePendingTransition(
                R.anim.slide_in_right,
                R.anim.none
            )
        }

        // Opens search with IS_OPENED_DRAWER and is_lock_screen_start set to true.
        viewDataBinding.tvSearch.setOnClickListener {
            val intent = Intent(
                it.context,
                NewsSearchActivity::class.java
            ).putExtra("IS_OPENED_DRAWER", true)
            intent.putExtra("is_lock_screen_start", true)
            startActivityForResult(intent, 1421)
            TSApplication.rxEventBus.post(LockScreenOverlaySignal(true))
        }
        viewDataBinding.ibDropDown.setOnClickListener {
            clickMenuMore()
        }
        viewDataBinding.ivClose.setOnClickListener {
            closeNews()
        }

        // Time-stamp entry also exists on the tooltip; both go through the permission check in
        // goToTimeStamp.
        viewDataBinding.ivTimeStamp.setOnClickListener {
            TimeStampTracking.clickDrawTimestamp()
            goToTimeStamp()
        }

        // Started from the activity, not the fragment, so its result with code 8089 goes to the
        // activity's onActivityResult.
        viewDataBinding.ivChangeBackground.setOnClickListener {
            LockScreenTracking.clickedChangeBackgroundButton()
            TrackingUtil.evnt("LS_Background_Click", "배경아이콘 클릭")
            TSApplication.rxEventBus.post(LockScreenOverlaySignal(true))
            activity?.let { act ->
                act.startActivityForResult(
                    ChangeBackgroundLockscreenActivity.newIntent(it.context), 8089
                )
            }
        }
        // Opens the search-target picker along with the top and bottom dim views; tapping either
        // dim view closes it again.
        viewDataBinding.llSearchBrowser.setOnClickListener {
            WeatherNewsTracking.sendWeatherNewsInfo(
                WeatherNewsTracking.LS_DrawSearch_PopupView
            );
            expandSearchTab()
        }
        // Each of the four search-target buttons follows the same steps: log the click, store the
        // choice, collapse the picker and redraw the selection.
        viewDataBinding.ivSearchGoogle.setOnClickListener {
            WeatherNewsTracking.sendWeatherNewsInfo(
                WeatherNewsTracking.LS_Draw_GoogleClick
            );
            PrefLockscreen.setNewsSearchBrowser(PrefLockscreen.NEWS_SEARCH_BROWSER_GOOGLE)
            reduceSearchTab()
            initSearchBrowser()
        }
        viewDataBinding.ivSearchNaver.setOnClickListener {
            WeatherNewsTracking.sendWeatherNewsInfo(
                WeatherNewsTracking.LS_Draw_NaverClick
            );
            PrefLockscreen.setNewsSearchBrowser(PrefLockscreen.NEWS_SEARCH_BROWSER_NAVER)
            reduceSearchTab()
            initSearchBrowser()
        }

        viewDataBinding.ivSearchCoupang.setOnClickListener {
            WeatherNewsTracking.sendWeatherNewsInfo(
                WeatherNewsTracking.LS_Draw_CoupangClick
            );
            PrefLockscreen.setNewsSearchBrowser(PrefLockscreen.NEWS_SEARCH_BROWSER_COUPANG)
            reduceSearchTab()
            initSearchBrowser()
        }

        viewDataBinding.ivSearchYoutube.setOnClickListener {
            WeatherNewsTracking.sendWeatherNewsInfo(
                WeatherNewsTracking.LS_Draw_YoutubeClick
            );
            PrefLockscreen.setNewsSearchBrowser(PrefLockscreen.NEWS_SEARCH_BROWSER_YOUTUBE)
            reduceSearchTab()
            initSearchBrowser()
        }
        viewDataBinding.viewSearchMoreBottomDim.setOnClickListener {
            reduceSearchTab()
        }
        viewDataBinding.viewSearchMoreTopDim.setOnClickListener {
            reduceSearchTab()
        }

        // Call, camera and gallery open through implicit intents; startActivity throws
        // ActivityNotFoundException if no app handles them.
        viewDataBinding.ivFavoriteCall.setOnClickListener {
            TSApplication.rxEventBus.post(LockScreenOverlaySignal(true))
            startActivity(Intent(Intent.ACTION_CALL_BUTTON))
        }

        viewDataBinding.ivFavoriteCamera.setOnClickListener {
            TSApplication.rxEventBus.post(LockScreenOverlaySignal(true))
            startActivity(Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA))
        }

        // Wrapped in a chooser so the user picks the gallery app each time.
        viewDataBinding.ivFavoriteGallery.setOnClickListener {
            TSApplication.rxEventBus.post(LockScreenOverlaySignal(true))
            val intent = Intent(Intent.ACTION_VIEW).apply {
                type = "image/*"
            }
            startActivity(
                Intent.createChooser(
                    intent, "갤러리를 선택해주세요."
                )
            )
        }

        // Opens the fixed home page through the ordered browser fallback in startOutBrowser.
        viewDataBinding.ivFavoriteBrowser.setOnClickListener {
            TSApplication.rxEventBus.post(LockScreenOverlaySignal(true))
            context?.run {
                startOutBrowser(this, Uri.parse("https://m.naver.com"))
            }
        }
        // Only triggers the load; the dialog appears when getInstallApp emits, through the
        // observer set in initInstallDialog.
        viewDataBinding.ivFavoriteAdd.setOnClickListener {
            viewModel.loadInstallApp()
        }
    }

    /**
     * Tries browsers in the order returned by BrowserSettingManager and stops at the first launch
     * that does not throw; "samsung" and "chrome" map to their packages and any other entry uses
     * the default handler. An empty order opens nothing.
     */
    private fun startOutBrowser(context: Context, link: Uri) {
        var isSuccess = false
        for (browser in BrowserSettingManager.getBrowserOrderList()) {
            if (isSuccess) {
                break
            }
            // A missing Samsung browser throws ActivityNotFoundException, which moves on to the
            // next entry.
            if (browser == "samsung") {
                try {
                    startSamsung(context, link)
                    isSuccess = true
                } catch (e: ActivityNotFoundException) {
                    // ignore
                }
                continue
            }
            // startDefaultBrowser catches ActivityNotFoundException itself, so reaching a
            // non-chrome entry always sets isSuccess and ends the loop.
            val isChrome = browser == "chrome"
            try {
                if (isChrome) {
                    startChrome(context, link)
                } else {
                    startDefaultBrowser(context, link)
                }
                isSuccess = true
            } catch (e: ActivityNotFoundException) {
                // ignore
            }
        }
    }

    /**
     * Targets the Chrome package; CLEAR_TASK combined with NEW_TASK starts the link in a new task,
     * replacing any existing task of that activity.
     */
    private fun startChrome(context: Context, link: Uri) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = link
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Custom Tabs extras are added to a plain ACTION_VIEW intent, with the app package name as
        // the session value.
        intent.putExtra(CustomTabsIntent.EXTRA_SESSION, context.packageName)
        intent.putExtra(CustomTabsIntent.EXTRA_ENABLE_INSTANT_APPS, true)
        intent.setPackage("com.android.chrome")
        context.startActivity(intent)
    }

    /**
     * Same launch flags as startChrome, pinned to the Samsung browser package, without Custom Tabs
     * extras.
     */
    private fun startSamsung(context: Context, link: Uri) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = link
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.setPackage("com.sec.android.app.sbrowser")
        context.startActivity(intent)
    }

    /**
     * Lets the system choose the handler and never rethrows ActivityNotFoundException.
     */
    private fun startDefaultBrowser(context: Context, link: Uri) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = link
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) { }
    }

    /**
     * Not an override: the host passes only the request code, and the code re-reads the current
     * grants instead of using the result arrays.
     */
    fun onRequestPermissionsResult(requestCode: Int) {
        when (requestCode) {
            2003 -> {
                // Repeats the weather-share capture only if every storage permission is now
                // granted; otherwise nothing happens.
                if (permissions.none {
                          ContextCompat.checkSelfPermission(
                              requireContext(),
                              it
                          ) == PackageManager.PERMISSION_DENIED
                      }
                ) {
                    viewDataBinding.liCaptureLayout.isDrawingCacheEnabled = true
                    viewDataBinding.liCaptureLayout.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
                    val temp_path = capturedView(viewDataBinding.liCaptureLayout)

                    viewDataBinding.liCaptureLayout.isDrawingCacheEnabled = false;

                    val intent = Intent(context, WeatherSharedActivity::class.java).also {
                        it.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                        it.putExtra("is_lock_screen_start", true)
                        it.putExtra(WeatherSharedActivity().EXTRA_IMAGE_PATH, temp_path)
                    }
                    activity?.startActivityForResult(intent, 1421)
                    TSApplication.rxEventBus.post(LockScreenOverlaySignal(true))
                }
            }
            // Re-runs initWeather, which re-attaches the refresh and share listeners; weather
            // itself is requested on the next openDrawer.
            REQUEST_LOCATION_PERMISSION -> {
                initWeather()
            }
        }
    }

    /**
     * Overrides from BaseKotlinFragment that toggle the full-screen progress layout.
     */
    override fun showLoading() {
        viewDataBinding.progressBarLayout.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        viewDataBinding.progressBarLayout.visibility = View.GONE
    }

    /**
     * Both middle banners follow the fragment lifecycle: resumed here, paused in onPause and
     * destroyed in onDestroy.
     */
    override fun onResume() {
        super.onResume()
        viewDataBinding.incAdBannerMiddle.viewAdBanner.resume()
        viewDataBinding.incAdBannerMiddleSecond.viewAdBanner.resume()
    }

    override fun onPause() {
        super.onPause()
        viewDataBinding.incAdBannerMiddle.viewAdBanner.pause()
        viewDataBinding.incAdBannerMiddleSecond.viewAdBanner.pause()
    }

    /**
     * Removing the observer first stops WeatherManager from calling weatherSetting on a fragment
     * being torn down.
     */
    override fun onDestroy() {
        mWeatherManager.deleteObserver(this)
        super.onDestroy()
        // Tears down the ad SDK used by the top native ad.
        AdPopcornSSP.destroy()
        viewDataBinding.incAdBannerMiddle.viewAdBanner.destroy()
        viewDataBinding.incAdBannerMiddleSecond.viewAdBanner.destroy()
    }

    /**
     * Clears every search option so initSearchBrowser can mark exactly one.
     */
    private fun resetSearchTextView() {
        viewDataBinding.apply {
            tvSearchGoogle.isSelected = false
            tvSearchCoupang.isSelected = false
            tvSearchNaver.isSelected = false
            tvSearchYoutube.isSelected = false
        }
    }

    /**
     * Opens GateActivity with one string extra that names the destination.
     */
    private fun moveScreen(key: String, value: String) {
        val intent = Intent(context, GateActivity::class.java)
        intent.putExtra(key, value)
        startActivity(intent)
    }

    /**
     * Posts an unlock signal, opens the screen for the given label, then closes the drawer; an
     * unknown label only closes it.
     */
    fun clickMenu(menuName: String) {
        TSApplication.rxEventBus.post(LockScreenUnlockSignal(true))
        when(menuName) {
            "통계시간" -> moveNonUseTimeStatistics()
            "시간표" -> moveScreen("key_tab_index", "val_tab_timetable")
            "용돈퀴즈" -> moveScreen("tab", "quiz_detail")
            "게시판" -> moveScreen("tab", "schoolbaord_detail")
            "친구초대" -> moveScreen("tab", "invite_detail")
            "오늘의상자" -> moveScreen("tab", "luckybox_detail")
            "상점" -> moveScreen("tab", "store_detail")
            "최애투표" -> moveScreen("tab", "vote_detail")
            "뽑기" -> moveScreen("tab", "gamble_detail")
            "공지사항" -> moveScreen("tab", "notice_detail")
            "설정" -> moveScreen("tab", "setting")
            "우리학교" -> moveScreen("key_tab_index", "val_Tab_school")
        }
        // Runs for every label, after the target screen has been started.
        closeNews()
    }

    /**
     * No-op when the fragment has no context.
     */
    private fun moveNonUseTimeStatistics() {
        context?.let { context ->
            startActivityForResult(NonUseTimeStatisticsActivity.newIntent(context, true), 1421)
        }
    }

    /**
     * Adds one TextView per menu label to llMenu, each 78 dp wide (60 plus 18, converted to
     * pixels) and as tall as the row; the custom font is applied only on API 26 and above.
     */
    private fun addMenuTab() {
        val fontColor = R.color.col_424242
        var width = 60f + 18f
        context?.let { context ->
            ContextCompat.getColor(context, fontColor).let { color ->
                CommonUtils.dpToPx(context, width).run {
                    for (menu in menuTab) {
                        TextView(context).apply {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                typeface = context.resources.getFont(R.font.applesdgothic_r)
                            }

                            setText(menu)
                            setTextSize(14f)
                            setTextColor(color)
                            gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                            layoutParams = LinearLayout.LayoutParams(
                                toInt(),
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )

                        }.also { tv ->
                            viewDataBinding.llMenu.run {
                                addView(tv)
                            }

                            // The tap listener captures its own label, so each view opens its own
                            // entry.
                            tv.setOnClickListener { clickMenu(menu) }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the search picker and both dim views together; reduceSearchTab hides all three.
     */
    private fun expandSearchTab() {
        viewDataBinding.apply {
            ctSearchMore.visibility = View.VISIBLE
            viewSearchMoreTopDim.visibility = View.VISIBLE
            viewSearchMoreBottomDim.visibility = View.VISIBLE
        }
    }

    private fun reduceSearchTab() {
        viewDataBinding.apply {
            ctSearchMore.visibility = View.GONE
            viewSearchMoreTopDim.visibility = View.GONE
            viewSearchMoreBottomDim.visibility = View.GONE
        }
    }

    /**
     * Shows every menu label in the grid and flips the arrow up.
     */
    private fun expandMenuTab() {
        viewDataBinding.ibDropDown.setImageResource(R.drawable.ic_drop_up_gray)
        menuAdapter.items = menuTab
    }

    /**
     * Empties the grid instead of hiding it and flips the arrow down.
     */
    private fun reduceMenuTab() {
        viewDataBinding.ibDropDown.setImageResource(R.drawable.ic_drop_down_gray)
        menuAdapter.items = arrayListOf<String>()
    }

    /**
     * The flag is flipped after the call, so it records the state just applied.
     */
    private fun clickMenuMore() {
        if (isExpandedMenu) reduceMenuTab() else expandMenuTab()
        isExpandedMenu = !isExpandedMenu
    }

    /**
     * Receives WeatherManager notifications; any other observable or argument type is ignored.
     */
    override fun update(o: Observable?, arg: Any?) {
        if (o is WeatherManager) {
            if (arg is WeatherVO.WeatherItemVo) {
                weatherSetting(arg)
            }
        }
    }

    /**
     * Sets up the top native ad and the two middle mediation banners on each drawer opening, each
     * middle banner with its own placement type.
     */
    private fun setBannerView() {
        setAdBannerTop()
        viewDataBinding.incAdBannerMiddle.viewAdBanner.setMediationAdsBannerView(
            mutableMapOf(),
            true,
            "AD_TYPE_DRAWER_MIDDLE"
        )
        viewDataBinding.incAdBannerMiddleSecond.viewAdBanner.setMediationAdsBannerView(
            mutableMapOf(),
            true,
            "AD_TYPE_DRAWER_MIDDLE_SECOND"
        )
    }

    /**
     * Initializes the ad SDK once, then loads the top native ad and reports request, touch,
     * success and failure to Firebase with the same bundle.
     */
    private fun setAdBannerTop() {
        if (!AdPopcornSSP.isInitialized(activity)) {
            AdPopcornSSP.init(activity)
        }

        viewDataBinding.adPopcornNativeAd.apply {
            val placementId = getString(R.string.adpopcorn_ssp_bizboard_drawer_top)
            // NETWORK, PLACE_TYPE and UNIT_ID are attached to every iabn_ event for this slot.
            val bundle = bundleOf(
                "NETWORK" to "BIZBOARD",
                "PLACE_TYPE" to "AD_TYPE_DRAWER_TOP",
                "UNIT_ID" to placementId
            );
            setPlacementId(placementId)
            setAdFitViewBinder(AdFitViewBinder
                .Builder(R.id.adFitNativeAdView)
                .bizBoardAd(true)
                .build()
            )
            // The trace, if started, stops in the success or failure callback with the matching
            // result attribute.
            startBizBoardTrace()
            loadAd()
            TSApplication.sendFirebaseLogEvent("iabn_request", bundle)
            // A click is logged on touch-down; onClick and onTouchUp do nothing.
            viewDataBinding.aflAdPopcornNativeAd.setOnTouchEventListener(object : TouchEventListener {
                override fun onTouchDown(adName: String) {
                    TSApplication.sendFirebaseLogEvent("iabn_click", bundle)
                }
                override fun onClick(adName: String) { }
                override fun onTouchUp(adName: String) { }
            })
            setNativeAdEventCallbackListener(object : INativeAdEventCallbackListener {
                override fun onImpression() {
                }
                override fun onClicked() {
                }
                // iabn_impression is logged when loading succeeds, not in onImpression, which is
                // empty.
                override fun onNativeAdLoadSuccess() {
                    TSApplication.sendFirebaseLogEvent("iabn_impression", bundle)
                    stopBizBoardTrace("success")
                }
                override fun onNativeAdLoadFailed(errorCode: SSPErrorCode) {
                    TSApplication.sendFirebaseLogEvent("iabn_failure", bundle)
                    stopBizBoardTrace("fail")
                }
            })
        }
    }

    private fun startBizBoardTrace() {
        // Default 10 gives 10 % 10 == 0, so a user with no stored key is always traced; a stored
        // key of 23 gives 3 and is not.
        val userKey =
            SharedPreferencesUtil.getIntSharedPreference(
                TSApplication.getGlobalApplicationContext(), SharedPreferencesUtil.SHARED_KEY_AD_USER_KEY, 10)
        if (userKey % 10 == 0) { // 0일때만 동작
            bizBoardTrace =
                FirebasePerformance.getInstance().newTrace("ad_drawer_perf_timeout_BIZBOARD")
            bizBoardTrace?.start()
        }
    }

    /**
     * Safe to call when no trace was started; clearing the field makes a second stop a no-op.
     */
    private fun stopBizBoardTrace(result: String) {
        bizBoardTrace?.putAttribute("Result", result)
        bizBoardTrace?.stop()
        bizBoardTrace = null
    }

    /**
     * The tooltip tap follows the same permission path as the time-stamp icon.
     */
    private fun initTooltip() {
        viewDataBinding.tooltip.setTooltipText(getString(R.string.timestamp_main_tooltip))
        viewDataBinding.tooltip.onTooltipClickListener = {
            TimeStampTracking.clickProfileTimestamp()
            goToTimeStamp()
        }
    }

    /**
     * Starts TimeStampActivity once the image permissions are granted. On the first denial a
     * dialog offers the app settings screen, and the return from it calls back here with isRepeat
     * true so a second denial ends silently.
     */
    private fun goToTimeStamp(isRepeat: Boolean = false) {
        TedPermission.with(requireContext())
            .setPermissionListener(object : PermissionListener {
                override fun onPermissionGranted() {
                    startActivity(TimeStampActivity.newIntent(requireContext()))
                }

                override fun onPermissionDenied(deniedPermissions: MutableList<String>) {
                    if (!isRepeat) {
                        val title = requireContext().getString(R.string.timestamp_permission_title)
                        val description = requireContext().getString(R.string.timestamp_permission_description)
                        val positive = requireContext().getString(R.string.timestamp_permission_confirm)
                        val negative = requireContext().getString(R.string.timestamp_permission_cancel)
                        CommonUtils.showAllowLossDialog(
                            fm = childFragmentManager,
                            title = title,
                            mMsg = description,
                            mButton2 = negative,
                            mButton1 = positive,
                            object : CommonDialog.TwoButtonClickListener {
                                override fun onClick(dialog: CommonDialog, isNegative: Boolean) {
                                    if (!isNegative) {
                                        // Opens this app's details page in system settings; the
                                        // result returns to onActivityResult under
                                        // REQUEST_TIMESTAMP.
                                        val intent = Intent(
                                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                        ).setData(Uri.parse("package:${activity?.applicationContext?.packageName}"))
                                        startActivityForResult(intent, REQUEST_TIMESTAMP)
                                        dialog.dismissAllowingStateLoss()
                                    } else {
                                        dialog.dismissAllowingStateLoss()
                                    }
                                }
                            }
                        )
                    }
                }
            })
            .setPermissions(*PermissionUtil.TIMESTAMP_IMAGE_PERMISSION)
            .check()
    }

    /**
     * REQUEST_TIMESTAMP links the settings launch in goToTimeStamp to the re-check in
     * onActivityResult.
     */
    companion object {
        const val REQUEST_TIMESTAMP = 9000
    }
}

package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Display
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.databinding.FragmentLockscreenBinding
import com.dalrenex.timetable2.room.LockAlarmData
import com.dalrenex.timetable2.tracking.NewsTracking
import com.dalrenex.timetable2.tracking.WeatherNewsTracking
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.base.BaseFragmentDI
import com.dalrenex.timetable2.v2.di.annotation.FragmentScoped
import com.dalrenex.timetable2.v2.lockscreen.dialog.TodoAddDialog
import com.dalrenex.timetable2.v2.lockscreen.news.detail.NewsDetailActivity
import com.dalrenex.timetable2.v2.lockscreen.utils.LockScreen
import com.dalrenex.timetable2.v2.lockscreen.v2.model.DigitalClock
import com.dalrenex.timetable2.v2.lockscreen.v2.model.locking.LockingDataModel
import com.dalrenex.timetable2.v2.lockscreen.weather.WeatherActivity
import com.dalrenex.timetable2.v2.lockscreen.weather.WeatherInfo
import com.dalrenex.timetable2.v2.model.LockScreenOverlaySignal
import com.dalrenex.timetable2.v2.model.ResNewsItemVo
import com.dalrenex.timetable2.v2.model.WeatherVO
import com.dalrenex.timetable2.v2.permission.PermissionAdapter
import com.dalrenex.timetable2.v2.permission.PermissionUtils
import com.dalrenex.timetable2.v2.utils.TextViewUtils
import java.util.Collections
import java.util.Observer
import javax.inject.Inject

@FragmentScoped
class LockScreenFragment : BaseFragmentDI(),
    LockScreenFragContract.View,
    TodoAddDialog.TodoAddDialogListener,
    LockScreenFragLockingContract.View,
    LockScreenFragQuizContract.View,
    Observer, TextViewUtils{


    private lateinit var viewDataBinding: FragmentLockscreenBinding

    private var locationPermission = false

    @Inject
    lateinit var presenter: LockScreenFragPresenter
    lateinit var notificationSettingsLauncher : ActivityResultLauncher<Intent>
    lateinit var notificationChannelSettingLauncher : ActivityResultLauncher<Intent>
    private lateinit var cashCollectLauncher: ActivityResultLauncher<Intent>

    private fun initActivityLauncher() {
        cashCollectLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The result code is matched against RESULT_FIRST_USER + 2000, so any other result,
            // including a cancel, leaves locking mode untouched.
            if(it.resultCode == Activity.RESULT_FIRST_USER +2000) {
                val lockingDataModel = it.data?.run {
                    // From Tiramisu the typed getParcelableExtra overload is used; older releases
                    // fall back to the untyped one with a safe cast, so a wrong type yields null
                    // rather than a crash.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        getParcelableExtra(Companion.EXTRA_LOCKING_DATA_MODEL, LockingDataModel::class.java)
                    } else {
                        getParcelableExtra(Companion.EXTRA_LOCKING_DATA_MODEL) as? LockingDataModel
                    }
                }

                val lockAlarmTable = it.data?.run {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        getParcelableExtra(Companion.EXTRA_LOCK_ALARM_TABLE, LockAlarmData.Item::class.java)
                    } else {
                        getParcelableExtra(Companion.EXTRA_LOCK_ALARM_TABLE) as? LockAlarmData.Item
                    }
                }

                // Both parcelables must be present; if either extra is missing or of the wrong
                // type, locking mode is not started.
                if(lockingDataModel != null && lockAlarmTable != null) {
                    startLockingMode(lockingDataModel, lockAlarmTable)
                }
            }
        }
        // Both settings launchers re-check the permission on return instead of trusting the result
        // code, because the system settings screens do not report what the user changed.
        notificationSettingsLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()) {
            // The fragment may be detached by the time the settings screen returns, so a null
            // context skips the check.
            context?.let { context ->
                if (PermissionUtils.isNotificationPermissionGranted(context)) {
                    quizNotificationAllow()
                }
            }
        }
        notificationChannelSettingLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()) {
            context?.let { context ->
                if (PermissionUtils.isNotificationChannelGranted(context, "CHANNEL_ID_FCM")) {
                    quizNotificationAllow()
                }
            }
        }
    }

    override fun showDigitalClock(digitalClock: DigitalClock){
        viewDataBinding.tvLockScreenDate?.setStringResId(R.string.lockscreen_date_format,
            digitalClock.month, digitalClock.day, digitalClock.week)
        viewDataBinding.tvLockScreenTime.setStringResId(R.string.lockscreen_time_format,
            digitalClock.hour.toInt(), digitalClock.min.toInt())
    }

    private fun initWeather(){
        //권한 설정 체크
        locationPermission = Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                (activity?.run {
                    checkSelfPermission(
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                } != PackageManager.PERMISSION_DENIED || activity?.run {
                    checkSelfPermission(
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                } != PackageManager.PERMISSION_DENIED)


        viewDataBinding.viewDateDivider.visibility = View.VISIBLE
        viewDataBinding.groupWeather.visibility = if (locationPermission) View.VISIBLE else View.GONE
        viewDataBinding.groupNoWeather.visibility = if (!locationPermission) View.VISIBLE else View.GONE

        // When the ripple-animation-invisible preference is set, both weather views lose their
        // click handlers entirely.
        activity?.let { safeActivity ->
            if (SharedPreferencesUtil.getBooleanSharedPreference(
                    safeActivity,
                    SharedPreferencesUtil.SHARED_KEY_RIPPLE_ANIMATION_INVISIBLE,
                    false
                )
            ) {
                viewDataBinding.viewWeather.setOnClickListener(null)
                viewDataBinding.viewNoWeather.setOnClickListener(null)
            } else {
                viewDataBinding.viewWeather.setOnClickListener(getWeatherViewListener())
                viewDataBinding.viewNoWeather.setOnClickListener {
                    PermissionAdapter(safeActivity).checkLocation(object : PermissionAdapter.OnPermissionListener {
                        override fun onPermissionGranted() {
                            goToWeatherActivity()
                        }

                        override fun onPermissionDenied(deniedPermissions: List<String>) {
                            //don't care
                        }
                    })
                }
            }
        }
    }

    internal fun goToWeatherActivity() {
        // activeNetworkInfo is null when there is no active network, which is the only case that
        // shows the toast instead of opening weather.
        val systemService = context?.getSystemService(Context.CONNECTIVITY_SERVICE)
            val networkInfo = if (systemService is ConnectivityManager)
                systemService.activeNetworkInfo else null
            if (networkInfo == null) {
                Toast.makeText(getContext(), "네트워크 연결상태를 확인해주세요.", Toast.LENGTH_SHORT).show()
            } else {
                WeatherNewsTracking.sendWeatherNewsInfo(
                    WeatherNewsTracking.LS_Weather_Click
                )
                val intent = Intent(getContext(), WeatherActivity::class.java)

                intent.putExtra("is_lock_screen_start", true)
                // The lock screen activity is told an inner activity is starting before launch,
                // and the overlay signal is posted after it.
                LockScreenActivityV2.setInnerActivity()
                // Request code 1521 identifies the weather screen when its result comes back to
                // this fragment.
                startActivityForResult(intent, 1521)

                TSApplication.rxEventBus.post(LockScreenOverlaySignal(true))
            }

    }

    override fun setWeather(weatherVO: WeatherVO.WeatherItemVo) {
        activity?.let {
            // A weather code with no entry in the icon map leaves the previous icon in place
            // rather than clearing it.
            val weatherIcon = WeatherInfo().weatherIconMap.get(weatherVO.code)
            weatherIcon?.let { icon ->
                viewDataBinding.ivWeather?.setImageResource(icon)
            }
            viewDataBinding.tvTemperature?.text = it.getString(R.string.lockscreen_temperature_text, weatherVO.temp.toString())

            viewDataBinding.ivFineDust?.setImageResource(
                WeatherInfo().fineDustIcon(weatherVO.fineDust)
            )
        }

    }

    private fun getStringResId(resId: Int, vararg formatArgs: Any?): String? {
        return context?.resources?.getString(resId, *formatArgs)
    }

    private fun getStringResId(resId: Int): String? {
        return context?.resources?.getString(resId)
    }


    private fun initNews(){
        // Display and metrics stay empty when the network is unavailable, and news is hidden in
        // that case.
        var display: Display? = null
        var height = 0
        if (LockScreen.isNetworkAvailable()) {
            val activity = activity
            val wm = activity?.windowManager
            display = if (activity != null && wm != null) wm.defaultDisplay else null
            val metrics = DisplayMetrics()
            display?.getMetrics(metrics)
            height = metrics.heightPixels
            // Screens 800 pixels high or less never show news, whatever the setting; above that,
            // the news display preference decides, defaulting to shown.
            if (height <= 800) viewDataBinding.clNews?.visibility = View.GONE
            else {
                if (
                context?.let { SharedPreferencesUtil.getBooleanSharedPreference(it, SharedPreferencesUtil.SHARED_KEY_NEWS_SETTING_DISPLAY,true) } == true
                )
                    viewDataBinding.clNews?.visibility = View.VISIBLE
                else viewDataBinding.clNews?.visibility = View.GONE
            }
        } else viewDataBinding.clNews?.visibility = View.GONE
    }

    override fun setNews(newsItemVoList: MutableList<ResNewsItemVo>) {

        // The list passed in is shuffled in place, so the caller's order changes; an empty list
        // throws on the next line.
        Collections.shuffle(newsItemVoList)
        val vo = newsItemVoList[0]

        // The literal string "null" is treated like an empty category and falls back to the
        // generic news title.
        if (vo.category != "null" && vo.category.isNotEmpty())
            viewDataBinding.tvNewsTitle.text = vo.category
        else viewDataBinding.tvNewsTitle.setStringResId(R.string.category_news)

        NewsTracking.viewLSLineNews(vo.navTitle)

        viewDataBinding.tvNews.text = vo.title
        viewDataBinding.clNews?.setOnClickListener {
            NewsTracking.clickLSLineNews(vo.navTitle)

            // The overlay signal is posted and the main activity finished before the detail screen
            // starts, so the lock screen does not stay above it.
            TSApplication.rxEventBus.post(LockScreenOverlaySignal(true))
            finishMainAct()

            LockScreenActivityV2.setInnerActivity()

            activity?.let {
                it.startActivity(
                    NewsDetailActivity.newIntent(
                        it, vo.link,
                        vo.navTitle
                    )
                )
            }
        }
    }


    companion object {
        private const val EXTRA_LOCKING_DATA_MODEL = "EXTRA_LOCKING_DATA_MODEL"
        private const val EXTRA_LOCK_ALARM_TABLE = "EXTRA_LOCK_ALARM_TABLE"

        /**
         * The argument keys "Screen Off Time" and "normal user" contain spaces and must match
         * exactly wherever they are read back.
         */
        fun newInstance (screenOffTime: Long, normalUser: Boolean): LockScreenFragment {
            return LockScreenFragment().apply {
                arguments = Bundle().apply {
                    putLong("Screen Off Time", screenOffTime)
                    putBoolean("normal user", normalUser)
                }
            }
        }

    }



}

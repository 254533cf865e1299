/*
 * Shows the current weather as a web page inside a WebView, with an ad banner below it. The
 * activity registers as a java.util.Observer on the shared WeatherManager and starts a weather
 * request. Each time the manager notifies it with a WeatherItemVo, it rebuilds the page URL from
 * that item and loads it. The observer is removed in onDestroy, and the banner and lock screen
 * state follow onResume and onPause.
 */
package com.dalrenex.timetable2.v2.lockscreen.weather

import android.app.Activity
import android.net.Uri
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient

import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ActivityWeatherBinding
import com.dalrenex.timetable2.network.CallbackListener
import com.dalrenex.timetable2.tracking.WeatherNewsTracking
import com.dalrenex.timetable2.v2.ads.MediationAdsBannerView
import com.dalrenex.timetable2.v2.base.BaseKotlinView
import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel
import com.dalrenex.timetable2.v2.lockscreen.v2.ui.LockScreenActivityV2
import com.dalrenex.timetable2.v2.model.WeatherVO.WeatherItemVo

import java.util.LinkedHashMap
import java.util.Observable
import java.util.Observer

class WeatherActivity : BaseKotlinView<ActivityWeatherBinding, BaseKotlinViewModel>(), Observer {
    override var layoutResourceId = R.layout.activity_weather
    override var viewModel: BaseKotlinViewModel = BaseKotlinViewModel()

    /**
     * Shared manager instance. Every call through it uses ?., so a null instance turns weather
     * loading and observing into no-ops.
     */
    var mWeatherManager: WeatherManager? = WeatherManager.getInstance()

    override fun initStartView() {
        WeatherNewsTracking.sendWeatherNewsInfo(WeatherNewsTracking.LS_Weather_View)

        setBottomBannerView()
    }

    override fun initDataBinding() {
        initWeatherManager()
    }

    override fun initAfterBinding() {
        loadWeather()

        viewDataBinding.imgClose.setOnClickListener {
            finish()
        }

        viewDataBinding.webView.webChromeClient = WebChromeClient()
        viewDataBinding.webView.webViewClient = WebViewClient()
        viewDataBinding.webView.settings.javaScriptEnabled = true;
        viewDataBinding.webView.settings.domStorageEnabled = true;
        viewDataBinding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW;

    }

    private fun initWeatherManager() {
        // The activity is added as an observer first. The manager's status, caching time and data
        // are then refreshed in this order.
        mWeatherManager?.addObserver(this)
        mWeatherManager?.refreshStatus()
        mWeatherManager?.refreshWeatherCachingTime()
        mWeatherManager?.initWeatherData()
    }

    override fun onResume() {
        super.onResume()
        // The banner and lock screen hooks come in pairs: resume and the On call here, pause and
        // the Off call in onPause.
        viewDataBinding.viewAdBanner.resume()
        LockScreenActivityV2.setInnerResumeOnWithSendBroadcast(this@WeatherActivity)
    }

    override fun onPause() {
        super.onPause()
        viewDataBinding.viewAdBanner.pause()
        LockScreenActivityV2.setInnerResumeOffWithSendBroadcast(this@WeatherActivity)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewDataBinding.viewAdBanner.destroy()
        // Removing the observer stops the shared manager from calling update on this destroyed
        // activity.
        deleteWeatherObserver()

        setResult(Activity.RESULT_OK)
    }

    private fun deleteWeatherObserver() {
        mWeatherManager?.deleteObserver(this)
    }

    override fun onBackPressed() {
        super.onBackPressed()

        setResult(Activity.RESULT_OK)
    }

    private fun loadWeather() {
        mWeatherManager?.apply {
            // A valid new item is saved and marks the attempt as succeeded. An invalid item and
            // any error both take the failure path.
            this.requestWeatherData(object: CallbackListener<WeatherItemVo> {
                override fun onSuccess(weatherInfo: WeatherItemVo) {
                    if (isValidNewWeather(weatherInfo)) {
                        isLatestAttemptSucceed = true
                        saveLatestValidWeather(weatherInfo)
                    } else {
                        onFailed()
                    }
                }

                override fun onFailed() {
                    // The failure path prefers the last stored weather. Because let is inline, the
                    // return inside it exits onFailed at once.
                    val lastWeather = WeatherManager.mLastWeatherInfo

                    // 가장 최신 날씨 정보가 있다면 갱신
                    lastWeather?.let {
                        saveLatestValidWeather(it)
                        return
                    }

                    // 시도 횟수가 4회 이하이면 보조 날씨 정보를 요청하고, 넘으면 실패로 처리
                    if (attemptCount <= 4) {
                        getSecondaryWeather()
                    } else {
                        isLatestAttemptSucceed = false
                    }
                }

                override fun onError(error: Error) {
                    onFailed()
                }
            })
        }
    }

    override fun update(observable: Observable?, arg: Any?) {
        // Notifications from other observables are ignored, as are those whose argument is null or
        // not a WeatherItemVo.
        if (observable is WeatherManager) {
            (arg as? WeatherItemVo)?.let {
                makeUrl(it)
            }
        }
    }

    private fun makeUrl(weather: WeatherItemVo) {
        // Builds the https page URL with each weather field as a query parameter. Uri.Builder
        // encodes every value, so location text with spaces or non-ASCII characters arrives
        // intact. Number fields are turned into text by string templates.
        var uriBuilder = Uri.Builder()
        uriBuilder.scheme("https")
        uriBuilder.authority("media.example")
        uriBuilder.appendPath("weather")
        uriBuilder.appendPath("index.html")
        uriBuilder.appendQueryParameter("code", weather.code)
        uriBuilder.appendQueryParameter("locationText", weather.locationText)
        uriBuilder.appendQueryParameter("temp", "${weather.temp}")
        uriBuilder.appendQueryParameter("maxTemp", "${weather.maxTemp}")
        uriBuilder.appendQueryParameter("minTemp", "${weather.minTemp}")
        uriBuilder.appendQueryParameter("yesterdayTemp", "${weather.yesterdayTemp}")
        uriBuilder.appendQueryParameter("fineDust", "${weather.fineDust}")
        uriBuilder.appendQueryParameter("ultrafineDust", "${weather.ultrafineDust}")

        viewDataBinding.webView.loadUrl(uriBuilder.toString())
    }

    private fun setBottomBannerView() {
        viewDataBinding.viewAdBanner?.let {
            // LinkedHashMap keeps FACEBOOK ahead of ADMOB in iteration order.
            val adKeys: LinkedHashMap<String, String> = LinkedHashMap()
            adKeys["FACEBOOK"] = getString(R.string.facebook_audience_network_inapp_bottom_banner_mycoupon)
            adKeys["ADMOB"] = getString(R.string.admob_mycoupon)
            it.setMediationAdsBannerView(adKeys, adType = "AD_TYPE_WEATHER")
        }
    }
}

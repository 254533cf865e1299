/*
 * Supplies lock-screen weather through a single shared instance and publishes each result to
 * java.util.Observable observers. requestWeatherData either replays the weather JSON cached in
 * SharedPreferences or asks the fused location client for the last known position. Verified
 * coordinates go to the repository together with the stored callback listener. If no coordinate
 * arrives within 5 seconds, the countdown timer hands over to getSecondaryWeather, which walks the
 * four default locations in order. saveLatestValidWeather writes the timestamp and JSON that the
 * cache check reads later, so the cached state lives in both the companion fields and the
 * preferences.
 */
package com.dalrenex.timetable2.v2.lockscreen.weather

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.CountDownTimer
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.google.android.gms.location.LocationServices
import com.google.gson.Gson
import com.gun0912.tedpermission.util.ObjectUtils
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.network.CallbackListener
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.model.ReqWeatherVO
import com.dalrenex.timetable2.v2.model.WeatherVO
import java.util.Observable
import org.joda.time.DateTime

class WeatherManager : Observable() {
    private val weatherRepository = WeatherRepository().getInstance()
    private var mCallbackListener: CallbackListener<WeatherVO.WeatherItemVo>? = null
    /**
     * A value of 0.0 on both axes is what requestWeather treats as "no location set yet".
     */
    private var latitiude: Double = 0.0
    private var longtitude: Double = 0.0
    /**
     * getSecondaryWeather pre-increments this counter, so values 1..4 select DEFAULT_LOCATIONS
     * indices 0..3; only refreshStatus sets it back to 0.
     */
    var attemptCount = 0
    var isLatestAttemptSucceed = false
    /**
     * Counted in minutes, because isExpiredCache adds it with plusMinutes.
     */
    private var weatherCachingIntervalTime = DEFAULT_WEATHER_CACHING_TIME
    /**
     * Fires onFinish 5 seconds after start unless verifyLocation cancels it first; onFinish starts
     * the default-location fallback.
     */
    private val locationLimitCounter by lazy {
        object : CountDownTimer(5000, 5000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                getSecondaryWeather()
            }
        }
    }

    companion object {
        const val ATTEMPT_COUNT_LIMIT = 4
        private var mInstance: WeatherManager? = null
        const val DEFAULT_WEATHER_CACHING_TIME = 60L
        val STANDARD_LATITUDE_RANGE = 31.43..44.35
        val STANDARD_LONGITUDE_RANGE = 122.37..132.0
        /**
         * Each pair is [latitude, longitude]. Entry 0 also replaces out-of-range or unset
         * coordinates in verifyLocation and requestWeather.
         */
        val DEFAULT_LOCATIONS = arrayOf(
            doubleArrayOf(
                37.4943009,
                127.0334199
            ), doubleArrayOf(
                37.52598,
                127.003548
            ), doubleArrayOf(
                37.5302636,
                127.1216077
            ), doubleArrayOf(
                37.6397809,
                127.0233297
            )
        )
        /**
         * Each assignment shown sets both fields from the same source, either the cached JSON or
         * the saved result.
         */
        var mWeatherInfo: WeatherVO.WeatherItemVo? = null
        var mLastWeatherInfo: WeatherVO.WeatherItemVo? = null

        /**
         * The first call creates the instance, and every later call returns that same object.
         */
        fun getInstance(): WeatherManager {
            if (mInstance == null) {
                mInstance = WeatherManager()
            }
            return mInstance!!
        }
    }

    // 캐시된 날씨가 없거나 캐싱 시간이 지났으면 만료
    private fun isExpiredCache() =
        (ObjectUtils.isEmpty(mWeatherInfo) || ObjectUtils.isEmpty(
            SharedPreferencesUtil.getSharedPreference(
                TSApplication.getGlobalApplicationContext(),
                SharedPreferencesUtil.LOCKSCREEN_WEATHER_DATETIME
            )
        )) ||
                DateTime.now().isAfter(
                    DateTime(
                        SharedPreferencesUtil.getSharedPreference(
                            TSApplication.getGlobalApplicationContext(),
                            SharedPreferencesUtil.LOCKSCREEN_WEATHER_DATETIME
                        )
                    ).plusMinutes(weatherCachingIntervalTime.toInt())
                )

    /**
     * Stores the listener that later repository calls receive. A fresh cache notifies observers
     * without any network call, while an expired cache goes through the location lookup.
     */
    fun requestWeatherData(
        callbackListener: CallbackListener<WeatherVO.WeatherItemVo>
    ) {
        mCallbackListener = callbackListener
        // Example: with a timestamp saved at 10:00 and a 60-minute interval, the cache is still
        // valid at 11:00 and expired at 11:00:01; a missing timestamp or a null mWeatherInfo also
        // counts as expired.
        if (isExpiredCache()) {
            refreshUserLocation()
        } else {
            val lastWeatherJSON = SharedPreferencesUtil.getSharedPreference(
                TSApplication.getGlobalApplicationContext(),
                SharedPreferencesUtil.LOCKSCREEN_WEATHER_JSON_TEMP
            )
            // The timestamp can be fresh while the JSON is missing, so this case also falls back
            // to a location lookup.
            if (TextUtils.isEmpty(lastWeatherJSON)) {
                refreshUserLocation()
            } else {
                try {
                    // The two parses produce two separate objects from the same JSON.
                    mWeatherInfo = Gson().fromJson(
                        lastWeatherJSON,
                        WeatherVO.WeatherItemVo::class.java
                    )
                    mLastWeatherInfo = Gson().fromJson(
                        lastWeatherJSON,
                        WeatherVO.WeatherItemVo::class.java
                    )
                    notifyDataChanged(mWeatherInfo)
                } catch (e: Exception) {
                    // When parsing fails, only the stack trace is printed: observers are not
                    // notified and no request is made.
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Unlike requestWeatherData, this ignores the cache age and does not set mCallbackListener, so
     * a location refresh from here uses whichever listener was stored before, possibly null.
     */
    fun initWeatherData() {
        val lastWeatherJSON = SharedPreferencesUtil.getSharedPreference(
            TSApplication.getGlobalApplicationContext(),
            SharedPreferencesUtil.LOCKSCREEN_WEATHER_JSON_TEMP
        )
        if (TextUtils.isEmpty(lastWeatherJSON)) {
            refreshUserLocation()
        } else {
            try {
                mWeatherInfo = Gson().fromJson(lastWeatherJSON, WeatherVO.WeatherItemVo::class.java)
                mLastWeatherInfo =
                    Gson().fromJson(lastWeatherJSON, WeatherVO.WeatherItemVo::class.java)
                notifyDataChanged(mWeatherInfo)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    // 사용자 위치 정보 권한 확인
    private fun checkLocationPermission(context: Context) =
        (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ))
                ||
                (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ))

    private fun refreshUserLocation() {

        val context = TSApplication.getGlobalApplicationContext()
        // Without either location permission, the method returns before starting the timer, so no
        // request is made and nothing is notified.
        if (!checkLocationPermission(context)) return

        val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
        // The success callback runs later, so the timer below is always started first.
        fusedLocationClient.lastLocation.addOnSuccessListener { location ->
            if (location != null) {
                val latitude = location.latitude
                val longtitude = location.longitude
                verifyLocation(latitude, longtitude)
            }
        }
        // 위치정보 서버 행 방지 -> 5초간 좌표를 받지 못하면 기본값으로 세팅하여 날씨 정보 요청
        locationLimitCounter.start()

    }

    private fun verifyLocation(lat: Double, lng: Double) {
        // Each axis is checked on its own against an inclusive range: latitude 45.0 with longitude
        // 127.5 becomes 37.4943009, 127.5.
        val latitiude = if (lat in STANDARD_LATITUDE_RANGE) lat else DEFAULT_LOCATIONS[0][0]
        val longtitude = if (lng in STANDARD_LONGITUDE_RANGE) lng else DEFAULT_LOCATIONS[0][1]
        this.latitiude = latitiude
        this.longtitude = longtitude
        requestWeather()
        // Cancelled after the request is issued, so the timer fallback does not start a second
        // request.
        locationLimitCounter.cancel()
    }

    private fun requestWeather() {
        if (this.latitiude == 0.0 && this.longtitude == 0.0) {
            latitiude = DEFAULT_LOCATIONS[0][0]
            longtitude = DEFAULT_LOCATIONS[0][1]
        }
        // ReqWeatherItem takes longitude first.
        val reqWeatherItem = ReqWeatherVO.ReqWeatherItem(this.longtitude, this.latitiude)
        weatherRepository.getWeather(reqWeatherItem, mCallbackListener)
    }

    // 기본값 4개의 지역을 순차적으로 요청
    fun getSecondaryWeather() {
        // Example: attemptCount goes from 0 to 1 and queries DEFAULT_LOCATIONS[0]; on the fifth
        // call it becomes 5 and observers receive null. Longitude is passed first, as in
        // requestWeather.
        if (++attemptCount <= ATTEMPT_COUNT_LIMIT) {
            val reqWeatherItem = ReqWeatherVO.ReqWeatherItem(
                DEFAULT_LOCATIONS[attemptCount - 1][1],
                DEFAULT_LOCATIONS[attemptCount - 1][0]
            )
            weatherRepository.getWeather(reqWeatherItem, mCallbackListener)
        } else {
            notifyDataChanged(null)
        }
    }

    /**
     * A weather object is rejected if ObjectUtils reports it, its code, its temp or its
     * yesterdayTemp as empty.
     */
    fun isValidNewWeather(newWeather: WeatherVO.WeatherItemVo) =
        !ObjectUtils.isEmpty(newWeather) &&
                !ObjectUtils.isEmpty(newWeather.code) &&
                !ObjectUtils.isEmpty(newWeather.temp) &&
                !ObjectUtils.isEmpty(newWeather.yesterdayTemp)

    fun saveLatestValidWeather(result: WeatherVO.WeatherItemVo) {
        // This timestamp, stored as a Joda ISO string, is the starting point isExpiredCache
        // measures the caching interval from.
        SharedPreferencesUtil.putSharedPreference(
            TSApplication.getGlobalApplicationContext(),
            SharedPreferencesUtil.LOCKSCREEN_WEATHER_DATETIME,
            DateTime().toString()
        )
        SharedPreferencesUtil.putSharedPreference(
            TSApplication.getGlobalApplicationContext(),
            SharedPreferencesUtil.LOCKSCREEN_WEATHER_JSON_TEMP,
            Gson().toJson(result)
        )
        mWeatherInfo = result
        mLastWeatherInfo = result
        notifyDataChanged(result)
    }

    fun refreshStatus() {
        // Lets getSecondaryWeather try all four default locations again.
        attemptCount = 0
    }

    // 저장된 RC 값으로 날씨 캐싱 시간 갱신
    fun refreshWeatherCachingTime() {
        // When the key is absent, the value falls back to 60 minutes; the new value applies to the
        // next isExpiredCache check.
        this.weatherCachingIntervalTime =
            SharedPreferencesUtil.getLongSharedPreference(
                TSApplication.getGlobalApplicationContext(),
                SharedPreferencesUtil.RC_WEATHER_REFRESH_TIME,
                DEFAULT_WEATHER_CACHING_TIME
            )
    }

    private fun notifyDataChanged(weather: WeatherVO.WeatherItemVo?) {
        // java.util.Observable sends notifications only after setChanged, so without this line
        // observers would receive nothing.
        setChanged()
        notifyObservers(weather)
    }
}

package com.dalrenex.timetable2.v2.ads

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.tracking.MediationAdsBannerTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.lockscreen.v2.model.AdInfoSSPTimeout
import com.dalrenex.timetable2.v2.main.MainActivity

@SuppressLint("ViewConstructor")
class MediationAdsBannerView(context: Context?) : FrameLayout(context!!) {

    companion object {
        const val AD_TYPE_IN_APP_BOTTOM = "AD_TYPE_IN_APP_BOTTOM"

        const val AD_TYPE_WEATHER = "AD_TYPE_WEATHER"

        const val AD_TYPE_USAGE_TIME = "AD_TYPE_USAGE_TIME"

        const val AD_TYPE_QUIZ_BOTTOM = "AD_TYPE_QUIZ_BOTTOM"

        const val AD_TYPE_LUCKYBOX_BOTTOM = "AD_TYPE_LUCKYBOX_BOTTOM"

        // 홈 하단
        const val AD_TYPE_HOME_BOTTOM = "AD_TYPE_HOME_BOTTOM"

        const val AD_TYPE_NEWS_DETAIL_BOTTOM = "AD_TYPE_NEWS_DETAIL_BOTTOM"
    }

    private var adTrace: Trace? = null

    private var adNetworkOrderList = mutableListOf<String>()

    /**
     * Read when choosing the network order, house tab and trace name, so set it before loading.
     */
    var placeType: String = AD_TYPE_IN_APP_BOTTOM
    private var adKeyMap: Map<String, String> = mapOf()

    /**
     * Vote takes priority over the link, and a link starting with "http" (any case) opens
     * externally. Anything else opens a tab chosen by placement.
     */
    private fun loadHouseClicked(type: String, isVote: Boolean, houseLink: String, view: View) {
        MediationAdsBannerTracking.trackAboutClicked(type, placeType, type)
        if (isVote) {
            moveTabActivity("vote_detail")
        } else if (houseLink.startsWith("http", true)) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(houseLink))
                context.startActivity(intent)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance()
                    .log("Device has Default Browser: ${CommonUtils.hasDefaultBrowser(context)}")
                FirebaseCrashlytics.getInstance()
                    .log("Device has Samsung Browser: ${CommonUtils.isInstalledApp(context, "com.sec.android.app.sbrowser")}")
                FirebaseCrashlytics.getInstance()
                    .log("Device has Chrome Browser: ${CommonUtils.isInstalledApp(context, "com.android.chrome")}")
                FirebaseCrashlytics.getInstance()
                    .log("Device has Naver Browser: ${CommonUtils.isInstalledApp(context, "com.nhn.android.search")}")
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        } else {
            // Placements other than drawer, weather and usage time share the in-app bottom tab
            // keys.
            val moveTabInfo = if (isPlaceTypeDrawer) {
                SharedPreferencesUtil.getSharedPreference(
                    context,
                    SharedPreferencesUtil.SHARED_KEY_AD_DRAWER_HOUSE_TAB
                ) to SharedPreferencesUtil.getSharedPreference(
                    context,
                    SharedPreferencesUtil.SHARED_KEY_AD_DRAWER_HOUSE_TAB_ID
                )
            } else if (placeType == AD_TYPE_WEATHER) {
                SharedPreferencesUtil.getSharedPreference(
                    context,
                    SharedPreferencesUtil.SHARED_KEY_AD_WEATHER_BOTTOM_HOUSE_TAB
                ) to SharedPreferencesUtil.getSharedPreference(
                    context,
                    SharedPreferencesUtil.SHARED_KEY_AD_WEATHER_BOTTOM_HOUSE_TAB_ID
                )
            } else if (placeType == AD_TYPE_USAGE_TIME) {
                SharedPreferencesUtil.getSharedPreference(
                    context,
                    SharedPreferencesUtil.SHARED_KEY_AD_USAGE_TIME_BOTTOM_HOUSE_TAB
                ) to SharedPreferencesUtil.getSharedPreference(
                    context,
                    SharedPreferencesUtil.SHARED_KEY_AD_USAGE_TIME_BOTTOM_HOUSE_TAB_ID
                )
            } else {
                SharedPreferencesUtil.getSharedPreference(
                    context,
                    SharedPreferencesUtil.SHARED_KEY_AD_IN_APP_BOTTOM_HOUSE_TAB
                ) to SharedPreferencesUtil.getSharedPreference(
                    context,
                    SharedPreferencesUtil.SHARED_KEY_AD_IN_APP_BOTTOM_HOUSE_TAB_ID
                )
            }
            moveTabActivity(moveTabInfo.first, moveTabInfo.second)
        }
    }

    /**
     * Does nothing when tab is null; tab_id is attached only when given.
     */
    private fun moveTabActivity(tab: String?, tabId: String? = null) {
        if (tab != null) {
            val intent =
                Intent(TSApplication.getGlobalApplicationContext(), MainActivity::class.java)
            intent.putExtra("tab", tab)
            if (tabId != null) {
                intent.putExtra("tab_id", tabId)
            }
            intent.action = Intent.ACTION_MAIN
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            context.startActivity(intent)
        }
    }

    /**
     * Branch order matters: the drawer check wins over placeType, and isLockScreen is read only
     * when placeType matches none of the named types. A stored list is split on ", " exactly, so
     * "ADMOB, CAULY" gives two entries but "ADMOB,CAULY" gives one entry "ADMOB,CAULY".
     */
    private fun initAdNetworkOrderList(isLockScreen: Boolean) {
        val str = if (isPlaceTypeDrawer) {
            SharedPreferencesUtil.getSharedPreference(
                TSApplication.getGlobalApplicationContext(),
                SharedPreferencesUtil.SHARED_KEY_ADLIST_DRAWER_ORDER
            )
        } else if (placeType == AD_TYPE_WEATHER) {
            SharedPreferencesUtil.getSharedPreference(
                TSApplication.getGlobalApplicationContext(),
                SharedPreferencesUtil.SHARED_KEY_WEATHER_BOTTOM_BANNER_ADLIST_ORDER
            )
        } else if (placeType == AD_TYPE_USAGE_TIME) {
            SharedPreferencesUtil.getSharedPreference(
                TSApplication.getGlobalApplicationContext(),
                SharedPreferencesUtil.SHARED_KEY_USAGE_TIME_BOTTOM_BANNER_ADLIST_ORDER
            )
        } else if (placeType == AD_TYPE_QUIZ_BOTTOM) {
            SharedPreferencesUtil.getSharedPreference(
                TSApplication.getGlobalApplicationContext(),
                SharedPreferencesUtil.SHARED_KEY_ADLIST_QUIZ_BOTTOM_ORDER
            )
        } else if (placeType == AD_TYPE_LUCKYBOX_BOTTOM) {
            SharedPreferencesUtil.getSharedPreference(
                TSApplication.getGlobalApplicationContext(),
                SharedPreferencesUtil.SHARED_KEY_ADLIST_LUCKEYBOX_BOTTOM_ORDER
            )
        } else if (placeType == AD_TYPE_HOME_BOTTOM) {
            SharedPreferencesUtil.getSharedPreference(
                TSApplication.getGlobalApplicationContext(),
                SharedPreferencesUtil.SHARED_KEY_ADLIST_HOME_BOTTOM_ORDER
            )
        } else if (placeType == AD_TYPE_NEWS_DETAIL_BOTTOM) {
            SharedPreferencesUtil.getSharedPreference(
                TSApplication.getGlobalApplicationContext(),
                SharedPreferencesUtil.SHARED_KEY_ADLIST_NEWS_DETAIL_BOTTOM_ORDER
            )
        } else if (isLockScreen) {
            SharedPreferencesUtil.getSharedPreference(
                TSApplication.getGlobalApplicationContext(),
                SharedPreferencesUtil.SHARED_KEY_ADLIST_BOTTOM_ORDER
            )
        } else {
            SharedPreferencesUtil.getSharedPreference(
                TSApplication.getGlobalApplicationContext(),
                SharedPreferencesUtil.SHARED_KEY_INAPP_BOTTOM_BANNER_ADLIST_ORDER
            )
        }

        if (!str.isNullOrEmpty()) {
            if (adNetworkOrderList != null) {
                adNetworkOrderList.clear()
            }
            adNetworkOrderList.addAll(str.split(", "))
        } else {
            // Null or empty preference falls back to a built-in order, replacing the list object
            // rather than clearing it.
            adNetworkOrderList = if (isPlaceTypeDrawer) {
                mutableListOf(
                    "EXELBID",
                    "CAULY_L",
                    "MOMENTO_N",
                    "ADPIE_N",
                    "CAULY", "ADPIE", "MOMENTO",
                    "ADLIB", "ADMOB",
                    "MOMENTO_N_LOW"
                )
            } else if (placeType == AD_TYPE_WEATHER) {
                mutableListOf("ADPIE_N", "MOMENTO_N", "CAULY_L", "ADPIE_L", "MOMENTO_L")
            } else if (placeType == AD_TYPE_USAGE_TIME) {
                mutableListOf("ADPIE_N", "MOMENTO_N", "CAULY_L", "ADPIE_L", "MOMENTO_L")
            } else if (placeType == AD_TYPE_QUIZ_BOTTOM) {
                mutableListOf("BIZBOARD")
            } else if (placeType == AD_TYPE_LUCKYBOX_BOTTOM || placeType == AD_TYPE_HOME_BOTTOM) {
                mutableListOf("BIZBOARD",
                    "MOMENTO_N_50", "EXELBID_O_50",
                    "ADPIE_N_50", "MOMENTO_N_LOW_50",
                    "APPLOVIN_MAX_N_50", "DEFAULT")
            } else if (placeType == AD_TYPE_NEWS_DETAIL_BOTTOM) {
                mutableListOf("BIZBOARD")
            } else {
                mutableListOf("MOMENTO_N_50", "EXELBID_O_50",
                    "ADPIE_N_50", "MOMENTO_N_LOW_50",
                    "APPLOVIN_MAX_N_50", "DEFAULT")
            }
        }
    }

    private var timeoutMap: HashMap<String, Long> = HashMap()
    /**
     * Only these five place types have a stored timeout list; any other type gets an empty map, so
     * every network then waits the 2000 ms default in startTimeout.
     */
    private fun initTimeoutMap(placeType: String) {
        val jsonString = when (placeType) {
            AD_TYPE_IN_APP_BOTTOM -> SharedPreferencesUtil.getSharedPreference(
                context, SharedPreferencesUtil.SHARED_KEY_AD_IN_APP_REQ_SSP_TIMEOUT
            )
            AD_TYPE_NEWS_DETAIL_BOTTOM -> SharedPreferencesUtil.getSharedPreference(
                context, SharedPreferencesUtil.SHARED_KEY_AD_NEWS_DETAIL_REQ_SSP_TIMEOUT
            )
            AD_TYPE_LUCKYBOX_BOTTOM -> SharedPreferencesUtil.getSharedPreference(
                context, SharedPreferencesUtil.SHARED_KEY_AD_LUCKYBOX_REQ_SSP_TIMEOUT
            )
            AD_TYPE_HOME_BOTTOM -> SharedPreferencesUtil.getSharedPreference(
                context, SharedPreferencesUtil.SHARED_KEY_AD_HOME_REQ_SSP_TIMEOUT
            )
            AD_TYPE_QUIZ_BOTTOM -> SharedPreferencesUtil.getSharedPreference(
                context, SharedPreferencesUtil.SHARED_KEY_AD_QUIZ_REQ_SSP_TIMEOUT
            )
            else -> null
        }

        if (jsonString == null) {
            timeoutMap = HashMap()
        } else {
            val type = object : TypeToken<ArrayList<AdInfoSSPTimeout>>() {}.type
            val gson = Gson()
            // Any exception while parsing, such as malformed JSON, leaves an empty map instead of
            // failing the load.
            timeoutMap = runCatching {
                val map = HashMap<String, Long>()
                gson.fromJson<ArrayList<AdInfoSSPTimeout>>(jsonString, type).forEach { ssp ->
                    ssp.code?.let {
                        map[it] = ssp.value ?: 2000
                    }
                }
                map
            }.getOrElse { HashMap() }
        }
    }

    /**
     * A trace is created only when isPerformer holds. Example name:
     * "ad_perf_AD_TYPE_HOME_BOTTOM_ADMOB". A null invite code is stored as an empty CODE
     * attribute.
     */
    private fun startTrace(type: String) {
        if (isPerformer) {
            adTrace =
                FirebasePerformance.getInstance().newTrace("ad_perf_${placeType}_$type").also {
                    it?.putAttribute("CODE", getUserInviteCode() ?: "")
                    it?.start()
                }
        }

    }

    /**
     * No-op when no trace is running; clearing the field makes a second call harmless.
     */
    private fun stopTrace(status: String) {
        adTrace?.let {
            it.putAttribute("Result", status)
            it.stop()
            adTrace = null
        }
    }

    /**
     * Bound to the main looper, so the timeout runnable runs on the UI thread.
     */
    private val timeOutHandler = Handler(Looper.getMainLooper())
    private val timeOutRunnable: Runnable

    /**
     * Posts the same runnable each time, so every start needs a matching stopTimeout or an earlier
     * post can still fire. Example: a key missing from timeoutMap waits 2000 ms.
     */
    private fun startTimeout(adNetworkKey: String) {
        val timeout = timeoutMap[adNetworkKey] ?: 2000L
        timeOutHandler.postDelayed(timeOutRunnable, timeout)
    }

    /**
     * Removes every pending post of timeOutRunnable, not only the latest one.
     */
    private fun stopTimeout() {
        timeOutHandler.removeCallbacks(timeOutRunnable)
    }

    private var timeoutStatusMap: HashMap<String, Boolean> = HashMap()

    private fun setTimeoutStatus(adNetworkKey: String, isTimeout: Boolean) {
        timeoutStatusMap[adNetworkKey] = isTimeout
    }

    /**
     * A key that was never set counts as not timed out.
     */
    private fun isTimeoutStatus(adNetworkKey: String): Boolean {
        return timeoutStatusMap[adNetworkKey] ?: false
    }

    private fun initTimeoutStatusMap() {
        timeoutStatusMap.clear()
    }

    /**
     * A unit id found in adKeyMap overrides the default, though the default is still computed on
     * every call.
     */
    private fun getUnitId(type: String): String {
        val defaultUnitId = getDefaultUnitId(type)
        return adKeyMap[type] ?: defaultUnitId
    }

}

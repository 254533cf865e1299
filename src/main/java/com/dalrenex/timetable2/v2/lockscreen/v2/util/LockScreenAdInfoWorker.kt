/*
 * Runs as a WorkManager job that fetches ad configuration from the ad server, copies it into
 * shared preferences, and caches the device advertising ID. doWork first picks a user key, either
 * random in 1..100 or the stored key for admins, saves it, and sends it to
 * LockScreenV2Repository.getAdWorkInfo. The response handler writes each non-null field of an HTTP
 * 200 reply under its own preference key and passes some timeout blocks to the repository. It then
 * sets a data-change flag. Next the ad-ID lookup runs, and the method returns success without
 * waiting on the ad request's outcome.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.util

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.gson.Gson
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.debugmanager.DebugManagerUtils
import com.dalrenex.timetable2.v2.lockscreen.v2.LockScreenV2Repository
import com.dalrenex.timetable2.v2.lockscreen.v2.model.AdInfoModalVO
import com.dalrenex.timetable2.v2.lockscreen.v2.model.PostAdInfoData
import retrofit2.Response
import java.io.IOException
import java.net.HttpURLConnection

/**
 * A plain (non-coroutine) Worker, so doWork runs on WorkManager's background executor; the
 * blocking advertising-ID call near the end depends on that, since it may not run on the main
 * thread.
 */
class LockScreenAdInfoWorker(
    context: Context,
    params: WorkerParameters,
) : Worker(context, params) {
    /**
     * 사용자 별 고유 구분자로
     * 광고 리스트를 추출하는데 필요
     * TODO : admin 의 경우 우회
     */
    @SuppressLint("CheckResult")
    override fun doWork(): Result {
        // 1 ~ 100 사이의 임의 값
        var sharedAdUserKey = (Math.random() * 100).toInt() + 1
        // Admins reuse the key already stored under SHARED_KEY_AD_USER_KEY instead of the random
        // one, falling back to 1 when nothing has been stored yet, so an admin device gets the
        // same ad list on every run.
        if(DebugManagerUtils.isAdmin(applicationContext)){
            // The default 1 sits inside the same 1..100 range the random branch produces, so the
            // server always receives a key from that range.
            sharedAdUserKey = SharedPreferencesUtil.getIntSharedPreference(applicationContext, SharedPreferencesUtil.SHARED_KEY_AD_USER_KEY, 1)
        }
        // The key is persisted before the request on every run, so other code reading
        // SHARED_KEY_AD_USER_KEY sees the value sent to the server; for an admin this rewrites the
        // same value.
        SharedPreferencesUtil.putSharedPreference(applicationContext, SharedPreferencesUtil.SHARED_KEY_AD_USER_KEY, sharedAdUserKey )
        /**
         * 현재 광고 서버로부터 필요한 값은 추출하여 공유 변수에 저장
         */
        LockScreenV2Repository.getAdWorkInfo(PostAdInfoData(advertisement_id = sharedAdUserKey))
            .doOnError { }
            .subscribe({ t: Response<AdInfoModalVO>? ->
                t?.let {
                    // Only HTTP 200 is handled. Any other status code falls through the when
                    // without writing anything, so every previously stored ad setting stays as it
                    // was and the data-change flag is not raised.
                    when (t.code()) {
                        // Within the 200 branch, each value below is written only when it is
                        // non-null. A field missing from the reply never clears an older stored
                        // value; it just leaves it in place.
                        HttpURLConnection.HTTP_OK -> {
                            when (t.body()) {
                                // An empty 200 body is treated like a failed request: nothing is
                                // written, including the data-change flag at the end of the else
                                // branch.
                                null -> {}
                                else -> {
                                    // The body is read a second time here after the null check
                                    // above. If its data is null, the whole block is skipped, so
                                    // no preference and no change flag are written.
                                    t.body()!!.data?.let { dataList ->
                                        dataList.adInAppBottom?.let {
                                            // The in-app bottom banner list order is stored as
                                            // received. Later runs overwrite it only when the
                                            // server sends a new non-null value.
                                            SharedPreferencesUtil.putSharedPreference(
                                                applicationContext,
                                                SharedPreferencesUtil.SHARED_KEY_INAPP_BOTTOM_BANNER_ADLIST_ORDER,
                                                it
                                            )
                                        }
                                        // A house (direct) banner comes as four independent
                                        // optional fields: image URL, link, tab and tab id. Each
                                        // is written on its own, so a reply with only a new URL
                                        // keeps the old link, tab and tab id stored.
                                        dataList.adInAppBottomDirect?.let {
                                            // The inner it shadows the outer direct-banner object.
                                            // Inside each nested let, it is the single field value
                                            // being stored, not the banner.
                                            it.bannerUrl?.let {
                                                SharedPreferencesUtil.putSharedPreference(
                                                    applicationContext,
                                                    SharedPreferencesUtil.SHARED_KEY_AD_IN_APP_BOTTOM_HOUSE_URL,
                                                    it
                                                )
                                            }
                                            it.bannerLink?.let {
                                                SharedPreferencesUtil.putSharedPreference(
                                                    applicationContext,
                                                    SharedPreferencesUtil.SHARED_KEY_AD_IN_APP_BOTTOM_HOUSE_LINK,
                                                    it
                                                )
                                            }
                                            // The tab and tab id are stored apart from the link,
                                            // so a house banner can carry an in-app tab target as
                                            // well as, or instead of, a link.
                                            it.inappTab?.let {
                                                SharedPreferencesUtil.putSharedPreference(
                                                    applicationContext,
                                                    SharedPreferencesUtil.SHARED_KEY_AD_IN_APP_BOTTOM_HOUSE_TAB,
                                                    it
                                                )
                                            }
                                            it.inappTabId?.let {
                                                SharedPreferencesUtil.putSharedPreference(
                                                    applicationContext,
                                                    SharedPreferencesUtil.SHARED_KEY_AD_IN_APP_BOTTOM_HOUSE_TAB_ID,
                                                    it
                                                )
                                            }
                                        }
                                        // The weather-screen bottom list order follows the same
                                        // store-if-present rule as the in-app bottom list above.
                                        dataList.adWeatherBottom?.let {
                                            SharedPreferencesUtil.putSharedPreference(
                                                applicationContext,
                                                SharedPreferencesUtil.SHARED_KEY_WEATHER_BOTTOM_BANNER_ADLIST_ORDER,
                                                it
                                            )
                                        }
                                        // The weather-screen house banner is stored field by field
                                        // under its own four keys, mirroring the in-app bottom
                                        // block; changing one block does not affect the others.
                                        dataList.adWeatherBottomDirect?.let {
                                            it.bannerUrl?.let {
                                                SharedPreferencesUtil.putSharedPreference(
                                                    applicationContext,
                                                    SharedPreferencesUtil.SHARED_KEY_AD_WEATHER_BOTTOM_HOUSE_URL,
                                                    it
                                                )
                                            }
                                            it.bannerLink?.let {
                                                SharedPreferencesUtil.putSharedPreference(
                                                    applicationContext,
                                                    SharedPreferencesUtil.SHARED_KEY_AD_WEATHER_BOTTOM_HOUSE_LINK,
                                                    it
                                                )
                                            }
                                            it.inappTab?.let {
                                                SharedPreferencesUtil.putSharedPreference(
                                                    applicationContext,
                                                    SharedPreferencesUtil.SHARED_KEY_AD_WEATHER_BOTTOM_HOUSE_TAB,
                                                    it
                                                )
                                            }
                                            it.inappTabId?.let {
                                                SharedPreferencesUtil.putSharedPreference(
                                                    applicationContext,
                                                    SharedPreferencesUtil.SHARED_KEY_AD_WEATHER_BOTTOM_HOUSE_TAB_ID,
                                                    it
                                                )
                                            }
                                        }
                                        // Usage-time bottom list order, stored under its own key
                                        // and only when non-null.
                                        dataList.adUsageTimeBottom?.let {
                                            SharedPreferencesUtil.putSharedPreference(
                                                applicationContext,
                                                SharedPreferencesUtil.SHARED_KEY_USAGE_TIME_BOTTOM_BANNER_ADLIST_ORDER,
                                                it
                                            )
                                        }
                                        // The usage-time house banner is stored with the same
                                        // four-field pattern, each field written only when
                                        // present.
                                        dataList.adUsageTimeBottomDirect?.let {
                                            it.bannerUrl?.let {
                                                SharedPreferencesUtil.putSharedPreference(
                                                    applicationContext,
                                                    SharedPreferencesUtil.SHARED_KEY_AD_USAGE_TIME_BOTTOM_HOUSE_URL,
                                                    it
                                                )
                                            }
                                            it.bannerLink?.let {
                                                SharedPreferencesUtil.putSharedPreference(
                                                    applicationContext,
                                                    SharedPreferencesUtil.SHARED_KEY_AD_USAGE_TIME_BOTTOM_HOUSE_LINK,
                                                    it
                                                )
                                            }
                                            it.inappTab?.let {
                                                SharedPreferencesUtil.putSharedPreference(
                                                    applicationContext,
                                                    SharedPreferencesUtil.SHARED_KEY_AD_USAGE_TIME_BOTTOM_HOUSE_TAB,
                                                    it
                                                )
                                            }
                                            it.inappTabId?.let {
                                                SharedPreferencesUtil.putSharedPreference(
                                                    applicationContext,
                                                    SharedPreferencesUtil.SHARED_KEY_AD_USAGE_TIME_BOTTOM_HOUSE_TAB_ID,
                                                    it
                                                )
                                            }
                                        }
                                        // General bottom and square list orders follow. Each
                                        // screen's order lives under a separate key, so a reply
                                        // can update some screens and leave the rest unchanged.
                                        dataList.adBottomList?.let {
                                            SharedPreferencesUtil.putSharedPreference(
                                                applicationContext,
                                                SharedPreferencesUtil.SHARED_KEY_ADLIST_BOTTOM_ORDER,
                                                it
                                            )
                                        }
                                        dataList.adSquareList?.let {
                                            SharedPreferencesUtil.putSharedPreference(
                                                applicationContext,
                                                SharedPreferencesUtil.SHARED_KEY_ADLIST_SQUARE_ORDER,
                                                it
                                            )
                                        }
                                        // The square list for the mission alarm screen has its own
                                        // key, separate from the plain square list stored just
                                        // above.
                                        dataList.adAlarmSquareList?.let {
                                            SharedPreferencesUtil.putSharedPreference(
                                                applicationContext,
                                                SharedPreferencesUtil.SHARED_KEY_ADLIST_SQUARE_MISSION_ALARM_ORDER,
                                                it
                                            )
                                        }
                                        // Drawer list order. The drawer house banner below uses
                                        // one-line calls but the same four-field rule.
                                        dataList.adDrawerList?.let {
                                            SharedPreferencesUtil.putSharedPreference(
                                                applicationContext,
                                                SharedPreferencesUtil.SHARED_KEY_ADLIST_DRAWER_ORDER,
                                                it
                                            )
                                        }

                                        // Drawer house banner fields are written only when
                                        // non-null, so each keeps its last value when the server
                                        // omits it.
                                        dataList.adDrawerDirect?.let {
                                            it.bannerUrl?.let {
                                                SharedPreferencesUtil.putSharedPreference(applicationContext, SharedPreferencesUtil.SHARED_KEY_AD_DRAWER_HOUSE_URL, it)
                                            }
                                            it.bannerLink?.let {
                                                SharedPreferencesUtil.putSharedPreference(applicationContext, SharedPreferencesUtil.SHARED_KEY_AD_DRAWER_HOUSE_LINK, it)
                                            }
                                            it.inappTab?.let {
                                                SharedPreferencesUtil.putSharedPreference(applicationContext, SharedPreferencesUtil.SHARED_KEY_AD_DRAWER_HOUSE_TAB, it)
                                            }
                                            it.inappTabId?.let {
                                                SharedPreferencesUtil.putSharedPreference(applicationContext, SharedPreferencesUtil.SHARED_KEY_AD_DRAWER_HOUSE_TAB_ID, it)
                                            }
                                        }
                                        // Lucky box, quiz, home and news-detail bottom list orders
                                        // are each written only when the server includes them.
                                        dataList.adLuckyboxBottom?.let {
                                            SharedPreferencesUtil.putSharedPreference(
                                                applicationContext,
                                                SharedPreferencesUtil.SHARED_KEY_ADLIST_LUCKEYBOX_BOTTOM_ORDER,
                                                it
                                            )
                                        }
                                        dataList.adQuizBottom?.let {
                                            SharedPreferencesUtil.putSharedPreference(
                                                applicationContext,
                                                SharedPreferencesUtil.SHARED_KEY_ADLIST_QUIZ_BOTTOM_ORDER,
                                                it
                                            )
                                        }
                                        dataList.adHomeBottom?.let {
                                            SharedPreferencesUtil.putSharedPreference(
                                                applicationContext,
                                                SharedPreferencesUtil.SHARED_KEY_ADLIST_HOME_BOTTOM_ORDER,
                                                it
                                            )
                                        }
                                        dataList.adNewsDetailBottom?.let {
                                            SharedPreferencesUtil.putSharedPreference(
                                                applicationContext,
                                                SharedPreferencesUtil.SHARED_KEY_ADLIST_NEWS_DETAIL_BOTTOM_ORDER,
                                                it
                                            )
                                        }
                                        // The general bottom house banner is written field by
                                        // field under the SHARED_KEY_AD_BOTTOM_HOUSE_* keys.
                                        dataList.adBottomDirect?.let {
                                            it.bannerUrl?.let {
                                                SharedPreferencesUtil.putSharedPreference(
                                                    applicationContext,
                                                    SharedPreferencesUtil.SHARED_KEY_AD_BOTTOM_HOUSE_URL,
                                                    it
                                                )
                                            }
                                            it.bannerLink?.let {
                                                SharedPreferencesUtil.putSharedPreference(
                                                    applicationContext,
                                                    SharedPreferencesUtil.SHARED_KEY_AD_BOTTOM_HOUSE_LINK,
                                                    it
                                                )
                                            }
                                            it.inappTab?.let {
                                                SharedPreferencesUtil.putSharedPreference(
                                                    applicationContext,
                                                    SharedPreferencesUtil.SHARED_KEY_AD_BOTTOM_HOUSE_TAB,
                                                    it
                                                )
                                            }
                                            it.inappTabId?.let {
                                                SharedPreferencesUtil.putSharedPreference(
                                                    applicationContext,
                                                    SharedPreferencesUtil.SHARED_KEY_AD_BOTTOM_HOUSE_TAB_ID,
                                                    it
                                                )
                                            }
                                        }
                                        // The square house banner is stored with the same
                                        // four-field pattern under the
                                        // SHARED_KEY_AD_SQUARE_HOUSE_* keys.
                                        dataList.adSqureDirect?.let {
                                            it.bannerUrl?.let {
                                                SharedPreferencesUtil.putSharedPreference(
                                                    applicationContext,
                                                    SharedPreferencesUtil.SHARED_KEY_AD_SQUARE_HOUSE_URL,
                                                    it
                                                )
                                            }
                                            it.bannerLink?.let {
                                                SharedPreferencesUtil.putSharedPreference(
                                                    applicationContext,
                                                    SharedPreferencesUtil.SHARED_KEY_AD_SQUARE_HOUSE_LINK,
                                                    it
                                                )
                                            }
                                            it.inappTab?.let {
                                                SharedPreferencesUtil.putSharedPreference(
                                                    applicationContext,
                                                    SharedPreferencesUtil.SHARED_KEY_AD_SQUARE_HOUSE_TAB,
                                                    it
                                                )
                                            }
                                            it.inappTabId?.let {
                                                SharedPreferencesUtil.putSharedPreference(
                                                    applicationContext,
                                                    SharedPreferencesUtil.SHARED_KEY_AD_SQUARE_HOUSE_TAB_ID,
                                                    it
                                                )
                                            }
                                        }
                                        // Global ad settings. Each numeric setting is converted
                                        // with toInt before storing, so readers of these keys get
                                        // an Int. Each one is written independently and only when
                                        // present.
                                        dataList.adSettings?.let { settings ->
                                            settings.adInterval?.let {
                                                // The ad interval is stored under
                                                // SHARED_KEY_AD_REFRESH_TIME.
                                                SharedPreferencesUtil.putSharedPreference(
                                                    applicationContext,
                                                    SharedPreferencesUtil.SHARED_KEY_AD_REFRESH_TIME,
                                                    it.toInt()
                                                )
                                            }
                                            // The ad term is stored under
                                            // SHARED_KEY_AD_REFRESH_COUNT.
                                            settings.adTerm?.let {
                                                SharedPreferencesUtil.putSharedPreference(
                                                    applicationContext,
                                                    SharedPreferencesUtil.SHARED_KEY_AD_REFRESH_COUNT,
                                                    it.toInt()
                                                )
                                            }
                                            // The badge count goes to SHARED_KEY_BADGE_CLICK_COUNT
                                            // as an Int, like the two settings above.
                                            settings.adBadgeCount?.let {
                                                SharedPreferencesUtil.putSharedPreference(
                                                    applicationContext,
                                                    SharedPreferencesUtil.SHARED_KEY_BADGE_CLICK_COUNT,
                                                    it.toInt()
                                                )
                                            }

                                            // The ads-count setting is stored as an Int under
                                            // SHARED_KEY_BUZZVIL_ADS_COUNT, following the same
                                            // present-only rule.
                                            settings.buzzvillAdsCount?.let {
                                                SharedPreferencesUtil.putSharedPreference(
                                                    applicationContext,
                                                    SharedPreferencesUtil.SHARED_KEY_BUZZVIL_ADS_COUNT,
                                                    it.toInt()
                                                )
                                            }

                                            // The webview redirect setting is stored as received,
                                            // without conversion, unlike the numeric settings
                                            // above.
                                            settings.adRedirectUseWebview?.let {
                                                SharedPreferencesUtil.putSharedPreference(
                                                    applicationContext,
                                                    SharedPreferencesUtil.SHARED_KEY_AD_REDIRECT_USE_WEBVIEW,
                                                    it
                                                )
                                            }

                                            // The timeout object is serialized to a JSON string
                                            // with Gson because it is structured data. Any
                                            // exception from serializing or storing is swallowed,
                                            // so the remaining settings and the change flag are
                                            // still written.
                                            settings.adSSPTimeout?.let {
                                                try {
                                                    val strAdListTimeout = Gson().toJson(it)
                                                    SharedPreferencesUtil.putSharedPreference(
                                                        applicationContext,
                                                        SharedPreferencesUtil.SHARED_KEY_AD_REQ_SSP_TIMEOUT,
                                                        strAdListTimeout
                                                    )
                                                } catch (e: Exception) {
                                                }
                                            }

                                        }

                                        /**
                                         *
                                         * timeout settings 정보 수신 및 shared 설정
                                         *
                                         */
                                        dataList.adInAppSettings?.let {
                                            // Per-screen timeout blocks are handed to the
                                            // repository together with the key they belong to.
                                            // In-app, quiz, lucky box, home and news detail each
                                            // use their own key.
                                            LockScreenV2Repository.putAdListTimeout(it,
                                                SharedPreferencesUtil.SHARED_KEY_AD_IN_APP_REQ_SSP_TIMEOUT
                                            )
                                        }

                                        dataList.adQuizSettings?.let {
                                            LockScreenV2Repository.putAdListTimeout(it,
                                                SharedPreferencesUtil.SHARED_KEY_AD_QUIZ_REQ_SSP_TIMEOUT
                                            )
                                        }

                                        dataList.adLuckyboxSettings?.let {
                                            LockScreenV2Repository.putAdListTimeout(it,
                                                SharedPreferencesUtil.SHARED_KEY_AD_LUCKYBOX_REQ_SSP_TIMEOUT
                                            )
                                        }

                                        dataList.adHomeSettings?.let {
                                            LockScreenV2Repository.putAdListTimeout(it,
                                                SharedPreferencesUtil.SHARED_KEY_AD_HOME_REQ_SSP_TIMEOUT
                                            )
                                        }

                                        dataList.adNewsDetailSettings?.let {
                                            LockScreenV2Repository.putAdListTimeout(it,
                                                SharedPreferencesUtil.SHARED_KEY_AD_NEWS_DETAIL_REQ_SSP_TIMEOUT
                                            )
                                        }

                                        // The square timeout is stored the same way as the general
                                        // SSP timeout above, as Gson JSON. runCatching discards
                                        // any failure, so the steps after it still run.
                                        run {
                                            dataList.adSquareSettings?.let {
                                                kotlin.runCatching {
                                                    val strTimeout = Gson().toJson(it)
                                                    SharedPreferencesUtil.putSharedPreference(applicationContext,
                                                        SharedPreferencesUtil.SHARED_KEY_AD_SQUARE_REQ_SSP_TIMEOUT, strTimeout)
                                                }
                                            }
                                        }
                                        /**
                                         *
                                         * webapp browser selector 정보 수신 및 shared 설정
                                         *
                                         */
                                        dataList.adWebappOrder?.let {
                                            // The browser order list is stored before
                                            // WebAppSelector.initBrowserOrder runs. That call
                                            // receives only the context, not the list.
                                            SharedPreferencesUtil.putSharedPreference(
                                                applicationContext,
                                                SharedPreferencesUtil.SHARED_KEY_WEBAPP_ORDER_LIST,
                                                it
                                            )
                                            WebAppSelector.initBrowserOrder(applicationContext)
                                        }

                                        // Set once the data block has been processed, even if
                                        // every field inside it was null. It is skipped when the
                                        // status is not 200, when the body is null, or when data
                                        // is null.
                                        SharedPreferencesUtil.putSharedPreference(applicationContext, SharedPreferencesUtil.SHARED_KEY_ADLIST_DATA_CHANGE, true)
                                    }
                                }
                            }
                        }
                    }
                }
            }, { error: Throwable? ->
                error?.let {
                    // A request error is only printed. Nothing is retried and nothing is stored,
                    // and doWork still goes on to the ad-ID step and returns success.
                    error.printStackTrace()
                }
            })

        /**
         * ADID 로드 시도
         */
        try {
            // getAdvertisingIdInfo blocks on Google Play services and throws IllegalStateException
            // on the main thread. It runs here on the worker's background thread, after the ad
            // request has been subscribed.
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(applicationContext)
            val adId = adInfo.id!!
            // Logs the advertising ID through DLog at error level.
            DLog.e( "adid : $adId")
            // TextUtils.isEmpty treats null and the empty string alike, so only a non-empty ID
            // replaces the stored SHARED_KEY_DEVICE_ADID. Otherwise the earlier value stays.
            if(!TextUtils.isEmpty(adId)){
                SharedPreferencesUtil.putSharedPreference(applicationContext, SharedPreferencesUtil.SHARED_KEY_DEVICE_ADID, adId)
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()?.let {
                DLog.e( "IllegalStateException")
            }
        } catch (e: GooglePlayServicesRepairableException) {
            e.printStackTrace()?.let {
                DLog.e( "GooglePlayServicesRepairableException")
            }
        } catch (e: IOException) {
            e.printStackTrace()?.let {
                DLog.e( "IOException")
            }
        } catch (e: GooglePlayServicesNotAvailableException) {
            e.printStackTrace()?.let {
                DLog.e( "GooglePlayServicesNotAvailableException")
            }
        }

        // Returned on every path that reaches this line, whatever the server replied and whether
        // or not an ad ID was found. WorkManager therefore never reschedules this work because of
        // a failed fetch.
        return Result.success()
    }
}

/*
 * Reads and stores lucky box advertising data. The interstitial order string comes from shared
 * preferences. A transaction id is requested from the Nest API as a single-shot Rx call, and the
 * received id is saved together with the current day of the year.
 */
package com.dalrenex.timetable2.v2.base

import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.network.LuckyBoxApi
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.luckybox.model.LuckyboxPostStartDataModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import retrofit2.Response

class BaseAdsRepository {

    /**
     * Returns a new instance on every call, not a shared one.
     */
    fun getInstance(): BaseAdsRepository {
        return BaseAdsRepository()
    }

    fun getInterstitialOrder(): String {
        return SharedPreferencesUtil.getSharedPreference(
            TSApplication.getGlobalApplicationContext(), SharedPreferencesUtil.SHARED_KEY_INTERSTITIAL_ADLIST_ORDER
        )
    }

    /**
     * 럭키박스 전면 광고 거래 id 받기
     */
    fun requestGetLuckyBoxInterstitialAdsTransactionId(): Single<Response<LuckyboxPostStartDataModel>> {
        // Nothing is sent until the caller subscribes. The request runs on the IO scheduler and
        // the result is delivered on the main thread, so subscribers can touch views directly.
        return ApiService.buildForNest().create(LuckyBoxApi::class.java).getLuckyBoxInterstitialAdsTransactionId()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 럭키박스 전면 광고 거래 id 저장
     */
    fun putLuckBoxTransactionId(id: String) {
        // If the global application context is null, neither the id nor the date is saved.
        TSApplication.getGlobalApplicationContext()?.let {
            SharedPreferencesUtil.putOpenedLuckyboxAdsTransactionId(it, id)

            Calendar.getInstance().apply {
                // Only the day of the year (1 to 366) is stored, without the year.
                SharedPreferencesUtil.putOpenedLuckyboxAdsShowedDate(it, get(Calendar.DAY_OF_YEAR))
            }
        }
    }
}

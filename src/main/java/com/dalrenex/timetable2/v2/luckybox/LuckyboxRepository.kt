/*
 * Wraps the lucky box endpoints of LuckyBoxApi in one singleton. Each call creates a new service
 * from ApiService.buildForNest. The RxJava methods return a Single that runs the request on the io
 * scheduler and delivers the result on the main thread, while the suspend functions return the
 * Response directly with no Rx scheduling. Callers get the raw Retrofit Response, so they must
 * check its status and body themselves. The string constants are the type values sent to the
 * server to choose a winners list or a post action.
 */
package com.dalrenex.timetable2.v2.luckybox

import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.network.LuckyBoxApi
import com.dalrenex.timetable2.v2.luckybox.model.LuckyBoxIntroInfo
import com.dalrenex.timetable2.v2.luckybox.model.LuckyBoxShouldWatchAds
import com.dalrenex.timetable2.v2.luckybox.model.Luckybox
import com.dalrenex.timetable2.v2.luckybox.model.LuckyboxDataModelVO
import com.dalrenex.timetable2.v2.luckybox.model.LuckyboxPostAdsData
import com.dalrenex.timetable2.v2.luckybox.model.LuckyboxPostFinishDataModel
import com.dalrenex.timetable2.v2.luckybox.model.LuckyboxPostStartDataModel
import com.dalrenex.timetable2.v2.luckybox.model.LuckyboxPutDataModelVO
import com.dalrenex.timetable2.v2.luckybox.model.RankingDataModelVO
import com.dalrenex.timetable2.v2.luckybox.model.RedLuckyBoxStateResponse
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

object LuckyboxRepository {

    // 당첨자 목록 타입
    val REQ_WINNERS_LIST_TYPE_DAILY = "daily"
    val REQ_WINNERS_LIST_TYPE_BEST = "best"
    val REQ_WINNERS_LIST_TYPE_RECENT = "recent"

    // 요청 타입
    val REQ_LUCKYBOX_POST_TYPE_ADS_START = "ads_start"
    val REQ_LUCKYBOX_POST_TYPE_ADS_FINISH = "ads_finish"

    // 행운의 상자
    fun getLuckyBox(): Single<Response<LuckyboxDataModelVO>> {
        // The Single is cold, so no request is sent until it is subscribed; subscribeOn keeps the
        // network call off the main thread, and observeOn lets subscribers update views.
        return ApiService.buildForNest().create(LuckyBoxApi::class.java)
            .getLuckyBox()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // 행운의 상자
    fun putLuckyBox(id: Long, luckybox: Luckybox): Single<Response<LuckyboxPutDataModelVO>> {
        return ApiService.buildForNest().create(LuckyBoxApi::class.java)
                .putLuckyBox(id, luckybox)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    // 주간 당첨자 목록
    fun getWeeklyWinnersList(): Single<Response<RankingDataModelVO>> {
        // The weekly list is requested with the "best" type value, not a separate weekly value.
        return ApiService.buildForNest().create(LuckyBoxApi::class.java)
            .getLuckyBoxWinnersList(REQ_WINNERS_LIST_TYPE_BEST)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // 일간당첨자 목록 (페이지 단위)
    fun getDailyWinnersList(page:Int): Single<Response<RankingDataModelVO>> {
        // The daily list is the only one requested with a page number, so callers load it one page
        // at a time.
        return ApiService.buildForNest().create(LuckyBoxApi::class.java)
            .getLuckyBoxWinnersList(REQ_WINNERS_LIST_TYPE_DAILY, page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // 최근 당첨자 목록
    fun getRecentWinnersList(): Single<Response<RankingDataModelVO>> {
        return ApiService.buildForNest().create(LuckyBoxApi::class.java)
            .getLuckyBoxWinnersList(REQ_WINNERS_LIST_TYPE_RECENT)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // 전면 광고 트랜잭션 ID 요청
    fun requestGetLuckyBoxInterstitialAdsTransactionId(): Single<Response<LuckyboxPostStartDataModel>> {
        // The transaction id from this response is what requestLuckyBoxAdsFinish later sends back.
        return ApiService.buildForNest().create(LuckyBoxApi::class.java)
            .getLuckyBoxInterstitialAdsTransactionId()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // type ads_finish 요청
    fun requestLuckyBoxAdsFinish(transactionId:String): Single<Response<LuckyboxPostFinishDataModel>> {
        // The request body pairs the ads_finish type with the transaction id that the caller
        // passes in.
        val data = LuckyboxPostAdsData(REQ_LUCKYBOX_POST_TYPE_ADS_FINISH, transactionId)

        // This is the only call that passes an argument (1) to buildForNest; every other call uses
        // the no-argument form.
        return ApiService.buildForNest(1).create(LuckyBoxApi::class.java)
                .postLuckyBoxAdsFinish(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 인트로 페이지 정보
     */
    suspend fun getLuckyBoxIntroInfo() : Response<LuckyBoxIntroInfo> {
        // Because this is a suspend function with no subscribeOn or observeOn, the calling
        // coroutine decides which context it resumes on.
        return ApiService.buildForNest().create(LuckyBoxApi::class.java)
            .getLuckyBoxIntroInfo()
    }

    suspend fun getShouldWatchAds() : Response<LuckyBoxShouldWatchAds> {
        return ApiService.buildForNest().create(LuckyBoxApi::class.java)
            .getShouldWatchAds()
    }

    suspend fun getRedLuckyBoxState() : Response<RedLuckyBoxStateResponse> {
        return ApiService.buildForNest().create(LuckyBoxApi::class.java)
            .getRedLuckyBoxState()
    }

}

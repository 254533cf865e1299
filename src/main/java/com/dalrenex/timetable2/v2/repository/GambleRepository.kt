/*
 * Wraps each gamble-related server endpoint in an RxJava Single. Every method gets a GambleApi
 * proxy from ApiService, calls one endpoint with its arguments, runs the request on the io
 * scheduler and delivers the result on the Android main thread. The Singles are cold: no request
 * is sent until subscribe, and each new subscription sends it again. Callers own each subscription
 * and its disposal. With Retrofit's RxJava adapter, methods that emit a bare body type report
 * non-2xx replies as errors, while methods that emit Response hand every HTTP reply to the caller.
 */
package com.dalrenex.timetable2.v2.repository

import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.network.GambleApi
import com.dalrenex.timetable2.v2.model.FreeGambleInfoVO
import com.dalrenex.timetable2.v2.model.GambleAdsFinishDataVO
import com.dalrenex.timetable2.v2.model.GambleAdsFinishRequestData
import com.dalrenex.timetable2.v2.model.GambleAdsStartDataVO
import com.dalrenex.timetable2.v2.model.GambleCashInfoVO
import com.dalrenex.timetable2.v2.model.GambleFreeCashInfoVO
import com.dalrenex.timetable2.v2.model.GambleGoodVO
import com.dalrenex.timetable2.v2.model.GambleGoodsListVO
import com.dalrenex.timetable2.v2.model.GambleWinningCommentListVO
import com.dalrenex.timetable2.v2.model.GambleWinningListVO

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import retrofit2.Response

/**
 * A new proxy is created with create on every call; it is never stored in a field of this object.
 */
object GambleRepository {
    val REQ_GAMBLE_POST_TYPE_ADS_START = "ads_start"
    /**
     * Sent as the type field of the request body built in requestGambleAdsFinish.
     */
    val REQ_GAMBLE_POST_TYPE_ADS_FINISH = "ads_finish"

    /**
     * Because the Single emits the body type, a 404 reply, for example, arrives in the
     * subscriber's error callback as an HttpException rather than as a value.
     */
    fun getGambleGoodsList(): Single<GambleGoodsListVO> {
        return ApiService.build().create(GambleApi::class.java).getGambleGoodsList()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun getGambleEventGoodsList(): Single<GambleGoodsListVO> {
        return ApiService.build().create(GambleApi::class.java).getGambleEventGoodsList()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun getGambleWinningBoard(): Single<GambleWinningListVO> {
        return ApiService.build().create(GambleApi::class.java).getGambleWinningBoard()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Here the same 404 is emitted as a value whose isSuccessful is false and whose code is 404.
     * Callers must check the status before reading body, which is null for such a reply.
     */
    fun getGambleGoodsInfo(goodsId: Int): Single<Response<GambleGoodVO>> {
        return ApiService.buildException().create(GambleApi::class.java)
            .getGambleGoodsInfo(goodsId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun getGambleCashInfo(goodsId: Int): Single<GambleCashInfoVO> {
        return ApiService.build().create(GambleApi::class.java).getGambleCashInfo(goodsId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Unit-bodied responses carry no data, so callers act on the status alone.
     */
    fun getCheckedGamble(gambleId: Int): Single<Response<Unit>> {
        return ApiService.buildException().create(GambleApi::class.java).getCheckedGamble(gambleId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun getGambleWinningList(authorizationKey: String?, page: Int): Single<GambleWinningListVO> {
        return ApiService.build().create(GambleApi::class.java).getGambleWinningList(page)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun getGambleWinning(winningId: Int): Single<GambleWinningListVO> {
        return ApiService.build().create(GambleApi::class.java).getGambleWinning(winningId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun getGambleWinningLike(winningId: Int): Single<Response<Unit>> {
        return ApiService.buildException().create(GambleApi::class.java)
            .getGambleWinningLike(winningId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Unlike the like and result calls, this one is built with build rather than buildException,
     * though it still returns the full Response.
     */
    fun sendGambleReview(gambleId: Int, content: String): Single<Response<Unit>> {
        return ApiService.build().create(GambleApi::class.java)
            .sendGambleReview(gambleId, content)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * gambleId and result are forwarded unchanged; no check is made on either value here.
     */
    fun getGambleResult(gambleId: Int, result: String): Single<Response<Unit>> {
        return ApiService.buildException().create(GambleApi::class.java)
            .getGambleResult(gambleId, result)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getReCaptchaResponse(token: String): Single<Response<Unit>> {
        return ApiService.build().create(GambleApi::class.java)
            .getReCaptchaResponse(token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun reCaptchaFailRequest(): Single<Response<Unit>> {
        return ApiService.build().create(GambleApi::class.java)
            .reCaptchaFailRequest()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun getFreeGamble(): Single<Response<FreeGambleInfoVO>> {
        return ApiService.buildException().create(GambleApi::class.java).getFreeGamble()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun deleteFreeGamble(gambleId: Int): Single<Response<Unit>> {
        return ApiService.build().create(GambleApi::class.java).deleteFreeGamble(gambleId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun checkFreeGamble(gambleId: Int): Single<Response<Unit>> {
        return ApiService.buildException().create(GambleApi::class.java).checkFreeGamble(gambleId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Posting a comment emits the same list type that getWinningCommentList emits, not a bare
     * status.
     */
    fun sendWinningComment(winningId: Int, content: String): Single<GambleWinningCommentListVO> {
        return ApiService.build().create(GambleApi::class.java).sendWinningComment(winningId, content)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun getWinningCommentList(winningId: Int): Single<GambleWinningCommentListVO> {
        return ApiService.build().create(GambleApi::class.java).getWinningCommentList(winningId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun shareKakaoLink(gambleId: Int): Single<Response<Unit>> {
        return ApiService.build().create(GambleApi::class.java).shareKakaoLink(gambleId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun requestFreeGambleCashInfo(goodsId: Int): Single<GambleFreeCashInfoVO> {
        return ApiService.build().create(GambleApi::class.java).getFreeGambleCashInfo(goodsId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun requestFreeGambleResult(gambleId: Int, result: String): Single<Response<Unit>> {
        return ApiService.build().create(GambleApi::class.java).getFreeGambleResult(gambleId, result).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Nothing from this reply is stored in the object, so anything needed by a later call must be
     * kept by the caller.
     */
    fun requestGetGambleInterstitialAdsTransactionId(goodsId: Int): Single<Response<GambleAdsStartDataVO>> {
        return ApiService.build().create(GambleApi::class.java).getGambleInterstitialAdsTransactionId(goodsId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun requestGambleAdsFinish(transactionId: String): Single<Response<GambleAdsFinishDataVO>> {
        // The finish type constant is paired with transactionId unchanged; no check is made on the
        // id.
        val data = GambleAdsFinishRequestData(REQ_GAMBLE_POST_TYPE_ADS_FINISH, transactionId)
        // Because this call returns Response, a failed finish reaches the caller as a value to
        // inspect rather than as an error.
        return ApiService.buildException().create(GambleApi::class.java).postGambleAdsFinish(data).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}

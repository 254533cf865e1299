/*
 * Declares the Retrofit endpoints for the gamble feature: goods lists, paid and free gamble time
 * and result reporting, free coupons, ad reward and interstitial transaction ids, the winnings
 * board with likes and comments, reviews, sharing and captcha reporting. Retrofit builds the
 * implementation from the annotations, and each path is PATH plus a suffix resolved against the
 * Retrofit base URL. Methods that return Response<...> give the caller the status code and headers
 * even on failure. Methods that return a bare model fail the stream with an HttpException on a
 * non-2xx status. getAbuseExceptList returns a Flowable, and every other method returns a Single
 * that emits once.
 */
package com.dalrenex.timetable2.network

import com.dalrenex.timetable2.v2.model.AbuseExceptVO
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
import io.reactivex.Flowable
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * No request is sent until the returned Single or Flowable is subscribed, and each subscription
 * makes a new HTTP call. Liking a winning, checking a gamble and deleting a coupon are all sent as
 * GET with the id in the query string. getGambleWinningList and getGambleWinning call the same
 * winnings path and differ only in whether page or winning_id is sent. The form-encoded POSTs send
 * their id and content as form fields rather than a JSON body.
 */
interface GambleApi {
    /**
     * Kept as a const in the companion because annotation arguments must be compile-time
     * constants.
     */
    companion object {
        /**
         * There is no leading slash, so Retrofit appends the path to the base URL's path. Suffixes
         * that begin with "gamble/" therefore request, for example, gamble/gamble/check, and with
         * a base ending in /api/ the winnings call goes to /api/gamble/winnings.
         */
        const val PATH: String = "gamble/"
    }

    /**
     * 예외 패키지 목록 조회
     */
    @GET(PATH + "except-package")
    fun getAbuseExceptList(): Flowable<Response<AbuseExceptVO>>

    /**
     * 복권 확인 요청
     */
    @GET(PATH + "gamble/check")
    fun getCheckedGamble(@Query("gamble_id") id: Int): Single<Response<Unit>>

    /**
     * 무료 복권 결과 반환
     */
    @GET(PATH + "gamble/free/result")
    fun getFreeGambleResult(@Query("gamble_id") id: Int, @Query("result") result: String): Single<Response<Unit>>

    /**
     * 유료 복권 결과 반환
     */
    @GET(PATH + "gamble/result")
    fun getGambleResult(@Query("gamble_id") id: Int, @Query("result") result: String): Single<Response<Unit>>

    /**
     * 구글 Recaptcha 응답값 반환
     */
    @GET(PATH + "captcha")
    fun getReCaptchaResponse(@Query("result") result: String): Single<Response<Unit>>

    /**
     * 유료 복권 캐시 정보 조회
     */
    @GET(PATH + "gamble/time")
    fun getGambleCashInfo(@Query("goods_id") id: Int): Single<GambleCashInfoVO>

    /**
     * 무료 복권 캐시 정보 조회
     */
    @GET(PATH + "gamble/free/time")
    fun getFreeGambleCashInfo(@Query("goods_id") id: Int): Single<GambleFreeCashInfoVO>

    /**
     * 하나의 상품
     */
    @GET(PATH + "goods/{param}")
    fun getGambleGoodsInfo(@Path("param") param: Int): Single<Response<GambleGoodVO>>

    /**
     * 상품 리스트 반환
     */
    @GET(PATH + "goods/list/all")
    fun getGambleGoodsList(): Single<GambleGoodsListVO>

    /**
     * 이벤트 상품리스트 조회하기
     */
    @GET(PATH + "event-goods/list/all")
    fun getGambleEventGoodsList(): Single<GambleGoodsListVO>

    /**
     * 복권구매 보너스 요청
     */
    @POST(PATH + "gamble/free/ads")
    fun postGambleAdsFinish(@Body reqGambleAdsData: GambleAdsFinishRequestData): Single<Response<GambleAdsFinishDataVO>>

    /**
     * 무료 복권 존재 유무 확인
     */
    @GET(PATH + "gamble/coupon")
    fun getFreeGamble(): Single<Response<FreeGambleInfoVO>>

    /**
     * 무료복권 확인하기
     */
    @GET(PATH + "gamble/coupon/check")
    fun checkFreeGamble(@Query("gamble_coupon_id") id: Int): Single<Response<Unit>>

    /**
     * 당첨 현황 바 조회
     */
    @GET(PATH + "winning/bar")
    fun getGambleWinningBoard(): Single<GambleWinningListVO>

    /**
     * 당첨 목록 페이징 조회
     */
    @GET(PATH + "winnings")
    fun getGambleWinningList(@Query("page") page: Int): Single<GambleWinningListVO>

    /**
     * 당첨 항목 조회
     */
    @GET(PATH + "winnings")
    fun getGambleWinning(@Query("winning_id") id: Int): Single<GambleWinningListVO>

    /**
     * 당첨 항목 좋아요 요청
     */
    @GET(PATH + "winning/like")
    fun getGambleWinningLike(@Query("winning_id") id: Int): Single<Response<Unit>>

    /**
     * 당첨 항목 댓글 작성
     */
    @FormUrlEncoded
    @POST(PATH + "winning/comment/content")
    fun sendWinningComment(@Field("winning_id") id: Int, @Field("content") content: String): Single<GambleWinningCommentListVO>

    /**
     * 당첨 항목 댓글 리스트 조회
     */
    @GET(PATH + "winning/comment/list")
    fun getWinningCommentList(@Query("winning_id") id: Int): Single<GambleWinningCommentListVO>

    /**
     * send review
     */
    @FormUrlEncoded
    @POST(PATH + "winning/content")
    fun sendGambleReview(@Field("gamble_id") id: Int, @Field("content") content: String): Single<Response<Unit>>

    /**
     * 카카오톡 공유하기
     */
    @GET(PATH + "winning/share")
    fun shareKakaoLink(@Query("gamble_id") id: Int): Single<Response<Unit>>

    /**
     * 구글 ReCaptcha 실패 시도
     */
    @GET(PATH + "gamble/register/abuser")
    fun reCaptchaFailRequest(): Single<Response<Unit>>

    /**
     * 전면광고 트랜잭션 ID 조회
     */
    @GET(PATH + "transaction-id")
    fun getGambleInterstitialAdsTransactionId(@Query("goods_id") id: Int): Single<Response<GambleAdsStartDataVO>>

    /**
     * 무료복권 삭제하기
     */
    @GET(PATH + "gamble/coupon/delete")
    fun deleteFreeGamble(@Query("gamble_coupon_id") id: Int): Single<Response<Unit>>
}

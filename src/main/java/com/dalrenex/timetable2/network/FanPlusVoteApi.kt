package com.dalrenex.timetable2.network

import com.dalrenex.timetable2.v2.fanplus.model.ReqBuyTicketVO
import com.dalrenex.timetable2.v2.fanplus.model.ResBuyTicketVO
import com.dalrenex.timetable2.v2.fanplus.model.ResTransactionVO
import com.dalrenex.timetable2.v2.fanplus.model.VoteDetailVO
import com.dalrenex.timetable2.v2.fanplus.model.VoteListVO
import com.dalrenex.timetable2.v2.fanplus.model.VoteMediaVO
import com.dalrenex.timetable2.v2.fanplus.model.VoteTicketVO
import com.dalrenex.timetable2.v2.model.BaseVO
import io.reactivex.Flowable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 투표 관련 API
 */

interface FanPlusVoteApi {
    /**
     * PATH ends with a slash and is joined directly to a segment, while PATH_VOTES has none and is
     * joined with an explicit "/". Keep that difference when adding endpoints.
     */
    companion object {
        const val PATH = "vote/"
        const val PATH_VOTES = "votes"
    }

    /**
     * 1. 투표 media 정보
     */
    @GET(PATH + "media")
    fun getVoteMediaId(): Flowable<BaseVO<VoteMediaVO>>

    /**
     * 2. 투표 목록 조회
     * Header - X-Sub-Media-Id
     * @param page
     * @param per_page
     * @param lang
     */
    @GET(PATH_VOTES)
    fun getVoteList(
        @Header("X-Sub-Media-Id") subMediaId: String,
        @Query("page") page: Int,
        @Query("per_page") per_page: Int,
        @Query("lang") lang: String?
    ): Flowable<VoteListVO>

    /**
     * 3. 투표 상세 페이지 데이터
     * Header - X-Sub-Media-Id
     * @param index 투표 id
     * @param user_identity  사용자 identity
     */
    @GET("$PATH_VOTES/{index}")
    fun getVoteDetail(@Header("X-Sub-Media-Id") subMediaId: String, @Path("index") index: Int, @Query("user_identity") user_identity: String): Flowable<VoteDetailVO>

    /**
     * 4. 투표 결제 티켓 목록
     */
    @GET("products/tickets")
    fun getVoteTicketList(@Header("X-Sub-Media-Id") subMediaId: String): Single<VoteTicketVO>

    /**
     * 5. 구매 요청
     */
    @POST(PATH + "request")
    fun postBuyTicket(@Body item: ReqBuyTicketVO): Single<BaseVO<ResBuyTicketVO>>

    /**
     * 6. 투표 제출
     * Header - X-Sub-Media-Id
     * @param index 투표 id
     * @param identity 사용자 identity
     * @param transactionId
     * @param ticketId 투표에 사용한 티켓 id
     * @param starIndex 눌러야 할 스타 id
     * @param hash 보안키
     */
    @FormUrlEncoded
    @POST("$PATH_VOTES/{index}/transaction")
    fun postVoteTransaction(
        @Header("X-Sub-Media-Id") subMediaId: String,
        @Path("index") index: String,
        @Field("customer_user_identity") identity: String,
        @Field("customer_transaction_id") transactionId: String,
        @Field("buy_ticket_id") ticketId: Int,
        @Field("target_star_idx") starIndex: String,
        @Field("check_hash") hash: String
    ): Single<ResTransactionVO>
}

/*
 * Declares the Retrofit endpoints for the community board. It covers post lists, a post with its
 * replies, a reply's comments, the user's own posts, replies and archive with counts, likes and
 * archiving, multipart writing and editing, deletion, reporting and blocking. All annotation paths
 * sit under board/v2 and are written as literals. Lists are paged with a string cursor. Most calls
 * wrap their payload in BaseVO, while most deletes return a bare Response to expose the HTTP
 * status. The companion collects server result codes, report reason numbers and type strings.
 */
package com.dalrenex.timetable2.network

import com.dalrenex.timetable2.v2.model.BaseVO
import com.dalrenex.timetable2.v2.model.BoardPostLikeVO
import com.dalrenex.timetable2.v2.model.BoardVO
import com.dalrenex.timetable2.v2.model.HomeBoardCountVO
import com.dalrenex.timetable2.v2.model.MyArchiveCountVO
import com.dalrenex.timetable2.v2.model.MyArchiveVO
import com.dalrenex.timetable2.v2.model.MyCommentCountVO
import com.dalrenex.timetable2.v2.model.MyPostVO
import com.dalrenex.timetable2.v2.model.MyReplyCountVO
import com.dalrenex.timetable2.v2.model.MyReplyVO
import com.dalrenex.timetable2.v2.model.ReqBlockUserVO
import com.dalrenex.timetable2.v2.model.ReqCommentReplyReportVO
import com.dalrenex.timetable2.v2.model.ReqPostReportVO
import com.dalrenex.timetable2.v2.model.ReqReplyReportVO
import com.dalrenex.timetable2.v2.model.ResBoardCategoriesVO
import com.dalrenex.timetable2.v2.model.ResBoardItemCreateVO
import com.dalrenex.timetable2.v2.model.ResPostVO
import com.dalrenex.timetable2.v2.model.ResReplyCommentVO

import io.reactivex.Flowable

import java.util.ArrayList

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface BoardApi {
    // *********** Get ***********
    @GET("board/v2/posts")
    fun getBoard(@Query("cursor") cursor: String?,
                 @Query("is_my_school") isMySchool: Boolean?,
                 @Query("category") category: Int?,
                 @Query("is_around_me") isAroundMe: Boolean?,
                 @Query("is_my_campus") isMyCampus: Int?,
                 @Query("is_popular") isPopular: Boolean?,
                 @Query("main") isMain: Int
    ): Flowable<BaseVO<BoardVO>>

    /**
     * increase_view_count is a required Int, so each call decides whether the view counts. The
     * default for targetReply is an empty string, not null, so "target_reply=" is still sent with
     * an empty value. Only an explicit null removes the key.
     */
    @GET("board/v2/posts/{id}/reply")
    fun getPost(@Path("id") boardId: Int,
                @Query("cursor") cursor: String?,
                @Query("increase_view_count") isIncrease: Int,
                @Query("target_reply") targetReply: String? = ""
    ): Flowable<BaseVO<ResPostVO>>


    /**
     * As with getPost, the default empty targetCommentId is still sent as "target_comment=".
     * Passing null is the only way to omit it.
     */
    @GET("board/v2/posts/reply/{id}/comment")
    fun getReplyComments(@Path("id") commentId: Int,
                         @Query("cursor") cursor: String?,
                         @Query("target_comment") targetCommentId: String? = ""
    ): Flowable<BaseVO<ResReplyCommentVO>>


    @GET("board/v2/categories")
    fun getCategories(): Flowable<BaseVO<ResBoardCategoriesVO>>


    /**
     * Requests board/v2/posts/count for one required school_type and returns a HomeBoardCountVO.
     */
    @GET("board/v2/posts/count")
    fun getCommentCount(@Query("school_type") schoolType: Int): Flowable<BaseVO<HomeBoardCountVO>>


    // my post 관련
    @GET("board/v2/my/posts")
    fun getMyPost(@Query("cursor") cursor: String?): Flowable<BaseVO<MyPostVO>>

    @GET("board/v2/my/post-count")
    fun getMyPostCount(): Flowable<BaseVO<MyCommentCountVO>>

    @GET("board/v2/my/replies")
    fun getMyReply(@Query("cursor") cursor: String?): Flowable<BaseVO<MyReplyVO>>

    @GET("board/v2/my/reply-count")
    fun getMyReplyCount(): Flowable<BaseVO<MyReplyCountVO>>

    @GET("board/v2/my/archive")
    fun getMyArchive(@Query("cursor") cursor: String?): Flowable<BaseVO<MyArchiveVO>>

    @GET("board/v2/my/archive/count")
    fun getMyArchiveCount(): Flowable<BaseVO<MyArchiveCountVO>>


    // request 요청
    @POST("board/v2/posts/like")
    fun reqLike(@Body body: BoardPostLikeVO?): Flowable<BoardPostLikeVO>

    @POST("board/v2/my/archive/new")
    fun reqArchive(@Body body: BoardPostLikeVO?): Flowable<BoardPostLikeVO>

    // post
    @Multipart
    @POST("board/v2/posts/create")
    fun createPost(@Part images: ArrayList<MultipartBody.Part>?,
                   @Part("category") category: RequestBody?,
                   @Part("title") title: RequestBody?,
                   @Part("content") content: RequestBody?,
                   @Part("captions") captions: ArrayList<RequestBody>?
    ): Flowable<BaseVO<ResBoardItemCreateVO>>

    // reply
    @Multipart
    @POST("board/v2/posts/reply/create")
    fun reqWriteReply(@Part image: MultipartBody.Part?,
                      @Part("content") content: RequestBody?,
                      @Part("post") comment: RequestBody?
    ): Flowable<BaseVO<ResBoardItemCreateVO>>

    /**
     * A null mentionedUserId or image is skipped, so a comment can be sent without a mention or
     * picture.
     */
    @Multipart
    @POST("board/v2/posts/reply/comment/new")
    fun createComment(@Part image: MultipartBody.Part?,
                      @Part("post") boardId: RequestBody?,
                      @Part("reply") commentId: RequestBody?,
                      @Part("mentioned_user") mentionedUserId: RequestBody?,
                      @Part("content") content: RequestBody?
    ): Flowable<BaseVO<ResBoardItemCreateVO>>


    // delete
    @DELETE("board/v2/my/archive/{id}")
    fun delArchive(@Path("id") postId: Int): Flowable<Response<Void>>

    @DELETE("board/v2/posts/{id}/like")
    fun delLike(@Path("id") postId: Int): Flowable<Response<Void>>

    /**
     * The reply delete path ends in /delete, while the comment delete path does not.
     */
    @DELETE("board/v2/posts/reply/{id}/delete")
    fun delReply(@Path("id") replyId: Int): Flowable<Response<Void>>

    @DELETE("board/v2/posts/reply/comment/{id}")
    fun delComment(@Path("id") commentId: Int): Flowable<Response<Void>>

    // 신고 관련
    @POST("board/v2/posts/report")
    fun reqReport(@Body body: ReqPostReportVO?): Flowable<BaseVO<ReqPostReportVO>>

    @POST("board/v2/posts/reply/report")
    fun reqReplyReport(@Body body: ReqReplyReportVO?): Flowable<BaseVO<ReqReplyReportVO>>

    @POST("board/v2/posts/reply/comment/report")
    fun reqCommentReport(@Body body: ReqCommentReplyReportVO?): Flowable<BaseVO<ReqCommentReplyReportVO>>

    /**
     * The answer carries no payload, so the outcome sits in the BaseVO result code, such as the
     * RES_CODE values in the companion.
     */
    @GET("board/v2/posts/reply/comment/report/check")
    fun checkPossibleCommentReport(@Query("comment") commentId: Int): Flowable<BaseVO<Void>>

    /**
     * The value sent as "post" comes from a parameter named replyId, and checkPossibleReplyReport
     * sends a parameter named postId as "reply". The query key decides what the server reads.
     */
    @GET("board/v2/posts/report/check")
    fun checkPossiblePostReport(@Query("post") replyId: Int): Flowable<BaseVO<Void>>

    @GET("board/v2/posts/reply/report/check")
    fun checkPossibleReplyReport(@Query("reply") postId: Int): Flowable<BaseVO<Void>>

    @POST("board/v2/block/user")
    fun requestBlockUser(@Body user: ReqBlockUserVO?): Flowable<BaseVO<Void>>

    // edit
    @Multipart
    @PATCH("board/v2/posts/{id}/update")
    fun updatePost(@Path("id") postId: Int,
                   @Part images: ArrayList<MultipartBody.Part>?,
                   @Part("category") category: RequestBody?,
                   @Part("title") title: RequestBody?,
                   @Part("content") content: RequestBody?,
                   @Part("captions") captions: ArrayList<RequestBody>?,
                   @Part("image_ids") imageIds: ArrayList<RequestBody>?,
                   @Part("image_captions") imageCaptions: ArrayList<RequestBody>?
    ): Flowable<BaseVO<ResBoardItemCreateVO>>

    /**
     * Unlike the other deletes, this one returns BaseVO. A non-2xx reply therefore arrives as an
     * error instead of an inspectable Response.
     */
    @DELETE("board/v2/posts/{id}/delete")
    fun delPost(@Path("id") postId: Int): Flowable<BaseVO<Void>>

    companion object {
        // These path strings are not referenced by the annotations above, which spell out board/v2
        // directly.
        const val PATH = "board"
        const val PATH_V2 = "board/v2"
        const val PATH_V2_MY = "board/v2/my"
        const val PATH_V2_POSTS = "board/v2/posts"
        const val PATH_V2_ARCHIVE = "board/v2/my/archive"

        // Result codes 4001 to 4008, read from the BaseVO of report checks and board calls.
        // RES_CODE_DELETE_CATEOGRY keeps its spelling, and callers refer to it by that name.
        const val RES_CODE_ALREADY_REPORT = 4001
        const val RES_CODE_PERIOD_LIMIT = 4002
        const val RES_CODE_LIMIT = 4003
        const val RES_CODE_DELETE_COMMENT = 4004
        const val RES_CODE_BLIND_COMMENT = 4005
        const val RES_CODE_DELETE_CATEOGRY = 4006


        const val RES_CODE_PERMISSION_LIMIT = 4007
        const val RES_CODE_HIGH_FORBIDDEN_WORD = 4008

        // Report reasons are numbered 1 through 7, with REPORT_ETC as the catch-all last value.
        const val REPORT_PROMOTE = 1
        const val REPORT_ILLEGALITY = 2
        const val REPORT_LEWD = 3
        const val REPORT_CURSE = 4
        const val REPORT_PERSONAL_INFORMATION = 5
        const val REPORT_IMPERSONATION = 6
        const val REPORT_ETC = 7

        // Plain strings. getBoard's main parameter is an Int, so these values cannot be passed to
        // it directly.
        const val MAIN_TYPE_ALL = "all"
        const val MAIN_TYPE_POPULAR = "popular"
        const val DISPLAY_TYPE_FEED = "feed"
        const val DISPLAY_TYPE_LIST = "list"
    }
}

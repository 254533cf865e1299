/*
 * Declares the Retrofit endpoints for the account area: social and integrated logins, logout,
 * profile edits, account deletion, phone verification, profile merging, device history and the
 * cash point balance. Every annotation uses a literal path beginning with "accounts/", and
 * Retrofit resolves it against the base URL of the Retrofit instance that builds this interface.
 * Results come back as RxJava Flowable or Single streams. Methods typed with Response emit even
 * for non-2xx replies, so the caller reads the status and error body itself. The others signal an
 * error on a non-2xx reply. The companion only holds constants for callers.
 */
package com.dalrenex.timetable2.network

import com.dalrenex.timetable2.v2.model.BaseVO
import com.dalrenex.timetable2.v2.model.CashAmountVO
import com.dalrenex.timetable2.v2.model.CashInfoListResultVO
import com.dalrenex.timetable2.v2.model.ImageUrlVO
import com.dalrenex.timetable2.v2.model.IntegratedLoginResultVO
import com.dalrenex.timetable2.v2.model.LoginResultVO
import com.dalrenex.timetable2.v2.model.MergeRequestBodyVO
import com.dalrenex.timetable2.v2.model.MergedProfileResultVO
import com.dalrenex.timetable2.v2.model.PhoneAuthVO
import com.dalrenex.timetable2.v2.model.PreviousUserDataVO
import com.dalrenex.timetable2.v2.model.RestrictedLoginBodyVO
import com.dalrenex.timetable2.v2.model.RestrictedLoginResultVO
import com.dalrenex.timetable2.v2.model.TransferPhoneRequestBodyVO
import com.dalrenex.timetable2.v2.model.UserProfileVO
import com.dalrenex.timetable2.v2.mycash.detail.MyCashDetailVO

import io.reactivex.Flowable
import io.reactivex.Single

import kotlin.Unit

import okhttp3.MultipartBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query

interface AccountApi {

    /**
     * 리뷰 팝업 노출 여부
     */
    @GET("accounts/check/review-target")
    fun checkReviewPopupShowing(): Flowable<BaseVO<Void>>

    /**
     * The annotation paths below are written out as literals, so none of these constants feeds
     * into a request URL.
     */
    companion object {
        /** callback res code */
        const val RES_CODE_SHOW_REVIEW_POPUP = 1000
        // Forms a pair with RES_CODE_SHOW_REVIEW_POPUP. checkReviewPopupShowing returns
        // BaseVO<Void>, which has no payload, so the two outcomes can only be told apart by a code
        // like these.
        const val RES_CODE_NON_SHOW_REVIEW_POPUP = 1002

        // The trailing slash is part of the value. Changing it does not move any endpoint here,
        // because the annotations do not reference it.
        const val PATH = "accounts/"

        // Provider names as plain strings. integratedSNSLogin takes its provider as an
        // unrestricted String, so nothing in the signature limits callers to these two values.
        const val PROVIDER_TYPE_KAKAO = "kakao"
        const val PROVIDER_TYPE_NAVER = "naver"
    }

    @GET("accounts/app/login/facebook")
    fun loginWithFacebook(@Query("access_token") svcAccessToken: String?,
                          @Query("name") name: String?,
                          @Query("profile_image") profileImage: String?,
                          @Query("code") tsAuthCode: String?,
                          @Query("phone") phone: String?,
                          @Query("authorize_id") authorizeId: String?,
                          @Query("device_id") deviceId: String?,
                          @Query("registration_id") fcmId: String?,
                          @Query("is_booster_signup") isBoosterSignUp: Boolean
    ): Flowable<LoginResultVO>

    /**
     * Matches the Facebook login field for field, plus booster_inviter_os. Like the other nullable
     * fields, it is dropped from the query when it is null.
     */
    @GET("accounts/app/login/kakao")
    fun loginWithKakao(@Query("access_token") svcAccessToken: String?,
                       @Query("name") name: String?,
                       @Query("profile_image") profileImage: String?,
                       @Query("code") tsAuthCode: String?,
                       @Query("phone") phone: String?,
                       @Query("authorize_id") authorizeId: String?,
                       @Query("device_id") deviceId: String?,
                       @Query("registration_id") fcmId: String?,
                       @Query("is_booster_signup") isBoosterSignUp: Boolean,
                       @Query("booster_inviter_os") boosterInviterOs: String?
    ): Flowable<LoginResultVO>

    /**
     * Mirrors loginWithKakao parameter for parameter. Only the path segment differs.
     */
    @GET("accounts/app/login/naver")
    fun loginWithNaver(@Query("access_token") svcAccessToken: String?,
                       @Query("name") name: String?,
                       @Query("profile_image") profileImage: String?,
                       @Query("code") tsAuthCode: String?,
                       @Query("phone") phone: String?,
                       @Query("authorize_id") authorizeId: String?,
                       @Query("device_id") deviceId: String?,
                       @Query("registration_id") fcmId: String?,
                       @Query("is_booster_signup") isBoosterSignUp: Boolean,
                       @Query("booster_inviter_os") boosterInviterOs: String?
    ): Flowable<LoginResultVO>

    /**
     * The Unit body type means only the HTTP status in the Response carries the outcome.
     */
    @GET("accounts/app/logout")
    fun logout(@Query("registration_id") fcmId: String?): Single<Response<Unit>>

    /**
     * This is a GET, so the new name and image URL travel in the query string. A null argument is
     * omitted from the URL rather than sent empty.
     */
    @GET("accounts/user/modify")
    fun postProfileEdit(@Query("profile_image") image: String?, @Query("name") name: String?): Single<Response<Unit>>

    /**
     * Account deletion is also a GET. A null reason leaves the reason key out of the URL entirely.
     */
    @GET("accounts/delete")
    fun postUserDelete(@Query("reason") reason: String?): Single<Response<Unit>>

    @Multipart
    @POST("accounts/image-upload")
    fun postUserImageUpload(@Part file: MultipartBody.Part?): Single<ImageUrlVO>

    @GET("accounts/phone/auth-check")
    fun postPhoneNumberCheck(@Query("phone") phone: String?): Single<Response<PhoneAuthVO>>

    /**
     * Sends the verification id under the key auth_id. postUserPhoneUpdate sends its id under
     * authorize_id instead, so the query key differs per endpoint.
     */
    @GET("accounts/phone/authorize/user")
    fun postPhoneAuthCheck(@Query("phone") phone: String?, @Query("code") code: String?, @Query("auth_id") authId: String?): Single<Response<PhoneAuthVO>>

    @GET("accounts/phone/authorize/update")
    fun postUserPhoneUpdate(@Query("phone") phone: String?, @Query("authorize_id") authId: String?): Single<Response<PhoneAuthVO>>

    /**
     * The key is spelled "access-token" with a hyphen, unlike the underscored keys elsewhere. The
     * exact spelling is what reaches the server.
     */
    @GET("accounts/merged-profile")
    fun getMergedProfileInfo(@Query("type") type: String?, @Query("access-token") accessToken: String?): Single<Response<MergedProfileResultVO>>

    @POST("accounts/merge")
    fun mergeProfile(@Body requestBody: MergeRequestBodyVO?): Single<Response<Unit>>

    /**
     * This key also uses a hyphen ("device-id"), unlike the device_id key in the login calls.
     */
    @GET("accounts/devices")
    fun getPreviousUsersList(@Query("device-id") deviceSSAID: String?): Single<Response<PreviousUserDataVO>>

    @PUT("accounts/transfer/phone")
    fun transferPhoneVerification(@Body requestBody: TransferPhoneRequestBodyVO?): Single<Response<Unit>>

    @POST("accounts/login/uid")
    fun restrictedLogin(@Body body: RestrictedLoginBodyVO?): Single<Response<RestrictedLoginResultVO>>

    //타임스프레드 캐시 관련
    @GET("accounts/user-point")
    fun getMyCash(): Flowable<CashAmountVO>

    /**
     * Calls the same accounts/user-point endpoint as getMyCash. It emits one CashAmountVO through
     * a Single instead of a Flowable.
     */
    @GET("accounts/user-point")
    fun getMyCashSingle(): Single<CashAmountVO>

    /**
     * Pages through point history. The page position goes out as "after", and a null startIndex
     * drops that key from the query.
     */
    @GET("accounts/point/detail")
    fun getCashPointDetail(@Query("type") type: String?, @Query("after") startIndex: Int?): Flowable<Response<MyCashDetailVO>>

    @GET("accounts/app/point-usage")
    fun getPointUsage(): Flowable<CashInfoListResultVO>

    /**
     * deviceSSAID is the only non-nullable parameter, so device_id is present on every call. The
     * provider value arrives as a plain string.
     */
    @GET("accounts/app/integrated_sns_login")
    fun integratedSNSLogin(@Query("registration_id") fcmToken: String?,
                           @Query("provider") providerType: String?,
                           @Query("access_token") accessToken: String?,
                           @Query("name") name: String?,
                           @Query("profile_image") imageUrl: String?,
                           @Query("device_id") deviceSSAID: String
    ): Flowable<Response<IntegratedLoginResultVO>>

    @GET("accounts/app/profile")
    fun getUserProfile(): Flowable<UserProfileVO>

}

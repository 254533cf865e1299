/*
 * A singleton repository for account, login, phone-verification, profile, cash and device-token
 * requests. Each function asks ApiService for a Retrofit client, creates one API interface
 * (AccountApi, ManagerApi, ScreenApi or CommonApi), calls a single endpoint and returns its RxJava
 * stream unchanged. Every stream subscribes on Schedulers.io() and observes on the Android main
 * thread, so subscribers can touch UI directly. The object keeps no state of its own, so the
 * functions can be called in any order.
 */
package com.dalrenex.timetable2.v2.repository

import com.dalrenex.timetable2.network.AccountApi
import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.network.CommonApi
import com.dalrenex.timetable2.network.ManagerApi
import com.dalrenex.timetable2.network.ScreenApi
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.v2.model.CashAmountVO
import com.dalrenex.timetable2.v2.model.ImageUrlVO
import com.dalrenex.timetable2.v2.model.LoginResultVO
import com.dalrenex.timetable2.v2.model.MergeRequestBodyVO
import com.dalrenex.timetable2.v2.model.MergedProfileResultVO
import com.dalrenex.timetable2.v2.model.MyCode
import com.dalrenex.timetable2.v2.model.NaverMeVO
import com.dalrenex.timetable2.v2.model.PhoneAuthVO
import com.dalrenex.timetable2.v2.model.PreviousUserDataVO
import com.dalrenex.timetable2.v2.model.RestrictedLoginBodyVO
import com.dalrenex.timetable2.v2.model.RestrictedLoginResultVO
import com.dalrenex.timetable2.v2.model.TransferPhoneRequestBodyVO
import com.dalrenex.timetable2.v2.model.TutorialCashResultVO
import com.dalrenex.timetable2.v2.model.UserAppInfo
import com.dalrenex.timetable2.v2.model.UserDataGCMDeviceVO
import com.dalrenex.timetable2.v2.model.UserProfileVO
import com.dalrenex.timetable2.v2.mycash.detail.MyCashDetailVO

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import kotlin.jvm.JvmStatic

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Response

/**
 * Holds no fields; each function goes through ApiService afresh when it is called.
 */
object UserRepository {

    /**
     * Passes every argument on by name. The booster parameters default to false and null, so
     * callers that are not signing up through a booster invite can leave them out.
     */
    fun naverLogin(accessToken : String,
                   name : String,
                   profileImage : String,
                   code : String,
                   phone : String,
                   phoneAuthId : String,
                   deviceSSAID: String,
                   fcmToken: String,
                   isBoosterSignUp: Boolean = false,
                   boosterInviterOS : String? = null) : Flowable<LoginResultVO> {

        // subscribeOn puts the request on an io thread no matter where it sits in the chain, while
        // observeOn switches only the later emissions to the main thread; keep both, or
        // subscribers will run network or UI code on the wrong thread.
        return ApiService.build().create(AccountApi::class.java)
                .loginWithNaver(svcAccessToken = accessToken, profileImage = profileImage, tsAuthCode = code,
                        phone = phone, authorizeId = phoneAuthId, name = name, deviceId = deviceSSAID, fcmId = fcmToken,
                        isBoosterSignUp = isBoosterSignUp, boosterInviterOs = boosterInviterOS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Uses urlCreateApiService(baseUrl) instead of build(), so this request goes to the base URL
     * the caller supplies. The token is sent with a "Bearer " prefix, so a token abc goes out as
     * "Bearer abc".
     */
    fun getNaverMeData(baseUrl : String, token : String) : Single<NaverMeVO> {
        return ApiService.urlCreateApiService(baseUrl).getNaverMe("Bearer $token")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }


    // 사용자 로그인
    fun kakaoLogin(accessToken : String,
                   name : String,
                   profileImage : String,
                   code : String,
                   phone : String,
                   phoneAuthId : String,
                   deviceSSAID: String,
                   fcmToken: String,
                   isBoosterSignUp: Boolean = false,
                   boosterInviterOS : String? = null) : Flowable<LoginResultVO> {
        // Same shape as naverLogin, with the local names renamed for the API: code becomes
        // tsAuthCode, phoneAuthId becomes authorizeId, deviceSSAID becomes deviceId and fcmToken
        // becomes fcmId.
        return ApiService.build().create(AccountApi::class.java)
                .loginWithKakao(svcAccessToken = accessToken, name = name, profileImage = profileImage, tsAuthCode = code,
                        phone = phone, authorizeId = phoneAuthId, deviceId = deviceSSAID, fcmId = fcmToken,
                        isBoosterSignUp = isBoosterSignUp, boosterInviterOs = boosterInviterOS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * Because the result is wrapped in a Retrofit Response, a non-2xx HTTP status reaches
     * onSuccess with an error code rather than onError, so callers must check it themselves.
     */
    fun logout(currentFcmToken: String): Single<Response<Unit>> {
        return ApiService.build().create(AccountApi::class.java).logout(currentFcmToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }


    // 사용자 프로필 가져오기
    fun getUserProfile() : Flowable<UserProfileVO> {
        // Returns a Flowable rather than a Single, and the body comes without a Response wrapper.
        return ApiService.build().create(AccountApi::class.java)
                .getUserProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sends only the phone number. postPhoneValidAuth below sends a number again, this time with a
     * code and an auth_id.
     */
    fun postPhoneValidNumber(phoneNumber:String) : Single<Response<PhoneAuthVO>> {
        return ApiService.build()
                .create(AccountApi::class.java)
                .postPhoneNumberCheck(phoneNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    // 사용자 핸드폰번호 검증하기
    fun postPhoneValidAuth(phoneNumber:String, code:String, auth_id:String) : Single<Response<PhoneAuthVO>> {
        // The arguments are passed by position, so their order must match the parameter order of
        // postPhoneAuthCheck.
        return ApiService.build()
                .create(AccountApi::class.java)
                .postPhoneAuthCheck(phoneNumber, code, auth_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    // 인증정보로 핸드폰 번호 갱신하기
    fun postPhoneUpdate(phoneNumber:String, authorize_id:String) : Single<Response<PhoneAuthVO>> {
        // Named arguments map authorize_id to authId, so the parameter order here does not matter.
        return ApiService.build().create(AccountApi::class.java)
                .postUserPhoneUpdate(authId = authorize_id, phone = phoneNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }


    //사용자 프로필 업로드
    fun uploadUserImage(file: File) : Single<ImageUrlVO> {

        val body = RequestBody.create("image/*".toMediaTypeOrNull(), file)
        // Logs the file name at error level before the request is built.
        DLog.e("filename = " + file.name)
        // Wraps the body as the form field "image", using the local file name as the uploaded
        // filename.
        val part = MultipartBody.Part.createFormData("image", file.name, body)

        return ApiService.build().create(AccountApi::class.java)
                .postUserImageUpload(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    // 사용자 프로필 네임, 이미지 변경
    fun postModifyUserImageName(profile_url: String, name: String): Single<Response<Unit>> {
        // Both the image URL and the name are always sent together; no parameter allows leaving
        // either one out.
        return ApiService.build().create(AccountApi::class.java)
                .postProfileEdit(image = profile_url, name = name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    // 사용자 삭제
    fun postUserDelete(reason : String) : Single<Response<Unit>> {
        // The reason string is passed through unchanged.
        return ApiService.build().create(AccountApi::class.java)
                .postUserDelete(reason)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    // 복수계정 -> 목록 조회
    fun getMergeProfileList(type: String, accessToken: String): Single<Response<MergedProfileResultVO>> {
        // Uses buildForNest(1), whereas getPreviousUserDataList and restrictedLogin call
        // buildForNest() with no argument; keep each builder choice as it is when changing these
        // calls.
        return ApiService.buildForNest(1).create(AccountApi::class.java)
                .getMergedProfileInfo(type = type, accessToken = accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }


    // 복수계정 -> 계정병합 요청
    fun mergeProfile(body: MergeRequestBodyVO): Single<Response<Unit>> {
        // Uses the same buildForNest(1) client as getMergeProfileList, and the caller builds the
        // whole request body.
        return ApiService.buildForNest(1).create(AccountApi::class.java)
                .mergeProfile(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    // 튜토리얼 달성 캐쉬 지급
    fun getTutorialCashFromServer() : Single<Response<TutorialCashResultVO>> {
        // Takes no arguments and goes through ManagerApi rather than AccountApi.
        return ApiService.build()
                .create(ManagerApi::class.java)
                .getTutorialCashFromServer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    @JvmStatic
    fun sendUserFcmToken(registration_id: String,
                         active: Boolean = true,
                         cloud_message_type: String = "FCM" ): Single<Response<UserDataGCMDeviceVO>> {

        // Only the token, the active flag and the message type are filled in here. id, name
        // and date_created are sent as null.
        return ApiService.build().create(ManagerApi::class.java)
                .sendUserFcmToken(
                        UserDataGCMDeviceVO(
                                id = null, name = null,
                                registration_id = registration_id,
                                active = active, data_created = null,
                                cloud_message_type = cloud_message_type
                        )
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The only call that goes through ScreenApi; the UserAppInfo object is sent as given.
     */
    fun postUserAppInfo(userAppInfo: UserAppInfo): Single<Response<Unit>> {
        return ApiService.build()
                .create(ScreenApi::class.java)
                .postUserAppInfo(userAppInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }


    fun getPreviousUserDataList(deviceSSAID:String): Single<Response<PreviousUserDataVO>> {
        // Looks up earlier users by the device SSAID alone, through the argument-less
        // buildForNest() client.
        return ApiService.buildForNest().create(AccountApi::class.java)
                .getPreviousUsersList(deviceSSAID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun restrictedLogin(deviceSSAID: String, phoneNumber: String, fcmToken: String): Single<Response<RestrictedLoginResultVO>> {
        // The three values are placed into RestrictedLoginBodyVO by position, so the order
        // deviceSSAID, phoneNumber, fcmToken must match that constructor.
        return ApiService.buildForNest().create(AccountApi::class.java)
                .restrictedLogin(RestrictedLoginBodyVO(deviceSSAID, phoneNumber, fcmToken))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }



    fun getMyCashAmount() : Single<CashAmountVO> {
        // Returns the bare CashAmountVO, so with Retrofit's Rx adapter a non-2xx response arrives
        // as an HttpException in onError instead of a Response.
        return ApiService.build().create(AccountApi::class.java).getMyCashSingle()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getMyCode() : Single<MyCode> {
        // Fetches the user's own code through CommonApi, again returning the body without a
        // Response wrapper.
        return ApiService.build().create(CommonApi::class.java).getMyCode()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun checkCode(code : String) : Single<Response<Unit>> {
        // The only function built with buildException(); the code is passed to checkFriendCode
        // unchanged.
        return ApiService.buildException().create(CommonApi::class.java).checkFriendCode(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getCashPointDetail(type: String, startIndex: Int?): Flowable<Response<MyCashDetailVO>> {
        // startIndex may be null and is passed on unchanged; the result is a Flowable wrapped in a
        // Response.
        return ApiService.build().create(AccountApi::class.java)
            .getCashPointDetail(type, startIndex)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun transferPhoneVerification(transferPhoneData: TransferPhoneRequestBodyVO): Single<Response<Unit>> {
        // The request body is built by the caller and forwarded as is; only the status is
        // returned.
        return ApiService.build().create(AccountApi::class.java)
            .transferPhoneVerification(transferPhoneData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * Unlike naverLogin and kakaoLogin, this function has no boosterInviterOS parameter, so no
     * boosterInviterOs value is sent to loginWithFacebook.
     */
    fun facebookLogin(accessToken : String,
                      name : String,
                      profileImage : String,
                      code : String,
                      phone : String,
                      phoneAuthId : String,
                      deviceSSAID: String,
                      fcmToken: String,
                      isBoosterSignUp: Boolean = false) : Flowable<LoginResultVO> {
        return ApiService.build().create(AccountApi::class.java)
                .loginWithFacebook(svcAccessToken = accessToken, name = name, profileImage = profileImage, tsAuthCode = code,
                        phone = phone, authorizeId = phoneAuthId, deviceId = deviceSSAID, fcmId = fcmToken,
                        isBoosterSignUp = isBoosterSignUp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}

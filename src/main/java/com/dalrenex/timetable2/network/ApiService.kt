package com.dalrenex.timetable2.network

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.dalrenex.timetable2.BuildConfig
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.v2.debugmanager.DebugManagerUtils
import com.dalrenex.timetable2.v2.error.DalreNexErrorInterceptor
import com.dalrenex.timetable2.v2.model.FeverTimeDataVO
import com.dalrenex.timetable2.v2.model.NaverMeVO
import com.dalrenex.timetable2.v2.model.PublicTimetableCodeVO
import com.dalrenex.timetable2.v2.model.PublicTimetableTimetableDownloadVO
import com.dalrenex.timetable2.v2.offerwall.Model.NewspickDatas
import com.dalrenex.timetable2.v2.offerwall.Model.PincruxPointData
import io.reactivex.Single
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import java.util.concurrent.TimeUnit

/**
 * The app's calls that have no Api interface of their own, and the builders of every Retrofit
 * client: build() for the app server (BuildConfig.api_base_url), buildForNest() for the gateway
 * (BuildConfig.api_nest_base_url), build(url) for the other servers. Every base URL goes through
 * baseUrl(), where serverUrlOverride can point the app at another server.
 */
interface ApiService {

    @FormUrlEncoded
    @POST("${PublicTimetableApi.PATH}create")
    fun createPublicTimetable(
        @Header(HEADER_AUTHORIZATION) authorizationKey: String,
        @Field("timetable_id") timetableId: Long,
        @Field("title") title: String
    ): Single<PublicTimetableCodeVO>

    @FormUrlEncoded
    @POST("${PublicTimetableApi.PATH}download")
    fun downloadPublicTimetable(
        @Header(HEADER_AUTHORIZATION) authorizationKey: String,
        @Field("public_timetable_code") publicTimetableCode: String,
        @Field("is_new") isNewUser: Int
    ): Single<PublicTimetableTimetableDownloadVO>

    @GET("${FEVER_TIME_PATH}day")
    fun getFeverTimeDataDay(
        @Header(HEADER_AUTHORIZATION) authorizationKey: String,
        @Query("date") date: String
    ): Single<Response<FeverTimeDataVO>>

    @GET("${FEVER_TIME_PATH}week")
    fun getFeverTimeDataWeek(
        @Header(HEADER_AUTHORIZATION) authorizationKey: String,
        @Query("date") date: String
    ): Single<Response<FeverTimeDataVO>>

    @GET("${FEVER_TIME_PATH}month")
    fun getFeverTimeDataMonth(
        @Header(HEADER_AUTHORIZATION) authorizationKey: String,
        @Query("date") date: String
    ): Single<Response<FeverTimeDataVO>>

    /** Called on a client of urlCreateApiService, whose base URL is the endpoint itself. */
    @GET(".")
    fun getPincruxPoint(
        @Query("pubkey") pubKey: String,
        @Query("usrkey") usrKey: String,
        @Query("os") os: Int
    ): Single<PincruxPointData>

    @GET(".")
    fun getNewspickDatas(): Single<NewspickDatas>

    @GET(".")
    fun getNaverMe(@Header(HEADER_AUTHORIZATION) authorization: String): Single<NaverMeVO>

    companion object {
        const val HEADER_AUTHORIZATION = "Authorization"
        const val HEADER_APP_VERSION = "Appversion"
        const val HEADER_OS = "os"
        const val OS_ANDROID = "android"
        const val FEVER_TIME_PATH = "screen/fever-time/"

        /** The gateway clients: 1 reports error codes to the user as the app server client does. */
        const val NEST_FID_PLAIN = 0
        const val NEST_FID_ERROR_REPORT = 1

        private const val TIMEOUT_SECONDS = 30L

        /**
         * When set (e.g. "http://127.0.0.1:8080/"), every client calls this server instead of the
         * one its base URL names, keeping the path of the base URL.
         */
        var serverUrlOverride: String? = null

        /** The one place every base URL passes; it always ends in "/". */
        fun baseUrl(url: String): String = pageUrl(if (url.endsWith("/")) url else "$url/")

        /** A web page's URL as the app's web views load it: on serverUrlOverride's server when that is set. */
        fun pageUrl(url: String): String {
            val override = serverUrlOverride
            val page = url.toHttpUrlOrNull()
            if (TextUtils.isEmpty(override) || page == null) return url
            val target = override!!.toHttpUrl()
            return page.newBuilder()
                .scheme(target.scheme)
                .host(target.host)
                .port(target.port)
                .build()
                .toString()
        }

        /** The app server, with the app's headers; error codes are reported to the user. */
        fun build(): Retrofit = retrofit(BuildConfig.api_base_url, withAppHeaders = true, withErrorReport = true)

        /** Another server named by its URL, without the app's headers. */
        fun build(url: String): Retrofit = retrofit(url, withAppHeaders = false, withErrorReport = false)

        /** The app server, where callers handle error codes themselves. */
        fun buildException(): Retrofit = retrofit(BuildConfig.api_base_url, withAppHeaders = true, withErrorReport = false)

        /** The gateway server; see NEST_FID_PLAIN and NEST_FID_ERROR_REPORT. */
        fun buildForNest(fid: Int = NEST_FID_PLAIN): Retrofit =
            retrofit(BuildConfig.api_nest_base_url, withAppHeaders = true, withErrorReport = fid == NEST_FID_ERROR_REPORT)

        /** This interface on the app server. */
        fun create(): ApiService = build().create(ApiService::class.java)

        /** This interface on a server whose URL is the endpoint. */
        fun urlCreateApiService(url: String): ApiService = build(url).create(ApiService::class.java)

        private fun retrofit(url: String, withAppHeaders: Boolean, withErrorReport: Boolean): Retrofit =
            Retrofit.Builder()
                .baseUrl(baseUrl(url))
                .client(client(withAppHeaders, withErrorReport))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                // Call callbacks on the main thread, as Retrofit's Android platform gives them on a
                // phone (it picks that platform by the Dalvik VM name, which a JVM host lacks).
                .callbackExecutor { command -> Handler(Looper.getMainLooper()).post(command) }
                .build()

        private fun client(withAppHeaders: Boolean, withErrorReport: Boolean): OkHttpClient {
            val builder = OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            if (withAppHeaders) builder.addInterceptor(appHeaderInterceptor())
            if (withErrorReport) builder.addInterceptor(ErrorInterceptor())
            // The network error screen of the debug manager; it shows a failed request's response.
            if (DebugManagerUtils.isShowNetwork(TSApplication.getGlobalApplicationContext())) {
                builder.addInterceptor(DalreNexErrorInterceptor())
            }
            return builder.build()
        }

        /** Adds the stored authorization key (when there is one), the app version and the os. */
        private fun appHeaderInterceptor() = Interceptor { chain ->
            val request = chain.request()
            val builder = request.newBuilder()
                .header(HEADER_APP_VERSION, BuildConfig.VERSION_NAME)
                .header(HEADER_OS, OS_ANDROID)
            val authorizationKey = TSApplication.getAuthorizationKey()
            if (request.header(HEADER_AUTHORIZATION) == null && !TextUtils.isEmpty(authorizationKey)) {
                builder.header(HEADER_AUTHORIZATION, authorizationKey)
            }
            chain.proceed(builder.build())
        }
    }
}

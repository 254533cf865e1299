/*
 * Declares the notification endpoints as RxJava Retrofit calls. Each one wraps its body in
 * Response, so a non-2xx reply arrives as an item the caller must check instead of failing the
 * stream. Marking a notification read and deleting notifications both reply with the unread count
 * after the change. Deletion goes through @HTTP with hasBody because Retrofit's @DELETE does not
 * accept a request body.
 */
package com.dalrenex.timetable2.network

import com.dalrenex.timetable2.v2.model.NecessaryNotificationAgreementDataVO
import com.dalrenex.timetable2.v2.model.NotificationNewStatusDataVO
import com.dalrenex.timetable2.v2.model.NotificationTopicData
import com.dalrenex.timetable2.v2.model.NotificationTopicDataVO
import com.dalrenex.timetable2.v2.model.NotificationTopicUpdateResultDataVO
import com.dalrenex.timetable2.v2.model.NotificationVO
import com.dalrenex.timetable2.v2.model.ReqDeleteNotification
import com.dalrenex.timetable2.v2.model.UnReadCountDataVO

import io.reactivex.Flowable

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface NotificationApi {

    companion object {
        /**
         * This is the same segment written as the literal "notification" in the other annotations
         * here, so changing this constant does not move those endpoints.
         */
        const val ROOT_PATH = "notification"
    }

    @GET("notification")
    fun getNotificationList(
        @Query("page") page: Int
    ): Flowable<Response<NotificationVO>>

    /**
     * The id fills the path segment, and the reply carries the unread count after the change.
     */
    @PUT("notification/{id}")
    fun putNotificationReadStatus(
        @Path("id") notificationId: Int
    ): Flowable<Response<UnReadCountDataVO>>

    // RequestBody로 받는 데이터는 Data Class로 구조화하고 해당 Body 변수 이름은 data로 명시합니다.
    // ex) @param data 삭제 조건 데이터
    @HTTP(method = "DELETE", path = ROOT_PATH, hasBody = true)
    fun deleteNotification(
        @Body data: ReqDeleteNotification
    ): Flowable<Response<UnReadCountDataVO>>

    @GET("$ROOT_PATH/check")
    fun getNotificationNewStatus(): Flowable<Response<NotificationNewStatusDataVO>>

    @GET("notification/topic")
    fun getTopicSubscriptionStatus(): Flowable<Response<NotificationTopicDataVO>>

    /**
     * Sends the topic data as the request body to the same path that the GET above reads.
     */
    @PATCH("notification/topic")
    fun patchTopicSubscriptionStatus(
        @Body data: NotificationTopicData
    ): Flowable<Response<NotificationTopicUpdateResultDataVO>>

    @GET("$ROOT_PATH/push")
    fun getNecessaryNotificationAgreementStatus(): Flowable<Response<NecessaryNotificationAgreementDataVO>>
}

/*
 * Lists the outcomes of the phone-verification calls, with one nested sealed type per call plus a
 * shared network failure, so observers can match them exhaustively.
 */
package com.dalrenex.timetable2.v2.auth.model

sealed interface AuthPhoneEvent {

    sealed interface UserPhoneUpdate : AuthPhoneEvent {
        object Success : UserPhoneUpdate
        object Failure : UserPhoneUpdate
    }

    /**
     * authorizeId is set after the event is chosen. The object subtypes are single instances, so
     * they keep the last value assigned.
     */
    sealed class RequestValidNumber(var authorizeId: String? = null) : AuthPhoneEvent {
        object Success : RequestValidNumber()
        object Abused : RequestValidNumber()
        object OverMaxAuthCount : RequestValidNumber()
        object BeforeOneMonthAfterQuit : RequestValidNumber()
        /**
         * Keys are provider names mapped to whether that provider is already linked.
         */
        data class PreAuthorized(val authorizedSnsMap: Map<String, Boolean>?, val authorizedEmailAddress: String?) : RequestValidNumber()
        object EtcError : RequestValidNumber()
        object Error : RequestValidNumber()
    }

    sealed interface CheckValidNumber : AuthPhoneEvent {
        data class Success(val authorizeId: String) : CheckValidNumber
        object OverMaxAuthCount : CheckValidNumber
        object Failure : CheckValidNumber
        object Error : CheckValidNumber
    }

    object NetworkFailure : AuthPhoneEvent
}

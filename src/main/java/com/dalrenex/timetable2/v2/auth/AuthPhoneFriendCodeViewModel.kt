/*
 * Turns phone-verification server calls into UI events. Each public method subscribes to one
 * UserRepository request, maps the reply's result code and payload to an AuthPhoneEvent, and posts
 * it wrapped in EventWrapper to the single shared _event stream. Request failures post that
 * operation's error event instead. Every subscription is handed to addDisposable, so the base view
 * model holds it.
 */
package com.dalrenex.timetable2.v2.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.util.EventWrapper
import com.dalrenex.timetable2.v2.auth.model.AuthPhoneEvent
import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel
import com.dalrenex.timetable2.v2.lockscreen.utils.LockScreen
import com.dalrenex.timetable2.v2.repository.UserRepository

class AuthPhoneFriendCodeViewModel : BaseKotlinViewModel() {

    /**
     * Recomputed on every read, so it reflects the connection at the moment of the call.
     */
    val isNetworkAvailable: Boolean
        get() = LockScreen.isNetworkAvailable()

    /**
     * One stream carries the events of all three operations, so observers branch on the event's
     * subtype.
     */
    private val _event = MutableLiveData<EventWrapper<AuthPhoneEvent>>()
    val event: LiveData<EventWrapper<AuthPhoneEvent>>
        get() = _event

    /**
     * Checks a received code against the phone number and authId from requestValidNumber, and
     * yields an authorize id on success.
     */
    fun checkValidNumber(phoneNumber: String, code: String, authId: String) {
        val disposable = UserRepository.postPhoneValidAuth(phoneNumber, code, authId)
            .subscribe({
                val vo = it.body()
                val data = vo?.data
                // A missing body or code falls back to -9999, which is never 1000, so it is
                // reported as a failed check.
                val retCode = vo?.code ?: -9999
                val count = data?.auth_count ?: -9999
                val authorizeId = data?.authorize_id ?: ""
                _event.value = when (retCode) {
                    1000 -> EventWrapper(AuthPhoneEvent.CheckValidNumber.Success(authorizeId))
                    else -> if (count > 4) {
                        EventWrapper(AuthPhoneEvent.CheckValidNumber.OverMaxAuthCount)
                    } else {
                        EventWrapper(AuthPhoneEvent.CheckValidNumber.Failure)
                    }
                }
            }, {
                _event.value = EventWrapper(AuthPhoneEvent.CheckValidNumber.Error)
                it.printStackTrace()
            })
        addDisposable(disposable)
    }

    fun updateUserPhoneNumber(phoneNumber: String, authId: String) {
        val disposable = UserRepository.postPhoneUpdate(phoneNumber, authId)
            .subscribe({
                val retCode = it.body()?.code ?: -9999
                _event.value = when (retCode) {
                    1000 -> {
                        // The stored number changes only after the server accepts it with 1000; if
                        // the local update returns false, Failure is posted even though the server
                        // succeeded.
                        if (Manager.User.updatePhoneNumber(phoneNumber)) {
                            EventWrapper(AuthPhoneEvent.UserPhoneUpdate.Success)
                        } else {
                            EventWrapper(AuthPhoneEvent.UserPhoneUpdate.Failure)
                        }
                    }
                    else -> EventWrapper(AuthPhoneEvent.UserPhoneUpdate.Failure)
                }
            }, {
                // A request error posts the generic NetworkFailure rather than a UserPhoneUpdate
                // subtype.
                _event.value = EventWrapper(AuthPhoneEvent.NetworkFailure)
                it.printStackTrace()
            })
        addDisposable(disposable)
    }

    fun requestValidNumber(phoneNumber: String) {
        val disposable = UserRepository.postPhoneValidNumber(phoneNumber)
            .subscribe({
                val retCode = it.body()?.code
                // The auth_id is attached to whichever event is chosen below, failures included; a
                // null code falls through to EtcError.
                val authId = it.body()?.data?.auth_id
                // Server result codes for the number request
                _event.value = EventWrapper(when (retCode) {
                    1000 -> AuthPhoneEvent.RequestValidNumber.Success
                    // With no data in the body, both the provider map and the email address are
                    // null.
                    2001 -> AuthPhoneEvent.RequestValidNumber.PreAuthorized(
                        it.body()?.data?.run {
                            mapOf(
                                "FACEBOOK" to (this.isFacebookAuthorized ?: false),
                                "NAVER" to (this.isNaverAuthorized ?: false),
                                "KAKAO" to (this.isKakaoAuthorized ?: false),
                                "EMAIL" to (this.isEmailAuthorized ?: false),
                            )
                        },
                        it.body()?.data?.authorizedEmailAddress
                    )
                    2002 -> AuthPhoneEvent.RequestValidNumber.OverMaxAuthCount
                    2007 -> AuthPhoneEvent.RequestValidNumber.BeforeOneMonthAfterQuit
                    2012 -> AuthPhoneEvent.RequestValidNumber.Abused
                    else -> AuthPhoneEvent.RequestValidNumber.EtcError
                }.apply { authorizeId = authId })
            }, {
                _event.value = EventWrapper(AuthPhoneEvent.RequestValidNumber.Error)
                it.printStackTrace()
            })
        addDisposable(disposable)
    }
}

/*
 * ViewModel for a gamble result screen that exposes read-only LiveData backed by private mutable
 * fields. setInitData has to run first: it stores the gamble id and time, publishes the result
 * fields and loads the friend invite cash from preferences. sendReview and shareKakao later read
 * those stored values. Each click handler posts one event object to event for the view to act on,
 * and network work is registered with disposables from the base class.
 */
package com.dalrenex.timetable2.v2.offerwall.gamble

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.gamble.GambleActivity
import com.dalrenex.timetable2.v2.offerwall.BaseOfferwallViewModel
import com.dalrenex.timetable2.v2.offerwall.gamble.GambleResultOfferwallViewEvent.CashStation
import com.dalrenex.timetable2.v2.offerwall.gamble.GambleResultOfferwallViewEvent.Close
import com.dalrenex.timetable2.v2.offerwall.gamble.GambleResultOfferwallViewEvent.Error
import com.dalrenex.timetable2.v2.offerwall.gamble.GambleResultOfferwallViewEvent.Failed.Invite
import com.dalrenex.timetable2.v2.offerwall.gamble.GambleResultOfferwallViewEvent.Failed.Retry
import com.dalrenex.timetable2.v2.offerwall.gamble.GambleResultOfferwallViewEvent.Success.Coupon
import com.dalrenex.timetable2.v2.offerwall.gamble.GambleResultOfferwallViewEvent.Success.ReviewCheck
import com.dalrenex.timetable2.v2.offerwall.gamble.GambleResultOfferwallViewEvent.Success.ReviewSubmit
import com.dalrenex.timetable2.v2.offerwall.gamble.GambleResultOfferwallViewEvent.Success.Share
import com.dalrenex.timetable2.v2.repository.GambleRepository
import com.dalrenex.timetable2.v2.repository.UserRepository
import com.dalrenex.timetable2.v2.utils.KakaoLinkUtil

class GambleResultOfferwallViewModel : BaseOfferwallViewModel() {
    val event: LiveData<GambleResultOfferwallViewEvent>
        get() = _event

    val resultTime: LiveData<String>
        get() = _resultTime

    val isSucceeded: LiveData<Boolean>
        get() = _isSucceeded

    val goodsName: LiveData<String>
        get() = _goodsName

    val isCashGoods: LiveData<Boolean>
        get() = _isCashGoods

    val inviteCash: LiveData<String>
        get() = _inviteCash

    val reviewSummited: LiveData<Boolean>
        get() = _reviewSummited

    /**
     * Stays 0 until setInitData sets it; sendReview and shareKakao both send whatever value it
     * holds.
     */
    var gambleId: Int = 0
        get() = field

    /**
     * The only public mutable LiveData; sendReview reads its current value and sends an empty
     * string when it is null.
     */
    val reviewText: MutableLiveData<String> = MutableLiveData()

    private val _event: MutableLiveData<GambleResultOfferwallViewEvent> = MutableLiveData()
    private val _resultTime: MutableLiveData<String> = MutableLiveData()
    private val _isSucceeded: MutableLiveData<Boolean> = MutableLiveData()
    private val _goodsName: MutableLiveData<String> = MutableLiveData()
    private val _isCashGoods: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * These start with "" and false so observers get a value before setInitData runs.
     */
    private val _inviteCash: MutableLiveData<String> = MutableLiveData("")
    private val _reviewSummited: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Kept private and read only when building the share link in shareKakao.
     */
    private var gambleTime: String = ""

    fun setInitData(
        context: Context?,
        gambleId: Int,
        gambleTime: String,
        resultTime: String,
        goodsName: String? = null,
        isCashGoods: Boolean,
        isSucceeded: Boolean
    ) {
        this.gambleId = gambleId
        this.gambleTime = gambleTime
        this._resultTime.value = resultTime
        // A null goodsName leaves the previous value in place, so on a first call the goods name
        // stays unset.
        goodsName?.let { this._goodsName.value = it }
        this._isCashGoods.value = isCashGoods
        this._isSucceeded.value = isSucceeded
        // Reads the preference only when a context is given; otherwise inviteCash keeps its
        // current value.
        getFriendInviteCash(context)
    }

    fun sendReview() {
        compositeDisposable.add(
            GambleRepository.sendGambleReview(gambleId, reviewText.value ?: "")
                .doOnError {
                    // doOnError runs before the subscriber's error callback, so the Error event is
                    // posted first and the review is then marked as submitted.
                    _event.value = ERROR_TYPE_SEND_REVIEW.let { type -> Error(type) }
                }
                .subscribe({
                    _reviewSummited.value = true
                    DLog.e("$it")
                }, {
                    // The failure path also sets the submitted flag to true, so the view shows the
                    // review as sent either way.
                    _reviewSummited.value = true
                    DLog.e("$it")
                })
        )
    }

    private fun getFriendInviteCash(context: Context?) {
        // A null preference value becomes "", so inviteCash never holds null from this path.
        context?.apply { _inviteCash.value = SharedPreferencesUtil.getFriendInviteCash(this) ?: "" }
    }

    fun shareKakao(context: Context) {
        addDisposable(
            UserRepository.getMyCode()
                .doOnError {
                    // The error event is posted only while GambleActivity is in the foreground
                    // according to TSApplication; otherwise it is skipped.
                    if (TSApplication.isForegroundActivity(context, GambleActivity::class.java).not()) return@doOnError

                    _event.value = ERROR_TYPE_GET_USER_CODE.let { type -> Error(type) }
                }
                .subscribe({
                    // Sends the returned user code together with the stored gambleId, gambleTime
                    // and current goods name.
                    KakaoLinkUtil(context).sendSuccessKakaoLink(
                        gambleId = gambleId,
                        gambleTime = gambleTime,
                        code = it?.code!!,
                        goodsName = _goodsName.value
                    )
                }, {
                    // The user-facing error was already handled in doOnError, so this callback
                    // only prints the stack trace.
                    it.printStackTrace()
                })
        )
    }

    fun onClickClose() {
        _event.value = Close
    }

    fun onClickSubmit() {
        _event.value = ReviewSubmit
    }

    fun onClickReview() {
        _event.value = ReviewCheck
    }

    fun onClickShare() {
        _event.value = Share
    }

    fun onClickCoupon() {
        _event.value = Coupon
    }

    fun onClickRetry() {
        _event.value = Retry
    }

    fun onClickInvite() {
        _event.value = Invite
    }

    fun onClickToCashStation() {
        _event.value = CashStation
    }


    /**
     * These are the type strings carried in Error events, telling the view which request failed.
     */
    companion object {
        const val ERROR_TYPE_GET_USER_CODE = "ERROR_TYPE_GET_USER_CODE"
        const val ERROR_TYPE_SEND_REVIEW = "ERROR_TYPE_SEND_REVIEW"
    }
}

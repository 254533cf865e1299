/*
 * Backs the quiz screen. Paged live-broadcast lists and quiz items arrive through Rx streams
 * registered with addDisposable and are published as LiveData. The notification-allowance calls
 * run as coroutines on the IO dispatcher. Their results go to SharedPreferences and to
 * notificationAllowanceStatus, which quizNotificationAllow reads, so the status fetch should run
 * first; until then the status stays INACTIVATED and no reward is requested.
 */
package com.dalrenex.timetable2.v2.quiz.fragment

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.util.EventWrapper
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel
import com.dalrenex.timetable2.v2.livebroadcast.db.LiveBroadcastDatabase
import com.dalrenex.timetable2.v2.livebroadcast.model.LiveBroadcastRepository
import com.dalrenex.timetable2.v2.livebroadcast.web.LiveBroadcastEvent
import com.dalrenex.timetable2.v2.quiz.QuizRepository
import com.dalrenex.timetable2.v2.quiz.model.QuizListItemVO
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants.MONDAY

class QuizFragmentViewModel : BaseKotlinViewModel() {

    companion object {
        const val LIVEBROADCAST_PAGE_LIMIT = 10;
    }

    /**
     * Logs failures from the two coroutine launches. A repository call that throws ends its
     * coroutine without touching preferences or posting any view event.
     */
    private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            DLog.e(exception.toString())
        }
    }

    private val _quizItems = MutableLiveData<QuizListItemVO>()
    val quizItems: LiveData<QuizListItemVO>
        get() = _quizItems

    private var quizRepo: QuizRepository = QuizRepository


    private val _isLoading = MutableLiveData<Boolean>()
    var isLoading: LiveData<Boolean> = _isLoading

    internal val _liveBroadcastListEvent = MutableLiveData<LiveBroadcastEvent>()
    val liveBroadcastListEvent: LiveData<LiveBroadcastEvent>
        get() = _liveBroadcastListEvent

    /**
     * Set when a page comes back short; nothing in this class resets it to false.
     */
    var isBroadcastListDataEnd = false

    private val _viewEvent = MutableLiveData<EventWrapper<ViewEvent>>()
    val viewEvent: LiveData<EventWrapper<ViewEvent>>
        get() = _viewEvent

    private var notificationAllowanceStatus = QuizNotificationAllowanceStatus.INACTIVATED

    /**
     * doSuccess runs before the list event is posted. The loading flag is cleared in doFinally, so
     * it drops on both success and error. A null body or null result posts nothing and leaves the
     * end flag unchanged.
     */
    fun loadCurrentLiveBroadcastList(page:Int, limit: Int = LIVEBROADCAST_PAGE_LIMIT, doSuccess: (() -> Unit)? = null) {
        setShowLoading(true)

        addDisposable(LiveBroadcastRepository.getCurrentLiveBroadcastList(page, limit)

            .doOnError {
            }
            .doFinally { setShowLoading(false) }
            .subscribe({
                it.body()?.result?.also { result ->
                    doSuccess?.invoke()
                    _liveBroadcastListEvent.value = LiveBroadcastEvent.CurrentLiveBroadcastsList(result)
                    // The check uses the constant 10, not the limit argument. A page of 9 items
                    // marks the end even when the limit passed in was 5. An empty page is already
                    // covered by size < 10.
                    if (result.isEmpty() || result.size < LIVEBROADCAST_PAGE_LIMIT) {
                        isBroadcastListDataEnd = true
                    }
                }

            },{

            })
        )

    }

    /**
     * Each emission replaces quizItems with its result field. Terminal events go to the subscriber
     * built by buildSubscriber.
     */
    fun getQuizList(lastDate: String) {
        addDisposable(
            quizRepo.getQuizItems(lastDate)
                .doOnError {

                }
                .doOnNext {
                    _quizItems.value = it.result
                }
                .subscribeWith(buildSubscriber())
        )
    }

    // Old view-time records are cleared once on Mondays; the flag is reset on other days
    fun deleteBeforeLiveBroadcastViewTime(context: Context?, date: Long) {
        if (context == null) return
        val currentDayOfWeek = DateTime.now().dayOfWeek
        val isLiveBroadcastViewTimeDBDelete =
            SharedPreferencesUtil.isLiveBroadcastViewTimeDBDelete(context)
        // The preference flag limits the delete to one per Monday, so later calls that Monday skip
        // it. Clearing the flag on any other day lets the next Monday delete again.
        if (MONDAY == currentDayOfWeek && !isLiveBroadcastViewTimeDBDelete) {
            // Runs on the IO dispatcher because it is database work. The flag below is set without
            // waiting for this delete to finish.
            viewModelScope.launch(Dispatchers.IO) {
                LiveBroadcastDatabase.getInstance().liveBroadcastViewTimeDAO()
                    .deleteBeforeItem(date)
            }
            SharedPreferencesUtil.setIsLiveBroadcastViewTimeDBDelete(context)
        } else if (MONDAY != currentDayOfWeek &&
            isLiveBroadcastViewTimeDBDelete
        ) {
            SharedPreferencesUtil.setIsLiveBroadcastViewTimeDBDelete(context, false)
        }
    }

    fun getQuizNotificationAllowanceRewardStatus() {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val response = quizRepo.getQuizNotificationAllowanceRewardStatus()


            // A non-200 code or an empty body stores cash 0 and hides the allowance prompt.
            // notificationAllowanceStatus keeps its previous value, and no view event is posted.
            if (response.code() == 200) {
                val result = response.body()

                if (result != null) {
                    var newStatus = QuizNotificationAllowanceStatus.INACTIVATED
                    // Reward cash is tested first, so a result that reports both states maps to
                    // ACTIVATED_WITH_REWARD_CASH.
                    if (result.isActivatedWithRewardCash()) {
                        newStatus = QuizNotificationAllowanceStatus.ACTIVATED_WITH_REWARD_CASH
                        setQuizNotificationAllowanceRewardStatus(true, result.rewardCashAmount)
                    } else if (result.isActivated()) {
                        newStatus = QuizNotificationAllowanceStatus.ACTIVATED
                        setQuizNotificationAllowanceRewardStatus(false)
                    } else {
                        setQuizNotificationAllowanceRewardStatus(false)
                    }

                    notificationAllowanceStatus = newStatus
                    // postValue is used because this runs on an IO thread, not the main thread.
                    _viewEvent.postValue(EventWrapper(ViewEvent.UpdateQuizNotificationAllowanceStatus(notificationAllowanceStatus)))
                } else {
                    setQuizNotificationAllowanceRewardStatus(false)
                }
            } else {
                setQuizNotificationAllowanceRewardStatus(false)
            }
        }
    }

    /**
     * Cash defaults to 0, so every path without a reward overwrites any earlier cash amount with
     * 0.
     */
    private fun setQuizNotificationAllowanceRewardStatus(isAvailable: Boolean, cash: Int = 0) {
        SharedPreferencesUtil.setQuizNotificationAllowanceRewardCash(cash)
        SharedPreferencesUtil.setLsShouldShowQuizNotificationAllowance(isAvailable)
    }

    fun quizNotificationAllow() {
        // Read on the calling thread before the launch. The request and the success event
        // therefore carry the same value, even if a status refresh changes the field in the
        // meantime.
        val isRewardAvailable = notificationAllowanceStatus.isRewardAvailable
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val response = quizRepo.postNotificationAllowance(isRewardAvailable)

            // Success needs both HTTP 201 and a body statusCode of 1000. A 201 with any other
            // statusCode counts as failure.
            if (response.code() == 201 &&
                response.body()?.statusCode == 1000
            ) {
                SharedPreferencesUtil.setLsShouldShowQuizNotificationAllowance(false)
                _viewEvent.postValue(EventWrapper(ViewEvent.ShowQuizNotificationAllowanceSuccess(isRewardAvailable)))
            } else {
                _viewEvent.postValue(EventWrapper(ViewEvent.ShowRetryToast))
                // Refreshes the stored status after a failure, so the next attempt uses the
                // server's current reward state.
                getQuizNotificationAllowanceRewardStatus()
            }
        }
    }

    sealed class ViewEvent() {
        object ShowRetryToast : ViewEvent()
        data class ShowQuizNotificationAllowanceSuccess(
            val isRewardAvailable: Boolean = false
        ) : ViewEvent()

        data class UpdateQuizNotificationAllowanceStatus(
            val state: QuizNotificationAllowanceStatus
        ) : ViewEvent()
    }

    enum class QuizNotificationAllowanceStatus {
        ACTIVATED_WITH_REWARD_CASH, ACTIVATED, INACTIVATED;

        /**
         * Only ACTIVATED_WITH_REWARD_CASH reports a reward. ACTIVATED and INACTIVATED both send
         * false to postNotificationAllowance.
         */
        val isRewardAvailable: Boolean
            get() = this == ACTIVATED_WITH_REWARD_CASH
    }
}

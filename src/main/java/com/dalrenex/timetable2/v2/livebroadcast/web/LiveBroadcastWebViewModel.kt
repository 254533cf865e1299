/*
 * Keeps per-broadcast viewing time in a local database and reports the network outcomes of a live
 * broadcast screen through one event stream. Viewing time builds up by reading the stored row and
 * inserting a row with the summed time. postBroadcastExit later reads that total and sends it with
 * the exit request. Detail, exit and reward requests are Rx calls to the repository, and their
 * results are mapped to LiveBroadcastEvent values on _event, with server status codes read from
 * the error body by toErrorResponse. Each subscription is passed to addDisposable.
 */
package com.dalrenex.timetable2.v2.livebroadcast.web

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel
import com.dalrenex.timetable2.v2.livebroadcast.db.LiveBroadcastDatabase
import com.dalrenex.timetable2.v2.livebroadcast.db.LiveBroadcastViewTimeEntity
import com.dalrenex.timetable2.v2.livebroadcast.model.LiveBroadcastExitRequestVO
import com.dalrenex.timetable2.v2.livebroadcast.model.LiveBroadcastRepository
import com.dalrenex.timetable2.v2.livebroadcast.model.LiveBroadcastRequestRewardVO
import com.dalrenex.timetable2.v2.livebroadcast.model.LiveBroadcastResponseVO
import com.dalrenex.timetable2.v2.livebroadcast.web.LiveBroadcastEvent.BroadcastDetailResult
import com.dalrenex.timetable2.v2.livebroadcast.web.LiveBroadcastEvent.BroadcastExitResult
import com.dalrenex.timetable2.v2.livebroadcast.web.LiveBroadcastEvent.Reward
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

class LiveBroadcastWebViewModel : BaseKotlinViewModel() {
    /**
     * Single channel for all detail, exit and reward outcomes; as LiveData it holds only the
     * latest value for observers.
     */
    private val _event = MutableLiveData<LiveBroadcastEvent>()
    val event: LiveData<LiveBroadcastEvent>
        get() = _event

    /*
    * 라이브 방송 db 관련
    * */

    suspend fun saveLiveBroadcastViewTime(id: String, time: Long, startDate: Long) {
        val item = getLiveBroadcastViewTimeDB(id)
        // With no stored row the total starts at the given time; otherwise the new time is added,
        // so a stored 30000 plus 5000 gives 35000.
        val savedTime = item?.time?.plus(time) ?: time

        val liveBroadcastViewTimeDao = LiveBroadcastDatabase.getInstance().liveBroadcastViewTimeDAO()
        // The row is built with the passed startDate, not the stored one.
        val item1 = LiveBroadcastViewTimeEntity(id, savedTime, startDate)
        liveBroadcastViewTimeDao.insert(item1)
    }

    suspend fun getLiveBroadcastViewTimeDB(id: String): LiveBroadcastViewTimeEntity? {
        // Runs the lookup on the IO dispatcher so any caller can await it; a null result means no
        // stored time, which callers treat as zero.
        return withContext(Dispatchers.IO) {
            val liveBroadcastViewTimeDao = LiveBroadcastDatabase.getInstance().liveBroadcastViewTimeDAO()
            liveBroadcastViewTimeDao.getLiveBroadcastViewTime(id)
        }
    }

    fun postBroadcastExit(broadcastId: String, doNext: (() -> Unit)? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            val item = getLiveBroadcastViewTimeDB(broadcastId)
            // The stored time is divided by 1000 and truncated, so 125999 becomes 125; with no
            // row, 0 is sent.
            val totalTime = (item?.time ?: 0L) / 1000
            exitLiveBroadcast(broadcastId, totalTime.toInt(), doNext)
        }
    }

    private fun exitLiveBroadcast(id: String, totalTime: Int, doNext: (() -> Unit)? = null) {
        val disposable = LiveBroadcastRepository.exitBroadcast(LiveBroadcastExitRequestVO(id, totalTime))
            .doOnError {
                _event.value = BroadcastExitResult.ExitError
            }.subscribe({ response ->
                if (response.isSuccessful) {
                    // doNext runs only for a successful HTTP response; an unsuccessful response
                    // emits ExitError instead.
                    doNext?.invoke()
                } else {
                    _event.value = BroadcastExitResult.ExitError
                }
            }, {
                _event.value = BroadcastExitResult.ExitError
            })
        addDisposable(disposable)
    }

    fun getLiveBraodcastDetail(id: String) {
        val disposable = LiveBroadcastRepository.getLiveBroadcastDetail(id).doOnError {
                _event.value = BroadcastDetailResult.DetailResultError
            }.subscribe({ details ->
                val event = when {
                    details.isSuccessful -> {
                        // Any successful detail response is reported as BroadcastEnded.
                        BroadcastDetailResult.BroadcastEnded
                    }
                    // 라이브 방송을 이용 중이 아닌 경우
                    toErrorResponse(details)?.statusCode == 9002 -> {
                        // Status 9002 in the parsed error body maps to NotFound; an unreadable
                        // body or any other code gives DetailResultError.
                        BroadcastDetailResult.NotFound
                    }
                    else -> BroadcastDetailResult.DetailResultError
                }
                _event.value = event
            }, {
                _event.value = BroadcastDetailResult.DetailResultError
            })
        addDisposable(disposable)
    }

    fun reqLivebroadcastReward(id: String) {
        val disposable = LiveBroadcastRepository.getBroadcastReward(LiveBroadcastRequestRewardVO(id))
            .doOnError {
                _event.value = Reward.Error.OtherError
            }.subscribe({ response ->
                when {
                    response.isSuccessful -> {
                        val response = response.body()
                        val cash = response?.result?.point
                        // A successful body without a point value is treated as OtherError rather
                        // than as a zero reward.
                        _event.value = if (cash
                            == null) Reward.Error.OtherError else Reward.Cash(cash)
                    }
                    else -> {
                        // the error body can only be read once
                        _event.value = when (toErrorResponse(response)?.statusCode) {
                            // The codes come from the parsed error body; an unparseable body
                            // yields null and falls through to OtherError.
                            9006 -> Reward.Error.CashRunnedOut
                            9005 -> Reward.Error.AlreadyRewarded
                            else -> Reward.Error.OtherError
                        }
                    }
                }
            }, {
                _event.value = Reward.Error.OtherError
            })
        addDisposable(disposable)
    }

    fun deleteLiveViewTime(id: String) {
        // Deletion is launched in viewModelScope on the IO dispatcher, so the caller does not wait
        // for it.
        viewModelScope.launch(Dispatchers.IO) {
            val liveBroadcastViewTimeDao = LiveBroadcastDatabase.getInstance().liveBroadcastViewTimeDAO()
            liveBroadcastViewTimeDao.deleteItem(id)
        }
    }

    private fun toErrorResponse(response: Response<*>) : LiveBroadcastResponseVO? {
        return try {
            // Reading errorBody().string() consumes the body. A missing body passes null to Gson,
            // which returns null, and any read or parse exception also yields null.
            Gson().fromJson(response.errorBody()?.string(), LiveBroadcastResponseVO::class.java)
        } catch (e: Exception) {
            null
        }
    }
}

/*
 * Groups the live broadcast outcomes: detail and exit results, rewards that carry cash or an error
 * kind, and the current broadcast list. Nested marker interfaces let a receiver match a whole
 * group, such as Reward.Error, with a single type check, but they are not sealed, so a when over
 * them needs an else branch.
 */
package com.dalrenex.timetable2.v2.livebroadcast.web

import com.dalrenex.timetable2.v2.livebroadcast.model.LiveBroadcastCurrentData

interface LiveBroadcastEvent {
    /**
     * Falls back to an empty string when the class has no simple name, as for anonymous objects.
     */
    fun simpleName(): String = this::class.simpleName ?: ""

    interface BroadcastDetailResult : LiveBroadcastEvent {
        object BroadcastEnded : BroadcastDetailResult
        object NotFound : BroadcastDetailResult
        object DetailResultError : BroadcastDetailResult
    }

    interface BroadcastExitResult : LiveBroadcastEvent {
        object ExitError : BroadcastExitResult
    }

    interface Reward : LiveBroadcastEvent {
        class Cash(val cash: Int? = null) : Reward

        interface Error : Reward {
            object AlreadyRewarded : Error
            object CashRunnedOut : Error
            object OtherError : Error
        }
    }

    class CurrentLiveBroadcastsList(
        val broadcastLists: List<LiveBroadcastCurrentData>,
    ) : LiveBroadcastEvent
}

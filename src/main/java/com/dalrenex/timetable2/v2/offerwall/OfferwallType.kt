/*
 * Defines a closed, parcelable set of offerwall outcomes, with four lucky-box results and two
 * gamble results, each a singleton object that can travel in a Bundle and be matched exhaustively.
 */
package com.dalrenex.timetable2.v2.offerwall

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface OfferwallType : Parcelable {
    sealed interface LuckyBox : OfferwallType {
        @Parcelize
        object Cash : LuckyBox

        @Parcelize
        object MoreBox : LuckyBox

        @Parcelize
        object NoBox : LuckyBox

        @Parcelize
        object SpecialBox : LuckyBox
    }

    sealed interface Gamble : OfferwallType {
        @Parcelize
        object Success : Gamble

        @Parcelize
        object Failed : Gamble
    }
}

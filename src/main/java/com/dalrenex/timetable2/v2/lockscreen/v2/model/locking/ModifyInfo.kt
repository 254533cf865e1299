/*
 * Plain holder of a screen lock id and two flags, defaulting to zero and false.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.model.locking

data class ModifyInfo(
    var screenLockId : Int? = 0,
    var isCompleted : Boolean? = false,
    var isRewardPossible : Boolean? = false
)

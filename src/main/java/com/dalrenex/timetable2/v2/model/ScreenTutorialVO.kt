/*
 * Holds a single nullable Int, tutorial_reward, which may be null when unset.
 */
package com.dalrenex.timetable2.v2.model

data class ScreenTutorialVO(
    var tutorial_reward:Int?
)

package com.dalrenex.timetable2.v2.utils

/**
 * An empty action whose invoke does nothing and returns Unit.
 */
internal object DialogUtilShowTwoBtnCallback4 : () -> Unit {
    override fun invoke() = Unit
}

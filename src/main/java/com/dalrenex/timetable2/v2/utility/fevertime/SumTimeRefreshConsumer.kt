package com.dalrenex.timetable2.v2.utility.fevertime

import io.reactivex.functions.Consumer

import kotlin.Unit

// Redraws the sum chart with the current test count, then increments it
internal class SumTimeRefreshConsumer
/**
 * Holds a strong reference to the fragment for as long as the subscription lives.
 */
internal constructor(private val fragment: FeverTimeFragment) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        // The count is drawn first and then incremented, so the first call draws 0 minutes.
        val currentTimeSum = fragment.testCount
        fragment.updateSumTimeView(currentTimeSum)
        fragment.testCount ++

    }
}

/*
 * Reports whether the gamble info dialog's start button is enabled, reading the binding fresh on
 * each call.
 */
package com.dalrenex.timetable2.v2.gamble

import com.dalrenex.timetable2.databinding.DialogInfoGambleBinding

private class GambleInfoStartEnabled(private val binding: DialogInfoGambleBinding) : (Unit) -> Boolean {
    override fun invoke(unit: Unit): Boolean {
        return binding.gambleInfoStartButton.isEnabled
    }
}

package com.dalrenex.timetable2.v2.utils

import android.view.LayoutInflater
import com.dalrenex.timetable2.databinding.DialogOneButtonBinding

/**
 * Holds a LayoutInflater and returns a newly inflated DialogOneButtonBinding each time it is
 * invoked; earlier bindings are not reused.
 */
internal class DialogUtilShowOverTodayMaxInflater2(private val inflater: LayoutInflater) : () -> DialogOneButtonBinding {
    override fun invoke(): DialogOneButtonBinding = DialogOneButtonBinding.inflate(inflater)
}

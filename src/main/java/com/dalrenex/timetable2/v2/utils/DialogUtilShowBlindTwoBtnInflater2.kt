package com.dalrenex.timetable2.v2.utils

import android.view.LayoutInflater
import com.dalrenex.timetable2.databinding.DialogBlindBinding

/**
 * Holds a LayoutInflater and returns a newly inflated DialogBlindBinding each time it is invoked,
 * never reusing earlier views.
 */
internal class DialogUtilShowBlindTwoBtnInflater2(private val inflater: LayoutInflater) :
    () -> DialogBlindBinding {
        override fun invoke(): DialogBlindBinding = DialogBlindBinding.inflate(inflater)
    }

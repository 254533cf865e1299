package com.dalrenex.timetable2.v2.utils

import android.view.LayoutInflater
import com.dalrenex.timetable2.databinding.DialogNormalBinding

/**
 * Wraps a LayoutInflater; each invoke inflates and returns a new DialogNormalBinding rather than
 * reusing a previous one.
 */
internal class DialogUtilShowInflater8(private val inflater: LayoutInflater) :
    () -> DialogNormalBinding {
        override fun invoke(): DialogNormalBinding = DialogNormalBinding.inflate(inflater)
    }

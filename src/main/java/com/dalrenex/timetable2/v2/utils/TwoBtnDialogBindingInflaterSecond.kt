/*
 * Same as TwoBtnDialogBindingInflater: each invoke inflates a new DialogNormalBinding from the
 * held LayoutInflater, with no parent view.
 */
package com.dalrenex.timetable2.v2.utils

import android.view.LayoutInflater
import com.dalrenex.timetable2.databinding.DialogNormalBinding

internal class TwoBtnDialogBindingInflaterSecond(private val inflater: LayoutInflater) : () -> DialogNormalBinding {
    override fun invoke(): DialogNormalBinding {
        return DialogNormalBinding.inflate(inflater)
    }
}

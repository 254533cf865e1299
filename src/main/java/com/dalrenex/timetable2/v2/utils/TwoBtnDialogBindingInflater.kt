/*
 * Wraps a LayoutInflater as a function that inflates a fresh DialogNormalBinding each time it is
 * invoked.
 */
package com.dalrenex.timetable2.v2.utils

import android.view.LayoutInflater
import com.dalrenex.timetable2.databinding.DialogNormalBinding

internal class TwoBtnDialogBindingInflater(private val inflater: LayoutInflater) : () -> DialogNormalBinding {
    override fun invoke(): DialogNormalBinding {
        return DialogNormalBinding.inflate(inflater)
    }
}

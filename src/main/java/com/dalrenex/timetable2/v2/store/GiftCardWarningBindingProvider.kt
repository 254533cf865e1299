/*
 * Builds a new DialogNormalBinding from the held LayoutInflater each time it is invoked as a
 * function.
 */
package com.dalrenex.timetable2.v2.store

import android.view.LayoutInflater

import com.dalrenex.timetable2.databinding.DialogNormalBinding

class GiftCardWarningBindingProvider(private val inflater: LayoutInflater) : () -> DialogNormalBinding {
    override fun invoke(): DialogNormalBinding {
        return DialogNormalBinding.inflate(inflater)
    }
}

/*
 * Supplies a fresh DialogOneButtonBinding on each call by inflating it with the stored
 * LayoutInflater, with no parent view.
 */
package com.dalrenex.timetable2.v2.utils

import android.view.LayoutInflater
import com.dalrenex.timetable2.databinding.DialogOneButtonBinding

internal class UpdateDialogBindingInflater(private val inflater: LayoutInflater) :
    () -> DialogOneButtonBinding {
    override fun invoke(): DialogOneButtonBinding {
        return DialogOneButtonBinding.inflate(inflater)
    }
}

package com.dalrenex.timetable2.v2.utils

import android.view.LayoutInflater
import com.dalrenex.timetable2.databinding.DialogNarrowMarginBinding

/**
 * Keeps a LayoutInflater and inflates a new DialogNarrowMarginBinding on each invoke, so separate
 * calls never share a view tree.
 */
internal class DialogUtilShowOneBtnWithExplainTextInflater2(private val inflater: LayoutInflater) : () -> DialogNarrowMarginBinding {
    override fun invoke(): DialogNarrowMarginBinding = DialogNarrowMarginBinding.inflate(inflater)
}

package com.dalrenex.timetable2.v2.utils

import android.view.LayoutInflater
import com.dalrenex.timetable2.databinding.DialogNotifiactionSubscriptionBinding

/**
 * Wraps a LayoutInflater and, on every invoke, inflates and returns a new
 * DialogNotifiactionSubscriptionBinding, so each call gets a separate set of views.
 */
internal class DialogUtilShowToastDialogInflater2(private val inflater: LayoutInflater) : () -> DialogNotifiactionSubscriptionBinding {
    override fun invoke(): DialogNotifiactionSubscriptionBinding = DialogNotifiactionSubscriptionBinding.inflate(inflater)
}

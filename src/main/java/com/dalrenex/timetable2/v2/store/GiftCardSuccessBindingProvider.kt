/*
 * Inflates a new DialogStoreSuccessOrderBinding from the held LayoutInflater on every call, so it
 * can serve as a lazy initializer.
 */
package com.dalrenex.timetable2.v2.store

import android.view.LayoutInflater

import com.dalrenex.timetable2.databinding.DialogStoreSuccessOrderBinding

class GiftCardSuccessBindingProvider(private val inflater: LayoutInflater) : () -> DialogStoreSuccessOrderBinding {
    override fun invoke(): DialogStoreSuccessOrderBinding {
        return DialogStoreSuccessOrderBinding.inflate(inflater)
    }
}

/*
 * Builds a new DialogStoreConfirmBinding from the held LayoutInflater each time it is called as a
 * no-argument function.
 */
package com.dalrenex.timetable2.v2.store

import android.view.LayoutInflater

import com.dalrenex.timetable2.databinding.DialogStoreConfirmBinding

class ConfirmDialogBindingProvider(private val inflater: LayoutInflater) : () -> DialogStoreConfirmBinding {
    override fun invoke(): DialogStoreConfirmBinding {
        return DialogStoreConfirmBinding.inflate(inflater)
    }
}

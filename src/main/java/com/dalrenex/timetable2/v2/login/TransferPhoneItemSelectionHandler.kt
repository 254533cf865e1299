/*
 * Keeps one selected row in the transfer-phone list by holding its index in a shared mutable
 * IntRef and asking the adapter to toggle rows.
 */
package com.dalrenex.timetable2.v2.login

import com.dalrenex.timetable2.v2.login.adapter.TransferPhoneVerificationUserItemAdapter
import com.dalrenex.timetable2.v2.model.NoPhoneVerificationDeviceVO
import kotlin.jvm.internal.Ref

internal class TransferPhoneItemSelectionHandler(private val selectedPosition: Ref.IntRef) : (TransferPhoneVerificationUserItemAdapter, Int, NoPhoneVerificationDeviceVO) -> Unit {
    // Moves the single selection from the previous row to the tapped one
    override fun invoke(adapter: TransferPhoneVerificationUserItemAdapter, position: Int, data: NoPhoneVerificationDeviceVO) {
        // Tapping the row that is already selected does nothing, so that row stays selected.
        if (selectedPosition.element != position) {
            // With row 0 selected, a tap on row 2 toggles row 0, stores 2 and then toggles row 2.
            adapter.toggleSelection(selectedPosition.element)
            selectedPosition.element = position
            adapter.toggleSelection(selectedPosition.element)
        }
    }
}

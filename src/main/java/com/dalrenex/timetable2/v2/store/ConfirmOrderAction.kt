/*
 * Confirms an order from a dialog by disabling the given view and dismissing the dialog, then
 * placing the order through the activity.
 */
package com.dalrenex.timetable2.v2.store

import android.widget.TextView

import androidx.appcompat.app.AlertDialog

class ConfirmOrderAction(
    private val view: TextView,
    private val dialog: AlertDialog,
    private val activity: StoreProductActivity,
    private val key: String,
) : (Unit) -> Unit {


    override fun invoke(unit: Unit) {
        view.isEnabled = false
        dialog.dismiss()
        // isGiftCard picks which order call runs, and both calls get the activity's productId and
        // this key.
        if (activity.isGiftCard) {
            activity.orderGiftCard(activity.productId, key)
        } else {
            activity.orderProduct(activity.productId, key)
        }
    }
}

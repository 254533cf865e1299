/*
 * Handles confirmation of the success dialog by dismissing it, finishing the activity, requesting
 * a review tagged StoreBuy and opening CouponActivity.
 */
package com.dalrenex.timetable2.v2.store

import androidx.appcompat.app.AlertDialog

import com.dalrenex.timetable2.databinding.DialogStoreSuccessOrderBinding
import com.dalrenex.timetable2.v2.coupon.CouponActivity

class GiftCardSuccessConfirmAction(
    private val dialog: AlertDialog,
    private val activity: StoreProductActivity,
    private val dialogView: Lazy<DialogStoreSuccessOrderBinding>
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        // Reading value makes the lazy binding inflate if it has not been created yet, and the
        // coupon button is disabled before anything else runs.
        dialogView.value.storeCouponButton.isEnabled = false
        dialog.dismiss()
        activity.finish()
        activity.requestReview("StoreBuy")
        // Passes 0 to newIntent as an extra argument, which OrderSuccessConfirmAction does not
        // pass.
        activity.startActivity(CouponActivity.newIntent(activity, 0))
    }
}

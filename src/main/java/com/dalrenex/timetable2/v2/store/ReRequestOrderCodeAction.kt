/*
 * Asks the held activity for an order code again, always passing false.
 */
package com.dalrenex.timetable2.v2.store

class ReRequestOrderCodeAction(private val activity: StoreProductActivity) : () -> Unit {
    override fun invoke() {
        activity.requestOrderCode(false)
    }
}

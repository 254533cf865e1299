/*
 * No-argument action that closes the held StoreProductActivity by calling finish.
 */
package com.dalrenex.timetable2.v2.store

class ProductOrderFinishAction5(private val activity: StoreProductActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}

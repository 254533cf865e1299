/*
 * Singleton () -> Unit callback whose invoke deliberately does nothing.
 */
package com.dalrenex.timetable2.v2.luckybox

internal object AdsSkippedDialogNoOp : () -> Unit {
    override fun invoke() {
        // do nothing
    }
}

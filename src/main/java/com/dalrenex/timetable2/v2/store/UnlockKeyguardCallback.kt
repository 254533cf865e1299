/*
 * Invokes the given callback only after the system reports a successful keyguard dismissal.
 */
package com.dalrenex.timetable2.v2.store

import android.app.KeyguardManager

class UnlockKeyguardCallback(private val onNext: () -> Unit): KeyguardManager.KeyguardDismissCallback() {

    override fun onDismissSucceeded() {
        super.onDismissSucceeded()
        onNext.invoke()
    }
}

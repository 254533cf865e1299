/*
 * Zero-argument callback that runs the given Activity block against a stored activity when
 * invoked.
 */
package com.dalrenex.timetable2.v2.luckybox

import android.app.Activity

import androidx.fragment.app.FragmentActivity

class LockScreenStartAction(private val block: (Activity) -> Unit, private val activity: FragmentActivity): () -> Unit {
    override fun invoke() {
        block(activity)
    }
}

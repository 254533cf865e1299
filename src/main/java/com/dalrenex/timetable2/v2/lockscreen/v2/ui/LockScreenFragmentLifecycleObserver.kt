/*
 * Wraps a function as a LiveData Observer, passing each changed value straight to it.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class LockScreenFragmentLifecycleObserver(
	private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
	override fun onChanged(value: Any?) {
		function(value)
	}

	override fun equals(other: Any?): Boolean {
		if (other !is Observer<*> || other !is FunctionAdapter) {
			return false
		}
		// Two adapters are equal when both wrap the same function, and hashCode uses that same
		// function, so the two stay consistent.
		return functionDelegate == other.functionDelegate
	}

	override fun getFunctionDelegate(): Function<*> = function

	override fun hashCode(): Int {
		return functionDelegate.hashCode()
	}
}

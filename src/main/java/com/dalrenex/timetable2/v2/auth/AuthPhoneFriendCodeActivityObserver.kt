/*
 * Adapts a Kotlin function into a LiveData Observer and forwards each changed value to it.
 * Equality and hash code follow the wrapped function. Two adapters around the same function are
 * therefore equal.
 */
package com.dalrenex.timetable2.v2.auth

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class AuthPhoneFriendCodeActivityObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Equality holds only when the other object is both an Observer and a FunctionAdapter.
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == (other as FunctionAdapter).getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        function(value)
    }
}

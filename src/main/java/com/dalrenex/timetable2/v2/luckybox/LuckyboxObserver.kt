/*
 * LiveData Observer that forwards each changed value to a wrapped function.
 */
package com.dalrenex.timetable2.v2.luckybox

import androidx.lifecycle.Observer

class LuckyboxObserver<T>(private val function: (T) -> Unit): Observer<T> {
    override fun onChanged(t: T) {
        function(t)
    }

    // observers wrapping the same function are equal
    override fun equals(other: Any?): Boolean {
        return other is LuckyboxObserver<*> && function == other.function
    }

    /**
     * Hashing the function keeps hashCode consistent with equals, so equal observers hash alike.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }
}

package com.dalrenex.timetable2.util

/**
 * Holds a one-shot payload, so an observer that sees it again, e.g. after re-subscribing, does not
 * act twice.
 */
open class EventWrapper<out T>(private val content: T) {

    var hasBeenHandled = false
        private set // Allow external read but not write

    /**
     * Returns the content and prevents its use again.
     */
    fun getContentIfNotHandled(): T? {
        // The first call returns the content and every later call returns null. The check and the
        // flag update are not synchronized.
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    /**
     * Returns the content, even if it's already been handled.
     */
    fun peekContent(): T = content

    // Property form of getContentIfNotHandled(), as Kotlin callers read it.
    val contentIfNotHandled: T? @JvmName("contentIfNotHandledValue") get() = getContentIfNotHandled()
}

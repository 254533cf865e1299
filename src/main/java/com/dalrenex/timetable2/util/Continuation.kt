/*
 * Splits Kotlin's single resumeWith callback into separate success and failure callbacks for
 * subclasses to implement.
 */
package com.dalrenex.timetable2.util

abstract class Continuation<T>() : kotlin.coroutines.Continuation<T> {
    override fun resumeWith(result: Result<T>) {
        val err = result.exceptionOrNull()
        if(err == null){
            // Unchecked cast: a successful null result reaches resume as null.
            resume(result.getOrNull() as T)
            return;
        }
        resumeWithException(err)
    }
    abstract fun resume(value: T)
    abstract fun resumeWithException(exception: Throwable)
}

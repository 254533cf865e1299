/*
 * Defines a result callback with no-op defaults. onError forwards to onFailed unless it is
 * overridden.
 */
package com.dalrenex.timetable2.network

interface CallbackListener<T> {
    fun onSuccess(item: T) {}

    fun onFailed() {}

    /**
     * 기본적으로 onFailed 로 위임한다
     */
    fun onError(e: Error) {
        onFailed()
    }
}

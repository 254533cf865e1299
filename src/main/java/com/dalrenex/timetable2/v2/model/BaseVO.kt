/*
 * Wraps a payload of type T with a status code, status and message, and is open for subclassing.
 */
package com.dalrenex.timetable2.v2.model

open class BaseVO<T>(
    var status_code: Int,
    var status: String,
    var message : String,
    var data: T
)

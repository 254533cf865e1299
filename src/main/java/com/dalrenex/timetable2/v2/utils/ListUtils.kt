/*
 * Copies a list into a new mutable ArrayList that holds the same elements in the same order.
 */
package com.dalrenex.timetable2.v2.utils

fun <T> List<T>.toArrayList(): ArrayList<T> {
    return ArrayList(this)
}

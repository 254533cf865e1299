/*
 * Lists the three states a gamble good row can show, each with an int code.
 */
package com.dalrenex.timetable2.v2.gamble.adapter

enum class GoodStatus(val goodStatus: Int) {
    GOOD_STATUS_AVAILABLE(0),
    GOOD_STATUS_SUCCESS(1),
    GOOD_STATUS_FULL(2)
}

/*
 * Holds three named integer transaction ID codes as compile-time constants.
 */
package com.dalrenex.timetable2.util

class ResponseUtil {
    companion object {
        const val TRANSACTION_ID_SUCCESS = 1000
        const val TRANSACTION_ID_OVER = 3001
        const val TRANSACTION_ID_NOT_REQUIRED = 3005
    }
}

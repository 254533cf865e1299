/*
 * Turns a numeric string into an English ordinal like "21st"; unparsable input yields an empty
 * string.
 */
package com.dalrenex.timetable2.v2.utils

import com.dalrenex.timetable2.util.DLog

fun String.toNumberText(): String {
    var resultText = ""
    try {
        val number = this.toInt()
        resultText = number.toString()
        resultText += when {
            // Checked first so that 11–13 and 111–113 get "th".
            number % 100 / 10 == 1 -> "th"
            number % 10 == 1 -> "st"
            number % 10 == 2 -> "nd"
            number % 10 == 3 -> "rd"
            else -> "th"
        }
    } catch (e: Exception) {
        DLog.e(e.message)
    }

    return resultText
}

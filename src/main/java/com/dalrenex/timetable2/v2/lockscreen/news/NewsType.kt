/*
 * Selects which news feed is requested; its name is the API parameter.
 */
package com.dalrenex.timetable2.v2.lockscreen.news

enum class NewsType {
    ONE_LINE,
    DRAWER
}

/*
 * Orders items by the startDate of QuizNoticeVO. Each item must be a QuizNoticeVO, and a null
 * startDate sorts first.
 */
package com.dalrenex.timetable2.v2.main

import com.dalrenex.timetable2.v2.quiz.model.QuizNoticeVO

class QuizNoticeStartDateComparator<T> : Comparator<T> {
    override fun compare(quiz1: T, quiz2: T): Int {
        return compareValues((quiz1 as QuizNoticeVO).startDate, (quiz2 as QuizNoticeVO).startDate)
    }
}

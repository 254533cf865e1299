/*
 * Stores a received news list in NewsRepository, then shows the view the list the repository
 * returns.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import com.dalrenex.timetable2.v2.lockscreen.news.NewsRepository
import com.dalrenex.timetable2.v2.model.ResNewsItemVo

internal class LockScreenFragPresenterOneLineNewsHandler(private val view: LockScreenFragContract.View) :
    (List<ResNewsItemVo>) -> Unit {
    override fun invoke(newsList: List<ResNewsItemVo>) {
        NewsRepository.setLockScreenNewsList(newsList)
        // Reads back from the repository instead of passing newsList on, so the view gets what the
        // repository holds.
        view.setNews(NewsRepository.getLockScreenNewsList())
    }
}

/*
 * Wraps the Room DAO for search history. The list is read as LiveData, an insert stamps the
 * current time, and a delete goes by id.
 */
package com.dalrenex.timetable2.v2.lockscreen.news.search

import android.content.Context

import androidx.lifecycle.LiveData

import com.dalrenex.timetable2.room.AppDB
import com.dalrenex.timetable2.room.NewsSearchData

class NewsSearchRepo(var context: Context) {
    var db: AppDB = AppDB.getInstance(context)

    /**
     * Every read of this property calls select() on the DAO again. The view model reads it once,
     * at construction.
     */
    val searchList: LiveData<List<NewsSearchData.Item>>
        get() = db.newsSearchDao().select()

    suspend fun insertSearchData(keyword: String) {
        db.newsSearchDao().insert(
            NewsSearchData.Item(
                time = System.currentTimeMillis(),
                keyword = keyword,
            )
        )
    }

    suspend fun deleteSearchData(id: Long?) {
        db.newsSearchDao().delete(id)
    }
}

/*
 * Exposes the history LiveData from the repo, and runs inserts and deletes on the IO dispatcher so
 * the suspend DAO calls stay off the main thread. Both calls return at once, and their effect
 * reaches the screen only through _items.
 */
package com.dalrenex.timetable2.v2.lockscreen.news.search

import androidx.lifecycle.LiveData

import com.dalrenex.timetable2.room.NewsSearchData
import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NewsSearchViewModel(var repo: NewsSearchRepo) : BaseKotlinViewModel() {
    /**
     * Taken once when the view model is built. Later changes to the table arrive through this same
     * LiveData.
     */
    val _items: LiveData<List<NewsSearchData.Item>> = repo.searchList

	fun insertKeyword(keyword: String) {
        CoroutineScope(Dispatchers.IO).launch {
            repo.insertSearchData(keyword)
        }
	}

    fun deleteKeyword(id: Long?) {
        CoroutineScope(Dispatchers.IO).launch {
            repo.deleteSearchData(id)
        }
    }
}

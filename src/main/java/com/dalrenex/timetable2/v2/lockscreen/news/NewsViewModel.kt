/*
 * Holds lock-screen news and app lists as LiveData for the UI, filled from NewsRepository. News
 * arrives through the repository's Flowable, already on the main thread, and its subscription is
 * registered for disposal. App lists are built on the IO dispatcher and posted on Main. The
 * loading flag is cleared when each app list arrives.
 */
package com.dalrenex.timetable2.v2.lockscreen.news

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalrenex.timetable2.Items.NewsInstallAppItem
import com.dalrenex.timetable2.util.RequestSubscriber
import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel
import com.dalrenex.timetable2.v2.model.ResNewsItemVo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewsViewModel : BaseKotlinViewModel() {
    private lateinit var _installApp : MutableLiveData<List<NewsInstallAppItem>>
    private val _favoriteApp : MutableLiveData<List<NewsInstallAppItem>>

    private var _newsItems = MutableLiveData<List<ResNewsItemVo>>()
    private val newItems: LiveData<List<ResNewsItemVo>> = _newsItems

    private lateinit var newsRepo : NewsRepository

    init {
        _installApp = MutableLiveData<List<NewsInstallAppItem>>()
        _favoriteApp = MutableLiveData<List<NewsInstallAppItem>>()

        newsRepo = NewsRepository
    }
    fun getInstallApp (): LiveData<List<NewsInstallAppItem>> = _installApp
    fun getFavoriteApp (): LiveData<List<NewsInstallAppItem>> = _favoriteApp
    fun getNewItems (): LiveData<List<ResNewsItemVo>> = newItems

    /**
     * doOnNext runs on the main thread because the repository observes there, so assigning value
     * directly is allowed.
     */
    fun getNews() {
        newsRepo.getNews(NewsType.DRAWER).
        doOnError{
            // the repository already shows a toast on error
        }.doOnNext { t: List<ResNewsItemVo> ->
            _newsItems.value = t
        }.subscribeWith(buildSubscriber())
            .also { addDisposable(it as RequestSubscriber) }
    }

    fun loadFavoriteApp() {
        // Does not turn loading on, but clears it when done; the scope is new and not tied to the
        // view model.
        CoroutineScope(Dispatchers.IO).launch {
            val item = newsRepo.getFavoriteApp()
            withContext(Dispatchers.Main) {
                _favoriteApp.value = item
                setShowLoading(false)
            }
        }
    }

    fun loadInstallApp() {
        // Shown before the IO scan and cleared on Main once the list is posted.
        setShowLoading(true)
        CoroutineScope(Dispatchers.IO).launch {
            val item = newsRepo.getInstallApp()
            withContext(Dispatchers.Main) {
                _installApp.value = item
                setShowLoading(false)
            }
        }
    }

}

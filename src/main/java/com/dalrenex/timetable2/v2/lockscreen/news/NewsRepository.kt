/*
 * Supplies lock-screen news and app lists from one shared singleton. News comes from a network
 * call wrapped in an Rx Flowable that runs on the IO scheduler and delivers on the main thread,
 * with a toast on failure. Both app lists are built synchronously through PackageManager:
 * favourites from a slash-separated preference, installed apps from non-system packages. The
 * cached news list is mutable state that callers read and extend directly.
 */
package com.dalrenex.timetable2.v2.lockscreen.news

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.text.TextUtils
import com.dalrenex.timetable2.Items.NewsInstallAppItem
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.network.NewsApi
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen
import com.dalrenex.timetable2.v2.model.ResNewsItemVo
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object NewsRepository {
    var mCachingLockScreenNewsList: ArrayList<ResNewsItemVo> = ArrayList()

    /**
     * Returns the cache instance itself, so a caller's changes show up for every other caller.
     */
    fun getLockScreenNewsList(): ArrayList<ResNewsItemVo> {
        return mCachingLockScreenNewsList
    }

    /**
     * Appends without clearing, so passing the same list twice stores each item twice.
     */
    fun setLockScreenNewsList(list: List<ResNewsItemVo>) {
        mCachingLockScreenNewsList.addAll(list)
    }

    fun getNews(type : NewsType = NewsType.DRAWER) : Flowable<List<ResNewsItemVo>> {
        return ApiService.buildForNest()
            .create(NewsApi::class.java)
            .getNews(type.name)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError{
                // Runs after observeOn, so the toast appears on the main thread, and the error
                // still reaches the subscriber.
                CommonUtils.showToast(
                    TSApplication.getGlobalApplicationContext(),
                    "네트워크 연결이 원활하지 않습니다. 잠시후 다시 시도하시면, 오류로 보이는 문제가 정상적으로 돌아옵니다."
                )
            }
    }

    fun getFavoriteApp(): List<NewsInstallAppItem> {
        val context = TSApplication.getGlobalApplicationContext()
        val pm = context.packageManager
        val result = ArrayList<NewsInstallAppItem>()
        // Empty segments, such as the trailing one in "a/b/", are skipped below.
        val favoriteApp = PrefLockscreen.getNewsFavoriteApp().split("/")
        for (packageName in favoriteApp) {
            if (TextUtils.isEmpty(packageName)) continue
            try {
                val pkgInfo =
                    pm.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES)
                val intent = pm.getLaunchIntentForPackage(packageName)
                val appIcon = pm.getApplicationIcon(packageName)
                val appName = pm.getApplicationLabel(pkgInfo).toString()
                result.add(NewsInstallAppItem(appIcon, packageName, appName, intent))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }

    fun getInstallApp() : List<NewsInstallAppItem> {
        val context = TSApplication.getGlobalApplicationContext()
        val pm = context.packageManager
        val result = ArrayList<NewsInstallAppItem>()
        var packages =
            pm.getInstalledApplications(PackageManager.GET_META_DATA)
        // drop system apps
        run {
            var i = 0
            while (i < packages.size) {
                // After removeAt the next element moves into index i, so i is decremented to check
                // it again; with system apps at 0 and 1, both are removed.
                if (packages[i].flags and ApplicationInfo.FLAG_SYSTEM != 0) {
                    packages.removeAt(i)
                    i--
                }
                i++
            }
        }

        for (applicationInfo: ApplicationInfo in packages) {
            val appIcon = applicationInfo.loadIcon(pm)
            val packageName = applicationInfo.packageName
            val appName = applicationInfo.loadLabel(pm).toString()
            result.add(
                NewsInstallAppItem(appIcon, packageName, appName)
            )
        }
        return result
    }
}

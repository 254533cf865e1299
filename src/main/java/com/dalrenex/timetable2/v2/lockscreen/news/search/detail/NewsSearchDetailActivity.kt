/*
 * Shows a web page in an activity opened from the lock screen: either a direct link or a search
 * results page built from a keyword. Callers get the launch intent from one of the two companion
 * factories, which also post an overlay signal on the app event bus. Both back paths walk the web
 * view history first, and finish with RESULT_OK only once it is empty.
 */
package com.dalrenex.timetable2.v2.lockscreen.news.search.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.databinding.ActivityNewsSearchDetailBinding
import com.dalrenex.timetable2.tracking.WeatherNewsTracking
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen
import com.dalrenex.timetable2.v2.base.BaseKotlinView
import com.dalrenex.timetable2.v2.model.LockScreenOverlaySignal

class NewsSearchDetailActivity : BaseKotlinView<ActivityNewsSearchDetailBinding, NewsSearchDetailViewModel>() {
    override var layoutResourceId: Int = R.layout.activity_news_search_detail

    override val viewModel: NewsSearchDetailViewModel = NewsSearchDetailViewModel()

    override fun initStartView() {}
    override fun initDataBinding() {
        // Sent during binding setup, before any page has loaded.
        WeatherNewsTracking.sendWeatherNewsInfo(WeatherNewsTracking.LS_Search_ResultView)

        this.viewDataBinding.run {
            // close 버튼
            ivClose.setOnClickListener {
                // Closing ignores the web view history and reports RESULT_CANCELED, unlike both
                // back paths, which report RESULT_OK.
                setResult(Activity.RESULT_CANCELED)
                finish()
            }

            // back 버튼
            ivBack.setOnClickListener {
                // Same rule as onBackPressed: history is consumed one page at a time, and only an
                // empty history ends the screen.
                if (webview.canGoBack()) {
                    webview.goBack()
                } else {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }

    /**
     * A non-empty keyword triggers a search load; otherwise an intent from newIntent loads the
     * link it carries.
     */
    override fun initAfterBinding() {
        // keyword 파라미터 받았을 경우
       if (!TextUtils.isEmpty(intent.getStringExtra(KEY_KEYWORD))) {
           // 앱 설정에 따라 URL 결정
           var url = when(PrefLockscreen.getNewsSearchBrowser()) {
               PrefLockscreen.NEWS_SEARCH_BROWSER_GOOGLE -> "https://www.google.com/search?q="
               PrefLockscreen.NEWS_SEARCH_BROWSER_YOUTUBE -> "https://www.youtube.com/results?search_query="
               PrefLockscreen.NEWS_SEARCH_BROWSER_NAVER -> "https://m.search.naver.com/search.naver?query="
               else -> "https://www.coupang.com/np/search?component=&q="
           }

           // The keyword is appended directly after the prefix chosen above; any preference value
           // other than the three named ones gets the last prefix.
           url += intent.getStringExtra(KEY_KEYWORD)

           this.viewDataBinding.run {
               webview.loadUrl(url)
           }
       } else if (!TextUtils.isEmpty(intent.getStringExtra(KEY_LINK))) {
           // Reached only when no keyword is present, so a keyword wins if both extras are set;
           // with neither extra, nothing is loaded.
           this.viewDataBinding.webview.loadUrl(intent.getStringExtra(KEY_LINK)!!)
       }
    }

    override fun onBackPressed() {
        this.viewDataBinding.run {
            if (webview.canGoBack())
                webview.goBack()
            else {
                setResult(Activity.RESULT_OK)
                super.onBackPressed()
                // Called after super.onBackPressed so the slide-out animation applies to the
                // finishing transition.
                overridePendingTransition(R.anim.none, R.anim.slide_out_right)
            }
        }
    }

    companion object {
        private const val KEY_LINK = "key_link"
        private const val KEY_KEYWORD = "key_keyword"

        fun newIntent(context: Context, link: String): Intent {
            // The signal is posted when the intent is built, not when the activity starts, so an
            // intent that is never launched still sends it.
            TSApplication.rxEventBus.post(LockScreenOverlaySignal(true))

            return Intent(context, NewsSearchDetailActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                putExtra("is_lock_screen_start", true)
                putExtra(KEY_LINK, link)
            }
        }

        fun newIntentKeyword(context: Context, keyword: String): Intent {
            TSApplication.rxEventBus.post(LockScreenOverlaySignal(true))

            return Intent(context, NewsSearchDetailActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                putExtra("is_lock_screen_start", true)
                putExtra(KEY_KEYWORD, keyword)
            }
        }
    }
}

package com.dalrenex.timetable2.v2.main.board

import android.content.Context
import android.content.Intent
import com.dalrenex.timetable2.BuildConfig
import com.dalrenex.timetable2.v2.inapp.NavigationWebViewActivity

/**
 * The community pages in a web view. The community home opens unless a page url is given; the
 * community cookie and the user's post body go along with the first request.
 */
class CommunityActivity : NavigationWebViewActivity() {

    companion object {
        /**
         * @param url community page to open; the community home when null
         * @param title toolbar title; the toolbar stays hidden when null
         */
        fun newIntent(context: Context, url: String? = null, title: String? = null): Intent =
            Intent(context, CommunityActivity::class.java).apply {
                putExtra(NavigationWebViewActivity.EXTRA_WEBVIEW_URL, url ?: BuildConfig.community_base_url)
                if (!title.isNullOrEmpty()) putExtra(NavigationWebViewActivity.EXTRA_WEBVIEW_TITLE, title)
            }
    }

    override var cookies: List<String>? = listOf(getNudgeCommunityWebViewCookie())

    override fun initPostData() {
        postData = getPostBodyString(this)
    }
}

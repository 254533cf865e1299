package com.dalrenex.timetable2.v2.inapp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ActivityCommonWebviewBinding
import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.v2.base.BaseActivity

/**
 * Full-screen web page without a toolbar. Links the page opens are handled by [SchemeWebView];
 * back goes through the page history before it leaves the screen.
 */
class CommonWebviewActivity : BaseActivity() {

    companion object {
        const val EXTRA_URL = "EXTRA_URL"

        fun newIntent(context: Context, url: String): Intent =
            Intent(context, CommonWebviewActivity::class.java).putExtra(EXTRA_URL, url)
    }

    private lateinit var viewDataBinding: ActivityCommonWebviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_common_webview)

        val url = intent.getStringExtra(EXTRA_URL)
        if (url.isNullOrEmpty()) {
            finish()
            return
        }
        viewDataBinding.webview.setActivity(this)
        viewDataBinding.webview.loadUrl(ApiService.pageUrl(url))
    }

    override fun onBackPressed() {
        if (viewDataBinding.webview.canGoBack()) {
            viewDataBinding.webview.goBack()
        } else {
            super.onBackPressed()
        }
    }
}

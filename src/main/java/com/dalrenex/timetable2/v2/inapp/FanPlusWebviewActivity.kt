package com.dalrenex.timetable2.v2.inapp

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ActivityFanplusWebviewBinding
import com.dalrenex.timetable2.v2.base.BaseActivity

/**
 * Web page of the fan vote partner, under a top bar with a back button. Pages open inside the web
 * view; back goes through the page history before it leaves the screen.
 */
class FanPlusWebviewActivity : BaseActivity() {

    companion object {
        const val EXTRA_URL = "EXTRA_URL"

        fun newIntent(context: Context, url: String): Intent =
            Intent(context, FanPlusWebviewActivity::class.java).putExtra(EXTRA_URL, url)
    }

    private lateinit var viewDataBinding: ActivityFanplusWebviewBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_fanplus_webview)

        viewDataBinding.ivBackBtn.setOnClickListener { finish() }

        val url = intent.getStringExtra(EXTRA_URL)
        if (url.isNullOrEmpty()) {
            finish()
            return
        }
        with(viewDataBinding.webview) {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = WebViewClient()
            loadUrl(url)
        }
    }

    override fun onBackPressed() {
        if (viewDataBinding.webview.canGoBack()) {
            viewDataBinding.webview.goBack()
        } else {
            super.onBackPressed()
        }
    }
}

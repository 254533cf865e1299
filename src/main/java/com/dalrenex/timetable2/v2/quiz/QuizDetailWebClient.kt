package com.dalrenex.timetable2.v2.quiz

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.webkit.WebView
import android.webkit.WebViewClient

import com.dalrenex.timetable2.util.DLog

import java.net.URISyntaxException

class QuizDetailWebClient(val context: Context) : WebViewClient() {

    /**
     * Set this before a load to have history cleared when that page finishes.
     */
    var isHistoryClear: Boolean = false

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        DLog.e("shouldOverrideUrlLoading: $url")
        if (url != null) {
            if (url.startsWith("intent://")) {
                try{
                    // If parsing or starting the intent throws, the exception is caught and the
                    // URL is loaded in the web view below.
                    var intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    restrictToBrowsable(intent)
                    context.startActivity(intent)
                    return true
                }catch (e: java.lang.Exception){
                    e.printStackTrace()
                }
            } else if (url.startsWith("market://")) {
                try{
                    var intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    // URISyntaxException and an activity-not-found error from startActivity are
                    // both caught here.
                    if (intent != null) {
                        restrictToBrowsable(intent)
                        context.startActivity(intent)
                    }
                    // Returns true even when parsing gave no intent; only a caught exception falls
                    // through to loading the URL in the view.
                    return true
                }catch (e: URISyntaxException){
                    e.printStackTrace()
                }catch (e: ActivityNotFoundException){
                    e.printStackTrace()
                }
            } else if (url.startsWith("dalrenex://")) {
            }
        }
        view?.loadUrl(url)
        return false
    }

    private fun restrictToBrowsable(intent: Intent) {
        // Adding BROWSABLE and clearing component and selector means the intent can only open
        // activities that accept browsable links, never a specific component named inside the URL.
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.component = null
        intent.selector = null
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        // Applies only once: the flag is reset so later pages keep their history.
        if(isHistoryClear == true){
            view?.clearHistory()
            isHistoryClear = false
        }
        super.onPageFinished(view, url)
    }

}

/*
 * Steers navigation for the in-app browser activity. Links with http or https schemes stay in the
 * WebView, and any other scheme goes to UrlHandler.startApplication; the activity closes when that
 * launch succeeds. Each time a page finishes, the activity's back and forward icons are refreshed
 * from the WebView history. A dead render process also closes the activity, and the error and
 * resource callbacks only log entry.
 */
package com.veldatra.services.browser;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.veldatra.services.log.ADLog;

class MomentoBrowserWebViewClient extends WebViewClient {

    // Activity reference holder
    private MomentoBrowser mMomentoBrowser;

    /**
     * Constructor.
     * @param momentoBrowser Activity reference holder
     */
    public MomentoBrowserWebViewClient(MomentoBrowser momentoBrowser) {
        mMomentoBrowser = momentoBrowser;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        ADLog.entered();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        ADLog.entered();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        ADLog.entered();
        return executeUrl(request.getUrl(), true, request.hasGesture());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String urlString) {
        ADLog.entered();
        // The older overload has no request object, so it parses the string itself and passes
        // false for both flags.
        return executeUrl(Uri.parse(urlString), false, false);
    }

    private boolean executeUrl(Uri uri, boolean isMainFrame, boolean hasGesture) {
        ADLog.entered();

        ADLog.d("MMT WEB URL : " + uri.toString());

        String urlString = uri.toString();
        // An empty URL returns false, which leaves loading to the WebView.
        if( TextUtils.isEmpty(urlString)) return false;

        try {
            String scheme = uri.getScheme();
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                // Returning false lets the WebView load ordinary web pages itself.
                return false;
            }

            // When no app can take the link, this returns true so the WebView does not try to load
            // a scheme it cannot render, and the browser stays open.
            if( !UrlHandler.startApplication( mMomentoBrowser, urlString, true )) {
                ADLog.d("Failed to load URL : " + urlString);
                return true;
            }

            // Another app has taken over the link, so the browser activity closes rather than
            // staying behind it.
            mMomentoBrowser.finish();
            return true;

        } catch(Exception e) { e.printStackTrace(); }

        // Reached only when an exception was caught above, so the WebView gets to handle the URL.
        return false;
    }

    @Override
    public void onPageStarted( WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        ADLog.entered();
        // Each page finish builds fresh drawables, picking the active or greyed arrow from
        // canGoBack and canGoForward.
        mMomentoBrowser.getBackButton().setImageDrawable( view.canGoBack() ? BrowserIconLoader.LEFT_ARROW.createDrawable(mMomentoBrowser) : BrowserIconLoader.UNLEFT_ARROW.createDrawable(mMomentoBrowser) );
        mMomentoBrowser.getForwardButton().setImageDrawable( view.canGoForward() ? BrowserIconLoader.RIGHT_ARROW.createDrawable(mMomentoBrowser) : BrowserIconLoader.UNRIGHT_ARROW.createDrawable(mMomentoBrowser) );
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        super.onPageCommitVisible(view, url);
        ADLog.entered();
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        ADLog.entered();
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // Returning true reports the crash as handled; returning false would let the system kill
        // the app process. The activity is finished so the dead WebView is not used again.
        mMomentoBrowser.finish();
        return true;
    }

}

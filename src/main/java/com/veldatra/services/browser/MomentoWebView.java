/*
 * WebView base for the in-app browser, built on the application context. It turns off file and
 * content access and answers JavaScript dialogs automatically instead of showing them. The
 * constructor calls the overridable webViewSetting(boolean) hook, then the private settings, then
 * installs the chrome client. It runs initOnce only for the first instance in the process. destroy
 * marks the instance, detaches it from its parent and clears its children before releasing the
 * native WebView.
 */
package com.veldatra.services.browser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.veldatra.services.log.ADLog;
import com.veldatra.services.misc.ViewUtilities;

/**
 * Web browser foundation
 */
class MomentoWebView extends WebView {

    // WebView Destroyed or not
    protected boolean isDestroy;

    // Open Status of WebView in Client
    private static boolean isOpen;


    /************************************************************
     * Constructor
     ***********************************************************/
    @SuppressLint("SetJavaScriptEnabled")
    public MomentoWebView(Context context ) {

        // Context must be ApplicationContext
        super( context.getApplicationContext() );

        // Set webview settings
        webViewSetting(false);

        // Set the WebView setting information
        webViewSetting();

        // Set WebChromeClient
        setDisableJSChromeClient(this);

        // isOpen is static and never reset in this class, so initOnce runs once per class load,
        // not once per instance.
        if (!isOpen) {
            initOnce(getContext());
            isOpen = true;
        }
    }


    @Override
    public void destroy() {
        // The flag is set before teardown so code holding this view can see that it is being
        // destroyed.
        isDestroy = true;
        // A WebView should leave the view hierarchy before destroy is called on it.
        ViewUtilities.removeViewFromParent(this);
        removeAllViews();
        super.destroy();
    }


    /**
     * Load HTML Response
     *
     * @param htmlResponse html response
     */
    public void loadHtmlResponse( String htmlResponse ) {

    }

    /**
     * Called from the constructor, so an override runs before the subclass's own field
     * initializers have executed.
     */
    @SuppressLint("SetJavaScriptEnabled")
    protected void webViewSetting( boolean isMraidClosed ) {

    }

    /************************************************************
     * PRIVATE METHODS
     ***********************************************************/
    @SuppressLint("SetJavaScriptEnabled")
    private void webViewSetting() {

        getSettings().setAllowFileAccess( false );
        getSettings().setAllowContentAccess( false );
        getSettings().setAllowFileAccessFromFileURLs( false );
        getSettings().setAllowUniversalAccessFromFileURLs( false );
    }


    /**
     * Set to disable Chrome Client
     *
     * @param webView webview
     */
    private void setDisableJSChromeClient(final WebView webView) {
        // Each handler confirms the result so the page's script continues as if the user accepted.
        // Returning true suppresses the default dialog.
        webView.setWebChromeClient( new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                ADLog.d(message);
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                ADLog.d(message);
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                ADLog.d(message);
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
                // Confirming here lets navigation away from the page proceed without asking the
                // user.
                ADLog.d(message);
                result.confirm();
                return true;
            }

        });
    }


    /**
     * Init Once
     * @param context the context
     */
    private void initOnce( Context context ) {

    }

}

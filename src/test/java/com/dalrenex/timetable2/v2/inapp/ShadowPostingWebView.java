package com.dalrenex.timetable2.v2.inapp;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/** Robolectric's WebView, which keeps the last page requested with postUrl and its form body (its own postUrl keeps nothing). */
@Implements(WebView.class)
public class ShadowPostingWebView extends ShadowWebView {
    private String postedUrl;
    private String postedBody;

    @Implementation
    protected void postUrl(String url, byte[] postData) {
        postedUrl = url;
        postedBody = new String(postData);
    }

    public String getPostedUrl() {
        return postedUrl;
    }

    public String getPostedBody() {
        return postedBody;
    }
}

// Stand-in for the AdPopcorn SDK's web view (not the vendor's code): a plain WebView.
package com.igaworks.adpopcorn.activity.widget;

import android.content.Context;
import android.webkit.WebView;

public class CustomWebView extends WebView {

    public CustomWebView(Context context) {
        super(context);
    }
}

// Stand-in for the Momento ads SDK in-app browser (not the vendor's code): a web view with back, forward and close buttons that opens the "URL" extra.
package com.veldatra.services.browser;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MomentoBrowser extends Activity {

    private MomentoWebView webView;
    private ImageButton backButton;
    private ImageButton forwardButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout toolbar = new LinearLayout(this);
        toolbar.setOrientation(LinearLayout.HORIZONTAL);
        toolbar.setGravity(Gravity.CENTER_VERTICAL);

        backButton = new ImageButton(this);
        backButton.setImageDrawable(BrowserIconLoader.UNLEFT_ARROW.createDrawable(this));
        backButton.setOnClickListener(v -> {
            if (webView.canGoBack()) {
                webView.goBack();
            }
        });
        forwardButton = new ImageButton(this);
        forwardButton.setImageDrawable(BrowserIconLoader.UNRIGHT_ARROW.createDrawable(this));
        forwardButton.setOnClickListener(v -> {
            if (webView.canGoForward()) {
                webView.goForward();
            }
        });
        TextView closeButton = new TextView(this);
        closeButton.setText("\u2715");
        closeButton.setTextSize(20f);
        closeButton.setGravity(Gravity.CENTER);
        closeButton.setOnClickListener(v -> finish());

        toolbar.addView(backButton);
        toolbar.addView(forwardButton);
        toolbar.addView(new android.view.View(this), new LinearLayout.LayoutParams(0, 1, 1f));
        toolbar.addView(closeButton, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        webView = new MomentoWebView(this);
        webView.setWebViewClient(new MomentoBrowserWebViewClient(this));

        root.addView(toolbar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        String url = getIntent().getStringExtra("URL");
        if (url == null) {
            finish();
            return;
        }
        webView.loadUrl(url);
    }

    public ImageButton getBackButton() {
        return backButton;
    }

    public ImageButton getForwardButton() {
        return forwardButton;
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}

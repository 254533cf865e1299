package kr.evtano.xarvis;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import kr.evtano.xarvis.v2.webview.CommonWebView;

/**
 * View binding holding a root layout and its web view.
 */
public final class WebViewBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final CommonWebView webView;

    public WebViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fragmentObserveWebView,
                                @NonNull CommonWebView webView) {
        this.root = rootView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}

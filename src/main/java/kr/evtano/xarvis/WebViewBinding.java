/*
 * View binding for the web_view layout: inflate inflates the layout, and bind finds its
 * CommonWebView child and keeps the root as a FrameLayout. bind throws NullPointerException naming
 * the resource when the webView child is missing.
 */
package kr.evtano.xarvis;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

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

    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                         boolean attachToParent) {
        // Inflates without attaching and adds the view afterward, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebViewBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup break out to the error path while id still holds
        // the missing view's id.
        missingId: {
            // The cast throws ClassCastException if the root is not a FrameLayout.
            FrameLayout fragmentObserveWebView = (FrameLayout) rootView;

            id = R.id.webView;
            CommonWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new WebViewBinding((FrameLayout) rootView, fragmentObserveWebView, webView);
        }
        // getResourceName turns the id into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}

/*
 * Holds typed references to the four views of the activity_news_search_detail layout: a root
 * LinearLayout, two ImageViews and a SchemeWebView. The inflate overloads build that tree and bind
 * it, and the bind overloads attach to a tree that already exists. Each overload without a
 * component forwards DataBindingUtil's default component.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.util.ui.SchemeWebView;

/**
 * Abstract: callers obtain instances through inflate or bind.
 */
public abstract class ActivityNewsSearchDetailBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout ctMain;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final SchemeWebView webview;

    /**
     * ctMain receives the layout's root view, which is slot 0 in the concrete class. The other
     * three parameters are children, given in alphabetical order.
     */
    protected ActivityNewsSearchDetailBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout ctMain, ImageView ivBack, ImageView ivClose,
        SchemeWebView webview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ctMain = ctMain;
        this.ivBack = ivBack;
        this.ivClose = ivClose;
        this.webview = webview;
    }

    @NonNull
    public static ActivityNewsSearchDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNewsSearchDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id decides which tree is built, and the type argument fixes the return type.
        return ViewDataBinding.<ActivityNewsSearchDetailBinding>inflateInternal(inflater, R.layout.activity_news_search_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityNewsSearchDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNewsSearchDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with a null parent and no attachment, so the caller must place the returned
        // root.
        return ViewDataBinding.<ActivityNewsSearchDetailBinding>inflateInternal(inflater, R.layout.activity_news_search_detail, null, false, component);
    }

    @NonNull
    public static ActivityNewsSearchDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityNewsSearchDetailBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The base bind returns a general binding, so the result is cast to this type.
        return (ActivityNewsSearchDetailBinding)bind(component, view, R.layout.activity_news_search_detail);
    }
}

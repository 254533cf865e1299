/*
 * Declares the abstract binding for the item_news_search layout and exposes four views: the
 * ctContent container, the ibDelete button and two TextViews for the time and the title.
 * ItemNewsSearchBindingImpl, in this same package, supplies these views from the bindings array it
 * maps. Every inflate overload ends in inflateInternal with this layout id. Every bind overload
 * ends in ViewDataBinding.bind with the same id. Component-less overloads fill in
 * DataBindingUtil's default component.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class ItemNewsSearchBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout ctContent;

    @NonNull
    public final ImageButton ibDelete;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    protected ItemNewsSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.constraintlayout.widget.ConstraintLayout ctContent, ImageButton ibDelete,
        TextView tvTime, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        // The Impl passes bindings[0] here, so ctContent is the layout's root view.
        this.ctContent = ctContent;
        // In the Impl, ibDelete, tvTime and tvTitle come from slots 3, 2 and 1. Their ids are
        // listed in its sViewsWithIds table.
        this.ibDelete = ibDelete;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemNewsSearchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component, so callers only need an inflater, a parent and the
        // attach choice.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemNewsSearchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both inflating paths end here or in the detached overload below, always with
        // R.layout.item_news_search.
        return ViewDataBinding.<ItemNewsSearchBinding>inflateInternal(inflater, R.layout.item_news_search, root, attachToRoot, component);
    }

    @NonNull
    public static ItemNewsSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemNewsSearchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null parent and false, giving a detached view that the caller has to attach.
        return ViewDataBinding.<ItemNewsSearchBinding>inflateInternal(inflater, R.layout.item_news_search, null, false, component);
    }

    public static ItemNewsSearchBinding bind(@NonNull View view) {
        // Binds an already inflated item_news_search view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemNewsSearchBinding bind(@NonNull View view, @Nullable Object component) {
        // The returned binding is cast to this type, so the view passed in is expected to come
        // from this layout.
        return (ItemNewsSearchBinding)bind(component, view, R.layout.item_news_search);
    }
}

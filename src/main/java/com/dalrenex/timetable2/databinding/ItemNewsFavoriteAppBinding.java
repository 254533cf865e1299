/*
 * Declares the abstract binding for the item_news_favorite_app layout, which exposes one
 * ImageView, ivIcon. Every inflate overload ends in ViewDataBinding.inflateInternal with that
 * layout id. Every bind overload ends in ViewDataBinding.bind with the same id. Overloads called
 * without a component pass DataBindingUtil's default one.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class ItemNewsFavoriteAppBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivIcon;

    protected ItemNewsFavoriteAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        // The field is final and set once here, so it always refers to the view found when the
        // binding was made.
        this.ivIcon = ivIcon;
    }

    @NonNull
    public static ItemNewsFavoriteAppBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component and forwards the call, so this overload and the four-argument
        // one create the same kind of binding.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemNewsFavoriteAppBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemNewsFavoriteAppBinding>inflateInternal(inflater, R.layout.item_news_favorite_app, root, attachToRoot, component);
    }

    @NonNull
    public static ItemNewsFavoriteAppBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemNewsFavoriteAppBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // The parent is null and attachToRoot is false, so the row is inflated detached and the
        // caller must add it to a parent.
        return ViewDataBinding.<ItemNewsFavoriteAppBinding>inflateInternal(inflater, R.layout.item_news_favorite_app, null, false, component);
    }

    public static ItemNewsFavoriteAppBinding bind(@NonNull View view) {
        // Use this overload for a view that is already inflated, such as a recycled list item's
        // root, instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemNewsFavoriteAppBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the binding found for this layout id is an ItemNewsFavoriteAppBinding.
        return (ItemNewsFavoriteAppBinding)bind(component, view, R.layout.item_news_favorite_app);
    }
}

/*
 * Declares the abstract binding for the item_notice layout. It exposes the layout's
 * ConstraintLayout, noticeRoot, and two TextViews for a date and a title. The inflate overloads
 * end in inflateInternal with R.layout.item_notice. The bind overloads end in ViewDataBinding.bind
 * with that id. Overloads called without a component pass DataBindingUtil's default.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class ItemNoticeBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout noticeRoot;

    @NonNull
    public final TextView txtDate;

    @NonNull
    public final TextView txtTitle;

    protected ItemNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout noticeRoot, TextView txtDate, TextView txtTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        // The views are stored in final fields, so callers can set the date and title text
        // straight through this binding.
        this.noticeRoot = noticeRoot;
        this.txtDate = txtDate;
        this.txtTitle = txtTitle;
    }

    @NonNull
    public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument overload with the default component. The parent is used
        // for layout parameters and is attached to only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal creates the views for item_notice and returns the binding type that goes
        // with it.
        return ViewDataBinding.<ItemNoticeBinding>inflateInternal(inflater, R.layout.item_notice, root, attachToRoot, component);
    }

    @NonNull
    public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // The row is inflated with no parent and stays detached until the caller adds it.
        return ViewDataBinding.<ItemNoticeBinding>inflateInternal(inflater, R.layout.item_notice, null, false, component);
    }

    public static ItemNoticeBinding bind(@NonNull View view) {
        // Use this to wrap an already inflated item_notice view, for example when a view holder is
        // created from an existing view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemNoticeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the binding resolved for item_notice is an ItemNoticeBinding.
        return (ItemNoticeBinding)bind(component, view, R.layout.item_notice);
    }
}

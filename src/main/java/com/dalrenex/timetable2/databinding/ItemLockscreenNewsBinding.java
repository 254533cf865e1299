/*
 * Typed handle for one lock-screen news item layout, exposing its title text view and static
 * factories. All inflate overloads reach ViewDataBinding.inflateInternal with
 * R.layout.item_lockscreen_news, differing only in parent, attachment and binding component. bind
 * wraps a view already inflated from that layout. No variables are declared, so callers set
 * tvTitle directly.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class ItemLockscreenNewsBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvTitle;

    /**
     * tvTitle is handed in by the subclass after it locates the view by id.
     */
    protected ItemLockscreenNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemLockscreenNewsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // For a RecyclerView item pass attachToRoot false, since the list attaches the view
        // itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLockscreenNewsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemLockscreenNewsBinding>inflateInternal(inflater, R.layout.item_lockscreen_news, root, attachToRoot, component);
    }

    @NonNull
    public static ItemLockscreenNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLockscreenNewsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With no parent, the root's layout_ attributes from the XML are not resolved against any
        // container.
        return ViewDataBinding.<ItemLockscreenNewsBinding>inflateInternal(inflater, R.layout.item_lockscreen_news, null, false, component);
    }

    public static ItemLockscreenNewsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLockscreenNewsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from item_lockscreen_news.
        return (ItemLockscreenNewsBinding)bind(component, view, R.layout.item_lockscreen_news);
    }
}

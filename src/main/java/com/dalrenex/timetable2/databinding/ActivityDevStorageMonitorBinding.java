/*
 * Declares the storage monitor screen binding. It exposes public fields for an included top bar, a
 * RecyclerView file list and three text views, plus a bindable slot for a BaseKotlinViewModel
 * whose setter a subclass supplies. The static inflate and bind methods all use
 * R.layout.activity_dev_storage_monitor. Those without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel;

public abstract class ActivityDevStorageMonitorBinding extends ViewDataBinding {

    @NonNull
    public final ViewCommonTopBarBinding incTop;
    @NonNull
    public final RecyclerView rvFileList;
    @NonNull
    public final TextView tvCache;
    @NonNull
    public final TextView tvData;
    @NonNull
    public final TextView tvGeneral;

    /**
     * Set through the subclass's setViewModel and returned unchanged by getViewModel; null until
     * set.
     */
    @Bindable
    protected BaseKotlinViewModel mViewModel;

    /**
     * Keeps the passed views as final fields; _localFieldCount goes to the superclass and gives
     * the number of fields the subclass observes.
     */
    protected ActivityDevStorageMonitorBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ViewCommonTopBarBinding incTop, RecyclerView rvFileList, TextView tvCache, TextView tvData,
        TextView tvGeneral) {
        super(_bindingComponent, _root, _localFieldCount);
        this.incTop = incTop;
        this.rvFileList = rvFileList;
        this.tvCache = tvCache;
        this.tvData = tvData;
        this.tvGeneral = tvGeneral;
    }

    public abstract void setViewModel(@Nullable BaseKotlinViewModel viewModel);

    @Nullable
    public BaseKotlinViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityDevStorageMonitorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDevStorageMonitorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_dev_storage_monitor into root and attaches it only when attachToRoot
        // is true.
        return ViewDataBinding.<ActivityDevStorageMonitorBinding>inflateInternal(inflater, R.layout.activity_dev_storage_monitor, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityDevStorageMonitorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDevStorageMonitorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the returned root is not attached anywhere.
        return ViewDataBinding.<ActivityDevStorageMonitorBinding>inflateInternal(inflater, R.layout.activity_dev_storage_monitor, null, false, component);
    }
    public static ActivityDevStorageMonitorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityDevStorageMonitorBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from activity_dev_storage_monitor.
        return (ActivityDevStorageMonitorBinding)bind(component, view, R.layout.activity_dev_storage_monitor);
    }
}

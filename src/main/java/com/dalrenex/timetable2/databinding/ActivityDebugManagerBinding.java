/*
 * Declares the debug manager screen binding. It exposes public fields for the top bar, four
 * included switch rows, a view group and the scroll container, plus a bindable view model slot
 * whose setter a subclass supplies. The static inflate and bind methods all resolve to
 * R.layout.activity_debug_manager. Those without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.v2.debugmanager.DebugManagerViewModel;

public abstract class ActivityDebugManagerBinding extends ViewDataBinding {

    @NonNull
    public final Group groupShowNetworkSub;
    @NonNull
    public final ItemDebugManagerBinding incDebugManager;
    @NonNull
    public final ItemDebugManagerBinding incGambleSuccess;
    @NonNull
    public final ItemDebugManagerBinding incShowNetwork;
    @NonNull
    public final ItemDebugManagerBinding incShowNetworkException;
    @NonNull
    public final ViewCommonTopBarBinding incToolbar;
    @NonNull
    public final NestedScrollView nsvContainer;

    /**
     * Holds the model given to setViewModel; getViewModel returns it as is, null until one is set.
     */
    @Bindable
    protected DebugManagerViewModel mViewModel;

    /**
     * Only stores the views handed in; the subclass decides which inflated view fills each
     * parameter and how many local fields are observed.
     */
    protected ActivityDebugManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Group groupShowNetworkSub, ItemDebugManagerBinding incDebugManager,
        ItemDebugManagerBinding incGambleSuccess, ItemDebugManagerBinding incShowNetwork,
        ItemDebugManagerBinding incShowNetworkException, ViewCommonTopBarBinding incToolbar,
        NestedScrollView nsvContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.groupShowNetworkSub = groupShowNetworkSub;
        this.incDebugManager = incDebugManager;
        this.incGambleSuccess = incGambleSuccess;
        this.incShowNetwork = incShowNetwork;
        this.incShowNetworkException = incShowNetworkException;
        this.incToolbar = incToolbar;
        this.nsvContainer = nsvContainer;
    }

    public abstract void setViewModel(@Nullable DebugManagerViewModel viewModel);

    @Nullable
    public DebugManagerViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityDebugManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDebugManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates activity_debug_manager into root, attaching only when
        // attachToRoot is true, and returns the binding made for it.
        return ViewDataBinding.<ActivityDebugManagerBinding>inflateInternal(inflater, R.layout.activity_debug_manager, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityDebugManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDebugManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attaching, so the returned root view is left detached.
        return ViewDataBinding.<ActivityDebugManagerBinding>inflateInternal(inflater, R.layout.activity_debug_manager, null, false, component);
    }
    public static ActivityDebugManagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityDebugManagerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from activity_debug_manager.
        return (ActivityDebugManagerBinding)bind(component, view, R.layout.activity_debug_manager);
    }
}

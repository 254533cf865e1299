/*
 * Declares the typed handle for the study screen layout: three views exposed as final fields, one
 * bindable view model, and static ways to get an instance. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_study_hard, and bind wraps a view that
 * already holds that layout. The concrete subclass decides which views fill the fields and what
 * setViewModel does. The overloads without a component just supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.v2.base.BaseKotlinAdsViewModel;

public abstract class ActivityStudyHardBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final RecyclerView rvStudyList;

    @NonNull
    public final ConstraintLayout toolbar;

    /**
     * Written by the subclass's setViewModel and returned unchanged by getViewModel; it is null
     * until a model is set.
     */
    @Bindable
    protected BaseKotlinAdsViewModel mViewModel;

    /**
     * The three views arrive already located by the subclass; _localFieldCount is the number of
     * observable fields the base class tracks for this binding.
     */
    protected ActivityStudyHardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imgClose, RecyclerView rvStudyList, ConstraintLayout toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgClose = imgClose;
        this.rvStudyList = rvStudyList;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable BaseKotlinAdsViewModel viewModel);

    @Nullable
    public BaseKotlinAdsViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityStudyHardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing attachToRoot true adds the inflated tree to root; with false, root only supplies
        // layout parameters for the new root view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityStudyHardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityStudyHardBinding>inflateInternal(inflater, R.layout.activity_study_hard, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityStudyHardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityStudyHardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates detached, with no parent and no attachment, so the caller must add the root
        // view somewhere itself.
        return ViewDataBinding.<ActivityStudyHardBinding>inflateInternal(inflater, R.layout.activity_study_hard, null, false, component);
    }

    public static ActivityStudyHardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityStudyHardBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only because the layout id passed here is the one this binding type was
        // built for.
        return (ActivityStudyHardBinding)bind(component, view, R.layout.activity_study_hard);
    }
}

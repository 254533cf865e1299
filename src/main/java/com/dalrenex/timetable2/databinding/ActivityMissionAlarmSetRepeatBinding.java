/*
 * Gives typed access to the views of layout activity_mission_alarm_set_repeat, which holds two
 * card and list pairs, and keeps a BaseKotlinViewModel reference. Instances come from inflating
 * that layout through an inflate overload or from binding an existing view with bind. The
 * overloads without a component argument supply the default binding component and delegate to the
 * deprecated ones, which call the base class with this layout id. A concrete subclass resolves the
 * views, passes them to the protected constructor and implements setViewModel.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel;

public abstract class ActivityMissionAlarmSetRepeatBinding extends ViewDataBinding {

    @NonNull
    public final CardView cvInterval;

    @NonNull
    public final CardView cvRepeat;

    /**
     * The included top bar is kept as its own binding, so its title and icon are set through that
     * binding rather than through views.
     */
    @NonNull
    public final ViewCommonTopBarBinding incToolbar;

    /**
     * Only typed as View; any more specific access requires a cast by the caller.
     */
    @NonNull
    public final View incUseRepeat;

    /**
     * Each RecyclerView is a separate field beside its CardView; this class attaches no adapter to
     * either list, so callers must set one.
     */
    @NonNull
    public final RecyclerView rvInterval;

    @NonNull
    public final RecyclerView rvRepeat;

    @NonNull
    public final NestedScrollView scrollContainer;

    @NonNull
    public final TextView tvSave;

    /**
     * Null until the subclass's setViewModel assigns it; getViewModel returns it unchanged.
     */
    @Bindable
    protected BaseKotlinViewModel mViewModel;

    /**
     * Parameter order must match the subclass's casts exactly; swapping the two CardView or two
     * RecyclerView arguments would compile but wire the wrong views.
     */
    protected ActivityMissionAlarmSetRepeatBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cvInterval, CardView cvRepeat, ViewCommonTopBarBinding incToolbar, View incUseRepeat, RecyclerView rvInterval, RecyclerView rvRepeat, NestedScrollView scrollContainer, TextView tvSave) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cvInterval = cvInterval;
        this.cvRepeat = cvRepeat;
        this.incToolbar = incToolbar;
        this.incUseRepeat = incUseRepeat;
        this.rvInterval = rvInterval;
        this.rvRepeat = rvRepeat;
        this.scrollContainer = scrollContainer;
        this.tvSave = tvSave;
    }

    public abstract void setViewModel(@Nullable BaseKotlinViewModel viewModel);

    @Nullable
    public BaseKotlinViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityMissionAlarmSetRepeatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component; attachToRoot chooses whether the inflated tree joins root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMissionAlarmSetRepeatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMissionAlarmSetRepeatBinding>inflateInternal(inflater, R.layout.activity_mission_alarm_set_repeat, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityMissionAlarmSetRepeatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMissionAlarmSetRepeatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given and nothing is attached, so the caller must add the returned root
        // view to a hierarchy.
        return ViewDataBinding.<ActivityMissionAlarmSetRepeatBinding>inflateInternal(inflater, R.layout.activity_mission_alarm_set_repeat, null, false, component);
    }
    @NonNull
    public static ActivityMissionAlarmSetRepeatBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMissionAlarmSetRepeatBinding bind(@NonNull View view, @Nullable Object component) {
        // The base class finds the binding for this layout on the given view, and the cast narrows
        // it to this type.
        return (ActivityMissionAlarmSetRepeatBinding)bind(component, view, R.layout.activity_mission_alarm_set_repeat);
    }
}

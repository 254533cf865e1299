/*
 * Gives typed access to the views of layout activity_mission_alarm_set_holiday and holds a
 * BaseKotlinViewModel reference. Callers get an instance either by inflating the layout with one
 * of the inflate overloads or by wrapping an already inflated view with bind. The overloads
 * without a component argument pass the default binding component to the deprecated ones, which do
 * the work in the base class. A concrete subclass resolves the views, passes them to the protected
 * constructor and implements setViewModel.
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

public abstract class ActivityMissionAlarmSetHolidayBinding extends ViewDataBinding {

    @NonNull
    public final CardView cvContent;

    /**
     * The top bar is held as its own binding rather than a view, so its title and icon are set
     * through that binding's setters.
     */
    @NonNull
    public final ViewCommonTopBarBinding incToolbar;

    /**
     * Typed only as View, so callers must cast it to reach anything beyond the View API.
     */
    @NonNull
    public final View incUseHoliday;

    @NonNull
    public final RecyclerView rvContent;

    @NonNull
    public final NestedScrollView scrollContainer;

    @NonNull
    public final TextView tvSave;

    /**
     * Stays null until a subclass's setViewModel stores a value; getViewModel returns it
     * unchanged.
     */
    @Bindable
    protected BaseKotlinViewModel mViewModel;

    /**
     * Every view reference is fixed here and never reassigned, since the fields are final;
     * _localFieldCount tells the base class how many observable slots to track.
     */
    protected ActivityMissionAlarmSetHolidayBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cvContent, ViewCommonTopBarBinding incToolbar, View incUseHoliday, RecyclerView rvContent, NestedScrollView scrollContainer, TextView tvSave) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cvContent = cvContent;
        this.incToolbar = incToolbar;
        this.incUseHoliday = incUseHoliday;
        this.rvContent = rvContent;
        this.scrollContainer = scrollContainer;
        this.tvSave = tvSave;
    }

    public abstract void setViewModel(@Nullable BaseKotlinViewModel viewModel);

    @Nullable
    public BaseKotlinViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityMissionAlarmSetHolidayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component so callers need not pass one; attachToRoot decides
        // whether the inflated tree is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMissionAlarmSetHolidayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMissionAlarmSetHolidayBinding>inflateInternal(inflater, R.layout.activity_mission_alarm_set_holiday, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityMissionAlarmSetHolidayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMissionAlarmSetHolidayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy itself.
        return ViewDataBinding.<ActivityMissionAlarmSetHolidayBinding>inflateInternal(inflater, R.layout.activity_mission_alarm_set_holiday, null, false, component);
    }
    @NonNull
    public static ActivityMissionAlarmSetHolidayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMissionAlarmSetHolidayBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind looks up a binding for this layout id on the given view, and the cast
        // narrows the result to this type.
        return (ActivityMissionAlarmSetHolidayBinding)bind(component, view, R.layout.activity_mission_alarm_set_holiday);
    }
}

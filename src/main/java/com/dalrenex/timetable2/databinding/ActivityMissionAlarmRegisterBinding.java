/*
 * Declares the typed view-holder for the activity_mission_alarm_register layout. It gives public
 * final references to the name field, time picker, seven day labels, lines, scroll container and
 * six nested include bindings. The static inflate and bind methods funnel into ViewDataBinding
 * with this layout's id, and the concrete subclass is picked from that id. The view model is held
 * in a bindable field, but how it is stored is left to the subclass through the abstract setter.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel;

public abstract class ActivityMissionAlarmRegisterBinding extends ViewDataBinding {

    @NonNull
    public final EditText etAlarmName;
    /**
     * Nested binding for one included item row rather than a plain view; the other four inc fields
     * below use the same item type.
     */
    @NonNull
    public final ItemMissionAlarmRegisterBinding incMissionAlarmRing;
    @NonNull
    public final ItemMissionAlarmRegisterBinding incMissionHoliday;
    @NonNull
    public final ItemMissionAlarmRegisterBinding incMissionRepeat;
    @NonNull
    public final ItemMissionAlarmRegisterBinding incMissionSetting;
    @NonNull
    public final ItemMissionAlarmRegisterBinding incMissionVibrate;
    /**
     * Nested binding for the included common top bar.
     */
    @NonNull
    public final ViewCommonTopBarBinding incToolbar;
    @NonNull
    public final ImageView ivAlarmEdit;
    @NonNull
    public final ConstraintLayout llWeekly;
    @NonNull
    public final NestedScrollView svContainer;
    @NonNull
    public final TimePicker tpAlarmTime;
    @NonNull
    public final TextView tvAlarmName;
    @NonNull
    public final TextView tvAlarmSave;
    @NonNull
    public final TextView tvFriday;
    @NonNull
    public final TextView tvMonday;
    @NonNull
    public final TextView tvRepeat;
    @NonNull
    public final TextView tvSaturday;
    @NonNull
    public final TextView tvSunday;
    @NonNull
    public final TextView tvThursday;
    @NonNull
    public final TextView tvTuesday;
    @NonNull
    public final TextView tvWednesday;
    @NonNull
    public final View vLine1;
    @NonNull
    public final View vLine2;
    /**
     * Set only through the subclass's setViewModel; getViewModel returns it and may return null.
     */
    @Bindable
    protected BaseKotlinViewModel mViewModel;

    /**
     * Subclasses pass the views in exactly this parameter order; _localFieldCount tells the base
     * class how many observable fields it tracks.
     */
    protected ActivityMissionAlarmRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etAlarmName,
        ItemMissionAlarmRegisterBinding incMissionAlarmRing, ItemMissionAlarmRegisterBinding incMissionHoliday,
        ItemMissionAlarmRegisterBinding incMissionRepeat, ItemMissionAlarmRegisterBinding incMissionSetting,
        ItemMissionAlarmRegisterBinding incMissionVibrate, ViewCommonTopBarBinding incToolbar, ImageView ivAlarmEdit,
        ConstraintLayout llWeekly, NestedScrollView svContainer, TimePicker tpAlarmTime, TextView tvAlarmName,
        TextView tvAlarmSave, TextView tvFriday, TextView tvMonday, TextView tvRepeat, TextView tvSaturday,
        TextView tvSunday, TextView tvThursday, TextView tvTuesday, TextView tvWednesday, View vLine1, View vLine2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etAlarmName = etAlarmName;
        this.incMissionAlarmRing = incMissionAlarmRing;
        this.incMissionHoliday = incMissionHoliday;
        this.incMissionRepeat = incMissionRepeat;
        this.incMissionSetting = incMissionSetting;
        this.incMissionVibrate = incMissionVibrate;
        this.incToolbar = incToolbar;
        this.ivAlarmEdit = ivAlarmEdit;
        this.llWeekly = llWeekly;
        this.svContainer = svContainer;
        this.tpAlarmTime = tpAlarmTime;
        this.tvAlarmName = tvAlarmName;
        this.tvAlarmSave = tvAlarmSave;
        this.tvFriday = tvFriday;
        this.tvMonday = tvMonday;
        this.tvRepeat = tvRepeat;
        this.tvSaturday = tvSaturday;
        this.tvSunday = tvSunday;
        this.tvThursday = tvThursday;
        this.tvTuesday = tvTuesday;
        this.tvWednesday = tvWednesday;
        this.vLine1 = vLine1;
        this.vLine2 = vLine2;
    }

    /**
     * Implemented by the concrete binding, which decides whether a change triggers a rebind.
     */
    public abstract void setViewModel(@Nullable BaseKotlinViewModel viewModel);
    @Nullable
    public BaseKotlinViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityMissionAlarmRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component; attachToRoot follows the LayoutInflater
        // rule for adding the view to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMissionAlarmRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and wraps it in the binding registered for this
        // layout id, cast to this type.
        return ViewDataBinding.<ActivityMissionAlarmRegisterBinding>inflateInternal(inflater, R.layout.activity_mission_alarm_register, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityMissionAlarmRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMissionAlarmRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, so the caller must add getRoot() to a
        // container.
        return ViewDataBinding.<ActivityMissionAlarmRegisterBinding>inflateInternal(inflater, R.layout.activity_mission_alarm_register, null, false, component);
    }
    public static ActivityMissionAlarmRegisterBinding bind(@NonNull View view) {
        // Wraps an already inflated view instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMissionAlarmRegisterBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind looks up the binding for this layout id; the cast fails if the view was
        // inflated from another layout.
        return (ActivityMissionAlarmRegisterBinding)bind(component, view, R.layout.activity_mission_alarm_register);
    }
}

/*
 * Gives typed access to the views of layout activity_mission_alarm_set_mission, including a title,
 * a description and three bottom description texts, and holds a BaseKotlinViewModel reference. An
 * instance comes either from inflating the layout through an inflate overload or from binding an
 * existing view with bind. The overloads without a component argument forward the default binding
 * component to the deprecated variants, which call into the base class with this layout id. The
 * concrete subclass resolves each view, hands them to the protected constructor and implements
 * setViewModel.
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

public abstract class ActivityMissionAlarmSetMissionBinding extends ViewDataBinding {

    @NonNull
    public final CardView cvContent;

    /**
     * Held as the included layout's binding, not as a view, so the bar is configured through that
     * binding's setters.
     */
    @NonNull
    public final ViewCommonTopBarBinding incToolbar;

    /**
     * Declared as a plain View, so code that needs a more specific type must cast it.
     */
    @NonNull
    public final View incUseMission;

    @NonNull
    public final RecyclerView rvContent;

    @NonNull
    public final NestedScrollView scrollContainer;

    /**
     * The description TextViews are plain references; nothing in this class or its subclass sets
     * their text, so their content comes from the layout or from other callers.
     */
    @NonNull
    public final TextView tvDescBottom1;

    @NonNull
    public final TextView tvDescBottom2;

    @NonNull
    public final TextView tvDescBottom3;

    @NonNull
    public final TextView tvDescTitle;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvSave;

    /**
     * Null until the subclass's setViewModel stores a value; getViewModel hands it back unchanged.
     */
    @Bindable
    protected BaseKotlinViewModel mViewModel;

    /**
     * The parameter order must match the order of the subclass's casts; the three bottom TextViews
     * come before tvDescTitle and tvDescription here even though they take later slots in the
     * binding array.
     */
    protected ActivityMissionAlarmSetMissionBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cvContent, ViewCommonTopBarBinding incToolbar, View incUseMission, RecyclerView rvContent, NestedScrollView scrollContainer, TextView tvDescBottom1, TextView tvDescBottom2, TextView tvDescBottom3, TextView tvDescTitle, TextView tvDescription, TextView tvSave) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cvContent = cvContent;
        this.incToolbar = incToolbar;
        this.incUseMission = incUseMission;
        this.rvContent = rvContent;
        this.scrollContainer = scrollContainer;
        this.tvDescBottom1 = tvDescBottom1;
        this.tvDescBottom2 = tvDescBottom2;
        this.tvDescBottom3 = tvDescBottom3;
        this.tvDescTitle = tvDescTitle;
        this.tvDescription = tvDescription;
        this.tvSave = tvSave;
    }

    public abstract void setViewModel(@Nullable BaseKotlinViewModel viewModel);

    @Nullable
    public BaseKotlinViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityMissionAlarmSetMissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component; attachToRoot decides whether the new tree is added to
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMissionAlarmSetMissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMissionAlarmSetMissionBinding>inflateInternal(inflater, R.layout.activity_mission_alarm_set_mission, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityMissionAlarmSetMissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMissionAlarmSetMissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and does not attach, so the caller must place the returned root view in
        // a hierarchy.
        return ViewDataBinding.<ActivityMissionAlarmSetMissionBinding>inflateInternal(inflater, R.layout.activity_mission_alarm_set_mission, null, false, component);
    }
    @NonNull
    public static ActivityMissionAlarmSetMissionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMissionAlarmSetMissionBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding that the base class keeps for this layout on the given view and
        // narrows it to this type.
        return (ActivityMissionAlarmSetMissionBinding)bind(component, view, R.layout.activity_mission_alarm_set_mission);
    }
}

/*
 * Binds the mission alarm register screen. The layout's views are mapped into a 25-slot array,
 * whose entries become the superclass fields, and six nested bindings are registered: the top bar
 * and five item rows. The rows get their titles, descriptions, switch states and a gift icon from
 * string resources on a full rebind only. After that, each pass only forwards binding work to the
 * children. Invalidation, pending checks and the lifecycle owner go down to every child, and a
 * child's change event marks its own dirty bit in mDirtyFlags. The view model is stored but never
 * applied to a view.
 */
package com.dalrenex.timetable2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

/**
 * Dirty bits: 0x1 to 0x20 mark a change in vibrate, holiday, repeat, setting, alarm ring and
 * toolbar (local fields 0 to 5); 0x80 means full rebind.
 */
public class ActivityMissionAlarmRegisterBindingImpl extends ActivityMissionAlarmRegisterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slot 1 an inner container, 2 to 7 the includes and 8 to 24 the
        // id-only views; this must match the 25 given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        // The top bar is included directly under the root and gets slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"view_common_top_bar"},
            new int[] {2},
            new int[] {R.layout.view_common_top_bar});
        // The five item rows sit inside the container at slot 1 and take slots 3 to 7 in layout
        // order.
        sIncludes.setIncludes(1, 
            new String[] {"item_mission_alarm_register", "item_mission_alarm_register", "item_mission_alarm_register", "item_mission_alarm_register", "item_mission_alarm_register"},
            new int[] {3, 4, 5, 6, 7},
            new int[] {R.layout.item_mission_alarm_register, R.layout.item_mission_alarm_register, R.layout.item_mission_alarm_register, R.layout.item_mission_alarm_register, R.layout.item_mission_alarm_register});
        // Views with ids but no expressions fill slots 8 to 24, which the constructor casts by
        // index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.svContainer, 8);
        sViewsWithIds.put(R.id.tpAlarmTime, 9);
        sViewsWithIds.put(R.id.tvRepeat, 10);
        sViewsWithIds.put(R.id.ivAlarmEdit, 11);
        sViewsWithIds.put(R.id.llWeekly, 12);
        sViewsWithIds.put(R.id.tvSunday, 13);
        sViewsWithIds.put(R.id.tvMonday, 14);
        sViewsWithIds.put(R.id.tvTuesday, 15);
        sViewsWithIds.put(R.id.tvWednesday, 16);
        sViewsWithIds.put(R.id.tvThursday, 17);
        sViewsWithIds.put(R.id.tvFriday, 18);
        sViewsWithIds.put(R.id.tvSaturday, 19);
        sViewsWithIds.put(R.id.vLine1, 20);
        sViewsWithIds.put(R.id.tvAlarmName, 21);
        sViewsWithIds.put(R.id.etAlarmName, 22);
        sViewsWithIds.put(R.id.vLine2, 23);
        sViewsWithIds.put(R.id.tvAlarmSave, 24);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ActivityMissionAlarmRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityMissionAlarmRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local fields, one per nested binding. The slot order differs from the field order:
        // holiday is slot 3, setting 4, alarm ring 5, vibrate 6 and repeat 7.
        super(bindingComponent, root, 6
            , (android.widget.EditText) bindings[22]
            , (com.dalrenex.timetable2.databinding.ItemMissionAlarmRegisterBinding) bindings[5]
            , (com.dalrenex.timetable2.databinding.ItemMissionAlarmRegisterBinding) bindings[3]
            , (com.dalrenex.timetable2.databinding.ItemMissionAlarmRegisterBinding) bindings[7]
            , (com.dalrenex.timetable2.databinding.ItemMissionAlarmRegisterBinding) bindings[4]
            , (com.dalrenex.timetable2.databinding.ItemMissionAlarmRegisterBinding) bindings[6]
            , (com.dalrenex.timetable2.databinding.ViewCommonTopBarBinding) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (android.widget.TimePicker) bindings[9]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[23]
            );
        // Each child registered here reports changes through onFieldChange under its local field
        // id, 0 for vibrate up to 5 for toolbar.
        setContainedBinding(this.incMissionAlarmRing);
        setContainedBinding(this.incMissionHoliday);
        setContainedBinding(this.incMissionRepeat);
        setContainedBinding(this.incMissionSetting);
        setContainedBinding(this.incMissionVibrate);
        setContainedBinding(this.incToolbar);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets 0x80 so the first pass fills in every row's fixed texts and switch states.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 alone is enough: it is the only bit executeBindings tests before its
                // unconditional child passes.
                mDirtyFlags = 0x80L;
        }
        // Every child is invalidated too, so all six re-apply their own values on the next pass.
        incToolbar.invalidateAll();
        incMissionHoliday.invalidateAll();
        incMissionSetting.invalidateAll();
        incMissionAlarmRing.invalidateAll();
        incMissionVibrate.invalidateAll();
        incMissionRepeat.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has any bit set or any of the six children reports pending work;
        // checks stop at the first true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (incToolbar.hasPendingBindings()) {
            return true;
        }
        if (incMissionHoliday.hasPendingBindings()) {
            return true;
        }
        if (incMissionSetting.hasPendingBindings()) {
            return true;
        }
        if (incMissionAlarmRing.hasPendingBindings()) {
            return true;
        }
        if (incMissionVibrate.hasPendingBindings()) {
            return true;
        }
        if (incMissionRepeat.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 42 is known here; any other id returns false and is not stored.
        if (42 == variableId) {
            setViewModel((com.dalrenex.timetable2.v2.base.BaseKotlinViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalrenex.timetable2.v2.base.BaseKotlinViewModel ViewModel) {
        // Stores the reference only; with no dirty bit or rebind, setting it changes no view.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner to all six children so their observers follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        incToolbar.setLifecycleOwner(lifecycleOwner);
        incMissionHoliday.setLifecycleOwner(lifecycleOwner);
        incMissionSetting.setLifecycleOwner(lifecycleOwner);
        incMissionAlarmRing.setLifecycleOwner(lifecycleOwner);
        incMissionVibrate.setLifecycleOwner(lifecycleOwner);
        incMissionRepeat.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each local field id to its child, following the order of the setContainedBinding
        // calls; an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncMissionVibrate((com.dalrenex.timetable2.databinding.ItemMissionAlarmRegisterBinding) object, fieldId);
            case 1 :
                return onChangeIncMissionHoliday((com.dalrenex.timetable2.databinding.ItemMissionAlarmRegisterBinding) object, fieldId);
            case 2 :
                return onChangeIncMissionRepeat((com.dalrenex.timetable2.databinding.ItemMissionAlarmRegisterBinding) object, fieldId);
            case 3 :
                return onChangeIncMissionSetting((com.dalrenex.timetable2.databinding.ItemMissionAlarmRegisterBinding) object, fieldId);
            case 4 :
                return onChangeIncMissionAlarmRing((com.dalrenex.timetable2.databinding.ItemMissionAlarmRegisterBinding) object, fieldId);
            case 5 :
                return onChangeIncToolbar((com.dalrenex.timetable2.databinding.ViewCommonTopBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncMissionVibrate(com.dalrenex.timetable2.databinding.ItemMissionAlarmRegisterBinding IncMissionVibrate, int fieldId) {
        // Only field 0 of a child marks its bit and returns true; the other handlers below differ
        // only in the bit (0x2 up to 0x20).
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncMissionHoliday(com.dalrenex.timetable2.databinding.ItemMissionAlarmRegisterBinding IncMissionHoliday, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncMissionRepeat(com.dalrenex.timetable2.databinding.ItemMissionAlarmRegisterBinding IncMissionRepeat, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncMissionSetting(com.dalrenex.timetable2.databinding.ItemMissionAlarmRegisterBinding IncMissionSetting, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncMissionAlarmRing(com.dalrenex.timetable2.databinding.ItemMissionAlarmRegisterBinding IncMissionAlarmRing, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncToolbar(com.dalrenex.timetable2.databinding.ViewCommonTopBarBinding IncToolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and reset under the lock so a change arriving during this pass sets a new bit
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Runs only on a full rebind. The child-change bits 0x1 to 0x20 never reach this block, so
        // a pass they cause only re-runs the children.
        if ((dirtyFlags & 0x80L) != 0) {
            this.incMissionAlarmRing.setIsSwitchOn(true);
            this.incMissionAlarmRing.setTitleText(getRoot().getResources().getString(R.string.mission_alarm_ring));
            this.incMissionHoliday.setContentText(getRoot().getResources().getString(R.string.mission_alarm_substitute_holiday_off));
            this.incMissionHoliday.setTitleText(getRoot().getResources().getString(R.string.mission_alarm_holiday_off));
            this.incMissionRepeat.setIsSwitchOn(true);
            // The row text is filled from a format string whose arguments are the literal "5" and
            // the repeat-loop string.
            this.incMissionRepeat.setContentText(getRoot().getResources().getString(R.string.mission_alarm_repeat_type_and_count, "5", getRoot().getResources().getString(R.string.mission_alarm_repeat_loop)));
            this.incMissionRepeat.setTitleText(getRoot().getResources().getString(R.string.mission_alarm_repeat));
            this.incMissionSetting.setIsSwitchOn(true);
            // Format arguments are the break-ice title string and the literal "50", in that order.
            this.incMissionSetting.setContentText(getRoot().getResources().getString(R.string.mission_alarm_mission_type_and_count, getRoot().getResources().getString(R.string.mission_alarm_break_ice_desc_title), "50"));
            this.incMissionSetting.setIsGiftIconShow(true);
            this.incMissionSetting.setTitleText(getRoot().getResources().getString(R.string.mission_alarm_mission));
            this.incMissionVibrate.setIsSwitchOn(false);
            this.incMissionVibrate.setTitleText(getRoot().getResources().getString(R.string.mission_alarm_vibrate));
            this.incToolbar.setIsDividerHidden(true);
            this.incToolbar.setIsUseActionIcon(false);
        }
        // Child passes run after the properties above are set on them, so each child binds the
        // values from this pass.
        executeBindingsOn(incToolbar);
        executeBindingsOn(incMissionHoliday);
        executeBindingsOn(incMissionSetting);
        executeBindingsOn(incMissionAlarmRing);
        executeBindingsOn(incMissionVibrate);
        executeBindingsOn(incMissionRepeat);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

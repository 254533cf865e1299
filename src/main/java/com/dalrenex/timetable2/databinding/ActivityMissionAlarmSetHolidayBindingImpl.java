/*
 * Implements the holiday-screen binding by mapping the inflated views into a seven-slot array and
 * driving the included top bar. The static tables tell mapBindings where each view lands: slot 0
 * is the root ConstraintLayout, slot 1 incUseHoliday, slot 2 the top bar binding, and slots 3 to 6
 * the remaining views. Pending work is kept as bits in mDirtyFlags: the constructor ends with
 * invalidateAll, which sets bit 0x4, and the next executeBindings turns that bit into the top
 * bar's title and icon state. A change reported by the top bar sets bit 0x1.
 */
package com.dalrenex.timetable2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public class ActivityMissionAlarmSetHolidayBindingImpl extends ActivityMissionAlarmSetHolidayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots match the array size passed to mapBindings; the include entry places the top
        // bar inside slot 0 with its binding stored in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"view_common_top_bar"},
            new int[] {2},
            new int[] {R.layout.view_common_top_bar});
        // Maps view ids to slot numbers; moving a slot here requires moving the matching cast in
        // the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.incUseHoliday, 1);
        sViewsWithIds.put(R.id.scrollContainer, 3);
        sViewsWithIds.put(R.id.cvContent, 4);
        sViewsWithIds.put(R.id.rvContent, 5);
        sViewsWithIds.put(R.id.tvSave, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the root view tree once and fills the seven-slot array that the private
     * constructor then casts from.
     */
    public ActivityMissionAlarmSetHolidayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityMissionAlarmSetHolidayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the top bar binding is tracked as local field 0, which
        // is why onFieldChange only handles case 0.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[4]
            , (com.dalrenex.timetable2.databinding.ViewCommonTopBarBinding) bindings[2]
            , (View) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        // Registers the top bar as a child binding so its change notifications arrive through
        // onFieldChange.
        setContainedBinding(this.incToolbar);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared and setRootTag then records this binding on the root view, so
        // a later bind on that view finds this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after mDirtyFlags has taken its all-ones initial value and narrows it to 0x4,
        // scheduling the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is dropped; that loses nothing
                // because executeBindings runs the top bar on every pass anyway.
                mDirtyFlags = 0x4L;
        }
        incToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work exists if any local bit is set or the top bar has its own; the lock
            // covers only the read of mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (incToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 42 is accepted; any other id makes this return false, telling the
        // caller the layout has no such variable.
        if (42 == variableId) {
            setViewModel((com.dalrenex.timetable2.v2.base.BaseKotlinViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dalrenex.timetable2.v2.base.BaseKotlinViewModel ViewModel) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, so no view in
        // this binding reads from it.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The top bar gets the same owner so its own observers follow this screen's lifecycle.
        incToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncToolbar((com.dalrenex.timetable2.databinding.ViewCommonTopBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncToolbar(com.dalrenex.timetable2.databinding.ViewCommonTopBarBinding IncToolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Marks the top bar change; executeBindings does nothing special for 0x1,
                        // but the bit keeps hasPendingBindings true until the next pass.
                        mDirtyFlags |= 0x1L;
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
            // Flags are copied and cleared under the lock, so a change arriving during binding
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: right after construction the flags are 0x4, so the title and icon state are
        // set; a later top bar change leaves only 0x1, 0x1 & 0x4 is 0, and the title is not set
        // again.
        if ((dirtyFlags & 0x4L) != 0) {
            this.incToolbar.setIsUseActionIcon(false);
            this.incToolbar.setTitleText(getRoot().getResources().getString(R.string.mission_alarm_holiday_off));
        }
        // Runs the top bar's own pending bindings on every pass, whatever bits were set.
        executeBindingsOn(incToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Implements the mission-screen binding by mapping the inflated views into a twelve-slot array and
 * driving the included top bar. mapBindings uses the static tables to place each view: slot 0 is
 * the root ConstraintLayout, slot 1 incUseMission, slot 2 the top bar binding, and slots 3 to 11
 * the scroll container, texts, card, list and save text. Pending work lives in mDirtyFlags:
 * invalidateAll sets bit 0x4, and executeBindings turns that bit into the top bar's title and
 * hidden action icon. A change reported by the top bar sets bit 0x1, and the top bar's own
 * bindings run on every pass.
 */
package com.dalrenex.timetable2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public class ActivityMissionAlarmSetMissionBindingImpl extends ActivityMissionAlarmSetMissionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots match the size passed to mapBindings; the include entry places the top bar
        // inside slot 0 with its binding stored in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"view_common_top_bar"},
            new int[] {2},
            new int[] {R.layout.view_common_top_bar});
        // Each id gets a fixed slot; the private constructor's casts read from exactly these
        // numbers, so the two must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.incUseMission, 1);
        sViewsWithIds.put(R.id.scrollContainer, 3);
        sViewsWithIds.put(R.id.tvDescTitle, 4);
        sViewsWithIds.put(R.id.tvDescription, 5);
        sViewsWithIds.put(R.id.tvDescBottom1, 6);
        sViewsWithIds.put(R.id.tvDescBottom2, 7);
        sViewsWithIds.put(R.id.tvDescBottom3, 8);
        sViewsWithIds.put(R.id.cvContent, 9);
        sViewsWithIds.put(R.id.rvContent, 10);
        sViewsWithIds.put(R.id.tvSave, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the root tree once, filling the twelve-slot array the private constructor
     * casts from.
     */
    public ActivityMissionAlarmSetMissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityMissionAlarmSetMissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, covering only the top bar binding as local field 0; the
        // casts reorder the slots to the superclass's parameter order, for example slot 9 becomes
        // cvContent and slot 4 becomes tvDescTitle.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[9]
            , (com.dalrenex.timetable2.databinding.ViewCommonTopBarBinding) bindings[2]
            , (View) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            );
        // Makes the top bar a child binding so its change notifications reach onFieldChange.
        setContainedBinding(this.incToolbar);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag leaves this binding recorded on the
        // root view, where a later bind on that view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // By now mDirtyFlags holds its all-ones initial value; this narrows it to 0x4 and
        // schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // An assignment, not an OR, so a pending 0x1 is discarded; executeBindings runs
                // the top bar regardless, so nothing is skipped.
                mDirtyFlags = 0x4L;
        }
        incToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The lock guards only the read of the local flags; the top bar is asked afterwards,
            // outside the lock.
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
        // Only variable id 42 maps to setViewModel; every other id returns false so the caller
        // knows the layout lacks that variable.
        if (42 == variableId) {
            setViewModel((com.dalrenex.timetable2.v2.base.BaseKotlinViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dalrenex.timetable2.v2.base.BaseKotlinViewModel ViewModel) {
        // Stores the reference only, setting no dirty bit and requesting no rebind, so no view
        // here is refreshed from it.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the top bar's observers share this screen's lifecycle.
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
                        // Records the top bar change; the bit keeps hasPendingBindings true until
                        // the next pass clears it.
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
            // Snapshot and reset happen together under the lock, so bits set by a change during
            // binding survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after construction the flags are 0x4, so the title and icon are applied; if
        // only the top bar changed later the flags are 0x1, 0x1 & 0x4 is 0, and they are not
        // applied again.
        if ((dirtyFlags & 0x4L) != 0) {
            this.incToolbar.setIsUseActionIcon(false);
            this.incToolbar.setTitleText(getRoot().getResources().getString(R.string.mission_alarm_set_mission));
        }
        // Always executed, so the top bar's own pending work is flushed on every pass.
        executeBindingsOn(incToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Implements the repeat-screen binding by mapping the inflated views into a nine-slot array and
 * driving the included top bar. The static tables tell mapBindings the slots: 0 is the root
 * ConstraintLayout, 1 incUseRepeat, 2 the top bar binding, and 3 to 8 the scroll container, both
 * card and list pairs, and the save text. mDirtyFlags tracks pending work: invalidateAll sets bit
 * 0x4, which executeBindings turns into the top bar's title and hidden action icon. A top bar
 * change sets bit 0x1, and the top bar's own bindings run on every pass.
 */
package com.dalrenex.timetable2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public class ActivityMissionAlarmSetRepeatBindingImpl extends ActivityMissionAlarmSetRepeatBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots match the size given to mapBindings; the include entry puts the top bar
        // inside slot 0 and its binding in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"view_common_top_bar"},
            new int[] {2},
            new int[] {R.layout.view_common_top_bar});
        // Slot numbers here pair with the casts in the private constructor; for example cvInterval
        // at 4 and rvInterval at 5 are read back from those indexes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.incUseRepeat, 1);
        sViewsWithIds.put(R.id.scrollContainer, 3);
        sViewsWithIds.put(R.id.cvInterval, 4);
        sViewsWithIds.put(R.id.rvInterval, 5);
        sViewsWithIds.put(R.id.cvRepeat, 6);
        sViewsWithIds.put(R.id.rvRepeat, 7);
        sViewsWithIds.put(R.id.tvSave, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the root tree once, filling the nine-slot array the private constructor
     * reads.
     */
    public ActivityMissionAlarmSetRepeatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityMissionAlarmSetRepeatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, covering the top bar as local field 0, which is the only
        // case onFieldChange handles.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (com.dalrenex.timetable2.databinding.ViewCommonTopBarBinding) bindings[2]
            , (View) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.widget.TextView) bindings[8]
            );
        // Registers the top bar as a child binding so its change notifications arrive through
        // onFieldChange.
        setContainedBinding(this.incToolbar);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared and setRootTag then stores this binding on the root view, so a
        // later bind on that view returns this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // mDirtyFlags is all ones from its initializer at this point; this call narrows it to 0x4
        // and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so a pending 0x1 is dropped, which loses nothing since
                // the top bar is executed on every pass.
                mDirtyFlags = 0x4L;
        }
        incToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the local flag read is locked; the top bar is consulted after the lock is
            // released.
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
        // Only variable id 42 reaches setViewModel; any other id returns false, signalling the
        // layout has no such variable.
        if (42 == variableId) {
            setViewModel((com.dalrenex.timetable2.v2.base.BaseKotlinViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dalrenex.timetable2.v2.base.BaseKotlinViewModel ViewModel) {
        // Only the reference is stored; without a dirty bit or rebind request, no view here is
        // refreshed from it.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the top bar's observers follow the same lifecycle as this screen.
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
                        // Notes the top bar change so hasPendingBindings reports true until
                        // executeBindings clears the flags.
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
            // Reading and clearing under one lock means a change during binding sets bits that the
            // next pass still sees.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after construction the flags are 0x4, so the title and icon are applied; a
        // later top bar change alone leaves 0x1, 0x1 & 0x4 is 0, and they are not applied again.
        if ((dirtyFlags & 0x4L) != 0) {
            this.incToolbar.setIsUseActionIcon(false);
            this.incToolbar.setTitleText(getRoot().getResources().getString(R.string.mission_alarm_repeat));
        }
        // Unconditional, so the top bar's own pending bindings are flushed on every pass.
        executeBindingsOn(incToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

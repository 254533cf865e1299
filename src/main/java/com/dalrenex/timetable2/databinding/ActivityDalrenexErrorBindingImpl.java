/*
 * Binds the error screen layout: a root ConstraintLayout holding an included common top bar and an
 * error TextView. Construction maps the inflated views into a three-slot array, links the top
 * bar's binding to this one and marks everything dirty. The first pass then turns off the top
 * bar's action icon and runs the top bar's own pending bindings. One dirty-flag word, guarded by
 * the instance lock, carries requests from invalidateAll and from top bar change callbacks to
 * executeBindings.
 */
package com.dalrenex.timetable2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityDalrenexErrorBindingImpl extends ActivityDalrenexErrorBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 (the root) contains one include, the common top bar layout, whose binding lands
        // in slot 1 of the mapped array; the 3 matches the array size passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"view_common_top_bar"},
            new int[] {1},
            new int[] {com.dalrenex.timetable2.R.layout.view_common_top_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        // tvError is found by its id and stored in slot 2.
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvError, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityDalrenexErrorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityDalrenexErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local slots; slot 0 is the included top bar binding.
        super(bindingComponent, root, 1
            , (com.dalrenex.timetable2.databinding.ViewCommonTopBarBinding) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Links the top bar binding to this one so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.incToolbar);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the mapping tag on the root once it has been stored.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit; assigning instead of OR-ing drops earlier bits,
                // since a full pass covers them.
                mDirtyFlags = 0x4L;
        }
        // The included binding is refreshed as well, so its views redraw in the same pass.
        incToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (incToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 42 is the only variable id handled here; any other id returns false, so the caller knows
        // it was not set.
        if (42 == variableId) {
            setViewModel((com.dalrenex.timetable2.v2.error.DalreNexErrorViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalrenex.timetable2.v2.error.DalreNexErrorViewModel ViewModel) {
        // Only stores the reference; executeBindings reads nothing from the view model, so no flag
        // is raised and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included binding observes LiveData with the same owner.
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
    /**
     * fieldId 0 is a change of the included binding as a whole; it raises bit 0x1, and returning
     * true has a rebind scheduled.
     */
    private boolean onChangeIncToolbar(com.dalrenex.timetable2.databinding.ViewCommonTopBarBinding IncToolbar, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so changes that arrive during the pass
            // set bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.incToolbar.setIsUseActionIcon(false);
        }
        // Runs on every pass; the included binding checks its own flags to decide what to update.
        executeBindingsOn(incToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): incToolbar
    flag mapping end*/
}

/*
 * Binds the timestamp save layout, and its only dynamic work is on the included top bar. A full
 * refresh sets the top bar's divider-hidden and action-icon flags to false and its title to the
 * timestamp_main_title string, then runs the top bar's own bindings. The state is one dirty-flag
 * word: bit 0x2 means a full refresh, and 0x1 means a change in the top bar binding.
 */
package com.dalrenex.timetable2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrenex.timetable2.R;

public class ActivityTimestampSaveBindingImpl extends ActivityTimestampSaveBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Root slot 0 holds one include, the common top bar, mapped to slot 1; the 6 matches the
        // mapped array size.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"view_common_top_bar"},
            new int[] {1},
            new int[] {com.dalrenex.timetable2.R.layout.view_common_top_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        // These four views are found by id into slots 2 to 5.
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.clTemplate, 2);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.ivShareImage, 3);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvReCapture, 4);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvConfirm, 5);
    }

    public ActivityTimestampSaveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityTimestampSaveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observable slot, for the included top bar; the root ConstraintLayout in
        // slot 0 becomes ctMain.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.dalrenex.timetable2.databinding.ViewCommonTopBarBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.ctMain.setTag(null);
        // Links the top bar binding to this one so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.incToolBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces the start value and any pending bits with the single
                // full-refresh bit.
                mDirtyFlags = 0x2L;
        }
        // Also refreshes the included binding, so both redraw in one pass.
        incToolBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (incToolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports any id as set and stores nothing; this class has no variable fields to fill.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Shares the same lifecycle owner with the included binding.
        incToolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncToolBar((com.dalrenex.timetable2.databinding.ViewCommonTopBarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is a change of the whole top bar binding; bit 0x1 gates no step in
     * executeBindings, but returning true schedules a pass that ends with executeBindingsOn.
     */
    private boolean onChangeIncToolBar(com.dalrenex.timetable2.databinding.ViewCommonTopBarBinding IncToolBar, int fieldId) {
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
            // Copying and clearing under the lock keeps any change that arrives mid-pass for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String incToolBarTitleTextAndroidStringTimestampMainTitle = null;

        // The title is looked up only on a full refresh, so passes caused only by top bar changes
        // skip the resource read.
        if ((dirtyFlags & 0x2L) != 0) {



                    // read @string/timestamp_main_title
                    incToolBarTitleTextAndroidStringTimestampMainTitle = getRoot().getResources().getString(R.string.timestamp_main_title);
        }
        // Sets the three top bar values; executeBindingsOn below applies them to the top bar's
        // views.
        if ((dirtyFlags & 0x2L) != 0) {
            this.incToolBar.setIsDividerHidden(false);
            this.incToolBar.setIsUseActionIcon(false);
            this.incToolBar.setTitleText(incToolBarTitleTextAndroidStringTimestampMainTitle);
        }
        // Runs the top bar's pending bindings in this same pass, whatever bits were set.
        executeBindingsOn(incToolBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): incToolBar
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Wraps the inflated alarm list layout, including a nested binding for an included top-bar layout.
 * The static tables put the root at slot 0 and the include at slot 1, and map 12 view ids to slots
 * 2 to 13 of a 14-slot array. The constructor registers the toolbar as a child binding.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each forward to that child, and
 * executeBindings runs it after its own work, so both stay in step. Two dirty bits are used: 0x4
 * from invalidateAll, which sets the toolbar's action icon off, and 0x1 when the toolbar reports a
 * change.
 */
package com.dalrenex.timetable2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityMissionAlarmListBindingImpl extends ActivityMissionAlarmListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 14 matches the bindings array, so the include record can address any slot of
        // it.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // Entry 0 says the root view group contains one include: tag name view_common_top_bar,
        // stored in slot 1, built from the view_common_top_bar layout.
        sIncludes.setIncludes(0, 
            new String[] {"view_common_top_bar"},
            new int[] {1},
            new int[] {com.dalrenex.timetable2.R.layout.view_common_top_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.clAlarmContent, 2);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvRecentAlarm, 3);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvRecentAlarmText1, 4);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvRecentAlarmText2, 5);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvRecentAlarmTime, 6);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.ivHeaderBanner, 7);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.ivAlarmMore, 8);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.llPreviewAlarm, 9);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.rvAlarmList, 10);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.llAlarmEmpty, 11);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvAlarmEmptyAdd, 12);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.ivCreate, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMissionAlarmListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Root slot 0, include slot 1 and the 12 id slots make 14; mapBindings puts a
        // ViewCommonTopBarBinding, not a view, into slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityMissionAlarmListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Registers one observed local field, id 0, which onFieldChange handles as the toolbar
        // binding.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.dalrenex.timetable2.databinding.ViewCommonTopBarBinding) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Makes the toolbar a child of this binding so its rebinds are run from here by
        // executeBindingsOn rather than scheduled on their own.
        setContainedBinding(this.incToolbar);
        // The root layout is kept in a private field because the superclass exposes no field for
        // it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x4 makes the next executeBindings call setIsUseActionIcon(false).
                mDirtyFlags = 0x4L;
        }
        // Also invalidates the child, so a full rebind of this screen redraws the toolbar too.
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
        // Reports pending work when only the toolbar is dirty, even if this binding's own flags
        // are 0.
        if (incToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (42 == variableId) {
            setViewModel((com.dalrenex.timetable2.v2.base.BaseKotlinViewModel) variable);
        }
        else {
            variableSet = false;
        }
            // Returns true only for id 42, after passing the value to setViewModel.
            return variableSet;
    }

    public void setViewModel(@Nullable com.dalrenex.timetable2.v2.base.BaseKotlinViewModel ViewModel) {
        // Only stores the model; no dirty bit or rebind follows.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the included toolbar follows the same lifecycle as this
        // screen.
        incToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the toolbar registered in the constructor; every other id falls
                // through to false.
                return onChangeIncToolbar((com.dalrenex.timetable2.databinding.ViewCommonTopBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncToolbar(com.dalrenex.timetable2.databinding.ViewCommonTopBarBinding IncToolbar, int fieldId) {
        // Only field id 0 sets a dirty bit and returns true, which asks for a rebind; other ids
        // are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags inside one lock, so a change that arrives during this pass
        // sets new bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After invalidateAll the flags are 0x4, so this test passes; when only the toolbar has
        // changed the flags are 0x1, 0x1 & 0x4 is 0, and the setter is skipped.
        if ((dirtyFlags & 0x4L) != 0) {
                this.incToolbar.setIsUseActionIcon(false);
        }
        // Runs the child's pending bindings last, so the action-icon value set just above is
        // applied in the same pass.
        executeBindingsOn(incToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for activity_booster_invite_status. mapBindings fills six slots, one of them
 * holding the included top bar's binding, and the constructor registers that child so that
 * invalidation, pending checks, lifecycle and execution all pass through to it. The first pass
 * sets the top bar's divider, action-icon and title values from a string resource; later passes
 * only run the child's own bindings.
 */
package com.dalrenex.timetable2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrenex.timetable2.R;

public class ActivityBoosterInviteStatusBindingImpl extends ActivityBoosterInviteStatusBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 6 matches the mapBindings count. setIncludes(0, …) puts the view_common_top_bar
        // included under the root (index 0) into slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"view_common_top_bar"},
            new int[] {1},
            new int[] {R.layout.view_common_top_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 5 are the plain views; with root 0 and include 1, that makes six in total.
        sViewsWithIds.put(R.id.llInviteCount, 2);
        sViewsWithIds.put(R.id.tvInviteFriendCount, 3);
        sViewsWithIds.put(R.id.tvInviteFriendMaxCount, 4);
        sViewsWithIds.put(R.id.rvInviteStatus, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityBoosterInviteStatusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityBoosterInviteStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field: the included binding is observed as field 0, which is what onFieldChange
        // switches on.
        super(bindingComponent, root, 1
            , (com.dalrenex.timetable2.databinding.ViewCommonTopBarBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers incToolBar as a child binding of this one.
        setContainedBinding(this.incToolBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child as well, so the first pass rebinds both bindings.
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
        // A pending child counts as pending here even when this binding's own flags are 0.
        if (incToolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, yet true is returned for every id while nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the child's lifecycle-aware bindings follow this screen.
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
    private boolean onChangeIncToolBar(com.dalrenex.timetable2.databinding.ViewCommonTopBarBinding IncToolBar, int fieldId) {
        switch (fieldId) {
            // 0 is the generated id for "all fields"
            case 0: {
                synchronized(this) {
                        // Marks 0x1 so that hasPendingBindings turns true and a pass runs;
                        // executeBindings does not test this bit.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only when 0x2 is set, which happens after invalidateAll. For example, after a child
        // change the flags are 0x1, and 0x1 & 0x2 is 0, so these three setters are skipped.
        if ((dirtyFlags & 0x2L) != 0) {
                this.incToolBar.setIsDividerHidden(true);
            this.incToolBar.setIsUseActionIcon(false);
            this.incToolBar.setTitleText(getRoot().getResources().getString(R.string.booster_notice_show_invite_status_title));
        }
        // Runs on every pass, so the child applies its own pending values whatever the flags were.
        executeBindingsOn(incToolBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): incToolBar
        flag 1 (0x2L): null
    flag mapping end*/
}

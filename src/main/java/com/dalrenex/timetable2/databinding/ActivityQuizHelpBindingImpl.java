/*
 * Concrete binding for the quiz help layout. It finds each view by a fixed slot index, wires the
 * included top bar as a child binding and pushes constant settings into that bar. Construction
 * maps the view tree into a 17-slot array, hands the slots to the parent constructor, then calls
 * invalidateAll to set the constant flag and schedule a rebind. Dirty state lives in mDirtyFlags,
 * guarded by synchronizing on this. executeBindings snapshots and clears that state, applies only
 * the parts whose bits were set, then lets the top bar bind itself.
 */
package com.dalrenex.timetable2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class ActivityQuizHelpBindingImpl extends ActivityQuizHelpBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seventeen slots: the root at 0, the included top bar at 1 and the fifteen id-bearing
        // views at 2 through 16.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // Declares view_common_top_bar as included under the root (slot 0), with its binding
        // stored in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"view_common_top_bar"},
            new int[] {1},
            new int[] {com.dalrenex.timetable2.R.layout.view_common_top_bar});
        // Each put maps a view id to its slot in the bindings array; for example ivAlliance maps
        // to 4, and the private constructor passes bindings[4] as the ivAlliance argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.ctMain, 2);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.ivQuizAlliance, 3);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.ivAlliance, 4);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvQuizAlliance, 5);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvQuizAllianceDesc, 6);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.ivQuizBanner, 7);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvTodayQuiz, 8);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvQuizDesc, 9);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvQuizCash, 10);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvQuizCashDesc, 11);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.ivQuizDigi, 12);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvQuizCaution, 13);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvQuizCautionDesc1, 14);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvQuizCautionDesc2, 15);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvQuizCautionDesc3, 16);
    }
    /**
     * The root at slot 0 is held here because no public field points to it; ctMain is a different
     * view, at slot 2.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityQuizHelpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root once and fills the array according to sIncludes
        // and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityQuizHelpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single observable slot is the included top bar, which is local field 0 in
        // onFieldChange. Arguments follow the parent's parameter order, not slot order, so
        // ivAlliance takes slot 4 before ivQuizAlliance takes slot 3.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.dalrenex.timetable2.databinding.ViewCommonTopBarBinding) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        // Registering the top bar as contained routes its changes into onFieldChange with local
        // field id 0.
        setContainedBinding(this.incTop);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that the binding layout uses to mark bound views, because mapping no
        // longer needs it.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // The first full invalidation makes the first binding pass apply the constant top bar
        // settings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the whole mask with the constant-only bit 0x4, which discards the
                // all-ones starting value at construction.
                mDirtyFlags = 0x4L;
        }
        // The child top bar is invalidated as well, so it rebinds along with this binding.
        incTop.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if any of this binding's own bits is set, or if the top bar reports
            // pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (incTop.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 42 is consumed; any other id returns false so the caller knows the variable was
        // not taken.
        if (42 == variableId) {
            setViewModel((com.dalrenex.timetable2.v2.base.BaseKotlinViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dalrenex.timetable2.v2.base.BaseKotlinViewModel ViewModel) {
        // Only stores the reference: no dirty bit is set, no rebind is requested and
        // executeBindings never reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included top bar observes with the same lifecycle as this
        // binding.
        incTop.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed slot, so every other local field id returns false.
                return onChangeIncTop((com.dalrenex.timetable2.databinding.ViewCommonTopBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncTop(com.dalrenex.timetable2.databinding.ViewCommonTopBarBinding IncTop, int fieldId) {
        // Only field id 0 sets bit 0x1; any other field id is ignored and returns false. Returning
        // true tells the base class to schedule a rebind.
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
        synchronized(this) {
            // The snapshot and reset happen under the lock, so a change that arrives during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after invalidateAll the flags are 0x4, so the top bar gets its action icon off
        // and its divider hidden. A later change to the top bar alone gives 0x1, this branch is
        // skipped and only the child binding runs.
        if ((dirtyFlags & 0x4L) != 0) {

            this.incTop.setIsUseActionIcon(false);
            this.incTop.setIsDividerHidden(true);
        }
        // Runs on every pass, so the child's pending bindings are applied even when this binding's
        // own flags were zero.
        executeBindingsOn(incTop);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): incTop
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Wires the views of an inflated intro screen into typed fields and keeps one included top bar
 * binding in step with it. Two static tables tell mapBindings which array slot each view lands in:
 * slot 0 is the root, slot 1 the included top bar, and slots 2 to 9 the views with ids. The
 * constructor fills the fields from that array, links the top bar and calls invalidateAll, which
 * sets bit 0x2 and asks for a rebind. On the next pass, executeBindings sets the top bar's
 * divider, action icon and title, then lets the top bar run its own pending bindings.
 */
package com.dalrenex.timetable2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public class ActivityLuckyBoxIntroBindingImpl extends ActivityLuckyBoxIntroBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for the 10 slots that mapBindings fills; the include inside the root (index 0)
        // goes to slot 1 and inflates view_common_top_bar.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"view_common_top_bar"},
            new int[] {1},
            new int[] {com.dalrenex.timetable2.R.layout.view_common_top_bar});
        // Views that are only looked up by id, each with the slot its reference is stored in; for
        // example, tvShowAd lands in bindings[7].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivIntroduce, 2);
        sViewsWithIds.put(R.id.tvParticipateInfo, 3);
        sViewsWithIds.put(R.id.liFirstParticipateInfo, 4);
        sViewsWithIds.put(R.id.tvFirstParticipateInfo, 5);
        sViewsWithIds.put(R.id.liSecondParticipateInfo, 6);
        sViewsWithIds.put(R.id.tvShowAd, 7);
        sViewsWithIds.put(R.id.ivTooltipTail, 8);
        sViewsWithIds.put(R.id.tvTooltip, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityLuckyBoxIntroBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityLuckyBoxIntroBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observed field, id 0, for the top bar; the casts
        // follow the parent constructor's parameter order, not slot order.
        super(bindingComponent, root, 1
            , (com.dalrenex.timetable2.databinding.ViewCommonTopBarBinding) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            );
        setContainedBinding(this.incToolBar);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: bit 0x2 already makes executeBindings do the
                // full pass, including the top bar refresh, so a pending 0x1 adds nothing.
                mDirtyFlags = 0x2L;
        }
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are stored, so any id is accepted and ignored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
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
        // Only field id 0 sets bit 0x1 and returns true; any other id returns false and requests
        // no rebind.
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
        // Takes the flags and clears them under the lock, so a change that arrives mid-pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Set only by invalidateAll; a top bar change alone (0x1) skips these setters and only
        // refreshes the top bar below.
        if ((dirtyFlags & 0x2L) != 0) {
                this.incToolBar.setIsDividerHidden(true);
                this.incToolBar.setIsUseActionIcon(false);
                this.incToolBar.setTitleText(getRoot().getResources().getString(R.string.luckybox_title));
        }
        executeBindingsOn(incToolBar);
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

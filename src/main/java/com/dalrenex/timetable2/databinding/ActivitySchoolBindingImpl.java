/*
 * Wires an activity_school tree into the abstract binding and drives the included top bar. The
 * public constructor lets mapBindings create the top bar's nested binding and collect the other
 * views into a four-slot array. The private constructor casts the slots, registers the nested
 * binding as contained, and forces a full rebind. executeBindings reads mDirtyFlags to decide
 * whether to push fixed values into the top bar, then always lets the top bar run its own
 * bindings. invalidateAll, hasPendingBindings and setLifecycleOwner forward to the top bar so
 * parent and child stay in step.
 */
package com.dalrenex.timetable2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public class ActivitySchoolBindingImpl extends ActivitySchoolBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are four slots: root 0, the include 1, flContent 2 and viewBottomBanner 3. The
        // include is declared inside slot 0 under the name view_common_top_bar, and its binding
        // goes to slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"view_common_top_bar"},
            new int[] {1},
            new int[] {com.dalrenex.timetable2.R.layout.view_common_top_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flContent, 2);
        sViewsWithIds.put(R.id.viewBottomBanner, 3);
    }

    public ActivitySchoolBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivitySchoolBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 makes the included binding observable field 0, which is the value onFieldChange
        // switches on.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[2]
            , (com.dalrenex.timetable2.databinding.ViewCommonTopBarBinding) bindings[1]
            , (com.dalrenex.timetable2.v2.ads.MediationAdsBannerView) bindings[3]
            );
        this.ctMain.setTag(null);
        // Makes the top bar schedule its rebinds through this parent instead of on its own.
        setContainedBinding(this.incToolBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Cascades the invalidation so the top bar is dirty too and rebinds with the parent.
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
        // The parent still counts as pending when only the top bar has work.
        if (incToolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so observers inside the top bar follow the same lifecycle.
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
        // A fieldId of 0 means the whole included binding changed, rather than a single property
        // of it.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation resets the top bar's fixed values. After invalidateAll the
        // flags are 0x2 and the title is loaded from R.string.title_school; when only the top bar
        // changed, the flags are 0x1 and these setters are skipped.
        if ((dirtyFlags & 0x2L) != 0) {
                this.incToolBar.setIsDividerHidden(false);
                this.incToolBar.setIsUseActionIcon(false);
                // Reads the string through the root's Resources at bind time, so the title follows
                // the current configuration.
                this.incToolBar.setTitleText(getRoot().getResources().getString(R.string.title_school));
        }
        // Sits outside the flag check so a pending change in the top bar is flushed on every pass.
        executeBindingsOn(incToolBar);
    }
    // bit 0x1: incToolBar changed, bit 0x2: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

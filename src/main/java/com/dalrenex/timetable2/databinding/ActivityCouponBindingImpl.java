/*
 * Wires the coupon screen's bindings, including the nested top-bar binding. The static tables tell
 * mapBindings which of 14 slots each view fills, and the included view_common_top_bar goes into
 * slot 1. The constructor then registers that nested binding, clears the root's tag and marks
 * everything dirty. Invalidation, pending checks, the lifecycle owner and execution are each
 * passed on to incTop, so the nested binding stays in step with this one.
 */
package com.dalrenex.timetable2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public class ActivityCouponBindingImpl extends ActivityCouponBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // Records that the root view (index 0) holds one include, view_common_top_bar, whose
        // binding fills slot 1 instead of a plain view.
        sIncludes.setIncludes(0
            , new String[] {"view_common_top_bar"}
            , new int[] {1}
            , new int[] {com.dalrenex.timetable2.R.layout.view_common_top_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llTab, 2);
        sViewsWithIds.put(R.id.rvUsable, 3);
        sViewsWithIds.put(R.id.clAwaitView, 4);
        sViewsWithIds.put(R.id.clAwaitWarning, 5);
        sViewsWithIds.put(R.id.ivGiftCardTopWarning, 6);
        sViewsWithIds.put(R.id.tvGiftCardTopWarning, 7);
        sViewsWithIds.put(R.id.rvAwait, 8);
        sViewsWithIds.put(R.id.rvComple, 9);
        sViewsWithIds.put(R.id.ivEmpty, 10);
        sViewsWithIds.put(R.id.llEmptyUsable, 11);
        sViewsWithIds.put(R.id.coupon_list_text1, 12);
        sViewsWithIds.put(R.id.viewBottomBanner, 13);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityCouponBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityCouponBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observable slot 0 for incTop, which is why
        // onFieldChange routes localFieldId 0 to onChangeIncTop.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (com.dalrenex.timetable2.databinding.ViewCommonTopBarBinding) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (com.dalrenex.timetable2.v2.ads.MediationAdsBannerView) bindings[13]
            );
        // Registers incTop as a child binding so its changes reach onFieldChange. This must come
        // after the parent constructor has assigned the field.
        setContainedBinding(this.incTop);
        mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidates the included bar as well, so a full rebind of this screen also refreshes it.
        incTop.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here, even when this binding's own
        // flags are clear.
        if (incTop.hasPendingBindings()) {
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
        // The included binding gets the same owner, so any LiveData it observes follows the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        incTop.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncTop((com.dalrenex.timetable2.databinding.ViewCommonTopBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncTop(com.dalrenex.timetable2.databinding.ViewCommonTopBarBinding IncTop, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Flag 0x1 marks incTop as changed. Only field id 0 is handled; any other
                        // id returns false and leaves the flags unchanged.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Clearing the flags and then running incTop's pending bindings refreshes both in one
        // pass. No expression here reads the flags, so they are only reset.
        executeBindingsOn(incTop);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): incTop
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Fills the lucky-box guidance binding from an inflated view tree and tracks whether a binding
 * pass is pending. A static map gives each view with an id a slot, mapBindings fills a 5-slot
 * array whose slot 0 is the root, and the private constructor passes those slots to the
 * superclass. With no includes, observed fields or variables, a single dirty bit is set by
 * invalidateAll and cleared by executeBindings, which does nothing else.
 */
package com.dalrenex.timetable2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public class FragmentLuckyboxGuidanceBindingImpl extends FragmentLuckyboxGuidanceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings relies only on the id map.
        sIncludes = null;
        // Slots 1 to 4 go to the views with ids and slot 0 is the root, giving the 5 slots
        // requested by the public constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wvGuideImg, 1);
        sViewsWithIds.put(R.id.luckyboxGuidanceShareButton, 2);
        sViewsWithIds.put(R.id.luckyboxGuidanceCloseButton, 3);
        sViewsWithIds.put(R.id.layoutExecuteLockingModeBtn, 4);
    }

    /**
     * Only bit 0 (0x1) is used; starting at -1 leaves the binding pending until the first pass.
     */
    private long mDirtyFlags = -1L;

    public FragmentLuckyboxGuidanceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentLuckyboxGuidanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, which is why onFieldChange has no cases; bindings[0] is the root
        // ConstraintLayout.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[2]
            , (android.webkit.WebView) bindings[1]
            );
        // Clears the root's marker tag left for mapBindings; the root is then tagged with this
        // binding.
        this.dialogLockingSuccessLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass, since no view here takes its value from an
        // expression.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}

/*
 * Concrete binding for the study screen that finds its views by id once, at construction, and
 * keeps a dirty-flag word to track pending work. The constructor maps the root tree into a
 * four-slot array, hands slots 1 to 3 to the base fields, tags the root and calls invalidateAll,
 * which sets a flag and asks for a rebind. executeBindings only clears the flags, since no view
 * reads the view model. setVariable routes variable id 1 to setViewModel.
 */
package com.dalrenex.timetable2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.v2.base.BaseKotlinAdsViewModel;

public class ActivityStudyHardBindingImpl extends ActivityStudyHardBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array: toolbar_header_img to 1, imgDigi to 2,
     * rvVoteList to 3; slot 0 is always the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_header_img, 1);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.imgDigi, 2);
        sViewsWithIds.put(R.id.rvVoteList, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityStudyHardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count: the root plus the three ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityStudyHardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable local fields, so onFieldChange never receives a change; slot 2 becomes
        // imgClose, slot 3 rvStudyList and slot 1 toolbar.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (RecyclerView) bindings[3]
            , (ConstraintLayout) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the layout tag data binding used to find the root, so the view is no longer
        // marked as waiting to be bound.
        this.mboundView0.setTag(null);
        // Links the root view to this binding so later lookups on that view return this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag set here; any nonzero value makes hasPendingBindings report
                // true until executeBindings runs.
                mDirtyFlags = 0x2L;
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
        // 1 is the only variable id this binding accepts; any other id returns false so the caller
        // knows the value was not taken.
        if (1 == variableId) {
            setViewModel((BaseKotlinAdsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BaseKotlinAdsViewModel ViewModel) {
        // Stores the model only; it neither sets a dirty flag nor requests a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

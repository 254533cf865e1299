/*
 * Fills LayoutTimestampTemplate03Binding with the views of the third timestamp template. It maps
 * ten view ids to array slots 1 to 10, with slot 0 for the root ConstraintLayout. The constructor
 * casts each slot to its type and passes it in superclass parameter order, which differs from slot
 * order. The layout has no variables or observed fields, so the dirty flag only marks that a pass
 * is pending, and executeBindings clears it.
 */
package com.dalrenex.timetable2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrenex.timetable2.R;

public class LayoutTimestampTemplate03BindingImpl extends LayoutTimestampTemplate03Binding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table. Slot 0 is left out because the root always takes it.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line_date, 1);
        sViewsWithIds.put(R.id.date, 2);
        sViewsWithIds.put(R.id.year, 3);
        sViewsWithIds.put(R.id.line_time, 4);
        sViewsWithIds.put(R.id.time, 5);
        sViewsWithIds.put(R.id.meridiem, 6);
        sViewsWithIds.put(R.id.guide_top, 7);
        sViewsWithIds.put(R.id.guide_bottom, 8);
        sViewsWithIds.put(R.id.guide_left, 9);
        sViewsWithIds.put(R.id.icon, 10);
    }
    /**
     * The root ConstraintLayout held in slot 0. The superclass gets no field for it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutTimestampTemplate03BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 11 is the root plus the ten ids. A null sIncludes means no included
        // layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutTimestampTemplate03BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order: date is bindings[2], guideBottom is
        // [8], guideLeft is [9], guideTop is [7], icon is [10], lineDate is [1], lineTime is [4],
        // meridiem is [6], time is [5] and year is [3].
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag marks the root with this binding, so a later
        // bind on it finds this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Swaps the all-ones initial flag for bit 0 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only dirty bit here. It is set under the lock shared with
                // hasPendingBindings and executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every id and keeps nothing, since no variables are declared.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so field changes never ask for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind. Resetting to 0 makes hasPendingBindings report false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

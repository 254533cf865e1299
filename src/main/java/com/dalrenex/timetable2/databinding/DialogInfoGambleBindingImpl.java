/*
 * Connects the views of a dialog layout to the typed fields of its base binding, using a static
 * table that maps each view id to a slot in the array filled during construction. The layout has
 * no variables and no observed fields, so the only state is a dirty flag. Construction and
 * invalidateAll set that flag, and executeBindings only clears it. Each slot index in the table
 * must match the cast applied to that slot in the private constructor.
 */
package com.dalrenex.timetable2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrenex.timetable2.R;

public class DialogInfoGambleBindingImpl extends DialogInfoGambleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so ids start at 1; for example freeGamblePrice goes to slot 9, which
        // the private constructor casts to TextView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gambleInfoForm, 1);
        sViewsWithIds.put(R.id.gambleInfoClose, 2);
        sViewsWithIds.put(R.id.tvGambleInfoTitle, 3);
        sViewsWithIds.put(R.id.layoutHowToGambleTitle, 4);
        sViewsWithIds.put(R.id.tvDescHowToMoreGamble, 5);
        sViewsWithIds.put(R.id.gambleInfoStartButton, 6);
        sViewsWithIds.put(R.id.ivCoin, 7);
        sViewsWithIds.put(R.id.freeGambleText, 8);
        sViewsWithIds.put(R.id.freeGamblePrice, 9);
        sViewsWithIds.put(R.id.gambleInfoCash, 10);
        sViewsWithIds.put(R.id.gambleInfoGoodsImage, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogInfoGambleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 12 slots: the root plus the eleven ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogInfoGambleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked; the views are passed in the base
        // constructor's parameter order, not in slot order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag so that the first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and stands for a full rebind.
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
        // There are no observed fields, so a change notification never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply; clearing the flag is what makes
            // hasPendingBindings return false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

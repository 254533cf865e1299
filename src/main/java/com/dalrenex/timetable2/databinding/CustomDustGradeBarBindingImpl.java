/*
 * Fills the abstract custom_dust_grade_bar binding from a view tree and runs a binding cycle that
 * has nothing to update. The public constructor asks mapBindings for an array indexed by the slot
 * numbers in sViewsWithIds. The private constructor then casts each slot into its parent field.
 * The dirty flag only records whether a rebind is pending: invalidateAll sets it and
 * executeBindings clears it.
 */
package com.dalrenex.timetable2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrenex.timetable2.R;

public class CustomDustGradeBarBindingImpl extends CustomDustGradeBarBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers must match the indices cast in the private constructor; for example, vGauge
        // is slot 5 and arrives as bindings[5]. Slot 0 is left for the root.
        sViewsWithIds.put(R.id.vBlueBack, 1);
        sViewsWithIds.put(R.id.vGreenBack, 2);
        sViewsWithIds.put(R.id.vOrangeBack, 3);
        sViewsWithIds.put(R.id.vRedBack, 4);
        sViewsWithIds.put(R.id.vGauge, 5);
        sViewsWithIds.put(R.id.tvFineDustIndicator, 6);
        sViewsWithIds.put(R.id.tvFirstStandard, 7);
        sViewsWithIds.put(R.id.tvSecondStandard, 8);
        sViewsWithIds.put(R.id.tvThirdStandard, 9);
    }

    public CustomDustGradeBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for ten slots: the root ConstraintLayout at 0 plus the nine ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CustomDustGradeBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            );
        // Clears the root's tag before setRootTag stores this binding on root, so a later bind on
        // the same view can find this instance.
        this.clBarParent.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pending-bindings pass runs once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this class sets. Any nonzero value makes hasPendingBindings
                // report true.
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
        return false;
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

/*
 * Concrete binding for the quiz list item: it maps eight view ids to array slots, casts each slot
 * into the base class fields, and keeps one dirty-flag word for pending rebinds. No variables or
 * observable fields are bound, so executeBindings only clears that word. invalidateAll,
 * hasPendingBindings and executeBindings each access mDirtyFlags under this object's lock.
 */
package com.dalrenex.timetable2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrenex.timetable2.R;

public class ItemQuizlistBindingImpl extends ItemQuizlistBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 of the mapped array is the root, so the eight ids use slots 1 to 8 and
        // mapBindings needs an array of 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vLine, 1);
        sViewsWithIds.put(R.id.ivQuizRunning, 2);
        sViewsWithIds.put(R.id.ivQuiz, 3);
        sViewsWithIds.put(R.id.tvQuizTitle, 4);
        sViewsWithIds.put(R.id.ivQuizWinner, 5);
        sViewsWithIds.put(R.id.tvQuizWinner, 6);
        sViewsWithIds.put(R.id.ivQuizCash, 7);
        sViewsWithIds.put(R.id.tvQuizPoint, 8);
    }

    public ItemQuizlistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemQuizlistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor while indexes follow the table above; for
        // example ivQuiz comes from slot 3 and vLine from slot 1.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[1]
            );
        // Clears the root's tag once mapBindings has used it.
        this.clQuizItem.setTag(null);
        setRootTag(root);
        // Starts dirty so the first frame triggers a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x1, the only flag this binding uses; any non-zero value means work is
                // pending.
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
            // Zero makes hasPendingBindings false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

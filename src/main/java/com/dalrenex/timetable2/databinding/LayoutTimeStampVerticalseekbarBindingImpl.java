/*
 * Binds the views of a vertical seek bar layout to typed fields. It maps each listed view id to a
 * slot in an eleven-entry array and passes those slots to the superclass constructor. Slot 0 holds
 * the root FrameLayout, and slots 1 to 10 follow the static id table. The layout declares no
 * variables or observed fields. The dirty flag therefore only tracks whether a binding pass is
 * pending, and executeBindings just clears it.
 */
package com.dalrenex.timetable2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrenex.timetable2.R;

public class LayoutTimeStampVerticalseekbarBindingImpl extends LayoutTimeStampVerticalseekbarBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its index in the bindings array. Numbering starts at 1 because index 0
     * is kept for the root view.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.barCardView, 1);
        sViewsWithIds.put(R.id.barBackground, 2);
        sViewsWithIds.put(R.id.barProgress, 3);
        sViewsWithIds.put(R.id.maxPlaceholderLayout, 4);
        sViewsWithIds.put(R.id.maxPlaceholder, 5);
        sViewsWithIds.put(R.id.minPlaceholderLayout, 6);
        sViewsWithIds.put(R.id.minPlaceholder, 7);
        sViewsWithIds.put(R.id.thumb, 8);
        sViewsWithIds.put(R.id.thumbCardView, 9);
        sViewsWithIds.put(R.id.thumbPlaceholder, 10);
    }

    public LayoutTimeStampVerticalseekbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 11 is the root plus the ten ids in sViewsWithIds. A null sIncludes
        // means this layout pulls in no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutTimeStampVerticalseekbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 0 means there are no observable fields to watch. The casts follow the
        // superclass parameter order, not slot order; for example, bindings[2] (barBackground) is
        // passed first and bindings[1] (barCardView) second.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.view.View) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            );
        // The root's tag is cleared before setRootTag tags the root with this binding, so a later
        // bind on the same view can find it.
        this.container.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag with the single dirty bit and schedules the first
        // binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only dirty bit this layout uses. It is set under the same lock that
                // hasPendingBindings and executeBindings take.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value held before the
            // constructor calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing, since the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate. Clearing the flags makes hasPendingBindings
            // return false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

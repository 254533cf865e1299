/*
 * Concrete binding for the locking time-picker dialog. Its constructor walks the inflated view
 * tree once, fills every field of the abstract parent and tags the root with this binding. The
 * layout declares no variables or observable fields, so the dirty flag only serves the base
 * class's protocol. invalidateAll marks the binding dirty and requests a rebind, executeBindings
 * clears the mark, and hasPendingBindings reports whether the clear has happened yet. All reads
 * and writes of the flag happen under the instance's monitor.
 */
package com.dalrenex.timetable2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrenex.timetable2.R;

public class DialogCustomLockingTimepickerBindingImpl extends DialogCustomLockingTimepickerBinding {

    /**
     * Null because the layout includes no nested layouts, so mapBindings has no included bindings
     * to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. For example,
        // R.id.dialogLockingStartButton maps to 1, so bindings[1] becomes the parent's
        // dialogLockingStartButton. Slot 0 is absent because the root is found by its tag, not by
        // an id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dialogLockingStartButton, 1);
        sViewsWithIds.put(R.id.dialogLockingDescContent, 2);
        sViewsWithIds.put(R.id.dialogLockingDateContentLayout, 3);
        sViewsWithIds.put(R.id.dialogLockingDateLayout, 4);
        sViewsWithIds.put(R.id.dialogLockingTimePicker1, 5);
        sViewsWithIds.put(R.id.dialogLockingTimePicker2, 6);
        sViewsWithIds.put(R.id.dialogLockingRewardLayout, 7);
        sViewsWithIds.put(R.id.dialogLockingFailInfoLayout, 8);
        sViewsWithIds.put(R.id.dialogLockingBettingCashButton, 9);
        sViewsWithIds.put(R.id.dialogLockingBettingCashTextView, 10);
        sViewsWithIds.put(R.id.dialogLockingCashNoFailLayout, 11);
        sViewsWithIds.put(R.id.dialogLockingSuccessInfoLayout, 12);
        sViewsWithIds.put(R.id.lockingMinCash, 13);
        sViewsWithIds.put(R.id.lockingMaxCash, 14);
        sViewsWithIds.put(R.id.dialogLockingCashNoSuccessLayout, 15);
        sViewsWithIds.put(R.id.dialogLockingMultipleLayout, 16);
        sViewsWithIds.put(R.id.dialogLockingBettingCashLayout, 17);
        sViewsWithIds.put(R.id.dialogLockingSettingBettingCashTextView, 18);
        sViewsWithIds.put(R.id.dialogLockscreenCashRefreshButton, 19);
        sViewsWithIds.put(R.id.dialogLockingCashIncrease10Button, 20);
        sViewsWithIds.put(R.id.dialogLockingCashIncrease100Button, 21);
        sViewsWithIds.put(R.id.dialogLockingCashIncrease1000Button, 22);
        sViewsWithIds.put(R.id.dialogLockingLossCashSettingButton, 23);
        sViewsWithIds.put(R.id.tvMaxRewardNoti, 24);
        sViewsWithIds.put(R.id.timepickerHeader, 25);
        sViewsWithIds.put(R.id.tv_title, 26);
        sViewsWithIds.put(R.id.dialogLockingClose, 27);
    }

    public DialogCustomLockingTimepickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 28: slot 0 for the root plus slots 1 to 27 for the ids mapped above.
        // Any new index must stay below this size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private DialogCustomLockingTimepickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type declared in the layout, or construction fails with a
        // ClassCastException. The 0 tells the base class that no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Button) bindings[22]
            , (android.widget.Button) bindings[21]
            , (android.widget.Button) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageButton) bindings[27]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.Button) bindings[23]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[7]
            , (com.robinhood.ticker.TickerView) bindings[18]
            , (android.widget.Button) bindings[1]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.NumberPicker) bindings[5]
            , (android.widget.NumberPicker) bindings[6]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            );
        // Removes the tag that marked the root during mapping, so it does not stay on the view.
        this.dialogLockingLayout.setTag(null);
        // Stores this binding on the root view, which lets DataBindingUtil.getBinding find this
        // instance from that view.
        setRootTag(root);
        // Leaves a pending rebind from the start, so hasPendingBindings reports true until the
        // first executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with the single bit this class uses; any
                // non-zero value counts as dirty.
                mDirtyFlags = 0x1L;
        }
        // Called outside the synchronized block, so scheduling the rebind does not hold the
        // monitor.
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
        // The layout declares no variables, so the id and value are ignored and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no binding expressions to evaluate, so running the bindings amounts to
            // clearing the mark; after this, hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

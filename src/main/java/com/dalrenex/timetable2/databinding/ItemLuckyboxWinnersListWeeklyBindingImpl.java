/*
 * Concrete binding for the weekly winners row: mapBindings collects the root and ten id-bearing
 * views into an array by slot number, and the constructor casts each slot into the base class's
 * alphabetical parameter order. It then stores this binding on the root and marks itself dirty.
 * With no variables or observed fields, a rebind only resets the dirty flag.
 */
package com.dalrenex.timetable2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public class ItemLuckyboxWinnersListWeeklyBindingImpl extends ItemLuckyboxWinnersListWeeklyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers 1 to 10 are array positions the constructor reads back by number. Changing
        // a slot here requires changing the matching cast below, or a field receives the wrong
        // view or a failed cast.
        sViewsWithIds.put(R.id.layoutFirstWinner, 1);
        sViewsWithIds.put(R.id.ivFirstWinnerProfile, 2);
        sViewsWithIds.put(R.id.tvFirstWinnerName, 3);
        sViewsWithIds.put(R.id.tvFirstWinnerCashPoint, 4);
        sViewsWithIds.put(R.id.layoutNormalWinner, 5);
        sViewsWithIds.put(R.id.ivNormalWinnerRanking, 6);
        sViewsWithIds.put(R.id.tvNormalWinnerRanking, 7);
        sViewsWithIds.put(R.id.ivNormalWinnerProfile, 8);
        sViewsWithIds.put(R.id.tvNormalWinnerName, 9);
        sViewsWithIds.put(R.id.tvNormalWinnerCashPoint, 10);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemLuckyboxWinnersListWeeklyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root in slot 0 plus the ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemLuckyboxWinnersListWeeklyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: ivFirstWinnerProfile is the first parameter and comes from bindings[2], because
        // its id was mapped to slot 2; tvNormalWinnerRanking, the last parameter, comes from slot
        // 7.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[8]
            , (ImageView) bindings[6]
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            );
        // All bits are set so the binding reads as fully dirty until invalidateAll narrows the
        // flag to one bit.
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's layout tag, after which setRootTag stores this binding on the root for
        // later retrieval from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock so the rebind request is not made while holding this object's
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
        // Accepts any id and stores nothing, since there are no variable fields to set.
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
            // Only the flag is cleared; no view is written because there is no variable to read.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Connects the profile layout's views to their handles without any bound values. The constructor
 * maps the root and five id-bearing views, clears the root's tag and requests a first pass.
 * executeBindings then only clears the dirty flag, so the views show whatever the layout and the
 * caller give them.
 */
package com.dalrenex.timetable2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public class ViewProfileBindingImpl extends ViewProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 are filled by id; slot 0 is the root layout, which makes a six-slot array.
        sViewsWithIds.put(R.id.profileUserNameTextView, 1);
        sViewsWithIds.put(R.id.llBtnMyCash, 2);
        sViewsWithIds.put(R.id.ivCoin, 3);
        sViewsWithIds.put(R.id.mycash, 4);
        sViewsWithIds.put(R.id.ivArrow, 5);
    }
    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x1.
     */
    private long mDirtyFlags = -1L;

    public ViewProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts depend on slot order: 5 arrow, 3 coin, 2 cash button, 4 cash text, 0 root, 1
        // user name.
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            );
        this.mypageProfile.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is used because there are no variables; it only marks a pass as
                // pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction or invalidateAll until executeBindings runs.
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
        // There is nothing to apply; clearing the flag is what lets hasPendingBindings return
        // false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

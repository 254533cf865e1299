/*
 * Concrete binding for the lucky-box type row: the constructor maps the inflated tree into an
 * array, passes the two id-bearing views to the base class, stores this binding on the root and
 * marks it dirty. The class holds no variables and observes no fields, so a rebind pass only
 * clears the dirty flag and never changes a view.
 */
package com.dalrenex.timetable2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dalrenex.timetable2.R;

public class ItemLuckyboxTypeListBindingImpl extends ItemLuckyboxTypeListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These numbers are indexes into the array that mapBindings fills. Slot 0 is kept for the
        // root, so ids start at 1.
        sViewsWithIds.put(R.id.animLuckyboxReady, 1);
        sViewsWithIds.put(R.id.ivLuckyboxReady, 2);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ItemLuckyboxTypeListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 3 covers the root plus the two mapped views, and it must grow with any id added
        // to sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemLuckyboxTypeListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LottieAnimationView) bindings[1]
            , (ImageView) bindings[2]
            );
        // Sets every bit so the binding reads as fully dirty until invalidateAll narrows the flag
        // to one bit.
        this.mDirtyFlags = -1;
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tag the layout carried on its root, then setRootTag stores this binding on
        // the root so it can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released, so scheduling the rebind never happens while this
        // object's monitor is held.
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
        // Returns true for any id without storing anything, because this binding has no variable
        // fields.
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
            // Only the flag is reset; with no variables there is no value to push into the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

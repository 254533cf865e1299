/*
 * Binds the cash-info layout's views to this binding. The static table assigns each view that has
 * an ID a slot in the array that mapBindings fills. The private constructor hands those slots to
 * the parent's fields, then marks everything dirty and asks for a rebind. A dirty-flag long,
 * guarded by synchronized blocks, records pending work. executeBindings only clears that flag,
 * because no view here reads the view model.
 */
package com.dalrenex.timetable2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public class ActivityCashinfoBindingImpl extends ActivityCashinfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must match the casts in the private constructor. Slot 0 is kept for the
        // root, which is why mapBindings is given 7 slots for six IDs.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sparkleViewPagerLayout, 1);
        sViewsWithIds.put(R.id.cashInfoViewPager, 2);
        sViewsWithIds.put(R.id.tabIndicator, 3);
        sViewsWithIds.put(R.id.btnNext, 4);
        sViewsWithIds.put(R.id.btnCancel, 5);
        sViewsWithIds.put(R.id.frameLayout, 6);
    }

    public ActivityCashinfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityCashinfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.Button) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[6]
            , (com.valvidor.sparklemotion.SparkleViewPagerLayout) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            );
        // Clears the tag on the root layout, which mapBindings used as a marker; setRootTag then
        // stores this binding on the root instead.
        this.ctMain.setTag(null);
        setRootTag(root);
        // Starting in the dirty state makes the first frame run executeBindings even though
        // nothing has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only variable id 42 is accepted. Any other id returns false, telling the caller the
        // variable does not belong to this layout.
        if (42 == variableId) {
            setViewModel((com.dalrenex.timetable2.v2.activity.cashmorehelp.CashMoreHelpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalrenex.timetable2.v2.activity.cashmorehelp.CashMoreHelpViewModel ViewModel) {
        // Stores the view model without setting a dirty flag or requesting a rebind, so assigning
        // it schedules no work by itself.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no field change
        // ever marks this binding dirty.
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

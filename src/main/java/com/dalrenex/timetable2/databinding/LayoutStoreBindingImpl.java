/*
 * Concrete binding for the store layout. It maps four plain views and one included profile layout
 * into a six-slot array, then registers the included binding as a child so its changes mark this
 * one dirty. Rebinding runs in two steps: executeBindings clears this binding's flags, then runs
 * the child's pending bindings. invalidateAll, hasPendingBindings and setLifecycleOwner each
 * forward to the child, so parent and child stay in step.
 */
package com.dalrenex.timetable2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrenex.timetable2.BR;
import com.dalrenex.timetable2.R;

public class LayoutStoreBindingImpl extends LayoutStoreBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array has six slots: 0 is the NestedScrollView root, 1 the RelativeLayout, 2 the
        // included profile binding, 3 to 5 the ids below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // Inside the view in slot 1, the include tagged view_profile is inflated from
        // R.layout.view_profile and its binding stored in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"view_profile"},
            new int[] {2},
            new int[] {com.dalrenex.timetable2.R.layout.view_profile});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgBanner, 3);
        sViewsWithIds.put(R.id.tabLayout, 4);
        sViewsWithIds.put(R.id.frameLayout, 5);
    }
    /**
     * Kept so its tag can be cleared; no public field exposes it.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public LayoutStoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutStoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared because viewProfileStore is observed as field 0; slot
        // indexes follow the table above, not argument order.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (com.dalrenex.timetable2.databinding.ViewProfileBinding) bindings[2]
            );
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.nestedScrollView.setTag(null);
        // Registers the child so its change notices arrive through onFieldChange with local field
        // id 0.
        setContainedBinding(this.viewProfileStore);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 lies above the one mapped flag and marks a full invalidation; any
                // non-zero value reports pending work.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full rebind also refreshes the profile views.
        viewProfileStore.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with this binding clean, pending work in the included layout counts as pending
        // here.
        if (viewProfileStore.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes data with the same lifecycle as this one.
        viewProfileStore.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only id 0, the included binding, is observed; any other id returns false and leaves the
        // flags alone.
        switch (localFieldId) {
            case 0 :
                return onChangeViewProfileStore((com.dalrenex.timetable2.databinding.ViewProfileBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewProfileStore(com.dalrenex.timetable2.databinding.ViewProfileBinding ViewProfileStore, int fieldId) {
        // Only a whole-object change is handled: with BR._all, flags go from 0 to 0x1 and
        // hasPendingBindings turns true; any other fieldId returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the child runs, so a change raised during the child's rebind sets a
            // fresh flag instead of being wiped.
            mDirtyFlags = 0;
        }
        // The child's own pending bindings run as part of this binding's rebind.
        executeBindingsOn(viewProfileStore);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewProfileStore
    flag mapping end*/
}

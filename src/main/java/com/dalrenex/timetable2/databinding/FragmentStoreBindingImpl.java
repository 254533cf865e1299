/*
 * Concrete binding for fragment_store, built on three slots: the root RelativeLayout at 0, the
 * included layout_store binding at 1 and the btnScrollTop ImageView at 2. Each rebind method
 * forwards to the included layoutStore binding. mDirtyFlags gets bit 0x1 when that binding reports
 * a change and 0x2 from invalidateAll, and executeBindings clears it before running layoutStore's
 * pending bindings.
 */
package com.dalrenex.timetable2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public class FragmentStoreBindingImpl extends FragmentStoreBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots; the root at slot 0 holds the layout_store include, stored in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_store"},
            new int[] {1},
            new int[] {R.layout.layout_store});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnScrollTop, 2);
    }
    /**
     * Starting at -1 sets every bit, so bindings count as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    /**
     * Root view from slot 0, held here only so its layout tag can be cleared.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentStoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentStoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives the ImageView from slot 2 and then the included binding from slot 1,
        // in its own parameter order.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (com.dalrenex.timetable2.databinding.LayoutStoreBinding) bindings[1]
            );
        // layoutStore is assigned by the parent constructor, so it can be registered as a child
        // only after super returns.
        setContainedBinding(this.layoutStore);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Comes after every field is set because it touches layoutStore.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; executeBindings treats any nonzero value alike.
                mDirtyFlags = 0x2L;
        }
        layoutStore.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included store binding also counts as pending here.
        if (layoutStore.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner on to the included binding.
        layoutStore.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the included store layout; other ids request no rebind.
                return onChangeLayoutStore((com.dalrenex.timetable2.databinding.LayoutStoreBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutStore(com.dalrenex.timetable2.databinding.LayoutStoreBinding LayoutStore, int fieldId) {
        // Field id 0 is the catch-all change id; only it sets bit 0x1 and asks for a rebind.
        if (fieldId == 0) {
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
            // Cleared first, so a change arriving during the nested run sets a bit again and
            // brings another pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutStore);
    }
    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): layoutStore
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Maps the inflated phone number verification layout onto the parent binding's fields and sets
 * fixed values on its included top bar. mapBindings fills ten slots from the include table and the
 * id table, and the private constructor passes them to the superclass, links the top bar and
 * schedules a first bind. In mDirtyFlags, flag 1 marks a full bind and flag 0 a change reported by
 * the top bar. executeBindings applies the top bar settings only when flag 1 is set, then runs the
 * top bar's own pending bindings.
 */
package com.dalrenex.timetable2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.BR;
import com.dalrenex.timetable2.R;

public class ActivityPhoneNumberVerificationBindingImpl extends ActivityPhoneNumberVerificationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots: 0 is the root ConstraintLayout, 1 the included top bar, and 2 to 9 the views
        // with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"view_common_top_bar"},
            new int[] {1},
            new int[] {com.dalrenex.timetable2.R.layout.view_common_top_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvTitle, 2);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvDescription, 3);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvPhoneNumberVerify, 4);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.etPhoneNumber, 5);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvValidNumberConfirm, 6);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.etValidNumber, 7);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvAuthDescription, 8);
        sViewsWithIds.put(com.dalrenex.timetable2.R.id.tvSuccessVerifyingPhone, 9);
    }

    public ActivityPhoneNumberVerificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityPhoneNumberVerificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so slot 5 becomes etPhoneNumber and
        // slot 9 becomes tvSuccessVerifyingPhone.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[7]
            , (com.dalrenex.timetable2.databinding.ViewCommonTopBarBinding) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        this.ctMain.setTag(null);
        setContainedBinding(this.incToolBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting flag 1 is what makes the next executeBindings push the title and icon
                // settings to the top bar again.
                mDirtyFlags = 0x2L;
        }
        incToolBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (incToolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // The layout declares no variables, so every id is accepted
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        incToolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncToolBar((com.dalrenex.timetable2.databinding.ViewCommonTopBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncToolBar(ViewCommonTopBarBinding IncToolBar, int fieldId) {
        // Only BR._all sets flag 0; because executeBindings tests flag 1 alone, flag 0 by itself
        // only forwards to the top bar and does not reapply the settings.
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
        // The mask is copied and cleared under the lock, so an invalidation that arrives during
        // the bind is kept for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after construction the mask is 0x2L, so this block runs. A later change from
        // the top bar sets only 0x1L, and 0x1 & 0x2 is 0, so the block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.incToolBar.setIsDividerHidden(true);
            this.incToolBar.setIsUseActionIcon(false);
            this.incToolBar.setIsUseActionText(true);
            // The title is read from resources at bind time, so it takes the string for the
            // current configuration.
            this.incToolBar.setTitleText(getRoot().getResources().getString(R.string.sign_up));
        }
        // This runs after the setters, so the top bar binds the values just set.
        executeBindingsOn(incToolBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): incToolBar
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Connects the email sign-in screen's views to the abstract binding's fields and hands refresh
 * work to the included login toolbar. A 10-slot array is filled by the library from the include
 * table and id map, then cast into place; slot 0 is the root and slot 1 the toolbar binding. A
 * dirty-flag long, locked on this, marks either a toolbar change (0x1) or a full rebind (0x2);
 * executeBindings clears it and lets the toolbar apply its own bindings.
 */
package com.dalrenex.timetable2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public class ActivitySignupemailNewBindingImpl extends ActivitySignupemailNewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Size 10 covers slots 0 to 9: the root, the toolbar, and the eight id-mapped views listed
        // below.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"view_toolbar_login"},
            new int[] {1},
            new int[] {R.layout.view_toolbar_login});
        sViewsWithIds = new SparseIntArray();
        // Example: the scrollView2 id lands in bindings[2], which the constructor passes as its
        // ninth view argument, cast to ScrollView, to fill the scrollView2 field.
        sViewsWithIds.put(R.id.scrollView2, 2);
        sViewsWithIds.put(R.id.timesp_logo, 3);
        sViewsWithIds.put(R.id.input_email, 4);
        sViewsWithIds.put(R.id.edit_txt_email, 5);
        sViewsWithIds.put(R.id.input_password, 6);
        sViewsWithIds.put(R.id.edit_txt_password, 7);
        sViewsWithIds.put(R.id.btn_email_login, 8);
        sViewsWithIds.put(R.id.progressbar, 9);
    }

    public ActivitySignupemailNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivitySignupemailNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the parent constructor: btnEmailLogin comes from slot 8,
        // ctMain from slot 0, and so on, since the fields are assigned by position.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.dalrenex.timetable2.databinding.ViewToolbarLoginBinding) bindings[1]
            , (com.wang.avi.AVLoadingIndicatorView) bindings[9]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        this.ctMain.setTag(null);
        setContainedBinding(this.loginInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites every bit with the full-rebind flag, dropping the all-ones starting
                // value.
                mDirtyFlags = 0x2L;
        }
        loginInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loginInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        loginInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoginInclude((com.dalrenex.timetable2.databinding.ViewToolbarLoginBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all counts as a toolbar change; any other field id returns false and requests
     * nothing.
     */
    private boolean onChangeLoginInclude(com.dalrenex.timetable2.databinding.ViewToolbarLoginBinding loginInclude, int fieldId) {
        if (fieldId == com.dalrenex.timetable2.BR._all) {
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
            // Cleared before the toolbar runs, so a change raised during it stays pending.
            mDirtyFlags = 0;
        }
        executeBindingsOn(loginInclude);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist in this layout; every id is accepted and the value ignored.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loginInclude
        flag 1 (0x2L): null
    flag mapping end*/
}

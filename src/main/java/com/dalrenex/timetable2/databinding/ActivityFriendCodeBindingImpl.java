/*
 * Concrete friend code binding: it maps the inflated tree into eight slots, hands them to the
 * parent, and configures the included top bar whenever the binding-wide flag is dirty. The
 * constructor registers viewTopBar as a contained binding and calls invalidateAll, which sets flag
 * 1 and invalidates the top bar. The executeBindings that follows then sets the top bar's divider,
 * action icon and title before running the top bar's own bindings. Later whole-binding changes
 * reported by the top bar set only flag 0, which reruns the top bar's bindings without repeating
 * those setters.
 */
package com.dalrenex.timetable2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.BR;
import com.dalrenex.timetable2.R;

public class ActivityFriendCodeBindingImpl extends ActivityFriendCodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include sits directly in the root (slot 0) and the view_common_top_bar layout takes
        // slot 1; the ids below then fill slots 2 to 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"view_common_top_bar"},
            new int[] {1},
            new int[] {R.layout.view_common_top_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ctContent, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvCodeDescription, 4);
        sViewsWithIds.put(R.id.etFriendCode, 5);
        sViewsWithIds.put(R.id.tvErrorText, 6);
        sViewsWithIds.put(R.id.btnSkip, 7);
    }

    public ActivityFriendCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityFriendCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 becomes rootLayout and slot 1 becomes viewTopBar; for example, R.id.etFriendCode
        // maps to slot 5 and is passed as etFriendCode.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (com.dalrenex.timetable2.databinding.ViewCommonTopBarBinding) bindings[1]
            );
        // Clears the tag mapBindings used to find the root, now that the root is stored in
        // rootLayout.
        this.rootLayout.setTag(null);
        setContainedBinding(this.viewTopBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 1 only; the top bar gets its own full invalidation on the next line.
                mDirtyFlags = 0x2L;
        }
        viewTopBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the top bar counts as pending here as well.
        if (viewTopBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no declared variables, any id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the top bar under the same lifecycle owner as this binding.
        viewTopBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewTopBar((com.dalrenex.timetable2.databinding.ViewCommonTopBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewTopBar(com.dalrenex.timetable2.databinding.ViewCommonTopBarBinding ViewTopBar, int fieldId) {
        switch (fieldId) {
            // Only BR._all from the top bar sets flag 0 and returns true; other field ids return
            // false.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked block means a flag set after the copy survives to the
        // next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This block runs only when flag 1 is set, as after invalidateAll: it hides the divider,
        // turns the action icon off and sets the title from R.string.sign_up. If only flag 0 is
        // set, these setters are skipped and only the top bar's pending bindings run.
        if ((dirtyFlags & 0x2L) != 0) {
            this.viewTopBar.setIsDividerHidden(true);
            this.viewTopBar.setIsUseActionIcon(false);
            this.viewTopBar.setTitleText(getRoot().getResources().getString(R.string.sign_up));
        }
        // Comes after the setters so that the values set above are applied to the top bar in this
        // same pass.
        executeBindingsOn(viewTopBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewTopBar
        flag 1 (0x2L): null
    flag mapping end*/
}

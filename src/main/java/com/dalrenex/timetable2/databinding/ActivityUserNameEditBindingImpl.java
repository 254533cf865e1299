/*
 * Connects the user-name editing screen's view tree to typed view references and passes all
 * rebinding on to one nested toolbar binding. The public constructor walks the root view once
 * through mapBindings into an 11-slot array. The private constructor then casts each slot into the
 * base class fields, with the included toolbar in slot 2. No data variables exist here, so the
 * only state is mDirtyFlags: bit 0x1 marks a whole-binding change reported by the toolbar and bit
 * 0x2 marks a full invalidation. Every write to that word is made under the instance lock, and
 * executeBindings clears it before running the toolbar's own bindings.
 */
package com.dalrenex.timetable2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.BR;
import com.dalrenex.timetable2.R;

public class ActivityUserNameEditBindingImpl extends ActivityUserNameEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the inner RelativeLayout, holds one include of view_toolbar_friends_code, and
        // that include's binding is stored in slot 2; the table is sized to the same 11 slots that
        // mapBindings fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"view_toolbar_friends_code"},
            new int[] {2},
            new int[] {R.layout.view_toolbar_friends_code});
        // Views found by id fill slots 3 through 10, while slots 0 and 1 are the two
        // RelativeLayouts kept as mboundView0 and mboundView1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_profile_scroll, 3);
        sViewsWithIds.put(R.id.txt_name, 4);
        sViewsWithIds.put(R.id.txt_length, 5);
        sViewsWithIds.put(R.id.txt_name_parent, 6);
        sViewsWithIds.put(R.id.txt_name_edit, 7);
        sViewsWithIds.put(R.id.txt_name_clear, 8);
        sViewsWithIds.put(R.id.txt_name_desc_error, 9);
        sViewsWithIds.put(R.id.btn_confirm, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public ActivityUserNameEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityUserNameEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the toolbar binding is watched as local field 0, which
        // onFieldChange handles. Casts follow the base constructor's parameter order, not the slot
        // order, so bindings[10] (btn_confirm) is passed first as the Button.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[10]
            , (com.dalrenex.timetable2.databinding.ViewToolbarFriendsCodeBinding) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.EditText) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ScrollView) bindings[3]
            );
        // Must come after the super call, because layoutToolbar is only assigned there; it makes a
        // rebind requested by the toolbar go through this binding.
        setContainedBinding(this.layoutToolbar);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removes the tag that mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Runs only after every field is assigned, since invalidateAll touches layoutToolbar and
        // schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so a pending 0x1 toolbar bit is replaced by the
                // full-invalidation bit; the all-ones starting value is also replaced by 0x2 when
                // the constructor calls this.
                mDirtyFlags = 0x2L;
        }
        layoutToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The toolbar is checked outside the lock, so pending work there keeps this binding
        // reported as dirty even when its own flags are zero.
        if (layoutToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable id is handled: nothing is stored and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the toolbar binding; any other local field id reports no
                // change.
                return onChangeLayoutToolbar((com.dalrenex.timetable2.databinding.ViewToolbarFriendsCodeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutToolbar(com.dalrenex.timetable2.databinding.ViewToolbarFriendsCodeBinding LayoutToolbar, int fieldId) {
        switch (fieldId) {
            // Only a whole-binding change (BR._all) sets bit 0x1 and returns true; any
            // single-field id from the toolbar returns false and sets nothing.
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
        synchronized(this) {
            // Flags are cleared before the child runs, so a change raised while the toolbar
            // executes sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        // Nothing in this layout is bound directly; the only work is running the toolbar's pending
        // bindings now.
        executeBindingsOn(layoutToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutToolbar
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Fills the profile-creation binding from an inflated view tree and passes all rebinding on to its
 * nested toolbar binding. mapBindings walks the root once into a 19-slot array, and the private
 * constructor casts slots into the 17 typed references that the base class keeps. The included
 * toolbar sits in slot 2, and views found by id fill slots 3 to 18. No data variables exist here,
 * so mDirtyFlags alone records pending work: bit 0x1 marks a whole-binding change from the toolbar
 * and bit 0x2 marks invalidateAll. Every write to that word happens under the instance lock, and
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

public class ActivityUserProfileCreateBindingImpl extends ActivityUserProfileCreateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 19 is one slot per mapped element: the root, the inner RelativeLayout, the included
        // binding and the 16 id entries below.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(1, 
            new String[] {"view_toolbar_friends_code"},
            new int[] {2},
            new int[] {R.layout.view_toolbar_friends_code});
        // Each id maps to one fixed slot, so adding a view with an id needs a new slot, a larger
        // count here and in mapBindings, and a new cast in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_profile_scroll, 3);
        sViewsWithIds.put(R.id.txt_input_code, 4);
        sViewsWithIds.put(R.id.txt_code_detail, 5);
        sViewsWithIds.put(R.id.img_user_parent, 6);
        sViewsWithIds.put(R.id.img_user, 7);
        sViewsWithIds.put(R.id.txt_name, 8);
        sViewsWithIds.put(R.id.txt_length, 9);
        sViewsWithIds.put(R.id.txt_name_parent, 10);
        sViewsWithIds.put(R.id.txt_name_edit, 11);
        sViewsWithIds.put(R.id.txt_name_clear, 12);
        sViewsWithIds.put(R.id.txt_name_desc, 13);
        sViewsWithIds.put(R.id.txt_name_desc_error, 14);
        sViewsWithIds.put(R.id.indicator_img, 15);
        sViewsWithIds.put(R.id.btn_confirm, 16);
        sViewsWithIds.put(R.id.progressBarLayout, 17);
        sViewsWithIds.put(R.id.progressBar, 18);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public ActivityUserProfileCreateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityUserProfileCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 covers the toolbar binding. The casts follow the base constructor's
        // parameter list, not the slot order: bindings[16] (btn_confirm) comes first and
        // bindings[3] (user_profile_scroll) comes last.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[16]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageView) bindings[15]
            , (com.dalrenex.timetable2.databinding.ViewToolbarFriendsCodeBinding) bindings[2]
            , (com.wang.avi.AVLoadingIndicatorView) bindings[18]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.EditText) bindings[11]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.ScrollView) bindings[3]
            );
        // Must follow the super call, because layoutToolbar is only assigned there; it makes
        // rebind requests from the toolbar go through this binding.
        setContainedBinding(this.layoutToolbar);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view; mboundView1 gets the same
        // treatment below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Attaches this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // Called last, because it reads layoutToolbar and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier flags with 0x2, including the all-ones starting value; the
                // toolbar is invalidated separately right after.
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
        // Pending work is reported if either this binding's flags or the toolbar's state is dirty,
        // so a caller waiting on this binding also waits on the toolbar.
        if (layoutToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There is nothing to set: the id and value are ignored and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same owner, so both bindings run under one lifecycle.
        layoutToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the toolbar binding; any other id returns false.
                return onChangeLayoutToolbar((com.dalrenex.timetable2.databinding.ViewToolbarFriendsCodeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutToolbar(com.dalrenex.timetable2.databinding.ViewToolbarFriendsCodeBinding LayoutToolbar, int fieldId) {
        switch (fieldId) {
            // Example: the toolbar reports BR._all, so bit 0x1 is ORed in and true is returned;
            // any other fieldId leaves the flags unchanged and returns false.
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
            // Cleared before the child runs, so a change raised during executeBindingsOn leaves a
            // new bit instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutToolbar
        flag 1 (0x2L): null
    flag mapping end*/
}

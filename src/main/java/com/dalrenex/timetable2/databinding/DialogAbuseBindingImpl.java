/*
 * Concrete binding for dialog_abuse: it finds the views by id, casts them into the parent's fields
 * and keeps a binding cycle that does bookkeeping only. mapBindings fills a nine-slot array, with
 * slot 0 the RelativeLayout root and slots 1 to 8 the ids listed in sViewsWithIds. No expressions
 * are evaluated, so mDirtyFlags just records whether a rebind was requested: invalidateAll sets it
 * and executeBindings resets it.
 */
package com.dalrenex.timetable2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrenex.timetable2.R;

public class DialogAbuseBindingImpl extends DialogAbuseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number is the array index the private constructor casts. For example,
        // btn_abuse_go_setting maps to 8 and reaches btnAbuseGoSetting as bindings[8].
        sViewsWithIds.put(R.id.tv_abuse_title, 1);
        sViewsWithIds.put(R.id.tv_abuse_body, 2);
        sViewsWithIds.put(R.id.tv_abuse_app_list_container, 3);
        sViewsWithIds.put(R.id.tv_abuse_app_list, 4);
        sViewsWithIds.put(R.id.abuse_button_container, 5);
        sViewsWithIds.put(R.id.btn_abuse_confirm, 6);
        sViewsWithIds.put(R.id.vertical_divider, 7);
        sViewsWithIds.put(R.id.btn_abuse_go_setting, 8);
    }

    public DialogAbuseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 plus the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogAbuseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, which is why
        // the indices run 5, 0, 6, 8, 4, 3, 2, 1, 7.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ScrollView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[7]
            );
        // Removes the root's tag, then setRootTag attaches this binding to root, and invalidateAll
        // schedules the first, empty pass.
        this.abuseDialogContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending until executeBindings runs, including the 0x1
            // from invalidateAll.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

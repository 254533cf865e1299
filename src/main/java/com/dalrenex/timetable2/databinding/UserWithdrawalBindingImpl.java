/*
 * Concrete binding for the withdrawal layout. The public constructor has mapBindings collect 26
 * views into an array using the id-to-slot table. The private constructor casts each slot into the
 * matching parent field and keeps the root in a field of its own. A single dirty flag records
 * whether a rebind is pending. Because setVariable keeps nothing and onFieldChange never reports a
 * change, executeBindings only clears the flag and leaves the views as inflated.
 */
package com.dalrenex.timetable2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrenex.timetable2.R;

public class UserWithdrawalBindingImpl extends UserWithdrawalBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 25 come from these ids, and slot 0 is the root, which is why the constructor
        // reads bindings[0] separately; for example, R.id.after_withdrawal_layout is put at 22, so
        // bindings[22] becomes afterWithdrawalLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_top, 1);
        sViewsWithIds.put(R.id.btnBack, 2);
        sViewsWithIds.put(R.id.before_withdrawal_layout, 3);
        sViewsWithIds.put(R.id.withdrawal_point, 4);
        sViewsWithIds.put(R.id.tvInfo1, 5);
        sViewsWithIds.put(R.id.tvInfo2, 6);
        sViewsWithIds.put(R.id.tvInfo3, 7);
        sViewsWithIds.put(R.id.chk_reason1_layout, 8);
        sViewsWithIds.put(R.id.chk_reason1, 9);
        sViewsWithIds.put(R.id.chk_reason2_layout, 10);
        sViewsWithIds.put(R.id.chk_reason2, 11);
        sViewsWithIds.put(R.id.chk_reason3_layout, 12);
        sViewsWithIds.put(R.id.chk_reason3, 13);
        sViewsWithIds.put(R.id.chk_reason4_layout, 14);
        sViewsWithIds.put(R.id.chk_reason4, 15);
        sViewsWithIds.put(R.id.chk_reason5_layout, 16);
        sViewsWithIds.put(R.id.chk_reason5, 17);
        sViewsWithIds.put(R.id.chk_complete_layout, 18);
        sViewsWithIds.put(R.id.chk_complete, 19);
        sViewsWithIds.put(R.id.btn_withdrawal_layout, 20);
        sViewsWithIds.put(R.id.btn_withdrawal, 21);
        sViewsWithIds.put(R.id.after_withdrawal_layout, 22);
        sViewsWithIds.put(R.id.txt_withdrawal_success, 23);
        sViewsWithIds.put(R.id.txt_withdrawal_success_desc, 24);
        sViewsWithIds.put(R.id.btn_go_to_login, 25);
    }
    /**
     * Holds the root RelativeLayout from slot 0, which has no public field in the parent.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Starts at -1L, with all bits set, so hasPendingBindings is true until the first
     * executeBindings; afterwards invalidateAll sets only 0x1.
     */
    private long mDirtyFlags = -1L;

    public UserWithdrawalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the array size: root slot 0 plus the 25 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private UserWithdrawalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are listed in the parent's parameter order, so the slot numbers jump around;
        // withdrawalPoint, the last parameter, comes from slot 4.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.ScrollView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Button) bindings[25]
            , (android.widget.Button) bindings[21]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.CheckBox) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.CheckBox) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.CheckBox) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's plain tag, then setRootTag stores this binding on the root view so it
        // can be found from that view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so executeBindings runs once after
        // construction.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and value without storing the value.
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
}

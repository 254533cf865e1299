/*
 * Concrete binding for dialog_gamble_fail. A static table maps each view id to a slot, mapBindings
 * walks the root view once to fill a 19-slot array, and the private constructor casts those slots
 * into the parent's view fields. Slot 0 is the root ConstraintLayout, and slots 1 to 18 are the
 * views with ids. With no variables or observed fields, the dirty-flag cycle of invalidateAll,
 * requestRebind and executeBindings only sets and clears mDirtyFlags.
 */
package com.dalrenex.timetable2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrenex.timetable2.R;

public class DialogGambleFailBindingImpl extends DialogGambleFailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot number for each id decides which array index the constructor casts. For
        // example, R.id.failForm maps to 1, and bindings[1] becomes the failForm argument, so an
        // id and its index must change together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.failForm, 1);
        sViewsWithIds.put(R.id.failCloseButton, 2);
        sViewsWithIds.put(R.id.failGoodsImage, 3);
        sViewsWithIds.put(R.id.failText, 4);
        sViewsWithIds.put(R.id.failTimeForm, 5);
        sViewsWithIds.put(R.id.failedText, 6);
        sViewsWithIds.put(R.id.failTime, 7);
        sViewsWithIds.put(R.id.retryButton, 8);
        sViewsWithIds.put(R.id.txt_retry, 9);
        sViewsWithIds.put(R.id.ic_retry, 10);
        sViewsWithIds.put(R.id.btnGotoInviteFriends, 11);
        sViewsWithIds.put(R.id.invite1, 12);
        sViewsWithIds.put(R.id.invite2, 13);
        sViewsWithIds.put(R.id.invite3, 14);
        sViewsWithIds.put(R.id.btnGotoInviteFriendsRed, 15);
        sViewsWithIds.put(R.id.invite1_red, 16);
        sViewsWithIds.put(R.id.invite2_red, 17);
        sViewsWithIds.put(R.id.invite3_red, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogGambleFailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 19 covers slot 0 for the root plus the 18 slots listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private DialogGambleFailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root tag and then calling setRootTag lets the root view carry this binding,
        // so DataBindingUtil.getBinding on that view can find it later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks the binding dirty, and hasPendingBindings reports true
                // until executeBindings resets the flags to 0.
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
        boolean variableSet = true;
            // No value is stored, and true is returned for every id and value.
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

/*
 * Concrete binding for the vote header layout. A static table maps view ids to slots, mapBindings
 * fills a twenty-slot array from the inflated tree, and the private constructor casts each slot
 * into the matching field of the abstract parent. There are no variables or observable fields, so
 * the rebind cycle only toggles a dirty flag: invalidateAll sets it, requestRebind schedules
 * executeBindings, and executeBindings clears it without touching any view. Every read or write of
 * the dirty flags synchronizes on the binding.
 */
package com.dalrenex.timetable2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public class ItemFanplusVoteHeaderBindingImpl extends ItemFanplusVoteHeaderBinding  {

    /**
     * This is null, so mapBindings treats no child as an included layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is not in this table because the root is found through its layout tag. For
        // example, R.id.tv_finished_button maps to 19, and the constructor reads bindings[19] as
        // tvFinishedButton.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_content, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.view_title_line, 3);
        sViewsWithIds.put(R.id.iv_vote_icon, 4);
        sViewsWithIds.put(R.id.tv_total_vote_count, 5);
        sViewsWithIds.put(R.id.tv_dday, 6);
        sViewsWithIds.put(R.id.cl_vote_doing_parent, 7);
        sViewsWithIds.put(R.id.tv_live, 8);
        sViewsWithIds.put(R.id.tv_vote_difference, 9);
        sViewsWithIds.put(R.id.iv_first_prize, 10);
        sViewsWithIds.put(R.id.tv_first_prize_name, 11);
        sViewsWithIds.put(R.id.iv_second_prize, 12);
        sViewsWithIds.put(R.id.tv_second_prize_name, 13);
        sViewsWithIds.put(R.id.cl_vote_winner_parent, 14);
        sViewsWithIds.put(R.id.tv_vote_win, 15);
        sViewsWithIds.put(R.id.ll_winner_parent, 16);
        sViewsWithIds.put(R.id.iv_first_prize_win, 17);
        sViewsWithIds.put(R.id.tv_first_prize_name_win, 18);
        sViewsWithIds.put(R.id.tv_finished_button, 19);
    }

    public ItemFanplusVoteHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 20, one more than the highest slot in sViewsWithIds, so indices 0
        // through 19 all fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ItemFanplusVoteHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing observable is tracked. The arguments follow the
        // parent constructor's order, not the slot numbers.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[3]
            );
        // Clears the root's layout tag after mapping. setRootTag then stores this binding on root,
        // so later bind calls on that view can find it.
        this.clParent.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that executeBindings runs once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 stands for everything, because there are no per-variable
                // bits.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction or invalidateAll until executeBindings resets the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever requests a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as accepted without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags, because this binding holds no values to write into views.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set. The constructor's invalidateAll replaces this with 0x1 before any
     * binding pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

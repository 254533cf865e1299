/*
 * Resolves the views of the notification list layout into the fields of
 * `FragmentNotificationListBinding`. It tracks no variables, observed fields or included layouts.
 * The static id table maps 16 views to slots 1 to 16, slot 0 is the root, and the constructor
 * casts each slot into place. The single dirty bit only records that a pass was requested;
 * `executeBindings` clears it and has nothing else to update.
 */
package com.dalrenex.timetable2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrenex.timetable2.R;

public class FragmentNotificationListBindingImpl extends FragmentNotificationListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout has no included layouts, so there is no include table.
        sIncludes = null;
        // Every view is reached by id; `mapBindings` places each found view at the index given
        // here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutUnReadCount, 1);
        sViewsWithIds.put(R.id.tvUnReadCountTitle, 2);
        sViewsWithIds.put(R.id.tvUnReadCount, 3);
        sViewsWithIds.put(R.id.ivDeleteBtn, 4);
        sViewsWithIds.put(R.id.layoutSwipeRefresh, 5);
        sViewsWithIds.put(R.id.svNotificationList, 6);
        sViewsWithIds.put(R.id.layoutNotificationList, 7);
        sViewsWithIds.put(R.id.rvNotificationList, 8);
        sViewsWithIds.put(R.id.layoutNotificationListInform, 9);
        sViewsWithIds.put(R.id.ivQuestionMark, 10);
        sViewsWithIds.put(R.id.tvNotificationListInform, 11);
        sViewsWithIds.put(R.id.layoutEmptyNotificationList, 12);
        sViewsWithIds.put(R.id.ivEmptyNotificationListBell, 13);
        sViewsWithIds.put(R.id.layoutDeleteBtn, 14);
        sViewsWithIds.put(R.id.layoutSelectAllBtn, 15);
        sViewsWithIds.put(R.id.viewLoading, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentNotificationListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the root at 0 plus the 16 id-mapped views at 1 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentNotificationListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, so `onFieldChange` has nothing to dispatch. The cast indices
        // must line up with the superclass parameter order; a wrong index would store the wrong
        // view or fail the cast.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.wang.avi.AVLoadingIndicatorView) bindings[16]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that `mapBindings` used to find the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules the first, otherwise empty, binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this class uses; it is assigned rather than OR'd because no
                // other bits exist.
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
        // Returns true for every id without storing the value, since this layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting the mask is all this pass does; `hasPendingBindings` then returns false until
        // the next `invalidateAll`.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

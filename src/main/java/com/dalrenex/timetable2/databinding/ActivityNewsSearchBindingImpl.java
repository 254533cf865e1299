/*
 * Concrete binding for activity_news_search. A static table maps each child view id to a slot
 * index, and mapBindings walks the root view to fill an array of 19 slots. The private constructor
 * then passes those slots to the parent's fields. The layout declares no variables or observed
 * fields, so the rebind cycle only tracks a dirty flag: invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports whether it is set. Every read
 * and write of that flag is synchronized on the instance.
 */
package com.dalrenex.timetable2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public class ActivityNewsSearchBindingImpl extends ActivityNewsSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other layouts, so there is no include table.
        sIncludes = null;
        // Slot 0 is kept for the root view, so ids start at 1: 18 ids plus the root give the 19
        // slots that mapBindings is asked for.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clSearchBrowser, 1);
        sViewsWithIds.put(R.id.llSearchBrowser, 2);
        sViewsWithIds.put(R.id.ivSearchBrowser, 3);
        sViewsWithIds.put(R.id.ivBack, 4);
        sViewsWithIds.put(R.id.etTitle, 5);
        sViewsWithIds.put(R.id.ivDeleteKeyword, 6);
        sViewsWithIds.put(R.id.clSearchMore, 7);
        sViewsWithIds.put(R.id.ivSearchGoogle, 8);
        sViewsWithIds.put(R.id.tvSearchGoogle, 9);
        sViewsWithIds.put(R.id.ivSearchNaver, 10);
        sViewsWithIds.put(R.id.tvSearchNaver, 11);
        sViewsWithIds.put(R.id.ivSearchYoutube, 12);
        sViewsWithIds.put(R.id.tvSearchYoutube, 13);
        sViewsWithIds.put(R.id.ivSearchCoupang, 14);
        sViewsWithIds.put(R.id.tvSearchCoupang, 15);
        sViewsWithIds.put(R.id.rvSearchList, 16);
        sViewsWithIds.put(R.id.viewSearchMoreDim, 17);
        sViewsWithIds.put(R.id.tvNoContent, 18);
    }
    /**
     * The root ConstraintLayout from slot 0 is kept here because the parent class has no field for
     * it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityNewsSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs before the private constructor, so the parent constructor receives
        // views that have already been found.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityNewsSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast pairs a table slot with a parent parameter: etTitle is slot 5 in the table, so
        // bindings[5] fills the etTitle position. Changing an index in the table requires the same
        // change here.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[17]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag records this binding on the root view, so a later bind on the same view can
        // find it.
        setRootTag(root);
        // Marks the binding dirty so that the first executeBindings pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, and assigning 1 replaces any earlier value, including the
                // all-ones start value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero flag means a rebind was requested but executeBindings has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so any id returns true and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing here is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate; the only work is resetting the flag to 0, so
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

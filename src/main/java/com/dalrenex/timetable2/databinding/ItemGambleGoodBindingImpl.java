/*
 * Concrete binding for item_gamble_good. At construction it gathers the inflated views into an
 * array indexed by the id table, passes them to the parent constructor, and then tracks with one
 * dirty flag whether a rebind is pending. The layout has no variables or observed fields, so
 * executeBindings only clears the flag and never writes to a view. invalidateAll,
 * hasPendingBindings and executeBindings all read or write mDirtyFlags under the instance lock.
 */
package com.dalrenex.timetable2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public class ItemGambleGoodBindingImpl extends ItemGambleGoodBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id maps to its slot in the array that mapBindings builds. Slot 0 holds the
        // root, so the ids here fill slots 1 through 17.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gamble_content_layout, 1);
        sViewsWithIds.put(R.id.goodImgImageView, 2);
        sViewsWithIds.put(R.id.itemInfoLayout, 3);
        sViewsWithIds.put(R.id.nameTextView, 4);
        sViewsWithIds.put(R.id.brandTextView, 5);
        sViewsWithIds.put(R.id.priceLayout, 6);
        sViewsWithIds.put(R.id.coinImageView, 7);
        sViewsWithIds.put(R.id.priceTextView, 8);
        sViewsWithIds.put(R.id.itemWinningLayout, 9);
        sViewsWithIds.put(R.id.winnerProfileRecyclerView, 10);
        sViewsWithIds.put(R.id.winningHelperTextView, 11);
        sViewsWithIds.put(R.id.winnerTextView, 12);
        sViewsWithIds.put(R.id.totalHelperTextView, 13);
        sViewsWithIds.put(R.id.maxNumberTextView, 14);
        sViewsWithIds.put(R.id.diabledLayout, 15);
        sViewsWithIds.put(R.id.fakeNameTextView, 16);
        sViewsWithIds.put(R.id.statusImageView, 17);
    }

    public ItemGambleGoodBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 18 is one more than the highest slot in sViewsWithIds, which is 17. A smaller count
        // would leave no slot for the last views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ItemGambleGoodBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Every cast must match the id table. For example, brandTextView receives bindings[5]
        // because R.id.brandTextView was put at 5, and the root card comes from bindings[0]. The 0
        // after root is the local field count, which matches onFieldChange observing nothing.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the root card's tag, then setRootTag records this binding on root so
        // DataBindingUtil can find it again from the view. invalidateAll runs last, after every
        // field has been assigned.
        this.gambleGoodItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending work, and 0x1 is the only bit this layout
                // uses.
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
        // No value is stored for any variableId, and the result is true whatever is passed.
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
            // Clearing the flag is the only work done here. After the first pass,
            // hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

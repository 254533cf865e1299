/*
 * Concrete binding for the gamble event good item. The static table assigns slots 1 to 15 to view
 * ids, and mapBindings fills a sixteen-slot array. The private constructor casts those slots into
 * the parent's fields and keeps slot 0, the root ConstraintLayout, in mboundView0. There are no
 * variables or observed fields, so the rebind cycle only sets and clears a dirty flag under the
 * binding's lock.
 */
package com.dalrenex.timetable2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public class ItemGambleEventGoodBindingImpl extends ItemGambleEventGoodBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This is null, so no child is treated as an included layout.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The constructor reads views by these slots. For example, R.id.priceTextView maps to 13,
        // so bindings[13] becomes priceTextView.
        sViewsWithIds.put(R.id.diabledLayout, 1);
        sViewsWithIds.put(R.id.disabledEventGoodImgImageView, 2);
        sViewsWithIds.put(R.id.gambleEventGoodItem, 3);
        sViewsWithIds.put(R.id.eventGoodImgImageView, 4);
        sViewsWithIds.put(R.id.eventGoodWinningLayout, 5);
        sViewsWithIds.put(R.id.winnerProfileSecondImageView, 6);
        sViewsWithIds.put(R.id.winnerProfileFirstImageView, 7);
        sViewsWithIds.put(R.id.winnerTextView, 8);
        sViewsWithIds.put(R.id.nameTextView, 9);
        sViewsWithIds.put(R.id.brandTextView, 10);
        sViewsWithIds.put(R.id.priceLayout, 11);
        sViewsWithIds.put(R.id.coinImageView, 12);
        sViewsWithIds.put(R.id.priceTextView, 13);
        sViewsWithIds.put(R.id.eventPriceTextView, 14);
        sViewsWithIds.put(R.id.statusImageView, 15);
    }
    /**
     * The root view comes from slot 0. It is kept here because the parent has no field for the
     * root.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemGambleEventGoodBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 16 covers slots 0 through 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ItemGambleEventGoodBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        // The root is tagged rather than listed in sViewsWithIds, which is why it is taken from
        // slot 0 directly.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag used during mapping. setRootTag then stores this binding on root
        // for later lookups.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit so that executeBindings runs once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays pending until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id without storing it.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no values to apply, clearing the flags completes the binding pass.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits are set at first; the constructor's invalidateAll replaces them with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

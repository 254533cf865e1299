/*
 * Concrete binding for dialog_store_confirm. Construction maps the root CardView and fifteen
 * id-tagged views into an array and passes them to the base constructor. It then clears the root's
 * tag, registers the binding on the root and marks everything dirty. No expressions are bound, so
 * each later rebind only resets the dirty flag.
 */
package com.dalrenex.timetable2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public class DialogStoreConfirmBindingImpl extends DialogStoreConfirmBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Assigns each view id a slot from 1 to 15, leaving slot 0 for the root CardView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.storeOrderCloseButton, 1);
    sViewsWithIds.put(R.id.brandName, 2);
    sViewsWithIds.put(R.id.productName, 3);
    sViewsWithIds.put(R.id.txtInfo1, 4);
    sViewsWithIds.put(R.id.line1, 5);
    sViewsWithIds.put(R.id.txtInfo2, 6);
    sViewsWithIds.put(R.id.txtInfo3, 7);
    sViewsWithIds.put(R.id.txtPrice, 8);
    sViewsWithIds.put(R.id.txtCurrentCash, 9);
    sViewsWithIds.put(R.id.txtChangeCash, 10);
    sViewsWithIds.put(R.id.coin_black1, 11);
    sViewsWithIds.put(R.id.coin_black2, 12);
    sViewsWithIds.put(R.id.storeOrderGiftInfoLayout, 13);
    sViewsWithIds.put(R.id.storeOrderGiftInfoDesc, 14);
    sViewsWithIds.put(R.id.storeOrderConfirmButton, 15);
  }

  // views
  @NonNull
  private final CardView mboundView0;

  public DialogStoreConfirmBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 16 is the root plus the fifteen mapped ids; the array size must grow with the map.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private DialogStoreConfirmBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the base constructor's order, not the slot numbers. For instance,
    // storeOrderCloseButton sits in slot 1 but is the sixth argument, and brandName comes first
    // from slot 2.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[12]
        , (android.view.View) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[14]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        );
    // The root CardView has no field in the base class, so it is kept here as mboundView0.
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    this.mboundView0.setTag(null);
    // Tags the root with this binding so that a later lookup on the root finds this instance.
    setRootTag(root);
    // Overwrites the all-ones initial flags with 0x1 and requests the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag used, because the layout declares no variables.
        mDirtyFlags = 0x1L;
    }
    // Asks the base class to schedule a rebind, which ends in executeBindings.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Stays true from invalidateAll until executeBindings resets the flags.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Every id is reported as set, but nothing is stored or bound.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so this switch has no cases and the method returns
    // false.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the entire rebind, since no view properties are bound.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

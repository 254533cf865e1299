/*
 * Concrete binding for the store product screen: it resolves every view of the layout into a slot
 * array once, hands the slots to the parent's typed fields, and keeps a bitmask of pending work.
 * The layout has no variables of its own, so a rebind only forwards to the included toolbar
 * binding. Invalidation, pending checks, lifecycle owner and execution are all passed down to that
 * child, and a change the child reports sets a flag that schedules another pass here.
 */
package com.dalrenex.timetable2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.dalrenex.timetable2.R;

@SuppressWarnings("unused")
public class ActivityStoreProductBindingImpl extends ActivityStoreProductBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Twenty-two slots cover the root, the toolbar include and the twenty views listed below. The
    // include belongs to the root at slot 0 and is placed in slot 1.
    sIncludes = new IncludedLayouts(22);
    sIncludes.setIncludes(0, 
            new String[] {"view_toolbar_store"},
            new int[] {1},
            new int[] {R.layout.view_toolbar_store});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.clGiftCardTopWarning, 2);
    sViewsWithIds.put(R.id.ivGiftCardTopWarning, 3);
    sViewsWithIds.put(R.id.tvGiftCardTopWarning, 4);
    sViewsWithIds.put(R.id.productDetailScrollView, 5);
    sViewsWithIds.put(R.id.productName, 6);
    sViewsWithIds.put(R.id.brandTextView, 7);
    sViewsWithIds.put(R.id.goodImgImageView, 8);
    sViewsWithIds.put(R.id.priceTextView, 9);
    sViewsWithIds.put(R.id.brandStoreTextView, 10);
    sViewsWithIds.put(R.id.limitDateTextView, 11);
    sViewsWithIds.put(R.id.descTextView, 12);
    sViewsWithIds.put(R.id.viewBackgroundGradient, 13);
    sViewsWithIds.put(R.id.btnGiftCardOrder, 14);
    sViewsWithIds.put(R.id.btnProductPresent, 15);
    sViewsWithIds.put(R.id.ivGiftIconBlue, 16);
    sViewsWithIds.put(R.id.tvBtnProductText, 17);
    sViewsWithIds.put(R.id.btnProductOrder, 18);
    sViewsWithIds.put(R.id.storeLoading, 19);
    sViewsWithIds.put(R.id.storeLoadingBg, 20);
    sViewsWithIds.put(R.id.storeLoadingTxt, 21);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public ActivityStoreProductBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Resolves the hierarchy once into a 22-element array whose indices follow the tables above,
    // then delegates to the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }
  private ActivityStoreProductBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the number of observed child bindings, the toolbar at local field 0. Each slot is
    // cast to the type the parent field expects, so a layout change that gives a view another type
    // fails here with a ClassCastException.
    super(bindingComponent, root, 1
        , (TextView) bindings[10]
        , (TextView) bindings[7]
        , (TextView) bindings[14]
        , (Button) bindings[18]
        , (Button) bindings[15]
        , (ConstraintLayout) bindings[2]
        , (TextView) bindings[12]
        , (ImageView) bindings[8]
        , (ImageView) bindings[3]
        , (ImageView) bindings[16]
        , (ViewToolbarStoreBinding) bindings[1]
        , (TextView) bindings[11]
        , (TextView) bindings[9]
        , (ScrollView) bindings[5]
        , (TextView) bindings[6]
        , (RelativeLayout) bindings[19]
        , (View) bindings[20]
        , (TextView) bindings[21]
        , (TextView) bindings[17]
        , (TextView) bindings[4]
        , (View) bindings[13]
        );
    setContainedBinding(this.layoutToolbar);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Replaces the all-ones start value of the flags with the single whole-layout flag and
    // schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is flag 1, the whole-layout flag. The toolbar is invalidated separately because its
        // flags live in its own object.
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
    if (layoutToolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // There are no variable fields here to set, so every id returns true without storing anything.
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    layoutToolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeLayoutToolbar((com.dalrenex.timetable2.databinding.ViewToolbarStoreBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLayoutToolbar(com.dalrenex.timetable2.databinding.ViewToolbarStoreBinding LayoutToolbar, int fieldId) {
    // Only field id 0 from the toolbar marks flag 0x1. Any other id leaves the flags unchanged and
    // returns false, so no rebind is requested for it.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clears the flags without reading them, since no view here depends on them; the only work
        // left is for the toolbar to run its own pending bindings.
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

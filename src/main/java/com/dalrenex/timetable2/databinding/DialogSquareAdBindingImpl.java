/*
 * Concrete binding for dialog_square_ad. It finds the layout's views once at construction and
 * marks the binding dirty. The layout binds no expressions, so a rebind only clears the dirty
 * flag, and any variable set through setVariable has no effect on the views.
 */
package com.dalrenex.timetable2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public class DialogSquareAdBindingImpl extends DialogSquareAdBinding {
  /**
   * Null because the layout includes no other binding layouts.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view resource id to its slot in the bindings array; slot 0 is left for the root
    // view.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.debug_test3, 1);
    sViewsWithIds.put(R.id.squareText, 2);
    sViewsWithIds.put(R.id.squareClose, 3);
    sViewsWithIds.put(R.id.emptyView, 4);
    sViewsWithIds.put(R.id.customSquareView, 5);
    sViewsWithIds.put(R.id.flSquareView, 6);
    sViewsWithIds.put(R.id.houseSquareView, 7);
  }

  public DialogSquareAdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Array size 8 is the root plus the seven ids in sViewsWithIds, so adding an id to the map
    // also requires raising this size.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private DialogSquareAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each index matches sViewsWithIds. For example, R.id.customSquareView was put at 5, so
    // bindings[5] becomes the first view argument, customSquareView.
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[5]
        , (RelativeLayout) bindings[1]
        , (RelativeLayout) bindings[4]
        , (FrameLayout) bindings[6]
        , (ImageView) bindings[7]
        , (ConstraintLayout) bindings[0]
        , (ImageView) bindings[3]
        , (TextView) bindings[2]
        );
    // initialize components
    this.squareAdParent.setTag(null);
    // After the root's binding tag is cleared, the root is tagged with this binding so that a
    // later lookup on it finds this instance.
    setRootTag(root);
    // mDirtyFlags starts with every bit set; this replaces it with 0x1 and schedules the first
    // rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The one bit stands for "everything"; no variables exist, so no further bits are used.
        mDirtyFlags = 0x1L;
    }
    // Schedules a rebind, which ends in executeBindings clearing the flag.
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
      // Reports every variable id as set, yet stores nothing.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The layout has no observed fields, so no case exists and changes are never reported.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With nothing to bind, clearing the flags is the whole rebind, after which
      // hasPendingBindings returns false.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for the timestamp template layout. It finds each view with an id once, hands
 * the views to the parent's fields, and then marks one bind pass as pending. The layout declares
 * no variables and no observed fields, so the bind pass only clears the dirty flag. mDirtyFlags is
 * read and written under the instance lock, and it is the only state that invalidateAll,
 * hasPendingBindings and executeBindings share.
 */
package com.dalrenex.timetable2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public class LayoutTimestampTemplate10BindingImpl extends LayoutTimestampTemplate10Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the ids
   * take slots 1 to 14 and the array needs 15 entries.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.icon, 1);
    sViewsWithIds.put(R.id.container_date, 2);
    sViewsWithIds.put(R.id.line_date, 3);
    sViewsWithIds.put(R.id.date, 4);
    sViewsWithIds.put(R.id.year, 5);
    sViewsWithIds.put(R.id.container_time, 6);
    sViewsWithIds.put(R.id.line_time, 7);
    sViewsWithIds.put(R.id.time, 8);
    sViewsWithIds.put(R.id.meridiem, 9);
    sViewsWithIds.put(R.id.guide_bottom, 10);
    sViewsWithIds.put(R.id.guide_left, 11);
    sViewsWithIds.put(R.id.guide_right, 12);
    sViewsWithIds.put(R.id.guide_image_top, 13);
    sViewsWithIds.put(R.id.guide_image_right, 14);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public LayoutTimestampTemplate10BindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the tree under root once and fills a 15-entry array with the root and with
    // every view whose id is listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private LayoutTimestampTemplate10BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts each slot in the parent constructor's parameter order, which is not slot order. For
    // example, containerDate comes from slot 2 and date from slot 4, because R.id.date was given 4
    // above. Zero local fields means nothing is observed.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.constraintlayout.widget.Guideline) bindings[10]
        , (androidx.constraintlayout.widget.Guideline) bindings[14]
        , (androidx.constraintlayout.widget.Guideline) bindings[13]
        , (androidx.constraintlayout.widget.Guideline) bindings[11]
        , (androidx.constraintlayout.widget.Guideline) bindings[12]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (android.view.View) bindings[3]
        , (android.view.View) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag once mapping is done. setRootTag then records this binding on the
    // root, so DataBindingUtil.getBinding can return it from that view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves one bind pass pending, so executeBindings runs once after construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only flag this binding sets. requestRebind schedules executeBindings for
        // later instead of running it now.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction or invalidateAll until executeBindings resets the flags to zero.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so the id and value are ignored and the call still reports
        // them as handled.
        return true;
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields, a change report never asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There are no expressions to evaluate, so clearing the flags is all the pass does; after
      // it, hasPendingBindings returns false.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

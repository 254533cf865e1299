/*
 * Concrete binding for the progress_bar layout. It maps the five views with ids in one pass over
 * the tree, passes them to the parent's fields, and leaves one bind pass pending. The layout has
 * no variables and no observed fields, so the only work is managing mDirtyFlags under the instance
 * lock. invalidateAll sets the flag, hasPendingBindings reads it and executeBindings clears it.
 */
package com.dalrenex.timetable2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public class ProgressBarBindingImpl extends ProgressBarBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Gives each view id a slot from 1 to 5. Slot 0 holds the root, so the bindings array has 6
   * entries.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.progress_layout, 1);
    sViewsWithIds.put(R.id.progress_persent, 2);
    sViewsWithIds.put(R.id.guideline5, 3);
    sViewsWithIds.put(R.id.textView4, 4);
    sViewsWithIds.put(R.id.textView5, 5);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ProgressBarBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the tree under root once and fills a 6-entry array from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ProgressBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
      ) {
    // Follows the parent's parameter order rather than slot order. guideline5 is first but comes
    // from slot 3, because R.id.guideline5 was mapped to 3 above.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Guideline) bindings[3]
        , (android.widget.RelativeLayout) bindings[1]
        , (com.daimajia.numberprogressbar.NumberProgressBar) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag after mapping. setRootTag then records this binding on the root, so
    // DataBindingUtil.getBinding can find it from that view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so the id and value are ignored and the call still reports
        // success.
        return true;
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // With nothing to evaluate, the pass only resets the flags, and hasPendingBindings turns false
    // afterward.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for view_toolbar_login: it locates the four views through mapBindings, passes
 * them to ViewToolbarLoginBinding, tags the root with itself and tracks a single dirty flag. The
 * layout has no variables or observed fields, so a rebind only clears that flag.
 */
package com.dalrenex.timetable2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public class ViewToolbarLoginBindingImpl extends ViewToolbarLoginBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // These ids map to slots 1 to 3 of the bindings array; slot 0 holds the root cast to
    // layoutToolbar, which is why the size passed to mapBindings is 4.
    sViewsWithIds.put(R.id.login_back_button, 1);
    sViewsWithIds.put(R.id.header_image, 2);
    sViewsWithIds.put(R.id.header_text, 3);
  }

  public ViewToolbarLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ViewToolbarLoginBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[1]
        );
    // Clears the root's layout tag once mapping is done, then setRootTag stores this binding on
    // the root so later lookups return it.
    this.layoutToolbar.setTag(null);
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
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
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
        // There are no expressions to evaluate, so executing bindings only resets the pending
        // state that hasPendingBindings reports.
        mDirtyFlags = 0;
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Fills the 11 fields of AppwidgetConfigureHorizontalBinding from the inflated tree. The
 * constructor maps ids to slots, passes them to the parent in field-name order, tags the root and
 * calls invalidateAll. Pending work is one flag word guarded by a lock on this, and
 * executeBindings only clears it, since no variables or observed fields exist.
 */
package com.dalrenex.timetable2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public class AppwidgetConfigureHorizontalBindingImpl extends AppwidgetConfigureHorizontalBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Assigns slots 1 to 10 to the listed ids; slot 0 is kept for the root, layoutAd, so 11 slots
    // are mapped.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_top, 1);
    sViewsWithIds.put(R.id.widget_horizontal_button_ok, 2);
    sViewsWithIds.put(R.id.btn_widget_horizontal, 3);
    sViewsWithIds.put(R.id.txt_widget_horizontal, 4);
    sViewsWithIds.put(R.id.btn_widget_horizontal_transparent, 5);
    sViewsWithIds.put(R.id.txt_widget_horizontal_transparent, 6);
    sViewsWithIds.put(R.id.rg_text_widget_horizontal_color_group, 7);
    sViewsWithIds.put(R.id.rb_text_widget_horizontal_color_black, 8);
    sViewsWithIds.put(R.id.rb_text_widget_horizontal_color_white, 9);
    sViewsWithIds.put(R.id.rb_text_widget_horizontal_color_gray, 10);
  }

  public AppwidgetConfigureHorizontalBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private AppwidgetConfigureHorizontalBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order differs from parameter order; for example the gray radio button is slot 10 but is
    // passed before white, which is slot 9.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.RadioButton) bindings[8]
        , (android.widget.RadioButton) bindings[10]
        , (android.widget.RadioButton) bindings[9]
        , (android.widget.RadioGroup) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.ImageButton) bindings[2]
        );
    // layoutAd is the root, so its plain tag is cleared before setRootTag stores the binding on
    // it.
    this.layoutAd.setTag(null);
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
    // Nothing is stored, and every id returns true.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clears all flags, so hasPendingBindings is false until invalidateAll runs again.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

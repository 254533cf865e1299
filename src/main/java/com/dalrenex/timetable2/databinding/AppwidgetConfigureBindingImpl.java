/*
 * Fills the 27 fields of AppwidgetConfigureBinding from the inflated tree and keeps a single
 * pending-work word, mDirtyFlags, accessed only under a lock on this. The constructor maps each
 * listed view id to a slot, casts the slots into the parent's constructor, tags the root and calls
 * invalidateAll. Since the layout has no variables or observed fields, executeBindings just clears
 * the flags and writes nothing to the views.
 */
package com.dalrenex.timetable2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public class AppwidgetConfigureBindingImpl extends AppwidgetConfigureBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Assigns slots 1 to 26 to the listed ids; slot 0 is reserved for the root, giving 27 slots in
    // all.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_top, 1);
    sViewsWithIds.put(R.id.button_ok, 2);
    sViewsWithIds.put(R.id.widgetTimetableButton, 3);
    sViewsWithIds.put(R.id.widgetTimetableTitle, 4);
    sViewsWithIds.put(R.id.widgetTransparentButton, 5);
    sViewsWithIds.put(R.id.widgetTransparent, 6);
    sViewsWithIds.put(R.id.txt_startday, 7);
    sViewsWithIds.put(R.id.startdayGroup, 8);
    sViewsWithIds.put(R.id.startday0, 9);
    sViewsWithIds.put(R.id.startday1, 10);
    sViewsWithIds.put(R.id.startday2, 11);
    sViewsWithIds.put(R.id.txt_endday, 12);
    sViewsWithIds.put(R.id.enddayGroup, 13);
    sViewsWithIds.put(R.id.endday0, 14);
    sViewsWithIds.put(R.id.endday1, 15);
    sViewsWithIds.put(R.id.endday2, 16);
    sViewsWithIds.put(R.id.txt_starthour, 17);
    sViewsWithIds.put(R.id.layout_starthour, 18);
    sViewsWithIds.put(R.id.btnSMinus, 19);
    sViewsWithIds.put(R.id.txtSHour, 20);
    sViewsWithIds.put(R.id.btnSPlus, 21);
    sViewsWithIds.put(R.id.txt_endhour, 22);
    sViewsWithIds.put(R.id.layout_endhour, 23);
    sViewsWithIds.put(R.id.btnEMinus, 24);
    sViewsWithIds.put(R.id.txtEHour, 25);
    sViewsWithIds.put(R.id.btnEPlus, 26);
  }

  public AppwidgetConfigureBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 27 passed to mapBindings must be at least the largest slot plus one, or slot 26 would
    // fall outside the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
  }
  private AppwidgetConfigureBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot indices are reordered to match the parent's field-name order; for instance btnEMinus is
    // slot 24 and ctMain, the root, is slot 0.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[24]
        , (android.widget.Button) bindings[26]
        , (android.widget.Button) bindings[19]
        , (android.widget.Button) bindings[21]
        , (android.widget.ImageButton) bindings[2]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.RadioButton) bindings[14]
        , (android.widget.RadioButton) bindings[15]
        , (android.widget.RadioButton) bindings[16]
        , (android.widget.RadioGroup) bindings[13]
        , (android.widget.RelativeLayout) bindings[23]
        , (android.widget.RelativeLayout) bindings[18]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.RadioButton) bindings[9]
        , (android.widget.RadioButton) bindings[10]
        , (android.widget.RadioButton) bindings[11]
        , (android.widget.RadioGroup) bindings[8]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[17]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.RelativeLayout) bindings[5]
        );
    // ctMain is the root, so this clears the root's plain tag before setRootTag stores the binding
    // on it.
    this.ctMain.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero value marks a rebind as pending, and executeBindings reads no particular bit.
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
    // No variables exist, so nothing is stored and every id, known or not, reports true.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because no observable fields are registered; the parent was given a local
    // field count of 0.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

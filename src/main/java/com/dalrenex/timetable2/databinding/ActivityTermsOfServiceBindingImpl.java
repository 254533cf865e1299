/*
 * Concrete binding for the terms screen: it resolves the layout into eleven slots, passes them to
 * the parent's typed fields, and coordinates five child bindings, a top bar and four checkbox
 * rows. Its only own binding work is to configure the top bar after a full invalidation: it sets
 * the title from the sign_up string, hides the divider and turns the action icon off. Every other
 * call (invalidation, pending checks, lifecycle owner, execution) is forwarded to the five
 * children, and a change reported by any of them sets its own bit in the shared flags.
 */
package com.dalrenex.timetable2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.dalrenex.timetable2.R;

@SuppressWarnings("unused")
public class ActivityTermsOfServiceBindingImpl extends ActivityTermsOfServiceBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The root at slot 0 holds the top bar include in slot 2. The content layout at slot 1 holds
    // the four checkbox includes in slots 3 to 6, all from the same layout file.
    sIncludes = new IncludedLayouts(11);
    sIncludes.setIncludes(0, 
            new String[] {"view_common_top_bar"},
            new int[] {2},
            new int[] {R.layout.view_common_top_bar});
    sIncludes.setIncludes(1, 
            new String[] {"view_checkbox_layout", "view_checkbox_layout", "view_checkbox_layout", "view_checkbox_layout"},
            new int[] {3, 4, 5, 6},
            new int[] {R.layout.view_checkbox_layout,
                R.layout.view_checkbox_layout,
                R.layout.view_checkbox_layout,
                R.layout.view_checkbox_layout});
    sViewsWithIds = new SparseIntArray();
    // Plain views are found by id. The constraint layouts at slots 0 and 1 are not listed here;
    // their tags are cleared in the constructor.
    sViewsWithIds.put(R.id.tvTitle, 7);
    sViewsWithIds.put(R.id.tvsubTitle, 8);
    sViewsWithIds.put(R.id.btnConfirm, 9);
    sViewsWithIds.put(R.id.vwDivider, 10);
  }

  public ActivityTermsOfServiceBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ActivityTermsOfServiceBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // There are 5 local fields, one per child binding, numbered as in onFieldChange. Slot 3 is
    // ctAll, 4 is ctTerm, 5 is ctPrivate and 6 is ctMarketing, so the order of the checkbox
    // includes in the layout decides which row each field gets.
    super(bindingComponent, root, 5
        , (Button) bindings[9]
        , (com.dalrenex.timetable2.databinding.ViewCheckboxLayoutBinding) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (com.dalrenex.timetable2.databinding.ViewCheckboxLayoutBinding) bindings[6]
        , (com.dalrenex.timetable2.databinding.ViewCheckboxLayoutBinding) bindings[5]
        , (com.dalrenex.timetable2.databinding.ViewCheckboxLayoutBinding) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (com.dalrenex.timetable2.databinding.ViewCommonTopBarBinding) bindings[2]
        , (android.view.View) bindings[10]
        );
    setContainedBinding(this.ctAll);
    // Clears the tag on the content layout, as is also done for rootLayout below.
    this.ctContent.setTag(null);
    setContainedBinding(this.ctMarketing);
    setContainedBinding(this.ctPrivate);
    setContainedBinding(this.ctTerm);
    this.rootLayout.setTag(null);
    setContainedBinding(this.viewTopBar);
    setRootTag(root);
    // Sets flag 0x20 so that the first executeBindings applies the top bar setup.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This overwrites any child bits rather than adding to them. The children are invalidated
        // one by one below, so their own pending work is still picked up.
        mDirtyFlags = 0x20L;
    }
    viewTopBar.invalidateAll();
    ctAll.invalidateAll();
    ctTerm.invalidateAll();
    ctPrivate.invalidateAll();
    ctMarketing.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (viewTopBar.hasPendingBindings()) {
        return true;
    }
    if (ctAll.hasPendingBindings()) {
        return true;
    }
    if (ctTerm.hasPendingBindings()) {
        return true;
    }
    if (ctPrivate.hasPendingBindings()) {
        return true;
    }
    if (ctMarketing.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    viewTopBar.setLifecycleOwner(lifecycleOwner);
    ctAll.setLifecycleOwner(lifecycleOwner);
    ctTerm.setLifecycleOwner(lifecycleOwner);
    ctPrivate.setLifecycleOwner(lifecycleOwner);
    ctMarketing.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field ids 0 to 4 map to bits 0x1 to 0x10 in the order ctPrivate, ctMarketing, ctAll,
    // ctTerm, viewTopBar. An unknown id falls through and returns false.
    switch (localFieldId) {
        case 0 :
            return onChangeCtPrivate((com.dalrenex.timetable2.databinding.ViewCheckboxLayoutBinding) object, fieldId);
        case 1 :
            return onChangeCtMarketing((com.dalrenex.timetable2.databinding.ViewCheckboxLayoutBinding) object, fieldId);
        case 2 :
            return onChangeCtAll((com.dalrenex.timetable2.databinding.ViewCheckboxLayoutBinding) object, fieldId);
        case 3 :
            return onChangeCtTerm((com.dalrenex.timetable2.databinding.ViewCheckboxLayoutBinding) object, fieldId);
        case 4 :
            return onChangeViewTopBar((com.dalrenex.timetable2.databinding.ViewCommonTopBarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeCtPrivate(com.dalrenex.timetable2.databinding.ViewCheckboxLayoutBinding CtPrivate, int fieldId) {
    // Only field id 0 counts: a report with field 0 from ctPrivate sets 0x1 and returns true,
    // while any other field id changes nothing and returns false.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeCtMarketing(com.dalrenex.timetable2.databinding.ViewCheckboxLayoutBinding CtMarketing, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeCtAll(com.dalrenex.timetable2.databinding.ViewCheckboxLayoutBinding CtAll, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeCtTerm(com.dalrenex.timetable2.databinding.ViewCheckboxLayoutBinding CtTerm, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewTopBar(com.dalrenex.timetable2.databinding.ViewCommonTopBarBinding ViewTopBar, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Reads and clears the flags in one locked step, so a change that arrives while bindings
        // run sets a fresh bit for the next pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Only the whole-layout bit triggers the top bar setup. If only ctAll changed, the flags are
    // 0x4, this block is skipped, and the top bar keeps the values it was given earlier.
    if ((dirtyFlags & 0x20L) != 0) {
        this.viewTopBar.setIsDividerHidden(true);
        this.viewTopBar.setIsUseActionIcon(false);
        this.viewTopBar.setTitleText(getRoot().getResources().getString(R.string.sign_up));
    }
    // Runs each child's pending bindings after the top bar has received its values, so its pass
    // includes the title, divider and icon settings just made.
    executeBindingsOn(viewTopBar);
    executeBindingsOn(ctAll);
    executeBindingsOn(ctTerm);
    executeBindingsOn(ctPrivate);
    executeBindingsOn(ctMarketing);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): ctPrivate
      flag 1 (0x2L): ctMarketing
      flag 2 (0x4L): ctAll
      flag 3 (0x8L): ctTerm
      flag 4 (0x10L): viewTopBar
      flag 5 (0x20L): null
    flag mapping end*/
}

package com.dalrenex.timetable2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.BR;
import com.dalrenex.timetable2.R;

/**
 * Binding for activity_navigation_webview. The layout declares no binding variables; its included layouts are tracked as
 * local fields so that their changes rebind this layout.
 */
public class ActivityNavigationWebviewBindingImpl extends ActivityNavigationWebviewBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root; the included layouts take slots 1 to 1 and the views with ids follow.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0,
        new String[] {"view_common_top_bar"},
        new int[] {1},
        new int[] {R.layout.view_common_top_bar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.srlWebContainer, 2);
    sViewsWithIds.put(R.id.wvContent, 3);
    sViewsWithIds.put(R.id.ctErrorView, 4);
    sViewsWithIds.put(R.id.tvErrorText, 5);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityNavigationWebviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityNavigationWebviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (com.dalrenex.timetable2.databinding.ViewCommonTopBarBinding) bindings[1]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (com.dalrenex.timetable2.util.ui.SchemeWebView) bindings[3]
        );
    setContainedBinding(this.incToolBar);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    incToolBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (incToolBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (40 == variableId) {
      setTitle((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setTitle(@Nullable java.lang.String Title) {
    this.mTitle = Title;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.title);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    incToolBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeIncToolBar((com.dalrenex.timetable2.databinding.ViewCommonTopBarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncToolBar(com.dalrenex.timetable2.databinding.ViewCommonTopBarBinding IncToolBar, int fieldId) {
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
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String title = mTitle;
    if ((dirtyFlags & 0x6L) != 0) {
      this.incToolBar.setTitleText(title);
    }
    executeBindingsOn(incToolBar);
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): incToolBar
      flag 1 (0x2L): title
      flag 2 (0x4L): null
  flag mapping end*/
}

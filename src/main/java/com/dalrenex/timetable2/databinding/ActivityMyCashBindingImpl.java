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
 * The layout activity_my_cash declares no binding variables, so binding only clears the dirty flag.
 */
public class ActivityMyCashBindingImpl extends ActivityMyCashBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivBack, 1);
    sViewsWithIds.put(R.id.nsContent, 2);
    sViewsWithIds.put(R.id.ctToggle, 3);
    sViewsWithIds.put(R.id.tvToggleNow, 4);
    sViewsWithIds.put(R.id.tvToggleTotal, 5);
    sViewsWithIds.put(R.id.tvTotalCash, 6);
    sViewsWithIds.put(R.id.tvExtinctTitle, 7);
    sViewsWithIds.put(R.id.tvExtinctCash, 8);
    sViewsWithIds.put(R.id.rvEarn, 9);
    sViewsWithIds.put(R.id.rvConsume, 10);
    sViewsWithIds.put(R.id.ivTopMove, 11);
    sViewsWithIds.put(R.id.viewBottomBanner, 12);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityMyCashBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private ActivityMyCashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[11]
        , (androidx.core.widget.NestedScrollView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (com.dalrenex.timetable2.v2.ads.MediationAdsBannerView) bindings[12]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
        mDirtyFlags = 0;
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

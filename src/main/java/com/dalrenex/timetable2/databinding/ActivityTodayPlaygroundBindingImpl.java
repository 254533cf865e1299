/*
 * Concrete binding for activity_today_playground that only locates views. The constructor maps the
 * view tree into a 14-slot array, passes the typed views to the base class and schedules one
 * rebind. With no variables, listeners or observed fields, executeBindings only clears the dirty
 * flag.
 */
package com.dalrenex.timetable2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public class ActivityTodayPlaygroundBindingImpl extends ActivityTodayPlaygroundBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Assigns each view id a slot from 1 to 13. Slot 0 is the root, which the constructor casts to
   * ConstraintLayout as ctMain.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.layoutTopBar, 1);
    sViewsWithIds.put(R.id.ivBackBtn, 2);
    sViewsWithIds.put(R.id.tvTitle, 3);
    sViewsWithIds.put(R.id.clCashContainer, 4);
    sViewsWithIds.put(R.id.ivCash, 5);
    sViewsWithIds.put(R.id.tickerCashInfo, 6);
    sViewsWithIds.put(R.id.tvPlusCashAnim, 7);
    sViewsWithIds.put(R.id.layoutTab, 8);
    sViewsWithIds.put(R.id.vDivider, 9);
    sViewsWithIds.put(R.id.ivTapJoyBanner, 10);
    sViewsWithIds.put(R.id.vpContents, 11);
    sViewsWithIds.put(R.id.viewBottomBanner, 12);
    sViewsWithIds.put(R.id.animGetCash, 13);
  }

  public ActivityTodayPlaygroundBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 is the root in slot 0 plus the 13 ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private ActivityTodayPlaygroundBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (com.airbnb.lottie.LottieAnimationView) bindings[13]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (android.widget.ImageView) bindings[2]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
      , (android.widget.ImageView) bindings[10]
      , (com.google.android.material.tabs.TabLayout) bindings[8]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
      , (com.robinhood.ticker.TickerView) bindings[6]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[3]
      , (android.view.View) bindings[9]
      , (com.dalrenex.timetable2.v2.ads.MediationAdsBannerView) bindings[12]
      , (androidx.viewpager2.widget.ViewPager2) bindings[11]
      );
    // The root's tag is reset after lookup, and setRootTag then ties the root view to this
    // binding.
    this.ctMain.setTag(null);
    setRootTag(root);
    // Sets the single 0x1 flag, so hasPendingBindings reports true until the first executeBindings
    // clears it.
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
    // localFieldCount is 0, so no field change can trigger a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag under the lock is all a pass does; it ends the pending state that
    // invalidateAll started.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

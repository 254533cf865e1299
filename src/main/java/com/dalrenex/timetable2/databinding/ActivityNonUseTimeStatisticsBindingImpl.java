package com.dalrenex.timetable2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

/**
 * Binding for activity_non_use_time_statistics. The layout declares no binding variables; its included layouts are tracked as
 * local fields so that their changes rebind this layout.
 */
public class ActivityNonUseTimeStatisticsBindingImpl extends ActivityNonUseTimeStatisticsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root; the included layouts take slots 1 to 1 and the views with ids follow.
    sIncludes = new ViewDataBinding.IncludedLayouts(36);
    sIncludes.setIncludes(0,
        new String[] {"view_common_top_bar"},
        new int[] {1},
        new int[] {R.layout.view_common_top_bar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bannerView, 2);
    sViewsWithIds.put(R.id.btnGoToGift, 3);
    sViewsWithIds.put(R.id.clPurchasableProduct, 4);
    sViewsWithIds.put(R.id.ivGift, 5);
    sViewsWithIds.put(R.id.ivPurchasableProduct, 6);
    sViewsWithIds.put(R.id.ivTodayCollectPoint, 7);
    sViewsWithIds.put(R.id.ivTodayTime, 8);
    sViewsWithIds.put(R.id.tvFiveDayAgoOfWeek, 9);
    sViewsWithIds.put(R.id.tvFiveDayAgoTime, 10);
    sViewsWithIds.put(R.id.tvFourDayAgoOfWeek, 11);
    sViewsWithIds.put(R.id.tvFourDayAgoTime, 12);
    sViewsWithIds.put(R.id.tvGiftDescription, 13);
    sViewsWithIds.put(R.id.tvOneDayAgoOfWeek, 14);
    sViewsWithIds.put(R.id.tvOneDayAgoTime, 15);
    sViewsWithIds.put(R.id.tvPurchasableProductDescription, 16);
    sViewsWithIds.put(R.id.tvSevenDaysTimeDescription, 17);
    sViewsWithIds.put(R.id.tvSixDayAgoOfWeek, 18);
    sViewsWithIds.put(R.id.tvSixDayAgoTime, 19);
    sViewsWithIds.put(R.id.tvThreeDayAgoOfWeek, 20);
    sViewsWithIds.put(R.id.tvThreeDayAgoTime, 21);
    sViewsWithIds.put(R.id.tvTodayCollectPointDescription, 22);
    sViewsWithIds.put(R.id.tvTodayOfWeek, 23);
    sViewsWithIds.put(R.id.tvTodayTime, 24);
    sViewsWithIds.put(R.id.tvTodayTimeDescription, 25);
    sViewsWithIds.put(R.id.tvTwoDayAgoOfWeek, 26);
    sViewsWithIds.put(R.id.tvTwoDayAgoTime, 27);
    sViewsWithIds.put(R.id.tvUserPoint, 28);
    sViewsWithIds.put(R.id.vFiveDayAgoTimeBar, 29);
    sViewsWithIds.put(R.id.vFourDayAgoTimeBar, 30);
    sViewsWithIds.put(R.id.vOneDayAgoTimeBar, 31);
    sViewsWithIds.put(R.id.vSixDayAgoTimeBar, 32);
    sViewsWithIds.put(R.id.vThreeDayAgoTimeBar, 33);
    sViewsWithIds.put(R.id.vTodayTimeBar, 34);
    sViewsWithIds.put(R.id.vTwoDayAgoTimeBar, 35);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityNonUseTimeStatisticsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
  }

  private ActivityNonUseTimeStatisticsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (com.dalrenex.timetable2.v2.ads.MediationAdsBannerView) bindings[2]
        , (android.widget.Button) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (com.dalrenex.timetable2.databinding.ViewCommonTopBarBinding) bindings[1]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[26]
        , (android.widget.TextView) bindings[27]
        , (android.widget.TextView) bindings[28]
        , (android.view.View) bindings[29]
        , (android.view.View) bindings[30]
        , (android.view.View) bindings[31]
        , (android.view.View) bindings[32]
        , (android.view.View) bindings[33]
        , (android.view.View) bindings[34]
        , (android.view.View) bindings[35]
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
        mDirtyFlags = 0x2L;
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
    return variableSet;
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
    synchronized(this) {
        mDirtyFlags = 0;
    }
    executeBindingsOn(incToolBar);
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): incToolBar
      flag 1 (0x2L): null
  flag mapping end*/
}

package com.dalrenex.timetable2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

/**
 * The layout activity_gamble declares no binding variables, so binding only clears the dirty flag.
 */
public class ActivityGambleBindingImpl extends ActivityGambleBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.availableNumber, 1);
    sViewsWithIds.put(R.id.availableNumberForm, 2);
    sViewsWithIds.put(R.id.currentState, 3);
    sViewsWithIds.put(R.id.gambleButtonForm1, 4);
    sViewsWithIds.put(R.id.gambleButtonForm2, 5);
    sViewsWithIds.put(R.id.gambleButtonText, 6);
    sViewsWithIds.put(R.id.gambleTimeTxt, 7);
    sViewsWithIds.put(R.id.goodsIcon, 8);
    sViewsWithIds.put(R.id.layoutGambleBtn, 9);
    sViewsWithIds.put(R.id.millisSecondsTime, 10);
    sViewsWithIds.put(R.id.secondsTime, 11);
    sViewsWithIds.put(R.id.stopwatchTimes, 12);
    sViewsWithIds.put(R.id.textView2, 13);
    sViewsWithIds.put(R.id.txtGamble, 14);
    sViewsWithIds.put(R.id.viewBottomBanner, 15);
    sViewsWithIds.put(R.id.viewLine, 16);
    sViewsWithIds.put(R.id.winnerNumber, 17);
    sViewsWithIds.put(R.id.winnerProfile, 18);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityGambleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private ActivityGambleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.FrameLayout) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (com.dalrenex.timetable2.v2.ads.MediationAdsBannerView) bindings[15]
        , (android.view.View) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.widget.LinearLayout) bindings[18]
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

/*
 * Concrete binding for the usage-time screen: it finds all 67 binding slots in the inflated tree,
 * hands them to the base constructor and runs the binding pass that configures the included top
 * bar. mapBindings fills an Object array, using sIncludes for the included toolbar and
 * sViewsWithIds for views found by id, and the private constructor casts each slot to its field
 * type. Rebinding is driven by mDirtyFlags: invalidateAll or a toolbar change sets bits under the
 * object lock, and executeBindings takes and clears those bits before it acts. Lifecycle owner,
 * pending-binding checks and invalidation are each forwarded to incToolBar so the child binding
 * stays in step.
 */
package com.dalrenex.timetable2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.dalrenex.timetable2.R;

public class ActivityUsageTimeBindingImpl extends ActivityUsageTimeBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  /**
   * Maps a view id to its slot in the bindings array and covers slots 2 through 66. For example,
   * R.id.pieChart goes to slot 12, which is the PieChart argument passed to the base constructor.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // 67 must equal the count given to mapBindings and be greater than the highest slot used, 66,
    // because slots run from 0 to 66. Adding a view means raising both values.
    sIncludes = new IncludedLayouts(67);
    sIncludes.setIncludes(0, 
        new String[] {"view_common_top_bar"},
        new int[] {1},
        new int[] {R.layout.view_common_top_bar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvDaily, 2);
    sViewsWithIds.put(R.id.tvWeekly, 3);
    sViewsWithIds.put(R.id.barrierChart, 4);
    sViewsWithIds.put(R.id.llDaily, 5);
    sViewsWithIds.put(R.id.llDailyShare, 6);
    sViewsWithIds.put(R.id.ivBefore, 7);
    sViewsWithIds.put(R.id.tvDate, 8);
    sViewsWithIds.put(R.id.ivToday, 9);
    sViewsWithIds.put(R.id.ivAfter, 10);
    sViewsWithIds.put(R.id.ivChartBg, 11);
    sViewsWithIds.put(R.id.pieChart, 12);
    sViewsWithIds.put(R.id.tvUsageTimeDaily, 13);
    sViewsWithIds.put(R.id.tvUsageAllAvg, 14);
    sViewsWithIds.put(R.id.view, 15);
    sViewsWithIds.put(R.id.tvUsageUserAvgTxt, 16);
    sViewsWithIds.put(R.id.tvUsageUserAvg, 17);
    sViewsWithIds.put(R.id.tvUsageSevenAvgTxt, 18);
    sViewsWithIds.put(R.id.tvUsageSevenAvg, 19);
    sViewsWithIds.put(R.id.tvUsageStatus, 20);
    sViewsWithIds.put(R.id.btnShare, 21);
    sViewsWithIds.put(R.id.llWeekly, 22);
    sViewsWithIds.put(R.id.llWeeklyShare, 23);
    sViewsWithIds.put(R.id.ivWeeklyBefore, 24);
    sViewsWithIds.put(R.id.tvWeek, 25);
    sViewsWithIds.put(R.id.ivWeekly, 26);
    sViewsWithIds.put(R.id.ivWeeklyAfter, 27);
    sViewsWithIds.put(R.id.tvUsageTimeWeekly, 28);
    sViewsWithIds.put(R.id.tvDailyAvg, 29);
    sViewsWithIds.put(R.id.llMon, 30);
    sViewsWithIds.put(R.id.tvMon, 31);
    sViewsWithIds.put(R.id.vBaseBar1, 32);
    sViewsWithIds.put(R.id.vGageBar1, 33);
    sViewsWithIds.put(R.id.tvUsageTime1, 34);
    sViewsWithIds.put(R.id.llTue, 35);
    sViewsWithIds.put(R.id.tvTue, 36);
    sViewsWithIds.put(R.id.vBaseBar2, 37);
    sViewsWithIds.put(R.id.vGageBar2, 38);
    sViewsWithIds.put(R.id.tvUsageTime2, 39);
    sViewsWithIds.put(R.id.llWed, 40);
    sViewsWithIds.put(R.id.tvWed, 41);
    sViewsWithIds.put(R.id.vBaseBar3, 42);
    sViewsWithIds.put(R.id.vGageBar3, 43);
    sViewsWithIds.put(R.id.tvUsageTime3, 44);
    sViewsWithIds.put(R.id.llThu, 45);
    sViewsWithIds.put(R.id.tvThu, 46);
    sViewsWithIds.put(R.id.vBaseBar4, 47);
    sViewsWithIds.put(R.id.vGageBar4, 48);
    sViewsWithIds.put(R.id.tvUsageTime4, 49);
    sViewsWithIds.put(R.id.llFri, 50);
    sViewsWithIds.put(R.id.tvFri, 51);
    sViewsWithIds.put(R.id.vBaseBar5, 52);
    sViewsWithIds.put(R.id.vGageBar5, 53);
    sViewsWithIds.put(R.id.tvUsageTime5, 54);
    sViewsWithIds.put(R.id.llSat, 55);
    sViewsWithIds.put(R.id.tvSat, 56);
    sViewsWithIds.put(R.id.vBaseBar6, 57);
    sViewsWithIds.put(R.id.vGageBar6, 58);
    sViewsWithIds.put(R.id.tvUsageTime6, 59);
    sViewsWithIds.put(R.id.llSun, 60);
    sViewsWithIds.put(R.id.tvSun, 61);
    sViewsWithIds.put(R.id.vBaseBar7, 62);
    sViewsWithIds.put(R.id.vGageBar7, 63);
    sViewsWithIds.put(R.id.tvUsageTime7, 64);
    sViewsWithIds.put(R.id.btnWeeklyShare, 65);
    sViewsWithIds.put(R.id.bannerView, 66);
  }

  /**
   * The root ConstraintLayout from slot 0, kept so its tag can be cleared once mapping is done.
   */
  @NonNull
  private final ConstraintLayout mboundView0;


  public ActivityUsageTimeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the tree under root once and places each found view or included binding at
    // the slot index given by the two static tables.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 67, sIncludes, sViewsWithIds));
  }
  private ActivityUsageTimeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the local-field count: one observed object, the included toolbar, which
    // onFieldChange handles as localFieldId 0. Each cast slot must line up with the base
    // constructor's parameter order; for example, bindings[66] becomes bannerView and bindings[15]
    // becomes view.
    super(bindingComponent, root, 1
        , (com.dalrenex.timetable2.v2.ads.MediationAdsBannerView) bindings[66]
        , (androidx.constraintlayout.widget.Barrier) bindings[4]
        , (android.widget.Button) bindings[21]
        , (android.widget.Button) bindings[65]
        , (com.dalrenex.timetable2.databinding.ViewCommonTopBarBinding) bindings[1]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[26]
        , (android.widget.ImageView) bindings[27]
        , (android.widget.ImageView) bindings[24]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[50]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[55]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[60]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[45]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
        , (com.github.mikephil.charting.charts.PieChart) bindings[12]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[29]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[51]
        , (android.widget.TextView) bindings[31]
        , (android.widget.TextView) bindings[56]
        , (android.widget.TextView) bindings[61]
        , (android.widget.TextView) bindings[46]
        , (android.widget.TextView) bindings[36]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[34]
        , (android.widget.TextView) bindings[39]
        , (android.widget.TextView) bindings[44]
        , (android.widget.TextView) bindings[49]
        , (android.widget.TextView) bindings[54]
        , (android.widget.TextView) bindings[59]
        , (android.widget.TextView) bindings[64]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[28]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[41]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[3]
        , (android.view.View) bindings[32]
        , (android.view.View) bindings[37]
        , (android.view.View) bindings[42]
        , (android.view.View) bindings[47]
        , (android.view.View) bindings[52]
        , (android.view.View) bindings[57]
        , (android.view.View) bindings[62]
        , (android.view.View) bindings[33]
        , (android.view.View) bindings[38]
        , (android.view.View) bindings[43]
        , (android.view.View) bindings[48]
        , (android.view.View) bindings[53]
        , (android.view.View) bindings[58]
        , (android.view.View) bindings[63]
        , (android.view.View) bindings[15]
        );
    // Links incToolBar to this binding as its containing binding, so it is run through
    // executeBindingsOn instead of on its own.
    setContainedBinding(this.incToolBar);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the layout tag from the root view now that mapping has finished with it.
    this.mboundView0.setTag(null);
    // Attaches this binding to root so that a later bind or DataBindingUtil lookup on the same
    // view returns this instance.
    setRootTag(root);
    // Schedules the first binding pass. The field initializer has already set mDirtyFlags to all
    // ones, and invalidateAll replaces that with 0x4.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment, not OR, so any other pending bit is dropped. This is harmless because
        // 0x4 makes executeBindings apply the whole toolbar setup.
        mDirtyFlags = 0x4L;
    }
    // The child binding keeps its own dirty state, so it has to be invalidated separately.
    incToolBar.invalidateAll();
    // Schedules executeBindings instead of running it inline.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending, including the toolbar's 0x1, even though executeBindings
      // only acts on 0x4.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Reports pending when only the toolbar binding has work, so callers that wait for bindings
    // also wait for the child.
    if (incToolBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // 42 is the only variable id this binding accepts. Any other id returns false, so a caller
      // can tell that the variable does not exist in this layout.
      if (42 == variableId) {
        setViewModel((com.dalrenex.timetable2.v2.usagetime.UsageTimeViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setViewModel(@Nullable com.dalrenex.timetable2.v2.usagetime.UsageTimeViewModel ViewModel) {
    // Stores the reference that getViewModel returns.
    this.mViewModel = ViewModel;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the toolbar binding uses the same lifecycle owner as this screen.
    incToolBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is incToolBar. Returning true marks this binding as changed, which leads the
    // base class to request a rebind; any other id returns false and is ignored.
    switch (localFieldId) {
      case 0 :
        return onChangeIncToolBar((com.dalrenex.timetable2.databinding.ViewCommonTopBarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncToolBar(com.dalrenex.timetable2.databinding.ViewCommonTopBarBinding IncToolBar, int fieldId) {
    // fieldId 0 is the only change handled here. It sets bit 0x1, which executeBindings clears
    // without testing, while executeBindingsOn still refreshes the toolbar.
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
      // Copy and clear under the lock, so a change that arrives during the pass sets fresh bits
      // for the next pass instead of being wiped out.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The fixed toolbar settings are pushed only after invalidateAll has set 0x4: the divider is
    // hidden, the action icon is turned off and the title comes from R.string.usage_time_title.
    // The string is read through the root view's Resources, so it follows that view's current
    // configuration.
    if ((dirtyFlags & 0x4L) != 0) {
      incToolBar.setIsDividerHidden(true);
      incToolBar.setIsUseActionIcon(false);
      incToolBar.setTitleText(getRoot().getResources().getString(R.string.usage_time_title));
    }
    // Runs on every pass, so the toolbar's own pending changes are flushed together with this
    // binding's, even when none of this binding's bits were set.
    executeBindingsOn(incToolBar);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): incToolBar
      flag 2 (0x4L): invalidate all
    flag mapping end*/
}

/*
 * Holds typed references to every view of the usage-time screen layout, plus a view model slot,
 * and offers static factories that inflate that layout or wrap a view already inflated from it.
 * The constructor only stores the views it is handed, so a concrete subclass must find them and
 * pass them in exactly this parameter order. Callers get an instance from inflate or bind and then
 * call setViewModel, which the subclass implements. Every inflate overload ends in inflateInternal
 * with R.layout.activity_usage_time, and bind uses the same layout id, so a layout change has to
 * be reflected in all three places.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.PieChart;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.v2.ads.MediationAdsBannerView;
import com.dalrenex.timetable2.v2.usagetime.UsageTimeViewModel;

public abstract class ActivityUsageTimeBinding extends ViewDataBinding {
  @NonNull
  public final MediationAdsBannerView bannerView;

  @NonNull
  public final Barrier barrierChart;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final Button btnWeeklyShare;

  /**
   * A nested binding for the included top-bar layout rather than a view; the subclass sets the
   * toolbar's title, divider and action icon through it.
   */
  @NonNull
  public final ViewCommonTopBarBinding incToolBar;

  @NonNull
  public final ImageView ivAfter;

  @NonNull
  public final ImageView ivBefore;

  @NonNull
  public final ImageView ivChartBg;

  @NonNull
  public final ImageView ivToday;

  @NonNull
  public final ImageView ivWeekly;

  @NonNull
  public final ImageView ivWeeklyAfter;

  @NonNull
  public final ImageView ivWeeklyBefore;

  @NonNull
  public final ConstraintLayout llDaily;

  @NonNull
  public final ConstraintLayout llDailyShare;

  /**
   * One ConstraintLayout per weekday. In the subclass's slot order, each day row comes just before
   * its day label, base bar, gage bar and usage time text. Monday goes with suffix 1 and so on
   * through Sunday with suffix 7.
   */
  @NonNull
  public final ConstraintLayout llFri;

  @NonNull
  public final ConstraintLayout llMon;

  @NonNull
  public final ConstraintLayout llSat;

  @NonNull
  public final ConstraintLayout llSun;

  @NonNull
  public final ConstraintLayout llThu;

  @NonNull
  public final ConstraintLayout llTue;

  @NonNull
  public final ConstraintLayout llWed;

  @NonNull
  public final ConstraintLayout llWeekly;

  @NonNull
  public final ConstraintLayout llWeeklyShare;

  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final TextView tvDaily;

  @NonNull
  public final TextView tvDailyAvg;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFri;

  @NonNull
  public final TextView tvMon;

  @NonNull
  public final TextView tvSat;

  @NonNull
  public final TextView tvSun;

  @NonNull
  public final TextView tvThu;

  @NonNull
  public final TextView tvTue;

  @NonNull
  public final TextView tvUsageAllAvg;

  @NonNull
  public final TextView tvUsageSevenAvg;

  @NonNull
  public final TextView tvUsageSevenAvgTxt;

  @NonNull
  public final TextView tvUsageStatus;

  /**
   * The numbers 1 to 7 follow Monday through Sunday and match vBaseBar and vGageBar with the same
   * number. That pairing comes from the slot order the subclass uses, so renumbering here without
   * changing that order would wire the wrong day.
   */
  @NonNull
  public final TextView tvUsageTime1;

  @NonNull
  public final TextView tvUsageTime2;

  @NonNull
  public final TextView tvUsageTime3;

  @NonNull
  public final TextView tvUsageTime4;

  @NonNull
  public final TextView tvUsageTime5;

  @NonNull
  public final TextView tvUsageTime6;

  @NonNull
  public final TextView tvUsageTime7;

  @NonNull
  public final TextView tvUsageTimeDaily;

  @NonNull
  public final TextView tvUsageTimeWeekly;

  @NonNull
  public final TextView tvUsageUserAvg;

  @NonNull
  public final TextView tvUsageUserAvgTxt;

  @NonNull
  public final TextView tvWed;

  @NonNull
  public final TextView tvWeek;

  @NonNull
  public final TextView tvWeekly;

  /**
   * Typed as plain View, so callers get no widget-specific API for these bars and can only change
   * them through generic View calls.
   */
  @NonNull
  public final View vBaseBar1;

  @NonNull
  public final View vBaseBar2;

  @NonNull
  public final View vBaseBar3;

  @NonNull
  public final View vBaseBar4;

  @NonNull
  public final View vBaseBar5;

  @NonNull
  public final View vBaseBar6;

  @NonNull
  public final View vBaseBar7;

  @NonNull
  public final View vGageBar1;

  @NonNull
  public final View vGageBar2;

  @NonNull
  public final View vGageBar3;

  @NonNull
  public final View vGageBar4;

  @NonNull
  public final View vGageBar5;

  @NonNull
  public final View vGageBar6;

  @NonNull
  public final View vGageBar7;

  @NonNull
  public final View view;

  /**
   * Written by the subclass's setViewModel and returned by getViewModel; it stays null until
   * setViewModel is called.
   */
  @Bindable
  protected UsageTimeViewModel mViewModel;

  /**
   * Takes the views in a fixed order that the subclass must match argument for argument. Many
   * parameters share a type, for example the 27 TextView parameters, so a swapped pair still
   * compiles but binds the wrong view to a field.
   */
  protected ActivityUsageTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MediationAdsBannerView bannerView, Barrier barrierChart, Button btnShare,
      Button btnWeeklyShare, ViewCommonTopBarBinding incToolBar, ImageView ivAfter,
      ImageView ivBefore, ImageView ivChartBg, ImageView ivToday, ImageView ivWeekly,
      ImageView ivWeeklyAfter, ImageView ivWeeklyBefore, ConstraintLayout llDaily,
      ConstraintLayout llDailyShare, ConstraintLayout llFri, ConstraintLayout llMon,
      ConstraintLayout llSat, ConstraintLayout llSun, ConstraintLayout llThu,
      ConstraintLayout llTue, ConstraintLayout llWed, ConstraintLayout llWeekly,
      ConstraintLayout llWeeklyShare, PieChart pieChart, TextView tvDaily, TextView tvDailyAvg,
      TextView tvDate, TextView tvFri, TextView tvMon, TextView tvSat, TextView tvSun,
      TextView tvThu, TextView tvTue, TextView tvUsageAllAvg, TextView tvUsageSevenAvg,
      TextView tvUsageSevenAvgTxt, TextView tvUsageStatus, TextView tvUsageTime1,
      TextView tvUsageTime2, TextView tvUsageTime3, TextView tvUsageTime4, TextView tvUsageTime5,
      TextView tvUsageTime6, TextView tvUsageTime7, TextView tvUsageTimeDaily,
      TextView tvUsageTimeWeekly, TextView tvUsageUserAvg, TextView tvUsageUserAvgTxt,
      TextView tvWed, TextView tvWeek, TextView tvWeekly, View vBaseBar1, View vBaseBar2,
      View vBaseBar3, View vBaseBar4, View vBaseBar5, View vBaseBar6, View vBaseBar7,
      View vGageBar1, View vGageBar2, View vGageBar3, View vGageBar4, View vGageBar5,
      View vGageBar6, View vGageBar7, View view) {
    // _localFieldCount sizes the base class's table of observed objects; the subclass passes 1
    // here.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerView = bannerView;
    this.barrierChart = barrierChart;
    this.btnShare = btnShare;
    this.btnWeeklyShare = btnWeeklyShare;
    this.incToolBar = incToolBar;
    this.ivAfter = ivAfter;
    this.ivBefore = ivBefore;
    this.ivChartBg = ivChartBg;
    this.ivToday = ivToday;
    this.ivWeekly = ivWeekly;
    this.ivWeeklyAfter = ivWeeklyAfter;
    this.ivWeeklyBefore = ivWeeklyBefore;
    this.llDaily = llDaily;
    this.llDailyShare = llDailyShare;
    this.llFri = llFri;
    this.llMon = llMon;
    this.llSat = llSat;
    this.llSun = llSun;
    this.llThu = llThu;
    this.llTue = llTue;
    this.llWed = llWed;
    this.llWeekly = llWeekly;
    this.llWeeklyShare = llWeeklyShare;
    this.pieChart = pieChart;
    this.tvDaily = tvDaily;
    this.tvDailyAvg = tvDailyAvg;
    this.tvDate = tvDate;
    this.tvFri = tvFri;
    this.tvMon = tvMon;
    this.tvSat = tvSat;
    this.tvSun = tvSun;
    this.tvThu = tvThu;
    this.tvTue = tvTue;
    this.tvUsageAllAvg = tvUsageAllAvg;
    this.tvUsageSevenAvg = tvUsageSevenAvg;
    this.tvUsageSevenAvgTxt = tvUsageSevenAvgTxt;
    this.tvUsageStatus = tvUsageStatus;
    this.tvUsageTime1 = tvUsageTime1;
    this.tvUsageTime2 = tvUsageTime2;
    this.tvUsageTime3 = tvUsageTime3;
    this.tvUsageTime4 = tvUsageTime4;
    this.tvUsageTime5 = tvUsageTime5;
    this.tvUsageTime6 = tvUsageTime6;
    this.tvUsageTime7 = tvUsageTime7;
    this.tvUsageTimeDaily = tvUsageTimeDaily;
    this.tvUsageTimeWeekly = tvUsageTimeWeekly;
    this.tvUsageUserAvg = tvUsageUserAvg;
    this.tvUsageUserAvgTxt = tvUsageUserAvgTxt;
    this.tvWed = tvWed;
    this.tvWeek = tvWeek;
    this.tvWeekly = tvWeekly;
    this.vBaseBar1 = vBaseBar1;
    this.vBaseBar2 = vBaseBar2;
    this.vBaseBar3 = vBaseBar3;
    this.vBaseBar4 = vBaseBar4;
    this.vBaseBar5 = vBaseBar5;
    this.vBaseBar6 = vBaseBar6;
    this.vBaseBar7 = vBaseBar7;
    this.vGageBar1 = vGageBar1;
    this.vGageBar2 = vGageBar2;
    this.vGageBar3 = vGageBar3;
    this.vGageBar4 = vGageBar4;
    this.vGageBar5 = vGageBar5;
    this.vGageBar6 = vGageBar6;
    this.vGageBar7 = vGageBar7;
    this.view = view;
  }

  /**
   * The concrete binding decides how the view model is stored; in this program it assigns the
   * reference to mViewModel.
   */
  public abstract void setViewModel(@Nullable UsageTimeViewModel viewModel);

  @Nullable
  public UsageTimeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent registered through DataBindingUtil, which may be null.
   * When attachToRoot is true, the inflated view is added to root.
   */
  @NonNull
  public static ActivityUsageTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static ActivityUsageTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil and returns its binding. The
    // type argument assumes that this layout maps to this binding class.
    return ViewDataBinding.<ActivityUsageTimeBinding>inflateInternal(inflater, R.layout.activity_usage_time, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUsageTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static ActivityUsageTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller must add the returned root view to a
    // container itself.
    return ViewDataBinding.<ActivityUsageTimeBinding>inflateInternal(inflater, R.layout.activity_usage_time, null, false, component);
  }

  /**
   * Wraps a view that is already the root of an activity_usage_time inflation instead of inflating
   * a new tree.
   */
  public static ActivityUsageTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead use {@link #bind(View)}.
   */
  @Deprecated
  public static ActivityUsageTimeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view belonging to this layout, so a root from a different layout does not
    // produce this binding type.
    return (ActivityUsageTimeBinding)bind(component, view, R.layout.activity_usage_time);
  }
}

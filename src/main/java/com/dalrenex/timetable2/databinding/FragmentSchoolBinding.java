/*
 * Holds typed references to the views of the fragment_school layout, with one final field per view
 * that has an id, plus the included meals popup as its own nested binding. Each inflate overload
 * ends in ViewDataBinding.inflateInternal with R.layout.fragment_school, and each bind overload
 * ends in ViewDataBinding.bind with the same layout id. The data binding library therefore picks
 * and builds the concrete instance, and this class only stores what its constructor is given. It
 * declares no bindable variable.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.v2.view.SchoolTimetableView;

/**
 * Callers hold this abstract type while the concrete binding does the view lookup and rebinding;
 * every field is final and set once in the constructor.
 */
public abstract class FragmentSchoolBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout ctMain;

  @NonNull
  public final ConstraintLayout ctMealsInfo;

  @NonNull
  public final PopupMealsInfoBinding incMealsInfo;

  @NonNull
  public final ImageView ivAfterPeriod;

  @NonNull
  public final ImageView ivAlarm;

  @NonNull
  public final ImageView ivBeforePeriod;

  @NonNull
  public final ImageView ivNonTimetableGuide;

  @NonNull
  public final SwipeRefreshLayout layoutSwipeRefresh;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llMeals;

  @NonNull
  public final LinearLayout llNonTimetable;

  @NonNull
  public final LinearLayout llPopular;

  @NonNull
  public final LinearLayout llPopularContainer;

  @NonNull
  public final LinearLayout llPopularTitle;

  @NonNull
  public final LinearLayout llSchoolName;

  @NonNull
  public final LinearLayout llSchoolTimetable;

  @NonNull
  public final RecyclerView rvMeals;

  @NonNull
  public final RecyclerView rvPopular;

  @NonNull
  public final RecyclerView rvSchoolInfo;

  @NonNull
  public final SchoolTimetableView schoolTimetableView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvNonTimetableGuideBtn;

  @NonNull
  public final TextView tvNonTimetableGuideTitle;

  @NonNull
  public final TextView tvSchoolName;

  @NonNull
  public final TextView tvTimetablePeriod;

  @NonNull
  public final TextView tvTimetableTitle;

  /**
   * Parameters are positional and several share a type, so passing two LinearLayouts in swapped
   * order compiles and silently binds the wrong views; _localFieldCount tells the base class how
   * many observed slots to track.
   */
  protected FragmentSchoolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout ctMain, ConstraintLayout ctMealsInfo, PopupMealsInfoBinding incMealsInfo,
      ImageView ivAfterPeriod, ImageView ivAlarm, ImageView ivBeforePeriod,
      ImageView ivNonTimetableGuide, SwipeRefreshLayout layoutSwipeRefresh, LinearLayout llInfo,
      LinearLayout llMeals, LinearLayout llNonTimetable, LinearLayout llPopular,
      LinearLayout llPopularContainer, LinearLayout llPopularTitle, LinearLayout llSchoolName,
      LinearLayout llSchoolTimetable, RecyclerView rvMeals, RecyclerView rvPopular,
      RecyclerView rvSchoolInfo, SchoolTimetableView schoolTimetableView, TextView tvDate,
      TextView tvNonTimetableGuideBtn, TextView tvNonTimetableGuideTitle, TextView tvSchoolName,
      TextView tvTimetablePeriod, TextView tvTimetableTitle) {
    // The base constructor must run first, as Java requires, before any final field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.ctMain = ctMain;
    this.ctMealsInfo = ctMealsInfo;
    this.incMealsInfo = incMealsInfo;
    this.ivAfterPeriod = ivAfterPeriod;
    this.ivAlarm = ivAlarm;
    this.ivBeforePeriod = ivBeforePeriod;
    this.ivNonTimetableGuide = ivNonTimetableGuide;
    this.layoutSwipeRefresh = layoutSwipeRefresh;
    this.llInfo = llInfo;
    this.llMeals = llMeals;
    this.llNonTimetable = llNonTimetable;
    this.llPopular = llPopular;
    this.llPopularContainer = llPopularContainer;
    this.llPopularTitle = llPopularTitle;
    this.llSchoolName = llSchoolName;
    this.llSchoolTimetable = llSchoolTimetable;
    this.rvMeals = rvMeals;
    this.rvPopular = rvPopular;
    this.rvSchoolInfo = rvSchoolInfo;
    this.schoolTimetableView = schoolTimetableView;
    this.tvDate = tvDate;
    this.tvNonTimetableGuideBtn = tvNonTimetableGuideBtn;
    this.tvNonTimetableGuideTitle = tvNonTimetableGuideTitle;
    this.tvSchoolName = tvSchoolName;
    this.tvTimetablePeriod = tvTimetablePeriod;
    this.tvTimetableTitle = tvTimetableTitle;
  }

  @NonNull
  public static FragmentSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_school under root and returns the binding
    // attached to the inflated view.
    return ViewDataBinding.<FragmentSchoolBinding>inflateInternal(inflater, R.layout.fragment_school, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is inflated without parent layout parameters and is not
    // attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false flag leave the inflated view detached, for the caller to add later.
    return ViewDataBinding.<FragmentSchoolBinding>inflateInternal(inflater, R.layout.fragment_school, null, false, component);
  }

  public static FragmentSchoolBinding bind(@NonNull View view) {
    // For a view that already exists, such as one inflated earlier from fragment_school, instead
    // of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentSchoolBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view passed in must come from fragment_school.
    return (FragmentSchoolBinding)bind(component, view, R.layout.fragment_school);
  }
}

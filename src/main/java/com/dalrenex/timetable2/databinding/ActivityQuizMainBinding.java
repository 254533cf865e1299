/*
 * Holds typed references to the quiz main screen: a root ConstraintLayout, a Guideline, the
 * included top bar binding, an image, a TabLayout and a ViewPager2, plus a nullable view model.
 * Instances come from the inflate overloads for R.layout.activity_quiz_main or from bind on an
 * existing view. The subclass sets each field once in its constructor. setViewModel is abstract,
 * and getViewModel returns whatever the subclass stored.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel;

public abstract class ActivityQuizMainBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout ctMain;

  @NonNull
  public final Guideline guideline;

  /**
   * A child binding object rather than a View; the top bar's views and setters are reached through
   * it.
   */
  @NonNull
  public final ViewCommonTopBarBinding incTop;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final TabLayout tabQuizEvent;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stays null until the subclass's setViewModel runs.
   */
  @Bindable
  protected BaseKotlinViewModel mViewModel;

  /**
   * Fields are assigned exactly as passed, so the subclass must supply views in this parameter
   * order.
   */
  protected ActivityQuizMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout ctMain, Guideline guideline, ViewCommonTopBarBinding incTop, ImageView ivNew,
      TabLayout tabQuizEvent, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctMain = ctMain;
    this.guideline = guideline;
    this.incTop = incTop;
    this.ivNew = ivNew;
    this.tabQuizEvent = tabQuizEvent;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable BaseKotlinViewModel viewModel);

  @Nullable
  public BaseKotlinViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityQuizMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityQuizMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only provides
    // layout parameters.
    return ViewDataBinding.<ActivityQuizMainBinding>inflateInternal(inflater, R.layout.activity_quiz_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQuizMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityQuizMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the result is not attached to any hierarchy.
    return ViewDataBinding.<ActivityQuizMainBinding>inflateInternal(inflater, R.layout.activity_quiz_main, null, false, component);
  }

  public static ActivityQuizMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityQuizMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_quiz_main.
    return (ActivityQuizMainBinding)bind(component, view, R.layout.activity_quiz_main);
  }
}

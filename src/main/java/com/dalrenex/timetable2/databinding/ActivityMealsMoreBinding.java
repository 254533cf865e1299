/*
 * Holds typed references to the views of the activity_meals_more layout and provides static
 * factories that either inflate that layout or attach to a view tree that is already inflated. A
 * concrete subclass fills every final field once, in its constructor, so callers read views
 * straight from the fields instead of looking them up by id. incMealsInfo is a nested binding for
 * an included layout rather than a plain view, so the popup's own views are reached through it.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrenex.timetable2.R;

public abstract class ActivityMealsMoreBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout ctMain;

  @NonNull
  public final ConstraintLayout ctMealsInfo;

  @NonNull
  public final ConstraintLayout ctTop;

  @NonNull
  public final PopupMealsInfoBinding incMealsInfo;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvContent;

  /**
   * Subclasses must pass the views in exactly this parameter order. Three arguments share the
   * ConstraintLayout type, so swapping two of them still compiles but puts the wrong view behind
   * each name.
   */
  protected ActivityMealsMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout ctMain, ConstraintLayout ctMealsInfo, ConstraintLayout ctTop,
      PopupMealsInfoBinding incMealsInfo, ImageView ivBack, RecyclerView rvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctMain = ctMain;
    this.ctMealsInfo = ctMealsInfo;
    this.ctTop = ctTop;
    this.incMealsInfo = incMealsInfo;
    this.ivBack = ivBack;
    this.rvContent = rvContent;
  }

  @NonNull
  public static ActivityMealsMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, so this is the deprecated overload below with
    // that argument supplied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMealsMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which resource is inflated. root and attachToRoot behave as in
    // LayoutInflater: with attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<ActivityMealsMoreBinding>inflateInternal(inflater, R.layout.activity_meals_more, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMealsMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMealsMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns the tree detached, with no layout parameters taken from a
    // parent.
    return ViewDataBinding.<ActivityMealsMoreBinding>inflateInternal(inflater, R.layout.activity_meals_more, null, false, component);
  }

  public static ActivityMealsMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMealsMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id so the lookup picks the matching concrete binding. The cast assumes
    // the view was inflated from activity_meals_more.
    return (ActivityMealsMoreBinding)bind(component, view, R.layout.activity_meals_more);
  }
}

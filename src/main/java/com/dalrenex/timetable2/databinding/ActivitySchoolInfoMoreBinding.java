/*
 * Exposes the activity_school_info_more layout as typed, final references: the root
 * ConstraintLayout, a top ConstraintLayout, an ImageView and a RecyclerView for content. Callers
 * get an instance from the inflate overloads, which inflate and bind in one step, or from bind on
 * a root inflated elsewhere. In either case a concrete subclass sets each field once.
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

public abstract class ActivitySchoolInfoMoreBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout ctMain;

  @NonNull
  public final ConstraintLayout ctTop;

  @NonNull
  public final ImageView ivBack;

  /**
   * No adapter or layout manager is set here; the RecyclerView shows no items until the caller
   * attaches them.
   */
  @NonNull
  public final RecyclerView rvContent;

  /**
   * Views are taken in alphabetical order of field name, so a subclass must keep exactly this
   * order.
   */
  protected ActivitySchoolInfoMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout ctMain, ConstraintLayout ctTop, ImageView ivBack,
      RecyclerView rvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctMain = ctMain;
    this.ctTop = ctTop;
    this.ivBack = ivBack;
    this.rvContent = rvContent;
  }

  @NonNull
  public static ActivitySchoolInfoMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component; root provides layout params even when
    // attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySchoolInfoMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySchoolInfoMoreBinding>inflateInternal(inflater, R.layout.activity_school_info_more, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySchoolInfoMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySchoolInfoMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the tree is returned detached.
    return ViewDataBinding.<ActivitySchoolInfoMoreBinding>inflateInternal(inflater, R.layout.activity_school_info_more, null, false, component);
  }

  public static ActivitySchoolInfoMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySchoolInfoMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding lookup which type to build for the view.
    return (ActivitySchoolInfoMoreBinding)bind(component, view, R.layout.activity_school_info_more);
  }
}

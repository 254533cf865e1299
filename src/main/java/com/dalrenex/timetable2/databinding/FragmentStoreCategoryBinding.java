/*
 * Holds typed references to the views of the fragment_store_category layout: two RecyclerViews, a
 * loading indicator, a "more" row with its text, a count text, a vertical container and a divider.
 * The inflate overloads all end in ViewDataBinding.inflateInternal with
 * R.layout.fragment_store_category, and both bind overloads end in ViewDataBinding.bind with that
 * id. The constructor only stores the views it is given, and the class declares no bindable
 * variable.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrenex.timetable2.R;

public abstract class FragmentStoreCategoryBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout layoutMore;

  @NonNull
  public final LinearLayout llVertical;

  /**
   * A third-party loading indicator view type, not a platform ProgressBar, despite the field name.
   */
  @NonNull
  public final com.wang.avi.AVLoadingIndicatorView progressBar;

  @NonNull
  public final RecyclerView rvHorizontal;

  @NonNull
  public final RecyclerView rvVertical;

  @NonNull
  public final TextView txtBrdCnt;

  @NonNull
  public final TextView txtMore;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Parameters are positional; the two LinearLayouts, two RecyclerViews and two TextViews can each
   * be swapped without a compile error.
   */
  protected FragmentStoreCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutMore, LinearLayout llVertical,
      com.wang.avi.AVLoadingIndicatorView progressBar, RecyclerView rvHorizontal,
      RecyclerView rvVertical, TextView txtBrdCnt, TextView txtMore, View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutMore = layoutMore;
    this.llVertical = llVertical;
    this.progressBar = progressBar;
    this.rvHorizontal = rvHorizontal;
    this.rvVertical = rvVertical;
    this.txtBrdCnt = txtBrdCnt;
    this.txtMore = txtMore;
    this.viewDivider = viewDivider;
  }

  @NonNull
  public static FragmentStoreCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentStoreCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_store_category and returns the binding for the inflated root.
    return ViewDataBinding.<FragmentStoreCategoryBinding>inflateInternal(inflater, R.layout.fragment_store_category, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStoreCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no parent layout parameters and nothing attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentStoreCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false flag leave the inflated view detached.
    return ViewDataBinding.<FragmentStoreCategoryBinding>inflateInternal(inflater, R.layout.fragment_store_category, null, false, component);
  }

  public static FragmentStoreCategoryBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_store_category.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentStoreCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast, so the view must come from fragment_store_category.
    return (FragmentStoreCategoryBinding)bind(component, view, R.layout.fragment_store_category);
  }
}

package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrenex.timetable2.R;

/**
 * Base binding for activity_meals_comment_report, with the views that its callers reach.
 */
public abstract class ActivityMealsCommentReportBinding extends ViewDataBinding {
  @NonNull
  public final EditText etEtc;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final NestedScrollView nsContent;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvWarning;

  protected ActivityMealsCommentReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etEtc,
      ImageView ivClose,
      NestedScrollView nsContent,
      RecyclerView rvContent,
      TextView tvContent,
      TextView tvName,
      TextView tvReport,
      TextView tvWarning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etEtc = etEtc;
    this.ivClose = ivClose;
    this.nsContent = nsContent;
    this.rvContent = rvContent;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvReport = tvReport;
    this.tvWarning = tvWarning;
  }

  @NonNull
  public static ActivityMealsCommentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityMealsCommentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMealsCommentReportBinding>inflateInternal(inflater, R.layout.activity_meals_comment_report, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMealsCommentReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityMealsCommentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMealsCommentReportBinding>inflateInternal(inflater, R.layout.activity_meals_comment_report, null, false, component);
  }

  public static ActivityMealsCommentReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityMealsCommentReportBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMealsCommentReportBinding)bind(component, view, R.layout.activity_meals_comment_report);
  }
}

package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrenex.timetable2.R;

/**
 * Base binding for activity_meals_comment_write, with the views that its callers reach.
 */
public abstract class ActivityMealsCommentWriteBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSelectPicture;

  @NonNull
  public final LinearLayout llCategory;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final TextView tvCategoryName;

  @NonNull
  public final TextView tvWrite;

  @NonNull
  public final View viewFakeClick;

  protected ActivityMealsCommentWriteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContent,
      EditText etTitle,
      ImageView ivBack,
      ImageView ivSelectPicture,
      LinearLayout llCategory,
      LinearLayout llTitle,
      RecyclerView rvImage,
      TextView tvCategoryName,
      TextView tvWrite,
      View viewFakeClick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.ivBack = ivBack;
    this.ivSelectPicture = ivSelectPicture;
    this.llCategory = llCategory;
    this.llTitle = llTitle;
    this.rvImage = rvImage;
    this.tvCategoryName = tvCategoryName;
    this.tvWrite = tvWrite;
    this.viewFakeClick = viewFakeClick;
  }

  @NonNull
  public static ActivityMealsCommentWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityMealsCommentWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMealsCommentWriteBinding>inflateInternal(inflater, R.layout.activity_meals_comment_write, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMealsCommentWriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityMealsCommentWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMealsCommentWriteBinding>inflateInternal(inflater, R.layout.activity_meals_comment_write, null, false, component);
  }

  public static ActivityMealsCommentWriteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityMealsCommentWriteBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMealsCommentWriteBinding)bind(component, view, R.layout.activity_meals_comment_write);
  }
}

package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Base binding for fragment_home, with the views that its callers reach.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLockscreenOn;

  @NonNull
  public final ImageView ivMyBtn;

  @NonNull
  public final ImageView ivTimeStamp;

  @NonNull
  public final LinearLayout llMyCashButton;

  @NonNull
  public final LinearLayout llMyCouponButton;

  @NonNull
  public final ImageView profileImageView;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPoint;

  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLockscreenOn,
      ImageView ivMyBtn,
      ImageView ivTimeStamp,
      LinearLayout llMyCashButton,
      LinearLayout llMyCouponButton,
      ImageView profileImageView,
      RecyclerView rvMenu,
      TextView tvCode,
      TextView tvName,
      TextView tvPoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLockscreenOn = ivLockscreenOn;
    this.ivMyBtn = ivMyBtn;
    this.ivTimeStamp = ivTimeStamp;
    this.llMyCashButton = llMyCashButton;
    this.llMyCouponButton = llMyCouponButton;
    this.profileImageView = profileImageView;
    this.rvMenu = rvMenu;
    this.tvCode = tvCode;
    this.tvName = tvName;
    this.tvPoint = tvPoint;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}

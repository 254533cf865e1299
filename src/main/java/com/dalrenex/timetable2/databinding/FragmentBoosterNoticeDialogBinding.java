package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

/**
 * Base binding for fragment_booster_notice_dialog, with the views that its callers reach.
 */
public abstract class FragmentBoosterNoticeDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvDescription1;

  @NonNull
  public final TextView tvDescription2;

  @NonNull
  public final TextView tvInvite;

  @NonNull
  public final TextView tvShowInviteStatus;

  protected FragmentBoosterNoticeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose,
      TextView tvDescription1,
      TextView tvDescription2,
      TextView tvInvite,
      TextView tvShowInviteStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvDescription1 = tvDescription1;
    this.tvDescription2 = tvDescription2;
    this.tvInvite = tvInvite;
    this.tvShowInviteStatus = tvShowInviteStatus;
  }

  @NonNull
  public static FragmentBoosterNoticeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentBoosterNoticeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBoosterNoticeDialogBinding>inflateInternal(inflater, R.layout.fragment_booster_notice_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBoosterNoticeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentBoosterNoticeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBoosterNoticeDialogBinding>inflateInternal(inflater, R.layout.fragment_booster_notice_dialog, null, false, component);
  }

  public static FragmentBoosterNoticeDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentBoosterNoticeDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBoosterNoticeDialogBinding)bind(component, view, R.layout.fragment_booster_notice_dialog);
  }
}

/*
 * Typed view holder for the activity_timestamp_share layout. It exposes the layout's eleven
 * id-bearing views as final fields and holds the TimeStampShareViewModel that the layout's click
 * handlers call. The static inflate and bind methods go through ViewDataBinding with this layout
 * id and return a concrete subclass that fills these fields and wires the listeners. Callers then
 * give that subclass a view model through setViewModel.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.v2.timestamp.share.TimeStampShareViewModel;

public abstract class ActivityTimestampShareBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clActionBar;

  @NonNull
  public final ConstraintLayout clTemplate;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivEtc;

  @NonNull
  public final AppCompatImageView ivFacebook;

  @NonNull
  public final AppCompatImageView ivInstagram;

  @NonNull
  public final AppCompatImageView ivKakao;

  @NonNull
  public final AppCompatImageView ivShareImage;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitleSns;

  /**
   * Protected so the subclass's setViewModel can store it; it stays null until that is called, and
   * getViewModel returns it as is.
   */
  @Bindable
  protected TimeStampShareViewModel mViewModel;

  /**
   * Only stores the views it is handed. The subclass looks each one up in the inflated layout and
   * passes them in exactly this parameter order, so any change here must be matched in the
   * subclass's super call.
   */
  protected ActivityTimestampShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clActionBar, ConstraintLayout clTemplate, AppCompatImageView ivBack,
      AppCompatImageView ivEtc, AppCompatImageView ivFacebook, AppCompatImageView ivInstagram,
      AppCompatImageView ivKakao, AppCompatImageView ivShareImage, AppCompatTextView tvConfirm,
      AppCompatTextView tvTitle, AppCompatTextView tvTitleSns) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clActionBar = clActionBar;
    this.clTemplate = clTemplate;
    this.ivBack = ivBack;
    this.ivEtc = ivEtc;
    this.ivFacebook = ivFacebook;
    this.ivInstagram = ivInstagram;
    this.ivKakao = ivKakao;
    this.ivShareImage = ivShareImage;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.tvTitleSns = tvTitleSns;
  }

  /**
   * The shown implementation stores the view model, marks it dirty and requests a rebind. Passing
   * null leaves the click listeners attached, but each click then does nothing.
   */
  public abstract void setViewModel(@Nullable TimeStampShareViewModel viewModel);

  @Nullable
  public TimeStampShareViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * root supplies layout params for the new views; when attachToRoot is true, the views are also
   * added to root.
   */
  @NonNull
  public static ActivityTimestampShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTimestampShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTimestampShareBinding>inflateInternal(inflater, R.layout.activity_timestamp_share, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to the screen
   * itself.
   */
  @NonNull
  public static ActivityTimestampShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTimestampShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTimestampShareBinding>inflateInternal(inflater, R.layout.activity_timestamp_share, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_timestamp_share instead of inflating a new one;
   * the cast on the result assumes the layout id maps to this binding type.
   */
  public static ActivityTimestampShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTimestampShareBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTimestampShareBinding)bind(component, view, R.layout.activity_timestamp_share);
  }
}

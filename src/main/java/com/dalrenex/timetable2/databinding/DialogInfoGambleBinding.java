/*
 * Declares the binding for the dialog_info_gamble layout, exposing its eleven views as final
 * fields and offering static inflate and bind entry points. Each overload without a component
 * passes DataBindingUtil.getDefaultComponent() to its counterpart, and those pass
 * R.layout.dialog_info_gamble to the ViewDataBinding helpers that build the concrete binding.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class DialogInfoGambleBinding extends ViewDataBinding {
  @NonNull
  public final TextView freeGamblePrice;

  @NonNull
  public final LinearLayout freeGambleText;

  @NonNull
  public final TextView gambleInfoCash;

  @NonNull
  public final ImageView gambleInfoClose;

  @NonNull
  public final LinearLayout gambleInfoForm;

  @NonNull
  public final ImageView gambleInfoGoodsImage;

  @NonNull
  public final LinearLayout gambleInfoStartButton;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final LinearLayout layoutHowToGambleTitle;

  @NonNull
  public final TextView tvDescHowToMoreGamble;

  @NonNull
  public final TextView tvGambleInfoTitle;

  /**
   * _localFieldCount is forwarded unchanged to ViewDataBinding as the number of observable slots
   * the subclass tracks; the eleven views arrive already located and are stored as given, in
   * parameter order.
   */
  protected DialogInfoGambleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView freeGamblePrice, LinearLayout freeGambleText, TextView gambleInfoCash,
      ImageView gambleInfoClose, LinearLayout gambleInfoForm, ImageView gambleInfoGoodsImage,
      LinearLayout gambleInfoStartButton, ImageView ivCoin, LinearLayout layoutHowToGambleTitle,
      TextView tvDescHowToMoreGamble, TextView tvGambleInfoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.freeGamblePrice = freeGamblePrice;
    this.freeGambleText = freeGambleText;
    this.gambleInfoCash = gambleInfoCash;
    this.gambleInfoClose = gambleInfoClose;
    this.gambleInfoForm = gambleInfoForm;
    this.gambleInfoGoodsImage = gambleInfoGoodsImage;
    this.gambleInfoStartButton = gambleInfoStartButton;
    this.ivCoin = ivCoin;
    this.layoutHowToGambleTitle = layoutHowToGambleTitle;
    this.tvDescHowToMoreGamble = tvDescHowToMoreGamble;
    this.tvGambleInfoTitle = tvGambleInfoTitle;
  }

  @NonNull
  public static DialogInfoGambleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters for the inflated view and
    // the caller must add it to a parent itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogInfoGambleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogInfoGambleBinding>inflateInternal(inflater, R.layout.dialog_info_gamble, root, attachToRoot, component);
  }

  @NonNull
  public static DialogInfoGambleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogInfoGambleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogInfoGambleBinding>inflateInternal(inflater, R.layout.dialog_info_gamble, null, false, component);
  }

  /**
   * The view must be the root of an inflated dialog_info_gamble layout; the binding found for it
   * is cast to this type.
   */
  public static DialogInfoGambleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogInfoGambleBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogInfoGambleBinding)bind(component, view, R.layout.dialog_info_gamble);
  }
}

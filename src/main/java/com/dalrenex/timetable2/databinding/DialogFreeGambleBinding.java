/*
 * Gives typed references to the views of the dialog_free_gamble layout and the static methods that
 * build them. Inflating goes through ViewDataBinding.inflateInternal and wrapping goes through
 * bind, both keyed by dialog_free_gamble. Every overload without a component delegates with
 * DataBindingUtil's default component. A concrete subclass assigns the five final fields once, in
 * the constructor.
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

public abstract class DialogFreeGambleBinding extends ViewDataBinding {
  /**
   * A TextView rather than a Button, so it reacts to taps only once a click listener is attached;
   * the same holds for the confirm field below.
   */
  @NonNull
  public final TextView freeGambleCancelButton;

  @NonNull
  public final TextView freeGambleConfirmButton;

  @NonNull
  public final TextView freeGambleGoodsName;

  @NonNull
  public final ImageView freeGambleInfoGoodsImage;

  @NonNull
  public final LinearLayout gambleInfoForm;

  /**
   * The base class is initialised first with the root and the observable field count, and then
   * each located view is stored as given.
   */
  protected DialogFreeGambleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView freeGambleCancelButton, TextView freeGambleConfirmButton,
      TextView freeGambleGoodsName, ImageView freeGambleInfoGoodsImage,
      LinearLayout gambleInfoForm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.freeGambleCancelButton = freeGambleCancelButton;
    this.freeGambleConfirmButton = freeGambleConfirmButton;
    this.freeGambleGoodsName = freeGambleGoodsName;
    this.freeGambleInfoGoodsImage = freeGambleInfoGoodsImage;
    this.gambleInfoForm = gambleInfoForm;
  }

  @NonNull
  public static DialogFreeGambleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout parameters and does not receive the
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFreeGambleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_free_gamble; a null component means no custom binding component is used.
    return ViewDataBinding.<DialogFreeGambleBinding>inflateInternal(inflater, R.layout.dialog_free_gamble, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFreeGambleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFreeGambleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach keep the root detached from any hierarchy.
    return ViewDataBinding.<DialogFreeGambleBinding>inflateInternal(inflater, R.layout.dialog_free_gamble, null, false, component);
  }

  public static DialogFreeGambleBinding bind(@NonNull View view) {
    // Wraps an existing root of dialog_free_gamble instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFreeGambleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the lookup is keyed by this layout's resource id.
    return (DialogFreeGambleBinding)bind(component, view, R.layout.dialog_free_gamble);
  }
}

/*
 * Holds typed references to fifteen views of the item_gamble_event_good layout, covering a good's
 * images, name, brand, prices, status icon and winner profiles. The layout root is not among these
 * fields; the Impl keeps it privately. Inflate overloads build the tree, and bind wraps an
 * existing root. Both fill in DataBindingUtil's default component when none is given and look up
 * R.layout.item_gamble_event_good. Each field is set once in the constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class ItemGambleEventGoodBinding extends ViewDataBinding {
  @NonNull
  public final TextView brandTextView;

  @NonNull
  public final ImageView coinImageView;

  /**
   * The name follows R.id.diabledLayout exactly as spelled; the Impl fills it from slot 1.
   */
  @NonNull
  public final ConstraintLayout diabledLayout;

  @NonNull
  public final ImageView disabledEventGoodImgImageView;

  @NonNull
  public final ImageView eventGoodImgImageView;

  @NonNull
  public final LinearLayout eventGoodWinningLayout;

  @NonNull
  public final TextView eventPriceTextView;

  /**
   * This is a nested container, not the layout root. The Impl reads it from slot 3 and keeps the
   * root in a separate private field.
   */
  @NonNull
  public final ConstraintLayout gambleEventGoodItem;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final ImageView statusImageView;

  @NonNull
  public final ImageView winnerProfileFirstImageView;

  @NonNull
  public final ImageView winnerProfileSecondImageView;

  @NonNull
  public final TextView winnerTextView;

  /**
   * Each view parameter goes into the field of the same name. The Impl supplies the views in this
   * order from the mapBindings array, so reordering parameters here must be matched there.
   */
  protected ItemGambleEventGoodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView brandTextView, ImageView coinImageView, ConstraintLayout diabledLayout,
      ImageView disabledEventGoodImgImageView, ImageView eventGoodImgImageView,
      LinearLayout eventGoodWinningLayout, TextView eventPriceTextView,
      ConstraintLayout gambleEventGoodItem, TextView nameTextView, LinearLayout priceLayout,
      TextView priceTextView, ImageView statusImageView, ImageView winnerProfileFirstImageView,
      ImageView winnerProfileSecondImageView, TextView winnerTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brandTextView = brandTextView;
    this.coinImageView = coinImageView;
    this.diabledLayout = diabledLayout;
    this.disabledEventGoodImgImageView = disabledEventGoodImgImageView;
    this.eventGoodImgImageView = eventGoodImgImageView;
    this.eventGoodWinningLayout = eventGoodWinningLayout;
    this.eventPriceTextView = eventPriceTextView;
    this.gambleEventGoodItem = gambleEventGoodItem;
    this.nameTextView = nameTextView;
    this.priceLayout = priceLayout;
    this.priceTextView = priceTextView;
    this.statusImageView = statusImageView;
    this.winnerProfileFirstImageView = winnerProfileFirstImageView;
    this.winnerProfileSecondImageView = winnerProfileSecondImageView;
    this.winnerTextView = winnerTextView;
  }

  /**
   * When attachToRoot is true the view is added to root; otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static ItemGambleEventGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate call that takes a parent ends here.
   */
  @NonNull
  @Deprecated
  public static ItemGambleEventGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGambleEventGoodBinding>inflateInternal(inflater, R.layout.item_gamble_event_good, root, attachToRoot, component);
  }

  /**
   * Inflates detached, using the default component.
   */
  @NonNull
  public static ItemGambleEventGoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGambleEventGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGambleEventGoodBinding>inflateInternal(inflater, R.layout.item_gamble_event_good, null, false, component);
  }

  /**
   * The view must be the root of an item_gamble_event_good inflation.
   */
  public static ItemGambleEventGoodBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGambleEventGoodBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemGambleEventGoodBinding)bind(component, view, R.layout.item_gamble_event_good);
  }
}

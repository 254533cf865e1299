/*
 * Holds typed references to each view of the activity_present layout, along with three bindable
 * string variables. Three price rows and a message card come from included layouts and are held as
 * their own binding objects. The protected constructor stores each view once in a final field. The
 * variables live in protected fields whose setters are abstract, so a concrete subclass decides
 * how a new value is stored and rebound. The static inflate and bind overloads supply the default
 * component when none is given and delegate to ViewDataBinding's inflation and lookup for
 * R.layout.activity_present.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrenex.timetable2.R;

public abstract class ActivityPresentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBtnPresent;

  @NonNull
  public final ConstraintLayout clMessageCard;

  @NonNull
  public final ConstraintLayout clPrices;

  @NonNull
  public final ConstraintLayout clProductInfo;

  @NonNull
  public final ConstraintLayout clRecipient;

  @NonNull
  public final EditText etRecipient;

  /**
   * Three price rows reuse one included layout, but each is a separate ViewPresentPriceBinding
   * instance with its own state.
   */
  @NonNull
  public final ViewPresentPriceBinding incChangeCash;

  @NonNull
  public final ViewPresentPriceBinding incCurrentCash;

  @NonNull
  public final ViewPresentMessageCardBinding incMessageCard;

  @NonNull
  public final ViewPresentPriceBinding incProductCash;

  @NonNull
  public final ViewCommonTopBarBinding incToolBar;

  @NonNull
  public final ImageView ivGiftIcon;

  @NonNull
  public final ImageView ivPresentThumbnail;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final RecyclerView rvCards;

  @NonNull
  public final TextView tvAsterisk;

  @NonNull
  public final TextView tvButtonTxt;

  @NonNull
  public final TextView tvLabelPresent;

  @NonNull
  public final TextView tvLoadingTxt;

  @NonNull
  public final TextView tvPresentBrand;

  @NonNull
  public final TextView tvPresentCard;

  @NonNull
  public final TextView tvPresentName;

  @NonNull
  public final TextView tvRecipient;

  @NonNull
  public final TextView tvWarningInputRecipient;

  @NonNull
  public final View viewDividerDash;

  @NonNull
  public final View viewDividerFirst;

  @NonNull
  public final View viewDividerSecond;

  @NonNull
  public final View viewDividerThird;

  @NonNull
  public final View viewLoadingBg;

  @Bindable
  protected String mProductCash;

  @Bindable
  protected String mCurrentCash;

  @Bindable
  protected String mChangeCash;

  /**
   * The parameter order decides which mapped view goes into which field. Many parameters share a
   * type, so a subclass that passes two of them in swapped order still compiles and silently wires
   * the wrong views.
   */
  protected ActivityPresentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBtnPresent, ConstraintLayout clMessageCard, ConstraintLayout clPrices,
      ConstraintLayout clProductInfo, ConstraintLayout clRecipient, EditText etRecipient,
      ViewPresentPriceBinding incChangeCash, ViewPresentPriceBinding incCurrentCash,
      ViewPresentMessageCardBinding incMessageCard, ViewPresentPriceBinding incProductCash,
      ViewCommonTopBarBinding incToolBar, ImageView ivGiftIcon, ImageView ivPresentThumbnail,
      RelativeLayout rlLoading, RecyclerView rvCards, TextView tvAsterisk, TextView tvButtonTxt,
      TextView tvLabelPresent, TextView tvLoadingTxt, TextView tvPresentBrand,
      TextView tvPresentCard, TextView tvPresentName, TextView tvRecipient,
      TextView tvWarningInputRecipient, View viewDividerDash, View viewDividerFirst,
      View viewDividerSecond, View viewDividerThird, View viewLoadingBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBtnPresent = clBtnPresent;
    this.clMessageCard = clMessageCard;
    this.clPrices = clPrices;
    this.clProductInfo = clProductInfo;
    this.clRecipient = clRecipient;
    this.etRecipient = etRecipient;
    this.incChangeCash = incChangeCash;
    this.incCurrentCash = incCurrentCash;
    this.incMessageCard = incMessageCard;
    this.incProductCash = incProductCash;
    this.incToolBar = incToolBar;
    this.ivGiftIcon = ivGiftIcon;
    this.ivPresentThumbnail = ivPresentThumbnail;
    this.rlLoading = rlLoading;
    this.rvCards = rvCards;
    this.tvAsterisk = tvAsterisk;
    this.tvButtonTxt = tvButtonTxt;
    this.tvLabelPresent = tvLabelPresent;
    this.tvLoadingTxt = tvLoadingTxt;
    this.tvPresentBrand = tvPresentBrand;
    this.tvPresentCard = tvPresentCard;
    this.tvPresentName = tvPresentName;
    this.tvRecipient = tvRecipient;
    this.tvWarningInputRecipient = tvWarningInputRecipient;
    this.viewDividerDash = viewDividerDash;
    this.viewDividerFirst = viewDividerFirst;
    this.viewDividerSecond = viewDividerSecond;
    this.viewDividerThird = viewDividerThird;
    this.viewLoadingBg = viewLoadingBg;
  }

  /**
   * Abstract, so the concrete subclass defines how a new value is stored and rebound; the getter
   * below only returns what was stored, or null if nothing was.
   */
  public abstract void setProductCash(@Nullable String productCash);

  public String getProductCash() {
    return mProductCash;
  }

  /**
   * Like setProductCash, this is left to the subclass, and getCurrentCash returns only the stored
   * field.
   */
  public abstract void setCurrentCash(@Nullable String currentCash);

  public String getCurrentCash() {
    return mCurrentCash;
  }

  /**
   * Like the other two setters, this is left to the subclass, and getChangeCash returns only the
   * stored field.
   */
  public abstract void setChangeCash(@Nullable String changeCash);

  public String getChangeCash() {
    return mChangeCash;
  }

  public static ActivityPresentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil and delegates to the overload that takes
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPresentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root and attaches only when attachToRoot is true; either way the returned
    // binding's getRoot() is the layout's top view.
    return ViewDataBinding.<ActivityPresentBinding>inflateInternal(inflater, R.layout.activity_present, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPresentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPresentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach getRoot() itself.
    return ViewDataBinding.<ActivityPresentBinding>inflateInternal(inflater, R.layout.activity_present, null, false, component);
  }

  public static ActivityPresentBinding bind(@NonNull View view) {
    // Uses the default component and delegates to the bind overload that takes one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPresentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from activity_present, because the cast assumes the lookup
    // by that layout id yields this type.
    return (ActivityPresentBinding)bind(component, view, R.layout.activity_present);
  }
}

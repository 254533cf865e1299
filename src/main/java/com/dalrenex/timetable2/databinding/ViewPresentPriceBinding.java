/*
 * Declares the three text views and bindable state of the price row layout, along with static
 * factories that inflate or attach it. The highlight flag, cash text and label text change only
 * through the abstract setters, which the concrete subclass implements to also schedule a rebind.
 * The getters return the stored values. Factories without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which inflate or bind
 * R.layout.view_present_price.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class ViewPresentPriceBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCash;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLabelCash;

  /**
   * May be null; the binding unboxes null to false, so an unset flag renders the row
   * unhighlighted.
   */
  @Bindable
  protected Boolean mIsHighlight;

  @Bindable
  protected String mCashText;

  @Bindable
  protected String mLabelText;

  /**
   * The subclass passes the three views from its mapped array; the fields are final and never
   * reassigned.
   */
  protected ViewPresentPriceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCash, TextView tvLabel, TextView tvLabelCash) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCash = tvCash;
    this.tvLabel = tvLabel;
    this.tvLabelCash = tvLabelCash;
  }

  /**
   * Setting a value through these setters is what marks the views dirty; writing the protected
   * fields directly would not update the row.
   */
  public abstract void setIsHighlight(@Nullable Boolean isHighlight);

  public abstract void setCashText(@Nullable String cashText);

  public abstract void setLabelText(@Nullable String labelText);

  @Nullable
  public String getLabelText() {
    return mLabelText;
  }

  @Nullable
  public String getCashText() {
    return mCashText;
  }

  @Nullable
  public Boolean getIsHighlight() {
    return mIsHighlight;
  }

  @NonNull
  public static ViewPresentPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot has LayoutInflater's meaning: when true, the row is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPresentPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewPresentPriceBinding>inflateInternal(inflater, R.layout.view_present_price, root, attachToRoot, component);
  }

  @NonNull
  public static ViewPresentPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPresentPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so no parent supplies layout parameters.
    return ViewDataBinding.<ViewPresentPriceBinding>inflateInternal(inflater, R.layout.view_present_price, null, false, component);
  }

  public static ViewPresentPriceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPresentPriceBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view of this layout instead of creating new views.
    return (ViewPresentPriceBinding)bind(component, view, R.layout.view_present_price);
  }
}

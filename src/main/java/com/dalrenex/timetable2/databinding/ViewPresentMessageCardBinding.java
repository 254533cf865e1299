/*
 * Declares the typed view handles and bindable state for the present message card layout, along
 * with static factories that inflate or attach it. The three bindable fields change only through
 * the abstract setters, which the concrete subclass implements to also mark views for rebinding.
 * The getters return the stored values. Factories without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which inflate or bind
 * R.layout.view_present_message_card.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class ViewPresentMessageCardBinding extends ViewDataBinding {
  @NonNull
  public final EditText etMessage;

  @NonNull
  public final ImageView ivCardImage;

  @NonNull
  public final ImageView ivPlaceHolder;

  @NonNull
  public final TextView tvMessageLength;

  /**
   * May be null; the binding unboxes a null coupon flag to false, so an unset flag renders as a
   * non-coupon card.
   */
  @Bindable
  protected Boolean mIsCoupon;

  @Bindable
  protected String mMessageLength;

  @Bindable
  protected String mMessage;

  /**
   * The subclass passes in the four views from its mapped bindings array. They are final, so every
   * caller sees the same view objects for the lifetime of the binding.
   */
  protected ViewPresentMessageCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etMessage, ImageView ivCardImage, ImageView ivPlaceHolder,
      TextView tvMessageLength) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etMessage = etMessage;
    this.ivCardImage = ivCardImage;
    this.ivPlaceHolder = ivPlaceHolder;
    this.tvMessageLength = tvMessageLength;
  }

  /**
   * Each setter stores its value and also schedules a rebind, so assigning the protected fields
   * directly would leave the views stale.
   */
  public abstract void setIsCoupon(@Nullable Boolean isCoupon);

  public abstract void setMessageLength(@Nullable String messageLength);

  public abstract void setMessage(@Nullable String message);

  @Nullable
  public String getMessage() {
    return mMessage;
  }

  @Nullable
  public Boolean getIsCoupon() {
    return mIsCoupon;
  }

  @Nullable
  public String getMessageLength() {
    return mMessageLength;
  }

  /**
   * attachToRoot has LayoutInflater's meaning: when true, the inflated card is added to root.
   */
  @NonNull
  public static ViewPresentMessageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPresentMessageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewPresentMessageCardBinding>inflateInternal(inflater, R.layout.view_present_message_card, root, attachToRoot, component);
  }

  @NonNull
  public static ViewPresentMessageCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPresentMessageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so no parent supplies layout parameters for the
    // root view.
    return ViewDataBinding.<ViewPresentMessageCardBinding>inflateInternal(inflater, R.layout.view_present_message_card, null, false, component);
  }

  public static ViewPresentMessageCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPresentMessageCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for an already inflated view of this layout instead of creating new
    // views.
    return (ViewPresentMessageCardBinding)bind(component, view, R.layout.view_present_message_card);
  }
}

/*
 * Typed handle for the item_debug_manager layout. It holds five view references, including a
 * SwitchCompat, and four bindable values: a title string, a content string, a boxed switch state
 * and a click listener. Callers hand in values through the four abstract setters. Each getter only
 * returns its protected field, so an implementation has to assign that field for the getter to see
 * the value. The static factories inflate the layout or attach to an existing view, and the
 * overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class ItemDebugManagerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final SwitchCompat switchOff;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final View vLine;

  @Bindable
  protected String mTitleText;

  @Bindable
  protected String mContentText;

  /**
   * Boxed Boolean, so it can be null as well as true or false. Reading code must handle null
   * before unboxing, or a NullPointerException follows.
   */
  @Bindable
  protected Boolean mIsSwitchOn;

  /**
   * Kept as given. getClickListener returns the same instance rather than a wrapper.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  protected ItemDebugManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, SwitchCompat switchOff, TextView tvContent, TextView tvSubject,
      View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.switchOff = switchOff;
    this.tvContent = tvContent;
    this.tvSubject = tvSubject;
    this.vLine = vLine;
  }

  /**
   * Setter contract shared by all four variables: the argument may be null, and the implementation
   * must write it into the matching field because the getter reads only that field.
   */
  public abstract void setTitleText(@Nullable String titleText);

  @Nullable
  public String getTitleText() {
    return mTitleText;
  }

  public abstract void setContentText(@Nullable String contentText);

  @Nullable
  public String getContentText() {
    return mContentText;
  }

  public abstract void setIsSwitchOn(@Nullable Boolean isSwitchOn);

  @Nullable
  public Boolean getIsSwitchOn() {
    return mIsSwitchOn;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static ItemDebugManagerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. root always supplies layout params but becomes the
    // parent only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDebugManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDebugManagerBinding>inflateInternal(inflater, R.layout.item_debug_manager, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDebugManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDebugManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDebugManagerBinding>inflateInternal(inflater, R.layout.item_debug_manager, null, false, component);
  }

  public static ItemDebugManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDebugManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of an inflated item_debug_manager layout.
    return (ItemDebugManagerBinding)bind(component, view, R.layout.item_debug_manager);
  }
}

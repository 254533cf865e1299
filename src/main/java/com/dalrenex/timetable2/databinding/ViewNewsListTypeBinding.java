/*
 * Abstract binding for the view_news_list_type layout, holding five LinearLayouts and five
 * TextViews numbered 1 to 5. It declares no bindable variables, so callers fill these views
 * directly through the public fields. The constructor takes all five layouts before the five
 * titles, and a subclass must pass them in that order. The inflate and bind overloads all resolve
 * to inflateInternal or bind with the view_news_list_type layout id, and the shorter ones supply
 * DataBindingUtil's default component.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class ViewNewsListTypeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContent1;

  @NonNull
  public final LinearLayout llContent2;

  @NonNull
  public final LinearLayout llContent3;

  @NonNull
  public final LinearLayout llContent4;

  @NonNull
  public final LinearLayout llContent5;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final TextView tvTitle4;

  @NonNull
  public final TextView tvTitle5;

  protected ViewNewsListTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llContent1, LinearLayout llContent2, LinearLayout llContent3,
      LinearLayout llContent4, LinearLayout llContent5, TextView tvTitle1, TextView tvTitle2,
      TextView tvTitle3, TextView tvTitle4, TextView tvTitle5) {
    // The superclass receives the local field count; the views are stored only in these final
    // fields and never reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.llContent1 = llContent1;
    this.llContent2 = llContent2;
    this.llContent3 = llContent3;
    this.llContent4 = llContent4;
    this.llContent5 = llContent5;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
    this.tvTitle5 = tvTitle5;
  }

  @NonNull
  public static ViewNewsListTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component keeps the behaviour the same as the four-argument overload
    // when no component is wanted.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ViewNewsListTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root, so root must be non-null in
    // that case.
    return ViewDataBinding.<ViewNewsListTypeBinding>inflateInternal(inflater, R.layout.view_news_list_type, root, attachToRoot, component);
  }

  @NonNull
  public static ViewNewsListTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ViewNewsListTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, leaving the caller to place the returned root and
    // supply its layout parameters.
    return ViewDataBinding.<ViewNewsListTypeBinding>inflateInternal(inflater, R.layout.view_news_list_type, null, false, component);
  }

  public static ViewNewsListTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ViewNewsListTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a view_news_list_type layout for the cast to this type to succeed.
    return (ViewNewsListTypeBinding)bind(component, view, R.layout.view_news_list_type);
  }
}

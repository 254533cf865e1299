package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvidor.sparklemotion.SparkleViewPagerLayout;

import com.dalrenex.timetable2.R;

/**
 * Base binding for activity_intro, with the views that its callers reach.
 */
public abstract class ActivityIntroBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnPre;

  @NonNull
  public final ImageView btnProgress1;

  @NonNull
  public final ImageView btnProgress2;

  @NonNull
  public final ImageView btnProgress3;

  @NonNull
  public final ImageView btnProgress4;

  @NonNull
  public final ImageView btnProgress5;

  @NonNull
  public final SparkleViewPagerLayout sparkleViewPagerLayout;

  @NonNull
  public final TextView tvSkip;

  protected ActivityIntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNext,
      Button btnPre,
      ImageView btnProgress1,
      ImageView btnProgress2,
      ImageView btnProgress3,
      ImageView btnProgress4,
      ImageView btnProgress5,
      SparkleViewPagerLayout sparkleViewPagerLayout,
      TextView tvSkip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.btnPre = btnPre;
    this.btnProgress1 = btnProgress1;
    this.btnProgress2 = btnProgress2;
    this.btnProgress3 = btnProgress3;
    this.btnProgress4 = btnProgress4;
    this.btnProgress5 = btnProgress5;
    this.sparkleViewPagerLayout = sparkleViewPagerLayout;
    this.tvSkip = tvSkip;
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIntroBinding>inflateInternal(inflater, R.layout.activity_intro, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityIntroBinding>inflateInternal(inflater, R.layout.activity_intro, null, false, component);
  }

  public static ActivityIntroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityIntroBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityIntroBinding)bind(component, view, R.layout.activity_intro);
  }
}

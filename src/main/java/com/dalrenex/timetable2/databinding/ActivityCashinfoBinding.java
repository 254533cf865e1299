/*
 * Abstract binding for the activity_cashinfo layout. It exposes the views that have ids, including
 * a ViewPager, a TabLayout and a SparkleViewPagerLayout, plus a bindable slot typed as
 * CashMoreHelpViewModel. The subclass supplies setViewModel and the view lookup. inflate builds a
 * new tree from the layout and bind wraps one that already exists; each ends by passing
 * R.layout.activity_cashinfo to ViewDataBinding.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.valvidor.sparklemotion.SparkleViewPagerLayout;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.v2.activity.cashmorehelp.CashMoreHelpViewModel;

public abstract class ActivityCashinfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final Button btnNext;

  /**
   * The pager and tabIndicator are separate fields; any link between them is made by whoever uses
   * this binding.
   */
  @NonNull
  public final ViewPager cashInfoViewPager;

  @NonNull
  public final ConstraintLayout ctMain;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final SparkleViewPagerLayout sparkleViewPagerLayout;

  @NonNull
  public final TabLayout tabIndicator;

  /**
   * Holds whatever the subclass's setViewModel stored; null until it is called.
   */
  @Bindable
  protected CashMoreHelpViewModel mViewModel;

  protected ActivityCashinfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnCancel, Button btnNext, ViewPager cashInfoViewPager, ConstraintLayout ctMain,
      FrameLayout frameLayout, SparkleViewPagerLayout sparkleViewPagerLayout, TabLayout tabIndicator) {
    // Stores the seven views in parameter order; all are final and marked NonNull, so the subclass
    // must supply every one.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnNext = btnNext;
    this.cashInfoViewPager = cashInfoViewPager;
    this.ctMain = ctMain;
    this.frameLayout = frameLayout;
    this.sparkleViewPagerLayout = sparkleViewPagerLayout;
    this.tabIndicator = tabIndicator;
  }

  /**
   * Typed to CashMoreHelpViewModel, so only that model class or its subclasses can be bound to
   * this layout.
   */
  public abstract void setViewModel(@Nullable CashMoreHelpViewModel viewModel);

  @Nullable
  public CashMoreHelpViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCashinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and the default component, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCashinfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // root is used for layout params; attachToRoot decides whether the tree is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCashinfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCashinfoBinding>inflateInternal(inflater, R.layout.activity_cashinfo, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCashinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // null parent with false for attach, building the tree standalone with the given component.
    return ViewDataBinding.<ActivityCashinfoBinding>inflateInternal(inflater, R.layout.activity_cashinfo, null, false, component);
  }

  public static ActivityCashinfoBinding bind(@NonNull View view) {
    // Wraps an already inflated activity_cashinfo view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCashinfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_cashinfo.
    return (ActivityCashinfoBinding)bind(component, view, R.layout.activity_cashinfo);
  }
}

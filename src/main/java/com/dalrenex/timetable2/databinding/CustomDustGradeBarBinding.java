/*
 * Gives typed, final references to the views of the custom_dust_grade_bar layout: a
 * ConstraintLayout parent, four plain back views, a gauge view and four TextViews. Callers get an
 * instance in one of two ways. The static inflate overloads build the layout through
 * ViewDataBinding.inflateInternal, and bind wraps a view tree that is already inflated. Each
 * overload without a component argument fills in DataBindingUtil.getDefaultComponent() and
 * forwards to its deprecated twin, so every path ends in a single library call tied to this layout
 * id.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class CustomDustGradeBarBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBarParent;

  @NonNull
  public final TextView tvFineDustIndicator;

  @NonNull
  public final TextView tvFirstStandard;

  @NonNull
  public final TextView tvSecondStandard;

  @NonNull
  public final TextView tvThirdStandard;

  @NonNull
  public final View vBlueBack;

  @NonNull
  public final View vGauge;

  @NonNull
  public final View vGreenBack;

  @NonNull
  public final View vOrangeBack;

  @NonNull
  public final View vRedBack;

  /**
   * Stores the views the subclass has already pulled out of the tree, and passes _localFieldCount
   * to ViewDataBinding as the number of observed fields. Five parameters share the type View. A
   * subclass must pass them in exactly this order, or the wrong view lands in a field with no
   * compile error.
   */
  protected CustomDustGradeBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBarParent, TextView tvFineDustIndicator, TextView tvFirstStandard,
      TextView tvSecondStandard, TextView tvThirdStandard, View vBlueBack, View vGauge,
      View vGreenBack, View vOrangeBack, View vRedBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBarParent = clBarParent;
    this.tvFineDustIndicator = tvFineDustIndicator;
    this.tvFirstStandard = tvFirstStandard;
    this.tvSecondStandard = tvSecondStandard;
    this.tvThirdStandard = tvThirdStandard;
    this.vBlueBack = vBlueBack;
    this.vGauge = vGauge;
    this.vGreenBack = vGreenBack;
    this.vOrangeBack = vOrangeBack;
    this.vRedBack = vRedBack;
  }

  /**
   * With attachToRoot true the inflated tree is added to root. With false, root only supplies
   * layout parameters and the caller adds the view later.
   */
  @NonNull
  public static CustomDustGradeBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.custom_dust_grade_bar, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static CustomDustGradeBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CustomDustGradeBarBinding>inflateInternal(inflater, R.layout.custom_dust_grade_bar, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the returned root has no parent until the caller
   * places it.
   */
  @NonNull
  public static CustomDustGradeBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.custom_dust_grade_bar, null, false, component)
   */
  @NonNull
  @Deprecated
  public static CustomDustGradeBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CustomDustGradeBarBinding>inflateInternal(inflater, R.layout.custom_dust_grade_bar, null, false, component);
  }

  /**
   * Binds with the default component; view should be the root of a custom_dust_grade_bar tree.
   */
  public static CustomDustGradeBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static CustomDustGradeBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from custom_dust_grade_bar, because that layout id
    // decides which binding class the library returns.
    return (CustomDustGradeBarBinding)bind(component, view, R.layout.custom_dust_grade_bar);
  }
}

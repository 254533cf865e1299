/*
 * Declares the binding for the quiz detail layout. Final fields expose each view that has an id,
 * from the scroll view and hint panel to the winner lists and the web view with its loading bar. A
 * bindable view model slot is kept for subclasses. The static inflate overloads create the layout
 * and its binding together, and the bind overloads build a binding for a view already inflated
 * from that layout. The non-deprecated overloads supply DataBindingUtil's default component and
 * delegate to the deprecated ones that take it explicitly.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.util.ui.SchemeWebView;
import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel;

public abstract class ActivityQuizDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout ctMain;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivHintIcon;

  @NonNull
  public final ImageView ivQuizIcon;

  @NonNull
  public final ImageView ivQuizImg;

  @NonNull
  public final ImageView ivQuizTitle;

  @NonNull
  public final LinearLayout llCongratulation;

  @NonNull
  public final ProgressBar pbYoutubeLoading;

  @NonNull
  public final RecyclerView rvRecentWinner;

  @NonNull
  public final RecyclerView rvWinnerList;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvHintBtn;

  @NonNull
  public final TextView tvHintDesc;

  @NonNull
  public final TextView tvQuizEnd;

  @NonNull
  public final TextView tvQuizQuestion;

  @NonNull
  public final ConstraintLayout vHint;

  @NonNull
  public final View view;

  @NonNull
  public final SchemeWebView wvYoutube;

  /**
   * Written only by a subclass through setViewModel. getViewModel returns it as is, so it stays
   * null until set.
   */
  @Bindable
  protected BaseKotlinViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks. The
   * views arrive already located and are only stored.
   */
  protected ActivityQuizDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout ctMain, ImageView ivBack, ImageView ivHelp, ImageView ivHintIcon,
      ImageView ivQuizIcon, ImageView ivQuizImg, ImageView ivQuizTitle, LinearLayout llCongratulation,
      ProgressBar pbYoutubeLoading, RecyclerView rvRecentWinner, RecyclerView rvWinnerList,
      ScrollView scrollView, TextView tvAnswer, TextView tvDescription, TextView tvHintBtn,
      TextView tvHintDesc, TextView tvQuizEnd, TextView tvQuizQuestion, ConstraintLayout vHint,
      View view, SchemeWebView wvYoutube) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctMain = ctMain;
    this.ivBack = ivBack;
    this.ivHelp = ivHelp;
    this.ivHintIcon = ivHintIcon;
    this.ivQuizIcon = ivQuizIcon;
    this.ivQuizImg = ivQuizImg;
    this.ivQuizTitle = ivQuizTitle;
    this.llCongratulation = llCongratulation;
    this.pbYoutubeLoading = pbYoutubeLoading;
    this.rvRecentWinner = rvRecentWinner;
    this.rvWinnerList = rvWinnerList;
    this.scrollView = scrollView;
    this.tvAnswer = tvAnswer;
    this.tvDescription = tvDescription;
    this.tvHintBtn = tvHintBtn;
    this.tvHintDesc = tvHintDesc;
    this.tvQuizEnd = tvQuizEnd;
    this.tvQuizQuestion = tvQuizQuestion;
    this.vHint = vHint;
    this.view = view;
    this.wvYoutube = wvYoutube;
  }

  /**
   * Implemented by the concrete subclass, which decides whether setting the model marks anything
   * for rebinding.
   */
  public abstract void setViewModel(@Nullable BaseKotlinViewModel viewModel);

  @Nullable
  public BaseKotlinViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityQuizDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuizDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_quiz_detail with the given parent and attach flag, and returns the binding
    // built for the new view tree.
    return ViewDataBinding.<ActivityQuizDetailBinding>inflateInternal(inflater, R.layout.activity_quiz_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQuizDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuizDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the new tree is not attached; the caller must add the root
    // view itself.
    return ViewDataBinding.<ActivityQuizDetailBinding>inflateInternal(inflater, R.layout.activity_quiz_detail, null, false, component);
  }

  @NonNull
  public static ActivityQuizDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuizDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for a view inflated from activity_quiz_detail. The cast assumes that
    // layout.
    return (ActivityQuizDetailBinding)bind(component, view, R.layout.activity_quiz_detail);
  }
}

/*
 * Holds typed references to the eighteen views of the activity_meals_comment layout, among them an
 * app bar, a tab layout, a list, a swipe refresh container, a view pager and a banner view. It
 * also gives static factories to inflate that layout or bind an inflated view. The fields are
 * final and set once in the constructor, so callers reach views through the binding instead of
 * looking them up by id. Inflate overloads funnel into inflateInternal and bind overloads into the
 * base bind, all with R.layout.activity_meals_comment; the short forms supply DataBindingUtil's
 * default component.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.v2.ads.MediationAdsBannerView;

public abstract class ActivityMealsCommentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingBar;

  @NonNull
  public final ConstraintLayout ctBack;

  @NonNull
  public final ConstraintLayout ctMain;

  @NonNull
  public final ConstraintLayout ctNetwork;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackImage;

  @NonNull
  public final ImageView ivUserProfileImg;

  @NonNull
  public final LinearLayout llDefault;

  @NonNull
  public final LinearLayout llWrite;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final SwipeRefreshLayout swContent;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvRetry;

  /**
   * Typed only as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View view;

  /**
   * Typed as the app's own banner class, so the view at this id in the layout must be that class
   * for the subclass's cast to succeed.
   */
  @NonNull
  public final MediationAdsBannerView viewBottomBanner;

  @NonNull
  public final ViewPager vpComments;

  /**
   * Parameters run in alphabetical order of field name, and the subclass passes its located views
   * in exactly this order; ctMain is the layout's root, taken from slot 0.
   */
  protected ActivityMealsCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, CollapsingToolbarLayout collapsingBar, ConstraintLayout ctBack,
      ConstraintLayout ctMain, ConstraintLayout ctNetwork, ImageView ivBack, ImageView ivBackImage,
      ImageView ivUserProfileImg, LinearLayout llDefault, LinearLayout llWrite,
      RecyclerView rvMenu, SwipeRefreshLayout swContent, TabLayout tabLayout, Toolbar toolbar,
      TextView tvRetry, View view, MediationAdsBannerView viewBottomBanner, ViewPager vpComments) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.collapsingBar = collapsingBar;
    this.ctBack = ctBack;
    this.ctMain = ctMain;
    this.ctNetwork = ctNetwork;
    this.ivBack = ivBack;
    this.ivBackImage = ivBackImage;
    this.ivUserProfileImg = ivUserProfileImg;
    this.llDefault = llDefault;
    this.llWrite = llWrite;
    this.rvMenu = rvMenu;
    this.swContent = swContent;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvRetry = tvRetry;
    this.view = view;
    this.viewBottomBanner = viewBottomBanner;
    this.vpComments = vpComments;
  }

  /**
   * attachToRoot decides whether the inflated root is added to root or whether root only lends
   * layout parameters.
   */
  @NonNull
  public static ActivityMealsCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMealsCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMealsCommentBinding>inflateInternal(inflater, R.layout.activity_meals_comment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMealsCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMealsCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so nothing is attached.
    return ViewDataBinding.<ActivityMealsCommentBinding>inflateInternal(inflater, R.layout.activity_meals_comment, null, false, component);
  }

  public static ActivityMealsCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMealsCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // A cast is needed because the base bind is untyped.
    return (ActivityMealsCommentBinding)bind(component, view, R.layout.activity_meals_comment);
  }
}

/*
 * Declares the typed references to the views of the fragment_news layout and its NewsViewModel
 * variable, along with static factories that create a binding for that layout. Each inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.fragment_news, and each bind
 * overload ends in ViewDataBinding.bind with the same id. DataBindingUtil then uses that id to
 * build the concrete subclass. That subclass passes every view to the protected constructor, which
 * stores each one in a final field, and it supplies setViewModel to fill mViewModel. Overloads
 * without a component parameter pass DataBindingUtil.getDefaultComponent() to the ones that take
 * one.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.igaworks.ssp.part.nativead.AdPopcornSSPNativeAd;
import com.kakao.adfit.ads.na.AdFitBizBoardAdTemplateLayout;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.util.ui.SchemeWebView;
import com.dalrenex.timetable2.v2.ads.AdFrameLayout;
import com.dalrenex.timetable2.v2.lockscreen.news.NewsImageTypeView;
import com.dalrenex.timetable2.v2.lockscreen.news.NewsListTypeView;
import com.dalrenex.timetable2.v2.lockscreen.news.NewsViewModel;
import com.dalrenex.timetable2.v2.view.CustomTooltipView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Abstract because setViewModel is left to a subclass, which also decides how the model's values
 * reach these views.
 */
public abstract class FragmentNewsBinding extends ViewDataBinding {
  /**
   * Fields are ordered alphabetically by view id, and the constructor takes its parameters in the
   * same order. A new field therefore has to be added in the matching place in both lists.
   */
  @NonNull
  public final AdFitBizBoardAdTemplateLayout adFitNativeAdView;

  @NonNull
  public final AdPopcornSSPNativeAd adPopcornNativeAd;

  @NonNull
  public final AdFrameLayout aflAdPopcornNativeAd;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final Button btnSetting;

  @NonNull
  public final ConstraintLayout clDustParent;

  @NonNull
  public final ConstraintLayout clWeatherParent;

  @NonNull
  public final ConstraintLayout ctSearchMore;

  @NonNull
  public final FrameLayout flFineDust;

  @NonNull
  public final FrameLayout flUltrafineDust;

  /**
   * A ConstraintLayout Group: setting its visibility sets the visibility of every view it
   * references, so the views tied to weather permission can be shown or hidden in one call.
   */
  @NonNull
  public final Group groupWeatherPermission;

  @NonNull
  public final HorizontalScrollView hsMenu;

  @NonNull
  public final ImageButton ibDropDown;

  /**
   * Five image-type and five list-type views each get their own field, numbered 1 to 5 by id. Code
   * that fills them has to address each field by name rather than loop over a collection.
   */
  @NonNull
  public final NewsImageTypeView imageType1;

  @NonNull
  public final NewsImageTypeView imageType2;

  @NonNull
  public final NewsImageTypeView imageType3;

  @NonNull
  public final NewsImageTypeView imageType4;

  @NonNull
  public final NewsImageTypeView imageType5;

  @NonNull
  public final ImageView imgNoWeather;

  /**
   * This field holds the binding object of an included layout, not a view. Its views are reached
   * through that object's own fields.
   */
  @NonNull
  public final IncludeNewsDrawerBannerBinding incAdBannerMiddle;

  /**
   * The two include fields share the IncludeNewsDrawerBannerBinding type, but each include gets
   * its own separate binding instance.
   */
  @NonNull
  public final IncludeNewsDrawerBannerBinding incAdBannerMiddleSecond;

  @NonNull
  public final ImageView ivChangeBackground;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFavoriteAdd;

  @NonNull
  public final ImageView ivFavoriteBrowser;

  @NonNull
  public final ImageView ivFavoriteCall;

  @NonNull
  public final ImageView ivFavoriteCamera;

  @NonNull
  public final ImageView ivFavoriteGallery;

  @NonNull
  public final ImageView ivScrollUp;

  @NonNull
  public final ImageView ivSearchBrowser;

  @NonNull
  public final ImageView ivSearchCoupang;

  @NonNull
  public final ImageView ivSearchGoogle;

  @NonNull
  public final ImageView ivSearchNaver;

  @NonNull
  public final ImageView ivSearchQr;

  @NonNull
  public final ImageView ivSearchYoutube;

  @NonNull
  public final ImageView ivTimeStamp;

  @NonNull
  public final ImageView ivUserProfileImg;

  @NonNull
  public final ImageView ivWeatherIcon;

  @NonNull
  public final LinearLayout liCaptureLayout;

  @NonNull
  public final NewsListTypeView listType1;

  @NonNull
  public final NewsListTypeView listType2;

  @NonNull
  public final NewsListTypeView listType3;

  @NonNull
  public final NewsListTypeView listType4;

  @NonNull
  public final NewsListTypeView listType5;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final LinearLayout llNsContent;

  @NonNull
  public final LinearLayout llRefresh;

  @NonNull
  public final LinearLayout llSearchBrowser;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llWeather;

  /**
   * Named nsContent, but it is declared as a NestedScrollView, unlike llNsContent just above it,
   * which is a LinearLayout.
   */
  @NonNull
  public final NestedScrollView nsContent;

  @NonNull
  public final AVLoadingIndicatorView progressBar;

  @NonNull
  public final RelativeLayout progressBarLayout;

  @NonNull
  public final RecyclerView rvFavorite;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final CustomTooltipView tooltip;

  @NonNull
  public final TextView tvCompareYesterday;

  @NonNull
  public final TextView tvFineDust;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvMax;

  @NonNull
  public final TextView tvMaxTemp;

  @NonNull
  public final TextView tvMaxTempUnit;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final TextView tvMinTemp;

  @NonNull
  public final TextView tvMinTempUnit;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSearchCoupang;

  @NonNull
  public final TextView tvSearchGoogle;

  @NonNull
  public final TextView tvSearchNaver;

  @NonNull
  public final TextView tvSearchYoutube;

  @NonNull
  public final TextView tvUltrafineDust;

  @NonNull
  public final TextView tvWeatherNowTemp;

  @NonNull
  public final TextView tvWeatherNowTempUnit;

  @NonNull
  public final TextView txtPermissionTitle;

  @NonNull
  public final View viewSearchMoreBottomDim;

  @NonNull
  public final View viewSearchMoreTopDim;

  @NonNull
  public final SchemeWebView wvPopular;

  @Bindable
  protected NewsViewModel mViewModel;

  /**
   * The subclass has to pass one view per field in exactly this order, casting each slot of its
   * bindings array to the parameter's type. A slot of the wrong type fails the cast when the
   * subclass is constructed.
   */
  protected FragmentNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdFitBizBoardAdTemplateLayout adFitNativeAdView, AdPopcornSSPNativeAd adPopcornNativeAd,
      AdFrameLayout aflAdPopcornNativeAd, AppBarLayout appbarLayout, Button btnSetting,
      ConstraintLayout clDustParent, ConstraintLayout clWeatherParent,
      ConstraintLayout ctSearchMore, FrameLayout flFineDust, FrameLayout flUltrafineDust,
      Group groupWeatherPermission, HorizontalScrollView hsMenu, ImageButton ibDropDown,
      NewsImageTypeView imageType1, NewsImageTypeView imageType2, NewsImageTypeView imageType3,
      NewsImageTypeView imageType4, NewsImageTypeView imageType5, ImageView imgNoWeather,
      IncludeNewsDrawerBannerBinding incAdBannerMiddle,
      IncludeNewsDrawerBannerBinding incAdBannerMiddleSecond, ImageView ivChangeBackground,
      ImageView ivClose, ImageView ivFavoriteAdd, ImageView ivFavoriteBrowser,
      ImageView ivFavoriteCall, ImageView ivFavoriteCamera, ImageView ivFavoriteGallery,
      ImageView ivScrollUp, ImageView ivSearchBrowser, ImageView ivSearchCoupang,
      ImageView ivSearchGoogle, ImageView ivSearchNaver, ImageView ivSearchQr,
      ImageView ivSearchYoutube, ImageView ivTimeStamp, ImageView ivUserProfileImg,
      ImageView ivWeatherIcon, LinearLayout liCaptureLayout, NewsListTypeView listType1,
      NewsListTypeView listType2, NewsListTypeView listType3, NewsListTypeView listType4,
      NewsListTypeView listType5, LinearLayout llMenu, LinearLayout llNsContent,
      LinearLayout llRefresh, LinearLayout llSearchBrowser, LinearLayout llShare,
      LinearLayout llWeather, NestedScrollView nsContent, AVLoadingIndicatorView progressBar,
      RelativeLayout progressBarLayout, RecyclerView rvFavorite, RecyclerView rvMenu,
      CustomTooltipView tooltip, TextView tvCompareYesterday, TextView tvFineDust,
      TextView tvLocation, TextView tvMax, TextView tvMaxTemp, TextView tvMaxTempUnit,
      TextView tvMin, TextView tvMinTemp, TextView tvMinTempUnit, TextView tvNickName,
      TextView tvPoint, TextView tvSearch, TextView tvSearchCoupang, TextView tvSearchGoogle,
      TextView tvSearchNaver, TextView tvSearchYoutube, TextView tvUltrafineDust,
      TextView tvWeatherNowTemp, TextView tvWeatherNowTempUnit, TextView txtPermissionTitle,
      View viewSearchMoreBottomDim, View viewSearchMoreTopDim, SchemeWebView wvPopular) {
    // The base class keeps the component and root and sizes its per-field listener storage from
    // _localFieldCount before any view field here is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.adFitNativeAdView = adFitNativeAdView;
    this.adPopcornNativeAd = adPopcornNativeAd;
    this.aflAdPopcornNativeAd = aflAdPopcornNativeAd;
    this.appbarLayout = appbarLayout;
    this.btnSetting = btnSetting;
    this.clDustParent = clDustParent;
    this.clWeatherParent = clWeatherParent;
    this.ctSearchMore = ctSearchMore;
    this.flFineDust = flFineDust;
    this.flUltrafineDust = flUltrafineDust;
    this.groupWeatherPermission = groupWeatherPermission;
    this.hsMenu = hsMenu;
    this.ibDropDown = ibDropDown;
    this.imageType1 = imageType1;
    this.imageType2 = imageType2;
    this.imageType3 = imageType3;
    this.imageType4 = imageType4;
    this.imageType5 = imageType5;
    this.imgNoWeather = imgNoWeather;
    this.incAdBannerMiddle = incAdBannerMiddle;
    this.incAdBannerMiddleSecond = incAdBannerMiddleSecond;
    this.ivChangeBackground = ivChangeBackground;
    this.ivClose = ivClose;
    this.ivFavoriteAdd = ivFavoriteAdd;
    this.ivFavoriteBrowser = ivFavoriteBrowser;
    this.ivFavoriteCall = ivFavoriteCall;
    this.ivFavoriteCamera = ivFavoriteCamera;
    this.ivFavoriteGallery = ivFavoriteGallery;
    this.ivScrollUp = ivScrollUp;
    this.ivSearchBrowser = ivSearchBrowser;
    this.ivSearchCoupang = ivSearchCoupang;
    this.ivSearchGoogle = ivSearchGoogle;
    this.ivSearchNaver = ivSearchNaver;
    this.ivSearchQr = ivSearchQr;
    this.ivSearchYoutube = ivSearchYoutube;
    this.ivTimeStamp = ivTimeStamp;
    this.ivUserProfileImg = ivUserProfileImg;
    this.ivWeatherIcon = ivWeatherIcon;
    this.liCaptureLayout = liCaptureLayout;
    this.listType1 = listType1;
    this.listType2 = listType2;
    this.listType3 = listType3;
    this.listType4 = listType4;
    this.listType5 = listType5;
    this.llMenu = llMenu;
    this.llNsContent = llNsContent;
    this.llRefresh = llRefresh;
    this.llSearchBrowser = llSearchBrowser;
    this.llShare = llShare;
    this.llWeather = llWeather;
    this.nsContent = nsContent;
    this.progressBar = progressBar;
    this.progressBarLayout = progressBarLayout;
    this.rvFavorite = rvFavorite;
    this.rvMenu = rvMenu;
    this.tooltip = tooltip;
    this.tvCompareYesterday = tvCompareYesterday;
    this.tvFineDust = tvFineDust;
    this.tvLocation = tvLocation;
    this.tvMax = tvMax;
    this.tvMaxTemp = tvMaxTemp;
    this.tvMaxTempUnit = tvMaxTempUnit;
    this.tvMin = tvMin;
    this.tvMinTemp = tvMinTemp;
    this.tvMinTempUnit = tvMinTempUnit;
    this.tvNickName = tvNickName;
    this.tvPoint = tvPoint;
    this.tvSearch = tvSearch;
    this.tvSearchCoupang = tvSearchCoupang;
    this.tvSearchGoogle = tvSearchGoogle;
    this.tvSearchNaver = tvSearchNaver;
    this.tvSearchYoutube = tvSearchYoutube;
    this.tvUltrafineDust = tvUltrafineDust;
    this.tvWeatherNowTemp = tvWeatherNowTemp;
    this.tvWeatherNowTempUnit = tvWeatherNowTempUnit;
    this.txtPermissionTitle = txtPermissionTitle;
    this.viewSearchMoreBottomDim = viewSearchMoreBottomDim;
    this.viewSearchMoreTopDim = viewSearchMoreTopDim;
    this.wvPopular = wvPopular;
  }

  /**
   * Takes null, which leaves the binding with no model. What a non-null model updates depends on
   * the subclass.
   */
  public abstract void setViewModel(@Nullable NewsViewModel viewModel);

  @Nullable
  public NewsViewModel getViewModel() {
    // Returns null until setViewModel is first called with a model.
    return mViewModel;
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root supplies the layout params for the inflated view, and attachToRoot also adds the view
    // to root. With a null root, nothing is attached and no parent params are applied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_news through DataBindingUtil with the given
    // component and returns the result typed as this class.
    return ViewDataBinding.<FragmentNewsBinding>inflateInternal(inflater, R.layout.fragment_news, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Works like passing a null root with attachToRoot false, so the view comes back detached for
    // the caller to add to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is null and attachToRoot is false, so the inflated view gets no layout params from
    // a parent until it is added to one.
    return ViewDataBinding.<FragmentNewsBinding>inflateInternal(inflater, R.layout.fragment_news, null, false, component);
  }

  @NonNull
  public static FragmentNewsBinding bind(@NonNull View view) {
    // view should be the root of an inflated fragment_news layout. The default component is passed
    // on.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)} instead.
   */
  @Deprecated
  @NonNull
  public static FragmentNewsBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind builds or finds the binding for view using the fragment_news id. The
    // cast holds because that id maps to a subclass of this type.
    return (FragmentNewsBinding)bind(component, view, R.layout.fragment_news);
  }
}

/*
 * Gives typed, named access to the views of the fragment_lockscreen layout through Android data
 * binding. The class is abstract, so a concrete subclass must pass every view into the protected
 * constructor, which stores each one in a final field. The static inflate overloads build the view
 * tree from R.layout.fragment_lockscreen. The bind overloads wrap a view tree that has already
 * been inflated. Each overload without a component argument forwards
 * DataBindingUtil.getDefaultComponent() to the overload that takes one, so both routes end in the
 * same ViewDataBinding helper.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.util.OutLineTextView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Extends ViewDataBinding, so instances get the library's binding lifecycle and root-view
 * handling. This class adds only view references and factory methods, and holds no state of its
 * own beyond the final fields.
 */
public abstract class FragmentLockscreenBinding extends ViewDataBinding {
  @NonNull
  public final AVLoadingIndicatorView avlivLockScreenActProgress;

  @NonNull
  public final Button buttonTodoAdd;

  @NonNull
  public final ConstraintLayout clCollectPointTooltip;

  @NonNull
  public final ConstraintLayout clLavHourglass;

  @NonNull
  public final ConstraintLayout clLockscreenCash;

  @NonNull
  public final ConstraintLayout clLuckyBoxTooltip;

  @NonNull
  public final ConstraintLayout clNews;

  @NonNull
  public final ConstraintLayout clRemainingTime;

  @NonNull
  public final ConstraintLayout clRemainingTimeTooltip;

  @NonNull
  public final ConstraintLayout clTodoAddGuideLayout;

  @NonNull
  public final ConstraintLayout clTopTooltip;

  @NonNull
  public final ConstraintLayout clWeather;

  /**
   * The two Group fields are ConstraintLayout helpers. Changing a Group's visibility applies it to
   * every view the group references, so one call can toggle a whole block of views.
   */
  @NonNull
  public final Group groupNoWeather;

  @NonNull
  public final Group groupWeather;

  @NonNull
  public final ImageButton ibTodoAdd;

  /**
   * Holds a nested binding for an included layout rather than a plain View. Its own fields give
   * access to the views inside that included layout.
   */
  @NonNull
  public final ContentLockscreenTodoSlidingBinding incTodoSlidingContent;

  @NonNull
  public final ImageView ivBoosterFlame;

  @NonNull
  public final ImageView ivBoxCash;

  @NonNull
  public final ImageView ivBoxQuiz;

  @NonNull
  public final ImageView ivCloseCollectPointTooltip;

  @NonNull
  public final ImageView ivCloseLuckyBoxTooltip;

  @NonNull
  public final ImageView ivCloseQuizNotificationAllowance;

  @NonNull
  public final ImageView ivCloseRemainingTimeTooltip;

  @NonNull
  public final ImageView ivCollectPoint;

  @NonNull
  public final ImageView ivCollectPointTooltipTail;

  @NonNull
  public final ImageView ivFineDust;

  @NonNull
  public final ImageView ivLockScreenCash;

  @NonNull
  public final ImageView ivLuckyBox;

  @NonNull
  public final ImageView ivLuckyBoxNewBadge;

  @NonNull
  public final ImageView ivLuckyBoxTooltipTail;

  @NonNull
  public final ImageView ivMemo;

  @NonNull
  public final ImageView ivNewsMore;

  @NonNull
  public final ImageView ivNoWeatherMore;

  @NonNull
  public final ImageView ivQuizNotificationAllowance;

  @NonNull
  public final ImageView ivRemainingTimeTooltipIcon;

  @NonNull
  public final ImageView ivRemainingTimeTooltipTail;

  @NonNull
  public final ImageView ivStatistic;

  @NonNull
  public final ImageView ivTodoCalendarIcon;

  /**
   * Declared as ImageButton even though its name uses the iv prefix. Code that needs ImageButton
   * behaviour must use this field's real type, not the prefix.
   */
  @NonNull
  public final ImageButton ivTodoCompleteGuideGone;

  @NonNull
  public final ImageView ivUnlocking;

  @NonNull
  public final ImageView ivWeather;

  /**
   * The LottieAnimationView fields come from the Lottie library. They are separate instances, so
   * starting or stopping one animation has no effect on the others.
   */
  @NonNull
  public final LottieAnimationView lavCashLottie;

  @NonNull
  public final LottieAnimationView lavCashLottie1;

  @NonNull
  public final LottieAnimationView lavCashLottie2;

  @NonNull
  public final LottieAnimationView lavFallingSand;

  @NonNull
  public final LottieAnimationView lavHourglass;

  @NonNull
  public final LottieAnimationView lavMinus10Seconds;

  @NonNull
  public final LinearLayout liLuckyBoxTooltip;

  @NonNull
  public final LinearLayout liQuizNotificationAllowance;

  @NonNull
  public final LinearLayout liSlide;

  @NonNull
  public final LinearLayout llBooster;

  @NonNull
  public final LinearLayout llCollectPointTooltip;

  @NonNull
  public final LinearLayout llLocking;

  @NonNull
  public final LinearLayout llRemainingTimeTooltip;

  @NonNull
  public final LinearLayout llcontent;

  @NonNull
  public final RelativeLayout rlTodoAddGuideTextLayout;

  @NonNull
  public final RelativeLayout rlTodoCompleteGuideLayout;

  @NonNull
  public final RelativeLayout rlTodoCompleteGuideTextLayout;

  @NonNull
  public final RelativeLayout rlTodoContent;

  @NonNull
  public final RelativeLayout rlTodoTitleContent;

  @NonNull
  public final RelativeLayout rlTodoTitleLayout;

  /**
   * Typed as the platform SlidingDrawer widget. Its handle and content children are set up by the
   * layout, not by this class.
   */
  @NonNull
  public final SlidingDrawer sdSlideDrawer;

  @NonNull
  public final TextView tvAvailableCash;

  /**
   * Typed as the project class OutLineTextView rather than TextView. Callers should use that type
   * when they need its specific members.
   */
  @NonNull
  public final OutLineTextView tvBadgeMultiple;

  @NonNull
  public final TextView tvBoosterNotice;

  @NonNull
  public final TextView tvCollectPoint;

  @NonNull
  public final TextView tvCollectPointTooltip;

  @NonNull
  public final TextView tvLockScreenDate;

  @NonNull
  public final TextView tvLockScreenTime;

  @NonNull
  public final TextView tvLockingRemainingTime;

  @NonNull
  public final TextView tvLockscreenCash;

  @NonNull
  public final TextView tvLuckyBox;

  @NonNull
  public final TextView tvLuckyBoxAdTimer;

  @NonNull
  public final TextView tvLuckyBoxBadgeCount;

  @NonNull
  public final TextView tvMemo;

  @NonNull
  public final TextView tvNews;

  @NonNull
  public final TextView tvNewsTitle;

  @NonNull
  public final TextView tvNoWeather;

  @NonNull
  public final TextView tvRemainingTime;

  @NonNull
  public final TextView tvRemainingTimeTitle;

  @NonNull
  public final TextView tvRemainingTimeTooltip;

  @NonNull
  public final TextView tvStatistic;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvTodoCompleteGuide;

  @NonNull
  public final TextView tvTodoTitle;

  @NonNull
  public final TextView tvWeatherText;

  @NonNull
  public final View viewBanner;

  @NonNull
  public final View viewBoxCash;

  @NonNull
  public final View viewDateDivider;

  @NonNull
  public final View viewNoWeather;

  @NonNull
  public final View viewWeather;

  /**
   * Every view must be passed in the exact order of the parameter list. Two parameters of the same
   * type, such as the many ImageView arguments, can be swapped without any compiler error, and the
   * fields would then point at the wrong views.
   */
  protected FragmentLockscreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AVLoadingIndicatorView avlivLockScreenActProgress, Button buttonTodoAdd,
      ConstraintLayout clCollectPointTooltip, ConstraintLayout clLavHourglass,
      ConstraintLayout clLockscreenCash, ConstraintLayout clLuckyBoxTooltip, ConstraintLayout clNews,
      ConstraintLayout clRemainingTime, ConstraintLayout clRemainingTimeTooltip,
      ConstraintLayout clTodoAddGuideLayout, ConstraintLayout clTopTooltip, ConstraintLayout clWeather,
      Group groupNoWeather, Group groupWeather, ImageButton ibTodoAdd,
      ContentLockscreenTodoSlidingBinding incTodoSlidingContent, ImageView ivBoosterFlame,
      ImageView ivBoxCash, ImageView ivBoxQuiz, ImageView ivCloseCollectPointTooltip,
      ImageView ivCloseLuckyBoxTooltip, ImageView ivCloseQuizNotificationAllowance,
      ImageView ivCloseRemainingTimeTooltip, ImageView ivCollectPoint,
      ImageView ivCollectPointTooltipTail, ImageView ivFineDust, ImageView ivLockScreenCash,
      ImageView ivLuckyBox, ImageView ivLuckyBoxNewBadge, ImageView ivLuckyBoxTooltipTail,
      ImageView ivMemo, ImageView ivNewsMore, ImageView ivNoWeatherMore,
      ImageView ivQuizNotificationAllowance, ImageView ivRemainingTimeTooltipIcon,
      ImageView ivRemainingTimeTooltipTail, ImageView ivStatistic, ImageView ivTodoCalendarIcon,
      ImageButton ivTodoCompleteGuideGone, ImageView ivUnlocking, ImageView ivWeather,
      LottieAnimationView lavCashLottie, LottieAnimationView lavCashLottie1,
      LottieAnimationView lavCashLottie2, LottieAnimationView lavFallingSand,
      LottieAnimationView lavHourglass, LottieAnimationView lavMinus10Seconds,
      LinearLayout liLuckyBoxTooltip, LinearLayout liQuizNotificationAllowance,
      LinearLayout liSlide, LinearLayout llBooster, LinearLayout llCollectPointTooltip,
      LinearLayout llLocking, LinearLayout llRemainingTimeTooltip, LinearLayout llcontent,
      RelativeLayout rlTodoAddGuideTextLayout, RelativeLayout rlTodoCompleteGuideLayout,
      RelativeLayout rlTodoCompleteGuideTextLayout, RelativeLayout rlTodoContent,
      RelativeLayout rlTodoTitleContent, RelativeLayout rlTodoTitleLayout,
      SlidingDrawer sdSlideDrawer, TextView tvAvailableCash, OutLineTextView tvBadgeMultiple,
      TextView tvBoosterNotice, TextView tvCollectPoint, TextView tvCollectPointTooltip,
      TextView tvLockScreenDate, TextView tvLockScreenTime, TextView tvLockingRemainingTime,
      TextView tvLockscreenCash, TextView tvLuckyBox, TextView tvLuckyBoxAdTimer,
      TextView tvLuckyBoxBadgeCount, TextView tvMemo, TextView tvNews, TextView tvNewsTitle,
      TextView tvNoWeather, TextView tvRemainingTime, TextView tvRemainingTimeTitle,
      TextView tvRemainingTimeTooltip, TextView tvStatistic, TextView tvTemperature,
      TextView tvTodoCompleteGuide, TextView tvTodoTitle, TextView tvWeatherText, View viewBanner,
      View viewBoxCash, View viewDateDivider, View viewNoWeather, View viewWeather) {
    // Must run first, as Java requires. It hands the binding component and root view to
    // ViewDataBinding, and _localFieldCount sizes the base class's tracking of observable
    // variables.
    super(_bindingComponent, _root, _localFieldCount);
    // These assignments copy each constructor argument into the same-named field. Each one uses
    // this. because the parameter name hides the field.
    this.avlivLockScreenActProgress = avlivLockScreenActProgress;
    this.buttonTodoAdd = buttonTodoAdd;
    this.clCollectPointTooltip = clCollectPointTooltip;
    this.clLavHourglass = clLavHourglass;
    this.clLockscreenCash = clLockscreenCash;
    this.clLuckyBoxTooltip = clLuckyBoxTooltip;
    this.clNews = clNews;
    this.clRemainingTime = clRemainingTime;
    this.clRemainingTimeTooltip = clRemainingTimeTooltip;
    this.clTodoAddGuideLayout = clTodoAddGuideLayout;
    this.clTopTooltip = clTopTooltip;
    this.clWeather = clWeather;
    this.groupNoWeather = groupNoWeather;
    this.groupWeather = groupWeather;
    this.ibTodoAdd = ibTodoAdd;
    // Stores the included layout's binding object itself, so nested views stay reachable as
    // incTodoSlidingContent.someView.
    this.incTodoSlidingContent = incTodoSlidingContent;
    this.ivBoosterFlame = ivBoosterFlame;
    this.ivBoxCash = ivBoxCash;
    this.ivBoxQuiz = ivBoxQuiz;
    this.ivCloseCollectPointTooltip = ivCloseCollectPointTooltip;
    this.ivCloseLuckyBoxTooltip = ivCloseLuckyBoxTooltip;
    this.ivCloseQuizNotificationAllowance = ivCloseQuizNotificationAllowance;
    this.ivCloseRemainingTimeTooltip = ivCloseRemainingTimeTooltip;
    this.ivCollectPoint = ivCollectPoint;
    this.ivCollectPointTooltipTail = ivCollectPointTooltipTail;
    this.ivFineDust = ivFineDust;
    this.ivLockScreenCash = ivLockScreenCash;
    this.ivLuckyBox = ivLuckyBox;
    this.ivLuckyBoxNewBadge = ivLuckyBoxNewBadge;
    this.ivLuckyBoxTooltipTail = ivLuckyBoxTooltipTail;
    this.ivMemo = ivMemo;
    this.ivNewsMore = ivNewsMore;
    this.ivNoWeatherMore = ivNoWeatherMore;
    this.ivQuizNotificationAllowance = ivQuizNotificationAllowance;
    this.ivRemainingTimeTooltipIcon = ivRemainingTimeTooltipIcon;
    this.ivRemainingTimeTooltipTail = ivRemainingTimeTooltipTail;
    this.ivStatistic = ivStatistic;
    this.ivTodoCalendarIcon = ivTodoCalendarIcon;
    this.ivTodoCompleteGuideGone = ivTodoCompleteGuideGone;
    this.ivUnlocking = ivUnlocking;
    this.ivWeather = ivWeather;
    this.lavCashLottie = lavCashLottie;
    this.lavCashLottie1 = lavCashLottie1;
    this.lavCashLottie2 = lavCashLottie2;
    this.lavFallingSand = lavFallingSand;
    this.lavHourglass = lavHourglass;
    this.lavMinus10Seconds = lavMinus10Seconds;
    this.liLuckyBoxTooltip = liLuckyBoxTooltip;
    this.liQuizNotificationAllowance = liQuizNotificationAllowance;
    this.liSlide = liSlide;
    this.llBooster = llBooster;
    this.llCollectPointTooltip = llCollectPointTooltip;
    this.llLocking = llLocking;
    this.llRemainingTimeTooltip = llRemainingTimeTooltip;
    this.llcontent = llcontent;
    this.rlTodoAddGuideTextLayout = rlTodoAddGuideTextLayout;
    this.rlTodoCompleteGuideLayout = rlTodoCompleteGuideLayout;
    this.rlTodoCompleteGuideTextLayout = rlTodoCompleteGuideTextLayout;
    this.rlTodoContent = rlTodoContent;
    this.rlTodoTitleContent = rlTodoTitleContent;
    this.rlTodoTitleLayout = rlTodoTitleLayout;
    this.sdSlideDrawer = sdSlideDrawer;
    this.tvAvailableCash = tvAvailableCash;
    this.tvBadgeMultiple = tvBadgeMultiple;
    this.tvBoosterNotice = tvBoosterNotice;
    this.tvCollectPoint = tvCollectPoint;
    this.tvCollectPointTooltip = tvCollectPointTooltip;
    this.tvLockScreenDate = tvLockScreenDate;
    this.tvLockScreenTime = tvLockScreenTime;
    this.tvLockingRemainingTime = tvLockingRemainingTime;
    this.tvLockscreenCash = tvLockscreenCash;
    this.tvLuckyBox = tvLuckyBox;
    this.tvLuckyBoxAdTimer = tvLuckyBoxAdTimer;
    this.tvLuckyBoxBadgeCount = tvLuckyBoxBadgeCount;
    this.tvMemo = tvMemo;
    this.tvNews = tvNews;
    this.tvNewsTitle = tvNewsTitle;
    this.tvNoWeather = tvNoWeather;
    this.tvRemainingTime = tvRemainingTime;
    this.tvRemainingTimeTitle = tvRemainingTimeTitle;
    this.tvRemainingTimeTooltip = tvRemainingTimeTooltip;
    this.tvStatistic = tvStatistic;
    this.tvTemperature = tvTemperature;
    this.tvTodoCompleteGuide = tvTodoCompleteGuide;
    this.tvTodoTitle = tvTodoTitle;
    this.tvWeatherText = tvWeatherText;
    this.viewBanner = viewBanner;
    this.viewBoxCash = viewBoxCash;
    this.viewDateDivider = viewDateDivider;
    this.viewNoWeather = viewNoWeather;
    this.viewWeather = viewWeather;
  }

  /**
   * Uses the default binding component. For example, inflate(inflater, container, false) takes
   * layout params from container but leaves attaching to the caller, which is the usual pattern
   * inside a fragment's onCreateView.
   */
  @NonNull
  public static FragmentLockscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, so both overloads share one inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLockscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Calls inflateInternal with the fixed layout id R.layout.fragment_lockscreen, so this factory
    // always inflates that layout whatever the caller passes. The explicit type argument makes the
    // result come back already typed as this class.
    return ViewDataBinding.<FragmentLockscreenBinding>inflateInternal(inflater, R.layout.fragment_lockscreen, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent. The returned root gets no layout params from a container and is not
   * attached to anything, so the caller must add it to a hierarchy.
   */
  @NonNull
  public static FragmentLockscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards the default component to the deprecated two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLockscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null as the root and false for attachToRoot. Together these mean the inflated root is
    // standalone, matching the parentless overload above.
    return ViewDataBinding.<FragmentLockscreenBinding>inflateInternal(inflater, R.layout.fragment_lockscreen, null, false, component);
  }

  /**
   * Use this when the view tree already exists, for example when it was inflated elsewhere. The
   * view passed in should be the root of a fragment_lockscreen layout.
   */
  public static FragmentLockscreenBinding bind(@NonNull View view) {
    // Uses the default component, keeping bind consistent with the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLockscreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The protected ViewDataBinding.bind helper returns the general ViewDataBinding type. The cast
    // narrows it to this class and relies on the layout id matching the view's layout.
    return (FragmentLockscreenBinding)bind(component, view, R.layout.fragment_lockscreen);
  }
}

/*
 * Declares the view handles and bindable variables of the quiz screen layout: a broadcast card, a
 * timer, a notification-allowance row, the quiz list, an empty state and a bottom ad banner. Four
 * variables are kept in protected fields. They are the current live broadcast, the hosting
 * QuizFragment, a remaining-cash string and a title string. The getters read those fields
 * directly, while the setters are abstract, so the subclass decides how each change marks views
 * for rebinding. The static inflate and bind overloads follow the same pattern as the other
 * bindings, and the short forms pass DataBindingUtil's default component.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.v2.ads.MediationAdsBannerView;
import com.dalrenex.timetable2.v2.livebroadcast.model.LiveBroadcastCurrentData;
import com.dalrenex.timetable2.v2.quiz.fragment.QuizFragment;

public abstract class FragmentQuizBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTimer;

  @NonNull
  public final ConstraintLayout ctBroadcastLayout;

  @NonNull
  public final ConstraintLayout ctBroadcastTitleCashInfo;

  @NonNull
  public final CardView cvBroadcastContent;

  @NonNull
  public final FrameLayout flTopMove;

  @NonNull
  public final Group groupOneBroadCast;

  @NonNull
  public final ImageView ivBroadcastLiveIcon;

  @NonNull
  public final ImageView ivBroadcastThumbnail;

  @NonNull
  public final ImageView ivQuizBanner;

  @NonNull
  public final ImageView ivVideoStartIcon;

  @NonNull
  public final LinearLayout liNotificationAllowance;

  @NonNull
  public final LinearLayout llNoItem;

  @NonNull
  public final RecyclerView lvQuizList;

  @NonNull
  public final NestedScrollView nsView;

  @NonNull
  public final RecyclerView rvMultipleBroadcast;

  @NonNull
  public final TextView tvBroadcastPast;

  @NonNull
  public final TextView tvBroadcastRemainCash;

  @NonNull
  public final TextView tvBroadcastSoon;

  @NonNull
  public final TextView tvBroadcastTitle;

  @NonNull
  public final TextView tvNotificationAllowance;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTimerText;

  @NonNull
  public final MediationAdsBannerView viewBottomBanner;

  @Bindable
  protected LiveBroadcastCurrentData mCurrentLiveBroadcast;

  @Bindable
  protected QuizFragment mFragment;

  @Bindable
  protected String mLbRemainCash;

  @Bindable
  protected String mLbTitle;

  /**
   * Each view argument lands in the field with the same name; the subclass passes its views in
   * exactly this parameter order, so any reordering here has to be made in the subclass call as
   * well.
   */
  protected FragmentQuizBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTimer, ConstraintLayout ctBroadcastLayout,
      ConstraintLayout ctBroadcastTitleCashInfo, CardView cvBroadcastContent,
      FrameLayout flTopMove, Group groupOneBroadCast, ImageView ivBroadcastLiveIcon,
      ImageView ivBroadcastThumbnail, ImageView ivQuizBanner, ImageView ivVideoStartIcon,
      LinearLayout liNotificationAllowance, LinearLayout llNoItem, RecyclerView lvQuizList,
      NestedScrollView nsView, RecyclerView rvMultipleBroadcast, TextView tvBroadcastPast,
      TextView tvBroadcastRemainCash, TextView tvBroadcastSoon, TextView tvBroadcastTitle,
      TextView tvNotificationAllowance, TextView tvTimer, TextView tvTimerText,
      MediationAdsBannerView viewBottomBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTimer = clTimer;
    this.ctBroadcastLayout = ctBroadcastLayout;
    this.ctBroadcastTitleCashInfo = ctBroadcastTitleCashInfo;
    this.cvBroadcastContent = cvBroadcastContent;
    this.flTopMove = flTopMove;
    this.groupOneBroadCast = groupOneBroadCast;
    this.ivBroadcastLiveIcon = ivBroadcastLiveIcon;
    this.ivBroadcastThumbnail = ivBroadcastThumbnail;
    this.ivQuizBanner = ivQuizBanner;
    this.ivVideoStartIcon = ivVideoStartIcon;
    this.liNotificationAllowance = liNotificationAllowance;
    this.llNoItem = llNoItem;
    this.lvQuizList = lvQuizList;
    this.nsView = nsView;
    this.rvMultipleBroadcast = rvMultipleBroadcast;
    this.tvBroadcastPast = tvBroadcastPast;
    this.tvBroadcastRemainCash = tvBroadcastRemainCash;
    this.tvBroadcastSoon = tvBroadcastSoon;
    this.tvBroadcastTitle = tvBroadcastTitle;
    this.tvNotificationAllowance = tvNotificationAllowance;
    this.tvTimer = tvTimer;
    this.tvTimerText = tvTimerText;
    this.viewBottomBanner = viewBottomBanner;
  }

  /**
   * The subclass reads this value's title for the title text and also passes it to the fragment
   * when the thumbnail is clicked.
   */
  public abstract void setCurrentLiveBroadcast(@Nullable LiveBroadcastCurrentData CurrentLiveBroadcast);

  @Nullable
  public LiveBroadcastCurrentData getCurrentLiveBroadcast() {
    return mCurrentLiveBroadcast;
  }

  /**
   * The fragment receives the thumbnail click; while it is null, clicks do nothing in the
   * subclass.
   */
  public abstract void setFragment(@Nullable QuizFragment Fragment);

  @Nullable
  public QuizFragment getFragment() {
    return mFragment;
  }

  public abstract void setLbTitle(@Nullable String LbTitle);

  @Nullable
  public String getLbTitle() {
    return mLbTitle;
  }

  /**
   * In the subclass this string is formatted into a string resource before it is shown in
   * tvBroadcastRemainCash.
   */
  public abstract void setLbRemainCash(@Nullable String LbRemainCash);

  @Nullable
  public String getLbRemainCash() {
    return mLbRemainCash;
  }

  @NonNull
  public static FragmentQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_quiz; the binding returned is the subclass instance, whose constructor has
    // already scheduled a full rebind.
    return ViewDataBinding.<FragmentQuizBinding>inflateInternal(inflater, R.layout.fragment_quiz, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller attaches getRoot() itself and no parent layout parameters
    // are applied.
    return ViewDataBinding.<FragmentQuizBinding>inflateInternal(inflater, R.layout.fragment_quiz, null, false, component);
  }

  public static FragmentQuizBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQuizBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_quiz inflation, otherwise the cast to this type cannot
    // hold.
    return (FragmentQuizBinding)bind(component, view, R.layout.fragment_quiz);
  }
}

/*
 * Gives typed, final references to the views of the activity_fanplus_vote_detail layout, including
 * a nested binding for the included header, and offers static factories that either inflate that
 * layout or attach to an already inflated root. Each factory without a component argument fetches
 * DataBindingUtil's default component and delegates to the deprecated overload that takes one.
 * That overload calls ViewDataBinding to inflate or bind against
 * R.layout.activity_fanplus_vote_detail. The class is abstract and its protected constructor only
 * fills fields, so the concrete subclass decides which inflated view goes into which field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.v2.ads.MediationAdsBannerView;

public abstract class ActivityFanplusVoteDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clLinkParent;

  @NonNull
  public final ConstraintLayout ctMain;

  @NonNull
  public final ImageView ivBackBtn;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivVoteFanplusBanner;

  @NonNull
  public final ConstraintLayout layoutTopBar;

  @NonNull
  public final LinearLayout llPrizeParent;

  @NonNull
  public final RecyclerView rvVoteStarList;

  @NonNull
  public final TextView tvLinkButton;

  @NonNull
  public final TextView tvVoteListTitle;

  /**
   * vHeader is the binding of the included header layout, not a plain view, so the header's own
   * views are reached through it and its pending bindings belong to that included layout.
   */
  @NonNull
  public final ItemFanplusVoteHeaderBinding vHeader;

  @NonNull
  public final View vHeaderLine;

  @NonNull
  public final MediationAdsBannerView viewBottomBanner;

  /**
   * Arguments arrive in field order and are stored unchanged. _localFieldCount tells the base
   * class how many observable local fields the subclass tracks, and the concrete subclass passes
   * one, used for vHeader.
   */
  protected ActivityFanplusVoteDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clLinkParent, ConstraintLayout ctMain,
      ImageView ivBackBtn, ImageView ivHelp, ImageView ivVoteFanplusBanner,
      ConstraintLayout layoutTopBar, LinearLayout llPrizeParent, RecyclerView rvVoteStarList,
      TextView tvLinkButton, TextView tvVoteListTitle, ItemFanplusVoteHeaderBinding vHeader,
      View vHeaderLine, MediationAdsBannerView viewBottomBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clLinkParent = clLinkParent;
    this.ctMain = ctMain;
    this.ivBackBtn = ivBackBtn;
    this.ivHelp = ivHelp;
    this.ivVoteFanplusBanner = ivVoteFanplusBanner;
    this.layoutTopBar = layoutTopBar;
    this.llPrizeParent = llPrizeParent;
    this.rvVoteStarList = rvVoteStarList;
    this.tvLinkButton = tvLinkButton;
    this.tvVoteListTitle = tvVoteListTitle;
    this.vHeader = vHeader;
    this.vHeaderLine = vHeaderLine;
    this.viewBottomBanner = viewBottomBanner;
  }

  @NonNull
  public static ActivityFanplusVoteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters, following LayoutInflater's rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFanplusVoteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFanplusVoteDetailBinding>inflateInternal(inflater, R.layout.activity_fanplus_vote_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFanplusVoteDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is not attached and gets no layout parameters
    // from a container until it is added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFanplusVoteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFanplusVoteDetailBinding>inflateInternal(inflater, R.layout.activity_fanplus_vote_detail, null, false, component);
  }

  /**
   * The view must be the root inflated from activity_fanplus_vote_detail, since the binding is
   * looked up by that layout id and cast to this type.
   */
  public static ActivityFanplusVoteDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFanplusVoteDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Deprecated like the four-argument inflate; it lets a caller supply its own binding component
    // instead of the default.
    return (ActivityFanplusVoteDetailBinding)bind(component, view, R.layout.activity_fanplus_vote_detail);
  }
}

/*
 * Declares the typed holder for the live-broadcast card layout item_livebroadcast_live_now. It has
 * seven views as final fields and four bindable inputs: the broadcast data, the quiz adapter that
 * receives clicks, a title string and a remaining-cash string. The setters are abstract so the
 * implementing class controls how each input marks views for refresh, while the getters return the
 * stored fields directly. Every static inflate and bind factory resolves through the data binding
 * library with this layout id.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.v2.livebroadcast.model.LiveBroadcastCurrentData;
import com.dalrenex.timetable2.v2.quiz.adapter.QuizCurrentLiveBroadcastsAdapter;

public abstract class ItemLivebroadcastLiveNowBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout ctTitleCashInfo;

  @NonNull
  public final CardView cvContent;

  @NonNull
  public final ImageView ivBroadcastThumbnail;

  @NonNull
  public final ImageView ivLiveIcon;

  @NonNull
  public final ImageView ivVideoStartIcon;

  @NonNull
  public final TextView tvBroadcastTitle;

  @NonNull
  public final TextView tvRemainCash;

  /**
   * The broadcast shown by the card; its title fills tvBroadcastTitle, and it is the argument
   * passed to the adapter when the thumbnail is clicked.
   */
  @Bindable
  protected LiveBroadcastCurrentData mLivebroadcastItem;

  /**
   * Receives thumbnail clicks; while it is null, clicks do nothing.
   */
  @Bindable
  protected QuizCurrentLiveBroadcastsAdapter mAdapter;

  @Bindable
  protected String mLbTitle;

  /**
   * Formatted into the remaining-cash label through a string resource.
   */
  @Bindable
  protected String mLbRemainCash;

  /**
   * Takes views that the implementing class has already found, which passes zero observable
   * fields.
   */
  protected ItemLivebroadcastLiveNowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout ctTitleCashInfo, CardView cvContent,
      ImageView ivBroadcastThumbnail, ImageView ivLiveIcon, ImageView ivVideoStartIcon,
      TextView tvBroadcastTitle, TextView tvRemainCash) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctTitleCashInfo = ctTitleCashInfo;
    this.cvContent = cvContent;
    this.ivBroadcastThumbnail = ivBroadcastThumbnail;
    this.ivLiveIcon = ivLiveIcon;
    this.ivVideoStartIcon = ivVideoStartIcon;
    this.tvBroadcastTitle = tvBroadcastTitle;
    this.tvRemainCash = tvRemainCash;
  }

  public abstract void setLivebroadcastItem(@Nullable LiveBroadcastCurrentData Livebroadcast_Item);

  @Nullable
  public LiveBroadcastCurrentData getLivebroadcastItem() {
    return mLivebroadcastItem;
  }

  public abstract void setAdapter(@Nullable QuizCurrentLiveBroadcastsAdapter Adapter);

  @Nullable
  public QuizCurrentLiveBroadcastsAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setLbTitle(@Nullable String Lb_title);

  @Nullable
  public String getLbTitle() {
    return mLbTitle;
  }

  public abstract void setLbRemainCash(@Nullable String Lb_remain_cash);

  @Nullable
  public String getLbRemainCash() {
    return mLbRemainCash;
  }

  @NonNull
  public static ItemLivebroadcastLiveNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the process-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLivebroadcastLiveNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout and returns the binding the library maps to it, optionally attaching
    // the result to root.
    return ViewDataBinding.<ItemLivebroadcastLiveNowBinding>inflateInternal(inflater, R.layout.item_livebroadcast_live_now, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLivebroadcastLiveNowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLivebroadcastLiveNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root has no parent layout params until the caller adds it.
    return ViewDataBinding.<ItemLivebroadcastLiveNowBinding>inflateInternal(inflater, R.layout.item_livebroadcast_live_now, null, false, component);
  }

  /**
   * Wraps an existing root view of this layout using the default component.
   */
  public static ItemLivebroadcastLiveNowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLivebroadcastLiveNowBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemLivebroadcastLiveNowBinding)bind(component, view, R.layout.item_livebroadcast_live_now);
  }
}
